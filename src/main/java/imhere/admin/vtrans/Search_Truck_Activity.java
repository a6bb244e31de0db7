/*
 * Lets a user pick a place from Places autocomplete suggestions and shows a list of vehicle
 * records either as a ListView or as markers on a Google Map, with a tab pair switching between
 * the two views. onCreate wires the views, attaches the place adapter and builds a GoogleApiClient
 * whose connection callbacks hand the client to the adapter or take it away. Choosing a suggestion
 * sends a place-details request, and its result arrives in a separate callback. The map arrives
 * asynchronously through onMapReady; setUpMap then draws one marker per entry of searcharrlst, and
 * an info-window adapter fills a detail popup by matching the marker title to a record's
 * registration number.
 */
package imhere.admin.vtrans;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import imhere.admin.vtrans.Adapter.PlaceArrayAdapter;
import imhere.admin.vtrans.POJO.SearchtruckDO;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.util.ArrayList;

/**
 * Acts as its own click listener, Google API connection listener and map-ready callback, so `this`
 * is passed to each of those registrations.
 */
public class Search_Truck_Activity extends FragmentActivity implements  View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback
{
    MapView mv;
    private GoogleMap mMap;
    private SupportMapFragment mMapFragment;
private  static final String LOG_TAG = "Search_Truck_Activity";

    /**
     * Reused by every iteration of setUpMap; after the loop it holds the position of the last
     * record drawn.
     */
    com.google.android.gms.maps.model.LatLng currentLoc;
    /**
     * Rebuilt per record in setUpMap and then passed to addMarker.
     */
    MarkerOptions mrkLat;;
    AutoCompleteTextView edt_ctyname;
    Spinner spn_vehicletype;
    EditText edt_radius;
    TextView btnfind,txtmap,txtlst;
    ListView lvtruckdetails;
    SearchTruckAdapter searchAdap;
    /**
     * Shared record list read by setUpMap and by the info-window lookup; it is created in onCreate
     * after setviews, and each record's RegNo doubles as its marker title.
     */
    ArrayList<SearchtruckDO> searcharrlst;
    String VendorName,VendorContactNo,VehicleType,Lat,Lng,Address,Message,RegNo,RStatus;


    LinearLayout lin_tab;

    /////////////////////////////// Maps For Search City/////////////

    private GoogleApiClient mGoogleApiClient;
    /**
     * Suggestion source for the city field; it only has a client to work with between onConnected
     * and onConnectionSuspended.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;

    /**
     * Client id handed to enableAutoManage for this activity.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Fixed bounds given to the PlaceArrayAdapter constructor as its bounds argument.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new com.google.android.gms.maps.model.LatLng(37.39816, -122.180831), new com.google.android.gms.maps.model.LatLng(37.43061, -121.972090));


    VehicleTypeMaster vtypetbl;
    ArrayAdapter<String> VehicleAdap;
    ArrayList<String> vehiclearr;
    ArrayList<String> arr_vehicletype_name,arr_vehicletype_id;

    String vtransname;
    TextView txt_vno,txt_vtype,txt_address,txt_vname,txt_vcontact,txt_staus;

    ProgressDialog dialog;
    FrameLayout fm;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_trucks);
        setviews();
        // A threshold of 1 lets suggestions appear after the first typed character.
        edt_ctyname.setThreshold(1);
        edt_ctyname.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                BOUNDS_MOUNTAIN_VIEW, null);
        edt_ctyname.setAdapter(mPlaceArrayAdapter);
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        // The map callback reads this list, so it must exist before setUpMap can run.
        searcharrlst = new ArrayList<>();



        btnfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Map tab: hides the list, shows the map fragment's view and redraws all markers from
        // searcharrlst, or asks for the map again if it has not been delivered yet.
        txtmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvtruckdetails.setVisibility(View.GONE);
                mMapFragment.getView().setVisibility(View.VISIBLE);
                setUpMapIfNeeded();
            }
        });
        // List tab: the reverse swap; it leaves the map's markers as they are.
        txtlst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvtruckdetails.setVisibility(View.VISIBLE);
                mMapFragment.getView().setVisibility(View.GONE);

            }
        });
    }


    /**
     * Runs when a suggestion is tapped. It reads the chosen PlaceAutocomplete at that position and
     * asks the Geo Data API for full details, which arrive later in mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
             The adapter stores each Place suggestion in a PlaceAutocomplete object from which we
             read the place ID.
              */
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            // String.valueOf turns the stored id into a String; a null id would become the text
            // "null".
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);

            /*
             Issue a request to the Places Geo Data API to retrieve a Place object with additional
              details about the place.
               */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            // The request is asynchronous; this method returns at once and the result is handled
            // by the callback.
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        }
    };

    /**
     * Callback for results from a Places Geo Data API query.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // If the query fails, only the status is logged and the buffer is left untouched.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());

                return;
            }
            // Get the Place object from the buffer.
            places.get(0);

            places.getAttributions();
        }
    };

    /**
     * First runs the default back handling, then opens Acrivity_Menu with a plain Intent.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        Intent i=new Intent(this,Acrivity_Menu.class);
        startActivity(i);
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Looks up every view from search_trucks. Because mMap is still unset when onCreate calls
     * this, it requests the map asynchronously; the map then comes back through onMapReady.
     */
    public void setviews(){
        edt_ctyname = (AutoCompleteTextView) findViewById(R.id.edt_st_city);
        edt_radius = (EditText) findViewById(R.id.edt_radius);
        btnfind = (TextView) findViewById(R.id.txt_st_search);
        txtlst = (TextView)findViewById(R.id.txt_st_list);
        txtmap = (TextView) findViewById(R.id.txt_st_map);
        lvtruckdetails = (ListView) findViewById(R.id.lst_search_truck);
        lin_tab = (LinearLayout) findViewById(R.id.lin_st_tab);
        fm = (FrameLayout) findViewById(R.id.Framelstmaps);
        if (mMap == null) {
            mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
            mMapFragment.getMapAsync(this);
        } else if (mMap != null) {
            setUpMap();
        }

        }


    /**
     * Stores the delivered map and draws the current records on it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        if (mMap == null) {
            mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
            mMapFragment.getMapAsync(this);
        } else {
            setUpMap();
        }
    }
    /**
     * Same branching as in setviews: it requests the map if none is held yet, and redraws
     * otherwise.
     */
    private void setUpMapIfNeeded()
    {
        if (mMap == null)
        {
            mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
            mMapFragment.getMapAsync(this);
        }
        else if (mMap != null)
        {
            setUpMap();
        }
    }
    /**
     * Needs mMap to be set, which happens only after onMapReady has run. Calling it again clears
     * all existing markers and redraws every record, so the map always shows exactly the current
     * contents of searcharrlst.
     */
    private void setUpMap()
    {

        mMap.clear();
            for (int k = 0; k < searcharrlst.size(); k++) {
                // Latitude and longitude are stored as strings. Text that is not a number makes
                // parseDouble throw NumberFormatException, and a null value throws
                // NullPointerException.
                Double Latitude = Double.parseDouble(searcharrlst.get(k).getLatitude());
                Double Longitude = Double.parseDouble(searcharrlst.get(k).getLongitude());
                String VehicleNO = searcharrlst.get(k).getRegNo();
                currentLoc = new com.google.android.gms.maps.model.LatLng(Latitude, Longitude);

                // These checks run in order and a later match replaces an earlier one. For
                // example, "Truck 10" contains "Truck", so it first gets the truck icon and then
                // the container icon at the check below; a type that matches none keeps the
                // default marker icon.
                mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO);
                if (searcharrlst.get(k).getVehicleType().contains("Truck")) {
                    mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO).icon(BitmapDescriptorFactory.fromResource(R.drawable.truck));
                }
                if (searcharrlst.get(k).getVehicleType().contains("Tempo")) {
                    mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO).icon(BitmapDescriptorFactory.fromResource(R.drawable.tempo));
                }
                if (searcharrlst.get(k).getVehicleType().contains("Tanker")) {
                    mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO).icon(BitmapDescriptorFactory.fromResource(R.drawable.tanker));
                }
                if (searcharrlst.get(k).getVehicleType().contains("Truck 10")) {
                    mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO).icon(BitmapDescriptorFactory.fromResource(R.drawable.container));
                }
                if (searcharrlst.get(k).getVehicleType().contains("Trailer")) {
                    mrkLat = new MarkerOptions().position(currentLoc).title(VehicleNO).icon(BitmapDescriptorFactory.fromResource(R.drawable.tailar));
                }

                // The RegNo set as the marker title is the key the info-window adapter later uses
                // to find the record.
                Marker myMarker = mMap.addMarker(mrkLat);
                // A map shows only one info window at a time, so after the loop the last record's
                // window is the one left open.
                myMarker.showInfoWindow();
                // The camera is centred on each marker in turn and zoomed to level 10, so it ends
                // on the last record in the list.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLoc));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
                // The same adapter is installed again on every iteration and the last one set
                // wins; all of them behave identically.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        // Returning null keeps the default window frame and uses getInfoContents
                        // for the body.
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Inflated on every call, and the activity-level txt_ fields are
                        // reassigned to this fresh view each time.
                        View v = getLayoutInflater().inflate(R.layout.snippet_xml, null);
                        txt_vno = (TextView) v.findViewById(R.id.txt_vno);
                        txt_vtype = (TextView) v.findViewById(R.id.txt_vtype);
                        txt_address = (TextView) v.findViewById(R.id.txt_address);
                        txt_vname = (TextView) v.findViewById(R.id.txt_vname);
                        txt_vcontact = (TextView) v.findViewById(R.id.txt_vcontact);
                        txt_staus = (TextView) v.findViewById(R.id.txt_staus);

                        // Scans the whole list for records whose RegNo equals the marker title. If
                        // several match, the last one's values are the ones shown.
                        for (int k = 0; k < searcharrlst.size(); k++) {
                            if (searcharrlst.get(k).getRegNo().equals(marker.getTitle())) {
                                // Each field is compared with the literal text "null", and in that
                                // case only the label is shown. For example, a Message of "null"
                                // gives "Status :" with nothing after it.
                                if (searcharrlst.get(k).getRegNo().equals("null")) {
                                    txt_vno.setText("Vehicle No :");
                                } else {
                                    txt_vno.setText("Vehicle No :" + searcharrlst.get(k).getRegNo());
                                }
                                if (searcharrlst.get(k).getVehicleType().equals("null")) {
                                    txt_vtype.setText("Vehicle Type :");
                                } else {
                                    txt_vtype.setText("Vehicle Type :" + searcharrlst.get(k).getVehicleType());
                                }
                                if (searcharrlst.get(k).getAddress().equals("null")) {
                                    txt_address.setText("Address:");
                                } else {
                                    txt_address.setText("Address:" + searcharrlst.get(k).getAddress());
                                }
                                if (searcharrlst.get(k).getVendorName().equals("null")) {
                                    txt_vname.setText("Vendor Name :");
                                } else {
                                    txt_vname.setText("Vendor Name :" + searcharrlst.get(k).getVendorName());
                                }
                                if (searcharrlst.get(k).getVendorContactNo().equals("null")) {
                                    txt_vcontact.setText("Vendor Contact:");
                                } else {
                                    txt_vcontact.setText("Vendor Contact:" + searcharrlst.get(k).getVendorContactNo());
                                }
                                if (searcharrlst.get(k).getMessage().equals("null")) {
                                    txt_staus.setText("Status :");
                                } else {
                                    txt_staus.setText("Status :" + searcharrlst.get(k).getMessage());
                                }

                            }
                        }
                        return v;
                    }
                });
            }
    }
    /**
     * Once connected, the adapter gets the client so it can fetch suggestions.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i("Search_Truck_Activity", "Google Places API connected.");

    }

    /**
     * Clearing the client means the adapter has no client until onConnected runs again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e("Search_Truck_Activity", "Google Places API connection suspended.");
    }

    /**
     * Logs the error code and shows it in a long Toast; no retry or resolution is attempted here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Search_Truck_Activity", "Google Places API connection failed with error code: "
                + connectionResult.getErrorCode());

        Toast.makeText(this,
                "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }
    /**
     * ListView adapter over a record list. The list is held by reference, so changes to it show up
     * after the adapter is notified.
     */
    public class SearchTruckAdapter extends BaseAdapter {

        LayoutInflater inflator;
        Context context;
        ArrayList<SearchtruckDO> lstallvehicles;

        public SearchTruckAdapter(Context context, ArrayList<SearchtruckDO> lstdata) {

            this.context = context;
            // The inflater is taken once from the given context and reused for every row.
            this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.lstallvehicles = lstdata;


        }

        @Override
        public int getCount()
        {
            return lstallvehicles.size();
        }

        @Override
        public Object getItem(int i)
        {
            return lstallvehicles.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // Uses the row position as the id, since records carry no numeric id here.
            return i;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent)
        {
            ViewHolder _holder = null;
            // Standard holder pattern: a new row is inflated and its TextViews are cached in a
            // ViewHolder tag, while a recycled row reuses its cached holder.
            if (v == null)
            {
                v = inflator.inflate(R.layout.search_trucklst_row, null);

                _holder = new ViewHolder();
                _holder.TV_VehicleNumber = (TextView)v.findViewById(R.id.search_veh_no);
                _holder.TV_Address = (TextView)v.findViewById(R.id.search_add);
                _holder.TV_VendorName = (TextView)v.findViewById(R.id.search_ignition);
                _holder.TV_VehicleType = (TextView)v.findViewById(R.id.search_speed);
                _holder.TV_VendorContact = (TextView)v.findViewById(R.id.search_temperature);
                _holder.TV_RunningStatus = (TextView)v.findViewById(R.id.search_running_status);
                _holder.TV_TimeStamp = (TextView) v.findViewById(R.id.search_timestamp);
                v.setTag(_holder);
            } else
            {
                _holder = (ViewHolder) v.getTag();
            }

            // Each line is a bold label followed by the value, rendered through Html.fromHtml; a
            // null value is concatenated as the text "null".
            _holder.TV_VehicleNumber.setText(Html.fromHtml("<b>Vehicle No : </b>"+lstallvehicles.get(position).getRegNo()));
            _holder.TV_Address.setText(Html.fromHtml("<b>Address : </b>"+lstallvehicles.get(position).getAddress()));
            _holder.TV_VendorName.setText(Html.fromHtml("<b>Vendor Name : </b>"+lstallvehicles.get(position).getVendorName()));
            _holder.TV_VehicleType.setText(Html.fromHtml("<b>Vehicle Type : </b>"+lstallvehicles.get(position).getVehicleType()));
            _holder.TV_VendorContact.setText(Html.fromHtml("<b>Vendor Contact No : </b>"+lstallvehicles.get(position).getVendorContactNo()));
            _holder.TV_RunningStatus.setText(Html.fromHtml("<b>Running Status : </b>"+lstallvehicles.get(position).getRunning_Status()));

            return v;
        }

        /**
         * Caches a row's TextViews so recycled rows skip repeated findViewById calls.
         */
        public class ViewHolder {
            TextView TV_Address,TV_VehicleNumber,TV_VehicleType,TV_TimeStamp,TV_VendorContact,TV_VendorName, TV_RunningStatus;
        }

    }
}
