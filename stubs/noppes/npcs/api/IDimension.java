// Stand-in for CustomNPCs' IDimension.
package noppes.npcs.api;

public interface IDimension {
	int getId();
}
