// Stand-in for Forge 1.12.2's LivingSpawnEvent: a DENY result keeps the entity from spawning.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;

public class LivingSpawnEvent extends LivingEvent {
	public LivingSpawnEvent(EntityLivingBase entity) { super(entity); }
}
