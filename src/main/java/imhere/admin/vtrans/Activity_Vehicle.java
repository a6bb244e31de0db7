/*
 * Shows the logged-in user's vehicles in a list, fetched by user id through a SOAP call when the
 * screen is created. GetVehicleList runs the call off the UI thread behind a blocking progress
 * dialog. It parses the JSON reply into VehicleRegistrationDo items in arraylist_vehicle, then
 * either binds them to a Vehicle_list adapter or shows the no-data image. The floating button
 * opens Add_Vehicle with the shared add_edit flag set to "ADD", and back leads to Acrivity_Menu.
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

import imhere.admin.vtrans.Adapter.Vehicle_list;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Vehicle extends AppCompatActivity {
    String uid, DriverName, DriverCategoryId, CompanyID, BirthDate;
    ProgressDialog dialog;
    /**
     * Static, so its value is shared across instances and outlives this screen; the floating
     * button sets it to "ADD" when it opens the add screen.
     */
    public static String add_edit = "";
    Vehicle_list adapter;
    ListView lst_vehicle_list;
    ImageView img_no_data_vehicle;
    /**
     * Filled only by GetVehicleList and handed to the adapter, which shows this same list object.
     */
    ArrayList<VehicleRegistrationDo> arraylist_vehicle;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_list);
        utils = new Utils(getApplicationContext());
        // User id saved under the "userid" preference; it is the only input to the vehicle query.
        uid = utils.getPreference("userid");
        lst_vehicle_list = (ListView) findViewById(R.id.lst_vehicle_list);
        img_no_data_vehicle = (ImageView) findViewById(R.id.img_no_data_vehicle);
        // Created before the task starts, because onPostExecute clears and fills it.
        arraylist_vehicle = new ArrayList<VehicleRegistrationDo>();
        new GetVehicleList(uid).execute();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_vehicle);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_Vehicle.this, Add_Vehicle.class);
                startActivity(i);
                // Set after startActivity, yet before the new screen's onCreate can run, since
                // that runs on the UI thread only after this handler returns.
                add_edit = "ADD";
                // Finishing removes this screen from the back stack while the add screen is shown.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; a new Acrivity_Menu is then started so that back leads to
        // the menu.
        super.onBackPressed();
        Intent i = new Intent(Activity_Vehicle.this, Acrivity_Menu.class);
        startActivity(i);
        finish();
    }


    private class GetVehicleList extends AsyncTask<Void, Void, String> {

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
        public GetVehicleList(String _id) {
            ID = _id;

        }

        /**
         * The system calls this only when creating the thread that runs the task
         */
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity's field so onPostExecute can dismiss it; being non-cancelable,
            // it blocks the screen until the reply arrives.
            dialog = new ProgressDialog(Activity_Vehicle.this);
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
                response = cs.GetVehicleListByID(ID);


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
                    GlobalFunctions.errorDialog(message, Activity_Vehicle.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    serresponse = joObject.getString("Message");
                    // Cleared before the Message check, so a reply other than "Success" empties
                    // the list without touching the views or showing any message.
                    arraylist_vehicle.clear();
                    if (serresponse.equals("Success")) {

                        // Example: a Vehicles array of three objects adds three items, makes the
                        // list visible and hides the no-data image; an empty array shows the image
                        // instead.
                        JSONArray jarray = joObject.getJSONArray("Vehicles");

                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jobj = jarray.getJSONObject(i);
                            VehicleRegistrationDo vl = new VehicleRegistrationDo();
                            // Every element must carry Id, VehicleNo, VehicleTypeName and
                            // OwnerName, because getString throws on a missing key. The catch then
                            // shows an error, the list keeps the items added so far, and the views
                            // stay as they were.
                            vl.setId(jobj.getString("Id"));
                            vl.setVehicleNo(jobj.getString("VehicleNo"));
                            vl.setVehicleTypeName(jobj.getString("VehicleTypeName"));
                            vl.setOwnerName(jobj.getString("OwnerName"));
                            arraylist_vehicle.add(vl);
                        }

                        if (arraylist_vehicle.size() > 0) {
                            // A fresh adapter is built on each load around the same list object.
                            adapter = new Vehicle_list(Activity_Vehicle.this, arraylist_vehicle);
                            lst_vehicle_list.setAdapter(adapter);
                            lst_vehicle_list.setVisibility(View.VISIBLE);
                            img_no_data_vehicle.setVisibility(View.GONE);
                            // Enable Fast Scroll for easy use
                            lst_vehicle_list.setFastScrollEnabled(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            lst_vehicle_list.setVisibility(View.GONE);
                            img_no_data_vehicle.setVisibility(View.VISIBLE);
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // result equals response. Text containing "error" in any case gives the generic
                // error; any other failure, including no reply, reads as the server not
                // responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Vehicle.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Vehicle.this);
                }
            }


        }
    }
}
