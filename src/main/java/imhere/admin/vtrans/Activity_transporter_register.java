/*
 * Runs a transporter sign-up form that fills its country, state, city, service-location,
 * vehicle-type and body-type pickers from local master tables. It collects typed details, up to
 * three picked document images and coverage choices, then posts them to a SOAP service in the
 * background. Choosing a country reloads the states, and choosing a state reloads the cities; each
 * picker's position indexes a parallel id list, and the chosen ids are kept in fields until
 * submit. Submit packs everything into a TranspRegistrationDO and hands it to RegistrationAsync,
 * which blocks the screen with a dialog, calls the service off the main thread, then opens the
 * login screen on "Success" or shows an error dialog.
 */
package imhere.admin.vtrans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.guna.libmultispinner.MultiSelectionSpinner;

import imhere.admin.vtrans.POJO.TranspRegistrationDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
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
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own checkbox listener for the two consent boxes and as the multi-select listener for
 * vehicle types; body types get a separate anonymous listener in GetVehicleBodyType.
 */
public class Activity_transporter_register extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,MultiSelectionSpinner.OnMultipleItemsSelectedListener  {

    /**
     * Table helpers are created anew on each load, so these hold whichever instance was used last.
     */
    CountryMaster ctbl;
    StateMaster statetbl;
    CityMaster ctytbl;
    BodyTypeMaster bodytypetbl;
    ConfigurationMaster configtbl;
    VehicleTypeMaster vtypetbl;

    Spinner spn_country,spn_state,spn_city,spn_servicelocator;
    MultiSelectionSpinner spn_vehicletype,spn_vehiclebodytype;

    /**
     * Raw rows as returned by the tables, each expected as "id,name"; only the first two comma
     * parts are used.
     */
    ArrayList<String> countryarr,statearr,cityarr,bodyarr,configarr,vehiclearr;
    ArrayAdapter<String> CountryAdap,StateAdap,CityAdap,ServiceAdap,VehicleAdap,BodyTypeAdap;

    TextView txt_tds_submit,txt_tr_submit,txt_tr_cancel,et_servicetaxno,et_pan;

    /**
     * Parallel lists: the id at index i belongs to the name at index i, which is also spinner
     * position i, so a selected position reads its id directly.
     */
    ArrayList<String> arr_count_id;
    ArrayList<String> arr_count_name;
    ArrayList<String> arr_state_id;
    ArrayList<String> arr_state_name;
    ArrayList<String> arr_city_id;
    ArrayList<String> arr_city_name;
    ArrayList<String> arr_bodytye_id;
    ArrayList<String> arr_bodytype_name;
    ArrayList<String> arr_vehicletype_id;
    ArrayList<String> arr_vehicletype_name;
    ArrayList<String> arr_serviceloc_id;
    ArrayList<String> arr_serviceloc_name;
    ArrayList<String> arr_dynamic_states;


    /**
     * The ...idbypos fields hold the ids of the current picks and stay null until a picker first
     * reports a selection; submit sends them as they are.
     */
    String countryname,statename,cityidbypos,servicelocidbypos,countryidbypos,stateidbypos,get_et_value,resbody,resvehicle,Prefvehicleidbypos;

    /**
     * The images picked on this screen. Submit reads them as they are, and a field never picked is
     * sent as null.
     */
    public String PanNoImg,SalestaxImg,TdsImg;


    /**
     * Extra "To State" fields, in the order they were added; submit reads them after
     * et_dyntostates.
     */
    List<EditText> allEds = new ArrayList<>();


    Boolean IsAgreement=false;
    Boolean Isdeclaration=false;
    Boolean IsTDS=false;

    LinearLayout lin_tds,lin_no,lin_state,lin_route,lin_add_city,lin_state_edit;
    CheckBox cbagreement,cbdeclaration;
    RadioButton radioyes,radiono;
    ImageView img_add_state,img_add_city;

    EditText et_refname,et_refphn,et_username,et_pwd,et_ifsccode,et_currentACname,et_currentACno,et_mobile,et_email,et_fax,et_stdcode,et_phn1,et_phn2,
            et_pincode,et_transpname,et_add1,et_add2,edt_TDSvalue,et_dynamicstate,statenew,et_dyntostates;


    EditText edt_tr_to_city,edt_tr_from_city,edt_tr_specific_route;

    List<EditText> fromEds = new ArrayList<>();
    /**
     * Extra "To" route fields, in the order they were added; submit reads them after
     * edt_tr_to_city.
     */
    List<EditText> toEds = new ArrayList<>();

    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUriCompntlogo,fileUriSalestax;
    private byte[] IMG_BYTEARRAY_pan,IMG_BYTEARRAY_tds,IMG_BYTEARRAY,IMG_BYTEARRAY_tax;
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    /**
     * Static, so it is shared by every instance of this screen; each browse tap sets it before the
     * picker opens and onActivityResult reads it to choose the target field.
     */
    public static String ImgType = "";

    Bitmap thumbnail;

    String[] stringsstate;
    String[] stringsfrom;
    String[] stringsto;
    String resroute,resstate;
    /**
     * Both lists are replaced, not merged, by the multi-select callbacks; until a callback fires
     * they stay empty and submit sends "".
     */
    List<String> stringsvehicle = new ArrayList<>(), stringsbody = new ArrayList<>();

    /**
     * Created in RegistrationAsync.onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog dialog ;
    private GoogleApiClient client;

    /**
     * Request code passed with the picker intent and matched in onActivityResult.
     */
    private static final int IMAGE_PICK =1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter_register);

        // Must run before the listeners below, because they attach to views that bindid looks up;
        // it also loads the first picker lists.
        bindid();


        et_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which document the next picked file belongs to.
                ImgType = "pan";
                openFolder();


            }
        });

        et_servicetaxno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgType = "salestax";
                openFolder();


            }
        });

        txt_tds_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgType = "tds";
                openFolder();
            }
        });

        // Spinner also reports the initial item once an adapter is set, so the first country's
        // states load without a tap.
        spn_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {

                    // The guard skips the lookup when no countries were loaded; any exception here
                    // is only printed.
                    if (arr_count_id.size() > 0) {
                        countryname = spn_country.getSelectedItem().toString();
                        countryidbypos = arr_count_id.get(spn_country.getSelectedItemPosition());
                        // GetStateNames sets a new state adapter, which in turn fires spn_state's
                        // listener and reloads cities, so one country change cascades down to
                        // cities.
                        GetStateNames(countryidbypos);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Read before the guard, so statename updates even when arr_state_id is empty.
                statename=spn_state.getSelectedItem().toString();
                try {

                    if(arr_state_id.size()>0)
                    {
                        stateidbypos=arr_state_id.get(spn_state.getSelectedItemPosition());
                        // When a state has no cities, GetCityNames empties arr_city_id but leaves
                        // the previous city adapter in place, and cityidbypos keeps its last
                        // value.
                        GetCityNames(stateidbypos);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {

                    if(arr_city_id.size()>0)
                    {
                        cityidbypos=arr_city_id.get(spn_city.getSelectedItemPosition());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spn_servicelocator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                try {

                    if(arr_serviceloc_id.size()>0)
                    {
                        servicelocidbypos=arr_serviceloc_id.get(spn_servicelocator.getSelectedItemPosition());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Matches the exact label text; any other label leaves every section's visibility
                // as it was. "State" does not touch lin_state_edit, so "To State" fields added
                // earlier stay visible.
                if (spn_servicelocator.getSelectedItem().toString().equals("All India")) {
                    lin_state.setVisibility(View.GONE);
                    lin_state_edit.setVisibility(View.GONE);
                    lin_route.setVisibility(View.GONE);
                } else if (spn_servicelocator.getSelectedItem().toString().equals("State")) {
                    lin_state.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.GONE);
                } else if (spn_servicelocator.getSelectedItem().toString().equals("Route")) {
                    lin_state_edit.setVisibility(View.GONE);
                    lin_state.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        txt_tr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    TranspRegistrationDO tObj = new TranspRegistrationDO();
                     // Every part is followed by a comma; e.g. "Pune" typed here plus extra fields
                     // "Nashik" and "Goa" gives "Pune,Nashik,Goa,".
                     resroute = edt_tr_to_city.getText().toString() + ",";
                    for (int j = 0; j < toEds.size(); j++) {
                         resroute = resroute + toEds.get(j).getText().toString() + ",";
                        // Shows one toast per extra field with the string built so far.
                        Toast.makeText(getApplicationContext(), "Value..." + resroute, Toast.LENGTH_LONG).show();
                    }

                    // Same scheme as resroute: the first "To State" field, then each added field,
                    // each followed by a comma.
                    resstate = et_dyntostates.getText().toString()+ ",";
                    for(int i=0;i<allEds.size(); i++) {
                        resstate = resstate + allEds.get(i).getText().toString()+ ",";

                        Toast.makeText(getApplicationContext(), "Value..." +resstate, Toast.LENGTH_LONG).show();
                    }

                    // stringsvehicle and stringsbody start empty and are replaced whenever their
                    // spinner reports a selection.
                    resvehicle = "";
                    for (int j = 0; j < stringsvehicle.size(); j++) {
                        // Joins the selected vehicle-type strings from the multi-select, e.g.
                        // picks "Truck" and "Trailer" give "Truck,Trailer,".
                        resvehicle = resvehicle + stringsvehicle.get(j) + ",";
                    }
                    resbody = "";
                    for (int j = 0; j < stringsbody.size(); j++) {
                        resbody = resbody + stringsbody.get(j) + ",";
                    }

                    tObj.setId(0);
                     tObj.setName(et_transpname.getText().toString());
                     tObj.setAddress1(et_add1.getText().toString());
                     tObj.setAddress2(et_add2.getText().toString());
                     tObj.setCountryID(countryidbypos);
                     tObj.setStateID(stateidbypos);
                     tObj.setCityID(cityidbypos);
                     tObj.setPinCode(et_pincode.getText().toString());
                     tObj.setStdCode(et_stdcode.getText().toString());
                     tObj.setFax(et_fax.getText().toString());
                     tObj.setPhone1(et_phn1.getText().toString());
                     tObj.setPhone2(et_phn2.getText().toString());
                     tObj.setMobileNO(et_mobile.getText().toString());
                     tObj.setEmail(et_email.getText().toString());
                     tObj.setRefrenceName(et_refname.getText().toString());
                     tObj.setRefrencePhone(et_refphn.getText().toString());
                     tObj.setRefrenceMobile(et_refphn.getText().toString());
                     tObj.setUsername(et_username.getText().toString());
                     tObj.setPassword(et_pwd.getText().toString());
                     // SourceCity, State, DestinationCity and ServiceLocaterStateID go out empty;
                     // coverage travels in FromState/ToStateList and FromRoute/ToRouteList
                     // instead.
                     tObj.setSourceCity("");
                     tObj.setState("");


                     tObj.setDestinationCity("");

                     tObj.setCurrentAC(et_currentACname.getText().toString());
                     tObj.setBankAC(et_currentACno.getText().toString());
                     tObj.setIFSCCode(et_ifsccode.getText().toString());
                     tObj.setServiceLocatorID(servicelocidbypos);
                     tObj.setServiceLocaterStateID("");

                     tObj.setAgreeEAgreement(IsAgreement);
                     tObj.setAgreeDeclaration(Isdeclaration);
                     tObj.setActive(false);


                     tObj.setTDSApplicable(IsTDS);

                     tObj.setTDSvalue(edt_TDSvalue.getText().toString());




                     // The three document fields receive the Base64 JPEG text from
                     // onActivityResult, so the service-tax and PAN setters carry images rather
                     // than typed numbers.
                     tObj.setTDSCertificateUpload(TdsImg);
                     tObj.setServiceTaxNo(SalestaxImg);
                     tObj.setPanNumber(PanNoImg);
                    tObj.setVehicleTypeID(resvehicle);
                     tObj.setBodyTypeID(resbody);

                    tObj.setUserTypeId("6");

                    tObj.setFromState(et_dynamicstate.getText().toString());

                    // resroute is built from the route "To" fields and resstate from the state fields.
                    tObj.setToStateList(resstate);

                    tObj.setFromRoute(edt_tr_from_city.getText().toString());

                    tObj.setToRouteList(resroute);

                    tObj.setSpecificRoute(edt_tr_specific_route.getText().toString());

                    // Runs the service call off the main thread; an exception while building the
                    // object is only printed and nothing is sent.
                    new RegistrationAsync(tObj).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Loads countries into spn_country; with no rows the spinner keeps its old adapter and
     * arr_count_id stays empty, which the country listener guards against.
     */
    public void GetCountryNames() {

        arr_count_id = new ArrayList<>();
        arr_count_name = new ArrayList<>();
        ctbl = new CountryMaster(this);

        countryarr = ctbl.getCountries();

        if (countryarr.size() > 0) {

            for (String val : countryarr) {
                // split(",") assumes the name itself holds no comma; only parts 0 and 1 are kept.
                String[] strSID = val.split(",");
                arr_count_id.add(strSID[0]);
                arr_count_name.add(strSID[1]);
            }
            CountryAdap= new ArrayAdapter<String>(this,R.layout.spinner_item, arr_count_name);
            spn_country.setAdapter(CountryAdap);
        }
    }

    /**
     * Rebuilds the state id and name lists for one country; the adapter is replaced only when at
     * least one state exists.
     */
    public void GetStateNames(String _countryid) {
        arr_state_id = new ArrayList<>();
        arr_state_name = new ArrayList<>();
        statetbl = new StateMaster(this);

        statearr = statetbl.getStates(_countryid);

        if (statearr.size() > 0) {

            for (String val : statearr) {
                String[] strSID = val.split(",");
                arr_state_id.add(strSID[0]);
                arr_state_name.add(strSID[1]);
            }
            StateAdap= new ArrayAdapter<String>(this,R.layout.spinner_item, arr_state_name);
            spn_state.setAdapter(StateAdap);
        }
    }

    /**
     * Rebuilds the city lists for one state; called from the state listener with the id at the
     * selected position.
     */
    public void GetCityNames(String _stateid) {
        arr_city_id = new ArrayList<>();
        arr_city_name = new ArrayList<>();
        ctytbl = new CityMaster(this);

        cityarr = ctytbl.getCities(_stateid);

        if (cityarr.size() > 0) {
            for(String val: cityarr){
                String[] strSID3 = val.split(",");
                arr_city_id.add(strSID3[0]);
                arr_city_name.add(strSID3[1]);
            }
            CityAdap= new ArrayAdapter<String>(this,R.layout.spinner_item, arr_city_name);
            spn_city.setAdapter(CityAdap);
        }
    }

    /**
     * Loads the "ServiceLocation" configuration rows; their names drive the section visibility
     * switch in the service-locator listener.
     */
    public void GetServiceLocatorNames() {
        String Types="ServiceLocation";
        arr_serviceloc_id = new ArrayList<>();
        arr_serviceloc_name = new ArrayList<>();
        configtbl = new ConfigurationMaster(this);

        configarr = configtbl.getConfigtypes(Types);

        if (configarr.size() >0) {
            for(String val: configarr){
                String[] strSID4 = val.split(",");
                arr_serviceloc_id.add(strSID4[0]);
                arr_serviceloc_name.add(strSID4[1]);
            }
            ServiceAdap= new ArrayAdapter<String>(this,R.layout.spinner_item, arr_serviceloc_name);
            spn_servicelocator.setAdapter(ServiceAdap);

        }
    }

    /**
     * Fills the vehicle-type multi-select and registers this activity for its callbacks; the ids
     * in arr_vehicletype_id are not read on this screen.
     */
    public void GetVehicleTypename() {

        arr_vehicletype_id = new ArrayList<>();
        arr_vehicletype_name = new ArrayList<>();
        vtypetbl = new VehicleTypeMaster(this);

        vehiclearr = vtypetbl.getVehicleType();

        if (vehiclearr.size() > 0) {

            for (String val : vehiclearr) {
                String[] strSID5 = val.split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }

            spn_vehicletype.setItems(arr_vehicletype_name);
            spn_vehicletype.setListener(this);
        }
    }

    /**
     * Same as GetVehicleBodyType's sibling above, but its selections land in stringsbody through
     * the inner listener.
     */
    public void GetVehicleBodyType() {
        arr_bodytye_id = new ArrayList<>();
        arr_bodytype_name = new ArrayList<>();
        bodytypetbl = new BodyTypeMaster(this);

        bodyarr = bodytypetbl.getBodyType();

        if (bodyarr.size() > 0) {

            for(String val: bodyarr){
                String[] strSID = val.split(",");
                arr_bodytye_id.add(strSID[0]);
                arr_bodytype_name.add(strSID[1]);
            }

            spn_vehiclebodytype.setItems(arr_bodytype_name);
            // The body types keep their own list; the activity's callbacks are the vehicle types'.
            spn_vehiclebodytype.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
                @Override
                public void selectedIndices(List<Integer> indices) {

                }

                @Override
                public void selectedStrings(List<String> strings) {
                    Toast.makeText(Activity_transporter_register.this, strings.toString(), Toast.LENGTH_LONG).show();
                    // The passed list replaces stringsbody; submit joins whatever list was stored
                    // last.
                    stringsbody = strings;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect comes before start, and onStop ends the view action before disconnecting, so
        // each start has a matching end on the connected client.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Activity_transporter_register Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://imhere.admin.vtrans/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Activity_transporter_register Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://imhere.admin.vtrans/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * Looks up views, wires the consent, TDS and add-field handlers, hides the optional sections,
     * and loads the four master lists last, after the spinners they fill have been found.
     */
    public void bindid(){

        et_transpname=(EditText)findViewById(R.id.edt_tr_transporter_name);
        et_add1=(EditText)findViewById(R.id.edt_tr_add1);
        et_add2=(EditText)findViewById(R.id.edt_tr_add2);
        et_pan=(TextView)findViewById(R.id.txt_tr_pan_no);
        et_servicetaxno=(TextView)findViewById(R.id.edt_tr_tax) ;
        et_pincode=(EditText)findViewById(R.id.edt_tr_pincode);
        et_stdcode=(EditText)findViewById(R.id.edt_tr_stdcode);
        et_fax=(EditText)findViewById(R.id.edt_tr_fax);
        et_phn1=(EditText)findViewById(R.id.edt_tr_phone1);
        et_phn2=(EditText)findViewById(R.id.edt_tr_phone2);
        et_mobile=(EditText)findViewById(R.id.edt_tr_mobile);
        et_email=(EditText)findViewById(R.id.edt_tr_email);
        et_username=(EditText)findViewById(R.id.edt_tr_username);
        et_pwd=(EditText)findViewById(R.id.edt_tr_password);
        et_refname=(EditText)findViewById(R.id.edt_tr_ref_name);
        et_refphn=(EditText)findViewById(R.id.edt_tr_ref_no);
        et_currentACname=(EditText)findViewById(R.id.edt_tr_acc_name);
        et_currentACno=(EditText)findViewById(R.id.edt_tr_acc_no);
        et_ifsccode=(EditText)findViewById(R.id.edt_tr_ifsc_code);
        edt_TDSvalue=(EditText)findViewById(R.id.edt_tdsvalue);
        et_dynamicstate=(EditText)findViewById(R.id.et_dynfromstates);
        et_dyntostates=(EditText)findViewById(R.id.et_dyntostates);

        edt_tr_from_city = (EditText)findViewById(R.id.edt_tr_from_city);
        edt_tr_to_city = (EditText)findViewById(R.id.edt_tr_to_city);
        edt_tr_specific_route = (EditText)findViewById(R.id.edt_tr_specific_route);


        spn_country=(Spinner)findViewById(R.id.spn_tr_country);
        spn_state=(Spinner)findViewById(R.id.spn_tr_state);
        spn_city=(Spinner)findViewById(R.id.spn_tr_city);
        spn_servicelocator=(Spinner)findViewById(R.id.spn_tr_locator);
        spn_vehicletype=(MultiSelectionSpinner)findViewById(R.id.spn_tr_vehicle_type);
        spn_vehiclebodytype=(MultiSelectionSpinner)findViewById(R.id.spn_tr_vehicle_body_type);

        txt_tr_submit=(TextView) findViewById(R.id.txt_tr_submit);
        txt_tds_submit = (TextView)findViewById(R.id.txt_tr_tds_submit);


        radioyes=(RadioButton)findViewById(R.id.radioyes);
        radiono=(RadioButton)findViewById(R.id.radiono);
        lin_tds=(LinearLayout)findViewById(R.id.lin_tds);
        lin_no=(LinearLayout) findViewById(R.id.lin_no);
        // The "no" panel and the state and city-add sections start hidden; the radio and
        // service-locator handlers reveal them.
        lin_no.setVisibility(View.GONE);

        cbagreement=(CheckBox)findViewById(R.id.cb_agreement);
        cbdeclaration=(CheckBox)findViewById(R.id.cb_declaration);

        cbagreement.setOnCheckedChangeListener(this);
        cbdeclaration.setOnCheckedChangeListener(this);

        arr_dynamic_states = new ArrayList<>();

        radioyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // IsTDS follows whichever radio was last checked; unchecking one does not change
                // it, only checking the other does.
                if(isChecked){
                    IsTDS=true;
                    lin_tds.setVisibility(View.VISIBLE);
                }else
                    lin_tds.setVisibility(View.GONE);
            }
        });

        radiono.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    IsTDS=false;
                    lin_no.setVisibility(View.VISIBLE);
                }else
                    lin_no.setVisibility(View.GONE);
            }
        });


        lin_state = (LinearLayout)findViewById(R.id.lin_state);
        lin_state.setVisibility(View.GONE);
        lin_state_edit = (LinearLayout)findViewById(R.id.linearMain);
        lin_route = (LinearLayout)findViewById(R.id.linearMain2);

        img_add_state = (ImageView)findViewById(R.id.img_add_state);
        img_add_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_et_value = et_dynamicstate.getText().toString();
                // Appends the "From State" text at each click, so repeated clicks store repeated
                // values.
                arr_dynamic_states.add(get_et_value);

                // adds one more "To State" field
                for (int j = 0; j < 1; j++) {
                    LinearLayout dynamic = new LinearLayout(getApplicationContext());
                    dynamic.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    dynamic.setOrientation(LinearLayout.VERTICAL);
                    dynamic.setVisibility(View.VISIBLE);
                    dynamic.setPadding(5, 5, 5, 5);

                    statenew = new EditText(Activity_transporter_register.this);
                    statenew.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    // Registered in allEds before display so submit picks up its text later.
                    allEds.add(statenew);
                    statenew.setHint("To State");
                    statenew.setBackgroundResource(R.drawable.border_edittext);
                    statenew.setPadding(8, 10, 0, 10);

                    dynamic.addView(statenew);
                    // Shown here because "All India" may have hidden this section earlier.
                    lin_state_edit.setVisibility(View.VISIBLE);
                    lin_state_edit.addView(dynamic);
                }

                // After the loop every slot holds the text of the matching added field at click
                // time, the newest still empty.
                stringsstate = new String[allEds.size()];
                stringsstate[0] = et_dynamicstate.getText().toString();
                for(int i=0; i<allEds.size(); i++) {

                    stringsstate[i] = allEds.get(i).getText().toString();

                }

            }
        });

        lin_add_city = (LinearLayout)findViewById(R.id.lin_add_city);
        lin_add_city.setVisibility(View.GONE);

        img_add_city = (ImageView)findViewById(R.id.img_add_city);
        img_add_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // adds one more "To" route field
                for (int j = 0; j < 1; j++) {
                    LinearLayout dynamic1 = new LinearLayout(getApplicationContext());
                    dynamic1.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    dynamic1.setOrientation(LinearLayout.HORIZONTAL);
                    dynamic1.setVisibility(View.VISIBLE);
                    dynamic1.setPadding(5, 5, 5, 5);

                    EditText to = new EditText(Activity_transporter_register.this);
                    to.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    // Registered in toEds so submit appends its text to resroute.
                    toEds.add(to);
                    to.setHint("To");
                    to.setBackgroundResource(R.drawable.border_edittext);
                    to.setPadding(8, 10, 0, 10);
                    dynamic1.addView(to);

                    lin_route.setVisibility(View.VISIBLE);
                    lin_route.addView(dynamic1);
                }

            }
        });

            // Loaded after all views are bound, since each loader sets an adapter or items on a
            // spinner found above.
            GetCountryNames();
            GetServiceLocatorNames();
            GetVehicleTypename();
            GetVehicleBodyType();
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView == cbagreement){
            if(isChecked) {
                IsAgreement=true;
                Toast.makeText(this, "You Agree to the Agreement", Toast.LENGTH_LONG).show();
            }
            else
                IsAgreement=false;
        }
        if(buttonView == cbdeclaration){
            if(isChecked) {
                Isdeclaration=true;
                Toast.makeText(this, "You Agree to the Declaration", Toast.LENGTH_LONG).show();
            }
            else
                Isdeclaration=false;
        }
    }

    /** Start an activity to select a file*/
    public void openFolder(){
        // All three browse buttons share this request code. The target field is decided afterwards
        // by ImgType, set by the label tapped last.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any file type can be picked; only files BitmapFactory can decode are stored.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent,
                "Select a File"), IMAGE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick does nothing, so an earlier image and its "File Selected" label stay.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case IMAGE_PICK:
                    // The returned URI is opened through the content resolver, so it works for
                    // content URIs as well as files.
                    Uri selectedImage = data.getData();

                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    InputStream imageStream = null;

                    try {
                        imageStream = getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A file that is not a decodable image gives a null bitmap, so none of the
                    // branches below runs and the label is not changed.
                    thumbnail = BitmapFactory.decodeStream(imageStream);

                    // The image goes to the field whose label was tapped; picking again replaces
                    // it.
                    if(ImgType.equals("pan") && thumbnail != null)
                    {
                        PanNoImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        et_pan.setText("File Selected");
                    }
                    else if(ImgType.equals("salestax") && thumbnail != null){

                        SalestaxImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        et_servicetaxno.setText("File Selected");
                    }
                    else if(ImgType.equals("tds") && thumbnail != null){
                        TdsImg = getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_tds_submit.setText("File Selected");
                    }

                    break;
            }
        }
    }

    /**
     * Method for Encoding the Input Stream
     **/
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        // The shared byte field is overwritten on every call; the full-size bitmap is compressed
        // with no scaling.
        IMG_BYTEARRAY= null;
        //stream variable to store a sequence of byte.

        ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();

        // compress the Bitmap into the stream
        bitmap.compress(Bitmap.CompressFormat.JPEG,50, Imagestream);

        //Convert the Imagestream to a byte array
        IMG_BYTEARRAY = Imagestream.toByteArray();

        // Base64.DEFAULT inserts line breaks into the output, and that text is what the document
        // fields send.
        return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {
        Toast.makeText(this, strings.toString(), Toast.LENGTH_LONG).show();
        stringsvehicle = strings;
    }

    /**
     * Async Task For Transporter Registration and calls service for Registration.
     **/
    private class RegistrationAsync extends AsyncTask<Void, Void, String> {

        /**
         * Set in doInBackground and read again in onPostExecute; it holds the same value as
         * result.
         */
        private String response;
        private TranspRegistrationDO objClient;
        private SoapService cs;
        /**
         * Keeps the object built on submit; it is only read in doInBackground.
         */
        public RegistrationAsync(TranspRegistrationDO t) {
            objClient = t;
        }

        /**
         * The dialog cannot be cancelled, so the form stays blocked until onPostExecute dismisses
         * it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_transporter_register.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // If the call throws, the exception is printed and response stays null.
                response = new SoapService().TransporterRegistrationDetails(objClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Logs the raw service reply to standard error before handling it.
            System.err.println("AddTransporter Result ::::" + result);
            dialog.dismiss();
            try {
                // The literal text "null" from the service counts as a failed registration. A Java
                // null makes equals throw, and the catch below then shows "Server not
                // responding.".
                if (response.equals("null")) {
                    String message = "Error in Transporter Registration.";
                    GlobalFunctions.errorDialog(message, Activity_transporter_register.this);
                } else {
                    // Any other reply must be JSON with a "Message" key; text that is not JSON
                    // falls to the catch below.
                    String serresponse = (new JSONObject(response)).getString("Message");
                    if (serresponse.equals("Success")) {
                        Toast.makeText(Activity_transporter_register.this, "Registered Successfully", Toast.LENGTH_SHORT).show();

                        Intent i = new Intent(getApplicationContext(), Activity_Login.class);
                        // Opens the login screen without finishing this one, so Back returns to
                        // the filled form.
                        startActivity(i);
                    } else {
                        GlobalFunctions.errorDialog(serresponse, Activity_transporter_register.this);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                // A reply containing "error" in any letter case gets the registration error;
                // anything else that failed to parse is reported as the server not responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Registration.", Activity_transporter_register.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_transporter_register.this);
                }
            }
        }
    }
}
