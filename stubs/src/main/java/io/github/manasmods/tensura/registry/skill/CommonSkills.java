// Stand-in for Tensura's common skills, each a registered skill with id tensura:<name>.
package io.github.manasmods.tensura.registry.skill;

import io.github.manasmods.manascore.skill.api.ManasSkill;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class CommonSkills {
    public static final Supplier<ManasSkill> SELF_REGENERATION = register("self_regeneration");
    public static final Supplier<ManasSkill> POISON = register("poison");
    public static final Supplier<ManasSkill> CORROSION = register("corrosion");
    public static final Supplier<ManasSkill> STRENGTH = register("strength");
    public static final Supplier<ManasSkill> TELEPATHY = register("telepathy");

    /** Hands out the one skill under the id, as a registry holder does. */
    static Supplier<ManasSkill> register(String name) {
        ManasSkill skill = new ManasSkill(new ResourceLocation("tensura", name));
        return () -> skill;
    }
}
