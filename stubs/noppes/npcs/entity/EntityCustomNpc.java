// Stand-in for CustomNPCs' EntityCustomNpc: an NPC in a world, with its race, faction, display, stats
// and model.
package noppes.npcs.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import noppes.npcs.ModelData;
import noppes.npcs.api.IPos;
import noppes.npcs.api.IWorld;
import noppes.npcs.api.entity.ICustomNpc;
import noppes.npcs.controllers.data.Faction;
import noppes.npcs.entity.data.DataDisplay;
import noppes.npcs.entity.data.DataStats;

public class EntityCustomNpc extends EntityLivingBase implements ICustomNpc {
	public String race;
	public Faction faction;
	public final DataDisplay display = new DataDisplay();
	public final DataStats stats = new DataStats();
	public final ModelData modelData = new ModelData();

	public EntityCustomNpc(World world) { super(world); }

	@Override
	public String func_70005_c_() { return display.getName(); }

	public String getRace() { return race; }
	public Faction getFaction() { return faction; }

	public IWorld getWorld() { return () -> () -> field_70170_p.field_73011_w.getDimension(); }
	public IPos getPos() { return this::func_180425_c; }
	public DataDisplay getDisplay() { return display; }
	public DataStats getStats() { return stats; }
	public EntityLivingBase getMCEntity() { return this; }
}
