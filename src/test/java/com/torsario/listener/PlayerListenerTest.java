/*
 * Drives the player listener through a TestServer. Each test builds worlds from names, offsets and
 * properties files written under the server folder, joins players and posts Forge or FML events.
 * It then checks the player's position, the creative flag, chat lines, the audit log and the
 * values kept by PlayerData. Respawn choices depend on both the server's config strings and the
 * prevDim value stored for the player.
 */
package com.torsario.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsario.TestServer;
import com.torsario.data.PlayerData;

import gcewing.sg.tileentity.SGBaseTE;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent.Clone;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Test;

public class PlayerListenerTest {

	/**
	 * Reads the whole audit log kept under torsario in the server folder; tests match entries with
	 * contains rather than by position.
	 */
	private static String audit(TestServer t) throws Exception {
		return new String(Files.readAllBytes(new File(t.folder, "torsario/audit.log").toPath()));
	}

	private static BlockPos at(EntityPlayer player) {
		return player.func_180425_c();
	}

	@Test
	public void logInSpawnsFirstTimersWelcomesReturningOnesAndSetsTheTestServerMode() throws Exception {
		// The config strings set the first-join spawn point, mark the server as a test server and
		// name Alex as staff by his id.
		TestServer t = new TestServer("initialSpawn=10,70,-10", "testServer=true", "staff=" + TestServer.id("Alex"));
		t.dimension(0, "Planet MW Earth", 0);
		EntityPlayerMP alex = t.join("Alex", 0, false);
		assertEquals(new BlockPos(10, 70, -10), at(alex));
		assertTrue(PlayerData.hasPlayerSpawned(alex.func_110124_au()));
		assertTrue(TestServer.heard(alex, "Welcome to TorsaRio!") && TestServer.heard(alex, "Contributor Status Inactive"));
		assertTrue(TestServer.heard(alex, "Staff permissions enabled!") && alex.field_71075_bZ.field_75098_d);
		EntityPlayerMP again = t.join("Alex", 0, false);
		assertTrue(TestServer.heard(again, "Welcome back to TorsaRio!"));
		assertFalse(TestServer.heard(t.join("Bea", 0, false), "Staff permissions"));
	}

	@Test
	public void logInOnTheLiveServerEndsCreativeAndLeavesUnknownWorlds() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		DimensionManager.initDimension(-1);
		// Alex is built directly in dimension -1, which has Forge initialisation but no
		// t.dimension properties, the unknown world the test name refers to.
		EntityPlayerMP alex = new EntityPlayerMP(t.world(-1), new com.mojang.authlib.GameProfile(TestServer.id("Alex"), "Alex"));
		// Marking Alex as already spawned keeps this login from being a first join.
		PlayerData.set(alex.func_110124_au(), "hasSpawned", "true");
		alex.func_71033_a(GameType.CREATIVE);
		// Without testServer=true, the login ends creative mode and moves the player to dimension
		// 0.
		t.server.func_184103_al().initializeConnectionToPlayer(alex);
		assertFalse(alex.field_71075_bZ.field_75098_d);
		assertEquals(0, alex.field_70170_p.field_73011_w.getDimension());
		assertTrue(TestServer.heard(alex, "set to survival (On login)"));
	}

	@Test
	public void changingDimensionRecordsTheWorldLeftUnlessEitherIsUnknown() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		// Dimension 5 is a station, which the audit entry names Space rather than by its world
		// name.
		t.dimension(5, "Planet MW Abydos", 0).isStation = true;
		EntityPlayerMP alex = t.join("Alex", 0, false);
		alex.func_184204_a(5);
		assertTrue(audit(t).contains("Alex (5: 0,64,0) has transited from Planet MW Earth to Space"));
		assertEquals(Integer.valueOf(0), PlayerData.getLastDimension(alex.func_110124_au()));
		assertTrue(PlayerData.getLastDimensionTransferTime(alex.func_110124_au()) > System.currentTimeMillis() - 5000);
		// Forge's PlayerChangedDimensionEvent takes the source, then the target, so this is a move
		// from 5 to the unknown dimension 99; it is not recorded, and the last dimension stays 0
		// instead of becoming 5.
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerChangedDimensionEvent(alex, 5, 99));
		assertEquals(Integer.valueOf(0), PlayerData.getLastDimension(alex.func_110124_au()));
	}

	@Test
	public void cloneRecordsThePreviousWorldAndNamesTheNewOne() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		t.dimension(5, "Planet MW Abydos", 0);
		t.write("worlds/6.properties", "race=WRAITH", "controlled=true");
		t.dimension(6, "Planet PG Athos", 0);
		DimensionManager.initDimension(-1);
		EntityPlayerMP old = t.join("Alex", 0, false);
		old.func_70107_b(7, 64, 8);
		EntityPlayerMP now = new EntityPlayerMP(t.world(5), old.func_146103_bH());
		// The third Clone argument is Forge's wasDeath flag; this death clone should store prevDim
		// 0 and the last position 7,64,8 and write a died entry to the audit.
		MinecraftForge.EVENT_BUS.post(new Clone(now, old, true));
		assertEquals("0", PlayerData.getForStatic(old.func_110124_au(), "prevDim"));
		assertEquals(new BlockPos(7, 64, 8), PlayerData.getLastPosition(old.func_110124_au()));
		assertEquals("Now on Planet MW Abydos (Unexplored)", TestServer.last(now));
		assertTrue(audit(t).contains("Alex (0: 7,64,8) has died!"));
		EntityPlayerMP athos = new EntityPlayerMP(t.world(6), old.func_146103_bH());
		MinecraftForge.EVENT_BUS.post(new Clone(athos, old, false));
		assertEquals("Now on Planet PG Athos (Controlled by Wraith)", TestServer.last(athos));
		// A clone into dimension -1, which has no t.dimension properties, is sent back to
		// dimension 0 at the old player's position 7,64,8 with an error line.
		EntityPlayerMP nether = new EntityPlayerMP(t.world(-1), old.func_146103_bH());
		MinecraftForge.EVENT_BUS.post(new Clone(nether, old, false));
		assertEquals(0, nether.field_70170_p.field_73011_w.getDimension());
		assertEquals(new BlockPos(7, 64, 8), at(nether));
		assertEquals("Error: 0 is not part of the universe.", TestServer.last(nether));
	}

	@Test
	public void playerTickMakesCreativeWorldsCreativeAndOthersSurvivalButNotForOperators() throws Exception {
		TestServer t = new TestServer();
		t.dimension(0, "Planet MW Earth", 0);
		t.write("worlds/4.properties", "creative=true");
		t.dimension(4, "Planet MW Build", 0);
		// Olivia joins with the last argument true, the operator case in the test name; Alex does
		// not.
		EntityPlayerMP alex = t.join("Alex", 0, false), olivia = t.join("Olivia", 0, true);
		alex.func_184204_a(4);
		alex.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(new Item().setRegistryName("minecraft:dirt")));
		olivia.func_71033_a(GameType.CREATIVE);
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, alex));
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, olivia));
		// On a START tick in creative world 4, Alex gains the flag and the dirt in his main hand
		// is cleared; Olivia stays creative in survival world 0 because she is an operator.
		assertTrue(alex.field_71075_bZ.field_75098_d && alex.func_184586_b(EnumHand.MAIN_HAND).func_190926_b());
		assertTrue(olivia.field_71075_bZ.field_75098_d);
		alex.func_184204_a(0);
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, alex));
		assertFalse(alex.field_71075_bZ.field_75098_d);
		assertTrue(TestServer.heard(alex, "lost the ability to manipulate the universe"));
		// Dimension 8 gets only the properties file and Forge initialisation, not t.dimension, yet
		// the creative flag still applies there.
		t.write("worlds/8.properties", "creative=true");
		DimensionManager.initDimension(8);
		alex.func_184204_a(8);
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, alex));
		assertTrue(alex.field_71075_bZ.field_75098_d);
	}

	@Test
	public void worldTickOver10000EntitiesKillsNonPlayersOfClassesWith1000OrMore() throws Exception {
		TestServer t = new TestServer("channel.main=");
		t.dimension(0, "Planet MW Earth", 0);
		World world = t.world(0);
		EntityPlayerMP alex = t.join("Alex", 0, false);
		for (int i = 0; i < 1000; i++) world.func_72838_d(new EntityItem(world, 0, 64, 0, ItemStack.field_190927_a));
		for (int i = 0; i < 999; i++) world.func_72838_d(new EntityCustomNpc(world));
		// With Alex, the world holds 1000 + 999 + 8001 + 1 = 10001 entities, just over 10000.
		// Items (1000) and plain entities (8001) reach 1000 per class, NPCs (999) fall one short,
		// and the lone player is spared, giving 9001 dead.
		for (int i = 0; i < 8001; i++) world.func_72838_d(new Entity(world));
		String console = TestServer.console(() -> FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world)));
		assertTrue(console.contains("Removed : 1000 of problem entity type: net.minecraft.entity.item.EntityItem on : 0, to prevent tps dropping!"));
		long dead = world.field_72996_f.stream().filter(e -> e.field_70128_L).count();
		assertEquals(9001, dead);
		assertFalse(alex.field_70128_L);
		assertTrue(world.field_72996_f.stream().noneMatch(e -> e instanceof EntityCustomNpc && e.field_70128_L));
	}

	@Test
	public void respawnGoesToBedElseNearTheGateElseTheWorldSpawn() throws Exception {
		TestServer t = new TestServer("spawns=Midway:9:0,70,0");
		t.dimension(0, "Planet MW Earth", 0);
		t.dimension(9, "Station GV Midway", 50000);
		t.dimension(5, "Planet MW Abydos", 0);
		t.dimension(6, "Planet MW Chulak", 0);
		// Chulak gets a gate base at 100,64,100, from which the respawn near the gate is measured.
		t.world(6).func_175690_a(new BlockPos(100, 64, 100), new SGBaseTE("Planet MW Chulak"));
		// Dakara is registered only with Advanced Rocketry's dimension manager, not via
		// t.dimension, so respawning there first logs its registration with Forge.
		zmaster587.advancedRocketry.dimension.DimensionManager.getInstance().registerDim(new zmaster587.advancedRocketry.dimension.DimensionProperties(7, "Planet MW Dakara", "MW", new zmaster587.advancedRocketry.dimension.solar.StellarBody(0, 0, false)), false);
		EntityPlayerMP alex = t.join("Alex", 0, false);
		// A bed in dimension 5 at 3,65,3 is used when prevDim is 5.
		alex.setSpawnChunk(new BlockPos(3, 65, 3), false, 5);
		respawn(alex, "5");
		assertEquals(new BlockPos(3, 65, 3), at(alex));
		assertEquals("Respawning at your bed on: Planet MW Abydos", TestServer.last(alex));
		respawn(alex, "6");
		int dx = Math.abs(at(alex).func_177958_n() - 100), dz = Math.abs(at(alex).func_177952_p() - 100);
		// Near the gate means 16 to 31 blocks away on both x and z, at height 65.
		assertTrue(dx >= 16 && dx <= 31 && dz >= 16 && dz <= 31 && at(alex).func_177956_o() == 65);
		assertTrue(TestServer.console(() -> respawn(alex, "7")).contains("Registering dimension : Planet MW Dakara with forge..."));
		assertEquals(7, alex.field_70170_p.field_73011_w.getDimension());
		assertEquals(new BlockPos(0, 64, 0), at(alex));
	}

	@Test
	public void respawnFallsBackToTheNearestSpawnAndOnErrorToTheInitialSpawn() throws Exception {
		// Spawns are separated by semicolons, each as name:dimension:x,y,z with an optional
		// faction after a further colon; only Midway names one.
		TestServer t = new TestServer("spawns=Midway:9:0,70,0:Crew Of Midway;Abydos:5:1,66,1");
		t.dimension(0, "Planet MW Earth", 0);
		t.dimension(9, "Station GV Midway", 50000);
		t.dimension(5, "Planet MW Abydos", 0);
		t.write("worlds/8.properties", "protected=true");
		t.dimension(8, "Planet MW Tollana", 40000);
		noppes.npcs.controllers.FactionController.instance.create("Crew Of Midway", 0);
		EntityPlayerMP alex = t.join("Alex", 0, false);
		respawn(alex, null);
		assertEquals("You have respawned at Midway, controlled by Crew Of Midway, which is 0 SDU from  in FTL where you died..", TestServer.last(alex));
		assertEquals(new BlockPos(0, 70, 0), at(alex));
		respawn(alex, "8");
		// Midway is the nearer listed spawn: 50000 − 40000 = 10000 SDU, against 40000 for Abydos
		// at offset 0.
		assertEquals("You have respawned at Midway, controlled by Crew Of Midway, which is 10000 SDU from  Planet MW Tollana where you died..", TestServer.last(alex));
		respawn(alex, "5");
		assertEquals(new BlockPos(1, 66, 1), at(alex));
		TestServer shipped = new TestServer();
		shipped.dimension(0, "Planet MW Earth", 0);
		EntityPlayerMP cid = shipped.join("Cid", 0, false);
		respawn(cid, "0");
		// With no spawns setting, a spawn named Spawn with no controlling faction is used.
		assertEquals("You have respawned at Spawn, controlled by no-one, which is 0 SDU from  Planet MW Earth where you died..", TestServer.last(cid));
		// An empty spawns value is the error case: Bea goes to the initialSpawn point 4,64,4
		// instead of staying at 50,64,50.
		TestServer broken = new TestServer("spawns=", "initialSpawn=4,64,4");
		broken.dimension(0, "Planet MW Earth", 0);
		EntityPlayerMP bea = broken.join("Bea", 0, false);
		bea.func_70107_b(50, 64, 50);
		respawn(bea, null);
		assertEquals(new BlockPos(4, 64, 4), at(bea));
		assertTrue(TestServer.heard(bea, "Respawning you at the default spawn"));
	}

	/**
	 * Stores prevDim, the world the messages call where you died, only when one is given, then
	 * posts the FML respawn event; null keeps whatever value is stored.
	 */
	private static void respawn(EntityPlayerMP player, String prevDim) {
		if (prevDim != null) PlayerData.set(player.func_110124_au(), "prevDim", prevDim);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerRespawnEvent(player));
	}
}
