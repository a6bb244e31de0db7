package imhere.admin.vtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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
    public void registeredCustomerLogsInAndReachesMenu() throws Exception {
        runSplash();
        Activity_customer_register form = Robolectric.buildActivity(Activity_customer_register.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_cust_naem)).setText("Ravi Traders");
        ((EditText) form.findViewById(R.id.edt_cr_username)).setText("ravi");
        ((EditText) form.findViewById(R.id.edt_cr_password)).setText("secret");
        form.findViewById(R.id.txt_cr_submit).performClick();
        assertEquals(Activity_Login.class.getName(), awaitStarted(form).getComponent().getClassName());

        Activity_Login login = login("ravi", "secret", "Customer");
        assertEquals(Acrivity_Menu.class.getName(), awaitStarted(login).getComponent().getClassName());
        Utils utils = new Utils(login);
        assertEquals("14", utils.getPreference(""));
        assertEquals("ravi", utils.getPreference("username"));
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

    private static Activity_Login login(String user, String password, String type) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Spinner types = login.findViewById(R.id.spn_ln_user_type);
        types.setSelection(Arrays.asList(login.getResources().getStringArray(R.array.user_type)).indexOf(type));
        ((EditText) login.findViewById(R.id.edt_ln_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_ln_password)).setText(password);
        login.findViewById(R.id.txt_ln_login).performClick();
        return login;
    }
}
