// Stand-in for Minecraft's LivingEntity: an entity with the attributes its type holds.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    private final Map<Attribute, Double> attributes;

    protected LivingEntity(EntityType<?> type, Level level) {
        attributes = new HashMap<>(type.getAttributes());
    }

    /** Each attribute the entity has, with its own base value. */
    public Map<Attribute, Double> getAttributes() {
        return attributes;
    }
}
