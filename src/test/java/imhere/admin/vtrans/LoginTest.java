/*
 * Robolectric tests of app start-up: the splash screen's setup run, the login screen's
 * remember-password box, leaving the splash with back, and the login screen's two error dialogs.
 * runSplash, login, awaitDialogMessage and server come from AppTestBase. The two failing-login
 * tests run the splash before they log in.
 */
package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void splashFillsLocalTablesAndOpensLogin() throws Exception {
        // runSplash returns the intent the splash started next. The checks after it read what the
        // splash left in preferences and in the local tables: customer id "14", at least one city
        // for "1", and exactly three ServiceLocation types.
        Intent next = runSplash();
        assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
        assertEquals("14", new Utils(RuntimeEnvironment.getApplication()).getPreference("customerid"));
        assertTrue(new CityMaster(RuntimeEnvironment.getApplication()).getCities("1").size() > 0);
        assertTrue(new ConfigurationMaster(RuntimeEnvironment.getApplication()).getConfigtypes("ServiceLocation").size() == 3);
    }

    @Test
    public void rememberedPasswordIsDroppedWhenUnticked() {
        // Each login screen here is a new activity, so a later one sees only what the checkbox
        // stored, not this screen's fields.
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_ln_username)).setText("mala");
        ((EditText) login.findViewById(R.id.edt_ln_password)).setText("right");
        CheckBox remember = login.findViewById(R.id.chb_ln_remember);
        remember.setChecked(true);
        // passwordShown builds a second login screen, so "right" there means ticking the box kept
        // the typed password.
        assertEquals("right", passwordShown());
        remember.setChecked(false);
        // Unticking must empty the refilled field and also blank the stored "password" preference.
        assertEquals("", passwordShown());
        assertEquals("", new Utils(RuntimeEnvironment.getApplication()).getPreference("password"));
    }

    @Test
    public void backOnSplashStopsItsSteps() {
        ActivityController<Splash_screen> splash = Robolectric.buildActivity(Splash_screen.class).setup();
        // Back is pressed before the activity is torn down. Idling the main looper for five
        // seconds then runs any delayed splash step still queued, and none of them may open a
        // dialog.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        runSplash();
        // Registers mala with password "right" under id "14", the customer id the splash stored,
        // so the refusal comes from the wrong password and not from an unknown user.
        server.store.addUser(new org.json.JSONObject().put("UserName", "mala").put("Password", "right"), "14");
        login("mala", "wrong", "Customer");
        assertEquals("Username and Password Incorrect...", awaitDialogMessage());
    }

    @Test
    public void emptyFieldAsksForAllFields() throws Exception {
        runSplash();
        // An empty username with a filled password is enough for the missing-fields message.
        login("", "secret", "Customer");
        assertEquals("Enter All Fields", awaitDialogMessage());
    }

    /**
     * Reads the password field of a newly built login screen, which shows only what was stored.
     */
    private static String passwordShown() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        return ((EditText) login.findViewById(R.id.edt_ln_password)).getText().toString();
    }
}
