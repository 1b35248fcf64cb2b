// Stand-in for the shop's REST backend: cart lines, totals, promo codes, the payment cart (review, address,
// payment mode) and placing orders. Postpaid modes (COD, NEFT, cheque) book the order; prepaid modes only get
// gateway parameters back, and no order is booked until a payment is seen (none is, here).
package backendstub;

import static backendstub.Store.m;
import static backendstub.Store.r2;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Address;
import backendstub.Store.Cart;
import backendstub.Store.Line;
import backendstub.Store.Order;
import backendstub.Store.OrderLine;
import backendstub.Store.Product;
import backendstub.Store.Promo;
import backendstub.Store.Seller;
import backendstub.Store.Tier;
import backendstub.Store.Totals;
import backendstub.Store.User;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {
    private static final List<String> POSTPAID = List.of("COD", "NEFT", "CHEQUE");
    private final Store store;
    private final String payuSalt;

    CartApi(Store store) { this.store = store; payuSalt = store.secret(16); }

    private Map<String, Object> item(Line l) {
        Product p = store.product(l.sku);
        double unit = store.unit(p, l.seller, l.qty), ex = r2(unit * l.qty), incl = Store.incl(p, ex);
        Seller s = store.seller(p, l.seller);
        boolean oos = p.stock < l.qty, ok = !oos && !p.quote_only && !p.discontinued;
        Tier tier = Store.tier(p, l.qty);
        List<Object> bulk = new ArrayList<>();
        for (Tier t : p.bulk) bulk.add(m("min_qty", t.min, "max_qty", t.max == null ? null : "" + t.max, "discount", t.discount, "price_per_piece", r2(p.price * (1 - t.discount / 100))));
        Map<String, Object> imgs = store.images(p.sku);
        return m("id", "" + l.id, "quantity", l.qty, "item_title", p.title, "seller_name", s == null ? p.brand : s.name,
                "is_available", ok, "is_oos", oos, "not_available_reason", ok ? null : List.of(p.discontinued ? "No longer sold" : p.stock == 0 ? "Out of stock" : "Only " + p.stock + " left in stock"),
                "tax_percentage", (int) p.tax, "tax_exclusive_price", ex, "tax_inclusive_price", incl, "tax", r2(incl - ex), "total", incl,
                "original_tax_exclusive_price", r2(p.price * l.qty), "original_tax_inclusive_price", Store.incl(p, p.price * l.qty),
                "striked_off_price", r2(p.mrp * l.qty), "promo_discount", 0.0, "shipping_charge", 0.0, "bulk_discount", tier == null ? 0.0 : tier.discount,
                "bulk_info", bulk, "product_url", store.baseUrl + "/product/" + p.sku,
                "product", m("sku", p.sku, "title", p.title, "brand_name", p.brand, "power_brand", false, "category_id", p.category,
                        "category_name", store.categories.get(p.category).name, "description", p.description, "is_in_stock", p.stock > 0,
                        "uom", p.uom, "selling_unit", p.uom, "quantity_per_pack", 1, "status", "active", "image", imgs, "images", List.of(imgs),
                        "features", store.features(p)),
                "src", m("sku", p.sku, "product_name", p.title, "image", imgs.get("mini"), "min_qty", p.min_qty, "moq", p.min_qty, "step", p.pack,
                        "buyable_qty", p.stock, "is_cod_available", true, "tax_inclusive_price", Store.incl(p, unit), "fulfillment_type", "seller"));
    }

    private Map<String, Object> cartObj(int id, Cart c, Totals t, boolean payment) {
        Address a = Store.address(c.owner, c.addressId);
        return m("id", id, "total", t.total, "tax", t.tax, "tax_inclusive_price", t.incl, "order_payable_amount", t.total,
                "shipping_charge", t.shipping, "striked_off_price", t.mrp, "cod_charge", (int) t.cod, "pincode", a != null ? a.pincode : c.pincode,
                "email", c.owner.email, "user", c.owner.id, "state", "cart", "is_cart", !payment, "is_payment_cart", payment, "is_quotation", false,
                "excise", 0, "ib_cash_credit", 0, "ib_cash_debit", 0);
    }

    private Map<String, Object> modeData(Cart c, Totals t, String mode) {
        String code = mode.toUpperCase(), reason = null;
        if (store.paymentMode(code) == null) reason = "This payment mode is not supported";
        else if (code.equals("COD")) reason = store.codBlock(c, t);
        Map<String, String> months = new LinkedHashMap<>();
        for (int i = 1; i <= 12; i++) months.put(String.format("%02d", i), String.format("%02d", i));
        List<Integer> years = new ArrayList<>();
        for (int i = 0; i < 12; i++) years.add(LocalDate.now().getYear() + i);
        return m("is_available", reason == null, "mode", mode, "not_avail_reason", reason, "months", months, "years", years,
                "items", code.equals("NETBANKING") ? store.seed.banks : List.of(), "wallets", code.equals("WALLET") ? store.seed.wallets : null); // the wallet row reads wallets[0] when the list is there
    }

    /** The cart reply (UserCartResponse); payment_dto once a payment cart exists, payment_mode_data when a mode was asked for. */
    private Map<String, Object> reply(Cart c, String mode, String msg) {
        User u = c.owner;
        Totals t = store.totals(c.lines, c);
        List<Object> items = new ArrayList<>();
        boolean valid = !c.lines.isEmpty();
        for (Line l : c.lines) {
            Map<String, Object> it = item(l);
            items.add(it);
            valid &= (Boolean) it.get("is_available");
        }
        List<Object> offers = new ArrayList<>(), active = new ArrayList<>(), addresses = new ArrayList<>();
        for (Promo p : store.seed.promos) {
            offers.add(store.offer(p));
            if (t.incl >= p.min_cart) active.add(store.offer(p));
        }
        for (Address a : u.addresses) addresses.add(store.address(a, u));
        Address ship = Store.address(u, c.addressId);
        Map<String, Object> cart = cartObj(c.id, c, t, false);
        Map<String, Object> promo = t.promo == null ? null : m("id", store.seed.promos.indexOf(t.promo) + 1, "code", t.promo.code, "name", t.promo.name,
                "description", t.promo.description, "tnc", t.promo.tnc, "type", t.promo.type, "amount", (int) t.promo.value,
                "percentage", "percent".equals(t.promo.type) ? t.promo.value : null, "discount", (int) t.discount,
                "cod_disabled", t.promo.cod_disabled, "is_discount_type", true, "automatic_cart_promo", false);
        Map<String, Object> data = m("cart_items_count", c.lines.size(), "promocode", c.promo, "promo_discount", t.discount,
                "share_url", store.baseUrl + "/cart", "is_place_order_valid", valid, "promo_list", offers, "active_promos", active,
                "cart_info_dto", m("cart_id", "" + c.id, "cart", cart, "cart_items", items, "validate_cart", valid, "is_authenticated", !u.guest,
                        "is_bulk_info_required", false),
                "order_discount_info_dto", m("cart_promo", promo, "auto_promo_discount", 0.0, "bank_promo_discount", 0.0, "bxgy_discount", 0.0,
                        "system_promo_discount", 0.0, "manual_promo_cash_back", 0.0, "effective_price", r2(t.incl - t.discount),
                        "original_tax_inclusive_price", t.incl, "order_payable_amount", t.total, "order_displayable_amount", t.total,
                        "total_earned_cash_back", 0.0, "total_usable_cash_back", 0.0),
                "pincode_info", c.pincode == null ? null : m("pincode", c.pincode, "is_valid", store.pincode(c.pincode) != null,
                        "free_shipping", t.shipping == 0, "cart_obj", cart),
                "payment_modes", store.seed.payment_modes,
                "payment_dto", c.payId == 0 ? null : m("cart_id", "" + c.payId, "cart", cartObj(c.payId, c, t, true), "cart_items", items,
                        "payment_mode", c.mode, "shipping_address", ship == null ? null : store.address(ship, u), "user_addresses", addresses,
                        "user", m("id", u.id, "user", u.id, "name", u.name, "lastname", u.lastname, "email", u.email, "phone", u.phone,
                                "gstin_number", u.gstin, "is_valid_email", true, "is_valid_phone", !u.phone.isEmpty(), "is_dealer", false,
                                "status", 1, "user_type", u.guest ? "guest" : "registered", "device", "android"),
                        "is_email_registered", !u.guest, "is_authenticated", !u.guest, "validate_cart", valid, "stage", ship == null ? 1 : 2),
                "payment_mode_data", mode == null ? null : modeData(c, t, mode));
        return m("status", "success", "msg", msg, "user_data", store.userData(u), "data", data);
    }

    Object add(Req r) {
        Cart c = store.cart(r.g(0));
        Product p = store.product(r.need("sku", "Product"));
        if (p.quote_only) throw new ApiError(400, "This product is sold on quotation only");
        String code = r.p("seller_code");
        Integer seller = code == null || !code.trim().matches("\\d+") ? null : Integer.valueOf(code.trim());
        if (seller != null && store.seller(p, seller) == null) throw new ApiError(400, "Seller not found for this product");
        int qty = Store.qty(r.need("qty", "Quantity"));
        Line line = Store.lineFor(c.lines, p.sku, seller);
        Store.checkQty(p, qty + (line == null ? 0 : line.qty));
        if (line == null) {
            line = new Line();
            line.id = store.id();
            line.sku = p.sku;
            line.seller = seller;
            c.lines.add(line);
        }
        line.qty += qty;
        return m("status", "success", "msg", "Item added to cart.", "user_data", store.userData(c.owner),
                "data", m("cart_id", "" + c.id, "item_id", "" + line.id, "cart_items_count", c.lines.size()));
    }

    Object get(Req r) {
        Cart c = store.cart(r.g(0));
        if (r.p("pincode") != null) c.pincode = r.p("pincode").trim();
        return reply(c, null, null);
    }

    /** Review opens the payment cart (its id is payment_dto.cart_id) and picks the default address if none is set. */
    Object review(Req r) {
        Cart c = store.cart(r.g(0));
        if (r.p("pincode") != null && !r.p("pincode").isBlank()) c.pincode = r.p("pincode").trim();
        if (c.payId == 0) c.payId = store.id();
        if (Store.address(c.owner, c.addressId) == null) {
            c.addressId = null;
            for (Address a : c.owner.addresses) if (a.isDefault) c.addressId = a.id;
        }
        return reply(c, null, null);
    }

    Object updateItem(Req r) {
        Cart c = store.cart(r.g(0));
        Line l = Store.line(c.lines, r.need("item_id", "Item"), "cart");
        int qty = Store.qty(r.need("qty", "Quantity"));
        if (qty == 0) {
            c.lines.remove(l);
        } else {
            Store.checkQty(store.product(l.sku), qty);
            l.qty = qty;
        }
        return reply(c, null, "Quantity updated");
    }

    Object deleteItem(Req r) {
        Cart c = store.cart(r.g(0));
        c.lines.remove(Store.line(c.lines, r.need("item_id", "Item"), "cart"));
        return reply(c, null, "Item removed");
    }

    Object applyPromo(Req r) {
        Cart c = store.cart(r.g(0));
        String code = r.need("promo_code", "Coupon code");
        Promo p = store.promo(code);
        String today = LocalDate.now().toString();
        if (p == null) throw new ApiError(400, "Invalid coupon code");
        if (today.compareTo(p.start) < 0 || today.compareTo(p.end) > 0) throw new ApiError(400, "This coupon is not active");
        if (c.lines.isEmpty()) throw new ApiError(400, "Your cart is empty");
        double have = store.totals(c.lines, null).incl;
        if (have < p.min_cart) throw new ApiError(400, "Add items worth Rs. " + Math.round(p.min_cart - have) + " more to use " + p.code);
        c.promo = p.code;
        return reply(c, null, "Coupon " + p.code + " applied");
    }

    Object removePromo(Req r) {
        Cart c = store.cart(r.g(0));
        c.promo = null;
        return reply(c, null, "Coupon removed");
    }

    Object paymentMode(Req r) {
        Cart c = store.cart(r.g(0));
        String mode = r.need("mode", "Payment mode");
        Map<String, Object> known = store.paymentMode(mode);
        c.mode = known == null ? mode : (String) known.get("code"); // payment_mode in the seed's form ("credit_card"), as the app reads it
        return reply(c, mode, null);
    }

    Object setAddress(Req r) {
        Cart c = store.cart(r.g(0));
        Address a = Store.address(c.owner, Store.qty(r.need("addressbook_id", "Address")));
        if (a == null) throw new ApiError(404, "Address not found");
        if (store.pincode(a.pincode) == null) throw new ApiError(400, "We do not deliver to pincode " + a.pincode);
        c.addressId = a.id;
        c.pincode = a.pincode;
        if (c.payId == 0) c.payId = store.id();
        return reply(c, null, "Shipping address updated");
    }

    /** process_payment: books a postpaid order (a repeat call for the same payment cart answers the same). */
    Object pay(Req r) {
        Cart c = store.cart(r.g(0));
        String given = r.p("payment_cart_id");
        int payId = given != null && given.matches("\\d+") ? Integer.parseInt(given) : c.payId;
        Order done = store.order("" + payId);
        String mode = r.need("payment_mode", "Payment mode");
        if (done != null) return payReply(done.no, c, payId, true, null);
        if (c.payId == 0 || c.payId != payId) throw new ApiError(400, "Your cart has changed, please review it again");
        if (c.lines.isEmpty()) throw new ApiError(400, "Your cart is empty");
        Address a = Store.address(c.owner, c.addressId);
        if (a == null) throw new ApiError(400, "Please select a shipping address");
        for (Line l : c.lines) {
            Product p = store.product(l.sku);
            if (p.quote_only) throw new ApiError(400, p.title + " is sold on quotation only");
            Store.checkQty(p, l.qty);
        }
        c.mode = mode;
        Totals t = store.totals(c.lines, c);
        if (!POSTPAID.contains(mode.toUpperCase())) return payReply("TXN" + payId, c, payId, false, payuHash("TXN" + payId, t, payId, c.owner));
        if (mode.equalsIgnoreCase("COD") && store.codBlock(c, t) != null) throw new ApiError(400, store.codBlock(c, t));
        Order o = new Order();
        o.id = payId; // the payment cart becomes the order
        o.no = "ORD" + o.id;
        o.key = store.secret(8);
        o.owner = c.owner;
        o.mode = mode.toUpperCase();
        o.booked = System.currentTimeMillis();
        o.totals = t;
        o.address = new Address();
        o.address.name = a.name; o.address.address = a.address; o.address.landmark = a.landmark; o.address.city = a.city;
        o.address.state = a.state; o.address.pincode = a.pincode; o.address.phone = a.phone; o.address.gstin = a.gstin; o.address.id = a.id;
        for (Line l : c.lines) {
            Product p = store.product(l.sku);
            OrderLine ol = new OrderLine();
            ol.id = store.id();
            ol.sku = p.sku;
            ol.title = p.title;
            ol.qty = l.qty;
            ol.unit = store.unit(p, l.seller, l.qty);
            ol.total = Store.incl(p, ol.unit * l.qty);
            ol.log.put("confirmed", o.booked);
            o.lines.add(ol);
            p.stock -= l.qty;
        }
        store.orders.add(o);
        c.lines.clear();
        c.promo = null;
        c.mode = null;
        c.payId = 0;
        System.out.println("[backend stand-in] order " + o.no + " booked (" + o.mode + ", Rs. " + t.total + ")");
        if (o.mode.equals("COD")) store.codOtp(o);
        return payReply(o.no, c, payId, true, null);
    }

    /**
     * The gateway request's hash, signed here and not in the app: SHA-512, in hex, of
     * key|txnid|amount|productinfo|firstname|email|udf1..udf5|||||salt, over the fields the app posts to PayU.
     * The merchant key and salt are settings (payu.key, payu.salt); the salt defaults to a secret of this run.
     */
    private String payuHash(String txn, Totals t, int payId, User u) {
        String joined = String.join("|", System.getProperty("payu.key", "YOUR_PAYU_MERCHANT_KEY"), txn, String.valueOf(t.total),
                "Industrial Buying Order ID " + payId, u.name == null ? "" : u.name, u.email, "", "", "", "", "", "", "", "", "", "",
                System.getProperty("payu.salt", payuSalt));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(joined.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> payReply(String txn, Cart c, int payId, boolean booked, String hash) {
        String url = booked ? store.baseUrl + "/api/v2/orders/order/" + c.id + "/confirm/?payment_cart_id=" + payId
                : store.baseUrl + "/api/v2/orders/payment/pgresponse?ORDER_ID=" + txn;
        return m("status", "success", "code", "200", "txnid", txn, "page", booked ? "order_confirmed" : "gateway", "post_url", url,
                "CHECKSUMHASH", booked ? null : store.secret(16), "hash", hash, "form", null);
    }
}
