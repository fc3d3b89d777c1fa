// Stand-in for Advanced Rocketry's StellarBody: a star at a galactic position, maybe a black hole.
package zmaster587.advancedRocketry.dimension.solar;

public class StellarBody {
	public final int posX, posZ;
	private final boolean blackHole;

	public StellarBody(int posX, int posZ, boolean blackHole) {
		this.posX = posX;
		this.posZ = posZ;
		this.blackHole = blackHole;
	}

	public boolean isBlackHole() { return blackHole; }
}
