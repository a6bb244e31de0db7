/*
 * Shows a home screen with two lists, one of posted loads and one of posted trucks, and compares a
 * stored preference with "14" to choose which labels and web-service calls to use. onCreateView
 * builds the row lists, wires the views through bindid, and starts the first fetch; the two tab
 * labels start the other fetches when tapped. Each of the four AsyncTask classes shows the shared
 * ProgressDialog, calls one SoapService method off the UI thread, then back on the UI thread
 * parses a JSON object whose "Message" must be "Success". The task then appends its "Result" rows
 * to a fragment-level list and binds a new adapter to one of the two ListViews. The floating
 * button opens one of two small dialogs that start other screens, and the search icon filters the
 * two transporter-side lists through their adapters.
 */
package imhere.admin.vtrans;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.Adapter.LoadListAdapter;
import imhere.admin.vtrans.Adapter.LoadPostedList;
import imhere.admin.vtrans.Adapter.Trans_LoadPostedList;
import imhere.admin.vtrans.Adapter.Trans_TruckList;
import imhere.admin.vtrans.Adapter.TruckPostedList;
import imhere.admin.vtrans.POJO.MyPostedLoadsDo;
import imhere.admin.vtrans.POJO.MyPostedTrucksDo;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Home extends Fragment {
    LinearLayout lin_list_hide;
    TextView txt_hp_post_load, txt_hp_post_truck;
    ListView lst_hp_post_load, lst_hp_post_truck;
    View rootView;
    Utils utils;
    ArrayList<HashMap<String, ArrayList<String>>> hp = new ArrayList<HashMap<String, ArrayList<String>>>();
    HashMap<String, ArrayList<String>> amt_has = new HashMap<String, ArrayList<String>>();
    ArrayList<String> amt_arraylist = new ArrayList<String>();
    /**
     * Holds the action dialog last built by CustomDialog or CustomDialogTranse. The row listeners
     * dismiss through this field, so they close whichever dialog it refers to when tapped.
     */
    public Dialog dialog1;

    /**
     * Filled by postLoad with one MyPostedLoadsDo per "Result" entry and shown through a
     * LoadPostedList built on the same list.
     */
    ArrayList<MyPostedLoadsDo> arraylist_Load; // MY POSTED LOAD
    /**
     * Filled by postTruck_class. Several keys are renamed from the JSON names, for example
     * "VehicleNo" is stored as "no" and "DestinationCity" as "dest_city", so code that reads these
     * maps must use the renamed keys.
     */
    ArrayList<HashMap<String, String>> arraylist; // MY POSTED TRUCK
    LoadListAdapter adapter_load1;
    LoadPostedList adapter_load;

    // Transporter fields
    ArrayList<PostTruckDO> arraylist_trans_load;
    /**
     * Filled by TransTruckList with one MyPostedTrucksDo per row. Like the load list above, it is
     * wrapped by a search adapter built in bindid.
     */
    ArrayList<MyPostedTrucksDo> trans_truck_arraylist;
    /**
     * Scratch references to the row object being built. Each loop pass assigns a new instance, so
     * rows already added to a list are not changed by later passes.
     */
    MyPostedTrucksDo mypostlist;
    MyPostedLoadsDo myploadlist;
    /**
     * Per-row scratch values for postTruck_class and TranspostLoad. Both tasks write several of
     * the same fields, such as Id, Amount and VehicleTypeId, so after a fetch these fields hold
     * the last row parsed by whichever task ran last.
     */
    String Id, MaterialId, MaterialName, LoadTypeId, LoadTypeName, LoadWeightId, LoadWeightName, SourceCity_load, DestinationCity_city, PostalCode, SourceDate_load,
            Description, RegistrationId, UserId, Username, StatusId, StatusName_load, VehicleTypeId, Postloadid, sDate, Amount, distance, BookLoadId, SourceLat, SourceLng,
            DestinationLat, DestinationLong,
            CWBPDFFile,customername,Mobile,IsBookTruck,POD,IsDocumentUploaded,BackPOD,VehicleNo,InvoiceValue,NoOfArticle,Via1,Via2
            ,AdditionalRequirement1 ,AdditionalRequirement2,AdditionalRequirement3;

    TruckPostedList adapter;
    /**
     * Created once in bindid over the fragment's lists, then replaced by a new instance each time
     * TranspostLoad or TransTruckList finds rows. The search icon filters whichever instance the
     * field holds when it is tapped.
     */
    Trans_LoadPostedList adapter_trans_load;
    Trans_TruckList adapter_trans_trucklist;

    /**
     * More per-row scratch strings. ID is the user id read in onCreateView, and every task
     * constructor assigns it again from its argument.
     */
    String Text, Value, SourceCity, States, DestinationCity,
            SourceDate, VehicleStatus, VehicleStatusID, PreferredVehicleId, Distance, StatusName, PostTruckId,
            VehicleNumber, VUVPDFFile, CustomerId, BookTruckId, TransactionPaymentModeId, IsBookLoad, Hours, UploadPOD, ID;

    String VehicleId;
    /**
     * One ProgressDialog field shared by all four tasks. Each onPreExecute assigns a new dialog
     * and shows it, and each onPostExecute dismisses the dialog this field refers to at that
     * moment.
     */
    ProgressDialog dialog;
    EditText inputSearch;
    /**
     * img_no_data is shown when a fetch succeeds with an empty "Result". img_search_data starts
     * filtering.
     */
    ImageView img_no_data,img_search_data;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without a parent, so nothing is attached here; the framework attaches the
        // returned view to the fragment's container.
        rootView = inflater.inflate(R.layout.fragment_homepage, null);
        utils = new Utils(getActivity());
        // The stored "userid" value is passed to every SoapService fetch made by the tasks.
        ID = utils.getPreference("userid").toString();
        // These four lists are the ones the tasks append to, and the search adapters made in
        // bindid hold two of them, so they are created first. Each click handler clears its list
        // before starting a new fetch, so a refetch replaces the rows instead of adding to them.
        arraylist = new ArrayList<HashMap<String, String>>();
        arraylist_Load = new ArrayList<MyPostedLoadsDo>();
        arraylist_trans_load = new ArrayList<>();
        trans_truck_arraylist = new ArrayList<>();
        // bindid looks up the two TextViews that the branch below labels. It must therefore run
        // before them, and after rootView is set, because it reads rootView for inputSearch.
        bindid(rootView);
        // The preference is compared with "14" to choose the branch. In the matching branch the
        // loads the user posted are fetched through postLoad. Otherwise the transporter load list
        // is fetched through TranspostLoad.
        if (utils.getPreference("").equals("14")) {
            txt_hp_post_load.setText("My Posted Load");
            txt_hp_post_truck.setText("Posted Trucks");
            new postLoad(ID).execute();
            // Activity_Drawer.txt_main_title is a static TextView owned by the drawer activity.
            // Its text also decides which list the search icon filters, and only the exact text
            // "Posted Loads" selects the load filter.
            Activity_Drawer.txt_main_title.setText("My Posted Load");
            txt_hp_post_truck.setBackgroundResource(R.drawable.bluebg);
            txt_hp_post_load.setBackgroundResource(R.drawable.green_type_bg);
        }
        else {
            // In this branch the labels swap meaning: the view named txt_hp_post_truck reads
            // "Posted Loads" and refetches loads when tapped, while txt_hp_post_load reads "My
            // Posted Trucks" and fetches trucks.
            txt_hp_post_truck.setText("Posted Loads");
            txt_hp_post_load.setText("My Posted Trucks");
            new TranspostLoad(ID).execute();
            Activity_Drawer.txt_main_title.setText("Posted Loads");
            txt_hp_post_load.setBackgroundResource(R.drawable.green_type_bg);
            txt_hp_post_truck.setBackgroundResource(R.drawable.bluebg);
        }
        return rootView;
    }

    /**
     * Looks up the child views of the inflated layout, attaches the tab, floating-button and
     * search listeners, and creates the two filterable adapters. It uses v for most lookups but
     * rootView for inputSearch, so both must refer to the same inflated layout.
     */
    public void bindid(View v) {
        txt_hp_post_load = (TextView) v.findViewById(R.id.txt_hp_post_load);
        txt_hp_post_truck = (TextView) v.findViewById(R.id.txt_hp_post_truck);
        lst_hp_post_load = (ListView) v.findViewById(R.id.lst_hp_post_load);
        lst_hp_post_truck = (ListView) v.findViewById(R.id.lst_hp_post_truck);
        lin_list_hide = (LinearLayout) v.findViewById(R.id.lin_list_hide);
        img_no_data = (ImageView) v.findViewById(R.id.img_no_data);
        img_search_data=(ImageView) v.findViewById(R.id.img_search_data);

        // First tab. With the "14" preference it refetches the posted loads into lst_hp_post_load.
        // Otherwise it fetches the user's trucks into lst_hp_post_truck. In both cases this tab
        // turns green and the other blue.
        txt_hp_post_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is read again on each tap instead of being cached, so a change to
                // the stored value applies from the next tap.
                if(utils.getPreference("").equals("14")){
                    arraylist_Load.clear();
                    lst_hp_post_truck.setVisibility(View.GONE);
                    lst_hp_post_load.setVisibility(View.VISIBLE);
                    new postLoad(ID).execute();
                    // This title differs from "Posted Loads", so a search run while it is showing
                    // goes to the truck adapter.
                    Activity_Drawer.txt_main_title.setText("My Posted Loads");
                }else{
                    trans_truck_arraylist.clear();
                    lst_hp_post_truck.setVisibility(View.VISIBLE);
                    lst_hp_post_load.setVisibility(View.GONE);
                    new TransTruckList(ID).execute();
                    Activity_Drawer.txt_main_title.setText("My Posted Trucks");
                }

                txt_hp_post_truck.setBackgroundResource(R.drawable.bluebg);
                txt_hp_post_load.setBackgroundResource(R.drawable.green_type_bg);
            }
        });
        // Second tab, the reverse of the first. With the "14" preference it fetches posted trucks;
        // otherwise it refetches the transporter load list. This tab turns green and the first
        // blue.
        txt_hp_post_truck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils.getPreference("").equals("14")) {
                    arraylist.clear();
                    // The task runs its onPostExecute on the UI thread only after this handler
                    // returns. That means the visibility changes just below happen before any rows
                    // are bound, whatever the order of these lines.
                    new postTruck_class(ID).execute();
                    lst_hp_post_truck.setVisibility(View.VISIBLE);
                    lst_hp_post_load.setVisibility(View.GONE);
                    Activity_Drawer.txt_main_title.setText("Posted Trucks");
                } else {
                    arraylist_trans_load.clear();
                    lst_hp_post_load.setVisibility(View.VISIBLE);
                    lst_hp_post_truck.setVisibility(View.GONE);
                    new TranspostLoad(ID).execute();
                    Activity_Drawer.txt_main_title.setText("Posted Loads");
                }

                txt_hp_post_truck.setBackgroundResource(R.drawable.green_type_bg);
                txt_hp_post_load.setBackgroundResource(R.drawable.bluebg);
            }
        });

        // The floating button opens one of two action dialogs, chosen by the same preference
        // comparison used by the tabs.
        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(utils.getPreference("").equals("14")) {
                    CustomDialog();
                }
                else
                {
                    CustomDialogTranse();
                }
            }
        });

        // Built on the application context over the two list objects that TranspostLoad and
        // TransTruckList fill. They let the search icon work before either task has replaced these
        // fields with adapters built on the activity.
        adapter_trans_load = new Trans_LoadPostedList(getActivity().getApplicationContext(), arraylist_trans_load);
        adapter_trans_trucklist = new Trans_TruckList(getActivity().getApplicationContext(), trans_truck_arraylist);
        // Looked up through rootView rather than v; onCreateView passes rootView as v, so both
        // give the same view.
        inputSearch = (EditText) rootView.findViewById(R.id.inputSearch);

        img_search_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity().getApplicationContext(), "Ckick...", Toast.LENGTH_LONG).show();
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                // The filter is picked by comparing the exact title text: "Posted Loads" (the
                // transporter's load list) filters the loads, any other title the trucks.
                if (Activity_Drawer.txt_main_title.getText().toString().equals("Posted Loads")) {
                    adapter_trans_load.getFilter().filter(inputSearch.getText().toString());
                } else {
                    adapter_trans_trucklist.getFilter().filter(inputSearch.getText().toString());
                }
            }
        });

    }

    /**
     * Builds and shows a small dialog from R.layout.dialogbox. Its first row starts
     * New_Search_Truck_Activity and its second starts Fragment_post_load; either tap then
     * dismisses the dialog.
     */
    public void CustomDialog() {
        dialog1 = new Dialog(getActivity());
        // Window features must be requested before setContentView. Android throws if a feature is
        // requested after content has been added.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialogbox);
        // The transparent window background lets only the layout's own drawn shapes show, without
        // the default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Gravity flags combine by bitwise OR, so the window is placed at the bottom trailing
        // corner of the screen when it is shown.
        wlp.gravity = Gravity.END | Gravity.BOTTOM;
        // A tap outside the dialog dismisses it without starting any screen.
        dialog1.setCanceledOnTouchOutside(true);

        RelativeLayout demo1 = (RelativeLayout) dialog1.findViewById(R.id.demo1);
        RelativeLayout demo2 = (RelativeLayout) dialog1.findViewById(R.id.demo2);
        demo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // startActivity with a class target requires that class to be an Activity declared
                // in the manifest.
                Intent i = new Intent(getActivity(), New_Search_Truck_Activity.class);
                startActivity(i);
                // Dismissed after startActivity. The new screen opens over this one, and the
                // dialog no longer shows when the user comes back.
                dialog1.dismiss();
            }
        });

        demo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Fragment_post_load.class);
                startActivity(i);
                dialog1.dismiss();
            }
        });

        // Shown only after both row listeners are attached, so no tap can reach a row that has no
        // listener yet.
        dialog1.show();

    }

    /**
     * Same dialog setup as CustomDialog, but it uses R.layout.trans_dialogbox. Its first row opens
     * Search_loads and its second opens PostTruck.
     */
    public void CustomDialogTranse() {
        dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.trans_dialogbox);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.END | Gravity.BOTTOM;
        dialog1.setCanceledOnTouchOutside(true);

        RelativeLayout trans_demo1 = (RelativeLayout) dialog1.findViewById(R.id.trans_demo1);
        RelativeLayout trans_demo2 = (RelativeLayout) dialog1.findViewById(R.id.trans_demo2);
        trans_demo1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Search_loads.class);
                startActivity(i);
                dialog1.dismiss();
            }
        });

        trans_demo2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PostTruck.class);
                startActivity(i);
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Fetches the user's posted trucks through SoapService.PostedTruck. It turns each "Result"
     * object into a HashMap of strings appended to arraylist, then binds a new TruckPostedList to
     * lst_hp_post_truck.
     */
    private class postTruck_class extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response;

        /**
         * Assigns the fragment's ID field, not a task field. doInBackground reads that same field
         * when it runs.
         */
        public postTruck_class(String id) {
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the back key cannot close it; it stays until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                SoapService cs = new SoapService();
                response = cs.PostedTruck(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response field and the returned value are the same string, so onPostExecute can
            // use either.
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();
            try {

                // Only the literal text "null" from the service takes this error path. A Java null
                // response throws NullPointerException at equals, and the catch below shows
                // "Server not responding." instead.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, getActivity());
                    return;
                } else {


                    // The expected reply has the shape {"Message": ..., "Result": [ ... ]}.
                    // Non-JSON text, or a missing key, throws JSONException and goes to the catch.
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    // Any "Message" other than exactly "Success" is shown to the user unchanged in
                    // an error dialog.
                    if (serresponse.equals("Success")) {


                        JSONArray arr_list = joObject.getJSONArray("Result");

                        // Every row must carry all the keys read below. One missing key throws at
                        // that row, which stops the loop; rows already added stay in arraylist,
                        // but no adapter is bound.
                        for (int i = 0; i < arr_list.length(); i++) {
                            JSONObject arr_obj = arr_list.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();

                            Id = arr_obj.getString("Id");
                            VehicleId = arr_obj.getString("VehicleId");
                            VehicleTypeId = arr_obj.getString("VehicleTypeId");
                            VehicleNo = arr_obj.getString("VehicleNo");
                            RegistrationId = arr_obj.getString("RegistrationId");
                            SourceCity = arr_obj.getString("SourceCity");
                            States = arr_obj.getString("States");
                            SourceLat = arr_obj.getString("SourceLat");
                            SourceLng = arr_obj.getString("SourceLng");
                            DestinationCity = arr_obj.getString("DestinationCity");
                            PostalCode = arr_obj.getString("PostalCode");
                            // The JSON key "PostTruckDate" is read into SourceDate and stored in
                            // the map as "source_date".
                            SourceDate = arr_obj.getString("PostTruckDate");
                            VehicleStatus = arr_obj.getString("VehicleStatus");
                            VehicleStatusID = arr_obj.getString("VehicleStatusID");
                            PreferredVehicleId = arr_obj.getString("PreferredVehicleId");
                            Description = arr_obj.getString("Description");
                            Amount = arr_obj.getString("Amount");
                            Distance = arr_obj.getString("Distance");
                            StatusName = arr_obj.getString("StatusName");
                            PostTruckId = arr_obj.getString("PostTruckId");
                            VehicleNumber = arr_obj.getString("VehicleNumber");
                            sDate = arr_obj.getString("sDate");
                            VUVPDFFile = arr_obj.getString("VUVPDFFile");
                            CustomerId = arr_obj.getString("CustomerId");
                            BookTruckId = arr_obj.getString("BookTruckId");
                            UserId = arr_obj.getString("UserId");
                            TransactionPaymentModeId = arr_obj.getString("TransactionPaymentModeId");
                            IsBookLoad = arr_obj.getString("IsBookLoad");
                            Hours = arr_obj.getString("Hours");


                            map.put("Id", Id);
                            map.put("VehicleId", VehicleId);
                            map.put("VehicleTypeId", VehicleTypeId);
                            map.put("no", VehicleNo);
                            map.put("RegistrationId", RegistrationId);
                            map.put("source_city", SourceCity);
                            map.put("States", States);
                            map.put("SourceLat", SourceLat);
                            map.put("SourceLng", SourceLng);
                            map.put("dest_city", DestinationCity);
                            map.put("PostalCode", PostalCode);
                            map.put("source_date", SourceDate);
                            map.put("VehicleStatus", VehicleStatus);
                            map.put("VehicleStatusID", VehicleStatusID);
                            map.put("PreferredVehicleId", PreferredVehicleId);
                            map.put("desc", Description);
                            map.put("Amount", Amount);
                            map.put("Distance", Distance);
                            map.put("status_name", StatusName);
                            map.put("post_truckId", PostTruckId);
                            map.put("VehicleNumber", VehicleNumber);
                            map.put("sDate", sDate);
                            map.put("VUVPDFFile", VUVPDFFile);
                            map.put("CustomerId", CustomerId);
                            map.put("BookTruckId", BookTruckId);
                            map.put("book_Load", IsBookLoad);
                            map.put("UserId", UserId);
                            map.put("TransactionPaymentModeId", TransactionPaymentModeId);
                            map.put("Hours", Hours);
                            // Rows are only appended here. The second tab's handler clears
                            // arraylist before starting this task, so a refetch does not double
                            // the rows.
                            arraylist.add(map);
                        }

                        // A fresh adapter is built on every successful fetch. With an empty
                        // "Result" (length 0) the truck list is hidden and the no-data image is
                        // shown instead.
                        if (arraylist.size() > 0) {
                            adapter = new TruckPostedList(getActivity(),
                                    arraylist);
                            lst_hp_post_truck.setAdapter(adapter);
                            lst_hp_post_truck.setVisibility(View.VISIBLE);
                            lst_hp_post_load.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            lst_hp_post_truck.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);

                        }
                    } else {
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                        return;

                    }
                }
            } catch (Exception e) {
                // The user sees a message chosen from the raw reply text. For example, "Server
                // Error" lowercases to "server error", which contains "error", so "Error in
                // LoginActivity." is shown; a null or JSON-breaking reply without that word shows
                // "Server not responding.".
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error"))
                    GlobalFunctions.errorDialog("Error in LoginActivity.", getActivity());
                else
                    GlobalFunctions.errorDialog("Server not responding.", getActivity());
            }
        }
    }

    /**
     * Fetches the loads the user posted through SoapService.PostedLoad. It builds one
     * MyPostedLoadsDo per row, including that row's nested "Trucks" pairs, and binds a new
     * LoadPostedList to lst_hp_post_load.
     */
    public class postLoad extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response;

        public postLoad(String id) {
            // Like the other task constructors, this writes the fragment's ID rather than keeping
            // its own copy.
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                SoapService cs = new SoapService();
                response = cs.PostedLoad(ID);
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

                // A literal "null" reply shows the error dialog. A Java null reply throws here and
                // is handled by the catch at the end.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, getActivity());
                    return;
                } else {


                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {


                        JSONArray arr_list_load = joObject.getJSONArray("Result");

                        for (int i = 0; i < arr_list_load.length(); i++) {
                            JSONObject arr_obj_load = arr_list_load.getJSONObject(i);
                            // A new object per row, so each entry in arraylist_Load is a separate
                            // instance even though the field is reused.
                            myploadlist = new MyPostedLoadsDo();
                            myploadlist.setId(arr_obj_load.getString("Id"));
                            myploadlist.setMaterialId(arr_obj_load.getString("MaterialId"));
                            myploadlist.setMaterialName(arr_obj_load.getString("MaterialName"));
                            myploadlist.setLoadTypeId(arr_obj_load.getString("LoadTypeId"));
                            myploadlist.setLoadTypeName(arr_obj_load.getString("LoadTypeName"));
                            myploadlist.setLoadWeightId(arr_obj_load.getString("LoadWeightId"));
                            myploadlist.setLoadWeightName(arr_obj_load.getString("LoadWeightName"));
                            myploadlist.setSourceCity(arr_obj_load.getString("SourceCity"));
                            myploadlist.setSourceLat(arr_obj_load.getString("SourceLat"));
                            myploadlist.setSourceLng(arr_obj_load.getString("SourceLng"));
                            myploadlist.setDestinationCity(arr_obj_load.getString("DestinationCity"));
                            myploadlist.setDestinationLat(arr_obj_load.getString("DestinationLat"));
                            myploadlist.setDestinationLong(arr_obj_load.getString("DestinationLong"));
                            myploadlist.setPostalCode(arr_obj_load.getString("PostalCode"));
                            myploadlist.setSourceDate(arr_obj_load.getString("SourceDate"));
                            myploadlist.setDescription(arr_obj_load.getString("Description"));
                            myploadlist.setRegistrationId(arr_obj_load.getString("RegistrationId"));
                            myploadlist.setUserId(arr_obj_load.getString("UserId"));
                            myploadlist.setUsername(arr_obj_load.getString("Username"));
                            myploadlist.setStatusId(arr_obj_load.getString("StatusId"));
                            myploadlist.setVehicleTypeId(arr_obj_load.getString("VehicleTypeId"));
                            myploadlist.setPostloadid(arr_obj_load.getString("Postloadid"));
                            myploadlist.setsDate(arr_obj_load.getString("sDate"));
                            // JSON keys are case-sensitive, so the lower-case keys "distance" and
                            // "customername" must match the reply exactly, or the row throws.
                            myploadlist.setDistance(arr_obj_load.getString("distance"));
                            myploadlist.setStatusName(arr_obj_load.getString("StatusName"));
                            myploadlist.setAmount(arr_obj_load.getString("Amount"));
                            myploadlist.setBookLoadId(arr_obj_load.getString("BookLoadId"));
                            myploadlist.setCWBPDFFile(arr_obj_load.getString("CWBPDFFile"));
                            myploadlist.setCustomername(arr_obj_load.getString("customername"));
                            myploadlist.setMobile(arr_obj_load.getString("Mobile"));
                            myploadlist.setPOD(arr_obj_load.getString("POD"));
                            myploadlist.setIsBookTruck(arr_obj_load.getString("IsBookTruck"));
                            myploadlist.setTransactionPaymentModeId(arr_obj_load.getString("TransactionPaymentModeId"));
                            myploadlist.setIsDocumentUploaded(arr_obj_load.getString("IsDocumentUploaded"));
                            myploadlist.setBackPOD(arr_obj_load.getString("BackPOD"));

                            myploadlist.setInvoiceValue(arr_obj_load.getString("InvoiceValue"));
                            myploadlist.setNoOfArticle(arr_obj_load.getString("NoOfArticle"));
                            myploadlist.setVia1(arr_obj_load.getString("Via1"));
                            myploadlist.setVia2(arr_obj_load.getString("Via2"));
                            myploadlist.setAdditionalRequirement1(arr_obj_load.getString("AdditionalRequirement1"));
                            myploadlist.setAdditionalRequirement2(arr_obj_load.getString("AdditionalRequirement2"));
                            myploadlist.setAdditionalRequirement3(arr_obj_load.getString("AdditionalRequirement3"));

                            // Each load must include a "Trucks" array of {"Text", "Value"}
                            // objects. They are stored as two parallel lists with matching
                            // indexes: [{"Text":"A","Value":"7"}] gives text[0]="A" and
                            // value[0]="7".
                            JSONArray arr_inner_load = arr_obj_load.getJSONArray("Trucks");
                            myploadlist.text = new ArrayList<String>();
                            myploadlist.value = new ArrayList<String>();
                            for (int j = 0; j < arr_inner_load.length(); j++) {
                                if (arr_inner_load.length() >= 0) {
                                    JSONObject obj_inner_load = arr_inner_load.getJSONObject(j);
                                    Text = obj_inner_load.getString("Text");
                                    Value = obj_inner_load.getString("Value");
                                    myploadlist.text.add(Text);
                                    myploadlist.value.add(Value);
                                }
                            }
                            // Added only after its nested lists are complete, so the adapter never
                            // receives a half-built row.
                            arraylist_Load.add(myploadlist);
                        }

                        // With at least one row, a new adapter is bound, the truck list is hidden
                        // and fast scrolling is enabled. An empty result hides the load list and
                        // shows the no-data image.
                        if (arraylist_Load.size() > 0) {
                            adapter_load = new LoadPostedList(getActivity(),
                                    arraylist_Load);
                            lst_hp_post_load.setAdapter(adapter_load);
                            lst_hp_post_truck.setVisibility(View.GONE);
                            lst_hp_post_load.setVisibility(View.VISIBLE);
                            img_no_data.setVisibility(View.GONE);
                            lst_hp_post_load.setFastScrollEnabled(true);
                            adapter_load.notifyDataSetChanged();
                        } else {
                            lst_hp_post_load.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                        return;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error"))
                    GlobalFunctions.errorDialog("Error in LoginActivity.", getActivity());
                else
                    GlobalFunctions.errorDialog("Server not responding.", getActivity());
            }
        }
    }

    /**
     * Fetches the transporter load list through SoapService.TransLoadList. It copies each row into
     * a PostTruckDO appended to arraylist_trans_load and binds a new Trans_LoadPostedList to
     * lst_hp_post_load.
     */
    public class TranspostLoad extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response;

        public TranspostLoad(String id) {
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            // Same non-cancelable progress setup as the other tasks, but it shows "Please Wait..."
            // as its message.
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                SoapService cs = new SoapService();
                response = cs.TransLoadList(ID);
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

                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, getActivity());
                    return;
                } else {


                    // The same {"Message", "Result"} reply shape is expected here as in the other
                    // tasks.
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {


                        JSONArray trans_arr_list_load = joObject.getJSONArray("Result");

                        for (int i = 0; i < trans_arr_list_load.length(); i++) {

                            JSONObject trans_arr_obj_load = trans_arr_list_load.getJSONObject(i);
                            PostTruckDO trans_mapload = new PostTruckDO();

                            // Each value is first read into a fragment field and then passed to a
                            // PostTruckDO setter. Some setter names differ from the JSON keys, for
                            // example "PostalCode" goes to setPoastalcode and "Amount" to setAmt.
                            Id = trans_arr_obj_load.getString("Id");
                            MaterialId = trans_arr_obj_load.getString("MaterialId");
                            MaterialName = trans_arr_obj_load.getString("MaterialName");
                            LoadTypeId = trans_arr_obj_load.getString("LoadTypeId");
                            LoadTypeName = trans_arr_obj_load.getString("LoadTypeName");
                            LoadWeightId = trans_arr_obj_load.getString("LoadWeightId");
                            LoadWeightName = trans_arr_obj_load.getString("LoadWeightName");
                            SourceCity_load = trans_arr_obj_load.getString("SourceCity");
                            SourceLat = trans_arr_obj_load.getString("SourceLat");
                            SourceLng = trans_arr_obj_load.getString("SourceLng");
                            DestinationCity_city = trans_arr_obj_load.getString("DestinationCity");
                            DestinationLat = trans_arr_obj_load.getString("DestinationLat");
                            DestinationLong=trans_arr_obj_load.getString("DestinationLong");
                            PostalCode = trans_arr_obj_load.getString("PostalCode");
                            SourceDate_load = trans_arr_obj_load.getString("SourceDate");
                            Description = trans_arr_obj_load.getString("Description");
                            RegistrationId = trans_arr_obj_load.getString("RegistrationId");
                            UserId = trans_arr_obj_load.getString("UserId");
                            Username = trans_arr_obj_load.getString("Username");
                            StatusId = trans_arr_obj_load.getString("StatusId");
                            VehicleTypeId = trans_arr_obj_load.getString("VehicleTypeId");
                            Postloadid = trans_arr_obj_load.getString("Postloadid");
                            sDate = trans_arr_obj_load.getString("sDate");
                            distance = trans_arr_obj_load.getString("distance");
                            StatusName_load = trans_arr_obj_load.getString("StatusName");
                            Amount = trans_arr_obj_load.getString("Amount");
                            BookLoadId = trans_arr_obj_load.getString("BookLoadId");
                            CWBPDFFile=trans_arr_obj_load.getString("CWBPDFFile");
                            customername=trans_arr_obj_load.getString("customername");
                            Mobile=trans_arr_obj_load.getString("Mobile");
                            IsBookTruck=trans_arr_obj_load.getString("IsBookTruck");
                            TransactionPaymentModeId=trans_arr_obj_load.getString("TransactionPaymentModeId");
                            POD=trans_arr_obj_load.getString("POD");
                            IsDocumentUploaded=trans_arr_obj_load.getString("IsDocumentUploaded");
                            BackPOD=trans_arr_obj_load.getString("BackPOD");
                            VehicleNo=trans_arr_obj_load.getString("VehicleNo");
                            InvoiceValue=trans_arr_obj_load.getString("InvoiceValue");
                            NoOfArticle=trans_arr_obj_load.getString("NoOfArticle");
                            Via1=trans_arr_obj_load.getString("Via1");
                            Via2=trans_arr_obj_load.getString("Via2");
                            AdditionalRequirement1=trans_arr_obj_load.getString("AdditionalRequirement1");
                            AdditionalRequirement2=trans_arr_obj_load.getString("AdditionalRequirement2");
                            AdditionalRequirement3=trans_arr_obj_load.getString("AdditionalRequirement3");


                            trans_mapload.setId(Id);
                            trans_mapload.setMaterialId(MaterialId);
                            trans_mapload.setMaterialName(MaterialName);
                            trans_mapload.setLoadTypeId(LoadTypeId);
                            trans_mapload.setLoadTypeName(LoadTypeName);
                            trans_mapload.setLoadWeightId(LoadWeightId);
                            trans_mapload.setLoadWeightName(LoadWeightName);
                            trans_mapload.setSourcecity(SourceCity_load);
                            trans_mapload.setSourcelat(SourceLat);
                            trans_mapload.setSourcelng(SourceLng);
                            trans_mapload.setDestcity(DestinationCity_city);
                            trans_mapload.setDestinationLat(DestinationLat);
                            trans_mapload.setDestinationLong(DestinationLong);
                            trans_mapload.setPoastalcode(PostalCode);
                            trans_mapload.setSourceDate(SourceDate_load);
                            trans_mapload.setDescription(Description);
                            trans_mapload.setRegistrationId(RegistrationId);
                            trans_mapload.setUserid(UserId);
                            trans_mapload.setUsername(Username);
                            trans_mapload.setStatusId(StatusId);
                            trans_mapload.setVehicletypeId(VehicleTypeId);
                            trans_mapload.setPostloadid(Postloadid);
                            trans_mapload.setSdate(sDate);
                            trans_mapload.setDistance(distance);
                            trans_mapload.setStatusname(StatusName_load);
                            trans_mapload.setAmt(Amount);
                            trans_mapload.setBookLoadId(BookLoadId);
                            trans_mapload.setCWBPDFFile(CWBPDFFile);
                            trans_mapload.setCustomername(customername);
                            trans_mapload.setMobile(Mobile);
                            trans_mapload.setIsBookTruck(IsBookTruck);
                            trans_mapload.setIsDocumentUploaded(IsDocumentUploaded);
                            trans_mapload.setTransactionPaymentModeId(TransactionPaymentModeId);
                            trans_mapload.setPOD(POD);
                            trans_mapload.setBackPOD(BackPOD);
                            trans_mapload.setVehicleNo(VehicleNo);
                            trans_mapload.setInvoiceValue(InvoiceValue);
                            trans_mapload.setNoOfArticle(NoOfArticle);
                            trans_mapload.setVia1(Via1);
                            trans_mapload.setVia2(Via2);
                            trans_mapload.setAdditionalRequirement1(AdditionalRequirement1);
                            trans_mapload.setAdditionalRequirement2(AdditionalRequirement2);
                            trans_mapload.setAdditionalRequirement3(AdditionalRequirement3);

                            // Appended after all of its setters have run. The first tab's clearing
                            // step in the other branch applies to trans_truck_arraylist, not this
                            // list; this list is cleared by the second tab.
                            arraylist_trans_load.add(trans_mapload);
                        }

                        // Replaces the adapter that bindid created, so later searches filter the
                        // instance built here on the activity context.
                        if (arraylist_trans_load.size() > 0) {
                            adapter_trans_load = new Trans_LoadPostedList(getActivity(),
                                    arraylist_trans_load);
                            lst_hp_post_load.setAdapter(adapter_trans_load);
                            lst_hp_post_truck.setVisibility(View.GONE);
                            lst_hp_post_load.setVisibility(View.VISIBLE);
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            lst_hp_post_load.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                        return;

                    }
                }
            } catch (Exception e) {
                // Unlike the other three tasks, a parse or null failure here only prints the stack
                // trace. No dialog is shown, and the list views keep their previous state.
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the user's trucks through SoapService.TransTruckList. It builds a MyPostedTrucksDo
     * per row, including the nested "Trucks" pairs, also appends every pair's Value to the static
     * Constant.Amtid, and binds a new Trans_TruckList to lst_hp_post_truck.
     */
    private class TransTruckList extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response;

        public TransTruckList(String id) {
            // Assigns the fragment's ID, which doInBackground then reads.
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The SoapService is created inline and only used for this one call. An exception
                // leaves response null for onPostExecute.
                response = new SoapService().TransTruckList(ID);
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

                // A literal "null" reply shows the error dialog. A Java null reply throws here and
                // reaches the catch, which shows "Server not responding.".
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, getActivity());
                    return;
                } else {


                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {


                        JSONArray trans_arr_list = joObject.getJSONArray("Result");

                        for (int i = 0; i < trans_arr_list.length(); i++) {
                            JSONObject trans_arr_obj = trans_arr_list.getJSONObject(i);
                            // A new object per row, so earlier entries in trans_truck_arraylist
                            // are not changed by later passes.
                            mypostlist = new MyPostedTrucksDo();
                            mypostlist.setApproveBookTruckId(trans_arr_obj.getString("ApproveBookTruckId"));
                            mypostlist.setId(trans_arr_obj.getString("Id"));
                            mypostlist.setVehicleId(trans_arr_obj.getString("VehicleId"));
                            mypostlist.setVehicleTypeId(trans_arr_obj.getString("VehicleTypeId"));
                            mypostlist.setVehicleNo(trans_arr_obj.getString("VehicleNo"));
                            mypostlist.setRegistrationId(trans_arr_obj.getString("RegistrationId"));
                            mypostlist.setSourceCity(trans_arr_obj.getString("SourceCity"));
                            mypostlist.setStates(trans_arr_obj.getString("States"));
                            mypostlist.setSourceLat(trans_arr_obj.getString("SourceLat"));
                            mypostlist.setSourceLng(trans_arr_obj.getString("SourceLng"));
                            mypostlist.setDestinationCity(trans_arr_obj.getString("DestinationCity"));
                            mypostlist.setPostalCode(trans_arr_obj.getString("PostalCode"));
                            // The JSON key "PostTruckDate" is stored through setSourceDate, and
                            // "CWBId" through setCwbId.
                            mypostlist.setSourceDate(trans_arr_obj.getString("PostTruckDate"));
                            mypostlist.setVehicleStatus(trans_arr_obj.getString("VehicleStatus"));
                            mypostlist.setVehicleStatusID(trans_arr_obj.getString("VehicleStatusID"));
                            mypostlist.setPreferredVehicleId(trans_arr_obj.getString("PreferredVehicleId"));
                            mypostlist.setDescription(trans_arr_obj.getString("Description"));
                            mypostlist.setAmount(trans_arr_obj.getString("Amount"));
                            mypostlist.setStatusName(trans_arr_obj.getString("StatusName"));
                            mypostlist.setPostTruckId(trans_arr_obj.getString("PostTruckId"));
                            mypostlist.setVehicleNumber(trans_arr_obj.getString("VehicleNumber"));
                            mypostlist.setsDate(trans_arr_obj.getString("sDate"));
                            mypostlist.setVUVPDFFile(trans_arr_obj.getString("VUVPDFFile"));
                            mypostlist.setCustomerId(trans_arr_obj.getString("CustomerId"));
                            mypostlist.setBookTruckId(trans_arr_obj.getString("BookTruckId"));
                            mypostlist.setUserId(trans_arr_obj.getString("UserId"));
                            mypostlist.setTransactionPaymentModeId(trans_arr_obj.getString("TransactionPaymentModeId"));
                            mypostlist.setIsBookLoad(trans_arr_obj.getString("IsBookLoad"));
                            mypostlist.setPOD(trans_arr_obj.getString("POD"));
                            mypostlist.setBackPOD(trans_arr_obj.getString("BackPOD"));
                            mypostlist.setDistance(trans_arr_obj.getString("Distance"));
                            mypostlist.setIsDocumentUploaded(trans_arr_obj.getString("IsDocumentUploaded"));
                            mypostlist.setUploadPOD(trans_arr_obj.getString("UploadPOD"));
                            mypostlist.setVUVId(trans_arr_obj.getString("VUVId"));
                            mypostlist.setCwbId(trans_arr_obj.getString("CWBId"));
                            mypostlist.setHours(trans_arr_obj.getString("Hours"));
                            // Each truck row must include a "Trucks" array of {"Text", "Value"}
                            // objects, stored as parallel Text and Value lists with matching
                            // indexes.
                            JSONArray arr_inner = trans_arr_obj.getJSONArray("Trucks");
                            mypostlist.Text = new ArrayList<String>();
                            mypostlist.Value = new ArrayList<String>();
                            mypostlist.Text.clear();
                            mypostlist.Value.clear();
                            for (int j = 0; j < arr_inner.length(); j++) {
                                if (arr_inner.length() >= 0) {
                                    JSONObject obj_inner = arr_inner.getJSONObject(j);
                                    Text = obj_inner.getString("Text");
                                    Value = obj_inner.getString("Value");
                                    mypostlist.Text.add(Text);
                                    mypostlist.Value.add(Value);
                                    // Constant.Amtid is a static list shared beyond this fragment.
                                    // This class never clears it, so each fetch appends again: two
                                    // fetches of a row with one pair leave that pair's Value in it
                                    // twice.
                                    Constant.Amtid.add(Value);
                                }
                            }
                            // Appended only after its nested lists are complete. The first tab's
                            // handler clears this list before starting the task, so repeated taps
                            // replace the rows.
                            trans_truck_arraylist.add(mypostlist);
                        }

                        // With rows, this replaces the search adapter created in bindid and shows
                        // the truck list; with none, it hides the truck list and shows the no-data
                        // image.
                        if (trans_truck_arraylist.size() > 0) {
                            adapter_trans_trucklist = new Trans_TruckList(getActivity(), trans_truck_arraylist);
                            lst_hp_post_truck.setAdapter(adapter_trans_trucklist);
                            lst_hp_post_truck.setVisibility(View.VISIBLE);
                            lst_hp_post_load.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.GONE);
                            lst_hp_post_truck.setFastScrollEnabled(true);
                            adapter_trans_trucklist.notifyDataSetChanged();
                        } else {
                            lst_hp_post_truck.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);

                        }
                    } else {
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                        return;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The same message choice as the other tasks: raw text containing "error" in any
                // case gives "Error in LoginActivity.", and anything else, including a null
                // result, gives "Server not responding.".
                if (result != null && result.toLowerCase().contains("error"))
                    GlobalFunctions.errorDialog("Error in LoginActivity.", getActivity());
                else
                    GlobalFunctions.errorDialog("Server not responding.", getActivity());
            }
        }
    }


}
