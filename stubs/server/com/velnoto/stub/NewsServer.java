package com.velnoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's news servers (mobilapi.newsportal.example, api.newsportal.example,
 * api.news-service.example): a loopback HTTP proxy that answers their endpoints from the data set
 * in stubs/data/newsserver (news.tsv, sites.tsv, links.tsv, anketler.html, img/*.png).
 */
public final class NewsServer {
    public static final int PAGE_SIZE = 10;
    private static final Set<String> HOSTS = Set.of("mobilapi.newsportal.example", "api.newsportal.example", "api.news-service.example");
    private static final Set<String> NEWSPAPER_LISTS = Set.of("gunlukGazeteler", "yerelGazeteler", "yabanciGazeteler");

    private final HttpServer http;
    private final List<String[]> news = table("news.tsv"), sites = table("sites.tsv"), links = table("links.tsv");
    private final List<List<String>> proposals = new CopyOnWriteArrayList<>();
    private final List<String> registrations = new CopyOnWriteArrayList<>();

    private NewsServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on a free loopback port and routes the JVM's plain HTTP through it. */
    public static NewsServer start() throws IOException {
        NewsServer server = new NewsServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.http.getAddress().getPort()));
        System.clearProperty("http.nonProxyHosts");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The accepted site proposals, each [type, name, url] as decoded. */
    public List<List<String>> proposals() {
        return proposals;
    }

    /** The push registration ids sent by the app. */
    public List<String> registrations() {
        return registrations;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = uri.getPath(), img = "http://" + host + "/img/";
        Map<String, String> q = query(uri.getRawQuery());
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        if (!HOSTS.contains(host)) {
            // not one of the app's servers: 404
        } else if (path.equals("/getNewsListWithPar")) {
            body = newsList(q, img).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/getValuesOfApp") && NEWSPAPER_LISTS.contains(q.get("type"))
                || path.equals("/MobilJsons/") && "gazeteMansetleri".equals(q.get("par"))) {
            String list = path.equals("/MobilJsons/") ? q.get("par") : q.get("type");
            body = ("{\"list\":" + sites.stream().filter(s -> s[0].equals(list))
                    .map(s -> "{\"id\":" + s[1] + ",\"name\":" + str(s[2]) + ",\"image\":" + str(url(s[3], img))
                            + ",\"url\":" + str(url(s[4], img)) + "}")
                    .collect(Collectors.joining(",", "[", "]")) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/getValuesOfApp") && "populerlinks".equals(q.get("type"))) {
            Map<String, List<String>> groups = new LinkedHashMap<>();
            for (String[] l : links) {
                groups.computeIfAbsent(l[0], k -> new ArrayList<>()).add("{\"id\":" + str(l[1]) + ",\"name\":"
                        + str(l[2]) + ",\"icon\":" + str(url(l[3], img)) + ",\"url\":" + str(url(l[4], img)) + "}");
            }
            body = groups.entrySet().stream().map(e -> str(e.getKey()) + ":[" + String.join(",", e.getValue()) + "]")
                    .collect(Collectors.joining(",", "{", "}")).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/MobilJsonNewsInsert/")) {
            type = "text/plain; charset=utf-8";
            body = propose(q).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/NotifyProcessWithPar")) {
            String id = q.getOrDefault("notifyID", "");
            boolean ok = "insert".equals(q.get("islem")) && !id.isEmpty();
            if (ok) {
                registrations.add(id);
            }
            body = ("{\"result\":\"" + (ok ? "success" : "fail") + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/anketler")) {
            type = "text/html; charset=utf-8";
            body = resource("anketler.html");
        } else if (path.startsWith("/img/") && path.endsWith(".png") && !path.contains("..")) {
            type = "image/png";
            body = resource(path.substring(1));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The news of the category (sondakika: all), newest first, without blocked sources, one page after lastID. */
    private String newsList(Map<String, String> q, String img) {
        String category = q.getOrDefault("category", "sondakika"), lastId = q.get("lastID");
        Set<String> blocked = Set.copyOf(Arrays.asList(q.getOrDefault("blocked", "").split(",")));
        String list = news.stream()
                .filter(n -> category.equals("sondakika") || n[2].equals(category))
                .filter(n -> !blocked.contains(n[4]))
                .sorted(Comparator.comparing((String[] n) -> n[1]).reversed())
                .dropWhile(n -> lastId != null && !n[0].equals(lastId))
                .skip(lastId == null ? 0 : 1)
                .limit(PAGE_SIZE)
                .map(n -> "{\"id\":" + n[0] + ",\"show_type\":" + n[3] + ",\"authorID\":" + str(n[4])
                        + ",\"author\":" + str(n[5]) + ",\"title\":" + str(n[6]) + ",\"full_description\":" + str(n[7])
                        + ",\"image\":" + str(url(n[8], img)) + ",\"type\":" + str(n[9]) + ",\"extra\":" + str(n[10])
                        + ",\"pubDate\":" + LocalDateTime.parse(n[1]).toInstant(ZoneOffset.ofHours(3)).toEpochMilli()
                        + ",\"haberLink\":" + str("http://www." + n[4] + ".example/haber/" + n[0])
                        + ",\"externalLink\":" + (n.length > 11 && n[11].equals("true")) + "}")
                .collect(Collectors.joining(",", "[", "]"));
        return "{\"subType\":" + str(category) + ",\"list\":" + list + "}";
    }

    /** Decodes the Base64 name, url and type of a site proposal and keeps it when it is complete. */
    private String propose(Map<String, String> q) {
        try {
            List<String> p = new ArrayList<>();
            for (String key : new String[] {"type", "name", "url"}) {
                p.add(new String(Base64.getMimeDecoder().decode(q.getOrDefault(key, "")), StandardCharsets.UTF_8).trim());
            }
            if (!"add".equals(q.get("oper")) || p.contains("") || !p.get(2).matches("(?i)https?://.+")) {
                return "fail";
            }
            proposals.add(p);
            return "success";
        } catch (IllegalArgumentException e) {
            return "fail";
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    /** A data set image name (x.png) becomes its address on the asked host. */
    private static String url(String value, String img) {
        return value.endsWith(".png") && !value.contains("/") ? img + value : value;
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/newsserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static List<String[]> table(String name) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                NewsServer.class.getResourceAsStream("/newsserver/" + name), StandardCharsets.UTF_8))) {
            return r.lines().filter(l -> !l.isEmpty() && !l.startsWith("#")).map(l -> l.split("\t", -1))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
