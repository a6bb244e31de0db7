/*
 * Fetches the loads for the stored user and shows them in a list, or a no-data image when none
 * come back. onCreate starts SearchLoadList, which shows a modal progress dialog, calls
 * SoapService.SearchLoads off the main thread and, back on the main thread, dismisses the dialog,
 * parses the JSON reply into SearchLoadDo rows and hands them to the Search_Load adapter. The task
 * writes the activity's dialog and list fields, so those must exist before execute is called.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import imhere.admin.vtrans.Adapter.Search_Load;
import imhere.admin.vtrans.POJO.SearchLoadDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the loads open for booking, or shows a no-data image when there are none.
 */
public class Search_loads extends Activity {
    ProgressDialog dialog;
    ArrayList<SearchLoadDo> arraylist_load;
    Search_Load adapter_load;
    ListView lst_search_load;
    ImageView img_no_data_search_load;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_loads);
        utils = new Utils(this);
        arraylist_load = new ArrayList<>();
        lst_search_load = (ListView) findViewById(R.id.lst_search_load);
        img_no_data_search_load = (ImageView) findViewById(R.id.img_no_data_search_load);
        // The id stored under "userid" is the only argument; the task starts at once, so the list
        // and image views are looked up above first.
        new SearchLoadList(utils.getPreference("userid")).execute();
    }

    @Override
    public void onBackPressed() {
        // Back ends this screen and starts the menu, so the menu is shown even when it is not
        // below this one.
        super.onBackPressed();
        Intent i = new Intent(Search_loads.this, Acrivity_Menu.class);
        startActivity(i);
        finish();
    }

    public class SearchLoadList extends AsyncTask<Void, Void, String> {
        private String response;
        private String ID;

        public SearchLoadList(String _id) {
            ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Search_loads.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            // Not cancelable, so only onPostExecute closes it; doInBackground catches its own
            // exceptions, so onPostExecute still runs after a failed call.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                response = new SoapService().SearchLoads(ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stays null when SoapService returns null or throws; result and response then hold
            // the same value.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Search Load Result ::::" + result);
            dialog.dismiss();
            try {
                // A null response throws here and lands in the catch, where the null result gives
                // "Server not responding."; only the literal text "null" gives the search error.
                if (response.equals("null")) {
                    GlobalFunctions.errorDialog("Error in Search Load.", Search_loads.this);
                } else {
                    JSONObject jobj = new JSONObject(response);
                    arraylist_load.clear();
                    // Any Message other than "Success" leaves the cleared list empty, which shows
                    // the no-data image rather than an error.
                    if (jobj.getString("Message").equals("Success")) {
                        JSONArray jarray = jobj.getJSONArray("Result");
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject obj = jarray.getJSONObject(i);
                            SearchLoadDo sl = new SearchLoadDo();
                            sl.setSourceCity(obj.getString("SourceCity"));
                            sl.setDestinationCity(obj.getString("DestinationCity"));
                            // Keys must match the reply exactly, including the lower-case
                            // "distance"; one missing key throws, so no rows are shown and an
                            // error dialog appears while the views keep their previous visibility.
                            sl.setDistance(obj.getString("distance"));
                            sl.setLoadTypeName(obj.getString("LoadTypeName"));
                            sl.setVehicleType(obj.getString("VehicleType"));
                            sl.setLoadWeightName(obj.getString("LoadWeightName"));
                            sl.setSourceDate(obj.getString("SourceDate"));
                            arraylist_load.add(sl);
                        }
                    }
                    if (arraylist_load.size() > 0) {
                        adapter_load = new Search_Load(Search_loads.this, arraylist_load);
                        lst_search_load.setAdapter(adapter_load);
                        lst_search_load.setVisibility(View.VISIBLE);
                        img_no_data_search_load.setVisibility(View.GONE);
                    } else {
                        lst_search_load.setVisibility(View.GONE);
                        img_no_data_search_load.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Example: a non-JSON reply containing "Error" gives the search error; a null
                // reply or other unparsable text gives "Server not responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Search Load.", Search_loads.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Search_loads.this);
                }
            }
        }
    }
}
