// Stand-in for the shop's REST backend (see backend-api.md): a small JDK HttpServer on loopback that does the
// real work from seed.json. This file holds the HTTP plumbing, the route table, and the generated images and
// invoice files. Start it with BackendServer.start(port) in-process, or run main [port] (default 8080).
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {
    /** One request: method, path groups, query and body fields (form or multipart), and the session token. */
    static final class Req {
        String method, path, token;
        String[] groups = new String[0];
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();

        /** A body field, else a query parameter, else null. */
        String p(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** A field that must be present and not blank. */
        String need(String name, String label) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, label + " is required");
            return v.trim();
        }

        String g(int i) { return groups[i]; }
    }

    /** An error reply: the app reads data.msg from a non-2xx body (backend-api.md, "How a reply is judged an error"). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Store store;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        UserApi users = new UserApi(store);
        CatalogApi catalog = new CatalogApi(store);
        CartApi cart = new CartApi(store);
        OrderApi orders = new OrderApi(store);
        String v = "/api/v[12]";
        route("POST", v + "/users/register", users::register);
        route("POST", v + "/users/login", users::login);
        route("POST", v + "/users/firebase", users::firebase);
        route("POST", "/user/api/send-otp", users::sendOtp);
        route("POST", "/user/api/login", users::otpLogin);
        route("POST", "/user/api/new", users::quickSignup);
        route("POST", "/user/api/map-phone", users::mapPhone);
        route("POST", "/user/api/update-phone", users::updatePhone);
        route("GET", v + "/users/profile", users::profile);
        route("PUT", v + "/users/profile", users::updateProfile);
        route("POST", v + "/users/forget_password", users::forgotPassword);
        route("POST", v + "/users/forget_password/submit", users::resetPassword);
        route("POST", v + "/users/password", users::changePassword);
        route("GET", v + "/users/addresses", users::addresses);
        route("POST", v + "/users/addresses", users::addAddress);
        route("PUT", v + "/users/addresses/(\\d+)", users::updateAddress);
        route("DELETE", v + "/users/addresses/(\\d+)", users::deleteAddress);
        route("GET", "/shipment/api/pincode-location", users::pincode);
        route("POST", v + "/orders/login", users::emailExists);
        route("GET", v + "/catalogs/categories", catalog::categories);
        route("GET", v + "/catalogs/categories/(\\d+)", catalog::category);
        route("GET", v + "/catalogs/homepage", catalog::home);
        route("GET", v + "/catalogs/homepage/widget-(\\d+)", catalog::widget);
        route("GET", v + "/catalogs/search", catalog::search);
        route("GET", v + "/catalogs/search/autocomplete", catalog::autocomplete);
        route("GET", v + "/catalogs/topsearch", catalog::topSearches);
        route("GET", v + "/catalogs/products/([^/]+)", catalog::product);
        route("GET", v + "/catalogs/similar_products/([^/]+)", catalog::similar);
        route("GET", v + "/catalogs/bought-together/([^/]+)", catalog::boughtTogether);
        route("POST", v + "/catalogs/products/([^/]+)/callback", catalog::callback);
        route("GET", v + "/catalogs/ib-tab-info", catalog::cashInfo);
        route("GET", v + "/catalogs/check_availability", catalog::availability);
        route("POST", v + "/catalog/quote-only", catalog::askQuote);
        route("POST", v + "/orders/carts/(\\d+)/web_cart", cart::add);
        route("GET", v + "/orders/carts/(\\d+)/get_cart", cart::get);
        route("GET", v + "/orders/carts/(\\d+)/review_cart", cart::review);
        route("PUT", v + "/orders/carts/(\\d+)/items", cart::updateItem);
        route("DELETE", v + "/orders/carts/(\\d+)/items", cart::deleteItem);
        route("POST", v + "/orders/carts/(\\d+)/promo", cart::applyPromo);
        route("DELETE", v + "/orders/carts/(\\d+)/promo", cart::removePromo);
        route("GET", v + "/orders/carts/(\\d+)/get_payment_cart", cart::paymentMode);
        route("POST", v + "/orders/carts/(\\d+)/update_address", cart::setAddress);
        route("POST", v + "/orders/payment/(\\d+)/process_payment", cart::pay);
        route("GET", v + "/orders/order/(\\d+)/confirm", orders::confirm);
        route("POST", "/order/save-po-number", orders::savePo);
        route("POST", "/order/generate-otp/(\\d+)", orders::resendOtp);
        route("POST", v + "/orders/order/(\\d+)/otp_verify", orders::verifyOtp);
        route("GET", v + "/orders", orders::list);
        route("GET", v + "/orders/(\\d+)", orders::detail);
        route("GET", v + "/catalogs/track_app_order/([^/]+)", orders::track);
        route("GET", "/invoices/([^/]+)\\.pdf", orders::invoice);
        route("POST", v + "/orders/quotations", orders::addQuote);
        route("POST", v + "/orders/quotations/(\\d+)/items", orders::addQuoteItem);
        route("GET", v + "/orders/quotations/(\\d+)", orders::quotation);
        route("PUT", v + "/orders/quotations/(\\d+)/items", orders::updateQuoteItem);
        route("DELETE", v + "/orders/quotations/(\\d+)/items", orders::deleteQuoteItem);
        route("POST", v + "/orders/quotations/(\\d+)/submit", orders::submitQuote);
        route("GET", "/images/(?:.*/)?([^/]+)\\.png", r -> new Raw("image/png", png(r.g(0))));
        server.createContext("/", this::serve);
        server.setExecutor(pool);
    }

    private void route(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), h)); }

    private static Store kept;

    /**
     * Starts the stand-in on 127.0.0.1; port 0 takes a free port. Seed data from the class path; started again,
     * it goes on with the data it had (carts, sessions), as the backend does after an outage.
     */
    public static BackendServer start(int port) throws Exception {
        if (kept != null) return start(port, kept);
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            return start(port, kept = Store.load(in));
        }
    }

    /** Starts it with seed data read from the given stream. */
    public static BackendServer start(int port, InputStream seed) throws Exception {
        return start(port, Store.load(seed));
    }

    private static BackendServer start(int port, Store store) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer s = new BackendServer(http, store);
        store.baseUrl = s.baseUrl();
        http.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Usage: BackendServer [port] [seed.json path]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s;
        if (args.length > 1) {
            try (InputStream in = new FileInputStream(args[1])) { s = start(port, in); }
        } else {
            s = start(port);
        }
        System.out.println("backend stand-in listening on " + s.baseUrl() + " (set HOST_URL to it)");
    }

    private void serve(HttpExchange ex) {
        if (ex.getRequestURI().getPath().equals("/generate_204")) {
            // The app's connectivity check (ReactiveNetwork) asks here when pointed at this machine.
            try (ex) {
                ex.sendResponseHeaders(204, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        int status = 200;
        Object reply;
        try {
            Req r = parse(ex);
            reply = dispatch(r);
        } catch (ApiError e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = error("Something went wrong");
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes;
            if (reply instanceof Raw raw) {
                ex.getResponseHeaders().set("Content-Type", raw.type);
                bytes = raw.bytes;
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            r.groups = new String[m.groupCount()];
            for (int i = 0; i < r.groups.length; i++) r.groups[i] = m.group(i + 1);
            synchronized (store) {
                return route.handler.handle(r);
            }
        }
        throw new ApiError(pathFound ? 405 : 404, pathFound ? "Method not allowed" : "Not found: " + r.path);
    }

    static Map<String, Object> error(String msg) {
        return Store.m("status", "failure", "msg", msg, "data", Store.m("msg", msg));
    }

    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.path = path;
        fields(ex.getRequestURI().getRawQuery(), r.query);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(body, r.form);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r.form);
        }
        // NetworkHandler sends "Authorization: Token <t>"; the Retrofit home call sends none.
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) r.token = auth.replaceFirst("^Token ", "");
        return r;
    }

    /** Parses a url-encoded query or form. The app sends some values without escaping, so a bad escape stays as sent. */
    static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A repeated key (brand=a&brand=b) keeps every value, comma-joined.
            into.merge(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> a + "," + b);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            into.put(name.group(1), value);
        }
    }

    /** A 48x48 solid PNG whose colour comes from the image name, so different images tell apart. */
    static byte[] png(String name) throws Exception {
        float hue = (name.hashCode() & 0xffff) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the given text lines (Helvetica), used for invoice files. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", " ")).append(") Tj T*");
        text.append(" ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
