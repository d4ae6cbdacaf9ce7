// Replacement for the app's two servers, which can't be had here: the app-list server (ApiClient's
// base URL: GET applist, POST appcount) and the content server of the sticker and pattern zips
// (Constants.*DownloadUrl). It listens on 127.0.0.1 only; its data is stubs/server/apps.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers the app's list, counter, image and zip requests from one JSON document read at
 * construction. Every request goes through handle, which merges the query and any form-encoded
 * POST body into one parameter map, picks a reply by path, and writes it with send. Icons, banners
 * and pack images are solid-colour PNGs made fresh on each request, so the JSON is the only file
 * read. Install counts are kept only in memory for the life of the instance.
 */
public class ContentServer {
    public final HttpServer server;
    public final JsonObject data;
    /**
     * merge on this map adds to a package's count in one atomic step per key.
     */
    public final Map<String, Integer> installs = new ConcurrentHashMap<>();

    public ContentServer(int port) throws IOException {
        // Set before png first draws with AWT, so images can be made on a machine with no display.
        System.setProperty("java.awt.headless", "true");
        // The appserver.data system property overrides the data path; a relative path resolves
        // against the working directory, and a missing or malformed file makes the constructor
        // throw.
        data = new Gson().fromJson(Files.newBufferedReader(Paths.get(System.getProperty("appserver.data", "stubs/server/apps.json"))), JsonObject.class);
        // A backlog of 0 leaves the queue length to the system default; binding to the loopback
        // address keeps the server unreachable from other machines.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of this server, ending with "/". */
    public String url() {
        // getPort gives the bound port, so a server created with port 0 reports the one the system
        // chose.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            // Body keys override query keys of the same name, since putAll runs second.
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if (path.endsWith("/applist")) {
            // A missing cat_id becomes the key "null" through String.valueOf; an unknown category
            // answers status "0" with an empty applications array.
            JsonElement apps = data.getAsJsonObject("categories").get(String.valueOf(params.get("cat_id")));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", apps == null ? "0" : "1");
            JsonArray list = new JsonArray();
            if (apps != null) {
                for (JsonElement app : apps.getAsJsonArray()) {
                    // The copy keeps the added URLs out of the loaded data, so repeated requests
                    // don't pile them up in the shared JsonObject.
                    JsonObject copy = app.getAsJsonObject().deepCopy();
                    copy.addProperty("appIcon", url() + "image/" + copy.get("appId").getAsString() + ".png");
                    copy.addProperty("banner", url() + "image/banner" + copy.get("appId").getAsString() + ".png");
                    list.add(copy);
                }
            }
            answer.add("applications", list);
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/appcount") && params.get("package_name") != null) {
            // The first POST for a package yields 1, the second 2; an appcount request without
            // package_name falls through to 404.
            int count = installs.merge(params.get("package_name"), 1, Integer::sum);
            send(exchange, 200, "application/json", ("{\"status\":\"1\",\"count\":\"" + count + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/image/")) {
            // Masking the path's hash to 24 bits gives one fixed colour per image path.
            send(exchange, 200, "image/png", png(new Color(path.hashCode() & 0xFFFFFF), 48, 48));
        } else if (path.startsWith("/PhotoStickers/") && path.endsWith(".zip") && has("stickers", pack(path))) {
            send(exchange, 200, "application/zip", zip(pack(path)));
        } else if (path.startsWith("/collage/PatternBG/") && path.endsWith(".zip") && has("patterns", pack(path))) {
            send(exchange, 200, "application/zip", zip(pack(path)));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    public boolean has(String kind, String name) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (element.getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static String pack(String path) {
        // For "/PhotoStickers/hearts.zip" this gives "hearts"; callers check the ".zip" ending
        // first, so the cut never runs past the start of the name.
        return path.substring(path.lastIndexOf('/') + 1, path.length() - ".zip".length());
    }

    /** A pack's zip: three images named pack_1.png .. pack_3.png, each of its own colour. */
    public static byte[] zip(String pack) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 1; i <= 3; i++) {
                zip.putNextEntry(new ZipEntry(pack + "_" + i + ".png"));
                // hashCode can be negative, so the base hue may fall below 0; HSB hue wraps by its
                // fractional part. With a base of 30, image 1 gets 120/360 and image 3 gets
                // 300/360.
                zip.write(png(Color.getHSBColor((pack.hashCode() % 360 + i * 90) / 360f, 0.7f, 0.9f), 64, 64));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static byte[] png(Color color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Forcing the top byte to 0xFF makes every pixel fully opaque whatever alpha the
                // colour had.
                image.setRGB(x, y, color.getRGB() | 0xFF000000);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    public static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                // Pairs without '=' or with an empty name are skipped; only the value is
                // URL-decoded, and a repeated name keeps its last value.
                if (i > 0) {
                    params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1 sends "Content-Length: 0" and no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the response body ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        // With no argument the server listens on port 8080.
        ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on " + server.url());
    }
}
