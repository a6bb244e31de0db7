/*
 * Shows a broker registration form, fills its pickers from local master tables and sends the
 * finished form to a SOAP service. onCreate calls setviews, which finds the views, loads the
 * country, service-locator, vehicle-type and body-type lists, and wires the add-field buttons;
 * onCreate then attaches the spinner and submit listeners. Picking a country reloads the states,
 * picking a state reloads the cities, and each picker records the id at the chosen position in
 * activity fields. The service-locator choice decides whether the extra "to state" fields or the
 * route fields are shown and sent. Submit reads all these fields into a BrokerRegistrationDo and
 * hands it to RegistrationAsync, whose JSON reply either opens the login screen or shows an error
 * dialog.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import imhere.admin.vtrans.POJO.BrokerRegistrationDo;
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
 * The activity is its own checkbox listener for the agreement and declaration boxes, and its own
 * multi-select listener for the vehicle-type spinner only; the body-type spinner gets a separate
 * anonymous listener.
 */
public class Activity_Broker_Register extends Activity  implements CompoundButton.OnCheckedChangeListener, MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    /**
     * et_dynamicstate holds the "from" state and et_dyntostates the first "to" state for State
     * mode; edt_tr_from_city and edt_tr_to_city play the same roles for Route mode, and submit
     * puts each fixed "to" field ahead of the added ones.
     */
    EditText edt_br_broker_name,edt_br_add1,edt_br_add2,
            edt_br_tdsvalue,edt_br_pincode,edt_br_stdcode,edt_br_fax,
            edt_br_mobile,edt_br_email,edt_br_phone1,edt_br_phone2,edt_br_ref_name,edt_br_ref_no,
            edt_br_username,edt_br_password,et_dynamicstate,et_dyntostates,edt_tr_to_city,edt_tr_from_city,edt_tr_acc_no,edt_tr_acc_name,edt_tr_ifsc_code,
                edt_tr_specific_route;
    private static final int IMAGE_PICK=1;
    /**
     * Comma-joined "to" lists built on submit, each entry followed by a comma; each is set on the
     * request only in its own service-locator mode.
     */
    String resroute,resstate;
    LinearLayout lin_br_tds, lin_br_no;
    ProgressDialog dialog;
    Button txt_br_cancel,txt_br_submit;
    /**
     * Each id list is index-aligned with its name list because both are filled from the same split
     * row, so a spinner position can be used directly as an index into the id list.
     */
    ArrayList<String> arr_vehicletype_id,arr_vehicletype_name,arr_bodytype_name,arr_bodytye_id,configarr,arr_serviceloc_id,arr_serviceloc_name
            ,vehiclearr,bodyarr,cityarr;
    /**
     * sericelocator is set only by the service-locator listener, and submit compares it against
     * "Route" and "State"; the other *idbypos fields hold the ids found at each spinner's current
     * position.
     */
    String sericelocator,servicelocidbypos,countryname,statename,stateidbypos,resvehicle,resbody,cityidbypos;
    VehicleTypeMaster vtypetbl;
    CityMaster ctytbl;
    BodyTypeMaster bodytypetbl;
    MultiSelectionSpinner spn_vehicletype,spn_vehiclebodytype;
    ConfigurationMaster configtbl;
    RadioButton br_radioyes,br_radiono;
    TextView txt_br_reg_no,txt_br_pan_no,txt_br_agrrement,txt_br_declaration,txt_br_tds_submit,txt_picked;
    StateMaster statetbl;
    ArrayAdapter<String> BodyTypeAdap,ServiceAdap,StateAdap,CityAdap,VehicleAdap,CountryAdap;
    CountryMaster ctbl;
    String countryidbypos,get_et_value;
    ArrayList<String> arr_dynamic_states;
    String[] stringsto,stringsfrom,stringsstate;
    /**
     * These start as empty lists, so submit can join them even if the user never opens either
     * multi-select; the listeners later replace them with the library's lists.
     */
    List<String> stringsvehicle = new ArrayList<String>(), stringsbody = new ArrayList<String>();
    ArrayList<String> countryarr,statearr;
    ArrayList<String> arr_city_name,arr_city_id;
    ArrayList<String> arr_state_name,arr_state_id;
    ArrayList<String> arr_count_id,arr_count_name;
    Spinner spn_br_country,spn_br_state,spn_br_city,spn_servicelocator;
    EditText statenew;
    private GoogleApiClient client;
    /**
     * Sent as the TDS-applicable flag; the yes radio sets it and the no radio clears it.
     */
    Boolean IsTDS=false;
    /**
     * allEds collects every "to state" field added at run time, and toEds every route "to" field,
     * so submit can read fields that the layout file does not declare.
     */
    List<EditText> allEds = new ArrayList<EditText>();
    List<EditText> fromEds = new ArrayList<EditText>();
    List<EditText> toEds = new ArrayList<EditText>();
    LinearLayout lin_no,lin_tds,lin_state,lin_state_edit, lin_add_city,lin_route;
    ImageView img_add_state,img_add_city;
    CheckBox cb_br_agreement, cb_br_declaration;
    /**
     * Kept in step with the two checkboxes by onCheckedChanged; submit starts the request only
     * when both are true.
     */
    Boolean IsAgreement=false,Isdeclaration=false;
    /**
     * Holds the JPEG bytes from the most recent encoding and is replaced on every call.
     */
    private byte[] IMG_BYTEARRAY;
    private Integer ID = 0;
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    Bitmap thumbnail;
    private Uri fileUripan;
    private Uri fileUriSalestax;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Base64 text of the picked registration and TDS images; each stays null until an image is
     * decoded for its label, and is sent as it is.
     */
    public String regImg,tdsImg;

    /**
     * setviews has to run before any listener is attached, because it assigns every view field
     * that the listeners below use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broker_regstration);

        setviews();
        // Country change cascades: GetStateNames swaps the state adapter, and the state listener
        // then loads cities for the state it reports.
        spn_br_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Skips the lookup when no country rows were loaded, so get() is never called
                    // on an empty list.
                    if(arr_count_id.size()>0)
                    {
                        countryname = spn_br_country.getSelectedItem().toString();
                        // The position indexes arr_count_id because the adapter was built from
                        // arr_count_name in the same order.
                        countryidbypos = arr_count_id.get(spn_br_country.getSelectedItemPosition());
                        GetStateNames(countryidbypos);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_br_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The name is read before the size check, so it is updated even when no state ids
                // are held.
                statename = spn_br_state.getSelectedItem().toString();
                try {
                    if(arr_state_id.size()>0)
                    {
                        // For example, if the user picks the third state, the position is 2 and
                        // arr_state_id.get(2) supplies the id that selects the cities.
                        stateidbypos=arr_state_id.get(spn_br_state.getSelectedItemPosition());
                        GetCityNames(stateidbypos);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only records the city id; nothing else depends on the city choice until submit.
        spn_br_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if(arr_city_id.size()>0)
                    {
                        cityidbypos=arr_city_id.get(spn_br_city.getSelectedItemPosition());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Remembers which label was tapped, so onActivityResult can put the decoded image in the
        // registration slot.
        txt_br_reg_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_picked = txt_br_reg_no;
                openFolder();
            }
        });
        // Records the service-locator id and switches which location sections are visible for the
        // chosen mode.
        spn_servicelocator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if(arr_serviceloc_id.size()>0)
                    {
                        servicelocidbypos=arr_serviceloc_id.get(spn_servicelocator.getSelectedItemPosition());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                // Sections are switched by the displayed text, so these literals must match the
                // names stored in ConfigurationMaster exactly. Each of them sets sericelocator.
                if (spn_servicelocator.getSelectedItem().toString().equals("All India")) {
                    sericelocator="All India";
                    lin_state.setVisibility(View.GONE);
                    lin_state_edit.setVisibility(View.GONE);
                    lin_route.setVisibility(View.GONE);
                }
                else if(spn_servicelocator.getSelectedItem().toString().equals("State"))
                {
                    // State mode shows the state block but leaves lin_state_edit as it was;
                    // img_add_state makes that container visible when the first extra "to state"
                    // field is added.
                    lin_state.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.GONE);
                    sericelocator="State";
                }
                else if(spn_servicelocator.getSelectedItem().toString().equals("Route"))
                {
                    // Route mode hides both state containers and shows the add-city button
                    // together with the route container.
                    lin_state_edit.setVisibility(View.GONE);
                    lin_state.setVisibility(View.GONE);
                    lin_add_city.setVisibility(View.VISIBLE);
                    lin_route.setVisibility(View.VISIBLE);
                    sericelocator="Route";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Validates the form, builds the registration object and starts the background request
        // only when both checkboxes are ticked.
        txt_br_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(),"Click",Toast.LENGTH_LONG).show();
                try{
                    BrokerRegistrationDo bObj=new BrokerRegistrationDo();

                    // Only these six values are required; the spinner checks compare the displayed
                    // text, and if a spinner has no selection getSelectedItem is null, so the
                    // resulting exception is caught at the end of this handler.
                    if(!edt_br_broker_name.getText().toString().equals("")
                    && !spn_br_country.getSelectedItem().toString().equals("")
                    && !spn_br_state.getSelectedItem().toString().equals("")
                    && !spn_br_city.getSelectedItem().toString().equals("")
                    && !edt_br_mobile.getText().toString().equals("")
                    && !edt_br_ref_name.getText().toString().equals(""))
                    {
                        if(sericelocator.equals("Route")) {
                            // For example, "Pune" in the fixed field plus two added fields "Delhi"
                            // and "Agra" gives "Pune,Delhi,Agra,", and one toast shows the partial
                            // text after each added field.
                            resroute = edt_tr_to_city.getText().toString() + ",";
                            // Visit each EditText to get the value from them
                            for (int j = 0; j < toEds.size(); j++) {
                                resroute += toEds.get(j).getText().toString() + ",";
                                Toast.makeText(getApplicationContext(), "Value..." + resroute, Toast.LENGTH_LONG).show();
                            }

                        }
                        if(sericelocator.equals("State")) {
                            // Built like the route list: with "Goa" fixed and one added "Kerala"
                            // the result is "Goa,Kerala,".
                            resstate = et_dyntostates.getText().toString() + ",";
                            for (int i = 0; i < allEds.size(); i++) {
                                resstate += allEds.get(i).getText().toString() + ",";
                                Toast.makeText(getApplicationContext(), "Value..." + resstate, Toast.LENGTH_LONG).show();
                            }

                        }
                        // Selected vehicle and body-type names are joined with trailing commas, in
                        // the order their multi-select listeners last reported them.
                        resvehicle = "";
                        // For example, selecting "Truck" and "Trailer" gives "Truck,Trailer,";
                        // these are the display names from the spinner, not the ids in
                        // arr_vehicletype_id.
                        for(int j=0;j<stringsvehicle.size();j++)
                        {
                            resvehicle+=stringsvehicle.get(j).toString()+",";

                        }
                        resbody = "";
                        for(int j=0;j<stringsbody.size();j++)
                        {
                            resbody+=stringsbody.get(j)+",";
                        }

                        // These three fixed values are sent with every registration made from this
                        // screen.
                        bObj.setCompanyId("1");
                        bObj.setId("0");
                        bObj.setName(edt_br_broker_name.getText().toString());
                        // Null here when no registration image was picked or decoded.
                        bObj.setRegistrationNo(regImg);
                        bObj.setIsTDSApplicabale(IsTDS);
                        bObj.setTDSValue(edt_br_tdsvalue.getText().toString());
                        bObj.setTDSCertificateUpload(tdsImg);
                        bObj.setAddress1(edt_br_add1.getText().toString());
                        bObj.setAddress2(edt_br_add2.getText().toString());
                        // Ids come from the last position each spinner reported; if a listener
                        // never fired, the field is still null.
                        bObj.setCountryId(countryidbypos);
                        bObj.setStateId(stateidbypos);
                        bObj.setCityId(cityidbypos);
                        bObj.setPinCode(edt_br_pincode.getText().toString());
                        bObj.setSTDCode(edt_br_stdcode.getText().toString());
                        bObj.setFax(edt_br_fax.getText().toString());
                        bObj.setPhone1(edt_br_phone1.getText().toString());
                        bObj.setPhone2(edt_br_phone2.getText().toString());
                        bObj.setMobileNo(edt_br_mobile.getText().toString());
                        bObj.setEmail(edt_br_email.getText().toString());
                        bObj.setReferenceName(edt_br_ref_name.getText().toString());
                        bObj.setReferencePhone(edt_br_ref_no.getText().toString());
                        bObj.setUserName(edt_br_username.getText().toString());
                        bObj.setPassword(edt_br_password.getText().toString());
                        bObj.setIsAgreeEAgreement(IsAgreement);
                        bObj.setIsAgreeDeclaration(Isdeclaration);
                        bObj.setUserTypeId("7");
                        bObj.setCurrentAC(edt_tr_acc_name.getText().toString());
                        bObj.setBankAC(edt_tr_acc_no.getText().toString());
                        bObj.setIFSCCode(edt_tr_ifsc_code.getText().toString());
                        bObj.setServiceLocatorId(servicelocidbypos);
                        // The mode-specific lists are set only for their own mode, so in any other
                        // mode those properties of bObj are not set by this handler.
                        if(sericelocator.equals("State")) {
                            bObj.setToStateList(resstate);
                            bObj.setFromState(et_dynamicstate.getText().toString());
                        }
                        if(sericelocator.equals("Route")) {
                            bObj.setToRouteList(resroute);
                            bObj.setFromRoute(edt_tr_from_city.getText().toString());
                        }
                        bObj.setVehicleTypeId(resvehicle);
                        bObj.setBodyTypeId(resbody);
                        bObj.setSpecificRoute(edt_tr_specific_route.getText().toString());
                        // The agreement checks run after the object is fully built, so missing
                        // either tick shows a dialog and sends nothing.
                        if(!IsAgreement)
                        {
                            GlobalFunctions.errorDialog("Please Select Aggrement...",Activity_Broker_Register.this);
                        }
                        else if(!Isdeclaration)
                        {
                            GlobalFunctions.errorDialog("Please Select Decaration...",Activity_Broker_Register.this);
                        }
                        else {
                            // Each tap that passes the checks starts a new task instance, because
                            // an AsyncTask can be executed only once.
                            new RegistrationAsync(bObj).execute();
                        }


                    }
                    else
                    {
                        // Shown when any of the six required values is empty.
                        GlobalFunctions.errorDialog("Please Fill All Feilds...", Activity_Broker_Register.this);
                    }
                }catch (Exception e)
                {
                    // Any exception in the handler is only logged, so the user sees just the
                    // "Click" toast.
                    e.printStackTrace();
                }
            }
        });



        // Built here and used by onStart and onStop to connect, to report the view action and to
        // disconnect.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Tells the two checkboxes apart by reference; the TDS radio buttons have their own listeners
     * and never reach this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView==cb_br_agreement)
        {
            if (isChecked) {
                IsAgreement = true;
                Toast.makeText(this, "You Agree to the Agreement", Toast.LENGTH_LONG).show();
            } else {
                IsAgreement = false;
            }
        }
        if(buttonView==cb_br_declaration)
        {
            if (isChecked) {
                Isdeclaration = true;
                Toast.makeText(this, "You Agree to the Declaration", Toast.LENGTH_LONG).show();
            } else {
                Isdeclaration = false;
            }
        }
    }
    /**
     * The client must be connected before the view action is started; onStop ends the action
     * before disconnecting.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Activity_Broker_Register Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://imhere.admin.vtrans/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    /**
     * Mirrors onStart with an identical action, so the same page view is ended, and only then
     * disconnects the client.
     */
    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Activity_Broker_Register Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://imhere.admin.vtrans/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }


    /**
     * Each row from CountryMaster is split on commas into an id and a name, so a row "5,India"
     * becomes id "5" and name "India"; with no rows, the adapter is not set and the lists stay
     * empty.
     */
    public void GetCountryNames() {
        arr_count_id=new ArrayList<>();
        arr_count_name=new ArrayList<>();
        ctbl=new CountryMaster(this);
        countryarr=ctbl.getCountries();
        if(countryarr.size()>0) {
            for (String s : countryarr) {
                // Each row must contain at least one comma, or strSID[1] does not exist; text
                // after a second comma is not kept.
                String[] strSID = s.split(",");
                arr_count_id.add(strSID[0]);
                arr_count_name.add(strSID[1]);
            }
            CountryAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_count_name);
            spn_br_country.setAdapter(CountryAdap);
        }
    }

    /**
     * State lists are recreated on each call, so only the chosen country's states remain.
     */
    public void GetStateNames(String _countryid) {
        // When the country has no states, the spinner keeps its previous adapter while
        // arr_state_id is empty, so the state listener's size check skips the id lookup.
        arr_state_id=new ArrayList<>();
        arr_state_name=new ArrayList<>();
        statetbl = new StateMaster(this);
        statearr = statetbl.getStates(_countryid);
        if (statearr.size() > 0) {
            for (String s : statearr) {
                String[] strSID2 = s.split(",");
                arr_state_id.add(strSID2[0]);
                arr_state_name.add(strSID2[1]);
            }
            StateAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_state_name);
            spn_br_state.setAdapter(StateAdap);
        }
    }

    /**
     * Built like GetStateNames: the lists are replaced on each call, and with no cities the city
     * spinner keeps its previous adapter.
     */
    public void GetCityNames(String _stateid) {
        arr_city_id=new ArrayList<>();
        arr_city_name=new ArrayList<>();
        ctytbl = new CityMaster(this);
        cityarr = ctytbl.getCities(_stateid);
        if (cityarr.size() > 0) {
            for (String s : cityarr) {
                String[] strSID3 = s.split(",");
                arr_city_id.add(strSID3[0]);
                arr_city_name.add(strSID3[1]);
            }
            CityAdap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_city_name);
            spn_br_city.setAdapter(CityAdap);
        }
    }

    /**
     * Must run after setContentView, since every lookup depends on the inflated layout; it also
     * loads all four pickers and wires the radio buttons, checkboxes and add buttons.
     */
    public void setviews() {
        edt_br_broker_name = (EditText) findViewById(R.id.edt_br_broker_name);
        edt_br_tdsvalue = (EditText) findViewById(R.id.edt_br_tdsvalue);
        edt_br_add1 = (EditText) findViewById(R.id.edt_br_add1);
        edt_br_add2 = (EditText) findViewById(R.id.edt_br_add2);
        edt_br_pincode = (EditText) findViewById(R.id.edt_br_pincode);
        edt_br_stdcode= (EditText) findViewById(R.id.edt_br_stdcode);
        edt_br_fax=(EditText) findViewById(R.id.edt_br_fax);
        edt_br_phone1=(EditText) findViewById(R.id.edt_br_phone1);
        edt_br_phone2=(EditText) findViewById(R.id.edt_br_phone2);
        edt_br_mobile= (EditText) findViewById(R.id.edt_br_mobile);
        edt_br_email= (EditText) findViewById(R.id.edt_br_email);
        edt_br_username= (EditText) findViewById(R.id.edt_br_username);
        edt_br_password= (EditText) findViewById(R.id.edt_br_password);
        edt_br_ref_name= (EditText) findViewById(R.id.edt_br_ref_name);
        edt_br_ref_no= (EditText) findViewById(R.id.edt_br_ref_no);
        et_dynamicstate=(EditText) findViewById(R.id.et_dynfromstates);
        spn_servicelocator=(Spinner)findViewById(R.id.spn_tr_locator);
        edt_tr_acc_name=(EditText)findViewById(R.id.edt_tr_acc_name);
        edt_tr_acc_no=(EditText)findViewById(R.id.edt_tr_acc_no);
        edt_tr_ifsc_code=(EditText)findViewById(R.id.edt_tr_ifsc_code);
        et_dyntostates=(EditText)findViewById(R.id.et_br_dyntostates);
        edt_tr_specific_route=(EditText)findViewById(R.id.edt_br_specific_route);
        edt_tr_to_city=(EditText)findViewById(R.id.edt_tr_to_city);
        edt_tr_from_city=(EditText)findViewById(R.id.edt_tr_from_city);
        spn_vehicletype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_type);
        spn_vehiclebodytype = (MultiSelectionSpinner) findViewById(R.id.spn_tr_vehicle_body_type);
        txt_br_reg_no = (TextView)findViewById(R.id.txt_br_reg_no);
        txt_br_pan_no = (TextView)findViewById(R.id.txt_br_pan_no);
        txt_br_tds_submit = (TextView)findViewById(R.id.txt_br_tds_submit);
        txt_br_declaration = (TextView)findViewById(R.id.txt_br_declaration);
        txt_br_agrrement = (TextView)findViewById(R.id.txt_br_agrrement);
        txt_br_cancel= (Button) findViewById(R.id.txt_br_cancel);
        txt_br_submit= (Button) findViewById(R.id.txt_br_submit);
        spn_br_country=(Spinner) findViewById(R.id.spn_br_country);
        spn_br_state=(Spinner) findViewById(R.id.spn_br_state);
        spn_br_city=(Spinner) findViewById(R.id.spn_br_city);
        cb_br_declaration=(CheckBox)findViewById(R.id.cb_br_declaration);
        cb_br_agreement=(CheckBox)findViewById(R.id.cb_br_agreement);
        // Both checkboxes report to this activity's onCheckedChanged, which sets the two agreement
        // flags.
        cb_br_declaration.setOnCheckedChangeListener(this);
        cb_br_agreement.setOnCheckedChangeListener(this);
        lin_br_tds=(LinearLayout)findViewById(R.id.lin_br_tds);
        lin_br_no=(LinearLayout)findViewById(R.id.lin_br_no);
        br_radioyes=(RadioButton)findViewById(R.id.br_radioyes);
        br_radiono=(RadioButton)findViewById(R.id.br_radiono);

        // Checking "yes" sets the flag and shows the TDS panel; unchecking only hides the panel,
        // so the flag is reset only when the "no" button becomes checked.
        br_radioyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    IsTDS=true;
                    lin_br_tds.setVisibility(View.VISIBLE);
                }
                else
                {
                    lin_br_tds.setVisibility(View.GONE);
                }
            }
        });
        // Shows lin_br_no while "no" is checked and hides it when it is unchecked.
        br_radiono.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked)
                {
                    // Choosing "no" clears the TDS flag; the TDS field is still read on submit.
                    IsTDS=false;
                    lin_br_no.setVisibility(View.VISIBLE);

                }
                else
                {
                    lin_br_no.setVisibility(View.GONE);
                }
            }
        });

        // Remembers the TDS label, so the next picked image is stored in the TDS slot.
        txt_br_tds_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_picked = txt_br_tds_submit;
                openFolder();
            }
        });

        //dynamic State region here
        arr_dynamic_states = new ArrayList<>();
        // These lists exist before any country is chosen, so the state listener's size check
        // has a list to test.
        arr_state_id = new ArrayList<>();
        arr_state_name = new ArrayList<>();
        // Loading these lists sets adapters before onCreate attaches the spinner listeners; the
        // containers the service-locator listener toggles are all looked up further down in this
        // method, before that listener exists.
        GetCountryNames();
        GetServiceLocatorNames();
        GetVehicleTypename();
        GetVehicleBodyType();
        // Hidden until the service locator reports "State".
        lin_state = (LinearLayout) findViewById(R.id.lin_state);
        lin_state.setVisibility(View.GONE);
        lin_state_edit = (LinearLayout)findViewById(R.id.linearMain);
        lin_route=(LinearLayout)findViewById(R.id.linearMain2);
        img_add_state = (ImageView) findViewById(R.id.img_add_state);
        // Each tap appends one vertical wrapper holding one new "To State" field to lin_state_edit
        // and records the field in allEds, which submit reads; the loop body runs exactly once.
        img_add_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_et_value=et_dynamicstate.getText().toString();
                arr_dynamic_states.add(get_et_value);

                for (int j = 0; j < 1; j++) {
                    // Create LinearLayout

                    LinearLayout dynamic = new LinearLayout(getApplicationContext());
                    dynamic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    dynamic.setOrientation(LinearLayout.VERTICAL);
                    dynamic.setVisibility(View.VISIBLE);
                    dynamic.setPadding(5, 5, 5, 5);

                    // Create EditText
                    statenew = new EditText(Activity_Broker_Register.this);
                    statenew.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    allEds.add(statenew);
                    statenew.setHint("To State");
                    statenew.setBackgroundResource(R.drawable.border_edittext);
                    statenew.setPadding(8, 10, 0, 10);
                    dynamic.addView(statenew);

                    lin_state_edit.setVisibility(View.VISIBLE);
                    lin_state_edit.addView(dynamic);


                }
                // stringsstate is sized to the number of added fields. The loop overwrites index 0,
                // so the array ends up holding only the added fields' texts. The newest field is
                // still empty at this point.
                stringsstate = new String[allEds.size()];
                stringsstate[0] = et_dynamicstate.getText().toString();
                for (int i = 0; i < allEds.size(); i++) {
                    stringsstate[i] = allEds.get(i).getText().toString();
                }
            }
        });

        // Hidden until the service locator reports "Route".
        lin_add_city = (LinearLayout) findViewById(R.id.lin_add_city);
        lin_add_city.setVisibility(View.GONE);
        img_add_city=(ImageView)findViewById(R.id.img_add_city);
        // Each tap appends one horizontal wrapper with a new "To" field to lin_route and records
        // it in toEds, so submit adds its text after edt_tr_to_city.
        img_add_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int j = 0; j < 1; j++) {
                    // Create LinearLayout

                    LinearLayout dynamic1 = new LinearLayout(getApplicationContext());
                    dynamic1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    dynamic1.setOrientation(LinearLayout.HORIZONTAL);
                    dynamic1.setVisibility(View.VISIBLE);
                    dynamic1.setPadding(5, 5, 5, 5);

                    // Create EditText
                    EditText to = new EditText(Activity_Broker_Register.this);
                    to.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
    }
    /**
     * IMAGE_PICK is the request code handled in onActivityResult. Both the registration and TDS
     * pickers use it and are told apart there by txt_picked, the label tapped last.
     */
    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent.createChooser(intent,"Select a File"), IMAGE_PICK);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the earlier image and label text as
     * they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case IMAGE_PICK:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    InputStream imageStream=null;
                    try {
                        // If the stream cannot be opened it stays null, decodeStream returns null,
                        // and neither slot changes.
                        imageStream = getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Decodes the image at full size; getEncoded64ImageStringFromBitmap then
                    // recompresses it.
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // The image goes to the slot of the label that was tapped; picking again
                    // replaces it.
                    if(txt_picked==txt_br_reg_no && thumbnail!=null) {
                        regImg =getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_br_reg_no.setText("File Selected");
                    }
                    else if(txt_picked==txt_br_tds_submit && thumbnail!=null)
                    {
                        tdsImg =getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_br_tds_submit.setText("File Selected");
                    }


            }
        }
    }
    /**
     * Reads configuration rows of type "ServiceLocation", each "id,name", and the names become the
     * service-locator choices whose text the listener compares.
     */
    public void GetServiceLocatorNames() {
        String Types="ServiceLocation";
        arr_serviceloc_id=new ArrayList<>();
        arr_serviceloc_name=new ArrayList<>();
        configtbl=new ConfigurationMaster(this);
        configarr=configtbl.getConfigtypes(Types);
        if(configarr.size()>0) {
            for (String s : configarr) {
                String[] strSID4 = s.split(",");
                arr_serviceloc_id.add(strSID4[0]);
                arr_serviceloc_name.add(strSID4[1]);
            }
            ServiceAdap = new ArrayAdapter<String>(this, R.layout.spinner_item,arr_serviceloc_name );
            spn_servicelocator.setAdapter(ServiceAdap);
        }


    }
    /**
     * Loads vehicle types as "id,name" rows; only the names go to the multi-select, and the
     * activity's selectedStrings receives the choices.
     */
    public void GetVehicleTypename() {
        arr_vehicletype_id=new ArrayList<>();
        arr_vehicletype_name=new ArrayList<>();
        vtypetbl=new VehicleTypeMaster(this);
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size() > 0) {
            for (String s : vehiclearr) {
                String[] strSID5 = s.split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }

            spn_vehicletype.setItems(arr_vehicletype_name);

            // The listener is registered only when rows exist, so with no vehicle types
            // stringsvehicle stays empty.
            spn_vehicletype.setListener(this);
        }
    }

    /**
     * Same row format as the vehicle types, but the selection callback is the anonymous listener
     * below.
     */
    public void GetVehicleBodyType() {
        arr_bodytye_id=new ArrayList<>();
        arr_bodytype_name=new ArrayList<>();
        bodytypetbl=new BodyTypeMaster(this);
        bodyarr = bodytypetbl.getBodyType();
        if (bodyarr.size() > 0) {
            for (String s : bodyarr) {
                String[] strSID = s.split(",");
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
                    Toast.makeText(Activity_Broker_Register.this, strings.toString(), Toast.LENGTH_LONG).show();
                    // The body list is replaced with each callback, so submit joins whatever this
                    // list holds at the time of the tap.
                    stringsbody = strings;
                }
            });
        }

    }

    /**
     * Compresses the bitmap as JPEG at quality 50 and encodes the bytes with Base64.DEFAULT, which
     * breaks the output into lines; the result is returned and the bytes are also kept in
     * IMG_BYTEARRAY.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        IMG_BYTEARRAY = null;
        ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
        IMG_BYTEARRAY = Imagestream.toByteArray();
        return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);
    }
    /**
     * Indices are not used; selection is tracked through selectedStrings.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {


    }


    /**
     * Called by the vehicle-type multi-select with the names currently chosen.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        Toast.makeText(this, strings.toString(), Toast.LENGTH_LONG).show();
        // This list starts empty and is set only here, after the user changes the vehicle
        // multi-select.
        stringsvehicle=strings;
    }



    /**
     * Sends one BrokerRegistrationDo: onPreExecute shows a progress dialog held in the activity's
     * dialog field, doInBackground calls the SOAP service off the UI thread, and onPostExecute
     * dismisses the dialog and reads the reply.
     */
    private class RegistrationAsync extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response;

        private BrokerRegistrationDo objClient;

        public RegistrationAsync(BrokerRegistrationDo c) {
            this.objClient = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCancelable(false) keeps the dialog on screen until onPostExecute dismisses it.
            dialog = new ProgressDialog(Activity_Broker_Register.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // If the call throws, response keeps its null value and null is returned to
            // onPostExecute.
            try {
                response=new SoapService().BrokerRegistrationDetails(objClient);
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
                // A literal "null" reply shows the AddClient error; a real null reply makes equals
                // throw, and the catch block then shows "Server not responding." because result is
                // null.
                if (response.equals("null")) {
                    String message = "Error in AddClient.";
                    GlobalFunctions.errorDialog(message, Activity_Broker_Register.this);
                } else {
                    // The reply must be a JSON object with a "Message" key; if parsing fails or
                    // the key is missing, the catch block picks the error text.
                    JSONObject jobj = new JSONObject(response);
                    String serresponse = jobj.getString("Message");
                    // On "Success" the login screen is started; this activity is not finished
                    // here, so it stays beneath the login screen, and any other message is shown
                    // as it is.
                    if (serresponse.equals("Success")) {

                        Toast.makeText(Activity_Broker_Register.this,"Registered Successfully",Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(),Activity_Login.class);
                        startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, Activity_Broker_Register.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // For example, a non-JSON reply "Error: timeout" contains "error" once lower-cased
                // and shows the DashboardActivity message; a reply without that word shows "Server
                // not responding."
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in DashboardActivity.", Activity_Broker_Register.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Broker_Register.this);
                }
            }
        }
    }
}
