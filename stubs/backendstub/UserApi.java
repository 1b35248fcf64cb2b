// Stand-in for the shop's REST backend: users, sessions, OTP (written to the log, never sent), profile,
// passwords, addresses and the pincode lookup.
package backendstub;

import static backendstub.Store.m;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Address;
import backendstub.Store.Cart;
import backendstub.Store.Line;
import backendstub.Store.Pincode;
import backendstub.Store.User;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserApi {
    private static final long OTP_LIFE = 10 * 60_000L;
    private final Store store;
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Long> otpTimes = new HashMap<>();
    private final Map<String, List<Long>> otpSends = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, String> resetKeys = new HashMap<>();

    UserApi(Store store) { this.store = store; }

    static String email(Req r, String field) {
        String e = r.need(field, "Email");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Please enter a valid email");
        return e;
    }

    static String phone(String p) {
        if (p == null || !p.trim().matches("\\d{10}")) throw new ApiError(400, "Please enter a valid 10 digit mobile number");
        return p.trim();
    }

    static String gstin(String g) {
        if (g == null || g.isBlank()) return "";
        if (!g.trim().toUpperCase().matches("\\d{2}[A-Z]{5}\\d{4}[A-Z][A-Z\\d]Z[A-Z\\d]")) throw new ApiError(400, "Invalid GSTIN");
        return g.trim().toUpperCase();
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        return p;
    }

    /** Change and reset send the password Base64-encoded; a '+' of it arrives as a space in the form. */
    private static String decoded(String v) {
        try {
            return new String(Base64.getDecoder().decode(String.valueOf(v).replace(' ', '+').replaceAll("\\s", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "Invalid password");
        }
    }

    /** The guest whose cart (cart_id) or session the request carries, if any. */
    private User guestOf(Req r) {
        User g = null;
        try {
            g = store.cart(r.p("cart_id")).owner;
        } catch (ApiError e) {
            if (r.token != null) g = store.sessions.get(r.token);
        }
        return g != null && g.guest ? g : null;
    }

    /** Starts a session for u; a guest's cart lines and quotation items move over to u. */
    private Map<String, Object> signIn(Req r, User u) {
        User guest = guestOf(r);
        if (guest != null && guest != u) {
            merge(store.carts.get(guest.cartId).lines, store.carts.get(u.cartId).lines);
            merge(store.quotations.get(guest.quotationId).items, store.quotations.get(u.quotationId).items);
        }
        return store.profile(u, store.startSession(u));
    }

    private static void merge(List<Line> from, List<Line> to) {
        for (Line l : from) {
            Line same = Store.lineFor(to, l.sku, l.seller);
            if (same != null) same.qty += l.qty; else to.add(l);
        }
        from.clear();
    }

    private User taken(String emailOrPhone, User except) {
        User u = store.userByLogin(emailOrPhone);
        return u == except ? null : u;
    }

    Object register(Req r) {
        if ("1".equals(r.p("is_guest"))) {
            User u = store.newUser(true);
            u.email = "guest" + u.id + "@guest.invalid";
            return store.profile(u, store.startSession(u));
        }
        String first = r.need("firstname", "First name"), email = email(r, "username"), phone = phone(r.p("phone"));
        String pass = password(r.p("password")), gst = gstin(r.p("gstin_number"));
        if (taken(email, null) != null) throw new ApiError(400, "An account with this email already exists");
        User guest = guestOf(r), u = guest != null ? guest : store.newUser(false);
        u.guest = false;
        u.name = first; u.lastname = r.p("lastname") == null ? "" : r.p("lastname").trim();
        u.email = email; u.phone = phone; u.password = pass; u.gstin = gst;
        return signIn(r, u);
    }

    Object login(Req r) {
        User u = store.userByLogin(r.need("username", "Email/Phone"));
        if (u == null || !u.password.equals(r.p("password"))) throw new ApiError(400, "Invalid email/phone or password");
        return signIn(r, u);
    }

    Object firebase(Req r) {
        // There is no Firebase here to verify the token against, so no sign-in is granted.
        throw new ApiError(401, "Google sign-in could not be verified");
    }

    Object sendOtp(Req r) {
        String name = r.need("username", "Email/Phone");
        long now = System.currentTimeMillis();
        List<Long> sends = otpSends.computeIfAbsent(name, k -> new ArrayList<>());
        sends.removeIf(t -> now - t > OTP_LIFE);
        if (sends.size() >= 5) return m("status", "failure", "msg", "1000", "enable_after", (sends.get(0) + OTP_LIFE - now) / 1000.0);
        sends.add(now);
        String code = store.secret(6);
        otps.put(name, code);
        otpTimes.put(name, now);
        System.out.println("[backend stand-in] OTP for " + name + ": " + code);
        return m("status", "success", "msg", "200", "data", m("msg", "OTP sent to " + name));
    }

    private void checkOtp(String name, String otp) {
        Long at = otpTimes.get(name);
        if (otp == null || at == null || System.currentTimeMillis() - at > OTP_LIFE || !otp.trim().equals(otps.get(name))) {
            throw new ApiError(400, "Invalid OTP");
        }
        otps.remove(name);
        verified.add(name);
    }

    private List<User> withPhone(String phone) {
        List<User> out = new ArrayList<>();
        for (User u : store.users.values()) if (!u.guest && phone.equals(u.phone)) out.add(u);
        return out;
    }

    Object otpLogin(Req r) {
        String name = r.need("username", "Email/Phone");
        checkOtp(name, r.p("otp"));
        List<User> found = new ArrayList<>();
        if (name.contains("@")) {
            User u = store.userByLogin(name);
            if (u != null) found.add(u);
        } else {
            found = withPhone(name);
        }
        if (found.isEmpty()) return m("status", "failure", "msg", "101", "data", m("msg", "No account found"));
        if (found.size() > 1) {
            List<String> emails = new ArrayList<>();
            for (User u : found) emails.add(u.email);
            return m("status", "failure", "msg", "102", "accounts", emails, "data", m("msg", "Pick an account"));
        }
        return signIn(r, found.get(0));
    }

    Object quickSignup(Req r) {
        String email = email(r, "username"), phone = phone(r.p("phone")), pass = password(r.p("password"));
        if (!verified.contains(phone) && !verified.contains(email)) throw new ApiError(400, "Please verify the OTP first");
        if (taken(email, null) != null) throw new ApiError(400, "An account with this email already exists");
        User guest = guestOf(r), u = guest != null ? guest : store.newUser(false);
        u.guest = false;
        u.name = email.substring(0, email.indexOf('@'));
        u.email = email; u.phone = phone; u.password = pass;
        return signIn(r, u);
    }

    Object mapPhone(Req r) {
        String phone = phone(r.p("phone")), email = email(r, "email");
        if (!verified.contains(phone)) throw new ApiError(400, "Please verify the OTP first");
        List<User> accounts = withPhone(phone);
        int index = Store.qty(String.valueOf(r.p("emailIndex")));
        User u;
        if (index >= 0) {
            if (index >= accounts.size()) throw new ApiError(400, "Please select an account");
            u = accounts.get(index);
        } else {
            u = store.userByLogin(email);
            if (u == null) {
                u = store.newUser(false);
                u.name = email.substring(0, email.indexOf('@'));
                u.email = email;
            }
        }
        for (User other : accounts) if (other != u) other.phone = "";
        u.phone = phone;
        return signIn(r, u);
    }

    Object updatePhone(Req r) {
        User u = store.user(r);
        String phone = phone(r.p("phone"));
        checkOtp(phone, r.p("otp"));
        if (!"true".equals(r.p("force")) && taken(phone, u) != null) throw new ApiError(400, "This mobile number is linked to another account");
        u.phone = phone;
        return m("status", "success", "msg", "200", "data", m("msg", "Mobile number updated"));
    }

    Object profile(Req r) {
        User u = store.user(r);
        return store.profile(u, store.token(r, u));
    }

    Object updateProfile(Req r) {
        User u = store.user(r);
        String name = r.p("name") == null || r.p("name").isBlank() ? u.name : r.p("name").trim();
        String email = r.p("email") == null || r.p("email").isBlank() ? u.email : email(r, "email");
        String phone = r.p("phone") == null || r.p("phone").isBlank() ? u.phone : phone(r.p("phone"));
        if (taken(email, u) != null) throw new ApiError(400, "An account with this email already exists");
        u.gstin = gstin(r.p("gstin_number"));
        u.name = name; u.email = email; u.phone = phone;
        if (r.p("tin_number") != null) u.tin = r.p("tin_number").trim();
        return store.profile(u, store.token(r, u));
    }

    Object forgotPassword(Req r) {
        String email = email(r, "email");
        if (store.userByLogin(email) == null) throw new ApiError(404, "No account found with this email");
        String key = store.secret(6);
        resetKeys.put(key, email);
        System.out.println("[backend stand-in] password reset code for " + email + ": " + key);
        return m("status", "success", "msg", "A reset code has been sent to " + email);
    }

    Object resetPassword(Req r) {
        String email = resetKeys.get(r.need("key", "Code"));
        if (email == null) throw new ApiError(400, "Invalid or expired code");
        store.userByLogin(email).password = password(decoded(r.p("password")));
        resetKeys.values().remove(email);
        return m("status", "success", "msg", "Password has been reset");
    }

    Object changePassword(Req r) {
        User u = store.user(r);
        if (!u.password.equals(decoded(r.p("current_password")))) throw new ApiError(400, "Current password is incorrect");
        u.password = password(decoded(r.p("new_password")));
        return m("status", "success", "msg", "Password changed");
    }

    Object addresses(Req r) {
        User u = store.user(r);
        List<Object> list = new ArrayList<>();
        for (Address a : u.addresses) list.add(store.address(a, u));
        return m("status", "success", "data", list);
    }

    /** Fills an address from the form; every field but landmark and GSTIN is required, and the pincode must be known. */
    private void fill(Address a, Req r) {
        String pin = r.need("pincode", "Pincode");
        Pincode p = store.pincode(pin);
        if (p == null) throw new ApiError(400, "We do not deliver to pincode " + pin);
        a.pincode = p.pincode;
        a.name = r.need("name", "Recipient name");
        a.address = r.need("address", "Address");
        a.city = r.need("city", "City");
        a.phone = phone(r.p("phone"));
        a.state = r.p("state") == null || r.p("state").isBlank() ? p.state : r.p("state").trim();
        a.landmark = r.p("landmark") == null ? "" : r.p("landmark").trim();
        if (r.p("gstin_number") != null) a.gstin = gstin(r.p("gstin_number"));
    }

    Object addAddress(Req r) {
        User u = store.user(r);
        Address a = new Address();
        fill(a, r);
        a.id = store.id();
        a.isDefault = u.addresses.isEmpty() || "1".equals(r.p("default"));
        if (a.isDefault) for (Address o : u.addresses) o.isDefault = false;
        u.addresses.add(a);
        return m("status", "success", "msg", "Address added", "data", store.address(a, u));
    }

    private Address own(Req r, User u) {
        Address a = Store.address(u, Integer.valueOf(r.g(0)));
        if (a == null) throw new ApiError(404, "Address not found");
        return a;
    }

    Object updateAddress(Req r) {
        User u = store.user(r);
        Address a = own(r, u);
        fill(a, r);
        if ("1".equals(r.p("default")) || "true".equals(r.p("default"))) {
            for (Address o : u.addresses) o.isDefault = o == a;
        }
        return m("status", "success", "msg", "Address updated", "data", store.address(a, u));
    }

    Object deleteAddress(Req r) {
        User u = store.user(r);
        Address a = own(r, u);
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        Cart c = store.carts.get(u.cartId);
        if (c.addressId != null && c.addressId == a.id) c.addressId = null;
        return m("status", "success", "msg", "Address deleted");
    }

    Object pincode(Req r) {
        Pincode p = store.pincode(r.p("pincode"));
        if (p == null) throw new ApiError(404, "Invalid pincode");
        return m("code", "200", "status", "success", "data", m("pincode", p.pincode, "city", p.city, "state", p.state, "country", "India", "is_cod_available", p.cod));
    }

    /** Guest checkout: is this email registered? If not, the guest (temp_id = its current email) takes it. */
    Object emailExists(Req r) {
        String email = email(r, "username");
        boolean exists = store.userByLogin(email) != null;
        if (!exists) {
            for (User u : store.users.values()) if (u.guest && u.email.equals(r.p("temp_id"))) u.email = email;
        }
        return m("code", "Success", "status", "success", "user_exists", exists);
    }
}
