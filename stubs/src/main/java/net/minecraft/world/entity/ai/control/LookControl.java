// Stand-in for Minecraft's LookControl: turns a mob to look at something.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    /** This host draws nothing, so a mob need not turn its head. */
    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
    }
}
