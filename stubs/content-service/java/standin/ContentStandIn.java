/*
 * Stand-in for the organisation's content and member service, which can't be had here. It answers
 * the JSON API that the app reads, from the documents in its data folder, and keeps the users and
 * contact messages that are posted to it. The hosts file beside this folder points the service's
 * host names at 127.0.0.1, where this listens on port 80 (http) and 443 (https, standin.p12).
 *
 *   GET  /api/views/{name}          data/views/{name}.json
 *   GET  /api/content?type={type}   data/content/{type}.json
 *   GET  /api/node/{id}             data/nodes/{id}.json, or the node that holds the image {id} names
 *   GET  /sites/default/files/{f}   data/files/{f};  GET /vi/{id}/0.jpg  data/files/thumbnail.png
 *   POST /api/user/register, /api/user/login, /api/user/password_reset, /rest/data
 *
 * The data folders are read on every request from the system property standin.data (folders
 * joined by the path separator, the first that holds a document wins), so tests may lay their
 * own documents over the stored ones. Users start from data/users.json.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentStandIn {

	public static final String HOME = "stubs/content-service";
	static final ObjectMapper JSON = new ObjectMapper();

	final ArrayNode users;
	final List<JsonNode> messages = new ArrayList<JsonNode>();

	ContentStandIn() throws IOException {
		users = (ArrayNode) JSON.readTree(find("users.json"));
	}

	/**
	 * Starts the stand-in once per JVM; the flag lives in the system properties, which every
	 * class loader of the JVM shares.
	 */
	public static synchronized void start() throws Exception {
		if (System.getProperty("standin.data") == null) {
			System.setProperty("standin.data", HOME + "/data");
		}
		if (System.getProperties().put("standin.running", "true") != null) {
			return;
		}
		ContentStandIn standIn = new ContentStandIn();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", standIn::handle);
		http.start();

		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(HOME + "/standin.p12"), "standin".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", standIn::handle);
		https.start();
	}

	static File find(String name) {
		for (String folder : System.getProperty("standin.data").split(File.pathSeparator)) {
			File file = new File(folder, name);
			if (file.isFile()) {
				return file;
			}
		}
		return null;
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				JsonNode posted = JSON.readTree(exchange.getRequestBody());
				synchronized (this) {
					answer(exchange, post(path, posted));
				}
			} else if (path.startsWith("/api/views/")) {
				send(exchange, find("views/" + path.substring(11) + ".json"));
			} else if (path.equals("/api/content") && query != null && query.startsWith("type=")) {
				send(exchange, find("content/" + query.substring(5) + ".json"));
			} else if (path.startsWith("/api/node/")) {
				send(exchange, node(path.substring(10)));
			} else if (path.startsWith("/sites/default/files/")) {
				send(exchange, find("files/" + path.substring(21)));
			} else if (path.startsWith("/vi/")) {
				// Any id gets the same thumbnail, sent as image/png although the path asks for a
				// .jpg, so a picture never matches the id that was asked for.
				send(exchange, find("files/thumbnail.png"));
			} else {
				send(exchange, null);
			}
		} catch (Exception e) {
			byte[] body = String.valueOf(e).getBytes("UTF-8");
			exchange.sendResponseHeaders(500, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/**
	 * A node by its number, or else the node whose image file the id ends with, as the product
	 * details screen asks for a node by its image address.
	 */
	static File node(String id) throws IOException {
		File byNumber = find("nodes/" + id + ".json");
		if (byNumber != null || id.indexOf('/') < 0) {
			return byNumber;
		}
		String image = "public://" + id.substring(id.lastIndexOf('/') + 1);
		for (String folder : System.getProperty("standin.data").split(File.pathSeparator)) {
			File[] nodes = new File(folder, "nodes").listFiles();
			for (int i = 0; nodes != null && i < nodes.length; i++) {
				if (new String(Files.readAllBytes(nodes[i].toPath()), "UTF-8").contains(image)) {
					return nodes[i];
				}
			}
		}
		return null;
	}

	JsonNode post(String path, JsonNode posted) {
		String name = posted.path("name").asText();
		String mail = posted.path("mail").asText();
		if (path.equals("/api/user/register")) {
			ObjectNode errors = JSON.createObjectNode();
			if (user("name", name) != null) {
				errors.put("name", "The name " + name + " is already taken.");
			}
			if (user("mail", mail) != null) {
				errors.put("mail", "The e-mail address " + mail + " is already taken.");
			}
			if (errors.size() > 0) {
				return JSON.createObjectNode().set("form_errors", errors);
			}
			ObjectNode user = users.addObject();
			user.put("uid", String.valueOf(users.size()));
			user.put("name", name).put("mail", mail).put("pass", posted.path("pass").asText());
			return JSON.createObjectNode().put("uid", user.get("uid").asText());
		}
		if (path.equals("/api/user/login")) {
			JsonNode user = user("name", name);
			if (user == null || !user.get("pass").asText().equals(posted.path("pass").asText())) {
				return JSON.createArrayNode().add("Wrong username or password.");
			}
			ObjectNode shown = JSON.createObjectNode().put("uid", user.get("uid").asText()).put("name", name);
			return JSON.createObjectNode().put("sessid", "session-" + shown.get("uid").asText()).set("user", shown);
		}
		if (path.equals("/api/user/password_reset")) {
			// No mail is sent here. The reply only tells whether the address belongs to a stored
			// user, and nothing about the user changes.
			return JSON.createArrayNode().add(user("mail", mail) != null ? "true"
					: "Sorry, " + mail + " is not recognized as a user name or an e-mail address.");
		}
		if (path.equals("/rest/data")) {
			messages.add(posted);
			return JSON.createObjectNode().put("id", String.valueOf(messages.size()));
		}
		return null;
	}

	JsonNode user(String field, String value) {
		for (JsonNode user : users) {
			if (user.get(field).asText().equalsIgnoreCase(value)) {
				return user;
			}
		}
		return null;
	}

	static void answer(HttpExchange exchange, JsonNode reply) throws IOException {
		byte[] body = reply == null ? new byte[0] : JSON.writeValueAsBytes(reply);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
	}

	static void send(HttpExchange exchange, File file) throws IOException {
		if (file == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}
}
