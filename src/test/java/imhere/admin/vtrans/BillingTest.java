/*
 * Drives the bill screens for customers (user type "14", whose bills are loads) and transporters
 * (type "6", whose bills are trucks), through the standalone activities and the drawer's bill
 * fragment, against the in-process server whose store each test refills. Each test writes the user
 * type and id into preferences, opens a screen and waits for its list. It then draws rows through
 * the adapter, types other charges, ticks boxes and taps Go. The asserted totals, saved fields and
 * uploaded proof files show what the screens send; customer payments end in a "cancelled" message
 * here, so paymentParam is where the sent amount is checked.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.Utils;
import vtrans.server.Store;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTestBase {
    /**
     * Ids handed out by the store's addUser for the two users made in setUp; the screens read them
     * from the "userid" preference.
     */
    String customer, transporter;

    @Before
    public void setUp() throws Exception {
        // The server starts once for the whole class, so its store outlives each test; clearing it
        // makes load and truck Ids start again at 1 and keeps rows at the positions the tests
        // expect.
        server.store.users.clear();
        server.store.loads.clear();
        server.store.trucks.clear();
        // The second argument is the user type, the same value open later writes to the ""
        // preference to pick the customer or transporter list.
        customer = server.store.addUser(new JSONObject().put("UserName", "ravi"), "14");
        transporter = server.store.addUser(new JSONObject().put("UserName", "tej"), "6");
        // bookings are made on other screens: loads and trucks are stored as booked
        load(customer, "Booked", "Pune", "1000");
        load(customer, "Completed", "Surat", "1500");
        // Only the customer's Booked and Completed loads are listed (awaitList expects 2), so this
        // Available load and the transporter's Delhi load stay off the customer list; row 0 is
        // Pune 1000 and row 1 is Surat 1500.
        load(customer, "Available", "Nagpur", "0.0");
        load(transporter, "Booked", "Delhi", "900");
        // The transporter's two trucks are its rows 0 and 1, and its bill adds up BTH, the
        // balance, so they count 5000 and 3000; the customer's truck never shows on the
        // transporter list.
        truck(transporter, "Booked", "MH12AB1234", "20000", "15000", "5000");
        truck(transporter, "Completed", "MH31CD5678", "9000", "6000", "3000");
        truck(customer, "Booked", "GJ01EF9012", "7000", "5000", "2000");
    }

    @Test
    public void customerPaysTheSumOfTickedBillsAndPaymentEndsUnpaid() throws Exception {
        Activity_Bill_List screen = open(Activity_Bill_List.class, "14", customer);
        ListView list = awaitList(screen, 2);
        // Other charges add to each ticked row's Amount: 1000 + 50 + 1500 + 25 = 2575.0, shown as
        // a double.
        tick(list, 0, R.id.edt_cbl_other, R.id.chb_cbl_invoice, "50");
        tick(list, 1, R.id.edt_cbl_other, R.id.chb_cbl_invoice, "25");
        screen.findViewById(R.id.btn_bl_go).performClick();
        assertEquals("2575.0", awaitDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the total starts the payment, which ends with the "cancelled" message; the
        // ticked bills are saved anyway, as the asserts below show.
        assertEquals("cancelled", awaitDialogMessage());
        JSONObject bill = server.store.loads.get(0);
        assertEquals("50", Store.str(bill, "OtherCharges"));
        assertFalse(Store.str(bill, "TransactionId").isEmpty());
        // paymentParam holds the request sent to payment, and its amount is the same string the
        // dialog showed.
        assertEquals("2575.0", screen.paymentParam.getParams().get("amount"));
    }

    @Test
    public void untickedBillLeavesTheTotalAndIsNotSaved() throws Exception {
        Activity_Bill_List screen = open(Activity_Bill_List.class, "14", customer);
        ListView list = awaitList(screen, 2);
        tick(list, 0, R.id.edt_cbl_other, R.id.chb_cbl_invoice, "50");
        View second = tick(list, 1, R.id.edt_cbl_other, R.id.chb_cbl_invoice, "25");
        ((CheckBox) second.findViewById(R.id.chb_cbl_invoice)).setChecked(false);
        screen.findViewById(R.id.btn_bl_go).performClick();
        // Unticking after typing drops the row from the sum, 1000 + 50 = 1050.0, and load 2 is
        // never saved with a TransactionId.
        assertEquals("1050.0", awaitDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("cancelled", awaitDialogMessage());
        assertEquals("", Store.str(server.store.loads.get(1), "TransactionId"));
    }

    @Test
    public void drawerCustomerBillsPayTheTickedTotal() throws Exception {
        Activity_Drawer drawer = openDrawerBills("14", customer);
        ListView list = awaitList(drawer, 2);
        tick(list, 1, R.id.edt_cbl_other, R.id.chb_cbl_invoice, "25");
        // The drawer opens on the home screen, whose own message dialog is still the latest;
        // dismissing it lets awaitDialogMessage see only a dialog raised by Go.
        ShadowDialog.getLatestDialog().dismiss(); // the home screen's own messages
        drawer.findViewById(R.id.btn_bl_go).performClick();
        // The drawer fragment goes to payment without the total dialog the activity shows, so the
        // next message is already "cancelled"; the total 1500 + 25 = 1525.0 is read from the
        // fragment's paymentParam.
        assertEquals("cancelled", awaitDialogMessage());
        Fragment_Bill_List bills = (Fragment_Bill_List) drawer.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("1525.0", bills.paymentParam.getParams().get("amount"));
    }

    @Test
    public void transporterSavesTickedBillsAndIsToldTheyWereSent() throws Exception {
        Activity_trans_bill screen = open(Activity_trans_bill.class, "6", transporter);
        ListView list = awaitList(screen, 2);
        View row = tick(list, 0, 0, R.id.chb_bl_invoice, "100"); // the adapter renumbers the field by row
        // Row 0 is truck 1, and its vehicle number, advance and BTH come straight from the stored
        // strings.
        assertEquals("MH12AB1234", text(row, R.id.txt_tbl_vno));
        assertEquals("15000", text(row, R.id.txt_tbl_advance));
        assertEquals("5000", text(row, R.id.txt_tbl_bth));
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.chb_bl_invoice)).setChecked(true);
        screen.findViewById(R.id.btn_bl_go).performClick();
        // Truck totals add BTH and other charges: 5000 + 100 + 3000 + 0 = 8100.0, row 1 being
        // ticked with its other-charges box left empty.
        assertEquals("8100.0", awaitDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Transporter bills go to no payment: after confirming, the screen opens
        // Redirect_trans_bill and both ticked trucks are saved.
        assertEquals(Redirect_trans_bill.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("100", Store.str(server.store.trucks.get(0), "Other"));
        assertFalse(Store.str(server.store.trucks.get(1), "TransactionId").isEmpty());
    }

    @Test
    public void drawerTruckBillsGoSavesTickedBillAndOpensRedirect() throws Exception {
        Activity_Drawer drawer = openDrawerBills("6", transporter);
        ListView list = awaitList(drawer, 2);
        View row = list.getAdapter().getView(0, null, list);
        // A proof image is picked for the row before it is ticked; the drawer's Go saves without a
        // total dialog and goes straight to the redirect screen.
        pick(drawer, row.findViewById(R.id.txt_tbl_upload), png());
        ((EditText) row.findViewById(0)).setText("75");
        ((CheckBox) row.findViewById(R.id.chb_bl_invoice)).setChecked(true);
        drawer.findViewById(R.id.btn_bl_go).performClick();
        assertEquals(Redirect_trans_bill.class.getName(), awaitStarted(drawer).getComponent().getClassName());
        assertEquals("75", Store.str(server.store.trucks.get(0), "Other"));
        // The proof file is stored under Images/Bill/ by the name saved in the truck's
        // DocumnetProof field.
        assertTrue(server.files.containsKey("Images/Bill/" + Store.str(server.store.trucks.get(0), "DocumnetProof")));
    }

    @Test
    public void customerRowKeepsItsTickAndProofAndEmptyOtherCountsAsNought() throws Exception {
        Activity_Bill_List screen = open(Activity_Bill_List.class, "14", customer);
        ListView list = awaitList(screen, 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        pick(screen, first.findViewById(R.id.txt_cbl_upload), png());
        // The picked proof changes only its own row's label, and row 1 keeps "Upload".
        assertEquals("File Selected", text(first, R.id.txt_cbl_upload));
        assertEquals("Upload", text(second, R.id.txt_cbl_upload));
        ((CheckBox) first.findViewById(R.id.chb_cbl_invoice)).setChecked(true); // other charges left empty
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.chb_cbl_invoice)).isChecked()); // drawn again
        screen.findViewById(R.id.btn_bl_go).performClick();
        // An empty other-charges box adds nothing, so the total is 1000.0, and it is saved as "0".
        assertEquals("1000.0", awaitDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("cancelled", awaitDialogMessage());
        assertEquals("0", Store.str(server.store.loads.get(0), "OtherCharges"));
        assertTrue(server.files.containsKey("Images/Bill/" + Store.str(server.store.loads.get(0), "DocumnetProof")));
    }

    @Test
    public void recycledTruckRowShowsItsOwnTripAndTick() throws Exception {
        Activity_trans_bill screen = open(Activity_trans_bill.class, "6", transporter);
        ListView list = awaitList(screen, 2);
        View row = list.getAdapter().getView(0, null, list);
        ((EditText) row.findViewById(0)).setText(""); // other charges cleared
        ((CheckBox) row.findViewById(R.id.chb_bl_invoice)).setChecked(true);
        // Passing row as convertView makes the adapter reuse it for position 1, so vehicle number
        // and tick must be redrawn from position 1's own state and not left over from row 0.
        View recycled = list.getAdapter().getView(1, row, list);
        assertEquals("MH31CD5678", text(recycled, R.id.txt_tbl_vno));
        assertFalse(((CheckBox) recycled.findViewById(R.id.chb_bl_invoice)).isChecked());
        ((CheckBox) recycled.findViewById(R.id.chb_bl_invoice)).setChecked(true);
        // Recycled back to position 0, the earlier tick comes back, so ticks are kept by the
        // adapter per position, not in the view.
        View back = list.getAdapter().getView(0, recycled, list);
        assertEquals("MH12AB1234", text(back, R.id.txt_tbl_vno));
        assertTrue(((CheckBox) back.findViewById(R.id.chb_bl_invoice)).isChecked());
        screen.findViewById(R.id.btn_bl_go).performClick();
        // Both ticked: 5000 + 0 + 3000 = 8000.0, with the cleared box saved as "0".
        assertEquals("8000.0", awaitDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Redirect_trans_bill.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("0", Store.str(server.store.trucks.get(0), "Other"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: no bitmap from a file that is no image
    public void pickedFileThatIsNoImageLeavesTheRowToUpload() throws Exception {
        // The file has bytes and a PDF header but is no image, so under native decoding both
        // adapters get no bitmap and leave the label at "Upload".
        File pdf = File.createTempFile("pick", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 not a picture".getBytes("UTF-8"));
        Activity_Bill_List bills = open(Activity_Bill_List.class, "14", customer);
        ListView list = awaitList(bills, 2);
        View row = list.getAdapter().getView(0, null, list);
        pick(bills, row.findViewById(R.id.txt_cbl_upload), pdf);
        assertEquals("Upload", text(row, R.id.txt_cbl_upload));
        Activity_trans_bill truckBills = open(Activity_trans_bill.class, "6", transporter);
        list = awaitList(truckBills, 2);
        row = list.getAdapter().getView(0, null, list);
        pick(truckBills, row.findViewById(R.id.txt_tbl_upload), pdf);
        assertEquals("Upload", text(row, R.id.txt_tbl_upload));
    }

    @Test
    public void drawerGoWithNoBillsStartsNoPayment() throws Exception {
        // A fresh customer with no loads, so the list comes back empty and the screen shows a
        // toast instead of rows.
        String none = server.store.addUser(new JSONObject().put("UserName", "anu"), "14");
        Activity_Drawer drawer = openDrawerBills("14", none);
        await(() -> "No Data Found...".equals(ShadowToast.getTextOfLatestToast()));
        drawer.findViewById(R.id.btn_bl_go).performClick();
        Fragment_Bill_List bills = (Fragment_Bill_List) drawer.getFragmentManager().findFragmentById(R.id.content_frame);
        // Go with nothing listed builds no payment request, so paymentParam stays null.
        assertNull(bills.paymentParam);
    }

    @Test
    public void redirectLeadsBackToMenu() throws Exception {
        Redirect_trans_bill screen = Robolectric.buildActivity(Redirect_trans_bill.class).setup().get();
        screen.findViewById(R.id.btn_rtb_menu).performClick();
        assertEquals(Acrivity_Menu.class.getName(), awaitStarted(screen).getComponent().getClassName());
        // The redirect screen finishes itself after opening the menu, so Back does not return to
        // it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void invoiceOfBillDownloadsIntoAppFolder() throws Exception {
        runSplash(); // makes the app's folders
        Activity_Bill_List screen = open(Activity_Bill_List.class, "14", customer);
        ListView list = awaitList(screen, 2);
        // Row 1 is load 2 (Surat, 1500), so its invoice is named Invoice_2.txt after the load Id
        // and lists that amount.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_bl_download).performClick();
        File invoice = new File(Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName), "Invoice_2.txt");
        // The download runs in the background, so the test polls until the file has bytes.
        await(() -> invoice.length() > 0);
        assertTrue(new String(Files.readAllBytes(invoice.toPath()), "UTF-8").contains("Amount: 1500"));
    }

    @Test
    public void pickedProofGoesWithItsBillAndDownloadsLater() throws Exception {
        Activity_trans_bill screen = open(Activity_trans_bill.class, "6", transporter);
        ListView list = awaitList(screen, 2);
        View row = list.getAdapter().getView(0, null, list);
        pick(screen, row.findViewById(R.id.txt_tbl_upload), png());
        assertEquals("File Selected", text(row, R.id.txt_tbl_upload));
        ((CheckBox) row.findViewById(R.id.chb_bl_invoice)).setChecked(true);
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.chb_bl_invoice)).setChecked(true);
        screen.findViewById(R.id.btn_bl_go).performClick();
        // The total is not checked here; waiting for the dialog only makes sure it is up before
        // its positive button is pressed.
        awaitDialogMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(screen);
        String proof = Store.str(server.store.trucks.get(0), "DocumnetProof");
        assertTrue(server.files.containsKey("Images/Bill/" + proof));
        // Only the row with a picked image gets a proof name; truck 2, ticked with none, has no
        // DocumnetProof key at all.
        assertNull(server.store.trucks.get(1).opt("DocumnetProof"));

        Activity_trans_bill again = open(Activity_trans_bill.class, "6", transporter);
        ListView listAgain = awaitList(again, 2);
        View saved = listAgain.getAdapter().getView(0, null, listAgain);
        // Once saved with a proof, the row reads "Download", and tapping it copies the file into
        // the Vtrans folder of external storage.
        assertEquals("Download", text(saved, R.id.txt_tbl_upload));
        saved.findViewById(R.id.txt_tbl_upload).performClick();
        File copy = new File(new File(Environment.getExternalStorageDirectory(), "Vtrans"), proof);
        // A copy as long as the server's bytes means the download has finished.
        await(() -> copy.length() == server.files.get("Images/Bill/" + proof).length);

        byte[] picked = server.files.get("Images/Bill/" + proof);
        ((CheckBox) saved.findViewById(R.id.chb_bl_invoice)).setChecked(true); // saved again, it keeps its proof
        again.findViewById(R.id.btn_bl_go).performClick();
        awaitDialogMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(again);
        // Saving the row again without a new pick keeps the same proof name, and the server's
        // bytes for it stay the same.
        assertEquals(proof, Store.str(server.store.trucks.get(0), "DocumnetProof"));
        assertTrue(java.util.Arrays.equals(picked, server.files.get("Images/Bill/" + proof)));
    }

    private <T extends Activity> T open(Class<T> screen, String userType, String userId) {
        Utils utils = new Utils(RuntimeEnvironment.getApplication());
        // Both preferences are written before the activity is built, so the screen finds them when
        // it loads its list.
        utils.setPreference("", userType);
        utils.setPreference("userid", userId);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private Activity_Drawer openDrawerBills(String userType, String userId) {
        Activity_Drawer drawer = open(Activity_Drawer.class, userType, userId);
        // Calls the drawer's navigation handler with the bill item, as a tap would, so the bill
        // fragment takes the content frame.
        drawer.onNavigationItemSelected(((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_bill));
        return drawer;
    }

    private static ListView awaitList(Activity screen, int rows) throws Exception {
        // In the drawer the list exists only once the fragment is attached, and its adapter is set
        // after the background fetch, so both are polled.
        await(() -> screen.findViewById(R.id.lst_bl_bill) != null
                && ((ListView) screen.findViewById(R.id.lst_bl_bill)).getAdapter() != null);
        ListView list = screen.findViewById(R.id.lst_bl_bill);
        // The row count is asserted here, so every caller also checks which bills its list
        // filtered in.
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    /** Draws the row, types its other charges and ticks it. */
    private static View tick(ListView list, int position, int otherId, int checkId, String other) {
        // Passing no convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(position, null, list);
        ((EditText) row.findViewById(otherId == 0 ? position : otherId)).setText(other);
        ((CheckBox) row.findViewById(checkId)).setChecked(true);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void load(String user, String status, String from, String amount) throws Exception {
        // Ids follow insertion order from 1 because setUp cleared the list; loads keep the owner
        // under "UserId", trucks under "Userid".
        server.store.loads.add(new JSONObject().put("Id", String.valueOf(server.store.loads.size() + 1)).put("UserId", user)
                .put("StatusName", status).put("SourceCity", from).put("Destinationcity", "Mumbai")
                .put("SourceDate", "2026-01-05T00:00:00").put("Amount", amount));
    }

    private void truck(String user, String status, String no, String amount, String advance, String balance) throws Exception {
        // BTH is the balance the transporter bill adds up; Amount and Advance are only shown in
        // the row.
        server.store.trucks.add(new JSONObject().put("Id", String.valueOf(server.store.trucks.size() + 1)).put("Userid", user)
                .put("StatusName", status).put("Vehicleno", no).put("Sourcecity", "Pune").put("Destcity", "Mumbai")
                .put("Amount", amount).put("Advance", advance).put("BTH", balance));
    }
}
