/*
 * Binds each posted load to a list row and starts the network actions that row offers. getView
 * recycles rows through a ViewHolder kept as the view's tag. It fills the labelled HTML text
 * fields, shows the amount spinner only for some statuses, and reveals at most one of approve,
 * invoice upload or OK, plus the CWB and POD downloads. Clicks start AsyncTasks. AppriveClick and
 * DownloadPod call SoapService; DownloadPod then starts one DownloadFile per returned name, and
 * the CWB click starts DownloadFile directly. Listeners write the spinner choice back into the
 * MyPostedLoadsDo item and the clicked values into adapter fields, so those fields hold the most
 * recent click.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.Activity_Drawer;
import imhere.admin.vtrans.FileDownloader;
import imhere.admin.vtrans.Fragment_Upload_InvoiceForm;
import imhere.admin.vtrans.POJO.MyPostedLoadsDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row adapter over a caller-owned list of MyPostedLoadsDo; getCount and getItem read that list
 * directly, so changes to it show after the list view refreshes.
 */
public class LoadPostedList extends BaseAdapter {
    int[] temp;
    String vuv;
    Context context;
    ProgressDialog dialog;
    String amount, pod, backpod, cwb;
    String edt_amount = "";
    String edt_value;
    File myExternalFile;
    ArrayList<String> spn_value;
    ProgressDialog pd;
    Fragment fragment;
    Bundle bdl, bundle;
    LayoutInflater inflater;
    ArrayList<MyPostedLoadsDo> data;
    ArrayAdapter<String> adapter;
    String spn_id, PostTruckId, ID;

    public LoadPostedList(Context context,
                          ArrayList<MyPostedLoadsDo> arraylist) {
        this.context = context;
        this.data = arraylist;
        // The inflater comes from the same context that the action tasks later use for dialogs,
        // toasts and the activity cast, so that context must be an Activity.
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once into a holder stored as the tag;
        // a recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.new_row_post_load, null);
            holder.txt_lp_from = (TextView) convertView.findViewById(R.id.txt_lp_from);
            holder.txt_lp_via1 = (TextView) convertView.findViewById(R.id.txt_lp_via1);
            holder.txt_lp_via2 = (TextView) convertView.findViewById(R.id.txt_lp_via2);
            holder.txt_lp_to = (TextView) convertView.findViewById(R.id.txt_lp_to);
            holder.txt_lp_distance = (TextView) convertView.findViewById(R.id.txt_lp_distance);
            holder.txt_lp_material = (TextView) convertView.findViewById(R.id.txt_lp_material);
            holder.txt_lp_weight = (TextView) convertView.findViewById(R.id.txt_lp_weight);
            holder.txt_lp_date = (TextView) convertView.findViewById(R.id.txt_lp_date);
            holder.txt_lp_amount = (TextView) convertView.findViewById(R.id.txt_lp_amount);
            holder.txt_lp_status = (TextView) convertView.findViewById(R.id.txt_lp_status);
            holder.txt_tpp_hours = (TextView) convertView.findViewById(R.id.txt_tpp_hours);
            holder.txt_lp_download_cwb = (TextView) convertView.findViewById(R.id.txt_lp_bid);
            holder.txt_lp_download_pod = (TextView) convertView.findViewById(R.id.txt_lp_booking);
            holder.txt_lp_approve = (TextView) convertView.findViewById(R.id.txt_lp_cwb);
            holder.txt_lp_invoice = (TextView) convertView.findViewById(R.id.txt_lp_pwd);
            holder.txt_lp_ok = (TextView) convertView.findViewById(R.id.txt_lp_ok);
            holder.txt_lp_backpod = (TextView) convertView.findViewById(R.id.txt_lp_backpod);
            holder.lin_lp_amount = (TableLayout) convertView.findViewById(R.id.lin_lp_amount);
            holder.spn_lp_amount = (Spinner) convertView.findViewById(R.id.spn_lp_amount);
            holder.edt_lp_enter = (EditText) convertView.findViewById(R.id.edt_lp_enter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding is caught and printed, and the row is returned with only the
        // fields set before the failure.
        try {

            // A fresh spinner adapter is built only when the load has spinner texts. The saved
            // text is found with indexOf in that list, so the earlier choice comes back when the
            // row is bound again.
            if (data.get(position).text.size() > 0) {
                adapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_spinner_dropdown_item,
                        data.get(position).text);
                holder.spn_lp_amount.setAdapter(adapter);
                String seltext = data.get(position).getSelectedtextForSpinner();
                if (seltext != null) {
                    holder.spn_lp_amount.setSelection(data.get(position).text
                            .indexOf(seltext));
                }
            }


            // The spinner-and-entry block replaces the plain amount text only for an Available
            // load whose amount string is not exactly "0.0". Any other status or amount shows the
            // amount as text.
            if ((data.get(position).getStatusName().equals("Available")) && !(data.get(position).getAmount().equals("0.0"))) {
                holder.lin_lp_amount.setVisibility(View.VISIBLE);
                holder.txt_lp_amount.setVisibility(View.GONE);
            } else {
                holder.txt_lp_amount.setVisibility(View.VISIBLE);
                holder.txt_lp_amount.setText(Html.fromHtml("<b>Amount : </b>" + data.get(position).getAmount()));
                holder.lin_lp_amount.setVisibility(View.GONE);
            }

            // The EditText id is overwritten with the row position on every bind, so after
            // recycling it always reflects the row it currently shows. Its text is cleared, so an
            // amount typed for another load is not sent with this one.
            holder.edt_lp_enter.setId(position);
            holder.edt_lp_enter.setText("");
            holder.edt_lp_enter
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                v.getId();
                                final EditText edt_tp_enter = (EditText) v;
                                // When the entry loses focus, its text is copied into the
                                // adapter-wide edt_value field, which any row can overwrite.
                                edt_value = edt_tp_enter.getText().toString();
                            }
                        }
                    });

            holder.spn_lp_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent,
                                           View view, final int spnposition, long id) {

                    try {
                        if (data.get(position).text.size() >= 0) {
                            // getValue() and getText() are read at the same index, so the two
                            // lists are treated as parallel. The chosen id and label are stored on
                            // the item so the selection survives recycling and the approve click
                            // can read it.
                            spn_id = data.get(position).getValue().get(spnposition);
                            data.get(position).setSelectedvalueForSpinner(spn_id);
                            String seltext = data.get(position).getText().get(spnposition);
                            data.get(position).setSelectedtextForSpinner(seltext);
                        } else {
                            spn_id = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Source date arrives as yyyy-MM-ddTtime; shown as dd-MM-yyyy time
            String RespDate = data.get(position).getSourceDate();
            // If the date has no 'T' or its date part has fewer than three '-' pieces, the array
            // index throws. The outer catch then skips every field set after this point.
            String[] datearr = RespDate.split("T");
            String date = datearr[0];
            String time = datearr[1];
            String[] d1 = date.split("-");
            String y = d1[0];
            String m = d1[1];
            String d = d1[2];
            String fdate = d + "-" + m + "-" + y;
            String datetime = fdate + " " + time;
            holder.txt_lp_date.setText(Html.fromHtml("<b>Date : </b>"
                    + datetime));
            holder.txt_lp_via2.setVisibility(View.GONE);
            holder.txt_lp_from.setText(Html.fromHtml("<b>From : </b>"
                    + data.get(position).getSourceCity()));
            holder.txt_lp_via1.setText(Html.fromHtml("<b>To : </b>"
                    + data.get(position).getDestinationCity()));

            // The placeholder "---" is shown when the description is the literal string "null" or
            // when via2 is empty. Otherwise the description is shown.
            if ((data.get(position).getDescription().equals("null")) || (data.get(position).getVia2().equals(""))) {
                holder.txt_lp_to.setText(Html.fromHtml("<b>Tentative VehicleNo : </b>---"));
            } else {
                holder.txt_lp_to.setText(Html.fromHtml("<b>Tentative VehicleNo : </b>"
                        + data.get(position).getDescription()));
            }


            // A distance of exactly "0" is shown as "---"; any other string is shown as it is.
            if (data.get(position).getDistance().equals("0")) {
                holder.txt_lp_distance.setText(Html.fromHtml("<b>Distance : </b> --- "));
            } else {
                holder.txt_lp_distance.setText(Html.fromHtml("<b>Distance : </b>"
                        + data.get(position).getDistance()));
            }
            holder.txt_lp_material.setText(Html.fromHtml("<b>Material : </b>"
                    + data.get(position).getMaterialName()));
            holder.txt_lp_weight.setText(Html.fromHtml("<b>Load Weight : </b>"
                    + data.get(position).getLoadWeightName()));
            holder.txt_lp_amount.setText(Html.fromHtml("<b>Amount : </b>"
                    + data.get(position).getAmount()));

            holder.txt_lp_status.setText(Html.fromHtml("<b>Status Name : </b>"
                    + data.get(position).getStatusName()));


            // Every action starts hidden, as in a newly inflated row, so a recycled row shows only
            // the actions of the load it now holds.
            holder.txt_lp_download_cwb.setVisibility(View.GONE);
            holder.txt_lp_download_pod.setVisibility(View.GONE);
            holder.txt_lp_approve.setVisibility(View.GONE);
            holder.txt_lp_invoice.setVisibility(View.GONE);
            holder.txt_lp_ok.setVisibility(View.GONE);
            // The CWB download appears for a Completed load or one whose IsBookTruck is "true",
            // and only when the file name is neither empty nor the string "null".
            if (((data.get(position).getStatusName().equals("Completed")) || (data.get(position).getIsBookTruck().equals("true"))) && (!(data.get(position).getCWBPDFFile().equals(""))) && (!(data.get(position).getCWBPDFFile().equals("null")))) {
                holder.txt_lp_download_cwb.setVisibility(View.VISIBLE);
                holder.txt_lp_download_cwb.setText("Download CWB");
            }

            // The POD download uses the same status test, but it checks the POD field and not the
            // CWB file.
            if (((data.get(position).getStatusName().equals("Completed")) || (data.get(position).getIsBookTruck().equals("true"))) && (!(data.get(position).getPOD().equals(""))) && (!(data.get(position).getPOD().equals("null")))) {
                holder.txt_lp_download_pod.setVisibility(View.VISIBLE);
                holder.txt_lp_download_pod.setText("Download POD");
            }

            // The else-if chain shows at most one of approve, invoice upload or OK. Approve needs
            // Available, no booked truck and an amount other than "0.0". Invoice upload and OK
            // both need Booked with no booked truck, and the document flag picks between them.
            if ((data.get(position).getStatusName().equals("Available")) && (data.get(position).getIsBookTruck().equals("false")) && (!(data.get(position).getAmount().equals("0.0")))) {
                holder.txt_lp_approve.setVisibility(View.VISIBLE);
                holder.txt_lp_approve.setText("Approve");
            } else if ((data.get(position).getStatusName().equals("Booked")) && (data.get(position).getIsBookTruck().equals("false")) && (data.get(position).getIsDocumentUploaded().equals("false"))) {
                holder.txt_lp_invoice.setVisibility(View.VISIBLE);
                holder.txt_lp_invoice.setText("Upload Invoice & Border Form");
            } else if ((data.get(position).getStatusName().equals("Booked")) && (data.get(position).getIsBookTruck().equals("false")) && (data.get(position).getIsDocumentUploaded().equals("true"))) {
                holder.txt_lp_ok.setVisibility(View.VISIBLE);
                holder.txt_lp_ok.setText("OK");
            }

            // A final copy of the holder is captured by the listener. Because the listener is set
            // again on every bind, it reads the EditText of the row as it is now bound.
            final ViewHolder holder1 = holder;
            holder.txt_lp_approve.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Sets the adapter's ID field. The task below is constructed with the value
                    // selected in this row's spinner and keeps that as its own ID.
                    ID = data.get(position).getBookLoadId();
                    amount = holder1.edt_lp_enter.getText().toString();
                    // An empty entry is sent as "0", so the service always gets an amount string.
                    if (amount.equals("")) {
                        amount = "0";
                    }
                    new AppriveClick(data.get(position).getSelectedvalueForSpinner(), amount).execute();

                }
            });

            holder.txt_lp_download_cwb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The server path is built as SERVER_URL + "Content/CWBPDF/" + file name, and
                    // the file is saved locally under that same name.
                    cwb = data.get(position).getCWBPDFFile();
                    Toast.makeText(context, Constant.SERVER_URL + "Content/CWBPDF/" + cwb, Toast.LENGTH_LONG).show();
                    new DownloadFile().execute(Constant.SERVER_URL + "Content/CWBPDF/" + cwb, cwb);
                }

            });

            holder.txt_lp_download_pod.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The load's Id, not its BookLoadId, is what the POD lookup receives.
                    pod = data.get(position).getId();
                    new DownloadPod(pod).execute();
                }

            });

            holder.txt_lp_invoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The invoice screen gets the load's BookLoadId under the key "ID" and
                    // replaces whatever is in content_frame. The cast needs the adapter's context
                    // to be an Activity.
                    String load_id = data.get(position).getBookLoadId();
                    Bundle bdl = new Bundle();
                    Fragment fragment = new Fragment_Upload_InvoiceForm();
                    bdl.putString("ID", load_id);
                    fragment.setArguments(bdl);
                    ((Activity) context).getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment).commit();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the views of one inflated row so rebinding skips findViewById. The view and position
     * fields are never assigned here.
     */
    private class ViewHolder {
        View view;
        int position;
        EditText edt_lp_enter;
        TextView txt_lp_amount, txt_lp_backpod, txt_lp_from, txt_lp_via1, txt_lp_via2, txt_lp_to, txt_lp_ok, txt_lp_invoice, txt_lp_status, txt_lp_weight, txt_lp_material, txt_tpp_hours, txt_lp_date, txt_lp_distance, txt_lp_download_cwb, txt_lp_download_pod, txt_lp_approve;
        Spinner spn_lp_amount;
        TableLayout lin_lp_amount;
    }

    /**
     * Asks the SOAP service for the POD file list of one load and then starts one DownloadFile per
     * listed name. The constructor stores the id in the task's own ID field, so a task made
     * later does not change it.
     */
    public class DownloadPod extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response, ID;


        public DownloadPod(String id) {
            super();
            ID = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog goes into the adapter's shared dialog field. It cannot be cancelled and
            // stays up until onPostExecute dismisses it.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Processing...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                SoapService cs = new SoapService();
                // If the call throws, response stays null and is returned as the result.
                response = cs.DownloadPod(ID);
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
            JSONObject joObject;
            try {
                // The literal string "null" counts as a failed call. A real null response throws
                // here and falls to the catch below.
                if (response.equals("null")) {

                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);

                } else {
                    joObject = new JSONObject(response);

                    // A reply with no "Message" key throws and falls to the catch. Any message
                    // other than "Success" ends the task without a dialog.
                    String serresponse = joObject.getString("Message");

                    if (serresponse.equals("Success")) {
                        // Each listed POD file is fetched separately
                        JSONArray arr_list_load = joObject.getJSONArray("podFiles");
                        // For each name in podFiles, a toast shows the URL and a separate
                        // DownloadFile runs against SERVER_URL + "Images/POD/" + name. For
                        // example, three names start three downloads.
                        for (int i = 0; i < arr_list_load.length(); i++) {
                            String filename = arr_list_load.get(i).toString();

                            Toast.makeText(context, Constant.SERVER_URL + "Images/POD/" + filename, Toast.LENGTH_LONG).show();
                            new DownloadFile().execute(Constant.SERVER_URL + "Images/POD/" + filename, filename);


                        }

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                // The catch picks its message by whether the raw result contains "error" in any
                // letter case; a null or other result reports that the server is not responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Download Pod.", context);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                }
            }

        }

    }

    /**
     * Takes two arguments, the URL and then the local file name, and saves the file into the
     * public external directory named by GenerateFolders.photoFolderName.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            File storageDir = Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName);
            File pdfFile = new File(storageDir, fileName);
            // A name that resolves outside the storage directory, such as one beginning with
            // "../", is not downloaded.
            if (!isInside(storageDir, pdfFile)) {
                return null;
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        /**
         * Both paths are made canonical and the base gets a trailing separator before the prefix
         * test. Without it, a base ".../Photos" would also match ".../Photos2/a.pdf". An
         * IOException counts as outside.
         */
        private boolean isInside(File dir, File file) {
            try {
                String base = dir.getCanonicalPath();
                if (!base.endsWith(File.separator)) {
                    base = base + File.separator;
                }
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Sends the approval with the given id and amount through SoapService. On "Success" it shows a
     * toast and starts Activity_Drawer; any other message is shown in an error dialog.
     */
    public class AppriveClick extends AsyncTask<Void, Void, String> {

        private SoapService cs;
        private String response, Amount, ID;

        public AppriveClick(String id, String amount) {
            super();
            Amount = "0";
            ID = id;
            Amount = amount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                SoapService cs = new SoapService();
                // An exception leaves response null. onPostExecute then throws when it compares
                // the response, and its catch shows the error dialog.
                response = cs.ApproveClick(ID, Amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            JSONObject joObject;
            try {
                if (response.equals("null")) {

                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);

                } else {
                    // The reply must be a JSON object with a "Message" string. Parsing failures go
                    // to the catch below.
                    joObject = new JSONObject(response);
                    String serresponse = joObject.getString("Message");

                    if (serresponse.equals("Success")) {
                        Toast.makeText(context, "Approved Successfully..", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(context, Activity_Drawer.class);
                        context.startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, context);

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", context);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                }
            }

        }

    }
}
