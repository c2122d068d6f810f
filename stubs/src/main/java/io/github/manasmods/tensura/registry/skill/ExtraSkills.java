// Stand-in for Tensura's extra skills, each a registered skill with id tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import static io.github.manasmods.tensura.registry.skill.CommonSkills.register;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import java.util.function.Supplier;

/**
 * Each supplier hands out a skill made when this class loads, without any game registry, so it can
 * be read at any time. In Tensura, a holder is bound during mod loading and fails if read earlier.
 */
public class ExtraSkills {
    public static final Supplier<ManasSkill> HEAT_WAVE = register("heat_wave");
    public static final Supplier<ManasSkill> BLACK_LIGHTNING = register("black_lightning");
    public static final Supplier<ManasSkill> GRAVITY_MANIPULATION = register("gravity_manipulation");
    public static final Supplier<ManasSkill> ULTRASPEED_REGENERATION = register("ultraspeed_regeneration");
    public static final Supplier<ManasSkill> MAJESTY = register("majesty");
    public static final Supplier<ManasSkill> STRENGTHEN_BODY = register("strengthen_body");
    public static final Supplier<ManasSkill> DANGER_SENSE = register("danger_sense");
    public static final Supplier<ManasSkill> INFINITE_REGENERATION = register("infinite_regeneration");
    public static final Supplier<ManasSkill> MORTAL_FEAR = register("mortal_fear");
    public static final Supplier<ManasSkill> EARTH_MANIPULATION = register("earth_manipulation");
    public static final Supplier<ManasSkill> MAGIC_DARKNESS_TRANSFORM = register("magic_darkness_transform");
    public static final Supplier<ManasSkill> MAGIC_AURA = register("magic_aura");
    public static final Supplier<ManasSkill> FLAME_MANIPULATION = register("flame_manipulation");
    public static final Supplier<ManasSkill> MULTILAYER_BARRIER = register("multilayer_barrier");
    public static final Supplier<ManasSkill> LIGHTNING_MANIPULATION = register("lightning_manipulation");
    public static final Supplier<ManasSkill> WIND_MANIPULATION = register("wind_manipulation");
    public static final Supplier<ManasSkill> WATER_MANIPULATION = register("water_manipulation");
    public static final Supplier<ManasSkill> SPATIAL_MOTION = register("spatial_motion");
    public static final Supplier<ManasSkill> SPATIAL_DOMINATION = register("spatial_domination");
    public static final Supplier<ManasSkill> WEATHER_MANIPULATION = register("weather_manipulation");
    public static final Supplier<ManasSkill> SHADOW_MOTION = register("shadow_motion");
    public static final Supplier<ManasSkill> ALL_SEEING_EYE = register("all_seeing_eye");
    public static final Supplier<ManasSkill> HEAVENLY_EYE = register("heavenly_eye");
}
