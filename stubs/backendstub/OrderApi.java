// Stand-in for the shop's REST backend: order confirmation, order list and detail, invoice files, tracking,
// PO numbers, and quotations with their items.
package backendstub;

import static backendstub.Store.m;
import static backendstub.Store.r2;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Raw;
import backendstub.BackendServer.Req;
import backendstub.Store.Line;
import backendstub.Store.Order;
import backendstub.Store.OrderLine;
import backendstub.Store.Product;
import backendstub.Store.Quotation;
import backendstub.Store.User;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves order and quotation endpoints from the in-memory Store, turning its Order, OrderLine and
 * Quotation records into the maps the app reads. resendOtp, verifyOtp and detail fetch the order
 * through mine, which answers 404 unless it belongs to the requesting user; track and invoice find
 * it by order number through byNumber with no owner check, and confirm and savePo fetch it by id
 * alone. An order's state is the state of its line with the shortest log, and each response is
 * rebuilt from the stored lines on every call. Quotation edits go through quote, which rejects
 * unknown or already submitted quotations, and each edit answers with reply, which reprices every
 * item from the store's current unit price. submitQuote marks the quotation submitted, calls
 * store.openQuotation when it was the user's current quotation, and prints a line to standard
 * output.
 */
final class OrderApi {
    private final Store store;

    OrderApi(Store store) { this.store = store; }

    private static LocalDateTime time(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()); }

    private static List<Integer> dateArray(long ms) {
        LocalDateTime t = time(ms);
        return List.of(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
    }

    private String modeName(String code) {
        Map<String, Object> x = store.paymentMode(code);
        return x == null ? code : String.valueOf(x.get("name"));
    }

    private Order mine(Req r, String id) {
        User u = store.user(r);
        Order o = store.order(id);
        if (o == null || o.owner != u) throw new ApiError(404, "Order not found");
        return o;
    }

    /** The order's overall state: the least advanced state of its items. */
    private static String state(Order o) {
        OrderLine least = o.lines.get(0);
        for (OrderLine l : o.lines) if (l.log.size() < least.log.size()) least = l;
        return least.state;
    }

    private Map<String, Object> orderObj(Order o) {
        List<Integer> booked = dateArray(o.booked);
        return m("id", "" + o.id, "order_no", o.no, "total", o.totals.total, "tax", o.totals.tax, "tax_inclusive_price", o.totals.incl,
                "shipping_charge", o.totals.shipping, "cod_charge", (int) o.totals.cod, "striked_off_price", o.totals.mrp, "payment_mode", o.mode,
                "pincode", o.address.pincode, "state", state(o), "email", o.owner.email, "po_number", o.po, "user", o.owner.id,
                "order_booked_date", booked, "cart_updation_date", booked, "quotation_updation_date", booked, "is_cart", false,
                "is_payment_cart", true, "is_quotation", false, "booked_device", "android", "checkout_flow", "app", "data_type", "order",
                "cod_confirmation", "", "confirmed_by", "", "declaration", "", "notes", "", "utm_source", "", "tele_sales_user_id", "",
                "category_env", "", "parent_order_id", 0, "excise", 0, "ib_cash_credit", 0, "ib_cash_debit", 0);
    }

    /** OrderConfirmModel for the order made from payment cart payment_cart_id. */
    Object confirm(Req r) {
        Order o = store.order(r.p("payment_cart_id"));
        if (o == null) throw new ApiError(400, "confirm".equals(r.p("action")) ? "Payment not received for this order" : "Order not found");
        List<Object> items = new ArrayList<>();
        List<String> skus = new ArrayList<>(), titles = new ArrayList<>(), qtys = new ArrayList<>(), prices = new ArrayList<>(), cats = new ArrayList<>();
        int count = 0;
        for (OrderLine l : o.lines) {
            Product p = store.product(l.sku);
            String cat = store.categories.get(p.category).name;
            items.add(m("sku", l.sku, "item_title", l.title, "quantity", l.qty, "category_name", cat,
                    "tax_inclusive_price", l.total, "src_tax_inclusive_price", Store.incl(p, l.unit)));
            skus.add(l.sku); titles.add(l.title); qtys.add("" + l.qty); prices.add("" + l.total); cats.add(cat);
            count += l.qty;
        }
        return m("order", orderObj(o), "payment_mode_display", modeName(o.mode),
                "booked_date_str", time(o.booked).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a")),
                "shipping_address", store.address(o.address, o.owner), "mobile_order_items", items, "phone", o.address.phone,
                "order_total_quantity", count, "items_skus", String.join(",", skus), "items_titles", String.join(",", titles),
                "items_quantity", String.join(",", qtys), "items_prices", String.join(",", prices), "items_cats", String.join(",", cats),
                "coupon", o.totals.promo != null, "is_mobile_app", true, "is_user_new", "false", "user_type", false,
                "now", dateArray(System.currentTimeMillis()), "zomato_expiry", List.of());
    }

    Object savePo(Req r) {
        String po = r.p("po_number") == null ? "" : r.p("po_number").trim();
        if (po.isEmpty()) throw new ApiError(400, "Invalid PO");
        Order o = store.order(r.p("order_id"));
        if (o == null) throw new ApiError(404, "Order not found");
        o.po = po;
        return m("status", "success", "msg", "PO number " + po + " saved for order " + o.no);
    }

    /** generate-otp: a new COD code for the order (ResendOtpResponse). */
    Object resendOtp(Req r) {
        store.codOtp(mine(r, r.g(0)));
        return m("res", "success", "msg", "OTP sent");
    }

    /** otp_verify: entered_otp against the COD code of the order made from payment_cart_id (OtpVerifyResponse). */
    Object verifyOtp(Req r) {
        Order o = mine(r, r.p("payment_cart_id"));
        if (o.otp == null || !o.otp.equals(r.p("entered_otp"))) return m("res", "failure", "msg", "Invalid OTP");
        o.otp = null;
        return m("res", "success", "msg", "Your COD order is confirmed");
    }

    private Map<String, Object> item(OrderLine l) {
        Product p = store.product(l.sku);
        Map<String, Object> imgs = store.images(p.sku);
        return m("id", "" + l.id, "sku", l.sku, "title", l.title, "description", p.description, "quantity", "" + l.qty,
                "list_price", "" + p.mrp, "sale_price", "" + l.unit, "tax", "" + r2(l.total - l.unit * l.qty), "total", "" + l.total,
                "state", l.state, "promo_discount", "0", "image", imgs.get("image"), "image_mini", imgs.get("image_mini"),
                "image_small", imgs.get("image_small"), "image_micro", imgs.get("image_micro"), "images", List.of(imgs),
                "features", store.features(p), "category", m("id", "" + p.category, "name", store.categories.get(p.category).name),
                "supplier", m("id", "" + p.id, "name", p.brand));
    }

    private Map<String, Object> summary(Order o) {
        List<Object> items = new ArrayList<>();
        for (OrderLine l : o.lines) items.add(item(l));
        return m("id", "" + o.id, "order_no", o.no, "key", o.key, "payment_mode", o.mode, "state", state(o), "total", o.totals.total,
                "po_number", o.po, "order_booked_date", time(o.booked).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "items", items);
    }

    Object list(Req r) {
        User u = store.user(r);
        List<Object> out = new ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) if (store.orders.get(i).owner == u) out.add(summary(store.orders.get(i)));
        return m("status", "success", "data", out);
    }

    Object detail(Req r) {
        Order o = mine(r, r.g(0));
        Map<String, Object> d = summary(o);
        d.put("shipping_address", store.address(o.address, o.owner));
        d.put("documents", List.of(m("name", o.no + ".pdf", "title", "Invoice " + o.no, "url", store.baseUrl + "/invoices/" + o.no + ".pdf")));
        d.put("shipping_charge", o.totals.shipping);
        d.put("promo_discount", o.totals.discount);
        return m("status", "success", "data", d);
    }

    private Order byNumber(String no) {
        for (Order o : store.orders) if (o.no.equalsIgnoreCase(no)) return o;
        throw new ApiError(404, "Order not found");
    }

    Object track(Req r) {
        Order o = byNumber(r.g(0));
        List<Object> items = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Map<String, Object> it = m("id", l.id, "sku", l.sku, "itemTitle", l.title, "quantity", l.qty, "state", l.state,
                    "latestState", l.state, "orderId", o.no, "bookedDate", o.booked, "total", l.total);
            l.log.forEach((state, at) -> it.put(state, m("quantity", l.qty, "timestamp", at)));
            items.add(it);
        }
        return m("response", m("ok", true, "status", true, "statusMessage", "OK", "data", m("orderId", o.no, "orderItems", items)));
    }

    Object invoice(Req r) {
        Order o = byNumber(r.g(0));
        List<String> lines = new ArrayList<>(List.of("Tax invoice " + o.no, "Booked " + time(o.booked).toLocalDate() + ", payment " + modeName(o.mode),
                "Ship to " + o.address.name + ", " + o.address.city + " " + o.address.pincode, ""));
        for (OrderLine l : o.lines) lines.add(l.sku + "  " + l.title + "  " + l.qty + " x Rs. " + l.unit + " + tax = Rs. " + l.total);
        lines.addAll(List.of("", "Items incl. tax: Rs. " + o.totals.incl, "Shipping: Rs. " + o.totals.shipping, "Discount: Rs. " + o.totals.discount,
                "COD charge: Rs. " + o.totals.cod, "Total: Rs. " + o.totals.total));
        return new Raw("application/pdf", BackendServer.pdf(lines));
    }

    // ---- quotations ----
    private Quotation quote(String id) {
        Quotation q = id != null && id.matches("\\d+") ? store.quotations.get(Integer.parseInt(id)) : null;
        if (q == null) throw new ApiError(404, "Quotation not found");
        if (q.submitted) throw new ApiError(400, "This quotation has already been submitted");
        return q;
    }

    private Map<String, Object> reply(Quotation q, String msg) {
        List<Object> items = new ArrayList<>();
        double total = 0, ex = 0, mrp = 0;
        for (Line l : q.items) {
            Product p = store.product(l.sku);
            double unit = store.unit(p, null, l.qty), lineEx = r2(unit * l.qty), lineTotal = Store.incl(p, lineEx);
            total += lineTotal; ex += lineEx; mrp += p.mrp * l.qty;
            Map<String, Object> imgs = store.images(p.sku);
            items.add(m("id", "" + l.id, "sku", p.sku, "title", p.title, "description", p.description, "quantity", "" + l.qty,
                    "price_per_piece", "" + Store.incl(p, unit), "sale_price", "" + unit, "list_price", "" + p.mrp, "tax", "" + r2(lineTotal - lineEx),
                    "total", lineTotal, "image", imgs.get("image"), "image_mini", imgs.get("image_mini"), "image_small", imgs.get("image_small"),
                    "image_micro", imgs.get("image_micro"), "min_qty", "" + p.min_qty, "buy_in_multiple_of", "" + p.pack,
                    "category", m("id", p.category, "name", store.categories.get(p.category).name), "supplier", m("id", p.id, "name", p.brand)));
        }
        return m("status", "success", "msg", msg, "data", m("id", "" + q.id, "total", r2(total), "sale_price", "" + r2(ex),
                "tax", "" + r2(total - ex), "list_price", "" + r2(mrp), "items", items));
    }

    private Object addTo(Quotation q, Req r) {
        Product p = store.product(r.need("sku", "Product"));
        int qty = Store.qty(r.need("qty", "Quantity"));
        Line line = Store.lineFor(q.items, p.sku, null);
        Store.checkPack(p, qty + (line == null ? 0 : line.qty));
        if (line == null) {
            line = new Line();
            line.id = store.id();
            line.sku = p.sku;
            q.items.add(line);
        }
        line.qty += qty;
        return reply(q, "Quotation Added Successfully");
    }

    Object addQuote(Req r) { return addTo(store.quotations.get(store.user(r).quotationId), r); }

    Object addQuoteItem(Req r) { return addTo(quote(r.g(0)), r); }

    Object quotation(Req r) {
        Quotation q = store.quotations.get(Integer.valueOf(r.g(0)));
        if (q == null) throw new ApiError(404, "Quotation not found");
        return reply(q, null);
    }

    Object updateQuoteItem(Req r) {
        Quotation q = quote(r.g(0));
        Line l = Store.line(q.items, r.need("item_id", "Item"), "quotation");
        int qty = Store.qty(r.need("qty", "Quantity"));
        if (qty == 0) {
            q.items.remove(l);
        } else {
            Store.checkPack(store.product(l.sku), qty);
            l.qty = qty;
        }
        return reply(q, "Quotation updated");
    }

    Object deleteQuoteItem(Req r) {
        Quotation q = quote(r.g(0));
        q.items.remove(Store.line(q.items, r.need("item_id", "Item"), "quotation"));
        return reply(q, "Item removed");
    }

    Object submitQuote(Req r) {
        Quotation q = quote(r.g(0));
        if (q.items.isEmpty()) throw new ApiError(400, "Add products to the quotation first");
        q.email = UserApi.email(r, "email");
        q.phone = UserApi.phone(r.p("phone"));
        q.submitted = true;
        if (q.owner.quotationId == q.id) store.openQuotation(q.owner);
        System.out.println("[backend stand-in] quotation " + q.id + " submitted for " + q.email);
        return m("status", "success", "msg", "Quotation " + q.id + " has been generated and sent to " + q.email, "data", m("id", "" + q.id));
    }
}
