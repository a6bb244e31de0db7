// Stand-in for the app's own server: the in-memory data (master data read from master.json and the VAT
// list from vat.json on the class path, and the registered users of every user type).
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    /** master.json as loaded: configurations, vehicleTypes, ..., States, Cities. */
    public final JSONObject master;
    /** vat.json's VATList as loaded. */
    public final JSONArray vat;
    /** Users of every type by Id; each is the JSON object it registered with, plus Id and UserTypeID. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private int nextUserId = 1;

    public Store() {
        try {
            master = new JSONObject(new String(read("/master.json"), StandardCharsets.UTF_8));
            vat = new JSONObject(new String(read("/vat.json"), StandardCharsets.UTF_8)).getJSONArray("VATList");
        } catch (JSONException e) {
            throw new RuntimeException("cannot parse master.json or vat.json", e);
        }
        master.remove("_comment");
    }

    /** The bytes of a class-path resource. */
    static byte[] read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + resource + " from the class path", e);
        }
    }

    /** Value of key in o, matching the key case-insensitively; "" when absent or JSON null. */
    public static String str(JSONObject o, String key) {
        String k = key(o, key);
        return k == null || o.isNull(k) ? "" : o.optString(k);
    }

    /** Value of key in o as str gives it, or none when that is "". */
    public static String str(JSONObject o, String key, String none) {
        return str(o, key).isEmpty() ? none : str(o, key);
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
    private int nextTransactionId = 1;

    public String nextFleetId() {
        return String.valueOf(nextFleetId++);
    }

    public String nextTransactionId() {
        return String.valueOf(nextTransactionId++);
    }

    /** Offers of posted trucks on posted loads: {Id, TruckId, LoadId, Amount}; the approved one is the booking. */
    public final java.util.List<JSONObject> offers = new java.util.ArrayList<>();
}
