/*
 * Lets a user attach a vehicle and a driver to a load and submit them to a SOAP service. onCreate
 * fills the type, body and status spinners from local tables. It then starts background tasks that
 * fetch the driver names and the load's data, including its amount and the fleet owner and vendor
 * lists. Picking a fleet owner or vendor fetches that party's vehicles, picking a driver fetches
 * the driver's phone numbers, and typing a high advance recomputes the balance label. The tasks
 * and listeners share activity fields such as vid, dialog, Amount and the parallel id and name
 * lists.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Trans_Vehicle_and_driver extends Activity {

    LinearLayout lin_vd_vid;
    TextView txt_vd_vehicleid_value, txt_vd_brokerslip_value, txt_vd_amount_value,
            txt_vd_bth_value, txt_vd_save, txt_vd_cancel;
    AutoCompleteTextView auto_vd_driver_name_value;
    EditText edt_vd_contact1_value, edt_vd_contact2_value, edt_vd_highadvance_value;
    Spinner spn_vd_vendor, spn_vd_fleet, spn_vd_vehicle_name, spn_vd_vehicle_body,
            spn_vd_type, spn_vd_status;
    RadioButton vd_radiofleetowner, vd_radiovendor;
    TextInputLayout layout_fleet, layout_vendor;
    ConfigurationMaster configtbl;
    VehicleTypeMaster vtypetbl;
    BodyTypeMaster bodyTypeMaster;
    ProgressDialog dialog;
    Utils utils;
    /**
     * vid holds the load id from the intent until a fleet owner or vendor is selected; from then
     * on it holds that party's user id, which is what AllVehicle sends. PostLoadId, BookLoadId and
     * Amount are filled by VehiclDataGet and read later by the save request and the balance
     * watcher.
     */
    String vhcltypeId, vhclbodyId, vid, VehiclePassId, cnt, cnt1, cnt2,
            mobile, bth, hadvance, Amount, vhcstatusID,
            PostLoadId, BookLoadId, DriverName, ContactNo, MobileNo,
            VehicleID, BrokerSlip, VehicleNo, did_value, dname, did;
    ArrayAdapter<String> adap_vendor, adap_fleet, adap_vehicle, VehicleAdap,
            adap_vehicleStatus, vehicle_body_adapter;
    /**
     * Each id list is filled in step with its name list, and fleetuid and vendoruid in step with
     * fleetname and vendorname, so a spinner position that shows a name also indexes that name's
     * id.
     */
    ArrayList<String> arr_vehicletype_id, arr_vehicletype_name, arr_vehiclestatus_id, arr_vehiclestatus_name,
            arr_vehicleBodyType_id, arr_vehicleBodyType_name,
            fleetid, fleetname, vendorid, vendorname, drivername, DID, vendoruid, fleetuid, vechicleid, vehiclename;
    /**
     * vehiclearr first holds the raw type rows read in GetPreferredVehicle and is replaced by
     * vehicle names each time asyncGetAllvehicles gets a "Success" reply.
     */
    ArrayList<String> vehicleBodyArr, vehiclearr, vehiclestatusArr;
    private static final int IMAGE_PICK = 1;
    /**
     * IsVendor and IsFleet both start false and are switched only by the two radio button
     * listeners.
     */
    boolean IsVendor, IsFleet, flag_vid = false;
    Bitmap thumbnail;
    Uri selectedImageUri = null;
    String selectedPath1 = "NONE";
    /**
     * Base64 text of the picked broker slip; it stays null until a picked file decodes as a
     * bitmap.
     */
    String send_image_brokerslip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trans_vehicle_and_driver);
        // The driver lists are created here, and GetDriverName only appends to them, so they must
        // exist before that task starts; the suggestion click handler searches them by index.
        drivername = new ArrayList<>();
        DID = new ArrayList<>();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setviews must run before the loaders below, because it looks up the spinners they fill
        // and registers the selection listeners that read the id lists they build.
        setviews();
        // The vehicle id row is hidden at start, and nothing in this class makes it visible again.
        lin_vd_vid.setVisibility(View.GONE);
        GetPreferredVehicle();
        getVehiclebody();
        getVehicleStatus();
        // utils must be created before the VehiclDataGet line, which reads the stored "userid"
        // preference through it.
        utils = new Utils(getApplicationContext());
        (new GetDriverName()).execute();
        // The load id comes from the launching intent under "load_id"; the VehiclDataGet
        // constructor copies it into vid again.
        vid = getIntent().getStringExtra("load_id");
        (new VehiclDataGet(vid, utils.getPreference("userid"))).execute();
    }

    public void setviews() {
        lin_vd_vid = (LinearLayout) findViewById(R.id.lin_vd_vid);
        txt_vd_vehicleid_value = (TextView) findViewById(R.id.txt_vd_vehicleid_value);
        txt_vd_brokerslip_value = (TextView) findViewById(R.id.txt_vd_brokerslip_value);
        txt_vd_amount_value = (TextView) findViewById(R.id.txt_vd_amount_value);
        txt_vd_bth_value = (TextView) findViewById(R.id.txt_vd_bth_value);
        txt_vd_save = (TextView) findViewById(R.id.txt_vd_save);
        txt_vd_cancel = (TextView) findViewById(R.id.txt_vd_cancel);
        auto_vd_driver_name_value = (AutoCompleteTextView) findViewById(R.id.auto_vd_driver_name_value);
        // With a threshold of 1, driver name suggestions appear after the first typed character.
        auto_vd_driver_name_value.setThreshold(1);
        edt_vd_contact1_value = (EditText) findViewById(R.id.edt_vd_contact1_value);
        edt_vd_contact2_value = (EditText) findViewById(R.id.edt_vd_contact2_value);
        edt_vd_highadvance_value = (EditText) findViewById(R.id.edt_vd_highadvance_value);
        spn_vd_vendor = (Spinner) findViewById(R.id.spn_vd_vendor);
        spn_vd_fleet = (Spinner) findViewById(R.id.spn_vd_fleet);
        spn_vd_vehicle_name = (Spinner) findViewById(R.id.spn_vd_vehicle_name);
        spn_vd_vehicle_body = (Spinner) findViewById(R.id.spn_vd_vehicle_body);
        spn_vd_type = (Spinner) findViewById(R.id.spn_vd_type);
        spn_vd_status = (Spinner) findViewById(R.id.spn_vd_status);
        vd_radiovendor = (RadioButton) findViewById(R.id.vd_radiovendor);
        vd_radiofleetowner = (RadioButton) findViewById(R.id.vd_radiofleetowner);
        layout_fleet = (TextInputLayout) findViewById(R.id.layout_vd_fleet);
        layout_vendor = (TextInputLayout) findViewById(R.id.layout_vd_vendor);
        // Only the checked event acts and the unchecked event is ignored, so each pick shows its
        // own layout and hides the other; the fleet button below mirrors this.
        vd_radiovendor.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    IsVendor = true;
                    IsFleet = false;
                    layout_fleet.setVisibility(View.GONE);
                    layout_vendor.setVisibility(View.VISIBLE);
                }
            }
        });

        vd_radiofleetowner.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    IsFleet = true;
                    IsVendor = false;
                    layout_fleet.setVisibility(View.VISIBLE);
                    layout_vendor.setVisibility(View.GONE);
                }
            }
        });

        // Takes the picked name, finds its first match in drivername and uses the id at the same
        // index in DID, then fetches that driver's phone numbers. dname is set only here, so a
        // name typed without picking a suggestion leaves dname unset and save refuses it. If no
        // name matches, did_value keeps its earlier value and that driver is fetched again.
        auto_vd_driver_name_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dname = auto_vd_driver_name_value.getText().toString();
                for (int j = 0; j < DID.size(); j++) {
                    String dname1 = drivername.get(j);
                    if (dname1.equals(dname)) {
                        did_value = DID.get(j);
                        break;
                    }
                }
                (new GetDriverDetail(did_value)).execute();
            }
        });

        // The type, body and status listeners map the selected position to the id at the same
        // index. If the local table had no rows, no adapter is set and the id stays null.
        spn_vd_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (arr_vehicletype_id.size() > 0)
                    vhcltypeId = arr_vehicletype_id.get(spn_vd_type.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spn_vd_vehicle_body.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (arr_vehicleBodyType_id.size() > 0)
                    vhclbodyId = arr_vehicleBodyType_id.get(spn_vd_vehicle_body.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spn_vd_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (arr_vehiclestatus_id.size() > 0)
                    vhcstatusID = arr_vehiclestatus_id.get(spn_vd_status.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Selecting a vendor stores that vendor's UserId, not its Id, in vid and starts a new
        // vehicle fetch for it. vendoruid exists only after VehiclDataGet has filled it and set
        // this spinner's adapter.
        spn_vd_vendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vendorid.size() >= 0) {
                    vid = vendoruid.get(spn_vd_vendor.getSelectedItemPosition());
                    AllVehicle();
                    flag_vid = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Same as the vendor listener, using the fleet owner's UserId from fleetuid.
        spn_vd_fleet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (fleetid.size() >= 0) {
                    vid = fleetuid.get(spn_vd_fleet.getSelectedItemPosition());
                    AllVehicle();
                    flag_vid = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // VehiclePassId is updated only when the position is inside both the name list and the id
        // list; otherwise the previously chosen vehicle id is kept and will be sent on save.
        spn_vd_vehicle_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (vehiclearr != null && Constant.lstAllVehiclesid != null && Constant.lstAllVehiclesid.size() >= 0) {
                    if (vehiclearr.size() > spn_vd_vehicle_name.getSelectedItemPosition() && Constant.lstAllVehiclesid.size() > spn_vd_vehicle_name.getSelectedItemPosition() && spn_vd_vehicle_name.getSelectedItemPosition() >= 0)
                        VehiclePassId = Constant.lstAllVehiclesid.get(spn_vd_vehicle_name.getSelectedItemPosition());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        txt_vd_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Values are read at click time. The balance is read from its label, which the
                // high advance watcher keeps up to date. Contact 2 and the high advance may be
                // empty; only the driver, contact 1 and the slip are required.
                cnt = edt_vd_contact1_value.getText().toString();
                mobile = edt_vd_contact2_value.getText().toString();
                bth = txt_vd_bth_value.getText().toString();
                hadvance = edt_vd_highadvance_value.getText().toString();
                // The label text "Choose File" marks that no slip has been picked. It becomes
                // "File Selected" after a pick, so this text is the only record that a file
                // exists. A missing driver or contact 1 is asked for first, then the slip.
                if ((dname == null || dname.equals("")) || cnt.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Fill all Field...", Toast.LENGTH_LONG).show();
                } else if (txt_vd_brokerslip_value.getText().toString().equals("Choose File")) {
                    GlobalFunctions.errorDialog("Please Select File..", Activity_Trans_Vehicle_and_driver.this);
                } else {
                    (new SaveVehicle(dname, cnt, mobile, bth, hadvance, send_image_brokerslip)).execute();
                }
            }
        });

        txt_vd_brokerslip_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked file comes back through onActivityResult under the IMAGE_PICK request
                // code.
                openFolder();
            }
        });

        edt_vd_highadvance_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String havalue = edt_vd_highadvance_value.getText().toString();
                // Balance to pay = total amount minus high advance
                try {
                    // For example, Amount "5000" and an input of "1200" put "3800.0" in the label,
                    // since a Float prints with a decimal point. Empty or non-numeric input throws
                    // NumberFormatException. Amount is null until VehiclDataGet has returned, so
                    // parseFloat throws NullPointerException. Both exceptions are caught, and the
                    // label keeps its last value.
                    Float ha = Float.parseFloat(havalue);
                    Float amount = Float.parseFloat(Amount);
                    Float bth = amount - ha;
                    txt_vd_bth_value.setText("" + bth);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void GetPreferredVehicle() {
        arr_vehicletype_id = new ArrayList<>();
        arr_vehicletype_name = new ArrayList<>();
        vtypetbl = new VehicleTypeMaster(getApplicationContext());
        // Each row is an "id,name" string. The raw rows also stay in vehiclearr until the first
        // vehicle list replaces them.
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size() > 0) {
            for (String str : vehiclearr) {
                // The split keeps the id and name at the same index in their lists. A name
                // containing a comma is cut at its first comma, and a row without any comma makes
                // the [1] index throw, which this method does not catch.
                String[] strSID5 = str.split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }
            // When there are no rows, no adapter is set and the type spinner stays empty.
            VehicleAdap = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, arr_vehicletype_name);
            spn_vd_type.setAdapter(VehicleAdap);
        }
    }

    public void getVehicleStatus() {
        String Types = "VehicleStatus";
        arr_vehiclestatus_id = new ArrayList<>();
        arr_vehiclestatus_name = new ArrayList<>();
        configtbl = new ConfigurationMaster(getApplicationContext());
        // Rows come from the configuration table filtered by the "VehicleStatus" type and use the
        // same "id,name" layout as the vehicle types.
        vehiclestatusArr = configtbl.getConfigtypes(Types);
        if (vehiclestatusArr.size() > 0) {
            for (String str : vehiclestatusArr) {
                String[] strSID4 = str.split(",");
                arr_vehiclestatus_id.add(strSID4[0]);
                arr_vehiclestatus_name.add(strSID4[1]);
            }
            adap_vehicleStatus = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, arr_vehiclestatus_name);
            spn_vd_status.setAdapter(adap_vehicleStatus);
        }
    }

    public void getVehiclebody() {
        arr_vehicleBodyType_id = new ArrayList<>();
        arr_vehicleBodyType_name = new ArrayList<>();
        bodyTypeMaster = new BodyTypeMaster(this);
        // Body type rows use the same "id,name" layout; this list is built with the activity as
        // context, not the application context.
        vehicleBodyArr = bodyTypeMaster.getBodyType();
        if (vehicleBodyArr.size() > 0) {
            for (String str : vehicleBodyArr) {
                String[] flds = str.split(",");
                arr_vehicleBodyType_id.add(flds[0]);
                arr_vehicleBodyType_name.add(flds[1]);
            }
            vehicle_body_adapter = new ArrayAdapter<String>(Activity_Trans_Vehicle_and_driver.this, R.layout.spinner_item, arr_vehicleBodyType_name);
            spn_vd_vehicle_body.setAdapter(vehicle_body_adapter);
        }
    }

    /**
     * Starts a vehicle fetch for whatever vid holds at call time. The task copies the id in its
     * constructor, so a later change to vid does not affect a fetch already running. Each
     * selection starts a new task, and the last one to finish sets the list.
     */
    public void AllVehicle() {
        try {
            (new asyncGetAllvehicles(vid)).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for content of any type, shown in a chooser. Files that are not images are accepted
     * here and refused only after decoding fails in onActivityResult.
     */
    public void openFolder() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result other than RESULT_OK, changes nothing, so an earlier
        // slip and its label stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};

                    // If the stream cannot be opened it stays null, and decodeStream then yields
                    // no bitmap, so the pick is refused below.
                    InputStream imageStream = null;
                    try {
                        imageStream = getContentResolver().openInputStream(
                                selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // Each pick that decodes to an image replaces the slip. A file that is not an
                    // image decodes to null and is refused, leaving the slip and label as they were.
                    if (thumbnail != null) {
                        // The slip is re-encoded from the decoded bitmap, so the bytes sent are a
                        // new JPEG and not the picked file's own bytes.
                        send_image_brokerslip = getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_vd_brokerslip_value.setText("File Selected");
                    } else {
                        GlobalFunctions.errorDialog("Please Select File..", Activity_Trans_Vehicle_and_driver.this);
                    }
                    break;
            }
        }
    }

    /**
     * Every bitmap is compressed as JPEG at quality 90, whatever the source format, so a PNG slip
     * loses any transparency. Base64.DEFAULT wraps its output with line breaks.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        byte[] byteFormat = stream.toByteArray();
        // Get the Base64 string
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }


    /**
     * Fetches one driver's phone numbers by id and copies them into the two contact fields; it is
     * started only from the driver suggestion click.
     */
    public class GetDriverDetail extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response, DID_NAME;

        public GetDriverDetail(String _ID) {
            this.DID_NAME = _ID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception leaves response null. onPostExecute then throws on response.equals
                // and lands in its catch, and because result is also null it shows "Server not
                // responding."
                response = new SoapService().GetDriverDetail(DID_NAME);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Data Result ::::" + result);
            try {
                // The literal text "null" marks an empty reply from the service; the other tasks
                // check for it the same way.
                if (response.equals("null")) {
                    String message = "Error in Driver Data.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    if (joObject.getString("Message").equals("Success")) {
                        JSONArray jdata = joObject.getJSONArray("DriverList");
                        // When DriverList has several entries, the last entry's numbers win. With
                        // none, cnt1 and cnt2 keep their earlier values, and on a first call they
                        // are null, so the check below throws and the catch reports it.
                        for (int a = 0; a < jdata.length(); a++) {
                            JSONObject jb = jdata.getJSONObject(a);
                            cnt1 = jb.getString("PhoneNo");
                            cnt2 = jb.getString("MobileNo");
                        }
                        // A number whose JSON value is the text "null" is shown as an empty box
                        // instead of that text.
                        if (cnt1.equals("null")) {
                            edt_vd_contact1_value.setText("");
                        } else {
                            edt_vd_contact1_value.setText(cnt1);
                        }
                        if (cnt2.equals("null")) {
                            edt_vd_contact2_value.setText("");
                        } else {
                            edt_vd_contact2_value.setText(cnt2);
                        }
                    } else {
                        GlobalFunctions.errorDialog("Data Not Found", Activity_Trans_Vehicle_and_driver.this);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // The catch sorts failures by the raw reply. Text containing "error" in any letter
                // case gives one message, and anything else, including a null reply, gives "Server
                // not responding." Every task in this class ends the same way.
                if ((result != null) && (result.toLowerCase().contains("error"))) {
                    String message = "Error in LoginActivity.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                }
            }
        }
    }

    /**
     * Submits the collected vehicle and driver details behind a blocking progress dialog, and on a
     * "Success" message opens Activity_Drawer.
     */
    private class SaveVehicle extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response, dname, cno, mno, bt, hadv, brk, ID;
        private CustomerRegistrationDO objClient;
        PostLoadDO postobj;

        public SaveVehicle(String _DriverName, String _ContactNo, String _MobileNo, String _BTH, String _HighAdvance, String _BrokerSlip) {
            this.dname = _DriverName;
            this.cno = _ContactNo;
            this.mno = _MobileNo;
            this.bt = _BTH;
            this.hadv = _HighAdvance;
            this.brk = _BrokerSlip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is held in the shared field dialog, the same field VehiclDataGet uses. It
            // cannot be cancelled by the user, so onPostExecute must dismiss it.
            dialog = new ProgressDialog(Activity_Trans_Vehicle_and_driver.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Argument order: post and book load ids, driver name, then the mobile number
                // (contact 2) before the contact number (contact 1), the vehicle id chosen in the
                // vehicle spinner, the slip, three empty strings, then the balance and the high
                // advance.
                response = new SoapService().SaveVehicleAndDrive(PostLoadId, BookLoadId, dname, mno, cno, VehiclePassId, send_image_brokerslip, "", "", "", bt, hadv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // The dialog is dismissed before the reply is parsed, so a parse failure still clears
            // it.
            dialog.dismiss();
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {
                        Toast.makeText(Activity_Trans_Vehicle_and_driver.this, "Vehicle And Driver Details Update Successfully...", Toast.LENGTH_LONG).show();
                        // This activity is not finished here, so it stays on the back stack under
                        // the drawer screen.
                        Intent i = new Intent(Activity_Trans_Vehicle_and_driver.this, Activity_Drawer.class);
                        startActivity(i);
                    } else {
                        // Any Message other than "Success" is shown to the user as the error text.
                        GlobalFunctions.errorDialog(serresponse, Activity_Trans_Vehicle_and_driver.this);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if ((result != null) && (result.toLowerCase().contains("error"))) {
                    String message = "Error in LoginActivity.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                }
            }
        }
    }

    /**
     * Loads every driver's name and id once at start and attaches the names to the driver field as
     * suggestions.
     */
    public class GetDriverName extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                response = new SoapService().GetDriverName();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {
                        JSONArray jarray = joObject.getJSONArray("drivers");
                        for (int j = 0; j < jarray.length(); j++) {
                            JSONObject jobj = jarray.getJSONObject(j);
                            DriverName = jobj.getString("DriverName");
                            did = jobj.getString("Id");
                            // Names and ids are appended in step, so a name's index in drivername
                            // gives its id in DID. The lists are not cleared first, so a second
                            // run would add duplicates, and the click handler would take the first
                            // match.
                            drivername.add(DriverName);
                            DID.add(did);
                        }
                        // The adapter is built over the driver name list itself, so it offers
                        // exactly the names gathered in the loop.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_Trans_Vehicle_and_driver.this, android.R.layout.simple_list_item_1, drivername);
                        auto_vd_driver_name_value.setAdapter(adapter);
                    } else {
                        GlobalFunctions.errorDialog("Data Not Found..", Activity_Trans_Vehicle_and_driver.this);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if ((result != null) && (result.toLowerCase().contains("error"))) {
                    String message = "Error in LoginActivity.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                }
            }
        }
    }

    /**
     * Fetches the vehicles of one fleet owner or vendor user id and refills the vehicle spinner. A
     * reply whose Message is not "Success" leaves the previous list in place without any message.
     */
    private class asyncGetAllvehicles extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response, ID;

        public asyncGetAllvehicles(String _id) {
            this.ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // ID was captured when the task was built, so it matches the selection that
                // started this fetch.
                response = new SoapService().GetAllVendorVehicleList(ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);
            try {
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {
                        JSONArray jVehiclearr = joObject.getJSONArray("VehicleList");
                        // The name list and the shared Constant.lstAllVehiclesid are rebuilt on each
                        // call. The vehicle listener checks both sizes before indexing.
                        vehiclearr = new ArrayList<>();
                        Constant.lstAllVehiclesid.clear();
                        for (int i = 0; i < jVehiclearr.length(); i++) {
                            JSONObject jobj = jVehiclearr.getJSONObject(i);
                            String Id = jobj.getString("Value");
                            String name = jobj.getString("Text");
                            Constant.lstAllVehiclesid.add(Id);
                            vehiclearr.add(name);
                        }
                        // The spinner shows the names, while VehiclePassId is taken from
                        // Constant.lstAllVehiclesid at the same position.
                        adap_vehicle = new ArrayAdapter<String>(Activity_Trans_Vehicle_and_driver.this, android.R.layout.simple_dropdown_item_1line, vehiclearr);
                        spn_vd_vehicle_name.setAdapter(adap_vehicle);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if ((result != null) && (result.toLowerCase().contains("error"))) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                }
            }
        }
    }

    /**
     * Loads the load's ids and amount plus the fleet owner and vendor lists, then fills the amount
     * label and both party spinners.
     */
    public class VehiclDataGet extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response, Pid;

        public VehiclDataGet(String id, String pid) {
            // This writes the activity field vid rather than a task field, and doInBackground
            // reads that same field when it runs.
            vid = id;
            // Pid is the stored "userid" preference that onCreate passes in.
            Pid = pid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_Trans_Vehicle_and_driver.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                response = new SoapService().VehiclDataGet(vid, Pid);
            } catch (Exception ex) {
                ex.printStackTrace();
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
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    // Only a Message of the text "null" counts as no data. Any other Message, not
                    // just "Success", goes on to read the fields, and a missing key throws into
                    // the catch.
                    if (serresponse.equals("null")) {
                        GlobalFunctions.errorDialog("Data Not Found..", Activity_Trans_Vehicle_and_driver.this);
                    } else {
                        // The two load ids are kept for the save request, and Amount for the
                        // balance watcher, which cannot compute anything before this point.
                        PostLoadId = joObject.getString("PostLoadId");
                        BookLoadId = joObject.getString("BookLoadId");
                        DriverName = joObject.getString("DriverName");
                        MobileNo = joObject.getString("MobileNo");
                        ContactNo = joObject.getString("ContactNo");
                        VehicleID = joObject.getString("VehicleID");
                        BrokerSlip = joObject.getString("BrokerSlip");
                        Amount = joObject.getString("Amount");
                        VehicleNo = joObject.getString("VehicleNo");
                        txt_vd_amount_value.setText(Amount);
                        JSONArray jstate = joObject.getJSONArray("FleetOwners");
                        // The fleet lists are recreated on each reply and kept parallel: the
                        // spinner shows names, and the listener takes the UserId at the same
                        // position.
                        fleetid = new ArrayList<>();
                        fleetname = new ArrayList<>();
                        fleetuid = new ArrayList<>();
                        for (int i = 0; i < jstate.length(); i++) {
                            JSONObject jobjstate = jstate.getJSONObject(i);
                            String Id = jobjstate.getString("Id");
                            String name = jobjstate.getString("FleetOwnerName");
                            String fuid = jobjstate.getString("UserId");
                            fleetname.add(name);
                            fleetid.add(Id);
                            fleetuid.add(fuid);
                        }
                        adap_fleet = new ArrayAdapter<String>(Activity_Trans_Vehicle_and_driver.this, android.R.layout.simple_dropdown_item_1line, fleetname);
                        // The fleet listener reads fleetuid, so that list must be complete before
                        // this adapter is set.
                        spn_vd_fleet.setAdapter(adap_fleet);
                        JSONArray jvendor = joObject.getJSONArray("Vendors");
                        vendorname = new ArrayList<>();
                        vendorid = new ArrayList<>();
                        vendoruid = new ArrayList<>();
                        for (int i = 0; i < jvendor.length(); i++) {
                            JSONObject jobjvendor = jvendor.getJSONObject(i);
                            String Id = jobjvendor.getString("Id");
                            String name = jobjvendor.getString("VendorName");
                            String vuid = jobjvendor.getString("UserId");
                            vendorname.add(name);
                            vendorid.add(Id);
                            vendoruid.add(vuid);
                        }
                        adap_vendor = new ArrayAdapter<String>(Activity_Trans_Vehicle_and_driver.this, android.R.layout.simple_dropdown_item_1line, vendorname);
                        // The vendor listener can run only once this adapter exists, and vendoruid
                        // is already filled by then.
                        spn_vd_vendor.setAdapter(adap_vendor);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if ((result != null) && (result.toLowerCase().contains("error"))) {
                    String message = "Error in LoginActivity.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Trans_Vehicle_and_driver.this);
                }
            }
        }
    }
}
