/*
 * Stand-in for the two outside servers the app calls, which can't be had here: the widget API
 * (img.weather-widget.example) and the city list API (img.weather-data.example). A JDK-only HTTPS
 * server on 127.0.0.1:443 that builds each answer from the request, its clock and the data files
 * in stubs/data. The hosts file and the trust store beside it point the app's fixed URLs here.
 * Run on its own with: java stubs/WeatherApiStub.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WeatherApiStub {
    static final String WIDGET_HOST = "img.weather-widget.example";
    static final String CITY_HOST = "img.weather-data.example";
    static final String WIDGET_PATH = "/an/data/tennavi_widget.html";
    static final String CITY_PATH = "/an/data/city_lst_all.html";
    static final String RADAR_PATH = "/an/data/radar/";
    static final String WEEKDAYS = "月火水木金土日";
    static final ZoneId JAPAN = ZoneId.of("Asia/Tokyo");

    private final Path dir;

    WeatherApiStub(Path dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "stubs"));
        System.out.println("stub listening on https://127.0.0.1:443");
    }

    /**
     * Starts the stub once per JVM (test classes each have their own class loader, so the flag is
     * a system property); a stub that already listens, started by another process, is reused.
     */
    public static synchronized void ensureStarted(Path dir) throws Exception {
        if (System.getProperty("stub.started") != null) {
            return;
        }
        try {
            start(dir);
        } catch (BindException alreadyListening) {
            // started on its own beforehand
        }
        System.setProperty("stub.started", "true");
    }

    static void start(Path dir) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(dir.resolve("stub.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine();

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        WeatherApiStub stub = new WeatherApiStub(dir.resolve("data"));
        server.createContext("/", stub::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (host.equals(WIDGET_HOST) && path.equals(WIDGET_PATH)) {
                widget(exchange, query);
            } else if (host.equals(WIDGET_HOST) && path.startsWith(RADAR_PATH)) {
                radar(exchange, path.substring(RADAR_PATH.length()));
            } else if (host.equals(CITY_HOST) && path.equals(CITY_PATH)) {
                cities(exchange, query);
            } else {
                send(exchange, 404, "not found", StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, e.toString(), StandardCharsets.UTF_8);
        }
    }

    /** Forecast lines as the widget reads them (Shift_JIS), one value per day in each list. */
    void widget(HttpExchange exchange, Map<String, String> query) throws IOException {
        Charset sjis = Charset.forName("Shift_JIS");
        if (query.getOrDefault("pa", "").isEmpty()) {
            send(exchange, 403, "no partner id", sjis);
            return;
        }
        String code = query.getOrDefault("code", "");
        String[] area = find(read("forecast.tsv"), code);
        int days;
        try {
            days = Integer.parseInt(query.getOrDefault("cnt", ""));
        } catch (NumberFormatException e) {
            days = -1;
        }
        if (area == null || days < 1 || days > area[2].split(",").length) {
            send(exchange, 404, "unknown area or day count", sjis);
            return;
        }
        LocalDateTime now = LocalDateTime.now(JAPAN);
        List<String> lines = new ArrayList<>();
        lines.add("https://s.weather-widget.example/w/?f=wi&code=" + code);
        lines.add(String.valueOf(days));
        lines.add(area[1]);
        lines.add(String.valueOf(now.getMonthValue()));
        lines.add(String.valueOf(now.getDayOfMonth()));
        lines.add(String.format("%02d", now.getHour()));
        lines.add(String.format("%02d", now.getMinute()));
        lines.add(String.valueOf(now.getMonthValue()));
        StringBuilder dayList = new StringBuilder();
        StringBuilder weekList = new StringBuilder();
        for (int i = 0; i < days; i++) {
            LocalDateTime day = now.plusDays(i);
            DayOfWeek weekday = day.getDayOfWeek();
            dayList.append(i > 0 ? "," : "").append(day.getDayOfMonth());
            weekList.append(i > 0 ? "," : "").append(WEEKDAYS.charAt(weekday.getValue() - 1));
        }
        lines.add(dayList.toString());
        lines.add(weekList.toString());
        for (int column = 2; column <= 5; column++) {
            lines.add(String.join(",", List.of(area[column].split(",")).subList(0, days)));
        }
        if ("1".equals(query.get("img"))) {
            LocalDateTime radar = now.withMinute(now.getMinute() / 5 * 5);
            lines.add("https://" + WIDGET_HOST + RADAR_PATH + code + ".png");
            lines.add(String.valueOf(radar.getMonthValue()));
            lines.add(String.valueOf(radar.getDayOfMonth()));
            lines.add(String.format("%02d", radar.getHour()));
            lines.add(String.format("%02d", radar.getMinute()));
            lines.add("https://s.weather-widget.example/w/radar/?code=" + code);
        }
        send(exchange, 200, String.join("\n", lines) + "\n", sjis);
    }

    void radar(HttpExchange exchange, String file) throws IOException {
        String code = file.replaceFirst("\\.png$", "");
        if (find(read("forecast.tsv"), code) == null) {
            send(exchange, 404, "unknown area", StandardCharsets.UTF_8);
            return;
        }
        byte[] png = Files.readAllBytes(dir.resolve("radar.png"));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** City lines "row,cityCode,cityName" (UTF-8) of one prefecture. */
    void cities(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (query.getOrDefault("pa", "").isEmpty()) {
            send(exchange, 403, "no partner id", StandardCharsets.UTF_8);
            return;
        }
        String pref = query.getOrDefault("pref_code", "");
        StringBuilder body = new StringBuilder();
        for (String line : read("cities.csv")) {
            String[] f = line.split(",", 2);
            if (f[0].equals(pref)) {
                body.append(f[1]).append('\n');
            }
        }
        if (body.length() == 0) {
            send(exchange, 404, "unknown prefecture", StandardCharsets.UTF_8);
            return;
        }
        send(exchange, 200, body.toString(), StandardCharsets.UTF_8);
    }

    List<String> read(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    static String[] find(List<String> lines, String code) {
        for (String line : lines) {
            String[] f = line.split("\t");
            if (f[0].equals(code)) {
                return f;
            }
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String text, Charset charset) throws IOException {
        byte[] body = text.getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=" + charset.name());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
