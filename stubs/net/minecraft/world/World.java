// Stand-in for Minecraft 1.12.2's World: a flat world (ground at y 63) holding entities, players and
// tile entities, with a spawn point and the allowed spawn types.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
	public final WorldProvider field_73011_w;
	public final List<Entity> field_72996_f = new ArrayList<Entity>();
	public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
	public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
	public boolean field_72985_G = true;
	public boolean field_72992_H = true;
	private BlockPos spawnPoint = new BlockPos(0, 64, 0);

	public World(int dimension) { field_73011_w = new WorldProvider(dimension); }

	/** spawnEntity */
	public boolean func_72838_d(Entity entity) {
		// This always succeeds and posts no Forge EntityJoinWorldEvent, unlike Minecraft.
		entity.field_70170_p = this;
		field_72996_f.add(entity);
		if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
		return true;
	}

	/** removeEntity */
	public void func_72900_e(Entity entity) {
		field_72996_f.remove(entity);
		field_73010_i.remove(entity);
	}

	/** setTileEntity */
	public void func_175690_a(BlockPos pos, TileEntity tile) {
		tile.func_145834_a(this);
		tile.func_174878_a(pos);
		field_147482_g.add(tile);
	}

	/**
	 * This is always y 64, one above the flat ground; Minecraft searches the column.
	 */
	public BlockPos func_175672_r(BlockPos pos) { return new BlockPos(pos.func_177958_n(), 64, pos.func_177952_p()); }

	public BlockPos func_175694_M() { return spawnPoint; }

	public void func_175652_B(BlockPos pos) { spawnPoint = pos; }

	public void func_72891_a(boolean hostile, boolean peaceful) {
		field_72985_G = hostile;
		field_72992_H = peaceful;
	}
}
