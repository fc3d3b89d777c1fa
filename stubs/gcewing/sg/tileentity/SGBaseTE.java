// Stand-in for SGCraft's SGBaseTE: a gate that connects straight to the gate its address names (no
// dialling delay), or says why it can't, and disconnects both ends.
package gcewing.sg.tileentity;

import java.util.UUID;

import gcewing.sg.util.SGAddressing;
import gcewing.sg.util.SGState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class SGBaseTE extends TileEntity {
	public final String homeAddress;
	public SGState state = SGState.Idle;
	public boolean isInitiator;
	public UUID lastPlayer;
	public boolean hasIrisUpgrade;
	public boolean hasChevronUpgrade;
	private SGBaseTE connectedGate;

	public SGBaseTE(String homeAddress) { this.homeAddress = homeAddress; }

	public World getSoundWorld() { return field_145850_b; }

	public String connect(String address, EntityPlayer player, boolean fromNpc, boolean instant) {
		SGBaseTE target = SGAddressing.findAddressedStargate(address, getSoundWorld());
		if (state != SGState.Idle) return "Stargate is busy";
		if (target == null) return "No stargate at address " + address;
		if (target == this) return "Stargate cannot connect to itself";
		if (target.state != SGState.Idle) return "Stargate at address " + address + " is busy";
		state = target.state = SGState.Connected;
		isInitiator = true;
		target.isInitiator = false;
		lastPlayer = player.func_110124_au();
		connectedGate = target;
		target.connectedGate = this;
		return null;
	}

	public void disconnect() {
		if (connectedGate != null) {
			connectedGate.state = SGState.Idle;
			connectedGate.connectedGate = null;
		}
		state = SGState.Idle;
		connectedGate = null;
	}
}
