package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imhere.admin.vtrans.Utils.Utils;
import imhere.admin.vtrans.db.CityMaster;
import imhere.admin.vtrans.db.ConfigurationMaster;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void splashFillsLocalTablesAndOpensLogin() throws Exception {
        Intent next = runSplash();
        assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
        assertEquals("14", new Utils(RuntimeEnvironment.getApplication()).getPreference("customerid"));
        assertTrue(new CityMaster(RuntimeEnvironment.getApplication()).getCities("1").size() > 0);
        assertTrue(new ConfigurationMaster(RuntimeEnvironment.getApplication()).getConfigtypes("ServiceLocation").size() == 3);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        runSplash();
        server.store.addUser(new org.json.JSONObject().put("UserName", "mala").put("Password", "right"), "14");
        login("mala", "wrong", "Customer");
        assertEquals("Username and Password Incorrect...", awaitDialogMessage());
    }

    @Test
    public void emptyFieldAsksForAllFields() throws Exception {
        runSplash();
        login("", "secret", "Customer");
        assertEquals("Enter All Fields", awaitDialogMessage());
    }
}
