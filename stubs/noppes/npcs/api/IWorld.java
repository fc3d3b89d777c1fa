// Stand-in for CustomNPCs' IWorld.
package noppes.npcs.api;

public interface IWorld {
	IDimension getDimension();
}
