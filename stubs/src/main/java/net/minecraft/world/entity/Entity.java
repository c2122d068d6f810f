// Stand-in for Minecraft's Entity, with NeoForge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike Minecraft's Entity, this one is built with no type or level.
 */
public abstract class Entity {

    private final CompoundTag persistentData = new CompoundTag();
    private boolean removed;

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }
}
