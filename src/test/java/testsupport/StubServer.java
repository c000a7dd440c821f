package testsupport;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the game's servers on 127.0.0.1. The JVM's proxy settings point the app's
 * host-named requests at it; it answers each path with the body a test set, and keeps what came.
 * Closed, it gives the proxy settings back (the build's point at a closed port of this machine).
 */
public class StubServer implements AutoCloseable {
	/** Each request as "METHOD path?query body". */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/**
	 * Keyed by path alone; the query is ignored.
	 */
	private final Map<String, String> answers = new ConcurrentHashMap<>();
	private final HttpServer server;
	/**
	 * Read before the constructor overwrites them, so close can put back what was there.
	 */
	private final String proxyHost = System.getProperty("http.proxyHost");
	private final String proxyPort = System.getProperty("http.proxyPort");

	public StubServer() throws Exception {
		// Port 0 takes any free port. Backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The root context catches every path.
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is read in full before answering, so it can be recorded.
			in.transferTo(body);
			String path = exchange.getRequestURI().getPath();
			// The full URI keeps the query, so requestsTo can match on parameters.
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ body.toString(StandardCharsets.UTF_8));
			String answer = answers.get(path);
			byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
			// An unknown path gives 404. Length -1 sends no body; 0 would mean chunked.
			exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			// Closing the response body ends the exchange.
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		// Set only after start, so the proxy never points at a port that isn't listening yet.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Answers requests to this path (e.g. "/ab_api/login.php") with the body. */
	public StubServer answer(String path, String body) {
		answers.put(path, body);
		return this;
	}

	/** The requests whose path contains the part. */
	public List<String> requestsTo(String part) {
		// A snapshot: requests that arrive later are not added to it.
		List<String> found = new CopyOnWriteArrayList<>();
		for (String r : requests) {
			if (r.contains(part)) found.add(r);
		}
		return found;
	}

	@Override
	public void close() {
		restore("http.proxyHost", proxyHost);
		restore("http.proxyPort", proxyPort);
		server.stop(0);
	}

	private static void restore(String key, String value) {
		// A null value means the property was unset; System.setProperty throws on null, so it is
		// cleared instead.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}
}
