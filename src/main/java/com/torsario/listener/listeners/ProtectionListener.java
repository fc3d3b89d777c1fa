/*
 * Enforces area protection and a banned-item list through Forge event handlers, and also makes
 * some per-world changes when a world loads. The shared test is LocationData.isPositionProtected,
 * applied to clicked blocks, placed or broken blocks, spawn positions and explosion positions. The
 * container, pickup, click, place and break handlers let players who pass CoreAPI.isOP through
 * first; the others run for everyone. Each outcome is reported through CoreAPI as a player
 * message, an audit entry, a console entry or a channel or owner message. On world load,
 * PerWorldData decides whether the world gets func_72891_a(false, false) and whether rings are
 * rolled, and that roll happens once per dimension.
 */
package com.torsario.listener.listeners;

import com.torsario.api.CoreAPI;
import com.torsario.constants.BannedItem;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.constants.ListenerBus;
import com.torsario.data.LocationData;
import com.torsario.data.PerWorldData;
import com.torsario.handlers.StructureHandler;
import com.torsario.listener.Listener;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityEquipment;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import noppes.npcs.entity.EntityCustomNpc;

import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

public class ProtectionListener extends Listener {
	
	public ProtectionListener() {
		// Registers under the name "ProtectionListener" on ListenerBus.Both through the Listener
		// base constructor.
		super("ProtectionListener", ListenerBus.Both);
	}
	
	@SubscribeEvent
	public void onPlayerContainer(final PlayerContainerEvent.Open event) {
		// Players passing CoreAPI.isOP skip the slot scan, so their containers are never emptied
		// and no message is sent.
		if(CoreAPI.isOP(event.getEntityPlayer())) return;
		boolean offended = false;
		int count = 0;
		// Each slot is tested on its own, and a match is emptied at once. A banned item that is
		// not creative-only matches for any player, while a creative-only item matches only when
		// the player's field_75098_d is set.
		for(Slot s : event.getContainer().field_75151_b) {
			if(s.func_75216_d() && ((BannedItem.isBanned(s.func_75211_c()) && !BannedItem.getBannedItem(s.func_75211_c()).isBannedInCreative()) || (BannedItem.getBannedItem(s.func_75211_c()).isBannedInCreative() && event.getEntityPlayer().field_71075_bZ.field_75098_d))) {
				// The owner message is sent only when field_75098_d is false, but the slot is
				// emptied in both cases.
				if(!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
					CoreAPI.messageDiscordOwner(CoreAPI.getLocationString(event.getEntityPlayer()) + " opened a container with banned item: " + BannedItem.getBannedItem(s.func_75211_c()).getDisplayName());
				}
				s.func_75215_d(ItemStack.field_190927_a);
				offended = true;
				count++;
			}
		}
		// All matches produce one channel message and one player message. For example, count 1
		// gives "has" and count 3 gives "have".
		if(offended) {
			CoreAPI.messageChannel(event.getEntityPlayer().func_70005_c_() + " just got caught with " + count + " banned item(s) in an inventory. The items have been destroyed.", "offenses");
			CoreAPI.sendMessage(event.getEntityPlayer(), count + " banned item(s) " + (count > 1 ? "have" : "has") + " been removed from the inventory you are interacting with. Staff have been notified.", true);
		}
	}
	
	@SubscribeEvent
	public void onPlayerPickup(final EntityItemPickupEvent event) {
		if(CoreAPI.isOP(event.getEntityPlayer())) return;
		// Uses the same ban rule as the container scan, applied to the stack of the item entity
		// being picked up.
		if((BannedItem.isBanned(event.getItem().func_92059_d()) && !BannedItem.getBannedItem(event.getItem().func_92059_d()).isBannedInCreative()) || (BannedItem.getBannedItem(event.getItem().func_92059_d()).isBannedInCreative()) && event.getEntityPlayer().field_71075_bZ.field_75098_d) {	
			if(!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
				CoreAPI.messageDiscordOwner(CoreAPI.getLocationString(event.getEntityPlayer()) + " attempted to pick up a banned item: " + event.getItem().func_92059_d().func_82833_r());
				CoreAPI.sendMessage(event.getEntityPlayer(), "The item you just attempted to pick up is banned. It has been removed from the world and staff have been notified.", true);
				CoreAPI.messageChannel(event.getEntityPlayer().func_70005_c_() + " just got caught trying to pick up a creative item while in survival. The item has been destroyed.", "offenses");
			} else {
				CoreAPI.sendMessage(event.getEntityPlayer(), "The item you just attempted to pick up is not allowed in creative mode. It has been removed from the world.", true);
			}
			// The pickup is cancelled in both branches, after the messages for that branch have
			// been sent.
			event.setCanceled(true);
			event.getItem().func_70106_y();
		}
	}
	
	@SubscribeEvent
	public void onLeftClickBlock(final PlayerInteractEvent.LeftClickBlock event) {
		// Non-op clicks outside a protected block log nothing; only op clicks and clicks on
		// protected blocks are audited.
		if(CoreAPI.isOP(event.getEntityPlayer())){
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was allowed.", false);
			return;
		}
		// Protection is tested at the clicked block.
		if (LocationData.isPositionProtected(event.getEntityPlayer().field_70170_p, event.getPos())) {
			// Only a held stack that is not empty is denied; an empty hand is logged as allowed.
			if (!event.getItemStack().func_190926_b()) {
				CoreAPI.sendMessage(event.getEntityPlayer(), "You cannot interact with blocks here", true);
				// Every denial channel the event offers is set together: cancellation, DENY for
				// both block use and item use, DENY for the overall result, and FAIL as the
				// cancellation result.
				event.setCanceled(true);
				event.setUseBlock(Event.Result.DENY);
				event.setUseItem(Event.Result.DENY);
				event.setResult(Event.Result.DENY);
				event.setCancellationResult(EnumActionResult.FAIL);
				// Resends the hand used for the click, so the client sees the server's stack after
				// the denied use.
				updateInventory(event.getEntityPlayer(), event.getHand());
				CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was denied.", false);
			} else {
				CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was allowed.", false);
			}
		}
	}
	
	@SubscribeEvent
	public void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
		if(CoreAPI.isOP(event.getEntityPlayer())){
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was allowed.", false);
			return;
		}
		// Same rules as the left-click handler: clicked block, held stack, full deny and hand
		// resync.
		if (LocationData.isPositionProtected(event.getEntityPlayer().field_70170_p, event.getPos())) {
			if (!event.getItemStack().func_190926_b()) {
				CoreAPI.sendMessage(event.getEntityPlayer(), "You cannot interact with blocks here", true);
				event.setCanceled(true);
				event.setUseBlock(Event.Result.DENY);
				event.setUseItem(Event.Result.DENY);
				event.setResult(Event.Result.DENY);
				event.setCancellationResult(EnumActionResult.FAIL);
				updateInventory(event.getEntityPlayer(), event.getHand());
				CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was denied.", false);
			} else {
				CoreAPI.logAudit(CoreAPI.getLocationString(event.getEntityPlayer()) + " was allowed.", false);
			}
		}
	}
	
	@SubscribeEvent
	public void onLivingUpdate(final LivingEvent.LivingUpdateEvent event) {
		// Runs on every living update, but only players for whom func_184218_aH holds go on to the
		// station check.
		if(event.getEntityLiving().func_184218_aH() && event.getEntityLiving() instanceof EntityPlayer) {
			DimensionProperties props = DimensionManager.getEffectiveDimId(event.getEntityLiving().field_70170_p, event.getEntityLiving().func_180425_c());
			// A null DimensionProperties at the player's position means no action; only properties
			// reporting isStation lead to func_184210_p.
			if(props != null && props.isStation()) {
				event.getEntityLiving().func_184210_p();
				CoreAPI.sendMessage((EntityPlayer)event.getEntityLiving(), "You cannot enter vehicles here", true);
				CoreAPI.logAudit(CoreAPI.getLocationString((EntityPlayer)event.getEntityLiving()) + " was denied entry to a vehicle in space.", false);
			}
		}
	}
	
	/**
	 * Called by the click handlers and the place handler. The cast requires a server-side
	 * EntityPlayerMP. MAIN_HAND maps to MAINHAND and any other hand to OFFHAND, and the packet
	 * carries the stack currently in that slot.
	 */
	public static void updateInventory(EntityPlayer player, EnumHand hand) {
		EntityEquipmentSlot handslot = hand.equals(EnumHand.MAIN_HAND) ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND;
		((EntityPlayerMP)player).field_71135_a.func_147359_a(new SPacketEntityEquipment(player.func_145782_y(), handslot, player.func_184582_a(handslot)));
	}
	
	@SubscribeEvent
	public void onWorldLoad(final WorldEvent.Load event) {
		// Dimensions -2, 0 and 2 return before both the protection step and ring generation.
		if(event.getWorld().field_73011_w.getDimension() == -2 || event.getWorld().field_73011_w.getDimension() == 0 || event.getWorld().field_73011_w.getDimension() == 2) return;
		
		
		if(PerWorldData.isProtected(event.getWorld())) {
			event.getWorld().func_72891_a(false, false);
		}
		
		CoreAPI.sendConsoleEntry("Attempting to spawn rings on : " + event.getWorld().field_73011_w.getDimension(), ConsoleMessageType.DEBUG);
		
		// The flag is keyed by dimension id, so ring generation is decided once per dimension
		// rather than once per load.
		if(!PerWorldData.hasGeneratedRings(event.getWorld().field_73011_w.getDimension())) {
			CoreAPI.sendConsoleEntry("Proceeding to spawn rings on : " + event.getWorld().field_73011_w.getDimension(), ConsoleMessageType.DEBUG);
			Random r = new Random();
			
			// nextFloat is uniform in [0, 1), so this passes about 70% of the time; a draw of 0.25
			// skips spawning.
			if(r.nextFloat() > 0.3) {
				CoreAPI.sendConsoleEntry("Spawning rings on : " + event.getWorld().field_73011_w.getDimension(), ConsoleMessageType.DEBUG);
				
				
				// The world is looked up again by dimension through CoreAPI, and the origin, 10000
				// and 100 are passed unchanged.
				StructureHandler.attemptToSpawnRingsAt(new BlockPos(0,0,0), CoreAPI.getWorldForDimension(event.getWorld().field_73011_w.getDimension()), 10000, 100);
				
			}
			// The flag is set whether or not the roll passed, so a dimension that loses the roll
			// is never tried again.
			PerWorldData.setGeneratedRings(event.getWorld().field_73011_w.getDimension());
		}
		
	}
	
	@SubscribeEvent
	public void onExplosionStart(ExplosionEvent.Start event) {
		// The trigger label is the exploder's class name, replaced below by the player's name when
		// the exploder is a player, or "unknown" when there is no exploder.
		String trigger = (event.getExplosion().func_94613_c() != null ? event.getExplosion().func_94613_c().getClass().getName() : "unknown");
		
		if(event.getExplosion().func_94613_c() != null) {
			if(event.getExplosion().func_94613_c() instanceof EntityPlayer) {
				trigger = event.getExplosion().func_94613_c().func_70005_c_();
			}
		}
		
		// The explosion position is truncated to block coordinates before it is logged and tested.
		BlockPos pos = new BlockPos(event.getExplosion().getPosition());
		
		CoreAPI.logAudit("Firing " + this.getClass().getName() + ".onExplosionStart... at " + pos.toString() + " on world: " + event.getWorld().field_73011_w.getDimension() + ", triggered by " + trigger + ".", true);
		
		// Only the centre block is tested here, and cancelling stops the whole explosion.
		// Explosions centred outside protection are still filtered block by block in
		// onExplosionDetonate.
		if(LocationData.isPositionProtected(event.getWorld(), pos)){
			CoreAPI.logAudit(this.getClass().getName() + ".onExplosionStart has been cancelled.", true);
			event.setCanceled(true);
		} else {
			CoreAPI.logAudit(this.getClass().getName() + ".onExplosionStart has not been cancelled." , true);
		}
	}
	
	@SubscribeEvent
	public void onPlayerHurt(LivingHurtEvent event) {
	}
	
	@SubscribeEvent
	public void onExplosionDetonate(ExplosionEvent.Detonate event) {
		
		// Matches are gathered first and removed after both loops, because removing from the
		// event's lists while iterating them would throw ConcurrentModificationException.
		ArrayList<BlockPos> blockPositions = new ArrayList<BlockPos>();
		ArrayList<Entity> entities = new ArrayList<Entity>();
		
		for(BlockPos pos : event.getAffectedBlocks()) {
			if(LocationData.isPositionProtected(event.getWorld(), pos)){
				blockPositions.add(pos);
			}
		}
		for(Entity entity : event.getAffectedEntities()) {
			// Entities are tested at their block position, so only entities standing in protected
			// space are spared.
			if(LocationData.isPositionProtected(event.getWorld(), entity.func_180425_c())) {
				entities.add(entity);
			}
		}
		
		event.getAffectedBlocks().removeAll(blockPositions);
		event.getAffectedEntities().removeAll(entities);
		
		BlockPos pos = new BlockPos(event.getExplosion().getPosition());
		
		CoreAPI.sendConsoleEntry(this.getClass().getName() + ".onExplosionDetonate has removed : " + blockPositions.size() + " blockPositions & " + entities.size() + " entities from an explosion at : " + pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p() + " at : " + event.getWorld().field_73011_w.getDimension() + ".", ConsoleMessageType.DEBUG);
		
		
	}
	
	@SubscribeEvent
	public void onLivingSpawn(LivingSpawnEvent event) {
		if(event instanceof LivingSpawnEvent.AllowDespawn) return; // A DENY here would stop despawning, not spawning
		if(!LocationData.isPositionProtected(event.getEntityLiving().field_70170_p, event.getEntityLiving().func_180425_c())) return; // No need to deny if we're not protected
		
		if(event.getEntityLiving() instanceof EntityCustomNpc || event.getEntityLiving() instanceof EntityPlayer) {
			return; // NPCs and players may still spawn here
		} else {
			// A DENY result is the only change made; the event itself is not cancelled.
			event.setResult(Event.Result.DENY);
		}
		
	}
	
	@SubscribeEvent
	public void onBlockPlace(BlockEvent.PlaceEvent event) {
		// The attempt is audited before the op check, so every place event is logged at least
		// twice.
		CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " started to BlockEvent.PlaceEvent with block at " + event.getPos().toString() + ".", false);
		if(CoreAPI.isOP(event.getPlayer())){
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was allowed.", false);
			return;
		}
		if(LocationData.isPositionProtected(event.getWorld(), event.getPos())){
			// With no player, the message is skipped, but cancellation, DENY and the denial audit
			// still run.
			if(event.getPlayer() != null) {
				CoreAPI.sendMessage(event.getPlayer(), "You cannot place blocks here", true);
			}
			event.setCanceled(true);
			event.setResult(Event.Result.DENY);
			// Resends the hand used for placement, so the stack the client may have shown as
			// placed is restored.
			updateInventory(event.getPlayer(), event.getHand());
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was denied.", false);
		} else {
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was allowed.", false);
		}
	}
	
	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		// Unlike placement, a denied break has no hand resync; it is only cancelled and denied.
		CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " started to BlockEvent.BreakEvent with block at " + event.getPos().toString() + ".", false);
		if(CoreAPI.isOP(event.getPlayer())) {
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was allowed.", false);
			return;
		}
		if(LocationData.isPositionProtected(event.getWorld(), event.getPos())){
			if(event.getPlayer() != null) {
				CoreAPI.sendMessage(event.getPlayer(), "You cannot break blocks here", true);
			}
			event.setCanceled(true);
			event.setResult(Event.Result.DENY);
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was denied.", false);
		} else {
			CoreAPI.logAudit(CoreAPI.getLocationString(event.getPlayer()) + " was allowed.", false);
		}
	}

}
