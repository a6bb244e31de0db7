// Stand-in for the app's own server: a small HTTP server on 127.0.0.1 that answers the app's SOAP
// calls (POST /Service.asmx, arguments by position, JSON text results) and serves stored files (GET).
package vtrans.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class VtransServer {

    public final Store store = new Store();
    /** Files served by GET, keyed by path without the leading '/' (e.g. "PDF/x.pdf"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        VtransServer s = new VtransServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("listening on http://127.0.0.1:" + s.port() + "/");
    }

    public VtransServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One SOAP method: arguments by position, result = the MethodResult text. */
    String call(String method, List<String> a) throws Exception {
        switch (method) {
            case "ConfigurationByConfigKey": return configurationByConfigKey();
            case "CustomerRegistrationDetails": return Registration.register(this, a);
            case "UserLoginByID": return userLoginByID(a.get(1), a.get(2), a.get(3));
            case "InsertPostedLoad": return Loads.insertPostedLoad(this, a);
            case "InsertPostedTruck": return Loads.insertPostedTruck(this, a);
            case "GetAllVendorVehicleList": return Fleet.vendorVehicleList(this, a);
            case "GetFindTrucks": return Loads.getFindTrucks(this, a);
            case "SearchLoads": return Loads.searchLoads(this);
            case "TransporterRegistrationDetails": return Registration.register(this, a);
            case "BrokerRegistrationDetails": return Registration.register(this, a);
            case "VendorRegistrationDetails": return Registration.register(this, a);
            case "FleetOwnerRegistrationDetails": return Registration.register(this, a);
            case "GetVehicleListByID": return Fleet.vehicleList(this, a);
            case "AddNewVehicle": return Fleet.addNewVehicle(this, a);
            case "GetEditVehicleData": return Fleet.editVehicle(this, a);
            case "DeleteVehicle": return Fleet.deleteVehicle(this, a);
            case "GetAllRTOStateCity": return Fleet.rtoStateCity(this, a);
            case "DriverRegistrationDetails": return Fleet.saveDriver(this, a);
            case "DriverUpdateDetails": return Fleet.saveDriver(this, a);
            case "GetDriverListByID": return Fleet.driverList(this, a);
            case "GetEditDriverData": return Fleet.editDriver(this, a);
            case "DeleteDriver": return Fleet.deleteDriver(this, a);
            case "GetAllLicenceIssueCity": return Fleet.licenceIssueCity(this, a);
            case "VendorUpdateDetails": return Fleet.update(this, a, Fleet.VENDOR);
            case "GetVendorListByID": return Fleet.ownerList(this, a, Fleet.VENDOR, "VendorList");
            case "GetEditVendorData": return Fleet.editOwner(this, a, Fleet.VENDOR, "VendorList");
            case "DeleteVendor": return Fleet.deleteOwner(this, a, Fleet.VENDOR);
            case "FleetOwnerUpdateDetails": return Fleet.update(this, a, Fleet.FLEET_OWNER);
            case "GetFleetOwnerListByID": return Fleet.ownerList(this, a, Fleet.FLEET_OWNER, "FleetOwnerList");
            case "GetEditFleetOwnwrData": return Fleet.editOwner(this, a, Fleet.FLEET_OWNER, "FleetOwnerList");
            case "DeleteFleetOwner": return Fleet.deleteOwner(this, a, Fleet.FLEET_OWNER);
            case "VehicleDriverMapping": return Fleet.mapVehicleDriver(this, a);
            case "GetBillData": return Bills.getBillData(this, a);
            case "CustomerBillSave": return Bills.save(this, a, store.loads, "OtherCharges");
            case "CustomerInvoice": return Bills.invoice(this, a, store.loads, "Customer", "CWName", "OtherCharges");
            case "GetTruckBillData": return Bills.getTruckBillData(this, a);
            case "TransporterBillSave": return Bills.save(this, a, store.trucks, "Other");
            case "TransporterInvoice": return Bills.invoice(this, a, store.trucks, "Transporter", "VUName", "Other");
            case "PostedLoad": return Home.postedLoad(this, a);
            case "PostedTruck": return Home.postedTruck(this, a);
            case "TransLoadList": return Home.transLoadList(this, a);
            case "TransTruckList": return Home.transTruckList(this, a);
            case "GetVat": return Home.getVat(this);
            case "TransApproveClick": return Booking.transApproveClick(this, a);
            case "ApproveClick": return Booking.approveClick(this, a);
            case "GetBidBookedTruckList": return Booking.bids(this, a, "TruckId");
            case "GetBidBookedLoadedList": return Booking.bids(this, a, "LoadId");
            case "GetBookTruckDetails": return Booking.details(this, a);
            case "BookTruckNow": return Booking.book(this, a, true);
            case "GetMyLoadUploadInvoiceandBorderFormDetail": return Booking.details(this, a);
            case "UploadInvoiceandBorderFormDetail": return Booking.book(this, a, false);
            case "VehiclDataGet": return Booking.vehicleData(this, a);
            case "GetDriverName": return Booking.driverNames(this);
            case "GetDriverDetail": return Booking.driverDetail(this, a);
            case "SaveVehicleAndDrive": return Booking.saveVehicle(this, a);
            case "SrartVehiclDataGet": return Booking.startData(this, a);
            case "SaveStartButton": return Booking.saveStart(this, a);
            case "SaveUploadPodDialog": return Booking.savePod(this, a);
            case "DownloadPod": return Booking.downloadPod(this, a);
            default: return null;
        }
    }

    // ---- methods ----

    String configurationByConfigKey() throws Exception {
        JSONObject r = new JSONObject(store.master.toString());
        r.put("Message", "Success");
        return r.toString();
    }

    String register(JSONObject user, String userType) throws Exception {
        if (store.addUser(user, userType) == null) {
            return message("User Name already exists");
        }
        return message("Success");
    }

    String userLoginByID(String username, String password, String usertype) throws Exception {
        JSONObject u = store.userByName(username);
        if (u == null || !Store.str(u, "Password").equals(password)
                || !Store.str(u, "UserTypeID").equals(usertype)) {
            return message("Invalid Username, Password or User Type");
        }
        JSONObject user = new JSONObject();
        user.put("Id", Store.str(u, "Id"));
        user.put("UserName", Store.str(u, "UserName"));
        user.put("UserTypeID", Store.str(u, "UserTypeID"));
        return success("user", user);
    }

    static String message(String m) throws Exception {
        return new JSONObject().put("Message", m).toString();
    }

    /** {"Message":"Success", key: value}. */
    static String success(String key, Object value) throws Exception {
        return new JSONObject().put("Message", "Success").put(key, value).toString();
    }

    // ---- HTTP / SOAP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.equalsIgnoreCase("/Service.asmx")) {
                soap(ex);
            } else if ("POST".equals(ex.getRequestMethod()) && path.equalsIgnoreCase("/moneyhash.php")) {
                send(ex, 200, "application/json", Bills.moneyHash(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equalsIgnoreCase("/LiveVehicleData.aspx")) {
                String page = Home.liveVehicleData(this, ex.getRequestURI().getRawQuery());
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body = "GET".equals(ex.getRequestMethod()) ? files.get(ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/").substring(1)) : null;
                if (body == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        String method = "";
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc;
            try (InputStream in = ex.getRequestBody()) {
                doc = f.newDocumentBuilder().parse(in);
            }
            Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            Element m = firstElement(body.getFirstChild());
            method = m.getLocalName();
            List<String> args = new ArrayList<>();
            for (Element e = firstElement(m.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
                args.add(e.getTextContent());
            }
            String result = call(method, args);
            if (result == null) {
                fault(ex, "soap:Client", "Unknown method: " + method);
                return;
            }
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result)
                    + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
            send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            fault(ex, "soap:Server", method + ": " + e);
        }
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static void fault(HttpExchange ex, String code, String text) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
