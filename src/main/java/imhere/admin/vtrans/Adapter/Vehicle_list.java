/*
 * Binds VehicleRegistrationDo records to list rows that show vehicle number, type and owner name,
 * each with edit and delete actions. Edit sets the static Activity_Vehicle.add_edit flag to EDIT
 * and opens Add_Vehicle with the record's id under item_id. Delete runs DeleteVehicle, which shows
 * a progress dialog, calls SoapService.DeleteVehicle off the main thread, parses the reply as JSON
 * and starts Activity_Vehicle when its Message is Success. The dialog is kept in the adapter's
 * shared dialog field: onPreExecute creates it and onPostExecute of the same task dismisses it.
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

import imhere.admin.vtrans.Activity_Vehicle;
import imhere.admin.vtrans.Add_Vehicle;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Vehicle_list extends BaseAdapter {

    String  edt_amount="";

    Fragment fragment;
    LayoutInflater inflater;
    Context context;
    ArrayAdapter<String> adapter;
    String ID, vehicleId;
    String vuv,edt_value,spn_id;
    ArrayList<String> spn_value;
    /**
     * Held by reference, since the constructor assigns the caller's list. Row count and items
     * always reflect its current contents.
     */
    ArrayList<VehicleRegistrationDo>data;
    int[] temp;
    ProgressDialog pd;
    ProgressDialog dialog;
    File myExternalFile;
    Bundle bdl,bundle;

    public Vehicle_list(Context context, ArrayList<VehicleRegistrationDo> arraylist) {
        this.context = context;
        this.data = arraylist;
        // The same context later shows the progress and error dialogs and starts activities, so an
        // Activity context is expected.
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
        // Every row reports id 0, so callers can't rely on ids to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
       // Only a new row is inflated and wired to its views. A recycled row gets its holder back
       // from the tag.
       if(convertView==null)
       {
           holder =new ViewHolder();
           convertView=inflater.inflate(R.layout.row_vehicle,null);
           holder.txt_vl_vehicle_no=(TextView)convertView.findViewById(R.id.txt_vl_vehicle_no);
           holder.txt_vl_vehicle_type=(TextView)convertView.findViewById(R.id.txt_vl_vehicle_type);
           holder.txt_vl_owner_name=(TextView)convertView.findViewById(R.id.txt_vl_owner_name);
           holder.txt_vl_edit=(TextView)convertView.findViewById(R.id.txt_vl_edit);
           holder.txt_vl_delete=(TextView)convertView.findViewById(R.id.txt_vl_delete);
           convertView.setTag(holder);
       }
        else
       {
           holder=(ViewHolder)convertView.getTag();
       }

        try
        {
            // Labels and values are joined into HTML, so markup inside a record's value is
            // rendered.
            holder.txt_vl_vehicle_no.setText(Html.fromHtml("<b>Vehicle No : </b>"+data.get(position).getVehicleNo()));
            holder.txt_vl_vehicle_type.setText(Html.fromHtml("<b>Vehicle Type : </b>"+data.get(position).getVehicleTypeName()));
            holder.txt_vl_owner_name.setText(Html.fromHtml("<b>Owner Name : </b>"+data.get(position).getOwnerName()));

            // Replaced on each bind, so a reused row always edits or deletes the record now at its
            // position.
            holder.txt_vl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pid = data.get(position).getId();
                    Intent i = new Intent(context, Add_Vehicle.class);
                    // bundle is an adapter field that each edit click replaces. It carries only
                    // the item_id entry.
                    bundle = new Bundle();
                    bundle.putString("item_id", pid);
                    i.putExtras(bundle);
                    // The static mode flag is set before the activity starts, so it already reads
                    // EDIT when that screen is created.
                    Activity_Vehicle.add_edit="EDIT";
                    context.startActivity(i);

                }
            });

            holder.txt_vl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // vehicleId keeps the last id chosen for deletion. The task receives its own
                    // copy through the constructor.
                    vehicleId = data.get(position).getId();
                    new DeleteVehicle(vehicleId).execute();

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
        TextView txt_vl_vehicle_no,txt_vl_vehicle_type,txt_vl_owner_name,txt_vl_edit,txt_vl_delete;
        View view;
        int position;
    }

    /**
     * Deletes one vehicle by id and, when the reply's Message is Success, starts Activity_Vehicle
     * again.
     */
    private class DeleteVehicle extends AsyncTask<Void, Void, String> {

        String  username, password,usertype;
        private String response;
        private SoapService cs;
        private CustomerRegistrationDO objClient;
        String ID;

        public DeleteVehicle(String _id)
        {
            ID=_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please Wait...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception is only logged, which leaves response null for onPostExecute to
                // handle.
                response = new SoapService().DeleteVehicle(ID);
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
                // The literal text null from the server counts as failure. A Java null throws here
                // instead and lands in the catch below, which shows Server not responding.
                if (response.equals("null")) {
                    String message = "Error in Login.";
                    GlobalFunctions.errorDialog(message, context);
                } else {
                    // Only a Message of Success leads to any action. Any other message just closes
                    // the dialog and shows nothing more.
                    JSONObject jObject = new JSONObject(response);
                    String success = jObject.getString("Message");
                    if (success.equals("Success")) {

                        // Starting Activity_Vehicle again is the only feedback given for a
                        // successful delete.
                        Intent i=new Intent(context,Activity_Vehicle.class);
                        context.startActivity(i);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Chooses the error text. A null result, or one without the word error in any
                // case, is shown as no server response. For example, a reply of Error 500 is not
                // valid JSON, so it lands here and gets the second message.
                if (result == null || !result.toLowerCase().contains("error")) {
                    GlobalFunctions.errorDialog("Server not responding.", context);
                } else {
                    GlobalFunctions.errorDialog("Error in LoginActivity.", context);
                }
            }
        }
    }

}
