// Stand-in for Tensura's attributes: the caps of an entity's magicule and aura pools.
package io.github.manasmods.tensura.registry.attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class TensuraAttributes {
    public static final Attribute MAX_MAGICULE = new Attribute(0.0, 0.0, 1.0E9);
    public static final Attribute MAX_AURA = new Attribute(0.0, 0.0, 1.0E9);
}
