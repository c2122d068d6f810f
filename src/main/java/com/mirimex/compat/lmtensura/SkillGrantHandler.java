/*
 * On the server, when a living entity joins a level, this handler classifies it with
 * EntityTierData. The first time only, it sets the entity's EP, magicule and aura and teaches it
 * its profile's skills. A boolean in the entity's persistent data marks it as processed, so later
 * joins of the same entity skip it.
 */
package com.mirimex.compat.lmtensura;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Grants Tensura EP and skills to Legendary Monsters entities on first join.
 */
public class SkillGrantHandler {

    /**
     * Changing this key makes every entity marked under the old key count as unprocessed, so each
     * is granted again on its next join.
     */
    private static final String PROCESSED_TAG = "lmtensuracompat_processed_v2";

    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof LivingEntity mob)) return;

        EntityTierData.Tier tier = EntityTierData.getTier(mob);
        if (tier == null) return;

        CompoundTag persistent = mob.getPersistentData();
        if (persistent.getBoolean(PROCESSED_TAG)) return;
        // The flag is set before any granting and regardless of the enable switches. An entity
        // that joins while EP or skills are disabled does not receive them later when they are
        // turned on.
        persistent.putBoolean(PROCESSED_TAG, true);

        EntityTierData.MobProfile profile = EntityTierData.getProfile(mob, tier);

        // Grant EP and magicule pool
        if (LMTensuraConfig.ENABLE_EP.get()) grantEP(mob, tier, profile);

        // Grant skills
        if (LMTensuraConfig.ENABLE_SKILLS.get()) grantSkills(mob, profile);
    }

    private void grantEP(LivingEntity mob, EntityTierData.Tier tier, EntityTierData.MobProfile profile) {
        // A curated override replaces the tier base, and then the global multiplier applies. For
        // example, a boss with no curated entry gets 900,000 × 1.0 = 900,000 under the default
        // config.
        double base = profile.epOverride >= 0 ? profile.epOverride : tier.baseEP();
        double scaled = base * LMTensuraConfig.EP_MULTIPLIER.get();

        EnergyHelper.setBaseMaxEP(mob, scaled);

        double maxMagicule = EnergyHelper.getMaxMagicule(mob);
        double maxAura = EnergyHelper.getMaxAura(mob);
        IExistence storage = TensuraStorages.getExistenceFrom(mob);
        storage.setEP(scaled);
        // Half the EP goes to each pool, capped at that pool's maximum as read above. With 400,000
        // EP, magicule and aura are each set to at most 200,000.
        storage.setMagicule(Math.min(scaled / 2.0, maxMagicule));
        storage.setAura(Math.min(scaled / 2.0, maxAura));
        storage.markDirty();
    }

    private void grantSkills(LivingEntity mob, EntityTierData.MobProfile profile) {
        SkillStorage storage = SkillAPI.getSkillsFrom(mob);
        // Suppliers are resolved only here. A null skill is skipped, and a skill the entity
        // already knows is left alone, so its existing instance is not replaced.
        for (Supplier<ManasSkill> sup : profile.skills) {
            ManasSkill skill = sup.get();
            if (skill == null) continue;
            if (storage.getSkill(skill.getRegistryName()).isPresent()) continue;
            storage.learnSkill(skill.createDefaultInstance(), null);
        }
    }
}
