package imhere.admin.vtrans;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host: the launcher activity from the manifest, with the
 * server stand-in in-process, run until the splash has loaded the master data and the next screen
 * shows; prints the screen reached. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestBase {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends android.app.Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        System.out.println("Launcher: " + launcher.getSimpleName());
        android.app.Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = awaitStarted(first);
        android.app.Activity reached = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next)
                .setup().get();
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
    }
}
