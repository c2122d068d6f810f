// Stand-in for ManasCore's ManasSkillInstance: one entity's copy of a skill, with a cooldown per mode.
package io.github.manasmods.manascore.skill.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class ManasSkillInstance {

    /** Ticks a mode cools down after it is released. */
    public static final int COOLDOWN_TICKS = 100;

    private final ManasSkill skill;
    private final Map<Integer, Integer> cooldowns = new HashMap<>();

    public ManasSkillInstance(ManasSkill skill) {
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }

    public boolean onCoolDown(int mode) {
        return cooldowns.getOrDefault(mode, 0) > 0;
    }

    public void setCoolDown(int mode, int ticks) {
        cooldowns.put(mode, ticks);
    }

    public boolean canActivateSkill(LivingEntity entity, int mode) {
        return entity.isAlive();
    }

    public void tick() {
        cooldowns.replaceAll((mode, ticks) -> Math.max(0, ticks - 1));
    }
}
