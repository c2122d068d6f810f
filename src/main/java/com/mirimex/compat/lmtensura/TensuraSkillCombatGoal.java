/*
 * A mob AI goal that, while the mob has a living target, starts holding one learned skill that is
 * off cooldown and can activate. It keeps the mob looking at the target for a few ticks, then
 * releases the skill. canUse gates on the config switch, a cooldown counter, a target and a random
 * roll. start picks a skill and begins the hold, tick counts the hold down, and stop releases the
 * skill and restarts the cooldown. The goal claims no control flags, so it does not exclude other
 * goals.
 */
package com.mirimex.compat.lmtensura;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * AI goal that makes Legendary Monsters mobs cast their learned Tensura skills
 * during combat.
 */
public class TensuraSkillCombatGoal extends Goal {

    private final Mob mob;
    private int cooldown;
    private ManasSkillInstance activeSkill;
    private int holdTicks;

    // Skill mode used for casting
    private static final int MODE = 0;

    public TensuraSkillCombatGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean canUse() {
        if (!LMTensuraConfig.ENABLE_SKILL_AI.get()) return false;
        // The cooldown drops only inside canUse, so it counts polls of this goal while it is
        // positive.
        if (cooldown > 0) { cooldown--; return false; }

        LivingEntity target = mob.getTarget();
        if (target == null || !target.isAlive()) return false;

        // Chance to skip this tick window
        if (mob.getRandom().nextDouble() > LMTensuraConfig.SKILL_CAST_CHANCE.get()) {
            return false;
        }

        // start calls findReadySkill again with a fresh shuffle, so the skill it starts may differ
        // from the one found here, or start may find none.
        return findReadySkill() != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends when the hold runs out, the target is lost or dead, or start never set
        // activeSkill. stop then handles the release and the cooldown.
        return activeSkill != null && holdTicks > 0
                && mob.getTarget() != null && mob.getTarget().isAlive();
    }

    @Override
    public void start() {
        ManasSkillInstance instance = findReadySkill();
        if (instance == null) return;

        SkillStorage storage = SkillAPI.getSkillsFrom(mob);
        // activeSkill is set only if the hold actually began. Otherwise canContinueToUse fails at
        // once and stop just restarts the cooldown.
        if (storage.startHoldSkill(instance, MODE, 0)) {
            activeSkill = instance;
            // nextInt(6) yields 0 to 5, so a hold lasts 4 to 9 ticks.
            holdTicks = 4 + mob.getRandom().nextInt(6);
        }
    }

    @Override
    public void tick() {
        if (mob.getTarget() != null) {
            mob.getLookControl().setLookAt(mob.getTarget(), 30.0F, 30.0F);
        }
        if (holdTicks > 0) holdTicks--;
    }

    @Override
    public void stop() {
        if (activeSkill != null) {
            SkillStorage storage = SkillAPI.getSkillsFrom(mob);
            storage.handleSkillRelease(activeSkill, MODE, 0, false);
        }
        activeSkill = null;
        holdTicks = 0;
        // The cooldown restarts in every case, so even a start that found or began nothing waits
        // the full configured ticks.
        cooldown = LMTensuraConfig.SKILL_CAST_COOLDOWN_TICKS.get();
    }

    /** Walk learned skills in random order, return the first one that is ready to cast. */
    private ManasSkillInstance findReadySkill() {
        SkillStorage storage = SkillAPI.getSkillsFrom(mob);
        var learned = new ArrayList<>(storage.getLearnedSkills());
        if (learned.isEmpty()) return null;

        // The seed comes from the mob's own random, so each call gets a new order, and a new
        // Random is created every time.
        Collections.shuffle(learned,
                new Random(mob.getRandom().nextLong()));

        for (ManasSkillInstance instance : learned) {
            if (!instance.onCoolDown(MODE) && instance.canActivateSkill(mob, MODE)) {
                return instance;
            }
        }
        return null;
    }
}
