// The example host, a stand-in for a Forge dedicated server: loads TorsaRioMod as Forge would, gives the
// server the world of dimension 0 with its Advanced Rocketry properties and one player on it, logs that
// player in, then runs each line of standard input as a console command and prints what the console
// and the player receive.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.torsario.TorsaRioMod;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;
import zmaster587.advancedRocketry.dimension.solar.StellarBody;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "."));
		Loader.start(TorsaRioMod.class, Side.SERVER, server);
		DimensionManager.getInstance().registerDim(new DimensionProperties(0, "Planet MW Earth", "MW", new StellarBody(0, 0, false)), true);
		EntityPlayerMP player = new EntityPlayerMP(server.worlds.get(0), new GameProfile(UUID.nameUUIDFromBytes("Steve".getBytes()), "Steve")) {
			@Override
			public void func_145747_a(ITextComponent component) {
				super.func_145747_a(component);
				System.out.println("[to Steve] " + component.func_150260_c());
			}
		};
		server.func_184103_al().initializeConnectionToPlayer(player);
		System.out.println("Server started: type a console command, e.g. sgdial redial Nobody");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) server.func_71187_D().func_71556_a(server, line);
		}
	}
}
