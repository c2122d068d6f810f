// Stand-in for the game server, run by host.Launcher in its weaving loader: it does NeoForge's
// part of loading the mod (constructs the @Mod class, posts the attribute event), spawns the
// named entities into a server level, ticks them against a live target and prints what the mod
// gave them, each skill hold and release, and what a second join changes.
package net.minecraft.server;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    private static final int TICKS = 300;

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
        for (int tick = 1; tick <= TICKS; tick++) {
            for (Map.Entry<String, Mob> entry : mobs.entrySet()) {
                SkillStorage skills = SkillAPI.getSkillsFrom(entry.getValue());
                Set<ManasSkillInstance> before = skills.getHeldSkills();
                entry.getValue().tick();
                skills.tick();
                Set<ManasSkillInstance> after = skills.getHeldSkills();
                for (ManasSkillInstance skill : skills.getLearnedSkills()) {
                    if (before.contains(skill) != after.contains(skill)) {
                        System.out.printf("tick %d: %s %s %s%n", tick, entry.getKey(),
                                after.contains(skill) ? "holds" : "releases", skill.getSkill().getRegistryName());
                    }
                }
            }
        }

        for (Map.Entry<String, Mob> entry : mobs.entrySet()) {
            String before = describe(entry.getKey(), entry.getValue());
            level.addFreshEntity(entry.getValue());
            String after = describe(entry.getKey(), entry.getValue());
            System.out.println("second join of " + entry.getKey() + ": " + (before.equals(after) ? "nothing changed" : "now " + after));
        }
    }

    private static String describe(String id, Mob mob) {
        IExistence existence = TensuraStorages.getExistenceFrom(mob);
        List<String> skills = new ArrayList<>();
        SkillAPI.getSkillsFrom(mob).getLearnedSkills().forEach(skill -> skills.add(skill.getSkill().getRegistryName().toString()));
        List<String> goals = new ArrayList<>();
        mob.getGoalSelector().getGoals().forEach(goal -> goals.add(goal.getClass().getSimpleName()));
        return String.format("%s (%s): EP %,.0f, magicule %,.0f, aura %,.0f, skills %s, goals %s", id, mob.getClass().getSimpleName(),
                existence.getEP(), existence.getMagicule(), existence.getAura(), skills, goals);
    }
}
