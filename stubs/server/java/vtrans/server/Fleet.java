// Stand-in for the app's own server: the fleet calls (vehicles, drivers, vendors, fleet owners, the
// vehicle-driver mapping and the vehicle list the post truck screen picks from). A record belongs to
// the user whose id the form sends (ParentId or UserId) and the lists answer that user's records;
// vendors and fleet owners are also users (types 15, 16).
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Fleet {

    static final String VENDOR = "15";
    static final String FLEET_OWNER = "16";

    static final String[] VEHICLE_KEYS = {"VehicleNo", "ManufacturerName", "Length", "Width", "Height",
            "ChassisNo", "EngineNo", "ModelNo", "VehicleGrossWeight", "UnloadedWeight", "LoadingCapacity",
            "HireType", "HireAmount", "RegistrationDate", "PERMITNO", "ExpiryDate", "PermitSTATE", "Hometax",
            "HomeTaxExpiryDate", "InsurancePolicywith", "InsurancePolicyNo", "InsuranceExpiryDate", "IsNP",
            "GPSStatus", "BoolType", "Active"};
    static final String[] DRIVER_KEYS = {"Name", "Address1", "Address2", "PinCode", "PhoneNo", "MobileNo",
            "ReferenceName", "ReferencePhone", "ReferenceMobile", "OpeningBalance", "NativeAddress1",
            "NativeAddress2", "LicenceNo", "LicenceExpiryDate", "Birthday", "Qualification", "Active"};
    static final String[] OWNER_KEYS = {"Name", "Address1", "Address2", "PinCode", "STDCode", "Fax", "Phone1",
            "Phone2", "MobileNo", "Email", "ReferenceName", "ReferencePhone", "ReferenceMobile", "UserName",
            "Password", "TDSValue", "Active"};

    // ---- vehicles ----

    static String addNewVehicle(VtransServer s, List<String> a) throws Exception {
        JSONObject v = new JSONObject(a.get(0));
        for (JSONObject o : s.store.vehicles.values()) {
            if (Store.str(o, "VehicleNo").equalsIgnoreCase(Store.str(v, "VehicleNo"))
                    && !Store.str(o, "Id").equals(Store.str(v, "Id"))) {
                return VtransServer.message("Vehicle No already exists");
            }
        }
        return save(s.store, s.store.vehicles, v);
    }

    static String vehicleList(VtransServer s, List<String> a) throws Exception {
        return reply("Vehicles", s.store.vehicles, v -> Store.str(v, "ParentId").equals(a.get(0)),
                "Id", "VehicleNo", "VehicleTypeName", "OwnerName");
    }

    static String vendorVehicleList(VtransServer s, List<String> a) throws Exception {
        return VtransServer.success("VehicleList", valueText(s.store.vehicles.values().stream()
                .filter(v -> Store.str(v, "ParentId").equals(a.get(0))).collect(Collectors.toList()), "VehicleNo"));
    }

    static String editVehicle(VtransServer s, List<String> a) throws Exception {
        return reply("Vehicles", s.store.vehicles, v -> Store.str(v, "Id").equals(a.get(0)), VEHICLE_KEYS);
    }

    static String deleteVehicle(VtransServer s, List<String> a) throws Exception {
        return delete(s.store.vehicles, a.get(0), v -> true);
    }

    static String rtoStateCity(VtransServer s, List<String> a) throws Exception {
        List<JSONObject> vendors = new ArrayList<>(), fleetOwners = new ArrayList<>();
        for (JSONObject u : s.store.users.values()) {
            String type = Store.str(u, "UserTypeID");
            if (VENDOR.equals(type)) {
                vendors.add(u);
            } else if (FLEET_OWNER.equals(type)) {
                fleetOwners.add(u);
            }
        }
        return new JSONObject().put("Message", "Success")
                .put("RTOAuthorizedCities", valueText(list(s.store.master.getJSONArray("Cities")), "Name"))
                .put("RegistrationStates", valueText(list(s.store.master.getJSONArray("States")), "Name"))
                .put("VendorList", valueText(vendors, "Name"))
                .put("FleetOwners", valueText(fleetOwners, "Name")).toString();
    }

    static String mapVehicleDriver(VtransServer s, List<String> a) throws Exception {
        JSONObject v = s.store.vehicles.get(a.get(0));
        if (v == null || !s.store.drivers.containsKey(a.get(1))) {
            return VtransServer.message("Record not found");
        }
        Store.set(v, "DriverID", a.get(1));
        return VtransServer.message("Success");
    }

    // ---- drivers ----

    static String saveDriver(VtransServer s, List<String> a) throws Exception {
        return save(s.store, s.store.drivers, new JSONObject(a.get(0)));
    }

    static String driverList(VtransServer s, List<String> a) throws Exception {
        return reply("DriverList", s.store.drivers, d -> Store.str(d, "UserId").equals(a.get(0)), "Id", "Name", "MobileNo");
    }

    static String editDriver(VtransServer s, List<String> a) throws Exception {
        return reply("DriverList", s.store.drivers, d -> Store.str(d, "Id").equals(a.get(0)), DRIVER_KEYS);
    }

    static String deleteDriver(VtransServer s, List<String> a) throws Exception {
        return delete(s.store.drivers, a.get(0), d -> true);
    }

    static String licenceIssueCity(VtransServer s, List<String> a) throws Exception {
        return VtransServer.success("Cities", s.store.master.getJSONArray("Cities"));
    }

    // ---- vendors (type 15) and fleet owners (type 16): users owned by ParentId ----

    static String update(VtransServer s, List<String> a, String type) throws Exception {
        JSONObject r = new JSONObject(a.get(0));
        JSONObject u = s.store.users.get(Store.str(r, "Id"));
        if (u == null || !type.equals(Store.str(u, "UserTypeID"))) {
            return VtransServer.message("Record not found");
        }
        JSONObject other = s.store.userByName(Store.str(r, "UserName"));
        if (other != null && other != u) {
            return VtransServer.message("User Name already exists");
        }
        merge(u, r);
        return VtransServer.message("Success");
    }

    static String ownerList(VtransServer s, List<String> a, String type, String key) throws Exception {
        return reply(key, s.store.users, u -> type.equals(Store.str(u, "UserTypeID"))
                && Store.str(u, "ParentId").equals(a.get(0)), "Id", "Name", "MobileNo", "Email");
    }

    static String editOwner(VtransServer s, List<String> a, String type, String key) throws Exception {
        return reply(key, s.store.users, u -> type.equals(Store.str(u, "UserTypeID"))
                && Store.str(u, "Id").equals(a.get(0)), OWNER_KEYS);
    }

    static String deleteOwner(VtransServer s, List<String> a, String type) throws Exception {
        return delete(s.store.users, a.get(0), u -> type.equals(Store.str(u, "UserTypeID")));
    }

    // ---- helpers ----

    /** Id "0" adds the record under a new Id; any other Id updates the stored record. */
    private static String save(Store store, Map<String, JSONObject> records, JSONObject r) throws Exception {
        String id = Store.str(r, "Id");
        if (id.equals("0")) {
            id = store.nextFleetId();
            Store.set(r, "Id", id);
            records.put(id, r);
        } else if (records.containsKey(id)) {
            merge(records.get(id), r);
        } else {
            return VtransServer.message("Record not found");
        }
        return VtransServer.message("Success");
    }

    private static void merge(JSONObject into, JSONObject from) throws Exception {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            Store.set(into, k, from.get(k));
        }
    }

    private static String delete(Map<String, JSONObject> records, String id, Predicate<JSONObject> kind) throws Exception {
        JSONObject r = records.get(id);
        if (r == null || !kind.test(r)) {
            return VtransServer.message("Record not found");
        }
        records.remove(id);
        return VtransServer.message("Success");
    }

    /** {"Message":"Success", key:[each kept record cut to keys, a missing key as ""]}. */
    private static String reply(String key, Map<String, JSONObject> records, Predicate<JSONObject> keep, String... keys)
            throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject r : records.values()) {
            if (keep.test(r)) {
                rows.put(Home.row(r, keys));
            }
        }
        return VtransServer.success(key, rows);
    }

    private static List<JSONObject> list(JSONArray arr) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            l.add(arr.getJSONObject(i));
        }
        return l;
    }

    /** [{Value: Id, Text: textKey's value}] of each item. */
    private static JSONArray valueText(List<JSONObject> items, String textKey) throws Exception {
        JSONArray arr = new JSONArray();
        for (JSONObject o : items) {
            arr.put(new JSONObject().put("Value", Store.str(o, "Id")).put("Text", Store.str(o, textKey)));
        }
        return arr;
    }
}
