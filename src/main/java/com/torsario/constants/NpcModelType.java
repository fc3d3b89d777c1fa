package com.torsario.constants;

/**
 * A model an NPC can be drawn as, by the class of the Minecraft entity it copies.
 */
public enum NpcModelType {
	SPIDER("net.minecraft.entity.monster.EntitySpider");

	private final String className;

	NpcModelType(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}
}
