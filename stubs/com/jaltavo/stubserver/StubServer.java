// A stand-in for the app's content server, which can't be had here: serves the endpoints the app calls from stubs/server-data.json.
package com.jaltavo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    /** coupon code -> how_long hours, from the data file. */
    private final Map<String, Integer> couponHours = new HashMap<>();
    /** coupon code -> the status it was marked with when used. */
    private final Map<String, String> usedCoupons = Collections.synchronizedMap(new HashMap<>());
    /** device id -> its last stored place (the addLocations fields). */
    private final Map<String, Map<String, String>> places = Collections.synchronizedMap(new HashMap<>());
    /** device id -> the username given to it; kept so a device keeps its name. */
    private final Map<String, String> usernames = Collections.synchronizedMap(new HashMap<>());
    /** every addtoken form, in arrival order. */
    private final List<Map<String, String>> tokens = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port) throws IOException {
        String path = System.getProperty("stubserver.data", "stubs/server-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            JsonObject c = coupon.getAsJsonObject();
            couponHours.put(c.get("code").getAsString(), c.get("how_long").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.createContext("/", exchange -> send(exchange, 404, "{\"error\":\"not found\"}"));
        server.setExecutor(executor);
    }

    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new RuntimeException("StubServer could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl());
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String imageBase = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        Map<String, String> params = params(exchange);
        JsonObject answer = new JsonObject();
        switch (endpoint) {
            case "getimages": answer.add("alldata", withHost(data.get("images"), imageBase)); break;
            case "getresources": answer.add("alldata", withHost(data.get("resources"), imageBase)); break;
            case "getflagdata": answer.add("alldata", withHost(data.get("flags"), imageBase)); break;
            case "get/admin/images": answer.add("alldata", withHost(data.get("adminImages"), imageBase)); break;
            case "get/link/images": answer.add("alldata", withHost(data.get("linkImages"), imageBase)); break;
            case "getvideo": answer.add("alldata", withHost(data.get("video"), imageBase)); break;
            case "getbookdata": answer = withStatus(withHost(data.get("books"), imageBase)); break;
            case "get/daily/images": answer = withStatus(withHost(data.get("dailyImage"), imageBase)); break;
            case "getFindFriendImage": answer = withStatus(withHost(data.get("findFriendImage"), imageBase)); break;
            case "addtoken":
                tokens.add(params);
                answer.add("alldata", withHost(data.get("video"), imageBase));
                break;
            case "checkIfCouponCorrect": answer = checkCoupon(params.get("coupon_name"), params.get("status")); break;
            case "addLocations": {
                String device = params.get("device_id");
                places.put(device, params);
                String username = usernames.computeIfAbsent(device, d -> "user" + (usernames.size() + 1));
                answer.addProperty("success", "TRUE");
                answer.addProperty("username", username);
                break;
            }
            case "deleteUserFromMap":
                answer.addProperty("success", places.remove(params.get("user_id")) != null);
                break;
            default:
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
        }
        send(exchange, 200, GSON.toJson(answer));
    }

    private JsonObject checkCoupon(String code, String status) {
        JsonObject answer = new JsonObject();
        Integer hours = code == null ? null : couponHours.get(code);
        if (hours == null) {
            answer.addProperty("status", 0);
        } else if (usedCoupons.putIfAbsent(code, status == null ? "" : status) != null) {
            answer.addProperty("status", 2);
        } else {
            JsonObject details = new JsonObject();
            details.addProperty("how_long", String.valueOf(hours));
            answer.addProperty("status", 1);
            answer.add("details", details);
        }
        return answer;
    }

    private static JsonObject withStatus(JsonElement alldata) {
        JsonObject answer = new JsonObject();
        answer.add("alldata", alldata);
        answer.addProperty("status", 1);
        answer.addProperty("success", "TRUE");
        return answer;
    }

    /** A copy of the data with each relative "image" made absolute on this server's host. */
    private static JsonElement withHost(JsonElement element, String imageBase) {
        JsonElement copy = element.deepCopy();
        List<JsonObject> items = new ArrayList<>();
        if (copy.isJsonArray()) {
            for (JsonElement e : (JsonArray) copy) items.add(e.getAsJsonObject());
        } else {
            items.add(copy.getAsJsonObject());
        }
        for (JsonObject item : items) {
            String image = item.has("image") ? item.get("image").getAsString() : null;
            if (image != null && !image.startsWith("http")) item.addProperty("image", imageBase + image);
        }
        return copy;
    }

    /** The query string's parameters, then any form body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseForm(body, params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** GET /img/<anything>.png: a small solid-colour PNG, its colour taken from the name. */
    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!name.endsWith(".png")) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
