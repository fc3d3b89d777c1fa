// Stand-in for Advanced Rocketry's TileWarpShipMonitor: the distance between two stars.
package zmaster587.advancedRocketry.tile.station;

import zmaster587.advancedRocketry.dimension.solar.StellarBody;

public class TileWarpShipMonitor {
	public static double distanceBetweenStars(StellarBody a, StellarBody b) {
		return Math.hypot(a.posX - b.posX, a.posZ - b.posZ);
	}
}
