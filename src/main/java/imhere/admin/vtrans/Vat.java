/*
 * Loads the VAT list from the SOAP service in the background and shows it in a list, or an
 * empty-state image when it has no entries. onCreate binds the views and starts VatList. Its
 * onPostExecute parses the "VATList" array into VatDo objects and attaches a Vat_list adapter.
 * Back navigation opens Acrivity_Menu and closes this screen.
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

import imhere.admin.vtrans.Adapter.Vat_list;
import imhere.admin.vtrans.POJO.VatDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vat extends Activity {
    ProgressDialog dialog;
    /**
     * Filled only by VatList.onPostExecute and never cleared, so every run within one activity
     * instance appends to what earlier runs added.
     */
    ArrayList<VatDo> arraylist_vat;
    Vat_list adapter_vat;
    ListView lst_vat_list;
    ImageView img_no_data_vat;
    /**
     * Holds only the last item built; each loop pass assigns a new VatDo, so list entries are
     * separate objects.
     */
    VatDo vlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vat_list);
        arraylist_vat = new ArrayList<>();
        lst_vat_list = (ListView) findViewById(R.id.lst_vat_list);
        img_no_data_vat=(ImageView)findViewById(R.id.img_no_data_vat);
        new VatList().execute();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the menu is then started explicitly
        // instead of relying on the back stack.
        super.onBackPressed();
        Intent iv = new Intent(Vat.this, Acrivity_Menu.class);
        startActivity(iv);
        finish();
    }

    public class VatList extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Vat.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                cs = new SoapService();
                response = cs.GetVat();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // Dismissed before parsing, so any error dialog below appears after the progress
            // dialog is already gone.
            dialog.dismiss();
            try {
                // A Java null response throws here and reaches the catch, which shows "Server not
                // responding." because result is null as well.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Vat.this);
                } else {
                    JSONObject jobj = new JSONObject(response);

                    JSONArray arr_list_load = jobj.getJSONArray("VATList");
                    // Each item needs seven string fields; a missing one throws JSONException, and
                    // because the adapter is only set after the loop, no list is shown.
                    for (int i = 0; i < arr_list_load.length(); i++) {
                        JSONObject arr_obj_load = arr_list_load.getJSONObject(i);

                        vlist= new VatDo();
                        vlist.setState(arr_obj_load.getString("State"));
                        vlist.setEntryTax(arr_obj_load.getString("EntryTax"));
                        vlist.setTP(arr_obj_load.getString("TP"));
                        vlist.setIncomingMaterial(arr_obj_load.getString("IncomingMaterial"));
                        vlist.setIncomingMaterialRequired(arr_obj_load.getString("IncomingMaterialRequired"));
                        vlist.setOutgoingMaterial(arr_obj_load.getString("OutgoingMaterial"));
                        vlist.setOutgoingMaterialRequired(arr_obj_load.getString("OutgoingMaterialRequired"));

                        arraylist_vat.add(vlist);
                    }


                       // An empty "VATList" array (length 0) hides the list and shows
                       // img_no_data_vat instead.
                       if (arraylist_vat.size() > 0) {
                            adapter_vat = new Vat_list(Vat.this, arraylist_vat);
                            lst_vat_list.setAdapter(adapter_vat);
                            lst_vat_list.setVisibility(View.VISIBLE);
                            img_no_data_vat.setVisibility(View.GONE);
                            lst_vat_list.setFastScrollEnabled(true);

                        } else {
                            lst_vat_list.setVisibility(View.GONE);
                            img_no_data_vat.setVisibility(View.VISIBLE);
                        }

                    }
                }
             catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Vat.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Vat.this);
                }
            }
        }
    }
}
