/*
 * Handles server ticks and chat, and provides a rate-limited purge check. Each tick writes a
 * "Running" status at most every 30 seconds and then ticks the channel registry. Chat is handed to
 * the same registry and the normal event is cancelled. actionPurge reads and writes the
 * "lastPurge" timestamp in ModData, gathers dimensions nearing purge from ExtraWorldData, and
 * sends each visitor one combined offline message.
 */
package com.torsario.listener.listeners;

import com.torsario.TorsaRioMod;
import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.constants.ListenerBus;
import com.torsario.data.ExtraWorldData;
import com.torsario.data.ModData;
import com.torsario.listener.Listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class ServerChatListener extends Listener {
	
	/**
	 * Starts as null, so the first server tick always writes a status.
	 */
	private static Long lastStatusUpdate = null;
	
	public ServerChatListener() {
		super("ServerChatListener", ListenerBus.Both);
	}
	
	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		// With the last update at t, a tick at t + 20000 skips the status write, and a tick after
		// t + 30000 writes it and resets the time.
		if(lastStatusUpdate == null || lastStatusUpdate < (System.currentTimeMillis() - 30000)) {
			CoreAPI.logStatus("Running");
			lastStatusUpdate = System.currentTimeMillis();
		}
		TorsaRioMod.getChannelRegistry().tick();
	}
	
	@SubscribeEvent
	public void onChatReceive(final ServerChatEvent event) {
		TorsaRioMod.getChannelRegistry().handleReceive(event.getPlayer(), event.getMessage());
		// Cancelling the event keeps the default chat broadcast from also sending the message; the
		// registry handles delivery.
		event.setCanceled(true);
	}
	
	
	public static void actionPurge() {
		Long lastPurge = null;
		// A missing or unparsable stored value leaves lastPurge null, so the purge check always
		// runs.
		try {lastPurge = Long.valueOf(ModData.get().getFor("lastPurge"));} catch(Exception e) {}
		HashMap<Integer, Long> pendingPurge = new HashMap<Integer, Long>();
		ArrayList<Integer> worldsPurged = new ArrayList<Integer>();
		
		if(lastPurge != null) {
			// For example, a last purge 45000 ms ago returns early, while one 60000 ms or more ago
			// proceeds.
			if(System.currentTimeMillis() - lastPurge < 60000) {
				return; // We purge each minute, max
			}
		}
		
		for(int dimension : DimensionManager.getInstance().getRegisteredDimensions()) {
			if(ExtraWorldData.canBePurged(dimension)) {
				long timeTilPurge = ExtraWorldData.getTimeTilPurge(dimension);
				// Long.MAX_VALUE is treated as having no scheduled purge, so such dimensions are
				// neither warned about nor purged.
				if(timeTilPurge != Long.MAX_VALUE) {
					// 90 days is 7,776,000,000 ms. This exceeds int's 2,147,483,647, so the L
					// keeps the product in long arithmetic.
					if(timeTilPurge < 90L * 24 * 60 * 60 * 1000) {
						pendingPurge.put(dimension, timeTilPurge);
					}
					if(ExtraWorldData.shouldBePurged(dimension)) {
						worldsPurged.add(dimension);
					}
				}
			}
		}
		
		HashMap<UUID, ArrayList<Integer>> playerWarnings = new HashMap<UUID, ArrayList<Integer>>();
		
		// Inverts the map from dimension to visitors into one from visitor to dimensions, so each
		// player gets a single message covering all their worlds.
		for(Integer pendingWorld : pendingPurge.keySet()) { // Convert pending purge to notify players
			ArrayList<UUID> visitors = ExtraWorldData.getVisitors(pendingWorld.intValue());
			if(visitors != null && visitors.isEmpty() == false) {
				for(UUID visitor : visitors) { // For each player who has visited a pending purge world
					if(playerWarnings.containsKey(visitor)) {
						ArrayList<Integer> dims = playerWarnings.get(visitor);
						dims.add(pendingWorld);
						playerWarnings.replace(visitor, dims);
					} else {
						ArrayList<Integer> dims = new ArrayList<Integer>();
						dims.add(pendingWorld);
						playerWarnings.put(visitor, dims);
					}
				}
			}
		}
		
		for(UUID player : playerWarnings.keySet()) { // Notify each player about their worlds, 1 msg for multiple worlds
				
			String msg = "[Testing Only, No Worlds are deleted - spam will be minimised!]" + System.lineSeparator() + "**Worlds you have visited in the past are expiring...**" + System.lineSeparator() + "*The following worlds will expire soon:*" + System.lineSeparator();
			
			for(int dimension : playerWarnings.get(player)) {
				
				DimensionProperties props = DimensionManager.getInstance().getDimensionProperties(dimension);
				
				// Dimensions due now show "Now"; the rest re-read their remaining time for the
				// English duration.
				msg += "**" + props.getName() + " : " + (worldsPurged.contains(dimension) ? "Now" : CoreAPI.getEnglishTimeFromMs(ExtraWorldData.getTimeTilPurge(dimension))) + "**" + System.lineSeparator();
			}
			
			CoreAPI.sendConsoleEntry("Telling player : " + player + " : " + msg, ConsoleMessageType.WARNING);
			
			CoreAPI.messagePlayerOffline(player, msg);
			
			
		}
		
		
		// Each due dimension gets only a console warning here.
		for(int dimension : worldsPurged) {
			CoreAPI.sendConsoleEntry("Purging world : " + dimension, ConsoleMessageType.WARNING);
		}
		
		// The timestamp is stored only on a full run, so the early return above leaves the earlier
		// value in place.
		ModData.get().addOrUpdate("lastPurge", String.valueOf(System.currentTimeMillis()));
		
	}

}
