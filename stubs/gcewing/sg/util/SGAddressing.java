// Stand-in for SGCraft's SGAddressing: finds the gate whose home address is the one given, in any
// loaded world.
package gcewing.sg.util;

import gcewing.sg.tileentity.SGBaseTE;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class SGAddressing {
	public static SGBaseTE findAddressedStargate(String address, World from) {
		for (World world : DimensionManager.getWorlds())
			for (TileEntity tile : world.field_147482_g)
				if (tile instanceof SGBaseTE && ((SGBaseTE) tile).homeAddress.equals(address)) return (SGBaseTE) tile;
		return null;
	}
}
