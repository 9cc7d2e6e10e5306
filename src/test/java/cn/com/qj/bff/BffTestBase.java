/*
 * Starts the Spring context with MockMvc, after a static block starts StandInServer on a free port
 * and writes a copy of the cache settings pointing at it. Subclasses send GET requests through
 * call, anon and text, which all bind parameters through body. seed and postStandIn talk to
 * StandInServer directly over HTTP to put data in place first.
 */
package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import standin.StandInServer;

/** the real program over MockMvc, with the stand-in server in this JVM on a free port and the settings pointed at it */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class BffTestBase {

	protected static final ObjectMapper MAPPER = new ObjectMapper();
	protected static final String BASE;
	private static final Path CACHE;

	static {
		// Port 0 lets the OS pick a free port. The socket is closed first so that StandInServer
		// can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			int port = socket.getLocalPort();
			socket.close();
			StandInServer.start(port);
			BASE = "http://127.0.0.1:" + port + "/";
			CACHE = Files.createTempFile("cache", ".properties");
			// Every occurrence of the fixed base address in stubs/cache.properties becomes BASE,
			// so the program's settings target the chosen port. The source file is read relative
			// to the working directory.
			Files.writeString(CACHE, Files.readString(Paths.get("stubs/cache.properties")).replace("http://127.0.0.1:9090/", BASE));
		} catch (Exception e) {
			// Wrapping the failure turns any setup error into a class initialization error, which
			// fails every test class that extends this one.
			throw new IllegalStateException(e);
		}
	}

	@DynamicPropertySource
	static void settings(DynamicPropertyRegistry registry) {
		// Registered for context startup: the gateway URL, the redirect target (BASE without its
		// trailing slash) and the temporary cache file path.
		registry.add("bff.gateway.url", () -> BASE + "gateway");
		registry.add("laser.web.redirect.target", () -> BASE.substring(0, BASE.length() - 1));
		registry.add("laser.cache.file", CACHE::toString);
	}

	@Autowired
	protected MockMvc mvc;

	/** a signed-in call (session token demo-token: user u1, member m1, tenant t1) */
	protected JsonNode call(String url, String... params) throws Exception {
		return perform(get(url).header("sessionToken", "demo-token"), params);
	}

	protected JsonNode anon(String url, String... params) throws Exception {
		return perform(get(url), params);
	}

	protected String text(String url, String... params) throws Exception {
		return body(get(url), params);
	}

	private JsonNode perform(MockHttpServletRequestBuilder request, String... params) throws Exception {
		String body = body(request, params);
		// An empty body maps to MissingNode instead of a parse error, so tests can assert
		// isMissingNode on lookups that find nothing.
		return body.isEmpty() ? MissingNode.getInstance() : MAPPER.readTree(body);
	}

	private String body(MockHttpServletRequestBuilder request, String... params) throws Exception {
		// params alternate name and value, so ("a","1","b","2") adds a=1 and b=2. An odd count
		// throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	/** the JSON text an os call answers inside dataObj */
	protected static JsonNode data(JsonNode reBean) throws Exception {
		// dataObj holds JSON as text, so it is parsed a second time. If the field is absent, get
		// returns null and asText throws NullPointerException.
		return MAPPER.readTree(reBean.get("dataObj").asText());
	}

	/** what another platform program would have stored in the back-end services */
	protected static JsonNode seed(String apiCode, String name, Object value) throws Exception {
		// Shapes the request like the program's own calls: the value is serialized to a JSON
		// string and nested as one named param. A map under name d becomes params {d: "{...}"}.
		String body = MAPPER.writeValueAsString(Map.of("apiCode", apiCode, "params", Map.of(name, MAPPER.writeValueAsString(value))));
		return MAPPER.readTree(postStandIn("gateway", body)).get("dataObj");
	}

	/** a POST straight to the stand-in server */
	protected static String postStandIn(String path, String body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BASE + path)).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
	}
}
