/*
 * Searches for vehicles near a typed city within a radius and vehicle type, then shows the results
 * either as a list or as labelled map markers. onCreate wires the Places autocomplete, the map
 * fragment and the vehicle-type spinner, which is filled from the local VehicleTypeMaster table.
 * Pressing the search view runs GetAsyncFindTruck, which calls SoapService off the main thread,
 * parses the JSON reply into SearchtruckDO rows, puts them in searcharrlst and shows the list.
 * searcharrlst is shared state: the list adapter, the marker builders and the info-window lookup
 * all read it. setUpMap needs mMap, which is only set once onMapReady has run.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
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
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.db.VehicleTypeMaster;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class New_Search_Truck_Activity extends FragmentActivity implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener,GoogleApiClient.ConnectionCallbacks,OnMapReadyCallback {
    AutoCompleteTextView edt_ctyname;
    EditText edt_radius;
    Spinner spn_vehicletype;
    TextView btnfind;
    ListView lvtruckdetails;
    FrameLayout fm;
    /**
     * Raw rows from VehicleTypeMaster, each split on commas into an id and a name by
     * GetPreferredVehicle.
     */
    ArrayList<String> vehiclearr;
    /**
     * Parallel lists that share an index with the spinner positions; index 0 holds the "0" /
     * "Select Vehicle Type" header pair.
     */
    ArrayList<String> arr_vehicletype_id, arr_vehicletype_name;
    /**
     * Every parsed search result, read by SearchTruckAdapter, by both marker builders and by the
     * info-window lookup; GetAsyncFindTruck empties it and fills it with each reply's rows.
     */
    ArrayList<SearchtruckDO> searcharrlst;
    SearchTruckAdapter searchAdap;
    VehicleTypeMaster vtypetbl;

    private SupportMapFragment mMapFragment;
    MapView mv;
    ProgressDialog dialog;
    TextView txtlst,txtmap;
    LinearLayout lin_tab;
    LatLng currentLoc;
    MarkerOptions mrkLat;
    ArrayAdapter<String> VehicleAdap;
    /**
     * Per-row scratch fields that onPostExecute overwrites for each JSON row, so after a search
     * they hold the last row's values; vtransname is also used as the snippet of every marker.
     */
    String RegNo, VehicleType, Address, VendorName, VendorContactNo, RStatus, Lat, Lng, vtransname, Message;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private static final String LOG_TAG = "Search_Truck_Activity";
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Stays null until onMapReady runs; setUpMap dereferences it directly.
     */
    private GoogleMap mMap;
    /**
     * Holds the spinner entry from arr_vehicletype_name at the selected position, and is passed as
     * the vehicle argument of the search; it is null until a selection event fires.
     */
    String vhcltypeName;
    /**
     * Runs when the user taps a suggestion: it looks up the chosen prediction's place id and asks
     * the Places API for its details asynchronously.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);
            //Issue a request to the Places Geo Data API to retrieve a Place object with additional details about the place.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        }
    };
    /**
     * Receives the place-details result; on failure it only logs the status, and on success it
     * reads the first place and its attributions without storing them, so the search still uses
     * the text in edt_ctyname.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                return;
            } else {
                places.get(0);
                places.getAttributions();
            }
        }
    };
    TextView txt_vno, txt_vtype, txt_address, txt_vname, txt_vcontact, txt_staus;
    /**
     * Fixed bounds handed to PlaceArrayAdapter when it is built in onCreate.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_trucks);
        // Binds the views and requests the map before the autocomplete and client setup below; the
        // map callback arrives later on the main thread, after searcharrlst has been created.
        setviews();

        // A threshold of 1 lets suggestions appear after the first typed character.
        edt_ctyname.setThreshold(1);
        edt_ctyname.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, BOUNDS_MOUNTAIN_VIEW, null);
        edt_ctyname.setAdapter(mPlaceArrayAdapter);
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved connection errors to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        searcharrlst = new ArrayList<>();

        btnfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw city text, radius text and vhcltypeName are sent as they are; no check is
                // made for empty input.
                new GetAsyncFindTruck(edt_ctyname.getText().toString(), edt_radius.getText().toString(), vhcltypeName).execute();
            }
        });
        txtmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the map tab; setUpMap rebuilds all markers once onMapReady has set
                // mMap, and until then the map is asked for again.
                lvtruckdetails.setVisibility(View.GONE);
                mMapFragment.getView().setVisibility(View.VISIBLE);
                setUpMapIfNeeded();
            }
        });
        txtlst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the list tab by swapping the visibility of the list and the map
                // fragment's view.
                lvtruckdetails.setVisibility(View.VISIBLE);
                mMapFragment.getView().setVisibility(View.GONE);
            }
        });

    }

    public void setviews() {
        edt_ctyname = (AutoCompleteTextView) findViewById(R.id.edt_st_city);
        edt_radius = (EditText) findViewById(R.id.edt_radius);
        spn_vehicletype = (Spinner) findViewById(R.id.spn_st_vehicletype);
        btnfind = (TextView) findViewById(R.id.txt_st_search);
        txtlst = (TextView) findViewById(R.id.txt_st_list);
        txtmap = (TextView) findViewById(R.id.txt_st_map);
        lvtruckdetails = (ListView) findViewById(R.id.lst_search_truck);
        lin_tab = (LinearLayout) findViewById(R.id.lin_st_tab);
        fm = (FrameLayout) findViewById(R.id.Framelstmaps);
        // mMap is always null here on first creation, so this takes the getMapAsync path and
        // onMapReady later stores the map.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map1);
            mMapFragment.getMapAsync(this);

        }else if (mMap != null) {
            setUpMap();
        }
        // The spinner must be filled before the listener below can index into
        // arr_vehicletype_name.
        GetPreferredVehicle();

        spn_vehicletype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips the lookup when the vehicle table was empty and the lists
                // stayed empty; for example position 2 picks the second name read from the table.
                if (arr_vehicletype_id.size() > 0) {
                    vhcltypeName = arr_vehicletype_name.get(spn_vehicletype.getSelectedItemPosition());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The autocomplete adapter only gets the client once it is connected, so suggestions
        // cannot be fetched before this point.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Clearing the client here keeps the adapter from using a suspended connection until
        // onConnected runs again.
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(LOG_TAG, "Google Places API connection failed with error code: "
                + connectionResult.getErrorCode());

        Toast.makeText(this,
                "Google Places API connection failed with error code:" + connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for setUpMap and draws any rows already in searcharrlst; on the first
        // callback after onCreate the list is normally empty, so the map is only cleared.
        mMap = googleMap;
        mMap.clear();
        for (int k = 0; k < searcharrlst.size(); k++) {
            // Lat and Lng arrive as strings; a row whose value is not a number, such as "null" or
            // empty, has no place on the map and is left off it (the list still shows it).
            Double Latitude, Longitude;
            try {
                Latitude = Double.parseDouble(searcharrlst.get(k).getLatitude());
                Longitude = Double.parseDouble(searcharrlst.get(k).getLongitude());
            } catch (NumberFormatException e) {
                continue;
            }
            final String VehicleNO = searcharrlst.get(k).getRegNo();
            // A fresh marker layout is inflated for each row so that each bitmap carries its own
            // label text.
            final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View marker = mInflater.inflate(R.layout.custom_marker_layout, null);
            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);
            final String vname = searcharrlst.get(k).getVtransName();
            currentLoc = new LatLng(Latitude, Longitude);

            // The type is compared in lower case, so "Truck" and "TRUCK" both match; every branch,
            // including the fallback, labels the view with the row's VtransName and adds a marker
            // titled with RegNo.
            if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("truck")) {
                numTxt.setText(vname);
                MarkerOptions marker1 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker1);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("tempo")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("tanker")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("truck 10")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("trailer")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);
            }
            // Because this runs once per row, the camera ends up centred on the last row's
            // position at zoom level 10.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLoc));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
            // Replaced on every pass of the loop; the info window finds its row by matching the
            // marker title against RegNo.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {

                    // Returning null keeps the default info-window frame and uses getInfoContents
                    // for the body.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View v = getLayoutInflater().inflate(R.layout.snippet_xml, null);
                    txt_vno = (TextView) v.findViewById(R.id.txt_vno);
                    txt_vtype = (TextView) v.findViewById(R.id.txt_vtype);
                    txt_address = (TextView) v.findViewById(R.id.txt_address);
                    txt_vname = (TextView) v.findViewById(R.id.txt_vname);
                    txt_vcontact = (TextView) v.findViewById(R.id.txt_vcontact);
                    txt_staus = (TextView) v.findViewById(R.id.txt_staus);
                    // The loop does not stop at the first match, so when two rows share a RegNo
                    // the later row's values are shown.
                    for (int k = 0; k < searcharrlst.size(); k++) {

                        if (searcharrlst.get(k).getRegNo().equals(marker.getTitle())) {
                            // org.json returns the text "null" for a JSON null, so such fields are
                            // shown with an empty value after the label.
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

    @Override
    public void onBackPressed() {
        // super finishes this activity, and Acrivity_Menu is then started explicitly.
        super.onBackPressed();
        Intent i = new Intent(New_Search_Truck_Activity.this, Acrivity_Menu.class);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Binds searcharrlst rows to search_trucklst_row views; the list is held by reference, so rows
     * appended later show up only after the adapter is rebuilt or notified.
     */
    public class SearchTruckAdapter extends BaseAdapter {
        LayoutInflater inflator;
        ArrayList<SearchtruckDO> lstallvehicles;
        Context context;

        public SearchTruckAdapter(Context context, ArrayList<SearchtruckDO> lstdata) {
            this.context = context;
            inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.lstallvehicles = lstdata;

        }

        @Override
        public int getCount() {
            return this.lstallvehicles.size();
        }

        @Override
        public Object getItem(int position) {
            return this.lstallvehicles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through a ViewHolder so findViewById runs only when a row view is
         * first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder _holder;

            if (convertView == null) {
                convertView = inflator.inflate(R.layout.search_trucklst_row, null);

                _holder = new ViewHolder();
                _holder.TV_VehicleNumber = (TextView) convertView
                        .findViewById(R.id.search_veh_no);
                _holder.TV_Address = (TextView) convertView
                        .findViewById(R.id.search_add);
                _holder.TV_VendorName = (TextView) convertView
                        .findViewById(R.id.search_ignition);
                _holder.TV_VehicleType = (TextView) convertView
                        .findViewById(R.id.search_speed);
                _holder.TV_VendorContact = (TextView) convertView
                        .findViewById(R.id.search_temperature);
                _holder.TV_RunningStatus = (TextView) convertView.findViewById(R.id.search_running_status);
                _holder.TV_TimeStamp = (TextView) convertView.findViewById(R.id.search_timestamp);


                convertView.setTag(_holder);
            } else {
                _holder = (ViewHolder) convertView.getTag();
            }

            // Each line is built as HTML with a bold label.
            _holder.TV_VehicleNumber.setText(Html
                    .fromHtml("<b>Vehicle No : </b>" + this.lstallvehicles.get(position).getRegNo()));
            _holder.TV_Address.setText(Html
                    .fromHtml("<b>Address : </b>"
                            + this.lstallvehicles.get(position).getAddress()));
            _holder.TV_VendorName.setText(Html
                    .fromHtml("<b>Vendor Name : </b>"
                            + this.lstallvehicles.get(position).getVendorName()));
            _holder.TV_VehicleType.setText(Html
                    .fromHtml("<b>Vehicle Type : </b>"
                            + this.lstallvehicles.get(position).getVehicleType()));
            _holder.TV_VendorContact.setText(Html
                    .fromHtml("<b>Vendor Contact No : </b>"
                            + this.lstallvehicles.get(position).getVendorContactNo()));
            _holder.TV_RunningStatus.setText(Html.fromHtml("<b>Running Status : </b>"+ this.lstallvehicles.get(position).getRunning_Status()));
            return convertView;
        }

        public class ViewHolder {
            TextView TV_VehicleNumber;
            TextView TV_Address;
            TextView TV_VendorName;
            TextView TV_VehicleType;
            TextView TV_VendorContact;
            TextView TV_RunningStatus;
            TextView TV_TimeStamp;
        }
    }

    /**
     * Runs the truck search on a background thread and turns the reply into rows and visible list
     * state on the main thread.
     */
    private class GetAsyncFindTruck extends AsyncTask<Void, Void, String> {
        private SoapService soapService;
        private String response;
        String truckcity, radius, vehicle;
        private String Dist;

        public GetAsyncFindTruck(String _truckcity, String _radius, String _vehicle) {
            this.truckcity = _truckcity;
            this.radius = _radius;
            this.vehicle = _vehicle;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stores the dialog in the activity field so onPostExecute can dismiss it; it is not
            // cancelable, so the user waits for the reply.
            dialog = new ProgressDialog(New_Search_Truck_Activity.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Any exception is only printed, which leaves response null for onPostExecute.
            try {
                this.response = new SoapService().GetFindTrucks(this.truckcity, this.radius, this.vehicle);

            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // This value becomes result in onPostExecute, but that method reads this.response for
            // its checks and uses result only in the error message choice.
            return this.response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Get Find Trucks ::::" + result);
            dialog.dismiss();
            try {
                // If the call failed and response is null, this line throws a
                // NullPointerException, which the catch below turns into the "Server not
                // responding." dialog because result is null too.
                if (response.equals("null")) {
                    String message = "Error in Search Truck Api.";
                    GlobalFunctions.errorDialog(message,
                            New_Search_Truck_Activity.this);

                } else {
                    // The reply must be a JSON object whose top-level "Message" is exactly
                    // "Success"; any other message text is shown to the user as the error.
                    JSONObject joObject = new JSONObject(this.response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {

                        final JSONArray jarr = joObject.getJSONArray("Result");
                        searcharrlst.clear();
                        // Each Result entry must have all ten keys read below; a missing key
                        // throws JSONException, and rows added before that point stay in
                        // searcharrlst.
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject jobjst = jarr.getJSONObject(i);
                            RegNo = jobjst.getString("RegNo");
                            VehicleType = jobjst.getString("VehicleType");
                            Address = jobjst.getString("Address");
                            VendorName = jobjst.getString("VendorName");
                            VendorContactNo = jobjst.getString("VendorContactNo");
                            RStatus = jobjst.getString("RStatus");
                            Message = jobjst.getString("Message");
                            Lat = jobjst.getString("Lat");
                            Lng = jobjst.getString("Lng");
                            vtransname = jobjst.getString("VtransName");

                            final SearchtruckDO sdo = new SearchtruckDO();
                            sdo.setAddress(Address);
                            sdo.setLatitude(Lat);
                            sdo.setLongitude(Lng);
                            sdo.setRegNo(RegNo);
                            sdo.setRunning_Status(RStatus);
                            sdo.setVendorName(VendorName);
                            sdo.setVehicleType(VehicleType);
                            sdo.setVendorContactNo(VendorContactNo);
                            sdo.setMessage(Message);
                            sdo.setVtransName(vtransname);
                            searcharrlst.add(sdo);
                        }
                        // A new adapter is built on the shared list after each search, so the
                        // ListView shows the rows of this search.
                        searchAdap = new SearchTruckAdapter(New_Search_Truck_Activity.this, searcharrlst);
                        lvtruckdetails.setAdapter(searchAdap);
                        lvtruckdetails.setVisibility(View.VISIBLE);
                        lin_tab.setVisibility(View.VISIBLE);
                        fm.setVisibility(View.VISIBLE);
                        // Results open on the list tab; the map stays hidden until txtmap is
                        // tapped.
                        mMapFragment.getView().setVisibility(View.GONE);
                    } else {
                        GlobalFunctions.errorDialog(serresponse,
                                New_Search_Truck_Activity.this);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Picks the message by looking at the raw reply: a reply containing "error" in any
                // case gives "Error in Search Trucks.", and anything else, including null, gives
                // "Server not responding.".
                if (result != null
                        && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Search Trucks.",
                            New_Search_Truck_Activity.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.",
                            New_Search_Truck_Activity.this);
                }
            }
        }
    }

    /**
     * Same decision as in setviews: ask for the map asynchronously when it is missing, or rebuild
     * the markers at once when it is present.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map1);
            mMapFragment.getMapAsync(this);

        }else if (mMap != null) {
            setUpMap();
        }
    }

    private void setUpMap() {
        // Clears the old markers first, so each call draws exactly one marker per row of
        // searcharrlst.
        mMap.clear();
        for (int k = 0; k < searcharrlst.size(); k++) {
            // Like onMapReady, this leaves off the map a row whose Lat or Lng is not a number,
            // such as "null" or empty.
            Double Latitude, Longitude;
            try {
                Latitude = Double.parseDouble(searcharrlst.get(k).getLatitude());
                Longitude = Double.parseDouble(searcharrlst.get(k).getLongitude());
            } catch (NumberFormatException e) {
                continue;
            }
            final String VehicleNO = searcharrlst.get(k).getRegNo();
            final String vname = searcharrlst.get(k).getVtransName();
            final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View marker = mInflater.inflate(R.layout.custom_marker_layout, null);
            TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);
            currentLoc = new LatLng(Latitude, Longitude);

            // The type branches match in lower case and all produce the same marker, labelled with
            // VtransName and titled with RegNo.
            if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("truck")) {
                numTxt.setText(vname);
                MarkerOptions marker1 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker1);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("tempo")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("tanker")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("truck 10")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else if (searcharrlst.get(k).getVehicleType().toLowerCase().equals("trailer")) {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);

            } else {
                numTxt.setText(vname);
                MarkerOptions marker2 = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(VehicleNO).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).snippet(vtransname).visible(true);
                mMap.addMarker(marker2);
            }
            // Re-centred on every row, so the final view is the last row's position at zoom 10.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLoc));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(10));
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {

                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View v = getLayoutInflater().inflate(R.layout.snippet_xml, null);
                    txt_vno = (TextView) v.findViewById(R.id.txt_vno);
                    txt_vtype = (TextView) v.findViewById(R.id.txt_vtype);
                    txt_address = (TextView) v.findViewById(R.id.txt_address);
                    txt_vname = (TextView) v.findViewById(R.id.txt_vname);
                    txt_vcontact = (TextView) v.findViewById(R.id.txt_vcontact);
                    txt_staus = (TextView) v.findViewById(R.id.txt_staus);
                    for (int k = 0; k < searcharrlst.size(); k++) {

                        // Info-window text is found by matching the tapped marker's title to
                        // RegNo; the last matching row wins, and fields equal to the text "null"
                        // show only their label.
                        if (searcharrlst.get(k).getRegNo().equals(marker.getTitle())) {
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
     * Renders an inflated view that is not attached to any window into a bitmap for a marker icon:
     * the view is measured and laid out against the display size, then drawn onto a canvas backed
     * by an ARGB_8888 bitmap of its measured size. The context must be an Activity, because of the
     * cast used to reach the window manager.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The display's pixel width and height go straight into measure, and the bitmap takes its
        // size from getMeasuredWidth and getMeasuredHeight, which the wrap_content layout params
        // decide.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Fills the vehicle-type spinner from the local table and rebuilds both parallel lists on each
     * call, so a repeat call does not duplicate entries.
     */
    public void GetPreferredVehicle() {
        arr_vehicletype_id = new ArrayList<String>();
        arr_vehicletype_name = new ArrayList<String>();
        vtypetbl = new VehicleTypeMaster(getApplicationContext());
        vehiclearr = vtypetbl.getVehicleType();

        // Check If VehicleType table is not empty, Then we will bind Spinner for Vehicle Type...
        if (vehiclearr.size() > 0) {
            // The header pair goes in first so that spinner position n lines up with index n in
            // both lists.
            arr_vehicletype_name.add("Select Vehicle Type");
            arr_vehicletype_id.add("0");
            for (String s : vehiclearr) {
                // Each row must hold at least one comma: for example "3,Tempo" gives id "3" and
                // name "Tempo", while a row with no comma throws ArrayIndexOutOfBoundsException on
                // index 1.
                String[] strSID5 = s.split(",");
                arr_vehicletype_id.add(strSID5[0]);
                arr_vehicletype_name.add(strSID5[1]);
            }

            //Set Adapter for Vehicle DropDown
            VehicleAdap = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, arr_vehicletype_name);
            spn_vehicletype.setAdapter(VehicleAdap);

        }
    }
}
