/*
 * Reacts to player lifecycle events and world ticks on the server side. Login, dimension change,
 * clone and respawn keep PlayerData's last dimension, last position and prevDim entries current,
 * and respawn reads prevDim back to choose where the player reappears. The choice runs from a
 * nearest Spawn for unsuitable worlds, to a bed, to a point near a stargate, to the world's
 * default position. Player ticks enforce each dimension's game mode on non-operators and
 * occasionally refresh the stored position. World ticks cull entity classes with 1000 or more
 * members in crowded worlds, and use the per-dimension tickCounter to record visitors every 6000
 * END events.
 */
package com.torsario.listener.listeners;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.constants.ListenerBus;
import com.torsario.data.ExtraWorldData;
import com.torsario.data.ModData;
import com.torsario.data.PerWorldData;
import com.torsario.data.PlayerData;
import com.torsario.data.Spawn;
import com.torsario.data.SpawnData;
import com.torsario.handlers.ModelHandler;
import com.torsario.handlers.PlayerHandler;
import com.torsario.listener.Listener;

import java.util.HashMap;
import java.util.Random;

import mod.gcewing.sg.util.StargateMCMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class PlayerListener extends Listener {

	/**
	 * A single instance receives world ticks from every loaded world, so each world's END ticks
	 * are counted under its own dimension.
	 */
	public HashMap<Integer, Long> tickCounter = new HashMap<Integer, Long>();

	public PlayerListener() {
		super("PlayerListener", ListenerBus.Both);
	}
	
	@SubscribeEvent
	public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent e) {
		// Captured so the closing debug entry can report how long the login handling took.
		Long time = System.currentTimeMillis();
		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerLoggedInEvent for " + e.player.func_110124_au(), ConsoleMessageType.DEBUG);
		final EntityPlayer player = e.player;
		
		// First-time players go through the initial spawn before the location reset and model load
		// that follow on both paths.
		if(PlayerData.hasPlayerSpawned(player.func_110124_au())) {
			CoreAPI.sendChat(player, "Welcome back to TorsaRio!");
		} else
			PlayerHandler.performInitialSpawnFor(player);
		
		PlayerHandler.resetPlayerLocation(player);
		ModelHandler.loadModelIntoPlayer(player);
		if(CoreAPI.getContributorTier(player) > 0) {
			CoreAPI.sendSuccess(player, "Contributor Status Active, Tier " + CoreAPI.getContributorTier(player) + "." );
		} else {
			CoreAPI.sendMessage(player, "Contributor Status Inactive... please consider subscribing at https://support.example/subscribe!", true);
		}

		if(CoreAPI.isStaff(player)) {
			CoreAPI.sendInfo(player, "Staff permissions enabled!");
		}
		
		// Each of the two game-mode checks requires the opposite isTestServer result, so at most
		// one switch fires per login; both also notify the player and the Discord owner.
		if (CoreAPI.isTestServer() && !player.field_71075_bZ.field_75098_d) {
			CoreAPI.sendMessage(player,"Your game mode has been set to creative (On login)", true);
			CoreAPI.messageDiscordOwner(CoreAPI.getCurrentTimeStamp() + " " + player.func_70005_c_() + " has just been set to creative on login.");
			player.func_71033_a(GameType.CREATIVE);
		}
		
		if (player.field_71075_bZ.field_75098_d && !CoreAPI.isTestServer()) {
			CoreAPI.sendMessage(player,"Your game mode has been set to survival (On login)", true);
			CoreAPI.messageDiscordOwner(CoreAPI.getCurrentTimeStamp() + " " + player.func_70005_c_() + " has just been set to survival on login.");
			player.func_71033_a(GameType.SURVIVAL);
		}

		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerLoggedInEvent for " + e.player.func_110124_au() + " in " + CoreAPI.getEnglishTimeFromMs((System.currentTimeMillis()-time)) + "...", ConsoleMessageType.DEBUG);
	}

	@SubscribeEvent
	public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent e) {

	}

	@SubscribeEvent
	public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
		Long time = System.currentTimeMillis();
		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerChangedDimensionEvent...", ConsoleMessageType.DEBUG);
		DimensionProperties from = DimensionManager.getInstance().getDimensionProperties(e.fromDim);
		DimensionProperties to = DimensionManager.getInstance().getDimensionProperties(e.toDim);
		// If DimensionManager has no properties for either side, nothing is logged or recorded and
		// the model is not reloaded.
		if (to == null || from == null)	return;

		// Station dimensions are reported as "Space" rather than by their own name.
		String toName = to.isStation() ? "Space" : to.getName();
		String fromName = from.isStation() ? "Space" : from.getName();
		
		CoreAPI.logAudit(CoreAPI.getLocationString(e.player) + " has transited from " + fromName + " to " + toName, true);
		// Stores the dimension being left, not the destination.
		PlayerData.setLastDimension(e.player.func_110124_au(), e.fromDim);
		PlayerData.setLastDimensionTransferTime(e.player.func_110124_au());
		ModelHandler.loadModelIntoPlayer(e.player);

		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerChangedDimensionEvent in " + CoreAPI.getEnglishTimeFromMs((System.currentTimeMillis()-time)) + "...", ConsoleMessageType.DEBUG);
	}
	
	@SubscribeEvent
	public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone e) {
		Long time = System.currentTimeMillis();
		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerEvent.Clone...", ConsoleMessageType.DEBUG);
		// Effective properties at the old and new entity positions; either may be null and is
		// checked separately below.
		DimensionProperties previous = DimensionManager.getEffectiveDimId(e.getOriginal().field_70170_p, e.getOriginal().func_180425_c());
		DimensionProperties current = DimensionManager.getEffectiveDimId(e.getEntityPlayer().field_70170_p, e.getEntityPlayer().func_180425_c());
		// Matches dimension 1 and every negative dimension except -102 and -2, so -5 is blocked
		// while -2 and 0 pass; the explicit -1 test is already covered by the negative test.
		if(
				(e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() == -1 ||
						e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() == 1 ||
						(e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() < 0 && e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() != -102 && e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() != -2) ) ) {
			// Players with the field_75098_d flag leave the whole handler here, which also skips
			// the prevDim update, status message, model reload and death audit below.
			if(e.getEntityPlayer().field_71075_bZ.field_75098_d) return;
			CoreAPI.sendMessage(e.getEntityPlayer(), "Access to the this dimension is not possible in TorsaRio at the moment. You've been teleported back to where you came from.", true);
			final BlockPos pos = e.getOriginal().func_180425_c();
			// Sends the new entity back to the original entity's world and position.
			CoreAPI.teleporter(e.getEntityPlayer(), e.getOriginal().field_70170_p, pos);
		}
		if(previous != null) {
			CoreAPI.sendConsoleEntry("Attempting to update prevDim to : " + previous.getName(), ConsoleMessageType.DEBUG);
			CoreAPI.sendChat(e.getOriginal(), "Your previous dimension has been updated to : " + previous.getName());
			// Stored as the id's decimal string; onPlayerRespawn reads it back with
			// Integer.valueOf.
			PlayerData.set(e.getOriginal().func_110124_au(), "prevDim", String.valueOf(previous.getId()));
			PlayerData.setLastDimension(e.getOriginal().func_110124_au(), previous.getId());
			PlayerData.setLastPosition(e.getOriginal().func_110124_au(), e.getOriginal().func_180425_c());
			PlayerData.setLastDimensionTransferTime(e.getOriginal().func_110124_au());
		}
		if(current != null) {
			// Provided PerWorldData answers the same across calls, the four tests below are
			// mutually exclusive and cover every case, so exactly one tag is appended:
			// Uninhabited, else Unexplored when no race, else Inhabited or Controlled by the
			// faction.
			String builder = "Now on " + current.getName();
			if(PerWorldData.isUninhabited(e.getEntityPlayer().field_70170_p))
				builder += " (Uninhabited)";
			
			if(!PerWorldData.isUninhabited(e.getEntityPlayer().field_70170_p) && PerWorldData.getRace(e.getEntityPlayer().field_70170_p) == null)
				builder += " (Unexplored)";
			
			if(!PerWorldData.isUninhabited(e.getEntityPlayer().field_70170_p) && PerWorldData.getRace(e.getEntityPlayer().field_70170_p) != null && !PerWorldData.isControlled(e.getEntityPlayer().field_70170_p))
				builder += " (Inhabited by " + PerWorldData.getFaction(e.getEntityPlayer().field_70170_p).getName() + ")";
			
			if(!PerWorldData.isUninhabited(e.getEntityPlayer().field_70170_p) && PerWorldData.getRace(e.getEntityPlayer().field_70170_p) != null && PerWorldData.isControlled(e.getEntityPlayer().field_70170_p))
				builder += " (Controlled by " + PerWorldData.getFaction(e.getEntityPlayer().field_70170_p).getName() + ")";
			
			CoreAPI.sendChat(e.getEntityPlayer(), builder);
		} else
			CoreAPI.sendChat(e.getEntityPlayer(), "Error: " + e.getEntityPlayer().field_70170_p.field_73011_w.getDimension() + " is not part of the universe.");
		
		ModelHandler.loadModelIntoPlayer(e.getEntityPlayer());

		// The death audit uses the original entity's location, where the player died.
		if(e.isWasDeath())
			CoreAPI.logAudit(CoreAPI.getLocationString(e.getOriginal()) + " has died!", true);
		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerEvent.Clone in " + CoreAPI.getEnglishTimeFromMs((System.currentTimeMillis()-time)) + "...", ConsoleMessageType.DEBUG);
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent e){
		Long time = System.currentTimeMillis();
		CoreAPI.sendConsoleEntry("TorsaRioMod - TickEvent.PlayerTickEvent...", ConsoleMessageType.DEBUG);

		// Only START-phase work is done here; the two debug entries are written in both phases.
		if(e.phase.equals(TickEvent.Phase.START)) {
			DimensionProperties current = DimensionManager.getEffectiveDimId(e.player.field_70170_p, e.player.func_180425_c());
			// Prefers the effective dimension's id and falls back to the world provider's
			// dimension when no properties exist.
			int dimension = current != null ? current.getId() : e.player.field_70170_p.field_73011_w.getDimension();

			// The below will just randomly re-set a players, last location to the one they currently are when it triggers.
			if(CoreAPI.getRandom().nextInt(100) == 10) { // On average once every 100 ticks relative to the player.
				if(PlayerData.getLastDimension(e.player.func_110124_au()) != null) {
					// The position is only refreshed when the stored last dimension equals the
					// current world's dimension, so it is never recorded against another world's
					// id.
					if(PlayerData.getLastDimension(e.player.func_110124_au()).intValue() == e.player.field_70170_p.field_73011_w.getDimension()) {
						PlayerData.setLastPosition(e.player.func_110124_au(), e.player.func_180425_c());
					}
				}
			}
			
			// The two checks below need opposite isCreative results and opposite field_75098_d
			// values, so at most one fires per tick; operators are exempt from both, and the
			// inventory is cleared before the mode changes in either direction.
			if(PerWorldData.isCreative(dimension) && !e.player.field_71075_bZ.field_75098_d && !CoreAPI.isOP(e.player)) {
				CoreAPI.clearInventory(e.player);
				CoreAPI.setCreative(e.player);
				CoreAPI.sendChat(e.player, "A higher power has destroyed everything you brought with you.... but you feel a the power to create and build things from nothing flowing through you...");
			}
			
			if(!PerWorldData.isCreative(dimension) && e.player.field_71075_bZ.field_75098_d && !CoreAPI.isOP(e.player)) {
				CoreAPI.clearInventory(e.player);
				CoreAPI.setSurvival(e.player);
				CoreAPI.sendChat(e.player, "A higher power has destroyed everything you brought with you.... and you feel that you've lost the ability to manipulate the universe....");
			}
		}
		
		CoreAPI.sendConsoleEntry("TorsaRioMod - TickEvent.PlayerTickEvent in " + CoreAPI.getEnglishTimeFromMs((System.currentTimeMillis()-time)) + "...", ConsoleMessageType.DEBUG);
	}
	
	
	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent e){
		// Only END-phase ticks do any work, so both the cull and the counter advance once per
		// world tick.
		if(!e.phase.equals(TickEvent.Phase.END)) return;

		if(e.world.field_72996_f.size() > 10000) {
			HashMap<String, Integer> entityCounts = new HashMap<String, Integer>();
			CoreAPI.sendConsoleEntry("Found more than 10,000 entities on : " + e.world.field_73011_w.getDimension() + " (" + e.world.field_72996_f.size() + ")", ConsoleMessageType.FINE);
			CoreAPI.sendConsoleEntry("Building index of : " + e.world.field_72996_f.size() + " entities...", ConsoleMessageType.DEBUG);
			// Counts entities per class name; with 1200 of class A and 50 of class B, only A
			// reaches the 1000 threshold below.
			for(Entity n: e.world.field_72996_f) {
				if(!entityCounts.keySet().contains(n.getClass().getName())) {
					entityCounts.put(n.getClass().getName(), 1);
				} else {
					int current = entityCounts.get(n.getClass().getName());
					entityCounts.replace(n.getClass().getName(), current + 1);
				}
			}
			for(String s: entityCounts.keySet()) {
				// Each class with 1000 or more entities triggers a further pass over the whole
				// list that applies func_70106_y to every non-player member, then reports the
				// count to the console and the main channel.
				if(entityCounts.get(s) >= 1000) {
					CoreAPI.sendConsoleEntry("Found problem entity type: " + s + " on : " + e.world.field_73011_w.getDimension(), ConsoleMessageType.WARNING);
					int count = 0;
					for (Entity en: e.world.field_72996_f) {
						if(!(en instanceof EntityPlayer) && (en.getClass().getName().equals(s))) {
							count++;
							en.func_70106_y();
						}
					}
					CoreAPI.sendConsoleEntry("Removed : " + count  + " of problem entity type: " + s + " on : " + e.world.field_73011_w.getDimension(), ConsoleMessageType.WARNING);
					CoreAPI.messageMainChannel("Removed : " + count + " of problem entity type: " + s + " on : " + e.world.field_73011_w.getDimension() + ", to prevent tps dropping!");
				}
			}
		}
		
		// This branch runs on a world's very first event, then resets to 1. Counting up to 6000
		// means the branch runs once every 6000 of that world's END events.
		long count = tickCounter.getOrDefault(e.world.field_73011_w.getDimension(), 0L);
		if(count != 0 && count < 6000) {
			tickCounter.put(e.world.field_73011_w.getDimension(), count + 1);
		} else {
			// Visitors and the last-visit time are only updated when the world has players, yet
			// the counter resets either way, so an empty world waits a full cycle.
			if(e.world.field_73010_i.size() > 0) {
				for(EntityPlayer p: e.world.field_73010_i) {
					if(p != null && p.func_110124_au() != null)
						ExtraWorldData.addNewVisitor(e.world.field_73011_w.getDimension(), p.func_110124_au());
				}	
				ExtraWorldData.updateLastVisit(e.world.field_73011_w.getDimension());
			}
			tickCounter.put(e.world.field_73011_w.getDimension(), 1L);
		}
	}

	@SubscribeEvent
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Long time = System.currentTimeMillis();
		CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerRespawnEvent...", ConsoleMessageType.DEBUG);
		try {
			EntityPlayer player = event.player;
			DimensionProperties props = null;
			// Any exception from reading or parsing prevDim, such as a missing or non-numeric
			// value, is swallowed and leaves props null.
			try {
				props = DimensionManager.getEffectiveDimId(Integer.valueOf(PlayerData.getForStatic(player.func_110124_au(),"prevDim")), player.func_180425_c());
			} catch(Exception e ) { }

			// Looked up before the checks because every fallback message and teleport below uses
			// it.
			Spawn s = SpawnData.getNearestSpawnForPlayer(player, props);
			
			// MAX_VALUE survives only when props is null, and that case always returns through the
			// fallback branch, so the final teleport always gets a real id.
			int dimensionID = Integer.MAX_VALUE;
			if(props != null) dimensionID = props.getId();

			// Falls back to the nearest Spawn when there are no properties, the dimension is
			// protected, the spawn is at stellar distance 0, the world is uninhabitable or has a
			// black hole, or it has an orbit spawn the player may not use; any exception here
			// lands in the outer catch.
			if( (props == null) || (PerWorldData.isProtected(props.getId())) || (s.stellarDistanceFrom(props) == 0) ||
					( (!props.isHabitable()) || (props.hasBlackHole()) || ( (SpawnData.hasSpawnInOrbit(props) && (!SpawnData.canSpawnInOrbit(props, player))))) ) {
				// The distance is rounded to whole SDU; "the orbit of" is added only when the
				// player's current world is dimension -2, and "in FTL" replaces the name when
				// props is null.
				CoreAPI.sendChat(player, "You have respawned at " + s.getName() + ", controlled by " +
								 (!s.hasFaction() ? "no-one" : s.getFaction().getName()) +", which is " + Math.round(s.stellarDistanceFrom(props)) +
								 " SDU from " + ( props != null ? ((player.field_70170_p.field_73011_w.getDimension() == -2) ? "the orbit of" :  "" ) + " " + props.getName() : " in FTL") + " where you died..");
				s.teleportPlayerTo(player);
				return;
			}
			
			// The calls further down use getWorldForDimension's result for this id, so the
			// dimension is registered first when no world is reported.
			if(CoreAPI.getWorldForDimension(props.getId()) == null) {
				CoreAPI.sendConsoleEntry("Registering dimension : " + props.getName() + " with forge...", ConsoleMessageType.FINE);
				DimensionManager.getInstance().registerDim(props, true);
			}

			BlockPos spawnPos = player.getBedLocation(props.getId());

			if(spawnPos != null)
				CoreAPI.sendChat(player, "Respawning at your bed on: " + props.getName());

			// The stargate option is only tried when no bed is set for this dimension.
			if(spawnPos == null && StargateMCMap.hasGate(props.getName())) {
				Random r = new Random();

				// +/- 16 to 31
				int randX = 16 + r.nextInt(16);
				int randZ = 16 + r.nextInt(16);
				// Each offset keeps its 16 to 31 magnitude and flips sign on a coin toss, so a
				// draw of 20 becomes 20 or -20.
				if(r.nextBoolean()) randX *= -1;
				if(r.nextBoolean()) randZ *= -1;

				CoreAPI.sendChat(player, "Respawning near the stargate for: " + props.getName() + " as you have no bed set");
				spawnPos = StargateMCMap.getReceivingGate(props.getName()).func_174877_v();
				BlockPos tempPos = new BlockPos(spawnPos.func_177958_n() + randX, 0, spawnPos.func_177952_p() + randZ);
				// Y comes from func_175672_r at the offset column plus one, so the player is
				// placed one block above the returned position.
				spawnPos = new BlockPos(tempPos.func_177958_n(), CoreAPI.getWorldForDimension(props.getId()).func_175672_r(tempPos).func_177956_o() + 1, tempPos.func_177952_p());
			} 

			// The last resort is the world's func_175694_M position, used when neither a bed nor a
			// stargate gave one.
			if(spawnPos == null) {
				spawnPos = CoreAPI.getWorldForDimension(props.getId()).func_175694_M();
			}

			CoreAPI.logAudit(CoreAPI.getLocationString(player) + " is respawning at " + spawnPos.func_177958_n() + ","+spawnPos.func_177956_o()+ ","+spawnPos.func_177952_p() + " on dimension : " + dimensionID, true);
			// At this point dimensionID equals props.getId(), because the null case returned
			// earlier.
			CoreAPI.teleporter(player, dimensionID, spawnPos);
			
		} catch(Exception e) {
			// Any failure while picking a respawn point sends the player to ModData's initial
			// dimension and spawn; a second failure there is only reported and printed.
			e.printStackTrace();
			CoreAPI.sendChat(event.player, "Respawning you at the default spawn, as an error was encountered handling your respawn.");
			CoreAPI.sendChat(event.player, "Please report the time this occurered on github as a bug so Staff can review the server logs");
			try {
				CoreAPI.teleporter(event.player, ModData.get().getInitialDimension(), ModData.get().getInitialSpawn());
				CoreAPI.sendConsoleEntry("Respawning player: " + event.player.func_110124_au() + " at : " + ModData.get().getInitialDimension() + ", " + ModData.get().getInitialSpawn().toString() + " due to exception!", ConsoleMessageType.FINE);
			} catch (Exception ex) {
				CoreAPI.sendChat(event.player, "An error was encountered teleporting you to the default spawn as a result of another error! Report where and when this happened to staff.");
				ex.printStackTrace();
			}
		} finally {
			
			// Runs after the early return and after exceptions too, so the duration entry is
			// always written.
			CoreAPI.sendConsoleEntry("TorsaRioMod - PlayerRespawnEvent in " + CoreAPI.getEnglishTimeFromMs((System.currentTimeMillis()-time)) + "...", ConsoleMessageType.DEBUG);
		}
		
	}
}
