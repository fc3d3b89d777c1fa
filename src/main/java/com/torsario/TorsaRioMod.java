/*
 * Forge calls preInit before the server starts, so every listener from a fresh ListenerRegistry is
 * already subscribed when serverStarting adds the LastVisitTime and DialStargate commands. The
 * channel registry is one static instance created with the class, and every caller of
 * getChannelRegistry gets that same object.
 */
package com.torsario;

import com.torsario.channel.ChannelRegistry;
import com.torsario.command.commands.DialStargate;
import com.torsario.command.commands.LastVisitTime;
import com.torsario.listener.Listener;
import com.torsario.listener.ListenerRegistry;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * The mod class that Forge loads: subscribes the listeners, registers the commands and holds the
 * channel registry.
 */
@Mod(modid = TorsaRioMod.MODID, name = "TorsaRio", version = "1.0", acceptableRemoteVersions = "*")
public class TorsaRioMod {

	public static final String MODID = "torsario";

	private static final ChannelRegistry channelRegistry = new ChannelRegistry();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		for (Listener listener : new ListenerRegistry().getAll()) {
			// Each listener's own getBus decides which event bus or buses it joins.
			listener.getBus().subscribe(listener);
		}
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		event.registerServerCommand(new LastVisitTime());
		event.registerServerCommand(new DialStargate());
	}

	public static ChannelRegistry getChannelRegistry() {
		return channelRegistry;
	}
}
