package com.mirimex.compat.lmtensura;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMiniBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedPathfinderMob;
import net.mirimex.legendary_monsters.registry.ModEntities;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LMTensuraCompatTest {

    private static final Level SERVER = new Level(false);

    @TempDir
    Path configDir;

    /** Constructs the mod as the host does, with this config file, and posts the attribute event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(String toml) throws Exception {
        Files.writeString(configDir.resolve("lmtensuracompat-common.toml"), toml);
        IEventBus modBus = BusBuilder.builder().build();
        new LMTensuraCompat(modBus, new ModContainer(LMTensuraCompat.MOD_ID, configDir));
        ModEntities.register();
        modBus.post(new EntityAttributeModificationEvent(new ArrayList(BuiltInRegistries.ENTITY_TYPE.values())));
    }

    private static <T extends Mob> T spawn(EntityType<T> type, Level level) {
        T mob = type.create(level);
        level.addFreshEntity(mob);
        return mob;
    }

    private static IExistence ep(Mob mob) {
        return TensuraStorages.getExistenceFrom(mob);
    }

    private static List<String> skills(Mob mob) {
        return SkillAPI.getSkillsFrom(mob).getLearnedSkills().stream().map(s -> s.getSkill().getRegistryName().toString()).toList();
    }

    @Test
    void firstJoinGrantsCuratedOrTierEpAndSkills() throws Exception {
        start("");
        Mob boss = spawn(ModEntities.THE_OBLITERATOR, SERVER);
        assertEquals(List.of(5_000_000.0, 2_500_000.0, 2_500_000.0), List.of(ep(boss).getEP(), ep(boss).getMagicule(), ep(boss).getAura()));
        assertEquals(7, skills(boss).size());
        Mob miniBoss = spawn(ModEntities.GRAVE_WARDEN, SERVER);
        assertEquals(150_000.0, ep(miniBoss).getEP());
        assertEquals(List.of("tensura:self_regeneration", "tensura:physical_attack_resistance", "tensura:danger_sense"), skills(miniBoss));
    }

    @Test
    void configFileChangesEpAndSwitches() throws Exception {
        start("[general]\nenableSkills = false\n[ep]\nepMultiplier = 2\nminibossBaseEP = 1.0E13\n");
        Mob boss = spawn(ModEntities.THE_OBLITERATOR, SERVER);
        assertEquals(10_000_000.0, ep(boss).getEP());
        assertEquals(List.of(), skills(boss));
        // Out of range, so the default base applies, still multiplied.
        assertEquals(300_000.0, ep(spawn(ModEntities.GRAVE_WARDEN, SERVER)).getEP());

        start("[general]\nenableEP = false\n");
        boss = spawn(ModEntities.THE_OBLITERATOR, SERVER);
        assertEquals(0.0, ep(boss).getEP());
        assertEquals(7, skills(boss).size());
    }

    @Test
    void poolsAreClampedToCapsAndZeroWithoutAttributes() throws Exception {
        start("[ep]\nepMultiplier = 1000.0\n");
        Mob boss = spawn(ModEntities.THE_OBLITERATOR, SERVER);
        assertEquals(List.of(5.0E9, 1.0E9, 1.0E9), List.of(ep(boss).getEP(), ep(boss).getMagicule(), ep(boss).getAura()));
        Mob bare = spawn(new EntityType<>(ModEntities.SpikebugEntity::new), SERVER);
        assertEquals(List.of(8_000_000.0, 0.0, 0.0), List.of(ep(bare).getEP(), ep(bare).getMagicule(), ep(bare).getAura()));
    }

    @Test
    void attributesOnlyForLegendaryMonstersAndNeverReplaced() throws Exception {
        EntityType<?> preset = BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("legendary_monsters", "preset"),
                new EntityType<>(ModEntities.SpikebugEntity::new));
        preset.getAttributes().put(TensuraAttributes.MAX_MAGICULE, 123.0);
        start("");
        assertEquals(Map.of(TensuraAttributes.MAX_MAGICULE, 123.0, TensuraAttributes.MAX_AURA, 0.0), preset.getAttributes());
        assertEquals(Map.of(), EntityType.ZOMBIE.getAttributes());
    }

    @Test
    void grantsOnceOnServerToLegendaryMonstersOnlyAndKeepsKnownSkills() throws Exception {
        start("");
        Mob bug = ModEntities.SPIKEBUG.create(SERVER);
        ManasSkillInstance known = CommonSkills.POISON.get().createDefaultInstance();
        SkillAPI.getSkillsFrom(bug).learnSkill(known, null);
        SERVER.addFreshEntity(bug);
        assertSame(known, SkillAPI.getSkillsFrom(bug).getSkill(known.getSkill().getRegistryName()).get());

        ep(bug).setEP(1);
        SERVER.addFreshEntity(bug);
        assertEquals(1.0, ep(bug).getEP());

        for (Mob skipped : List.of(spawn(ModEntities.SPIKEBUG, new Level(true)), spawn(EntityType.ZOMBIE, SERVER))) {
            assertEquals(0.0, ep(skipped).getEP());
            assertFalse(skipped.getPersistentData().getBoolean("lmtensuracompat_processed_v2"));
        }
    }

    @Test
    void tierOrderAndProfiles() {
        class BossAndMiniBoss extends Entity implements IAnimatedBoss, IAnimatedMiniBoss {}
        class PathfinderMob extends Entity implements IAnimatedPathfinderMob {}
        assertEquals(EntityTierData.Tier.BOSS, EntityTierData.getTier(new BossAndMiniBoss()));
        assertEquals(EntityTierData.Tier.PET, EntityTierData.getTier(ModEntities.TAMED_DRAKE.create(SERVER)));
        assertEquals(EntityTierData.Tier.PET, EntityTierData.getTier(new PathfinderMob()));
        assertEquals(EntityTierData.Tier.MOB, EntityTierData.getTier(ModEntities.SPIKEBUG.create(SERVER)));
        assertNull(EntityTierData.getTier(EntityType.ZOMBIE.create(SERVER)));

        assertEquals(5_000_000, EntityTierData.getProfile(ModEntities.THE_OBLITERATOR.create(SERVER), EntityTierData.Tier.PET).epOverride);
        EntityTierData.MobProfile fallback = EntityTierData.getProfile(new PathfinderMob(), EntityTierData.Tier.PET);
        assertEquals(-1, fallback.epOverride);
        assertEquals(1, fallback.skills.size());
    }

    @Test
    void combatGoalHoldsReadySkillThenReleasesAndCoolsDown() throws Exception {
        start("[skillAI]\nskillCastCooldownTicks = 5\nskillCastChance = 1.0\n");
        Mob bug = spawn(ModEntities.SPIKEBUG, SERVER);
        TensuraSkillCombatGoal goal = new TensuraSkillCombatGoal(bug);
        bug.getGoalSelector().addGoal(1, goal);
        assertFalse(goal.canUse());
        Mob target = EntityType.ZOMBIE.create(SERVER);
        bug.setTarget(target);

        SkillStorage storage = SkillAPI.getSkillsFrom(bug);
        ManasSkillInstance poison = storage.getLearnedSkills().iterator().next();
        int heldTicks = 0;
        for (bug.tick(); storage.getHeldSkills().contains(poison); bug.tick()) heldTicks++;
        assertTrue(heldTicks >= 4 && heldTicks <= 9, "held " + heldTicks);
        assertTrue(poison.onCoolDown(0));
        assertFalse(goal.canUse());

        poison.setCoolDown(0, 0);
        for (int poll = 1; poll < 5; poll++) assertFalse(goal.canUse());
        assertTrue(goal.canUse());
        target.discard();
        assertFalse(goal.canUse());

        start("[skillAI]\nskillCastChance = 0.0\n");
        bug.setTarget(EntityType.ZOMBIE.create(SERVER));
        assertFalse(goal.canUse());
    }

    @Test
    void launcherWeavesGoalIntoTieredMobsOnly() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Launcher.main(new String[] {LMTensuraCompat.class.getName(), "legendary_monsters:spikebug", "minecraft:zombie", "minecraft:pig"});
        } finally {
            System.setOut(console);
        }
        String printed = out.toString();
        assertTrue(printed.contains("skills [tensura:poison], goals [TensuraSkillCombatGoal]"), printed);
        assertTrue(printed.contains("legendary_monsters:spikebug holds tensura:poison"), printed);
        assertTrue(printed.contains("(Zombie): EP 0, magicule 0, aura 0, skills [], goals []"), printed);
        assertTrue(printed.contains("minecraft:pig: unknown entity id, skipped"), printed);
        assertFalse(printed.contains("now "), printed);
    }
}
