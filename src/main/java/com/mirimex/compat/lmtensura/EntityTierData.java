/*
 * Maps a Legendary Monsters entity to a tier and to a profile of EP and skills. getTier picks the
 * tier from the marker interface the entity implements. getProfile then looks up a curated profile
 * by the entity's runtime simple class name, or falls back to a tier-wide skill list with no fixed
 * EP. SkillGrantHandler reads both when a mob first joins a level: a non-negative epOverride
 * replaces the tier's configured base EP, and each skill supplier is resolved only at that point.
 * The curated map is filled once in the static initializer and afterwards only read.
 */
package com.mirimex.compat.lmtensura;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.tensura.registry.skill.CommonSkills;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;
import io.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import io.github.manasmods.tensura.registry.skill.ResistanceSkills;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMiniBoss;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.mirimex.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedPathfinderMob;
import net.mirimex.legendary_monsters.entity.ai.goal.ITamableMonster.IAnimatedTamableMob;
import net.minecraft.world.entity.Entity;

/**
 * Hardcoded tier and skill configuration for Legendary Monsters entities.
 */
public class EntityTierData {

    /**
     * Each constant reads its base EP from the config at call time rather than holding a copy, so
     * the current config value is used whenever a mob is processed.
     */
    public enum Tier {
        BOSS    { @Override public double baseEP() { return LMTensuraConfig.BOSS_BASE_EP.get(); } },
        MINIBOSS{ @Override public double baseEP() { return LMTensuraConfig.MINIBOSS_BASE_EP.get(); } },
        MOB     { @Override public double baseEP() { return LMTensuraConfig.MOB_BASE_EP.get(); } },
        PET     { @Override public double baseEP() { return LMTensuraConfig.PET_BASE_EP.get(); } };

        public abstract double baseEP();
    }

    /**
     * Holds references only. Skill lists come from Arrays.asList, so they are fixed-size, and
     * every default profile for a tier shares one static list; changing that list would affect
     * every mob using it.
     */
    public static class MobProfile {
        /** Fixed EP value before the global multiplier is applied. */
        public final double epOverride;           // -1 = use tier default
        /** Skill suppliers; a supplier may return null, which is skipped. */
        public final List<Supplier<ManasSkill>> skills;

        /**
         * Both arguments are stored as given. grantEP tests epOverride >= 0, so any negative
         * value, not just -1, falls back to the tier base.
         */
        public MobProfile(double epOverride, List<Supplier<ManasSkill>> skills) {
            this.epOverride = epOverride;
            this.skills = skills;
        }
    }

    /**
     * Arrays.asList wraps the varargs array directly and keeps argument order, which is the order
     * grantSkills tries the skills in.
     */
    @SafeVarargs
    private static List<Supplier<ManasSkill>> skills(Supplier<ManasSkill>... suppliers) {
        return Arrays.asList(suppliers);
    }

    // Wrap a typed skill supplier into a uniform Supplier<ManasSkill>.
    private static Supplier<ManasSkill> of(Supplier<? extends ManasSkill> s) {
        // An unchecked cast that holds because a Supplier only produces values, so a supplier of a
        // ManasSkill subtype can be read as one of ManasSkill. The supplier is not invoked here;
        // its registry entry is resolved later in grantSkills.
        return (Supplier<ManasSkill>) s;
    }

    // ---- Curated profiles, keyed by entity class simple name ----
    private static final Map<String, MobProfile> CURATED = new HashMap<>();

    /**
     * Keys must equal the runtime Class.getSimpleName exactly, including case and underscores. A
     * second put with the same name replaces the earlier profile.
     */
    private static void put(String entityClassName, double ep, List<Supplier<ManasSkill>> sk) {
        CURATED.put(entityClassName, new MobProfile(ep, sk));
    }

    static {
        // Values here are bases before EP_MULTIPLIER; with a multiplier of 2.0, this entry yields
        // 10,000,000 EP.
        put("TheObliteratorEntity", 5_000_000, skills(
                of(ExtraSkills.HEAT_WAVE),
                of(ExtraSkills.BLACK_LIGHTNING),
                of(ExtraSkills.GRAVITY_MANIPULATION),
                of(ExtraSkills.ULTRASPEED_REGENERATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
                of(ResistanceSkills.MAGIC_RESISTANCE),
                of(ExtraSkills.MAJESTY)));

        put("PossessedPaladinEntity", 1_200_000, skills(
                of(ResistanceSkills.HOLY_ATTACK_RESISTANCE),
                of(ExtraSkills.STRENGTHEN_BODY),
                of(IntrinsicSkills.BODY_ARMOR),
                of(CommonSkills.SELF_REGENERATION),
                of(ExtraSkills.DANGER_SENSE)));

        // The same profile under a second spelling. Because lookup is by exact simple name, each
        // entry matches only a class with exactly that name.
        put("PosessedPaladinEntity", 1_200_000, skills(
                of(ResistanceSkills.HOLY_ATTACK_RESISTANCE),
                of(ExtraSkills.STRENGTHEN_BODY),
                of(IntrinsicSkills.BODY_ARMOR),
                of(CommonSkills.SELF_REGENERATION),
                of(ExtraSkills.DANGER_SENSE)));

        put("Withered_AbominationEntity", 1_000_000, skills(
                of(CommonSkills.POISON),
                of(ResistanceSkills.CORROSION_RESISTANCE),
                of(ExtraSkills.INFINITE_REGENERATION),
                of(ExtraSkills.MORTAL_FEAR)));

        put("Overgrown_colossusEntity", 900_000, skills(
                of(ExtraSkills.EARTH_MANIPULATION),
                of(IntrinsicSkills.GIANTIFICATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
                of(ExtraSkills.ULTRASPEED_REGENERATION)));

        put("FracturedApostleEntity", 400_000, skills(
                of(ExtraSkills.MAGIC_DARKNESS_TRANSFORM),
                of(ExtraSkills.MAGIC_AURA),
                of(CommonSkills.CORROSION),
                of(ExtraSkills.DANGER_SENSE)));

        put("AnnihilationPursuerEntity", 320_000, skills(
                of(ExtraSkills.FLAME_MANIPULATION),
                of(ExtraSkills.HEAT_WAVE),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE)));

        put("Ancient_GuardianEntity", 350_000, skills(
                of(ExtraSkills.EARTH_MANIPULATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
                of(ExtraSkills.MULTILAYER_BARRIER)));

        put("Cloud_GolemEntity", 300_000, skills(
                of(ExtraSkills.LIGHTNING_MANIPULATION),
                of(ExtraSkills.WIND_MANIPULATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE)));

        put("Frostbitten_GolemEntity", 280_000, skills(
                of(ResistanceSkills.COLD_RESISTANCE),
                of(ExtraSkills.WATER_MANIPULATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE)));

        put("Shulker_MimicEntity", 260_000, skills(
                of(IntrinsicSkills.BODY_ARMOR),
                of(ExtraSkills.MULTILAYER_BARRIER),
                of(ExtraSkills.SPATIAL_MOTION)));

        put("EndersentEntity", 250_000, skills(
                of(ExtraSkills.SPATIAL_MOTION),
                of(ExtraSkills.SPATIAL_DOMINATION),
                of(ExtraSkills.MULTILAYER_BARRIER)));

        put("ResurrectedKnightEntity", 220_000, skills(
                of(CommonSkills.SELF_REGENERATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
                of(CommonSkills.STRENGTH)));

        put("BeheadedKnightEntity", 200_000, skills(
                of(CommonSkills.SELF_REGENERATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("ChoruslingEntity", 30_000, skills(
                of(ExtraSkills.SPATIAL_MOTION),
                of(CommonSkills.TELEPATHY)));

        put("HoveringHurricaneEntity", 60_000, skills(
                of(ExtraSkills.WIND_MANIPULATION),
                of(ExtraSkills.WEATHER_MANIPULATION)));

        put("StratlingEntity", 15_000, skills(
                of(ExtraSkills.WIND_MANIPULATION)));

        put("Lava_eaterEntity", 25_000, skills(
                of(ResistanceSkills.HEAT_RESISTANCE),
                of(ExtraSkills.FLAME_MANIPULATION)));

        put("AmbusherEntity", 20_000, skills(
                of(ExtraSkills.SHADOW_MOTION),
                of(ExtraSkills.DANGER_SENSE)));

        put("SpikebugEntity", 8_000, skills(
                of(CommonSkills.POISON)));

        put("Warped_FungussusEntity", 20_000, skills(
                of(IntrinsicSkills.POISONOUS_BREATH)));

        put("WanderingEyeEntity", 30_000, skills(
                of(ExtraSkills.ALL_SEEING_EYE),
                of(ExtraSkills.HEAVENLY_EYE)));

        put("FlamebornGuardEntity", 45_000, skills(
                of(ExtraSkills.FLAME_MANIPULATION),
                of(ResistanceSkills.HEAT_RESISTANCE)));

        put("FlamebornWarriorEntity", 45_000, skills(
                of(ExtraSkills.FLAME_MANIPULATION),
                of(ResistanceSkills.HEAT_RESISTANCE)));

        put("FlameDrifterEntity", 35_000, skills(
                of(ExtraSkills.FLAME_MANIPULATION)));

        put("BomberEntity", 30_000, skills(
                of(ExtraSkills.EARTH_MANIPULATION)));

        put("DuneSentinelEntity", 35_000, skills(
                of(ExtraSkills.EARTH_MANIPULATION),
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE)));

        put("SkeletosaurusEntity", 18_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("HauntedKnightEntity", 15_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));
        // HauntedKnightEntityOld and OldHauntedGuard are separate keys, each matching only a
        // runtime class with that exact simple name.
        put("HauntedKnightEntityOld", 15_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("OldHauntedGuard", 12_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("HauntedGuardEntity", 12_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("FracturedEntity", 40_000, skills(
                of(CommonSkills.CORROSION),
                of(ExtraSkills.DANGER_SENSE)));

        put("SkeloraptorEntity", 8_000, skills(
                of(CommonSkills.SELF_REGENERATION)));

        put("MossyGolemEntity", 12_000, skills(
                of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE)));

        put("FHauntedGuardEntity", 10_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

        put("FLivingArmorEntity", 10_000, skills(
                of(ResistanceSkills.PAIN_RESISTANCE)));

    }

    // ---- Fallback defaults per tier ----

    private static final List<Supplier<ManasSkill>> DEFAULT_BOSS_SKILLS = skills(
            of(ExtraSkills.ULTRASPEED_REGENERATION),
            of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
            of(ResistanceSkills.MAGIC_RESISTANCE),
            of(ExtraSkills.DANGER_SENSE),
            of(ExtraSkills.MAJESTY));

    /**
     * Tier default lists are used only when no curated entry matches, and the same list object is
     * handed to every such mob of the tier.
     */
    private static final List<Supplier<ManasSkill>> DEFAULT_MINIBOSS_SKILLS = skills(
            of(CommonSkills.SELF_REGENERATION),
            of(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE),
            of(ExtraSkills.DANGER_SENSE));

    private static final List<Supplier<ManasSkill>> DEFAULT_MOB_SKILLS = skills(
            of(CommonSkills.SELF_REGENERATION),
            of(ResistanceSkills.PAIN_RESISTANCE));

    private static final List<Supplier<ManasSkill>> DEFAULT_PET_SKILLS = skills(
            of(CommonSkills.SELF_REGENERATION));

    // ---- Lookup ----

    public static Tier getTier(Entity entity) {
        // Checks run in this order, so an entity that implements several markers gets the first
        // match: boss beats mini-boss, and tamable or pathfinder mobs become PET before the
        // generic monster check is reached.
        if (entity instanceof IAnimatedBoss) return Tier.BOSS;
        if (entity instanceof IAnimatedMiniBoss) return Tier.MINIBOSS;
        if (entity instanceof IAnimatedTamableMob) return Tier.PET;
        // Pathfinder mobs also map to PET, so with the default config they get PET_BASE_EP of
        // 3,000 instead of MOB_BASE_EP of 5,000.
        if (entity instanceof IAnimatedPathfinderMob) return Tier.PET;
        // Catch-all: any other Legendary Monsters mob gets base EP so it's not left at 0.
        if (entity instanceof IAnimatedMonster) return Tier.MOB;
        // SkillGrantHandler returns early on null, so an entity that matches none of the markers
        // gets no EP and no skills.
        return null;
    }

    /**
     * A curated hit ignores tier entirely. tier must be non-null when no curated entry matches,
     * because switching on a null enum throws NullPointerException.
     */
    public static MobProfile getProfile(Entity entity, Tier tier) {
        // The simple name of the runtime class is used, so a subclass of a curated entity does not
        // share its profile unless it has its own entry.
        String className = entity.getClass().getSimpleName();
        MobProfile curated = CURATED.get(className);
        if (curated != null) return curated;

        // Fall through to tier defaults
        switch (tier) {
            // -1 makes grantEP use tier.baseEP(). For example, an uncurated mini-boss gets 150,000
            // × EP_MULTIPLIER under the default config.
            case BOSS:     return new MobProfile(-1, DEFAULT_BOSS_SKILLS);
            case MINIBOSS: return new MobProfile(-1, DEFAULT_MINIBOSS_SKILLS);
            case PET:      return new MobProfile(-1, DEFAULT_PET_SKILLS);
            // default covers MOB, because PET has its own case above.
            default:       return new MobProfile(-1, DEFAULT_MOB_SKILLS);
        }
    }
}
