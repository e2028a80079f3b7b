/*
 * Stand-in for the game operator's account/order server, which can't be had here: a small HTTP
 * server on 127.0.0.1 that reads the posted form field "jsonData" and answers
 * {"status": ..., "data": {...}} computed from it, in the shape the library's parsers read.
 * - ".../pay/createOrder": the posted order fields back, with a fresh order_id.
 * - ".../query/queryConfig": "sdk_config" and "ext_features" from the switches below.
 * - any other path is the login check: supersdk_uid and sdk_uid made from the access token, the
 *   tokens and app_id, sdk_id, channel_id as posted; an empty access token is refused.
 */
package com.fenmetix.server;

import com.fenmetix.libsupersdk.model.AResData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {

	private static final List<String> SDK_CONFIG_KEYS = Arrays.asList("login_check", "sdk_login");

	/** The switches the config query answers with; sdk_config's first, then ext_features'. */
	public final Map<String, Boolean> switches = new LinkedHashMap<String, Boolean>();

	private final HttpServer server;
	private final Map<String, JSONObject> lastRequests = new ConcurrentHashMap<String, JSONObject>();
	private volatile String nextAnswer = null;

	/**
	 * Starts at once on 127.0.0.1; port 0 takes a free one.
	 */
	public AccountServer(int port) throws IOException {
		for (String key : new String[] {"login_check", "sdk_login", "account_login", "data_analysis",
				"floating_view", "google_pay", "activation"}) {
			switches.put(key, true);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(exchange).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/** http://127.0.0.1:port, to which the library's paths are added. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** For tests: the jsonData last posted to this path, or null. */
	public JSONObject lastRequest(String path) {
		return lastRequests.get(path);
	}

	/** For tests: the next request is answered with this body instead. */
	public void setNextAnswer(String body) {
		nextAnswer = body;
	}

	private String answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			JSONObject request = new JSONObject(formField(exchange.getRequestBody(), "jsonData"));
			lastRequests.put(path, request);
			String body = nextAnswer;
			nextAnswer = null;
			if (body != null) {
				return body;
			}
			JSONObject data = new JSONObject();
			String status = AResData.STATUS_OK;
			if (path.endsWith("/pay/createOrder")) {
				Iterator<String> keys = request.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (!key.equals("sign") && !key.equals("time")) {
						data.put(key, request.get(key));
					}
				}
				data.put("order_id", UUID.randomUUID().toString().replace("-", ""));
			} else if (path.endsWith("/query/queryConfig")) {
				JSONObject sdkConfig = new JSONObject();
				JSONObject extFeatures = new JSONObject();
				for (Map.Entry<String, Boolean> entry : switches.entrySet()) {
					(SDK_CONFIG_KEYS.contains(entry.getKey()) ? sdkConfig : extFeatures)
							.put(entry.getKey(), entry.getValue().booleanValue());
				}
				data.put("sdk_config", sdkConfig);
				data.put("ext_features", extFeatures);
			} else {
				String token = request.optString("access_token");
				if (token.isEmpty()) {
					status = AResData.STATUS_FAIL;
				} else {
					String id = Integer.toHexString(token.hashCode());
					data.put("supersdk_uid", "ssdk" + id);
					data.put("sdk_uid", id);
					data.put("access_token", token);
					data.put("refresh_token", request.optString("refresh_token"));
					for (String key : new String[] {"app_id", "sdk_id", "channel_id"}) {
						data.put(key, request.opt(key));
					}
				}
			}
			return new JSONObject().put("status", status).put("data", data).toString();
		} catch (JSONException e) {
			return "{\"status\":\"" + AResData.STATUS_FAIL + "\",\"data\":{}}";
		}
	}

	private static String formField(InputStream in, String name) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		for (String pair : body.toString("UTF-8").split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2 && URLDecoder.decode(nameValue[0], "UTF-8").equals(name)) {
				return URLDecoder.decode(nameValue[1], "UTF-8");
			}
		}
		return "";
	}

}
