/*
 * Cancels atmosphere tick events from Advanced Rocketry for entities whose race is unaffected by
 * the local conditions. onAtmoTick first cancels every tick in a protected dimension. Otherwise,
 * for a player or a custom NPC, it looks up the entity's race and passes the race, dimension and
 * block position to the static handleTickFor. That method reads the effective dimension's average
 * temperature and atmosphere density and reports whether the atmosphere should apply.
 */
package com.torsario.listener.listeners;

import com.torsario.constants.ListenerBus;
import com.torsario.constants.NpcRace;
import com.torsario.data.PerWorldData;
import com.torsario.data.PlayerData;
import com.torsario.listener.Listener;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import noppes.npcs.entity.EntityCustomNpc;

import zmaster587.advancedRocketry.api.RocketEvent;
import zmaster587.advancedRocketry.api.event.AtmosphereEvent;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class ARListener extends Listener {

	public ARListener() {
		super("ARListener", ListenerBus.MCF);
	}
	
	@SubscribeEvent
	public void onRocketLaunch(RocketEvent.RocketPreLaunchEvent e) {

	}
	
	@SubscribeEvent
	public void onAtmoTick(AtmosphereEvent.AtmosphereTickEvent e) {
		
		// Protected dimensions cancel the tick outright, so the race checks below never run there.
		if(PerWorldData.isProtected(e.world.field_73011_w.getDimension())) e.setCanceled(true);

		if(!e.isCanceled()) {
			if(e.getEntity() instanceof EntityPlayer) {
				// handleTickFor returns false when the atmosphere should spare the entity, so
				// negating it cancels the tick in exactly that case.
				e.setCanceled(!handleTickFor((EntityPlayer) e.getEntity()));
			}
			if(e.getEntity() instanceof EntityCustomNpc) {
				e.setCanceled(!handleTickFor((EntityCustomNpc) e.getEntity()));
			}
			
		}
	}
	
	private boolean handleTickFor(EntityCustomNpc npc) {
		// The stored race string must exactly match an NpcRace constant name, or valueOf throws
		// IllegalArgumentException; an NPC with no race is left to the atmosphere.
		if(npc.getRace() != null)
			return handleTickFor(NpcRace.valueOf(npc.getRace()), npc.field_70170_p.field_73011_w.getDimension(), npc.func_180425_c());
		return true;
	}

	// Returns false when the atmosphere at the given location should not affect the given race
	private static boolean handleTickFor(NpcRace race, int dimension, BlockPos position) {
		
		DimensionProperties props = DimensionManager.getEffectiveDimId(dimension, position);
		
		// With no effective properties for the position, the atmosphere applies normally.
		if(props == null) return true;

		DimensionProperties.Temps temp = DimensionProperties.Temps.getTempFromValue(props.getAverageTemp());
		DimensionProperties.AtmosphereTypes atmType = DimensionProperties.AtmosphereTypes.getAtmosphereTypeFromValue(props.getAtmosphereDensity());

		// Only the two replicator races and WRAITH can be exempted; every other race falls through
		// to true.
		switch(race) {
			case REPLICATOR:
			case REPLICATOR_ADVANCE_FORCE:
				if(temp.isInRange(DimensionProperties.Temps.FRIGID, DimensionProperties.Temps.HOT)) {
					return false;
				}
				break;
			case WRAITH:
				if( (temp.isInRange(DimensionProperties.Temps.COLD, DimensionProperties.Temps.HOT)) && (atmType.denserThan(DimensionProperties.AtmosphereTypes.LOW)) && (atmType.lessDenseThan(DimensionProperties.AtmosphereTypes.HIGHPRESSURE)) )
					return false;
				break;
			
		}
		return true;
	}

	private boolean handleTickFor(EntityPlayer player) {
		// An entry missing from PlayerData leaves the player subject to the atmosphere.
		if(PlayerData.getRace(player.func_110124_au()) != null)
			return handleTickFor(PlayerData.getRace(player.func_110124_au()), player.field_70170_p.field_73011_w.getDimension(), player.func_180425_c());
		return true;
	}
}
