// Stand-in for the app's own server: posted loads and trucks, and the searches for open loads and for
// trucks near a city.
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

class Loads {

    static String insertPostedLoad(VtransServer s, List<String> a) throws Exception {
        JSONObject load = new JSONObject(a.get(0));
        Store.set(load, "Id", String.valueOf(s.store.loads.size() + 1));
        Store.set(load, "UserId", Store.str(load, "UserId_2")); // PostLoadDO's UserId getter is getUserId_2
        Store.set(load, "SourceDate", iso(Store.str(load, "SourceDate")));
        Store.set(load, "StatusName", "Available");
        Store.set(load, "Amount", "0.0");
        s.store.loads.add(load);
        return VtransServer.message("Success");
    }

    static String insertPostedTruck(VtransServer s, List<String> a) throws Exception {
        JSONObject truck = new JSONObject(a.get(0));
        // PostTruckDO sends VehicleNo/Vehicleno and VehicleTypeId/VehicletypeId, one of each null:
        // dropping the nulls leaves the set one for the case-insensitive reads.
        for (Iterator<String> it = truck.keys(); it.hasNext(); ) {
            if (truck.isNull(it.next())) it.remove();
        }
        Store.set(truck, "Id", String.valueOf(s.store.trucks.size() + 1));
        Store.set(truck, "PostTruckDate", iso(Store.str(truck, "PostTruckDate")));
        Store.set(truck, "StatusName", "Available");
        s.store.trucks.add(truck);
        return VtransServer.message("Success");
    }

    /** Available trucks whose source city is within radius km of the city; vehicle = type name or none. */
    static String getFindTrucks(VtransServer s, List<String> a) throws Exception {
        JSONObject at = city(s, a.get(0));
        if (at == null) {
            return VtransServer.message("City not found");
        }
        double radius = Double.parseDouble(a.get(1));
        boolean anyType = a.get(2).isEmpty() || a.get(2).equals("Select Vehicle Type");
        JSONArray result = new JSONArray();
        for (JSONObject t : s.store.trucks) {
            JSONObject from = city(s, Store.str(t, "Sourcecity"));
            String type = name(s, "vehicleTypes", Store.str(t, "VehicletypeId"));
            if (!Store.str(t, "StatusName").equals("Available") || from == null || km(at, from) > radius
                    || !anyType && !type.equalsIgnoreCase(a.get(2))) {
                continue;
            }
            JSONObject vehicle = s.store.vehicles.getOrDefault(Store.str(t, "VehicleID"), new JSONObject());
            JSONObject owner = s.store.users.getOrDefault(Store.str(vehicle, "ParentId"), new JSONObject());
            result.put(new JSONObject().put("RegNo", Store.str(t, "Vehicleno")).put("VehicleType", type)
                    .put("Address", Store.str(t, "Sourcecity")).put("VendorName", Store.str(owner, "Name"))
                    .put("VendorContactNo", Store.str(owner, "MobileNo")).put("RStatus", Store.str(t, "Vehiclestatus"))
                    .put("Message", Store.str(t, "StatusName")).put("Lat", from.getString("Lat"))
                    .put("Lng", from.getString("Lng")).put("VtransName",
                            Store.str(s.store.users.getOrDefault(Store.str(t, "Userid"), new JSONObject()), "Name")));
        }
        return VtransServer.success("Result", result);
    }

    /** The loads open for booking (the ID argument, the asking user, does not narrow them). */
    static String searchLoads(VtransServer s) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject l : s.store.loads) {
            if (!Store.str(l, "StatusName").equals("Available")) {
                continue;
            }
            JSONObject from = city(s, Store.str(l, "SourceCity")), to = city(s, Store.str(l, "Destinationcity"));
            result.put(new JSONObject().put("Id", Store.str(l, "Id")).put("SourceCity", Store.str(l, "SourceCity"))
                    .put("DestinationCity", Store.str(l, "Destinationcity"))
                    .put("distance", from == null || to == null ? "" : String.valueOf(Math.round(km(from, to))))
                    .put("LoadTypeName", Store.str(l, "LoadTypeName"))
                    .put("VehicleType", name(s, "vehicleTypes", Store.str(l, "VehicleTypeId")))
                    .put("LoadWeightName", Store.str(l, "LoadWeightName")).put("SourceDate", Store.str(l, "SourceDate")));
        }
        return VtransServer.success("Result", result);
    }

    /** The master city named by the text before its first comma, or null. */
    private static JSONObject city(VtransServer s, String text) throws Exception {
        JSONArray cities = s.store.master.getJSONArray("Cities");
        for (int i = 0; i < cities.length(); i++) {
            if (cities.getJSONObject(i).getString("Name").equalsIgnoreCase(text.split(",")[0].trim())) {
                return cities.getJSONObject(i);
            }
        }
        return null;
    }

    static String name(VtransServer s, String table, String id) throws Exception {
        JSONArray rows = s.store.master.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("Id").equals(id)) {
                return rows.getJSONObject(i).getString("Name");
            }
        }
        return "";
    }

    /** Great-circle (haversine) distance in km between two master cities. */
    private static double km(JSONObject p, JSONObject q) throws Exception {
        double dLat = Math.toRadians(q.getDouble("Lat") - p.getDouble("Lat"));
        double dLng = Math.toRadians(q.getDouble("Lng") - p.getDouble("Lng"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(p.getDouble("Lat")))
                * Math.cos(Math.toRadians(q.getDouble("Lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** A picked "y-M-d[ H:m[:s]]" as the "yyyy-MM-ddTHH:mm:ss" the app's lists split on "T". */
    private static String iso(String date) {
        String[] p = date.trim().split("[- :]+");
        int[] v = new int[6];
        for (int i = 0; i < p.length && i < 6; i++) {
            v[i] = Integer.parseInt(p[i]);
        }
        return String.format("%04d-%02d-%02dT%02d:%02d:%02d", v[0], v[1], v[2], v[3], v[4], v[5]);
    }
}
