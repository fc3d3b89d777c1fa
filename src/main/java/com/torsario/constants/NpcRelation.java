package com.torsario.constants;

import com.torsario.api.CoreAPI;

/**
 * A faction's standing towards a player. Its base is CustomNPCs' usual threshold for that standing
 * (0 hostile, 500 neutral, 1500 friendly), the same at every development stage.
 */
public enum NpcRelation {
	Friendly(1500), Neutral(500), Hostile(0);

	private final int base;

	NpcRelation(int base) {
		this.base = base;
	}

	public int getBase(DevelopmentStage stage) {
		return base;
	}

	public static NpcRelation getRandom() {
		return values()[CoreAPI.getRandom().nextInt(values().length)];
	}
}
