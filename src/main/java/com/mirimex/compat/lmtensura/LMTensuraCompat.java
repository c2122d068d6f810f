/*
 * Mod entry point. It registers the common config, adds the attribute handler as a listener on the
 * mod event bus, and registers the skill grant handler on the game event bus, where its annotated
 * join-level method receives entity events.
 */
package com.mirimex.compat.lmtensura;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * LM Tensura Compat — grants Tensura EP and skills to Legendary Monsters entities.
 */
@Mod(LMTensuraCompat.MOD_ID)
public class LMTensuraCompat {

    public static final String MOD_ID = "lmtensuracompat";

    public LMTensuraCompat(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, LMTensuraConfig.SPEC);

        AttributeGrantHandler attributeHandler = new AttributeGrantHandler();
        modBus.addListener(attributeHandler::onModifyAttributes);

        NeoForge.EVENT_BUS.register(new SkillGrantHandler());
    }
}
