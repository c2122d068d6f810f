// Stand-in for NeoForge's EntityAttributeModificationEvent: mods add attributes to entity types.
package net.neoforged.neoforge.event.entity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {

    private final List<EntityType<? extends LivingEntity>> types;

    public EntityAttributeModificationEvent(List<EntityType<? extends LivingEntity>> types) {
        this.types = types;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return types;
    }

    public boolean has(EntityType<? extends LivingEntity> type, Attribute attribute) {
        return type.getAttributes().containsKey(attribute);
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        type.getAttributes().put(attribute, attribute.getDefaultValue());
    }
}
