package imhere.admin.vtrans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import imhere.admin.vtrans.Utils.Constant;
import vtrans.server.VtransServer;

/** Starts the server stand-in in-process and gives the tests a way to wait for background work. */
public abstract class AppTestBase {
    protected static VtransServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new VtransServer().start(0);
        Constant.SERVER_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (clock included) until the condition holds; AsyncTasks run on real threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the activity starts another screen of the app, and returns that intent. */
    protected static Intent awaitStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Waits for a dialog and returns its message text. */
    protected static String awaitDialogMessage() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** A small PNG file, as a picked image. */
    protected static File png() throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the view and answers the file picker it opens with the file. */
    protected static void pick(Activity screen, View tapped, File file) {
        tapped.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the screen's label and answers its file picker with the file. */
    protected static void pick(Activity screen, int label, File file) {
        pick(screen, screen.findViewById(label), file);
    }

    /** A picked file that is not an image. */
    protected static File text() throws Exception {
        File file = File.createTempFile("pick", ".txt");
        Files.write(file.toPath(), "not an image".getBytes("UTF-8"));
        return file;
    }

    /** Fills the login screen (user type chosen by its text) and taps Login. */
    protected static Activity_Login login(String user, String password, String type) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Spinner types = login.findViewById(R.id.spn_ln_user_type);
        types.setSelection(Arrays.asList(login.getResources().getStringArray(R.array.user_type)).indexOf(type));
        ((EditText) login.findViewById(R.id.edt_ln_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_ln_password)).setText(password);
        login.findViewById(R.id.txt_ln_login).performClick();
        return login;
    }

    /** Runs the splash screen until it opens the login screen, so that the local tables hold the master data. */
    protected static Intent runSplash() throws Exception {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        return awaitStarted(splash);
    }
}
