// Stand-in for CustomNPCs' ICustomNpc.
package noppes.npcs.api.entity;

import net.minecraft.entity.EntityLivingBase;
import noppes.npcs.api.IPos;
import noppes.npcs.api.IWorld;
import noppes.npcs.entity.data.DataDisplay;
import noppes.npcs.entity.data.DataStats;

public interface ICustomNpc {
	IWorld getWorld();

	IPos getPos();

	DataDisplay getDisplay();

	DataStats getStats();

	EntityLivingBase getMCEntity();
}
