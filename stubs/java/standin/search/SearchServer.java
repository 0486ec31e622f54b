/* Stand-in for the image search server: a small local HTTP server that computes each answer from the request. */
package standin.search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers, on 127.0.0.1:
 * <ul>
 * <li>GET /search?q=..&ijn=..&start=..&hl=..[&safe=active]&tbs=.. : one page of PER_PAGE results (PAGES pages a
 * query, none past the last) as HTML elements of class "rg_meta notranslate" holding the JSON of one result;
 * a rimg:&lt;id&gt; part of tbs gives that image's related set;</li>
 * <li>GET /complete/search?q=.. : ["q",[completions of the last word from words.txt, at most 10]];</li>
 * <li>GET /async/imgrc?imgdii=..&docid=.. : a link holding rimg:&lt;related id&gt;&amp;amp;;</li>
 * <li>GET /image/&lt;id&gt;/&lt;w&gt;x&lt;h&gt;.png and /thumb/...: a PNG of that size in the id's colour;
 * GET /page/&lt;id&gt;?t=&lt;title&gt; : a small HTML page naming the image;</li>
 * <li>anything else: 404. After failNext(), the next request answers 500.</li>
 * </ul>
 * Everything is derived from the request by a fixed hash, so the same request always gets the same answer.
 */
public final class SearchServer {

    public static final int PER_PAGE = 20;
    public static final int PAGES = 5;
    /** The step of the start parameter between pages, as the app sends it (start = (page - 1) * 100). */
    public static final int START_STEP = 100;

    private static final String[] DESCRIPTORS = {
        "wallpaper", "close-up", "sketch", "at night", "outdoors", "on white background", "poster", "explicit"};
    private static final Set<String> UNSAFE_WORDS = new HashSet<>(Arrays.asList("explicit", "nsfw", "gore", "nude"));
    private static final Pattern IMAGE_PATH = Pattern.compile("/(image|thumb)/([0-9A-Za-z]+)/([0-9]{1,5})x([0-9]{1,5})\\.png");
    private static final Pattern PAGE_PATH = Pattern.compile("/page/([0-9A-Za-z]+)");
    private static final long MAX_PIXELS = 100_000_000L;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> words;
    private final AtomicBoolean failNext = new AtomicBoolean();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private SearchServer(int port) throws IOException {
        words = loadWords();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "search-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static SearchServer start() throws IOException {
        return new SearchServer(0);
    }

    /** "http://127.0.0.1:&lt;port&gt;" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The next request, whatever its path, answers 500. */
    public void failNext() {
        failNext.set(true);
    }

    /** Path and raw query ("/search?tbm=isch&...") of every request so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? path : path + "?" + rawQuery);
            Map<String, String> params = parseQuery(rawQuery);
            if (failNext.getAndSet(false)) {
                send(exchange, 500, "text/plain; charset=UTF-8", "stand-in: server error on request".getBytes(StandardCharsets.UTF_8));
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=UTF-8", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search")) {
                send(exchange, 200, "text/html; charset=UTF-8", searchPage(params, base(exchange)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/complete/search")) {
                send(exchange, 200, "application/json; charset=UTF-8", completions(params.getOrDefault("q", "")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/async/imgrc")) {
                send(exchange, 200, "text/html; charset=UTF-8", relatedLink(params).getBytes(StandardCharsets.UTF_8));
            } else {
                Matcher image = IMAGE_PATH.matcher(path);
                Matcher page = PAGE_PATH.matcher(path);
                if (image.matches() && isDrawable(Integer.parseInt(image.group(3)), Integer.parseInt(image.group(4)))) {
                    byte[] png = SolidPng.encode(Integer.parseInt(image.group(3)), Integer.parseInt(image.group(4)), colour(image.group(2)));
                    send(exchange, 200, "image/png", png);
                } else if (page.matches()) {
                    send(exchange, 200, "text/html; charset=UTF-8", imagePage(page.group(1), params).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    // ---- /search ----

    private String searchPage(Map<String, String> params, String base) {
        String query = String.join(" ", params.getOrDefault("q", "").trim().split("\\s+"));
        String language = params.getOrDefault("hl", "en");
        boolean safe = "active".equals(params.get("safe"));
        int page = pageIndex(params);
        Map<String, String> tbs = new LinkedHashMap<>();
        for (String part : params.getOrDefault("tbs", "").split(",")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                tbs.put(part.substring(0, colon), part.substring(colon + 1));
            }
        }
        String related = tbs.remove("rimg");
        boolean isRelated = related != null && !related.isEmpty();
        String seed = isRelated ? "rimg:" + related : query.toLowerCase(Locale.ROOT);

        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escapeHtml(query)).append(" - image search stand-in</title></head><body>\n");
        if (seed.isEmpty() || page < 0 || page >= PAGES) {
            html.append("<p>No results.</p>\n");
        }
        // Each result here is invented from a hash of the query (or related id), language,
        // filters, page and position rather than looked up, so any non-empty query fills pages 0
        // to PAGES - 1 with PER_PAGE results each, less those dropped by safe=active, while the
        // public image search returns indexed images and result counts that vary by query.
        for (int i = 0; !seed.isEmpty() && page >= 0 && page < PAGES && i < PER_PAGE; i++) {
            String id = hex(hash(seed + "|" + language + "|" + tbs + "|" + page + "|" + i));
            String title = title(query.isEmpty() ? "image" : query, id, tbs, isRelated);
            if (safe && isUnsafe(title)) {
                continue;
            }
            int[] size = size(id, tbs);
            int width = size[0];
            int height = size[1];
            double scale = Math.min(1.0, 200.0 / Math.max(width, height));
            int thumbWidth = (int) Math.max(1, Math.round(width * scale));
            int thumbHeight = (int) Math.max(1, Math.round(height * scale));
            String json = "{\"id\":\"" + id + "\""
                    + ",\"tu\":\"" + base + "/thumb/" + id + "/" + thumbWidth + "x" + thumbHeight + ".png\""
                    + ",\"th\":" + thumbHeight + ",\"tw\":" + thumbWidth
                    + ",\"os\":\"" + Math.max(1, (long) width * height * 3 / 8 / 1024) + "KB\""
                    + ",\"ou\":\"" + base + "/image/" + id + "/" + width + "x" + height + ".png\""
                    + ",\"oh\":" + height + ",\"ow\":" + width
                    + ",\"pt\":\"" + escapeJson(title) + "\""
                    + ",\"rh\":\"" + base.substring(base.indexOf("//") + 2) + "\""
                    + ",\"ru\":\"" + base + "/page/" + id + "?hl=" + encode(language) + "&t=" + encode(title)
                    + "&w=" + width + "&h=" + height + "\"}";
            html.append("<div class=\"rg_bx\"><div class=\"rg_meta notranslate\">").append(escapeHtml(json)).append("</div></div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    /** 0-based page: ijn, else start / START_STEP; -1 when unreadable. */
    private static int pageIndex(Map<String, String> params) {
        try {
            return params.containsKey("ijn") ? Integer.parseInt(params.get("ijn"))
                    : Integer.parseInt(params.getOrDefault("start", "0")) / START_STEP;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** [colour ]query descriptor[ type][ (FORMAT)][, similar]. */
    private static String title(String query, String id, Map<String, String> tbs, boolean related) {
        StringBuilder title = new StringBuilder();
        String colour = tbs.get("ic");
        String colourWord = colour == null ? "" : "specific".equals(colour) ? tbs.getOrDefault("isc", "")
                : colour.equals("gray") ? "black and white" : colour.equals("trans") ? "transparent" : "colourful";
        if (!colourWord.isEmpty() && !(" " + query.toLowerCase(Locale.ROOT) + " ").contains(" " + colourWord + " ")) {
            title.append(colourWord).append(' ');
        }
        title.append(query).append(' ').append(DESCRIPTORS[pick(id, "descriptor", DESCRIPTORS.length)]);
        String type = tbs.get("itp");
        if (type != null) {
            title.append(' ').append(type.equals("face") ? "portrait" : type.equals("lineart") ? "line drawing"
                    : type.equals("animated") ? "animation" : type);
        }
        String format = tbs.get("ift");
        if (format != null) {
            title.append(" (").append(format.equals("craw") ? "RAW" : format.toUpperCase(Locale.ROOT)).append(')');
        }
        return related ? title.append(", similar").toString() : title.toString();
    }

    /** The word rule of safe=active: a title with any word of UNSAFE_WORDS is dropped. */
    private static boolean isUnsafe(String title) {
        // Here safe=active drops only results whose generated title holds one of these words,
        // whereas the public search's safe filtering judges the results themselves and does not
        // use a fixed word list over titles.
        for (String word : title.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            if (UNSAFE_WORDS.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** {width, height} from the id within the size (isz/islt) and aspect (iar) filters. */
    private static int[] size(String id, Map<String, String> tbs) {
        String sizeFilter = tbs.getOrDefault("isz", "");
        double low = 100_000;
        double high = 2_000_000;
        if (sizeFilter.equals("i")) {
            low = 32 * 32;
            high = 256 * 256;
        } else if (sizeFilter.equals("m")) {
            low = 160_000;
            high = 1_000_000;
        } else if (sizeFilter.equals("l")) {
            low = 1_500_000;
            high = 8_000_000;
        } else if (sizeFilter.equals("lt")) {
            String least = tbs.getOrDefault("islt", "");
            low = least.equals("qsvga") ? 400 * 300 : least.equals("vga") ? 640 * 480 : least.equals("svga") ? 800 * 600
                    : least.equals("xga") ? 1024 * 768 : least.matches("[0-9]+mp") ? 1_000_000.0 * Integer.parseInt(least.replace("mp", "")) : low;
            high = low * 1.25;
        }
        String aspectFilter = tbs.getOrDefault("iar", "");
        double[] ratios = aspectFilter.equals("t") ? new double[] {0.5, 0.6, 0.75}
                : aspectFilter.equals("s") || sizeFilter.equals("i") && aspectFilter.isEmpty() ? new double[] {1.0}
                : aspectFilter.equals("w") ? new double[] {1.33, 1.5, 1.78}
                : aspectFilter.equals("xw") ? new double[] {2.5, 3.0, 4.0}
                : new double[] {0.75, 1.0, 1.33, 1.5, 1.78};
        double ratio = ratios[pick(id, "ratio", ratios.length)];
        double area = low + (high - low) * pick(id, "area", 1000) / 1000.0;
        int width = (int) Math.max(1, Math.ceil(Math.sqrt(area * ratio)));
        int height = (int) Math.max(1, Math.ceil(area / width));
        return new int[] {width, height};
    }

    // ---- /complete/search ----

    private String completions(String query) {
        int split = query.lastIndexOf(' ') + 1;
        String typed = query.substring(0, split);
        String last = query.substring(split).toLowerCase(Locale.ROOT);
        StringBuilder json = new StringBuilder("[\"").append(escapeJson(query)).append("\",[");
        int count = 0;
        for (String word : words) {
            // Suggestions here are only the words from words.txt that start with the last typed
            // word, taken in sorted order up to ten and appended to the earlier words unchanged,
            // while the public completion service suggests whole queries ranked by its own data
            // rather than by an alphabetical prefix match.
            if (!last.isEmpty() && word.startsWith(last) && count < 10) {
                json.append(count++ == 0 ? "" : ",").append('"').append(escapeJson(typed + word)).append('"');
            }
        }
        return json.append("]]").toString();
    }

    private static List<String> loadWords() throws IOException {
        InputStream in = SearchServer.class.getResourceAsStream("words.txt");
        if (in == null) {
            throw new IOException("standin/search/words.txt is not on the class path (add stubs/resources)");
        }
        List<String> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    list.add(line.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        Collections.sort(list);
        return list;
    }

    // ---- /async/imgrc, /page ----

    private static String relatedLink(Map<String, String> params) {
        String imageId = params.getOrDefault("imgdii", params.getOrDefault("docid", ""));
        if (imageId.isEmpty()) {
            return "<div>No image named.</div>\n";
        }
        return "<div class=\"irc\"><a href=\"/search?tbs=rimg:" + relatedId(imageId) + "&amp;q="
                + escapeHtml(encode(params.getOrDefault("q", ""))) + "&amp;tbm=isch\">Similar images</a></div>\n";
    }

    /** The id of the related set of an image (what /async/imgrc gives for it). */
    public static String relatedId(String imageId) {
        return "r" + hex(hash("related|" + imageId));
    }

    private static String imagePage(String id, Map<String, String> params) {
        String title = escapeHtml(params.getOrDefault("t", "Image " + id));
        String image = params.containsKey("w") && params.containsKey("h")
                ? "<img src=\"/image/" + id + "/" + escapeHtml(params.get("w")) + "x" + escapeHtml(params.get("h")) + ".png\" alt=\"" + title + "\">\n" : "";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n<h1>"
                + title + "</h1>\n<p>Image " + id + "</p>\n" + image + "</body></html>\n";
    }

    // ---- helpers ----

    private static boolean isDrawable(int width, int height) {
        return width > 0 && height > 0 && (long) width * height <= MAX_PIXELS;
    }

    /** A solid colour (0xRRGGBB) derived from the id. */
    private static int colour(String id) {
        return (int) (hash("colour|" + id) & 0xFFFFFF);
    }

    /** FNV-1a, 64 bits, over the UTF-8 bytes. */
    private static long hash(String text) {
        long h = 0xcbf29ce484222325L;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            h = (h ^ (b & 0xFF)) * 0x100000001b3L;
        }
        return h;
    }

    private static int pick(String id, String salt, int bound) {
        return (int) Long.remainderUnsigned(hash(salt + "|" + id), bound);
    }

    private static String hex(long value) {
        return String.format("%016x", value);
    }

    /** The scheme and authority the client used (its Host header), else 127.0.0.1 and the port. */
    private String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null && host.matches("[A-Za-z0-9.\\-\\[\\]:]+") ? "http://" + host : baseUrl();
    }

    /** Query parameters, %XX decoded as UTF-8 and '+' as a space (as OkHttp reads them; a stray '%' stays), the first of each name. */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = decode(equals < 0 ? pair : pair.substring(0, equals));
            params.putIfAbsent(name, equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        return params;
    }

    private static String decode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); ) {
            if (text.charAt(i) == '%' && i + 2 < text.length() && text.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}")) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 3;
            } else if (text.charAt(i) == '+') {
                bytes.write(' ');
                i++;
            } else {
                int codePoint = text.codePointAt(i);
                bytes.writeBytes(new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8));
                i += Character.charCount(codePoint);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String escapeJson(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
