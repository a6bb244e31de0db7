/*
 * Shows the bids or bookings attached to one posted truck or one posted load, chosen by which id
 * the launching Intent carries. onCreate reads PostTruckID or PostLoadID, sets ispostload, and
 * starts the matching AsyncTask only when that id is non-empty. Each task calls its SOAP method
 * with the id and the user id from preferences. It turns every element of the JSON Result array
 * into a HashMap of strings in the shared arrayList and hands that list to a BIDTruckAdapter on
 * the ListView. The OK button opens Activity_Drawer.
 */
package imhere.admin.vtrans;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import imhere.admin.vtrans.Adapter.BIDTruckAdapter;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BID_Truck_List extends AppCompatActivity {

    ListView lvBIDs;
    /**
     * Shared by both tasks. Only one task starts per onCreate, so rows from the two sources never
     * mix here.
     */
    ArrayList<HashMap<String, String>> arrayList;
    BIDTruckAdapter adapter;
    Button btnok;
    /**
     * Both ids start empty, so the equals checks in onCreate need no null test; an empty id means
     * no request is made.
     */
    String PostTruckID = "";
    String PostLoadID = "";
    /**
     * Selects which task runs. It is true only when the Intent had PostLoadID and no PostTruckID.
     */
    Boolean ispostload = false;
    Utils utils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bid_truck_lists);
        utils = new Utils(BID_Truck_List.this);
        lvBIDs = (ListView) findViewById(R.id.lvbids);
        btnok = (Button) findViewById(R.id.btn_bid_ok);
        arrayList = new ArrayList<>();
        // PostTruckID wins if both extras are present. With neither, ispostload stays false and
        // PostTruckID stays "", so nothing is loaded and the list remains empty.
        if (getIntent().hasExtra("PostTruckID")) {
            PostTruckID = getIntent().getStringExtra("PostTruckID");
            ispostload = false;
        } else if (getIntent().hasExtra("PostLoadID")) {
            PostLoadID = getIntent().getStringExtra("PostLoadID");
            ispostload = true;
        }

        if (ispostload) {
            if (!PostLoadID.equals("")) {
                new GetAsyncListOfBidLoad(PostLoadID).execute();
            }
        } else {
            if (!PostTruckID.equals("")) {
                new GetAsyncListOfBidTruck(PostTruckID).execute();
            }
        }
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so it stays on the back stack beneath
                // Activity_Drawer.
                startActivity(new Intent(BID_Truck_List.this, Activity_Drawer.class));
            }
        });
    }

    private class GetAsyncListOfBidTruck extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;
        /**
         * This field initializer runs on the main thread when the task is constructed in onCreate.
         * utils is created before the task, so it is ready, and the user id is read before
         * doInBackground starts.
         */
        String User_Id = utils.getPreference("userid");
        private String Post_Truck_ID;

        public GetAsyncListOfBidTruck(String _podttruckid) {
            this.Post_Truck_ID = _podttruckid;
        }

        @Override
        protected void onPreExecute() {
            // No progress dialog is shown; the list simply fills in when onPostExecute runs.
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // On failure the exception is only printed and response stays null.
            try {
                cs = new SoapService();
                response = cs.GetBidBookedTruckList(Post_Truck_ID, User_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("BID Truck Result ::::" + result);
            try {
                // A null response throws NullPointerException here, and the catch then shows
                // "Server not responding." because result is null too. A reply that is literally
                // the text null gets the API error dialog instead.
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, BID_Truck_List.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    // Compared after lowercasing, so "Success", "SUCCESS" and "success" all pass.
                    // Any other Message is ignored with no dialog, and the list stays empty.
                    if (serresponse.toLowerCase().equals("success")) {
                        // Each Result element becomes one row map. A missing key makes getString
                        // throw and jumps to the catch, leaving earlier rows in arrayList but no
                        // adapter set. Android's getString turns numbers and booleans into text,
                        // so a JSON true is stored as "true".
                        JSONArray bidarr = joObject.getJSONArray("Result");
                        for (int i = 0; i < bidarr.length(); i++) {
                            JSONObject jbidOBJ = bidarr.getJSONObject(i);
                            // Map keys are kept exactly as spelled here, including
                            // "Load_weight_naem" and "user_naem". Any code reading these rows must
                            // use the same strings.
                            HashMap<String, String> hmap = new HashMap<>();
                            hmap.put("bid_id", jbidOBJ.getString("Id"));
                            hmap.put("Mat_id", jbidOBJ.getString("MaterialId"));
                            hmap.put("Mat_name", jbidOBJ.getString("MaterialName"));
                            hmap.put("Load_type_id", jbidOBJ.getString("LoadTypeId"));
                            hmap.put("Load_type_name", jbidOBJ.getString("LoadTypeName"));
                            hmap.put("Load_weight_id", jbidOBJ.getString("LoadWeightId"));
                            hmap.put("Load_weight_naem", jbidOBJ.getString("LoadWeightName"));
                            hmap.put("Source_city", jbidOBJ.getString("SourceCity"));
                            hmap.put("Source_lat", jbidOBJ.getString("SourceLat"));
                            hmap.put("Source_lng", jbidOBJ.getString("SourceLng"));
                            hmap.put("Desti_city", jbidOBJ.getString("DestinationCity"));
                            hmap.put("Desti_Lat", jbidOBJ.getString("DestinationLat"));
                            hmap.put("Desti_lng", jbidOBJ.getString("DestinationLong"));
                            hmap.put("Postal_code", jbidOBJ.getString("PostalCode"));
                            hmap.put("Source_date", jbidOBJ.getString("SourceDate"));
                            hmap.put("desc", jbidOBJ.getString("Description"));
                            hmap.put("Reg_id", jbidOBJ.getString("RegistrationId"));
                            hmap.put("user_id", jbidOBJ.getString("UserId"));
                            hmap.put("user_naem", jbidOBJ.getString("Username"));
                            hmap.put("status_id", jbidOBJ.getString("StatusId"));
                            hmap.put("vehicle_type_id", jbidOBJ.getString("VehicleTypeId"));
                            hmap.put("post_load_id", jbidOBJ.getString("Postloadid"));
                            hmap.put("s_date", jbidOBJ.getString("sDate"));
                            hmap.put("dist", jbidOBJ.getString("distance"));
                            hmap.put("status_name", jbidOBJ.getString("StatusName"));
                            hmap.put("amt", jbidOBJ.getString("Amount"));
                            hmap.put("book_load_id", jbidOBJ.getString("BookLoadId"));
                            hmap.put("cwbpdf_File", jbidOBJ.getString("CWBPDFFile"));
                            hmap.put("cust_name", jbidOBJ.getString("customername"));
                            hmap.put("mob", jbidOBJ.getString("Mobile"));
                            hmap.put("is_book_truck", jbidOBJ.getString("IsBookTruck"));
                            hmap.put("trans_pay_mode_id", jbidOBJ.getString("TransactionPaymentModeId"));
                            hmap.put("pod", jbidOBJ.getString("POD"));
                            hmap.put("is_doc_uploaded", jbidOBJ.getString("IsDocumentUploaded"));
                            hmap.put("v_no", jbidOBJ.getString("VehicleNo"));
                            hmap.put("back_pod", jbidOBJ.getString("BackPOD"));
                            arrayList.add(hmap);
                        }
                        // An empty Result array leaves the ListView without an adapter and shows
                        // no message.
                        if (arrayList.size() > 0) {
                            adapter = new BIDTruckAdapter(BID_Truck_List.this, arrayList);
                            lvBIDs.setAdapter(adapter);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-JSON reply whose text contains "error" in any case gives the first dialog.
                // Anything else, including a null result, gives "Server not responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in AddClient.", BID_Truck_List.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", BID_Truck_List.this);
                }
            }
        }
    }

    /**
     * Same flow as GetAsyncListOfBidTruck but for a posted load, calling GetBidBookedLoadedList.
     * The JSON fields and row keys are identical, so both feed the same adapter.
     */
    private class GetAsyncListOfBidLoad extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;
        /**
         * Read at construction in onCreate, as in the truck task.
         */
        String User_Id = utils.getPreference("userid");
        private String Post_Load_ID;

        public GetAsyncListOfBidLoad(String _postLoadid) {
            this.Post_Load_ID = _postLoadid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();
                response = cs.GetBidBookedLoadedList(Post_Load_ID, User_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("BID Truck Result ::::" + result);
            try {
                // A null response throws here and reaches the catch at the end of this method.
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, BID_Truck_List.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    // Case-insensitive match as in the truck task; other Message values are
                    // ignored without any message.
                    if (serresponse.toLowerCase().equals("success")) {
                        // Row parsing matches the truck task field for field. A missing key stops
                        // the loop, with earlier rows kept but no adapter set.
                        JSONArray bidarr = joObject.getJSONArray("Result");
                        for (int i = 0; i < bidarr.length(); i++) {
                            JSONObject jbidOBJ = bidarr.getJSONObject(i);
                            HashMap<String, String> hmap = new HashMap<>();
                            hmap.put("bid_id", jbidOBJ.getString("Id"));
                            hmap.put("Mat_id", jbidOBJ.getString("MaterialId"));
                            hmap.put("Mat_name", jbidOBJ.getString("MaterialName"));
                            hmap.put("Load_type_id", jbidOBJ.getString("LoadTypeId"));
                            hmap.put("Load_type_name", jbidOBJ.getString("LoadTypeName"));
                            hmap.put("Load_weight_id", jbidOBJ.getString("LoadWeightId"));
                            hmap.put("Load_weight_naem", jbidOBJ.getString("LoadWeightName"));
                            hmap.put("Source_city", jbidOBJ.getString("SourceCity"));
                            hmap.put("Source_lat", jbidOBJ.getString("SourceLat"));
                            hmap.put("Source_lng", jbidOBJ.getString("SourceLng"));
                            hmap.put("Desti_city", jbidOBJ.getString("DestinationCity"));
                            hmap.put("Desti_Lat", jbidOBJ.getString("DestinationLat"));
                            hmap.put("Desti_lng", jbidOBJ.getString("DestinationLong"));
                            hmap.put("Postal_code", jbidOBJ.getString("PostalCode"));
                            hmap.put("Source_date", jbidOBJ.getString("SourceDate"));
                            hmap.put("desc", jbidOBJ.getString("Description"));
                            hmap.put("Reg_id", jbidOBJ.getString("RegistrationId"));
                            hmap.put("user_id", jbidOBJ.getString("UserId"));
                            hmap.put("user_naem", jbidOBJ.getString("Username"));
                            hmap.put("status_id", jbidOBJ.getString("StatusId"));
                            hmap.put("vehicle_type_id", jbidOBJ.getString("VehicleTypeId"));
                            hmap.put("post_load_id", jbidOBJ.getString("Postloadid"));
                            hmap.put("s_date", jbidOBJ.getString("sDate"));
                            hmap.put("dist", jbidOBJ.getString("distance"));
                            hmap.put("status_name", jbidOBJ.getString("StatusName"));
                            hmap.put("amt", jbidOBJ.getString("Amount"));
                            hmap.put("book_load_id", jbidOBJ.getString("BookLoadId"));
                            hmap.put("cwbpdf_File", jbidOBJ.getString("CWBPDFFile"));
                            hmap.put("cust_name", jbidOBJ.getString("customername"));
                            hmap.put("mob", jbidOBJ.getString("Mobile"));
                            hmap.put("is_book_truck", jbidOBJ.getString("IsBookTruck"));
                            hmap.put("trans_pay_mode_id", jbidOBJ.getString("TransactionPaymentModeId"));
                            hmap.put("pod", jbidOBJ.getString("POD"));
                            hmap.put("is_doc_uploaded", jbidOBJ.getString("IsDocumentUploaded"));
                            hmap.put("v_no", jbidOBJ.getString("VehicleNo"));
                            hmap.put("back_pod", jbidOBJ.getString("BackPOD"));
                            arrayList.add(hmap);
                        }
                        if (arrayList.size() > 0) {
                            adapter = new BIDTruckAdapter(BID_Truck_List.this, arrayList);
                            lvBIDs.setAdapter(adapter);
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike the truck task, any failure here, including a null response or bad JSON,
                // only prints the stack trace. No dialog is shown and the screen keeps an empty
                // list.
                e.printStackTrace();
            }
        }
    }
}
