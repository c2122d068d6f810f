// Stand-in for Minecraft's GoalSelector: starts, ticks and stops a mob's goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike Minecraft, priority is ignored and goals never block each other, so every usable goal
 * runs.
 */
public class GoalSelector {

    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(goal);
    }

    public List<Goal> getGoals() {
        return goals;
    }

    public void tick() {
        for (Goal goal : goals) {
            if (running.contains(goal) && !goal.canContinueToUse()) {
                running.remove(goal);
                goal.stop();
            } else if (!running.contains(goal) && goal.canUse()) {
                running.add(goal);
                goal.start();
            }
        }
        for (Goal goal : goals) {
            if (running.contains(goal)) goal.tick();
        }
    }
}
