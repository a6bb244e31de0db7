/*
 * Loads the logged-in user's truck bills from the SOAP service into a list, and lets the user save
 * the selected ones after confirming a total. onCreate reads the user id from preferences and starts
 * GetBillDataList. That task's onPostExecute parses the JSON reply into TranspoterBillDo rows and
 * binds them to the ListView. The Go button takes the total and the selection list from static
 * fields of the TruckGetBillData adapter and shows the total in a dialog whose Save button runs
 * TransSave, and a "Success" reply opens Redirect_trans_bill.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import imhere.admin.vtrans.Adapter.TruckGetBillData;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.TotalAmountDo;
import imhere.admin.vtrans.POJO.TranspoterBillDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_trans_bill extends Activity {


    String Id;
    String PostTruckId;
    String SourceCity;
    String DestinationCity;
    String Amount;
    String Advance;
    String BTH;
    String Other;
    String VehicleNo;
    String StatusName;
    String VUVId;
    String IsTransaction;
    String InvoiceFile;
    ListView lst_bl_bill;
    Button btn_bl_go;
    TranspoterBillDo translist;
    TruckGetBillData adapter;
    Context cntx;
    ArrayList<TotalAmountDo> checkdata;
    Utils utils;
    String ID;
    /**
     * Total shown in the confirm dialog, taken from TruckGetBillData.TotalAmount when Go is pressed.
     */
    Double totalAmount;
    /**
     * GetBillDataList's spinner: its onPreExecute replaces it with a new one, and its onPostExecute
     * dismisses whichever one it currently holds.
     */
    ProgressDialog dialog;
    ArrayList<TranspoterBillDo> arraylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_list);
        cntx = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        utils = new Utils(this);
        bindid();
        checkdata = new ArrayList<TotalAmountDo>();
        ID = utils.getPreference("userid");
        // The task runs asynchronously. Its onPostExecute is queued on the main thread and cannot
        // run until onCreate returns, so arraylist, created on the next line, is already non-null
        // when rows are added to it.
        new GetBillDataList(ID).execute();
        arraylist = new ArrayList<TranspoterBillDo>();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, the menu screen is opened explicitly and this one is
        // finished, so back always leads to Acrivity_Menu.
        Intent ipt = new Intent(Activity_trans_bill.this, Acrivity_Menu.class);
        startActivity(ipt);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    /*Api call for transporter amount*/
    public void bindid() {
        lst_bl_bill = (ListView) findViewById(R.id.lst_bl_bill);

        btn_bl_go = (Button) findViewById(R.id.btn_bl_go);
        btn_bl_go.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                totalAmount = TruckGetBillData.TotalAmount;
                checkdata = TruckGetBillData.checkdata;

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cntx);
                alertDialogBuilder.setTitle("Total Amount");
                alertDialogBuilder
                        .setMessage(totalAmount + "")
                        .setCancelable(false)
                        .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Sends the shared selection list with an empty remark. The dialog
                                // is not cancelable, so only Save or Cancle closes it.
                                new TransSave(Activity_trans_bill.this, checkdata, "").execute();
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


    /** Also run by Fragment_Truck_Bill's Go, with the drawer as the activity. */
    static class TransSave extends AsyncTask<Void, Void, String> {
        private final Activity activity;
        private ProgressDialog dialog;
        private String response;
        private SoapService cs;
        private CustomerRegistrationDO objClient;
        ArrayList<TotalAmountDo> checkdata;
        String vuvremark;

        public TransSave(Activity _activity, ArrayList<TotalAmountDo> _checkid, String _vuvremark) {
            this.activity = _activity;
            this.checkdata = _checkid;
            this.vuvremark = _vuvremark;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // If the call throws, the exception is only printed and response stays null, which
            // onPostExecute then meets at response.equals.
            try {

                cs = new SoapService();
                response = cs.TransporterBillSave(checkdata, vuvremark);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();
            try {
                // A null response throws NullPointerException here, and the catch below handles
                // it; with result also null, it ends as "Server not responding.". The explicit
                // check handles a reply that is literally the text null.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, activity);
                } else {
                    JSONObject job = new JSONObject(response);
                    String Message = job.getString("Message");
                    // Case-sensitive: only the exact text "Success" opens Redirect_trans_bill. Any
                    // other Message, even "success", shows the generic error.
                    if (Message.equals("Success"))

                    {
                        Intent i = new Intent(activity, Redirect_trans_bill.class);
                        activity.startActivity(i);
                    } else {
                        GlobalFunctions.errorDialog("Error...", activity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing errors also land here. For example, a non-JSON reply containing "Error"
                // gives the first dialog, and any other reply, or null, gives "Server not
                // responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", activity);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", activity);
                }
            }


        }
    }

    private class GetBillDataList extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;


        public GetBillDataList(String id) {
            // Writes the activity's ID field, not a task field. doInBackground reads that same
            // outer field, so any change to ID before the task runs changes which user is queried.
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_trans_bill.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                cs = new SoapService();
                response = cs.GetTruckBillData(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_trans_bill.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {

                        // Each element of lstPostTruckModel becomes one TranspoterBillDo.
                        // getString and getBoolean throw if a key is absent or IsTransaction is
                        // not a boolean, which sends the loop into the catch. Rows already
                        // appended stay in arraylist, but no adapter is set.
                        JSONArray arr_list = joObject.getJSONArray("lstPostTruckModel");
                        for (int i = 0; i < arr_list.length(); i++) {
                            JSONObject arr_obj = arr_list.getJSONObject(i);

                            // A new object is made on each pass, so every list entry is distinct
                            // even though the same activity field holds it while it is filled.
                            translist = new TranspoterBillDo();

                            translist.setId(arr_obj.getString("Id"));
                            translist.setPostTruckId(arr_obj.getString("PostTruckId"));
                            translist.setSourceCity(arr_obj.getString("SourceCity"));
                            translist.setDestinationCity(arr_obj.getString("DestinationCity"));
                            translist.setAmount(arr_obj.getString("Amount"));
                            translist.setAdvance(arr_obj.getString("Advance"));
                            translist.setBTH(arr_obj.getString("BTH"));
                            translist.setOther(arr_obj.getString("Other"));
                            translist.setVehicleNo(arr_obj.getString("VehicleNo"));
                            translist.setStatusName(arr_obj.getString("StatusName"));
                            translist.setVUVId(arr_obj.getString("VUVId"));
                            translist.setIsTransaction(arr_obj.getBoolean("IsTransaction"));
                            translist.setTransactionId(arr_obj.getString("TransactionId"));
                            translist.setDocumnetProof(arr_obj.getString("DocumnetProof"));
                            translist.setOtherChargeValue(arr_obj.getString("OtherChargeValue"));

                            // arraylist is never cleared, so a second run of this task would
                            // append to the rows from the first.
                            arraylist.add(translist);
                        }

                        // A Success reply with an empty array gives only a toast, and the ListView
                        // gets no adapter.
                        if (arraylist.size() > 0) {
                            adapter = new TruckGetBillData(Activity_trans_bill.this, arraylist);
                            lst_bl_bill.setAdapter(adapter);
                            lst_bl_bill.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Activity_trans_bill.this, "No Data Found...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // For a reply other than Success, the server's own Message text is shown
                        // to the user.
                        GlobalFunctions.errorDialog(serresponse, Activity_trans_bill.this);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_trans_bill.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_trans_bill.this);
                }
            }

        }
    }
}
