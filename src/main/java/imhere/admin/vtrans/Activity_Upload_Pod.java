/*
 * Lets the user pick up to four files, keeps each one that decodes as a bitmap as Base64 JPEG
 * text, and uploads them with a post id through a SOAP call. All four labels open the same
 * chooser, and onActivityResult fills the first label still reading "Choose File", so slots fill
 * in order whichever label was tapped. The label text doubles as the state of each slot, and the
 * save handler checks it before starting SaveUploadPodDialog. That task shows a blocking progress
 * dialog, calls the service off the UI thread, and routes the JSON reply to a toast and the drawer
 * screen or to an error dialog.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONObject;

public class Activity_Upload_Pod extends Activity {

    /**
     * Request code that ties the chooser's result back to onActivityResult; results arriving with
     * any other code are ignored there.
     */
    private static final int IMAGE_PICK = 1;

    ProgressDialog dialog;

    /**
     * Base64 JPEG text for the four slots, filled in this order by onActivityResult. Each stays
     * null until its slot is chosen, so the last two are passed to the service as null when only
     * two files are picked.
     */
    String send_image_front, send_image_backend, send_image_backend3, send_image_backend4;
    /**
     * Post id from the launching intent's "post_id" extra; null if the extra is absent.
     */
    String pid;
    TextView txt_dl_front_value, txt_dl_back_value, txt_dl_save, txt_dl_close,
            txt_dl_front_value3, txt_dl_back_value3;

    /**
     * Last decoded bitmap; only its encoded form is kept per slot, so each new pick overwrites it.
     */
    Bitmap thumbnail;
    Uri selectedImageUri = null;
    String selectedPath1 = "NONE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_pod);

        setviews();
        pid = getIntent().getStringExtra("post_id");
    }

    public void setviews() {
        txt_dl_front_value = (TextView) findViewById(R.id.txt_dl_front_value);
        txt_dl_back_value = (TextView) findViewById(R.id.txt_dl_back_value);
        txt_dl_save = (TextView) findViewById(R.id.txt_dl_save);
        txt_dl_close = (TextView) findViewById(R.id.txt_dl_close);

        txt_dl_front_value3 = (TextView) findViewById(R.id.txt_dl_front_value3);
        txt_dl_back_value3 = (TextView) findViewById(R.id.txt_dl_back_value3);
        // All four labels start the same picker; which slot the result lands in depends on the
        // label text, not on the label tapped.
        txt_dl_front_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder();
            }
        });

        txt_dl_back_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder();
            }
        });

        txt_dl_front_value3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder();
            }
        });

        txt_dl_back_value3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder();
            }
        });


        txt_dl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the first two slots are required and the other two are optional. The check
                // compares label text, so it relies on onActivityResult writing "File Selected"
                // after a successful decode.
                if (txt_dl_front_value.getText().toString().equals("File Selected") && txt_dl_back_value.getText().toString().equals("File Selected")) {
                    new SaveUploadPodDialog(pid, send_image_front, send_image_backend).execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Select Both..", Toast.LENGTH_LONG).show();
                }
            }
        });
        txt_dl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Starts the drawer screen on top of this one; this activity is not finished here.
                Intent i = new Intent(Activity_Upload_Pod.this, Activity_Drawer.class);
                startActivity(i);
            }
        });
    }

    //this method to open the folder using the intent and "select a file using"
    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);
    }

    @SuppressWarnings("static-access")
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A cancelled chooser returns a result other than RESULT_OK and leaves every slot
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                case IMAGE_PICK:
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    InputStream imageStream = null;
                    try {
                        // If the content cannot be opened, the stream stays null and
                        // BitmapFactory.decodeStream returns null for it, so the null check below
                        // also covers this case.
                        imageStream = getContentResolver().openInputStream(selectedImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // A file that is not an image decodes to null and fills no slot.
                    if (thumbnail == null) {
                        break;
                    }
                    // Fill the first slot that has not been chosen yet
                    if (txt_dl_front_value.getText().toString().equals("Choose File")) {
                        txt_dl_front_value.setText("File Selected");
                        send_image_front = getEncoded64ImageStringFromBitmap(thumbnail);
                    } else if (txt_dl_back_value.getText().toString().equals("Choose File")) {
                        txt_dl_back_value.setText("File Selected");
                        send_image_backend = getEncoded64ImageStringFromBitmap(thumbnail);
                    } else if (txt_dl_front_value3.getText().toString().equals("Choose File")) {
                        txt_dl_front_value3.setText("File Selected");
                        send_image_backend3 = getEncoded64ImageStringFromBitmap(thumbnail);
                    } else if (txt_dl_back_value3.getText().toString().equals("Choose File")) {
                        txt_dl_back_value3.setText("File Selected");
                        send_image_backend4 = getEncoded64ImageStringFromBitmap(thumbnail);
                    }


                    // Also reached when all four labels already read "File Selected"; a fifth
                    // image is then decoded but matches no branch and is discarded.
                    break;
            }
        }
    }

    /**
     * Compresses to JPEG at quality 90 and Base64-encodes the bytes. Base64.DEFAULT wraps the
     * output with line breaks, so the text is multi-line. The bitmap must not be null, which
     * onActivityResult checks before calling.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Uploads the post id and the four encoded slots in one SOAP call and reports the outcome on
     * the UI thread.
     */
    private class SaveUploadPodDialog extends AsyncTask<Void, Void, String> {

        /**
         * Initialize the web service object for saving the data
         */
        private SoapService cs;

        /**
         * Initialize the response string / json format from server side.
         */
        private String response;

        /**
         * CustomerRegistrationDO class object
         */
        private CustomerRegistrationDO objClient;
        PostLoadDO postobj;

        String brk, ID, dname, bt, cno, mno, hadv;

        /**
         * The three arguments are written to the activity's own fields, since this task declares
         * none with these names. The service call later reads those fields, and it takes slots
         * three and four from the activity as they stand at that moment.
         */
        public SaveUploadPodDialog(String _pid, String _front, String _back) {

            pid = _pid;
            send_image_front = _front;
            send_image_backend = _back;


        }

        /**
         * The system calls this only when creating the thread that runs the task
         */
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity's field so onPostExecute can dismiss it; being non-cancelable,
            // it blocks the screen until the reply arrives.
            dialog = new ProgressDialog(Activity_Upload_Pod.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        /**
         * The system calls this to perform work in a worker thread and delivers
         * it the parameters given to AsyncTask.execute()
         */
        protected String doInBackground(Void... args) {

            try {
                // Any exception leaves response null, which onPostExecute treats as no reply.
                cs = new SoapService();
                response = cs.SaveUploadPodDialog(pid, send_image_front, send_image_backend, send_image_backend3, send_image_backend4);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        /**
         * The system calls this on the UI thread after doInBackground
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();
            String serresponse;
            try {
                // A null reply throws here and lands in the catch below, whereas the literal text
                // "null" from the service gets its own message.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Upload_Pod.this);
                } else {

                    JSONObject joObject = new JSONObject(response);
                    // A reply that is not JSON, or has no "Message" key, throws and is handled by
                    // the catch.
                    serresponse = joObject.getString("Message");

                    // Only the exact text "Success" counts; any other message is shown to the user
                    // as is.
                    if (serresponse.equals("Success")) {
                        Toast.makeText(
                                Activity_Upload_Pod.this,
                                "Upload POD Successfully...",
                                Toast.LENGTH_LONG
                        ).show();
                        Intent i = new Intent(Activity_Upload_Pod.this, Activity_Drawer.class);
                        startActivity(i);
                    } else {
                        GlobalFunctions.errorDialog(serresponse, Activity_Upload_Pod.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // result holds the same string as response, because doInBackground returns
                // response. A reply containing "error" in any case gets the generic error; any
                // other failure, including no reply at all, reads as the server not responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Upload_Pod.this);
                } else {
                    String message = "Server not responding.";
                    GlobalFunctions.errorDialog(message, Activity_Upload_Pod.this);
                }
            }
        }
    }
}
