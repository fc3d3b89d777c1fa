package com.torsario.constants;

import net.minecraft.util.math.BlockPos;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

/**
 * A galaxy, identified by the two-letter key that characters 7 and 8 of its worlds' dimension
 * names hold (as DialStargate reads them). A dimension with no such key is in the Milky Way.
 */
public enum Galaxy {
	MilkyWay("MW"), GalacticVoid("GV"), Othala("OT"), Ida("ID"), Alterran("AL"), Pegasus("PG"), Destiny("DE");

	private final String identifier;

	Galaxy(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public static Galaxy forDimensionId(int dimension, BlockPos pos) {
		DimensionProperties props = DimensionManager.getEffectiveDimId(dimension, pos);
		if (props != null && props.getName().length() >= 9) {
			for (Galaxy galaxy : values()) {
				if (galaxy.identifier.equals(props.getName().substring(7, 9))) return galaxy;
			}
		}
		return MilkyWay;
	}
}
