/*
 * Binds transporter bill records to list rows. Each row has an editable other-charge field, an
 * invoice checkbox, an Upload/Download label and an invoice download icon. Checking a row fills
 * that row's TotalAmountDo, adds it to the static checkdata list and adds other charge plus BTH to
 * the static TotalAmount; unchecking reverses both. Tapping Upload remembers the row in holder and
 * opens a file chooser, and the hosting Activity must forward its result to onActivityResult,
 * which stores the picked image as Base64 in resultp by position. Downloads run on AsyncTasks:
 * InvoiceDownload asks SoapService for an invoice file name and then starts DownloadFile, which
 * saves a URL into a Vtrans folder on external storage.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.FileDownloader;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.TotalAmountDo;
import imhere.admin.vtrans.POJO.TranspoterBillDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TruckGetBillData extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Row whose Upload label was tapped last; onActivityResult writes to it, so it is null until
     * an Upload tap happens first.
     */
    ViewHolder holder;
    ArrayList<TranspoterBillDo> data;
    Fragment fragment = null;
    /**
     * Base64 JPEG of the file picked for a row, keyed by the row position as a string, read when
     * that row is checked.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    HashMap<String, String> meMap = new HashMap<String, String>();
    /**
     * One TotalAmountDo per row position, created lazily in getView, so checkdata's contains and
     * remove calls always see the same object for a row.
     */
    HashMap<String, TotalAmountDo> tamounts = new HashMap<String, TotalAmountDo>();
    ProgressDialog dialog;
    /**
     * Static, so it is shared by every instance and readable without an adapter reference; the
     * constructor clears it.
     */
    public static ArrayList<TotalAmountDo> checkdata;
    /**
     * Running sum of other charge plus BTH over the checked rows, also reset by the constructor.
     */
    public static Double TotalAmount=0.0;
    private static final int IMAGE_PICK = 1;
    Utils utils;
    Bundle bdl;
    String image,edt_value;
    Bitmap thumbnail;


    /**
     * Creating an adapter resets the shared static selection and total, discarding any earlier
     * selection.
     */
    public TruckGetBillData(Context context, ArrayList<TranspoterBillDo> arraylist) {
        this.context = context;
        data = arraylist;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkdata = new ArrayList<TotalAmountDo>();
        TotalAmount = 0.0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when nothing is recycled; a recycled view reuses its tagged
        // holder and every field is rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            utils = new Utils(context);
            convertView = inflater.inflate(R.layout.row_trans_bil, null);

            holder.txt_tbl_vno = (TextView) convertView.findViewById(R.id.txt_tbl_vno);
            holder.txt_tbl_from = (TextView) convertView.findViewById(R.id.txt_tbl_from);
            holder.txt_tbl_to = (TextView) convertView.findViewById(R.id.txt_tbl_to);
            holder.txt_tbl_amount = (TextView) convertView.findViewById(R.id.txt_tbl_amount);
            holder.edt_tbl_other = (EditText) convertView.findViewById(R.id.edt_tbl_other);
            holder.txt_tbl_advance = (TextView) convertView.findViewById(R.id.txt_tbl_advance);
            holder.txt_tbl_bth = (TextView) convertView.findViewById(R.id.txt_tbl_bth);
            holder.txt_tbl_upload = (TextView) convertView.findViewById(R.id.txt_tbl_upload);
            holder.chb_bl_invoice = (CheckBox) convertView.findViewById(R.id.chb_bl_invoice);
            holder.img_bl_download=(ImageView)convertView.findViewById(R.id.img_bl_download);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The server sends a missing proof as the text "null" or as an empty string; either one
        // offers Upload, anything else offers Download.
        if (data.get(position).getDocumnetProof().equals("null") || data.get(position).getDocumnetProof().equals("")) {
            holder.txt_tbl_upload.setText("Upload");
        } else {
            holder.txt_tbl_upload.setText("Download");
            holder.txt_tbl_upload.setBackgroundResource(R.drawable.border_edittext);
        }

        holder.txt_tbl_vno.setText(data.get(position).getVehicleNo());
        holder.txt_tbl_from.setText(data.get(position).getSourceCity());
        holder.txt_tbl_to.setText(data.get(position).getDestinationCity());
        holder.txt_tbl_amount.setText(data.get(position).getAmount());
        holder.edt_tbl_other.setText(data.get(position).getOther());
        holder.txt_tbl_advance.setText(data.get(position).getAdvance());
        holder.txt_tbl_bth.setText(data.get(position).getBTH());

        try {

            holder.edt_tbl_other.setId(position);
            holder.edt_tbl_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only the text of the last field to lose focus is kept, overwritten by each
                    // row.
                    if (!hasFocus) {
                        // code to execute when EditText loses focus
                        edt_value = ((EditText) v).getText().toString();
                    }
                }
            });

            final ViewHolder rowHolder=holder;
            // Key is the position as text, e.g. row 3 uses "3".
            if (!tamounts.containsKey("" + position)) tamounts.put("" + position, new TotalAmountDo());
            final TotalAmountDo tamount = tamounts.get("" + position);
            // The listener is detached before restoring the checked state, or setChecked on a
            // recycled view would fire the previous row's listener and change checkdata and
            // TotalAmount.
            holder.chb_bl_invoice.setOnCheckedChangeListener(null);
            holder.chb_bl_invoice.setChecked(checkdata.contains(tamount));
            holder.chb_bl_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // An empty charge is replaced by "0" so that parseDouble below does not
                        // throw on it.
                        if (rowHolder.edt_tbl_other.getText().toString().equals("")) {
                            rowHolder.edt_tbl_other.setText("0");
                        }
                        tamount.setId(data.get(position).getId());
                        tamount.setOtherCharge((rowHolder.edt_tbl_other.getText().toString()));
                        tamount.setTotalAmount(data.get(position).getAmount());
                        tamount.setTransactionId(data.get(position).getTransactionId());
                        tamount.setDocumnetProofs(data.get(position).getDocumnetProof());
                        checkdata.add(tamount);
                        // Rows without a server proof take the Base64 picked for that position,
                        // which is null if no file was chosen; other rows keep the server proof
                        // name.
                        if (data.get(position).getDocumnetProof().equals("null") || data.get(position).getDocumnetProof().equals("")) {
                            tamount.setAll(data.get(position).getId(), rowHolder.edt_tbl_other.getText().toString(), data.get(position).getAmount(), data.get(position).getTransactionId(),resultp.get("" + position));
                        }else {
                            tamount.setAll(data.get(position).getId(), rowHolder.edt_tbl_other.getText().toString(), data.get(position).getAmount(), data.get(position).getTransactionId(),data.get(position).getDocumnetProof());
                        }
                        String strOthercharges = rowHolder.edt_tbl_other.getText().toString();
                        String strAmount = data.get(position).getBTH();
                        Double OTHERCHAR= Double.parseDouble(strOthercharges);
                        Double AMMOUNT= Double.parseDouble(strAmount);
                        // Example: other charge "50" and BTH "1200" raise TotalAmount by 1250.0.
                        TotalAmount+=OTHERCHAR+AMMOUNT;

                    } else {
                        checkdata.remove(tamount);
                        // Subtracts the other charge stored at check time, not the current text,
                        // so editing the field while checked does not skew the total: checked with
                        // 50, edited to 80, unchecking still removes 50 plus BTH.
                        TotalAmount-=Double.parseDouble(tamount.getOtherCharge())+Double.parseDouble(data.get(position).getBTH());
                    }
                }
            });


            holder.txt_tbl_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text is the row's state; any text other than "Upload" goes to the
                    // download branch.
                    if (rowHolder.txt_tbl_upload.getText().toString().equals("Upload")) {
                        // Stored in the adapter field because the chooser result arrives later in
                        // onActivityResult, which has no other way to find the row.
                        TruckGetBillData.this.holder = rowHolder;
                        rowHolder.position = position;
                        openFolder();
                    } else {
                        image=data.get(position).getDocumnetProof();
                        Toast.makeText(context,Constant.SERVER_URL + "/Images/Bill/"+image,Toast.LENGTH_LONG).show();

                        new DownloadFile().execute(Constant.SERVER_URL + "Images/Bill/" + image, image);
                    }
                }
            });

            holder.img_bl_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invoice request pairs the record id with the user id saved under the
                    // "userid" preference.
                    String uid=utils.getPreference("userid");
                    new InvoiceDownload(data.get(position).getId(),uid).execute();
                }
            });


        }catch (Exception j){
            j.printStackTrace();
        }
        return convertView;
    }

    /**
     * Accepts any MIME type and uses request code IMAGE_PICK; the context must be an Activity or
     * the cast throws.
     */
    public void openFolder() {
        Intent open_folder = new Intent(Intent.ACTION_GET_CONTENT);
        open_folder.setType("*/*");
        ((Activity) this.context).startActivityForResult(Intent.createChooser(open_folder, "Select a File"), IMAGE_PICK);

    }

    /**
     * Handles only IMAGE_PICK results with RESULT_OK; a file that BitmapFactory cannot decode
     * yields a null bitmap, and nothing is stored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity context = (Activity) this.context;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    InputStream imageStream = null;
                    try {
                        imageStream = this.context.getContentResolver().openInputStream(selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    thumbnail = BitmapFactory.decodeStream(imageStream);
                    // After the first pick the label reads "File Selected", so a second pick for
                    // the same row is ignored.
                    if (thumbnail != null && holder.txt_tbl_upload.getText().toString().equals("Upload")) {
                        holder.txt_tbl_upload.setText("File Selected");
                        resultp.put("" + holder.position, getEncoded64ImageStringFromBitmap(thumbnail));


                    }
                    break;
            }
        }
    }


    /**
     * Compresses to JPEG at quality 90, then Base64 DEFAULT, which wraps the output with line
     * breaks.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        byte[] byteFormat = stream.toByteArray();
        String imgString = Base64.encodeToString(byteFormat, Base64.DEFAULT);
        return imgString;
    }


    static class ViewHolder {
        LinearLayout lin_tp_click;
        TextView txt_tbl_vno;
        TextView txt_tbl_from;
        TextView txt_tbl_to;
        TextView txt_tbl_amount;
        EditText edt_tbl_other;
        TextView txt_tbl_advance;
        TextView txt_tbl_bth;
        TextView txt_tbl_upload;
        CheckBox chb_bl_invoice;
        ImageView img_bl_download;
        /**
         * Set only when the row's Upload label is tapped, so onActivityResult knows which resultp
         * key to fill.
         */
        int position;

    }
    /**
     * Takes two parameters in order: the URL, then the file name to save under the Vtrans folder.
     */
    private class DownloadFile extends AsyncTask<String,Void,Void>{

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl=strings[0];
            String fileName=strings[1];
            String extStorageDirectory= Environment.getExternalStorageDirectory().toString();
            File folder=new File(extStorageDirectory,"Vtrans");
            // The mkdir result is ignored, since the folder usually exists already after the first
            // download.
            folder.mkdir();

            File pdfFile=new File(folder,fileName);

            try {
                // A file name that resolves outside the folder, such as one containing "../", ends
                // the task without downloading.
                if (!isInsideFolder(folder, pdfFile)) {
                    return null;
                }
                pdfFile.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even when createNewFile threw, because the catch only logs.
            FileDownloader.downloadFile(fileUrl,pdfFile);
            return null;
        }

        private boolean isInsideFolder(File folder, File file) throws IOException {
            // The trailing separator stops a sibling such as "Vtrans2" from passing as inside
            // "Vtrans".
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
    }

    /**
     * Requests an invoice for one record and user; on a Success reply it builds the file URL from
     * VUName and FileName and hands it to DownloadFile.
     */
    private class InvoiceDownload extends AsyncTask<Void,Void,String>{

        private String response;
        private SoapService cs;
        private CustomerRegistrationDO objClient;
        String ID,UID;

        public InvoiceDownload(String _id,String _uid){
            ID=_id;
            UID=_uid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is the adapter's field, so overlapping invoice requests share one
            // reference and only the latest one is dismissed.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // A thrown exception leaves response null, which onPostExecute handles.
                response = new SoapService().TransporterInvoice(ID, UID);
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
                // A null response throws here and is caught below, while the literal text "null"
                // shows an error dialog.
                if (response.equals("null")) {
                    String message;
                    message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);
                } else {
                    JSONObject joObject = new JSONObject(response);
                    // Expects a JSON reply with Message, VUName and FileName; a missing key throws
                    // and falls to the catch.
                    if (joObject.getString("Message").equals("Success")) {
                        String folder=joObject.getString("VUName");
                        String fileName = joObject.getString("FileName");
                        Toast.makeText(context,Constant.SERVER_URL + "Content/TransporterInvoice/"+folder+"/"+fileName,Toast.LENGTH_LONG).show();
                        new DownloadFile().execute(Constant.SERVER_URL + "Content/TransporterInvoice/"+folder+"/"+fileName,fileName);
                    }else {
                        GlobalFunctions.errorDialog("File Not Found...",context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Replies containing "error" in any case get the login error message; every other
                // failure is reported as the server not responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", context);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                }
            }
        }
    }
}
