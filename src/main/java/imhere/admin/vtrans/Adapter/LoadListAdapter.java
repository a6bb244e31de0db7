/*
 * Binds a list of posted loads to list rows, one row per MyPostedLoadsDo, and wires up each row's
 * actions. getView reuses rows through a ViewHolder and resets every view that depends on the
 * load. It then shows only the actions that the load's status name, booked-truck flag, amount and
 * document flags allow. The actions download a CWB PDF or POD image into a public folder with
 * DownloadFile, open the invoice upload fragment in the host activity, or send an approval through
 * AppriveClick. AppriveClick calls the SOAP service off the UI thread and on success starts
 * Activity_Drawer.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Activity;
import android.app.Fragment;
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
import java.util.HashMap;

import org.json.JSONObject;

public class LoadListAdapter extends BaseAdapter {
    /**
     * Replaced on every bind with a new spinner adapter for the row being bound, so it only ever
     * refers to the last row bound.
     */
    ArrayAdapter adapter;
    Context context;
    LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy, so rows read whatever the list holds at the time each
     * row is bound.
     */
    ArrayList<MyPostedLoadsDo> data;
    MyPostedLoadsDo item;
    String backpod;
    ArrayList<String> spn_value;
    HashMap<String, String> resultp = new HashMap<String, String>();
    String ID,spn_id,amount="";
    String cwb;
    String pod;
    ViewHolder holder;

    /**
     * Runs off the UI thread and takes two strings: the full URL first, then the file name, which
     * is also the name the file is saved under.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The target folder is the public external directory named by
            // GenerateFolders.photoFolderName, so a saved file ends up beside the app's photos.
            File folder = Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName);
            File pdfFile = new File(folder, fileName);
            try {
                String basePath = folder.getCanonicalPath() + File.separator;
                // Canonical paths resolve ".." and links, so a name such as "../x.pdf" resolves
                // outside the folder and the task returns without downloading.
                if (!pdfFile.getCanonicalPath().startsWith(basePath)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If either path can't be resolved, nothing is downloaded and the failure is only
                // printed.
                return null;
            }

            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }

    /**
     * Only stores the list and looks up the inflater; no views are made until getView runs.
     */
    public LoadListAdapter(Context context, ArrayList<MyPostedLoadsDo> Mpl) {
        this.context = context;
        data = Mpl;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*********** Create a holder Class to contain inflated xml file elements ***********/
    static class ViewHolder {
        TextView txt_lp_from;
        TextView txt_lp_via1;
        TextView txt_lp_via2;
        TextView txt_lp_to;
        TextView txt_lp_distance;
        TextView txt_lp_material;
        TextView txt_lp_weight;
        TextView txt_lp_date;
        TextView txt_lp_amount;
        TextView txt_lp_status;
        TextView txt_lp_download_cwb;
        TextView txt_lp_download_pod;
        TextView txt_lp_approve;
        TextView txt_lp_invoice;
        TextView txt_lp_backpod;
        TextView txt_lp_ok;
        TableLayout lin_lp_amount;
        Spinner spn_lp_amount;
        EditText edt_lp_enter;
        View view;
        int position;

    }

    @Override
    public int getCount() {
        // One row per load in the list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell loads apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and looked up only when the list view has no recycled row to
        // offer; otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.new_row_post_load, null);

            holder.txt_lp_from = (TextView) convertView.findViewById(R.id.txt_lp_from);
            holder.txt_lp_via1 = (TextView) convertView.findViewById(R.id.txt_lp_via1);
            // Both via rows are hidden when a row is made, and nothing later in getView shows them
            // again, so their text is set but never seen.
            holder.txt_lp_via1.setVisibility(View.GONE);
            holder.txt_lp_via2 = (TextView) convertView.findViewById(R.id.txt_lp_via2);
            holder.txt_lp_via2.setVisibility(View.GONE);
            holder.txt_lp_to = (TextView) convertView.findViewById(R.id.txt_lp_to);
            holder.txt_lp_distance = (TextView) convertView.findViewById(R.id.txt_lp_distance);
            holder.txt_lp_material = (TextView) convertView.findViewById(R.id.txt_lp_material);
            holder.txt_lp_weight = (TextView) convertView.findViewById(R.id.txt_lp_weight);
            holder.txt_lp_date = (TextView) convertView.findViewById(R.id.txt_lp_date);
            holder.txt_lp_amount = (TextView) convertView.findViewById(R.id.txt_lp_amount);
            holder.txt_lp_status = (TextView) convertView.findViewById(R.id.txt_lp_status);
            // Several fields are bound to ids with other names (bid, booking, cwb, pwd); the field
            // names match the actions wired to them further down.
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

        // The amount block, the spinner's options and the typed amount are set on every bind, so a
        // recycled row shows only what belongs to the load it now holds.
        if (data.get(position).getStatusName().equals("Available") && !data.get(position).getAmount().equals("0.0")) {
            holder.lin_lp_amount.setVisibility(View.VISIBLE);
        } else {
            holder.txt_lp_amount.setVisibility(View.VISIBLE);
            holder.txt_lp_amount.setText(Html.fromHtml("<b>Amount : </b>" + data.get(position).getAmount()));
            holder.lin_lp_amount.setVisibility(View.GONE);
        }
        // The spinner lists the load's text entries; its getValue list must run parallel to it,
        // since a selected position is looked up there by the same index.
        if ((data.get(position).text.size()) >= 0) {
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, data.get(position).text);
            holder.spn_lp_amount.setAdapter(adapter);
        } else {
            Toast.makeText(context, "null", Toast.LENGTH_LONG).show();
        }
        // Clears any amount typed into this row while it held another load.
        holder.edt_lp_enter.setText("");
        // A final copy of the local holder, so the listeners below can reach this row's views.
        final ViewHolder holder1 = holder;
        holder.spn_lp_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int spnposition, long l) {
                try {
                    holder1.edt_lp_enter.setEnabled(true);
                    if ((data.get(position).text.size()) >= 0) {
                        // Maps the spinner position to the id at the same index, e.g. the third
                        // label picks the third value, and stores it on the load so the approve
                        // click can find it.
                        spn_id = data.get(position).getValue().get(spnposition);
                        data.get(position).setSelectedvalueForSpinner(spn_id);
                        Toast.makeText(context, "Id" + spn_id, Toast.LENGTH_LONG).show();
                    } else {
                        spn_id = "0";
                    }
                } catch (Exception e) {
                    // If the value list is shorter than the label list, the lookup throws and the
                    // choice is not stored, leaving the load's earlier selection in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.txt_lp_amount.setText(Html.fromHtml("<b>Amount : </b>" + data.get(position).getAmount()));
        // The source date must contain a "T": the text before it becomes the date and the text
        // after it the time, joined with a space. Without a "T", reading datearr[1] throws.
        String[] datearr = data.get(position).getSourceDate().split("T");
        String date = datearr[0];
        String time = datearr[1];
        String datetime = date+" "+time;
        holder.txt_lp_date.setText(Html.fromHtml("<b>Date : </b>" + datetime));
        holder.txt_lp_from.setText(Html.fromHtml("<b>From : </b>" + data.get(position).getSourceCity()));
        // The server's absent values may come as the text "null" or as an empty string; both show
        // as "---".
        if (!data.get(position).getVia1().equals("null")&&!data.get(position).getVia1().equals("")) {
            holder.txt_lp_via1.setText(Html.fromHtml("<b>Via1 : </b>" + data.get(position).getVia1()));
        }else{
            holder.txt_lp_via1.setText(Html.fromHtml("<b>Via1 : </b>" + "---"));
        }
        if (!data.get(position).getVia2().equals("null")&&!data.get(position).getVia2().equals("")) {
            holder.txt_lp_via2.setText(Html.fromHtml("<b>Via2 : </b>" + data.get(position).getVia2()));
        } else {
            holder.txt_lp_via2.setText(Html.fromHtml("<b>Via2 : </b>" + "---"));
        }
        holder.txt_lp_to.setText(Html.fromHtml("<b>To : </b>" + data.get(position).getDestinationCity()));
        // A distance of exactly "0" shows "---"; any other text, even "0.0", is shown as given.
        if(data.get(position).getDistance().equals("0")){
            holder.txt_lp_distance.setText(Html.fromHtml("<b>Distance : </b>" + " --- "));
        }else{
            holder.txt_lp_distance.setText(Html.fromHtml("<b>Distance : </b>" + data.get(position).getDistance()));
        }
        holder.txt_lp_material.setText(Html.fromHtml("<b>Material Name : </b>" + data.get(position).getMaterialName()));
        holder.txt_lp_weight.setText(Html.fromHtml("<b>Load Weight : </b>" + data.get(position).getLoadWeightName()));
        holder.txt_lp_amount.setText(Html.fromHtml("<b>Amount : </b>" + data.get(position).getAmount()));
        holder.txt_lp_status.setText(Html.fromHtml("<b>Status Name : </b>" + data.get(position).getStatusName()));

        // Every action starts hidden, as in a newly inflated row, and is shown again below only
        // for the load this row now holds.
        holder.txt_lp_download_cwb.setVisibility(View.GONE);
        holder.txt_lp_download_pod.setVisibility(View.GONE);
        holder.txt_lp_backpod.setVisibility(View.GONE);
        holder.txt_lp_approve.setVisibility(View.GONE);
        holder.txt_lp_invoice.setVisibility(View.GONE);
        holder.txt_lp_ok.setVisibility(View.GONE);
        // The three document downloads share one condition: the load is completed or has a booked
        // truck, and the matching file name is neither empty nor "null".
        if (data.get(position).getStatusName().equals("Completed")||data.get(position).getIsBookTruck().equals("true")) {
            if(!data.get(position).getCWBPDFFile().equals("")&&!data.get(position).getCWBPDFFile().equals("null")){
                holder.txt_lp_download_cwb.setVisibility(View.VISIBLE);
                holder.txt_lp_download_cwb.setText("Download CWB");
            }
        }
        if (data.get(position).getStatusName().equals("Completed")||data.get(position).getIsBookTruck().equals("true")) {
            if(!data.get(position).getPOD().equals("")&&!data.get(position).getPOD().equals("null")){
                holder.txt_lp_download_pod.setVisibility(View.VISIBLE);
                holder.txt_lp_download_pod.setText("Front POD");
            }
        }
        // The else-if chain below hangs on this outer test, so Approve, Upload Invoice and OK are
        // only shown when the load is neither completed nor marked as a booked truck.
        if (data.get(position).getStatusName().equals("Completed") ||(data.get(position).getIsBookTruck().equals("true"))) {
            if(!data.get(position).getBackPOD().equals("")&&(!data.get(position).getBackPOD().equals("null"))){
                holder.txt_lp_backpod.setVisibility(View.VISIBLE);
                holder.txt_lp_backpod.setText("BackEnd POD");
            }}else if (data.get(position).getStatusName().equals("Available")&&data.get(position).getIsBookTruck().equals("false")&&!data.get(position).getAmount().equals("0.0")) {
                holder.txt_lp_approve.setVisibility(View.VISIBLE);
                holder.txt_lp_approve.setText("Approve");
        } else if (data.get(position).getStatusName().equals("Booked")&&data.get(position).getIsBookTruck().equals("false")&&data.get(position).getIsDocumentUploaded().equals("false")) {
            holder.txt_lp_invoice.setVisibility(View.VISIBLE);
            holder.txt_lp_invoice.setText("Upload Invoice & Border Form");
        }else if(data.get(position).getStatusName().equals("Booked")&&data.get(position).getIsBookTruck().equals("false")&&data.get(position).getIsDocumentUploaded().equals("true")){
            holder.txt_lp_ok.setVisibility(View.VISIBLE);
            holder.txt_lp_ok.setText("OK");
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, resultp.get("material_name"), Toast.LENGTH_LONG).show();
            }
        });

        holder.txt_lp_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ID is the adapter's field; the AppriveClick task keeps the id it is given in its
                // own ID field.
                ID = data.get(position).getBookLoadId();
                // A blank amount field is sent as "0", e.g. an empty entry gives Amount "0".
                amount = holder1.edt_lp_enter.getText().toString();
                if(amount.equals("")){
                    amount="0";
                }
                // The id sent is the one selected in this row's spinner, kept on the row's load, or
                // null if nothing has been selected there yet.
                new AppriveClick(data.get(position).getSelectedvalueForSpinner(),amount).execute();
            }
        });
        holder.txt_lp_download_cwb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is read from the load at click time, so the download uses the
                // current data for this position.
                cwb = data.get(position).getCWBPDFFile();
                // The URL is the server root, then "Content/CWBPDF/", then the file name; it is
                // shown in a toast before the download starts.
                Toast.makeText(context, Constant.SERVER_URL + "Content/CWBPDF/" + cwb, Toast.LENGTH_LONG).show();
                new DownloadFile().execute(Constant.SERVER_URL + "Content/CWBPDF/" + cwb, cwb);
            }
        });
        holder.txt_lp_backpod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back and front POD files both come from "Images/POD/" and differ only in which
                // file name the load supplies.
                backpod = data.get(position).getBackPOD();
                Toast.makeText(context, Constant.SERVER_URL + "Images/POD/" + backpod, Toast.LENGTH_LONG).show();
                new DownloadFile().execute(Constant.SERVER_URL + "Images/POD/" + backpod, backpod);

            }
        });
        holder.txt_lp_download_pod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pod = data.get(position).getPOD();
                Toast.makeText(context, Constant.SERVER_URL + "Images/POD/" + pod, Toast.LENGTH_LONG).show();
                new DownloadFile().execute(Constant.SERVER_URL + "Images/POD/" + pod, pod);
            }
        });

        holder.txt_lp_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment gets the load's book load id under the key "ID".
                String load_id = data.get(position).getBookLoadId();
                Bundle bdl = new Bundle();
                Fragment fragment = new Fragment_Upload_InvoiceForm();
                bdl.putString("ID",load_id);
                fragment.setArguments(bdl);
                ((Activity) context).getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame,fragment)
                        .commit();
            }
        });
        return convertView;
    }

/*Accept Load*/
    public class AppriveClick extends AsyncTask<Void, Void, String> {
        /**
         * Not read anywhere; doInBackground builds its own SoapService.
         */
        private SoapService cs;
        /**
         * response holds what the service returned; onPostExecute tests this field and not the
         * result parameter, though both carry the same value.
         */
        private String response, ID;
        /**
         * The "0" default is replaced in the constructor by the amount passed in.
         */
        private String Amount="0";

        /**
         * This assigns the task's own ID field, so the value sent is the id given here even when
         * another task is made before this one runs.
         */
        public AppriveClick(String id,String amount) {
            ID = id;
            Amount = amount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception here is only printed, and response stays null.
                response = new SoapService().ApproveClick(ID, Amount);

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
                // A reply of the text "null" shows the login error dialog. A null response throws
                // at this equals call and so goes to the catch below, where it shows "Server not
                // responding." because result is null too.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);
                } else {
                    // The reply must be a JSON object with a "Message" string; only the exact text
                    // "Success" counts as approval, and any other message is shown in an error
                    // dialog as it stands.
                    JSONObject jo = new JSONObject(response);
                    String serresponse = jo.getString("Message");
                    if (serresponse.equals("Success")) {
                        Toast.makeText(context,"Approved Successfully..",Toast.LENGTH_LONG).show();
                        Intent i = new Intent(context, Activity_Drawer.class);
                        // On success a fresh Activity_Drawer is started with context, so the list
                        // is shown again from scratch.
                        context.startActivity(i);

                    } else {
                        GlobalFunctions.errorDialog(serresponse, context);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A JSON parse failure or any other exception shows one of two dialogs, picked by
                // whether the raw result contains "error" in any letter case.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", context);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                }
            }
        }
    }
}
