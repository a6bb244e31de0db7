/*
 * Shows a customer's bills in a list, lets them confirm the total the adapter has summed for the
 * selected bills, saves that selection through a SOAP service, and then starts a PayUmoney
 * checkout. On create, GetBillDataList fetches the bills for the stored user id, parses each JSON
 * entry into a CustomerBillDo and hands the list to a GetBillList adapter. The Go button reads the
 * total and the checked items from static fields on that adapter, and confirming runs CustSave.
 * Only a "Success" message from the save leads to makePayment, which builds the payment
 * parameters, posts them to the server for a hash and opens checkout with that hash. Checkout
 * results come back through onActivityResult, and other request codes are forwarded to the
 * adapter.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;

import imhere.admin.vtrans.Adapter.GetBillList;
import imhere.admin.vtrans.POJO.CustTotalAmount;
import imhere.admin.vtrans.POJO.CustomerBillDo;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment state (ta, checkdata, builder, paymentParam) is shared between the Go button, CustSave,
 * the Volley hash request and CallPAy, so these fields carry data from one step to the next.
 */
public class Activity_Bill_List extends Activity {
    Context cntx;
    View rootView;
    CustomerBillDo custbill;
    /**
     * Backing list for the adapter. It is filled by GetBillDataList.onPostExecute and is never
     * cleared, so each element parsed is appended to whatever is already here.
     */
    ArrayList<CustomerBillDo> arraylist;
    String ID, VehicleTypeId, RegistrationId, UserId, Username, Mobile, customername;
    String MaterialId, MaterialName, LoadTypeId, LoadTypeName, LoadWeightId, LoadWeightName, SourceCity, SourceLat;
    String SourceLng, DestinationCity, DestinationLat, DestinationLong, PostalCode, SourceDate;
    String Description, Postloadid, sDate, distance, StatusId, StatusName, Amount, CWBPDFFile, BookLoadId, CWBId, IsBookTruck;
    String IsTransaction, TransactionPaymentModeId, POD, IsDocumentUploaded, VehicleNo, BackPOD, Message;
    String InvoiceFile, geta;
    ListView lst_bl_bill;
    GetBillList adapter;
    /**
     * Used both as a log tag and as the title of every dialog built by showDialogMessage.
     */
    public static final String TAG = "PayUMoneySDK Sample";
    Button btn_bl_go;
    ArrayList<CustTotalAmount> checkdata;
    String Id;
    /**
     * Copied from GetBillList.TotalAmount when Go is tapped. makePayment unboxes it inside its try
     * block, so a null value there skips building the parameters.
     */
    Double ta;
    /**
     * A single progress dialog is shared by both AsyncTasks: each onPreExecute replaces it, and
     * each onPostExecute dismisses whatever this field holds at that moment.
     */
    ProgressDialog dialog;
    Utils utils;
    /**
     * Kept as a field, so every makePayment call rewrites the same setters on one builder before
     * building.
     */
    PayUmoneySdkInitilizer.PaymentParam.Builder builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();
    /**
     * Set by makePayment and read later by the hash request and by CallPAy. It stays null until a
     * build succeeds.
     */
    PayUmoneySdkInitilizer.PaymentParam paymentParam = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_list);
        utils = new Utils(this);
        bindid();
        cntx = this;
        // The "userid" preference supplies the id sent to the bill query.
        ID = utils.getPreference("userid");
        // The task is started before arraylist is created on the next line. This works because
        // onPostExecute runs on the main thread, which cannot happen until onCreate returns, and
        // by then the list exists.
        new GetBillDataList(ID).execute();
        arraylist = new ArrayList<CustomerBillDo>();
    }

    @Override
    public void onBackPressed() {
        // After super finishes this activity, the menu activity is started explicitly, so leaving
        // the bill list lands on Acrivity_Menu.
        super.onBackPressed();
        Intent i = new Intent(this, Acrivity_Menu.class);
        startActivity(i);
    }

    public void bindid() {
        lst_bl_bill = (ListView) findViewById(R.id.lst_bl_bill);
        btn_bl_go = (Button) findViewById(R.id.btn_bl_go);
        btn_bl_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static fields on the adapter hold the running total and the checked bills. They
                // are read at tap time, so the dialog shows the selection as it is at that moment.
                ta = GetBillList.TotalAmount;
                checkdata = GetBillList.checkdata;
                // The dialog is not cancelable, so the user must choose either Save or Cancel.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cntx);
                // set title
                alertDialogBuilder.setTitle("Total Amount");
                // set dialog message
                alertDialogBuilder
                        .setMessage("" + ta)
                        .setCancelable(false)
                        .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Saves the checked bills with an empty remark and payment mode
                                // "2". Payment only begins after this save reports success.
                                new CustSave(checkdata, "", "2").execute();
                            }
                        })
                        .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Appends the current time in milliseconds to a fixed prefix. For example, a clock value of
     * 12345 gives the prefix followed by 12345, so two calls in the same millisecond produce the
     * same id.
     */
    private String getTxnId() {
        String txnId;
        txnId = "0nf7" + System.currentTimeMillis();
        return txnId;
    }


    /**
     * Fills the shared builder with ta and a fresh transaction id, builds paymentParam, and then
     * asks the server for a hash. If ta is null or the build throws, the exception is only printed
     * and paymentParam keeps its earlier value, which is null on the first attempt.
     */
    public void makePayment() {
        String txtnid = getTxnId();
        try {
            double amount = ta;
            builder.setAmount(amount)                          // Payment amount
                    .setTnxId(txtnid)                     // Transaction ID
                    .setPhone("5550100000")                 // User Phone number
                    .setProductName("abc")             // Product Name or description
                    .setFirstName("Alex")                              // User First name
                    .setEmail("alex@mail.example")                 // User Email ID
                    .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")                     // Success URL (surl)
                    .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")                 // Failure URL (furl)
                    .setUdf1("")
                    .setUdf2("")
                    .setUdf3("")
                    .setUdf4("")
                    .setUdf5("")
                    .setIsDebug(false)
                    .setKey("YOUR_MERCHANT_KEY")
                    .setMerchantId("YOUR_MERCHANT_ID");
            paymentParam = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it runs even when building failed.
        calculateServerSideHashAndInitiatePayment(paymentParam);
    }

    /**
     * Posts the payment parameters as form fields to moneyhash.php with Volley and expects JSON
     * carrying "status" and "result". Status "1" means "result" is the hash; any other status
     * shows "result" as a toast; a body with no "status" key does nothing.
     */
    private void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {
        final String url = Constant.SERVER_URL + "moneyhash.php";
        // The toast is shown before the request is queued, because the server round trip can take
        // a moment.
        Toast.makeText(this, "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("status")) {
                                String status = jsonObject.optString("status");
                                // Because has() was checked first, any value other than "1",
                                // including an empty one, takes the error branch and shows
                                // "result" as the message.
                                if (status == null || !status.equals("1")) {
                                    Toast.makeText(Activity_Bill_List.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Result has hash key
                                    String hash = jsonObject.getString("result");
                                    Log.i("app_activity", "Server calculated Hash :  " + hash);
                                    // The hash must be set on the parameters before checkout
                                    // starts, because the same object is passed to
                                    // startPaymentActivityForResult.
                                    paymentParam.setMerchantHash(hash);

                                    // Invoke the following function to open the checkout page.
                                    PayUmoneySdkInitilizer.startPaymentActivityForResult(Activity_Bill_List.this, paymentParam);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a missing "result" key, ends here with only a
                            // stack trace and no message to the user.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A missing network connection gets the localized connect_to_internet text. All
                // other Volley errors show the error's own message.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Activity_Bill_List.this, getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Activity_Bill_List.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }) {

            // Volley calls this to build the POST body, so the fields sent are exactly
            // paymentParam's parameter map.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting payment params to the hash url
                return paymentParam.getParams();
            }
        };
        // A new request queue is created on every call rather than reused.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 is handled as the checkout result. Every other code is passed to the
        // adapter, which exists only after the bills have loaded.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // The payment id is read from the "paymentId" extra of the returned intent.
                Log.i(TAG, "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "failure");
                showDialogMessage("cancelled");
            } else if (resultCode == 90) {
                Log.i("app_activity", "failure");

                if (data != null) {
                    if (data.getStringExtra("result").equals("cancel")) {

                    } else {
                        showDialogMessage("failure");
                    }
                }
            } else if (resultCode == 8) {
                Log.i(TAG, "User returned without login");
                showDialogMessage("User returned without login");
            }
        } else {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows dialog with the given message
     *
     * @param message message to be shown
     */
    private void showDialogMessage(String message) {
        // The fully qualified builder type is used here; the dialog is dismissed only by its OK
        // button.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Saves the checked bills with a remark and a payment mode on a background thread. It
     * continues to payment only if the JSON "Message" equals "Success".
     */
    private class CustSave extends AsyncTask<Void, Void, String> {
        private String response;
        private CustomerRegistrationDO objClient;
        private SoapService cs;
        ArrayList<CustTotalAmount> checkdata;
        String vuvremark, paymentmode;

        /**
         * The list passed in is stored by reference, so it is the same list the adapter exposed
         * when Go was tapped.
         */
        public CustSave(ArrayList<CustTotalAmount> _checkid, String _vuvremark, String _paymentmode) {
            this.checkdata = _checkid;
            this.vuvremark = _vuvremark;
            this.paymentmode = _paymentmode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_Bill_List.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();
                // If this throws, response stays null. In onPostExecute, response.equals then
                // throws, result is null, and the "Server not responding." dialog is shown.
                response = cs.CustomerBillSave(checkdata, vuvremark, paymentmode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // The progress dialog is dismissed before parsing, so it closes on every outcome.
            dialog.dismiss();
            JSONObject json;
            try {
                // A literal "null" text from the service is reported as an error instead of being
                // parsed as JSON.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Bill_List.this);
                } else {
                    json = new JSONObject(response);
                    String serresponse = json.getString("Message");
                    if (serresponse.equals("Success")) {
                        // Success continues straight into building the payment and requesting the
                        // hash, using ta as it was when Go was tapped.
                        makePayment();
                    } else {
                        GlobalFunctions.errorDialog("Error...", Activity_Bill_List.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception lands here, including JSON parse failures or a null response. A
                // body containing "error", in any letter case, selects the first message;
                // everything else counts as no response.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Bill_List.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Bill_List.this);
                }
            }
        }
    }

    /**
     * Loads the user's bills from GetBillData, maps each element of "lstPostLoadModel" into a
     * CustomerBillDo, and shows the list only when at least one bill was parsed.
     */
    private class GetBillDataList extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;

        public GetBillDataList(String ID) {
            // The constructor writes the outer activity's ID field, not a task field, so
            // doInBackground reads that outer value.
            Activity_Bill_List.this.ID = ID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_Bill_List.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();
                // An exception here leaves response null, which onPostExecute routes to the
                // "Server not responding." dialog.
                response = cs.GetBillData(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();
            JSONObject joObject;
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Bill_List.this);
                } else {
                    joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {
                        // Every key below is read with getString, so one missing key throws and
                        // ends the loop. Bills added before that point remain in arraylist, but no
                        // adapter is set, and an error dialog is shown instead.
                        JSONArray arr_list = joObject.getJSONArray("lstPostLoadModel");
                        for (int i = 0; i < arr_list.length(); i++) {
                            JSONObject arr_obj = arr_list.getJSONObject(i);
                            // A new object is created for each element, because arraylist keeps a
                            // reference to every one it is given.
                            custbill = new CustomerBillDo();
                            custbill.setId(arr_obj.getString("Id"));
                            custbill.setMaterialId(arr_obj.getString("MaterialId"));
                            custbill.setMaterialName(arr_obj.getString("MaterialName"));
                            custbill.setLoadTypeId(arr_obj.getString("LoadTypeId"));
                            custbill.setLoadTypeName(arr_obj.getString("LoadTypeName"));
                            custbill.setLoadWeightId(arr_obj.getString("LoadWeightId"));
                            custbill.setLoadWeightName(arr_obj.getString("LoadWeightName"));
                            custbill.setSourceCity(arr_obj.getString("SourceCity"));
                            custbill.setSourceLat(arr_obj.getString("SourceLat"));
                            custbill.setSourceLng(arr_obj.getString("SourceLng"));
                            custbill.setDestinationCity(arr_obj.getString("DestinationCity"));
                            custbill.setDestinationLat(arr_obj.getString("DestinationLat"));
                            custbill.setDestinationLong(arr_obj.getString("DestinationLong"));
                            custbill.setPostalCode(arr_obj.getString("PostalCode"));
                            custbill.setSourceDate(arr_obj.getString("SourceDate"));
                            custbill.setDescription(arr_obj.getString("Description"));
                            custbill.setRegistrationId(arr_obj.getString("RegistrationId"));
                            custbill.setUserId(arr_obj.getString("UserId"));
                            custbill.setUsername(arr_obj.getString("Username"));
                            custbill.setStatusId(arr_obj.getString("StatusId"));
                            custbill.setVehicleTypeId(arr_obj.getString("VehicleTypeId"));
                            custbill.setPostloadid(arr_obj.getString("Postloadid"));
                            custbill.setsDate(arr_obj.getString("sDate"));
                            custbill.setDistance(arr_obj.getString("distance"));
                            custbill.setStatusName(arr_obj.getString("StatusName"));
                            custbill.setAmount(arr_obj.getString("Amount"));
                            custbill.setBookLoadId(arr_obj.getString("BookLoadId"));
                            custbill.setCWBPDFFile(arr_obj.getString("CWBPDFFile"));
                            custbill.setCustomername(arr_obj.getString("customername"));
                            custbill.setMobile(arr_obj.getString("Mobile"));
                            custbill.setIsBookTruck(arr_obj.getString("IsBookTruck"));
                            custbill.setCWBId(arr_obj.getString("CWBId"));
                            custbill.setIsTransaction(arr_obj.getString("IsTransaction"));
                            custbill.setTransactionPaymentModeId(arr_obj.getString("TransactionPaymentModeId"));
                            custbill.setPOD(arr_obj.getString("POD"));
                            custbill.setIsDocumentUploaded(arr_obj.getString("IsDocumentUploaded"));
                            custbill.setVehicleNo(arr_obj.getString("VehicleNo"));
                            custbill.setBackPOD(arr_obj.getString("BackPOD"));
                            custbill.setMessage(arr_obj.getString("Message"));
                            custbill.setInvoiceFile(arr_obj.getString("InvoiceFile"));
                            custbill.setDocumnetProof(arr_obj.getString("DocumnetProof"));
                            custbill.setTransactionId(arr_obj.getString("TransactionId"));
                            custbill.setOtherCharges(arr_obj.getString("OtherCharges"));

                            // The shared custbill field always ends up pointing at the last bill
                            // parsed.
                            arraylist.add(custbill);
                        }
                        // An empty array shows a toast instead of setting an adapter, so adapter
                        // stays null.
                        if (arraylist.size() > 0) {
                            adapter = new GetBillList(Activity_Bill_List.this, arraylist);
                            lst_bl_bill.setAdapter(adapter);
                            // The list is made visible only once it has data.
                            lst_bl_bill.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Activity_Bill_List.this, "No Data Found...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-success "Message" from the service is shown to the user exactly as
                        // received.
                        GlobalFunctions.errorDialog(serresponse, Activity_Bill_List.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Same fallback as CustSave: text containing "error" picks the first message, and
                // a null or other body picks "Server not responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Bill_List.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Bill_List.this);
                }
            }
        }
    }

    /**
     * Another way to request the hash: it posts the payment fields as JSON to the
     * PostLoad/PayUMoney endpoint with Apache HttpClient. On status "1" it sets the returned hash
     * on paymentParam and opens checkout, just like the Volley path.
     */
    public class CallPAy extends AsyncTask<String, Void, String> {
        Exception mException = null;
        String txtnid = "";
        double amount = 0;

        public CallPAy(String TxtId, double Amount) {
            txtnid = TxtId;
            amount = Amount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The error slot is reset on each run, but nothing in the task ever assigns it.
            mException = null;
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream is = null;
            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                // The endpoint URL is built from the same SERVER_URL base as the Volley hash
                // request.
                HttpPost httppost = new HttpPost(Constant.SERVER_URL + "Webapi/api/PostLoad/PayUMoney");
                JSONObject jsonObject = new JSONObject();
                // On a fresh object, accumulate stores each key exactly once, so it behaves like
                // put here.
                jsonObject.accumulate("key", "YOUR_MERCHANT_KEY");
                jsonObject.accumulate("txnId", txtnid);
                jsonObject.accumulate("amount", amount);
                jsonObject.accumulate("productName", "abc");
                jsonObject.accumulate("firstName", "Sam");
                jsonObject.accumulate("PhoneNo", "5550100000");
                jsonObject.accumulate("email", "sam@mail.example");
                jsonObject.accumulate("udf1", "");
                jsonObject.accumulate("udf2", "");
                jsonObject.accumulate("udf3", "");
                jsonObject.accumulate("udf4", "");
                jsonObject.accumulate("udf5", "");
                jsonObject.accumulate("successURL", "https://www.payumoney.com/mobileapp/payumoney/success.php");
                jsonObject.accumulate("failURL", "https://www.payumoney.com/mobileapp/payumoney/failure.php");
                // The JSON is sent as the raw request body, with headers declaring that it is JSON
                // and that JSON is expected back.
                String json = jsonObject.toString();
                StringEntity se = new StringEntity(json);
                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
            } catch (Exception e) {
                // A connection failure leaves is null. The read below then throws, is logged, and
                // result stays the empty string.
                Log.e("log_tag", "Error in http connection" + e.toString());
            }
            try {
                // Decodes the body as ISO-8859-1 through an 8-character buffer and keeps only its
                // first line. An empty body makes readLine return null, which append turns into
                // the text "null".
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                sb.append(reader.readLine());
                // The stream is closed only when the read succeeds; if the read throws, this line
                // is skipped.
                is.close();
                result = sb.toString();
            } catch (Exception e) {
                Log.e("InsertClient", "Error converting result " + e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject jsonObject = null;
            try {
                // A parse failure leaves jsonObject null and only prints the stack trace.
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A reply without a "status" key does nothing at all.
            if (jsonObject.has("status")) {
                String status = jsonObject.optString("status");
                if (status == null || !status.equals("1")) {
                    try {
                        // A non-"1" status shows the server's "result" text as a toast.
                        Toast.makeText(Activity_Bill_List.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Result has hash key
                    String hash = null;
                    try {
                        // If "result" is missing, hash stays null and that null is still set on
                        // the parameters below.
                        hash = jsonObject.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("app_activity", "Server calculated Hash :  " + hash);
                    // paymentParam must already have been built by makePayment before this runs,
                    // because this task does not build it.
                    paymentParam.setMerchantHash(hash);

                    // Invoke the following function to open the checkout page.
                    PayUmoneySdkInitilizer.startPaymentActivityForResult(Activity_Bill_List.this, paymentParam);
                }
            }
        }
    }
}
