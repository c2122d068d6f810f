// Stand-in for ManasCore's ManasSkill: a registered skill type.
package io.github.manasmods.manascore.skill.api;

import net.minecraft.resources.ResourceLocation;

public class ManasSkill {

    private final ResourceLocation registryName;

    public ManasSkill(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public ManasSkillInstance createDefaultInstance() {
        return new ManasSkillInstance(this);
    }
}
