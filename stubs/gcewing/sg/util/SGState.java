// Stand-in for SGCraft's SGState.
package gcewing.sg.util;

public enum SGState {
	Idle, Dialling, Connected, Disconnecting
}
