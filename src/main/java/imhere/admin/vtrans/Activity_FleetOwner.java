/*
 * Shows the fleet owners tied to the stored user id: onCreate starts GetFleetOwnerList, which
 * fetches JSON from SoapService off the main thread and then, on the main thread, fills
 * arraylist_fleetowner and binds it to the list through FleetOwner_list. An empty result swaps the
 * list for a no-data image. The floating button sets the static fleet_addedit to "ADD" and opens
 * FleetOwner_Register, and back returns to Activity_Drawer.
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

import imhere.admin.vtrans.Adapter.FleetOwner_list;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.FleetOwnerRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_FleetOwner extends AppCompatActivity {
    FleetOwner_list adapter;
    /**
     * Static mode value, set to "ADD" just before the register screen starts.
     */
    public static String fleet_addedit = "";
    ListView lst_fleetowner_list;
    String uid, CompanyID, DriverName, DriverCategoryId, BirthDate;
    ProgressDialog dialog;
    Utils utils;
    ImageView img_no_data_fleetowner;
    /**
     * Backing list for the adapter; it is cleared before each parse so one response's entries are
     * not appended to older ones.
     */
    ArrayList<FleetOwnerRegistrationDo> arraylist_fleetowner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleetowner_list);
        utils = new Utils(getApplicationContext());

        uid = utils.getPreference("userid");


        lst_fleetowner_list = (ListView) findViewById(R.id.lst_fleetowner_list);
        img_no_data_fleetowner = (ImageView) findViewById(R.id.img_no_data_fleetowner);
        // Starting the task before the list is created still works: onPostExecute runs later on
        // the main thread, after onCreate has returned, so arraylist_fleetowner exists by then.
        new GetFleetOwnerList(uid).execute();
        arraylist_fleetowner = new ArrayList<>();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_fleetowner);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Activity_FleetOwner.this, FleetOwner_Register.class);
                fleet_addedit = "ADD";
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the drawer screen is started and this one
        // finished, so back always lands on Activity_Drawer.
        super.onBackPressed();
        Intent iv = new Intent(Activity_FleetOwner.this, Activity_Drawer.class);
        startActivity(iv);
        finish();
    }

    private class GetFleetOwnerList extends AsyncTask<Void, Void, String> {
        String username, password, usertype;
        String ID;
        private SoapService cs;
        private String response;
        private CustomerRegistrationDO objClient;

        public GetFleetOwnerList(String _id) {
            ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress dialog kept in the outer field so onPostExecute can dismiss
            // it.
            dialog = new ProgressDialog(Activity_FleetOwner.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception is only printed and leaves response null, a case onPostExecute
                // handles.
                response = new SoapService().GetFleetOwnerListByID(ID);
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
            try {
                // A null response throws here and falls to the catch, where a null result shows
                // "Server not responding."; the literal text "null" shows the login error dialog
                // instead.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_FleetOwner.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    arraylist_fleetowner.clear();
                    // Any Message other than "Success" leaves the views as they were, with the
                    // list already cleared.
                    if (serresponse.equals("Success")) {
                        JSONArray jarray = joObject.getJSONArray("FleetOwnerList");
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jobj = jarray.getJSONObject(i);
                            FleetOwnerRegistrationDo vl = new FleetOwnerRegistrationDo();
                            // Bind the value with the model class
                            vl.setId(jobj.getString("Id"));
                            vl.setName(jobj.getString("Name"));
                            vl.setMobileNo(jobj.getString("MobileNo"));
                            vl.setEmail(jobj.getString("Email"));
                            arraylist_fleetowner.add(vl);

                        }
                        // Example: a Success reply with an empty FleetOwnerList hides the list and
                        // shows the no-data image.
                        if (arraylist_fleetowner.size() > 0) {
                            adapter = new FleetOwner_list(Activity_FleetOwner.this, arraylist_fleetowner);
                            lst_fleetowner_list.setAdapter(adapter);
                            lst_fleetowner_list.setVisibility(View.VISIBLE);
                            img_no_data_fleetowner.setVisibility(View.GONE);
                            lst_fleetowner_list.setFastScrollEnabled(true);
                            adapter.notifyDataSetChanged();
                        } else {

                            lst_fleetowner_list.setVisibility(View.GONE);
                            img_no_data_fleetowner.setVisibility(View.VISIBLE);

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached for parse failures and for a null response; the message depends on
                // whether the raw result mentions "error".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_FleetOwner.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_FleetOwner.this);
                }
            }
        }
    }
}
