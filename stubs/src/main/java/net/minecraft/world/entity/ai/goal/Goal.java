// Stand-in for Minecraft's AI Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void tick() {
    }

    public void stop() {
    }

    /** Flags only matter where goals exclude each other; this host runs them side by side. */
    public void setFlags(EnumSet<Flag> flags) {
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
