// Stand-in for Forge 1.12.2's BlockEvent.
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
	private final World world;
	private final BlockPos pos;
	private final EntityPlayer player;

	/**
	 * This constructor is private, so only BreakEvent and PlaceEvent can be built. Forge's
	 * BlockEvent constructor is public.
	 */
	private BlockEvent(World world, BlockPos pos, EntityPlayer player) {
		this.world = world;
		this.pos = pos;
		this.player = player;
	}

	public World getWorld() { return world; }
	public BlockPos getPos() { return pos; }
	public EntityPlayer getPlayer() { return player; }

	public static class BreakEvent extends BlockEvent {
		public BreakEvent(World world, BlockPos pos, EntityPlayer player) { super(world, pos, player); }
	}

	public static class PlaceEvent extends BlockEvent {
		private final EnumHand hand;

		public PlaceEvent(World world, BlockPos pos, EntityPlayer player, EnumHand hand) {
			super(world, pos, player);
			this.hand = hand;
		}

		public EnumHand getHand() { return hand; }
	}
}
