/*
 * Lists the logged-in user's bills and starts an online payment for the amount ticked in the list.
 * onCreateView reads the user id and runs GetBillDataList, which fetches bills in the background,
 * parses the JSON into CustomerBillDo rows and binds them to a GetBillList adapter. The Go button
 * copies GetBillList.TotalAmount into geta. makePayment then builds paymentParam, and
 * calculateServerSideHashAndInitiatePayment posts those fields to the server for a hash before
 * opening the payment SDK. onActivityResult reports the SDK outcome for request code 1001 and
 * passes every other code to the adapter.
 */
package imhere.admin.vtrans;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import imhere.admin.vtrans.POJO.CustomerBillDo;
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

public class Fragment_Bill_List extends Fragment {

    View rootView;
    String ID;
    ListView lst_bl_bill;

    /**
     * Progress dialog owned by GetBillDataList: it is created in onPreExecute and dismissed in
     * onPostExecute.
     */
    ProgressDialog dialog;
    String Id,MaterialId,MaterialName,LoadTypeId,LoadTypeName,LoadWeightId,LoadWeightName,SourceCity,SourceLat,SourceLng,DestinationCity,DestinationLat,DestinationLong,
            PostalCode,SourceDate,Description,RegistrationId,UserId,Username,StatusId,VehicleTypeId,Postloadid,sDate,distance,StatusName,Amount,BookLoadId,CWBPDFFile,
            customername,Mobile,IsBookTruck,CWBId,IsTransaction,TransactionPaymentModeId,POD,IsDocumentUploaded,VehicleNo,BackPOD,Message,InvoiceFile;
    /**
     * Stays null until a load returns at least one bill. The Go button checks it to decide whether
     * there is an amount to pay.
     */
    GetBillList adapter;
    /**
     * Holds the rows parsed by GetBillDataList; onCreateView creates a new list each time the view
     * is built.
     */
    ArrayList<CustomerBillDo> arraylist;
    CustomerBillDo custbill;
    Utils utils;
    Button btn_bl_go;

    /******************/
    /*payment variable*/
    /******************/

    PayUmoneySdkInitilizer.PaymentParam.Builder builder=new PayUmoneySdkInitilizer.PaymentParam.Builder();
    /**
     * Set by makePayment and read both by the hash request and by CallPAy. It holds the params of
     * the most recent successful build, or null if no build has succeeded.
     */
    PayUmoneySdkInitilizer.PaymentParam paymentParam=null;
    /**
     * Used as the log tag and also as the title of every dialog from showDialogMessage.
     */
    public static final String TAG = "PayUMoneySDK Sample";
    /**
     * Amount text taken from the list when Go is pressed; it is null when no list is loaded.
     */
    String geta;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No parent is passed, so the root's layout attributes are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_bill_list, null);

        utils = new Utils(getActivity());
        bindid(rootView);

        // Sets the drawer activity's shared title through its static text view.
        Activity_Drawer.txt_main_title.setText("Billing");
        ID = utils.getPreference("userid");

        // execute() returns at once, and onPostExecute is queued on the main thread, which cannot
        // run it until this method returns. So arraylist, created on the next line, already exists
        // when the task adds rows to it.
        new GetBillDataList(ID).execute();

        arraylist=new ArrayList<CustomerBillDo>();

        return rootView;
    }



    public void bindid(View view){

        lst_bl_bill = (ListView) view.findViewById(R.id.lst_bl_bill);
        btn_bl_go = (Button) view.findViewById(R.id.btn_bl_go);
        btn_bl_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pays the sum of the ticked rows; with no list loaded there is no sum (null).
                geta= adapter == null ? null : "" + GetBillList.TotalAmount;
                makePayment();
            }
        });
    }




    /**
     * A fixed prefix followed by the current time in milliseconds, so ids from calls in different
     * milliseconds differ.
     */
    private String getTxnId() {
        return "0nf7" + System.currentTimeMillis();
    }



    /**
     * Runs on the UI thread from the Go button. It turns geta into a number (for example "250.0"
     * becomes 250.0), fills the shared builder and stores the built params. Only then does it ask
     * the server for the hash, so no request is sent unless the build succeeded.
     */
    public void makePayment(){

        String  txtnid = getTxnId();


        try {

            // Null or non-numeric text throws here. The catch then returns, so no payment starts
            // with the paymentParam of an earlier call.
            double amount  = Double.parseDouble(geta);

            // The builder is a field reused on every press. Each setter here runs again on each
            // call, so values from an earlier payment are overwritten rather than kept.
            builder.setAmount(amount)                          // Payment amount
                    .setTnxId(txtnid)                              // Transaction ID
                    .setPhone("9999999999")                    // User Phone number
                    .setProductName("abc")                   // Product Name or description
                    .setFirstName("Alex")                              // User First name
                    .setEmail("alex@mail.example")              // User Email ID
                    .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")     // Success URL (surl)
                    .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")     //Failure URL (furl)
                    .setUdf1("")
                    .setUdf2("")
                    .setUdf3("")
                    .setUdf4("")
                    .setUdf5("")
                    .setIsDebug(false)                            // Integration environment - true (Debug)/ false(Production)
                    .setKey("YOUR_MERCHANT_KEY")                        // Merchant key
                    .setMerchantId("YOUR_MERCHANT_ID");

            paymentParam = builder.build();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Passes the params just built; this same object later receives the hash and is handed to
        // the SDK.
        calculateServerSideHashAndInitiatePayment(paymentParam);
    }


    /**
     * Volley runs the POST off the UI thread and calls both listeners on the main thread. The
     * reply must be JSON with "status" and "result": status "1" means result holds the hash, and
     * any other status shows result as a toast. A reply with no status, or one that does not
     * parse, is dropped or only logged, so the payment does not start.
     */
    private void calculateServerSideHashAndInitiatePayment (final PayUmoneySdkInitilizer.PaymentParam paymentParam) {

        // Server side hash generator API URL
        String url = Constant.SERVER_URL + "moneyhash.php";

        Toast.makeText(getActivity(), "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.has("status")) {
                                return;
                            }

                            String status = jsonObject.optString("status");
                            if (status == null || !status.equals("1")) {
                                // getString throws if "result" is missing, and the catch below
                                // only logs that.
                                Toast.makeText(getActivity(), jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                            } else {
                                String merchantHash = jsonObject.getString("result");
                                Log.i("app_activity", "Server calculated Hash :  " + merchantHash);

                                // The hash is set on the same paymentParam object whose fields
                                // were posted, so the SDK receives the hash computed for exactly
                                // those values.
                                paymentParam.setMerchantHash(merchantHash);
                                PayUmoneySdkInitilizer.startPaymentActivityForResult(getActivity(), paymentParam);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A missing connection shows the app's connect-to-internet string; any other
                // failure shows Volley's own message text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the request body, sending the payment fields as
                // form parameters. It reads the captured argument, not the fragment field.
                return paymentParam.getParams();
            }
        };

        // A new request queue is created for each hash request rather than shared.
        Volley.newRequestQueue(getActivity()).add(jsonObjectRequest);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 is handled as the payment SDK's reply; any other code is passed to the
        // adapter's own onActivityResult.
        if (requestCode == 1001) {
            if (resultCode == getActivity().RESULT_OK) {
                Log.i(TAG, "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);
            } else if (resultCode == getActivity().RESULT_CANCELED) {
                Log.i(TAG, "failure");
                showDialogMessage("cancelled");
            } else if (resultCode == 90) {
                Log.i("app_activity", "failure");

                if (data != null) {
                    if (data.getStringExtra("result").equals("cancel")) {

                    }
                    else {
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
     * Builds a fresh alert each time, titled with TAG, whose single OK button only closes it.
     */
    private void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }






    /***********************************************************************************/
    /******************Loads the bill list from the web service*************************/
    /***********************************************************************************/
    private class GetBillDataList extends AsyncTask<Void, Void, String>{

        /**
         * Kept as a field so that onPostExecute reads the same value. It stays null when the SOAP
         * call throws.
         */
        private String response;
        private SoapService cs;

        public GetBillDataList(String Id) {
            // The id is written to the fragment's ID field, and doInBackground reads it from there
            // rather than from a copy in the task.
            ID = Id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancelable dialog is made for each run and kept in the fragment's dialog
            // field so that onPostExecute can close it.
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // Any exception from the SOAP call is only logged, which leaves response null for
                // onPostExecute to handle.
                response = new SoapService().GetBillData(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // Dismissed before parsing, so the spinner goes away whether parsing succeeds or
            // throws.
            dialog.dismiss();
            try {
                // The literal text "null" is shown as "Error in Login.". A null response makes
                // equals throw, and the catch below then sees a null result and shows "Server not
                // responding."
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message,getActivity());
                } else {

                    // Expected shape: an object whose "Message" is "Success" and whose
                    // "lstPostLoadModel" array holds one object per bill.
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if(serresponse.equals("Success")){

                        JSONArray arr_list = joObject.getJSONArray("lstPostLoadModel");
                        for(int i = 0;i<arr_list.length();i++){

                            // Every key is read with getString, so a bill lacking any one of them
                            // throws JSONException. Rows already added stay in arraylist, but no
                            // adapter is set and the catch shows an error dialog. getString also
                            // turns numbers into text, so an Amount of 250 is stored as "250".
                            JSONObject arr_obj = arr_list.getJSONObject(i);;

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

                            // Rows are appended rather than replacing the list. Because arraylist
                            // is fresh for each onCreateView, one load fills it once.
                            arraylist.add(custbill);

                        }

                        // With an empty array the adapter stays null. Pressing Go later then
                        // leaves geta null, and makePayment stops at the parse.
                        if(arraylist.size()>0){

                            adapter = new GetBillList(getActivity(), arraylist);
                            lst_bl_bill.setAdapter(adapter);
                            lst_bl_bill.setVisibility(View.VISIBLE);

                        }
                        else {

                            Toast.makeText(getActivity(),"No Data Found...",Toast.LENGTH_LONG).show();

                        }

                    }
                    else {

                        // Any Message other than "Success" is shown to the user as the error text.
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

                // The raw result decides the message. For example, "Internal Error" contains
                // "error" when case is ignored and gives the first message, while a null or
                // unrelated result gives "Server not responding."
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.",getActivity());
                } else {
                    GlobalFunctions.errorDialog("Server not responding.",getActivity());
                }
            }
        }
    }


    /**
     * Sends the payment fields to another path on the server to get the hash, then opens the SDK the same
     * way as calculateServerSideHashAndInitiatePayment. It still relies on the fragment's
     * paymentParam having been built by makePayment.
     */
    public class CallPAy extends AsyncTask<String,Void,String>{

        Exception mException = null;
        String txtnid = "";
        /**
         * Sent as a JSON number in the request body. It does not change paymentParam, which keeps
         * the amount from makePayment.
         */
        double amount = 0;

        public CallPAy(String TxtId,double Amount){

            txtnid = TxtId;
            amount = Amount;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mException = null;
        }


        @Override
        protected String doInBackground(String... params) {

            InputStream is = null;
            String result = "";


            try{

                // Runs on the task's background thread, so the blocking execute below is allowed
                // here. The body is one JSON object holding the merchant, transaction, buyer and
                // callback fields.
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Constant.SERVER_URL + "Webapi/api/PostLoad/PayUMoney");
                JSONObject jsonObject=new JSONObject();
                jsonObject.accumulate("key","YOUR_MERCHANT_KEY");
                jsonObject.accumulate("txnId",txtnid);
                jsonObject.accumulate("amount",amount);
                jsonObject.accumulate("productName","abc");
                jsonObject.accumulate("firstName","Sam");
                jsonObject.accumulate("PhoneNo","9999999999");
                jsonObject.accumulate("email","sam@mail.example");
                jsonObject.accumulate("udf1","");
                jsonObject.accumulate("udf2","");
                jsonObject.accumulate("udf3","");
                jsonObject.accumulate("udf4","");
                jsonObject.accumulate("udf5","");
                jsonObject.accumulate("successURL","https://www.payumoney.com/mobileapp/payumoney/success.php");
                jsonObject.accumulate("failURL","https://www.payumoney.com/mobileapp/payumoney/failure.php");
                String json = jsonObject.toString();
                StringEntity se = new StringEntity(json);
                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");

                // If any step up to here throws, is stays null, the reading block below fails too,
                // and result stays empty.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();

            }
            catch (Exception e)
            {
                Log.e("log_tag", "Error in http connection"+e.toString());
            }

            //convert response to string
            try
            {
                // Only the first line of the body is read, decoded as ISO-8859-1 with an
                // 8-character buffer. A null stream throws and result stays "". An empty body
                // makes readLine return null, and append then adds the text "null".
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
                StringBuilder sb = new StringBuilder();
                sb.append(reader.readLine());
                is.close();
                result=sb.toString();
            }
            catch(Exception e)  {
                Log.e("InsertClient", "Error converting result "+e.toString());
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Follows the same reply contract as the Volley path: status "1" puts the hash in
            // "result", any other status shows "result" as a toast, and a reply with no status
            // does nothing.
            if (jsonObject.has("status")) {

                String status = jsonObject.optString("status");
                if (status == null || !status.equals("1")) {
                    try {
                        Toast.makeText(getActivity(), jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String merchantHash = null;
                    try {
                        merchantHash = jsonObject.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("app_activity", "Server calculated Hash :  " + merchantHash);

                    paymentParam.setMerchantHash(merchantHash);
                    PayUmoneySdkInitilizer.startPaymentActivityForResult(getActivity(), paymentParam);
                }
            }

        }
    }


}
