// Stands in for the app's backend (socket.io events and the HTTP "homepage") and for Google's map web
// services (place autocomplete, place details, reverse geocode), on loopback. State lives in memory,
// seeded from data.json. Tests and the start command call Backend.start().
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Backend {
    /** Decides which restaurants are open; tests may set a fixed clock. */
    public static Clock clock = Clock.systemDefaultZone();
    private static final ObjectMapper M = new ObjectMapper();
    private static final double RADIUS_KM = 10;
    private static Backend current;

    private final JsonNode data;
    private final List<ObjectNode> users = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, List<ObjectNode>> addresses = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final SocketIOServer io;
    private final ScheduledExecutorService noop;
    private final String base;
    private int nextId = 1000;

    /** Starts on the ports the dortavel.* properties already name (same ports for the whole JVM), else on free ones. */
    public static Backend start() {
        return start(port("dortavel.socket"), port("dortavel.api"));
    }

    public static synchronized Backend start(int socketPort, int httpPort) {
        if (current == null) {
            try {
                current = new Backend(socketPort, httpPort);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return current;
    }

    public synchronized void stop() {
        noop.shutdown();
        io.stop();
        http.stop(0);
        synchronized (Backend.class) {
            if (current == this) current = null;
        }
    }

    /** The last OTP sent to a phone ("+91-" + 10 digits) and not yet used, or null. */
    public static String otpFor(String phone) {
        Backend b = current;
        if (b == null) return null;
        synchronized (b) {
            return b.otps.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length == 2) start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        else start();
        Thread.currentThread().join();
    }

    private Backend(int socketPort, int httpPort) throws IOException {
        data = M.readTree(Backend.class.getResourceAsStream("data.json"));
        for (JsonNode u : data.get("users")) users.add(((ObjectNode) u).deepCopy());
        for (JsonNode a : data.get("addresses")) addaddress(a);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (JsonNode o : data.get("orders")) {
            placeorder(o);
            orders.get(orders.size() - 1).put("order_status", text(o, "order_status"));
        }

        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(socketPort == 0 ? freePort() : socketPort);
        c.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(c);
        on("userlogin", "returnuserlogin", this::userlogin);
        on("sendotp", "returnsendotp", this::sendotp);
        on("verifyOTP", "returnverifyOTP", this::verifyOTP);
        on("getaddresses", "return_getaddresses", this::getaddresses);
        on("addaddress", "return_addaddress", this::addaddress);
        on("deleteaddress", "return_deleteaddress", this::deleteaddress);
        on("restaurantdetail", "returnrestaurantdetail", this::restaurantdetail);
        on("restaurantlist", "returnrestaurantlist", this::restaurantlist);
        on("cuisinelist", "returncuisinelist", this::cuisinelist);
        on("topcuisines", "returntopcuisines", this::topcuisines);
        on("search", "returnsearch", this::search);
        on("usersignup", "returnusersignup", this::usersignup);
        on("changepassword", "returnchangepassword", this::changepassword);
        on("placeorder", "returnplaceorder", this::placeorder);
        on("orderhistory", "returnorderhistory", this::orderhistory);
        http.start();
        io.start();
        // A client moving from polling to websocket first waits for its open poll to end, and a poll ends only
        // when the server sends something: a "noop" event, which the app does not listen for, twice a second.
        noop = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-noop");
            t.setDaemon(true);
            return t;
        });
        noop.scheduleAtFixedRate(() -> io.getBroadcastOperations().sendEvent("noop"), 500, 500, TimeUnit.MILLISECONDS);

        String socket = "http://127.0.0.1:" + c.getPort() + "/";
        System.setProperty("dortavel.socket", socket);
        System.setProperty("dortavel.api", base);
        System.setProperty("dortavel.maps", base);
        System.out.println("Backend stand-in: socket.io " + socket + " , HTTP (homepage, maps, images) " + base);
    }

    private static int port(String property) {
        Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/").matcher(System.getProperty(property, ""));
        return m.matches() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private void on(String event, String reply, Function<JsonNode, ObjectNode> handler) {
        io.addEventListener(event, JsonNode.class, (client, request, ack) -> {
            ObjectNode answer;
            synchronized (this) {
                answer = handler.apply(request);
            }
            client.sendEvent(reply, answer);
        });
    }

    private static ObjectNode reply(String error, Object... keysAndValues) {
        ObjectNode o = M.createObjectNode().put("error", error);
        for (int i = 0; i < keysAndValues.length; i += 2) o.set((String) keysAndValues[i], M.valueToTree(keysAndValues[i + 1]));
        return o;
    }

    private static String text(JsonNode n, String key) {
        return n.path(key).asText();
    }

    // ---- users ----

    private ObjectNode user(String key, String value) {
        for (ObjectNode u : users) if (text(u, key).equals(value)) return u;
        return null;
    }

    private ObjectNode userlogin(JsonNode r) {
        ObjectNode u = user("phone_no", text(r, "phone_no"));
        if (u == null || !text(u, "password").equals(text(r, "password"))) return reply("100", "msg", "Invalid phone number or password");
        if (!text(u, "is_verify").equals("1")) return reply("100", "msg", "Your account not verified");
        return reply("0", "body", List.of(u));
    }

    private ObjectNode sendotp(JsonNode r) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(text(r, "phone_no"), otp);
        return reply("0", "user_info", List.of(Map.of("phone_no", text(r, "phone_no"), "otp", otp)));
    }

    private ObjectNode verifyOTP(JsonNode r) {
        String phone = text(r, "phone_no");
        ObjectNode u = user("phone_no", phone);
        if (u == null) return reply("104", "user_info", "user doesn't exist");
        if (!text(r, "otp").equals(otps.get(phone))) return reply("105", "body", ", please try again");
        otps.remove(phone);
        u.put("is_verify", "1");
        return reply("0", "user_info", List.of(u));
    }

    private ObjectNode usersignup(JsonNode r) {
        if (user("phone_no", text(r, "phone_no")) != null) return reply("100", "msg", "Phone number already registered");
        ObjectNode u = M.createObjectNode().put("id", String.valueOf(users.size() + 1));
        for (String k : List.of("full_name", "phone_no", "password", "email")) u.put(k, text(r, k));
        users.add(u.put("is_verify", "0"));
        return reply("0", "user_info", List.of(u));
    }

    private ObjectNode changepassword(JsonNode r) {
        ObjectNode u = user("phone_no", text(r, "phone_no"));
        if (u == null) return reply("104", "msg", "user doesn't exist");
        u.put("password", text(r, "password"));
        return reply("0", "user_info", List.of(u));
    }

    // ---- addresses: a guest's ("0", "" or the placeholder id) are kept by device id ----

    private List<ObjectNode> addressesOf(String userId, JsonNode r) {
        String owner = Set.of("", "0", "0123456789").contains(userId) ? "device:" + text(r, "device_id") : userId;
        return addresses.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private ObjectNode getaddresses(JsonNode r) {
        List<ObjectNode> all = addressesOf(text(r, "user_id"), r);
        ObjectNode body = M.createObjectNode();
        body.set("saved_address", M.valueToTree(all.stream().filter(a -> !text(a, "address_type").equals("0")).toList()));
        body.set("recent_address", M.valueToTree(all.stream().filter(a -> text(a, "address_type").equals("0")).toList()));
        return reply("200", "body", body);
    }

    /** Adds, or updates the address with that id; a confirmed location (type "0") goes first in the recent list. */
    private ObjectNode addaddress(JsonNode r) {
        List<ObjectNode> list = addressesOf(text(r, "userId"), r);
        ObjectNode a = list.stream().filter(x -> text(x, "id").equals(text(r, "id"))).findFirst().orElse(null);
        if (a == null) {
            a = M.createObjectNode().put("id", String.valueOf(++nextId));
            if (text(r, "address_type").equals("0")) {
                list.removeIf(x -> text(x, "address_type").equals("0") && text(x, "address").equals(text(r, "address")));
                list.add(0, a);
            } else {
                list.add(a);
            }
        }
        for (String k : List.of("address", "address_lat", "address_long", "address_type", "tags", "house_no", "landmark")) a.put(k, text(r, k));
        ObjectNode o = reply("200", "body", a);
        for (String k : List.of("address_lat", "address_long", "address", "address_type", "house_no", "landmark")) o.put(k, text(a, k));
        return o;
    }

    private ObjectNode deleteaddress(JsonNode r) {
        for (List<ObjectNode> list : addresses.values())
            if (list.removeIf(a -> text(a, "id").equals(text(r, "id")))) return reply("200", "body", "Address deleted");
        return reply("100", "msg", "Address not found");
    }

    // ---- restaurants ----

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double km(JsonNode restaurant, double lat, double lng) {
        return km(restaurant.path("restaurant_latitude").asDouble(), restaurant.path("restaurant_longitude").asDouble(), lat, lng);
    }

    /** "HH:mm-HH:mm", both ends included; a window whose end is before its start runs past midnight. */
    private static boolean isOpen(String hours) {
        String[] h = hours.split("-");
        LocalTime now = LocalTime.now(clock).truncatedTo(ChronoUnit.MINUTES), from = LocalTime.parse(h[0]), to = LocalTime.parse(h[1]);
        return from.isAfter(to) ? !now.isBefore(from) || !now.isAfter(to) : !now.isBefore(from) && !now.isAfter(to);
    }

    private JsonNode restaurant(String id) {
        for (JsonNode r : data.get("restaurants")) if (text(r, "id").equals(id)) return r;
        return null;
    }

    private String image(String path) {
        return base + path.substring(1);
    }

    /** The restaurant as the app reads it (TH_RestaurantBean's field names), with its distance from lat/lng. */
    private ObjectNode view(JsonNode r, double lat, double lng) {
        ObjectNode o = ((ObjectNode) r).deepCopy();
        o.remove(List.of("menu", "fs_type"));
        String hours = text(r, "opening_hours");
        boolean open = isOpen(hours);
        o.put("restaurant_display_image", image(text(r, "restaurant_display_image")))
                .put("distance", String.format(Locale.ROOT, "%.1f", km(r, lat, lng)))
                .put("is_online_offline", open ? 1 : 0).put("restaurant_current_status", open ? "Open" : "Closed")
                .put("opening_time", hours.split("-")[0]).put("closing_time", hours.split("-")[1])
                .put("restaurant_servicetype", text(r, "fs_type")).put("is_active", "1").put("sameRest", "0");
        return o;
    }

    private ArrayNode items(JsonNode r) {
        ArrayNode items = M.createArrayNode();
        int category = 0;
        for (Iterator<Map.Entry<String, JsonNode>> it = r.get("menu").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> c = it.next();
            category++;
            for (JsonNode i : c.getValue()) {
                ObjectNode o = items.addObject().put("id", text(i, "id")).put("restaurant_id", text(r, "id"))
                        .put("item_category", String.valueOf(category)).put("item_name", text(i, "item_name"))
                        .put("item_price", text(i, "item_price")).put("item_type", text(i, "item_type"))
                        .put("item_timing_options", i.has("item_timing") ? "1" : "0").put("item_timing", text(i, "item_timing"))
                        .put("item_order_type", "0").put("customisable", i.has("customisable_option") ? "1" : "0");
                o.set("customisable_option", i.has("customisable_option") ? i.get("customisable_option") : M.createArrayNode());
                o.put("is_active", "1").put("created_at", "2024-01-01 00:00:00").put("item_id", text(i, "id"))
                        .put("category_name", c.getKey()).put("item_description", text(i, "item_description"));
            }
        }
        return items;
    }

    private ObjectNode restaurantdetail(JsonNode r) {
        JsonNode rest = restaurant(text(r, "restaurant_id"));
        if (rest == null) return reply("100", "msg", "Restaurant not found");
        ObjectNode menu = M.createObjectNode();
        for (JsonNode i : items(rest)) menu.withArray(text(i, "category_name")).add(i);
        ObjectNode body = M.createObjectNode();
        body.putArray("restaurant_details").add(view(rest, r.path("user_lat").asDouble(), r.path("user_long").asDouble()));
        body.putArray("restaurant_menu_items").add(menu);
        return reply("0", "body", body);
    }

    /** Views of the restaurants with the given ids (any distance), else of those within 10 km of the type and cuisines asked; nearest first. */
    private List<ObjectNode> find(JsonNode r) {
        double lat = r.path("user_lat").asDouble(), lng = r.path("user_long").asDouble();
        List<String> ids = List.of(text(r, "restaurant_ids").split(" *, *"));
        Set<String> cuisines = new HashSet<>();
        r.path("cuisines").forEach(c -> cuisines.add(c.asText()));
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode rest : data.get("restaurants")) {
            boolean match = !text(r, "restaurant_ids").isEmpty() ? ids.contains(text(rest, "id"))
                    : km(rest, lat, lng) <= RADIUS_KM && (text(r, "fs_type").isEmpty() || text(r, "fs_type").equals(text(rest, "fs_type")))
                    && (cuisines.isEmpty() || Arrays.stream(text(rest, "restaurant_cuisines").split(", *")).anyMatch(cuisines::contains));
            if (match) found.add(view(rest, lat, lng));
        }
        found.sort(Comparator.comparingDouble(v -> v.path("distance").asDouble()));
        return found;
    }

    private ObjectNode restaurantlist(JsonNode r) {
        List<ObjectNode> found = find(r);
        ObjectNode body = M.createObjectNode();
        ArrayNode restaurants = body.putArray("restaurants"), outlets = body.putArray("outlets");
        Map<String, List<ObjectNode>> byName = new LinkedHashMap<>();
        for (ObjectNode v : found) byName.computeIfAbsent(text(v, "restaurant_name"), k -> new ArrayList<>()).add(v);
        for (List<ObjectNode> same : byName.values()) {
            restaurants.add(same.get(0));
            if (same.size() > 1) for (ObjectNode v : same) outlets.add(v.put("sameRest", "1"));
        }
        return reply("0", "body", body);
    }

    private ObjectNode cuisinelist(JsonNode r) {
        TreeSet<String> names = new TreeSet<>();
        for (JsonNode rest : data.get("restaurants")) names.addAll(List.of(text(rest, "restaurant_cuisines").split(", *")));
        ArrayNode body = M.createArrayNode();
        for (String n : names)
            body.addObject().put("id", String.valueOf(body.size())).put("cuisines_name", n).put("cuisine_status", "1").put("created_at", "2024-01-01 00:00:00");
        return reply("0", "body", body);
    }

    private ObjectNode topcuisines(JsonNode r) {
        Map<String, String> nearest = new LinkedHashMap<>();
        for (ObjectNode v : find(r))
            for (String c : text(v, "restaurant_cuisines").split(", *")) nearest.putIfAbsent(c, text(v, "distance"));
        ArrayNode body = M.createArrayNode();
        nearest.forEach((c, d) -> body.addObject().put("cuisines_name", c).put("distance", d));
        return reply("0", "body", body);
    }

    private ObjectNode search(JsonNode r) {
        String q = text(r, "search_text").trim().toLowerCase(Locale.ROOT);
        ArrayNode body = M.createArrayNode();
        for (ObjectNode v : find(r)) {
            boolean byName = text(v, "restaurant_name").toLowerCase(Locale.ROOT).contains(q);
            ArrayNode items = M.createArrayNode();
            for (JsonNode i : items(restaurant(text(v, "id"))))
                if (byName || text(i, "item_name").toLowerCase(Locale.ROOT).contains(q)) items.add(i);
            if (items.isEmpty()) continue;
            ObjectNode o = body.addObject().put("resta_id", text(v, "id")).put("restName", text(v, "restaurant_name"))
                    .put("restaurant_display_image", text(v, "restaurant_display_image"));
            o.set("menuItemBeans", items);
        }
        return reply("0", "body", body);
    }

    // ---- orders ----

    private static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private ObjectNode placeorder(JsonNode r) {
        ObjectNode u = user("id", text(r, "user_id"));
        JsonNode rest = restaurant(text(r, "restaurant_id"));
        if (u == null) return reply("100", "msg", "Please log in to place an order");
        if (rest == null) return reply("100", "msg", "Restaurant not found");
        if (r.path("items").isEmpty()) return reply("100", "msg", "Your cart is empty");
        String bid = String.valueOf(++nextId);
        ArrayNode cart = M.createArrayNode();
        double sub = 0;
        for (JsonNode i : r.get("items")) {
            sub += i.path("item_price").asDouble() * i.path("item_quantity").asInt();
            ObjectNode line = cart.addObject();
            for (String k : List.of("item_id", "item_name", "item_price", "item_quantity", "item_type", "is_customizable", "extra_requirement")) line.put(k, text(i, k));
            line.put("coupon_id", "0").put("user_id", text(u, "id")).put("bid", bid);
        }
        double vat = sub * rest.path("restaurant_gst_percentage").asDouble() / 100;
        double packing = rest.path("restaurant_packaging_charges").asDouble();
        double delivery = Double.parseDouble(money(rest.path("distance_charge").asDouble()
                + rest.path("per_distance_charge").asDouble() * km(rest, r.path("delivery_lat").asDouble(), r.path("delivery_long").asDouble())));
        LocalDateTime now = LocalDateTime.now(clock), due = now.plusMinutes(rest.path("restaurant_cooking_time").asLong());
        String grand = money(sub + vat + packing + delivery);
        ObjectNode o = M.createObjectNode().put("id", bid).put("booking_id", bid).put("user_id", text(u, "id")).put("order_status", "0")
                .put("grand_total", grand).put("total_amount", grand).put("items_sub_total", money(sub)).put("vat_price", money(vat))
                .put("packing_charges", money(packing)).put("delivery_charges", money(delivery)).put("transaction_charges", "0")
                .put("delivery_date", due.format(DateTimeFormatter.ISO_LOCAL_DATE)).put("delivery_time", due.format(DateTimeFormatter.ofPattern("HH:mm")))
                .put("delivery_address", text(r, "delivery_address")).put("delivery_house_no", text(r, "delivery_house_no"))
                .put("delivery_landmark", text(r, "delivery_landmark")).put("delivery_city", "")
                .put("restaurant_id", text(rest, "id")).put("restaurant_name", text(rest, "restaurant_name")).put("restaurant_address", text(rest, "restaurant_address"))
                .put("restaurant_display_image", image(text(rest, "restaurant_display_image")))
                .put("restaurant_latitude", text(rest, "restaurant_latitude")).put("restaurant_longitude", text(rest, "restaurant_longitude"))
                .put("user_name", text(u, "full_name")).put("payer_email", text(u, "email")).put("payment_type", "COD").put("payment_status", "0")
                .put("delivery_type", "0").put("driver_id", "").put("driver_name", "").put("driver_rating", "0").put("restaurant_rating", "0").put("is_rated", "0")
                .put("cr_date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).put("addnote", text(r, "addnote"));
        o.set("CartDetailarray", cart);
        orders.add(o);
        return reply("0", "body", o);
    }

    private ObjectNode orderhistory(JsonNode r) {
        ArrayNode body = M.createArrayNode();
        for (int i = orders.size() - 1; i >= 0; i--) if (text(orders.get(i), "user_id").equals(text(r, "user_id"))) body.add(orders.get(i));
        return reply("0", "body", body);
    }

    // ---- HTTP: homepage, maps web services, images ----

    private void serve(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = x.getRequestURI().getPath();
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/images/")) {
                out = images.computeIfAbsent(path, Backend::png);
            } else {
                JsonNode j = switch (path) {
                    case "/homepage" -> homepage(q);
                    case "/maps/api/place/autocomplete/json" -> autocomplete(q);
                    case "/maps/api/place/details/json" -> details(q);
                    case "/maps/api/geocode/json" -> geocode(q);
                    default -> null;
                };
                out = j == null ? null : M.writeValueAsBytes(j);
            }
        }
        if (out == null) {
            x.sendResponseHeaders(404, -1);
        } else {
            x.getResponseHeaders().set("Content-Type", path.startsWith("/images/") ? "image/png" : "application/json; charset=utf-8");
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        }
        x.close();
    }

    /** A plain placeholder: one rectangle in a colour taken from the name. */
    private static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage im = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 64);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    private JsonNode homepage(Map<String, String> q) {
        double lat = Double.parseDouble(q.getOrDefault("lat", "0")), lng = Double.parseDouble(q.getOrDefault("lng", "0"));
        ArrayNode body = M.createArrayNode();
        for (JsonNode b : data.get("banners")) {
            String[] ids = text(b, "restaurantid").split(",");
            ObjectNode v = view(restaurant(ids[0]), lat, lng);
            if (!q.containsKey("lat")) v.put("distance", "0");
            ObjectNode o = ((ObjectNode) b).deepCopy().put("restaurant_id", ids[0]).put("banner_image", image(text(b, "banner_image")))
                    .put("no_of_restaurant", ids.length == 1 ? "0" : String.valueOf(ids.length));
            for (String k : List.of("restaurant_display_image", "restaurant_name", "rating", "restaurant_address", "restaurant_cooking_time",
                    "cost_for_two", "distance", "is_online_offline", "opening_hours")) o.set(k, v.get(k));
            body.add(o);
        }
        return reply("0", "body", body);
    }

    private List<JsonNode> placesNear(String latlng) {
        List<JsonNode> places = new ArrayList<>();
        data.get("places").forEach(places::add);
        String[] at = latlng == null ? new String[0] : latlng.split(",");
        if (at.length == 2) {
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            places.sort(Comparator.comparingDouble(p -> km(p.path("lat").asDouble(), p.path("lng").asDouble(), lat, lng)));
        }
        return places;
    }

    private static String formatted(JsonNode p) {
        return text(p, "name") + ", " + text(p, "address");
    }

    /**
     * Unlike Google's Place Autocomplete service, which searches Google's own place data, this
     * matches the input only as a case-insensitive substring of "name, address" over the places in
     * data.json. A location given as "lat,lng" orders the predictions nearest first rather than
     * biasing a search.
     */
    private JsonNode autocomplete(Map<String, String> q) {
        String input = q.getOrDefault("input", "").toLowerCase(Locale.ROOT);
        ArrayNode predictions = M.createArrayNode();
        for (JsonNode p : placesNear(q.get("location"))) {
            if (!formatted(p).toLowerCase(Locale.ROOT).contains(input)) continue;
            ObjectNode o = predictions.addObject().put("description", formatted(p)).put("place_id", text(p, "place_id"));
            o.putObject("structured_formatting").put("main_text", text(p, "name")).put("secondary_text", text(p, "address"));
        }
        ObjectNode o = M.createObjectNode();
        o.set("predictions", predictions);
        return o.put("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /**
     * Unlike Google's Place Details service, which returns many more fields such as address
     * components and types, this result holds only place_id, name, formatted_address and
     * geometry.location, taken from the matching data.json place.
     */
    private JsonNode details(Map<String, String> q) {
        for (JsonNode p : data.get("places")) {
            if (!text(p, "place_id").equals(q.get("placeid"))) continue;
            ObjectNode o = M.createObjectNode().put("status", "OK");
            ObjectNode result = o.putObject("result").put("place_id", text(p, "place_id")).put("name", text(p, "name")).put("formatted_address", formatted(p));
            result.putObject("geometry").putObject("location").put("lat", p.path("lat").asDouble()).put("lng", p.path("lng").asDouble());
            return o;
        }
        return M.createObjectNode().put("status", "NOT_FOUND");
    }

    /**
     * Unlike Google's reverse geocoding, which can return several results from street address up
     * to country, this returns at most one: the data.json place nearest to latlng, and only if it
     * lies within 2 km. Otherwise the status is ZERO_RESULTS.
     */
    private JsonNode geocode(Map<String, String> q) {
        ObjectNode o = M.createObjectNode();
        ArrayNode results = o.putArray("results");
        String[] at = q.getOrDefault("latlng", "").split(",");
        if (at.length == 2) {
            JsonNode p = placesNear(q.get("latlng")).get(0);
            if (km(p.path("lat").asDouble(), p.path("lng").asDouble(), Double.parseDouble(at[0]), Double.parseDouble(at[1])) <= 2)
                results.addObject().put("formatted_address", formatted(p)).put("place_id", text(p, "place_id"));
        }
        return o.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }
}
