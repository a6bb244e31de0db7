/*
 * Checks that posted loads and trucks reach the server's store and come back through the search
 * screens and the SOAP client. Each test starts from an empty store that holds one vendor user and
 * a logged-in transporter user. Loads and trucks are either posted through their forms or inserted
 * directly with the SOAP client. The results are then read from the store, from direct SOAP
 * searches, or from the list and map that a search screen fills. Helper methods handle the shared
 * steps: choosing a spinner entry, answering the date picker, and waiting for a new list adapter.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.POJO.SearchtruckDO;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import vtrans.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PostFindTest extends AppTestBase {
    /**
     * Id that `addUser` returned for the vendor; it becomes the `ParentId` of every vehicle these
     * tests put into the store.
     */
    String vendor;

    @Before
    public void setUp() throws Exception {
        // Emptying all four tables makes `get(0)` and `isEmpty()` in the tests refer only to what
        // that test posted.
        server.store.users.clear();
        server.store.loads.clear();
        server.store.trucks.clear();
        server.store.vehicles.clear();
        runSplash();
        // vendors and their vehicles are made by other screens
        vendor = server.store.addUser(new JSONObject().put("UserName", "shree").put("Name", "Shree Vendors").put("MobileNo", "9800000001"), "15");
        // Stores the transporter's id as the app's `userid` preference, so forms post as that
        // user. The loads' `UserId` and the trucks' `VtransName` are later checked against it.
        new Utils(RuntimeEnvironment.getApplication()).setPreference("userid",
                server.store.addUser(new JSONObject().put("UserName", "tej").put("Name", "Tej Transport"), "6"));
    }

    @Test
    public void postedLoadIsStoredAndOpen() throws Exception {
        Fragment_post_load form = Robolectric.buildActivity(Fragment_post_load.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_pl_source)).setText("Pune");
        ((EditText) form.findViewById(R.id.edt_pl_destination)).setText("Mumbai");
        ((Spinner) form.findViewById(R.id.spn_pl_vehicle_type)).setSelection(2);
        // The date picker is set to the fifth day of month index 0; the searched load below is
        // expected to carry `2026-01-05T00:00:00`.
        pickDate(form.findViewById(R.id.txt_pl_date));
        form.findViewById(R.id.txt_pl_submit).performClick();
        // Submitting is expected to start `Activity_Drawer`; this wait also ensures the insert has
        // finished before the store is read.
        assertEquals(Activity_Drawer.class.getName(), awaitStarted(form).getComponent().getClassName());

        JSONObject load = server.store.loads.get(0);
        assertEquals(new Utils(form).getPreference("userid"), Store.str(load, "UserId"));
        // No amount is typed on the form, and the stored `Amount` is expected to read `"0.0"`.
        assertEquals("0.0", Store.str(load, "Amount"));
        // Reads the load back through the same SOAP client the app uses; the reply is JSON with a
        // `Result` array.
        JSONObject listed = new JSONObject(new SoapService().SearchLoads("")).getJSONArray("Result").getJSONObject(0);
        assertEquals("Pune", listed.getString("SourceCity"));
        // Spinner position 2 on this form is expected to be stored as the type name `Truck 9 Ton`.
        assertEquals("Truck 9 Ton", listed.getString("VehicleType"));
        assertEquals("2026-01-05T00:00:00", listed.getString("SourceDate"));
    }

    @Test
    public void postedTruckIsStoredAndFound() throws Exception {
        PostTruck form = openPostTruck();
        select(form.findViewById(R.id.spn_pt_type), 2);
        ((EditText) form.findViewById(R.id.edt_fc_source)).setText("Pune");
        ((EditText) form.findViewById(R.id.edt_fc_destination)).setText("Mumbai");
        pickDate(form.findViewById(R.id.txt_pt_date));
        form.findViewById(R.id.txt_pt_submit).performClick();
        assertEquals(Activity_Drawer.class.getName(), awaitStarted(form).getComponent().getClassName());

        // A truck posted through the form is expected to start with `StatusName` equal to
        // `Available`.
        assertEquals("Available", Store.str(server.store.trucks.get(0), "StatusName"));
        // Searches from Pune with `"10"` and the chosen type's name. The match must join the
        // vehicle, the vendor's name and the transporter's name into one row.
        JSONObject found = new JSONObject(new SoapService().GetFindTrucks("Pune", "10", "Truck 9 Ton")).getJSONArray("Result").getJSONObject(0);
        assertEquals("MH12AB1234", found.getString("RegNo"));
        assertEquals("Shree Vendors", found.getString("VendorName"));
        assertEquals("Tej Transport", found.getString("VtransName"));
    }

    @Test
    public void postTruckWithoutDestinationAsksForAllFields() throws Exception {
        PostTruck form = openPostTruck();
        ((EditText) form.findViewById(R.id.edt_fc_source)).setText("Pune");
        pickDate(form.findViewById(R.id.txt_pt_date));
        form.findViewById(R.id.txt_pt_submit).performClick();
        // The source is filled but the destination is empty, so validation is expected to show
        // this alert and not post anything.
        assertEquals("Please Fill All Feilds...", awaitDialogMessage());
        // Closes the alert before the second case begins.
        ShadowDialog.getLatestDialog().dismiss();

        // This case builds the form again without `openPostTruck`, so no vehicle is added and the
        // vehicle spinner gets an empty adapter.
        server.store.vehicles.clear(); // the vendor has no vehicles: the vehicle picker stays empty
        PostTruck empty = Robolectric.buildActivity(PostTruck.class).setup().get();
        empty.findViewById(R.id.pt_radiovendor).performClick();
        // A non-null adapter shows that the vendor's vehicle lookup has finished, even though it
        // returned nothing.
        await(() -> ((Spinner) empty.findViewById(R.id.spn_pt_vehicle_name)).getAdapter() != null);
        ((EditText) empty.findViewById(R.id.edt_fc_source)).setText("Pune");
        ((EditText) empty.findViewById(R.id.edt_fc_destination)).setText("Mumbai");
        pickDate(empty.findViewById(R.id.txt_pt_date));
        empty.findViewById(R.id.txt_pt_submit).performClick();
        assertEquals("Please Fill All Feilds...", awaitDialogMessage());
        // Neither failed submit may create a truck.
        assertTrue(server.store.trucks.isEmpty());
    }

    @Test
    public void truckSearchFindsOnlyTrucksWithinRadius() throws Exception {
        postTruck("MH12AB1234", "Pune", "3");
        postTruck("MH31CD5678", "Nagpur", "5");
        // The trucks are posted from Pune and Nagpur; searching 200 from Mumbai is expected to
        // keep only the Pune truck.
        ListAdapter found = search(Robolectric.buildActivity(New_Search_Truck_Activity.class).setup().get(), "Mumbai", "200");
        assertEquals(1, found.getCount());
        assertEquals("MH12AB1234", ((SearchtruckDO) found.getItem(0)).getRegNo());
    }

    @Test
    public void secondSearchShowsOnlyItsTrucksOfTheChosenType() throws Exception {
        postTruck("MH12AB1234", "Pune", "3");
        postTruck("MH31CD5678", "Nagpur", "5");
        New_Search_Truck_Activity screen = Robolectric.buildActivity(New_Search_Truck_Activity.class).setup().get();
        // With radius 1000 both trucks match at first, before any type is chosen.
        assertEquals(2, search(screen, "Mumbai", "1000").getCount());
        // Position 5 is chosen and the search is run again; only the truck posted with type id `5`
        // is expected to remain.
        select(screen.findViewById(R.id.spn_st_vehicletype), 5);
        ListAdapter found = search(screen, "Mumbai", "1000");
        assertEquals(1, found.getCount());
        assertEquals("MH31CD5678", ((SearchtruckDO) found.getItem(0)).getRegNo());
    }

    @Test
    public void mapTabAddsOneMarkerPerTruck() throws Exception {
        postTruck("MH12AB1234", "Pune", "3");
        New_Search_Truck_Activity screen = Robolectric.buildActivity(New_Search_Truck_Activity.class).setup().get();
        search(screen, "Mumbai", "200");
        screen.findViewById(R.id.txt_st_map).performClick();

        // A one-element array lets the lambda hand the map back, because a lambda can capture only
        // effectively final locals.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map1)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        // Reads the map's `markers` list and `infoWindowAdapter` directly; the single truck must
        // produce exactly one marker, titled with its registration number.
        assertEquals(1, map[0].markers.size());
        Marker marker = map[0].markers.get(0);
        assertEquals("MH12AB1234", marker.getTitle());
        assertEquals(18.5204, marker.getPosition().latitude, 1e-6);
        View info = map[0].infoWindowAdapter.getInfoContents(marker);
        // The info window is expected to show the mobile number given to the vendor in `setUp`.
        assertEquals("Vendor Contact:9800000001", ((TextView) info.findViewById(R.id.txt_vcontact)).getText().toString());
    }

    @Test
    public void mapTabShowsTheMapBeforeItHasArrived() throws Exception {
        for (Class<? extends FragmentActivity> type : Arrays.asList(Search_Truck_Activity.class, New_Search_Truck_Activity.class)) {
            // Only `create()` is called, not `setup()`, so the activity is not started or resumed.
            // The map fragment's asynchronous map has not been delivered yet.
            FragmentActivity screen = Robolectric.buildActivity(type).create().get(); // the map is on its way
            screen.findViewById(R.id.txt_st_map).performClick();
            // Runs the main-looper work posted by the tab click before the map fragment's
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, screen.getSupportFragmentManager().findFragmentById(R.id.map1).getView().getVisibility());
        }
    }

    @Test
    public void loadSearchListsOpenLoadsOnly() throws Exception {
        postLoad("Pune");
        postLoad("Surat");
        // Marks the Surat load as booked, so only the Pune load should be listed.
        Store.set(server.store.loads.get(1), "StatusName", "Booked"); // booking is another screen's
        Search_loads screen = Robolectric.buildActivity(Search_loads.class).setup().get();
        ListView list = screen.findViewById(R.id.lst_search_load);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Source : Pune", ((TextView) row.findViewById(R.id.txt_rsd_source)).getText().toString());
        // The `2026-1-5` date given in `postLoad` is expected to appear in the row as `05-01-2026
        // 00:00:00`.
        assertEquals("Schd. Date : 05-01-2026 00:00:00", ((TextView) row.findViewById(R.id.txt_rsd_date)).getText().toString());
    }

    /** Opens PostTruck once the vendor's one vehicle is listed. */
    private PostTruck openPostTruck() throws Exception {
        // Adds one vehicle owned by the vendor, under key `"1"`, before the form loads its vehicle
        // list.
        server.store.vehicles.put("1", new JSONObject().put("Id", "1").put("VehicleNo", "MH12AB1234").put("ParentId", vendor));
        PostTruck form = Robolectric.buildActivity(PostTruck.class).setup().get();
        // Choosing the vendor option starts the vehicle lookup that fills `spn_pt_vehicle_name`.
        form.findViewById(R.id.pt_radiovendor).performClick();
        Spinner vehicles = form.findViewById(R.id.spn_pt_vehicle_name);
        // Waits for an adapter holding exactly the one vehicle, so callers can submit without
        // racing the lookup.
        await(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() == 1);
        return form;
    }

    /** Picks a spinner entry and lets its selection listener run. */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Spinner selection callbacks run through the main looper, so this advances it by 100 ms
        // to let the listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pickDate(View field) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Android's date picker months start at 0, so `0` here means January.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the OK click queued, such as writing the date into the field, before the
        // caller reads or submits it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter search(New_Search_Truck_Activity screen, String city, String radius) throws Exception {
        ListView list = screen.findViewById(R.id.lst_search_truck);
        // The previous adapter is kept so the wait below ends only when the search sets a
        // different adapter instance.
        ListAdapter before = list.getAdapter();
        ((EditText) screen.findViewById(R.id.edt_st_city)).setText(city);
        ((EditText) screen.findViewById(R.id.edt_radius)).setText(radius);
        screen.findViewById(R.id.txt_st_search).performClick();
        await(() -> list.getAdapter() != before);
        return list.getAdapter();
    }

    private void postTruck(String regNo, String city, String typeId) throws Exception {
        // The registration number serves as both the vehicle's key and its `Id`, so several trucks
        // can be added without clashing.
        server.store.vehicles.put(regNo, new JSONObject().put("Id", regNo).put("VehicleNo", regNo).put("ParentId", vendor));
        PostTruckDO truck = new PostTruckDO();
        truck.setVehicleID(regNo);
        truck.setVehicleno(regNo);
        truck.setVehicletypeId(typeId);
        truck.setSourcecity(city);
        truck.setPostTruckDate("2026-1-5 10:30");
        // Inserts directly through the SOAP client, skipping the form, so search tests can set the
        // type id and city freely.
        new SoapService().InsertPostedTruck(truck);
    }

    private static void postLoad(String city) {
        PostLoadDO load = new PostLoadDO();
        load.setSourceCity(city);
        load.setDestinationcity("Mumbai");
        load.setSourceDate("2026-1-5");
        new SoapService().InsertPostedLoad(load);
    }
}
