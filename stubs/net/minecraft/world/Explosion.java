// Stand-in for Minecraft 1.12.2's Explosion: its centre, its exploder and the blocks it hits.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class Explosion {
	private final Entity exploder;
	private final Vec3d position;
	private final List<BlockPos> affectedBlocks = new ArrayList<BlockPos>();

	public Explosion(World world, Entity exploder, double x, double y, double z) {
		this.exploder = exploder;
		this.position = new Vec3d(x, y, z);
	}

	/**
	 * This lacks Minecraft's case of primed TNT, which gives the one who lit it.
	 */
	public EntityLivingBase func_94613_c() { return exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null; }
	public Vec3d getPosition() { return position; }
	public List<BlockPos> func_180343_e() { return affectedBlocks; }
}
