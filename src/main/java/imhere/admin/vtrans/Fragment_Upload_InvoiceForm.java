/*
 * Shows one booked load, fetched by the "ID" argument, and lets the user attach invoice and
 * border-form images, tick insurance and pick a payment mode, then posts it all back through
 * SoapService. onCreateView binds the views and starts AsyncGetInvoiveAndBorderFormDetails, whose
 * onPostExecute fills the screen and the shared fields s_add, d_add, date, transport_Amt and the
 * others. Each picked image is turned into a Base64 JPEG string and kept in send_image_invoice or
 * send_image_border_form. The book button checks that the load has arrived and a file is chosen,
 * then starts AsyncUploadInvoiceAndBorderFormDetails. That task sends those shared fields with a
 * progress dialog up and opens Activity_Drawer when the server reports success.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONObject;

public class Fragment_Upload_InvoiceForm extends Fragment {

    TextView txt_bt_from_value, txt_bt_to_value, txt_bt_date_value, txt_bt_amount_value, txt_bt_vehical_type_value,
            txt_bt_description_value,txt_bt_invoice_value,txt_bt_border_form_value, book,clear;
    /**
     * BookLoadId comes from the arguments; the other strings stay null until the load task fills
     * them, and the book handler forwards them to the upload unchanged.
     */
    String BookLoadId = "", book_date, s_add, d_add, transport_Amt, insurance, v_type, description,date,
            ins_amt, calc_insuamt,id,upload_invoice,upload_border_form;
    EditText et_insurance_amt, et_insurance_value;
    Bundle arguments;
    LinearLayout ll_insurance;
    View rootView;

    String Ins_amt = "";
    String Ins_value = "";
    CheckBox cb;
    RadioGroup rgrp;
    RadioButton rb1, rb2, rb3,radiobutton;
    /**
     * pos is the index of the checked button among rgrp's children, and that index alone picks the
     * payment mode in the radio handler.
     */
    int pos, pos1;
    String txt;
    String value;
    Boolean is_disabled;
    Boolean is_selected;
    String commisn_amt;
    ProgressDialog dialog;
    /**
     * Starts as the same "To Pay"/"43" pair the radio handler uses for index 0, so an upload made
     * without touching the group sends that mode.
     */
    String radioname = "To Pay",paymentmode_id,radioid = "43";
    /**
     * Last parsed insurance amount and its computed value, sent as text by string concatenation,
     * so 10000 goes out as "10000.0".
     */
    Double amt = 0.0, cal = 0.0;
    String grp;
    Uri selectedImageUri = null;
    String selectedPath1 = "NONE";
    /**
     * Request codes of the two file labels, handled in onActivityResult: IMAGE_PICK fills the
     * invoice, BORDER_FORM_PICK the border form.
     */
    private static final int IMAGE_PICK = 1;
    private static final int BORDER_FORM_PICK = 2;
    /**
     * Empty until an image for that label decodes; the upload sends them as they are at the moment
     * it runs.
     */
    String send_image_invoice = "", send_image_border_form = "";
    Bitmap thumbnail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound by setview before any listener below is attached, since each
        // listener uses the bound fields.
        rootView = inflater.inflate(R.layout.fragment_upload_invoice_form, null);
        setview(rootView);
        Activity_Drawer.txt_main_title.setText("Invoice & Border ");

        arguments = getArguments();
        // Needs an arguments bundle; without one getArguments returns null and this line throws
        // before any view is wired.
        BookLoadId = arguments.getString("ID");
            try {
                // The load runs asynchronously, so the listeners below are live before it returns
                // and a tap on book meanwhile still sees s_add as null.
                new AsyncGetInvoiveAndBorderFormDetails(BookLoadId).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The load handler also calls setChecked(true) when the server reports insurance,
                // which runs this branch and shows the insurance row.
                if (isChecked) {
                    ll_insurance.setVisibility(View.VISIBLE);
                    Ins_amt = et_insurance_amt.getText().toString();
                    Ins_value = et_insurance_value.getText().toString();
                    insurance="true";

                } else {
                    ll_insurance.setVisibility(View.GONE);
                    insurance="false";
                }
            }
        });

        txt_bt_invoice_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder(IMAGE_PICK);
            }
        });

        txt_bt_border_form_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFolder(BORDER_FORM_PICK);
            }
        });

        rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position, not its id, decides the mode, so reordering the
                // buttons in the layout changes which pair is sent.
                pos = rgrp.indexOfChild(rootView.findViewById(checkedId));
                // Fetching checked radio button position
                pos1 = rgrp.indexOfChild(rootView.findViewById(rgrp.getCheckedRadioButtonId()));

                // Index 0 gives "To Pay"/"43", 1 gives "Paid"/"44", 2 gives "Billed"/"45"; any
                // other index falls back to the index-0 pair.
                switch (pos) {
                    case 0:
                        radioname = "To Pay";
                        radioid = "43";
                        break;
                    case 1:
                        radioname = "Paid";
                        radioid = "44";
                        break;
                    case 2:
                        radioname = "Billed";
                        radioid = "45";
                        Toast.makeText(getActivity(), radioname+"---"+radioid, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        radioname = "To Pay";
                        radioid = "43";
                        break;
                }
            }
        });

        book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // s_add and d_add are filled by AsyncGetInvoiveAndBorderFormDetails (null until it
                // has loaded); the upload goes ahead once at least one of the two files has been
                // chosen.
                if (s_add != null && !(s_add.equals("")) && !(d_add.equals(""))) {
                    // Relies on label text: the load handler sets the labels from server values
                    // and a decoded pick sets "File Selected", so only labels still reading
                    // "Choose File" count as empty.
                    if ((txt_bt_border_form_value.getText().toString().equals("Choose File")) && (txt_bt_invoice_value.getText().toString().equals("Choose File"))) {
                        Toast.makeText(getActivity(), "Please select a file...", Toast.LENGTH_LONG).show() ;
                    } else {
                        try {
                            // Argument order must match the constructor: date fills both the
                            // booking-date and sdate slots, and amt and cal go last as strings.
                            new AsyncUploadInvoiceAndBorderFormDetails(BookLoadId, s_add, d_add, date,
                                    transport_Amt, commisn_amt, v_type, insurance, description,
                                    date, radioname, radioid,send_image_invoice,send_image_border_form,
                                    amt+"",cal + "").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Select Any one Payment method...", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }
    public void openFolder(int requestCode) {
        // Any MIME type is offered through a chooser, and the request code comes back unchanged to
        // onActivityResult to pick the target label.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select a File"),requestCode);

    }

    /**
     * Both file labels open the same picker, each with its own request code, so the tapped label
     * picks the target; a later image for the same label replaces the earlier one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns another result code, so both labels and both encoded strings
        // keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                case BORDER_FORM_PICK:
                    Uri selectedImage = data.getData();

                    String[] filePath = { MediaStore.Images.Media.DATA };
                    InputStream imageStream = null;
                    try {
                        imageStream = getActivity().getContentResolver().openInputStream(selectedImage);
                    } catch (final FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Decodes the full-size image; a file that is not a decodable image gives
                    // null, and the checks below then leave the label and the data untouched.
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    if (requestCode == BORDER_FORM_PICK){
                        if (thumbnail != null) {
                            send_image_border_form = getEncoded64ImageStringFromBitmap(thumbnail);
                            txt_bt_border_form_value.setText("File Selected");
                        }
                    }else {
                        if (thumbnail != null)
                        {
                            send_image_invoice = getEncoded64ImageStringFromBitmap(thumbnail);
                            txt_bt_invoice_value.setText("File Selected");
                        }
                    }
                    break;
            }
        }
    }
    public Bitmap StringToBitMap(String encodedString) {
        Bitmap bitmap;
        try {
            // Flag 0 is Base64.DEFAULT; undecodable text throws and yields null, and bytes that
            // are not an image make decodeByteArray return null.
            byte[] encodeByte = Base64.decode(encodedString, 0);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        return bitmap;
    }

    private byte[] IMG_BYTEARRAY;

    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        // Re-encodes as JPEG at quality 50, so the upload carries a recompressed copy and not the
        // picked file's bytes.
        IMG_BYTEARRAY = null;
        ByteArrayOutputStream Imagestream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, Imagestream);
        IMG_BYTEARRAY = Imagestream.toByteArray();

        // Base64.DEFAULT inserts line breaks into long output, so the string sent to the server
        // spans several lines.
        return Base64.encodeToString(IMG_BYTEARRAY, Base64.DEFAULT);
    }

    public void setview(View v) {

        txt_bt_from_value = (TextView) v.findViewById(R.id.txt_fui_from_value);
        txt_bt_to_value = (TextView) v.findViewById(R.id.txt_fui_to_value);
        txt_bt_date_value = (TextView) v.findViewById(R.id.txt_fui_date_value);
        txt_bt_amount_value = (TextView) v.findViewById(R.id.txt_fui_amount_value);
        txt_bt_vehical_type_value = (TextView) v.findViewById(R.id.txt_fui_vehical_type_value);
        txt_bt_description_value = (TextView) v.findViewById(R.id.txt_fui_description_value);
        txt_bt_invoice_value = (TextView) v.findViewById(R.id.txt_fui_invoice_value);
        txt_bt_border_form_value = (TextView) v.findViewById(R.id.txt_fui_border_form_value);
        et_insurance_amt = (EditText) v.findViewById(R.id.edt_fui_insc_amount);
        et_insurance_value = (EditText) v.findViewById(R.id.edt_fui_insurance_value);
        ll_insurance = (LinearLayout) v.findViewById(R.id.lin_insurance);
        book = (TextView) v.findViewById(R.id.txt_fui_book);
        clear = (TextView) v.findViewById(R.id.txt_fui_clear);

        cb = (CheckBox) v.findViewById(R.id.cb);
        rgrp = (RadioGroup) v.findViewById(R.id.rgrp);
        rb1 = (RadioButton) v.findViewById(R.id.rb1);
        rb2 = (RadioButton) v.findViewById(R.id.rb2);
        rb3 = (RadioButton) v.findViewById(R.id.rb3);



        // Only afterTextChanged does work; it also fires on programmatic setText calls, such as
        // those made by the load handler.
        et_insurance_amt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Insurance value is 0.05 % of the entered amount
                String typed = s.toString();
                // An empty amount, or a lone "." while a decimal is typed, only blanks the value;
                // amt and cal keep the last amount, such as the one the load handler set before
                // it clears the field.
                if (typed.equals("") || typed.equals(".")) {
                    et_insurance_value.setText("");
                } else {
                    // Example: typing 10000 gives amt 10000.0 and cal 10000 × 0.05 / 100 = 5.0,
                    // shown as "5.0"; text such as "1.2.3" makes parseDouble throw.
                    amt = Double.parseDouble(typed);
                    cal = (((amt * 0.05) / 100));
                    et_insurance_value.setText(cal + "");
                }
            }});
    }

    /**
     * Shows a non-cancelable dialog, calls the upload service off the main thread, then reads the
     * "Message" field of the JSON reply.
     */
    private class AsyncUploadInvoiceAndBorderFormDetails extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService soapService;
        private CustomerRegistrationDO objClient;
        String Id;
        /**
         * The "0" default is always overwritten by the constructor, which assigns every field from
         * its argument.
         */
        String sourceadd, destiadd, bookingdate, transpamt, commisionamt = "0", vtype, insurance, descrip, sdate, paymentmode,
                paymentmodeid,uploadinvoice,uploadborderform,insuranceAmt,calculatedInsurAmt;

        public AsyncUploadInvoiceAndBorderFormDetails(String _id, String _sourceadd, String _destiadd, String _bookingdate,
                                                      String _transpamt, String _commisionamt, String _vtype,
                                                      String _insurance, String _descrip, String _sdate, String _paymentmode,
                                                      String _paymentmodeid,String _uploadinvoice,String _uploadborderform,
                                                      String _insuranceAmt, String _calculatedInsurAmt) {

            this.Id = _id;
            this.sourceadd = _sourceadd;
            this.destiadd = _destiadd;
            this.bookingdate = _bookingdate;
            this.transpamt = _transpamt;
            this.commisionamt = _commisionamt;
            this.vtype = _vtype;
            this.insurance = _insurance;
            this.descrip = _descrip;
            this.sdate = _sdate;
            this.paymentmode = _paymentmode;
            this.paymentmodeid = _paymentmodeid;
            this.uploadinvoice = _uploadinvoice;
            this.uploadborderform = _uploadborderform;
            this.insuranceAmt = _insuranceAmt;
            this.calculatedInsurAmt = _calculatedInsurAmt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // dialog is a fragment field, so this task's onPostExecute dismisses the same instance
            // it shows here.
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The image strings are read from the fragment's send_image_* fields at this
                // moment, not from the copies stored by the constructor.
                response = new SoapService().UploadInvoiceandBorderFormDetail(Id, sourceadd, destiadd, bookingdate, transpamt, commisionamt,
                        vtype, insurance, descrip, sdate, paymentmode, paymentmodeid, send_image_invoice,send_image_border_form,
                        insuranceAmt,calculatedInsurAmt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            dialog.dismiss();

            try {
                // A literal "null" reply shows the error dialog; a response left null by an
                // exception throws here and, with result also null, ends in "Server not
                // responding.".
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, getActivity());

                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    String serresponse = jsonObject.getString("Message");
                    // The comparison ignores case, so "Success" or "SUCCESS" also opens
                    // Activity_Drawer; any other message is shown as the error text.
                    if (serresponse.toLowerCase().equals("success")) {
                        Toast.makeText(getActivity(), "Upload Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), Activity_Drawer.class));
                    } else
                        GlobalFunctions.errorDialog(serresponse, getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached on malformed JSON or a missing "Message" key; the wording depends on
                // whether the raw reply contains "error".
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", getActivity());
                } else
                    GlobalFunctions.errorDialog("Server not responding.", getActivity());
            }
        }
    }

    /**
     * Loads the booking by id, copies each JSON field into the fragment's shared strings, and
     * fills the screen; failures only print a stack trace.
     */
    private class AsyncGetInvoiveAndBorderFormDetails extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService soapService;
        private String id;

        public AsyncGetInvoiveAndBorderFormDetails(String _id) {
            this.id = _id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Runs on a worker thread; an exception leaves response null, and the equals call
                // below then throws into the catch, so nothing is filled.
                response = new SoapService().GetMyLoadUploadInvoiceandBorderFormDetail(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("AddClient Result ::::" + result);

            try {
                if (response.equals("null")) {
                    String message = "Error in calling default Api.";
                    GlobalFunctions.errorDialog(message, getActivity());
                } else {
                    JSONObject joObject = new JSONObject(response);

                    // getString throws on a missing key, which skips every later assignment and
                    // leaves the screen partly filled.
                    id = joObject.getString("Id");
                    s_add = joObject.getString("SourceAddress");
                    d_add = joObject.getString("DestinationAddress");
                    book_date = joObject.getString("Bookingdate");
                    transport_Amt = joObject.getString("TransportAmt");
                    insurance = joObject.getString("Insurance");
                    v_type = joObject.getString("VehicleType");
                    description = joObject.getString("Description");
                    date = joObject.getString("sDate");

                    commisn_amt = joObject.getString("CommissionAmount");
                    paymentmode_id = joObject.getString("PaymentModeId");
                    upload_invoice = joObject.getString("UploadInvoice");
                    upload_border_form = joObject.getString("UploadBorderForm");
                    ins_amt = joObject.getString("InsuranceAmount");
                    calc_insuamt = joObject.getString("CalculatedInsuranceAmount");
                    // An insurance value other than exactly "true", such as "True", takes the else
                    // branch and leaves the checkbox as it was.
                    if (insurance.equals("true")){

                        // setText on the amount runs the watcher, which parses ins_amt into amt
                        // and cal; a non-numeric ins_amt throws through here into the catch below.
                        cb.setChecked(true);
                        et_insurance_amt.setText(ins_amt);
                        et_insurance_value.setText(calc_insuamt);
                        insurance="true";
                    }else {
                        insurance = "false";
                    }

                    txt_bt_from_value.setText(s_add);
                    txt_bt_to_value.setText(d_add);
                    txt_bt_amount_value.setText(transport_Amt);
                    txt_bt_vehical_type_value.setText(v_type);

                    // org.json returns a JSON null as the text "null", which is why the comparison
                    // is against that string.
                    if (description.equals("null"))
                    {
                        txt_bt_description_value.setText("--");
                    }
                    else
                        txt_bt_description_value.setText(description);

                    // These clears run after the insurance branch, so both insurance fields end up
                    // empty whether or not the booking was insured.
                    et_insurance_amt.setText("");
                    et_insurance_value.setText("");
                    // The labels show the server's UploadInvoice and UploadBorderForm text, which
                    // the book check compares against "Choose File".
                    txt_bt_invoice_value.setText(upload_invoice);
                    txt_bt_border_form_value.setText(upload_border_form);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
