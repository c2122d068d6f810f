// Stand-in for Tensura's EnergyHelper: an entity's EP sets the caps of its magicule and aura
// pools, through its max magicule and max aura attributes.
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class EnergyHelper {

    /** Sets the base of each cap to half the EP; an entity without the attribute is left as it is. */
    public static void setBaseMaxEP(LivingEntity entity, double ep) {
        for (Attribute cap : new Attribute[] {TensuraAttributes.MAX_MAGICULE, TensuraAttributes.MAX_AURA}) {
            AttributeInstance instance = entity.getAttribute(cap);
            if (instance != null) instance.setBaseValue(ep / 2.0);
        }
    }

    public static double getMaxMagicule(LivingEntity entity) {
        return value(entity, TensuraAttributes.MAX_MAGICULE);
    }

    public static double getMaxAura(LivingEntity entity) {
        return value(entity, TensuraAttributes.MAX_AURA);
    }

    /** 0 where the entity lacks the attribute. */
    private static double value(LivingEntity entity, Attribute attribute) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? 0.0 : instance.getValue();
    }
}
