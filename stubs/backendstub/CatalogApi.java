// Stand-in for the shop's REST backend: categories, home page and widgets, search (sort, filters, paging),
// autocomplete, top searches, product detail and its recommendations, and the quote and callback requests.
package backendstub;

import static backendstub.Store.m;
import static backendstub.Store.r2;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Raw;
import backendstub.BackendServer.Req;
import backendstub.Store.Category;
import backendstub.Store.Deal;
import backendstub.Store.Product;
import backendstub.Store.Section;
import backendstub.Store.Seller;
import backendstub.Store.Tier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Answers catalogue requests from the in-memory Store by building nested reply maps with m():
 * category trees, home page sections, widget SKU lists, product pages and their recommendations,
 * delivery checks and an HTML cash-back page. Search takes its product set from a widget-N query,
 * a home section key or word scoring, then passes it with any scores to listing, which filters,
 * sorts and cuts pages of ten and builds filter choices from the unfiltered set. searchCounts
 * starts from the seed's top searches, grows when a word query with results asks for page 1, and
 * is read by topSearches. Callback and quote requests are checked and appended to store.requests.
 */
final class CatalogApi {
    private static final int PAGE_SIZE = 10;
    private final Store store;
    private final Map<String, Integer> searchCounts = new HashMap<>();

    CatalogApi(Store store) {
        this.store = store;
        searchCounts.putAll(store.seed.top_searches);
    }

    private Map<String, Object> cartCount(Req r) {
        try {
            return store.userData(store.user(r));
        } catch (ApiError e) {
            return m("cart_count", "0");
        }
    }

    Object categories(Req r) {
        List<Object> top = new ArrayList<>();
        for (Category c : store.categories.values()) if (c.parent == null) top.add(store.category(c));
        return m("status", "success", "data", top);
    }

    /** v1 (no products=1): the category with its sub-tree; with products=1: its products as a listing. */
    Object category(Req r) {
        Category c = store.categories.get(Integer.valueOf(r.g(0)));
        if (c == null) throw new ApiError(404, "Category not found");
        if ("1".equals(r.p("products"))) {
            List<Product> in = new ArrayList<>();
            for (Product p : store.products.values()) if (store.inCategory(p, c.id)) in.add(p);
            return m("status", "success", "data", listing(r, in, "*", Map.of()));
        }
        Map<String, Object> cat = store.category(c);
        return m("status", "success", "data", cat, "sub_category", cat);
    }

    private Map<String, Object> deal(Deal d) {
        List<Object> docs = new ArrayList<>();
        for (String sku : d.skus) {
            Product p = store.product(sku);
            docs.add(m("sku", p.sku, "title", p.title, "image", store.img("products_medium/" + p.sku), "type", d.type, "is_published", true));
        }
        String banner = store.img("banner_" + d.id);
        return m("id", "" + d.id, "name", d.name, "title", d.name, "type", d.type, "landing_url", store.baseUrl + "/widget-" + d.id,
                "image", m("url", banner, "image", banner), "publish_doc", docs);
    }

    private Deal findDeal(int id) {
        for (Section s : store.seed.home) for (Deal d : s.deals) if (d.id == id) return d;
        throw new ApiError(404, "Widget not found");
    }

    /** Top sellers: seed popularity plus the quantities ordered since start. */
    private List<Product> topSelling() {
        Map<String, Integer> sold = new HashMap<>();
        for (Store.Order o : store.orders) for (Store.OrderLine l : o.lines) sold.merge(l.sku, l.qty, Integer::sum);
        List<Product> all = new ArrayList<>(store.products.values());
        all.sort(Comparator.comparingInt((Product p) -> -(p.popularity + sold.getOrDefault(p.sku, 0))));
        return all.subList(0, Math.min(6, all.size()));
    }

    Object home(Req r) {
        List<Object> sections = new ArrayList<>();
        for (Section s : store.seed.home) {
            List<Object> products = new ArrayList<>(), deals = new ArrayList<>(), cats = new ArrayList<>(), subs = new ArrayList<>();
            List<Product> skus = new ArrayList<>();
            for (String sku : s.skus) skus.add(store.product(sku));
            if ("top_selling".equals(s.type) && skus.isEmpty()) skus = topSelling();
            for (Product p : skus) products.add(store.homeRow(p));
            for (Deal d : s.deals) deals.add(deal(d));
            for (int id : s.categories) {
                Category c = store.categories.get(id);
                cats.add(store.category(c));
                long n = store.products.values().stream().filter(p -> store.inCategory(p, id)).count();
                subs.add(m("id", "" + id, "title", c.name, "image", store.img("category_" + id), "highlight_text", n + " products"));
            }
            sections.add(m("data_type", s.type, "data_name", s.name, "key", s.key, "products_list", products, "categories", cats,
                    "sub_categories", subs, "deals", m("id", s.type, "name", s.name, "objects", deals)));
        }
        return m("id", 1, "status", "success", "data", m("data", sections, "share_url", store.baseUrl, "total", sections.size()),
                "user_data", cartCount(r));
    }

    /** The widget's SKU list; the app shows the raw reply in a snackbar. */
    Object widget(Req r) {
        Deal d = findDeal(Integer.parseInt(r.g(0)));
        return m("status", "success", "data", m("id", "" + d.id, "name", d.name, "skus", d.skus));
    }

    private String text(Product p) {
        StringBuilder t = new StringBuilder(p.title + " " + p.brand + " " + p.sku + " " + p.description);
        for (Integer c = p.category; c != null; c = store.categories.get(c).parent) t.append(' ').append(store.categories.get(c).name);
        for (String v : p.specs.values()) t.append(' ').append(v);
        for (String v : p.promos) t.append(' ').append(v);
        return t.toString().toLowerCase();
    }

    /** How well p matches every word of q (title words count more); -1 when a word is missing. */
    private int score(Product p, String[] words) {
        String all = text(p), title = p.title.toLowerCase();
        int score = 0;
        for (String w : words) {
            String stem = w.length() > 3 && w.endsWith("s") ? w.substring(0, w.length() - 1) : w;
            if (!all.contains(stem)) return -1;
            score += title.contains(stem) ? 3 : 1;
        }
        return score;
    }

    Object search(Req r) {
        String q = r.p("q") == null || r.p("q").isBlank() ? "*" : r.p("q").trim().toLowerCase();
        List<Product> found = new ArrayList<>();
        Map<String, Integer> scores = new HashMap<>();
        Section section = store.seed.home.stream().filter(s -> q.equals(s.key)).findFirst().orElse(null);
        if (q.matches("widget-\\d+")) {
            for (String sku : findDeal(Integer.parseInt(q.substring(7))).skus) found.add(store.product(sku));
        } else if (section != null) { // a home section's "view all"
            for (String sku : section.skus) found.add(store.product(sku));
            if (found.isEmpty()) found.addAll(topSelling());
        } else {
            String[] words = q.equals("*") ? new String[0] : q.split("\\s+");
            for (Product p : store.products.values()) {
                int s = score(p, words);
                if (s >= 0) { found.add(p); scores.put(p.sku, s); }
            }
            if (words.length > 0 && !found.isEmpty() && "1".equals(String.valueOf(r.p("page")))) searchCounts.merge(q, 1, Integer::sum);
        }
        String cat = r.p("cat");
        if (cat != null && cat.matches("\\d+")) found.removeIf(p -> !store.inCategory(p, Integer.parseInt(cat)));
        Map<String, Object> data = listing(r, found, q, scores);
        boolean none = ((List<?>) data.get("products")).isEmpty() && !q.equals("*");
        if (none) data.put("msg", "No results found for \"" + q + "\"");
        return m("status", none ? "failure" : "success", "data", data);
    }

    /** Filters (price range, brand, stock, offer), sorts and pages a product set; filter choices come from the set. The reply's data. */
    private Map<String, Object> listing(Req r, List<Product> base, String q, Map<String, Integer> scores) {
        String sort = r.p("sort") == null ? "relevance" : r.p("sort").toLowerCase();
        boolean desc = "desc".equalsIgnoreCase(r.p("sort_order"));
        List<String> brands = r.p("brand") == null ? List.of() : Arrays.asList(r.p("brand").toLowerCase().split(","));
        String promo = r.p("promo") == null ? null : r.p("promo").toLowerCase();
        double min = number(r.p("user_price_min"), 0), max = number(r.p("user_price_max"), Double.MAX_VALUE);
        boolean inStock = "1".equals(r.p("in_stock"));
        List<Product> list = new ArrayList<>();
        for (Product p : base) {
            if (p.price < min || p.price > max || (inStock && p.stock == 0)) continue;
            if (!brands.isEmpty() && !brands.contains(p.brand.toLowerCase())) continue;
            if (promo != null && p.promos.stream().noneMatch(x -> x.equalsIgnoreCase(promo))) continue;
            list.add(p);
        }
        Comparator<Product> order = switch (sort) {
            case "price" -> Comparator.comparingDouble((Product p) -> p.price);
            case "discount" -> Comparator.comparingDouble(Store::discount);
            case "recent" -> Comparator.comparing((Product p) -> p.added);
            case "popularity" -> Comparator.comparingInt((Product p) -> -p.popularity);
            default -> Comparator.comparingInt((Product p) -> -scores.getOrDefault(p.sku, 0)).thenComparingInt(p -> -p.popularity);
        };
        if (desc && (sort.equals("price") || sort.equals("discount") || sort.equals("recent"))) order = order.reversed();
        list.sort(order);
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, (int) number(r.p("page"), 1)), pages);
        int from = (page - 1) * PAGE_SIZE, to = Math.min(list.size(), from + PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (Product p : list.subList(from, to)) rows.add(store.searchRow(p));
        Map<String, Object> pagination = m("page", "" + page, "total_pages", "" + pages, "first_page", "1", "last_page", "" + pages,
                "num_products", "" + list.size(), "result_from", "" + (list.isEmpty() ? 0 : from + 1), "result_to", "" + to,
                "next_page", page < pages ? page + 1 : null);
        return m("products", rows, "pagination", pagination, "filters_list", filters(base, brands, promo, inStock),
                "q", q, "search_term", q, "sort", sort, "sort_order", desc ? "desc" : "asc", "msg", list.size() + " products");
    }

    private static double number(String s, double fallback) {
        try {
            return s == null || s.isBlank() ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private List<Object> filters(List<Product> base, List<String> brands, String promo, boolean inStock) {
        List<Object> out = new ArrayList<>();
        if (base.isEmpty()) return out;
        double lo = base.stream().mapToDouble(p -> p.price).min().getAsDouble(), hi = base.stream().mapToDouble(p -> p.price).max().getAsDouble();
        out.add(m("name", "Unit Price Range", "key", "price", "type", "range", "choices", List.of(),
                "min", m("key", "user_price_min", "value", Math.floor(lo)), "max", m("key", "user_price_max", "value", Math.ceil(hi))));
        Map<String, Integer> brandCounts = new TreeMap<>();
        for (Product p : base) brandCounts.merge(p.brand, 1, Integer::sum);
        List<Object> brandChoices = new ArrayList<>();
        brandCounts.forEach((b, n) -> brandChoices.add(choice(b, b, n, brands.contains(b.toLowerCase()))));
        out.add(m("name", "Brand", "key", "brand", "type", "checkbox", "choices", brandChoices));
        long stocked = base.stream().filter(p -> p.stock > 0).count();
        out.add(m("name", "AVAILABILITY", "key", "in_stock", "type", "checkbox", "choices", List.of(choice("Exclude out of stock", "1", (int) stocked, inStock))));
        long sale = base.stream().filter(p -> p.promos.stream().anyMatch("clearance sale"::equalsIgnoreCase)).count();
        if (sale > 0) {
            out.add(m("name", "Offers", "key", "promo", "type", "checkbox",
                    "choices", List.of(choice("Clearance Sale", "clearance sale", (int) sale, "clearance sale".equals(promo)))));
        }
        return out;
    }

    private static Map<String, Object> choice(String name, String value, int count, boolean selected) {
        return m("id", Store.slug(name), "name", name, "display_name", name, "filter_value", value, "count", count, "selected", selected, "active", true);
    }

    Object autocomplete(Req r) {
        String q = String.valueOf(r.p("q")).trim().toLowerCase();
        List<Object> types = new ArrayList<>(), cats = new ArrayList<>(), brands = new ArrayList<>();
        Map<String, Boolean> seenBrands = new LinkedHashMap<>();
        if (!q.isEmpty()) {
            for (Product p : store.products.values()) {
                if (types.size() < 5 && p.title.toLowerCase().contains(q)) types.add(m("id", p.sku, "name", p.title));
                if (p.brand.toLowerCase().contains(q) && seenBrands.put(p.brand, true) == null) brands.add(m("id", Store.slug(p.brand), "name", p.brand));
            }
            for (Category c : store.categories.values()) if (cats.size() < 5 && c.name.toLowerCase().contains(q)) cats.add(m("id", "" + c.id, "name", c.name));
        }
        return m("status", "success", "data", m("typeSuggestions", types, "categorySuggestions", cats, "brandSuggestions", brands, "share_url", store.baseUrl));
    }

    Object topSearches(Req r) {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(searchCounts.entrySet());
        all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<String> top = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all.subList(0, Math.min(8, all.size()))) top.add(e.getKey());
        return m("status", "success", "msg", top.isEmpty() ? "No top searches yet" : "", "data", m("top_searches", top));
    }

    /** similar_products: the other products of the product's own category (a bare array, RecommendedProductsBean). */
    Object similar(Req r) {
        Product p = store.product(r.g(0));
        return recommended(p, o -> o.category == p.category);
    }

    /** bought-together: the products of its sibling categories (same parent category, another leaf). */
    Object boughtTogether(Req r) {
        Product p = store.product(r.g(0));
        Integer parent = store.categories.get(p.category).parent;
        return recommended(p, o -> parent != null && o.category != p.category && store.inCategory(o, parent));
    }

    private List<Object> recommended(Product p, Predicate<Product> related) {
        List<Object> out = new ArrayList<>();
        for (Product o : store.products.values()) {
            if (o == p || o.discontinued || !related.test(o) || out.size() == 6) continue;
            out.add(m("sku", o.sku, "title", o.title, "url", store.baseUrl + "/product/" + o.sku, "brand", o.brand,
                    "images_new", store.img("products_medium/" + o.sku), "discount", Store.discount(o), "price", o.price,
                    "pricing", store.searchRow(o).get("price")));
        }
        return out;
    }

    Object product(Req r) {
        Product p = store.product(r.g(0));
        Map<String, Object> d = new LinkedHashMap<>(store.images(p.sku));
        double incl = Store.incl(p, p.price);
        List<Object> bulk = new ArrayList<>(), vendors = new ArrayList<>(), offers = new ArrayList<>(), parents = new ArrayList<>();
        for (Tier t : p.bulk) {
            double ppp = r2(p.price * (1 - t.discount / 100));
            bulk.add(m("min_qty", t.min, "max_qty", t.max, "discount", t.discount, "price_per_piece", ppp, "tax_amount", r2(ppp * p.tax / 100)));
        }
        Seller best = null;
        for (Seller s : p.sellers) {
            double sp = s.price > 0 ? s.price : p.price;
            if (best == null || sp < (best.price > 0 ? best.price : p.price)) best = s;
            vendors.add(m("tax_inclusive_price_per_piece", Store.incl(p, sp), "tax_inclusive_price_moq", Math.round(Store.incl(p, sp) * p.min_qty),
                    "bulk_discount", 0.0, "vendor", m("vendor_id", s.code, "vendor_code", s.code, "vendor_name", s.name, "vendor_type", "seller",
                            "warehouse", s.city, "vendor_state", s.state, "fulfillment_pincode", s.pincode, "pincode", Integer.valueOf(s.pincode))));
        }
        for (Store.Promo pr : store.seed.promos) offers.add(store.offer(pr));
        for (Integer c = store.categories.get(p.category).parent; c != null; c = store.categories.get(c).parent) {
            parents.add(0, m("id", c, "name", store.categories.get(c).name, "is_leaf", false));
        }
        int days = store.seed.shipping.days;
        d.putAll(m("sku", p.sku, "title", p.title, "description", p.description, "status", "active", "magnitude_of_uom", 1,
                "stock_status", Store.stock(p), "is_in_stock", p.stock > 0, "warranty", p.warranty, "tax_in_percentage", "" + (int) p.tax,
                "tax", r2(p.price * p.tax / 100), "min_qty", p.min_qty, "buy_in_multiple_of", p.pack, "quantity_per_pack", 1,
                "list_price", p.mrp, "striked_off_price", p.mrp, "sale_price", p.price, "discount_in_percentage", Store.discount(p),
                "price_per_piece", incl, "tax_inclusive_price", incl, "tax_exclusive_price", p.price, "uom", p.uom,
                "is_quote_only", p.quote_only, "is_free_shipping", incl * p.min_qty >= store.seed.shipping.free_above, "is_hot_deal", !p.promos.isEmpty(),
                "highlight_offers_tab_on_pdp", 0, "share_url", store.baseUrl + "/product/" + p.sku,
                "images", List.of(pdpImage(p.sku), pdpImage(p.sku + "-2")), "features", store.features(p),
                "category", m("id", p.category, "name", store.categories.get(p.category).name, "is_leaf", true), "parent_categories", parents,
                "supplier", m("id", p.id, "name", p.brand), "optimum_vendor", best == null ? null : m("code", best.code, "name", best.name, "type", "seller"),
                "vendors_list", vendors, "bulk_pricing_details", bulk, "offers", offers,
                "shipment_information", m("title", "Delivery", "message", "Usually ships in " + days + " days", "days", "" + days)));
        return m("status", "success", "data", d, "user_data", cartCount(r));
    }

    /** The product page puts "http://" before data.images[].image: it comes without a scheme there. */
    private Map<String, Object> pdpImage(String sku) {
        Map<String, Object> i = store.images(sku);
        i.put("image", ((String) i.get("image")).substring("http://".length()));
        return i;
    }

    Object callback(Req r) {
        Product p = store.product(r.g(0));
        store.requests.add(Map.of("type", "callback", "sku", p.sku, "name", r.need("name", "Name"), "email", UserApi.email(r, "email"),
                "phone", UserApi.phone(r.p("phone"))));
        return m("status", "success", "msg", "Thank you, we will call you back shortly");
    }

    Object askQuote(Req r) {
        Product p = store.product(r.need("sku", "Product"));
        String pin = r.need("pincode", "Pincode");
        if (!pin.matches("\\d{6}")) throw new ApiError(400, "Please enter a valid 6 digit pincode");
        int qty = Store.qty(r.need("quantity", "Quantity"));
        if (qty < p.min_qty) throw new ApiError(400, "Minimum order quantity is " + p.min_qty);
        store.requests.add(Map.of("type", String.valueOf(r.p("request_type")), "sku", p.sku, "name", r.need("name", "Name"),
                "email", UserApi.email(r, "email"), "phone", UserApi.phone(r.p("phone")), "pincode", pin, "quantity", "" + qty,
                "expected_price", String.valueOf(r.p("expected_price"))));
        System.out.println("[backend stand-in] quote request for " + qty + " x " + p.sku + " from " + r.p("email"));
        return m("status", "success", "msg", "Thank you! We will get back to you with a quote.");
    }

    /** Delivery of a product to a pincode (PDP check): top-level fields, "error" when not served. */
    Object availability(Req r) {
        Store.Pincode p = store.pincode(r.p("pincode"));
        if (p == null) return m("error", "We do not deliver to pincode " + r.p("pincode"));
        return m("pincode", p.pincode, "is_prepaid_available", true, "is_cod_available", p.cod,
                "pincode_obj", m("pincode", p.pincode, "state", p.state),
                "prepaid_message", "Prepaid available", "cod_message", p.cod ? "COD available" : "COD not available");
    }

    Object cashInfo(Req r) {
        String html = "<h3>Cash back</h3><p>Prepaid orders earn cash back on eligible products. "
                + "Cash back is credited after delivery and can be used on your next order.</p>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
