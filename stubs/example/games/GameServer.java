// Stand-in for the game's server (out of reach): on 127.0.0.1, where it points coco.host.
package example.games;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	static final String CONFIG = "{\"data\":{\"app\":{\"zs_version\":\"0\"},\"builders\":{\"100\":{\"ad_id\":\"splash-1\","
			+ "\"hot_run_splash_delay_time\":\"30\"},\"400\":{\"ad_id\":\"reward-1\"},\"321\":{\"ad_id\":\"feed-1\"}}}}";
	public volatile String city = "拉萨市";
	public final Set<String> shielded = ConcurrentHashMap.newKeySet();
	public final List<String> users = new CopyOnWriteArrayList<>();

	public GameServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v1/game/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath(), answer = CONFIG;
			try {
				JSONObject request = new JSONObject(body.isEmpty() ? "{}" : body), data = new JSONObject();
				if (path.endsWith("/clientInfo")) data.put("city", city);
				if (path.endsWith("/login")) data.put("is_shielded", shielded.contains(request.optString("openid")) ? 1 : 0);
				if (path.endsWith("/user")) users.add(request.getString("uid"));
				if (!path.endsWith("/config")) answer = new JSONObject().put("data", data).toString();
			} catch (JSONException e) {
				answer = "";
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.setProperty("coco.host", "http://127.0.0.1:" + server.getAddress().getPort());
	}
}
