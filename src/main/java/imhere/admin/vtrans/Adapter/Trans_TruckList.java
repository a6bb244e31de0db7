/*
 * Binds a list of posted trucks to rows of trans_row_my_posted_truck. For each row it picks which
 * amount view and which action buttons to show from the truck's status name, book-load flag, VUV
 * file and POD fields. Tapping a button either opens the Start or Upload POD screen, downloads the
 * VUV PDF in a background task, or sends an approval through SoapService with the spinner's id and
 * the typed amount. FDetails keeps the list given to the constructor, and data is the list the
 * rows read; LocFilter swaps data for a subset chosen by vehicle number. Fields such as spn_id,
 * edt_amount, PostTruckId and bundle are shared by every row's listeners, so the most recent tap
 * sets them.
 */
package imhere.admin.vtrans.Adapter;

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
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.Activity_Drawer;
import imhere.admin.vtrans.Activity_Start_Button;
import imhere.admin.vtrans.Activity_Upload_Pod;
import imhere.admin.vtrans.FileDownloader;
import imhere.admin.vtrans.POJO.MyPostedTrucksDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Trans_TruckList extends BaseAdapter {
    Context context;
    /**
     * The list that getCount, getItem and getView read; LocFilter replaces it with the filtered
     * list.
     */
    ArrayList<MyPostedTrucksDo> data;
    /**
     * The unfiltered list; LocFilter always filters from here, so clearing the constraint brings
     * every truck back.
     */
    ArrayList<MyPostedTrucksDo> FDetails;
    LayoutInflater inflater;
    ArrayAdapter<String> adapter;
    int pos;
    String edt_value;
    private List<MyPostedTrucksDo> worldpopulationlist = null;
    HashMap<String, MyPostedTrucksDo> resultp = new HashMap<>();
    String edt_amount = "";
    String spn_id;
    ProgressDialog pd;
    Bundle bdl;
    Fragment fragment;
    String ID;
    ArrayList<String> spn_value;
    String vuv;

    ProgressDialog dialog;
    File myExternalFile;
    int[] temp;
    String PostTruckId;
    Bundle bundle;


    /**
     * Both lists start as the same caller-owned ArrayList, so until a filter runs, changes the
     * caller makes to it show in the rows after notifyDataSetChanged.
     */
    public Trans_TruckList(Context context, ArrayList<MyPostedTrucksDo> arraylist) {
        this.context = context;
        data = arraylist;
        this.FDetails = arraylist;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.trans_row_my_posted_truck, null);
            holder.txt_tp_truckno = (TextView) convertView.findViewById(R.id.txt_tp_truckno);
            holder.txt_tp_date = (TextView) convertView.findViewById(R.id.txt_tp_date);
            holder.txt_tp_from = (TextView) convertView.findViewById(R.id.txt_tp_from);
            holder.txt_tp_to = (TextView) convertView.findViewById(R.id.txt_tp_to);
            holder.txt_tp_amount = (TextView) convertView.findViewById(R.id.txt_tp_amount);
            holder.txt_tp_status = (TextView) convertView.findViewById(R.id.txt_tp_status);
            holder.txt_tp_description = (TextView) convertView.findViewById(R.id.txt_tp_description);
            holder.txt_tp_hours = (TextView) convertView.findViewById(R.id.txt_tp_hours);
            holder.spn_tp_amount = (Spinner) convertView.findViewById(R.id.spn_tp_amount);
            holder.lin_amount = (TableLayout) convertView.findViewById(R.id.lin_amount);
            holder.txt_tp_bid = (TextView) convertView.findViewById(R.id.txt_tp_bid);
            holder.txt_tp_booking = (TextView) convertView.findViewById(R.id.txt_tp_booking);
            holder.txt_tp_pod_upload = (TextView) convertView.findViewById(R.id.txt_tp_pod_upload);
            holder.txt_tp_start = (TextView) convertView.findViewById(R.id.txt_tp_start);
            holder.txt_tp_ok = (TextView) convertView.findViewById(R.id.txt_tp_ok);
            holder.txt_tp_approve = (TextView) convertView.findViewById(R.id.txt_rtp_approve);
            holder.edt_tp_enter = (EditText) convertView.findViewById(R.id.edt_tp_enter);
            pos = position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The spinner gets this truck's options on every bind, so a recycled row does not keep the
        // options of the truck it showed before.
        if (data.get(position).Text.size() >= 0) {
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, data.get(position).Text);
            holder.spn_tp_amount.setAdapter(adapter);
        }
        // Any exception during binding is printed and the row is returned as far as it was bound.
        // For example, a source date with no "T" stops the bind before the listeners below are
        // attached.
        try {

            // The amount is compared as a string, so only the exact text "0.0" counts as zero. For
            // example, status "Available" with amount "250.0" shows the spinner and entry table,
            // while amount "0.0" or any other status shows the text "Amount : 0.0" or the actual
            // amount.
            if( data.get(position).getStatusName().equals("Available") &&!data.get(position).getAmount().equals("0.0")) {
                holder.lin_amount.setVisibility(View.VISIBLE);
                holder.txt_tp_amount.setVisibility(View.GONE);
            }
            else
            {
                holder.txt_tp_amount.setVisibility(View.VISIBLE);
                holder.txt_tp_amount.setText(Html.fromHtml("<b>Amount : </b>" + data.get(position).getAmount()));
                holder.lin_amount.setVisibility(View.GONE);
            }


            // Gives the EditText an id equal to its row index, so ids change as views are
            // recycled. Its text is cleared, so an amount typed for another truck is not sent.
            holder.edt_tp_enter.setId(position);
            holder.edt_tp_enter.setText("");
            // Saves the typed text into edt_value when focus leaves the field. The Approve handler
            // reads the EditText directly instead.
            holder.edt_tp_enter.setOnFocusChangeListener(new View.OnFocusChangeListener()

            {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText edt_tp_enter = (EditText) v;
                        edt_value = edt_tp_enter.getText().toString();
                    }
                }
            });

            // Indexes the truck's Value list with the position chosen in the spinner, whose
            // entries come from Text, so the two lists are read as parallel. A truck with no
            // values yields "0".
            holder.spn_tp_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int spnposition, long id) {

                    try {
                        if (data.get(position).getValue().size() > 0) {

                            // spn_id is one field for the whole adapter; Approve reads its own
                            // row's spinner again when tapped.
                            spn_id = data.get(position).getValue().get(spnposition);

                        } else {
                            spn_id = "0";


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            holder.txt_tp_truckno.setText(Html.fromHtml("<b>Vehicle No : </b>" + data.get(position).getVehicleNo()));
            // Source date comes as yyyy-MM-ddT<time> and is shown as dd-MM-yyyy <time>
            String date1 = data.get(position).getSourceDate();
            // A date part with fewer than three dash-separated pieces, or no time after "T",
            // throws an index exception, which the outer catch handles.
            String[] datearr = date1.split("T");
            String date = datearr[0];
            String time = datearr[1];

            String[] d1 = date.split("-");
            String y = d1[0];
            String m = d1[1];
            String d = d1[2];
            String fdate = d + "-" + m + "-" + y;
            String datetime = fdate + " " + time;

            holder.txt_tp_date.setText(Html.fromHtml("<b>Date : </b>" + datetime));
            holder.txt_tp_from.setText(Html.fromHtml("<b>From : </b>" + data.get(position).getSourceCity()));
            holder.txt_tp_to.setText(Html.fromHtml("<b>To : </b>" + data.get(position).getDestinationCity()));
            holder.txt_tp_status.setText(Html.fromHtml("<b>Status Name :</b>" + data.get(position).getStatusName()));
            // A distance of exactly "0" is shown as "0.0"; any other string is shown unchanged.
            if (data.get(position).getDistance().equals("0")) {
                holder.txt_tp_description.setText(Html.fromHtml("<b>Distance : </b>" + "0.0"));
            } else {
                holder.txt_tp_description.setText(Html.fromHtml("<b>Distance : </b>" + data.get(position).getDistance()));
            }

            // The server's literal string "null" shows an empty hours value.
            if (data.get(position).getHours().equals("null")) {
                holder.txt_tp_hours.setText(Html.fromHtml("<b>Hours : </b> "));
            } else {
                holder.txt_tp_hours.setText(Html.fromHtml("<b>Hours : </b>" + data.get(position).getHours()));
            }


            // The VUV download button needs the truck to be Completed or a booked load, and its
            // VUV file name must be neither empty nor "null".
            if (data.get(position).getStatusName().equals("Completed") || data.get(position).getIsBookLoad().equals("true")) {
                if (data.get(position).getVUVPDFFile().equals("") || data.get(position).getVUVPDFFile().equals("null")) {
                    holder.txt_tp_booking.setVisibility(View.GONE);
                } else {
                    holder.txt_tp_booking.setVisibility(View.VISIBLE);
                    holder.txt_tp_booking.setText("Download VUV");
                }
            } else {
                holder.txt_tp_booking.setVisibility(View.GONE);
            }


            // Upload POD is hidden if any one of these holds: the CWB or VUV id is "0", the truck
            // is neither Completed nor a booked load, the VUV file is missing, or a POD or back
            // POD already exists. So the button appears only before the first POD is uploaded.
            if (data.get(position).getCwbId().equals("0") || data.get(position).getVUVId().equals("0") || (!data.get(position).getStatusName().equals("Completed") && !data.get(position).getIsBookLoad().equals("true")) || (data.get(position).getVUVPDFFile().equals("") || data.get(position).getVUVPDFFile().equals("null")) || (!(data.get(position).getPOD().equals("") || data.get(position).getPOD().equals("null")) || !(data.get(position).getBackPOD().equals("") || data.get(position).getBackPOD().equals("null")))) {
                holder.txt_tp_bid.setVisibility(View.GONE);
            } else {
                holder.txt_tp_bid.setVisibility(View.VISIBLE);
                holder.txt_tp_bid.setText("Upload POD");
            }

            // Only the front POD field drives this label, so a truck with only a back POD hides
            // Upload POD and also hides this label.
            if (data.get(position).getPOD().equals("") || data.get(position).getPOD().equals("null")) {
                holder.txt_tp_pod_upload.setVisibility(View.GONE);
            } else {
                holder.txt_tp_pod_upload.setVisibility(View.VISIBLE);
                holder.txt_tp_pod_upload.setText("POD Uploaded");
            }

            // Start and the OK marker below share the Booked, non-book-load condition and differ
            // only in IsDocumentUploaded, so a row shows at most one of them.
            if (data.get(position).getStatusName().equals("Booked") && data.get(position).getIsBookLoad().equals("false") && data.get(position).getIsDocumentUploaded().equals("false")) {
                holder.txt_tp_start.setVisibility(View.VISIBLE);
                holder.txt_tp_start.setText("Start");
            } else {
                holder.txt_tp_start.setVisibility(View.GONE);
            }

            if (data.get(position).getStatusName().equals("Booked") && data.get(position).getIsBookLoad().equals("false") && data.get(position).getIsDocumentUploaded().equals("true")) {
                holder.txt_tp_ok.setVisibility(View.VISIBLE);
            } else {
                holder.txt_tp_ok.setVisibility(View.GONE);
            }


            // Approve follows the same rule as the amount table above, and also requires
            // IsBookLoad to be "false".
            if (data.get(position).getStatusName().equals("Available") && data.get(position).getIsBookLoad().equals("false") && !data.get(position).getAmount().equals("0.0")) {
                holder.txt_tp_approve.setVisibility(View.VISIBLE);
                holder.txt_tp_approve.setText("Approve");
            } else {
                holder.txt_tp_approve.setVisibility(View.GONE);

            }


            // Passes the truck's approve-book id to Activity_Start_Button under the key "book_id".
            holder.txt_tp_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String vid = data.get(position).getApproveBookTruckId();

                    Intent i = new Intent(context, Activity_Start_Button.class);
                    bundle = new Bundle();
                    bundle.putString("book_id", vid);
                    i.putExtras(bundle);
                    context.startActivity(i);

                }
            });

            // Builds the download URL from Constant.SERVER_URL, the VUVPdf folder and the file
            // name, shows it in a toast, and passes the same name on as the local file name.
            holder.txt_tp_booking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vuv = data.get(position).getVUVPDFFile();
                    Toast.makeText(context, Constant.SERVER_URL + "/Content/VUVPdf/" + vuv, Toast.LENGTH_LONG).show();
                    new DownloadFile().execute(Constant.SERVER_URL + "/Content/VUVPdf/" + vuv, vuv);


                }
            });

            // Passes the truck's Id to Activity_Upload_Pod under the key "post_id".
            holder.txt_tp_bid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String pid = data.get(position).getId();

                    Intent i = new Intent(context, Activity_Upload_Pod.class);
                    bundle = new Bundle();
                    bundle.putString("post_id", pid);
                    i.putExtras(bundle);
                    context.startActivity(i);

                }
            });

            // An empty amount is sent as "0". The first argument to AppriveClick is the spinner's
            // id, not PostTruckId, so the request uses the selected value's id.
            holder.txt_tp_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostTruckId = data.get(position).getId();
                    edt_amount = holder.edt_tp_enter.getText().toString();
                    if (edt_amount.equals("")) {
                        edt_amount = "0";
                    }
                    // The id is the one selected in this row's spinner, by the same rule as its
                    // listener: "0" when the truck has no values.
                    spn_id = data.get(position).getValue().size() > 0 ? data.get(position).getValue().get(holder.spn_tp_amount.getSelectedItemPosition()) : "0";
                    new AppriveClick(spn_id, edt_amount).execute();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Builds a new LocFilter on each call, so no filter state is kept between calls.
     */
    public Filter getFilter() {
        LocFilter locFilter = null;
        if (locFilter == null) {
            locFilter = new LocFilter();
        }
        return locFilter;

    }


    /**
     * Runs the approve request off the UI thread and reports the outcome on it; ID and Amount are
     * fixed when the task is created.
     */
    public class AppriveClick extends AsyncTask<Void, Void, String> {
        private String response;
        private SoapService cs;
        private String Amount, ID;

        public AppriveClick(String id, String amount) {
            // Stores the id in this task's own ID field, so a later task does not overwrite it.
            ID = id;
            Amount = amount;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... v) {
            try {
                // If the call throws, response stays null and onPostExecute reaches its catch
                // branch.
                response = new SoapService().TransApproveClick(ID, Amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            System.err.println("Login Result ::::" + result);
            try {
                // Three outcomes. The string "null" shows "Error in Login.". A Java null throws
                // here, goes to the catch and, with result null, shows "Server not responding.".
                // Anything else is parsed as JSON.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);
                } else {

                    // Expects a JSON object with a "Message" key. "Success" shows a toast and
                    // opens Activity_Drawer; any other message is shown as the error text. Text
                    // that is not JSON or has no "Message" falls to the catch.
                    String serresponse = new JSONObject(response).getString("Message");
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
                // A result containing "error" in any letter case gets the activity error; any
                // other failure, including unparseable text, is reported as the server not
                // responding.
                if (result != null && result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Error in Activity.", context);
                } else {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                }
            }
        }

    }

    /**
     * Caches one row's views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        TextView txt_tp_truckno, txt_tp_date, txt_tp_from, txt_tp_to, txt_tp_amount, txt_tp_status, txt_tp_description, txt_tp_hours, txt_tp_bid, txt_tp_booking, txt_tp_pod_upload, txt_tp_start, txt_tp_ok, txt_tp_approve;
        Spinner spn_tp_amount;
        EditText edt_tp_enter;
        LinearLayout lin_tp_click;
        TableLayout lin_amount;
        int position;
        View view;
    }


    private class LocFilter extends Filter {
        // Keeps the trucks whose vehicle number contains the constraint, ignoring case
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // An empty or null constraint returns the full FDetails list itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.count = FDetails.size();
                results.values = FDetails;


            } else {

                List<MyPostedTrucksDo> filteredList = new ArrayList<MyPostedTrucksDo>();
                for (MyPostedTrucksDo p : FDetails) {
                    // Matches on getVehicleNumber, with the constraint and the number both
                    // upper-cased. For example, the constraint "ab" keeps a truck numbered
                    // "XAB12".
                    String str = p.getVehicleNumber();
                    if (str.toUpperCase().contains(constraint.toString().toUpperCase())) {

                        filteredList.add(p);
                    }
                }
                if (filteredList.size() == 0) {
                    filteredList.clear();
                }
                results.values = filteredList;
                results.count = filteredList.size();

            }
            return results;
        }


        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filter reads the full list from FDetails; the rows it keeps go to data, which
            // getCount, getItem and getView read.
            data = (ArrayList<MyPostedTrucksDo>) results.values;
            // Redraws the list from the new data, so getCount now reports the filtered size.
            notifyDataSetChanged();
        }
    }


    /**
     * Takes two strings, the URL first and the file name second, and saves the file in the public
     * external directory named by GenerateFolders.photoFolderName.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            File storageDir = Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName);
            File pdfFile = new File(storageDir, fileName);
            try {
                String basePath = storageDir.getCanonicalPath() + File.separator;
                // Compares resolved paths so that a file name such as "../x.pdf", which resolves
                // outside storageDir, returns without downloading anything.
                if (!pdfFile.getCanonicalPath().startsWith(basePath)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Hands the URL and the target file to FileDownloader on the background thread;
            // onPostExecute does nothing beyond calling super.
            FileDownloader.downloadFile(fileUrl, pdfFile);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);



        }
    }


}
