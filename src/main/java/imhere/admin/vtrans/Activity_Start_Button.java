/*
 * Loads the detail of one booked truck from a SOAP service, using the "book_id" passed in the
 * intent, and lets the user assign a driver, contacts, a high advance and a broker slip image
 * before sending everything back. onCreate starts VehiclDataGet. When its response is not the
 * literal "null" and parses, it chains GetDriverName, which fills the driver autocomplete. Picking
 * a driver runs GetDriverDetail to prefill contacts. The balance label is recomputed as Amount
 * minus high advance on each edit. Save validates the form, then SaveVehicle sends the form values
 * together with fields that VehiclDataGet stored earlier, and opens Activity_Drawer on success.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.PostLoadDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Start_Button extends Activity {
    EditText edt_vd_contact1_value, edt_vd_contact2_value, edt_vd_highadvance_value;
    AutoCompleteTextView auto_vd_driver_name_value;
    Spinner spn_vd_vendor, spn_vd_fleet, spn_vd_vehicle_name;
    TextView txt_vd_vehicleid_value, txt_vd_brokerslip_value, txt_vd_amount_value, txt_vd_bth_value,
            txt_vd_save, txt_vd_cancel, txt_pt_title;
    ProgressDialog dialog;
    /**
     * Amount holds the server's amount string from VehiclDataGet and feeds both the balance
     * calculation and the save call. vid is the booking id from the intent. dname is the driver
     * name last chosen in the autocomplete, and did_value is its matched id.
     */
    String TruckNo, cnt, mobile, bth, hadvance, DriverName, did, dname, did_value, Amount, vid;
    private static final int IMAGE_PICK = 1;
    Uri selectedImageUri = null;
    /**
     * imgString keeps the last Base64 string produced by getEncoded64ImageStringFromBitmap.
     * PostLoadId-style fields such as TruckID and DTH are filled from the vehicle data response.
     */
    String imgString, DTH, HdnDTH, HighAdvance, BookTruckID, TruckID, VehicleID, VehicleNo;
    String selectedPath1 = "NONE";
    /**
     * Parallel lists filled by GetDriverName: index i of drivername is the display name whose
     * server id is at index i of DID.
     */
    ArrayList<String> drivername, DID;
    Bitmap thumbnail;
    /**
     * Base64 PNG of the picked broker slip image; stays null until a pick decodes to a bitmap.
     */
    String send_image_brokerslip;
    String broker, BookLoadId, PostLoadId, BrokerSlip, ContactNo, MobileNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_button);
        drivername = new ArrayList<String>();
        DID = new ArrayList<String>();
        setviews();
        txt_pt_title.setText("Truck Detail");
        // The same id is assigned to vid again by the VehiclDataGet constructor, so the fetch and
        // the later save use this value.
        vid = getIntent().getStringExtra("book_id");
        new VehiclDataGet(vid).execute();
    }

    public void setviews() {
        txt_vd_vehicleid_value = (TextView) findViewById(R.id.txt_vd_vehicleid_value);
        txt_vd_brokerslip_value = (TextView) findViewById(R.id.txt_vd_brokerslip_value);
        txt_vd_amount_value = (TextView) findViewById(R.id.txt_vd_amount_value);
        txt_vd_bth_value = (TextView) findViewById(R.id.txt_vd_bth_value);
        txt_vd_save = (TextView) findViewById(R.id.txt_vd_save);
        txt_vd_cancel = (TextView) findViewById(R.id.txt_vd_cancel);
        txt_pt_title = (TextView) findViewById(R.id.txt_pt_title);

        auto_vd_driver_name_value = (AutoCompleteTextView) findViewById(R.id.auto_vd_driver_name_value);

        edt_vd_contact1_value = (EditText) findViewById(R.id.edt_vd_contact1_value);
        edt_vd_contact2_value = (EditText) findViewById(R.id.edt_vd_contact2_value);
        edt_vd_highadvance_value = (EditText) findViewById(R.id.edt_vd_highadvance_value);
        auto_vd_driver_name_value.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The name is read back from the text field rather than from the clicked position,
                // then matched against the name list.
                dname=  auto_vd_driver_name_value.getText().toString();
                // Look up the driver id matching the chosen name
                for(int i=0;i<DID.size();i++)
                {
                    if(drivername.get(i).equals(dname))
                    {
                        // The first matching name wins, so with duplicate names the earlier id is
                        // used. If nothing matches, did_value keeps its previous value, which is
                        // null on the first pick.
                        did_value=DID.get(i);
                        break;
                    }
                }
                // Fetches that driver's phone numbers into the two contact fields.
                new GetDriverDetail(did_value).execute();
            }
        });

        txt_vd_save.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               cnt = edt_vd_contact1_value.getText().toString();
                                               mobile = edt_vd_contact2_value.getText().toString();
                                               // The balance is taken from the label as last
                                               // computed by the high-advance watcher, not
                                               // recomputed here.
                                               bth = txt_vd_bth_value.getText().toString();
                                               hadvance = edt_vd_highadvance_value.getText().toString();
                                               // This toast shows when the driver or contact 1 is
                                               // empty; with both filled, the slip is checked below.
                                               if ((dname == null || dname.equals("")) || cnt.equals("")) {
                                                   Toast.makeText(getApplicationContext(), "Please Fill all Field...", Toast.LENGTH_LONG).show();
                                               } else if(txt_vd_brokerslip_value.getText().toString().equals("Choose File")){
                                                   GlobalFunctions.errorDialog("Please Select File..", Activity_Start_Button.this);
                                               } else {
                                                   new SaveVehicle(dname, cnt, mobile, bth, hadvance, send_image_brokerslip).execute();
                                               }
                                           }
                                       }

        );

        txt_vd_brokerslip_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFolder();
            }
        });



        edt_vd_highadvance_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String havalue = edt_vd_highadvance_value.getText().toString();
                // If the text is empty or not a number, parseFloat throws NumberFormatException
                // and the old balance stays shown. Amount is null until VehiclDataGet has loaded
                // (or when it found no data), and parseFloat(null) throws NullPointerException,
                // which keeps the old balance too.
                try {
                    Float ha = Float.parseFloat(havalue);
                    Float amount = Float.parseFloat(Amount);
                    // Example: Amount "5000" and high advance "1200.5" give 5000 - 1200.5 =
                    // 3799.5, shown as "3799.5".
                    Float bth = amount - ha;
                    txt_vd_bth_value.setText("" + bth);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void openFolder() {
        Intent intent = new Intent();
        // Any MIME type is offered in the chooser. Files that do not decode as images are refused
        // in onActivityResult.
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select a File"), IMAGE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser returns a code other than RESULT_OK and leaves the slip state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    InputStream imageStream = null;
                    try {
                        // If opening fails, imageStream stays null and decodeStream returns null,
                        // so the pick is refused below.
                        imageStream = getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // Each pick that decodes to an image replaces the slip. A file that is not an
                    // image decodes to null and is refused, leaving the slip and label as they were.
                    if (thumbnail != null) {
                        send_image_brokerslip=getEncoded64ImageStringFromBitmap(thumbnail);
                        txt_vd_brokerslip_value.setText("File Selected");
                    } else {
                        GlobalFunctions.errorDialog("Please Select File..", Activity_Start_Button.this);
                    }
                    break;
            }

        }
    }

    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 50 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            // Base64.DEFAULT wraps the output with line breaks, so the string sent to the server
            // contains newlines.
            imgString = Base64.encodeToString(stream.toByteArray(),
                    Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If compression or encoding throws, the previous imgString is returned, or null if none
        // was ever produced.
        return imgString;
    }

    /**
     * Fetches one driver's phone and mobile numbers by id and writes them into the contact fields.
     */
    public class GetDriverDetail extends AsyncTask<Void, Void, String> {
        String DID_NAME, cont1, cont2;
        public GetDriverDetail(String _ID) {
            DID_NAME = _ID;

        }

        private SoapService cs;
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception leaves response null. onPostExecute then throws
                // NullPointerException on response.equals, which the catch reports as "Server not
                // responding.".
                response = new SoapService().GetDriverDetail(DID_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Data Result ::::" + result);
            try {
                // The service signals failure with the literal text "null", not a Java null.
                if (response.equals("null")) {
                    String message = "Error in Driver Data.";
                    GlobalFunctions.errorDialog(message, Activity_Start_Button.this);
                } else {

                    JSONObject joObject = new JSONObject(response);
                    if (joObject.getString("Message").equals("Success")) {
                        JSONArray jdriver = joObject.getJSONArray("DriverList");

                        // Each entry overwrites cont1 and cont2 and the fields, so with several
                        // entries the last one's numbers remain shown.
                        for (int i = 0; i < jdriver.length(); i++) {
                            JSONObject jdata = jdriver.getJSONObject(i);
                            cont1 = jdata.getString("PhoneNo");
                            cont2 = jdata.getString("MobileNo");
                            // A JSON null read through getString comes back as the text "null",
                            // which is mapped to an empty field here.
                            if (cont1.equals("null")) {
                                edt_vd_contact1_value.setText("");
                            } else {
                                edt_vd_contact1_value.setText(cont1);
                            }
                            if (cont2.equals("null")) {
                                edt_vd_contact2_value.setText("");
                            } else {
                                edt_vd_contact2_value.setText(cont2);
                            }
                        }


                    } else {
                        GlobalFunctions.errorDialog("Data Not Found", Activity_Start_Button.this);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                // The catch branch looks for "error" in the raw response to choose between the two
                // messages. A null result always gives "Server not responding.".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Start_Button.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Start_Button.this);
                }
            }
        }
    }



    /**
     * Fetches the booked vehicle's data, stores it in the activity fields used by save and the
     * balance watcher, and then starts loading the driver list.
     */
    public class VehiclDataGet extends AsyncTask<Void, Void, String> {
        public VehiclDataGet(String id) {
            // Writes the id into the activity's vid field, which doInBackground and later
            // SaveVehicle read.
            vid = id;
        }

        private SoapService cs;
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog field is shared with SaveVehicle, which replaces it with its own progress
            // dialog.
            dialog = new ProgressDialog(Activity_Start_Button.this);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                response = new SoapService().SrartVehiclDataGet(vid);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // Dismissed before parsing so the dialog closes even when the response is bad.
            dialog.dismiss();
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Start_Button.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    // A Message of "null" means no vehicle data. The fields then stay null, and
                    // the balance watcher and save work with null Amount and ids.
                    if (joObject.getString("Message").equals("null")) {
                        GlobalFunctions.errorDialog("Data Not Found..", Activity_Start_Button.this);
                    } else {
                        PostLoadId = joObject.getString("PostLoadId");
                        TruckID = joObject.getString("TruckID");
                        TruckNo = joObject.getString("TruckNo");
                        BrokerSlip = joObject.getString("BrokerSlip");

                        DriverName = joObject.getString("DriverName");
                        ContactNo = joObject.getString("ContactNo");
                        MobileNo = joObject.getString("MobileNo");

                        VehicleID = joObject.getString("VehicleID");
                        DTH = joObject.getString("DTH");
                        HdnDTH = joObject.getString("HdnDTH");
                        HighAdvance = joObject.getString("HighAdvance");
                        BookTruckID = joObject.getString("BookTruckID");
                        // Amount stays a string so the watcher can parse it on each edit.
                        Amount = joObject.getString("Amount");



                        txt_vd_vehicleid_value.setText(TruckNo);
                        txt_vd_amount_value.setText(Amount);
                    }
                    // Runs after either branch above, so the driver list loads even when no
                    // vehicle data was found. It does not run when the response was "null" or
                    // failed to parse.
                    new GetDriverName().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Start_Button.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Start_Button.this);
                }
            }
        }
    }

    /**
     * Loads every driver name and id from the server into the parallel lists and binds them to the
     * driver autocomplete.
     */
    public class GetDriverName extends AsyncTask<Void, Void, String> {
        private SoapService cs;
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {


                response = new SoapService().GetDriverName();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Start_Button.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    if (joObject.getString("Message").equals("Success")) {
                        JSONArray jarray = joObject.getJSONArray("drivers");
                        for (int j = 0; j < jarray.length(); j++) {
                            JSONObject jobj = jarray.getJSONObject(j);
                            // This overwrites the DriverName value that VehiclDataGet stored.
                            // After the loop it holds the last driver in the list.
                            DriverName = jobj.getString("DriverName");
                            did = jobj.getString("Id");
                            // Names and ids are appended in the same order, keeping the index
                            // pairing used by the autocomplete click handler.
                            drivername.add(DriverName);
                            DID.add(did);
                        }
                        // The adapter is built over drivername itself, so the suggestions are
                        // exactly the names added above.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (Activity_Start_Button.this, android.R.layout.simple_list_item_1, drivername);
                        auto_vd_driver_name_value.setAdapter(adapter);

                    } else {
                        GlobalFunctions.errorDialog("Data Not Found..", Activity_Start_Button.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Start_Button.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Start_Button.this);
                }
            }
        }
    }



    /**
     * Sends the filled form to the server and, on a "Success" message, moves to Activity_Drawer.
     */
    private class SaveVehicle extends AsyncTask<Void, Void, String> {
        /**
         * Copies of the form values taken when Save was pressed, so later edits do not change this
         * request.
         */
        String dname, cno, mno, bt, hadv, brk, ID;
        PostLoadDO postobj;
        private SoapService cs;
        private CustomerRegistrationDO objClient;
        private String response;

        public SaveVehicle(String _dname, String _cno, String _mno, String _bt, String _hadv, String _brk) {
            dname = _dname;
            cno = _cno;
            mno = _mno;
            bt = _bt;
            hadv = _hadv;
            brk = _brk;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Activity_Start_Button.this);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                // PostLoadId, vid, TruckNo, Amount and send_image_brokerslip are read from the
                // activity at send time. They are whatever VehiclDataGet and the last successful
                // image pick left there, and null if those never ran.
                response = new SoapService().SaveStartButton(PostLoadId, vid, dname, cno, TruckNo, bt, hadv, mno, Amount, send_image_brokerslip);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            // Dismisses the "Processing..." dialog shown by onPreExecute, since this task replaced
            // the shared dialog field.
            dialog.dismiss();
            try {
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, Activity_Start_Button.this);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");
                    if (serresponse.equals("Success")) {
                        Toast.makeText(Activity_Start_Button.this, "Truck Details Update Successfully...", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(Activity_Start_Button.this, Activity_Drawer.class);
                        // Opens the drawer screen without finishing this activity, so Back returns
                        // to the filled form.
                        startActivity(i);
                    } else {
                        // Any message other than "Success" is shown to the user as the server's
                        // own text.
                        GlobalFunctions.errorDialog(serresponse, Activity_Start_Button.this);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", Activity_Start_Button.this);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", Activity_Start_Button.this);
                }
            }
        }
    }
}
