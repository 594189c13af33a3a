/*
 * Stand-in for the app's servers (the *.example hosts in the code), which can't be had here.
 * A small HTTP server on the JDK's com.sun.net.httpserver that answers the app's JSON protocol:
 * POST <path>.aspx with the form fields action, compress and req (URL-encoded JSON); with
 * compress=true the reply body is gzipped. A refused request answers {"IsError":true,"ErrorMessage":"..."}.
 * It also takes the analytics reports (/app_logs) and the feedback text (/feedback), and serves the
 * hotel photos (/photos/...) and the update package (/download/...) from stubs/server/data.
 * The answers are computed by HotelService from the data files in stubs/server/data.
 *
 * In-process: ApiServer.start(0) (free port); standalone: mvn -q test-compile exec:java [-Dexec.args=PORT].
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {

	/** Which endpoint serves which action (the path's file name, lower case). */
	private static final Map<String, String> ENDPOINTS = new HashMap<String, String>();
	static {
		for (String action : new String[] { "GetHotelList", "GetHotelDetail", "GetHotelComments", "CheckRoomAvailable",
				"GeneratHotelOrder" }) {
			ENDPOINTS.put(action, "hotel.aspx");
		}
		ENDPOINTS.put("GetLocationListV2", "otherservice.aspx");
		ENDPOINTS.put("GetVersionInfo", "otherservice.aspx");
		ENDPOINTS.put("GetCreditCardType", "myaccount.aspx");
		ENDPOINTS.put("VerifyCreditCard", "myaccount.aspx");
		ENDPOINTS.put("GetOrderStatusByIDs", "push.aspx");
	}

	private final HttpServer http;
	private final ExecutorService executor;
	private final Path dataDir;
	private final HotelService service;
	private final Map<String, JSONObject> lastRequests = new HashMap<String, JSONObject>();
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private boolean verbose;

	private ApiServer(int port) throws IOException {
		dataDir = Paths.get("stubs", "server", "data").toAbsolutePath();
		service = new HotelService(dataDir);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
	}

	/** Starts a server on the port (0 = a free one). */
	public static ApiServer start(int port) {
		try {
			ApiServer server = new ApiServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("API stand-in could not start on port " + port, e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** The decoded req of the last request with this action ("analytics"/"feedback" for those paths), or null. */
	public synchronized JSONObject lastRequest(String action) {
		return lastRequests.get(action);
	}

	public synchronized int count(String action) {
		Integer n = counts.get(action);
		return n == null ? 0 : n;
	}

	private synchronized void record(String action, JSONObject req) {
		counts.put(action, count(action) + 1);
		if (req != null) {
			lastRequests.put(action, req);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		ApiServer server = start(port);
		server.verbose = true;
		System.out.println("API stand-in listening on " + server.url() + " (data: " + server.dataDir.toAbsolutePath() + ")");
		System.out.println("Start the app with -Dshake.server=" + server.url());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (verbose) {
				System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			}
			if (path.startsWith("/photos/") || path.startsWith("/download/")) {
				serveFile(exchange, path);
			} else if (path.equals("/app_logs")) {
				analytics(exchange);
			} else if (path.equals("/feedback")) {
				feedback(exchange);
			} else if (path.toLowerCase().endsWith(".aspx")) {
				api(exchange, path);
			} else {
				send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private void api(HttpExchange exchange, String path) throws IOException {
		Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
		form.putAll(parseForm(new String(readBody(exchange), StandardCharsets.UTF_8)));
		String action = form.get("action");
		boolean compress = "true".equalsIgnoreCase(form.get("compress"));
		JSONObject reply;
		if (action == null || action.isEmpty()) {
			reply = error("缺少请求参数action");
		} else {
			JSONObject req = null;
			try {
				String text = form.get("req");
				req = new JSONObject(text == null || text.isEmpty() ? "{}" : text);
			} catch (JSONException e) {
				req = null;
			}
			record(action, req);
			String endpoint = ENDPOINTS.get(action);
			String file = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
			if (req == null) {
				reply = error("请求数据格式错误");
			} else if (endpoint == null || !endpoint.equals(file)) {
				reply = error("接口不支持该操作：" + action);
			} else {
				try {
					reply = service.handle(action, req, baseUrl(exchange));
				} catch (HotelService.ApiError e) {
					reply = error(e.getMessage());
				} catch (JSONException e) {
					reply = error("请求参数有误：" + e.getMessage());
				}
			}
		}
		if (verbose) {
			System.out.println("  -> " + reply.toString());
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		if (compress) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(buffer)) {
				gzip.write(body);
			}
			body = buffer.toByteArray();
		}
		send(exchange, 200, "application/json; charset=utf-8", body);
	}

	/** Analytics reports: kept (decoded) under "analytics" and counted; any 200 answer counts as received. */
	private void analytics(HttpExchange exchange) throws IOException {
		byte[] raw = readBody(exchange);
		String text = new String(raw, StandardCharsets.UTF_8);
		JSONObject entry = new JSONObject();
		try {
			entry.put("body", text);
			entry.put("length", raw.length);
			String content = parseForm(text).get("content");
			if (content != null) {
				try {
					entry.put("content", new JSONObject(content));
				} catch (JSONException e) {
					entry.put("content", content);
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		record("analytics", entry);
		send(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
	}

	/** Feedback: the posted text (form field content) is kept under "feedback". */
	private void feedback(HttpExchange exchange) throws IOException {
		String body = new String(readBody(exchange), StandardCharsets.UTF_8);
		String text = parseForm(body).getOrDefault("content", "");
		JSONObject reply;
		try {
			JSONObject entry = new JSONObject();
			entry.put("body", body);
			entry.put("text", text);
			entry.put("length", body.length());
			record("feedback", entry);
			if (text.trim().isEmpty()) {
				reply = error("反馈内容不能为空");
			} else {
				reply = new JSONObject().put("IsError", false).put("Message", "感谢您的反馈");
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		Path file = dataDir.resolve(path.substring(1)).normalize();
		if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = file.getFileName().toString();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file));
	}

	/** Scheme, host and port the client used, so that photo and download URLs lead back here. */
	private String baseUrl(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return host == null || host.isEmpty() ? url() : "http://" + host;
	}

	static JSONObject error(String message) {
		try {
			return new JSONObject().put("IsError", true).put("ErrorMessage", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] readBody(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
