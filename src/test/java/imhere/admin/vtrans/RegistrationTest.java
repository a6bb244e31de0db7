/*
 * Walks through each user category's registration the way a user would. The path goes from the
 * splash and login screens, through the category screen, to that category's form. The filled form
 * is submitted, and the record saved under the new user name is then checked field by field. Most
 * tests end by logging in with the new credentials and expecting the menu screen. Helper methods
 * wrap the widget actions: typing text, ticking boxes, picking spinner items once they have
 * loaded, ticking entries in multi-select dialogs, and answering file pickers. Other tests cover
 * the rejection paths: a missing agreement and a duplicate user name.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTestBase {

    @Test
    public void customerRegistersAndLogsIn() throws Exception {
        Activity f = openForm(R.id.lin_customer, Activity_customer_register.class);
        type(f, R.id.edt_cust_naem, "Asha Traders");
        type(f, R.id.edt_cr_username, "asha");
        type(f, R.id.edt_cr_password, "pw1");
        // `choose` waits for each spinner to list the item by its text. The assertions below
        // expect Gujarat, Surat and `LCV 4 Ton` to be stored as the ids `2`, `5` and `2`.
        choose(f, R.id.edt_cr_state, "Gujarat");
        choose(f, R.id.edt_cr_city, "Surat");
        choose(f, R.id.spn_cr_prefvehicle, "LCV 4 Ton");
        // Each `browse` attaches an image to a field; the matching stored fields must then be
        // non-empty.
        browse(f, R.id.edt_cr_tax);
        browse(f, R.id.edt_cr_pan_no);
        tick(f, R.id.cb_agreement);
        // A customer's successful registration is expected to return to `Activity_Login`.
        JSONObject u = submit(f, R.id.txt_cr_submit, "asha", Activity_Login.class);
        assertEquals("2", u.getString("StateID"));
        assertEquals("5", u.getString("CityID"));
        assertEquals("2", u.getString("PreferredVehicleID"));
        assertFalse(u.getString("PanNoImg").isEmpty());
        assertFalse(u.getString("SalesTaxImg").isEmpty());
        assertTrue(u.getBoolean("AgreeEAgreement"));
        logsIn("Customer", "asha", "pw1");
    }

    @Test
    public void transporterRegistersAndLogsIn() throws Exception {
        Activity f = openForm(R.id.lin_transporter, Activity_transporter_register.class);
        type(f, R.id.edt_tr_transporter_name, "Ravi Roadways");
        type(f, R.id.edt_tr_username, "ravi");
        type(f, R.id.edt_tr_password, "pw2");
        choose(f, R.id.spn_tr_city, "Pune");
        // Choosing the `State` locator must reveal the from-state/to-state section.
        choose(f, R.id.spn_tr_locator, "State");
        assertEquals(View.VISIBLE, f.findViewById(R.id.lin_state).getVisibility());
        type(f, R.id.et_dynfromstates, "Maharashtra");
        type(f, R.id.et_dyntostates, "Gujarat");
        // Adding a state appends a row to `linearMain`, and the row's first child is its text
        // field. Here that field is filled with a second target state.
        f.findViewById(R.id.img_add_state).performClick();
        ViewGroup rows = f.findViewById(R.id.linearMain);
        ((TextView) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0)).setText("Karnataka");
        // Dialog positions 0–2 are expected to be saved as their names, joined with a comma after
        // each name, including the last.
        multi(f, R.id.spn_tr_vehicle_type, 0, 1, 2);
        multi(f, R.id.spn_tr_vehicle_body_type, 0, 3);
        f.findViewById(R.id.radioyes).performClick();
        type(f, R.id.edt_tdsvalue, "2");
        browse(f, R.id.edt_tr_tax);
        browse(f, R.id.txt_tr_pan_no);
        JSONObject u = submit(f, R.id.txt_tr_submit, "ravi", Activity_Login.class);
        // The to-state list holds only the target states, each followed by a comma; the from-state
        // Maharashtra does not appear in it.
        assertEquals("Gujarat,Karnataka,", u.getString("ToStateList"));
        assertEquals("Mini Truck 1 Ton,LCV 4 Ton,Truck 9 Ton,", u.getString("VehicleTypeID"));
        assertEquals("Open Body,Flatbed,", u.getString("BodyTypeID"));
        assertFalse(u.getString("ServiceTaxNo").isEmpty());
        assertEquals("2", u.getString("TDSvalue"));
        assertFalse(u.getString("PanNumber").isEmpty());
        logsIn("Transporter", "ravi", "pw2");
    }

    @Test
    public void transporterRegistersWithoutVehicleTypes() throws Exception {
        Activity f = openForm(R.id.lin_transporter, Activity_transporter_register.class);
        type(f, R.id.edt_tr_username, "tanu");
        // A transporter who picks no vehicle type gets an empty string, not a missing field.
        assertEquals("", submit(f, R.id.txt_tr_submit, "tanu", Activity_Login.class).getString("VehicleTypeID"));
    }

    @Test
    public void brokerRegistersAndLogsIn() throws Exception {
        Activity f = openForm(R.id.lin_broker, Activity_Broker_Register.class);
        fillBroker(f, "bina");
        // With the `All India` locator and no vehicle types ticked, `VehicleTypeId` is expected to
        // be empty.
        choose(f, R.id.spn_tr_locator, "All India");
        multi(f, R.id.spn_tr_vehicle_body_type, 1);
        f.findViewById(R.id.br_radioyes).performClick();
        type(f, R.id.edt_br_tdsvalue, "1.5");
        browse(f, R.id.txt_br_tds_submit);
        browse(f, R.id.txt_br_reg_no);
        // After a file is picked, the browse label's text changes to `File Selected`.
        assertEquals("File Selected", ((TextView) f.findViewById(R.id.txt_br_tds_submit)).getText().toString());
        tick(f, R.id.cb_br_agreement);
        tick(f, R.id.cb_br_declaration);
        JSONObject u = submit(f, R.id.txt_br_submit, "bina", Activity_Login.class);
        assertEquals("1.5", u.getString("TDSValue"));
        assertEquals("", u.getString("VehicleTypeId"));
        assertEquals("Closed Body,", u.getString("BodyTypeId"));
        assertFalse(u.getString("TDSCertificateUpload").isEmpty());
        assertFalse(u.getString("RegistrationNo").isEmpty());
        // `fillBroker` always sets the password `pw`.
        logsIn("Broker", "bina", "pw");
    }

    @Test
    public void brokerMustTickTheAgreement() throws Exception {
        Activity f = openForm(R.id.lin_broker, Activity_Broker_Register.class);
        fillBroker(f, "bruno");
        // The locator, route and vehicle type are filled, and only the declaration is ticked, so
        // the one missing input is the agreement.
        choose(f, R.id.spn_tr_locator, "Route");
        type(f, R.id.edt_tr_from_city, "Mumbai");
        type(f, R.id.edt_tr_to_city, "Pune");
        multi(f, R.id.spn_tr_vehicle_type, 0);
        tick(f, R.id.cb_br_declaration);
        f.findViewById(R.id.txt_br_submit).performClick();
        assertEquals("Please Select Aggrement...", awaitDialogMessage());
        // A refused form must not create a user; `userByName` returns null for an unknown name.
        assertNull(server.store.userByName("bruno"));
    }

    @Test
    public void vendorRegistersAndLogsIn() throws Exception {
        Activity f = openForm(R.id.lin_vendor, Vendor_Registration.class);
        type(f, R.id.edt_vr_vendor_name, "Vimal Vendors");
        type(f, R.id.edt_vr_mobile, "9000000001");
        type(f, R.id.edt_vr_ref_name, "Ref");
        type(f, R.id.edt_vr_username, "vimal");
        type(f, R.id.edt_vr_password, "pw3");
        choose(f, R.id.spn_vr_city, "Mumbai");
        choose(f, R.id.spn_tr_locator, "Route");
        // The `Route` locator must show the add-city section.
        assertEquals(View.VISIBLE, f.findViewById(R.id.lin_add_city).getVisibility());
        type(f, R.id.edt_tr_from_city, "Mumbai");
        type(f, R.id.edt_tr_to_city, "Pune");
        // Adds a destination row to `linearMain2`; its value is appended after the first
        // destination, so `ToRouteList` becomes `Pune,Nagpur,`.
        f.findViewById(R.id.img_add_city).performClick();
        ViewGroup rows = f.findViewById(R.id.linearMain2);
        ((TextView) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0)).setText("Nagpur");
        multi(f, R.id.spn_tr_vehicle_type, 3);
        multi(f, R.id.spn_tr_vehicle_body_type, 1);
        f.findViewById(R.id.vr_radioyes).performClick();
        type(f, R.id.edt_vr_tdsvalue, "1");
        tick(f, R.id.cb_vr_agreement);
        tick(f, R.id.cb_vr_declaration);
        // Vendors go to `Activity_Vendor` after registering, not to the login screen.
        JSONObject u = submit(f, R.id.txt_vr_submit, "vimal", Activity_Vendor.class);
        assertEquals("Mumbai", u.getString("FromRoute"));
        assertEquals("Pune,Nagpur,", u.getString("ToRouteList"));
        assertEquals("Truck 16 Ton,", u.getString("VehicleTypeId"));
        assertEquals("Closed Body,", u.getString("BodyTypeId"));
        assertEquals("1", u.getString("TDSValue"));
        logsIn("Vendor", "vimal", "pw3");
    }

    @Test
    public void vendorsWithoutVehicleTypesSendOnlyTheirOwnDocuments() throws Exception {
        Activity f = openVendor("vera");
        browse(f, R.id.txt_vr_tds_submit);
        browse(f, R.id.txt_vr_pan_no);
        JSONObject u = submit(f, R.id.txt_vr_submit, "vera", Activity_Vendor.class);
        assertEquals("", u.getString("VehicleTypeId"));
        assertFalse(u.getString("TDSCertificateUpload").isEmpty());
        assertFalse(u.getString("PANCard").isEmpty());
        // The next vendor picks no files and sends none.
        u = submit(openVendor("vito"), R.id.txt_vr_submit, "vito", Activity_Vendor.class);
        assertTrue(u.isNull("TDSCertificateUpload"));
        assertTrue(u.isNull("PANCard"));
    }

    @Test
    public void fleetOwnerRegistersAndLogsIn() throws Exception {
        Activity f = openForm(R.id.lin_fleetowner, FleetOwner_Register.class);
        type(f, R.id.edt_fr_fleetowner_name, "Farid Fleet");
        type(f, R.id.edt_fr_mobile, "9000000002");
        type(f, R.id.edt_fr_ref_name, "Ref");
        type(f, R.id.edt_fr_username, "farid");
        type(f, R.id.edt_fr_password, "pw4");
        choose(f, R.id.spn_fr_city, "Nagpur");
        choose(f, R.id.spn_tr_locator, "Route");
        type(f, R.id.edt_tr_from_city, "Nagpur");
        type(f, R.id.edt_tr_to_city, "Mumbai");
        // Position 2 of the body-type dialog is expected to be saved as `Container,`.
        multi(f, R.id.spn_tr_vehicle_body_type, 2);
        f.findViewById(R.id.fr_radioyes).performClick();
        type(f, R.id.edt_fr_tdsvalue, "3");
        browse(f, R.id.txt_fr_tds_submit);
        browse(f, R.id.txt_fr_tax_no);
        browse(f, R.id.txt_fr_pan_no);
        tick(f, R.id.cb_fr_agreement);
        tick(f, R.id.cb_fr_declaration);
        JSONObject u = submit(f, R.id.txt_fr_submit, "farid", Activity_Login.class);
        assertEquals("Nagpur", u.getString("FromRoute"));
        assertEquals("Mumbai,", u.getString("ToRouteList"));
        assertEquals("3", u.getString("TDSValue"));
        assertEquals("", u.getString("VehicleTypeId"));
        assertEquals("Container,", u.getString("BodyTypeId"));
        assertFalse(u.getString("ServiceTaxNo").isEmpty());
        assertFalse(u.getString("TDSCertificateUpload").isEmpty());
        logsIn("FleetOwner", "farid", "pw4");
        // The same user name again is refused, and the form shows the server's message.
        f.findViewById(R.id.txt_fr_submit).performClick();
        assertEquals("User Name already exists", awaitDialogMessage());
    }

    // ---- helpers ----

    /** Splash, then Login → "Register" → the category tile, and returns the form it opens. */
    private static Activity openForm(int tile, Class<? extends Activity> form) throws Exception {
        // `runSplash` returns the intent that the splash screen started, which opens the login
        // screen.
        Activity login = Robolectric.buildActivity(Activity_Login.class, runSplash()).setup().get();
        login.findViewById(R.id.txt_ln_register).performClick();
        // Tapping Register is expected to start the category screen; it is built from the intent
        // that the tap produced.
        Activity cat = Robolectric.buildActivity(Activity_select_category.class, awaitStarted(login)).setup().get();
        cat.findViewById(tile).performClick();
        Intent next = awaitStarted(cat);
        // Checks that the tile opens the expected form before that form is built from the same
        // intent.
        assertEquals(form.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(form, next).setup().get();
    }

    /**
     * Fills every required vendor field and both checkboxes but no locator, vehicle types or
     * files. Callers add only the files they want to test.
     */
    private static Activity openVendor(String user) throws Exception {
        Activity f = openForm(R.id.lin_vendor, Vendor_Registration.class);
        type(f, R.id.edt_vr_vendor_name, "Vendor " + user);
        type(f, R.id.edt_vr_mobile, "9000000004");
        type(f, R.id.edt_vr_ref_name, "Ref");
        type(f, R.id.edt_vr_username, user);
        type(f, R.id.edt_vr_password, "pw");
        choose(f, R.id.spn_vr_city, "Mumbai");
        tick(f, R.id.cb_vr_agreement);
        tick(f, R.id.cb_vr_declaration);
        return f;
    }

    private static void fillBroker(Activity f, String user) throws Exception {
        type(f, R.id.edt_br_broker_name, "Broker " + user);
        type(f, R.id.edt_br_mobile, "9000000003");
        type(f, R.id.edt_br_ref_name, "Ref");
        type(f, R.id.edt_br_username, user);
        type(f, R.id.edt_br_password, "pw");
        choose(f, R.id.spn_br_city, "Mumbai");
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tick(Activity a, int id) {
        ((CompoundButton) a.findViewById(id)).setChecked(true);
    }

    /** Waits until the spinner (filled from the local tables) offers the item, then selects it. */
    private static void choose(Activity a, int id, String item) throws Exception {
        Spinner s = a.findViewById(id);
        // A one-element array lets the polling lambda report the index it found. The loop keeps
        // the last matching index, so if an item appears more than once, the later position is
        // selected.
        final int[] at = {-1};
        await(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                if (item.equals(s.getItemAtPosition(i).toString())) at[0] = i;
            }
            return at[0] >= 0;
        });
        s.setSelection(at[0]);
        // Runs the selection listener so dependent views, such as a locator's hidden section,
        // update before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the given items of a multi-selection spinner and presses OK. */
    private static void multi(Activity a, int id, int... items) {
        a.findViewById(id).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each click toggles position `i` in the dialog's list. A position listed twice would be
        // unticked again.
        for (int i : items) d.getListView().performItemClick(null, i, i);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a "Browse" label and answers the file picker with a small image. */
    private static void browse(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The click launches a file picker. The picker is answered with `RESULT_OK` and the URI of
        // the image from `png()`, as if the user had chosen it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png())));
        assertEquals("File Selected", ((TextView) a.findViewById(id)).getText().toString());
    }

    /** Submits the form, waits for "Registered Successfully" and the next screen; returns the stored user. */
    private static JSONObject submit(Activity f, int id, String user, Class<?> next) throws Exception {
        f.findViewById(id).performClick();
        assertEquals(next.getName(), awaitStarted(f).getComponent().getClassName());
        // The success toast is checked only after the next screen has started.
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
        return server.store.userByName(user);
    }

    /** Logs in on the login screen with the user type chosen by its text; the menu must open. */
    private static void logsIn(String userType, String user, String password) throws Exception {
        // `login` signs in with the given user-type text. The screen it returns must have started
        // `Acrivity_Menu`.
        assertEquals(Acrivity_Menu.class.getName(), awaitStarted(login(user, password, userType)).getComponent().getClassName());
    }
}
