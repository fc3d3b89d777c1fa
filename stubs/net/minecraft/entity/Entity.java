// Stand-in for Minecraft 1.12.2's Entity: an entity in a world at a position, which can ride, die
// and change dimension (a player's change is posted on the FML bus).
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class Entity implements ICommandSender {
	private static int nextId;

	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public boolean field_70128_L;
	protected UUID field_96093_i = UUID.randomUUID();
	private final int entityId = nextId++;
	private Entity ridingEntity;

	public Entity(World world) { field_70170_p = world; }

	public UUID func_110124_au() { return field_96093_i; }
	public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u, field_70161_v); }
	public String func_70005_c_() { return getClass().getSimpleName(); }
	public void func_70106_y() { field_70128_L = true; }
	public int func_145782_y() { return entityId; }
	public boolean func_184218_aH() { return ridingEntity != null; }

	/** startRiding */
	public boolean func_184205_a(Entity entity, boolean force) {
		// This always accepts, unlike Minecraft, which can refuse, and the ridden entity records
		// no passenger.
		ridingEntity = entity;
		return true;
	}

	public void func_184210_p() { ridingEntity = null; }

	/** setPosition */
	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/** changeDimension */
	public Entity func_184204_a(int dimension) {
		// This moves this same entity, with no teleporter or travel event, and keeps its
		// coordinates; Minecraft moves a non-player by copying it into a new entity.
		int from = field_70170_p.field_73011_w.getDimension();
		field_70170_p.func_72900_e(this);
		DimensionManager.getWorld(dimension).func_72838_d(this);
		if (this instanceof EntityPlayer) FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerChangedDimensionEvent((EntityPlayer) this, from, dimension));
		return this;
	}

	public void func_145747_a(ITextComponent component) {
	}

	public boolean func_70003_b(int permissionLevel, String command) { return false; }
}
