/*
 * Checks the chat listener against a local chat service that records each message with the channel
 * path it was sent to; the main, offenses and owner channels point at three paths of that service.
 * Tests cover status logging and queued offline messages on server ticks, chat relay, notices,
 * visitor records in world properties files and the purge warning.
 */
package com.torsario.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsario.TestServer;
import com.torsario.api.CoreAPI;
import com.torsario.listener.listeners.ServerChatListener;

import example.chat.ChatServiceStandIn;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Properties;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServerChatListenerTest {
	/**
	 * One day in milliseconds, 86,400,000, used to date lastVisit values.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private ChatServiceStandIn chat;
	private TestServer t;

	@Before
	public void start() throws Exception {
		chat = new ChatServiceStandIn(0);
		String at = "http://localhost:" + chat.server.getAddress().getPort();
		// Each channel URL ends in its own path, which is how the recorded messages are told
		// apart.
		t = new TestServer("channel.main=" + at + "/main", "channel.offenses=" + at + "/offenses", "channel.owner=" + at + "/owner");
		t.dimension(0, "Planet MW Earth", 0);
	}

	@After
	public void stop() {
		chat.server.stop(0);
	}

	@Test
	public void serverTickLogsRunningOnceIn30SecondsAndTicksTheRegistry() throws Exception {
		java.lang.reflect.Field lastStatus = ServerChatListener.class.getDeclaredField("lastStatusUpdate");
		lastStatus.setAccessible(true);
		// lastStatusUpdate is static and shared across tests, so it is reset to null through
		// reflection; otherwise an earlier status line could suppress the first one here.
		lastStatus.set(null, null);
		CoreAPI.messagePlayerOffline(TestServer.id("Alex"), "kept for you");
		EntityPlayerMP alex = t.join("Alex", 0, false);
		// The offline message is not shown at join but arrives exactly once over the two ticks
		// that follow.
		assertFalse(TestServer.heard(alex, "kept for you"));
		String first = TestServer.console(t.server::func_71217_p);
		String second = TestServer.console(t.server::func_71217_p);
		assertTrue(first.contains("Status: Running"));
		assertFalse(second.contains("Status: Running"));
		assertEquals(1, alex.received.stream().filter("kept for you"::equals).count());
	}

	@Test
	public void chatReachesTheOtherPlayersAndTheMainChannelInsteadOfTheBroadcast() {
		EntityPlayerMP alex = t.join("Alex", 0, false), bea = t.join("Bea", 0, false);
		alex.field_71135_a.processChatMessage("hello");
		assertEquals(Arrays.asList("<Alex> hello"), bea.received.subList(bea.received.size() - 1, bea.received.size()));
		assertEquals(1, bea.received.stream().filter(s -> s.contains("hello")).count());
		assertEquals(Arrays.asList("/main Alex: hello"), chat.received);
	}

	@Test
	public void noticesReachTheirChannels() {
		EntityPlayerMP alex = t.join("Alex", 0, false);
		EntityItem item = new EntityItem(t.world(0), 0, 64, 0, new ItemStack(new Item().setRegistryName("minecraft:barrier")));
		MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(alex, item));
		assertTrue(chat.received.get(0).startsWith("/owner Alex (0: 0,64,0) attempted to pick up a banned item: minecraft:barrier"));
		assertEquals("/offenses Alex just got caught trying to pick up a creative item while in survival. The item has been destroyed.", chat.received.get(1));
		chat.server.stop(0);
		// With the service stopped, the message is not delivered and the failure is logged to the
		// console.
		assertTrue(TestServer.console(() -> CoreAPI.messageMainChannel("lost")).contains("Could not reach the channel main"));
	}

	/**
	 * Returns empty Properties when the world has no file, so missing keys read as absent.
	 */
	private Properties saved(int dimension) throws Exception {
		Properties saved = new Properties();
		File file = new File(t.folder, "torsario/worlds/" + dimension + ".properties");
		if (file.exists()) saved.load(new FileReader(file));
		return saved;
	}

	@Test
	public void worldTicksRecordVisitorsAndLastVisitOnDiskEvery6000EndTicks() throws Exception {
		for (int id = 1; id < 12; id++) t.dimension(id, "Planet MW World " + id, 0);
		EntityPlayerMP alex = t.join("Alex", 0, false), cid = t.join("Cid", 0, false), dan = t.join("Dan", 0, false);
		cid.func_184204_a(3);
		dan.func_184204_a(7);
		t.server.func_71217_p();
		assertEquals(alex.func_110124_au().toString(), saved(0).getProperty("visitors"));
		assertEquals(cid.func_110124_au().toString(), saved(3).getProperty("visitors"));
		assertEquals(dan.func_110124_au().toString(), saved(7).getProperty("visitors"));
		assertTrue(saved(0).getProperty("lastVisit") != null && saved(3).getProperty("lastVisit") != null);
		long first = Long.parseLong(saved(7).getProperty("lastVisit"));
		EntityPlayerMP bea = t.join("Bea", 0, false);
		bea.func_184204_a(7);
		// The first tick wrote visitors, and the next write comes 6000 ticks later; 5999 ticks
		// leave Dan alone, and one more appends Bea after him, comma separated.
		for (int i = 0; i < 5999; i++) t.server.func_71217_p();
		assertEquals(dan.func_110124_au().toString(), saved(7).getProperty("visitors"));
		t.server.func_71217_p();
		assertEquals(dan.func_110124_au() + "," + bea.func_110124_au(), saved(7).getProperty("visitors"));
		assertTrue(Long.parseLong(saved(7).getProperty("lastVisit")) >= first);
		// Dimension 5 had no visitor, so its file gets neither key.
		assertFalse(saved(5).containsKey("visitors") || saved(5).containsKey("lastVisit"));
	}

	@Test
	public void purgeWarnsEachVisitorOnceAMinuteAboutWorldsWithin90Days() throws Exception {
		EntityPlayerMP alex = t.join("Alex", 0, false);
		String visitors = "visitors=" + alex.func_110124_au() + "," + TestServer.id("Away");
		long now = System.currentTimeMillis();
		// Alex and an absent player are listed as visitors of four worlds last visited 200 days,
		// 150 days less one minute, 80 days and 400 days ago; the last is protected.
		t.write("worlds/5.properties", visitors, "lastVisit=" + (now - 200 * DAY));
		t.write("worlds/6.properties", visitors, "lastVisit=" + (now - 150 * DAY + 60000));
		t.write("worlds/7.properties", visitors, "lastVisit=" + (now - 80 * DAY));
		t.write("worlds/8.properties", visitors, "lastVisit=" + (now - 400 * DAY), "protected=true");
		t.dimension(5, "Planet MW Abydos", 0);
		t.dimension(6, "Planet MW Chulak", 0);
		t.dimension(7, "Planet MW Dakara", 0);
		t.dimension(8, "Planet MW Tollana", 0);
		String console = TestServer.console(ServerChatListener::actionPurge);
		String told = TestServer.last(alex);
		assertTrue(told.contains("**Planet MW Abydos : Now**"));
		assertTrue(told.contains("**Planet MW Chulak : 30 days**"));
		assertFalse(told.contains("Dakara") || told.contains("Tollana"));
		// Abydos (200 days) is purged and reported as Now, and Chulak as 30 days; Dakara (80 days)
		// is not mentioned, and protected Tollana (400 days) is neither mentioned nor purged.
		assertTrue(console.contains("Purging world : 5") && !console.contains("Purging world : 8"));
		int heard = alex.received.size();
		// A second purge straight away logs nothing and sends no message, since the warning is
		// limited to once a minute.
		assertEquals("", TestServer.console(ServerChatListener::actionPurge));
		assertEquals(heard, alex.received.size());
		EntityPlayerMP back = t.join("Away", 0, false);
		t.server.func_71217_p();
		// The absent player gets the same warning after joining and one server tick.
		assertEquals(told, TestServer.last(back));
	}
}
