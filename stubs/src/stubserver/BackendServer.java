// The backend stand-in: a small working replacement of the app's backend (not the real one). This file is its
// HTTP plumbing: routing, form and multipart parsing, the session cookie, JSON answers and uploaded files.
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	/** One request: its form fields (query and body), uploaded files, session id and a cookie to set. */
	static class Req {
		final Map<String, String> p = new HashMap<String, String>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
		final Map<String, String> fileNames = new HashMap<String, String>();
		String sid, newSid, ip;

		String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}
	}

	private final HttpServer server;
	final Backend backend;
	private volatile int requests;

	private BackendServer(int port) throws IOException {
		backend = new Backend(System.getProperty("stub.seed", "stubs/seed.json"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		PaymentStandIn.register(server);
		server.start();
	}

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The SMS gateway stand-in: the last code sent to that phone. */
	public String getSmsCode(String phone) {
		synchronized (backend) {
			return backend.sms.get(phone);
		}
	}

	/** How many API requests arrived, so a run can tell that a screen sent none. */
	public int getRequestCount() {
		return requests;
	}

	public static void main(String[] args) {
		int port = Integer.getInteger("port", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Backend stand-in listening on http://127.0.0.1:" + start(port).getPort());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (!path.startsWith("/Mapp/") && !path.startsWith("/TV")) {
				byte[] file;
				synchronized (backend) {
					file = backend.files.get(path);
				}
				send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
						file == null ? new byte[0] : file, null);
				return;
			}
			requests++;
			Req r = new Req();
			r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
			form(ex.getRequestURI().getRawQuery(), r);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
			} else {
				form(new String(body, StandardCharsets.ISO_8859_1), r);
			}
			Matcher m = Pattern.compile("PHPSESSID=([0-9a-f]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
			r.sid = m.find() ? m.group(1) : null;
			JsonElement answer;
			synchronized (backend) {
				answer = backend.handle(path.replaceFirst("^/Mapp/", "").replaceFirst("^/", ""), r);
			}
			send(ex, answer == null ? 404 : 200, "application/json;charset=UTF-8",
					String.valueOf(answer == null ? Backend.answer(false, "接口不存在", null) : answer).getBytes(StandardCharsets.UTF_8),
					r.newSid);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body, String sid) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (sid != null) {
			ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; path=/");
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void form(String text, Req r) {
		if (text == null) {
			return;
		}
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (pair.length() > 0) {
				r.p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Parts are text fields (UTF-8) or, with a filename, uploaded files. */
	private static void multipart(byte[] b, String boundary, Req r) {
		byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int i = indexOf(b, dash, 0);
		while (i >= 0 && i + dash.length + 2 <= b.length && b[i + dash.length] != '-') {
			int start = i + dash.length + 2;
			int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = head < 0 ? -1 : indexOf(b, end, head + 4);
			if (next < 0) {
				return;
			}
			String h = new String(b, start, head - start, StandardCharsets.UTF_8);
			String name = attr(h, "name"), file = attr(h, "filename");
			byte[] data = Arrays.copyOfRange(b, head + 4, next);
			if (file == null) {
				r.p.put(name, new String(data, StandardCharsets.UTF_8));
			} else {
				r.files.put(name, data);
				r.fileNames.put(name, file);
			}
			i = next + 2;
		}
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] b, byte[] what, int from) {
		outer: for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (b[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
