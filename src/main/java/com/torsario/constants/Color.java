package com.torsario.constants;

/**
 * A faction's colour; each has the common RGB value of its name.
 */
public enum Color {
	WHITE(0xFFFFFF), DARK_BROWN(0x654321), YELLOW(0xFFFF00), BLACK(0x000000), LIGHT_BLUE(0xADD8E6),
	GRAY(0x808080), PURPLE(0x800080), DARK_GREEN(0x006400);

	private final int rgb;

	Color(int rgb) {
		this.rgb = rgb;
	}

	public int getRGB() {
		return rgb;
	}
}
