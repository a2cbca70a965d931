import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (app.example, app-backend.example, wheat-api.example, service.example,
 * seeds.example, notifications.example), which are not reachable here: HTTPS on 443 and HTTP on 80 of
 * 127.0.0.1, JDK only. Catalogue reads come from data/*.json, images and audio from data/img and
 * data/arq; users are seeded from data/users.json and kept in memory; logs and tokens are recorded.
 * Run from the project root (after build/prepare.sh made target/stubs/backend.p12):
 * {@code java stubs/backend/Backend.java}. Tests call {@link #start()} and read {@link #recorded}.
 * The state lives in the system properties, so every class loader in the JVM sees the same server.
 */
public class Backend {

    static final Path DATA = Path.of("stubs/backend/data");
    static final String STATE = "stubs.backend.state";
    static final List<String> FIELDS = List.of("name", "lastname", "email", "password", "cellphone");
    static final List<String> PLACE = List.of("cityId", "cityName", "state", "country");

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in on https://127.0.0.1:443 and http://127.0.0.1:80");
    }

    /** Starts the servers once per JVM; a port already bound counts as a running backend. */
    public static synchronized void start() throws Exception {
        if (System.getProperties().putIfAbsent("stubs.backend.started", "true") != null) return;
        try {
            if (state("users").isEmpty()) state("users").addAll(list(read("users")));
            serve();
        } catch (Exception e) {
            System.getProperties().remove("stubs.backend.started");
            throw e;
        }
    }

    static void serve() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("target/stubs/backend.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        // the JVM's first TLS provider: under Robolectric that is Conscrypt, with which the JDK's own fails
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getLoopbackAddress();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : List.of(https, HttpServer.create(new InetSocketAddress(lo, 80), 0))) {
                s.createContext("/", Backend::handle);
                s.setExecutor(Executors.newCachedThreadPool());
                s.start();
            }
        } catch (BindException e) {
            System.err.println("Backend stand-in: ports in use, taken as already running");
        }
    }

    /** What was recorded ("logs", "tokens"; "users" holds the users), as JSON texts. */
    public static List<String> recorded(String kind) {
        List<String> out = new ArrayList<>();
        for (Object o : state(kind)) out.add(json(o));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Object> state(String kind) {
        Map<String, List<Object>> s = (Map<String, List<Object>>) System.getProperties()
                .computeIfAbsent(STATE, k -> new ConcurrentHashMap<String, List<Object>>());
        return s.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/imagens/")) {
                String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("(_g)?\\.\\w+$", "");
                file(ex, DATA.resolve("img/" + name + ".png"), "image/png");
            } else if (path.startsWith("/arq/")) {
                file(ex, DATA.resolve(path.substring(1)), "audio/wav");
            } else {
                Map<String, String> q = new LinkedHashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                for (String kv : raw == null ? new String[0] : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String route = path.replaceFirst("^/services/webservices/", "ws/").replaceFirst("^/(austn/)?api/", "");
                Object[] r = route.startsWith("ws/") ? java(route.substring(3), q) : compose(route, q, body);
                if (r == null) {
                    String name = route.replaceFirst("^(ws/)?(get/)?", "").replaceFirst("\\.php$", "");
                    r = Files.exists(DATA.resolve(name + ".json")) && !name.equals("users") ? new Object[]{200, read(name)} : new Object[]{404, Map.of()};
                }
                byte[] out = (r[1] instanceof String s ? s : json(r[1])).getBytes(StandardCharsets.UTF_8);
                send(ex, (Integer) r[0], r[1] instanceof String && !route.endsWith("log.php") ? "text/html" : "application/json", out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The Kotlin app's services: {status, body}; null for a plain data file. */
    static Object[] compose(String route, Map<String, String> q, String body) throws IOException {
        Map<String, Object> in = body.isBlank() ? Map.of() : map(parse(body));
        Map<String, Object> u = find(route.matches("edit/.*|.*delete.*") ? in.get("id") : null, in.get("email"));
        switch (route) {
            case "get/posts.php": {
                List<Object> out = new ArrayList<>();
                for (Object p : list(read("posts"))) if (map(p).get("type").equals(q.get("type"))) out.add(p);
                return new Object[]{200, out};
            }
            case "get/cultivars.php": {
                Map<Object, Object> diseases = new LinkedHashMap<>();
                for (Object d : list(read("diseases"))) diseases.put(map(d).get("id"), d);
                List<Object> categories = list(read("cultivars"));
                for (Object c : categories) for (Object s : list(map(c).get("sections"))) for (Object cv : list(map(s).get("items"))) {
                    List<Object> full = new ArrayList<>();
                    for (Object d : list(map(cv).get("diseases"))) {
                        Map<String, Object> m = new LinkedHashMap<>(map(diseases.get(map(d).get("id"))));
                        m.putAll(map(d));
                        full.add(m);
                    }
                    map(cv).put("diseases", full);
                }
                return new Object[]{200, categories};
            }
            case "get/countries.php":
            case "get/states.php": {
                List<Object> countries = list(read("countries")), states = new ArrayList<>();
                for (Object c : countries) for (Object s : list(map(c).get("states"))) {
                    Map<String, Object> st = map(s);
                    int index = 0;
                    for (Object city : list(st.get("cities")))
                        map(city).putAll(m("stateAbbrv", st.get("abbreviation"), "index", index++,
                                "state", m("id", st.get("id"), "name", st.get("name"), "abbreviation", st.get("abbreviation"))));
                    Map<String, Object> withCountry = new LinkedHashMap<>(st);
                    withCountry.put("country", m("id", map(c).get("id"), "name", map(c).get("name"), "abbreviation", map(c).get("abbreviation")));
                    states.add(withCountry);
                }
                return new Object[]{200, route.equals("get/states.php") ? states : countries};
            }
            case "set/log.php":
                state("logs").add(in);
                return new Object[]{200, body};
            case "set/token.php":
                state("tokens").add(in);
                return new Object[]{200, in};
            case "get/user.php":
                return u != null && u.get("password").equals(in.get("password")) ? new Object[]{200, user(u)} : new Object[]{401, Map.of()};
            case "set/user.php":
                return (u = register(in)) == null ? new Object[]{400, Map.of()} : new Object[]{200, user(u)};
            case "edit/user.php":
                if (u != null) update(u, in);
                return u == null ? new Object[]{404, Map.of()} : new Object[]{200, user(u)};
            case "set/account_delete_request.php":
                if (u != null) u.put("deleteRequested", LocalDate.now().toString());
                return new Object[]{u == null ? 404 : 200, Map.of()};
            case "set/recover_password.php":
                if (u != null) u.put("recoveryRequested", LocalDate.now().toString());
                return new Object[]{u == null ? 400 : 200, Map.of()};
            default:
                return null;
        }
    }

    /** The Java screens' services under /services/webservices: {status, body}; null for a plain data file. */
    static Object[] java(String route, Map<String, String> q) throws IOException {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String id = q.getOrDefault("id", q.get("user"));
        Map<String, Object> u = find(id == null ? null : Long.valueOf(id), q.getOrDefault("email", q.get("username")));
        String city = q.getOrDefault("cidade", "0");
        Map<String, Object> in = m("name", q.get("name"), "lastname", q.get("lastname"), "email", q.get("email"), "password", q.get("password"),
                "cellphone", q.get("celular"), "cityId", city.matches("[1-9]\\d*") ? Long.valueOf(city) : null,
                "cityName", q.get("cidade_nome"), "state", q.get("estado"), "country", q.get("pais"));
        switch (route) {
            case "get/user.php":
                return new Object[]{200, users(u != null && u.get("password").equals(q.get("password")) ? u : null, null)};
            case "set/user.php":
                return new Object[]{200, users(register(in), "S")};
            case "set/change_user.php":
                // the account screen writes spaces as "+" and "+" as "PLUS" before the query is encoded
                for (String f : List.of("name", "cityName", "state")) if (in.get(f) != null) in.put(f, ((String) in.get(f)).replace('+', ' '));
                if (in.get("cellphone") != null) in.put("cellphone", ((String) in.get("cellphone")).replace("PLUS", "+"));
                if (u != null) update(u, in);
                return new Object[]{200, users(u, null)};
            case "edit/last_login.php":
                if (u != null) u.put("lastLogin", now);
                return new Object[]{u == null ? 404 : 200, m("data", now)};
            case "set/token.php":
                state("tokens").add(m("userId", Long.valueOf(q.get("user")), "token", q.get("token")));
                return new Object[]{200, m("data", now)};
            case "passwordchangerequest/password_change_request.php":
                if (u != null) u.put("recoveryRequested", LocalDate.now().toString());
                return new Object[]{200, u == null ? "-->UserNotFound<--" : "-->ChangePasswordEmailSent<--"};
            case "set/log.php":
            case "set/log_calculadora_densidade.php":
            case "set/log_calculadora_rendimento.php": {
                Map<String, Object> log = new LinkedHashMap<>(q);
                log.put("path", route);
                state("logs").add(log);
                String key = route.contains("densidade") ? "DensidadeLog" : route.contains("rendimento") ? "RendimentoLog" : "Log";
                return new Object[]{200, m(key, List.of(m("data", now)))};
            }
            case "get/estados.php": {
                List<Object> paises = new ArrayList<>();
                for (Object c : list(read("countries"))) {
                    List<Object> estados = new ArrayList<>();
                    for (Object s : list(map(c).get("states"))) {
                        List<Object> cidades = new ArrayList<>();
                        for (Object ci : list(map(s).get("cities"))) cidades.add(m("id", map(ci).get("id"), "nome", map(ci).get("name")));
                        estados.add(m("id", map(s).get("id"), "nome", map(s).get("name"), "uf", map(s).get("abbreviation"), "cidades", cidades));
                    }
                    paises.add(m("id", map(c).get("id"), "nome", map(c).get("name"), "sigla", map(c).get("abbreviation"), "estados", estados));
                }
                return new Object[]{200, m("Paises", paises)};
            }
            default:
                return null;
        }
    }

    // --- users ---

    static Map<String, Object> find(Object id, Object email) {
        for (Object o : state("users")) {
            Map<String, Object> u = map(o);
            if (id instanceof Number n ? ((Number) u.get("id")).longValue() == n.longValue() : email != null && email.equals(u.get("email"))) return u;
        }
        return null;
    }

    /** Stores a new user unless the e-mail is known; null when it is. */
    static synchronized Map<String, Object> register(Map<String, Object> in) {
        if (find(null, in.get("email")) != null) return null;
        long id = 1;
        for (Object o : state("users")) id = Math.max(id, ((Number) map(o).get("id")).longValue() + 1);
        Map<String, Object> u = m("id", id, "registered", LocalDate.now().toString());
        update(u, in);
        state("users").add(u);
        return u;
    }

    static void update(Map<String, Object> u, Map<String, Object> in) {
        for (String f : FIELDS) if (in.get(f) != null) u.put(f, in.get(f));
        if (in.get("cityId") != null || in.get("cityName") != null) for (String f : PLACE) u.put(f, in.get(f));
    }

    /** The user's place: {country, state, city} from data/countries.json, or names only. */
    static Map<String, Object>[] place(Map<String, Object> u) throws IOException {
        for (Object c : list(read("countries"))) for (Object s : list(map(c).get("states"))) for (Object ci : list(map(s).get("cities")))
            if (map(ci).get("id").equals(u.get("cityId"))) return places(map(c), map(s), map(ci));
        if (u.get("cityName") == null && u.get("state") == null) return null;
        return places(m("id", 0L, "name", u.get("country"), "abbreviation", ""),
                m("id", 0L, "name", u.get("state"), "abbreviation", u.get("state")), m("id", 0L, "name", u.get("cityName")));
    }

    @SafeVarargs
    static Map<String, Object>[] places(Map<String, Object>... p) { return p; }

    /** The Kotlin app's User. */
    static Map<String, Object> user(Map<String, Object> u) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(u);
        Map<String, Object>[] p = place(u);
        if (p == null) return out;
        Map<String, Object> country = m("id", p[0].get("id"), "name", p[0].get("name"), "abbreviation", p[0].get("abbreviation"));
        Map<String, Object> state = m("id", p[1].get("id"), "name", p[1].get("name"), "abbreviation", p[1].get("abbreviation"), "country", country);
        out.putAll(m("cityName", p[2].get("name"), "state", p[1].get("abbreviation"), "country", p[0].get("name"),
                "city", m("id", p[2].get("id"), "name", p[2].get("name"), "stateAbbrv", p[1].get("abbreviation"), "state", state, "index", 0)));
        return out;
    }

    /** The Java screens' {"User":[...]}: empty when there is no user. */
    static Map<String, Object> users(Map<String, Object> u, String valido) throws IOException {
        if (u == null) return m("User", List.of());
        Map<String, Object>[] p = place(u);
        Map<String, Object> j = m("id", u.get("id"), "name", (u.get("name") + " " + u.getOrDefault("lastname", "")).trim(),
                "pass", u.get("password"), "login", u.get("email"), "data_cadastro", u.get("registered"), "celular", u.get("cellphone"),
                "cidade", String.valueOf(p == null ? 0 : p[2].get("id")), "cidadenome", p == null ? null : p[2].get("name"),
                "paisnome", p == null ? null : p[0].get("name"), "estadouf", p == null ? null : p[1].get("abbreviation"),
                "paiscodigo", p == null ? "" : String.valueOf(p[0].get("id")), "estadonome", p == null ? null : p[1].get("name"));
        if (valido != null) j.put("valido", valido);
        return m("User", List.of(j));
    }

    // --- files and JSON ---

    static Object read(String name) throws IOException {
        return parse(Files.readString(DATA.resolve(name + ".json")));
    }

    static void file(HttpExchange ex, Path p, String type) throws IOException {
        if (Files.isRegularFile(p)) send(ex, 200, type, Files.readAllBytes(p));
        else send(ex, 404, "text/plain", new byte[0]);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return (List<Object>) o; }

    static String json(Object o) {
        if (o instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }
        StringBuilder b = new StringBuilder();
        if (o instanceof Map<?, ?> m) {
            for (Map.Entry<?, ?> e : m.entrySet()) b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (o instanceof List<?> l) {
            for (Object e : l) b.append(b.length() == 0 ? "[" : ",").append(json(e));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        return String.valueOf(o);
    }

    static Object parse(String s) {
        int[] i = {0};
        return value(s, i);
    }

    /** A small JSON reader: objects, arrays, strings, numbers (Long or Double), booleans, null. */
    static Object value(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            i[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
                if (s.charAt(i[0]) == ',') i[0]++;
                else if (s.charAt(i[0]) == (c == '{' ? '}' : ']')) { i[0]++; return c == '{' ? m : l; }
                else if (c == '[') l.add(value(s, i));
                else {
                    String k = (String) value(s, i);
                    while (s.charAt(i[0]) != ':') i[0]++;
                    i[0]++;
                    m.put(k, value(s, i));
                }
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; b.append(c)) {
                if (c != '\\') continue;
                c = s.charAt(i[0]++);
                if (c == 'u') { c = (char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16); i[0] += 4; }
                else c = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c));
            }
            return b.toString();
        }
        int start = i[0];
        while (i[0] < s.length() && ",]} \n\r\t".indexOf(s.charAt(i[0])) < 0) i[0]++;
        String t = s.substring(start, i[0]);
        return t.equals("null") ? null : t.equals("true") || t.equals("false") ? Boolean.valueOf(t)
                : t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
    }
}
