/*
 * Declares the compat's common config: three on/off switches, an EP multiplier with four per-tier
 * base EP values, and a skill AI cooldown and cast chance. Everything is built once in the static
 * initializer into SPEC, which LMTensuraCompat registers. The tier, grant and goal code then read
 * the value handles with get() at the moment of use.
 */
package com.mirimex.compat.lmtensura;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * User-facing settings for the compat.
 */
public class LMTensuraConfig {

    public static final ModConfigSpec SPEC;

    // ---- General ----
    public static final ModConfigSpec.BooleanValue ENABLE_EP;
    public static final ModConfigSpec.BooleanValue ENABLE_SKILLS;
    public static final ModConfigSpec.BooleanValue ENABLE_SKILL_AI;

    // ---- EP ----
    public static final ModConfigSpec.DoubleValue EP_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MOB_BASE_EP;
    public static final ModConfigSpec.DoubleValue PET_BASE_EP;
    public static final ModConfigSpec.DoubleValue MINIBOSS_BASE_EP;
    public static final ModConfigSpec.DoubleValue BOSS_BASE_EP;

    // ---- Skill AI ----
    public static final ModConfigSpec.IntValue SKILL_CAST_COOLDOWN_TICKS;
    public static final ModConfigSpec.DoubleValue SKILL_CAST_CHANCE;

    static {
        // push and pop nest the values under section names, so keys appear as general.enableEP,
        // ep.epMultiplier and so on. Each push must be closed by its pop before the next section
        // opens.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("general");
        ENABLE_EP = b
                .comment("Whether Legendary Monsters entities gain Tensura Existence Points (EP) and magicule/aura pools.")
                .define("enableEP", true);
        ENABLE_SKILLS = b
                .comment("Whether Legendary Monsters entities learn Tensura skills.")
                .define("enableSkills", true);
        ENABLE_SKILL_AI = b
                .comment("Whether Legendary Monsters entities will actually cast their learned skills in combat.")
                .define("enableSkillAI", true);
        b.pop();

        b.push("ep");
        // The range is 0 to 1000. The multiplier also scales curated overrides, so 1,200,000 × 0.5
        // gives 600,000, and 0 makes every granted EP zero.
        EP_MULTIPLIER = b
                .comment("Global multiplier applied to all EP values granted by this compat mod.")
                .defineInRange("epMultiplier", 1.0, 0.0, 1000.0);
        MOB_BASE_EP = b
                .comment("Base EP for standard (non-elite) Legendary Monsters mobs.")
                .defineInRange("mobBaseEP", 5_000.0, 0.0, 1e12);
        PET_BASE_EP = b
                .comment("Base EP for tamable Legendary Monsters pets.")
                .defineInRange("petBaseEP", 3_000.0, 0.0, 1e12);
        MINIBOSS_BASE_EP = b
                .comment("Base EP for Legendary Monsters mini-bosses.")
                .defineInRange("minibossBaseEP", 150_000.0, 0.0, 1e12);
        BOSS_BASE_EP = b
                .comment("Base EP for Legendary Monsters bosses.")
                .defineInRange("bossBaseEP", 900_000.0, 0.0, 1e12);
        b.pop();

        b.push("skillAI");
        // Bounded to 5 through 6000. The goal decrements its counter once per canUse call while it
        // is positive, so the gap counts polls of that goal.
        SKILL_CAST_COOLDOWN_TICKS = b
                .comment("Minimum ticks between skill-cast attempts per entity.")
                .defineInRange("skillCastCooldownTicks", 60, 5, 6_000);
        // The goal skips when nextDouble() > chance, so 1.0 always passes and 0.0 passes only on a
        // draw of exactly 0. A failed roll does not restart the cooldown, so the next poll tries
        // again.
        SKILL_CAST_CHANCE = b
                .comment("Chance (0-1) to attempt a skill cast whenever the cooldown allows it and a target is present.")
                .defineInRange("skillCastChance", 0.5, 0.0, 1.0);
        b.pop();

        SPEC = b.build();
    }
}
