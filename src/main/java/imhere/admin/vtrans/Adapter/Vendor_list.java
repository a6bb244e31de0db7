/*
 * Binds VendorRegistrationDo records to list rows that show name, mobile number and email, each
 * with edit and delete actions. Edit sets the static Activity_Vendor.Vendor_addedit flag to EDIT
 * and opens Vendor_Registration with the vendor id under item_id. Delete runs DeleteVendor, which
 * blocks the screen with a progress dialog, sends the id through SoapService on a background
 * thread and reads the JSON reply. On a Success message it starts Activity_Vendor. The dialog
 * lives in the adapter's dialog field, so a task's onPreExecute and onPostExecute share it.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import imhere.admin.vtrans.Activity_FleetOwner;
import imhere.admin.vtrans.Activity_Vendor;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VendorRegistrationDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Vendor_Registration;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Vendor_list extends BaseAdapter {

    String  edt_amount="";

    Fragment fragment;
    LayoutInflater inflater;
    Context context;
    ArrayAdapter<String> adapter;
    String ID, vendorId;
    String vuv,edt_value,spn_id;
    ArrayList<String> spn_value;
    /**
     * The caller's list is kept as given, not copied, so getCount and getItem see the caller's
     * later edits.
     */
    ArrayList<VendorRegistrationDo>data;
    int[] temp;
    ProgressDialog pd;
    ProgressDialog dialog;
    File myExternalFile;
    Bundle bdl,bundle;

    public Vendor_list(Context context, ArrayList<VendorRegistrationDo> arraylist) {
        this.context = context;
        this.data = arraylist;
        // This context is reused for the progress dialog, error dialogs and startActivity, so it
        // needs to be an Activity.
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // All rows return id 0, so ids can't identify a vendor. Handlers use the record's getId
        // instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
       // Inflation and findViewById happen only when no recycled row is given. Otherwise the
       // holder comes back from the row's tag.
       if(convertView==null)
       {
           holder =new ViewHolder();
           convertView=inflater.inflate(R.layout.row_vendor_list,null);
           holder.txt_vl_vehicle_name1=(TextView)convertView.findViewById(R.id.txt_vl_vehicle_name1);
           holder.txt_vl_mobile_no=(TextView)convertView.findViewById(R.id.txt_vl_mobile_no);
           holder.txt_vl_email=(TextView)convertView.findViewById(R.id.txt_vl_email);
           holder.txt_vl_edit1=(TextView)convertView.findViewById(R.id.txt_vl_edit1);
           holder.txt_vl_delete1=(TextView)convertView.findViewById(R.id.txt_vl_delete1);
           convertView.setTag(holder);
       }
        else
       {
           holder=(ViewHolder)convertView.getTag();
       }

        try
        {
            // The vendor fields are placed into HTML strings, so any markup they contain is
            // rendered as formatting.
            holder.txt_vl_vehicle_name1.setText(Html.fromHtml("<b>Vendor Name : </b>"+data.get(position).getName()));
            holder.txt_vl_mobile_no.setText(Html.fromHtml("<b>Mobile No : </b>"+data.get(position).getMobileNo()));
            holder.txt_vl_email.setText(Html.fromHtml("<b>Email : </b>"+data.get(position).getEmail()));

            // Set again on every bind, so the captured position always matches the record now
            // shown in this row.
            holder.txt_vl_edit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pid = data.get(position).getId();
                    Intent i = new Intent(context, Vendor_Registration.class);
                    // The shared bundle field is rebuilt on each edit click and carries only
                    // item_id.
                    bundle = new Bundle();
                    bundle.putString("item_id", pid);
                    i.putExtras(bundle);
                    // The static flag is set before startActivity, so it already reads EDIT when
                    // the registration screen is created.
                    Activity_Vendor.Vendor_addedit="EDIT";
                    context.startActivity(i);

                }
            });

            holder.txt_vl_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // vendorId records the latest id chosen for deletion. DeleteVendor keeps its
                    // own copy through the constructor.
                    vendorId = data.get(position).getId();
                    new DeleteVendor(vendorId).execute();

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder
    {
        TextView txt_vl_vehicle_name1,txt_vl_mobile_no,txt_vl_email,txt_vl_edit1,txt_vl_delete1;
        View view;
        int position;
    }

    /**
     * Deletes one vendor by id through SoapService and opens Activity_Vendor on success.
     */
    private class DeleteVendor extends AsyncTask<Void, Void, String> {

        String  username, password,usertype;
        private String response;
        private SoapService cs;
        private CustomerRegistrationDO objClient;
        String ID;

        /**
         * The id is fixed when the task is built, so a later click can't change which vendor this
         * task deletes.
         */
        public DeleteVendor(String _id)
        {
            ID=_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can't be dismissed by the user, so it stays until onPostExecute runs.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Errors are only logged. response then stays null and onPostExecute handles that
                // case.
                response = new SoapService().DeleteVendor(ID);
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
                // A server reply of the word null shows the error dialog. A Java null throws on
                // equals and goes to the catch, which reports Server not responding.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);
                } else {
                    // Reads the Message key. A reply without it, or with a Message other than
                    // Success, starts nothing.
                    JSONObject jObject = new JSONObject(response);
                    String success = jObject.getString("Message");
                    if (success.equals("Success")) {

                        // A new Activity_Vendor is started as the only sign that the delete
                        // succeeded.
                        Intent i=new Intent(context, Activity_Vendor.class);
                        context.startActivity(i);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Chooses the error text. A null result, or one without error in any letter case,
                // gives Server not responding. A non-JSON reply such as Error 500 gives the second
                // text.
                if (result == null || !result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                } else {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", context);
                }
            }
        }
    }

}
