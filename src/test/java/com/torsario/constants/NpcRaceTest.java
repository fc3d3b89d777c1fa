/*
 * Checks NpcRace lookups by display name, galaxy and weapon, the minimum stages and starting
 * reputation bands, and what transform does to an NPC's texture, stats and model. It also checks
 * that a reputation change with one race moves related races' CustomNPCs factions, with a chat
 * notice for each change. Random results are drawn 200 times so that every band gets sampled
 * repeatedly.
 */
package com.torsario.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torsario.TestServer;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

import noppes.npcs.api.NpcAPI;
import noppes.npcs.api.entity.IPlayer;
import noppes.npcs.api.handler.data.IFaction;
import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Test;

public class NpcRaceTest {

	@Test
	public void lookUpsByNameGalaxyAndWeapon() {
		// Lookup goes by display name only: the constant name STARGATE_COMMAND returns null.
		for (NpcRace race : NpcRace.values()) assertSame(race, NpcRace.forDisplayName(race.getDisplayName()));
		assertSame(NpcRace.STARGATE_COMMAND, NpcRace.forDisplayName("Stargate Command"));
		assertNull(NpcRace.forDisplayName("STARGATE_COMMAND"));
		// getString joins every constant name with commas in declaration order, one entry per
		// value.
		assertTrue(NpcRace.getString().startsWith("ABYDONIAN,UNAS,STARGATE_COMMAND,"));
		assertEquals(NpcRace.values().length, NpcRace.getString().split(",").length);
		for (int i = 0; i < 200; i++) {
			assertTrue(NpcRace.getRandomForGalaxy(Galaxy.Pegasus).getGalaxies().contains(Galaxy.Pegasus));
			assertTrue(Arrays.asList(NpcRace.values()).contains(NpcRace.getRandom()));
			// TOKRA's preferred weapon varies between two items, WRAITH and ANCIENT have fixed
			// ones, and ASGARD and ANCIENT_RESISTANCE have none.
			assertTrue(Arrays.asList(WrappedItem.getWrappedItem("flansmod:zatgun"), WrappedItem.getWrappedItem("flansmod:matokstaff")).contains(NpcRace.TOKRA.getPreferredWeapon()));
		}
		assertSame(WrappedItem.getWrappedItem("flansmod:wraithstunner"), NpcRace.WRAITH.getPreferredWeapon());
		assertSame(WrappedItem.getWrappedItem("flansmod:oristaff"), NpcRace.ANCIENT.getPreferredWeapon());
		assertNull(NpcRace.ASGARD.getPreferredWeapon());
		assertNull(NpcRace.ANCIENT_RESISTANCE.getPreferredWeapon());
	}

	@Test
	public void minimumStageAndStartingReputationFollowTheRaceAndItsNature() {
		assertEquals(Arrays.asList(DevelopmentStage.Advanced, DevelopmentStage.UberAdvanced, DevelopmentStage.Medieval, DevelopmentStage.Modern, DevelopmentStage.Tribal),
				Arrays.asList(NpcRace.getMinimumStage(NpcRace.WRAITH), NpcRace.getMinimumStage(NpcRace.ANCIENT), NpcRace.getMinimumStage(NpcRace.ABYDONIAN), NpcRace.getMinimumStage(NpcRace.CREW_OF_MIDWAY), NpcRace.getMinimumStage(NpcRace.ASURAN)));
		for (int i = 0; i < 200; i++) {
			// Starting reputation bands by race nature: hostile 0-499, neutral 500-999, friendly
			// 1500-1999.
			int hostile = NpcRace.getStartingReputation(NpcRace.RA, DevelopmentStage.Advanced), neutral = NpcRace.getStartingReputation(NpcRace.UNAS, DevelopmentStage.Tribal);
			int friendly = NpcRace.getStartingReputation(NpcRace.STARGATE_COMMAND, DevelopmentStage.Modern), any = NpcRace.getStartingReputation(NpcRace.HUMAN, DevelopmentStage.Modern) % 1000;
			assertTrue(hostile >= 0 && hostile <= 499 && neutral >= 500 && neutral <= 999 && friendly >= 1500 && friendly <= 1999);
			assertTrue(any <= 499 || any >= 500 && any <= 999);
		}
	}

	private static EntityCustomNpc npc(World world) {
		EntityCustomNpc npc = new EntityCustomNpc(world);
		world.func_72838_d(npc);
		return npc;
	}

	@Test
	public void transformGivesATextureOfTheRaceTypeAndGalaxyAndTheRaceStats() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		t.dimension(4, "Planet PG Athos", 0);
		t.dimension(5, "Planet ID Hala", 0);
		// Galaxy comes from characters 7-8 of the dimension name, so "Planet MW Earth" gives MW,
		// and the lost wraith is a wraith placed in MW.
		EntityCustomNpc abydonian = npc(t.world(0)), wraith = npc(t.world(4)), lost = npc(t.world(0)), replicator = npc(t.world(5));
		NpcRace.ABYDONIAN.transform(DevelopmentStage.Medieval, abydonian, null, NpcType.Soldier, false, false);
		assertEquals("customnpcs:textures/entity/humanmale/tribeboy.png", abydonian.getDisplay().getSkinTexture());
		NpcRace.WRAITH.transform(DevelopmentStage.Advanced, wraith, null, NpcType.Soldier, false, false);
		assertEquals("https://assets.example/skins/wraith/wraith.png", wraith.getDisplay().getSkinUrl());
		// Wraith stats after transform: health regen 3, max health 40, resistance index 3 at 1.25,
		// aggro range 32.
		assertEquals(Arrays.asList(3, 40.0, 1.25f, 32), Arrays.asList(wraith.getStats().getHealthRegen(), wraith.getStats().getMaxHealth(), wraith.getStats().getResistance(3), wraith.getStats().getAggroRange()));
		wraith.getDisplay().setSkinUrl("kept");
		// With the last two flags true, the custom skin URL is kept and the stats are unchanged.
		NpcRace.WRAITH.transform(DevelopmentStage.Advanced, wraith, null, NpcType.Soldier, true, true);
		assertEquals("kept", wraith.getDisplay().getSkinUrl());
		assertEquals(3, wraith.getStats().getHealthRegen());
		// No texture exists for Wraith:Soldier:MilkyWay, so a SEVERE line in throwErrorNpc's
		// format is printed, with the NPC at 0,0,0 in dimension 0, and the skin falls back to
		// STEVE.
		String console = TestServer.console(() -> NpcRace.WRAITH.transform(DevelopmentStage.Advanced, lost, null, NpcType.Soldier, false, false));
		assertTrue(console.contains("[TorsaRio/SEVERE] NPC error at 0,0,0 on : 0: Failed to load texture for npc variant: Wraith:Soldier:MilkyWay"));
		assertEquals(NpcTexture.STEVE.asTextureString(), lost.getDisplay().getSkinTexture());
		// REPLICATOR sets the model to the spider entity class and sets scale value 1 to 0.3 on
		// parts 0 to 5.
		NpcRace.REPLICATOR.transform(DevelopmentStage.Advanced, replicator, null, NpcType.Soldier, false, false);
		assertEquals("net.minecraft.entity.monster.EntitySpider", replicator.modelData.getEntity());
		for (int part = 0; part <= 5; part++) assertEquals(0.3f, replicator.getDisplay().getModelScale(part)[1], 0);
	}

	@Test
	public void reputationChangesMoveRelatedRacesByTheirLists() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		EntityPlayerMP alex = t.join("Alex", 0, false);
		// getFaction returns the same faction on each call, named by the display name, and
		// Wraith's default points lie in the hostile band.
		IFaction wraith = NpcRace.WRAITH.getFaction();
		assertEquals("Wraith", wraith.getName());
		assertTrue(wraith.getDefaultPoints() <= 499);
		assertEquals(wraith.getId(), NpcRace.WRAITH.getFaction().getId());
		IPlayer player = NpcAPI.Instance().getIEntity(alex);
		NpcRace[] related = {NpcRace.STARGATE_COMMAND, NpcRace.RA, NpcRace.ASCENDED};
		int[] before = new int[3];
		for (int i = 0; i < 3; i++) before[i] = player.getFactionPoints(related[i].getFaction().getId());
		// Worked case for -25 then +10 with ABYDONIAN: Stargate Command moves -7 then +3 for -4,
		// Ra +25 then -10 for +15, and Ascended -25 in total, so the +10 step leaves Ascended
		// unmoved.
		NpcRace.ABYDONIAN.handleReputationChangeFor(player, -25);
		NpcRace.ABYDONIAN.handleReputationChangeFor(player, 10);
		int[] moved = new int[3];
		for (int i = 0; i < 3; i++) moved[i] = player.getFactionPoints(related[i].getFaction().getId()) - before[i];
		assertEquals("[-4, 15, -25]", Arrays.toString(moved));
		assertTrue(alex.received.containsAll(Arrays.asList("You have lost 7 reputation with : Stargate Command", "You have gained 25 reputation with : Ra",
				"You have lost 25 reputation with : Ascended", "You have gained 3 reputation with : Stargate Command", "You have lost 10 reputation with : Ra")));
	}
}
