/*
 * Walks one booking between a customer (type "14") and a transporter (type "6") through its steps:
 * offer, approval, booking with insurance and images, document upload, vehicle and driver, trip
 * start and proof of delivery, then downloads. upTo replays the earlier steps through SoapService
 * calls against the in-process server, so each test opens only the screen of its own step. The
 * tests then assert on the store's load, truck and offers and on the files the server received.
 * Home lists are reached through drawer and secondList, and screens started by a row tap are built
 * from the intent awaitStarted returns.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;
import vtrans.server.Store;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTestBase {
    /**
     * image is one small PNG as Base64, passed by upTo for every image argument.
     */
    String customer, transporter, image;
    /**
     * The store's first load and truck, set by upTo; the tests read each step's changes through
     * these objects.
     */
    JSONObject load, truck;

    @Before
    public void setUp() throws Exception {
        server.store.users.clear();
        server.store.loads.clear();
        server.store.trucks.clear();
        // Offers are cleared too; vehicles and drivers are not, but they are put under fixed keys
        // and so replaced each time.
        server.store.offers.clear();
        customer = server.store.addUser(new JSONObject().put("UserName", "ravi"), "14");
        transporter = server.store.addUser(new JSONObject().put("UserName", "tej"), "6");
        // the transporter's vendor, its vehicle and a driver, as the fleet screens make them
        String vendor = server.store.addUser(new JSONObject().put("UserName", "ven").put("Name", "Vinod").put("ParentId", transporter), "15");
        // The vehicle's ParentId is the vendor, and the vendor's ParentId is the transporter; this
        // vehicle is the only entry the vehicle screen's spinner shows.
        server.store.vehicles.put("7", new JSONObject().put("Id", "7").put("VehicleNo", "KA05MN4321").put("ParentId", vendor));
        server.store.drivers.put("8", new JSONObject().put("Id", "8").put("Name", "Anil").put("MobileNo", "9800000001").put("PhoneNo", "0201234"));
        image = Base64.getEncoder().encodeToString(Files.readAllBytes(png().toPath()));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is not an image decodes to null
    }

    @Test
    public void transporterOffersTruckOnOpenLoad() throws Exception {
        // Step 0 only posts the load and truck, so the transporter's truck row shows the amount
        // box for an offer.
        upTo(0);
        ListView trucks = transporterTrucks();
        View row = trucks.getAdapter().getView(0, null, trucks);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_amount).getVisibility());
        select(row, R.id.spn_tp_amount);
        ((EditText) row.findViewById(0)).setText("5000"); // the amount box takes the row position as id
        row.findViewById(R.id.txt_rtp_approve).performClick();
        awaitStarted((Activity) trucks.getContext());
        // The offer records truck 1, load 1 and the typed amount, and its own Id starts at 1
        // because offers were cleared.
        assertEquals("{\"Id\":\"1\",\"TruckId\":\"1\",\"LoadId\":\"1\",\"Amount\":\"5000\"}", server.store.offers.get(0).toString());
    }

    @Test
    public void customerApprovesOfferAtTheOfferedAmount() throws Exception {
        // Step 1 makes through TransApproveClick the same offer the test above makes on screen.
        upTo(1);
        Activity_Drawer drawer = drawer("14", customer);
        ListView loads = MenuHomeTest.home(drawer).lst_hp_post_load;
        View row = loads.getAdapter().getView(0, null, loads);
        // The customer's amount spinner lists each offer as vehicle number and amount.
        assertEquals("MH12AB1234 : 5000", ((Spinner) row.findViewById(R.id.spn_lp_amount)).getItemAtPosition(0));
        select(row, R.id.spn_lp_amount);
        row.findViewById(R.id.txt_lp_cwb).performClick();
        awaitStarted(drawer);
        for (JSONObject o : new JSONObject[]{load, truck}) {
            assertEquals("Booked", Store.str(o, "StatusName"));
            assertEquals("5000", Store.str(o, "Amount"));
        }
        // Approving also writes the booking id "1" into the load's BookLoadId and the truck's
        // ApproveBookTruckId.
        assertEquals("1", Store.str(load, "BookLoadId"));
        assertEquals("1", Store.str(truck, "ApproveBookTruckId"));
    }

    @Test
    public void bidStatusListsTheOffersOfTruckAndLoad() throws Exception {
        upTo(1);
        ListView trucks = customerTrucks();
        // The customer's bid view on the truck opens the bid list, which holds the one offer.
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.txt_tp_bid).performClick();
        assertEquals(1, bids(awaitStarted((Activity) trucks.getContext())));

        ListView loads = MenuHomeTest.home(drawer("6", transporter)).lst_hp_post_load;
        loads.getAdapter().getView(0, null, loads).findViewById(R.id.txt_lp_bid1).performClick();
        Intent next = awaitStarted((Activity) loads.getContext());
        // The transporter's bid view on the load passes the load Id as PostLoadID.
        assertEquals("1", next.getStringExtra("PostLoadID"));
        assertEquals(1, bids(next));
        assertTrue(new SoapService().GetBidBookedLoadedList("1", customer).contains("\"Result\":[]")); // not the truck's owner
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: a non-image gives no bitmap
    public void customerBooksTheTruckWithInsuranceAndImages() throws Exception {
        // Step 2 adds the customer's ApproveClick, so the truck row's booking view opens the
        // booking form.
        upTo(2);
        ListView trucks = customerTrucks();
        Activity drawer = (Activity) trucks.getContext();
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.txt_tp_booking).performClick();
        fragment(drawer, R.id.txt_bt_from_value);
        ((CheckBox) drawer.findViewById(R.id.cb)).setChecked(true);
        EditText amount = drawer.findViewById(R.id.edt_bt_insc_amount);
        amount.setText("."); // typed first, as for ".5"
        amount.setText("100000");
        // Under native decoding a text file gives no bitmap, so the invoice label falls back to
        // "Choose File" and no invoice is sent.
        pick(drawer, R.id.txt_upload_invoice, File.createTempFile("notes", ".txt")); // not an image
        assertEquals("Choose File", ((TextView) drawer.findViewById(R.id.txt_upload_invoice)).getText().toString());
        pick(drawer, R.id.txt_upload_borderform);
        drawer.findViewById(R.id.txt_bt_book).performClick();
        awaitStarted(drawer);
        JSONObject booking = server.store.offers.get(0);
        // With the insurance box ticked, 100000 gives a calculated insurance amount of 50.0, and
        // the lone "." typed before leaves no error behind.
        assertEquals("100000 50.0 true", Store.str(booking, "InsuranceAmount") + " "
                + Store.str(booking, "CalculatedInsuranceAmount") + " " + Store.str(booking, "Insurance"));
        // The refused invoice is sent as an empty name, while the border form is stored under
        // Images/Invoice/.
        assertEquals("", Store.str(booking, "UploadInvoice"));
        assertTrue(server.files.containsKey("Images/Invoice/" + Store.str(booking, "UploadBorderForm")));
        // Booking also marks the truck with IsBookLoad.
        assertEquals("true", Store.str(truck, "IsBookLoad"));
    }

    @Test
    public void customerUploadsInvoiceAndBorderForm() throws Exception {
        // Step 4 adds the BookTruckNow booking, so the load row's upload view opens the upload
        // form filled with that booking.
        upTo(4);
        Activity_Drawer drawer = drawer("14", customer);
        ListView loads = MenuHomeTest.home(drawer).lst_hp_post_load;
        loads.getAdapter().getView(0, null, loads).findViewById(R.id.txt_lp_pwd).performClick();
        fragment(drawer, R.id.txt_fui_from_value);
        TextView border = drawer.findViewById(R.id.txt_fui_border_form_value);
        assertEquals("BorderForm_1.jpg", border.getText().toString()); // sent with the booking
        ((EditText) drawer.findViewById(R.id.edt_fui_insc_amount)).setText("."); // typed first, as for ".5"
        pick(drawer, R.id.txt_fui_border_form_value);
        assertEquals("File Selected", border.getText().toString());
        drawer.findViewById(R.id.txt_fui_book).performClick();
        awaitStarted(drawer);
        assertEquals("true", Store.str(load, "IsDocumentUploaded"));
        // Saving the form marks the load IsDocumentUploaded.
        assertEquals("0", Store.str(server.store.offers.get(0), "CommissionAmount"));

        ListView again = MenuHomeTest.home(drawer("14", customer)).lst_hp_post_load;
        // Reopened, the load row shows its ok view once documents are uploaded.
        assertEquals(View.VISIBLE, again.getAdapter().getView(0, null, again).findViewById(R.id.txt_lp_ok).getVisibility());
    }

    @Test
    public void uploadFormWhoseDetailsFailedDoesNotUpload() throws Exception {
        upTo(4);
        Activity_Drawer drawer = drawer("14", customer);
        ListView loads = MenuHomeTest.home(drawer).lst_hp_post_load;
        View row = loads.getAdapter().getView(0, null, loads);
        // With no offer left, the form's details request fails, so no payment method is set and
        // Book stops at a toast without uploading.
        server.store.offers.clear(); // the booking's details no longer load
        row.findViewById(R.id.txt_lp_pwd).performClick();
        // Idling runs the failed request's callback before Book is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.txt_fui_book).performClick();
        assertEquals("Please Select Any one Payment method...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transporterGivesVehicleAndDriverAndTheCwbIsMade() throws Exception {
        upTo(5);
        Constant.lstAllVehiclesid.add("99"); // left by an earlier screen
        ListView loads = MenuHomeTest.home(drawer("6", transporter)).lst_hp_post_load;
        loads.getAdapter().getView(0, null, loads).findViewById(R.id.txt_lp_booking1).performClick();
        // The screen is built from the intent the load row started.
        Activity_Trans_Vehicle_and_driver screen = Robolectric.buildActivity(Activity_Trans_Vehicle_and_driver.class,
                awaitStarted((Activity) loads.getContext())).setup().get();
        Spinner vehicles = screen.findViewById(R.id.spn_vd_vehicle_name);
        // The spinner holds only the vendor's vehicle, one entry despite the leftover "99" in the
        // shared list, and the save still sends VehicleID 7.
        await(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() == 1);
        select(screen.getWindow().getDecorView(), R.id.spn_vd_vehicle_name);
        driverAndSlip(screen);
        screen.findViewById(R.id.txt_vd_save).performClick();
        awaitStarted(screen);

        assertEquals("true", Store.str(load, "IsBookTruck"));
        // The balance is the agreed 5000 less the 1500 high advance, giving BTH 3500.0.
        assertEquals("7 1500 3500.0", Store.str(server.store.offers.get(0), "VehicleID") + " "
                + Store.str(truck, "Advance") + " " + Store.str(truck, "BTH"));
        // The CWB document is stored under Content/CWBPDF/ by the name saved on the load, and
        // names the vehicle and the driver with the mobile number.
        String cwb = new String(server.files.get("Content/CWBPDF/" + Store.str(load, "CWBPDFFile")), "UTF-8");
        assertTrue(cwb, cwb.contains("Vehicle: KA05MN4321") && cwb.contains("Driver: Anil (9800000001)"));
    }

    @Test
    public void vehicleAndDriverScreenAsksForDriverRefusesNonImageAndSendsTheLastSlip() throws Exception {
        upTo(5);
        slips(Robolectric.buildActivity(Activity_Trans_Vehicle_and_driver.class, new Intent().putExtra("load_id", "1")).setup().get());
    }

    @Test
    public void tripScreensWithoutDataSaySoAndTakeTheAdvance() throws Exception {
        upTo(5);
        // With the truck gone, the server fails on the load data and the screen shows "Server not
        // responding."; typing the advance after that must not fail.
        server.store.trucks.clear(); // the booking's truck is gone: the server fails on the load data
        Activity screen = Robolectric.buildActivity(Activity_Trans_Vehicle_and_driver.class, new Intent().putExtra("load_id", "1")).setup().get();
        assertEquals("Server not responding.", awaitDialogMessage());
        ((EditText) screen.findViewById(R.id.edt_vd_highadvance_value)).setText("1500");

        screen = Robolectric.buildActivity(Activity_Start_Button.class, new Intent().putExtra("book_id", "9")).setup().get();
        // An unknown book id gives "Data Not Found..", and with no trip amount the balance stays
        // empty when the advance is typed.
        assertEquals("Data Not Found..", awaitDialogMessage());
        ((EditText) screen.findViewById(R.id.edt_vd_highadvance_value)).setText("1500");
        assertEquals("", ((TextView) screen.findViewById(R.id.txt_vd_bth_value)).getText().toString());
    }

    @Test
    public void startScreenAsksForDriverRefusesNonImageAndSendsTheLastSlip() throws Exception {
        upTo(6);
        // Step 6 adds SaveVehicleAndDrive, so book 1 has trip data for the start screen.
        slips(Robolectric.buildActivity(Activity_Start_Button.class, new Intent().putExtra("book_id", "1")).setup().get());
    }

    @Test
    public void transporterStartsTheTripAndTheVuvIsMade() throws Exception {
        upTo(6);
        ListView trucks = transporterTrucks();
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.txt_tp_start).performClick();
        Activity_Start_Button screen = Robolectric.buildActivity(Activity_Start_Button.class,
                awaitStarted((Activity) trucks.getContext())).setup().get();
        // The start screen fills the vehicle number from the booking before the driver is chosen.
        await(() -> ((TextView) screen.findViewById(R.id.txt_vd_vehicleid_value)).getText().toString().equals("MH12AB1234"));
        driverAndSlip(screen);
        screen.findViewById(R.id.txt_vd_save).performClick();
        awaitStarted(screen);

        // The VUV document is stored under Content/VUVPdf/ by the name saved on the truck.
        String vuv = new String(server.files.get("Content/VUVPdf/" + Store.str(truck, "VUVPDFFile")), "UTF-8");
        assertTrue(vuv, vuv.contains("Vehicle: MH12AB1234") && vuv.contains("Advance: 1500"));
        ListView again = transporterTrucks();
        // After the start, the truck row's bid view shows again, and podScreen uses it to open the
        // POD upload.
        assertEquals(View.VISIBLE, again.getAdapter().getView(0, null, again).findViewById(R.id.txt_tp_bid).getVisibility());
    }

    @Test
    public void transporterUploadsPodAndTheBookingIsCompleted() throws Exception {
        upTo(7);
        Activity_Upload_Pod screen = podScreen();
        // Both sides of the POD are picked; they are saved as POD_1_1.jpg and POD_1_2.jpg, and the
        // load and truck record the first name and turn Completed.
        pick(screen, R.id.txt_dl_front_value);
        pick(screen, R.id.txt_dl_back_value);
        screen.findViewById(R.id.txt_dl_save).performClick();
        awaitStarted(screen);
        for (JSONObject o : new JSONObject[]{load, truck}) {
            assertEquals("Completed", Store.str(o, "StatusName"));
            assertEquals("POD_1_1.jpg", Store.str(o, "POD"));
        }
        assertTrue(server.files.containsKey("Images/POD/POD_1_2.jpg"));
    }

    @Test
    public void podWithOneImageAsksForBoth() throws Exception {
        upTo(7);
        Activity_Upload_Pod screen = podScreen();
        // A text file is refused and the label reverts to "Choose File"; one image alone then
        // leaves Save at the "Select Both.." toast and the booking unchanged.
        pick(screen, R.id.txt_dl_front_value, text());
        assertEquals("Choose File", ((TextView) screen.findViewById(R.id.txt_dl_front_value)).getText().toString());
        pick(screen, R.id.txt_dl_front_value);
        screen.findViewById(R.id.txt_dl_save).performClick();
        assertEquals("Select Both..", ShadowToast.getTextOfLatestToast());
        assertEquals("Booked", Store.str(truck, "StatusName"));
    }

    @Test
    public void documentsDownloadIntoTheAppFolder() throws Exception {
        runSplash(); // makes the app's folders
        upTo(8);
        File folder = Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName);
        ListView loads = MenuHomeTest.home(drawer("14", customer)).lst_hp_post_load;
        View row = loads.getAdapter().getView(0, null, loads);
        // The customer's load row downloads from its bid and booking views, and the transporter's
        // truck row from its booking view; together they fetch the four documents named below.
        row.findViewById(R.id.txt_lp_bid).performClick();
        row.findViewById(R.id.txt_lp_booking).performClick();
        ListView trucks = transporterTrucks();
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.txt_tp_booking).performClick();
        for (String name : new String[]{"CWB_1.txt", "POD_1_1.jpg", "POD_1_2.jpg", "VUV_1.txt"}) {
            byte[] sent = server.files.get((name.startsWith("CWB") ? "Content/CWBPDF/" : name.startsWith("VUV") ? "Content/VUVPdf/" : "Images/POD/") + name);
            // Each wait ends when the local copy is as long as the server's bytes, so the download
            // is complete.
            await(() -> new File(folder, name).length() == sent.length);
        }
        // The CWB carries the material posted in upTo.
        assertTrue(new String(Files.readAllBytes(new File(folder, "CWB_1.txt").toPath()), "UTF-8").contains("Material: Cement"));
    }

    // ---- helpers ----

    /** Runs the booking up to the given step through the app's server calls (0 = load and truck posted). */
    private void upTo(int step) throws Exception {
        SoapService soap = new SoapService();
        PostLoadDO l = new PostLoadDO();
        l.setUserId(customer);
        l.setSourceCity("Pune");
        l.setDestinationcity("Mumbai");
        l.setMaterialName("Cement");
        l.setSourceDate("2026-1-5");
        // Load and truck both get Id 1 because setUp cleared loads and trucks.
        soap.InsertPostedLoad(l);
        PostTruckDO t = new PostTruckDO();
        t.setUserid(transporter);
        t.setVehicleno("MH12AB1234");
        t.setSourcecity("Pune");
        t.setPostTruckDate("2026-1-5 10:30");
        soap.InsertPostedTruck(t);
        load = server.store.loads.get(0);
        truck = server.store.trucks.get(0);
        // Array elements are evaluated left to right, so each step's call runs after the one
        // before it, and only steps up to step run; steps 2 and 3 both stop after ApproveClick,
        // since no call starts at 3.
        String[] replies = {
                step < 1 ? null : soap.TransApproveClick("1-1", "5000"),
                step < 2 ? null : soap.ApproveClick("1", "0"),
                step < 4 ? null : soap.BookTruckNow("1", "Pune", "Mumbai", "", "5000", "0", "", "false", "", "", "To Pay", "43", image, image, "0", "0"),
                step < 5 ? null : soap.UploadInvoiceandBorderFormDetail("1", "Pune", "Mumbai", "", "5000", "0", "", "false", "", "", "To Pay", "43", image, image, "0.0", "0.0"),
                step < 6 ? null : soap.SaveVehicleAndDrive("1", "1", "Anil", "9800000001", "0201234", "7", image, "", "", "", "3500", "1500"),
                step < 7 ? null : soap.SaveStartButton("1", "1", "Anil", "0201234", "MH12AB1234", "3500", "1500", "9800000001", "5000", image),
                step < 8 ? null : soap.SaveUploadPodDialog("1", image, image, null, null)};
        for (String r : replies) {
            // Every call that ran must reply with "Success"; otherwise the reply itself is the
            // failure message.
            assertTrue(r, r == null || r.contains("Success"));
        }
    }

    private Activity_Drawer drawer(String type, String user) {
        Utils utils = new Utils(RuntimeEnvironment.getApplication());
        // User type and id go into preferences before the drawer is built, so its home screen
        // loads that user's lists.
        utils.setPreference("", type);
        utils.setPreference("userid", user);
        return Robolectric.buildActivity(Activity_Drawer.class).setup().get();
    }

    /** The second home list: the customer's trucks (PostedTruck) or the transporter's own (TransTruckList). */
    private ListView secondList(String type, String user) throws Exception {
        Fragment_Home home = MenuHomeTest.home(drawer(type, user));
        (type.equals("14") ? home.txt_hp_post_truck : home.txt_hp_post_load).performClick();
        await(() -> home.lst_hp_post_truck.getAdapter() != null);
        return home.lst_hp_post_truck;
    }

    private ListView customerTrucks() throws Exception {
        return secondList("14", customer);
    }

    private ListView transporterTrucks() throws Exception {
        return secondList("6", transporter);
    }

    /** Picks the first spinner entry as a user's touch does (the row is not laid out). */
    private static void select(View parent, int spinnerId) {
        Spinner spinner = parent.findViewById(spinnerId);
        // Calling the listener directly selects entry 0, since a row that is not laid out never
        // fires selection by itself.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
    }

    private static int bids(Intent intent) throws Exception {
        // The bid list is built from the intent the row started, and its rows are counted once the
        // adapter is set.
        BID_Truck_List screen = Robolectric.buildActivity(BID_Truck_List.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lvbids);
        await(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    /** The form the row opened in the drawer, once its details have arrived. */
    private static Fragment fragment(Activity drawer, int fromId) throws Exception {
        // The form is ready once its from field shows the posted source city "Pune".
        await(() -> ((TextView) drawer.findViewById(fromId)) != null
                && ((TextView) drawer.findViewById(fromId)).getText().toString().equals("Pune"));
        return drawer.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void pick(Activity screen, int label) throws Exception {
        pick(screen, label, png());
    }

    /** Picks the driver from the suggestions, types the high advance and picks the broker slip. */
    private static void driverAndSlip(Activity screen) throws Exception {
        AutoCompleteTextView driver = screen.findViewById(R.id.auto_vd_driver_name_value);
        await(() -> driver.getAdapter() != null && driver.getAdapter().getCount() == 1);
        driver.setText("Anil");
        // The one suggestion is the driver put in setUp, and clicking it fills that driver's
        // details into the screen.
        driver.getOnItemClickListener().onItemClick(null, null, 0, 0);
        EditText contact = screen.findViewById(R.id.edt_vd_contact1_value);
        // Contact 1 takes the driver's PhoneNo, 0201234, not the MobileNo.
        await(() -> contact.getText().toString().equals("0201234"));
        ((EditText) screen.findViewById(R.id.edt_vd_highadvance_value)).setText("1500");
        pick(screen, R.id.txt_vd_brokerslip_value);
    }

    /** A non-image slip is refused; a slip without driver is not saved; the last of several slips is sent. */
    private void slips(Activity screen) throws Exception {
        TextView slip = screen.findViewById(R.id.txt_vd_brokerslip_value);
        pick(screen, R.id.txt_vd_brokerslip_value, text());
        // A text file as slip raises a dialog and leaves the label at "Choose File".
        assertEquals("Please Select File..", awaitDialogMessage());
        assertEquals("Choose File", slip.getText().toString());
        pick(screen, R.id.txt_vd_brokerslip_value);
        screen.findViewById(R.id.txt_vd_save).performClick();
        // With a slip but no driver, the save stops at a toast.
        assertEquals("Please Fill all Field...", ShadowToast.getTextOfLatestToast());

        driverAndSlip(screen);
        File wide = File.createTempFile("pick", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(wide)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An 8-pixel-wide image replaces the 4-pixel slip picked by driverAndSlip; the saved
        // Slip_1.jpg decoding to width 8 shows the last pick is the one sent.
        pick(screen, R.id.txt_vd_brokerslip_value, wide);
        screen.findViewById(R.id.txt_vd_save).performClick();
        awaitStarted(screen);
        byte[] sent = server.files.get("Images/BrokerSlip/Slip_1.jpg");
        assertEquals(8, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    private Activity_Upload_Pod podScreen() throws Exception {
        ListView trucks = transporterTrucks();
        // Once the trip has started, the truck row's bid view starts the POD upload screen.
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.txt_tp_bid).performClick();
        Activity_Upload_Pod screen = Robolectric.buildActivity(Activity_Upload_Pod.class,
                awaitStarted((Activity) trucks.getContext())).setup().get();
        return screen;
    }
}
