// Stand-in for CustomNPCs' IPos.
package noppes.npcs.api;

import net.minecraft.util.math.BlockPos;

public interface IPos {
	BlockPos getMCBlockPos();
}
