/*
 * Collects a driver's details on one form and sends them to a SOAP service, either as a new record
 * or as an update to an existing one. onCreate binds the views and fills the category, vehicle,
 * service-location and country spinners from local tables. It then starts a background fetch of
 * licence issue cities, and in edit mode a second fetch that fills the form from the server.
 * Selecting a country reloads the states, and selecting a state reloads the cities; the spinner
 * listeners store the chosen ids in fields that the submit handler reads later. Submit builds a
 * DriverRegisterationDo and hands it to RegistrationAsync or DriverUpdate, and the tasks that show
 * progress share the single dialog field.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.DriverRegisterationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.CountryMaster;
import imhere.admin.vtrans.db.StateMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the checked-change listener for both checkboxes, so onCheckedChanged tells them apart
 * by comparing the view it receives.
 */
public class Add_New_Driver extends Activity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed by openFolder and matched in onActivityResult; the two image labels
     * share it.
     */
    private static final int IMAGE_PICK = 1;
    TextView txt_ad_cancel, txt_ad_submit,txt_ad_title;
    EditText edt_state1, edt_state2, edt_state3, edt_ad_from_city1, edt_ad_from_city2, edt_ad_from_city3, edt_ad_to_city1, edt_ad_to_city2, edt_ad_to_city3;
    EditText edt_ad_driver_name, edt_ad_qualification, edt_ad_add1, edt_ad_add2, edt_ad_pincoed, edt_ad_phone_no, edt_ad_mobile_no, edt_ad_native_add1, edt_ad_native_add2, edt_ad_licence_no, edt_ad_ref_name, edt_ad_ref_phone, edt_ad_ref_mobile, edt_ad_balance;
    EditText edt_ad_from_city, edt_ad_to_city;
    TextView txt_ad_birthdate, txt_ad_licence_exp_date, txt_ad_driver_image, txt_ad_driver_licence;
    LinearLayout lin_fr_no, lin_fr_tds, lin_state, lin_ad_city, lin_ad_add_city;
    ImageView img_ad_add_city, img_ad_add_state;

    CheckBox cb_ad_married, cb_ad_active;
    Spinner spn_ad_country, spn_ad_state, spn_ad_city, spn_ad_category, spn_ad_pref_vehicle, spn_ad_service_locator, spn_ad_licence_city;
    /**
     * Isactive and IsMarried are kept in step with their checkboxes by onCheckedChanged and copied
     * into the request on submit.
     */
    Boolean IsTDS = false, Isactive = false, IsMarried = false;
    String tds_value;
    /**
     * Base64 JPEG strings filled by onActivityResult. They stay empty until a picture is picked,
     * and in that case the empty string is what gets sent.
     */
    public String driverImg = "", driverLicencImg = "";
    public static String taxImg;
    /**
     * Holds the bytes of the most recent JPEG compression; each call to
     * getEncoded64ImageStringFromBitmap overwrites it.
     */
    private byte[] IMG_BYTEARRAY;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUriSalestax, fileUripan;
    EditText et_ad_dynstates;
    private final static String IMAGE_DIRECTORY_NAME = "Hello Camera";
    ArrayAdapter<String> StateAdap, CityAdap, CountryAdap, ServiceAdap, VehicleAdap, adap_driver, adap_city;
    /**
     * rtocity and rtocityid are parallel lists built by asyncGetLicenceIssueCity, so index i of
     * rtocityid is the id for licence-city spinner position i. Both stay null until that task
     * succeeds.
     */
    ArrayList<String> statearr, driverArr, cityarr, countryarr, vehiclearr, configarr, rtocity,rtocityid;
    /**
     * The *idbypos fields hold the id last picked in each spinner. The country, state and city ids
     * go straight into the request, so they can lag behind the screen if a listener skipped an
     * update.
     */
    String countryname, prefid, servicelocidbypos, countryidbypos, stateidbypos, cityidbypos, itemid, addedit,statename;
    Utils utils;
    CityMaster ctytbl;
    StateMaster statetbl;
    CountryMaster ctbl;
    ConfigurationMaster configtbl;
    VehicleTypeMaster vtypetbl;
    Bitmap thumbnail;
    // True while the picker was opened from the licence label, false from the driver image label.
    boolean licencePick;

    /**
     * Both date pickers share these fields and reset them to today on each tap before opening the
     * dialog.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    private Integer ID = 0;

    // Arrays for spinner data in string
    ArrayList<String> arr_state_id, arr_state_name;
    /**
     * Every id list runs parallel to its name list. The spinner shows the names, and the code maps
     * a selected position back to the id at the same index, so both lists must be filled together
     * from the same rows.
     */
    ArrayList<String> arr_city_id, arr_city_name;
    ArrayList<String> arr_count_id, arr_count_name;
    ArrayList<String> arr_driver_id, arr_driver_name;
    ArrayList<String> arr_vehicletype_id, arr_vehicletype_name;
    ArrayList<String> arr_serviceloc_id, arr_serviceloc_name;
    LinearLayout ad_linearMain,ad_linearMain2;
    //ProgressDialog
    ProgressDialog dialog;
    /**
     * The order matters: setviews binds the spinners that the three fill calls use. utils is
     * created here but only read later by the submit handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_driver);
        // setviews also sets the country adapter and allocates the state lists, both of which the
        // country listener attached below relies on.
        setviews();
        getDriverCategory();
        GetPreferredVehicle();
        GetServiceLocatorNames();
        utils= new Utils(getApplicationContext());

        // Runs in the background and fills the licence-city spinner only when it returns. Until
        // then rtocityid is null and submit cannot complete.
        new asyncGetLicenceIssueCity().execute();

        // The driver id for edit mode, read from the launching intent. It is used only when the
        // mode is not ADD.
        itemid = getIntent().getStringExtra("item_id");
        addedit = Acrivity_Driver.driver_addedit.toString();
        // Any mode other than the exact string ADD counts as edit. It loads the stored values and
        // relabels the button to Update, and that label later makes submit send itemid through
        // DriverUpdate.
        if (!addedit.equals("ADD")) {
            new GetEditValue(itemid).execute();
            txt_ad_submit.setText("Update");
            txt_ad_title.setText("Update Driver");
        }

        spn_ad_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Guards against an empty country list. The selected position indexes
                    // arr_count_id, which matches the adapter's name list.
                    if (arr_count_id.size() > 0) {
                        countryname = spn_ad_country.getSelectedItem().toString();
                        countryidbypos = arr_count_id.get(spn_ad_country.getSelectedItemPosition());
                        // GetStateNames sets a new state adapter, so a country change cascades
                        // through the state listener into GetCityNames.
                        GetStateNames(countryidbypos);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_ad_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Read before the try block, so a state spinner with no selection would fail here
                // rather than in the guarded part.
                statename = spn_ad_state.getSelectedItem().toString();
                try {
                    if (arr_state_id.size() > 0) {
                        stateidbypos = arr_state_id.get(spn_ad_state.getSelectedItemPosition());
                        GetCityNames(stateidbypos);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_ad_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (arr_city_id.size() > 0) {
                        // Only stores the city id. Nothing further depends on the city choice
                        // until submit.
                        cityidbypos = arr_city_id.get(spn_ad_city.getSelectedItemPosition());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        txt_ad_driver_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the picker opens because onActivityResult reads it
                // to decide which image field to fill.
                licencePick = false;
                openFolder();
            }
        });

        txt_ad_driver_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                licencePick = true;
                openFolder();
            }
        });

        txt_ad_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // A new request object is built on each tap, so a failed submit leaves nothing
                    // behind.
                    DriverRegisterationDo dObj = new DriverRegisterationDo();
                    // A spinner with no adapter, or with an empty list, returns null from
                    // getSelectedItem. The resulting exception lands in the catch below, which
                    // asks for all fields too.
                    if(edt_ad_driver_name.getText().toString().equals("") || spn_ad_country.getSelectedItem().toString().equals("") || spn_ad_state.getSelectedItem().toString().equals("") || spn_ad_city.getSelectedItem().toString().equals("") || edt_ad_mobile_no.getText().toString().equals("") || spn_ad_category.getSelectedItem().toString().equals("") || spn_ad_licence_city.getSelectedItem().toString().equals("") || spn_ad_pref_vehicle.getSelectedItem().toString().equals("") || spn_ad_service_locator.getSelectedItem().toString().equals(""))
                    {
                        GlobalFunctions.errorDialog("Please Fill All Feilds...",Add_New_Driver.this);
                    }
                    else {

                        // The button label chooses the id. With the label Save, the id "0" is sent
                        // for a new record; after the edit-mode relabel, the loaded itemid is sent
                        // instead.
                        if (txt_ad_submit.getText().toString().equals("Save")) {
                            dObj.setId("0");
                        } else {
                            dObj.setId(itemid);
                        }

                        dObj.setName(edt_ad_driver_name.getText().toString());
                        dObj.setDriverImage(driverImg);
                        // Spinner position maps back to the configuration id at the same index in
                        // arr_driver_id.
                        dObj.setDriverCategoryId(arr_driver_id.get(spn_ad_category.getSelectedItemPosition()));
                        // The label text Birth Date means no date was picked, so the value from
                        // utils.dateTimeFTP() is sent instead. In edit mode a stored "null"
                        // birthday clears the label to "", and that empty text is sent as-is.
                        if (txt_ad_birthdate.getText().toString().equals("Birth Date")) {
                            dObj.setBirthday(utils.dateTimeFTP());
                        } else {
                            dObj.setBirthday(txt_ad_birthdate.getText().toString());
                        }
                        dObj.setQualification(edt_ad_qualification.getText().toString());
                        dObj.setIsMarried(IsMarried);
                        dObj.setAddress1(edt_ad_add1.getText().toString());
                        dObj.setAddress2(edt_ad_add2.getText().toString());
                        // countryidbypos, stateidbypos and cityidbypos hold whatever the
                        // spinner listeners last stored; null if no selection event has fired yet.
                        dObj.setCountryId(countryidbypos);
                        dObj.setStateId(stateidbypos);
                        dObj.setCityId(cityidbypos);
                        dObj.setPinCode(edt_ad_pincoed.getText().toString());
                        dObj.setPhoneNo(edt_ad_phone_no.getText().toString());
                        dObj.setMobileNo(edt_ad_mobile_no.getText().toString());
                        dObj.setNativeAddress1(edt_ad_native_add1.getText().toString());
                        dObj.setNativeAddress2(edt_ad_native_add2.getText().toString());
                        dObj.setLicenceNo(edt_ad_licence_no.getText().toString());
                        // rtocityid is filled only after asyncGetLicenceIssueCity returns.
                        // Submitting before then throws here, and the outer catch asks for all
                        // fields, so nothing is sent.
                        dObj.setLicenceIssueCityId(rtocityid.get(spn_ad_licence_city.getSelectedItemPosition()));
                        // Unlike the birth date, this label is sent with no placeholder check,
                        // whatever text it currently shows.
                        dObj.setLicenceExpiryDate(txt_ad_licence_exp_date.getText().toString());
                        dObj.setReferenceName(edt_ad_ref_name.getText().toString());
                        dObj.setReferencePhone(edt_ad_ref_phone.getText().toString());
                        dObj.setReferenceMobile(edt_ad_ref_mobile.getText().toString());
                        dObj.setOpeningBalance(edt_ad_balance.getText().toString());
                        dObj.setActive(Isactive);
                        dObj.setDriverLincence(driverLicencImg);
                        // Both lookups use the spinner position as an index into the id lists
                        // filled by GetPreferredVehicle and GetServiceLocatorNames.
                        dObj.setPreferredVehicleId(arr_vehicletype_id.get(spn_ad_pref_vehicle.getSelectedItemPosition()));
                        dObj.setServiceLocatorId(arr_serviceloc_id.get(spn_ad_service_locator.getSelectedItemPosition()));
                        dObj.setState1(edt_state1.getText().toString());
                        dObj.setState2(edt_state2.getText().toString());
                        dObj.setState3(edt_state3.getText().toString());
                        dObj.setFrom1(edt_ad_from_city1.getText().toString());
                        dObj.setFrom2(edt_ad_from_city2.getText().toString());
                        dObj.setFrom3(edt_ad_from_city3.getText().toString());
                        dObj.setTo1(edt_ad_to_city1.getText().toString());
                        dObj.setTo2(edt_ad_to_city2.getText().toString());
                        dObj.setTo3(edt_ad_to_city3.getText().toString());
                        // Reads the logged-in user id from stored preferences through Utils.
                        dObj.setUserId(utils.getPreference("userid"));
                        dObj.setUserTypeId("16");

                        // The same label test as above picks the create task or the update task.
                        if (txt_ad_submit.getText().equals("Save")) {
                            new RegistrationAsync(dObj).execute();
                        } else {
                            new DriverUpdate(dObj).execute();
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    GlobalFunctions.errorDialog("Please Fill All Feilds...",Add_New_Driver.this);
                }
            }
        });


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box writes only its own flag; a box that is neither leaves both flags unchanged.
        if (buttonView == cb_ad_active) {
            if (isChecked)
                Isactive = true;
            else
                Isactive = false;
        } else if (buttonView == cb_ad_married) {
            if (isChecked)
                IsMarried = true;
            else
                IsMarried = false;
        }
    }


    /**
     * Loads "id,name" rows and splits each one at its commas. For example, "3,Alpha" gives id 3
     * and name Alpha, and a row with an extra comma such as "3,Al,pha" keeps only "Al" as the
     * name. With no rows, the spinner gets no adapter and no country selection ever fires.
     */
    public void GetCountryNames() {
        arr_count_id = new ArrayList<String>();
        arr_count_name = new ArrayList<String>();
        ctbl = new CountryMaster(this);
        countryarr = ctbl.getCountries();
        if (countryarr.size() > 0) {
            for (String s : countryarr)
            {
                String[] strSID = s.split(",");
                arr_count_id.add(strSID[0]);
                arr_count_name.add(strSID[1]);
            }
            CountryAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_count_name);
            spn_ad_country.setAdapter(CountryAdap);
        }

    }

    /**
     * The state lists are cleared in place rather than replaced, so setviews must allocate them
     * before the first country selection. If a country has no states, the lists end up empty and
     * no new adapter is set.
     */
    public void GetStateNames(String _countryid) {

        arr_state_id.clear();
        arr_state_name.clear();
        statetbl = new StateMaster(this);
        statearr = statetbl.getStates(_countryid);
        if (statearr.size() > 0) {
            for (String s : statearr) {
                String[] strSID = s.split(",");
                arr_state_id.add(strSID[0]);
                arr_state_name.add(strSID[1]);
            }
            StateAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_state_name);
            spn_ad_state.setAdapter(StateAdap);
        }
    }

    /**
     * The city lists are replaced on each call. If a state has no cities, arr_city_id becomes
     * empty while the spinner keeps its previous adapter, so the city listener's size guard skips
     * and cityidbypos keeps its old value.
     */
    public void GetCityNames(String _stateid) {

        arr_city_id = new ArrayList<String>();
        arr_city_name = new ArrayList<String>();
        ctytbl = new CityMaster(this);
        cityarr = ctytbl.getCities(_stateid);
        if (cityarr.size() > 0) {
            for (String s : cityarr) {
                String[] strSID = s.split(",");
                arr_city_id.add(strSID[0]);
                arr_city_name.add(strSID[1]);
            }
            CityAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_city_name);
            spn_ad_city.setAdapter(CityAdap);
        }
    }


    /**
     * Sends the edited driver through SoapService.DriverUpdateDetails on a background thread, then
     * reads the Message field of the JSON reply on the UI thread.
     */
    private class DriverUpdate extends AsyncTask<Void, Void, String> {
        private DriverRegisterationDo objClient;
        private String response;
        private SoapService cs;

        public DriverUpdate(DriverRegisterationDo c) {
            this.objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog field, and the cancelable flag blocks back-press
            // dismissal while the call runs.
            dialog = new ProgressDialog(Add_New_Driver.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Any exception is only logged, leaving response null. onPostExecute then hits a
            // NullPointerException on response.equals and shows the "Server not responding."
            // branch, because result is null too.
            try {
                SoapService cs = new SoapService();
                response = cs.DriverUpdateDetails(objClient);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);
            dialog.dismiss();
            String serresponse;
            try {

                // Compares against the literal text "null" that the service can return, not
                // against a null reference.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, Add_New_Driver.this);
                } else {
                    JSONObject jRgisObj = new JSONObject(response);
                    serresponse = jRgisObj.getString("Message");
                    // Only the exact message Success counts as done; any other message text is
                    // shown to the user as the error.
                    if (serresponse.equals("Success")) {
                        Toast.makeText(Add_New_Driver.this, "Registered Successfully", Toast.LENGTH_SHORT).show();
                        // The drawer opens only once the driver is saved, under the login screen.
                        startActivity(new Intent(Add_New_Driver.this,Activity_Drawer.class));
                        Intent i = new Intent(getApplicationContext(),
                                Activity_Login.class);
                        startActivity(i);
                    } else {
                        GlobalFunctions.errorDialog(serresponse, Add_New_Driver.this);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // result and response are the same string, so a reply that is not JSON but
                // contains "error" in any case gets the generic error dialog. Any other failure,
                // including no reply at all, reports that the server did not respond.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in DashboardActivity.", Add_New_Driver.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Add_New_Driver.this);
                }
            }
        }
    }

    /**
     * Fills the category spinner from configuration rows of type DriverCategory, split "id,name"
     * the same way as the countries.
     */
    public void getDriverCategory()
    {

        String Types;
        Types="DriverCategory";
        arr_driver_id = new ArrayList<String>();
        arr_driver_name = new ArrayList<String>();
        configtbl = new ConfigurationMaster(this);
        driverArr = configtbl.getConfigtypes(Types);
        if (driverArr.size() > 0) {
            for (String s : driverArr) {
                String[] strSID = s.split(",");
                arr_driver_id.add(strSID[0]);
                arr_driver_name.add(strSID[1]);
            }
            adap_driver = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_driver_name);
            spn_ad_category.setAdapter(adap_driver);
        }
    }

    /**
     * Fills the preferred-vehicle spinner from the vehicle type table using the same "id,name"
     * split.
     */
    public void GetPreferredVehicle()
    {
        arr_vehicletype_id = new ArrayList<String>();
        arr_vehicletype_name = new ArrayList<String>();
        vtypetbl = new VehicleTypeMaster(this);
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size() > 0) {
            for (String s : vehiclearr) {
                String[] strSID = s.split(",");
                arr_vehicletype_id.add(strSID[0]);
                arr_vehicletype_name.add(strSID[1]);
            }
            VehicleAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_vehicletype_name);
            spn_ad_pref_vehicle.setAdapter(VehicleAdap);
        }
    }

    /**
     * Fills the service-location spinner from configuration rows of type ServiceLocation. The
     * names loaded here are the ones the visibility rules in setviews match against.
     */
    public void GetServiceLocatorNames()
    {
        String Types;
        Types="ServiceLocation";
        arr_serviceloc_id = new ArrayList<String>();
        arr_serviceloc_name = new ArrayList<String>();
        configtbl = new ConfigurationMaster(this);
        configarr = configtbl.getConfigtypes(Types);
        if (configarr.size() > 0) {
            for (String s : configarr) {
                String[] strSID = s.split(",");
                arr_serviceloc_id.add(strSID[0]);
                arr_serviceloc_name.add(strSID[1]);
            }
            ServiceAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_serviceloc_name);
            spn_ad_service_locator.setAdapter(ServiceAdap);
        }
    }

    /**
     * Binds every view and attaches the date-picker and spinner listeners. Country loading comes
     * last because GetCountryNames needs spn_ad_country bound and the state lists allocated.
     */
    public void setviews()
    {
        edt_ad_driver_name = (EditText) findViewById(R.id.edt_ad_driver_name);
        edt_ad_qualification = (EditText) findViewById(R.id.edt_ad_qualification);
        edt_ad_add1 = (EditText) findViewById(R.id.edt_ad_add1);
        edt_ad_add2 = (EditText) findViewById(R.id.edt_ad_add2);
        edt_ad_pincoed = (EditText) findViewById(R.id.edt_ad_pincoed);
        edt_ad_phone_no = (EditText) findViewById(R.id.edt_ad_phone_no);
        edt_ad_mobile_no = (EditText) findViewById(R.id.edt_ad_mobile_no);
        edt_ad_native_add1 = (EditText) findViewById(R.id.edt_ad_native_add1);
        edt_ad_native_add2 = (EditText) findViewById(R.id.edt_ad_native_add2);
        edt_ad_licence_no = (EditText) findViewById(R.id.edt_ad_licence_no);
        edt_ad_ref_name = (EditText) findViewById(R.id.edt_ad_ref_name);
        edt_ad_ref_phone = (EditText) findViewById(R.id.edt_ad_ref_phone);
        edt_ad_ref_mobile = (EditText) findViewById(R.id.edt_ad_ref_mobile);
        edt_ad_balance = (EditText) findViewById(R.id.edt_ad_balance);

        edt_state1 = (EditText) findViewById(R.id.edt_state1);
        edt_state2 = (EditText) findViewById(R.id.edt_state2);
        edt_state3 = (EditText) findViewById(R.id.edt_state3);
        edt_ad_from_city1 = (EditText) findViewById(R.id.edt_ad_from_city1);
        edt_ad_to_city1 = (EditText) findViewById(R.id.edt_ad_to_city1);
        edt_ad_from_city2 = (EditText) findViewById(R.id.edt_ad_from_city2);
        edt_ad_to_city2 = (EditText) findViewById(R.id.edt_ad_to_city2);
        edt_ad_from_city3 = (EditText) findViewById(R.id.edt_ad_from_city3);
        edt_ad_to_city3 = (EditText) findViewById(R.id.edt_ad_to_city3);


        txt_ad_driver_image = (TextView) findViewById(R.id.txt_ad_driver_image);
        txt_ad_driver_licence = (TextView) findViewById(R.id.txt_ad_driver_licence);

        txt_ad_birthdate = (TextView) findViewById(R.id.txt_ad_birthdate);
        txt_ad_title = (TextView) findViewById(R.id.txt_ad_title);
        txt_ad_submit = (TextView) findViewById(R.id.txt_ad_submit);
        txt_ad_licence_exp_date = (TextView) findViewById(R.id.txt_ad_licence_exp_date);

        // The picker opens on today's date, not on any date already shown in the label.
        txt_ad_birthdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(Add_New_Driver.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1, and no zero padding is
                                // added: monthOfYear 2 with dayOfMonth 5 gives "year-3-5".
                                txt_ad_birthdate.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });


        // Same picker flow as the birth date, but it writes to the licence expiry label, which
        // submit sends without further checks.
        txt_ad_licence_exp_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(Add_New_Driver.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                txt_ad_licence_exp_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        spn_ad_country = (Spinner) findViewById(R.id.spn_ad_country);
        spn_ad_state = (Spinner) findViewById(R.id.spn_ad_state);
        spn_ad_city = (Spinner) findViewById(R.id.spn_ad_city);
        spn_ad_licence_city = (Spinner) findViewById(R.id.spn_ad_licence_city);
        spn_ad_category = (Spinner) findViewById(R.id.spn_ad_category);
        spn_ad_pref_vehicle = (Spinner) findViewById(R.id.spn_ad_pref_vehicle);
        spn_ad_service_locator = (Spinner) findViewById(R.id.spn_ad_service_locator);


        cb_ad_active = (CheckBox) findViewById(R.id.cb_ad_active);
        cb_ad_married = (CheckBox) findViewById(R.id.cb_ad_married);
        cb_ad_active.setOnCheckedChangeListener(this);
        cb_ad_married.setOnCheckedChangeListener(this);


        lin_state = (LinearLayout) findViewById(R.id.lin_state);
        lin_fr_tds = (LinearLayout) findViewById(R.id.lin_fr_tds);
        lin_fr_no = (LinearLayout) findViewById(R.id.lin_fr_no);
        lin_ad_city = (LinearLayout) findViewById(R.id.lin_ad_city);

        // No size guard is needed here because an empty vehicle list leaves the spinner without an
        // adapter, so this callback does not fire.
        spn_ad_pref_vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefid = arr_vehicletype_id.get(spn_ad_pref_vehicle.getSelectedItemPosition());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Stores the location id and then toggles the state and route blocks from the selected
        // name, which comes from the ServiceLocation configuration rows.
        spn_ad_service_locator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (arr_serviceloc_id.size() > 0) {
                        servicelocidbypos = arr_serviceloc_id.get(spn_ad_service_locator.getSelectedItemPosition());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The visibility rules match these exact configuration names: "All India" hides
                // both the state and the route blocks, "State" shows only the state block,
                // and "Route" shows only the city block. Any other name leaves visibility as it
                // was.
                if (spn_ad_service_locator.getSelectedItem().toString().equals("All India")) {
                    lin_state.setVisibility(View.GONE);
                    lin_ad_city.setVisibility(View.GONE);
                } else if (spn_ad_service_locator.getSelectedItem().toString().equals("State")) {
                    lin_state.setVisibility(View.VISIBLE);
                    lin_ad_city.setVisibility(View.GONE);
                } else if (spn_ad_service_locator.getSelectedItem().toString().equals("Route")) {
                    lin_ad_city.setVisibility(View.VISIBLE);
                    lin_state.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Arrays for spinner data in string

        arr_state_id = new ArrayList<String>();
        arr_state_name = new ArrayList<String>();

        // Runs after the state lists exist because the country selection it triggers calls
        // GetStateNames, which clears those lists.
        GetCountryNames();

    }

    /**
     * Requests any content type, so non-image files can be picked; onActivityResult discards
     * anything that does not decode to a bitmap.
     */
    public void openFolder() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both image labels start the picker with request code 1, so which field receives the
        // picture is decided by licencePick, set by the label that was tapped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    // The content Uri of the picked item, opened through the content resolver
                    // below rather than through a file path.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    InputStream imageStream = null;
                    try {
                        // If the stream cannot be opened, imageStream stays null and the decode
                        // yields null, which is refused below.
                        imageStream = getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnail = BitmapFactory
                            .decodeStream(imageStream);

                    // A file that is not an image decodes to null and is refused; an earlier
                    // picture stays. Otherwise the picture goes to the image of the tapped label,
                    // which is relabelled "File Selected".
                    if (thumbnail == null) {
                        break;
                    }
                    if (!licencePick) {
                        driverImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_ad_driver_image.setText("File Selected");
                    } else {
                        driverLicencImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_ad_driver_licence.setText("File Selected");
                    }
                    break;
            }

        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and Base64-encodes the bytes. Each call replaces
     * IMG_BYTEARRAY, so only the most recent image's bytes are kept there.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        IMG_BYTEARRAY = null;
        ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,  50, Imagestream);
        IMG_BYTEARRAY = Imagestream.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the string the server receives
        // is multi-line.
        return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);

    }

    /**
     * In edit mode, fetches the driver's stored record by id through SoapService.GetEditDriverData
     * and copies its text fields and active flag into the form.
     */
    private class GetEditValue extends AsyncTask<Void, Void, String> {

        String ID;

        public GetEditValue(String _id) {
            this.ID = _id;
        }

        private CustomerRegistrationDO objClient;
        private String response;
        private SoapService cs;
        String username, password,usertype;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Add_New_Driver.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                SoapService cs = new SoapService();
                // Exceptions are logged and leave response null, which onPostExecute turns into
                // the "Server not responding." dialog through the caught NullPointerException.
                response = cs.GetEditDriverData(ID);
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
            String serresponse;
            try {

                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Add_New_Driver.this);
                } else {
                    JSONObject eobj = new JSONObject(response);
                    serresponse = eobj.getString("Message");
                    if (serresponse.equals("Success")) {

                        // Every entry in DriverList is written to the same views, so with several
                        // entries the last one wins, and an empty list leaves the form unchanged.
                        JSONArray vdata = eobj.getJSONArray("DriverList");

                        for (int i = 0; i < vdata.length(); i++) {
                            JSONObject jed = vdata.getJSONObject(i);
                            // org.json's getString returns the text "null" for a JSON null, which
                            // is mapped to an empty field. A missing key throws instead, skips
                            // every later field and ends in the error dialog.
                            if (jed.getString("Name").equals("null")) {
                                edt_ad_driver_name.setText("");

                            } else {
                                edt_ad_driver_name.setText(jed.getString("Name"));
                            }
                            if (jed.getString("Address1").equals("null")) {
                                edt_ad_add1.setText("");

                            } else {
                                edt_ad_add1.setText(jed.getString("Address1"));
                            }
                            if (jed.getString("Address2").equals("null")) {
                                edt_ad_add2.setText("");

                            } else {
                                edt_ad_add2.setText(jed.getString("Address2"));
                            }
                            if (jed.getString("PinCode").equals("null")) {
                                edt_ad_pincoed.setText("");

                            } else {
                                edt_ad_pincoed.setText(jed.getString("PinCode"));
                            }
                            if (jed.getString("PhoneNo").equals("null")) {
                                edt_ad_phone_no.setText("");

                            } else {
                                edt_ad_phone_no.setText(jed.getString("PhoneNo"));
                            }
                            if (jed.getString("MobileNo").equals("null")) {
                                edt_ad_mobile_no.setText("");

                            } else {
                                edt_ad_mobile_no.setText(jed.getString("MobileNo"));
                            }
                            if (jed.getString("ReferenceName").equals("null")) {
                                edt_ad_ref_name.setText("");

                            } else {
                                edt_ad_ref_name.setText(jed.getString("ReferenceName"));
                            }
                            if (jed.getString("ReferencePhone").equals("null")) {
                                edt_ad_ref_phone.setText("");

                            } else {
                                edt_ad_ref_phone.setText((jed.getString("ReferencePhone")));
                            }
                            if (jed.getString("ReferenceMobile").equals("null")) {
                                edt_ad_ref_mobile.setText("");

                            } else {
                                edt_ad_ref_mobile.setText(jed.getString("ReferenceMobile"));
                            }
                            if (jed.getString("OpeningBalance").equals("null")) {
                                edt_ad_balance.setText("");

                            } else {
                                edt_ad_balance.setText(jed.getString("OpeningBalance"));
                            }
                            if (jed.getString("NativeAddress1").equals("null")) {
                                edt_ad_native_add1.setText("");

                            } else {
                                edt_ad_native_add1.setText(jed.getString("NativeAddress1"));
                            }
                            if (jed.getString("NativeAddress2").equals("null")) {
                                edt_ad_native_add2.setText("");

                            } else {
                                edt_ad_native_add2.setText(jed.getString("NativeAddress2"));
                            }
                            if (jed.getString("LicenceNo").equals("null")) {
                                edt_ad_licence_no.setText("");

                            } else {
                                edt_ad_licence_no.setText(jed.getString("LicenceNo"));
                            }
                            if (jed.getString("LicenceExpiryDate").equals("null")) {
                                txt_ad_licence_exp_date.setText("");

                            } else {
                                txt_ad_licence_exp_date.setText(jed.getString("LicenceExpiryDate"));
                            }
                            if (jed.getString("Birthday").equals("null")) {
                                txt_ad_birthdate.setText("");

                            } else {
                                txt_ad_birthdate.setText(jed.getString("Birthday"));
                            }
                            if (jed.getString("Qualification").equals("null")) {
                                edt_ad_qualification.setText("");

                            } else {
                                edt_ad_qualification.setText(jed.getString("Qualification"));
                            }

                            // Only a true value ticks the box, and setChecked fires
                            // onCheckedChanged, which keeps Isactive in step. Any other value
                            // leaves the box as it was.
                            String ac = jed.getString("Active");
                            if (ac.equalsIgnoreCase("true")) {
                                cb_ad_active.setChecked(true);

                            }

                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.",
                            Add_New_Driver.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.",
                            Add_New_Driver.this);
                }
            }

        }
    }

    /**
     * Loads the licence issue cities for spn_ad_licence_city. It shows no progress dialog, so the
     * form stays usable while it runs.
     */
    private class asyncGetLicenceIssueCity extends AsyncTask<Void, Void, String> {

        private String ID, response;
        private SoapService cs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                SoapService cs = new SoapService();
                response = cs.GetAllLicenceIssueCity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);
            String serresponse;
            try {

                // A null response from a failed call throws here, and the catch reports that the
                // server did not respond.
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, Add_New_Driver.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    serresponse= joObject.getString("Message");

                    // On any message other than Success, rtocityid stays null, so later submits
                    // fail as described at the submit handler.
                    if (serresponse.equals("Success")) {

                        JSONArray jcity = joObject.getJSONArray("Cities");
                        // Fresh lists are built on each run; Id and Name are taken from each city
                        // object in order, keeping the two lists index-aligned.
                        rtocity=new ArrayList<String>();
                        rtocityid=new ArrayList<String>();
                        for (int i = 0; i < jcity.length(); i++) {

                            JSONObject jobjcity = jcity.getJSONObject(i);
                            String Id = jobjcity.getString("Id");
                            String name = jobjcity.getString("Name");
                            rtocity.add(name);
                            rtocityid.add(Id);

                        }

                        // Uses the platform one-line dropdown layout instead of the app's
                        // spinner_item layout used by the other spinners.
                        adap_city = new ArrayAdapter<String>(Add_New_Driver.this, android.R.layout.simple_dropdown_item_1line, rtocity);
                        spn_ad_licence_city.setAdapter(adap_city);
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in AddClient.", Add_New_Driver.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Add_New_Driver.this);
                }
            }
        }
    }


    /**
     * Creates a new driver through SoapService.DriverRegistrationDetails. Its reply handling
     * matches DriverUpdate step for step.
     */
    private class RegistrationAsync extends AsyncTask<Void, Void, String>

    {
        private DriverRegisterationDo objClient;
        private String response;
        private SoapService cs;

        public RegistrationAsync(DriverRegisterationDo c) {
            this.objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the shared dialog field, so a task started while another is running replaces
            // the reference the earlier task will dismiss.
            dialog = new ProgressDialog(Add_New_Driver.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                SoapService cs = new SoapService();
                // Exceptions leave response null, which onPostExecute reports as "Server not
                // responding." through the caught NullPointerException.
                response = cs.DriverRegistrationDetails(objClient);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);
            dialog.dismiss();
            String serresponse;
            try {

                // The literal "null" text gets its own message; a null reference instead falls
                // through to the catch below.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, Add_New_Driver.this);
                } else {
                    JSONObject jRgisObj = new JSONObject(response);
                    serresponse = jRgisObj.getString("Message");
                    // Only the exact message Success opens the next screens; any other message is
                    // shown as the error text.
                    if (serresponse.equals("Success")) {
                        Toast.makeText(Add_New_Driver.this, "Registered Successfully", Toast.LENGTH_SHORT).show();
                        // The drawer opens only once the driver is saved, under the login screen.
                        startActivity(new Intent(Add_New_Driver.this,Activity_Drawer.class));
                        Intent i = new Intent(getApplicationContext(),
                                Activity_Login.class);
                        startActivity(i);
                    } else {
                        GlobalFunctions.errorDialog(serresponse, Add_New_Driver.this);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in DashboardActivity.", Add_New_Driver.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Add_New_Driver.this);
                }
            }
        }

    }


}
