/*
 * Shows a full-screen splash with three dots and asks for external-storage write permission. After
 * an animated delay it downloads default data and opens the login screen. onCreate starts a chain
 * of handler posts that moves the highlighted dot, and the last post launches GetDefaultDataSynch.
 * That task fetches a configuration response and creates folders off the main thread, then on the
 * main thread refills the local master tables and stores fixed preference values. After the
 * success path, a non-success message or an error alike, it starts Activity_Login and finishes
 * this activity.
 */
package imhere.admin.vtrans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.CopyDB;
import imhere.admin.vtrans.db.CountryMaster;
import imhere.admin.vtrans.db.LoadWeightTypeMaster;
import imhere.admin.vtrans.db.MaterialMaster;
import imhere.admin.vtrans.db.MaterialType;
import imhere.admin.vtrans.db.MethodOfPacking;
import imhere.admin.vtrans.db.PendingStatus;
import imhere.admin.vtrans.db.StateMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Splash_screen extends AppCompatActivity {

    /**
     * Created in GetDefaultDataSynch.onPreExecute; it is held on the activity so the inner task
     * can reach it.
     */
    ProgressDialog dialog;

    LinearLayout lin_main;
    TextView main_image;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private int STORAGE_PERMISSION_CODE = 23;

    //UI
    View view_1, view_2, view_3;
    String user_roll;

    //Utilities
    private CopyDB db;
    Utils utils;
    /**
     * Drives the dot animation and is set in onCreate before any post is made, so onDestroy finds
     * it assigned once onCreate has run this far.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which fixes the window features; the flag hides the
        // status bar while the splash shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        db= new CopyDB(Splash_screen.this);
        utils = new Utils(Splash_screen.this);

        // The permission request is asynchronous, so the dot animation and data load below start
        // whether or not the user has answered or granted it.
        if (!checkPermission()) {
            requestStoragePermission();
        }

        // The views must be bound before the setBackgroundResource calls below, or view_1, view_2
        // and view_3 would still be null.
        bindid();

        // Cycle the highlighted dot every 900ms, then load the default data
        view_1.setBackgroundResource(R.drawable.green_type_bg);
        view_2.setBackgroundResource(R.drawable.white_type_bg);
        view_3.setBackgroundResource(R.drawable.white_type_bg);
        // Five nested 900ms steps move the green dot 1, 2, 3, 1, 2, 3, so the data load starts
        // about 4.5 seconds after onCreate. All steps go through one handler, so onDestroy can
        // cancel the ones still pending.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_1.setBackgroundResource(R.drawable.white_type_bg);
                view_2.setBackgroundResource(R.drawable.green_type_bg);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_1.setBackgroundResource(R.drawable.white_type_bg);
                        view_2.setBackgroundResource(R.drawable.white_type_bg);
                        view_3.setBackgroundResource(R.drawable.green_type_bg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view_1.setBackgroundResource(R.drawable.green_type_bg);
                                view_2.setBackgroundResource(R.drawable.white_type_bg);
                                view_3.setBackgroundResource(R.drawable.white_type_bg);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        view_1.setBackgroundResource(R.drawable.white_type_bg);
                                        view_2.setBackgroundResource(R.drawable.green_type_bg);
                                        view_3.setBackgroundResource(R.drawable.white_type_bg);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                view_1.setBackgroundResource(R.drawable.white_type_bg);
                                                view_2.setBackgroundResource(R.drawable.white_type_bg);
                                                view_3.setBackgroundResource(R.drawable.green_type_bg);


                                                // Runs on the main thread because the Handler was
                                                // created there in onCreate, which AsyncTask.execute
                                                // requires.
                                                new GetDefaultDataSynch().execute();



                                            }
                                        }, 900);


                                    }
                                }, 900);

                            }
                        }, 900);

                    }
                }, 900);

            }
        }, 900);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler; a
        // GetDefaultDataSynch already executed is not affected and still reaches startActivity
        // when done.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindid() {
        //Linear Layout
        lin_main = findViewById(R.id.lin_main);

        //TextView
        main_image = findViewById(R.id.main_image);
        //view
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);

    }

    /**
     * Returns true only for PERMISSION_GRANTED; any other result, including an earlier denial,
     * returns false so onCreate asks again.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the system permission dialog; the answer arrives later in onRequestPermissionsResult
     * tagged with STORAGE_PERMISSION_CODE.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)){

        }
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first entry is checked because a single permission was requested; an empty
            // array, which the system delivers when the request is interrupted, falls to the
            // denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the default data in doInBackground and writes it to local tables in onPostExecute,
     * so all the table writes run on the main thread.
     */
    private class GetDefaultDataSynch extends AsyncTask<Void, Void, String> {
        /**
         * Kept as a field so onPostExecute can read the same string that doInBackground returned
         * as result.
         */
        private String response;
        private SoapService cs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Splash_screen.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            // Not cancelable, so a back press cannot dismiss it while the data loads.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();

                // A failed call leaves response null, and onPostExecute reaches the catch
                // through a NullPointerException.
                response = cs.ConfigurationByConfigKey();

                // A nested try means a folder-creation failure is only logged and keeps the
                // response already received; if the SOAP call itself throws, control jumps to the
                // outer catch and no folders are created.
                try{
                    GenerateFolders createfolder=new GenerateFolders(Splash_screen.this);

                    createfolder.createFolders();
                }catch (Exception ex){
                    GenerateFolders.VtranslogMessage(ex.getMessage());

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);
            try {
                // The literal text "null" counts as a failed call and gets its own error dialog,
                // after which flow still continues to the login screen.
                if(response.equals("null")){
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, Splash_screen.this);
                }else {
                    JSONObject joObject = new JSONObject(response);
                    // Message is compared case-insensitively, so "Success" and "SUCCESS" both
                    // pass; any other message writes nothing, shows no dialog, and the activity
                    // still moves on to login.
                    if (joObject.getString("Message").toLowerCase().equals("success")) {



                        // These fixed values are stored under these preference keys on every
                        // successful load, whatever the response contains.
                        utils.setPreference("customerid", "14");
                        utils.setPreference("transpid", "6");
                        utils.setPreference("broker", "7");
                        utils.setPreference("vendor", "15");
                        utils.setPreference("fleetowner", "16");
                        JSONArray jConfarr = joObject.getJSONArray("configurations");

                        // Each table below follows the same order: read the array, truncate, then
                        // insert each item. A missing array key throws before that table is
                        // truncated. With "materials" absent, for example, configuration and
                        // vehicle types are already replaced, while materials and every later
                        // table keep their previous rows. A missing field inside an item throws
                        // mid-loop and leaves that table truncated and partly filled.
                        ConfigurationMaster cmtable = new ConfigurationMaster(Splash_screen.this);
                        cmtable.truncate();

                        for (int i = 0; i < jConfarr.length(); i++) {

                            JSONObject jobj = jConfarr.getJSONObject(i);

                            String Id = jobj.getString("Id");
                            String key = jobj.getString("ConfigKey");
                            String value = jobj.getString("ConfigValue");

                            // Id, key and value are all read as strings; getString converts
                            // numeric JSON values to their text form.
                            cmtable.insertData(Id, key, value);

                        }


                        JSONArray jvehiclearr = joObject.getJSONArray("vehicleTypes");

                        VehicleTypeMaster vtypetbl = new VehicleTypeMaster(Splash_screen.this);
                        vtypetbl.truncate();

                        for (int i = 0; i < jvehiclearr.length(); i++) {
                            JSONObject jvobj = jvehiclearr.getJSONObject(i);

                            String Id = jvobj.getString("Id");
                            String name = jvobj.getString("Name");

                            vtypetbl.insertData(Id, name);

                        }

                        JSONArray jmatarr = joObject.getJSONArray("materials");

                        MaterialMaster mattbl = new MaterialMaster(Splash_screen.this);
                        mattbl.truncate();

                        for (int i = 0; i < jmatarr.length(); i++) {
                            JSONObject jmobj = jmatarr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            mattbl.insertData(Id, name);

                        }

                        JSONArray jmattypearr = joObject.getJSONArray("materialType");

                        MaterialType mattypetbl = new MaterialType(Splash_screen.this);
                        mattypetbl.truncate();

                        for (int i = 0; i < jmattypearr.length(); i++) {
                            JSONObject jmobj = jmattypearr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            mattypetbl.insertData(Id, name);

                        }


                        //Pending Status
                        JSONArray jpending = joObject.getJSONArray("requisitionStatus");

                        // Rows from the "requisitionStatus" array are stored in the PendingStatus
                        // table.
                        PendingStatus ps = new PendingStatus(Splash_screen.this);
                        ps.truncate();

                        for (int i = 0; i < jpending.length(); i++) {
                            JSONObject jmobj = jpending.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            ps.insertData(Id, name);

                        }

                        //MOP Method Of Packing
                        JSONArray jmop = joObject.getJSONArray("mathodOfPacking");

                        MethodOfPacking mop = new MethodOfPacking(Splash_screen.this);
                        mop.truncate();

                        for (int i = 0; i < jmop.length(); i++) {
                            JSONObject jmobj = jmop.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            mop.insertData(Id, name);

                        }


                        JSONArray jloadweighttypearr = joObject.getJSONArray("loadWeightTypes");

                        LoadWeightTypeMaster loadtbl = new LoadWeightTypeMaster(Splash_screen.this);
                        loadtbl.truncate();

                        for (int i = 0; i < jloadweighttypearr.length(); i++) {
                            JSONObject jmobj = jloadweighttypearr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            loadtbl.insertData(Id, name);

                        }

                        JSONArray jcountarr = joObject.getJSONArray("Countries");

                        CountryMaster ctrytbl = new CountryMaster(Splash_screen.this);
                        ctrytbl.truncate();

                        for (int i = 0; i < jcountarr.length(); i++) {
                            JSONObject jmobj = jcountarr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            ctrytbl.insertData(Id, name);

                        }

                        JSONArray jstatearr = joObject.getJSONArray("States");

                        StateMaster sttbl = new StateMaster(Splash_screen.this);
                        sttbl.truncate();

                        for (int i = 0; i < jstatearr.length(); i++) {
                            JSONObject jmobj = jstatearr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");
                            String countryid = jmobj.getString("CountryId");

                            // Each state row stores its CountryId and each city row below stores
                            // its StateId, linking the country, state and city tables by Id.
                            sttbl.insertData(Id, name, countryid);

                        }

                        JSONArray jcityarr = joObject.getJSONArray("Cities");

                        CityMaster ctytbl = new CityMaster(Splash_screen.this);
                        ctytbl.truncate();

                        for (int i = 0; i < jcityarr.length(); i++) {
                            JSONObject jmobj = jcityarr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");
                            String stateid = jmobj.getString("StateId");

                            ctytbl.insertData(Id, name, stateid);

                        }

                        JSONArray jbodytypearr = joObject.getJSONArray("bodyType");

                        BodyTypeMaster btypetbl = new BodyTypeMaster(Splash_screen.this);
                        btypetbl.truncate();

                        for (int i = 0; i < jbodytypearr.length(); i++) {
                            JSONObject jmobj = jbodytypearr.getJSONObject(i);

                            String Id = jmobj.getString("Id");
                            String name = jmobj.getString("Name");

                            btypetbl.insertData(Id, name);

                        }


                }
            }

            } catch (Exception e) {
                e.printStackTrace();
                // result is the same string as response because doInBackground returns it. A null
                // result, as after a failed call, shows "Server not responding.", while a body
                // containing "error" in any case shows the other message.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in AddClient.", Splash_screen.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Splash_screen.this);
                }
            }

            // Reached after success, a non-success message and the catch alike; finish removes the
            // splash so that pressing back from login does not return to it.
            startActivity(new Intent(Splash_screen.this, Activity_Login.class));
            finish();

        }
    }
}
