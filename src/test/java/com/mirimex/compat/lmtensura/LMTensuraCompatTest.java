/*
 * Checks the compat mod on the stub game. Most tests call start, which writes a TOML config to a
 * temporary directory, builds the mod on a new mod bus, registers the mod entities and posts the
 * attribute event. They then spawn mobs into the shared server level and read back the EP,
 * magicule and aura pools and the learned skills. Skill and existence data sit in static weak maps
 * keyed by entity object.
 */
package com.mirimex.compat.lmtensura;

import static com.mirimex.compat.lmtensura.EntityTierData.Tier.*;
import static io.github.manasmods.tensura.registry.attribute.TensuraAttributes.*;
import static net.mirimex.legendary_monsters.registry.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.storage.TensuraStorages;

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
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.*;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LMTensuraCompatTest {

    /**
     * Shared by all tests; a mob in a Level built with true is expected to get nothing.
     */
    private static final Level SERVER = new Level(false);

    /**
     * JUnit gives each test a new directory; a later start in the same test overwrites the file,
     * so any key it leaves out goes back to its default.
     */
    @TempDir
    Path configDir;

    /** Constructs the mod as the host does, with this config file, and posts the attribute event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(String toml) throws Exception {
        Files.writeString(configDir.resolve("lmtensuracompat-common.toml"), toml);
        IEventBus modBus = BusBuilder.builder().build();
        new LMTensuraCompat(modBus, new ModContainer(LMTensuraCompat.MOD_ID, configDir));
        register();
        // The event covers every type registered so far, including one a test registered itself
        // before calling start.
        modBus.post(new EntityAttributeModificationEvent(new ArrayList(BuiltInRegistries.ENTITY_TYPE.values())));
    }

    /**
     * The tests expect grants after addFreshEntity, which is why one of them learns a skill
     * between creating the mob and adding it.
     */
    private static <T extends Mob> T spawn(EntityType<T> type, Level level) {
        T mob = type.create(level);
        level.addFreshEntity(mob);
        return mob;
    }

    private static List<Double> pools(Mob mob) {
        var existence = TensuraStorages.getExistenceFrom(mob);
        return List.of(existence.getEP(), existence.getMagicule(), existence.getAura());
    }

    private static int skills(Mob mob) {
        return SkillAPI.getSkillsFrom(mob).getLearnedSkills().size();
    }

    @Test
    void firstJoinGrantsCuratedOrTierEpAndSkills() throws Exception {
        start("");
        Mob boss = spawn(THE_OBLITERATOR, SERVER);
        // With an empty config the boss gets 5e6 EP, and half of that goes to magicule and half to
        // aura.
        assertEquals(List.of(5e6, 2.5e6, 2.5e6), pools(boss));
        assertEquals(7, skills(boss));
        Mob miniBoss = spawn(GRAVE_WARDEN, SERVER);
        assertEquals(List.of(150e3, 75e3, 75e3), pools(miniBoss));
        assertEquals(3, skills(miniBoss));
    }

    @Test
    void configFileChangesEpAndSwitches() throws Exception {
        start("[general]\nenableSkills = false\n[ep]\nepMultiplier = 2\nminibossBaseEP = 1.0E13\n");
        Mob boss = spawn(THE_OBLITERATOR, SERVER);
        assertEquals(10e6, pools(boss).get(0));
        assertEquals(0, skills(boss));
        // Both mobs double under epMultiplier 2 (5e6 to 10e6, 150e3 to 300e3); minibossBaseEP of
        // 1.0E13 is expected not to move the grave warden.
        assertEquals(300e3, pools(spawn(GRAVE_WARDEN, SERVER)).get(0));

        // The rewritten file drops enableSkills, so the boss has 7 skills again, while enableEP
        // false leaves its EP at 0.
        start("[general]\nenableEP = false\n");
        boss = spawn(THE_OBLITERATOR, SERVER);
        assertEquals(0.0, pools(boss).get(0));
        assertEquals(7, skills(boss));
    }

    @Test
    void poolsAreClampedToCapsAndZeroWithoutAttributes() throws Exception {
        start("[ep]\nepMultiplier = 1000.0\n");
        // 5e6 times 1000 keeps 5e9 EP, but half of that, 2.5e9, is above the 1e9 attribute
        // maximum, so both pools stop at 1e9.
        assertEquals(List.of(5e9, 1e9, 1e9), pools(spawn(THE_OBLITERATOR, SERVER)));
        // An unregistered type misses the attribute event and has no caps, so its pools stay at 0
        // even though its EP is set.
        assertEquals(List.of(8e6, 0.0, 0.0), pools(spawn(new EntityType<>(SpikebugEntity::new), SERVER)));
    }

    @Test
    void attributesOnlyForLegendaryMonstersAndNeverReplaced() throws Exception {
        // Registered under legendary_monsters before start, with MAX_MAGICULE already set; that
        // 123.0 must stay, only MAX_AURA is added at 0.0, and the zombie gets neither.
        EntityType<?> preset = BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("legendary_monsters", "preset"),
                new EntityType<>(SpikebugEntity::new));
        preset.getAttributes().put(MAX_MAGICULE, 123.0);
        start("");
        assertEquals(Map.of(MAX_MAGICULE, 123.0, MAX_AURA, 0.0), preset.getAttributes());
        assertEquals(Map.of(), EntityType.ZOMBIE.getAttributes());
    }

    @Test
    void grantsOnceOnServerToLegendaryMonstersOnlyAndKeepsKnownSkills() throws Exception {
        start("");
        Mob bug = SPIKEBUG.create(SERVER);
        ManasSkillInstance known = CommonSkills.POISON.get().createDefaultInstance();
        SkillAPI.getSkillsFrom(bug).learnSkill(known, null);
        SERVER.addFreshEntity(bug);
        // Learned skills are kept by id in insertion order, so assertSame fails if the join
        // relearned poison as a new instance.
        assertSame(known, SkillAPI.getSkillsFrom(bug).getLearnedSkills().iterator().next());

        TensuraStorages.getExistenceFrom(bug).setEP(1);
        // A second join must leave the EP at 1.
        SERVER.addFreshEntity(bug);
        assertEquals(1.0, pools(bug).get(0));

        for (Mob skipped : List.of(spawn(SPIKEBUG, new Level(true)), spawn(EntityType.ZOMBIE, SERVER))) {
            assertEquals(0.0, pools(skipped).get(0));
            assertFalse(skipped.getPersistentData().getBoolean("lmtensuracompat_processed_v2"));
        }
    }

    @Test
    void tierOrderAndProfiles() {
        class BossAndMiniBoss extends Entity implements IAnimatedBoss, IAnimatedMiniBoss {}
        class PathfinderMob extends Entity implements IAnimatedPathfinderMob {}
        // An entity with both interfaces resolves to BOSS, and one with the pathfinder interface
        // alone resolves to PET.
        assertEquals(BOSS, EntityTierData.getTier(new BossAndMiniBoss()));
        assertEquals(PET, EntityTierData.getTier(TAMED_DRAKE.create(SERVER)));
        assertEquals(PET, EntityTierData.getTier(new PathfinderMob()));
        assertEquals(MOB, EntityTierData.getTier(SPIKEBUG.create(SERVER)));
        assertNull(EntityTierData.getTier(EntityType.ZOMBIE.create(SERVER)));

        // The obliterator's own profile wins over the PET tier passed in; a mob without one gets a
        // fallback with epOverride -1 and one skill.
        assertEquals(5e6, EntityTierData.getProfile(THE_OBLITERATOR.create(SERVER), PET).epOverride);
        EntityTierData.MobProfile fallback = EntityTierData.getProfile(new PathfinderMob(), PET);
        assertEquals(-1, fallback.epOverride);
        assertEquals(1, fallback.skills.size());
    }

    @Test
    void combatGoalHoldsReadySkillThenReleasesAndCoolsDown() throws Exception {
        start("[skillAI]\nskillCastCooldownTicks = 5\nskillCastChance = 1.0\n");
        Mob bug = spawn(SPIKEBUG, SERVER);
        TensuraSkillCombatGoal goal = new TensuraSkillCombatGoal(bug);
        bug.getGoalSelector().addGoal(1, goal);
        assertFalse(goal.canUse());
        Mob target = EntityType.ZOMBIE.create(SERVER);
        bug.setTarget(target);

        SkillStorage storage = SkillAPI.getSkillsFrom(bug);
        ManasSkillInstance poison = storage.getLearnedSkills().iterator().next();
        int heldTicks = 0;
        // The first tick starts the hold, and the loop then counts the later ticks while poison
        // stays held, stopping at 10.
        for (bug.tick(); storage.getHeldSkills().contains(poison) && heldTicks < 10; bug.tick()) heldTicks++;
        assertTrue(heldTicks >= 4 && heldTicks <= 9, "held " + heldTicks);
        // The stub's release sets a 100-tick cooldown, which is cleared next so that only the
        // goal's own wait blocks it.
        assertTrue(poison.onCoolDown(0));
        poison.setCoolDown(0, 0);
        // With no ticks between polls, the goal still refuses five of them, matching
        // skillCastCooldownTicks; next, a skill cooldown of 1 blocks it and 0 lets it run.
        for (int poll = 1; poll <= 5; poll++) assertFalse(goal.canUse());
        poison.setCoolDown(0, 1);
        assertFalse(goal.canUse());
        poison.setCoolDown(0, 0);
        assertTrue(goal.canUse());
        target.discard();
        assertFalse(goal.canUse());

        bug.setTarget(EntityType.ZOMBIE.create(SERVER));
        // The same goal object follows the newest config: enableSkillAI false, or a chance of 0.0,
        // makes it refuse even with a live target.
        start("[general]\nenableSkillAI = false\n[skillAI]\nskillCastChance = 1.0\n");
        assertFalse(goal.canUse());
        start("[skillAI]\nskillCastChance = 0.0\n");
        assertFalse(goal.canUse());
    }

    @Test
    void launcherWeavesGoalIntoTieredMobsOnly() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // Launcher defines the game and mod classes anew in its weaving loader, so this run
            // has its own registries and storages apart from the other tests; only the printed log
            // is checked, and finally restores the console.
            Launcher.main(new String[] {LMTensuraCompat.class.getName(), "legendary_monsters:spikebug", "minecraft:zombie"});
        } finally {
            System.setOut(console);
        }
        String printed = out.toString();
        assertTrue(printed.contains("skills [tensura:poison], goals [TensuraSkillCombatGoal]"), printed);
        assertTrue(printed.contains("legendary_monsters:spikebug holds tensura:poison"), printed);
        assertTrue(printed.contains("(Zombie): EP 0, magicule 0, aura 0, skills [], goals []"), printed);
    }
}
