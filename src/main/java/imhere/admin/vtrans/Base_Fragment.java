/*
 * Gives fragments a shared set of UI helpers: one progress dialog, font setters, a long toast, an
 * empty-field check, email validation and a network check. The progress dialog is built in
 * onCreate, so a subclass must let super.onCreate run before it calls showLoadingDialog or
 * dismissLoadingDialog, which both use that one instance. Showing goes through the hosting
 * activity's UI thread, while dismissal is posted to the main looper. The font helpers, toast and
 * network check call getActivity(), so they work only while the fragment is attached.
 */
package imhere.admin.vtrans;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class Base_Fragment extends Fragment {

    String user_name;
    String regId;
    public static String regId1;
    SharedPreferences preflogin;
    SharedPreferences.Editor editor;
    Typeface tf;
    private Dialog dialog;
    AsyncTask<Void, Void, Void> mRegisterTask;
    private ProgressDialog progressDialog;


    public Base_Fragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeProgressDialog();
    }

    /**
     * Any earlier dialog is dismissed before the field is replaced, so a dialog from a previous
     * onCreate is not left on screen with no reference to it. The new one ignores back presses and
     * outside taps, so only dismissLoadingDialog closes it. Its message is filled in later by
     * showLoadingDialog.
     */
    private void initializeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }


    /**
     * Takes a string resource id, not text. Wrapping the work in runOnUiThread lets background
     * threads call this; on the UI thread the body runs at once.
     */
    protected void showLoadingDialog(final int messageId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(getString(messageId));
                progressDialog.show();
            }
        });
    }

    /**
     * The dismissal is posted to the main thread's queue, so it runs after any show posted earlier
     * from the same thread, and it needs no activity, so it still runs once the fragment is detached.
     */
    protected void dismissLoadingDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }


    public void sethint(EditText Edt) {

        Edt.setHintTextColor(getResources().getColor(R.color.text_color));
    }

    public void settypeface_edittext(EditText Edt) {

        // Each call loads a fresh Typeface from the assets and keeps only the latest one in tf.
        // The regular helpers use the Regular file and the bold ones use the Demi file.
        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Regular.otf");
        Edt.setTypeface(tf);
    }

    public void settypeface_textview(TextView Tv) {

        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Regular.otf");
        Tv.setTypeface(tf);
    }

    public void settypeface_edittext_bold(EditText Edt) {

        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Demi.otf");
        Edt.setTypeface(tf);
    }

    public void settypeface_textview_bold(TextView Tv) {

        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Demi.otf");
        Tv.setTypeface(tf);
    }

    public void settypeface_button(Button btn) {

        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Regular.otf");
        btn.setTypeface(tf);
    }

    public void settypeface_button_bold(Button btn) {

        tf = Typeface.createFromAsset(getActivity()
                        .getAssets(),
                "fonts/AvenirNextLTPro_Demi.otf");
        btn.setTypeface(tf);
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }


    /**
     * True only for zero-length text. At zero length the text is "", so the second test adds
     * nothing. Whitespace such as " " has length 1 and counts as filled.
     */
    protected boolean isempty_edittext(EditText EdT) {

        if (EdT.getText().length() == 0 && EdT.getText().toString().equalsIgnoreCase("")) {
            return true;
        }
        return false;

    }

   /**
    * Null or empty input gives false. Otherwise the whole text must match the platform's email
    * pattern, so an address with extra characters around it fails.
    */
   public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * A SecurityException, such as one thrown without the network-state permission, is logged and
     * leaves netInfo null, so the result is false. A network that is still connecting already
     * counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
