/*
 * Collects the details of a truck to post and sends them to a SOAP service as one PostTruckDO. On
 * create it fills the type, body and status spinners from local tables, starts a background fetch
 * of fleet owners and vendors, and connects a Google API client for place autocomplete. Choosing a
 * fleet owner or vendor sets vid and reloads that owner's vehicles, whose ids go into
 * Constant.lstAllVehiclesid at the same positions as the vehicle spinner's names. Selection
 * listeners copy ids into vhclID, vhcltypeId and vhclbodytypeId, and the submit handler reads
 * them. Geocoder handlers and a directions lookup fill the coordinate fields and distance.
 */
package imhere.admin.vtrans;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import imhere.admin.vtrans.Adapter.PlaceArrayAdapter;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GeocodingLocation;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.BodyTypeMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements both Google API client callback interfaces so the activity itself can be passed to
 * enableAutoManage as the failure listener and to addConnectionCallbacks.
 */
public class PostTruck extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Tag for the place-selection and Places connection log lines.
     */
    private static final String LOG_TAG = "Fragment_Post_Truck";
    /**
     * IsTDS is set by the premium and normal radios and is sent as the speed type; it stays false
     * until one of them fires. The fleet and vendor radios set IsFleet and IsVendor.
     */
    boolean IsTDS, IsFleet, IsVendor;
    Spinner spn_pt_status, spn_pt_body_type, spn_pl_vendor, spn_pl_fleet;
    TextView txt_pt_date, txt_pt_time, txt_pt_post_date, txt_pt_post_time, txt_pt_depature_date, txt_pt_depature_time, txt_pl_vendor;
    EditText edt_pt_hours, edt_pt_desc;
    AutoCompleteTextView edt_fc_source, edt_fc_destination;
    /**
     * Rectangle from latitude 37.398160 to 37.430610 and longitude -122.180831 to -121.972090,
     * handed to the place adapter together with a null filter.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    TextInputLayout layout_fleet, layout_vendor;
    RadioButton pt_radiopremium, pt_radionormal, pt_radiofleetowner, pt_radiovendor;
    TextView txt_submit, txt_cancel;
    Utils utils;
    ConfigurationMaster configtbl;
    /**
     * fleetname and fleetid are filled together from the same JSON entries, so index i of one
     * matches index i of the other and the fleet spinner position.
     */
    ArrayList<String> vehiclestatusArr, fleetname, fleetid;
    ArrayAdapter<String> adap_vehicleStatus, adap_fleet, adap_vendor;
    /**
     * Each id list below runs parallel to its name list. The names are shown in a spinner, and the
     * id at the selected position is what gets sent.
     */
    ArrayList<String> arr_vehiclestatus_id, arr_vehiclestatus_name;
    ArrayList<String> arr_vehicleBodyType_id, arr_vehicleBodyType_name;
    ArrayList<String> arr_vehicletype_id, arr_vehicletype_name;
    /**
     * id holds the stored user id. vid is the selected fleet owner or vendor id used to load
     * vehicles. The last three hold ids copied in by the spinner listeners.
     */
    String id, vid, vhclID, vhcltypeId, vhclbodytypeId;
    BodyTypeMaster bodyTypeMaster;
    ArrayList<String> vehicleBodyArr;
    ArrayAdapter<String> vehicle_body_adapter;
    VehicleTypeMaster vtypetbl;
    /**
     * vehiclearr is first filled with vehicle type rows by GetPreferredVehicle.
     * asyncGetAllvehicles later replaces it with vehicle names. vendorid and vendorname run in
     * parallel.
     */
    ArrayList<String> vehiclearr, vendorid, vendorname;
    ArrayAdapter<String> VehicleAdap, adap_vehicle;
    Spinner spn_pt_type, spn_pt_vehicle_name;
    /**
     * result_in_kms holds the full text read from the directions reply, and distance holds its
     * first word. For example, "12.5 km" gives "12.5". Both stay "" until a lookup succeeds, so a
     * post made before that sends an empty distance.
     */
    String result_in_kms = "";
    String distance = "";
    /**
     * Source (1) and destination (2) coordinates written by the two geocoder handlers. The string
     * forms are null-checked before the distance lookup.
     */
    String Lati1, Lati2, Longi1, Longi2;
    Double lat1, lat2, lng1, lng2;
    LatLng latln1, latln2;
    /**
     * Shared progress dialog, created in ayncPostTruck.onPreExecute and dismissed in its
     * onPostExecute.
     */
    ProgressDialog dialog;
    /**
     * Client id passed to enableAutoManage.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleApiClient mGoogleApiClient;
    /**
     * The date fields are refreshed from today's date on every date click. Nothing in this class
     * assigns mHour and mMinute, so the time pickers open at their default of 0.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_posr_truck);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        utils = new Utils(this);
        spn_pt_vehicle_name = (Spinner) findViewById(R.id.spn_pt_vehicle_name);
        spn_pt_status = (Spinner) findViewById(R.id.spn_pt_status);
        spn_pt_type = (Spinner) findViewById(R.id.spn_pt_type);
        spn_pt_body_type = (Spinner) findViewById(R.id.spn_pt_body_type);
        spn_pl_vendor = (Spinner) findViewById(R.id.spn_pl_vendor);
        spn_pl_fleet = (Spinner) findViewById(R.id.spn_pl_fleet);
        // Loads fleet owners and vendors. Once its adapters are set, the owner listeners below
        // trigger the vehicle load.
        new asyncGetRTOStateCity().execute();
        txt_pt_date = (TextView) findViewById(R.id.txt_pt_date);
        txt_pt_time = (TextView) findViewById(R.id.txt_pt_time);
        txt_pt_depature_date = (TextView) findViewById(R.id.txt_pt_depature_date);
        txt_pt_depature_time = (TextView) findViewById(R.id.txt_pt_depature_time);
        txt_pt_post_date = (TextView) findViewById(R.id.txt_pt_post_date);
        txt_pt_post_time = (TextView) findViewById(R.id.txt_pt_post_time);
        edt_pt_hours = (EditText) findViewById(R.id.edt_pt_hours);
        layout_fleet = (TextInputLayout) findViewById(R.id.layout_fleet);
        layout_vendor = (TextInputLayout) findViewById(R.id.layout_vendor);
        pt_radiopremium = (RadioButton) findViewById(R.id.pt_radiopremium);
        pt_radionormal = (RadioButton) findViewById(R.id.pt_radionormal);
        pt_radiovendor = (RadioButton) findViewById(R.id.pt_radiovendor);
        pt_radiofleetowner = (RadioButton) findViewById(R.id.pt_radiofleetowner);
        txt_submit = (TextView) findViewById(R.id.txt_pt_submit);
        txt_cancel = (TextView) findViewById(R.id.txt_tr_cancel);
        edt_pt_desc = (EditText) findViewById(R.id.edt_pt_desc);
        edt_fc_source = (AutoCompleteTextView) findViewById(R.id.edt_fc_source);
        edt_fc_destination = (AutoCompleteTextView) findViewById(R.id.edt_fc_destination);
        // Suggestions start after the first typed character.
        edt_fc_source.setThreshold(1);
        edt_fc_destination.setThreshold(1);
        // One place adapter is shared by both fields, so they show the same kind of suggestions.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        edt_fc_source.setAdapter(mPlaceArrayAdapter);
        edt_fc_destination.setAdapter(mPlaceArrayAdapter);
        edt_fc_source.setOnItemClickListener(mAutocompleteClickListener);
        edt_fc_destination.setOnItemClickListener(mAutocompleteClickListener);
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // failures to onConnectionFailed. onConnected then gives the client to the place adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        // Kept in a field, but the submit handler reads the preference again.
        id = utils.getPreference("userid");
        // Filled synchronously from local tables before the listeners are attached, so the id
        // lists exist when the type and body listeners index into them.
        getVehiclebody();
        getVehicleStatus();
        GetPreferredVehicle();
        spn_pt_vehicle_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The size check avoids indexing an empty list. The position indexes
                // Constant.lstAllVehiclesid, which asyncGetAllvehicles fills in the same order as
                // the spinner's names.
                if (Constant.lstAllVehiclesid.size() > 0)
                    vhclID = Constant.lstAllVehiclesid.get(spn_pt_vehicle_name.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_pt_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The type spinner's position indexes the parallel id list built by
                // GetPreferredVehicle.
                if (arr_vehicletype_id.size() > 0)
                    vhcltypeId = arr_vehicletype_id.get(spn_pt_type.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_pt_body_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The body spinner's position indexes the parallel id list built by
                // getVehiclebody.
                if (arr_vehicleBodyType_id.size() > 0)
                    vhclbodytypeId = arr_vehicleBodyType_id.get(spn_pt_body_type.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_pl_vendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (vendorid.size() >= 0) {
                    // The vendor's id becomes vid, and the vehicle list is reloaded for that
                    // vendor.
                    vid = vendorid.get(spn_pl_vendor.getSelectedItemPosition());
                    AllVehicle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_pl_fleet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (fleetid.size() > 0) {
                    // Picking a fleet owner does the same as the vendor spinner: vid becomes the
                    // owner's id and the vehicles reload.
                    vid = fleetid.get(spn_pl_fleet.getSelectedItemPosition());
                    AllVehicle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        txt_pt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, read fresh on each click.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(PostTruck.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months start at zero, hence the +1. Nothing is
                                // zero-padded: day 5 of month index 2 in year Y becomes "Y-3-5".
                                txt_pt_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        txt_pt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument selects a 12-hour picker.
                TimePickerDialog tpd = new TimePickerDialog(PostTruck.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Nothing is zero-padded, so 9 hours and 5 minutes is written "9:5".
                        txt_pt_time.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
                tpd.show();

            }
        });
        txt_pt_depature_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same date handling as the arrival date, writing into the departure date view.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(PostTruck.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                txt_pt_depature_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        txt_pt_depature_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same time handling as the arrival time, writing into the departure time view.
                TimePickerDialog tpd = new TimePickerDialog(PostTruck.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        txt_pt_depature_time.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
                tpd.show();

            }
        });
        txt_pt_post_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same date handling again, writing into the post date view.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(PostTruck.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                txt_pt_post_date.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        txt_pt_post_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same time handling again, writing into the post time view.
                TimePickerDialog tpd = new TimePickerDialog(PostTruck.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        txt_pt_post_time.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
                tpd.show();

            }
        });
        // Checking normal clears IsTDS, and the premium listener does the reverse. Whichever radio
        // fires last in a switch leaves the same value.
        pt_radionormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsTDS = false;
                } else {
                    IsTDS = true;
                }
            }
        });
        pt_radiopremium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsTDS = true;
                } else {
                    IsTDS = false;
                }
            }
        });
        // Choosing vendor shows the vendor field and hides the fleet field. The fleet owner
        // listener below does the opposite.
        pt_radiovendor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsVendor = true;
                    IsFleet = false;
                    layout_fleet.setVisibility(View.GONE);
                    layout_vendor.setVisibility(View.VISIBLE);
                }
            }
        });
        pt_radiofleetowner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsFleet = true;
                    IsVendor = false;
                    layout_fleet.setVisibility(View.VISIBLE);
                    layout_vendor.setVisibility(View.GONE);
                }
            }
        });
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required fields: a selected, non-empty vehicle; non-empty body, type and status;
                // non-empty source and destination; and an arrival date changed from its "Arrival
                // Date" text.
                if (spn_pt_vehicle_name.getSelectedItem() != null && !spn_pt_vehicle_name.getSelectedItem().toString().equals("") && !spn_pt_body_type.getSelectedItem().toString().equals("") && !spn_pt_type.getSelectedItem().toString().equals("") &&
                        !spn_pt_status.getSelectedItem().toString().equals("") && !edt_fc_source.getText().toString().equals("") && !edt_fc_destination.getText().toString().equals("") &&
                        !txt_pt_date.getText().toString().equals("Arrival Date")) {

                    Integer status_id = 0;

                    // Any exception while building the object ends the click silently, with no
                    // request and no message.
                    try {
                        PostTruckDO pdo = new PostTruckDO();
                        pdo.setId("0");
                        pdo.setVehicleID(vhclID);
                        pdo.setVehicletypeId(vhcltypeId);
                        pdo.setVehicleno(spn_pt_vehicle_name.getSelectedItem().toString());
                        pdo.setRegid("");
                        pdo.setSourcecity(edt_fc_source.getText().toString());
                        pdo.setStates("");
                        pdo.setDistance(distance);
                        pdo.setSourcelat("");
                        pdo.setDestcity(edt_fc_destination.getText().toString());
                        pdo.setPoastalcode("");

                        // Date text and time text joined by a space, for example "Y-3-5 9:5".
                        String dt = txt_pt_date.getText().toString() + " " + txt_pt_time.getText().toString();
                        // If the arrival date view still shows this label, the current date and
                        // time from utils.dateTimeFTP is sent instead of the typed text.
                        if (txt_pt_date.getText().toString().equals("Schd. Arrival Date")) {
                            pdo.setSchedArrivalDate(utils.dateTimeFTP());
                        }else {
                            pdo.setSchedArrivalDate(dt);
                        }
                        pdo.setVehiclestatus(spn_pt_status.getSelectedItem().toString());
                        // Status and preferred type ids are read from the parallel lists at the
                        // spinners' current positions, not from the listener-held fields.
                        pdo.setVehiclestatusid(arr_vehiclestatus_id.get(spn_pt_status.getSelectedItemPosition()));
                        pdo.setPreferredvehicleid(arr_vehicletype_id.get(spn_pt_type.getSelectedItemPosition()));
                        pdo.setDescription(edt_pt_desc.getText().toString());
                        pdo.setAmt("");
                        pdo.setStatusname(spn_pt_status.getSelectedItem().toString());
                        // The selected vehicle id is also sent as the post truck id, and the
                        // vehicle type id as the book truck id.
                        pdo.setPosttruckid(vhclID);
                        pdo.setVehicleno(spn_pt_vehicle_name.getSelectedItem().toString());
                        pdo.setSdate(dt);
                        pdo.setVuvpdffile("");
                        pdo.setCustid("");
                        pdo.setBooktruckid(vhcltypeId);
                        pdo.setUserid(utils.getPreference("userid"));
                        pdo.setTransactionpaymentmodelid("0");
                        pdo.setBodyTypeId(vhclbodytypeId);

                        String post_dt = txt_pt_post_date.getText().toString() + " " + txt_pt_post_time.getText().toString();
                        // The post date falls back to the current date and time while its view
                        // still shows the "PostTruck Date" label.
                        if (txt_pt_post_date.getText().toString().equals("PostTruck Date")) {
                            pdo.setPostTruckDate(utils.dateTimeFTP());
                        }else {
                            pdo.setPostTruckDate(post_dt);
                        }

                        String dept_date = txt_pt_depature_date.getText().toString() + " " + txt_pt_depature_time.getText().toString();
                        // The departure date falls back in the same way while its view still shows
                        // "Departure Date".
                        if (txt_pt_depature_date.getText().toString().equals("Departure Date")) {
                            pdo.setDepartureDate(utils.dateTimeFTP());
                        }else {
                            pdo.setDepartureDate(dept_date);
                        }
                        pdo.setIsSpeedType(IsTDS);
                        pdo.setHours(edt_pt_hours.getText().toString());

                        // The service call runs off the main thread. The progress dialog blocks
                        // the screen until it returns.
                        new ayncPostTruck(pdo).execute();

                    } catch (Exception e) {

                    }
                } else {
                    GlobalFunctions.errorDialog("Please Fill All Feilds...", PostTruck.this);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(PostTruck.this, Acrivity_Menu.class);
        startActivity(i);
        finish();
    }

    /**
     * Shared by the source and destination fields. Position i is looked up in the shared place
     * adapter.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
             read the place ID.
              */
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(i);
            // The place id as text, used for the details request.
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);
       /*
         Issue a request to the Places Geo Data API to retrieve a Place object with additional
    details about the place.
     */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            // The details request is asynchronous, and mUpdatePlaceDetailsCallback receives the
            // PlaceBuffer.
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);

        }
    };
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(LOG_TAG, "Place query did not complete. Error: " +
                        places.getStatus().toString());
                return;
            }
            // Get the Place object from the buffer.
            final com.google.android.gms.location.places.Place place = places.get(0);


            // Read the third party attributions, if set.
            final CharSequence thirdPartyAttribution = places.getAttributions();

        }
    };

    @Override
    public void onConnected(Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.e(LOG_TAG, "Google Places API connection failed with error code: "
                + connectionResult.getErrorCode());
        Toast.makeText(this,
                "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onConnectionSuspended(int i) {

        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");

    }

    /**
     * Loads fleet owners and vendors from one GetAllRTOStateCity reply and fills the fleet and
     * vendor spinners.
     */
    private class asyncGetRTOStateCity extends AsyncTask<Void, Void, String> {

        private String response;

        private SoapService cs;
        private String ID;

        public asyncGetRTOStateCity() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // If the call throws, response stays null and is returned as null.
                response = new SoapService().GetAllRTOStateCity();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Logs the raw reply to standard error.
            System.err.println("AddClient Result ::::" + result);

            try {
                JSONObject joObject = null;
                // A literal "null" reply gets its own message. A null response throws here
                // instead, and the catch shows "Server not responding." because result is null
                // too.
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, PostTruck.this);
                } else {
                    joObject = new JSONObject(response);
                    // Only an exact "Success" message fills the spinners. Any other message leaves
                    // them without adapters and shows nothing.
                    if (joObject.getString("Message").equals("Success")) {
                        JSONArray jstate = joObject.getJSONArray("FleetOwners");
                        fleetid = new ArrayList<String>();
                        fleetname = new ArrayList<String>();
                        for (int i = 0; i < jstate.length(); i++) {
                            JSONObject jobjstate = jstate.getJSONObject(i);
                            // Each entry carries its id under "Value" and its display name under
                            // "Text". Both are appended in the same pass to keep the lists
                            // aligned.
                            String Id = jobjstate.getString("Value");
                            String name = jobjstate.getString("Text");
                            fleetname.add(name);
                            fleetid.add(Id);
                        }

                        // Setting a non-empty adapter makes the spinner select its first entry,
                        // which fires the fleet listener and loads that owner's vehicles.
                        adap_fleet = new ArrayAdapter<String>(PostTruck.this, android.R.layout.simple_dropdown_item_1line, fleetname);
                        spn_pl_fleet.setAdapter(adap_fleet);

                        JSONArray jvendor = joObject.getJSONArray("VendorList");
                        vendorname = new ArrayList<String>();
                        vendorid = new ArrayList<String>();
                        for (int i = 0; i < jvendor.length(); i++) {
                            JSONObject jobjvendor = jvendor.getJSONObject(i);
                            String Id = jobjvendor.getString("Value");
                            String name = jobjvendor.getString("Text");
                            vendorname.add(name);
                            vendorid.add(Id);
                        }
                        // Same for vendors: the first vendor becomes selected and its listener
                        // loads vehicles.
                        adap_vendor = new ArrayAdapter<String>(PostTruck.this, android.R.layout.simple_dropdown_item_1line, vendorname);
                        spn_pl_vendor.setAdapter(adap_vendor);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in AddClient.", PostTruck.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", PostTruck.this);
                }
            }
        }

    }

    /**
     * Sends one PostTruckDO to InsertPostedTruck behind a modal progress dialog and reports the
     * outcome.
     */
    private class ayncPostTruck extends AsyncTask<Void, Void, String> {

        private String response;

        private SoapService cs;
        String username, password, usertype;
        String ID;
        private CustomerRegistrationDO objClient;
        PostTruckDO postobj;

        public ayncPostTruck(PostTruckDO pdo) {
            postobj = pdo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field so onPostExecute can dismiss it.
            dialog = new ProgressDialog(PostTruck.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            // Not cancelable, so the user waits until the reply arrives.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                // If this throws, response stays null and is returned as null.
                response = new SoapService().InsertPostedTruck(postobj);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.err.println("Login Result ::::" + result);
            // Dismissed before parsing, so the dialog closes on every path below, including the
            // catch.
            dialog.dismiss();

            try {
                JSONObject serObject = null;
                // A literal "null" reply shows an error. A null response throws and lands in the
                // catch.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, PostTruck.this);
                } else {
                    serObject = new JSONObject(response);
                    String serresponse = serObject.getString("Message");

                    // The success check ignores case. On success the drawer screen is started
                    // without finishing this activity.
                    if (serresponse.toLowerCase().equals("success")) {
                        Toast.makeText(PostTruck.this, "Inserted Successfully...", Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(PostTruck.this, Activity_Drawer.class));
                    } else {
                        // Any other message from the server is shown as it is.
                        GlobalFunctions.errorDialog(serresponse, PostTruck.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Same fallback as the loaders: "error" text in the raw reply picks the first
                // message, otherwise "Server not responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", PostTruck.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", PostTruck.this);
                }
            }
        }

    }

    /**
     * Uses whatever vid the fleet or vendor listener last set. Each selection starts a new task,
     * and an older reply can still arrive after a newer one.
     */
    public void AllVehicle() {
        try {
            new asyncGetAllvehicles(vid).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the vehicles of one owner and rebuilds the vehicle spinner and the shared id list.
     */
    private class asyncGetAllvehicles extends AsyncTask<Void, Void, String> {

        private String response;

        private SoapService cs;
        private String ID;

        public asyncGetAllvehicles(String _id) {
            // The owner id is captured at construction, so later changes to vid do not affect a
            // task already running.
            ID = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // If the call throws, response stays null and the null check below then throws
                // into the catch.
                response = new SoapService().GetAllVendorVehicleList(ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.err.println("AddClient Result ::::" + result);

            try {
                JSONObject joObject = null;
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, PostTruck.this);
                } else {
                    joObject = new JSONObject(response);
                    // Only an exact "Success" message replaces the list. Otherwise the previous
                    // vehicles and ids stay in place.
                    if (joObject.getString("Message").equals("Success")) {
                        JSONArray jVehiclearr = joObject.getJSONArray("VehicleList");
                        // Replaces the list that GetPreferredVehicle had put in this field.
                        vehiclearr = new ArrayList<String>();
                        // Ids must line up with the positions of the new vehicle list
                        Constant.lstAllVehiclesid.clear();
                        for (int i = 0; i < jVehiclearr.length(); i++) {
                            JSONObject jobj = jVehiclearr.getJSONObject(i);
                            String Id = jobj.getString("Value");
                            String name = jobj.getString("Text");
                            // Id and name are appended in the same iteration, so spinner position
                            // i maps to id i.
                            Constant.lstAllVehiclesid.add(Id);
                            vehiclearr.add(name);
                        }
                        // A new adapter resets the spinner. When the list is not empty, the first
                        // vehicle gets selected and the vehicle listener sets vhclID from the
                        // rebuilt id list.
                        adap_vehicle = new ArrayAdapter<String>(PostTruck.this, android.R.layout.simple_dropdown_item_1line, vehiclearr);
                        spn_pt_vehicle_name.setAdapter(adap_vehicle);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in AddClient.", PostTruck.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", PostTruck.this);
                }
            }
        }

    }

    /**
     * Geocodes the source into GeocoderHandler and the destination into GeocoderHandlerD. The
     * handlers are created on the calling thread, which therefore needs a Looper.
     */
    public void getadresses(String sadd, String dadd) {
        GeocodingLocation locationAddress = new GeocodingLocation();
        locationAddress.getAddressFromLocation(sadd, getApplicationContext(), new GeocoderHandler());
        locationAddress.getAddressFromLocation(dadd, getApplicationContext(), new GeocoderHandlerD());
    }

    private class GeocoderHandlerD extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            // what 1 carries the text in the bundle under "address". Any other code yields null,
            // and the split below then throws.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            // Expects a colon followed by "lat,lng". For example, "x:12.9,77.6" gives Lati2 "12.9"
            // and Longi2 "77.6". A missing colon or comma throws an index error.
            String[] getresult = locationAddress.split(":");
            String[] ll = getresult[1].split(",");
            Lati2 = ll[0];
            lat2 = Double.parseDouble(Lati2);
            Longi2 = ll[1];
            lng2 = Double.parseDouble(Longi2);
            latln2 = new LatLng(Double.parseDouble(Lati2), Double.parseDouble(Longi2));

            // Distance is only computed here, and only if the source handler has already stored
            // its coordinates. If this reply comes first, the toast is shown instead.
            if (Lati1 != null && Longi1 != null && Lati2 != null && Longi2 != null) {
                getDistanceOnRoad(Double.parseDouble(Lati1), Double.parseDouble(Longi1), Double.parseDouble(Lati2), Double.parseDouble(Longi2));
            } else {
                Toast.makeText(PostTruck.this, "No LatLong", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            // Same parsing as the destination handler. It only stores the source coordinates and
            // never starts the distance lookup.
            String[] getresult = locationAddress.split(":");
            String[] ll = getresult[1].split(",");
            Lati1 = ll[0];
            lat1 = Double.parseDouble(Lati1);
            Longi1 = ll[1];
            lng1 = Double.parseDouble(Longi1);
            latln1 = new LatLng(Double.parseDouble(Lati1), Double.parseDouble(Longi1));

        }
    }

    // Asks the directions service for the road distance and keeps its number in distance
    private String getDistanceOnRoad(double latitude, double longitude,
                                     double prelatitute, double prelongitude) {
        // Asks for XML output in metric units. Origin and destination are put into the URL as
        // plain decimal pairs.
        String url = "http://maps.google.com/maps/api/directions/xml?origin="
                + latitude + "," + longitude + "&destination=" + prelatitute
                + "," + prelongitude + "&sensor=false&units=metric";
        String tag[] = {"text"};
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(url);
            // Any network or parse failure lands in the catch and leaves result_in_kms and
            // distance at their previous values.
            HttpResponse response = httpClient.execute(httpPost, localContext);
            InputStream is = response.getEntity().getContent();
            DocumentBuilder builder;
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.parse(is);
            if (doc != null) {
                NodeList nl;
                ArrayList args = new ArrayList();
                // For each tag, the last element in document order is used. A missing tag records
                // " - ".
                for (String s : tag) {
                    nl = doc.getElementsByTagName(s);
                    if (nl.getLength() > 0) {
                        Node node = nl.item(nl.getLength() - 1);
                        args.add(node.getTextContent());
                    } else {
                        args.add(" - ");
                    }
                }
                result_in_kms = String.format("%s", args.get(0));
                // First space-separated word. For example, "12.5 km" gives "12.5", while " - "
                // splits to an empty first word, so distance becomes "".
                distance = result_in_kms.split(" ")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the current text, which can be "" or an earlier result when this lookup failed.
        Toast.makeText(PostTruck.this,
                result_in_kms,
                Toast.LENGTH_SHORT).show();
        return result_in_kms;
    }

    /**
     * Reads rows of type "VehicleStatus" from the local configuration table, each formatted
     * "id,name". For example, "12,Name" gives id "12" and name "Name". A row without a comma
     * throws an index error, and a name containing a comma is cut at that comma.
     */
    public void getVehicleStatus() {
        String Types = "VehicleStatus";
        arr_vehiclestatus_id = new ArrayList<String>();
        arr_vehiclestatus_name = new ArrayList<String>();
        configtbl = new ConfigurationMaster(PostTruck.this);
        vehiclestatusArr = configtbl.getConfigtypes(Types);
        // With no rows, both lists stay empty and the spinner gets no adapter, so it has no
        // selection.
        if (vehiclestatusArr.size() > 0) {

            for (String s : vehiclestatusArr) {
                String[] strSID4 = s.split(",");
                String strstatID = strSID4[0];
                String strstatName = strSID4[1];

                arr_vehiclestatus_id.add(strstatID);
                arr_vehiclestatus_name.add(strstatName);
            }
            // The names go to the spinner. The ids stay at the same positions for the submit
            // handler.
            adap_vehicleStatus = new ArrayAdapter<String>(PostTruck.this, R.layout.spinner_item, arr_vehiclestatus_name); // SPINNER DISPLAY CODE
            spn_pt_status.setAdapter(adap_vehicleStatus);
        }
    }

    /**
     * Same "id,name" splitting as the status loader, applied to the body type table. The resulting
     * ids are indexed by the body spinner's listener.
     */
    public void getVehiclebody() {
        arr_vehicleBodyType_id = new ArrayList<String>();
        arr_vehicleBodyType_name = new ArrayList<String>();
        bodyTypeMaster = new BodyTypeMaster(PostTruck.this);
        vehicleBodyArr = bodyTypeMaster.getBodyType();
        if (vehicleBodyArr.size() > 0) {

            for (String s : vehicleBodyArr) {
                String[] strSID4 = s.split(",");
                String strstatID = strSID4[0];
                String strstatName = strSID4[1];

                arr_vehicleBodyType_id.add(strstatID);
                arr_vehicleBodyType_name.add(strstatName);
            }
            vehicle_body_adapter = new ArrayAdapter<String>(PostTruck.this, R.layout.spinner_item, arr_vehicleBodyType_name); // SPINNER DISPLAY CODE
            spn_pt_body_type.setAdapter(vehicle_body_adapter);
        }
    }

    /**
     * Same "id,name" splitting for vehicle types. These ids feed both vhcltypeId and the preferred
     * vehicle id on submit.
     */
    public void GetPreferredVehicle() {
        arr_vehicletype_id = new ArrayList<String>();
        arr_vehicletype_name = new ArrayList<String>();
        vtypetbl = new VehicleTypeMaster(PostTruck.this);
        // Writes into vehiclearr, which asyncGetAllvehicles later replaces with vehicle names. The
        // type spinner keeps using arr_vehicletype_name.
        vehiclearr = vtypetbl.getVehicleType();
        if (vehiclearr.size() > 0) {
            for (String s : vehiclearr) {
                String[] strSID5 = s.split(",");
                String strID = strSID5[0];
                String strName = strSID5[1];

                arr_vehicletype_id.add(strID);
                arr_vehicletype_name.add(strName);
            }
            VehicleAdap = new ArrayAdapter<String>(PostTruck.this, R.layout.spinner_item, arr_vehicletype_name); // SPINNER DISPLAY CODE
            spn_pt_type.setAdapter(VehicleAdap);
        }
    }

}
