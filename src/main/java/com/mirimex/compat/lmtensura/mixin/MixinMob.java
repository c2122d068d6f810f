/*
 * Adds a skill combat goal to a mob's goal selector once the mob has registered its own goals, but
 * only when the skill AI config option is on and the mob has a tier.
 */
package com.mirimex.compat.lmtensura.mixin;

import com.mirimex.compat.lmtensura.EntityTierData;
import com.mirimex.compat.lmtensura.LMTensuraConfig;
import com.mirimex.compat.lmtensura.TensuraSkillCombatGoal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MixinMob {

    @Shadow @Final
    private GoalSelector goalSelector;

    /**
     * TAIL runs this after the mob's own goals are added.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void lmtensuracompat$addSkillCombatGoal(CallbackInfo ci) {
        if (!LMTensuraConfig.ENABLE_SKILL_AI.get()) return;
        // The double cast lets this mixin class refer to the target Mob instance.
        Mob self = (Mob)(Object)this;
        // Only mobs with an assigned tier get the skill combat goal
        if (EntityTierData.getTier(self) == null) return;
        // Priority 1 places this goal ahead of goals with higher priority numbers.
        this.goalSelector.addGoal(1, new TensuraSkillCombatGoal(self));
    }
}
