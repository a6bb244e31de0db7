/*
 * Shows the logged-in user's vendors in a list, fetched by user id through a SOAP call when the
 * screen is created. GetVendorList runs the call off the UI thread behind a blocking progress
 * dialog. It parses the reply's "VendorList" array into VendorRegistrationDo items, then either
 * binds them to a Vendor_list adapter or shows the no-data image. The floating button sets the
 * shared Vendor_addedit flag to "ADD" and opens Vendor_Registration on top of this screen.
 */
package imhere.admin.vtrans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import imhere.admin.vtrans.Adapter.Vendor_list;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VendorRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Vendor extends AppCompatActivity {

    String uid, DriverName, DriverCategoryId, CompanyID, BirthDate;
    ProgressDialog dialog;
    /**
     * Static, so it is shared across instances and visible to other classes; it is set to "ADD"
     * just before the registration screen starts.
     */
    public static String Vendor_addedit = "";
    Vendor_list adapter;
    ListView lst_vendor_list;
    ArrayList<VendorRegistrationDo> arraylist_vendor;
    ImageView img_no_data_vendor;
    Utils utils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_list);
        utils = new Utils(getApplicationContext());
        // User id from the "userid" preference; it is the only input to the vendor query.
        uid = utils.getPreference("userid");
        lst_vendor_list = (ListView) findViewById(R.id.lst_vendor_list);
        img_no_data_vendor = (ImageView) findViewById(R.id.img_no_data_vendor);
        new GetVendorList(uid).execute();
        // Assigned after execute(), which still works: onPostExecute is delivered on the UI thread
        // and cannot run before onCreate returns, so the list exists by the time it is cleared.
        arraylist_vendor = new ArrayList<VendorRegistrationDo>();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_vendor);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_Vendor.this, Vendor_Registration.class);
                // Set before startActivity so the flag already holds "ADD" when the new screen
                // starts; this screen is not finished and stays beneath it.
                Vendor_addedit = "ADD";
                startActivity(i);

            }
        });
    }


    private class GetVendorList extends AsyncTask<Void, Void, String> {

        /**
         * Web service object for fetching the data
         */
        private SoapService cs;

        /**
         * Initialize the response string / json format from server side.
         */
        private String response;

        /**
         * CustomerRegistrationDO class object
         */
        private CustomerRegistrationDO objClient;

        String username, usertype, password, ID;


        /**
         * ID is the user id passed from onCreate.
         */
        public GetVendorList(String _id) {
            ID = _id;

        }

        /**
         * The system calls this only when creating the thread that runs the task
         */
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity's field so onPostExecute can dismiss it; being non-cancelable,
            // it blocks the screen until the reply arrives.
            dialog = new ProgressDialog(Activity_Vendor.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        /**
         * The system calls this to perform work in a worker thread and delivers
         * it the parameters given to AsyncTask.execute()
         */
        protected String doInBackground(Void... args) {

            try {
                cs = new SoapService();
                // On any exception response stays null, which onPostExecute routes to its catch
                // branch.
                response = cs.GetVendorListByID(ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        /**
         * The system calls this on the UI thread after doInBackground
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // A screen destroyed meanwhile (e.g. recreated on rotation, which loads the list
            // again) has lost its dialog's window and views, so nothing of it is touched.
            if (isDestroyed()) {
                return;
            }
            dialog.dismiss();

            String serresponse;
            try {
                // A null reply throws here and is reported as the server not responding, while the
                // literal text "null" gets the login error instead.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Vendor.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    serresponse = joObject.getString("Message");
                    // Cleared before the Message check, so a reply other than "Success" empties
                    // the list without changing the views or showing any message.
                    arraylist_vendor.clear();
                    if (serresponse.equals("Success")) {

                        // Example: a VendorList array of two objects adds two items, shows the
                        // list and hides the no-data image; an empty array shows the image
                        // instead.
                        JSONArray jarray = joObject.getJSONArray("VendorList");

                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jobj = jarray.getJSONObject(i);
                            VendorRegistrationDo vl = new VendorRegistrationDo();
                            // Every element must carry Id, Name, MobileNo and Email, because
                            // getString throws on a missing key. The catch then shows an error
                            // while the views stay as they were.
                            vl.setId(jobj.getString("Id"));
                            vl.setName(jobj.getString("Name"));
                            vl.setMobileNo(jobj.getString("MobileNo"));
                            vl.setEmail(jobj.getString("Email"));
                            arraylist_vendor.add(vl);
                        }

                        if (arraylist_vendor.size() > 0) {
                            adapter = new Vendor_list(Activity_Vendor.this, arraylist_vendor);
                            lst_vendor_list.setAdapter(adapter);
                            lst_vendor_list.setVisibility(View.VISIBLE);
                            img_no_data_vendor.setVisibility(View.GONE);
                            // Enable Fast Scroll for easy use
                            lst_vendor_list.setFastScrollEnabled(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            lst_vendor_list.setVisibility(View.GONE);
                            img_no_data_vendor.setVisibility(View.VISIBLE);
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // result equals response. Text containing "error" in any case gives the generic
                // error; any other failure, including no reply, reads as the server not
                // responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Vendor.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Vendor.this);
                }
            }


        }
    }
}
