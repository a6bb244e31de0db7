/*
 * Turns each server operation into one blocking HTTP POST: a public wrapper fixes the operation
 * name and the element names, and call pairs those names with the argument values by index,
 * renders each value as text, escapes it, wraps it in a SOAP envelope, sends it and pulls the
 * single result element out of the reply. POJO and list arguments become JSON through toJson and
 * toJsonArray, which read public getters by reflection, so what the server receives follows the
 * getter names of the POJO classes. The class keeps no fields and each call opens and closes its
 * own connection, so instances can be created per request and calls need no order.
 */
package imhere.admin.vtrans.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import imhere.admin.vtrans.POJO.BrokerRegistrationDo;
import imhere.admin.vtrans.POJO.CustTotalAmount;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.DriverRegisterationDo;
import imhere.admin.vtrans.POJO.FleetOwnerRegistrationDo;
import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.POJO.TotalAmountDo;
import imhere.admin.vtrans.POJO.TranspRegistrationDO;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.POJO.VendorRegistrationDo;

/**
 * Client for the app's SOAP 1.1 server at Constant.SERVER_URL + "Service.asmx". Each method posts
 * one call (one element per argument, in parameter order; POJOs and lists as JSON text) and returns
 * the text of the &lt;MethodResult&gt; element, or null when no reply comes. Blocking: call it off
 * the main thread.
 */
public class SoapService {

    /**
     * Element names are the strings in the array, not the Java parameter names, so only editing
     * the array changes what the server sees; POJO wrappers mostly name their one element "arg1".
     */
    public String AddNewVehicle(VehicleRegistrationDo vehicle) { return call("AddNewVehicle", new String[]{"arg1"}, vehicle); }
    public String ApproveClick(String ID, String Amount) { return call("ApproveClick", new String[]{"ID", "Amount"}, ID, Amount); }
    public String BookTruckNow(String Id, String sourceadd, String destiadd, String bookingdate, String transpamt, String commisionamt, String vtype, String insurance, String descrip, String sdate, String radioname, String radioid, String send_image_invoice, String send_image_border_form, String insuranceAmt, String calculatedInsurAmt) {
        // Sixteen names and sixteen values: call pairs them by position, so reordering one list
        // without the other sends each value under the wrong element.
        return call("BookTruckNow", new String[]{"Id", "sourceadd", "destiadd", "bookingdate", "transpamt", "commisionamt", "vtype", "insurance", "descrip", "sdate", "radioname", "radioid", "send_image_invoice", "send_image_border_form", "insuranceAmt", "calculatedInsurAmt"},
                Id, sourceadd, destiadd, bookingdate, transpamt, commisionamt, vtype, insurance, descrip, sdate, radioname, radioid, send_image_invoice, send_image_border_form, insuranceAmt, calculatedInsurAmt);
    }
    public String BrokerRegistrationDetails(BrokerRegistrationDo broker) { return call("BrokerRegistrationDetails", new String[]{"arg1"}, broker); }
    /**
     * An empty names array sends the method element with no children.
     */
    public String ConfigurationByConfigKey() { return call("ConfigurationByConfigKey", new String[]{}); }
    /**
     * The ArrayList goes through the List branch of call, becoming a JSON array with one object
     * per element.
     */
    public String CustomerBillSave(ArrayList<CustTotalAmount> ID, String vuvremark, String paymentmode) { return call("CustomerBillSave", new String[]{"ID", "vuvremark", "paymentmode"}, ID, vuvremark, paymentmode); }
    public String CustomerInvoice(String ID, String UID) { return call("CustomerInvoice", new String[]{"ID", "UID"}, ID, UID); }
    public String CustomerRegistrationDetails(CustomerRegistrationDO customer) { return call("CustomerRegistrationDetails", new String[]{"arg1"}, customer); }
    public String DeleteDriver(String ID) { return call("DeleteDriver", new String[]{"ID"}, ID); }
    public String DeleteFleetOwner(String ID) { return call("DeleteFleetOwner", new String[]{"ID"}, ID); }
    public String DeleteVehicle(String ID) { return call("DeleteVehicle", new String[]{"ID"}, ID); }
    public String DeleteVendor(String ID) { return call("DeleteVendor", new String[]{"ID"}, ID); }
    public String DownloadPod(String ID) { return call("DownloadPod", new String[]{"ID"}, ID); }
    public String DriverRegistrationDetails(DriverRegisterationDo driver) { return call("DriverRegistrationDetails", new String[]{"arg1"}, driver); }
    public String DriverUpdateDetails(DriverRegisterationDo driver) { return call("DriverUpdateDetails", new String[]{"arg1"}, driver); }
    public String FleetOwnerRegistrationDetails(FleetOwnerRegistrationDo fleetOwner) { return call("FleetOwnerRegistrationDetails", new String[]{"arg1"}, fleetOwner); }
    public String FleetOwnerUpdateDetails(FleetOwnerRegistrationDo fleetOwner) { return call("FleetOwnerUpdateDetails", new String[]{"arg1"}, fleetOwner); }
    public String GetAllLicenceIssueCity() { return call("GetAllLicenceIssueCity", new String[]{}); }
    public String GetAllRTOStateCity() { return call("GetAllRTOStateCity", new String[]{}); }
    public String GetAllVendorVehicleList(String ID) { return call("GetAllVendorVehicleList", new String[]{"ID"}, ID); }
    public String GetBidBookedLoadedList(String Post_Load_ID, String User_Id) { return call("GetBidBookedLoadedList", new String[]{"Post_Load_ID", "User_Id"}, Post_Load_ID, User_Id); }
    public String GetBidBookedTruckList(String Post_Truck_ID, String User_Id) { return call("GetBidBookedTruckList", new String[]{"Post_Truck_ID", "User_Id"}, Post_Truck_ID, User_Id); }
    public String GetBillData(String ID) { return call("GetBillData", new String[]{"ID"}, ID); }
    public String GetBookTruckDetails(String id) { return call("GetBookTruckDetails", new String[]{"id"}, id); }
    public String GetDriverDetail(String DID_NAME) { return call("GetDriverDetail", new String[]{"DID_NAME"}, DID_NAME); }
    public String GetDriverListByID(String ID) { return call("GetDriverListByID", new String[]{"ID"}, ID); }
    public String GetDriverName() { return call("GetDriverName", new String[]{}); }
    public String GetEditDriverData(String ID) { return call("GetEditDriverData", new String[]{"ID"}, ID); }
    public String GetEditFleetOwnwrData(String ID) { return call("GetEditFleetOwnwrData", new String[]{"ID"}, ID); }
    public String GetEditVehicleData(String ID) { return call("GetEditVehicleData", new String[]{"ID"}, ID); }
    public String GetEditVendorData(String ID) { return call("GetEditVendorData", new String[]{"ID"}, ID); }
    public String GetFindTrucks(String truckcity, String radius, String vehicle) { return call("GetFindTrucks", new String[]{"truckcity", "radius", "vehicle"}, truckcity, radius, vehicle); }
    public String GetFleetOwnerListByID(String ID) { return call("GetFleetOwnerListByID", new String[]{"ID"}, ID); }
    public String GetMyLoadUploadInvoiceandBorderFormDetail(String id) { return call("GetMyLoadUploadInvoiceandBorderFormDetail", new String[]{"id"}, id); }
    public String GetTruckBillData(String ID) { return call("GetTruckBillData", new String[]{"ID"}, ID); }
    public String GetVat() { return call("GetVat", new String[]{}); }
    public String GetVehicleListByID(String ID) { return call("GetVehicleListByID", new String[]{"ID"}, ID); }
    public String GetVendorListByID(String ID) { return call("GetVendorListByID", new String[]{"ID"}, ID); }
    /**
     * This one names its element "obj" rather than "arg1".
     */
    public String InsertPostedLoad(PostLoadDO load) { return call("InsertPostedLoad", new String[]{"obj"}, load); }
    public String InsertPostedTruck(PostTruckDO truck) { return call("InsertPostedTruck", new String[]{"arg1"}, truck); }
    public String PostedLoad(String ID) { return call("PostedLoad", new String[]{"ID"}, ID); }
    public String PostedTruck(String ID) { return call("PostedTruck", new String[]{"ID"}, ID); }
    public String SaveStartButton(String PostLoadId, String vid, String dname, String cno, String TruckNo, String bt, String hadv, String mno, String Amount, String send_image_brokerslip) {
        return call("SaveStartButton", new String[]{"PostLoadId", "vid", "dname", "cno", "TruckNo", "bt", "hadv", "mno", "Amount", "send_image_brokerslip"},
                PostLoadId, vid, dname, cno, TruckNo, bt, hadv, mno, Amount, send_image_brokerslip);
    }
    public String SaveUploadPodDialog(String pid, String front, String back, String back3, String back4) { return call("SaveUploadPodDialog", new String[]{"pid", "front", "back", "back3", "back4"}, pid, front, back, back3, back4); }
    /**
     * The element names arg8, arg9 and arg10 are sent literally as written.
     */
    public String SaveVehicleAndDrive(String PostLoadId, String BookLoadId, String dname, String mno, String cno, String VehiclePassId, String send_image_brokerslip, String arg8, String arg9, String arg10, String bt, String hadv) {
        return call("SaveVehicleAndDrive", new String[]{"PostLoadId", "BookLoadId", "dname", "mno", "cno", "VehiclePassId", "send_image_brokerslip", "arg8", "arg9", "arg10", "bt", "hadv"},
                PostLoadId, BookLoadId, dname, mno, cno, VehiclePassId, send_image_brokerslip, arg8, arg9, arg10, bt, hadv);
    }
    /**
     * Search_loads calls this from a background task and treats a null or "null" reply as an
     * error.
     */
    public String SearchLoads(String ID) { return call("SearchLoads", new String[]{"ID"}, ID); }
    /**
     * The method string is used for the element, the SOAPAction header and the expected Result
     * tag, so editing it changes all three together.
     */
    public String SrartVehiclDataGet(String vid) { return call("SrartVehiclDataGet", new String[]{"vid"}, vid); }
    public String TransApproveClick(String ID, String Amount) { return call("TransApproveClick", new String[]{"ID", "Amount"}, ID, Amount); }
    public String TransLoadList(String ID) { return call("TransLoadList", new String[]{"ID"}, ID); }
    public String TransTruckList(String ID) { return call("TransTruckList", new String[]{"ID"}, ID); }
    public String TransporterBillSave(ArrayList<TotalAmountDo> ID, String vuvremark) { return call("TransporterBillSave", new String[]{"ID", "vuvremark"}, ID, vuvremark); }
    public String TransporterInvoice(String ID, String UID) { return call("TransporterInvoice", new String[]{"ID", "UID"}, ID, UID); }
    public String TransporterRegistrationDetails(TranspRegistrationDO transporter) { return call("TransporterRegistrationDetails", new String[]{"arg1"}, transporter); }
    public String UploadInvoiceandBorderFormDetail(String Id, String sourceadd, String destiadd, String bookingdate, String transpamt, String commisionamt, String vtype, String insurance, String descrip, String sdate, String radioname, String radioid, String send_image_invoice, String send_image_border_form, String insuranceAmt, String calculatedInsurAmt) {
        return call("UploadInvoiceandBorderFormDetail", new String[]{"Id", "sourceadd", "destiadd", "bookingdate", "transpamt", "commisionamt", "vtype", "insurance", "descrip", "sdate", "radioname", "radioid", "send_image_invoice", "send_image_border_form", "insuranceAmt", "calculatedInsurAmt"},
                Id, sourceadd, destiadd, bookingdate, transpamt, commisionamt, vtype, insurance, descrip, sdate, radioname, radioid, send_image_invoice, send_image_border_form, insuranceAmt, calculatedInsurAmt);
    }
    /**
     * username and password travel as element text in the body like any other argument.
     */
    public String UserLoginByID(String ID, String username, String password, String usertype) { return call("UserLoginByID", new String[]{"ID", "username", "password", "usertype"}, ID, username, password, usertype); }
    public String VehiclDataGet(String vid, String Pid) { return call("VehiclDataGet", new String[]{"vid", "Pid"}, vid, Pid); }
    public String VehicleDriverMapping(String Vid, String Did) { return call("VehicleDriverMapping", new String[]{"Vid", "Did"}, Vid, Did); }
    /**
     * The VendorRegistrationDo is read through its public getters, so its JSON keys are its getter
     * names less "get".
     */
    public String VendorRegistrationDetails(VendorRegistrationDo vendor) { return call("VendorRegistrationDetails", new String[]{"arg1"}, vendor); }
    public String VendorUpdateDetails(VendorRegistrationDo vendor) { return call("VendorUpdateDetails", new String[]{"arg1"}, vendor); }

    /**
     * Posts one SOAP call and returns the text of its &lt;method&gt;Result element, or null on any
     * failure (connection refused, I/O error, non-200, reply without that element).
     */
    private String call(String method, String[] names, Object... values) {
        try {
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><")
                    .append(method).append(" xmlns=\"http://tempuri.org/\">");
            // The loop runs over names: extra values are ignored, and fewer values than names
            // throw, which the catch turns into null.
            for (int i = 0; i < names.length; i++) {
                Object v = values[i];
                // Conversion order: null becomes an empty element, a String is sent as is, a List
                // becomes a JSON array, anything else becomes one JSON object from its getters.
                // Example: a list of two CustTotalAmount items becomes "[{...},{...}]".
                String text = v == null ? "" : v instanceof String ? (String) v
                        : v instanceof List ? toJsonArray((List<?>) v).toString() : toJson(v).toString();
                // Escaping lets JSON quotes and angle brackets sit inside the element; a value a<b
                // is sent as a&lt;b.
                body.append('<').append(names[i]).append('>').append(escape(text)).append("</").append(names[i]).append('>');
            }
            body.append("</").append(method).append("></soap:Body></soap:Envelope>");

            // A new HttpURLConnection object per call; nothing is kept between calls.
            HttpURLConnection con = (HttpURLConnection) new URL(Constant.SERVER_URL + "Service.asmx").openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The SOAPAction value is quoted and uses the same tempuri.org namespace as the method
            // element in the body.
            con.setRequestProperty("SOAPAction", "\"http://tempuri.org/" + method + "\"");
            OutputStream out = con.getOutputStream();
            // The body is sent as UTF-8 to match the charset in the Content-Type header and the
            // XML declaration.
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            try {
                // Any status other than 200, including a SOAP fault reply, returns null without
                // reading the body.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                // The reply is parsed as XML and the first element named method + "Result"
                // supplies its text; if there is none, item(0) is null and the exception is
                // caught, giving null. A reply whose text is "null" comes back as that four-letter
                // string, not as null.
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(con.getInputStream())
                        .getElementsByTagName(method + "Result").item(0).getTextContent();
            } finally {
                // Runs for both the early null return and the normal return.
                con.disconnect();
            }
        } catch (Exception e) {
            // Every failure, from building JSON to parsing the reply, ends here as null, so
            // callers cannot tell the causes apart.
            e.printStackTrace();
            return null;
        }
    }

    /** List argument: a JSON array of the elements' getter objects. */
    private static JSONArray toJsonArray(List<?> list) throws Exception {
        // An empty list gives "[]"; a null element would make toJson throw, and call then returns
        // null.
        JSONArray arr = new JSONArray();
        for (Object o : list) arr.put(toJson(o));
        return arr;
    }

    /**
     * POJO argument: one key per public no-arg get/is method declared in its own class (not those
     * inherited from Application/Context), key = name without "get"/"is", null as JSON null.
     */
    private static JSONObject toJson(Object o) throws Exception {
        JSONObject json = new JSONObject();
        // getDeclaredMethods lists only methods declared by the object's own class, so getters of
        // a superclass and Object's getClass are never read; their order does not matter since
        // JSON objects are unordered.
        for (Method m : o.getClass().getDeclaredMethods()) {
            String n = m.getName();
            // Skips setters, which take a parameter, and any non-public helper.
            if (!Modifier.isPublic(m.getModifiers()) || m.getParameterTypes().length != 0) continue;
            // "get" is tested before "is", so getIsAgree yields "IsAgree" and only names like isX
            // yield "X"; other methods are skipped.
            String key = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
            if (key == null) continue;
            // invoke runs the getter; wrap turns a null result into JSON null and keeps Strings
            // and Booleans as JSON strings and booleans.
            json.put(key, JSONObject.wrap(m.invoke(o)));
        }
        return json;
    }

    /**
     * & is replaced first; done last, it would turn the &lt; made for "<" into &amp;lt;.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
