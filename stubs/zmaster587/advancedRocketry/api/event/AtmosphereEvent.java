// Stand-in for Advanced Rocketry's AtmosphereEvent: a cancelled tick leaves the entity unharmed.
package zmaster587.advancedRocketry.api.event;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityEvent;

public class AtmosphereEvent extends EntityEvent {
	public final World world;

	public AtmosphereEvent(Entity entity) {
		super(entity);
		world = entity.field_70170_p;
	}

	public static class AtmosphereTickEvent extends AtmosphereEvent {
		public AtmosphereTickEvent(Entity entity) { super(entity); }
	}
}
