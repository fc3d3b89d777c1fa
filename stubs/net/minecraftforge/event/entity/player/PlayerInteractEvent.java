// Stand-in for Forge 1.12.2's PlayerInteractEvent: the held stack, the hand and the deny flags.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends PlayerEvent {
	private final EnumHand hand;
	private final BlockPos pos;
	/**
	 * Here every interact event carries these two results as public fields. In Forge, only
	 * LeftClickBlock and RightClickBlock have them, behind setters.
	 */
	public Event.Result useBlock = Event.Result.DEFAULT;
	public Event.Result useItem = Event.Result.DEFAULT;
	public EnumActionResult cancellationResult = EnumActionResult.PASS;

	public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public EnumHand getHand() { return hand; }
	public BlockPos getPos() { return pos; }
	public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }
	public void setUseBlock(Event.Result result) { useBlock = result; }
	public void setUseItem(Event.Result result) { useItem = result; }
	public void setCancellationResult(EnumActionResult result) { cancellationResult = result; }

	public static class LeftClickBlock extends PlayerInteractEvent {
		public LeftClickBlock(EntityPlayer player, BlockPos pos) { super(player, EnumHand.MAIN_HAND, pos); }
	}

	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos) { super(player, hand, pos); }
	}
}
