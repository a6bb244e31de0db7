package imhere.admin.vtrans.Utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * App-wide UI helpers.
 */
public class GlobalFunctions {

    /**
     * Shows the message in a dialog with one OK button that closes it. The context must be able
     * to show a window (an activity).
     */
    public static void errorDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
