// Stand-in for ManasCore's SkillAPI: one skill storage per entity.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.skill.impl.SkillStorage;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class SkillAPI {

    /**
     * Memory only, while ManasCore saves skills with the entity.
     */
    private static final Map<LivingEntity, SkillStorage> STORAGES = new WeakHashMap<>();

    public static synchronized SkillStorage getSkillsFrom(LivingEntity entity) {
        return STORAGES.computeIfAbsent(entity, SkillStorage::new);
    }
}
