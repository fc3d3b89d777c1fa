// Stand-in for Forge 1.12.2's LivingSpawnEvent: a DENY result keeps the entity from spawning; on
// AllowDespawn, a DENY keeps it from despawning.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;

public class LivingSpawnEvent extends LivingEvent {
	public LivingSpawnEvent(EntityLivingBase entity) { super(entity); }

	public static class AllowDespawn extends LivingSpawnEvent {
		public AllowDespawn(EntityLivingBase entity) { super(entity); }
	}
}
