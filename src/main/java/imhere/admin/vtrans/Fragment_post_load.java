/*
 * A customer fills in a load: six spinners come from local master tables, a date picker sets the
 * pick-up date, and a set of text fields and checkboxes describe the goods. On submit, every value
 * is copied into a PostLoadDO, and an AsyncTask sends it through SoapService.InsertPostedLoad.
 * Spinner names and the ids in the matching arr_*_id list share positions: fillSpinner writes both
 * in onCreate, and selectedId reads them back on submit. The JSON reply's "Message" decides
 * between a success toast that opens Activity_Drawer and an error dialog. Back always leads to
 * Acrivity_Menu.
 */
package imhere.admin.vtrans;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.LoadWeightTypeMaster;
import imhere.admin.vtrans.db.MaterialMaster;
import imhere.admin.vtrans.db.MaterialType;
import imhere.admin.vtrans.db.MethodOfPacking;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Customer screen that posts a load (an Activity despite its name).
 */
public class Fragment_post_load extends AppCompatActivity {
    Spinner spn_pl_material, spn_pl_load_type, spn_pl_load_weight, spn_pl_packing, spn_pl_vehicle_type, spn_pl_body_type;
    EditText edt_pl_source, edt_pl_via1, edt_pl_via2, edt_pl_destination, edt_pl_consignee_name, edt_pl_consignee_address,
            edt_pl_invoice_value, edt_pl_no_of_article, edt_pl_desc, edt_pl_add_req1, edt_pl_add_req2, edt_pl_add_req3;
    CheckBox cb_pl_cb, cb_pl_wc, cb_pl_hdpe, cb_pl_gbag, cb_pl_pallet, cb_pl_loose;
    RadioButton pl_radiopremium;
    TextView txt_pl_date, txt_pl_submit;
    /**
     * Each list runs parallel to the spinner of the same kind: entry i is the id of spinner item
     * i. The lists are only appended to, once, in onCreate.
     */
    ArrayList<String> arr_material_id = new ArrayList<String>(), arr_loadtype_id = new ArrayList<String>(),
            arr_loadweight_id = new ArrayList<String>(), arr_packing_id = new ArrayList<String>(),
            arr_vehicletype_id = new ArrayList<String>(), arr_bodytype_id = new ArrayList<String>();
    Utils utils;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; a second submit replaces this
     * reference.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_load);
        // Used at submit time to read the user id stored under Constant.UserLoginId.
        utils = new Utils(this);
        spn_pl_material = (Spinner) findViewById(R.id.spn_pl_material);
        spn_pl_load_type = (Spinner) findViewById(R.id.spn_pl_load_type);
        spn_pl_load_weight = (Spinner) findViewById(R.id.spn_pl_load_weight);
        spn_pl_packing = (Spinner) findViewById(R.id.spn_pl_packing);
        spn_pl_vehicle_type = (Spinner) findViewById(R.id.spn_pl_vehicle_type);
        spn_pl_body_type = (Spinner) findViewById(R.id.spn_pl_body_type);
        edt_pl_source = (EditText) findViewById(R.id.edt_pl_source);
        edt_pl_via1 = (EditText) findViewById(R.id.edt_pl_via1);
        edt_pl_via2 = (EditText) findViewById(R.id.edt_pl_via2);
        edt_pl_destination = (EditText) findViewById(R.id.edt_pl_destination);
        edt_pl_consignee_name = (EditText) findViewById(R.id.edt_pl_consignee_name);
        edt_pl_consignee_address = (EditText) findViewById(R.id.edt_pl_consignee_address);
        edt_pl_invoice_value = (EditText) findViewById(R.id.edt_pl_invoice_value);
        edt_pl_no_of_article = (EditText) findViewById(R.id.edt_pl_no_of_article);
        edt_pl_desc = (EditText) findViewById(R.id.edt_pl_desc);
        edt_pl_add_req1 = (EditText) findViewById(R.id.edt_pl_add_req1);
        edt_pl_add_req2 = (EditText) findViewById(R.id.edt_pl_add_req2);
        edt_pl_add_req3 = (EditText) findViewById(R.id.edt_pl_add_req3);
        cb_pl_cb = (CheckBox) findViewById(R.id.cb_pl_cb);
        cb_pl_wc = (CheckBox) findViewById(R.id.cb_pl_wc);
        cb_pl_hdpe = (CheckBox) findViewById(R.id.cb_pl_hdpe);
        cb_pl_gbag = (CheckBox) findViewById(R.id.cb_pl_gbag);
        cb_pl_pallet = (CheckBox) findViewById(R.id.cb_pl_pallet);
        cb_pl_loose = (CheckBox) findViewById(R.id.cb_pl_loose);
        pl_radiopremium = (RadioButton) findViewById(R.id.pl_radiopremium);
        txt_pl_date = (TextView) findViewById(R.id.txt_pl_date);
        txt_pl_submit = (TextView) findViewById(R.id.txt_pl_submit);

        // Every master lookup returns rows shaped "id,name"; each spinner has its own id list, so
        // the order of these six calls does not matter.
        fillSpinner(spn_pl_material, new MaterialMaster(this).getMaterials(), arr_material_id);
        fillSpinner(spn_pl_load_type, new MaterialType(this).getMaterials(), arr_loadtype_id);
        fillSpinner(spn_pl_load_weight, new LoadWeightTypeMaster(this).getLoadWeightTypes(), arr_loadweight_id);
        fillSpinner(spn_pl_packing, new MethodOfPacking(this).getMethodOfPacking(), arr_packing_id);
        fillSpinner(spn_pl_vehicle_type, new VehicleTypeMaster(this).getVehicleType(), arr_vehicletype_id);
        fillSpinner(spn_pl_body_type, new BodyTypeMaster(this).getBodyType(), arr_bodytype_id);

        txt_pl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date every time, not on the date chosen before.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(Fragment_post_load.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the + 1; day 5 with monthOfYear
                                // 2 gives "year-3-5", without zero padding.
                                txt_pl_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });

        txt_pl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source and destination must be non-empty, and the date label must differ from
                // the exact string "Pick Up Date". A source of only spaces still passes.
                if (!edt_pl_source.getText().toString().equals("") && !edt_pl_destination.getText().toString().equals("")
                        && !txt_pl_date.getText().toString().equals("Pick Up Date")) {
                    PostLoadDO pdo = new PostLoadDO();
                    // The id is always sent as "0" from this screen.
                    pdo.setID("0");
                    pdo.setMaterialID(selectedId(spn_pl_material, arr_material_id));
                    pdo.setMaterialName(selectedName(spn_pl_material));
                    pdo.setLoadTypeid(selectedId(spn_pl_load_type, arr_loadtype_id));
                    pdo.setLoadTypeName(selectedName(spn_pl_load_type));
                    pdo.setLoadWeightId(selectedId(spn_pl_load_weight, arr_loadweight_id));
                    pdo.setLoadWeightName(selectedName(spn_pl_load_weight));
                    // Packing, vehicle type and body type send only their ids; no names are set
                    // for them.
                    pdo.setMathodOfPackingId(selectedId(spn_pl_packing, arr_packing_id));
                    pdo.setVehicleTypeId(selectedId(spn_pl_vehicle_type, arr_vehicletype_id));
                    pdo.setBodyTypeID(selectedId(spn_pl_body_type, arr_bodytype_id));
                    pdo.setSourceCity(edt_pl_source.getText().toString());
                    pdo.setVia1(edt_pl_via1.getText().toString());
                    pdo.setVia2(edt_pl_via2.getText().toString());
                    pdo.setDestinationcity(edt_pl_destination.getText().toString());
                    // The same picked date text goes into both the pick-up date and the source
                    // date.
                    pdo.setPickUpDate(txt_pl_date.getText().toString());
                    pdo.setSourceDate(txt_pl_date.getText().toString());
                    pdo.setConsigneeName(edt_pl_consignee_name.getText().toString());
                    pdo.setConsigneeAddress(edt_pl_consignee_address.getText().toString());
                    pdo.setInvoiceValue(edt_pl_invoice_value.getText().toString());
                    pdo.setNoOfArticle(edt_pl_no_of_article.getText().toString());
                    pdo.setDescription(edt_pl_desc.getText().toString());
                    pdo.setAdditionalRequirement1(edt_pl_add_req1.getText().toString());
                    pdo.setAdditionalRequirement2(edt_pl_add_req2.getText().toString());
                    pdo.setAdditionalRequirement3(edt_pl_add_req3.getText().toString());
                    // The six packing checkboxes are independent flags, so any number of them can
                    // be true together.
                    pdo.setPackingCB(cb_pl_cb.isChecked());
                    pdo.setPackingWC(cb_pl_wc.isChecked());
                    pdo.setPackingHDPE(cb_pl_hdpe.isChecked());
                    pdo.setPackingGBAG(cb_pl_gbag.isChecked());
                    pdo.setPackingPALLET(cb_pl_pallet.isChecked());
                    pdo.setPackingLoose(cb_pl_loose.isChecked());
                    // True only when the premium radio button is checked.
                    pdo.setIsSpeedType(pl_radiopremium.isChecked());
                    pdo.setUserId(utils.getPreference(Constant.UserLoginId));
                    new ayncPostLoad(pdo).execute();
                } else {
                    GlobalFunctions.errorDialog("Please Fill All Feilds...", Fragment_post_load.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Fragment_post_load.this, Acrivity_Menu.class);
        startActivity(i);
        finish();
    }

    // Rows come as "id,name": names go to the spinner, ids to the list at the same positions
    private void fillSpinner(Spinner spn, ArrayList<String> rows, ArrayList<String> ids) {
        ArrayList<String> names = new ArrayList<String>();
        for (String s : rows) {
            // Only the first two comma parts are used: "3,Steel" gives id "3" and name "Steel",
            // "3,Steel,Rods" drops "Rods", and a row without a comma throws at str[1].
            String[] str = s.split(",");
            ids.add(str[0]);
            names.add(str[1]);
        }
        spn.setAdapter(new ArrayAdapter<String>(Fragment_post_load.this, R.layout.spinner_item, names));
    }

    private String selectedId(Spinner spn, ArrayList<String> ids) {
        // With an empty spinner the position is -1 and get throws IndexOutOfBoundsException.
        return ids.get(spn.getSelectedItemPosition());
    }

    private String selectedName(Spinner spn) {
        // getSelectedItem returns null when nothing is selected, which throws here.
        return spn.getSelectedItem().toString();
    }

    /**
     * Carries one PostLoadDO to the service; response holds the raw reply, or null if the call
     * threw.
     */
    private class ayncPostLoad extends AsyncTask<Void, Void, String> {
        private String response;
        PostLoadDO postobj;

        public ayncPostLoad(PostLoadDO pdo) {
            postobj = pdo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Fragment_post_load.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            // Not cancelable, so the user cannot close the dialog while the request is running.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception is only printed, so response stays null and null is returned.
                response = new SoapService().InsertPostedLoad(postobj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Post Load Result ::::" + result);
            // Dismissed before parsing, so the dialog closes on every path below.
            dialog.dismiss();
            try {
                // A null response throws here and falls to the catch, where the null result gives
                // "Server not responding."; the literal text "null" gives the post error instead.
                if (response.equals("null")) {
                    GlobalFunctions.errorDialog("Error in Post Load.", Fragment_post_load.this);
                } else {
                    // A reply that is not JSON, or has no "Message", throws JSONException and also
                    // lands in the catch.
                    String serresponse = new JSONObject(response).getString("Message");
                    // Compared case-insensitively, so "Success" and "SUCCESS" both count as
                    // success.
                    if (serresponse.toLowerCase().equals("success")) {
                        Toast.makeText(Fragment_post_load.this, "Inserted Successfully...", Toast.LENGTH_SHORT).show();
                        // This activity is not finished here, so it stays on the back stack under
                        // Activity_Drawer.
                        startActivity(new Intent(Fragment_post_load.this, Activity_Drawer.class));
                    } else {
                        // Any other message is shown to the user as the server sent it.
                        GlobalFunctions.errorDialog(serresponse, Fragment_post_load.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Non-JSON replies are told apart by text: a reply such as "Error: timeout"
                // contains "error" in any case and shows the post error, and anything else reads
                // as no response.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Post Load.", Fragment_post_load.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Fragment_post_load.this);
                }
            }
        }
    }
}
