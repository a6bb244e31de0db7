/*
 * Runs one Android screen that registers a new fleet owner or edits an existing one. onCreate
 * calls setviews, which binds the widgets and fills the country, service-location, vehicle-type
 * and body-type pickers from local master tables. onCreate then reads a mode string: it shows
 * either a blank Save form or an Update form that GetEditValue prefills. Choosing a country
 * reloads the states, and choosing a state reloads the cities; each choice stores the matching id
 * in a field that the submit handler reads later. Tapping an upload label stores that label in
 * txt_picked before the file chooser opens, so onActivityResult knows which Base64 image field to
 * fill. Submit copies the form into a FleetOwnerRegistrationDo and sends it through
 * RegistrationAsync or FleetOwnerUpdate, which call SoapService off the main thread and read a
 * JSON reply's Message key.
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
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.guna.libmultispinner.MultiSelectionSpinner;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.FleetOwnerRegistrationDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.CountryMaster;
import imhere.admin.vtrans.db.StateMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the check-change listener for the agreement and declaration boxes, and as the
 * multi-select listener for the vehicle-type spinner only; body types get their own anonymous
 * listener in GetVehicleBodyType.
 */
public class FleetOwner_Register extends Activity implements CompoundButton.OnCheckedChangeListener, MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    /**
     * All three upload labels use this one request code, so the code alone cannot tell which label
     * started the pick; txt_picked does that.
     */
    private static final int IMAGE_PICK = 1;
    /**
     * Base64 JPEG text of the picked pan, service-tax and TDS images, set in onActivityResult and
     * copied into the request at submit; each stays null until its file is picked.
     */
    public String regImg;
    public String taxImg;
    public String tdsImg;
    public static final int MEDIA_TYPE_IMAGE = 1;
    ArrayAdapter<String> BodyTypeAdap;
    ArrayAdapter<String> CityAdap;
    ArrayAdapter<String> CountryAdap;
    ArrayAdapter<String> ServiceAdap;
    ArrayAdapter<String> StateAdap;
    ArrayAdapter<String> VehicleAdap;
    /**
     * Mode string from onCreate: "ADD" and "ADD_WITHOUT" both give the blank Save form, and any
     * other value loads the record named by itemid for update.
     */
    String addedit;
    /**
     * Id and name lists come in parallel pairs: the name list backs a spinner, so a spinner
     * position indexes the id at the same position in the paired id list.
     */
    ArrayList<String> arr_bodytye_id;
    ArrayList<String> arr_bodytype_name;
    ArrayList<String> arr_city_id;
    ArrayList<String> arr_city_name;
    ArrayList<String> arr_count_id;
    ArrayList<String> arr_count_name;
    /**
     * Gains the from-state text each time the add-state icon is tapped.
     */
    ArrayList<String> arr_dynamic_states;
    ArrayList<String> arr_serviceloc_id;
    ArrayList<String> arr_serviceloc_name;
    ArrayList<String> arr_state_id;
    ArrayList<String> arr_state_name;
    ArrayList<String> arr_vehicletype_id;
    ArrayList<String> arr_vehicletype_name;
    ArrayList<String> bodyarr;
    BodyTypeMaster bodytypetbl;
    CheckBox cb_fr_agreement;
    CheckBox cb_fr_declaration;
    ArrayList<String> cityarr;
    /**
     * The ids picked through the spinners stay null until the matching listener fires with a
     * non-empty id list, and are sent as they stand at submit.
     */
    String cityidbypos;
    ArrayList<String> configarr;
    ConfigurationMaster configtbl;
    String countryname;
    ArrayList<String> countryarr;
    CountryMaster ctbl;
    CityMaster ctytbl;
    ProgressDialog dialog;
    TextView edt_cr_comp_logo;
    EditText edt_fr_acc_name;
    EditText edt_fr_acc_no;
    EditText edt_fr_add1;
    EditText edt_fr_add2;
    EditText edt_fr_email;
    EditText edt_fr_fax;
    EditText edt_fr_fleetowner_name;
    EditText edt_fr_ifsc_code;
    EditText edt_fr_mobile;
    EditText edt_fr_password;
    EditText edt_fr_phone1;
    EditText edt_fr_phone2;
    EditText edt_fr_pincode;
    EditText edt_fr_ref_mno;
    EditText edt_fr_ref_name;
    EditText edt_fr_ref_no;
    EditText edt_fr_specific_route;
    EditText edt_fr_stdcode;
    EditText edt_fr_tdsvalue;
    EditText edt_fr_username;
    EditText edt_tr_from_city;
    EditText edt_tr_to_city;
    EditText et_dynamicstate;
    EditText et_dyntostates;
    private Uri fileUriSalestax;
    private Uri fileUripan;
    RadioButton fr_radiono;
    RadioButton fr_radioyes;
    String get_et_value;
    ImageView img_add_city;
    ImageView img_add_state;
    String countryidbypos;
    String itemid;
    LinearLayout lin_add_city;
    LinearLayout lin_agree;
    LinearLayout lin_declar;
    LinearLayout lin_fr_no;
    LinearLayout lin_fr_tds;
    LinearLayout lin_no;
    LinearLayout lin_route;
    LinearLayout lin_state;
    LinearLayout lin_state_edit;
    LinearLayout lin_tds;
    RadioButton radiono;
    RadioButton radioyes;
    String resroute;
    String resstate;
    String resbody;
    String resvehicle;
    /**
     * Set only when the service-location spinner shows "State" or "Route"; submit checks it to
     * decide which dynamic lists to join and attach.
     */
    String sericelocator;
    String servicelocidbypos;
    Spinner spn_fr_city;
    Spinner spn_fr_country;
    Spinner spn_fr_state;
    Spinner spn_servicelocator;
    MultiSelectionSpinner spn_vehiclebodytype;
    MultiSelectionSpinner spn_vehicletype;
    String statename;
    ArrayList<String> statearr;
    String stateidbypos;
    EditText statenew;
    StateMaster statetbl;
    /**
     * Snapshot of the added to-state field texts, rebuilt on every add-state tap.
     */
    String[] stringsstate;
    String[] stringsfrom;
    String[] stringsto;
    /**
     * Latest selections reported by the two multi-select spinners; each callback replaces the
     * whole list, and submit joins it into a comma list.
     */
    List<String> stringsvehicle = new ArrayList<String>();
    List<String> stringsbody = new ArrayList<String>();
    Bitmap thumbnail;
    TextView txt_fr_agrrement;
    TextView txt_fr_cancel;
    TextView txt_fr_pan_no;
    /**
     * Last upload label tapped; onActivityResult compares it by reference with the three labels to
     * pick the image field to fill.
     */
    TextView txt_picked;
    TextView txt_fr_submit;
    TextView txt_fr_tax_no;
    TextView txt_fr_tds_submit;
    TextView txt_fr_title;
    ArrayList<String> vehiclearr;
    VehicleTypeMaster vtypetbl;


    /**
     * Changed only by the yes and no radio buttons in setviews, and sent as the TDS-applicable
     * flag.
     */
    Boolean IsTDS=false;

    /**
     * Fields created at runtime: allEds holds each extra to-state box and toEds each extra route
     * destination, so submit can read what was typed after they were added.
     */
    List<EditText> allEds = new ArrayList<EditText>();
    List<EditText> fromEds = new ArrayList<EditText>();
    List<EditText> toEds = new ArrayList<EditText>();
    /**
     * Mirror the agreement and declaration checkboxes through onCheckedChanged; a Save submit
     * refuses to send until both are true.
     */
    Boolean IsAgreement=false;
    Boolean Isdeclaration=false;
    Boolean Isactive=false;


    private Integer ID = 0;

    /**
     * setviews must run first because the mode branch and every listener below use views it binds.
     * setviews also sets the spinner adapters, so the selection callbacks registered here fire
     * once layout reports the initial rows, and that starts the state and city chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_owner);
        setviews();


        // Record id from the launching intent; used only in update mode, both to load the record
        // and as the id sent with the update.
        itemid=getIntent().getStringExtra("item_id");

        // Mode comes from a static field on Activity_FleetOwner, not from the intent; if that
        // field is null, toString throws and onCreate does not finish.
        addedit = Activity_FleetOwner.fleet_addedit.toString();

        if (addedit.equals("ADD")) {
            txt_fr_submit.setText("Save");
            txt_fr_title.setText("FleetOwner");

            lin_declar.setVisibility(View.VISIBLE);
            lin_agree.setVisibility(View.VISIBLE);
        }
        else if(addedit.equals("ADD_WITHOUT")) {
            txt_fr_submit.setText("Save");
            txt_fr_title.setText("FleetOwner");

            lin_declar.setVisibility(View.VISIBLE);
            lin_agree.setVisibility(View.VISIBLE);

        }
        else {

            // Starts the background fetch that fills the text fields; spinners, checkboxes and
            // images are not restored by it, so an update sends whatever they hold at submit time.
            new GetEditValue(itemid).execute();

            txt_fr_submit.setText("Update");
            txt_fr_title.setText("Update FleetOener");


            // Agreement and declaration stay hidden when updating because only the Save branch of
            // submit checks them.
            lin_declar.setVisibility(View.GONE);
            lin_agree.setVisibility(View.GONE);
        }



        // Reads the spinner's current position, which is the same row as the callback's position
        // argument; the size check avoids indexing an empty id list.
        spn_fr_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (arr_count_id.size() > 0) {
                        countryname = spn_fr_country.getSelectedItem().toString();

                        countryidbypos = arr_count_id.get(spn_fr_country.getSelectedItemPosition());
                        // Reloading states sets a new state adapter, so the state spinner reports
                        // a new selection and reloads the cities in turn.
                        GetStateNames(countryidbypos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_fr_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                statename = spn_fr_state.getSelectedItem().toString();
                try {
                    if (arr_state_id.size() > 0) {

                        // Example: with state rows "5,Alpha" and "7,Beta", picking row 1 stores
                        // "7" and loads the cities for "7".
                        stateidbypos = arr_state_id.get(spn_fr_state.getSelectedItemPosition());
                        GetCityNames(stateidbypos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        spn_fr_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (arr_city_id.size() > 0) {

                        // Only stores the id; picking a city triggers no further loading.
                        cityidbypos = arr_city_id.get(spn_fr_city.getSelectedItemPosition());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each upload label records itself in txt_picked before opening the chooser, because the
        // shared request code cannot tell them apart.
        txt_fr_pan_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_picked = txt_fr_pan_no;
                openFolder();
            }
        });


        txt_fr_tax_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_picked = txt_fr_tax_no;
                openFolder();
            }
        });


        spn_servicelocator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (arr_serviceloc_id.size() > 0) {

                        // Stores the configuration id of the chosen service location; it is sent
                        // as the service locator id.
                        servicelocidbypos = arr_serviceloc_id.get(spn_servicelocator.getSelectedItemPosition());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Visibility follows the displayed name, so these branches rely on the
                // configuration rows being named exactly "All India", "State" and "Route"; any
                // other name changes nothing here.
                if (spn_servicelocator.getSelectedItem().toString().equals("All India")) {
                    lin_state.setVisibility(View.GONE);
                    lin_state_edit.setVisibility(View.GONE);
                    lin_route.setVisibility(View.GONE);
                } else if (spn_servicelocator.getSelectedItem().toString().equals("State")) {
                    lin_state.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.GONE);
                    // Recorded so that submit knows to join and attach the to-state list.
                    sericelocator = "State";
                } else if (spn_servicelocator.getSelectedItem().toString().equals("Route")) {
                    lin_state_edit.setVisibility(View.GONE);
                    lin_state.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.VISIBLE);
                    sericelocator = "Route";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checks the required fields, builds the request, then branches on the button label:
        // "Save" registers a new owner and any other label sends an update.
        txt_fr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                   FleetOwnerRegistrationDo vObj = new FleetOwnerRegistrationDo();

                    // Required fields are name, country, state, city, mobile, username, password
                    // and reference name. A spinner with no adapter returns a null selected item,
                    // so toString throws, the catch below only logs it, and nothing is sent or
                    // shown.
                    if (!edt_fr_fleetowner_name.getText().toString().equals("")
                            && !spn_fr_country.getSelectedItem().toString().equals("")
                            && !spn_fr_state.getSelectedItem().toString().equals("")
                            && !spn_fr_city.getSelectedItem().toString().equals("")
                            && !edt_fr_mobile.getText().toString().equals("")
                            && !edt_fr_username.getText().toString().equals("")
                            && !edt_fr_password.getText().toString().equals("")
                            && !edt_fr_ref_name.getText().toString().equals("")) {


                        // Id "0" marks a new record; an update reuses the loaded itemid.
                        if(txt_fr_submit.getText().toString().equals("Save")){
                            vObj.setId("0");
                        }

                        else{
                            vObj.setId(itemid);
                        }

                        if("Route".equals(sericelocator)){

                            // Route list is the fixed to-city followed by each added field, each
                            // ending in a comma; for example, fixed "A" with added "B" and "C"
                            // gives "A,B,C,".
                            resroute = edt_tr_to_city.getText().toString() + ",";


                            for (int j = 0; j < toEds.size(); j++) {
                                resroute += toEds.get(j).getText().toString() + ",";
                                // Shows the running string once for each added field.
                                Toast.makeText(getApplicationContext(), "Value..." + resroute, Toast.LENGTH_LONG).show();
                            }

                        }
                        if("State".equals(sericelocator)){

                            // Same joining as routes: fixed to-state "X" with added "Y" and "Z"
                            // gives "X,Y,Z,".
                            resstate = et_dyntostates.getText().toString() + ",";


                            for (int i = 0; i < allEds.size(); i++) {
                                resstate += allEds.get(i).getText().toString() + ",";
                                Toast.makeText(getApplicationContext(), "Value..." + resstate, Toast.LENGTH_LONG).show();
                            }
                        }

                        // Reset before joining so a second submit does not append to the first
                        // result; with no selection the string stays empty. These loops join the
                        // display names that selectedStrings reported, for example "P,Q,".
                        resvehicle = "";
                        for (int j = 0; j < stringsvehicle.size(); j++)
                            resvehicle+= stringsvehicle.get(j).toString()+",";
                        resbody = "";
                        for (int j = 0; j < stringsbody.size(); j++)
                            resbody+= stringsbody.get(j)+",";



                        // Parent id is the logged-in user's id, read from preferences under
                        // "userid".
                        vObj.setParentId(new Utils(FleetOwner_Register.this).getPreference("userid"));
                        vObj.setCompanyId("1");
                        vObj.setName(edt_fr_fleetowner_name.getText().toString());
                        vObj.setAddress1(edt_fr_add1.getText().toString());
                        vObj.setAddress2(edt_fr_add2.getText().toString());
                        vObj.setCountryId(countryidbypos);
                        vObj.setStateId(stateidbypos);
                        vObj.setCityId(cityidbypos);
                        vObj.setPinCode(edt_fr_pincode.getText().toString());
                        vObj.setSTDCode(edt_fr_stdcode.getText().toString());
                        vObj.setFax(edt_fr_fax.getText().toString());
                        vObj.setPhone1(edt_fr_phone1.getText().toString());
                        vObj.setPhone2(edt_fr_phone2.getText().toString());
                        vObj.setMobileNo(edt_fr_mobile.getText().toString());
                        vObj.setEmail(edt_fr_email.getText().toString());
                        vObj.setReferenceName(edt_fr_ref_name.getText().toString()); //set reference Name
                        vObj.setReferencePhone(edt_fr_ref_no.getText().toString()); // set reference phone
                        vObj.setUserName(edt_fr_username.getText().toString());
                        vObj.setPassword(edt_fr_password.getText().toString());
                        vObj.setIsTDSApplicabale(IsTDS);
                        vObj.setTDSValue(edt_fr_tdsvalue.getText().toString());
                        // Each image string is null when no file was picked for it, and is passed
                        // on as null.
                        vObj.setTDSCertificateUpload(tdsImg); //set tds certificate image
                        vObj.setServiceTaxNo(taxImg); // set service tax img
                        vObj.setPanNumber(regImg); //set Pan image
                        vObj.setIsAgreeEAgreement(IsAgreement);
                        vObj.setIsAgreeDeclaration(Isdeclaration);
                        // The company id "1", user id "0" and user type "16" are sent the same for
                        // every fleet owner.
                        vObj.setUserId("0");
                        vObj.setUserTypeId("16");
                        vObj.setCurrentAC(edt_fr_acc_name.getText().toString());
                        vObj.setBankAC(edt_fr_acc_no.getText().toString());
                        vObj.setIFSCCode(edt_fr_ifsc_code.getText().toString());
                        vObj.setServiceLocatorId(servicelocidbypos);



                        // State and route lists are attached only for the matching choice; for
                        // "All India" neither pair is set.
                        if("State".equals(sericelocator)){

                            vObj.setToStateList(resstate);
                            vObj.setFromState(  et_dynamicstate.getText().toString());
                        }

                        if("Route".equals(sericelocator)){

                            vObj.setToRouteList(resroute);
                            vObj.setFromRoute(edt_tr_from_city.getText().toString());
                        }

                        vObj.setVehicleTypeId(resvehicle);
                        vObj.setBodyTypeId(resbody);

                        vObj.setSpecificRoute(edt_fr_specific_route.getText().toString());





                        // Only Save checks the agreement and declaration flags, which matches
                        // their being shown only when adding.
                        if (txt_fr_submit.getText().toString().equals("Save")) {
                            if (IsAgreement == false) {
                                GlobalFunctions.errorDialog("Please Select Aggrement...", FleetOwner_Register.this);
                            } else if (Isdeclaration == false) {
                                GlobalFunctions.errorDialog("Please Select Declaration...", FleetOwner_Register.this);
                            } else {
                                new RegistrationAsync(vObj).execute();
                            }
                        } else {
                            new FleetOwnerUpdate(vObj).execute();
                        }
                    }

                    else {
                        GlobalFunctions.errorDialog("Please Fill All Feilds...", FleetOwner_Register.this);
                    }

                } catch (Exception e){
                    // Any exception while building the request is only logged; the user sees no
                    // message.
                    e.printStackTrace();

            }
        }

        });

    }

    /**
     * Shared by both checkboxes: it compares the source by reference and copies the new checked
     * state into the matching flag.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == cb_fr_agreement) {
            if (isChecked) {
                IsAgreement = true;
            } else {
                IsAgreement = false;
            }
        }
        if (compoundButton == cb_fr_declaration) {
            if (isChecked) {
                Isdeclaration = true;
            } else {
                Isdeclaration = false;
            }
        }
    }

    /**
     * Each CountryMaster row is an "id,name" string split on commas; "3,Alpha" gives id "3" and
     * name "Alpha". A name containing a comma keeps only the text before its first comma, and a
     * row with no comma makes strSID[1] throw. When there are no rows, the spinner gets no
     * adapter.
     */
    public void GetCountryNames() {
        arr_count_id = new ArrayList();
        arr_count_name = new ArrayList();
        ctbl = new CountryMaster(this);
        countryarr = ctbl.getCountries();
        if (countryarr.size() > 0) {
            Iterator<String> it = countryarr.iterator();
            while (it.hasNext()) {
                String[] strSID = it.next().split(",");
                arr_count_id.add(strSID[0]);
                arr_count_name.add(strSID[1]);
            }
            CountryAdap = new ArrayAdapter(this, R.layout.spinner_item, arr_count_name);
            spn_fr_country.setAdapter(CountryAdap);
        }
    }

    /**
     * Same id,name split as GetCountryNames, over configuration rows of type "ServiceLocation";
     * the names shown here drive the visibility branches in onCreate.
     */
    public void GetServiceLocatorNames() {
        String Types = "ServiceLocation";
        arr_serviceloc_id = new ArrayList();
        arr_serviceloc_name = new ArrayList();
        configtbl = new ConfigurationMaster(this);
        configarr = configtbl.getConfigtypes(Types);
        if (configarr.size() > 0) {
            Iterator<String> it = configarr.iterator();
            while (it.hasNext()) {
                String[] strSID4 = it.next().split(",");
                arr_serviceloc_id.add(strSID4[0]);
                arr_serviceloc_name.add(strSID4[1]);
            }
            ServiceAdap = new ArrayAdapter(this, R.layout.spinner_item, arr_serviceloc_name);
            spn_servicelocator.setAdapter(ServiceAdap);
        }
    }

    /**
     * Registers this activity as the spinner's listener, so selectedStrings below receives the
     * vehicle-type choices.
     */
    public void GetVehicleTypename() {
        arr_vehicletype_id = new ArrayList();
        arr_vehicletype_name = new ArrayList();
        vtypetbl = new VehicleTypeMaster(this);
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size() > 0) {
            Iterator<String> it = vehiclearr.iterator();
            while (it.hasNext()) {
                String[] strSID5 = it.next().split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }
            spn_vehicletype.setItems(arr_vehicletype_name);
            spn_vehicletype.setListener(this);



        }
    }

    /**
     * Fills the body-type spinner with names from BodyTypeMaster using the same id,name split; its
     * anonymous listener stores the choices in stringsbody.
     */
    public void GetVehicleBodyType() {
        arr_bodytye_id = new ArrayList();
        arr_bodytype_name = new ArrayList();
        bodytypetbl = new BodyTypeMaster(this);
        bodyarr = bodytypetbl.getBodyType();
        if (bodyarr.size() > 0) {
            Iterator<String> it = bodyarr.iterator();
            while (it.hasNext()) {
                String[] strSID = it.next().split(",");
                arr_bodytye_id.add(strSID[0]);
                arr_bodytype_name.add(strSID[1]);
            }
            spn_vehiclebodytype.setItems(arr_bodytype_name);
            // the body types keep their own list; this activity's callbacks are the vehicle types'
            spn_vehiclebodytype.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
                @Override
                public void selectedIndices(List<Integer> indices) {

                }

                @Override
                public void selectedStrings(List<String> strings) {
                    // Echoes the choices, then replaces stringsbody, which submit joins into the
                    // body type list.
                    Toast.makeText(FleetOwner_Register.this, strings.toString(), Toast.LENGTH_LONG).show();
                    stringsbody = strings;
                }
            });

        }
    }

    /**
     * Clears the id and name lists created in setviews instead of creating new ones. If the new
     * country has no states, the old lists and adapter stay, so the state spinner keeps showing
     * the previous country's states.
     */
    public void GetStateNames(String _countryid) {
        statetbl = new StateMaster(this);
        statearr = statetbl.getStates(_countryid);
        if (statearr.size() > 0) {
            arr_state_id.clear();
            arr_state_name.clear();
            Iterator<String> it = statearr.iterator();
            while (it.hasNext()) {
                String[] strSID = it.next().split(",");
                arr_state_id.add(strSID[0]);
                arr_state_name.add(strSID[1]);
            }
            StateAdap = new ArrayAdapter(this, R.layout.spinner_item, arr_state_name);
            spn_fr_state.setAdapter(StateAdap);
        }
    }

    /**
     * Creates new city lists on every call. If the state has no cities, the lists are empty while
     * the spinner keeps its old adapter, so the city listener's size check leaves cityidbypos
     * unchanged.
     */
    public void GetCityNames(String _stateid) {
        arr_city_id = new ArrayList();
        arr_city_name = new ArrayList();
        ctytbl = new CityMaster(this);
        cityarr = ctytbl.getCities(_stateid);
        if (cityarr.size() > 0) {
            Iterator<String> it = cityarr.iterator();
            while (it.hasNext()) {
                String[] strSID3 = it.next().split(",");
                arr_city_id.add(strSID3[0]);
                arr_city_name.add(strSID3[1]);
            }
            CityAdap = new ArrayAdapter(this, R.layout.spinner_item, arr_city_name);
            spn_fr_city.setAdapter(CityAdap);
        }
    }

    /**
     * Binds views and wires listeners, then fills the pickers. The state lists must exist before
     * GetCountryNames runs, because the country selection leads to GetStateNames, which clears
     * those lists rather than creating them.
     */
    public void setviews() {
        edt_fr_fleetowner_name = (EditText) findViewById(R.id.edt_fr_fleetowner_name);
        edt_fr_add1 = (EditText) findViewById(R.id.edt_fr_add1);
        edt_fr_add2 = (EditText) findViewById(R.id.edt_fr_add2);
        edt_fr_pincode = (EditText) findViewById(R.id.edt_fr_pincode);
        edt_fr_stdcode = (EditText) findViewById(R.id.edt_fr_stdcode);
        edt_fr_fax = (EditText) findViewById(R.id.edt_fr_fax);
        edt_fr_phone1 = (EditText) findViewById(R.id.edt_fr_phone1);
        edt_fr_phone2 = (EditText) findViewById(R.id.edt_fr_phone2);
        edt_fr_mobile = (EditText) findViewById(R.id.edt_fr_mobile);
        edt_fr_email = (EditText) findViewById(R.id.edt_fr_email);
        edt_fr_username = (EditText) findViewById(R.id.edt_fr_username);
        edt_fr_password = (EditText) findViewById(R.id.edt_fr_password);
        edt_fr_ref_name = (EditText) findViewById(R.id.edt_fr_ref_name);
        edt_fr_ref_no = (EditText) findViewById(R.id.edt_fr_ref_no);
        edt_fr_ref_mno = (EditText) findViewById(R.id.edt_fr_ref_mno);
        spn_servicelocator = (Spinner) findViewById(R.id.spn_tr_locator);
        edt_fr_tdsvalue = (EditText) findViewById(R.id.edt_fr_tdsvalue);
        et_dynamicstate = (EditText) findViewById(R.id.et_fr_dynfromstates);
        et_dyntostates = (EditText) findViewById(R.id.et_fr_dyntostates);
        edt_fr_acc_name = (EditText) findViewById(R.id.edt_fr_acc_name);
        edt_fr_acc_no = (EditText) findViewById(R.id.edt_fr_acc_no);
        edt_fr_ifsc_code = (EditText) findViewById(R.id.edt_fr_ifsc_code);
        edt_fr_specific_route = (EditText) findViewById(R.id.edt_fr_specific_route);
        edt_tr_to_city = (EditText) findViewById(R.id.edt_tr_to_city);
        edt_tr_from_city = (EditText) findViewById(R.id.edt_tr_from_city);


        txt_fr_pan_no = (TextView) findViewById(R.id.txt_fr_pan_no);
        txt_fr_tax_no = (TextView) findViewById(R.id.txt_fr_tax_no);
        txt_fr_tds_submit = (TextView) findViewById(R.id.txt_fr_tds_submit);
        txt_fr_agrrement = (TextView) findViewById(R.id.txt_fr_agrrement);
        txt_fr_submit = (TextView) findViewById(R.id.txt_fr_submit);
        txt_fr_cancel = (TextView) findViewById(R.id.txt_fr_cancel);
        txt_fr_title = (TextView) findViewById(R.id.txt_fr_title);
        edt_cr_comp_logo = (TextView) findViewById(R.id.edt_cr_comp_logo);
        spn_fr_country = (Spinner) findViewById(R.id.spn_fr_country);
        spn_fr_state = (Spinner) findViewById(R.id.spn_fr_state);
        spn_fr_city = (Spinner) findViewById(R.id.spn_fr_city);
        spn_servicelocator = (Spinner) findViewById(R.id.spn_tr_locator);
        spn_vehicletype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_type);
        spn_vehiclebodytype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_body_type);
        cb_fr_declaration = (CheckBox) findViewById(R.id.cb_fr_declaration);
        cb_fr_agreement = (CheckBox) findViewById(R.id.cb_fr_agreement);
        // This activity handles both boxes through onCheckedChanged.
        cb_fr_declaration.setOnCheckedChangeListener(this);
        cb_fr_agreement.setOnCheckedChangeListener(this);

        lin_fr_tds = (LinearLayout) findViewById(R.id.lin_fr_tds);
        lin_fr_no = (LinearLayout) findViewById(R.id.lin_fr_no);

        lin_agree = (LinearLayout) findViewById(R.id.lin_agree);
        lin_declar = (LinearLayout) findViewById(R.id.lin_declar);


        fr_radioyes = (RadioButton) findViewById(R.id.fr_radioyes);
        fr_radiono = (RadioButton) findViewById(R.id.fr_radiono);

        // Yes sets IsTDS and shows the TDS block; No clears it and shows its own block. Unchecking
        // only hides a block, leaving the flag to the other button's handler.
        fr_radioyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    IsTDS = true;
                    lin_fr_tds.setVisibility(View.VISIBLE);


                } else {
                    lin_fr_tds.setVisibility(View.GONE);
                }
            }
        });
        fr_radiono.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    IsTDS = false;
                    lin_fr_no.setVisibility(View.VISIBLE);


                } else {
                    lin_fr_no.setVisibility(View.GONE);
                }
            }
        });


        // Third upload label, for the TDS certificate; it follows the same txt_picked pattern as
        // the pan and tax labels.
        txt_fr_tds_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                txt_picked = txt_fr_tds_submit;
                openFolder();
            }
        });

        // Created before the loaders run; see GetStateNames.
        arr_dynamic_states = new ArrayList();
        arr_state_id = new ArrayList();
        arr_state_name = new ArrayList();
        GetCountryNames();
        GetServiceLocatorNames();
        GetVehicleTypename();
        GetVehicleBodyType();

        // These blocks are bound after the loaders, which do not touch them; the service-location
        // callback that does use them runs later, once layout reports the selection.
        lin_state = (LinearLayout) findViewById(R.id.lin_state);
        lin_state.setVisibility(View.GONE);

        lin_state_edit = (LinearLayout) findViewById(R.id.linearMain);
        lin_route = (LinearLayout) findViewById(R.id.linearMain2);

        img_add_state = (ImageView) findViewById(R.id.img_add_state);
        // Each tap records the from-state text, adds one new empty to-state field to
        // lin_state_edit and to allEds, then takes a snapshot of all the added fields. The while
        // loop runs once per tap.
        img_add_state.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                get_et_value = et_dynamicstate.getText().toString();
                arr_dynamic_states.add(get_et_value);
                int i = 0;
                while (i < 1) {
                    LinearLayout dynamic = new LinearLayout(getApplicationContext());
                    dynamic.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    dynamic.setOrientation(LinearLayout.VERTICAL);
                    dynamic.setVisibility(View.VISIBLE);
                    dynamic.setPadding(5, 5, 5, 5);
                    statenew = new EditText(FleetOwner_Register.this);
                    statenew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    allEds.add(statenew);
                    statenew.setHint("To State");
                    statenew.setBackgroundResource(R.drawable.border_edittext);
                    statenew.setPadding(8, 10, 0, 10);
                    dynamic.addView(statenew);
                    lin_state_edit.setVisibility(View.VISIBLE);
                    lin_state_edit.addView(dynamic);
                    i++;
                }
                // Array sized to the added fields; the field added by this tap is still empty, so
                // its slot holds "".
                stringsstate = new String[allEds.size()];
                stringsstate[0] = et_dynamicstate.getText().toString();
                for (i = 0; i < allEds.size(); i++) {
                    stringsstate[i] = allEds.get(i).getText().toString();
                }
            }
        });

        lin_add_city = (LinearLayout) findViewById(R.id.lin_add_city);
        lin_add_city.setVisibility(View.GONE);

        img_add_city = (ImageView) findViewById(R.id.img_add_city);
        // Each tap adds one empty "To" field to the route block and to toEds; submit reads these
        // fields when the route list is joined.
        img_add_city.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                int i = 0;
                while (i < 1) {
                    LinearLayout dynamic = new LinearLayout(getApplicationContext());
                    dynamic.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    dynamic.setOrientation(LinearLayout.HORIZONTAL);
                    dynamic.setVisibility(View.VISIBLE);
                    dynamic.setPadding(5, 5, 5, 5);

                    EditText to = new EditText(FleetOwner_Register.this);
                    to.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                    toEds.add(to);


                    to.setHint("To");
                    to.setBackgroundResource(R.drawable.border_edittext);
                    to.setPadding(8, 10, 0, 10);
                    dynamic.addView(to);





                    lin_route.setVisibility(View.VISIBLE);
                    lin_route.addView(dynamic);
                    i++;
                }


            }
        });


    }

    /**
     * The chooser accepts any MIME type; onActivityResult keeps only files that BitmapFactory can
     * decode into an image.
     */
    public void openFolder() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);


    }


    /**
     * callback after a file is selected
     * */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled pick leaves every image field and label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case IMAGE_PICK:

                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    InputStream imageStream = null;
                    try {
                        // If the stream cannot be opened it stays null; decodeStream then returns
                        // null, and the null checks below leave the fields as they were.
                        imageStream = getContentResolver().openInputStream(
                                selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    thumbnail = BitmapFactory.decodeStream(imageStream);

                    // the upload field whose label was tapped receives the picked image
                    if (txt_picked == txt_fr_pan_no) {
                        if (thumbnail != null) {

                            // Replaces any earlier pan image; the label text tells the user that a
                            // file was accepted.
                            regImg = getEncoded64ImageStringFromBitmap(thumbnail);

                            txt_fr_pan_no.setText("File Selected");
                            break;
                        }

                    } else if (txt_picked == txt_fr_tax_no) {
                        if (thumbnail != null) {


                            // Replaces any earlier service-tax image, so only the last pick is
                            // sent.
                            taxImg = getEncoded64ImageStringFromBitmap(thumbnail);
                            txt_fr_tax_no.setText("File Selected");

                        }
                    } else if (txt_picked == txt_fr_tds_submit) {
                        if (thumbnail != null) {

                            // Replaces any earlier TDS certificate image.
                            tdsImg = getEncoded64ImageStringFromBitmap(thumbnail);

                            txt_fr_tds_submit.setText("File Selected");

                        }

                    }

                    break;
                default:
                    break;
            }
        }
    }






private byte[] IMG_BYTEARRAY = null;

/**
 * Compresses the image to JPEG at quality 50 in memory and returns the Base64 text with default
 * flags, which wrap lines every 76 characters. IMG_BYTEARRAY keeps the last encoded bytes until
 * the next call.
 */
public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {

    if (IMG_BYTEARRAY != null) {
        IMG_BYTEARRAY = null;
    }
    ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
    IMG_BYTEARRAY = Imagestream.toByteArray();
    return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);
}



    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    /**
     * Vehicle-type choices arrive here because GetVehicleTypename registered this activity; the
     * list is stored as given and joined at submit.
     */
    @Override
    public void selectedStrings(List<String> strings) {

        Toast.makeText(this, strings.toString(), Toast.LENGTH_LONG).show();
        stringsvehicle = strings;

    }

    /**
     * Sends an edited record through SoapService.FleetOwnerUpdateDetails; it shares the activity's
     * dialog field with the other two tasks.
     */
    private class FleetOwnerUpdate extends AsyncTask<Void, Void, String> {
        private SoapService cs;

        private FleetOwnerRegistrationDo objClient;

        private String response;

        public FleetOwnerUpdate(FleetOwnerRegistrationDo c) {
            objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Modal progress dialog, stored in the shared field so onPostExecute can dismiss it.
            dialog = new ProgressDialog(FleetOwner_Register.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // An exception here leaves response null; onPostExecute's equals call then throws
                // and lands in its catch, which shows "Server not responding.".
                response = new SoapService().FleetOwnerUpdateDetails(objClient);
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
                // A reply of the literal text "null" gets its own message before JSON parsing is
                // tried.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                } else {
                    JSONObject eobj = new JSONObject(response);
                    String serresponse = eobj.getString("Message");

                    // Success goes to Activity_Login; any other Message text is shown to the user
                    // as given.
                    if (serresponse.equals("Success")) {

                        Toast.makeText(FleetOwner_Register.this,   "Registered Successfully",Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(),Activity_Login.class);
                        startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, FleetOwner_Register.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached on a failed call or a reply that is not JSON; a reply containing "error"
                // gets a different message from a missing one.
                if (result != null && result.toLowerCase().contains("error")) {
                    String message = "Error in DashboardActivity.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);

                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                }
            }
        }
    }

    /**
     * Fetches the saved record by ID and copies its text fields into the form; the objClient,
     * username, password and usertype fields are not used by this task.
     */
    private class GetEditValue extends AsyncTask<Void, Void, String> {
        private SoapService cs;

        private CustomerRegistrationDO objClient;


        private String response;
        String password;
        String username;
        String usertype;

        String ID;


        public GetEditValue(String _id) {
            ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FleetOwner_Register.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // As in the other tasks, a failure leaves response null, and onPostExecute reports
                // it through its catch.
                response = new SoapService().GetEditFleetOwnwrData(ID);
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
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                } else {
                    JSONObject eobj = new JSONObject(response);
                    String serresponse = eobj.getString("Message");

                    if (serresponse.equals("Success")) {

                        JSONArray vdata= eobj.getJSONArray("FleetOwnerList");

                        // Every entry in FleetOwnerList writes to the same fields, so if there are
                        // several entries the last one wins.
                        for(int i=0;i<vdata.length();i++) {
                            JSONObject jed = vdata.getJSONObject(i);

                            // getString returns the text "null" for JSON null values, so each
                            // field maps that text to an empty box; a missing key throws and jumps
                            // to the catch, leaving the remaining fields unfilled.
                            if(jed.getString("Name").equals("null")){

                                edt_fr_fleetowner_name.setText("");
                            }else {

                                edt_fr_fleetowner_name.setText(jed.getString("Name"));
                            }

                            if(jed.getString("Address1").equals("null")){

                                edt_fr_add1.setText("");
                            }else {

                                edt_fr_add1.setText(jed.getString("Address1"));


                            }
                            if(jed.getString("Address2").equals("null")) {

                                edt_fr_add2.setText("");
                            } else {
                                edt_fr_add2.setText(jed.getString("Address2"));

                            }

                            if(jed.getString("PinCode").equals("null")) {

                                edt_fr_pincode.setText("");
                            }else{
                                edt_fr_pincode.setText(jed.getString("PinCode"));

                            }

                            if(jed.getString("STDCode").equals("null")) {
                                edt_fr_stdcode.setText("");
                            } else{
                                edt_fr_stdcode.setText(jed.getString("STDCode"));

                            }

                            if(jed.getString("Fax").equals("null")) {
                                edt_fr_fax.setText("");
                            } else{
                                edt_fr_fax.setText(jed.getString("Fax"));
                            }

                            if(jed.getString("Phone1").equals("null")){
                                edt_fr_phone1.setText("");
                            } else{

                                edt_fr_phone1.setText(jed.getString("Phone1"));

                            }

                            if(jed.getString("Phone2").equals("null")) {
                                edt_fr_phone2.setText("");
                            } else{

                                edt_fr_phone2.setText(jed.getString("Phone2"));
                            }
                            if(jed.getString("MobileNo").equals("null")){

                                edt_fr_mobile.setText("");

                            }else {

                                edt_fr_mobile.setText(jed.getString("MobileNo"));

                            }

                            if(jed.getString("Email").equals("null")){
                                edt_fr_email.setText("");
                            }else{
                                edt_fr_email.setText(jed.getString("Email"));
                            }

                            if(jed.getString("ReferenceName").equals("null")){

                                edt_fr_ref_name.setText("");
                            } else{

                                edt_fr_ref_name.setText(jed.getString("ReferenceName"));
                            }


                            if(jed.getString("ReferencePhone").equals("null")) {

                                edt_fr_ref_no.setText("");
                            }else{

                                edt_fr_ref_no.setText(jed.getString("ReferencePhone"));
                            }
                            if(jed.getString("ReferenceMobile").equals("null")) {

                                edt_fr_ref_mno.setText("");
                            }else{

                                edt_fr_ref_mno.setText(jed.getString("ReferenceMobile"));
                            }

                            if(jed.getString("UserName").equals("null")){

                                edt_fr_username.setText("");
                            }else{
                                edt_fr_username.setText(jed.getString("UserName"));

                            }

                            if(jed.getString("Password").equals("null")){

                                edt_fr_password.setText("");
                            }else{
                                edt_fr_password.setText(jed.getString("Password"));
                            }

                            if(jed.getString("TDSValue").equals("null")){
                                edt_fr_tdsvalue.setText("");

                            }else{
                                edt_fr_tdsvalue.setText(jed.getString("TDSValue"));

                            }

                            // The value is discarded, but a missing Active key still throws and
                            // shows the catch message after all the text fields are filled.
                            jed.getString("Active");

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    String message = "Error in LoginActivity.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);

                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                }
            }
        }
    }


    /**
     * Same flow as FleetOwnerUpdate but calls FleetOwnerRegistrationDetails; it is started only
     * from a Save submit after both consent flags are set.
     */
    private class RegistrationAsync extends AsyncTask<Void, Void, String> {
        private SoapService cs;

        private FleetOwnerRegistrationDo objClient;

        private String response;

        public RegistrationAsync(FleetOwnerRegistrationDo c) {
            objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FleetOwner_Register.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                response = new SoapService().FleetOwnerRegistrationDetails(objClient);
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
                // Same reply handling as FleetOwnerUpdate: the literal "null", a Message of
                // "Success", any other Message, or a parse failure.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                } else {
                    JSONObject eobj = new JSONObject(response);
                    String serresponse = eobj.getString("Message");

                    // A successful registration opens Activity_Login.
                    if (serresponse.equals("Success")) {

                        Toast.makeText(FleetOwner_Register.this,   "Registered Successfully",Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(),Activity_Login.class);
                        startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, FleetOwner_Register.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    String message = "Error in DashboardActivity.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);

                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, FleetOwner_Register.this);
                }
            }
        }
    }

}
