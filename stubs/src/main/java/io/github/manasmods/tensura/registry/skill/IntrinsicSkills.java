// Stand-in for Tensura's intrinsic skills, each a registered skill with id tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import static io.github.manasmods.tensura.registry.skill.CommonSkills.register;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import java.util.function.Supplier;

public class IntrinsicSkills {
    public static final Supplier<ManasSkill> BODY_ARMOR = register("body_armor");
    public static final Supplier<ManasSkill> GIANTIFICATION = register("giantification");
    public static final Supplier<ManasSkill> POISONOUS_BREATH = register("poisonous_breath");
}
