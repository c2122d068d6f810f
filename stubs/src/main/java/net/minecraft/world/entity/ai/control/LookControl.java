// Stand-in for Minecraft's LookControl: remembers what the mob is to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    private Entity lookAt;

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        this.lookAt = entity;
    }
}
