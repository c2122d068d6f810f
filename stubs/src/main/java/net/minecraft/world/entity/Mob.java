// Stand-in for Minecraft's Mob: a living entity with AI goals, a target and a look control.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {

    protected final GoalSelector goalSelector = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final RandomSource random = RandomSource.create();
    private LivingEntity target;

    protected Mob(EntityType<?> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    /** One server tick of the mob's AI. */
    public void tick() {
        goalSelector.tick();
    }

    public GoalSelector getGoalSelector() {
        return goalSelector;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public RandomSource getRandom() {
        return random;
    }

    public LookControl getLookControl() {
        return lookControl;
    }
}
