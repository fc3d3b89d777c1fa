/*
 * Checks which entities an Advanced Rocketry atmosphere tick leaves unharmed, by posting
 * AtmosphereTickEvent for NPCs and players placed in worlds that differ by protection, average
 * temperature and atmosphere density. Each result is appended in posting order to one list, so the
 * single final assertion depends on that order.
 */
package com.torsario.listener;

import static org.junit.Assert.assertEquals;

import com.torsario.TestServer;
import com.torsario.data.PlayerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Test;

import zmaster587.advancedRocketry.api.event.AtmosphereEvent.AtmosphereTickEvent;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class ARListenerTest {

	/**
	 * Forge's post returns true when a listener cancelled the event, so true here means the
	 * atmosphere is not applied to the entity.
	 */
	private static boolean spared(Entity entity) {
		return MinecraftForge.EVENT_BUS.post(new AtmosphereTickEvent(entity));
	}

	private static EntityCustomNpc npc(TestServer t, int dimension, String race) {
		EntityCustomNpc npc = new EntityCustomNpc(t.world(dimension));
		npc.race = race;
		return npc;
	}

	@Test
	public void atmosphereSparesProtectedWorldsAndExemptRacesWithinTheirBands() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		t.write("worlds/1.properties", "protected=true");
		t.dimension(1, "Planet MW Hall", 0);
		DimensionProperties cold = t.dimension(2, "Planet ID Hala", 0), frozen = t.dimension(3, "Planet ID Orin", 0);
		DimensionProperties thin = t.dimension(4, "Planet PG Taranis", 0), dense = t.dimension(5, "Planet PG Sateda", 0);
		cold.averageTemperature = 200;
		frozen.averageTemperature = 50;
		thin.atmosphereDensity = 10;
		dense.atmosphereDensity = 250;
		// Dimension 6 gets Forge initialisation but no t.dimension properties, and a wraith there
		// is not spared.
		DimensionManager.initDimension(6);
		EntityPlayerMP alex = t.join("Alex", 0, false), bea = t.join("Bea", 0, false);
		PlayerData.set(alex.func_110124_au(), "race", "REPLICATOR");
		List<Boolean> spared = new ArrayList<Boolean>();
		spared.add(spared(npc(t, 1, null)));
		for (int dimension : new int[] {2, 3}) {
			alex.func_184204_a(dimension);
			bea.func_184204_a(dimension);
			spared.addAll(Arrays.asList(spared(alex), spared(bea)));
		}
		for (int dimension : new int[] {0, 4, 5, 6}) spared.add(spared(npc(t, dimension, "WRAITH")));
		spared.addAll(Arrays.asList(spared(npc(t, 0, null)), spared(npc(t, 0, "ORI"))));
		// In order: the null-race NPC in protected world 1 is spared; in dimension 2 (200)
		// REPLICATOR Alex is spared and Bea is not, and in dimension 3 (50) neither is; a wraith
		// is spared only in dimension 4 (density 10), not in 0, 5 (250) or 6; null and ORI NPCs in
		// dimension 0 are not spared.
		assertEquals(Arrays.asList(true, true, false, false, false, true, false, false, false, false, false), spared);
	}
}
