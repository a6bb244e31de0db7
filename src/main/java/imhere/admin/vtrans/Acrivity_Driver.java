/*
 * Shows the logged-in user's drivers in a list fetched from a SOAP service on a background thread.
 * onCreate reads the stored "userid" preference, starts GetDriverList with it, and wires a
 * floating button that sets the static mode field to "ADD" before opening the add-driver screen.
 * The task shows a blocking progress dialog, calls the service off the UI thread, then parses the
 * JSON reply into arraylist_driver and switches between the list and a no-data image. Back
 * navigation returns to the menu screen and closes this one.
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

import imhere.admin.vtrans.Adapter.Driver_list;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.DriverRegisterationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Acrivity_Driver extends AppCompatActivity {


    Utils utils;
    String uid,DriverName,DriverCategoryId,CompanyID,BirthDate;
    ArrayList<DriverRegisterationDo> arraylist_driver;
    ProgressDialog dialog;
    Driver_list adapter ;
    ListView lst_driver_list;
    ImageView img_no_data_driver;
    /**
     * Public static mode flag that other screens can read; the button click stores "ADD" in it
     * just before Add_New_Driver starts.
     */
    public static String driver_addedit= "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver);

        utils=new Utils(getApplicationContext());
        uid = utils.getPreference("userid");
        lst_driver_list=(ListView)findViewById(R.id.lst_driver_list);
        img_no_data_driver=(ImageView)findViewById(R.id.img_no_data_driver);
        arraylist_driver= new ArrayList<DriverRegisterationDo>();

        // arraylist_driver was just created empty, so the entries this task adds are the only ones
        // shown.
        new GetDriverList(uid).execute();

        
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_driver);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(Acrivity_Driver.this, Add_New_Driver.class);
                driver_addedit = "ADD";//logic for Add driver
                startActivity(i);

            }
        });
    }


    /**
     * AsyncTask callbacks run in order: onPreExecute on the UI thread, doInBackground on a worker
     * thread, then onPostExecute back on the UI thread.
     */
    private class GetDriverList extends AsyncTask<Void, Void, String> {

        CustomerRegistrationDO objClient;
        SoapService cs;
        private String response;
        String username, password,ID, usertype;

        public GetDriverList(String _id)
        {
            this.ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Acrivity_Driver.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            // The user cannot dismiss the dialog; only onPostExecute closes it.
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                // Any exception is printed and swallowed, leaving response null for onPostExecute
                // to handle.
                response = new SoapService().GetDriverListByID(ID);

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
                // A Java null response throws here instead, and the catch then shows "Server not
                // responding." because result is null as well.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Acrivity_Driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse =joObject.getString("Message");
                    DriverRegisterationDo objdriverDo=new DriverRegisterationDo();


                    // Any other Message value leaves the screen unchanged, with no dialog after
                    // the progress dialog closes.
                    if (serresponse.equals("Success")) {

                        JSONArray jarray = joObject.getJSONArray("DriverList");
                        // A DriverList of two objects yields two entries holding Id, Name and
                        // MobileNo; a missing key throws JSONException and jumps to the catch.
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jobj = jarray.getJSONObject(i);

                            DriverRegisterationDo vl = new DriverRegisterationDo();
                            vl.setId(jobj.getString("Id"));
                            vl.setName(jobj.getString("Name"));
                            vl.setMobileNo(jobj.getString("MobileNo"));

                            arraylist_driver.add(vl);

                        }


                        // A successful reply with an empty DriverList shows the no-data image
                        // instead of the list.
                        if (arraylist_driver.size()>0) {

                            adapter =new Driver_list(Acrivity_Driver.this,arraylist_driver);
                            lst_driver_list.setAdapter(adapter);
                            lst_driver_list.setVisibility(View.VISIBLE);
                            img_no_data_driver.setVisibility(View.GONE);
                            lst_driver_list.setFastScrollEnabled(true);
                            adapter.notifyDataSetChanged();

                        } else
                        {
                            lst_driver_list.setVisibility(View.GONE);
                            img_no_data_driver.setVisibility(View.VISIBLE);

                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Non-JSON text containing "error" in any letter case gets the generic error
                // dialog; anything else, including null, is reported as no server response.
                if (result != null && result.toLowerCase().contains("error")) {

                    GlobalFunctions.errorDialog("Error in LoginActivity.", Acrivity_Driver.this);
                    ;
                }
                else
                {
                    GlobalFunctions.errorDialog("Server not responding.",Acrivity_Driver.this);
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starting the menu explicitly after super means back always lands on the menu screen.
        Intent i =new Intent(Acrivity_Driver.this,Acrivity_Menu.class);
        startActivity(i);
        finish();
    }
}
