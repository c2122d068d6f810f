// Stand-in for Tensura's resistance skills, each a registered skill with id tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import static io.github.manasmods.tensura.registry.skill.CommonSkills.register;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import java.util.function.Supplier;

/**
 * These skills exist once the class loads, and none enters a game registry.
 */
public class ResistanceSkills {
    public static final Supplier<ManasSkill> PHYSICAL_ATTACK_RESISTANCE = register("physical_attack_resistance");
    public static final Supplier<ManasSkill> MAGIC_RESISTANCE = register("magic_resistance");
    public static final Supplier<ManasSkill> HOLY_ATTACK_RESISTANCE = register("holy_attack_resistance");
    public static final Supplier<ManasSkill> CORROSION_RESISTANCE = register("corrosion_resistance");
    public static final Supplier<ManasSkill> COLD_RESISTANCE = register("cold_resistance");
    public static final Supplier<ManasSkill> PAIN_RESISTANCE = register("pain_resistance");
    public static final Supplier<ManasSkill> HEAT_RESISTANCE = register("heat_resistance");
}
