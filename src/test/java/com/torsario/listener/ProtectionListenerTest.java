/*
 * Exercises the protection listener on a dimension 0 that holds one protected box, rebuilt before
 * every test with Alex joined as a non-operator. Tests post Forge events for containers, pickups,
 * clicks, block placing and breaking, riding, world loads, explosions and living spawns. They
 * check whether each post was cancelled, the event results, the items and entities left, packets,
 * chat lines and the audit log.
 */
package com.torsario.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsario.TestServer;
import com.torsario.data.PerWorldData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityEquipment;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Before;
import org.junit.Test;

public class ProtectionListenerTest {
	private TestServer t;
	private World world;
	private EntityPlayerMP alex;

	@Before
	public void start() throws Exception {
		// protectedPlaces names dimension 0 with corners -5,0,-5 and 5,255,5; the three channel
		// settings are left empty.
		t = new TestServer("protectedPlaces=0:-5,0,-5:5,255,5", "channel.main=", "channel.offenses=", "channel.owner=");
		t.dimension(0, "Planet MW Earth", 0);
		world = t.world(0);
		alex = t.join("Alex", 0, false);
	}

	/**
	 * Builds a fresh Item with the given registry name, the only thing these tests use to tell
	 * banned items apart.
	 */
	private static ItemStack stack(String name) {
		return new ItemStack(new Item().setRegistryName(name));
	}

	private String audit() throws Exception {
		return new String(Files.readAllBytes(new File(t.folder, "torsario/audit.log").toPath()));
	}

	@Test
	public void openingAContainerStripsItsBannedItems() {
		Container chest = new Container();
		for (String name : Arrays.asList("minecraft:barrier", "minecraft:tnt", "minecraft:dirt", "minecraft:command_block")) chest.field_75151_b.add(new Slot(stack(name)));
		chest.field_75151_b.add(new Slot(ItemStack.field_190927_a));
		String console = TestServer.console(() -> MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(alex, chest)));
		// True marks an empty slot: the barrier and command block are stripped, TNT and dirt are
		// kept, and the last slot was empty from the start.
		assertEquals(Arrays.asList(true, false, false, true, true), Arrays.asList(chest.field_75151_b.stream().map(s -> !s.func_75216_d()).toArray()));
		assertTrue(console.contains("opened a container with banned item: minecraft:command_block"));
		assertTrue(console.contains("Alex just got caught with 2 banned item(s) in an inventory."));
		assertEquals("\u00a7c2 banned item(s) have been removed from the inventory you are interacting with. Staff have been notified.", TestServer.last(alex));
		// In creative mode, TNT also counts as banned, so slot 1 is emptied while dirt stays, and
		// the console gets no opened-a-container line.
		alex.func_71033_a(GameType.CREATIVE);
		console = TestServer.console(() -> MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(alex, chest)));
		assertFalse(chest.field_75151_b.get(1).func_75216_d());
		assertTrue(chest.field_75151_b.get(2).func_75216_d());
		assertFalse(console.contains("opened a container"));
		assertTrue(TestServer.last(alex).contains("1 banned item(s) has been removed"));
	}

	@Test
	public void pickingUpABannedItemIsCancelledAndTheItemRemoved() {
		EntityItem barrier = new EntityItem(world, 0, 64, 0, stack("minecraft:barrier")), dirt = new EntityItem(world, 0, 64, 0, stack("minecraft:dirt"));
		// A true post means the pickup was cancelled; the banned item's entity is also killed,
		// while dirt is left alone.
		assertTrue(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(alex, barrier)));
		assertTrue(barrier.field_70128_L);
		assertTrue(TestServer.last(alex).contains("The item you just attempted to pick up is banned."));
		assertFalse(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(alex, dirt)));
		assertFalse(dirt.field_70128_L);
		alex.func_71033_a(GameType.CREATIVE);
		EntityItem tnt = new EntityItem(world, 0, 64, 0, stack("minecraft:tnt"));
		// TNT is refused while Alex is in creative, and Olivia, joined as an operator, may pick up
		// even a barrier.
		assertTrue(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(alex, tnt)));
		assertTrue(TestServer.last(alex).contains("not allowed in creative mode"));
		EntityPlayerMP op = t.join("Olivia", 0, true);
		assertFalse(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(op, new EntityItem(world, 0, 64, 0, stack("minecraft:barrier")))));
	}

	@Test
	public void clickingWithAnItemAtAProtectedPlaceIsDeniedAndTheHandResent() throws Exception {
		alex.func_184611_a(EnumHand.MAIN_HAND, stack("minecraft:dirt"));
		PlayerInteractEvent.LeftClickBlock left = new PlayerInteractEvent.LeftClickBlock(alex, new BlockPos(1, 63, 1));
		assertTrue(MinecraftForge.EVENT_BUS.post(left));
		// 1,63,1 lies in the box, so the click is denied on every count: block use, item use, the
		// event result and a FAIL cancellation result.
		assertEquals(Arrays.asList(Event.Result.DENY, Event.Result.DENY, Event.Result.DENY, EnumActionResult.FAIL), Arrays.asList(left.useBlock, left.useItem, left.getResult(), left.cancellationResult));
		// The first packet recorded on Alex's connection is an equipment packet carrying his
		// current main-hand stack.
		SPacketEntityEquipment resent = (SPacketEntityEquipment) alex.field_71135_a.sent.get(0);
		assertEquals(alex.func_184586_b(EnumHand.MAIN_HAND), resent.itemStack);
		// An off-hand right click, with nothing set in that hand, is allowed and audited as
		// allowed, while the main hand holding dirt is denied.
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alex, EnumHand.OFF_HAND, new BlockPos(1, 63, 1))));
		assertTrue(audit().contains("Alex (0: 0,64,0) was allowed."));
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alex, EnumHand.MAIN_HAND, new BlockPos(1, 63, 1))));
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(t.join("Olivia", 0, true), EnumHand.MAIN_HAND, new BlockPos(1, 63, 1))));
		// From 50,64,50, a click at 50,63,50, outside the box, is not cancelled.
		alex.func_70107_b(50, 64, 50);
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(alex, new BlockPos(50, 63, 50))));
	}

	@Test
	public void ridingOnASpaceStationIsEnded() {
		// Dimension 5 is a station; riding ends only once Alex is there, not while he is in
		// dimension 0.
		t.dimension(5, "Station MW Alpha", 0).isStation = true;
		Entity horse = new Entity(world);
		alex.func_184205_a(horse, true);
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(alex));
		assertTrue(alex.func_184218_aH());
		alex.func_184204_a(5);
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(alex));
		assertFalse(alex.func_184218_aH());
		assertEquals("\u00a7cYou cannot enter vehicles here", TestServer.last(alex));
	}

	@Test
	public void loadingAWorldStopsMobsWhenProtectedAndRollsRingsOncePerDimension() throws Exception {
		t.write("worlds/3.properties", "protected=true");
		t.dimension(3, "Planet MW Hall", 0);
		// Both world flags checked are false for a world whose properties say protected=true.
		assertFalse(t.world(3).field_72985_G || t.world(3).field_72992_H);
		List<String> placed = new ArrayList<String>();
		for (int dim = 10; dim < 20; dim++) {
			int d = dim;
			// The regex captures x and z of a logged ring placement, allowing a minus sign; a load
			// that logs none adds nothing, yet every dimension must be flagged as rolled.
			Matcher m = Pattern.compile("Placed rings at (-?\\d+),64,(-?\\d+)").matcher(TestServer.console(() -> t.dimension(d, "Planet MW P" + d, 0)));
			if (m.find()) placed.add(m.group(1) + "," + m.group(2));
			assertTrue(PerWorldData.hasGeneratedRings(dim));
		}
		assertFalse(placed.isEmpty());
		// Every logged placement lies within 10000 blocks of the origin on both x and z.
		for (String xz : placed) for (String c : xz.split(",")) assertTrue(Math.abs(Integer.parseInt(c)) <= 10000);
		// A second Load for dimension 10 logs nothing containing Proceeding, so rings are rolled
		// once per dimension; dimension 0, loaded in start, is not flagged.
		assertFalse(TestServer.console(() -> MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.world.WorldEvent.Load(t.world(10)))).contains("Proceeding"));
		assertFalse(PerWorldData.hasGeneratedRings(0));
	}

	@Test
	public void explosionsSpareProtectedPlaces() {
		// An explosion starting inside the box is cancelled; one at 20,64,20 goes ahead.
		assertTrue(MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(world, new Explosion(world, alex, 1, 64, 1))));
		Explosion far = new Explosion(world, null, 20, 64, 20);
		assertFalse(MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(world, far)));
		// 5,64,5 is the box's upper corner, so the bounds are inclusive: that block is removed
		// while 6,64,6 stays, and the entity that was never moved is dropped from the hit list.
		far.func_180343_e().addAll(Arrays.asList(new BlockPos(5, 64, 5), new BlockPos(6, 64, 6)));
		Entity inside = new Entity(world), outside = new Entity(world);
		outside.func_70107_b(20, 64, 20);
		List<Entity> hit = new ArrayList<Entity>(Arrays.asList(inside, outside));
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, far, hit));
		assertEquals(Arrays.asList(new BlockPos(6, 64, 6)), far.func_180343_e());
		assertEquals(Arrays.asList(outside), hit);
	}

	@Test
	public void livingSpawnsAtProtectedPlacesAreDeniedButForNpcsAndPlayers() {
		EntityLivingBase zombie = new EntityLivingBase(world), npc = new EntityCustomNpc(world), far = new EntityLivingBase(world);
		far.func_70107_b(20, 64, 20);
		List<Event.Result> results = new ArrayList<Event.Result>();
		for (EntityLivingBase e : Arrays.asList(zombie, npc, alex, far)) {
			LivingSpawnEvent spawn = new LivingSpawnEvent(e);
			MinecraftForge.EVENT_BUS.post(spawn);
			results.add(spawn.getResult());
		}
		// Only the plain living entity inside the box is denied; the NPC, the player and the
		// entity at 20,64,20 keep DEFAULT.
		assertEquals(Arrays.asList(Event.Result.DENY, Event.Result.DEFAULT, Event.Result.DEFAULT, Event.Result.DEFAULT), results);
		// AllowDespawn, a subclass of LivingSpawnEvent, stays DEFAULT for the same entity.
		LivingSpawnEvent despawn = new LivingSpawnEvent.AllowDespawn(zombie);
		MinecraftForge.EVENT_BUS.post(despawn);
		assertEquals(Event.Result.DEFAULT, despawn.getResult());
	}

	@Test
	public void placingOrBreakingAtAProtectedPlaceIsDeniedButForOperators() throws Exception {
		BlockEvent.PlaceEvent place = new BlockEvent.PlaceEvent(world, new BlockPos(2, 64, 2), alex, EnumHand.MAIN_HAND);
		assertTrue(MinecraftForge.EVENT_BUS.post(place));
		assertEquals(Event.Result.DENY, place.getResult());
		assertEquals(1, alex.field_71135_a.sent.size());
		assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, new BlockPos(2, 64, 2), alex)));
		assertEquals("\u00a7cYou cannot break blocks here", TestServer.last(alex));
		assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, new BlockPos(9, 64, 9), alex)));
		assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, new BlockPos(2, 64, 2), t.join("Olivia", 0, true), EnumHand.MAIN_HAND)));
		String audit = audit();
		// Audit entries give the name, the dimension and the player's own position 0,64,0; the
		// block's position appears only in the BlockPos text.
		assertTrue(audit.contains("Alex (0: 0,64,0) started to BlockEvent.PlaceEvent with block at BlockPos{x=2, y=64, z=2}."));
		assertTrue(audit.contains("Alex (0: 0,64,0) was denied.") && audit.contains("Olivia (0: 0,64,0) was allowed."));
	}
}
