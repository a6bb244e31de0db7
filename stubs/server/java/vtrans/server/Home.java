// Stand-in for the app's own server: the home page lists (a customer's posted loads and the trucks on
// them; the loads open for booking or booked with the user's trucks, and the user's own trucks),
// the VAT list with its form files, and the live vehicle page.
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Rows are built from the posted loads and trucks as stored. A truck booked for a load names that
 * load's Id under PostLoadId; it is booked once its status is no longer Available. Offers (Store.offers)
 * fill the spinners; the flags follow the booking steps (Booking).
 */
class Home {

    static final String[] LOAD_KEYS = {"Id", "MaterialId", "MaterialName", "LoadTypeId", "LoadTypeName", "LoadWeightId",
            "LoadWeightName", "SourceCity", "SourceLat", "SourceLng", "DestinationCity", "DestinationLat",
            "DestinationLong", "PostalCode", "SourceDate", "Description", "RegistrationId", "UserId", "Username",
            "StatusId", "VehicleTypeId", "Postloadid", "sDate", "distance", "StatusName", "Amount", "BookLoadId",
            "CWBPDFFile", "customername", "Mobile", "POD", "IsBookTruck", "TransactionPaymentModeId",
            "IsDocumentUploaded", "BackPOD",
            "InvoiceValue", "NoOfArticle", "Via1", "Via2", "AdditionalRequirement1", "AdditionalRequirement2",
            "AdditionalRequirement3"};
    static final String[] TRUCK_KEYS = {"Id", "VehicleId", "VehicleTypeId", "VehicleNo", "RegistrationId", "SourceCity",
            "States", "SourceLat", "SourceLng", "DestinationCity", "PostalCode", "PostTruckDate", "VehicleStatus",
            "VehicleStatusID", "PreferredVehicleId", "Description", "Amount", "Distance", "StatusName", "PostTruckId",
            "VehicleNumber", "sDate", "VUVPDFFile", "CustomerId", "BookTruckId", "UserId", "TransactionPaymentModeId",
            "IsBookLoad", "Hours"};
    static final String[] OWN_TRUCK = {"ApproveBookTruckId", "POD", "BackPOD", "IsDocumentUploaded", "UploadPOD",
            "VUVId", "CWBId"};
    /** Keys the posted truck holds under its PostTruckDO getter names. */
    static final Map<String, String> ALIAS = Map.of("DestinationCity", "Destcity", "Amount", "Amt",
            "VehicleNumber", "Vehicleno");
    /** What a load or truck not yet booked says for the flags it does not hold. */
    static final Map<String, String> UNSET = Map.of("IsBookTruck", "false", "IsBookLoad", "false",
            "IsDocumentUploaded", "false", "BookLoadId", "0", "BookTruckId", "0", "ApproveBookTruckId", "0",
            "VUVId", "0", "CWBId", "0", "Amount", "0.0");

    static String postedLoad(VtransServer s, List<String> a) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject l : s.store.loads) {
            if (Store.str(l, "UserId").equals(a.get(0))) {
                JSONArray offers = new JSONArray();
                JSONObject r = row(l, LOAD_KEYS).put("Trucks", offers);
                for (JSONObject o : s.store.offers) {
                    if (Store.str(o, "LoadId").equals(Store.str(l, "Id")) && get(l, "StatusName").equals("Available")) {
                        offers.put(new JSONObject().put("Text", get(Booking.byId(s.store.trucks, Store.str(o, "TruckId")),
                                "VehicleNumber") + " : " + Store.str(o, "Amount")).put("Value", Store.str(o, "Id")));
                        r.put("Amount", Store.str(o, "Amount"));
                    }
                }
                // The customer's truck is booked once the transporter's vehicle (CWB) and the customer's documents are in.
                result.put(r.put("IsBookTruck", String.valueOf(get(l, "IsBookTruck").equals("true")
                        && get(l, "IsDocumentUploaded").equals("true"))));
            }
        }
        return VtransServer.success("Result", result);
    }

    static String postedTruck(VtransServer s, List<String> a) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject t : s.store.trucks) {
            JSONObject l = Booking.byId(s.store.loads, Store.str(t, "PostLoadId"));
            boolean offered = false;
            for (JSONObject o : s.store.offers) {
                JSONObject ol = Booking.byId(s.store.loads, Store.str(o, "LoadId"));
                offered |= Store.str(o, "TruckId").equals(Store.str(t, "Id")) && Store.str(ol, "UserId").equals(a.get(0));
            }
            if (l != null && Store.str(l, "UserId").equals(a.get(0)) || offered && get(t, "StatusName").equals("Available")) {
                result.put(row(t, TRUCK_KEYS));
            }
        }
        return VtransServer.success("Result", result);
    }

    static String transLoadList(VtransServer s, List<String> a) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject l : s.store.loads) {
            JSONObject booked = null;
            for (JSONObject t : s.store.trucks) {
                if (Store.str(t, "PostLoadId").equals(Store.str(l, "Id")) && !get(t, "StatusName").equals("Available")) {
                    booked = t;
                }
            }
            if (get(l, "StatusName").equals("Available") || booked != null && get(booked, "UserId").equals(a.get(0))) {
                // the vehicle given for the trip (SaveVehicleAndDrive), else the booked truck's
                result.put(row(l, LOAD_KEYS).put("VehicleNo", Store.str(l, "VehicleNo", booked == null ? "" : get(booked, "VehicleNo"))));
            }
        }
        return VtransServer.success("Result", result);
    }

    static String transTruckList(VtransServer s, List<String> a) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject t : s.store.trucks) {
            if (get(t, "UserId").equals(a.get(0))) {
                JSONObject r = row(t, TRUCK_KEYS);
                for (String k : OWN_TRUCK) {
                    r.put(k, get(t, k));
                }
                JSONArray open = new JSONArray();
                for (JSONObject l : s.store.loads) {
                    if (get(t, "StatusName").equals("Available") && get(l, "StatusName").equals("Available")) {
                        open.put(new JSONObject().put("Text", get(l, "MaterialName") + " : " + get(l, "SourceCity") + " - "
                                + get(l, "DestinationCity")).put("Value", get(t, "Id") + "-" + get(l, "Id")));
                    }
                }
                if (open.length() > 0 && r.getString("Amount").equals("0.0")) {
                    r.put("Amount", "0"); // the amount block shows while there are loads to offer on
                }
                // The transporter's load is booked once the customer has booked the truck and the trip has started (VUV).
                r.put("IsBookLoad", String.valueOf(get(t, "IsBookLoad").equals("true") && get(t, "IsDocumentUploaded").equals("true")));
                result.put(r.put("Trucks", open));
            }
        }
        return VtransServer.success("Result", result);
    }

    /** The VAT rows of vat.json; their form files are served under PDF/ from the first call on. */
    static String getVat(VtransServer s) throws Exception {
        JSONArray list = s.store.vat;
        for (int i = 0; i < list.length(); i++) {
            for (String k : new String[]{"IncomingMaterialRequired", "OutgoingMaterialRequired"}) {
                s.files.computeIfAbsent("PDF/" + list.getJSONObject(i).getString(k), f -> Store.read("/" + f));
            }
        }
        return new JSONObject().put("VATList", list).toString();
    }

    /** The page for LiveVehicleData.aspx?VehicleNumber=: the vehicle's posted trucks and their trips. */
    static String liveVehicleData(VtransServer s, String query) {
        String no = URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
        StringBuilder b = new StringBuilder();
        for (JSONObject t : s.store.trucks) {
            if (get(t, "VehicleNo").equalsIgnoreCase(no)) {
                String line = "Posted truck: " + get(t, "SourceCity") + " to " + get(t, "DestinationCity") + ", "
                        + get(t, "PostTruckDate") + ", " + get(t, "StatusName");
                JSONObject l = Booking.byId(s.store.loads, Store.str(t, "PostLoadId"));
                if (l != null && !get(t, "StatusName").equals("Available")) {
                    line += "; trip: " + get(l, "MaterialName") + " from " + get(l, "SourceCity") + " to "
                            + get(l, "DestinationCity") + ", " + get(l, "StatusName");
                }
                b.append("<li>").append(VtransServer.escape(line)).append("</li>");
            }
        }
        return "<html><body><h1>Vehicle " + VtransServer.escape(no) + "</h1>"
                + (b.length() == 0 ? "<p>No data for this vehicle.</p>" : "<ul>" + b + "</ul>") + "</body></html>";
    }

    static JSONObject row(JSONObject o, String[] keys) throws Exception {
        JSONObject r = new JSONObject();
        for (String k : keys) {
            r.put(k, get(o, k));
        }
        return r;
    }

    static String get(JSONObject o, String key) {
        String v = Store.str(o, key);
        if (v.isEmpty() && ALIAS.containsKey(key)) {
            v = Store.str(o, ALIAS.get(key));
        }
        return v.isEmpty() ? UNSET.getOrDefault(key, "") : v;
    }
}
