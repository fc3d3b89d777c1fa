// Stand-in for the chat service's webhooks: receives each POST of a JSON "content" on this machine,
// prints it with its path (the channel) and keeps it in received.
package example.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class ChatServiceStandIn {
	private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	/** Each post as "path content", in arrival order. */
	public final List<String> received = new CopyOnWriteArrayList<String>();
	public final HttpServer server;

	public ChatServiceStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) body.write(b);
			Matcher m = CONTENT.matcher(new String(body.toByteArray(), StandardCharsets.UTF_8));
			String content = m.find() ? m.group(1).replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\", "\\") : "";
			String post = exchange.getRequestURI().getPath() + " " + content;
			received.add(post);
			System.out.println("[chat service] " + post);
			exchange.sendResponseHeaders(m.find(0) ? 204 : 400, -1);
			exchange.close();
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ChatServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
	}
}
