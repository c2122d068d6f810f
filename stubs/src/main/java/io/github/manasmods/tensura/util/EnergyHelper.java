// Stand-in for Tensura's EnergyHelper: an entity's EP sets the caps of its magicule and aura
// pools, through its max magicule and max aura attributes.
package io.github.manasmods.tensura.util;

import static io.github.manasmods.tensura.registry.attribute.TensuraAttributes.MAX_AURA;
import static io.github.manasmods.tensura.registry.attribute.TensuraAttributes.MAX_MAGICULE;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class EnergyHelper {

    /** Sets the base of each cap the entity has to half the EP. */
    public static void setBaseMaxEP(LivingEntity entity, double ep) {
        entity.getAttributes().replaceAll((attribute, base) -> attribute == MAX_MAGICULE || attribute == MAX_AURA ? ep / 2.0 : base);
    }

    public static double getMaxMagicule(LivingEntity entity) {
        return value(entity, MAX_MAGICULE);
    }

    public static double getMaxAura(LivingEntity entity) {
        return value(entity, MAX_AURA);
    }

    /** 0 where the entity lacks the attribute. */
    private static double value(LivingEntity entity, Attribute attribute) {
        Double base = entity.getAttributes().get(attribute);
        return base == null ? 0.0 : attribute.sanitizeValue(base);
    }
}
