/*
 * Shows a circular menu whose icons, visible items, captions and click targets all depend on one
 * stored preference string. That string is read through Utils with getPreference("") and compared
 * against "14", "6", "7", "15" and "16". onCreate sets the icons and hides items for that value.
 * The CircleLayout callbacks then relabel the selected item in the caption and route taps to other
 * activities, to an external app or to the login screen. Each callback reads the preference again,
 * so a change to it between calls changes how later selections and taps are handled. Back presses
 * go through a confirmation dialog instead of closing the activity.
 */
package imhere.admin.vtrans;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavifen.circlemenu.view.CircleImageView;
import com.quavifen.circlemenu.view.CircleLayout;

import imhere.admin.vtrans.Utils.Utils;

/**
 * onCreate registers this class as all four CircleLayout listeners, so selection, tap, rotation
 * end and center tap all arrive here. The per-value branches in onCreate, onItemSelected and
 * onItemClick have to be kept in step. A value handled in one method but not another leaves items
 * with layout defaults, default captions or no route.
 */
public class Acrivity_Menu extends AppCompatActivity implements CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener,
        CircleLayout.OnRotationFinishedListener,
        CircleLayout.OnCenterClickListener {
    public static final String ARG_LAYOUT = "layout";

    /**
     * Bound in onCreate before any listener is registered. onAddClick and onRemoveClick change its
     * children directly.
     */
    protected CircleLayout circleLayout;
    /**
     * Caption under the circle. It shows the selected item's own name at start and is rewritten on
     * every selection.
     */
    protected TextView selectedTextView;
    /**
     * Each field is bound by id in onCreate. Only images, padding and visibility are changed
     * through these fields. The callbacks tell items apart by comparing view ids, not these
     * references.
     */
    CircleImageView main_freight_image, main_truck_image, main_my_post_image, main_find_image,
            main_billing_image, main_insurance_image, main_vat_image, main_logout_image;
    /**
     * Looked up with the same id as main_truck_image, so it refers to that same view, cast to
     * ImageView. The icon and padding set through it in onCreate land on the truck item.
     */
    ImageView txt_main_truck_image;
    /**
     * Label of the last selected item, written only by onItemSelected. onCreate and onItemClick
     * each declare a local variable of the same name instead of using this field.
     */
    String name;
    /**
     * Created in onCreate and used for every preference read, for clearing keys on logout and for
     * the exit in the back dialog.
     */
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise each lookup
        // returns null.
        setContentView(R.layout.menu);

        // Has to exist before the branches below, which read the preference through it.
        utils = new Utils(this);

        // The listeners are attached only after the layout exists, and before the item fields
        // below are bound.
        circleLayout = (CircleLayout) findViewById(R.id.circle_layout);
        circleLayout.setOnItemSelectedListener(this);
        circleLayout.setOnItemClickListener(this);
        circleLayout.setOnRotationFinishedListener(this);
        circleLayout.setOnCenterClickListener(this);

        // Each cast throws ClassCastException if the layout declares a different view type for
        // that id.
        main_freight_image = (CircleImageView) findViewById(R.id.main_freight_image);
        main_truck_image = (CircleImageView) findViewById(R.id.main_truck_image);
        main_my_post_image = (CircleImageView) findViewById(R.id.main_my_post_image);
        txt_main_truck_image = (ImageView) findViewById(R.id.main_truck_image);
        main_find_image = (CircleImageView) findViewById(R.id.main_find_image);
        main_billing_image = (CircleImageView) findViewById(R.id.main_billing_image);
        main_insurance_image = (CircleImageView) findViewById(R.id.main_insurance_image);
        main_vat_image = (CircleImageView) findViewById(R.id.main_vat_image);
        main_logout_image = (CircleImageView) findViewById(R.id.main_logout_image);

        selectedTextView = (TextView) findViewById(R.id.selected_textView);
        // The first caption comes from the item the CircleLayout already reports as selected,
        // using that view's own name. The fixed labels from onItemSelected replace it only after a
        // selection event.
        View item = circleLayout.getSelectedItem();

        // Local variable that shadows the field. If the selected view is not a CircleImageView the
        // caption gets null, which a TextView shows as empty text.
        String name = null;
        if (item instanceof CircleImageView) {
            name = ((CircleImageView) item).getName();
        }
        selectedTextView.setText(name);

        // Density factor of the screen, for example 1.0, 1.5, 2.0 or 3.0 depending on the device.
        float scale = getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels, and adding 0.5 makes the int cast round to nearest instead of
        // truncating. For example, density 2.0 gives 30.0 + 0.5 = 30.5, which casts to 30, and
        // density 1.5 gives 22.5 + 0.5 = 23.0, which casts to 23.
        int dpAsPixels = (int) (15 * scale + 0.5f);

        // At most one branch runs, and each gives the eight items an image and the same padding on
        // all four sides. A stored value outside the five compared here matches no branch, so the
        // items keep the images, padding and visibility from the layout XML. The preference is
        // read again for each comparison until one matches.
        if (utils.getPreference("").equals("14")) {

            // Under "14" all eight items stay visible and use an icon set found only in this
            // branch. The truck item gets truck_1, the post item load_1 and the freight item
            // cal_1.
            txt_main_truck_image.setImageResource(R.drawable.truck_1);
            txt_main_truck_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_my_post_image.setImageResource(R.drawable.load_1);
            main_my_post_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_find_image.setImageResource(R.drawable.search);
            main_find_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_billing_image.setImageResource(R.drawable.bill_1);
            main_billing_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_insurance_image.setImageResource(R.drawable.insurance_1);
            main_insurance_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_vat_image.setImageResource(R.drawable.vat_1);
            main_vat_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_logout_image.setImageResource(R.drawable.logout_1);
            main_logout_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_freight_image.setImageResource(R.drawable.cal_1);
            main_freight_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

        } else if (utils.getPreference("").equals("6")) {

            // Compared with "14", the "6" branch swaps the truck and post icons and puts driver_1
            // on freight and map_1 on VAT. The same images are used under "7", "15" and "16".
            txt_main_truck_image.setImageResource(R.drawable.load_1);
            txt_main_truck_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_my_post_image.setImageResource(R.drawable.truck_1);
            main_my_post_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_find_image.setImageResource(R.drawable.search);
            main_find_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_billing_image.setImageResource(R.drawable.bill_1);
            main_billing_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_insurance_image.setImageResource(R.drawable.truck_1);
            main_insurance_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            // Under "6" and "7", insurance, VAT and freight are set to GONE, leaving five visible
            // items, although all three still get an image and padding.
            main_insurance_image.setVisibility(View.GONE);

            main_vat_image.setImageResource(R.drawable.map_1);
            main_vat_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            main_vat_image.setVisibility(View.GONE);

            main_logout_image.setImageResource(R.drawable.logout_1);
            main_logout_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_freight_image.setImageResource(R.drawable.driver_1);
            main_freight_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            main_freight_image.setVisibility(View.GONE);
        } else if (utils.getPreference("").equals("7")) {

            // "7" sets exactly the same images and hidden items as "6", so keeping the two menus
            // alike means editing both branches.
            txt_main_truck_image.setImageResource(R.drawable.load_1);
            txt_main_truck_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_my_post_image.setImageResource(R.drawable.truck_1);
            main_my_post_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_find_image.setImageResource(R.drawable.search);
            main_find_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_billing_image.setImageResource(R.drawable.bill_1);
            main_billing_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_insurance_image.setImageResource(R.drawable.truck_1);
            main_insurance_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            main_insurance_image.setVisibility(View.GONE);

            main_vat_image.setImageResource(R.drawable.map_1);
            main_vat_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            main_vat_image.setVisibility(View.GONE);

            main_logout_image.setImageResource(R.drawable.logout_1);
            main_logout_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_freight_image.setImageResource(R.drawable.driver_1);
            main_freight_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
            main_freight_image.setVisibility(View.GONE);

        }else if (utils.getPreference("").equals("15")) {

            // "15" uses the "6" images but leaves insurance, VAT and freight visible, so all eight
            // items show.
            txt_main_truck_image.setImageResource(R.drawable.load_1);
            txt_main_truck_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_my_post_image.setImageResource(R.drawable.truck_1);
            main_my_post_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_find_image.setImageResource(R.drawable.search);
            main_find_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_billing_image.setImageResource(R.drawable.bill_1);
            main_billing_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_insurance_image.setImageResource(R.drawable.truck_1);
            main_insurance_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_vat_image.setImageResource(R.drawable.map_1);
            main_vat_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_logout_image.setImageResource(R.drawable.logout_1);
            main_logout_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_freight_image.setImageResource(R.drawable.driver_1);
            main_freight_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

        } else if (utils.getPreference("").equals("16")) {

            // "16" is identical to "15": the same images and all eight items visible.
            txt_main_truck_image.setImageResource(R.drawable.load_1);
            txt_main_truck_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_my_post_image.setImageResource(R.drawable.truck_1);
            main_my_post_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_find_image.setImageResource(R.drawable.search);
            main_find_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_billing_image.setImageResource(R.drawable.bill_1);
            main_billing_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_insurance_image.setImageResource(R.drawable.truck_1);
            main_insurance_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_vat_image.setImageResource(R.drawable.map_1);
            main_vat_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_logout_image.setImageResource(R.drawable.logout_1);
            main_logout_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

            main_freight_image.setImageResource(R.drawable.driver_1);
            main_freight_image.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

        }
    }

    @Override
    public void onItemSelected(View item) {
        // A view that is not a CircleImageView starts with a null label, which shows as empty text
        // unless a case below replaces it.
        if (item instanceof CircleImageView) {
            name = ((CircleImageView) item).getName();
        } else
            name = null;

        // "14" has its own label set. All eight ids have a case here, so every built-in item is
        // relabelled.
        if (utils.getPreference("").equals("14")) {
            switch (item.getId()) {
                case R.id.main_my_post_image:
                    name = "Post Load";
                    break;
                case R.id.main_truck_image:
                    name = "Load Tracking";
                    break;
                case R.id.main_find_image:
                    name = "Find Truck";
                    break;
                case R.id.main_billing_image:
                    name = "Customer Billing";
                    break;
                case R.id.main_insurance_image:
                    name = "Insurance";
                    break;
                case R.id.main_freight_image:
                    name = "Freight Calculation";
                    break;
                case R.id.main_vat_image:
                    name = "VAT";
                    break;
                case R.id.main_logout_image:
                    name = "Logout";
                    break;
            }
        } else if(utils.getPreference("").equals("6"))
        {

            // "6", "7", "15" and "16" share one label set, repeated in each of the four branches.
            // Labels are assigned even for the items that onCreate hid under "6" and "7".
            switch (item.getId()) {
                case R.id.main_my_post_image:
                    name = "Post Truck";
                    break;
                case R.id.main_find_image:
                    name = "Find Loads";
                    break;
                case R.id.main_billing_image:
                    name = "Billing Transporter";
                    break;
                case R.id.main_insurance_image:
                    name = "Vehicle";
                    break;
                case R.id.main_freight_image:
                    name = "Driver";
                    break;
                case R.id.main_vat_image:
                    name = "Vehicle and Driver Mapping";
                    break;
                case R.id.main_logout_image:
                    name = "Logout";
                    break;
                case R.id.main_truck_image:
                    name = "Vehicle Tracking";
                    break;
            }
        }else if(utils.getPreference("").equals("7"))
        {

            switch (item.getId()) {
                case R.id.main_my_post_image:
                    name = "Post Truck";
                    break;
                case R.id.main_find_image:
                    name = "Find Loads";
                    break;
                case R.id.main_billing_image:
                    name = "Billing Transporter";
                    break;
                case R.id.main_insurance_image:
                    name = "Vehicle";
                    break;
                case R.id.main_freight_image:
                    name = "Driver";
                    break;
                case R.id.main_vat_image:
                    name = "Vehicle and Driver Mapping";
                    break;
                case R.id.main_logout_image:
                    name = "Logout";
                    break;
                case R.id.main_truck_image:
                    name = "Vehicle Tracking";
                    break;
            }
        } else if(utils.getPreference("").equals("15"))
        {

            switch (item.getId()) {
                case R.id.main_my_post_image:
                    name = "Post Truck";
                    break;
                case R.id.main_find_image:
                    name = "Find Loads";
                    break;
                case R.id.main_billing_image:
                    name = "Billing Transporter";
                    break;
                case R.id.main_insurance_image:
                    name = "Vehicle";
                    break;
                case R.id.main_freight_image:
                    name = "Driver";
                    break;
                case R.id.main_vat_image:
                    name = "Vehicle and Driver Mapping";
                    break;
                case R.id.main_logout_image:
                    name = "Logout";
                    break;
                case R.id.main_truck_image:
                    name = "Vehicle Tracking";
                    break;
            }
        }
        else if(utils.getPreference("").equals("16"))
        {

            switch (item.getId()) {
                case R.id.main_my_post_image:
                    name = "Post Truck";
                    break;
                case R.id.main_find_image:
                    name = "Find Loads";
                    break;
                case R.id.main_billing_image:
                    name = "Billing Transporter";
                    break;
                case R.id.main_insurance_image:
                    name = "Vehicle";
                    break;
                case R.id.main_freight_image:
                    name = "Driver";
                    break;
                case R.id.main_vat_image:
                    name = "Vehicle and Driver Mapping";
                    break;
                case R.id.main_logout_image:
                    name = "Logout";
                    break;
                case R.id.main_truck_image:
                    name = "Vehicle Tracking";
                    break;
            }
        }
        // Stored in the field so the label stays until the next selection. A null label shows as
        // empty text.
        selectedTextView.setText(name);
    }

    @Override
    public void onItemClick(View v) {
        String name = null;
        if (v instanceof CircleImageView) {
            name = ((CircleImageView) v).getName();
        }

        // R.string.start_app is formatted with name as its argument. A null name is passed to the
        // formatter, and a %s placeholder renders it as the text null.
        String text = getResources().getString(R.string.start_app, name);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

        // Under "14" every one of the eight ids has a route. A view with any other id, or a stored
        // value outside the five, gets only the toast.
        if (utils.getPreference("").equals("14")) {
            switch (v.getId()) {
                case R.id.main_my_post_image:

                    // Post, truck tracking, insurance and freight open on top of this menu. Find,
                    // billing, VAT and logout call finish() right after.
                    Intent i = new Intent(Acrivity_Menu.this, Fragment_post_load.class);
                    startActivity(i);
                    break;
                case R.id.main_truck_image:
                    Intent ih = new Intent(Acrivity_Menu.this, Activity_load_Tracking_button.class);
                    startActivity(ih);
                    break;
                case R.id.main_find_image:
                    Intent ist = new Intent(Acrivity_Menu.this, New_Search_Truck_Activity.class);
                    startActivity(ist);
                    // finish() after startActivity ends this menu, so back from the search screen
                    // does not return to it.
                    finish();
                    break;
                case R.id.main_billing_image:
                    Intent ib = new Intent(Acrivity_Menu.this, Activity_Bill_List.class);
                    startActivity(ib);
                    finish();
                    break;
                case R.id.main_insurance_image:
                    Intent ins = new Intent(Acrivity_Menu.this, Activity_Insurance.class);
                    startActivity(ins);
                    break;
                case R.id.main_freight_image:
                    Intent ifa = new Intent(Acrivity_Menu.this, FreightActivity.class);
                    startActivity(ifa);
                    break;
                case R.id.main_vat_image:
                    Intent iv = new Intent(Acrivity_Menu.this, Vat.class);
                    startActivity(iv);
                    finish();
                    break;
                case R.id.main_logout_image:
                    // The three keys are overwritten with empty strings before the login screen
                    // starts, so those values are already cleared when it opens.
                    utils.setPreference("username", "");
                    utils.setPreference("", "");
                    utils.setPreference("userid", "");
                    // This activity finishes, so it does not stay beneath the login screen.
                    Intent il = new Intent(Acrivity_Menu.this, Activity_Login.class);
                    startActivity(il);
                    finish();
                    break;
            }
        } else if(utils.getPreference("").equals("6"))
        {
            // From here on, "6", "7", "15" and "16" route each id to the same target. A new route
            // has to be added to all four branches for them to behave alike.
            switch (v.getId()) {
                case R.id.main_my_post_image:

                    Intent ipt = new Intent(Acrivity_Menu.this, PostTruck.class);
                    startActivity(ipt);
                    finish();
                    break;
                case R.id.main_truck_image:
                    // Under these values the truck item opens a separate installed app by package
                    // name. getLaunchIntentForPackage returns null when that package is missing or
                    // has no launcher activity, which leads to the store branch.
                    String packageName = "com.mtpl.admin.simplemap";
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);

                    } else {
                        // Not installed: let the user open the store page to download the app.
                        Intent ib = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with this store address opens in whichever installed app
                        // handles it, such as a store app or a browser.
                        ib.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mtpl.admin.simplemap&hl=en"));
                        startActivity(ib);
                    }
                    break;
                case R.id.main_find_image:
                    // Find, billing and vehicle finish this menu after starting their screen, as
                    // post does above.
                    Intent isl = new Intent(Acrivity_Menu.this, Search_loads.class);
                    startActivity(isl);
                    finish();
                    break;
                case R.id.main_billing_image:
                    Intent ild = new Intent(Acrivity_Menu.this, Activity_trans_bill.class);
                    startActivity(ild);
                    finish();
                    break;
                case R.id.main_insurance_image:
                    Intent iv = new Intent(Acrivity_Menu.this, Activity_Vehicle.class);
                    startActivity(iv);
                    finish();
                    break;
                // Driver and mapping open without finishing, so back returns to this menu.
                case R.id.main_freight_image:
                    Intent ida = new Intent(Acrivity_Menu.this, Acrivity_Driver.class);
                    startActivity(ida);
                    break;
                case R.id.main_vat_image:
                    Intent i = new Intent(Acrivity_Menu.this, Vehicle_Driver_Mapping.class);
                    startActivity(i);
                    break;
                // Logout works the same way as for "14": it clears the three keys, opens login
                // and finishes this menu.
                case R.id.main_logout_image:
                    // Clears the same three keys as the other logout cases before starting the
                    // login screen.
                    utils.setPreference("username", "");
                    utils.setPreference("", "");
                    utils.setPreference("userid", "");
                    Intent il = new Intent(Acrivity_Menu.this, Activity_Login.class);
                    startActivity(il);
                    finish();
                    break;
            }

        }else if(utils.getPreference("").equals("7"))
        {
            // Routes exactly like "6", including the external app and store branch for the truck
            // item.
            switch (v.getId()) {
                case R.id.main_my_post_image:

                    Intent ipt = new Intent(Acrivity_Menu.this, PostTruck.class);
                    startActivity(ipt);
                    finish();
                    break;
                case R.id.main_truck_image:
                    String packageName = "com.mtpl.admin.simplemap";
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);

                    } else {
                        // Not installed: let the user open the store page to download the app.
                        Intent ib = new Intent(Intent.ACTION_VIEW);
                        ib.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mtpl.admin.simplemap&hl=en"));
                        startActivity(ib);
                    }
                    break;
                case R.id.main_find_image:
                    Intent isl = new Intent(Acrivity_Menu.this, Search_loads.class);
                    startActivity(isl);
                    finish();
                    break;
                case R.id.main_billing_image:
                    Intent ild = new Intent(Acrivity_Menu.this, Activity_trans_bill.class);
                    startActivity(ild);
                    finish();
                    break;
                case R.id.main_insurance_image:
                    Intent iv = new Intent(Acrivity_Menu.this, Activity_Vehicle.class);
                    startActivity(iv);
                    finish();
                    break;
                case R.id.main_freight_image:
                    Intent ida = new Intent(Acrivity_Menu.this, Acrivity_Driver.class);
                    startActivity(ida);
                    break;
                case R.id.main_vat_image:
                    Intent i = new Intent(Acrivity_Menu.this, Vehicle_Driver_Mapping.class);
                    startActivity(i);
                    break;
                case R.id.main_logout_image:
                    utils.setPreference("username", "");
                    utils.setPreference("", "");
                    utils.setPreference("userid", "");
                    Intent il = new Intent(Acrivity_Menu.this, Activity_Login.class);
                    startActivity(il);
                    finish();
                    break;
            }
        }else if(utils.getPreference("").equals("15"))
        {
            // Routes like "6". Because onCreate left insurance, VAT and freight visible under
            // "15", those three routes can be reached from the circle here.
            switch (v.getId()) {
                case R.id.main_my_post_image:

                    Intent ipt = new Intent(Acrivity_Menu.this, PostTruck.class);
                    startActivity(ipt);
                    finish();
                    break;
                case R.id.main_truck_image:
                    String packageName = "com.mtpl.admin.simplemap";
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);

                    } else {
                        // Not installed: let the user open the store page to download the app.
                        Intent ib = new Intent(Intent.ACTION_VIEW);
                        ib.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mtpl.admin.simplemap&hl=en"));
                        startActivity(ib);
                    }
                    break;
                case R.id.main_find_image:
                    Intent isl = new Intent(Acrivity_Menu.this, Search_loads.class);
                    startActivity(isl);
                    finish();
                    break;
                case R.id.main_billing_image:
                    Intent ild = new Intent(Acrivity_Menu.this, Activity_trans_bill.class);
                    startActivity(ild);
                    finish();
                    break;
                case R.id.main_insurance_image:
                    Intent iv = new Intent(Acrivity_Menu.this, Activity_Vehicle.class);
                    startActivity(iv);
                    finish();
                    break;
                case R.id.main_freight_image:
                    Intent ida = new Intent(Acrivity_Menu.this, Acrivity_Driver.class);
                    startActivity(ida);
                    break;
                case R.id.main_vat_image:
                    Intent i = new Intent(Acrivity_Menu.this, Vehicle_Driver_Mapping.class);
                    startActivity(i);
                    break;
                case R.id.main_logout_image:
                    utils.setPreference("username", "");
                    utils.setPreference("", "");
                    utils.setPreference("userid", "");
                    Intent il = new Intent(Acrivity_Menu.this, Activity_Login.class);
                    startActivity(il);
                    finish();
                    break;
            }
        } else if(utils.getPreference("").equals("16"))
        {
            // Matches "15" exactly. The four branches from "6" onward differ only in the string
            // compared.
            switch (v.getId()) {
                case R.id.main_my_post_image:

                    Intent ipt = new Intent(Acrivity_Menu.this, PostTruck.class);
                    startActivity(ipt);
                    finish();
                    break;
                case R.id.main_truck_image:
                    String packageName = "com.mtpl.admin.simplemap";
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);

                    } else {
                        // Not installed: let the user open the store page to download the app.
                        Intent ib = new Intent(Intent.ACTION_VIEW);
                        ib.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mtpl.admin.simplemap&hl=en"));
                        startActivity(ib);
                    }
                    break;
                case R.id.main_find_image:
                    Intent isl = new Intent(Acrivity_Menu.this, Search_loads.class);
                    startActivity(isl);
                    finish();
                    break;
                case R.id.main_billing_image:
                    Intent ild = new Intent(Acrivity_Menu.this, Activity_trans_bill.class);
                    startActivity(ild);
                    finish();
                    break;
                case R.id.main_insurance_image:
                    Intent iv = new Intent(Acrivity_Menu.this, Activity_Vehicle.class);
                    startActivity(iv);
                    finish();
                    break;
                case R.id.main_freight_image:
                    Intent ida = new Intent(Acrivity_Menu.this, Acrivity_Driver.class);
                    startActivity(ida);
                    break;
                case R.id.main_vat_image:
                    Intent i = new Intent(Acrivity_Menu.this, Vehicle_Driver_Mapping.class);
                    startActivity(i);
                    break;
                case R.id.main_logout_image:
                    utils.setPreference("username", "");
                    utils.setPreference("", "");
                    utils.setPreference("userid", "");
                    Intent il = new Intent(Acrivity_Menu.this, Activity_Login.class);
                    startActivity(il);
                    finish();
                    break;
            }
        }
    }

    /**
     * Called once the circle stops turning. The pivot is in pixels relative to the view, so a 120
     * by 80 pixel item turns around (60, 40). Integer division drops the half pixel for odd sizes,
     * so a width of 121 also gives 60.
     */
    @Override
    public void onRotationFinished(View view) {
        // Spin the selected item once around its own center
        Animation RotateAnimation = new RotateAnimation(0,360,
                view.getWidth() / 2,
                view.getHeight() / 2);

        // One full 0 to 360 degree turn lasts 250 ms. The end angle looks the same as the start,
        // so the item appears unchanged once it stops.
        RotateAnimation.setDuration(250L);

        view.startAnimation(RotateAnimation);

    }

    /**
     * A tap on the circle's center opens the drawer screen without finishing, so back returns to
     * this menu. The stored value plays no part here.
     */
    @Override
    public void onCenterClick() {

        Intent ih = new Intent(Acrivity_Menu.this, Activity_Drawer.class);
        startActivity(ih);
    }

    /**
     * Each call appends a new item built in code. It has no view id, so onItemSelected keeps its
     * own name as the caption and onItemClick shows only the toast for it.
     */
    public void onAddClick(View view) {
        // Adds a voice search item to the circle menu
        CircleImageView imageView = new CircleImageView(this);
        imageView.setBackgroundResource(R.drawable.circle);
        imageView.setImageResource(R.drawable.ic_voice);
        imageView.setName(getString(R.string.voice_search));

        // Appended as the last child, which is also the first one onRemoveClick takes away.
        circleLayout.addView(imageView);
    }

    public void onRemoveClick(View view) {
        // With no children, getChildCount() - 1 would be -1, so the method returns before trying
        // to remove anything.
        if (circleLayout.getChildCount() <= 0) {
            return;
        }
        // Removes the most recently placed child, whether it was added here or declared in the
        // layout.
        circleLayout.removeViewAt(circleLayout.getChildCount() - 1);
    }

    /**
     * super.onBackPressed() is never called, so back does not close this activity by itself. Only
     * the dialog's Yes button leaves the menu.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Acrivity_Menu.this);

        alertDialog.setMessage("Do you want to Exit ?");

        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {


                        // Brings the home screen to the front as a new task before
                        // utils.killProcess is called with this activity.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);

                       utils.killProcess(Acrivity_Menu.this);
                    }
                });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancelling only dismisses the dialog, and the menu stays as it was.
                        dialog.cancel();


                    }
                });



        // The dialog appears only on this call, after both buttons have been set on the builder.
        alertDialog.show();
    }
}
