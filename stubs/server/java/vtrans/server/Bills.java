// Stand-in for the app's own server: the bills of booked and completed loads (customers) and trucks
// (transporters), saving the ticked bills with their other charges and proofs, the invoices, and the
// payment hash (moneyhash.php).
package vtrans.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Bills {

    static final String[] TRUCK_KEYS = {"Id", "PostTruckId", "SourceCity", "DestinationCity", "VehicleNo", "StatusName",
            "VUVId", "TransactionId"};
    static final String[] TRUCK_NUMBERS = {"Amount", "Advance", "BTH", "Other", "OtherChargeValue"};

    static String getBillData(VtransServer s, List<String> a) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject l : bills(s.store.loads, a.get(0))) {
            JSONObject row = Home.row(l, Home.LOAD_KEYS);
            for (String k : new String[]{"CWBId", "VehicleNo", "Message", "InvoiceFile", "TransactionId"}) row.put(k, Store.str(l, k));
            list.put(row.put("IsTransaction", String.valueOf(!Store.str(l, "TransactionId").isEmpty()))
                    .put("OtherCharges", Store.str(l, "OtherCharges", "0")).put("DocumnetProof", proof(l)));
        }
        return VtransServer.success("lstPostLoadModel", list);
    }

    static String getTruckBillData(VtransServer s, List<String> a) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject t : bills(s.store.trucks, a.get(0))) {
            JSONObject row = Home.row(t, TRUCK_KEYS);
            for (String k : TRUCK_NUMBERS) row.put(k, Store.str(t, k, "0"));
            list.put(row.put("IsTransaction", !Store.str(t, "TransactionId").isEmpty()).put("DocumnetProof", proof(t)));
        }
        return VtransServer.success("lstPostTruckModel", list);
    }

    /** Stores each ticked bill's other charges and picked proof (Base64 image; a bill's own proof name keeps it), and gives it a transaction id. */
    static String save(VtransServer s, List<String> a, List<JSONObject> rows, String otherKey) throws Exception {
        JSONArray ticked = new JSONArray(a.get(0));
        for (int i = 0; i < ticked.length(); i++) {
            JSONObject b = ticked.getJSONObject(i), row = Booking.byId(rows, Store.str(b, "Id"));
            Store.set(row, otherKey, Store.str(b, "OtherCharge"));
            if (Store.str(row, "TransactionId").isEmpty()) Store.set(row, "TransactionId", "TXN" + s.store.nextTransactionId());
            if (!Store.str(b, "DocumnetProofs").isEmpty() && !Store.str(b, "DocumnetProofs").equals(Store.str(row, "DocumnetProof"))) {
                String name = "Proof_" + Store.str(row, "TransactionId") + ".jpg";
                Store.set(row, "DocumnetProof", Booking.image(s, "Images/Bill/", name, Store.str(b, "DocumnetProofs")));
            }
        }
        return VtransServer.message("Success");
    }

    /** Makes the invoice of the user's bill ID and answers where it lies: {folderKey: user id, FileName}. */
    static String invoice(VtransServer s, List<String> a, List<JSONObject> rows, String kind, String folderKey, String otherKey) throws Exception {
        JSONObject b = Booking.byId(bills(rows, a.get(1)), a.get(0));
        if (b == null) return VtransServer.message("File Not Found");
        String name = "Invoice_" + a.get(0) + ".txt";
        String text = kind + " invoice\nBill: " + a.get(0) + "\nFrom: " + Store.str(b, "SourceCity") + "\nVehicle: "
                + Store.str(b, "VehicleNo") + "\nAmount: " + Store.str(b, "Amount", "0") + "\nOther charges: "
                + Store.str(b, otherKey, "0") + "\nTransaction: " + Store.str(b, "TransactionId") + "\n";
        Store.set(b, "InvoiceFile", Booking.text(s, "Content/" + kind + "Invoice/" + a.get(1) + "/", name, text));
        return new JSONObject().put("Message", "Success").put(folderKey, a.get(1)).put("FileName", name).toString();
    }

    /** moneyhash.php: status "1" and the SHA-512 hex of the posted payment fields joined by '|'. */
    static byte[] moneyHash(String form) throws java.io.IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String fields = String.join("|", p.get("key"), p.get("txnId"), p.get("amount"), p.get("productName"),
                p.get("firstName"), p.get("email"), p.get("udf1"), p.get("udf2"), p.get("udf3"), p.get("udf4"), p.get("udf5"));
        StringBuilder hex = new StringBuilder();
        try {
            for (byte x : MessageDigest.getInstance("SHA-512").digest(fields.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new java.io.IOException(e);
        }
        return ("{\"status\":\"1\",\"result\":\"" + hex + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    /** The user's booked and completed loads or trucks. */
    private static List<JSONObject> bills(List<JSONObject> rows, String userId) {
        List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject r : rows) {
            String status = Store.str(r, "StatusName");
            if (Store.str(r, "UserId").equals(userId) && (status.equals("Booked") || status.equals("Completed"))) mine.add(r);
        }
        return mine;
    }

    /** The proof's file name, or JSON null (read as "null": the row offers Upload and sends its picked image). */
    private static Object proof(JSONObject o) {
        return Store.str(o, "DocumnetProof").isEmpty() ? JSONObject.NULL : Store.str(o, "DocumnetProof");
    }
}
