// Stand-in for ManasCore's SkillStorage: the skills an entity has learned and the ones it holds.
package io.github.manasmods.manascore.skill.impl;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SkillStorage {

    private final LivingEntity owner;
    private final Map<ResourceLocation, ManasSkillInstance> learned = new LinkedHashMap<>();
    private final Set<ManasSkillInstance> held = new HashSet<>();

    public SkillStorage(LivingEntity owner) {
        this.owner = owner;
    }

    public Optional<ManasSkillInstance> getSkill(ResourceLocation id) {
        return Optional.ofNullable(learned.get(id));
    }

    /** Replaces any instance of that skill the entity had. */
    public void learnSkill(ManasSkillInstance instance, String message) {
        // The message argument is ignored.
        learned.put(instance.getSkill().getRegistryName(), instance);
    }

    public Collection<ManasSkillInstance> getLearnedSkills() {
        return learned.values();
    }

    public boolean startHoldSkill(ManasSkillInstance instance, int mode, int keyNumber) {
        return learned.containsValue(instance) && !instance.onCoolDown(mode) && instance.canActivateSkill(owner, mode) && held.add(instance);
    }

    /** Ends a hold and starts that mode's cooldown. */
    public void handleSkillRelease(ManasSkillInstance instance, int mode, int keyNumber, boolean cancelled) {
        // A fixed cooldown is set, and the key and cancelled flag are ignored, while ManasCore
        // leaves release effects and cooldowns to the skill itself.
        if (held.remove(instance)) instance.setCoolDown(mode, ManasSkillInstance.COOLDOWN_TICKS);
    }

    public Set<ManasSkillInstance> getHeldSkills() {
        return new HashSet<>(held);
    }

    public void tick() {
        learned.values().forEach(ManasSkillInstance::tick);
    }
}
