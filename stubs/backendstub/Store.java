// Stand-in for the shop's REST backend: the in-memory state, seeded from seed.json, plus prices, totals and the
// JSON shapes (field names as the app's models read them) that the *Api classes share.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    // ---- seed shapes, filled by Gson ----
    static final class Seed {
        List<Category> categories; List<Product> products; List<Pincode> pincodes; List<Promo> promos;
        List<Section> home; List<SeedUser> users; Map<String, Integer> top_searches;
        List<Map<String, Object>> payment_modes, banks, wallets;
        Shipping shipping;
    }
    static final class Category { int id; Integer parent; String name; }
    static final class Tier { int min; Integer max; double discount; }
    static final class Seller { int code; String name, city, state, pincode; double price; }
    static final class Product {
        int id, category, stock, min_qty = 1, pack = 1, popularity, warranty;
        String sku, title, description, brand, uom = "piece", added = "2024-01-01";
        double price, mrp, tax = 18;
        boolean quote_only, discontinued;
        List<Tier> bulk = new ArrayList<>();
        List<Seller> sellers = new ArrayList<>();
        Map<String, String> specs = new LinkedHashMap<>();
        List<String> promos = new ArrayList<>();
    }
    static final class Pincode { String pincode, city, state; boolean cod = true; }
    static final class Promo { String code, name, description, tnc, type, start, end; double value, min_cart, max_discount; boolean cod_disabled; }
    static final class Deal { int id; String name, type; List<String> skus = new ArrayList<>(); }
    static final class Section { String type, name, key = ""; List<String> skus = new ArrayList<>(); List<Deal> deals = new ArrayList<>(); List<Integer> categories = new ArrayList<>(); }
    static final class Shipping { double free_above, charge, cod_charge, cod_max; int days; }
    static final class SeedUser { String name, lastname = "", email, phone, password, gstin = ""; List<Address> addresses = new ArrayList<>(); }

    // ---- runtime state ----
    static final class Address { int id; String name, address, landmark = "", city, state, pincode, phone, gstin = ""; boolean isDefault; }
    static final class User {
        int id, cartId, quotationId;
        String name = "", lastname = "", email, phone = "", password = "", gstin = "", tin = "";
        boolean guest;
        List<Address> addresses = new ArrayList<>();
    }
    static final class Line { int id, qty; String sku; Integer seller; }
    static final class Cart { int id, payId; User owner; final List<Line> lines = new ArrayList<>(); String pincode, promo, mode; Integer addressId; }
    static final class Quotation { int id; User owner; final List<Line> items = new ArrayList<>(); boolean submitted; String email, phone; }
    static final class OrderLine { int id, qty; String sku, title, state = "confirmed"; double unit, total; final Map<String, Long> log = new LinkedHashMap<>(); }
    static final class Order { int id; String no, key, mode, po, otp; User owner; Address address; long booked; Totals totals; final List<OrderLine> lines = new ArrayList<>(); }
    static final class Totals { double ex, tax, incl, mrp, discount, shipping, cod, total; Promo promo; }

    final Seed seed;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<Integer, Cart> carts = new HashMap<>();
    final Map<Integer, Quotation> quotations = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, String>> requests = new ArrayList<>();
    String baseUrl = "http://127.0.0.1:8080", lastToken;
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    private Store(Seed seed) {
        this.seed = seed;
        for (Category c : seed.categories) categories.put(c.id, c);
        for (Product p : seed.products) { p.id = products.size() + 1; products.put(p.sku.toUpperCase(), p); }
        for (SeedUser s : seed.users) {
            User u = newUser(false);
            u.name = s.name; u.lastname = s.lastname; u.email = s.email; u.phone = s.phone; u.password = s.password; u.gstin = s.gstin;
            for (Address a : s.addresses) { a.id = id(); u.addresses.add(a); }
        }
    }

    static Store load(InputStream in) {
        if (in == null) throw new IllegalStateException("seed.json not found on the class path");
        return new Store(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    int id() { return ++nextId; }

    String secret(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    /** A new user with an empty cart and an open quotation (the app learns the quotation id only from profile replies). */
    User newUser(boolean guest) {
        User u = new User();
        u.id = id();
        u.guest = guest;
        Cart c = new Cart();
        c.id = id();
        c.owner = u;
        carts.put(c.id, c);
        u.cartId = c.id;
        users.put(u.id, u);
        openQuotation(u);
        return u;
    }

    void openQuotation(User u) {
        Quotation q = new Quotation();
        q.id = id();
        q.owner = u;
        quotations.put(q.id, q);
        u.quotationId = q.id;
    }

    String startSession(User u) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 20; i++) t.append(Integer.toHexString(random.nextInt(16)));
        sessions.put(t.toString(), u);
        lastToken = t.toString();
        return lastToken;
    }

    /** The caller's user: from the token, else (no token header seen) the most recent session. */
    User user(Req r) {
        User u = sessions.get(r.token != null && sessions.containsKey(r.token) ? r.token : lastToken);
        if (u == null) throw new ApiError(401, "Please login to continue");
        return u;
    }

    String token(Req r, User u) {
        if (r.token != null && sessions.get(r.token) == u) return r.token;
        for (Map.Entry<String, User> e : sessions.entrySet()) if (e.getValue() == u) return e.getKey();
        return startSession(u);
    }

    User userByLogin(String name) {
        for (User u : users.values()) {
            if (u.guest) continue;
            if (name.equalsIgnoreCase(u.email) || name.equals(u.phone)) return u;
        }
        return null;
    }

    /** A cart by its id or by its payment cart id. */
    Cart cart(String id) {
        int n = id != null && id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
        Cart c = carts.get(n);
        if (c == null && n > 0) for (Cart x : carts.values()) if (x.payId == n) c = x;
        if (c == null) throw new ApiError(404, "Cart not found");
        return c;
    }

    /** An order by its id (the id of the payment cart it was made from), or null. */
    Order order(String id) {
        for (Order o : orders) if (("" + o.id).equals(id)) return o;
        return null;
    }

    /** A new COD confirmation code for the order (printed, never sent). */
    void codOtp(Order o) {
        o.otp = secret(6);
        System.out.println("[backend stand-in] OTP for order " + o.no + ": " + o.otp);
    }

    Product product(String sku) {
        Product p = sku == null ? null : products.get(sku.trim().toUpperCase());
        if (p == null) throw new ApiError(404, "Product not found");
        return p;
    }

    Pincode pincode(String pin) {
        if (pin != null) for (Pincode p : seed.pincodes) if (p.pincode.equals(pin.trim())) return p;
        return null;
    }

    Promo promo(String code) {
        if (code != null) for (Promo p : seed.promos) if (p.code.equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    /** Checks a quantity against minimum order and pack size. */
    static void checkPack(Product p, int qty) {
        if (qty < p.min_qty) throw new ApiError(400, "Minimum order quantity is " + p.min_qty);
        if (qty % p.pack != 0) throw new ApiError(400, "Quantity must be a multiple of " + p.pack);
    }

    /** Checks a quantity against minimum order, pack size and stock. */
    static void checkQty(Product p, int qty) {
        checkPack(p, qty);
        if (qty > p.stock) throw new ApiError(400, p.stock == 0 ? "Out of stock" : "Only " + p.stock + " left in stock");
    }

    /** A cart or quotation line by its item id. */
    static Line line(List<Line> lines, String id, String in) {
        for (Line l : lines) if (("" + l.id).equals(id)) return l;
        throw new ApiError(404, "Item not found in " + in);
    }

    /** The line of this product from this seller, or null. */
    static Line lineFor(List<Line> lines, String sku, Integer seller) {
        for (Line l : lines) if (l.sku.equals(sku) && Objects.equals(l.seller, seller)) return l;
        return null;
    }

    /** A payment mode of the seed by its code, or null. */
    Map<String, Object> paymentMode(String code) {
        for (Map<String, Object> x : seed.payment_modes) if (code.equalsIgnoreCase(String.valueOf(x.get("code")))) return x;
        return null;
    }

    static int qty(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid Quantity");
        }
    }

    static Tier tier(Product p, int qty) {
        Tier best = null;
        for (Tier t : p.bulk) if (qty >= t.min && (t.max == null || qty <= t.max)) best = t;
        return best;
    }

    Seller seller(Product p, Integer code) {
        for (Seller s : p.sellers) if (code == null || s.code == code) return s;
        return null;
    }

    /** Tax-exclusive price of one piece for this seller and quantity (bulk tiers applied). */
    double unit(Product p, Integer sellerCode, int qty) {
        Seller s = sellerCode == null ? null : seller(p, sellerCode);
        double base = s != null && s.price > 0 ? s.price : p.price;
        Tier t = tier(p, qty);
        return r2(base * (1 - (t == null ? 0 : t.discount) / 100));
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static double incl(Product p, double ex) { return r2(ex * (1 + p.tax / 100)); }

    /** Cart totals from prices and quantities; drops a promo code whose minimum the cart no longer meets. */
    Totals totals(List<Line> lines, Cart c) {
        Totals t = new Totals();
        for (Line l : lines) {
            Product p = product(l.sku);
            double ex = r2(unit(p, l.seller, l.qty) * l.qty);
            t.ex += ex;
            t.tax += r2(ex * p.tax / 100);
            t.mrp += p.mrp * l.qty;
        }
        t.ex = r2(t.ex); t.tax = r2(t.tax); t.mrp = r2(t.mrp);
        t.incl = r2(t.ex + t.tax);
        t.shipping = lines.isEmpty() || t.incl >= seed.shipping.free_above ? 0 : seed.shipping.charge;
        if (c != null && c.promo != null) {
            Promo pr = promo(c.promo);
            if (pr == null || t.incl < pr.min_cart) {
                c.promo = null;
            } else {
                t.promo = pr;
                double d = "percent".equals(pr.type) ? t.incl * pr.value / 100 : pr.value;
                if (pr.max_discount > 0) d = Math.min(d, pr.max_discount);
                t.discount = Math.round(Math.min(d, t.incl));
            }
        }
        t.cod = c != null && "COD".equalsIgnoreCase(c.mode) ? seed.shipping.cod_charge : 0;
        t.total = r2(t.incl + t.shipping - t.discount + t.cod);
        return t;
    }

    /** Why cash on delivery cannot be used for this cart, or null. */
    String codBlock(Cart c, Totals t) {
        if (t.promo != null && t.promo.cod_disabled) return "Cash on Delivery is not available with coupon " + t.promo.code;
        if (t.incl > seed.shipping.cod_max) return "Cash on Delivery is available for orders up to Rs. " + (int) seed.shipping.cod_max;
        Address a = address(c.owner, c.addressId);
        Pincode pin = pincode(a != null ? a.pincode : c.pincode);
        if (pin != null && !pin.cod) return "Cash on Delivery is not available at " + pin.pincode;
        return null;
    }

    static Address address(User u, Integer id) {
        if (id != null) for (Address a : u.addresses) if (a.id == id) return a;
        return null;
    }

    // ---- JSON shapes ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    String img(String name) { return baseUrl + "/images/" + name + ".png"; }

    static String slug(String s) { return s.toLowerCase().replaceAll("[^a-z0-9]+", "-"); }

    static String stock(Product p) { return p.stock > 0 ? "in stock" : "out of stock"; }

    static double discount(Product p) { return p.mrp > 0 ? r2((p.mrp - p.price) * 100 / p.mrp) : 0; }

    List<Category> children(int id) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) if (c.parent != null && c.parent == id) out.add(c);
        return out;
    }

    /** Whether a product sits in the category or below it. */
    boolean inCategory(Product p, int catId) {
        for (Integer c = p.category; c != null; c = categories.get(c).parent) if (c == catId) return true;
        return false;
    }

    /** A category with its sub-tree (child_cats and children_cats) and its parents. */
    Map<String, Object> category(Category c) {
        List<Object> kids = new ArrayList<>(), parents = new ArrayList<>();
        for (Category k : children(c.id)) kids.add(category(k));
        for (Integer p = c.parent; p != null; p = categories.get(p).parent) parents.add(0, m("id", "" + p, "name", categories.get(p).name));
        String icon = img("category_" + c.id);
        return m("id", "" + c.id, "name", c.name, "icon", icon, "image", icon, "image_micro", icon, "image_mini", icon, "image_small", icon,
                "is_leaf", kids.isEmpty(), "child_cats", kids, "children_cats", kids, "parent_cats", parents);
    }

    Map<String, Object> images(String sku) {
        return m("image", img("products_large/" + sku), "image_mini", img("products_mini/" + sku), "image_small", img("products_small/" + sku),
                "image_micro", img("products_micro/" + sku), "large", img("products_large/" + sku), "medium", img("products_medium/" + sku),
                "mini", img("products_mini/" + sku), "micro", img("products_micro/" + sku));
    }

    List<Object> features(Product p) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : p.specs.entrySet()) out.add(m("id", slug(e.getKey()), "name", e.getKey(), "value", e.getValue()));
        return out;
    }

    /** A product as a search / listing row (ModelSearchProduct). */
    Map<String, Object> searchRow(Product p) {
        Category c = categories.get(p.category);
        double incl = incl(p, p.price);
        Map<String, Object> row = m("id", p.id, "sku", p.sku, "title", p.title, "product_name", p.title, "imageUrl", img("products_mini/" + p.sku),
                "image", images(p.sku), "images_new", img("products_medium/" + p.sku),
                "brand", m("id", slug(p.brand), "name", p.brand, "slug", slug(p.brand)), "brand_id", slug(p.brand),
                "cat", m("id", "" + c.id, "name", c.name, "slug", slug(c.name)),
                "price", m("bulkDiscount", !p.bulk.isEmpty(), "discount", discount(p), "offerPrice", p.price, "price", p.mrp,
                        "sopTaxInclusive", incl, "taxExclusivePrice", p.price, "taxInclusivePrice", incl),
                "list_price", Math.round(p.mrp), "tax_inclusive_price", Math.round(incl), "striked_off_price", p.mrp, "tax", (int) p.tax,
                "moq", p.min_qty, "min_qty_i", p.min_qty, "buy_in_multiple_i", p.pack, "bim", p.pack, "quantity_per_pack_i", 1, "qpp", "1",
                "moq_label", "Min. Qty: " + p.min_qty, "price_label", "Price", "selling_unit", p.uom, "selling_desc_label", "per " + p.uom, "uom", p.uom,
                "stock_status", stock(p), "is_quote_only", p.quote_only, "promos", p.promos, "promo_badge", p.promos.isEmpty() ? "" : p.promos.get(0),
                "popularity", p.popularity, "powerBrand", false, "status", "active", "has_image", true, "has_content", true,
                "url", baseUrl + "/product/" + p.sku, "keywords", p.title.toLowerCase(), "channels", List.of("app"), "timestamp", List.of(),
                "attributes", m("Type", c.name), "cluster", m("count", 1, "id", p.sku, "minPrice", "" + p.price, "maxPrice", "" + p.price));
        return row;
    }

    /** A product as the home page lists it (Products). */
    Map<String, Object> homeRow(Product p) {
        Map<String, Object> row = new LinkedHashMap<>(images(p.sku));
        row.putAll(m("sku", p.sku, "title", p.title, "description", p.description, "sale_price", p.price, "cost_price", p.price,
                "tax_exclusive_price", p.price, "tax_inclusive_price", incl(p, p.price), "striked_off_price", p.mrp, "list_price", p.mrp,
                "discount_in_percentage", discount(p), "tax_in_percentage", "" + (int) p.tax, "tax", "" + r2(p.price * p.tax / 100),
                "stock_status", stock(p), "uom", p.uom, "warranty", "" + p.warranty, "supplier", m("id", p.id, "name", p.brand),
                "category", m("id", "" + p.category, "name", categories.get(p.category).name), "features", features(p), "images", List.of(images(p.sku))));
        return row;
    }

    Map<String, Object> offer(Promo p) {
        return m("id", seed.promos.indexOf(p) + 1, "promo_name", p.name, "coupon_code", p.code, "description", p.description,
                "terms_and_conditions", p.tnc, "start", p.start, "end", p.end, "cod_disabled", "" + p.cod_disabled, "active", "true", "created_on", p.start);
    }

    Map<String, Object> address(Address a, User u) {
        return m("id", "" + a.id, "addressbook", "" + a.id, "name", a.name, "first_name", a.name, "last_name", "", "address", a.address,
                "landmark", a.landmark, "city", a.city, "state", a.state, "country", "India", "pincode", a.pincode, "phone", a.phone,
                "default", a.isDefault, "gstin_number", a.gstin, "tin_number", a.gstin, "email", u.email, "is_valid", pincode(a.pincode) != null,
                "error", pincode(a.pincode) != null ? null : "We do not deliver to " + a.pincode);
    }

    /** The profile reply of register, login and the OTP family (ModelUserProfile). */
    Map<String, Object> profile(User u, String token) {
        return m("status", "success", "msg", "200", "data", m("id", "" + u.id, "name", u.name, "lastname", u.lastname, "email", u.email,
                "phone", u.phone, "gstin_number", u.gstin, "tin_number", u.tin, "is_guest", u.guest ? 1 : 0, "token", token,
                "cart_id", "" + u.cartId, "cart_count", "" + carts.get(u.cartId).lines.size(), "quotation_id", "" + u.quotationId));
    }

    Map<String, Object> userData(User u) { return m("cart_count", "" + carts.get(u.cartId).lines.size()); }
}
