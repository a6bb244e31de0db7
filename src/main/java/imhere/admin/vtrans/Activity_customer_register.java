/*
 * A customer registration screen: it collects text fields, cascading country, state and city
 * pickers, preferred vehicle and freight-type pickers, two consent checkboxes and three optional
 * document images, then sends them all to the server in one request. The pickers are filled from
 * local master tables whose rows are "id,name" strings. Each row is split into parallel id and
 * name lists, so a selected position maps back to an id. Picked images are decoded, recompressed
 * as JPEG and stored as Base64 text in static fields. Submitting builds a CustomerRegistrationDO,
 * posts it through SoapService on an AsyncTask, and opens the login screen when the reply's
 * Message is "Success".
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
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.CountryMaster;
import imhere.admin.vtrans.db.StateMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_customer_register extends Activity implements CompoundButton.OnCheckedChangeListener {

    EditText et_CustName,et_UserNaem,et_Pwd,et_TradeLicenceNO,et_add1,et_add2;
    EditText et_pinCode,et_stdCode,et_Faxno,et_phone1,et_phone2,et_mobile;
    EditText et_email,et_vehiclereqLoc,et_commodity;
    /**
     * Each Get*Names method builds a new instance of these table helpers every time it runs.
     */
    CountryMaster ctbl;StateMaster statetbl;CityMaster ctytbl;
    VehicleTypeMaster vtypetbl; ConfigurationMaster configtbl;
    Spinner spn_Country,spn_State,spn_City;
    Spinner spn_PrefVehicle,spn_Freight;
    TextView et_Panno,et_salestax,edt_cr_comp_logo;//CompLogo
    /**
     * Base64 JPEG text for each document, null until a file is picked. Being static, the values
     * are shared by every instance of this activity and remain after it closes.
     */
    public static String PanNoImg = null,SalestaxImg=null,LogoImg=null;
    /**
     * Mirrors the two checkboxes through onCheckedChanged and is sent as-is on submit.
     */
    Boolean IsAgreement = false,Isdeclaration =false;
    CheckBox cbagreement,cbdeclaration;
    TextView txt_cr_submit;
    LinearLayout lin_com_logo;
    private Integer ID=0;
ProgressDialog dialog;
    /**
     * Each id list is parallel to its name list: the name at index i is shown in the spinner, and
     * the id at index i is what gets submitted.
     */
    ArrayList<String > countryarr,statearr,cityarr,vehiclearr,configarr;
    ArrayList<String > arr_count_id,arr_count_name,arr_city_id,arr_city_name;
    ArrayList<String > arr_state_id,arr_state_name,arr_vehicletype_id,arr_vehicletype_name;
    ArrayList<String > arr_config_id,arr_config_name;
    ArrayAdapter<String> CountryAdap,StateAdap,CityAdap,VehicleAdap,FreightAdap;
    TextView tv_agreement, tv_declaration;
    /**
     * Ids chosen in the spinners. Each stays null until its spinner reports a selection while its
     * id list is non-empty.
     */
    String countryname,statename,cityidbypos,stateidbypos,countryidbypos;
    String Prefvehicleidbypos,Preffreighttypeidbypos;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
    // Must run first: it binds every view used below, wires the checkboxes and fills the country,
    // freight and vehicle spinners.
    setviews();

        spn_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // An empty id list means the country table returned no rows, so there is no id
                    // to map the position to.
                    if(arr_count_id.size() > 0){
                        countryname = spn_Country.getSelectedItem().toString();
                        countryidbypos= arr_count_id.get(spn_Country.getSelectedItemPosition());
                        // Picking a country rebuilds the state spinner for that country, and
                        // choosing a state in turn rebuilds the city spinner.
                        GetStateNames(countryidbypos);
                    }
                }catch (Exception e){ e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                statename = spn_State.getSelectedItem().toString();
                try{
                    if(arr_state_id.size() > 0) {
                        // The position is used as an index into arr_state_id, which is valid only
                        // while the state adapter was built from that same list.
                        stateidbypos = arr_state_id.get(spn_State.getSelectedItemPosition());
                        GetCityNames(stateidbypos);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
spn_City.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try{
            if(arr_city_id.size() > 0) {
                // Any exception from this lookup is caught and printed, so cityidbypos simply
                // keeps its previous value.
                cityidbypos = arr_city_id.get(spn_City.getSelectedItemPosition());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
});
        spn_PrefVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    if(arr_vehicletype_id.size() > 0) {

                        // Stores the vehicle type id, not the shown name, for the request.
                        Prefvehicleidbypos = arr_vehicletype_id.get(spn_PrefVehicle.getSelectedItemPosition());
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_Freight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    if(arr_config_id.size() > 0) {

                        // Stores the id from the "PreferredFreightTypes" configuration rows.
                        Preffreighttypeidbypos = arr_config_id.get(spn_Freight.getSelectedItemPosition());
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

// All three pickers share one request code. Each one notes its field in ImgType, and the result
// handler fills that field.
et_Panno.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        ImgType = "pan";
        openFolder();
    }
});
        et_salestax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgType = "salestax";
                openFolder();
            }
        });
        lin_com_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgType = "logo";
                openFolder();
            }
        });

        txt_cr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads every field at tap time. Blank fields are sent as empty strings, and
                // unpicked images or unselected spinners are sent as null.
                try {
                    CustomerRegistrationDO cObj = new CustomerRegistrationDO();
                    // ID 0 is sent for a new registration.
                    cObj.setID(0);
                    cObj.setName(et_CustName.getText().toString());
                    cObj.setPanNoImg(PanNoImg);
                    cObj.setSalesTaxImg(SalestaxImg);
                    cObj.setTradeLicenceNO(et_TradeLicenceNO.getText().toString());
                    cObj.setAddress1(et_add1.getText().toString());
                    cObj.setAddress2(et_add2.getText().toString());
                    cObj.setCountryID(countryidbypos);
                    cObj.setStateID(stateidbypos);
                    cObj.setCityID(cityidbypos);
                    cObj.setPinCode(et_pinCode.getText().toString());
                    cObj.setStdCode(et_stdCode.getText().toString());
                    cObj.setPhone1(et_phone1.getText().toString());
                    cObj.setPhone2(et_phone2.getText().toString());
                    cObj.setFax(et_Faxno.getText().toString());
                    cObj.setMobile(et_mobile.getText().toString());
                    cObj.setEmail(et_email.getText().toString());
                    cObj.setCommodity(et_commodity.getText().toString());
                    cObj.setVehicleReqLoc(et_vehiclereqLoc.getText().toString());
                    cObj.setPreferredVehicleID(Prefvehicleidbypos);
                    // PreferredFreightID is always the fixed string "0"; only the freight type
                    // comes from a spinner.
                    cObj.setPreferredFreightID("0");
                    cObj.setPreferredFreightTypeID(Preffreighttypeidbypos);
                    cObj.setCompanyLogoImg( LogoImg);
                    cObj.setUserName(et_UserNaem.getText().toString());
                    cObj.setPassword(et_Pwd.getText().toString());
                    // The account is submitted as inactive.
                    cObj.setActive(false);
                    cObj.setAgreeEAgreement(IsAgreement);
                    cObj.setAgreeDeclaration(Isdeclaration);
                    // The user type is always the fixed string "14".
                    cObj.setUserTypeId("14");

                    // Each tap starts a new task. The non-cancelable progress dialog shown in
                    // onPreExecute blocks further taps until the reply arrives.
                    new RegistrationAsync(cObj).execute();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
public void openFolder(){
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("*/*");
    // IMAGE_PICK is the only request code onActivityResult handles.
    startActivityForResult(Intent.createChooser(intent,"Select a File") ,IMAGE_PICK);
}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled pick returns a non-OK result and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    Uri selectedImage = data.getData();
                    InputStream imageStream = null;
                    try {
                        // If the file cannot be opened, imageStream stays null and no bitmap is
                        // produced below.
                        imageStream = getContentResolver().openInputStream(
                                selectedImage);


                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                    }

                     // Kept in a field, but used only within this method. It is null when the
                     // stream is missing or the data is not an image, and then none of the three
                     // branches run.
                     thumbnail = BitmapFactory.decodeStream(imageStream);

                    // Each pick goes to the field whose picker started it (ImgType); picking again
                    // replaces that field's image.
                    if(ImgType.equals("pan") && thumbnail != null){

                        // Each break leaves the switch, so only the field named by ImgType is
                        // filled.
                        PanNoImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        et_Panno.setText("File Selected");
                        break;
                    }
                    if(ImgType.equals("salestax") && thumbnail != null){
                        SalestaxImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        et_salestax.setText("File Selected");
                        break;
                    }
                    if(ImgType.equals("logo") && thumbnail != null){
                        LogoImg = getEncoded64ImageStringFromBitmap(thumbnail);

                        edt_cr_comp_logo.setText("File Selected");
                    }
                    // If no branch ran, for example because ImgType did not match or decoding
                    // failed, the label text is left unchanged.
                    break;
            }


        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 50, then Base64-encodes the bytes. Every 3 bytes
     * become 4 characters, so a 30,000-byte JPEG becomes 40,000 characters, plus the line breaks
     * that Base64.DEFAULT inserts.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        // A single shared buffer is overwritten on every call; the returned string is the only
        // result callers keep.
        IMG_BYTEARRAY = null;
        ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparent areas in a picked image are lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG,50, Imagestream);
        IMG_BYTEARRAY = Imagestream.toByteArray();
        return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);

    }

    private byte[] IMG_BYTEARRAY;
    private byte[] IMG_BYTEARRAY_logo;
    private byte[] IMG_BYTEARRAY_tax;
    private byte[] IMG_BYTEARRAY_pan;
    Bitmap thumbnail;
    private Uri fileUriCompntlogo;
    private Uri fileUriSalestax;
    private Uri fileUripan;
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Open image
     */
    private static final int IMAGE_PICK = 1;
    /**
     * Set by the picker that was tapped and read in onActivityResult. As a static field, its value
     * is shared across instances.
     */
    public static String ImgType="";
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both checkboxes use this one listener, so the view reference decides which flag to
        // update; each flag then takes the new checked state.
        if (compoundButton == cbagreement) {
            if (isChecked == true){
               IsAgreement =true;
            }else if (isChecked == false){
                IsAgreement =false;
            }
        }
        if (compoundButton == cbdeclaration) {
            if (isChecked == true){
                Isdeclaration =true;
            }
                else if (isChecked ==false){
                    Isdeclaration = false;
                }
        }

    }

    /**
     * Each row is "id,name". For example, "7,North" gives id "7" and name "North". Only the first
     * two comma-separated parts are kept, so a name that contains a comma is cut at that comma.
     */
    public void GetCountryNames(){
        // clearing arraylists..
        arr_count_id = new ArrayList<>();
        arr_count_name = new ArrayList<>();
        ctbl = new CountryMaster(Activity_customer_register.this);
        countryarr = ctbl.getCountries();
        // With no rows, the lists stay empty and the spinner keeps whatever adapter it had.
        if (countryarr.size()>0){
            for (String s: countryarr){
                String[] strSID= s.split(",");
                arr_count_id.add(strSID[0]);
                arr_count_name.add(strSID[1]);
            }
            CountryAdap = new  ArrayAdapter<String>(Activity_customer_register.this,R.layout.spinner_item, arr_count_name);
            spn_Country.setAdapter(CountryAdap);
        }
    }
    /**
     * Runs on each country selection. The lists are replaced, not appended to, so ids from an
     * earlier country never mix with these.
     */
    public void GetStateNames(String _countryid){
        // clearing array list here
        arr_state_id = new ArrayList<>();
        arr_state_name = new ArrayList<>();
        statetbl = new StateMaster(Activity_customer_register.this);
        statearr = statetbl.getStates(_countryid);
        if (statearr.size()>0) {
            for (String s : statearr) {
                String[] strSID1 = s.split(",");
                arr_state_id.add(strSID1[0]);
                arr_state_name.add(strSID1[1]);
            }
            StateAdap = new ArrayAdapter<String>(Activity_customer_register.this,R.layout.spinner_item,arr_state_name);
            spn_State.setAdapter(StateAdap);
        }
    }
    /**
     * Same pattern as GetStateNames, keyed by the state id; the result feeds cityidbypos.
     */
    public void GetCityNames(String _stateid){
        // clearing array list here
        arr_city_id = new ArrayList<>();
        arr_city_name = new ArrayList<>();
        ctytbl = new CityMaster(Activity_customer_register.this);
        cityarr = ctytbl.getCities(_stateid);
        if (cityarr.size() > 0) {
            for (String s : cityarr) {
                String[] strSID3 = s.split(",");
                arr_city_id.add(strSID3[0]);
                arr_city_name.add(strSID3[1]);
            }
            CityAdap = new ArrayAdapter<String>(Activity_customer_register.this,R.layout.spinner_item,arr_city_name);
            spn_City.setAdapter(CityAdap);
        }
    }
    public void GetPreferredVehicle(){
        arr_vehicletype_id = new ArrayList<>();
        arr_vehicletype_name = new ArrayList<>();
        vtypetbl = new VehicleTypeMaster(Activity_customer_register.this);
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size()>0){
            for (String s:vehiclearr){
                String[] strSID5 = s.split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }
            VehicleAdap = new ArrayAdapter<String>(Activity_customer_register.this, R.layout.spinner_item, arr_vehicletype_name);
            spn_PrefVehicle.setAdapter(VehicleAdap);
        }
    }
    public  void GetPreferredFreight(){
        // The configuration type key that selects which rows ConfigurationMaster returns.
        String Types = "PreferredFreightTypes";
        arr_config_id = new ArrayList<>();
        arr_config_name = new ArrayList<>();
        configtbl = new ConfigurationMaster(Activity_customer_register.this);
        configarr = configtbl.getConfigtypes(Types);
        if (configarr.size()>0){
            for (String s:configarr){
                String[] strSID4 = s.split(",");
                arr_config_id.add(strSID4[0]);
                arr_config_name.add(strSID4[1]);
            }
            FreightAdap = new ArrayAdapter<String>(Activity_customer_register.this, R.layout.spinner_item, arr_config_name);
            spn_Freight.setAdapter(FreightAdap);
        }
    }

    /**
     * Looks up every view in the layout, then loads the spinner data that does not depend on
     * another selection.
     */
    public void setviews(){
        et_CustName = (EditText) findViewById(R.id.edt_cust_naem);
        et_UserNaem = (EditText) findViewById(R.id.edt_cr_username);
        et_Pwd = (EditText) findViewById(R.id.edt_cr_password);
        et_TradeLicenceNO = (EditText) findViewById(R.id.edt_cr_license_no);
        et_add1 = (EditText) findViewById(R.id.edt_cr_add1);
        et_add2 = (EditText) findViewById(R.id.edt_cr_add2);

        et_pinCode = (EditText) findViewById(R.id.edt_cr_pincode);
        et_stdCode = (EditText) findViewById(R.id.edt_cr_stdcode);
        et_Faxno = (EditText) findViewById(R.id.edt_cr_fax);
        et_phone1 = (EditText) findViewById(R.id.edt_cr_phone1);
        et_phone2 = (EditText) findViewById(R.id.edt_cr_phone2);
        et_mobile = (EditText) findViewById(R.id.edt_cr_mobile);

        et_email = (EditText) findViewById(R.id.edt_cr_email);
        et_vehiclereqLoc = (EditText) findViewById(R.id.edt_cr_location);
        et_commodity = (EditText) findViewById(R.id.edt_cr_commodity);
        et_Panno = (TextView) findViewById(R.id.edt_cr_pan_no);
        et_salestax = (TextView) findViewById(R.id.edt_cr_tax);
        edt_cr_comp_logo = (TextView)findViewById(R.id.edt_cr_comp_logo);
        spn_Country = (Spinner) findViewById(R.id.edt_cr_country);
        spn_State = (Spinner) findViewById(R.id.edt_cr_state);
        spn_City = (Spinner) findViewById(R.id.edt_cr_city);
        spn_PrefVehicle = (Spinner) findViewById(R.id.spn_cr_prefvehicle);
        spn_Freight = (Spinner) findViewById(R.id.spn_cr_freight);
        txt_cr_submit = (TextView)findViewById(R.id.txt_cr_submit);
        tv_agreement = (TextView)findViewById(R.id.tv_agrrement);
        tv_declaration = (TextView)findViewById(R.id.tv_declaration);
        cbagreement = (CheckBox)findViewById(R.id.cb_agreement);
        cbdeclaration = (CheckBox)findViewById(R.id.cb_declaration);
        lin_com_logo = (LinearLayout)findViewById(R.id.lin_com_logo);

        cbagreement.setOnCheckedChangeListener(this);
        cbdeclaration.setOnCheckedChangeListener(this);

        // Created empty up front, so the state listener's size check has a list to test before any
        // country has loaded states.
        arr_state_id = new ArrayList<>();
        arr_state_name = new ArrayList<>();

        // The country spinner is filled here; its first selection starts the state and city
        // cascade.
        GetCountryNames();
        GetPreferredFreight();
        GetPreferredVehicle();
    }
    /**
     * Sends one CustomerRegistrationDO to the server off the UI thread and handles the reply on
     * the UI thread.
     */
    private class RegistrationAsync extends AsyncTask<Void, Void, String>{

        private CustomerRegistrationDO objClient;
        private SoapService cs;
        private String response;
        public RegistrationAsync(CustomerRegistrationDO c) {
            objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's dialog field so onPostExecute can dismiss it. It cannot be
            // cancelled by the user.
            dialog = new ProgressDialog(Activity_customer_register.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // If the call throws, response stays null and the null result is passed on to
                // onPostExecute.
                response = new SoapService().CustomerRegistrationDetails(objClient);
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
            try {
                // This compares against the literal text "null", not against a null reference.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, Activity_customer_register.this);
                } else {
                    // The reply is parsed as JSON, and its "Message" value decides between success
                    // and an error dialog that shows that message.
                    JSONObject jObj = new JSONObject(response);

                    String serresponse = jObj.getString("Message");

                    if (serresponse.equals("Success")) {

                        final Toast toast = Toast.makeText(Activity_customer_register.this, "Registered Successfully", Toast.LENGTH_SHORT);
                        toast.show();
                        // Starts the login screen on success. This activity is not finished here.
                        Intent i = new Intent(getApplicationContext(), Activity_Login.class);
                        startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, Activity_customer_register.this);
                    }
                }
            } catch (Exception e) {
                // This catch handles a null response and unparsable JSON. The dialog text depends
                // on whether the raw result contains "error" in any letter case; a null result
                // gives "Server not responding."
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in DashboardActivity.", Activity_customer_register.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_customer_register.this);
                }
            }
        }
    }
    }
