// Stand-in for the app's own server: offers of trucks on loads, their approval into a booking, the bid
// lists, booking the truck, the invoice and border form, vehicle and driver (CWB), the start of the
// trip (VUV), the POD images and their download.
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * An offer is {Id, TruckId, LoadId, Amount}; the approved offer is the booking, and its Id is the
 * load's BookLoadId and the truck's BookTruckId and ApproveBookTruckId. What the booking steps give
 * is kept on the offer; what the lists and bills read is set on the load and the truck.
 */
class Booking {

    /** Offer key: "truckId-loadId" (the Value of a TransTruckList row's Trucks[]). */
    static String transApproveClick(VtransServer s, List<String> a) throws Exception {
        String[] ids = a.get(0).split("-");
        JSONObject t = byId(s.store.trucks, ids[0]), l = byId(s.store.loads, ids.length > 1 ? ids[1] : "");
        if (t == null || l == null || !Store.str(l, "StatusName").equals("Available")) {
            return VtransServer.message("Load not open for booking");
        }
        s.store.offers.add(new JSONObject().put("Id", String.valueOf(s.store.offers.size() + 1))
                .put("TruckId", ids[0]).put("LoadId", ids[1]).put("Amount", a.get(1)));
        return VtransServer.message("Success");
    }

    /** The offer becomes the booking; amount "0" keeps the offered amount. */
    static String approveClick(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(0));
        JSONObject l = o == null ? null : load(s, o), t = o == null ? null : truck(s, o);
        if (o == null || !Store.str(l, "StatusName").equals("Available") || !Store.str(t, "StatusName").equals("Available")) {
            return VtransServer.message("Offer not found");
        }
        String amount = a.get(1).equals("0") ? Store.str(o, "Amount") : a.get(1);
        Store.set(o, "Amount", amount);
        for (JSONObject x : new JSONObject[]{l, t}) {
            Store.set(x, "StatusName", "Booked");
            Store.set(x, "Amount", amount);
        }
        Store.set(l, "BookLoadId", Store.str(o, "Id"));
        Store.set(t, "BookTruckId", Store.str(o, "Id"));
        Store.set(t, "ApproveBookTruckId", Store.str(o, "Id"));
        Store.set(t, "PostLoadId", Store.str(l, "Id"));
        return VtransServer.message("Success");
    }

    /**
     * The offers of truck a[0] (key TruckId) on user a[1]'s loads, or on load a[0] (key LoadId) of user
     * a[1]'s trucks: the load's row, amount and truck number.
     */
    static String bids(VtransServer s, List<String> a, String key) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject o : s.store.offers) {
            if (!Store.str(o, key).equals(a.get(0))) {
                continue;
            }
            JSONObject l = load(s, o), t = truck(s, o);
            if (Store.str(key.equals("TruckId") ? l : t, "UserId").equals(a.get(1))) {
                result.put(Home.row(l, Home.LOAD_KEYS).put("Amount", Store.str(o, "Amount"))
                        .put("VehicleNo", Home.get(t, "VehicleNumber")));
            }
        }
        return VtransServer.success("Result", result);
    }

    /** GetBookTruckDetails and GetMyLoadUploadInvoiceandBorderFormDetail: the booking's details. */
    static String details(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(0));
        if (o == null) {
            return VtransServer.message("null");
        }
        JSONObject l = load(s, o);
        return new JSONObject().put("Message", "Success").put("Id", Store.str(o, "Id"))
                .put("SourceAddress", Store.str(l, "SourceCity")).put("DestinationAddress", Home.get(l, "DestinationCity"))
                .put("Bookingdate", Store.str(l, "SourceDate")).put("TransportAmt", Store.str(o, "Amount"))
                .put("CommissionAmount", Store.str(o, "CommissionAmount", "0"))
                .put("VehicleType", Loads.name(s, "vehicleTypes", Store.str(truck(s, o), "VehicletypeId")))
                .put("Insurance", Store.str(o, "Insurance", "false")).put("Description", Store.str(l, "Description", "null"))
                .put("sDate", Store.str(l, "SourceDate")).put("PaymentModeId", Store.str(o, "PaymentModeId", "43"))
                .put("UploadInvoice", Store.str(o, "UploadInvoice", "Choose File"))
                .put("UploadBorderForm", Store.str(o, "UploadBorderForm", "Choose File"))
                .put("InsuranceAmount", Store.str(o, "InsuranceAmount", "0")).put("CalculatedInsuranceAmount",
                        Store.str(o, "CalculatedInsuranceAmount", "0")).toString();
    }

    /**
     * BookTruckNow (flag IsBookLoad on the truck) and UploadInvoiceandBorderFormDetail (flag
     * IsDocumentUploaded on the load): keeps on the booking the sent values that details() gives back,
     * and the images.
     */
    static String book(VtransServer s, List<String> a, boolean onTruck) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(0));
        if (o == null) {
            return VtransServer.message("Booking not found");
        }
        Store.set(o, "CommissionAmount", a.get(5));
        Store.set(o, "Insurance", a.get(7));
        Store.set(o, "PaymentModeId", a.get(11));
        Store.set(o, "InsuranceAmount", a.get(14));
        Store.set(o, "CalculatedInsuranceAmount", a.get(15));
        Store.set(load(s, o), "TransactionPaymentModeId", a.get(11));
        for (String[] img : new String[][]{{"UploadInvoice", "Invoice_", a.get(12)}, {"UploadBorderForm", "BorderForm_", a.get(13)}}) {
            if (!img[2].isEmpty()) {
                Store.set(o, img[0], image(s, "Images/Invoice/", img[1] + Store.str(o, "Id") + ".jpg", img[2]));
            }
        }
        Store.set(onTruck ? truck(s, o) : load(s, o), onTruck ? "IsBookLoad" : "IsDocumentUploaded", "true");
        return VtransServer.message("Success");
    }

    /** VehiclDataGet(booking, user): the booking and the user's vendors and fleet owners. */
    static String vehicleData(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(0));
        if (o == null) {
            return VtransServer.message("null");
        }
        JSONObject r = tripReply(o).put("PostLoadId", Store.str(o, "LoadId")).put("BookLoadId", Store.str(o, "Id"))
                .put("VehicleNo", Home.get(truck(s, o), "VehicleNumber"));
        for (String[] k : new String[][]{{"Vendors", Fleet.VENDOR, "VendorName"}, {"FleetOwners", Fleet.FLEET_OWNER, "FleetOwnerName"}}) {
            JSONArray owners = new JSONArray();
            for (JSONObject u : s.store.users.values()) {
                if (Store.str(u, "UserTypeID").equals(k[1]) && Store.str(u, "ParentId").equals(a.get(1))) {
                    owners.put(new JSONObject().put("Id", Store.str(u, "Id")).put(k[2], Store.str(u, "Name"))
                            .put("UserId", Store.str(u, "Id")));
                }
            }
            r.put(k[0], owners);
        }
        return r.toString();
    }

    static String driverNames(VtransServer s) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject d : s.store.drivers.values()) {
            list.put(new JSONObject().put("DriverName", Store.str(d, "Name")).put("Id", Store.str(d, "Id")));
        }
        return VtransServer.success("drivers", list);
    }

    static String driverDetail(VtransServer s, List<String> a) throws Exception {
        JSONObject d = s.store.drivers.get(a.get(0));
        if (d == null) {
            return VtransServer.message("Data Not Found");
        }
        return VtransServer.success("DriverList", new JSONArray().put(new JSONObject()
                .put("PhoneNo", Store.str(d, "PhoneNo")).put("MobileNo", Store.str(d, "MobileNo"))));
    }

    /** SaveVehicleAndDrive: the vehicle and driver of booking a[1]; makes the CWB. */
    static String saveVehicle(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(1));
        if (o == null) {
            return VtransServer.message("Booking not found");
        }
        JSONObject l = load(s, o), t = truck(s, o), v = s.store.vehicles.get(a.get(5));
        trip(s, o, a.get(2), a.get(3), a.get(4), a.get(10), a.get(11), a.get(6));
        Store.set(o, "VehicleID", a.get(5));
        Store.set(l, "VehicleNo", v == null ? Home.get(t, "VehicleNumber") : Store.str(v, "VehicleNo"));
        String name = document(s, o, "CWB", "Content/CWBPDF/", "Vehicle: " + Store.str(l, "VehicleNo"));
        Store.set(l, "CWBPDFFile", name);
        Store.set(l, "CWBId", Store.str(o, "Id"));
        Store.set(t, "CWBId", Store.str(o, "Id"));
        Store.set(l, "IsBookTruck", "true");
        return VtransServer.message("Success");
    }

    /** SrartVehiclDataGet(booking): the truck and what was given for the trip so far. */
    static String startData(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(0));
        if (o == null) {
            return VtransServer.message("null");
        }
        JSONObject t = truck(s, o);
        return tripReply(o).put("PostLoadId", Store.str(o, "LoadId")).put("TruckID", Store.str(t, "Id"))
                .put("TruckNo", Home.get(t, "VehicleNumber")).put("DTH", Store.str(t, "BTH"))
                .put("HdnDTH", Store.str(t, "BTH")).put("HighAdvance", Store.str(t, "Advance"))
                .put("BookTruckID", Store.str(o, "Id")).toString();
    }

    /** SaveStartButton: the driver, advance and balance of the trip's start; makes the VUV. */
    static String saveStart(VtransServer s, List<String> a) throws Exception {
        JSONObject o = byId(s.store.offers, a.get(1));
        if (o == null) {
            return VtransServer.message("Booking not found");
        }
        JSONObject t = truck(s, o);
        trip(s, o, a.get(2), a.get(7), a.get(3), a.get(5), a.get(6), a.get(9));
        String name = document(s, o, "VUV", "Content/VUVPdf/", "Vehicle: " + a.get(4));
        Store.set(t, "VUVPDFFile", name);
        Store.set(t, "VUVId", Store.str(o, "Id"));
        Store.set(t, "IsDocumentUploaded", "true");
        return VtransServer.message("Success");
    }

    /** SaveUploadPodDialog(truck, front, back, 3rd, 4th): stores the images; load and truck are Completed. */
    static String savePod(VtransServer s, List<String> a) throws Exception {
        JSONObject t = byId(s.store.trucks, a.get(0));
        JSONObject o = t == null ? null : byId(s.store.offers, Store.str(t, "ApproveBookTruckId"));
        if (o == null) {
            return VtransServer.message("Booking not found");
        }
        JSONObject l = load(s, o);
        JSONArray pods = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            if (!a.get(i).isEmpty()) {
                pods.put(image(s, "Images/POD/", "POD_" + Store.str(o, "Id") + "_" + i + ".jpg", a.get(i)));
            }
        }
        for (JSONObject x : new JSONObject[]{l, t}) {
            Store.set(x, "StatusName", "Completed");
            Store.set(x, "POD", pods.getString(0));
        }
        Store.set(l, "PodFiles", pods);
        return VtransServer.message("Success");
    }

    /** DownloadPod(load): the names of its POD images, served under Images/POD/. */
    static String downloadPod(VtransServer s, List<String> a) throws Exception {
        JSONObject l = byId(s.store.loads, a.get(0));
        if (l == null || !l.has("PodFiles")) {
            return VtransServer.message("POD not found");
        }
        return VtransServer.success("podFiles", l.getJSONArray("PodFiles"));
    }

    // ---- helpers ----

    /** The trip's driver, contacts, slip, advance and balance as last given: the reply both screens read. */
    private static JSONObject tripReply(JSONObject o) throws Exception {
        JSONObject r = new JSONObject().put("Message", "Success").put("Amount", Store.str(o, "Amount"));
        for (String k : new String[]{"DriverName", "MobileNo", "ContactNo", "VehicleID", "BrokerSlip"}) {
            r.put(k, Store.str(o, k));
        }
        return r;
    }

    private static void trip(VtransServer s, JSONObject o, String driver, String mobile, String contact, String balance,
                             String advance, String slip) throws Exception {
        Store.set(o, "DriverName", driver);
        Store.set(o, "MobileNo", mobile);
        Store.set(o, "ContactNo", contact);
        Store.set(truck(s, o), "BTH", balance);
        Store.set(truck(s, o), "Advance", advance);
        if (!slip.isEmpty()) {
            Store.set(o, "BrokerSlip", image(s, "Images/BrokerSlip/", "Slip_" + Store.str(o, "Id") + ".jpg", slip));
        }
    }

    /** A plain-text document of the booking, stored under folder; returns its file name. */
    private static String document(VtransServer s, JSONObject o, String kind, String folder, String extra) {
        JSONObject l = load(s, o), t = truck(s, o);
        String name = kind + "_" + Store.str(o, "Id") + ".txt";
        String text = kind + " for booking " + Store.str(o, "Id") + "\nMaterial: " + Store.str(l, "MaterialName")
                + "\nFrom: " + Store.str(l, "SourceCity") + "\nTo: " + Home.get(l, "DestinationCity") + "\n" + extra
                + "\nDriver: " + Store.str(o, "DriverName") + " (" + Store.str(o, "MobileNo") + ")\nAmount: "
                + Store.str(o, "Amount") + "\nAdvance: " + Store.str(t, "Advance") + "\nBalance: " + Store.str(t, "BTH") + "\n";
        return text(s, folder, name, text);
    }

    /** Serves the Base64 image under folder + name; returns name. */
    static String image(VtransServer s, String folder, String name, String base64) {
        s.files.put(folder + name, Base64.getMimeDecoder().decode(base64));
        return name;
    }

    /** Serves the text (UTF-8) under folder + name; returns name. */
    static String text(VtransServer s, String folder, String name, String text) {
        s.files.put(folder + name, text.getBytes(StandardCharsets.UTF_8));
        return name;
    }

    private static JSONObject load(VtransServer s, JSONObject offer) {
        return byId(s.store.loads, Store.str(offer, "LoadId"));
    }

    private static JSONObject truck(VtransServer s, JSONObject offer) {
        return byId(s.store.trucks, Store.str(offer, "TruckId"));
    }

    static JSONObject byId(List<JSONObject> rows, String id) {
        for (JSONObject r : rows) {
            if (Store.str(r, "Id").equals(id)) {
                return r;
            }
        }
        return null;
    }
}
