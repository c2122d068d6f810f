// Stand-in for the game server, run by host.Launcher in its weaving loader: loads the mod, spawns
// the named entities, ticks them against a live target and prints what the mod does to them.
package net.minecraft.server;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.mirimex.legendary_monsters.registry.ModEntities;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

public class Main {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void run(String modId, String modClassName, String[] ids) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !mod.value().equals(modId)) {
            throw new IllegalStateException(modClassName + " is not the @Mod class of " + modId);
        }
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId, Path.of("config")));

        ModEntities.register();
        modBus.post(new EntityAttributeModificationEvent(new ArrayList(BuiltInRegistries.ENTITY_TYPE.values())));

        Level level = new Level(false);
        Map<String, Mob> mobs = new LinkedHashMap<>();
        for (String id : ids) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id));
            if (type == null) {
                System.out.println(id + ": unknown entity id, skipped");
                continue;
            }
            Mob mob = (Mob) type.create(level);
            level.addFreshEntity(mob);
            mobs.put(id, mob);
            System.out.println(describe(id, mob));
        }

        LivingEntity target = EntityType.ZOMBIE.create(level);
        mobs.values().forEach(mob -> mob.setTarget(target));
        // Runs a fixed 300 ticks and returns, unlike the game server, which keeps ticking until it
        // is stopped.
        for (int tick = 1; tick <= 300; tick++) {
            int now = tick;
            mobs.forEach((id, mob) -> {
                SkillStorage skills = SkillAPI.getSkillsFrom(mob);
                Set<ManasSkillInstance> before = skills.getHeldSkills();
                mob.tick();
                skills.tick();
                Set<ManasSkillInstance> after = skills.getHeldSkills();
                for (ManasSkillInstance skill : skills.getLearnedSkills()) {
                    if (before.contains(skill) != after.contains(skill)) {
                        System.out.printf("tick %d: %s %s %s%n", now, id, before.contains(skill) ? "releases" : "holds", skill.getSkill().getRegistryName());
                    }
                }
            });
        }

        mobs.forEach((id, mob) -> {
            String before = describe(id, mob);
            level.addFreshEntity(mob);
            System.out.println("second join of " + id + ": " + (before.equals(describe(id, mob)) ? "nothing changed" : "now " + describe(id, mob)));
        });
    }

    private static String describe(String id, Mob mob) {
        IExistence existence = TensuraStorages.getExistenceFrom(mob);
        return String.format("%s (%s): EP %,.0f, magicule %,.0f, aura %,.0f, skills %s, goals %s", id, mob.getClass().getSimpleName(),
                existence.getEP(), existence.getMagicule(), existence.getAura(),
                SkillAPI.getSkillsFrom(mob).getLearnedSkills().stream().map(skill -> skill.getSkill().getRegistryName()).toList(),
                mob.getGoalSelector().getGoals().stream().map(goal -> goal.getClass().getSimpleName()).toList());
    }
}
