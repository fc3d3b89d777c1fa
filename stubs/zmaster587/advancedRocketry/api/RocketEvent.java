// Stand-in for Advanced Rocketry's RocketEvent.
package zmaster587.advancedRocketry.api;

import net.minecraft.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

public class RocketEvent extends EntityEvent {
	public RocketEvent(Entity rocket) { super(rocket); }

	public static class RocketPreLaunchEvent extends RocketEvent {
		public RocketPreLaunchEvent(Entity rocket) { super(rocket); }
	}
}
