/*
 * Checks what starting the mod does on each side and how commands treat each kind of sender. On a
 * server the listeners are subscribed in a fixed order and two commands are registered; on a
 * client nothing is subscribed. Non-operators, operators, command blocks and the console each get
 * a different outcome.
 */
package com.torsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;

public class TorsaRioModTest {

	/**
	 * Listeners are compared by simple class name as a list, so both order and duplicates count.
	 */
	private static List<String> names(List<Object> listeners) {
		List<String> names = new ArrayList<String>();
		for (Object l : listeners) names.add(l.getClass().getSimpleName());
		return names;
	}

	@Test
	public void serverStartSubscribesTheSevenListenersAndRegistersBothCommands() throws Exception {
		TestServer t = new TestServer();
		assertEquals("[PlayerListener, ProtectionListener, CustomNPCsListener, NpcSpawnListener, ChunkUnloadListener, ServerChatListener, ARListener]",
				names(MinecraftForge.EVENT_BUS.listeners).toString());
		// Only three of the seven listeners also go on the FML bus; the MCF-only ones appear on
		// the Forge bus alone.
		assertEquals("[PlayerListener, ProtectionListener, ServerChatListener]", names(FMLCommonHandler.instance().bus().listeners).toString());
		assertEquals(2, t.server.func_71187_D().func_71555_a().size());
		t.dimension(0, "Planet MW Earth", 0);
		// A console sender gets no chat reply, so the test reads what was printed while the
		// command ran.
		assertTrue(t.run(null, "sgdial redial Nobody").contains("SGDial failed to locate player while dialling to: redial on behalf of : Nobody"));
	}

	@Test
	public void clientStartSubscribesNothing() throws Exception {
		Loader.start(TorsaRioMod.class, Side.CLIENT, null);
		assertTrue(MinecraftForge.EVENT_BUS.listeners.isEmpty());
		assertTrue(FMLCommonHandler.instance().bus().listeners.isEmpty());
	}

	@Test
	public void commandsRunBySenderAndRefuseNonOperatorsForOperatorCommands() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		net.minecraft.entity.player.EntityPlayerMP player = t.join("Alex", 0, false), op = t.join("Olivia", 0, true);
		t.run(player, "sgdial redial Alex");
		// Permission is checked first: a non-operator is refused before any check on the kind of
		// sender.
		assertEquals("\u00a7cYou do not have permission to use this command.", TestServer.last(player));
		t.run(op, "sgdial redial Alex");
		// An operator passes the permission check and reaches the console-or-NPC-only refusal.
		assertEquals("\u00a7cThis command is only usable by Console/NPCs.", TestServer.last(op));
		net.minecraft.tileentity.CommandBlockBaseLogic block = new net.minecraft.tileentity.CommandBlockBaseLogic();
		// For lastvisit, both a command block and the console only show an
		// UnsupportedOperationException in the printed output.
		assertTrue(TestServer.console(() -> t.server.func_71187_D().func_71556_a(block, "lastvisit")).contains("UnsupportedOperationException"));
		assertTrue(t.run(null, "lastvisit").contains("UnsupportedOperationException"));
	}
}
