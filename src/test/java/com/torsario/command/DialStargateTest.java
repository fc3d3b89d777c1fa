/*
 * Drives the sgdial and lastvisit commands against a test server with gated worlds in three
 * galaxies, taking each galaxy from characters 7-8 of the dimension name, so "Planet-MW-Earth" is
 * in MW. A player joins on Earth, with a dialler NPC in the same world. Each test runs commands
 * from the console, then checks the last chat line the player got, gate states and the stored
 * player data. The tests cover dialling, each failure message, the Midway quarantine,
 * intergalactic cooldowns, lastdial and redial, random dials and disconnecting.
 */
package com.torsario.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torsario.TestServer;
import com.torsario.data.PlayerData;

import gcewing.sg.tileentity.SGBaseTE;
import gcewing.sg.util.SGState;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Before;
import org.junit.Test;

import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class DialStargateTest {
	/**
	 * One day in milliseconds (86,400,000), used to age the stored cooldown timestamps.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private TestServer t;
	private EntityPlayerMP alex;
	private SGBaseTE earth, abydos;

	@Before
	public void start() throws Exception {
		// These keys come after the shipped settings, so the empty values override them.
		t = new TestServer("channel.main=", "channel.owner=");
		// The star x sets stellar distance: Abydos is 5000 from Earth in the same galaxy, while
		// Lantea (PG) and Orilla (OT) are 20000 and 30000 away in other galaxies.
		t.dimension(0, "Planet-MW-Earth", 0);
		earth = gate(0, "Planet-MW-Earth");
		t.dimension(5, "Planet-MW-Abydos", 5000);
		abydos = gate(5, "Planet-MW-Abydos");
		t.dimension(6, "Planet-PG-Lantea", 20000);
		gate(6, "Planet-PG-Lantea");
		t.dimension(7, "Planet-OT-Orilla", 30000);
		gate(7, "Planet-OT-Orilla");
		alex = t.join("Alex", 0, false);
		dialler(t.world(0));
	}

	/**
	 * Places a gate carrying the address at (0,64,5) of that dimension's world, with the chevron
	 * upgrade flag set.
	 */
	private SGBaseTE gate(int dimension, String address) {
		SGBaseTE gate = new SGBaseTE(address);
		gate.hasChevronUpgrade = true;
		t.world(dimension).func_175690_a(new BlockPos(0, 64, 5), gate);
		return gate;
	}

	/**
	 * The failure tests show that a dial with no dialler in the player's world fails, so each test
	 * that moves the player adds one there.
	 */
	private static EntityCustomNpc dialler(World world) {
		EntityCustomNpc npc = new EntityCustomNpc(world);
		npc.func_70107_b(2, 64, 2);
		npc.getDisplay().setName("Walter");
		npc.getDisplay().setTitle("Stargate Dialler");
		world.func_72838_d(npc);
		return npc;
	}

	/**
	 * Runs "sgdial <target> <player>" from the console; it returns console output, while replies
	 * to the player are read through last or heard.
	 */
	private String dial(String what, String who) {
		return t.run(null, "sgdial " + what + " " + who);
	}

	@Test
	public void lastVisitTellsHowLongAgoTheWorldTicksRecordedAVisit() {
		t.run(alex, "lastvisit");
		assertEquals("\u00a7cThis world has no recorded last visit time.", TestServer.last(alex));
		// The visit time is recorded only after func_71217_p runs on the server, and right
		// afterwards it reads 0 seconds.
		t.server.func_71217_p();
		t.run(alex, "lastvisit");
		assertEquals("This world has a recorded last visit time of 0 seconds ago.", TestServer.last(alex));
	}

	@Test
	public void dialMakesTheGateNearestThePlayerConnectAndRecordsTheDial() {
		// Lantea lies in another galaxy of the local group, so a short-range intergalactic time is
		// stored and the long-range time stays null.
		dial("Planet-PG-Lantea", "Alex");
		// The gate nearest the player connects, and the dialling player is stored in its
		// lastPlayer.
		assertEquals(SGState.Connected, earth.state);
		assertEquals(alex.func_110124_au(), earth.lastPlayer);
		assertTrue(TestServer.heard(alex, "<Walter> Okay, the gate is dialling Alex...."));
		assertEquals("Your last npc-dialled address has been updated to : Planet-PG-Lantea", TestServer.last(alex));
		assertEquals("Planet-PG-Lantea", PlayerData.getLastNpcDialAddress(alex.func_110124_au()));
		assertTrue(PlayerData.getLastNpcShortRangeIntergalacticDialTime(alex.func_110124_au()) != null);
		assertNull(PlayerData.getLastNpcLongRangeIntergalacticDialTime(alex.func_110124_au()));
		assertTrue(PlayerData.getForStatic(alex.func_110124_au(), "lastNpcDialTime") != null);
		// Earth's gate must be freed first because it is still connected from the first dial.
		earth.disconnect();
		// Dimension 8 is initialised but not registered through TestServer.dimension, and its gate
		// can still be dialled and its address recorded.
		DimensionManager.initDimension(8);
		gate(8, "Planet-XX-Limbo");
		dial("Planet-XX-Limbo", "Alex");
		assertEquals("Your last npc-dialled address has been updated to : Planet-XX-Limbo", TestServer.last(alex));
	}

	@Test
	public void eachDialFailureHasItsOwnMessage() {
		// With an empty player argument, the lack-of-arguments line is the whole output.
		assertEquals("[TorsaRio/INFO] SGDial failed to execute at all, due to lack of arguments!", dial("Planet-MW-Abydos", "").trim());
		assertTrue(dial("Planet-MW-Abydos", "Nobody").contains("SGDial failed to locate player while dialling to: Planet-MW-Abydos on behalf of : Nobody"));
		// This player is moved to Abydos, which has no dialler NPC, so the dial fails to locate a
		// dialler.
		EntityPlayerMP bea = t.join("Bea", 5, false);
		bea.func_184204_a(5);
		assertTrue(dial("Planet-MW-Earth", "Bea").contains("SGDial failed to locate dialler for dial to: Planet-MW-Earth on behalf of : Bea"));
		// An address that matches no gate gets an in-character refusal from the dialler, not an
		// error.
		dial("Planet-XX-Nowhere", "Alex");
		assertEquals("<Walter> Looks like we cant reach Planet-XX-Nowhere Alex...", TestServer.last(alex));
		// Dimension 8 has no registered properties, so its dialler is not on a planet or in orbit
		// of one.
		DimensionManager.initDimension(8);
		alex.func_184204_a(8);
		dialler(t.world(8));
		dial("Planet-MW-Earth", "Alex");
		assertTrue(TestServer.last(alex).contains("This dialler NPC is not on a planet or in orbit of one"));
		// Dimension 9 is registered but has no gate, which gives the report-to-admins error.
		t.dimension(9, "Planet-MW-Empty", 0);
		alex.func_184204_a(9);
		dialler(t.world(9));
		dial("Planet-MW-Earth", "Alex");
		assertEquals("\u00a7cThis is an error: This dialler NPC cannot find a stargate. Report this to admins!", TestServer.last(alex));
	}

	@Test
	public void midwayQuarantineAndIntergalacticCooldownsRefuseWithTheTimeLeft() {
		t.dimension(-9000, "Station-GV-Midway", 12000);
		gate(-9000, "Station-GV-Midway");
		dialler(t.world(-9000));
		alex.func_184204_a(-9000);
		// Worked case: the last transfer was 330,000 ms (5.5 minutes) ago, and the reply gives 14
		// minutes left.
		PlayerData.set(alex.func_110124_au(), "lastDimensionTransferTime", String.valueOf(System.currentTimeMillis() - 330000));
		dial("Planet-MW-Abydos", "Alex");
		assertEquals("\u00a7cYou may dial out from Midway to your destination in 14 minutes.", TestServer.last(alex));
		// Dialling Earth from Midway is not held back by the quarantine, and Earth's gate reports
		// Connected.
		dial("Planet-MW-Earth", "Alex");
		assertEquals(SGState.Connected, earth.state);
		alex.func_184204_a(0);
		long now = System.currentTimeMillis();
		// The short-range stamp is one day and one minute old and the reply says 5 days; the
		// long-range stamp is two days and one minute old and the reply says 25 days.
		PlayerData.set(alex.func_110124_au(), "lastNpcShortRangeIntergalacticDialTime", String.valueOf(now - DAY - 60000));
		PlayerData.set(alex.func_110124_au(), "lastNpcLongRangeIntergalacticDialTime", String.valueOf(now - 2 * DAY - 60000));
		earth.disconnect();
		dial("Planet-PG-Lantea", "Alex");
		assertEquals("\u00a7cYou may dial out to another local group galaxy again in 5 days.", TestServer.last(alex));
		dial("Planet-OT-Orilla", "Alex");
		assertEquals("\u00a7cYou may dial out to another distant galaxy again in 25 days.", TestServer.last(alex));
		// A dial within the same galaxy ignores both cooldowns and connects.
		dial("Planet-MW-Abydos", "Alex");
		assertEquals(SGState.Connected, abydos.state);
	}

	@Test
	public void lastDialAndRedialDialWhereThePlayerWasWithTheirOwnRefusals() {
		dial("lastdial", "Alex");
		assertEquals("\u00a7cYour player data has no last npc-dialled address set yet.", TestServer.last(alex));
		// Redial refuses while the previous dimension is null; once it is set to 0, the world the
		// player stands in, the reply ends with "this is a bug!".
		dial("redial", "Alex");
		assertEquals("\u00a7cYour player data has an invalid previous dimension set (null)", TestServer.last(alex));
		PlayerData.setLastDimension(alex.func_110124_au(), 0);
		dial("redial", "Alex");
		assertTrue(TestServer.last(alex).endsWith("this is a bug!"));
		PlayerData.setLastNpcDialAddress(alex.func_110124_au(), "Planet-MW-Abydos");
		dial("lastdial", "Alex");
		assertEquals(SGState.Connected, abydos.state);
		// The lastdial to Abydos left Earth's gate connected, so it is freed before the redial.
		earth.disconnect();
		// Redial dials the gate of the stored previous dimension: 6 is Lantea, and the recorded
		// address becomes Planet-PG-Lantea.
		PlayerData.setLastDimension(alex.func_110124_au(), 6);
		dial("redial", "Alex");
		assertEquals("Your last npc-dialled address has been updated to : Planet-PG-Lantea", TestServer.last(alex));
		// A stored address whose gate is gone gets its own refusal instead of the in-character
		// one.
		PlayerData.setLastNpcDialAddress(alex.func_110124_au(), "Planet-XX-Gone");
		dial("lastdial", "Alex");
		assertEquals("\u00a7cThe gate at Planet-XX-Gone no longer exists.", TestServer.last(alex));
	}

	@Test
	public void randomDialsAWorldOfTheSameGalaxyThatMeetsTheFlags() throws Exception {
		// Abydos gets an iris and Chulak is marked uninhabited in worlds/11.properties. The test
		// expects randominhabited to find no MW target within 100 tries, while randomuninhabited
		// connects Chulak.
		abydos.hasIrisUpgrade = true;
		t.write("worlds/11.properties", "uninhabited=true");
		t.dimension(11, "Planet-MW-Chulak", 0);
		SGBaseTE chulak = gate(11, "Planet-MW-Chulak");
		dial("randominhabited", "Alex");
		assertTrue(TestServer.last(alex).contains("a valid dimension couldnt be found.. NPCs will only try 100 times"));
		dial("randomuninhabited", "Alex");
		assertEquals(SGState.Connected, chulak.state);
	}

	@Test
	public void onlyThePlayerWhoHadTheGateDialledMayDisconnectIt() {
		// An idle gate cannot be disconnected, whoever asks.
		dial("disconnect", "Alex");
		assertEquals("\u00a7cThe stargate is not active, so you cant disconnect it!", TestServer.last(alex));
		dial("Planet-MW-Abydos", "Alex");
		EntityPlayerMP bea = t.join("Bea", 0, false);
		// A player who did not dial gets a refusal, since the gate's lastPlayer is the player who
		// dialled.
		dial("disconnect", "Bea");
		assertEquals("\u00a7cThe NPC rejected your request to disconnect the connection as you didnt ask them to dial out.", TestServer.last(bea));
		EntityPlayerMP cid = t.join("Cid", 0, false);
		// A player on Abydos, with a dialler there, gets only a reminder that the NPC disconnects
		// for whoever dialled through it.
		cid.func_184204_a(5);
		dialler(t.world(5));
		dial("disconnect", "Cid");
		assertTrue(TestServer.last(cid).contains("if you have dialled them using the npc!"));
		// Gate states are set by hand: a Disconnecting gate refuses, a Dialling gate aborts the
		// sequence, and a Connected gate is dropped, which leaves Abydos Idle.
		earth.state = SGState.Disconnecting;
		dial("disconnect", "Alex");
		assertEquals("\u00a7cYou cant ask a disconnecting stargate to be disconnected!", TestServer.last(alex));
		earth.state = SGState.Dialling;
		dial("disconnect", "Alex");
		assertEquals("<Walter> Very well, Alex... aborting dialling sequence...", TestServer.last(alex));
		dial("Planet-MW-Abydos", "Alex");
		dial("disconnect", "Alex");
		assertEquals("<Walter> Very well, Alex... I'll kill the connection.", TestServer.last(alex));
		assertEquals(SGState.Idle, abydos.state);
	}
}
