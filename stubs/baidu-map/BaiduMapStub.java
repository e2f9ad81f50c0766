/*
 * Stand-in for Baidu Map's geocoding API (GET /geocoding/v3/ and GET /reverse_geocoding/v3/), for
 * running BaiduApiUtils on this machine. It is not Baidu's service: it works from the small table of
 * places in places.tsv beside it and answers in the JSON shape that BaiduApiUtils reads,
 * {"status":0,"result":{...}}, or a non-zero status with a message.
 *
 * Start from the project root:  java stubs/baidu-map/BaiduMapStub.java PORT [places.tsv]
 * and point the library at it:  -Dbaidu.api.url=http://127.0.0.1:PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the two geocoding paths on localhost from the places table, which main loads once. The
 * answer method reads the ak, address or location query parameters. The geocode method picks the
 * row whose keyword the address contains, longest first, and reverseGeocode picks the row nearest
 * the point. The answer method writes each JSON body with HTTP status 200.
 */
public class BaiduMapStub {

    private static final String[] COMPONENT_FIELDS =
            {"country", "province", "city", "district", "town", "street", "street_number", "adcode"};

    /** One row of places.tsv: keyword, lat, lng, level, then the addressComponent fields. */
    private static List<String[]> places = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String table = args.length > 1 ? args[1] : "stubs/baidu-map/places.tsv";
        List<String> lines = Files.readAllLines(Paths.get(table), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.trim().isEmpty()) {
                places.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/geocoding/v3/", exchange -> answer(exchange, false));
        server.createContext("/reverse_geocoding/v3/", exchange -> answer(exchange, true));
        server.start();
        System.out.println("Baidu Map stand-in on http://127.0.0.1:" + port + " with " + places.size() + " places");
    }

    private static void answer(HttpExchange exchange, boolean reverse) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        // Any non-blank ak passes here, whereas Baidu's service checks the key itself and answers
        // unknown keys with its own error statuses.
        if (isBlank(query.get("ak"))) {
            body = error(101, "AK参数不存在");
        } else if (reverse) {
            body = reverseGeocode(query.get("location"));
        } else {
            body = geocode(query.get("address"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The place whose keyword the address contains, the longest keyword winning. */
    private static String geocode(String address) {
        if (isBlank(address)) {
            return error(2, "address参数不能为空");
        }
        String[] best = null;
        for (String[] place : places) {
            if (address.contains(place[0]) && (best == null || place[0].length() > best[0].length())) {
                best = place;
            }
        }
        if (best == null) {
            return error(1, "无相关结果");
        }
        // comprehension: the share of the address that the keyword explains; precise: an exact match
        int comprehension = 100 * best[0].length() / address.length();
        int precise = address.equals(best[0]) ? 1 : 0;
        return "{\"status\":0,\"result\":{\"location\":" + location(best[2], best[1])
                + ",\"precise\":" + precise + ",\"confidence\":" + (comprehension * 4 / 5)
                + ",\"comprehension\":" + comprehension + ",\"level\":" + quote(best[3]) + "}}";
    }

    /** The place nearest to "lat,lng". */
    private static String reverseGeocode(String location) {
        double lat;
        double lng;
        try {
            String[] parts = location.split(",");
            if (parts.length != 2) {
                return error(2, "location参数非法");
            }
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return error(2, "location参数非法");
        }
        String[] nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Double.parseDouble(place[1]) - lat;
            double dLng = (Double.parseDouble(place[2]) - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = place;
            }
        }
        StringBuilder component = new StringBuilder("{");
        for (int i = 0; i < COMPONENT_FIELDS.length; i++) {
            component.append(i == 0 ? "" : ",").append(quote(COMPONENT_FIELDS[i])).append(':').append(quote(nearest[4 + i]));
        }
        return "{\"status\":0,\"result\":{\"location\":" + location(String.valueOf(lng), String.valueOf(lat))
                + ",\"addressComponent\":" + component.append('}') + "}}";
    }

    private static String location(String lng, String lat) {
        return "{\"lng\":" + lng + ",\"lat\":" + lat + "}";
    }

    private static String error(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }
}
