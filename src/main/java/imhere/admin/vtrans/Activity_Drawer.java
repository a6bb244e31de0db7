/*
 * Hosts the main screen: a navigation drawer whose entries are shown or hidden by a stored code
 * read through Utils, and a content frame that starts with Fragment_Home. Picking a drawer entry
 * either starts another activity, sometimes finishing this one, or puts a new fragment into the
 * content frame. The field fragment holds whatever was last committed to that frame, and activity
 * results are passed on to it. Logout clears the stored preferences before the login screen
 * starts, so the next onCreate reads fresh values.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import imhere.admin.vtrans.Utils.Utils;

public class Activity_Drawer extends Activity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Fragment last committed to content_frame; it is set to Fragment_Home in onCreate and changed
     * only by the insurance and bill entries, so it is non-null once onCreate has run.
     */
    Fragment fragment = null;
    DrawerLayout drawer;
    /**
     * Static, so one set of views is shared by every instance; each onCreate overwrites them with
     * the newest instance's views.
     */
    public static TextView txt_main_title, txt_drawer_username;
    public static ImageView img_main_menu;
    public static FrameLayout content_frame;
    /**
     * Drawer items looked up once in onCreate so their visibility can be set per stored code;
     * freight_calc is reassigned later in onPrepareOptionsMenu.
     */
    MenuItem nav_Post_load, nav_vat, nav_logout, freight_calc, nav_profile, nav_search_truck,
            nav_insurance, nav_post_truck, nav_search_load, nav_vehicle, nav_vehicle_driver_mapping,
            nav_bill, nav_owner, nav_driver;
    Utils utils;
    int flag = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the current content fragment, which relies on fragment having been
        // set in onCreate.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__drawer);


        utils = new Utils(Activity_Drawer.this);


        //set fragment layout
        content_frame = (FrameLayout) findViewById(R.id.content_frame);

        flag = 0;

        //drawer_menu
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        Menu menu;
        menu = navigationView.getMenu();

        // Each id must exist in the drawer menu, since findItem returns null for a missing one and
        // the setVisible calls below would then throw.
        freight_calc = menu.findItem(R.id.nav_freight_calc);
        nav_search_truck = menu.findItem(R.id.nav_search_truck);
        nav_Post_load = menu.findItem(R.id.nav_Post_load);
        nav_vat = menu.findItem(R.id.nav_vat);
        nav_logout = menu.findItem(R.id.nav_logout);
        nav_profile = menu.findItem(R.id.nav_profile);
        nav_post_truck = menu.findItem(R.id.nav_post_truck);
        nav_search_load = menu.findItem(R.id.nav_search_load);
        nav_insurance = menu.findItem(R.id.nav_insurance);
        nav_bill = menu.findItem(R.id.nav_bill);
        nav_vehicle = menu.findItem(R.id.nav_vehicle);
        nav_owner = menu.findItem(R.id.nav_owner);
        nav_driver = menu.findItem(R.id.nav_driver);
        nav_vehicle_driver_mapping = menu.findItem(R.id.nav_vehicle_driver_mapping);

        // The stored code picks one fixed visibility set per known value, and any other value
        // leaves every item as the menu resource declares it. Logout, profile and bill are shown
        // in all five branches.
        if (utils.getPreference("").equals("14")) {

            // Code "14" shows freight calculator, truck search, load posting and VAT, and hides
            // truck posting, load search, insurance, vehicles, owners, drivers and vehicle-driver
            // mapping.
            freight_calc.setVisible(true);
            nav_search_truck.setVisible(true);
            nav_Post_load.setVisible(true);
            nav_vat.setVisible(true);
            nav_logout.setVisible(true);
            nav_profile.setVisible(true);
            nav_post_truck.setVisible(false);
            nav_search_load.setVisible(false);
            nav_insurance.setVisible(false);
            nav_bill.setVisible(true);
            nav_vehicle.setVisible(false);
            nav_owner.setVisible(false);
            nav_driver.setVisible(false);
            nav_vehicle_driver_mapping.setVisible(false);

        } else if (utils.getPreference("").equals("6")) {

            // Codes "6" and "7" differ only in vehicle-driver mapping, which "7" shows; both show
            // truck posting and load search.
            freight_calc.setVisible(false);
            nav_search_truck.setVisible(false);
            nav_Post_load.setVisible(false);
            nav_vat.setVisible(false);
            nav_logout.setVisible(true);
            nav_profile.setVisible(true);
            nav_post_truck.setVisible(true);
            nav_search_load.setVisible(true);
            nav_insurance.setVisible(false);
            nav_bill.setVisible(true);
            nav_vehicle.setVisible(false);
            nav_owner.setVisible(false);
            nav_driver.setVisible(false);
            nav_vehicle_driver_mapping.setVisible(false);

        } else if (utils.getPreference("").equals("7")) {

            freight_calc.setVisible(false);
            nav_search_truck.setVisible(false);
            nav_Post_load.setVisible(false);
            nav_vat.setVisible(false);
            nav_logout.setVisible(true);
            nav_profile.setVisible(true);
            nav_post_truck.setVisible(true);
            nav_search_load.setVisible(true);
            nav_insurance.setVisible(false);
            nav_bill.setVisible(true);
            nav_vehicle.setVisible(false);
            nav_owner.setVisible(false);
            nav_driver.setVisible(false);
            nav_vehicle_driver_mapping.setVisible(true);

        } else if (utils.getPreference("").equals("15")) {

            // Code "15" is the only branch that shows insurance and owners; it shows every entry
            // except freight calculator, truck search, load posting and VAT.
            freight_calc.setVisible(false);
            nav_search_truck.setVisible(false);
            nav_Post_load.setVisible(false);
            nav_vat.setVisible(false);
            nav_logout.setVisible(true);
            nav_profile.setVisible(true);
            nav_post_truck.setVisible(true);
            nav_search_load.setVisible(true);
            nav_insurance.setVisible(true);
            nav_bill.setVisible(true);
            nav_vehicle.setVisible(true);
            nav_owner.setVisible(true);
            nav_driver.setVisible(true);
            nav_vehicle_driver_mapping.setVisible(true);


        } else if (utils.getPreference("").equals("16")) {

            // Code "16" matches "15" except that insurance and owners stay hidden.
            freight_calc.setVisible(false);
            nav_search_truck.setVisible(false);
            nav_Post_load.setVisible(false);
            nav_vat.setVisible(false);
            nav_logout.setVisible(true);
            nav_profile.setVisible(true);
            nav_post_truck.setVisible(true);
            nav_search_load.setVisible(true);
            nav_insurance.setVisible(false);
            nav_bill.setVisible(true);
            nav_vehicle.setVisible(true);
            nav_owner.setVisible(false);
            nav_driver.setVisible(true);
            nav_vehicle_driver_mapping.setVisible(true);

        }


        //nav_header
        View hView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        // Header views belong to the inflated hView, so they are looked up on it rather than
        // through the activity.
        ImageView imgvw = (ImageView) hView.findViewById(R.id.imageView);
        txt_drawer_username = (TextView) hView.findViewById(R.id.txt_dw_username);
        imgvw.setImageResource(R.drawable.usericon);

        // Only a non-empty stored username replaces the header text; otherwise the layout's own
        // text stays.
        if (!utils.getPreference("username").equals("") && !utils.getPreference("username").isEmpty()) {

            txt_drawer_username.setText(utils.getPreference("username"));
        }

        //menu_image
        img_main_menu = (ImageView) findViewById(R.id.img_main_menu);
        //menu_title
        txt_main_title = (TextView) findViewById(R.id.txt_main_title);
        txt_main_title.setText("Home");


        img_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer from the start edge, the same edge onBackPressed checks and
                // closes.
                drawer.openDrawer(Gravity.START);

            }
        });

        // Initial content; setting fragment here also gives onActivityResult and
        // onNavigationItemSelected a non-null fragment.
        fragment = new Fragment_Home();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

    private Menu menu;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, otherwise the default back handling runs; either way the
        // menu screen is then started and this activity finished, so back from here always leads
        // to Acrivity_Menu.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
        Intent iv = new Intent(Activity_Drawer.this, Acrivity_Menu.class);
        startActivity(iv);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        // onPrepareOptionsMenu later looks up nav_freight_calc in the menu inflated here.
        getMenuInflater().inflate(R.menu.activity_activity__drawer_drawer, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the options menu is about to show and points the freight_calc field at
        // this menu's item instead of the drawer item found in onCreate; as in the drawer, only
        // code "14" keeps it visible.
        freight_calc = menu.findItem(R.id.nav_freight_calc);
        if (utils.getPreference("").equals("14")) {
            freight_calc.setVisible(true);
        } else {
            freight_calc.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // No options item is handled here; all go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // Entries fall into three kinds: launches that keep this activity (freight calculator,
        // load posting, mapping, truck posting, owners, drivers), launches that also finish it
        // (truck search, vehicles, VAT, load search, logout), and entries that choose a new
        // fragment (insurance, bill). Profile does nothing beyond the shared steps at the end.
        if (id == R.id.nav_freight_calc) {
            Intent i = new Intent(Activity_Drawer.this, FreightActivity.class);
            startActivity(i);
        }  else if (id == R.id.nav_profile) {

            // nothing to open for the profile entry

        } else if (id == R.id.nav_Post_load) {
            Intent i = new Intent(Activity_Drawer.this, Fragment_post_load.class);
            startActivity(i);

        } else if (id == R.id.nav_vehicle_driver_mapping) {
            Intent i = new Intent(Activity_Drawer.this, Vehicle_Driver_Mapping.class);
            startActivity(i);

        } else if (id == R.id.nav_post_truck) {

            Intent i = new Intent(Activity_Drawer.this, PostTruck.class);
            startActivity(i);

        } else if (id == R.id.nav_search_truck) {

            Intent i = new Intent(Activity_Drawer.this, New_Search_Truck_Activity.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_vehicle) {

            Intent i = new Intent(Activity_Drawer.this, Activity_Vehicle.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_vat) {
            Intent i = new Intent(Activity_Drawer.this, Vat.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_search_load) {

            Intent i = new Intent(Activity_Drawer.this, Search_loads.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_owner) {

            Intent i = new Intent(Activity_Drawer.this, Vehicle_reg_owner.class);
            startActivity(i);

        } else if (id == R.id.nav_driver) {

            Intent i = new Intent(Activity_Drawer.this, Acrivity_Driver.class);
            startActivity(i);

        } else if (id == R.id.nav_logout) {

            // Clears the username, the code checked in onCreate and the user id, so the next login
            // sets a new menu; the drawer finishes so it does not stay beneath the login screen.
            utils.setPreference("username", "");
            utils.setPreference("", "");
            utils.setPreference("userid", "");

            Intent i = new Intent(Activity_Drawer.this, Activity_Login.class);
            startActivity(i);
            finish();

        } else if (id == R.id.nav_insurance) {
            fragment = new Fragment_Insurance();

        } else if (id == R.id.nav_bill) {

            // Bill content depends on the stored code: "14" gets Fragment_Bill_List, every other
            // code Fragment_Truck_Bill.
            if (utils.getPreference("").equals("14")) {

                fragment = new Fragment_Bill_List();

            } else {

                fragment = new Fragment_Truck_Bill();
            }


        }

        // These two steps run for every entry, including the launching ones: the drawer closes and
        // the frame is replaced with fragment, which for entries that do not pick a fragment is
        // the one already shown.
        drawer.closeDrawer(GravityCompat.START);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();


        // Returning false tells the NavigationView not to mark the tapped item as selected.
        return false;
    }
}
