/*
 * Stand-in for the video service, which can't be reached from here: an HTTP server on this machine
 * over a folder in which a file <id>.<quality>.<ext> (mp4, 3gp or avi) is one quality of video <id>,
 * whose title is its id. GET /videos?search=QUERY, /player/metadata/video/ID and /files/NAME.
 * Start: java -cp target/classes videoservice.VideoServer FOLDER PORT (0 takes a free port).
 */
package videoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoServer {

	private static final Pattern VIDEO_FILE = Pattern.compile("(.+)\\.([^.]+)\\.(mp4|3gp|avi)");

	public static HttpServer start(final File folder, int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String query = exchange.getRequestURI().getQuery();
				String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
				String[] names = folder.list();
				Arrays.sort(names);
				Map<String, StringBuilder> qualities = new TreeMap<String, StringBuilder>();
				for (String name : names) {
					Matcher m = VIDEO_FILE.matcher(name);
					if (m.matches()) {
						StringBuilder json = qualities.get(m.group(1));
						if (json == null) {
							qualities.put(m.group(1), json = new StringBuilder());
						} else {
							json.append(',');
						}
						json.append(quote(m.group(2))).append(":[{\"type\":\"video/").append(m.group(3))
								.append("\",\"url\":").append(quote(files + name)).append("}]");
					}
				}
				byte[] body = null;
				if (path.equals("/videos") && query != null && query.startsWith("search=")) {
					String search = query.substring(7).toLowerCase(Locale.ROOT);
					StringBuilder list = new StringBuilder();
					for (String id : qualities.keySet()) {
						// Matches a case-insensitive substring of the id, a far plainer rule than
						// the real service's search.
						if (id.toLowerCase(Locale.ROOT).contains(search)) {
							list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(quote(id))
									.append(",\"title\":").append(quote(id)).append('}');
						}
					}
					// Sends only the list key, while the real video API also sends paging fields
					// such as page, limit and has_more.
					body = ("{\"list\":[" + list + "]}").getBytes("UTF-8");
				} else if (path.startsWith("/player/metadata/video/") && qualities.containsKey(path.substring(23))) {
					body = ("{\"qualities\":{" + qualities.get(path.substring(23)) + "}}").getBytes("UTF-8");
				} else if (path.startsWith("/files/") && Arrays.asList(names).contains(path.substring(7))) {
					body = Files.readAllBytes(new File(folder, path.substring(7)).toPath());
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		System.out.println("port " + start(new File(args[0]), Integer.parseInt(args[1])).getAddress().getPort());
	}
}
