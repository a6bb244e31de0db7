/*
 * Drives the fleet-management screens end to end under Robolectric: vehicles, drivers, vendors,
 * fleet owners and the vehicle-driver mapping. Each test opens a screen with open, clicks its
 * views, waits on asynchronous loads with await, and follows the Intent the screen starts into the
 * next screen. The inherited server.store holds every saved record and is shared by all tests. The
 * tests check the store or the reopened list. The private helpers below repeat one add flow per
 * record type so that a test can seed several rows before it edits or deletes one.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import imhere.admin.vtrans.POJO.DriverRegisterationDo;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import vtrans.server.Store;

import java.io.File;

/**
 * Every test begins from logIn. Screens are never navigated for real: each started Intent is read
 * back with awaitStarted and then passed to open to build the next activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetTest extends AppTestBase {

    /**
     * Static, so it survives JUnit's fresh instance per test; the prefix increment gives owner1 to
     * the first test, owner2 to the next, and so on, so user names never repeat in the shared
     * store.
     */
    private static int users;
    /**
     * Id returned by the store for this test's user; the mapping test uses it as the parent and
     * user id of the records it seeds.
     */
    private String owner;

    /** Local tables filled, and a vendor (made by the sign-up screens of another area) logged in. */
    @Before
    public void logIn() throws Exception {
        // Must run before the user is added and the preferences are written.
        runSplash();
        owner = server.store.addUser(new JSONObject().put("UserName", "owner" + ++users).put("Password", "pw"), "15");
        Utils utils = new Utils(RuntimeEnvironment.getApplication());
        // Screens read the logged-in user from these preferences, so both are set before any test
        // opens a screen.
        utils.setPreference("userid", owner);
        utils.setPreference("", "15");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is not an image decodes to null
    }

    @Test
    public void vehiclesAreAddedListedEditedAndDeleted() throws Exception {
        // addVehicle returns a freshly opened list after each save, so the second call starts from
        // the list the first one left.
        Activity_Vehicle list = addVehicle(open(Activity_Vehicle.class, null), "MH12AB1234");
        list = addVehicle(list, "MH12CD5678");
        // The list fills asynchronously; waiting for exactly 2 rows also proves neither save was
        // lost.
        ListView rows = awaitRows(list, R.id.lst_vehicle_list, 2);
        // addVehicle never chooses a type, so this label shows the type the form submits when its
        // spinner is left untouched.
        assertEquals("Vehicle Type : Mini Truck 1 Ton", text(row(rows, 0), R.id.txt_vl_vehicle_type));

        row(rows, 0).findViewById(R.id.txt_vl_edit).performClick();
        // The edit click starts Add_Vehicle with an Intent; opening with that Intent is what makes
        // the form load the chosen vehicle.
        Add_Vehicle form = open(Add_Vehicle.class, awaitStarted(list));
        // The fields are filled after a load, so the check waits for the number; the ticked box
        // was set by addVehicle.
        await(() -> text(form, R.id.edt_av_vehicle_no).equals("MH12AB1234"));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_uv_active)).isChecked());
        type(form, R.id.edt_av_vehicle_no, "MH12AB9999");
        form.findViewById(R.id.txt_nv_submit).performClick();
        list = open(Activity_Vehicle.class, awaitStarted(form));
        rows = awaitRows(list, R.id.lst_vehicle_list, 2);
        assertEquals("Vehicle No : MH12AB9999", text(row(rows, 0), R.id.txt_vl_vehicle_no));

        // Row 1 is the second vehicle; the delete restarts the list, and the started Intent is
        // reopened to see the result.
        row(rows, 1).findViewById(R.id.txt_vl_delete).performClick();
        rows = awaitRows(open(Activity_Vehicle.class, awaitStarted(list)), R.id.lst_vehicle_list, 1);
        assertEquals("Vehicle No : MH12AB9999", text(row(rows, 0), R.id.txt_vl_vehicle_no));
    }

    @Test
    public void vehicleKeepsPermitStateAndRegistrationTimeAndRefusesNonImagePhoto() throws Exception {
        Activity_Vehicle list = open(Activity_Vehicle.class, null);
        list.findViewById(R.id.fab_vehicle).performClick();
        Add_Vehicle form = open(Add_Vehicle.class, awaitStarted(list));
        // Typing waits until the state spinner has an adapter, that is, until the form's lists
        // have loaded.
        await(() -> ((Spinner) form.findViewById(R.id.spn_av_state)).getAdapter() != null);
        type(form, R.id.edt_av_vehicle_no, "DL01AA0001");
        type(form, R.id.edt_av_permit_state, "Delhi");
        form.findViewById(R.id.txt_av_reg_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January; the stored date later reads 2026-1-5,
        // month plus one and unpadded.
        date.updateDate(2026, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks the button click posted to the main thread, so the form sees the date
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        // Time is set to 10:30 here and changed to 11:15 on edit, so the stored value must show
        // the later time beside the kept date.
        pickTime(form, 10, 30);
        pick(form, R.id.txt_av_vehicle_photo, text());
        // The picked file is not an image, so the label keeps its default instead of confirming a
        // selection.
        assertEquals("Vehicle Photo", text(form, R.id.txt_av_vehicle_photo));
        form.findViewById(R.id.txt_nv_submit).performClick();
        list = open(Activity_Vehicle.class, awaitStarted(form));

        row(awaitRows(list, R.id.lst_vehicle_list, 1), 0).findViewById(R.id.txt_vl_edit).performClick();
        Add_Vehicle edit = open(Add_Vehicle.class, awaitStarted(list));
        await(() -> text(edit, R.id.edt_av_vehicle_no).equals("DL01AA0001"));
        pickTime(edit, 11, 15);
        edit.findViewById(R.id.txt_nv_submit).performClick();
        // Waiting for the started screen means the save has finished before the store is read.
        awaitStarted(edit);
        JSONObject saved = server.store.vehicles.values().stream()
                .filter(v -> Store.str(v, "VehicleNo").equals("DL01AA0001")).findFirst().get();
        // The values are joined into one string so that one assertion checks three things: the
        // permit state kept from the first save, the date 2026-1-5 from January 5, and the edited
        // time 11:15.
        assertEquals("Delhi 2026-1-5 11:15", Store.str(saved, "PermitSTATE") + " " + Store.str(saved, "RegistrationDate"));
    }

    @Test
    public void storedVehicleNumberIsRefused() throws Exception {
        Activity_Vehicle list = addVehicle(open(Activity_Vehicle.class, null), "GJ01XY1111");
        list.findViewById(R.id.fab_vehicle).performClick();
        Add_Vehicle form = open(Add_Vehicle.class, awaitStarted(list));
        // The stored number is upper case, and the same number is typed in lower case, so the
        // refusal shows the duplicate check ignores case.
        type(form, R.id.edt_av_vehicle_no, "gj01xy1111");
        form.findViewById(R.id.txt_nv_submit).performClick();
        await(() -> "Vehicle already exists.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save stays on the form: no screen is started.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void driversAreAddedListedEditedAndDeleted() throws Exception {
        Acrivity_Driver list = addDriver(open(Acrivity_Driver.class, null), "Ramesh");
        list = addDriver(list, "Suresh");
        ListView rows = awaitRows(list, R.id.lst_driver_list, 2);

        row(rows, 0).findViewById(R.id.txt_dr_edit).performClick();
        Add_New_Driver form = open(Add_New_Driver.class, awaitStarted(list));
        // Edit opens with the driver's data and the city lists filled in later; submitting before
        // both are in could send an empty city.
        await(() -> text(form, R.id.edt_ad_driver_name).equals("Ramesh") && cityChosen(form, R.id.spn_ad_licence_city));
        type(form, R.id.edt_ad_driver_name, "Ramesh Kumar");
        Spinner area = form.findViewById(R.id.spn_ad_service_locator);
        // Index 1 of the service-area spinner is State; choosing it makes the form show the state
        // section checked next.
        area.setSelection(1);
        assertEquals("State", area.getSelectedItem());
        await(() -> form.findViewById(R.id.lin_state).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.txt_ad_submit).performClick();
        // A driver save ends on the login screen, not the list, so the list is opened fresh with
        // no Intent.
        awaitScreen(form, Activity_Login.class);
        list = open(Acrivity_Driver.class, null);
        rows = awaitRows(list, R.id.lst_driver_list, 2);
        assertEquals("Driver Name : Ramesh Kumar", text(row(rows, 0), R.id.txt_dr_driver_name));

        // Deleting the second driver restarts the list, and that Intent is reopened to count the
        // single remaining row.
        row(rows, 1).findViewById(R.id.txt_dr_delete).performClick();
        rows = awaitRows(open(Acrivity_Driver.class, awaitStarted(list)), R.id.lst_driver_list, 1);
        assertEquals("Driver Name : Ramesh Kumar", text(row(rows, 0), R.id.txt_dr_driver_name));
    }

    @Test
    public void driverFormAsksForMissingFieldsAndStaysOpen() throws Exception {
        Acrivity_Driver list = open(Acrivity_Driver.class, null);
        list.findViewById(R.id.fab_driver).performClick();
        Intent add = awaitStarted(list);
        Add_New_Driver form = open(Add_New_Driver.class, add);
        await(() -> cityChosen(form, R.id.spn_ad_licence_city) && cityChosen(form, R.id.spn_ad_city));
        // Nothing is typed, so the form must refuse with the dialog and start no screen.
        form.findViewById(R.id.txt_ad_submit).performClick();
        assertEquals("Please Fill All Feilds...", awaitDialogMessage());
        assertNull(shadowOf(form).getNextStartedActivity());
        // Closes this dialog so the next awaitDialogMessage reads the dialog from the second
        // submit.
        ShadowDialog.getLatestDialog().dismiss();

        // The real city list is kept so the finally block can put it back; the store is shared,
        // and later tests need cities.
        JSONArray cities = server.store.master.getJSONArray("Cities");
        server.store.master.put("Cities", new JSONArray()); // the licence city list comes back empty
        try {
            // The same add Intent opens a second, fresh form, one that now loads with no licence
            // cities.
            Add_New_Driver early = open(Add_New_Driver.class, add);
            // The licence spinner can only get an adapter here, never a selection, because its
            // list is empty.
            await(() -> ((Spinner) early.findViewById(R.id.spn_ad_licence_city)).getAdapter() != null && cityChosen(early, R.id.spn_ad_city));
            type(early, R.id.edt_ad_driver_name, "Mohan");
            type(early, R.id.edt_ad_mobile_no, "9800000002");
            // Name and mobile are filled, so the refusal comes from the missing licence city
            // alone.
            early.findViewById(R.id.txt_ad_submit).performClick();
            assertEquals("Please Fill All Feilds...", awaitDialogMessage());
            assertNull(shadowOf(early).getNextStartedActivity());
        } finally {
            server.store.master.put("Cities", cities);
        }
    }

    @Test
    public void driverPicturesGoWithTheirLabelAndTheNextDriverStartsWithout() throws Exception {
        Acrivity_Driver list = open(Acrivity_Driver.class, null);
        list.findViewById(R.id.fab_driver).performClick();
        Intent add = awaitStarted(list);
        Add_New_Driver form = open(Add_New_Driver.class, add);
        await(() -> cityChosen(form, R.id.spn_ad_licence_city) && cityChosen(form, R.id.spn_ad_city));
        // The driver image gets a non-image file and the licence gets a PNG; only the licence
        // label should change.
        pick(form, R.id.txt_ad_driver_image, text());
        pick(form, R.id.txt_ad_driver_licence, png());
        // Both labels joined: Driver Image is the untouched default and File Selected confirms the
        // licence, which shows each picture goes with its own label.
        assertEquals("Driver Image File Selected", text(form, R.id.txt_ad_driver_image) + " " + text(form, R.id.txt_ad_driver_licence));
        type(form, R.id.edt_ad_driver_name, "Kiran");
        type(form, R.id.edt_ad_mobile_no, "9800000003");
        form.findViewById(R.id.txt_ad_submit).performClick();
        awaitScreen(form, Activity_Login.class);

        // A new form from the same Intent; Lalit is saved without picking any file.
        Add_New_Driver next = open(Add_New_Driver.class, add);
        await(() -> cityChosen(next, R.id.spn_ad_licence_city) && cityChosen(next, R.id.spn_ad_city));
        type(next, R.id.edt_ad_driver_name, "Lalit");
        type(next, R.id.edt_ad_mobile_no, "9800000004");
        next.findViewById(R.id.txt_ad_submit).performClick();
        awaitScreen(next, Activity_Login.class);
        JSONObject kiran = driver("Kiran"), lalit = driver("Lalit");
        // The refused image is stored empty, while the accepted licence is stored.
        assertEquals("", Store.str(kiran, "DriverImage"));
        assertTrue(!Store.str(kiran, "DriverLincence").isEmpty());
        // Lalit's empty licence shows that Kiran's picture did not carry over to the next form.
        assertEquals("", Store.str(lalit, "DriverLincence"));
    }

    @Test
    public void vendorsAreAddedListedEditedAndDeleted() throws Exception {
        // Each vendor gets its own user name and the password pw- plus that name, which the edit
        // check below relies on.
        Activity_Vendor list = addVendor(open(Activity_Vendor.class, null), "Asha Carriers", "asha");
        list = addVendor(list, "Bharat Lines", "bharat");
        ListView rows = awaitRows(list, R.id.lst_vendor_list, 2);

        row(rows, 0).findViewById(R.id.txt_vl_edit1).performClick();
        Vendor_Registration form = open(Vendor_Registration.class, awaitStarted(list));
        // The password field reads pw-asha only after the first row's vendor has loaded, and the
        // city must be chosen before the form is submitted.
        await(() -> text(form, R.id.edt_vr_password).equals("pw-asha") && cityChosen(form, R.id.spn_vr_city));
        type(form, R.id.edt_vr_vendor_name, "Asha Roadways");
        // The vehicle type is ticked again before the edit is saved.
        pickVehicleType(form);
        form.findViewById(R.id.txt_vr_submit).performClick();
        list = open(Activity_Vendor.class, awaitStarted(form));
        rows = awaitRows(list, R.id.lst_vendor_list, 2);
        assertEquals("Vendor Name : Asha Roadways", text(row(rows, 0), R.id.txt_vl_vehicle_name1));

        row(rows, 1).findViewById(R.id.txt_vl_delete1).performClick();
        Intent next = awaitStarted(list);
        // Unlike the driver and fleet-owner flows, deleting a vendor restarts the vendor list
        // itself.
        assertEquals(Activity_Vendor.class.getName(), next.getComponent().getClassName());
        rows = awaitRows(open(Activity_Vendor.class, next), R.id.lst_vendor_list, 1);
        assertEquals("Vendor Name : Asha Roadways", text(row(rows, 0), R.id.txt_vl_vehicle_name1));

    }

    @Test
    public void fleetOwnersAreAddedListedEditedAndDeleted() throws Exception {
        Vehicle_reg_owner chooser = open(Vehicle_reg_owner.class, null);
        // With this login, the chooser keeps its vendor section hidden.
        assertEquals(View.GONE, chooser.findViewById(R.id.lin_vm_vendor).getVisibility());
        // The fleet-owner image starts the fleet-owner list, whose Intent opens it.
        chooser.findViewById(R.id.img_vm_fleetowner).performClick();
        Activity_FleetOwner list = addFleetOwner(open(Activity_FleetOwner.class, awaitStarted(chooser)), "Chetan Fleet", "chetan");
        list = addFleetOwner(list, "Dev Transport", "dev");
        ListView rows = awaitRows(list, R.id.lst_fleetowner_list, 2);

        row(rows, 0).findViewById(R.id.txt_fl_edit).performClick();
        FleetOwner_Register form = open(FleetOwner_Register.class, awaitStarted(list));
        await(() -> text(form, R.id.edt_fr_password).equals("pw-chetan") && cityChosen(form, R.id.spn_fr_city));
        type(form, R.id.edt_fr_fleetowner_name, "Chetan Logistics");
        pickVehicleType(form);
        form.findViewById(R.id.txt_fr_submit).performClick();
        // A fleet-owner save ends on the login screen, so the list is reopened with no Intent.
        assertEquals(Activity_Login.class.getName(), awaitStarted(form).getComponent().getClassName());
        list = open(Activity_FleetOwner.class, null);
        rows = awaitRows(list, R.id.lst_fleetowner_list, 2);
        assertEquals("FleetOwner Name : Chetan Logistics", text(row(rows, 0), R.id.txt_fl_fleetowner_name));

        row(rows, 1).findViewById(R.id.txt_fl_delete).performClick();
        rows = awaitRows(open(Activity_FleetOwner.class, awaitStarted(list)), R.id.lst_fleetowner_list, 1);
        assertEquals("FleetOwner Name : Chetan Logistics", text(row(rows, 0), R.id.txt_fl_fleetowner_name));
    }

    @Test
    public void mappingIsSavedAndShownAgainKeepingTheUserType() throws Exception {
        // Two vehicles and two drivers are created through SoapService directly, not through the
        // screens, all under owner so the mapping screen lists them.
        for (String number : new String[]{"KA05MN4321", "KA05MN9999"}) {
            VehicleRegistrationDo v = new VehicleRegistrationDo();
            v.setId("0");
            v.setVehicleNo(number);
            v.setParentId(owner);
            new SoapService().AddNewVehicle(v);
        }
        for (String name : new String[]{"Anil", "Babu"}) {
            DriverRegisterationDo d = new DriverRegisterationDo();
            d.setId("0");
            d.setName(name);
            d.setUserId(owner);
            new SoapService().DriverRegistrationDetails(d);
        }

        Vehicle_Driver_Mapping screen = open(Vehicle_Driver_Mapping.class, null);
        Spinner drivers = screen.findViewById(R.id.spn_vdm_driver);
        Spinner vehicles = screen.findViewById(R.id.spn_vdm_vehicle);
        // Waits for both drivers and for the vehicle list before choosing; selecting before the
        // adapters exist would do nothing.
        await(() -> drivers.getAdapter() != null && drivers.getAdapter().getCount() == 2 && vehicles.getAdapter() != null);
        vehicles.setSelection(1);
        drivers.setSelection(1);
        // Lets the spinners' selection listeners run before the submit reads them.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.txt_vdm_submit).performClick();
        Intent again = awaitStarted(screen);
        // Saving the mapping leaves the preference written in logIn unchanged.
        assertEquals("15", new Utils(screen).getPreference(""));

        // Reopened, choosing that vehicle again selects its saved driver.
        Vehicle_Driver_Mapping reopened = open(Vehicle_Driver_Mapping.class, again);
        Spinner shown = reopened.findViewById(R.id.spn_vdm_driver);
        Spinner vehicle = reopened.findViewById(R.id.spn_vdm_vehicle);
        await(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2 && vehicle.getAdapter() != null);
        // Choosing the second vehicle, KA05MN9999, should bring back the driver saved with it,
        // Babu, at index 1.
        vehicle.setSelection(1);
        await(() -> "Babu".equals(shown.getSelectedItem()));
    }

    // ---- screens ----

    private Activity_Vehicle addVehicle(Activity_Vehicle list, String number) throws Exception {
        // Opens the add form from the list's button and saves a vehicle with only its number typed
        // and the active box ticked.
        list.findViewById(R.id.fab_vehicle).performClick();
        Add_Vehicle form = open(Add_Vehicle.class, awaitStarted(list));
        // Typing before the spinner's adapter is set could race the form's own load.
        await(() -> ((Spinner) form.findViewById(R.id.spn_av_state)).getAdapter() != null);
        type(form, R.id.edt_av_vehicle_no, number);
        ((CheckBox) form.findViewById(R.id.cb_uv_active)).setChecked(true);
        form.findViewById(R.id.txt_nv_submit).performClick();
        return open(Activity_Vehicle.class, awaitStarted(form));
    }

    private Acrivity_Driver addDriver(Acrivity_Driver list, String name) throws Exception {
        // Fills only the name and a mobile number; every driver added here shares that number.
        list.findViewById(R.id.fab_driver).performClick();
        Add_New_Driver form = open(Add_New_Driver.class, awaitStarted(list));
        await(() -> cityChosen(form, R.id.spn_ad_licence_city) && cityChosen(form, R.id.spn_ad_city));
        type(form, R.id.edt_ad_driver_name, name);
        type(form, R.id.edt_ad_mobile_no, "9800000001");
        form.findViewById(R.id.txt_ad_submit).performClick();
        // A driver save starts the login screen, so the list comes back from open with no Intent.
        awaitScreen(form, Activity_Login.class);
        return open(Acrivity_Driver.class, null);
    }

    private Activity_Vendor addVendor(Activity_Vendor list, String name, String user) throws Exception {
        // Fills every field, ticks both required boxes and a vehicle type, then opens the list the
        // form starts after saving.
        list.findViewById(R.id.fab_vendor).performClick();
        Vendor_Registration form = open(Vendor_Registration.class, awaitStarted(list));
        await(() -> cityChosen(form, R.id.spn_vr_city));
        type(form, R.id.edt_vr_vendor_name, name);
        type(form, R.id.edt_vr_mobile, "9811111111");
        type(form, R.id.edt_vr_username, user);
        type(form, R.id.edt_vr_password, "pw-" + user);
        type(form, R.id.edt_vr_ref_name, "Ref");
        pickVehicleType(form);
        ((CheckBox) form.findViewById(R.id.cb_vr_agreement)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_vr_declaration)).setChecked(true);
        form.findViewById(R.id.txt_vr_submit).performClick();
        return open(Activity_Vendor.class, awaitStarted(form));
    }

    private Activity_FleetOwner addFleetOwner(Activity_FleetOwner list, String name, String user) throws Exception {
        // Same flow as addVendor, but checks that the save ends on login and then reopens the list
        // by hand.
        list.findViewById(R.id.fab_fleetowner).performClick();
        FleetOwner_Register form = open(FleetOwner_Register.class, awaitStarted(list));
        await(() -> cityChosen(form, R.id.spn_fr_city));
        type(form, R.id.edt_fr_fleetowner_name, name);
        type(form, R.id.edt_fr_mobile, "9822222222");
        type(form, R.id.edt_fr_username, user);
        type(form, R.id.edt_fr_password, "pw-" + user);
        type(form, R.id.edt_fr_ref_name, "Ref");
        pickVehicleType(form);
        ((CheckBox) form.findViewById(R.id.cb_fr_agreement)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_fr_declaration)).setChecked(true);
        form.findViewById(R.id.txt_fr_submit).performClick();
        assertEquals(Activity_Login.class.getName(), awaitStarted(form).getComponent().getClassName());
        return open(Activity_FleetOwner.class, null);
    }

    /** Ticks the first vehicle type in the multi-select dialog and presses OK. */
    private static void pickVehicleType(Activity form) {
        form.findViewById(R.id.spn_tr_vehicle_type).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking item 0 only ticks it; the positive button commits the choice, and idling runs
        // the resulting callbacks.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    private static JSONObject driver(String name) {
        // Finds the stored driver by exact name; Optional.get throws NoSuchElementException if
        // none matches.
        return server.store.drivers.values().stream().filter(d -> Store.str(d, "Name").equals(name)).findFirst().get();
    }

    private static void pickTime(Activity form, int hour, int minute) {
        // Opens the time picker from the registration-time view and confirms the given hour and
        // minute, in 24-hour form.
        form.findViewById(R.id.txt_av_reg_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loads have begun.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts the given screen (the driver form also opens the drawer first). */
    private static void awaitScreen(Activity from, Class<?> screen) throws Exception {
        // Each awaitStarted call takes the next started screen; screens opened first (the drawer,
        // for the driver form) are skipped until the expected class appears.
        while (!awaitStarted(from).getComponent().getClassName().equals(screen.getName())) {
        }
    }

    private static ListView awaitRows(Activity list, int id, int count) throws Exception {
        ListView rows = list.findViewById(id);
        // The count must equal the expected number exactly, so a list that has not finished
        // loading, or holds extra rows, keeps the wait going.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    private static View row(ListView rows, int position) {
        // With a null convertView the adapter builds a new row view, whose click listeners still
        // act on that position's record.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static boolean cityChosen(Activity form, int spinner) {
        // False while the spinner has no adapter or an empty one, since no item is then selected.
        return ((Spinner) form.findViewById(spinner)).getSelectedItem() != null;
    }

    private static String text(Object parent, int id) {
        // Reads text from a view under either an Activity or a row View, so list rows and forms
        // share this helper.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly; no key events are sent, only text-change listeners fire.
     */
    private static void type(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }
}
