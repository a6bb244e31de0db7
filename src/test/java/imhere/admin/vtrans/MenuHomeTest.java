/*
 * Robolectric tests of the circle menu, the navigation drawer with its home lists, and the
 * insurance, VAT, freight and load-tracking screens, each run against the server store inherited
 * from AppTestBase. Each test seeds server.store with JSON built by load() and truck(), puts a
 * user type and user id in preferences, and then builds the screen with menu() or drawer(). home()
 * waits for the home page's loading dialog to close before any list is read, and await() polls for
 * the results of background work. holdTasks() and choose() let a test queue several row actions
 * before any request runs, which checks that each row sends its own choice.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import imhere.admin.vtrans.Adapter.LoadListAdapter;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class MenuHomeTest extends AppTestBase {
    /**
     * Page the transporter menu must open with ACTION_VIEW when no launcher for the tracking app's
     * package is registered. The broker test registers one and expects that app to start instead.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.mtpl.admin.simplemap&hl=en";
    Utils utils;

    @Before
    public void setUp() {
        // Emptied before every test so that data seeded by one test cannot show up in another's
        // lists. emptyHomeListsShowNoDataImage depends on this.
        server.store.loads.clear();
        server.store.trucks.clear();
        server.store.offers.clear();
        utils = new Utils(RuntimeEnvironment.getApplication());
    }

    // ---- circle menu ----

    @Test
    public void customerMenuOpensCustomerScreens() throws Exception {
        // "14" is the user type of the customer case. tap() clicks an item, checks the label it
        // shows and returns the class of the started activity.
        Acrivity_Menu menu = menu("14");
        assertEquals(R.drawable.truck_1, shadowOf(((ImageView) menu.findViewById(R.id.main_truck_image)).getDrawable()).getCreatedFromResId());
        assertEquals(Activity_load_Tracking_button.class, tap(menu, R.id.main_truck_image, "Load Tracking"));
        assertEquals(Fragment_post_load.class, tap(menu, R.id.main_my_post_image, "Post Load"));
        assertEquals(Activity_Insurance.class, tap(menu, R.id.main_insurance_image, "Insurance"));
        assertEquals(FreightActivity.class, tap(menu, R.id.main_freight_image, "Freight Calculation"));
        assertEquals(Vat.class, tap(menu, R.id.main_vat_image, "VAT"));

        View circle = menu.findViewById(R.id.circle_layout);
        // A single ACTION_UP at the centre of the circle layout stands for a tap on the middle,
        // which opens the drawer.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, circle.getWidth() / 2f, circle.getHeight() / 2f, 0));
        assertEquals(Activity_Drawer.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onBackPressed();
        // Back on the menu asks for confirmation in a dialog instead of closing.
        assertEquals("Do you want to Exit ?", awaitDialogMessage());
    }

    @Test
    public void transporterMenuOpensTruckScreensAndTrackingStorePage() throws Exception {
        Acrivity_Menu menu = menu("6");
        // For type "6" these three customer items are hidden (GONE), not just disabled.
        for (int id : new int[]{R.id.main_insurance_image, R.id.main_vat_image, R.id.main_freight_image}) {
            assertEquals(View.GONE, menu.findViewById(id).getVisibility());
        }
        assertEquals(PostTruck.class, tap(menu, R.id.main_my_post_image, "Post Truck"));
        assertEquals(Search_loads.class, tap(menu, R.id.main_find_image, "Find Loads"));
        // Clicked directly instead of through tap(), because the store intent names no component
        // for tap() to load as a class.
        menu.findViewById(R.id.main_truck_image).performClick();
        assertEquals("Vehicle Tracking", ((TextView) menu.findViewById(R.id.selected_textView)).getText().toString());
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void brokerMenuOpensInstalledTrackingAppAndBilling() throws Exception {
        // Registering a launcher activity for the tracking app's package in the shadow package
        // manager makes the app look installed. The same truck image then launches it instead of
        // the store page.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mtpl.admin.simplemap");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.mtpl.admin.simplemap";
        app.activityInfo.name = "com.mtpl.admin.simplemap.MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, app);

        Acrivity_Menu menu = menu("7");
        menu.findViewById(R.id.main_truck_image).performClick();
        assertEquals("com.mtpl.admin.simplemap.MainActivity", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity_trans_bill.class, tap(menu, R.id.main_billing_image, "Billing Transporter"));
    }

    @Test
    public void vendorMenuOpensFleetScreens() throws Exception {
        Acrivity_Menu menu = menu("15");
        // For type "15" the insurance, freight and VAT slots open the vehicle, driver and mapping
        // screens.
        assertEquals(Activity_Vehicle.class, tap(menu, R.id.main_insurance_image, "Vehicle"));
        assertEquals(Acrivity_Driver.class, tap(menu, R.id.main_freight_image, "Driver"));
        assertEquals(Vehicle_Driver_Mapping.class, tap(menu, R.id.main_vat_image, "Vehicle and Driver Mapping"));
    }

    @Test
    public void fleetOwnerMenuLogoutClearsSessionAndOpensLogin() throws Exception {
        Acrivity_Menu menu = menu("16");
        assertEquals(Activity_Login.class, tap(menu, R.id.main_logout_image, "Logout"));
        // Logout blanks both the user type (empty key) and the user id. It also finishes the menu,
        // so back cannot return to it.
        assertEquals("", utils.getPreference(""));
        assertEquals("", utils.getPreference("userid"));
        assertTrue(menu.isFinishing());
    }

    // ---- drawer ----

    @Test
    public void drawerItemsFollowUserType() {
        // Fixed order in which visible items are collected. Each expected list below follows this
        // order.
        int[] all = {R.id.nav_freight_calc, R.id.nav_search_truck, R.id.nav_Post_load, R.id.nav_vat, R.id.nav_post_truck,
                R.id.nav_search_load, R.id.nav_insurance, R.id.nav_vehicle, R.id.nav_owner, R.id.nav_driver,
                R.id.nav_vehicle_driver_mapping};
        // The first element is the user type. The rest are the resource entry names of the drawer
        // items that must be visible for it, in the order of all.
        String[][] cases = {
                {"14", "nav_freight_calc", "nav_search_truck", "nav_Post_load", "nav_vat"},
                {"6", "nav_post_truck", "nav_search_load"},
                {"7", "nav_post_truck", "nav_search_load", "nav_vehicle_driver_mapping"},
                {"15", "nav_post_truck", "nav_search_load", "nav_insurance", "nav_vehicle", "nav_owner", "nav_driver", "nav_vehicle_driver_mapping"},
                {"16", "nav_post_truck", "nav_search_load", "nav_vehicle", "nav_driver", "nav_vehicle_driver_mapping"}};
        for (String[] c : cases) {
            Menu nav = navMenu(drawer(c[0]));
            List<String> shown = new ArrayList<>();
            for (int id : all) {
                if (nav.findItem(id).isVisible()) shown.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
            }
            // Comparing whole lists checks that every expected item shows and that no other item
            // from all does.
            assertEquals(Arrays.asList(c).subList(1, c.length), shown);
        }
    }

    @Test
    public void drawerShowsUserAndOpensCustomerScreens() {
        utils.setPreference("username", "ravi");
        Activity_Drawer drawer = drawer("14");
        // txt_drawer_username is a static field of the drawer, so it holds the name that the
        // newest drawer took from the "username" preference.
        assertEquals("ravi", Activity_Drawer.txt_drawer_username.getText().toString());
        assertEquals(FreightActivity.class.getName(), select(drawer, R.id.nav_freight_calc).getComponent().getClassName());
        assertEquals(Fragment_post_load.class.getName(), select(drawer, R.id.nav_Post_load).getComponent().getClassName());
        assertEquals(Vat.class.getName(), select(drawer, R.id.nav_vat).getComponent().getClassName());
    }

    @Test
    public void drawerLogoutClearsSessionAndOpensLogin() {
        Activity_Drawer drawer = drawer("6");
        assertEquals(Activity_Login.class.getName(), select(drawer, R.id.nav_logout).getComponent().getClassName());
        assertEquals("", utils.getPreference(""));
        assertEquals("", utils.getPreference("userid"));
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void loadingDialogClosesAfterItsPageIsLeft() {
        // The dialog is captured while it is shown, then the page is removed before
        // dismissLoadingDialog runs, so dismissing must still close it after the fragment has left
        // the activity.
        Activity_Drawer drawer = drawer("6");
        Base_Fragment page = new Base_Fragment();
        drawer.getFragmentManager().beginTransaction().replace(R.id.content_frame, page).commitNow();
        page.showLoadingDialog(R.string.app_name);
        // Runs the posted main-thread work so that the dialog is really showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        drawer.getFragmentManager().beginTransaction().remove(page).commitNow();
        page.dismissLoadingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    // ---- insurance ----

    @Test
    public void insuranceShowsPremiumForAmount() throws Exception {
        // The splash fills the local tables that the material spinner reads, and six entries are
        // expected after it.
        runSplash();
        Activity_Insurance screen = Robolectric.buildActivity(Activity_Insurance.class).setup().get();
        assertEquals(6, ((Spinner) screen.findViewById(R.id.spn_in_material)).getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.edt_in_amount)).setText("20000");
        screen.findViewById(R.id.txt_in_calculate).performClick();
        // An amount of 20000 gives 10.0 and the vendor test's 10000 gives 5.0, so the premium
        // scales with the amount. An empty amount yields 0.0.
        assertEquals("10.0", ((TextView) screen.findViewById(R.id.txt_in_amount_value)).getText().toString());
        ((EditText) screen.findViewById(R.id.edt_in_amount)).setText("");
        screen.findViewById(R.id.txt_in_calculate).performClick();
        assertEquals("0.0", ((TextView) screen.findViewById(R.id.txt_in_amount_value)).getText().toString());
    }

    @Test
    public void vendorDrawerShowsInsuranceCalculator() throws Exception {
        runSplash();
        Activity_Drawer drawer = drawer("15");
        // Choosing insurance in the drawer shows the calculator inside the drawer, so the same
        // view ids are found on the drawer activity after idling.
        select(drawer, R.id.nav_insurance);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Transit Insurance", Activity_Drawer.txt_main_title.getText().toString());
        assertEquals(6, ((Spinner) drawer.findViewById(R.id.spn_in_material)).getAdapter().getCount());
        ((EditText) drawer.findViewById(R.id.edt_in_amount)).setText(".");
        // A lone "." is not a number and must give 0.0.
        drawer.findViewById(R.id.txt_in_calculate).performClick();
        assertEquals("0.0", ((TextView) drawer.findViewById(R.id.txt_in_amount_value)).getText().toString());
        ((EditText) drawer.findViewById(R.id.edt_in_amount)).setText("10000");
        drawer.findViewById(R.id.txt_in_calculate).performClick();
        assertEquals("5.0", ((TextView) drawer.findViewById(R.id.txt_in_amount_value)).getText().toString());
    }

    // ---- home lists ----

    @Test
    public void customerHomeListsOwnLoadsAndTheTrucksOnThem() throws Exception {
        // User 10 owns only load 1. Truck 1 is on load 1, truck 2 is on load 2 of user 11, and
        // truck 3 is on no load.
        server.store.loads.add(load("1", "10", "Pune", "Mumbai", "Available"));
        server.store.loads.add(load("2", "11", "Nagpur", "Pune", "Available"));
        server.store.trucks.add(truck("1", "20", "MH12AB1234", "Pune", "1", "Available"));
        server.store.trucks.add(truck("2", "20", "GJ01CD5678", "Surat", "2", "Available"));
        server.store.trucks.add(truck("3", "20", "KA05EF9012", "Bengaluru", "", "Available"));
        utils.setPreference("userid", "10");
        Activity_Drawer drawer = drawer("14");
        Fragment_Home home = home(drawer);

        // So the load list has one row, and the truck list below holds only truck 1, the one on
        // this user's load.
        assertEquals(1, home.lst_hp_post_load.getAdapter().getCount());
        assertEquals("From : Pune", rowText(home.lst_hp_post_load, R.id.txt_lp_from));
        assertEquals("To : Mumbai", rowText(home.lst_hp_post_load, R.id.txt_lp_via1));
        // Switching to the truck list fetches it in the background, so the test waits for its
        // adapter.
        home.txt_hp_post_truck.performClick();
        await(() -> home.lst_hp_post_truck.getAdapter() != null);
        assertEquals(1, home.lst_hp_post_truck.getAdapter().getCount());
        assertEquals("Truck No : MH12AB1234", rowText(home.lst_hp_post_truck, R.id.txt_tp_truckno));
        assertEquals("To : Mumbai", rowText(home.lst_hp_post_truck, R.id.txt_tp_to));

        // The floating button opens a dialog in which demo1 leads to truck search and demo2 to
        // posting a load.
        home.getView().findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.demo1).performClick();
        assertEquals(New_Search_Truck_Activity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.demo2).performClick();
        assertEquals(Fragment_post_load.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transporterHomeListsOpenAndBookedLoadsAndOwnTrucks() throws Exception {
        // For user 20, load 1 is open, load 2 is booked on the user's truck 1, and load 3 is
        // booked on truck 2 of user 21. Truck 3 is the user's available one.
        server.store.loads.add(load("1", "10", "Pune", "Mumbai", "Available"));
        server.store.loads.add(load("2", "10", "Nagpur", "Pune", "Booked"));
        server.store.loads.add(load("3", "10", "Surat", "Mumbai", "Booked"));
        server.store.trucks.add(truck("1", "20", "MH12AB1234", "Nagpur", "2", "Booked"));
        server.store.trucks.add(truck("2", "21", "GJ01CD5678", "Surat", "3", "Booked"));
        server.store.trucks.add(truck("3", "20", "KA05EF9012", "Bengaluru", "", "Available"));
        utils.setPreference("userid", "20");
        Activity_Drawer drawer = drawer("6");
        Fragment_Home home = home(drawer);

        // The two expected rows fit the open load plus load 2, and position 1 is load 2 from
        // Nagpur.
        assertEquals(2, home.lst_hp_post_load.getAdapter().getCount());
        assertEquals("From : Nagpur", rowText(home.lst_hp_post_load, 1, R.id.txt_lp_from1));
        home.txt_hp_post_load.performClick();
        await(() -> home.lst_hp_post_truck.getAdapter() != null);
        assertEquals("My Posted Trucks", Activity_Drawer.txt_main_title.getText().toString());
        // Only the user's own trucks 1 and 3 are listed, with truck 3 second.
        assertEquals(2, home.lst_hp_post_truck.getAdapter().getCount());
        assertEquals("Vehicle No : KA05EF9012", rowText(home.lst_hp_post_truck, 1, R.id.txt_tp_truckno));
        // an available truck with a load open for booking shows the amount block to offer on it
        assertEquals(View.VISIBLE, home.lst_hp_post_truck.getAdapter().getView(1, null, home.lst_hp_post_truck).findViewById(R.id.lin_amount).getVisibility());

        home.getView().findViewById(R.id.fab).performClick();
        // The transporter's dialog uses trans_demo1 for load search and trans_demo2 for truck
        // posting.
        ShadowDialog.getLatestDialog().findViewById(R.id.trans_demo1).performClick();
        assertEquals(Search_loads.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.trans_demo2).performClick();
        assertEquals(PostTruck.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyHomeListsShowNoDataImage() throws Exception {
        utils.setPreference("userid", "10");
        // Runs the same checks for a customer ("14") and a transporter ("6"), with the store
        // emptied in setUp. Each type switches to its truck list through a different tab view.
        for (String type : new String[]{"14", "6"}) {
            Fragment_Home home = home(drawer(type));
            assertEquals(View.VISIBLE, home.img_no_data.getVisibility());
            assertEquals(View.GONE, home.lst_hp_post_load.getVisibility());
            (type.equals("14") ? home.txt_hp_post_truck : home.txt_hp_post_load).performClick();
            // The loading dialog closing marks the end of the empty fetch.
            await(() -> !home.dialog.isShowing());
            assertEquals(View.VISIBLE, home.img_no_data.getVisibility());
            assertEquals(View.GONE, home.lst_hp_post_truck.getVisibility());
            home.img_search_data.performClick(); // the search has an empty list to filter
            // Searching while nothing is listed must leave the truck adapter empty.
            await(() -> home.adapter_trans_trucklist.getCount() == 0);
        }
    }

    @Test
    public void recycledLoadRowShowsOnlyTheNewLoadsOffersAmountAndActions() throws Exception {
        // Offer i comes from truck i at i*2000+3000, so load 1 carries 5000 and load 2 carries
        // 7000. Load 3 is booked.
        Fragment_Home home = customerHomeWithOffers(2); // loads 1-2 open with an offer each, load 3 booked
        ListView list = home.lst_hp_post_load;
        // The same checks run on the list's own adapter and on a new LoadListAdapter over the same
        // loads, so both must hold up when a row view is reused.
        for (BaseAdapter adapter : new BaseAdapter[]{(BaseAdapter) list.getAdapter(), new LoadListAdapter(list.getContext(), home.arraylist_Load)}) {
            View row = adapter.getView(0, null, list);
            Spinner offers = row.findViewById(R.id.spn_lp_amount);
            // The amount field is the second child of the offer spinner's parent.
            EditText amount = (EditText) ((ViewGroup) offers.getParent()).getChildAt(1);
            amount.setText("6000");
            // Rebinding the row to position 1 must replace position 0's offers with load 2's
            // single offer, "GJ01CD5678 : 7000", and drop the typed 6000.
            adapter.getView(1, row, list);
            assertEquals("GJ01CD5678 : 7000", offers.getItemAtPosition(0));
            assertEquals("", amount.getText().toString());
            // Position 2 is the booked load. Its row must hide lin_lp_amount and txt_lp_cwb (the
            // approve action the next test clicks) and show txt_lp_pwd.
            adapter.getView(2, row, list);
            assertEquals(View.GONE, row.findViewById(R.id.lin_lp_amount).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.txt_lp_cwb).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.txt_lp_pwd).getVisibility());
        }
    }

    @Test
    public void approveSendsTheOfferChosenInItsOwnRow() throws Exception {
        // Four open loads with one offer each, plus booked load 5.
        Fragment_Home home = customerHomeWithOffers(4);
        ListView list = home.lst_hp_post_load;
        BaseAdapter[] adapters = {(BaseAdapter) list.getAdapter(), new LoadListAdapter(list.getContext(), home.arraylist_Load)};
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Rows 0 and 1 come from the list's adapter and rows 2 and 3 from a second
            // LoadListAdapter. The first offer in each row is selected.
            rows.add(choose(adapters[i / 2].getView(i, null, list), R.id.spn_lp_amount));
        }
        // While tasks are held, all four approve clicks are queued before any request runs, so
        // each request must carry the offer chosen in its own row when it finally runs.
        CountDownLatch download = holdTasks();
        for (View row : rows) {
            row.findViewById(R.id.txt_lp_cwb).performClick();
        }
        download.countDown();
        // Five booked loads means all four approvals reached the server, besides load 5, which was
        // booked from the start.
        await(() -> server.store.loads.stream().filter(l -> l.optString("StatusName").equals("Booked")).count() == 5); // 4 + the booked one
    }

    @Test
    public void transporterRowsOfferTheirOwnTruckAndRecycledRowsForgetIt() throws Exception {
        server.store.loads.add(load("1", "10", "Pune", "Mumbai", "Available"));
        // For user 20, trucks 1 and 2 are available and truck 3 is booked. None is tied to a load.
        server.store.trucks.add(truck("1", "20", "MH12AB1234", "Pune", "", "Available"));
        server.store.trucks.add(truck("2", "20", "GJ01CD5678", "Surat", "", "Available"));
        server.store.trucks.add(truck("3", "20", "KA05EF9012", "Nagpur", "", "Booked"));
        utils.setPreference("userid", "20");
        Fragment_Home home = home(drawer("6"));
        home.txt_hp_post_load.performClick();
        await(() -> home.lst_hp_post_truck.getAdapter() != null);
        ListView list = home.lst_hp_post_truck;
        View[] rows = {choose(list.getAdapter().getView(0, null, list), R.id.spn_tp_amount),
                choose(list.getAdapter().getView(1, null, list), R.id.spn_tp_amount)};
        // The row's amount field has view id 1. Only the second row gets an amount.
        EditText amount = rows[1].findViewById(1);
        amount.setText("4000");
        CountDownLatch download = holdTasks();
        for (View row : rows) {
            row.findViewById(R.id.txt_rtp_approve).performClick();
        }
        download.countDown();
        await(() -> server.store.offers.size() == 2);
        // Offers arrive in click order: truck 1 with 0, since nothing was typed in its row, and
        // truck 2 with the typed 4000.
        assertEquals("1-0 2-4000", server.store.offers.get(0).getString("TruckId") + "-" + server.store.offers.get(0).getString("Amount")
                + " " + server.store.offers.get(1).getString("TruckId") + "-" + server.store.offers.get(1).getString("Amount"));

        // Rebinding the second row's view to the booked truck at position 2 must empty both its
        // offer spinner and its amount.
        list.getAdapter().getView(2, rows[1], list); // the booked truck scrolls into the second row's view
        assertEquals(0, ((Spinner) rows[1].findViewById(R.id.spn_tp_amount)).getCount());
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void searchFiltersLoadsBySourceAndTrucksByNumber() throws Exception {
        server.store.loads.add(load("1", "10", "Pune", "Mumbai", "Available"));
        server.store.loads.add(load("2", "10", "Nagpur", "Pune", "Available"));
        server.store.trucks.add(truck("1", "20", "MH12AB1234", "Pune", "", "Available"));
        server.store.trucks.add(truck("2", "20", "GJ01CD5678", "Surat", "", "Available"));
        utils.setPreference("userid", "20");
        // Type "7" with user 20. The search box is read when img_search_data is clicked.
        Fragment_Home home = home(drawer("7"));
        EditText search = home.getView().findViewById(R.id.inputSearch);

        search.setText("nag");
        home.img_search_data.performClick();
        // Lowercase "nag" keeps only load 2 by its source city. Clearing the text restores both
        // rows.
        await(() -> home.lst_hp_post_load.getAdapter().getCount() == 1);
        assertEquals("From : Nagpur", rowText(home.lst_hp_post_load, R.id.txt_lp_from1));
        search.setText("");
        home.img_search_data.performClick();
        await(() -> home.lst_hp_post_load.getAdapter().getCount() == 2);

        home.txt_hp_post_load.performClick();
        await(() -> home.lst_hp_post_truck.getAdapter() != null);
        // On the truck list the same box filters by vehicle number, so "gj01" keeps GJ01CD5678
        // only.
        search.setText("gj01");
        home.img_search_data.performClick();
        await(() -> home.lst_hp_post_truck.getAdapter().getCount() == 1);
        assertEquals("Vehicle No : GJ01CD5678", rowText(home.lst_hp_post_truck, R.id.txt_tp_truckno));
    }

    // ---- VAT, freight, tracking ----

    @Test
    public void vatListsStatesAndDownloadsForm() throws Exception {
        runSplash();
        Vat vat = Robolectric.buildActivity(Vat.class).setup().get();
        ListView list = vat.findViewById(R.id.lst_vat_list);
        await(() -> list.getAdapter() != null);
        // After the splash the VAT list has three states, with Gujarat at position 1.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("State : Gujarat", rowText(list, 1, R.id.txt_v_state));

        // The form is expected in the photo folder of public external storage, named after the
        // state.
        File form = new File(Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName), "Gujarat_Outgoing.pdf");
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_v_pdf).performClick();
        // The file can exist before all its bytes are written, so the test also waits for its
        // length to match and then compares the bytes.
        await(form::exists);
        byte[] sent;
        // Copy of the form on the test classpath, which the downloaded file must equal.
        try (InputStream in = getClass().getResourceAsStream("/PDF/Gujarat_Outgoing.pdf")) {
            sent = in.readAllBytes();
        }
        await(() -> form.length() == sent.length);
        assertArrayEquals(sent, Files.readAllBytes(form.toPath()));
    }

    @Test
    public void freightScreenShowsCalculationForm() {
        FreightActivity screen = Robolectric.buildActivity(FreightActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edt_fc_source).getVisibility());
        screen.findViewById(R.id.txt_fc_submit).performClick();
        // Submitting opens a system chooser for any file type under request code 1.
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(1, chooser.requestCode); // the picked file comes back to the screen
        assertEquals("*/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void loadTrackingOpensServerPageOfTheVehicle() throws Exception {
        // Load 1 is booked on truck MH12AB1234, so the tracking page has a trip to show.
        server.store.loads.add(load("1", "10", "Pune", "Mumbai", "Booked"));
        server.store.trucks.add(truck("1", "20", "MH12AB1234", "Pune", "1", "Booked"));
        Activity_load_Tracking_button ask = Robolectric.buildActivity(Activity_load_Tracking_button.class).setup().get();
        ((EditText) ask.findViewById(R.id.edt_tracking_vehicle_no)).setText("MH12AB1234");
        ask.findViewById(R.id.buttonUrl).performClick();
        // The intent the ask screen started is passed unchanged to build the tracking screen,
        // which carries the vehicle number over.
        Intent next = shadowOf(ask).getNextStartedActivity();

        Activity_Load_Tracking tracking = Robolectric.buildActivity(Activity_Load_Tracking.class, next).setup().get();
        String url = shadowOf((WebView) tracking.findViewById(R.id.web_load_tracking)).getLastLoadedUrl();
        assertEquals(Constant.SERVER_URL + "LiveVehicleData.aspx?VehicleNumber=MH12AB1234", url);
        // The page is fetched again straight from the server to check its text. An unknown vehicle
        // gets the no-data text instead.
        String page = new String(new URL(url).openStream().readAllBytes());
        assertTrue(page, page.contains("Vehicle MH12AB1234") && page.contains("trip: Cement from Pune to Mumbai, Booked"));
        page = new String(new URL(Constant.SERVER_URL + "LiveVehicleData.aspx?VehicleNumber=MH01ZZ0001").openStream().readAllBytes());
        assertTrue(page, page.contains("No data for this vehicle."));
    }

    // ---- helpers ----

    /** A posted load as the load-posting call stores it (PostLoadDO keys). */
    static JSONObject load(String id, String userId, String from, String to, String status) throws Exception {
        // Date, material, weight unit and zero amount are fixed. Only id, owner, route and status
        // vary between tests.
        return new JSONObject().put("Id", id).put("UserId", userId).put("SourceCity", from).put("Destinationcity", to)
                .put("SourceDate", "2026-01-05T00:00:00").put("MaterialName", "Cement").put("LoadWeightName", "Ton")
                .put("StatusName", status).put("Amount", "0.0");
    }

    /** A posted truck as InsertPostedTruck stores it (PostTruckDO keys), offered on or booked for a load. */
    static JSONObject truck(String id, String userId, String no, String from, String postLoadId, String status) throws Exception {
        // postLoadId ties the truck to a load by its id and is empty for none. Destination, date,
        // blank Amt and Hours are fixed.
        return new JSONObject().put("Id", id).put("Userid", userId).put("Vehicleno", no).put("Sourcecity", from)
                .put("Destcity", "Mumbai").put("PostTruckDate", "2026-01-06T10:30:00").put("Amt", "")
                .put("StatusName", status).put("PostLoadId", postLoadId).put("Hours", "12");
    }

    /** The customer's home over n open loads, each with one truck's offer, and one booked load. */
    Fragment_Home customerHomeWithOffers(int n) throws Exception {
        // Four numbers only, so n can be at most 4.
        String[] trucks = {"MH12AB1234", "GJ01CD5678", "KA05EF9012", "DL01GH3456"};
        for (int i = 1; i <= n; i++) {
            server.store.loads.add(load("" + i, "10", "Pune", "Mumbai", "Available"));
            server.store.trucks.add(truck("" + i, "20", trucks[i - 1], "Pune", "", "Available"));
            // Offer i pairs truck i with load i at i*2000+3000, for example 5000 for i=1 and 11000
            // for i=4.
            server.store.offers.add(new JSONObject().put("Id", "" + i).put("TruckId", "" + i).put("LoadId", "" + i).put("Amount", i * 2000 + 3000 + ""));
        }
        // The booked load takes id n+1, after the open ones.
        server.store.loads.add(load("" + (n + 1), "10", "Nagpur", "Pune", "Booked"));
        utils.setPreference("userid", "10");
        return home(drawer("14"));
    }

    /** Picks a row's first spinner entry as a user's touch does (the row is not laid out). */
    static View choose(View row, int spinnerId) {
        Spinner spinner = row.findViewById(spinnerId);
        // Calls the selection listener directly with position 0 and id 0, with no view.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        return row;
    }

    /** Holds the app's background tasks behind a running one (as a download does) until released. */
    static CountDownLatch holdTasks() {
        CountDownLatch latch = new CountDownLatch(1);
        // execute() uses AsyncTask's default serial executor, so tasks the app later starts with
        // execute() wait behind this one until the returned latch is counted down.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... v) {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns, which also frees the queue.
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        return latch;
    }

    Acrivity_Menu menu(String type) {
        // The user type goes under the empty preference key before the activity is built, since
        // the menu reads it during setup.
        utils.setPreference("", type);
        return Robolectric.buildActivity(Acrivity_Menu.class).setup().get();
    }

    /** Taps a circle item; checks the label it shows and returns the screen it opened. */
    static Class<?> tap(Acrivity_Menu menu, int id, String label) throws Exception {
        menu.findViewById(id).performClick();
        assertEquals(label, ((TextView) menu.findViewById(R.id.selected_textView)).getText().toString());
        // Loads the started activity's class by name, so it needs an intent with a component.
        return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    Activity_Drawer drawer(String type) {
        // Same key as menu(), read by the drawer during setup.
        utils.setPreference("", type);
        return Robolectric.buildActivity(Activity_Drawer.class).setup().get();
    }

    static Menu navMenu(Activity drawer) {
        return ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu();
    }

    static Intent select(Activity_Drawer drawer, int id) {
        // performIdentifierAction runs the drawer's item handler as a tap would. The result is
        // null if nothing was started.
        navMenu(drawer).performIdentifierAction(id, 0);
        return shadowOf(drawer).getNextStartedActivity();
    }

    /** The drawer's home page once its first list has arrived. */
    static Fragment_Home home(Activity_Drawer drawer) throws Exception {
        // The home page is the fragment that the drawer placed in content_frame.
        Fragment_Home home = (Fragment_Home) drawer.getFragmentManager().findFragmentById(R.id.content_frame);
        // Waiting until dialog exists and is closed means the first list fetch has finished.
        await(() -> home.dialog != null && !home.dialog.isShowing());
        return home;
    }

    static String rowText(ListView list, int id) {
        return rowText(list, 0, id);
    }

    static String rowText(ListView list, int position, int id) {
        // Builds a new row for the position each time, with no view to reuse.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
