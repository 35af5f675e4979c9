package host.farm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stands in for the farm's server: the HTTP API the app calls under /api/private/v2 (company
 * authentication settings, token login and renewal, device check, token update and revoke) and
 * /api/v2 (paged downloads of every synchronized table, single records, searches, notes, events,
 * EULA, and the upload actions). It listens on 127.0.0.1 on a free port and answers from its own
 * store, which the tests and the start command seed through this class.
 *
 * <p>Login checks the company, user and password given to {@link #seedUser}. The login request's
 * "hmac" field is signed by the app with a key from the native secrets library, which is not here:
 * this stand-in cannot know that key, so it only requires the field (and "timestamp" and
 * "api_token") to be present. It holds no key of its own.
 *
 * <p>Every table is a path under /api/v2 ("pigs", "pig_groups/{id}/pigs", ...). Each stored record
 * carries a place in one change order; a list page answers the records changed after the page
 * token, so what the app uploads comes back on its next sync of that table. The last page still
 * carries a token, with "empty": true, so a later sync resumes from it; a page without records
 * carries none.
 */
public final class FarmServer {
    private static final int DEFAULT_PAGE_SIZE = 100;

    /** Reply keys of the lists whose key is not the table's own last segment. */
    private static final Map<String, String> LIST_KEYS = new HashMap<>();

    static {
        LIST_KEYS.put("locations", "customer_locations");
        LIST_KEYS.put("ai_boars", "pigs");
        LIST_KEYS.put("eula", "eulas");
    }

    private final HttpServer server;
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JSONObject> authenticationSettings = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Account> ssoTokens = new HashMap<>();
    private final Map<String, Object> replies = new HashMap<>();
    private final Map<String, Reply> repliesByRequestId = new HashMap<>();
    /** Paths whose next request the server refuses with API-Cancel-Action: true, with the status to refuse with. */
    private final Map<String, Integer> cancelNext = new HashMap<>();
    /** Paths whose next request the server refuses without API-Cancel-Action (the app keeps the action), with the status. */
    private final Map<String, Integer> refuseNext = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private long sequence;
    private int pageSize = DEFAULT_PAGE_SIZE;
    /** The token of the upload being kept: a record the server fills with who sent it (a vaccination session's device) names its employee. */
    private Token uploader;

    private FarmServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static FarmServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        FarmServer farm = new FarmServer(http);
        http.createContext("/", farm::handle);
        http.start();
        return farm;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Number of records per list page. */
    public synchronized FarmServer pageSize(int size) {
        this.pageSize = size;
        return this;
    }

    /**
     * Adds a login for the company: an employee record (served by employees/{id} and in the login
     * reply) and, the first time the company is seen, its customer record (current_customer).
     * Returns the employee record, which the caller may extend (last_name, email, role,
     * unit_of_measurement, time_zone_id ...).
     */
    public synchronized JSONObject seedUser(String company, String user, String password) {
        JSONObject employee = new JSONObject();
        put(employee, "id", newId());
        put(employee, "first_name", user);
        put(employee, "authorization_context", company);
        put(employee, "updated_at", timestamp(new Date()));
        store("employees", employee);
        accounts.put(accountKey(company, user), new Account(company, user, password, employee));
        if (!replies.containsKey(company + "/customer")) {
            JSONObject customer = new JSONObject();
            put(customer, "id", newId());
            put(customer, "name", company);
            put(customer, "configuration", new JSONObject());
            replies.put(company + "/customer", customer);
        }
        return employee;
    }

    /**
     * Ends every session of the company's user on the server, as when the device's access is revoked: its tokens and
     * refresh tokens are refused (401) from now on; a new login opens a new session.
     */
    public synchronized void revokeSessions(String company, String user) {
        Account account = accounts.get(accountKey(company, user));
        tokens.values().removeIf(t -> t.account == account);
        refreshTokens.values().removeIf(t -> t.account == account);
    }

    /** Replaces the company's customer record (current_customer). */
    public synchronized void seedCustomer(String company, JSONObject customer) {
        replies.put(company + "/customer", customer);
    }

    /**
     * The token the company's identity provider hands back (the "token" parameter of its redirect)
     * after the seeded user signed in there. The app exchanges it once at POST tokens, as Bearer.
     */
    public synchronized String ssoToken(String company, String user) {
        String token = newId();
        ssoTokens.put(token, accounts.get(accountKey(company, user)));
        return token;
    }

    /** Replaces the company's authentication settings (type, idp_name, sso_url, force_usage). */
    public synchronized void seedAuthenticationSettings(String company, JSONObject settings) {
        authenticationSettings.put(company, settings);
    }

    /**
     * Stores a record in a table, a path under /api/v2 ("pens", "picklists/{id}/pigs", "eula",
     * "error_corrections", "transports/recent_recipients" is a reply, not a table). A record
     * without an "id" gets one. Returns the stored record.
     */
    public synchronized JSONObject seed(String table, JSONObject record) {
        if (!record.has("id")) {
            put(record, "id", newId());
        }
        if (table.equals("locations") && !record.has("layout_locked")) {
            // The server keeps whether a location's layout may be edited; a new location's is locked.
            put(record, "layout_locked", true);
        }
        store(table, record);
        return record;
    }

    /**
     * The next request to path (e.g. "/api/v2/eula/e1/accept") is refused with status and the header
     * API-Cancel-Action: true, as the server does for an upload it will never take (the app then drops it).
     */
    public synchronized void cancelNext(String path, int status) {
        cancelNext.put(path, status);
    }

    /**
     * The next request to path is refused with status and no API-Cancel-Action header, as the server does for an
     * upload it cannot take now: the app keeps the action, marks its error and tells of it on home.
     */
    public synchronized void refuseNext(String path, int status) {
        refuseNext.put(path, status);
    }

    /**
     * Sets the whole reply of a single-object endpoint under /api/v2: "government_codes/current"
     * (the codes object itself) or "transports/recent_recipients" (an array).
     */
    public synchronized void seedReply(String path, Object body) {
        replies.put(path, body);
    }

    /** The records of a table, in change order. */
    public synchronized List<JSONObject> records(String table) {
        List<JSONObject> list = new ArrayList<>();
        Table t = tables.get(table);
        if (t != null) {
            for (Entry e : t.inOrder()) {
                list.add(e.record);
            }
        }
        return list;
    }

    /** One stored record, or null. */
    public synchronized JSONObject record(String table, String id) {
        Table t = tables.get(table);
        Entry e = t == null ? null : t.rows.get(id);
        return e == null ? null : e.record;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** A received request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String requestId;
        public final String authorization;
        public final String body;
        public final int status;

        Request(String method, String path, String query, String requestId, String authorization, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.requestId = requestId;
            this.authorization = authorization;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " -> " + status;
        }
    }

    // ---------------------------------------------------------------------------------------------

    private static final class Account {
        final String company;
        final String user;
        final String password;
        final JSONObject employee;

        Account(String company, String user, String password, JSONObject employee) {
            this.company = company;
            this.user = user;
            this.password = password;
            this.employee = employee;
        }
    }

    private static final class Token {
        final String id;
        final String token;
        final String refreshToken;
        final Date expiresAt;
        final Account account;
        final JSONObject device;

        Token(Account account, JSONObject device) {
            this.id = newId();
            this.token = newId();
            this.refreshToken = newId();
            this.expiresAt = new Date(System.currentTimeMillis() + 24L * 3600_000L);
            this.account = account;
            this.device = device;
        }
    }

    private static final class Entry {
        final JSONObject record;
        long seq;

        Entry(JSONObject record, long seq) {
            this.record = record;
            this.seq = seq;
        }
    }

    private static final class Table {
        final LinkedHashMap<String, Entry> rows = new LinkedHashMap<>();

        List<Entry> inOrder() {
            List<Entry> list = new ArrayList<>(rows.values());
            list.sort((a, b) -> Long.compare(a.seq, b.seq));
            return list;
        }
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body == null ? "" : body.toString();
        }
    }

    private Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    /** Stores (or replaces) a record and moves it to the end of the change order. */
    private void store(String table, JSONObject record) {
        table(table).rows.put(record.optString("id"), new Entry(record, ++sequence));
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String body = read(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String requestId = exchange.getRequestHeaders().getFirst("X-Request-Id");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        synchronized (this) {
            Reply earlier = requestId == null ? null : repliesByRequestId.get(requestId);
            Integer cancelStatus = cancelNext.remove(rawPath);
            Integer refuseStatus = refuseNext.remove(rawPath);
            if (cancelStatus != null) {
                reply = error(cancelStatus, "canceled", "the server drops this action");
                exchange.getResponseHeaders().add("API-Cancel-Action", "true");
            } else if (refuseStatus != null) {
                reply = error(refuseStatus, "refused", "the server refuses this action");
            } else if (earlier != null) {
                // The same upload again (a retry): the first answer is given once more and nothing
                // is stored twice.
                reply = earlier;
            } else {
                try {
                    reply = route(method, segments(rawPath), params(query), authorization, body);
                } catch (JSONException e) {
                    reply = error(400, "bad_request", e.getMessage());
                }
                if (requestId != null && reply.status / 100 == 2) {
                    repliesByRequestId.put(requestId, reply);
                }
            }
            requests.add(new Request(method, rawPath, query, requestId, authorization, body, reply.status));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (reply.status == 204 || bytes.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(String method, List<String> s, Map<String, String> q, String authorization, String body) throws JSONException {
        if (s.size() >= 3 && s.get(0).equals("api") && s.get(1).equals("private") && s.get(2).equals("v2")) {
            return routePrivate(method, s.subList(3, s.size()), authorization, body);
        }
        if (s.size() >= 2 && s.get(0).equals("api") && s.get(1).equals("v2")) {
            Token token = bearer(authorization);
            if (token == null) {
                return error(401, "unauthorized", "missing, unknown or expired token");
            }
            List<String> path = s.subList(2, s.size());
            switch (method) {
                case "GET":
                    return get(token, path, q);
                case "POST":
                    uploader = token;
                    return registered(token, path, json(body), post(path, json(body)));
                case "PATCH":
                case "PUT":
                    return patch(path, json(body));
                case "DELETE":
                    return delete(token, path, json(body));
                default:
                    return error(405, "method_not_allowed", method);
            }
        }
        if (method.equals("POST") && String.join("/", s).equals("api/v1/support_tickets")) {
            // The support host's ticket endpoint (SupportMessage.supportTicketsUrl): the multipart form stays in the request log.
            return new Reply(201, new JSONObject().put("support_ticket", new JSONObject().put("code", newId())));
        }
        return error(404, "not_found", String.join("/", s));
    }

    // --- /api/private/v2 -------------------------------------------------------------------------

    private Reply routePrivate(String method, List<String> s, String authorization, String body) throws JSONException {
        if (method.equals("GET") && s.size() == 3 && s.get(0).equals("companies") && s.get(2).equals("authentication_settings")) {
            String company = s.get(1);
            if (!knownCompany(company)) {
                return error(404, "not_found", "company " + company);
            }
            JSONObject settings = authenticationSettings.get(company);
            if (settings == null) {
                settings = new JSONObject();
                JSONObject c = new JSONObject();
                put(c, "id", ((JSONObject) replies.get(company + "/customer")).optString("id"));
                put(c, "name", company);
                put(settings, "company", c);
            }
            return ok(wrap("authentication_settings", settings));
        }
        if (method.equals("POST") && s.size() == 1 && s.get(0).equals("tokens")) {
            return login(authorization, json(body));
        }
        Token token = bearer(authorization);
        if (token == null) {
            return error(401, "unauthorized", "missing, unknown or expired token");
        }
        if (method.equals("GET") && s.size() == 1 && s.get(0).equals("device")) {
            return ok(wrap("device", token.device));
        }
        if (method.equals("PATCH") && s.size() == 1 && s.get(0).equals("token")) {
            JSONObject data = json(body);
            JSONObject apiToken = data.optJSONObject("api_token");
            JSONObject device = apiToken != null ? apiToken.optJSONObject("device") : data.optJSONObject("device");
            if (device != null) {
                merge(token.device, device);
            }
            return ok(wrap("api_token", tokenJson(token)));
        }
        return error(404, "not_found", String.join("/", s));
    }

    /** POST tokens: Basic "company/user:password" logs in; Bearer with a refresh token renews, with an SSO token logs in. */
    private Reply login(String authorization, JSONObject body) throws JSONException {
        JSONObject apiToken = body.optJSONObject("api_token");
        if (authorization != null && authorization.startsWith("Bearer ") && ssoTokens.containsKey(authorization.substring(7).trim())) {
            return ssoLogin(ssoTokens.remove(authorization.substring(7).trim()), apiToken);
        }
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Token old = refreshTokens.remove(authorization.substring(7).trim());
            if (old == null) {
                return error(401, "unauthorized", "unknown refresh token");
            }
            tokens.remove(old.token);
            JSONObject device = old.device;
            if (apiToken != null && apiToken.optJSONObject("device") != null) {
                merge(device, apiToken.getJSONObject("device"));
            }
            return ok(wrap("api_token", tokenJson(issue(old.account, device))));
        }
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return error(401, "unauthorized", "credentials required");
        }
        if (!body.has("timestamp") || !body.has("hmac") || apiToken == null) {
            return error(422, "unprocessable_entity", "timestamp, hmac and api_token are required");
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return error(401, "unauthorized", "bad credentials");
        }
        int colon = decoded.indexOf(':');
        int slash = colon < 0 ? -1 : decoded.lastIndexOf('/', colon);
        if (colon < 0 || slash < 0) {
            return error(401, "unauthorized", "bad credentials");
        }
        String company = decodeSegment(decoded.substring(0, slash));
        String user = decodeSegment(decoded.substring(slash + 1, colon));
        String password = decoded.substring(colon + 1);
        Account account = accounts.get(accountKey(company, user));
        if (account == null || !account.password.equals(password)) {
            return error(401, "unauthorized", "invalid company, user or password");
        }
        return newDeviceSession(account, apiToken);
    }

    /** POST tokens with the identity provider's token: a session for its user on a new device. */
    private Reply ssoLogin(Account account, JSONObject apiToken) {
        if (apiToken == null) {
            return error(422, "unprocessable_entity", "api_token is required");
        }
        return newDeviceSession(account, apiToken);
    }

    /** A session for the account on a new device, described by the api_token's device fields. */
    private Reply newDeviceSession(Account account, JSONObject apiToken) {
        JSONObject device = new JSONObject();
        JSONObject sent = apiToken.optJSONObject("device");
        if (sent != null) {
            merge(device, sent);
        }
        put(device, "id", newId());
        put(device, "clear_data", false);
        return ok(wrap("api_token", tokenJson(issue(account, device))));
    }

    private Token issue(Account account, JSONObject device) {
        Token token = new Token(account, device);
        put(device, "session_token", token.id);
        tokens.put(token.token, token);
        refreshTokens.put(token.refreshToken, token);
        return token;
    }

    private static JSONObject tokenJson(Token token) {
        JSONObject json = new JSONObject();
        put(json, "id", token.id);
        put(json, "token", token.token);
        put(json, "expires_at", timestamp(token.expiresAt));
        put(json, "refresh_token", token.refreshToken);
        put(json, "user", token.account.employee);
        put(json, "device", token.device);
        return json;
    }

    private Token bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Token token = tokens.get(authorization.substring(7).trim());
        if (token == null || token.expiresAt.before(new Date())) {
            return null;
        }
        return token;
    }

    private boolean knownCompany(String company) {
        for (Account a : accounts.values()) {
            if (a.company.equals(company)) {
                return true;
            }
        }
        return false;
    }

    // --- /api/v2 GET -----------------------------------------------------------------------------

    private Reply get(Token token, List<String> s, Map<String, String> q) {
        String path = String.join("/", s);
        switch (path) {
            case "current_customer":
                return ok(wrap("customer", replies.get(token.account.company + "/customer")));
            case "government_codes/current":
                // Without seeded codes the answer is empty: the app then keeps the patterns it has.
                return replies.containsKey(path) ? ok(replies.get(path)) : new Reply(204, "");
            case "transports/recent_recipients":
                return ok(replies.containsKey(path) ? replies.get(path) : new JSONArray());
            case "transports/search":
                return transportSearch(q.get("ear_tag"));
            case "companies/search":
                return companySearch(q.get("government_code"));
            case "error_corrections/deletions":
                return page("error_corrections", "error_corrections", q, r -> "destroy".equals(r.optString("action")));
            case "transport_forms/relevant":
                return page("transport_forms", "transport_forms", q, null);
            case "eula":
                return page("eula", "eulas", q, "true".equals(q.get("pending_only")) ? r -> r.isNull("accepted_at") : null);
            default:
                break;
        }
        int n = s.size();
        String last = s.get(n - 1);
        if (last.equals("grouped") && n >= 3 && s.get(n - 2).equals("events")) {
            // The history screens read the same events grouped; the stand-in answers them in order.
            return page(String.join("/", s.subList(0, n - 1)), "events", q, null);
        }
        if (n == 3 && last.equals("active_withdrawal_periods")) {
            // A location's treatments whose withdrawal period has not ended: a plain list, as the
            // transport's withdrawal check reads it.
            return ok(new JSONArray(records(path)));
        }
        if (n % 2 == 1) {
            // A list: "pens", "pig_groups/{id}/pigs", "pigs/{id}/notes", "pigs/{id}/events".
            String key;
            if (n == 1) {
                key = LIST_KEYS.getOrDefault(last, last);
            } else if (last.equals("notes") || last.equals("events")) {
                key = last;
            } else {
                key = singular(s.get(n - 3)) + "_" + last;
            }
            return page(path, key, q, null);
        }
        // A single record: "pigs/{id}", "employees/{id}", "transports/{id}".
        String table = String.join("/", s.subList(0, n - 1));
        JSONObject record = record(table, last);
        if (record == null) {
            return error(404, "not_found", path);
        }
        return ok(wrap(singular(s.get(n - 2)), record));
    }

    private interface Filter {
        boolean keep(JSONObject record);
    }

    /**
     * One page of a table: the records changed after page_token (from the start without one),
     * without inactive ones when active_only=true and, with updated_since, without records last
     * updated before it.
     */
    private Reply page(String table, String key, Map<String, String> q, Filter filter) {
        long after = 0;
        String pageToken = q.get("page_token");
        if (pageToken != null) {
            try {
                after = Long.parseLong(pageToken);
            } catch (NumberFormatException e) {
                return error(400, "bad_request", "page_token " + pageToken);
            }
        }
        boolean activeOnly = "true".equals(q.get("active_only"));
        OffsetDateTime updatedSince = parseTime(q.get("updated_since"));
        List<Entry> rows = new ArrayList<>();
        Table t = tables.get(table);
        if (t != null) {
            for (Entry e : t.inOrder()) {
                if (e.seq <= after) {
                    continue;
                }
                if (activeOnly && !e.record.optBoolean("active", true)) {
                    continue;
                }
                if (updatedSince != null) {
                    OffsetDateTime updated = parseTime(e.record.optString("updated_at", null));
                    if (updated != null && updated.isBefore(updatedSince)) {
                        continue;
                    }
                }
                if (filter != null && !filter.keep(e.record)) {
                    continue;
                }
                rows.add(e);
            }
        }
        JSONArray items = new JSONArray();
        long last = after;
        int count = Math.min(pageSize, rows.size());
        for (int i = 0; i < count; i++) {
            items.put(rows.get(i).record);
            last = rows.get(i).seq;
        }
        if (count == rows.size()) {
            // The last page points after everything stored so far.
            last = Math.max(last, sequence);
        }
        JSONObject next = new JSONObject();
        // A page without records carries no token: the app keeps the one it has (PicklistSync and
        // PigGroupSync page on until the token is missing; the other tables stop at "empty").
        put(next, "token", count == 0 ? null : Long.toString(last));
        put(next, "empty", count == rows.size());
        JSONObject root = new JSONObject();
        put(root, key, items);
        put(root, "_next_page", next);
        return ok(root);
    }

    private Reply transportSearch(String earTag) {
        Table transports = tables.get("transports");
        if (earTag != null && transports != null) {
            for (Entry e : transports.inOrder()) {
                String id = e.record.optString("id");
                for (JSONObject pig : records("transports/" + id + "/pigs")) {
                    JSONObject inner = pig.optJSONObject("pig");
                    if (earTag.equals(pig.optString("ear_tag", null))
                            || (inner != null && earTag.equals(inner.optString("ear_tag", null)))) {
                        return ok(wrap("transport", e.record));
                    }
                }
            }
        }
        JSONObject carrying = transportCarryingPig(earTag);
        if (carrying != null) {
            return ok(wrap("transport", carrying));
        }
        return error(404, "not_found", "no transport with ear tag " + earTag);
    }

    /** The transport whose own "pigs" (pig records, as the server sends a transport) carry the ear tag, or null. */
    private JSONObject transportCarryingPig(String earTag) {
        for (JSONObject transport : records("transports")) {
            JSONArray pigs = transport.optJSONArray("pigs");
            for (int i = 0; earTag != null && pigs != null && i < pigs.length(); i++) {
                JSONObject pig = pigs.optJSONObject(i);
                if (pig != null && earTag.equals(pig.optString("current_ear_tag", null))) {
                    return transport;
                }
            }
        }
        return null;
    }

    private Reply companySearch(String governmentCode) {
        for (JSONObject company : records("companies")) {
            if (governmentCode != null && governmentCode.equals(company.optString("government_code", null))) {
                return ok(wrap("company", company));
            }
        }
        return error(404, "not_found", "no company with government code " + governmentCode);
    }

    // --- /api/v2 uploads -------------------------------------------------------------------------

    /**
     * POST: "X" creates a record in X; "pigs/new/birth" creates a pig; "X/{id}/pigs/batch" adds the
     * body's pig_ids to X/{id}/pigs; "X/{id}/verb" (and "X/{id}/pigs/{pig}/verb") changes the
     * record when the body names it ({"pig": ...} for pigs/{id}/wean) or creates the named record
     * for it (pigs/{id}/cull makes a pig_cullings record for the pig); "pigs/move" and a sow's
     * "pigs/{id}/adopt" give the pigs their new pen; other verbs on a collection are kept in the
     * request log. Each record is kept in the shape the lists serve (see asServed), and what it changes of a sow's
     * card is kept (see keepSowCard).
     */
    private Reply post(List<String> s, JSONObject body) throws JSONException {
        int n = s.size();
        String key = soleKey(body);
        JSONObject data = key == null ? new JSONObject() : body.optJSONObject(key);
        if (data == null) {
            data = new JSONObject();
        }
        if (n == 1 && s.get(0).equals("pig_distributions")) {
            return allot(data);
        }
        if (n == 1) {
            return created(s.get(0), key == null ? singular(s.get(0)) : key, data, null);
        }
        if (n == 3 && s.get(1).equals("new")) {
            // pigs/new/birth
            return created(s.get(0), key == null ? singular(s.get(0)) : key, data, s.get(2));
        }
        if (n == 4 && s.get(3).equals("batch")) {
            return batch(s.get(0) + "/" + s.get(1) + "/" + s.get(2), data, true);
        }
        if (n == 2 && s.get(0).equals("pigs") && s.get(1).equals("move")) {
            return movePigs(data.optJSONArray("pig_ids"), data.isNull("pen_id") ? null : data.optString("pen_id"));
        }
        if (n == 2) {
            // Another verb on a whole collection: nothing to keep but the request itself.
            return ok(new JSONObject());
        }
        if (n == 5 && s.get(0).equals("pig_distributions") && s.get(4).equals("move")) {
            return moveDistributedPig(s.get(1), s.get(3), data);
        }
        if (n == 5) {
            // A verb on a pig of a record (pig_distributions/{id}/pigs/{pig}/move): kept in the
            // request log once the record is known.
            return record(s.get(0), s.get(1)) == null ? error(404, "not_found", String.join("/", s)) : ok(new JSONObject());
        }
        if (n != 3) {
            return error(404, "not_found", String.join("/", s));
        }
        String table = s.get(0);
        String id = s.get(1);
        JSONObject record = record(table, id);
        if (record == null) {
            return error(404, "not_found", table + "/" + id);
        }
        String own = singular(table);
        if (table.equals("pigs") && s.get(2).equals("adopt")) {
            // The adopted piglets go to the sow's pen.
            JSONObject pen = record.optJSONObject("current_pen");
            return movePigs(data.optJSONArray("pig_ids"), pen == null ? null : pen.optString("id", null));
        }
        if (table.equals("pigs") && s.get(2).equals("cull")) {
            // A cull is a record of its own, made for the pig the body describes.
            put(data, own + "_id", id);
            return created("pig_cullings", "pig_culling", data, null);
        }
        if (table.equals("pigs") && s.get(2).equals("remove")) {
            return removePig(record);
        }
        if (table.equals("transports") && s.get(2).equals("send")) {
            // The pigs sent off the farm are counted on the transport (a sent transport's counts are read from it) and are
            // the farm's no longer: each is archived as a removed pig is.
            JSONArray sent = data.optJSONArray("pigs");
            int males = 0;
            int females = 0;
            for (int i = 0; sent != null && i < sent.length(); i++) {
                JSONObject pig = record("pigs", sent.getJSONObject(i).optString("id"));
                if (pig != null) {
                    males += pig.optString("sex").equals("male") ? 1 : 0;
                    females += pig.optString("sex").equals("female") ? 1 : 0;
                    removePig(pig);
                }
            }
            put(data, "pig_count", wrap("total", sent == null ? 0 : sent.length()).put("males", males).put("females", females));
        }
        if (key == null || key.equals(own)) {
            merge(record, data);
            asServed(table, record, s.get(2));
            put(record, "updated_at", timestamp(new Date()));
            if (s.get(n - 1).equals("accept")) {
                put(record, "accepted_at", timestamp(new Date()));
            }
            keepSowCard(table, record, s.get(2));
            JSONObject weight = table.equals("pigs") ? takeWeight(record, s.get(2).equals("wean") ? "weaning" : "normal") : null;
            store(table, record);
            JSONObject reply = copy(record);
            if (weight != null) {
                put(reply, "weight", weight);
            }
            return ok(wrap(key == null ? own : key, reply));
        }
        // The body names another kind of record, made for this one.
        put(data, own + "_id", id);
        return created(plural(key), key, data, null);
    }

    /**
     * pigs/{id}/remove (a conflict merged into the other pig), and each pig of a transport sent off the farm
     * (transports/{id}/send): the pig is archived and no longer active, and the
     * conflicts of other pigs that name it are gone; each is served again as changed.
     */
    private Reply removePig(JSONObject pig) throws JSONException {
        String now = timestamp(new Date());
        String id = pig.optString("id");
        put(pig, "archived_at", now);
        put(pig, "active", false);
        put(pig, "updated_at", now);
        store("pigs", pig);
        for (JSONObject other : records("pigs")) {
            JSONArray conflicts = other.optJSONArray("conflicts");
            if (conflicts == null) {
                continue;
            }
            JSONArray kept = new JSONArray();
            for (int i = 0; i < conflicts.length(); i++) {
                JSONObject with = conflicts.getJSONObject(i).optJSONObject("with");
                if (with == null || !id.equals(with.optString("id"))) {
                    kept.put(conflicts.get(i));
                }
            }
            if (kept.length() != conflicts.length()) {
                if (kept.length() == 0) {
                    other.remove("conflicts");
                } else {
                    put(other, "conflicts", kept);
                }
                put(other, "updated_at", now);
                store("pigs", other);
            }
        }
        return ok(wrap("pig", copy(pig)));
    }

    /**
     * A new pig distribution, allotted at once as the server does it: the living pigs of its source pens, in the order
     * they are stored, are dealt to its groups (by sequence, then test group), group_size to each group and the rest
     * one by one from the first group on; each group is stored under "pig_distributions/{id}/groups" with its pen and
     * pigs, and the distribution's references come back as the download reads them.
     */
    private Reply allot(JSONObject data) throws JSONException {
        JSONObject record = copy(data);
        String id = newId();
        String now = timestamp(new Date());
        put(record, "id", id);
        if (!record.has("created_at")) {
            put(record, "created_at", now);
        }
        put(record, "updated_at", now);
        put(record, "performing_allotment", false);
        put(record, "customer_location", record.isNull("customer_location_id") ? null : wrap("id", record.optString("customer_location_id")));
        List<String> sourcePens = new ArrayList<>();
        JSONArray sourcePenIds = record.optJSONArray("source_pen_ids");
        JSONArray sourcePenRefs = new JSONArray();
        for (int i = 0; sourcePenIds != null && i < sourcePenIds.length(); i++) {
            sourcePens.add(sourcePenIds.getString(i));
            sourcePenRefs.put(wrap("id", sourcePenIds.getString(i)));
        }
        put(record, "source_pens", sourcePenRefs);
        JSONArray excluded = record.optJSONArray("excluded_observation_ids");
        JSONArray excludedRefs = new JSONArray();
        for (int i = 0; excluded != null && i < excluded.length(); i++) {
            excludedRefs.put(wrap("id", excluded.getString(i)));
        }
        put(record, "excluded_observations", excludedRefs);

        List<JSONObject> groups = new ArrayList<>();
        JSONArray groupData = record.optJSONArray("groups");
        for (int i = 0; groupData != null && i < groupData.length(); i++) {
            JSONObject given = groupData.getJSONObject(i);
            JSONObject group = new JSONObject();
            put(group, "id", newId());
            put(group, "name", null);
            put(group, "pen", given.isNull("pen_id") ? null : wrap("id", given.optString("pen_id")));
            put(group, "sequence", given.opt("sequence"));
            put(group, "test_group", given.opt("test_group"));
            put(group, "pigs", new JSONArray());
            put(group, "updated_at", now);
            groups.add(group);
        }
        groups.sort((a, b) -> a.optInt("sequence") != b.optInt("sequence") ? Integer.compare(a.optInt("sequence"), b.optInt("sequence"))
                : Integer.compare(a.optInt("test_group"), b.optInt("test_group")));
        List<String> pigs = new ArrayList<>();
        for (JSONObject pig : records("pigs")) {
            JSONObject pen = pig.optJSONObject("current_pen");
            if (pen != null && sourcePens.contains(pen.optString("id")) && pig.isNull("died_on") && pig.isNull("removed_at")) {
                pigs.add(pig.optString("id"));
            }
        }
        int size = record.optInt("group_size", 0);
        for (int i = 0; i < pigs.size() && !groups.isEmpty(); i++) {
            int index = size > 0 && i < size * groups.size() ? i / size : i % groups.size();
            JSONObject entry = new JSONObject();
            put(entry, "id", pigs.get(i));
            put(entry, "moved_at", null);
            put(entry, "updated_at", now);
            groups.get(index).getJSONArray("pigs").put(entry);
        }
        for (JSONObject group : groups) {
            store("pig_distributions/" + id + "/groups", group);
        }
        store("pig_distributions", record);
        return new Reply(201, wrap("pig_distribution", copy(record)));
    }

    /** A pig of a distribution moved (to moved_to_id, else its group's pen): its group entry gets moved_at, the pig its pen. */
    private Reply moveDistributedPig(String distributionId, String pigId, JSONObject data) throws JSONException {
        String now = timestamp(new Date());
        for (JSONObject group : records("pig_distributions/" + distributionId + "/groups")) {
            JSONArray pigs = group.optJSONArray("pigs");
            for (int i = 0; pigs != null && i < pigs.length(); i++) {
                JSONObject entry = pigs.getJSONObject(i);
                if (!pigId.equals(entry.optString("id"))) {
                    continue;
                }
                put(entry, "moved_at", data.isNull("moved_at") ? now : data.opt("moved_at"));
                put(entry, "updated_at", now);
                put(group, "updated_at", now);
                store("pig_distributions/" + distributionId + "/groups", group);
                JSONObject pig = record("pigs", pigId);
                JSONObject pen = data.isNull("moved_to_id") ? group.optJSONObject("pen") : wrap("id", data.optString("moved_to_id"));
                if (pig != null && pen != null) {
                    put(pig, "current_pen", pen);
                    put(pig, "updated_at", now);
                    store("pigs", pig);
                }
                return ok(new JSONObject());
            }
        }
        return error(404, "not_found", "pig_distributions/" + distributionId + "/pigs/" + pigId);
    }

    /** pigs/move (and a sow's adopt): each pig known here gets the pen and its location. */
    private Reply movePigs(JSONArray pigIds, String penId) {
        String now = timestamp(new Date());
        for (int i = 0; pigIds != null && i < pigIds.length(); i++) {
            JSONObject pig = record("pigs", pigIds.optString(i));
            if (pig != null) {
                put(pig, "current_pen", penId == null ? null : wrap("id", penId));
                JSONObject location = locationOfPen(penId);
                if (location != null) {
                    put(pig, "current_location", location);
                }
                put(pig, "updated_at", now);
                store("pigs", pig);
            }
        }
        return ok(new JSONObject());
    }

    /**
     * Turns a record as the app sends it into the shape this server's lists serve (as the seeded records carry it):
     * the ids the app sends flat ("sow_id", "pen_id") become references ({"sow": {"id": ..}}), a pig's tag and code
     * its current ones, and what the server fills itself is filled (a new pig's breeding_pig and weaned, a born pig's
     * mother, pen and location, a weight's type, a barn's rooms and pens as records of their own).
     */
    private void asServed(String table, JSONObject record, String kind) throws JSONException {
        switch (table) {
            case "pigs":
                rename(record, "ear_tag", "current_ear_tag");
                rename(record, "code", "current_code");
                reference(record, "pen_id", "current_pen");
                reference(record, "moved_to_id", "current_pen");
                reference(record, "breed_id", "breed");
                reference(record, "insemination_id", "insemination");
                reference(record, "death_observation_id", "death_observation");
                reference(record, "skin_color_id", "skin_color");
                if ("birth".equals(kind)) {
                    JSONObject insemination = record("inseminations", refId(record, "insemination"));
                    JSONObject mother = insemination == null ? null : record("pigs", refId(insemination, "sow"));
                    if (mother != null) {
                        put(record, "mother", wrap("id", mother.optString("id")));
                        if (!record.has("current_pen")) {
                            put(record, "current_pen", mother.opt("current_pen"));
                        }
                    }
                }
                if (!record.isNull("weaned_at")) {
                    put(record, "weaned", true);
                }
                JSONObject location = locationOfPen(refId(record, "current_pen"));
                if (location != null) {
                    put(record, "current_location", location);
                }
                if (record.isNull("breeding_pig")) {
                    put(record, "breeding_pig", false);
                }
                if (record.isNull("weaned")) {
                    put(record, "weaned", false);
                }
                break;
            case "pig_samples":
            case "worklist_postponements":
            case "pig_heats":
                reference(record, "pig_id", "pig");
                break;
            case "vaccination_session_devices":
                // The session sent by id, and the employee who uploaded the device, as the device decoder reads them.
                reference(record, "vaccination_session_id", "session");
                if (!record.has("user") && uploader != null) {
                    JSONObject employee = uploader.account.employee;
                    String name = (employee.optString("first_name") + " " + employee.optString("last_name")).trim();
                    put(record, "user", wrap("id", employee.opt("id")).put("name", name));
                }
                break;
            case "pig_treatments":
                reference(record, "pig_id", "pig");
                reference(record, "treatment_id", "treatment");
                reference(record, "pig_observation_id", "pig_observation");
                reference(record, "pig_disease_id", "pig_disease");
                break;
            case "pig_cullings":
                reference(record, "pig_id", "pig");
                reference(record, "reason_id", "reason");
                break;
            case "pig_observations":
                reference(record, "pig_id", "pig");
                reference(record, "observation_id", "observation");
                break;
            case "drug_administrations":
                reference(record, "pig_id", "pig");
                reference(record, "drug_id", "drug");
                reference(record, "pig_treatment_id", "pig_treatment");
                reference(record, "vaccination_session_id", "vaccination_session");
                if (record.has("treatment_step_position")) {
                    Object position = record.remove("treatment_step_position");
                    put(record, "treatment_step", JSONObject.NULL.equals(position) ? null : wrap("position", position));
                }
                if (record.has("pig_observation_id")) {
                    JSONObject observation = record("pig_observations", record.optString("pig_observation_id"));
                    reference(record, "pig_observation_id", "pig_observation");
                    if (!record.isNull("pig_observation")) {
                        put(record.getJSONObject("pig_observation"), "finished", observation != null && !observation.isNull("finished_at"));
                    }
                }
                break;
            case "survey_results":
                reference(record, "survey_form_id", "survey_form");
                if (record.has("surveyable_id")) {
                    put(record, "surveyable", record.isNull("surveyable_id") ? null
                            : wrap("id", record.remove("surveyable_id")).put("type", record.remove("surveyable_type")));
                }
                break;
            case "inseminations":
                reference(record, "sow_id", "sow");
                reference(record, "boar_id", "boar");
                reference(record, "breed_id", "breed");
                break;
            case "notes":
                // The note's subject, sent flat, kept as the nested reference the note decoder reads.
                reference(record, "notable_id", "notable");
                if (record.optJSONObject("notable") != null) {
                    put(record.getJSONObject("notable"), "type", record.remove("notable_type"));
                }
                break;
            case "weights":
                if (record.isNull("type")) {
                    put(record, "type", "normal");
                }
                break;
            case "picklists":
                reference(record, "customer_location_id", "customer_location");
                if (record.has("pickable_id")) {
                    put(record, "pickable", record.isNull("pickable_id") ? null
                            : wrap("id", record.opt("pickable_id")).put("type", record.opt("pickable_type")));
                    record.remove("pickable_id");
                    record.remove("pickable_type");
                }
                break;
            case "barns":
                reference(record, "location_id", "location");
                JSONArray rooms = (JSONArray) record.remove("rooms");
                for (int i = 0; rooms != null && i < rooms.length(); i++) {
                    JSONObject room = copy(rooms.optJSONObject(i));
                    JSONArray pens = (JSONArray) room.remove("pens");
                    put(room, "id", newId());
                    put(room, "barn", wrap("id", record.optString("id")));
                    put(room, "updated_at", record.opt("updated_at"));
                    store("rooms", room);
                    for (int j = 0; pens != null && j < pens.length(); j++) {
                        JSONObject pen = copy(pens.optJSONObject(j));
                        put(pen, "id", newId());
                        put(pen, "room", wrap("id", room.optString("id")));
                        put(pen, "updated_at", record.opt("updated_at"));
                        store("pens", pen);
                    }
                }
                break;
            case "transports":
                // The parties sent by id come back as the named references a transport is read with.
                party(record, "from_customer_location_id", "from_location");
                party(record, "to_customer_id", "to_customer");
                party(record, "to_slaughterhouse_id", "to_slaughterhouse");
                party(record, "to_customer_location_id", "to_location");
                party(record, "to_slaughterhouse_location_id", "to_location");
                break;
            default:
                break;
        }
    }

    /**
     * A registration kept as the server keeps it: an upload about pigs (the pig of its path, its pig, its pig_ids, a pig
     * it notes) becomes an event of each of those pigs ("pigs/{id}/events") and one event of the employee who sent it
     * ("employees/{id}/events", served grouped: the same registration uploaded for further pigs counts them in the last
     * one): its kind (the record added, the pigs added to one, else the verb), when it happened (the upload's first time
     * by name), when it was registered and what it says, with its female and male pigs counted for the employee.
     */
    private Reply registered(Token token, List<String> s, JSONObject body, Reply reply) throws JSONException {
        String key = soleKey(body);
        JSONObject data = key == null ? null : body.optJSONObject(key);
        if (reply.status / 100 != 2 || data == null) {
            return reply;
        }
        java.util.Set<String> pigs = new java.util.LinkedHashSet<>();
        if (s.size() == 3 && s.get(0).equals("pigs") && !s.get(1).equals("new")) {
            pigs.add(s.get(1));
        }
        if (refId(data, "pig") != null) {
            pigs.add(refId(data, "pig"));
        }
        JSONArray pigIds = data.optJSONArray("pig_ids");
        for (int i = 0; pigIds != null && i < pigIds.length(); i++) {
            pigs.add(pigIds.getString(i));
        }
        if ("Pig".equals(data.optString("notable_type")) && !data.isNull("notable_id")) {
            pigs.add(data.getString("notable_id"));
        }
        // "X/{id}/pigs/batch": pigs added to X, but for those X was made with.
        boolean batch = s.size() == 4 && s.get(3).equals("batch");
        JSONObject parent = batch ? record(s.get(0), s.get(1)) : null;
        JSONArray made = parent == null ? null : parent.optJSONArray("pig_ids");
        for (int i = 0; made != null && i < made.length(); i++) {
            pigs.remove(made.getString(i));
        }
        if (pigs.isEmpty()) {
            return reply;
        }
        String kind = s.size() == 1 ? singular(s.get(0)) + "_added" : batch ? s.get(2) + "_added_to_" + singular(s.get(0)) : s.get(s.size() - 1);
        String text = kind.substring(0, 1).toUpperCase(Locale.ROOT) + kind.substring(1).replace('_', ' ');
        String what = data.optString("message", data.optString("name", parent == null ? "" : parent.optString("name")));
        String now = timestamp(new Date());
        JSONObject event = new JSONObject();
        put(event, "type", kind);
        put(event, "message", what.isEmpty() ? text : text + ": " + what);
        put(event, "occurred_on", now);
        List<String> names = new ArrayList<>();
        data.keys().forEachRemaining(names::add);
        Collections.sort(names);
        for (String name : names) {
            if ((name.endsWith("_at") || name.endsWith("_on")) && !name.equals("updated_at") && !data.isNull(name)) {
                put(event, "occurred_on", data.get(name));
                break;
            }
        }
        put(event, "registered_at", now);
        put(event, "updated_at", now);
        int female = 0;
        int male = 0;
        for (String pig : pigs) {
            JSONObject pigEvent = copy(event);
            put(pigEvent, "id", newId());
            store("pigs/" + pig + "/events", pigEvent);
            JSONObject record = record("pigs", pig);
            String sex = record == null ? "" : record.optString("sex");
            female += sex.equals("female") ? 1 : 0;
            male += sex.equals("male") ? 1 : 0;
        }
        String mine = "employees/" + token.account.employee.optString("id") + "/events";
        List<JSONObject> kept = records(mine);
        JSONObject last = kept.isEmpty() ? null : kept.get(kept.size() - 1);
        if (last != null && kind.equals(last.optString("type")) && event.optString("message").equals(last.optString("message"))) {
            // The same registration for further pigs, one upload each, stays one grouped event.
            put(event, "id", last.optString("id"));
            female += last.optInt("pigs_female_count");
            male += last.optInt("pigs_male_count");
        } else {
            put(event, "id", newId());
        }
        put(event, "pigs_female_count", female);
        put(event, "pigs_male_count", male);
        store(mine, event);
        return reply;
    }

    /**
     * A party a transport names by a flat id, kept as {"id", "name", "government_code"} of the company or location known
     * here under that id (the farm's locations, the companies and their locations, the transport forms' slaughterhouses
     * and their locations, the recent recipients); {"id"} alone when none is known.
     */
    private void party(JSONObject record, String flat, String key) {
        if (!record.has(flat)) {
            return;
        }
        Object id = record.remove(flat);
        if (JSONObject.NULL.equals(id)) {
            put(record, key, null);
            return;
        }
        List<Object> known = new ArrayList<>(records("locations"));
        known.addAll(records("companies"));
        known.addAll(records("transport_forms"));
        known.add(replies.get("transports/recent_recipients"));
        JSONObject found = null;
        for (int i = 0; found == null && i < known.size(); i++) {
            found = named(known.get(i), String.valueOf(id));
        }
        JSONObject party = wrap("id", id);
        if (found != null) {
            put(party, "name", found.opt("name"));
            put(party, "government_code", found.opt("government_code"));
        }
        put(record, key, party);
    }

    /** The object with a name under `node` (itself, or nested in its objects and arrays) whose id is `id`, or null. */
    private static JSONObject named(Object node, String id) {
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                JSONObject found = named(((JSONArray) node).opt(i), id);
                if (found != null) {
                    return found;
                }
            }
        } else if (node instanceof JSONObject) {
            JSONObject json = (JSONObject) node;
            if (id.equals(json.optString("id", null)) && json.has("name")) {
                return json;
            }
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                JSONObject found = named(json.opt(keys.next()), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The location of a pen, through its room and barn, as {"id": ..}; null when one of them is not known here. */
    private JSONObject locationOfPen(String penId) {
        JSONObject pen = penId == null ? null : record("pens", penId);
        JSONObject room = pen == null ? null : record("rooms", refId(pen, "room"));
        JSONObject barn = room == null ? null : record("barns", refId(room, "barn"));
        String location = barn == null ? null : refId(barn, "location");
        return location == null ? null : wrap("id", location);
    }

    /** The id a record refers to under key: {key: {"id": ..}}, else the flat key_id; null without either. */
    private static String refId(JSONObject record, String key) {
        JSONObject ref = record.optJSONObject(key);
        if (ref != null) {
            return ref.optString("id", null);
        }
        return record.isNull(key + "_id") ? null : record.optString(key + "_id", null);
    }

    /** A flat id sent as flat (e.g. "sow_id") kept as the reference the lists serve ({"sow": {"id": ..}}). */
    private static void reference(JSONObject record, String flat, String key) {
        if (record.has(flat)) {
            Object id = record.remove(flat);
            put(record, key, JSONObject.NULL.equals(id) ? null : wrap("id", id));
        }
    }

    private static void rename(JSONObject record, String from, String to) {
        if (record.has(from)) {
            put(record, to, record.remove(from));
        }
    }

    /** Stores a new record and answers {key: record} (with a weight record made from a weighing). */
    private Reply created(String table, String key, JSONObject data, String kind) throws JSONException {
        JSONObject record = copy(data);
        put(record, "id", newId());
        String now = timestamp(new Date());
        if (!record.has("created_at")) {
            put(record, "created_at", now);
        }
        put(record, "updated_at", now);
        if ("birth".equals(kind)) {
            put(record, "litter_number", litterNumber(record.optString("insemination_id", null)));
        }
        asServed(table, record, kind);
        keepSowCard(table, record, kind);
        JSONObject weight = table.equals("pigs") ? takeWeight(record, "birth".equals(kind) ? "birth" : "normal") : null;
        store(table, record);
        JSONObject reply = copy(record);
        if (weight != null) {
            put(reply, "weight", weight);
        }
        return new Reply(201, wrap(key, reply));
    }

    /**
     * A pig's litter number at birth: the one its insemination carries, else its mother's parity with this litter
     * counted (the litter's first pig raises her parity, see keepSowCard), else (a mother not kept here) the count of
     * distinct inseminations of the same sow that have born pigs.
     */
    private int litterNumber(String inseminationId) {
        JSONObject insemination = inseminationId == null ? null : record("inseminations", inseminationId);
        if (insemination != null && insemination.has("litter_number")) {
            return insemination.optInt("litter_number");
        }
        String sow = insemination == null ? null : refId(insemination, "sow");
        JSONObject mother = sow == null ? null : record("pigs", sow);
        if (mother != null) {
            return mother.optInt("current_parity", 0) + (insemination.isNull("litter_born_on") ? 1 : 0);
        }
        java.util.Set<String> litters = new java.util.HashSet<>();
        if (inseminationId != null) {
            litters.add(inseminationId);
        }
        if (sow != null) {
            for (JSONObject pig : records("pigs")) {
                String other = refId(pig, "insemination");
                JSONObject otherInsemination = other == null ? null : record("inseminations", other);
                if (otherInsemination != null && sow.equals(refId(otherInsemination, "sow"))) {
                    litters.add(other);
                }
            }
        }
        return Math.max(1, litters.size());
    }

    /**
     * What an upload changes of a sow's card, as the server works it out from it (before the pig's weight is taken): an
     * insemination goes on her current cycle (her first without one) while it has no litter, else it starts her next
     * cycle; a pig born of an insemination gives it the litter's day and is counted on the sow's current cycle (born
     * alive, or stillborn or mummified by its death, and its birth weight), the litter's first pig raising her parity; a
     * weaned pig's day of weaning, count and weight go on its mother's current cycle. The sow and the cycle are served
     * anew.
     */
    private void keepSowCard(String table, JSONObject record, String kind) throws JSONException {
        JSONObject insemination = "birth".equals(kind) ? record("inseminations", refId(record, "insemination")) : null;
        JSONObject sow;
        if (table.equals("inseminations") && kind == null) {
            sow = record("pigs", refId(record, "sow"));
        } else if (insemination != null) {
            sow = record("pigs", refId(insemination, "sow"));
        } else {
            sow = "wean".equals(kind) ? record("pigs", refId(record, "mother")) : null;
        }
        if (sow == null) {
            return;
        }
        String now = timestamp(new Date());
        int number = sow.isNull("current_cycle") ? 1 : sow.optInt("current_cycle");
        JSONObject cycle = sowCardCycle(sow.optString("id"), number);
        if (insemination != null) {
            if (insemination.isNull("litter_born_on")) {
                put(insemination, "litter_born_on", record.opt("born_on"));
                put(insemination, "updated_at", now);
                store("inseminations", insemination);
                put(sow, "current_parity", sow.optInt("current_parity", 0) + 1);
                put(cycle, "born_on", record.opt("born_on"));
                put(cycle, "litter_number", sow.optInt("current_parity"));
            }
            String death = record.optString("death_type", "");
            String count = death.equals("stillborn") || death.equals("mummified") ? death + "_count" : "liveborn_count";
            put(cycle, count, cycle.optInt(count, 0) + 1);
            average(cycle, "average_birth_weight", "birth_weight_count", record.opt("weight"));
        } else if ("wean".equals(kind)) {
            String weanedAt = record.optString("weaned_at", "");
            put(cycle, "weaned_on", weanedAt.length() < 10 ? now.substring(0, 10) : weanedAt.substring(0, 10));
            put(cycle, "weaned_count", cycle.optInt("weaned_count", 0) + 1);
            average(cycle, "average_weaning_weight", "weaning_weight_count", record.opt("weight"));
        } else {
            if (!cycle.isNull("born_on")) {
                number = number + 1;
                cycle = sowCardCycle(sow.optString("id"), number);
            }
            put(cycle, "insemination_count", cycle.optInt("insemination_count", 0) + 1);
            put(cycle, "last_inseminated_on", record.opt("inseminated_on"));
            JSONObject breed = record("breeds", refId(record, "breed"));
            put(cycle, "last_insemination_breed", breed == null ? null : wrap("id", breed.optString("id")).put("name", breed.opt("name")));
            JSONObject boar = record("pigs", refId(record, "boar"));
            put(cycle, "last_insemination_boar", boar == null ? null : wrap("id", boar.optString("id"))
                    .put("breed_registry_code", boar.opt("breed_registry_code")).put("current_code", boar.opt("current_code")));
        }
        put(cycle, "updated_at", now);
        store("sow_card_cycles", cycle);
        put(sow, "current_cycle", number);
        put(sow, "updated_at", now);
        store("pigs", sow);
    }

    /** Adds a weight (grams, when one was given) to the cycle's average of the counted weights, in whole grams. */
    private static void average(JSONObject cycle, String averageKey, String countKey, Object weight) {
        if (weight instanceof Number) {
            int count = cycle.optInt(countKey, 0);
            put(cycle, averageKey, (int) ((cycle.optDouble(averageKey, 0) * count + ((Number) weight).doubleValue()) / (count + 1)));
            put(cycle, countKey, count + 1);
        }
    }

    /** The sow card cycle of the sow (server id) with the number, else a new one, not stored yet. */
    private JSONObject sowCardCycle(String sowId, int number) {
        for (JSONObject cycle : records("sow_card_cycles")) {
            if (sowId.equals(refId(cycle, "pig")) && cycle.optInt("cycle") == number) {
                return cycle;
            }
        }
        JSONObject cycle = new JSONObject();
        put(cycle, "id", newId());
        put(cycle, "pig", wrap("id", sowId));
        put(cycle, "cycle", number);
        return cycle;
    }

    /** Moves the weighing fields of a pig into a new weight record of the type, which is returned. */
    private JSONObject takeWeight(JSONObject pig, String type) {
        if (!pig.has("weight") || pig.opt("weight") instanceof JSONObject) {
            return null;
        }
        JSONObject weight = new JSONObject();
        put(weight, "id", newId());
        put(weight, "pig_id", pig.optString("id"));
        put(weight, "weight", pig.opt("weight"));
        put(weight, "weighed_on", pig.opt("weighed_on"));
        put(weight, "entry_type", pig.opt("weight_entry_type"));
        put(weight, "type", type);
        put(weight, "created_at", timestamp(new Date()));
        put(weight, "updated_at", timestamp(new Date()));
        pig.remove("weight");
        pig.remove("weighed_on");
        pig.remove("weight_entry_type");
        store("weights", weight);
        return weight;
    }

    /** Adds (or marks removed) the pigs of a batch in a group's pig list. */
    private Reply batch(String table, JSONObject data, boolean add) {
        JSONArray ids = data.optJSONArray("pig_ids");
        if (ids == null) {
            return error(422, "unprocessable_entity", "pig_ids required");
        }
        String now = timestamp(new Date());
        for (int i = 0; i < ids.length(); i++) {
            String pigId = ids.optString(i);
            JSONObject row = record(table, pigId);
            if (row == null) {
                if (!add) {
                    continue;
                }
                row = new JSONObject();
                put(row, "id", pigId);
                JSONObject pig = new JSONObject();
                put(pig, "id", pigId);
                put(row, "pig", pig);
            }
            if (add) {
                put(row, "added_at", now);
                row.remove("removed_at");
            } else {
                put(row, "removed_at", now);
            }
            put(row, "updated_at", now);
            store(table, row);
        }
        return new Reply(204, "");
    }

    /** PATCH/PUT "X/{id}" (or "X/{id}/pigs/{pig}", "X/{id}/close"): merges the body into the record. */
    private Reply patch(List<String> s, JSONObject body) throws JSONException {
        int n = s.size();
        String table;
        String id;
        if (n % 2 == 0) {
            table = String.join("/", s.subList(0, n - 1));
            id = s.get(n - 1);
        } else {
            // A verb on a record: support_ticket_requests/{id}/close.
            table = String.join("/", s.subList(0, n - 2));
            id = s.get(n - 2);
        }
        JSONObject record = record(table, id);
        if (record == null && n == 4 && record(s.get(0), s.get(1)) != null) {
            // A pig of a known record (picklists/{id}/pigs/{pig}) gets its row on first change.
            record = new JSONObject();
            put(record, "id", id);
            JSONObject pig = new JSONObject();
            put(pig, "id", id);
            put(record, "pig", pig);
        }
        if (record == null) {
            return error(404, "not_found", String.join("/", s));
        }
        String key = soleKey(body);
        JSONObject data = key == null ? null : body.optJSONObject(key);
        merge(record, data != null ? data : body);
        asServed(table, record, null);
        if (n % 2 == 1 && s.get(n - 1).equals("close")) {
            put(record, "closed_at", timestamp(new Date()));
        }
        put(record, "updated_at", timestamp(new Date()));
        store(table, record);
        return ok(wrap(key != null ? key : singular(s.get(n % 2 == 0 ? n - 2 : n - 3)), record));
    }

    /** DELETE "X/{id}" (or a batch, or the token): removes it; something unknown answers 404. */
    private Reply delete(Token token, List<String> s, JSONObject body) {
        int n = s.size();
        if (n == 1 && s.get(0).equals("token")) {
            tokens.remove(token.token);
            refreshTokens.remove(token.refreshToken);
            return new Reply(204, "");
        }
        if (n == 4 && s.get(3).equals("batch")) {
            String key = soleKey(body);
            JSONObject data = key == null ? null : body.optJSONObject(key);
            return batch(s.get(0) + "/" + s.get(1) + "/" + s.get(2), data == null ? new JSONObject() : data, false);
        }
        if (n % 2 != 0) {
            return error(404, "not_found", String.join("/", s));
        }
        String table = String.join("/", s.subList(0, n - 1));
        Table t = tables.get(table);
        if (t == null || t.rows.remove(s.get(n - 1)) == null) {
            return error(404, "not_found", String.join("/", s));
        }
        return new Reply(204, "");
    }

    // --- helpers ---------------------------------------------------------------------------------

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String code, String message) {
        JSONObject json = new JSONObject();
        put(json, "error", code);
        put(json, "message", message);
        return new Reply(status, json);
    }

    private static JSONObject wrap(String key, Object value) {
        JSONObject json = new JSONObject();
        put(json, key, value);
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            put(into, k, from.opt(k));
        }
    }

    private static JSONObject copy(JSONObject json) throws JSONException {
        return new JSONObject(json.toString());
    }

    /** The single top-level key of an upload body ({"pig": {...}}), or null. */
    private static String soleKey(JSONObject body) {
        if (body == null || body.length() != 1) {
            return null;
        }
        String key = body.keys().next();
        return body.opt(key) instanceof JSONObject ? key : null;
    }

    private static JSONObject json(String body) throws JSONException {
        if (body == null || body.trim().isEmpty()) {
            return new JSONObject();
        }
        Object value = new JSONTokener(body).nextValue();
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }

    static String singular(String plural) {
        if (plural.endsWith("ies")) {
            return plural.substring(0, plural.length() - 3) + "y";
        }
        if (plural.endsWith("sses")) {
            return plural.substring(0, plural.length() - 2);
        }
        if (plural.endsWith("s")) {
            return plural.substring(0, plural.length() - 1);
        }
        return plural;
    }

    static String plural(String singular) {
        if (singular.endsWith("y")) {
            return singular.substring(0, singular.length() - 1) + "ies";
        }
        if (singular.endsWith("ss")) {
            return singular + "es";
        }
        return singular + "s";
    }

    /** 24 hex digits: the app keeps sync ids in 30-character columns. */
    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static String accountKey(String company, String user) {
        return company + "\n" + user;
    }

    static String timestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static OffsetDateTime parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String decodeSegment(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static List<String> segments(String rawPath) {
        List<String> list = new ArrayList<>();
        for (String part : rawPath.split("/")) {
            if (!part.isEmpty()) {
                list.add(decodeSegment(part));
            }
        }
        return Collections.unmodifiableList(list);
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
