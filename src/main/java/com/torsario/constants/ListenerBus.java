package com.torsario.constants;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The bus a listener is subscribed to: Forge's (MCF), FML's, or both.
 */
public enum ListenerBus {
	MCF, FML, Both;

	public void subscribe(Object listener) {
		if (this != FML) MinecraftForge.EVENT_BUS.register(listener);
		if (this != MCF) FMLCommonHandler.instance().bus().register(listener);
	}
}
