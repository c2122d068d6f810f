/*
 * Runs during the entity attribute modification event on the mod bus and gives each living entity
 * type in the legendary_monsters registry namespace the max magicule and max aura attributes. A
 * type that already has an attribute keeps it as is.
 */
package com.mirimex.compat.lmtensura;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

/**
 * Adds Tensura's max magicule and max aura attributes to every legendary_monsters entity type
 * that does not already have them.
 */
public class AttributeGrantHandler {

    private static final String LEGENDARY_MONSTERS_NAMESPACE = "legendary_monsters";

    public void onModifyAttributes(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // A type with no registry key or from another namespace is skipped; only the namespace
            // is compared, so every path under legendary_monsters qualifies.
            if (key == null || !LEGENDARY_MONSTERS_NAMESPACE.equals(key.getNamespace())) {
                continue;
            }
            if (!event.has(type, TensuraAttributes.MAX_MAGICULE)) {
                event.add(type, TensuraAttributes.MAX_MAGICULE);
            }
            if (!event.has(type, TensuraAttributes.MAX_AURA)) {
                event.add(type, TensuraAttributes.MAX_AURA);
            }
        }
    }
}
