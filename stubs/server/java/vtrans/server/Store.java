// Stand-in for the app's own server: the in-memory data (master data read from master.json on the
// class path, and the registered users of every user type).
package vtrans.server;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    /** master.json as loaded: configurations, vehicleTypes, ..., States, Cities. */
    public final JSONObject master;
    /** Users of every type by Id; each is the JSON object it registered with, plus Id and UserTypeID. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private int nextUserId = 1;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/master.json")) {
            master = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            master.remove("_comment");
        } catch (Exception e) {
            throw new RuntimeException("cannot read master.json from the class path", e);
        }
    }

    /** Value of key in o, matching the key case-insensitively; "" when absent or JSON null. */
    public static String str(JSONObject o, String key) {
        String k = key(o, key);
        return k == null || o.isNull(k) ? "" : o.optString(k);
    }

    /** Puts value under key, first dropping any key that differs from it only in case. */
    public static void set(JSONObject o, String key, Object value) throws Exception {
        String k;
        while ((k = key(o, key)) != null) {
            o.remove(k);
        }
        o.put(key, value);
    }

    private static String key(JSONObject o, String key) {
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(key)) {
                return k;
            }
        }
        return null;
    }

    public JSONObject userByName(String userName) {
        for (JSONObject u : users.values()) {
            if (str(u, "UserName").equalsIgnoreCase(userName)) {
                return u;
            }
        }
        return null;
    }

    /** Stores a new user of the given type; returns its new Id, or null when the user name is taken. */
    public String addUser(JSONObject user, String userType) throws Exception {
        if (userByName(str(user, "UserName")) != null) {
            return null;
        }
        String id = String.valueOf(nextUserId++);
        set(user, "Id", id);
        set(user, "UserTypeID", userType);
        users.put(id, user);
        return id;
    }

    /** Posted loads and posted trucks, each the JSON object sent plus its Id. */
    public final java.util.List<JSONObject> loads = new java.util.ArrayList<>();
    public final java.util.List<JSONObject> trucks = new java.util.ArrayList<>();

    /** Vehicles and drivers by Id (vendors and fleet owners are users of type 15 and 16). */
    public final Map<String, JSONObject> vehicles = new LinkedHashMap<>();
    public final Map<String, JSONObject> drivers = new LinkedHashMap<>();
    private int nextFleetId = 1;

    public String nextFleetId() {
        return String.valueOf(nextFleetId++);
    }

    /** Offers of posted trucks on posted loads: {Id, TruckId, LoadId, Amount}; the approved one is the booking. */
    public final java.util.List<JSONObject> offers = new java.util.ArrayList<>();
}
