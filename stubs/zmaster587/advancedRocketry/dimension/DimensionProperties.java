// Stand-in for Advanced Rocketry's DimensionProperties: a dimension's name, galaxy, star, temperature
// and atmosphere, with this stand-in's own bands for both.
package zmaster587.advancedRocketry.dimension;

import zmaster587.advancedRocketry.dimension.solar.StellarBody;

public class DimensionProperties {
	/** Temperature bands, coldest first, each from its lowest average temperature. */
	public enum Temps {
		SNOWBALL(0), FRIGID(100), COLD(175), NORMAL(250), HOT(300), TOOHOT(400);

		private final int from;

		Temps(int from) { this.from = from; }

		public static Temps getTempFromValue(int value) {
			Temps band = SNOWBALL;
			for (Temps t : values()) if (value >= t.from) band = t;
			return band;
		}

		public boolean isInRange(Temps low, Temps high) { return ordinal() >= low.ordinal() && ordinal() <= high.ordinal(); }
	}

	/** Atmosphere bands, thinnest first, each from its lowest density. */
	public enum AtmosphereTypes {
		NONE(0), VERYLOW(10), LOW(20), NORMAL(75), HIGH(125), HIGHPRESSURE(200), SUPERHIGHPRESSURE(400);

		private final int from;

		AtmosphereTypes(int from) { this.from = from; }

		public static AtmosphereTypes getAtmosphereTypeFromValue(int value) {
			AtmosphereTypes band = NONE;
			for (AtmosphereTypes t : values()) if (value >= t.from) band = t;
			return band;
		}

		public boolean denserThan(AtmosphereTypes other) { return ordinal() > other.ordinal(); }
		public boolean lessDenseThan(AtmosphereTypes other) { return ordinal() < other.ordinal(); }
	}

	private final int id;
	private final String name;
	public final String galaxy;
	public final StellarBody star;
	public boolean isStation;
	public boolean habitable = true;
	public int averageTemperature = 270;
	public int atmosphereDensity = 100;

	public DimensionProperties(int id, String name, String galaxy, StellarBody star) {
		this.id = id;
		this.name = name;
		this.galaxy = galaxy;
		this.star = star;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public boolean isStation() { return isStation; }
	public boolean isHabitable() { return habitable; }
	public boolean hasBlackHole() { return star.isBlackHole(); }
	public int getAverageTemp() { return averageTemperature; }
	public int getAtmosphereDensity() { return atmosphereDensity; }
	public StellarBody getStar() { return star; }
}
