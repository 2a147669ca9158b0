/*
 * Stand-in for the game's CHPP server, which cannot be reached here. It is not the real service:
 * a small HTTP server on loopback that plays the OAuth 1.0a sign-in (request token, the user's
 * approval on the authorize page, access token) and answers chppxml.ashx?file=NAME from the XML
 * files of a data folder, only for requests signed with an access token it issued.
 *
 * Run: java stubs/chpp/ChppServer.java PORT DATA_DIR
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChppServer {

    private final HttpServer server;
    private final Path data;
    private final SecureRandom random = new SecureRandom();
    /** request token -> callback URL, verifier, secret */
    private final Map<String, String[]> requestTokens = new ConcurrentHashMap<>();
    /** access token -> secret */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        ChppServer chpp = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("CHPP stand-in on http://127.0.0.1:" + chpp.server.getAddress().getPort() + " serving " + args[1]);
    }

    public static ChppServer start(int port, Path data) throws IOException {
        return new ChppServer(port, data);
    }

    private ChppServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/request_token.ashx", this::requestToken);
        server.createContext("/oauth/authorize.aspx", this::authorize);
        server.createContext("/oauth/access_token.ashx", this::accessToken);
        server.createContext("/chppxml.ashx", this::chppxml);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void requestToken(HttpExchange ex) throws IOException {
        Map<String, String> oauth = oauthParams(ex);
        String callback = oauth.get("oauth_callback");
        // Only the presence of oauth_consumer_key and oauth_signature is checked here, while an
        // OAuth 1.0a provider such as the real CHPP service also verifies the signature, timestamp
        // and nonce, none of which this stub checks.
        if (callback == null || !oauth.containsKey("oauth_consumer_key") || !oauth.containsKey("oauth_signature")) {
            send(ex, 401, "text/plain", "missing oauth_callback, oauth_consumer_key or oauth_signature");
            return;
        }
        String token = newToken();
        String secret = newToken();
        requestTokens.put(token, new String[] {callback, newToken(), secret});
        send(ex, 200, "application/x-www-form-urlencoded",
                "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
    }

    /** Stands for the user's approval in the browser: sends the browser back to the app's callback. */
    private void authorize(HttpExchange ex) throws IOException {
        String token = query(ex).get("oauth_token");
        String[] request = token == null ? null : requestTokens.get(token);
        if (request == null) {
            send(ex, 400, "text/plain", "unknown oauth_token");
            return;
        }
        String callback = request[0] + (request[0].contains("?") ? "&" : "?")
                + "oauth_token=" + enc(token) + "&oauth_verifier=" + enc(request[1]);
        ex.getResponseHeaders().set("Location", callback);
        send(ex, 302, "text/plain", "");
    }

    private void accessToken(HttpExchange ex) throws IOException {
        Map<String, String> oauth = oauthParams(ex);
        String token = oauth.get("oauth_token");
        String[] request = token == null ? null : requestTokens.get(token);
        if (request == null || !request[1].equals(oauth.get("oauth_verifier"))) {
            send(ex, 401, "text/plain", "unknown request token or wrong verifier");
            return;
        }
        requestTokens.remove(token);
        String access = newToken();
        String secret = newToken();
        accessTokens.put(access, secret);
        send(ex, 200, "application/x-www-form-urlencoded", "oauth_token=" + access + "&oauth_token_secret=" + secret);
    }

    /** Answers file=NAME from DATA_DIR/NAME.xml, or DATA_DIR/NAME_MATCHID.xml when a matchID is asked. */
    private void chppxml(HttpExchange ex) throws IOException {
        // Any request whose Authorization header names an access token issued here is served
        // without checking its signature, unlike the real service, which also requires a valid
        // signature.
        String token = oauthParams(ex).get("oauth_token");
        if (token == null || !accessTokens.containsKey(token)) {
            send(ex, 401, "text/plain", "not signed with an access token issued here");
            return;
        }
        Map<String, String> query = query(ex);
        String name = query.getOrDefault("file", "");
        if (query.containsKey("matchID")) {
            name += "_" + query.get("matchID");
        }
        Path file = data.resolve(name + ".xml").normalize();
        if (!name.matches("[A-Za-z0-9_]+") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "no such file: " + name);
            return;
        }
        send(ex, 200, "text/xml; charset=utf-8", Files.readString(file));
    }

    private String newToken() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The oauth_* parameters of the Authorization header, decoded. */
    private static Map<String, String> oauthParams(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("OAuth ")) {
            return params;
        }
        for (String part : header.substring(6).split(",")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2) {
                params.put(dec(kv[0]), dec(kv[1].replaceAll("^\"|\"$", "")));
            }
        }
        return params;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                params.put(dec(kv[0]), kv.length == 2 ? dec(kv[1]) : "");
            }
        }
        return params;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
