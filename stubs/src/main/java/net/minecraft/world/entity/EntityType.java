// Stand-in for Minecraft's EntityType: creates entities and holds the attributes they get.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft, which keeps default attributes apart from the type, each type here holds its
 * own attribute map.
 */
public class EntityType<T extends Entity> {

    public static final EntityType<Zombie> ZOMBIE = BuiltInRegistries.ENTITY_TYPE.register(
            ResourceLocation.parse("minecraft:zombie"), new EntityType<>(Zombie::new));

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final Map<Attribute, Double> attributes = new HashMap<>();

    public EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public Map<Attribute, Double> getAttributes() {
        return attributes;
    }
}
