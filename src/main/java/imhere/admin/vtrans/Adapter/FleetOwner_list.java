/*
 * Backs a list of fleet-owner records with rows that show the name, mobile number and email, plus
 * edit and delete buttons. getView reuses rows through a ViewHolder stored as the view's tag, and
 * binds both buttons to the record at the current position. Edit sets
 * Activity_FleetOwner.fleet_addedit to "EDIT" and starts FleetOwner_Register with the owner's id
 * in the extras under "item_id". Delete runs DeleteFleetOwner, which shows a progress dialog that
 * cannot be cancelled and calls SoapService.DeleteFleetOwner on a background thread. On a JSON
 * reply whose Message is "Success", it starts Activity_FleetOwner again.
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
import imhere.admin.vtrans.FleetOwner_Register;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.FleetOwnerRegistrationDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class FleetOwner_list extends BaseAdapter {

	ArrayList<FleetOwnerRegistrationDo> data;
	Context context;
	ProgressDialog dialog;
	LayoutInflater inflater;
	ProgressDialog pd;
	String vuv;
	int temp[];
	ArrayList<String> spn_value;
	
	Fragment fragment ;
	Bundle bdl ;
	String edt_value ;
	String spn_id;
	String edt_amount ="";
	String fleetOwnerId,ID;
	File myExternalFile;
	Bundle bundle;
	ArrayAdapter<String> adapter;
	
	public FleetOwner_list(Context context,
			ArrayList<FleetOwnerRegistrationDo> arraylist) {
		this.context = context;
		this.data = arraylist;
		// The inflater is looked up once from the context and reused for every row.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the record itself, but getItemId returns 0 for every position, so ids
		// cannot tell rows apart.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		ViewHolder holder;

		// Only a null view is inflated and has its five text views looked up; a reused view skips
		// this and takes the holder from its tag, which assumes every reused view came from this
		// branch.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_fleetowner,
					null);
			
			holder.txt_fl_fleetowner_name = (TextView) view.findViewById(R.id.txt_fl_fleetowner_name);
			holder.txt_fl_mobile_no = (TextView) view.findViewById(R.id.txt_fl_mobile_no);
			holder.txt_fl_email = (TextView) view.findViewById(R.id.txt_fl_email);
			holder.txt_fl_edit = (TextView) view.findViewById(R.id.txt_fl_edit);
			holder.txt_fl_delete = (TextView) view.findViewById(R.id.txt_fl_delete);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Any exception while binding text or listeners is printed and swallowed, and the view is
		// still returned, possibly only partly filled.
		try {

			holder.txt_fl_fleetowner_name.setText(Html.fromHtml("<b>FleetOwner Name : </b>" + data.get(position).getName()));
			holder.txt_fl_mobile_no.setText(Html.fromHtml("<b>Mobile No : </b>" + data.get(position).getMobileNo()));
			holder.txt_fl_email.setText(Html.fromHtml("<b>Email : </b>" + data.get(position).getEmail()));
			
			// The listener reads data.get(position) at click time, not bind time, so it sees the
			// list as it is when tapped.
			holder.txt_fl_edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					String pid = data.get(position).getId();
					Intent i = new Intent(context , FleetOwner_Register.class);
					bundle = new Bundle();
					bundle.putString("item_id", pid);
					i.putExtras(bundle);
					Activity_FleetOwner.fleet_addedit = "EDIT";
					context.startActivity(i);
				}
			}); 
			
			holder.txt_fl_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The id goes into the fleetOwnerId field and is also passed to the task, which
					// keeps its own copy, so a later click does not change a delete that is
					// already running.
					fleetOwnerId = data.get(position).getId();
					new DeleteFleetOwner(fleetOwnerId).execute(); 
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return view;
	}
	
	class ViewHolder {
		
		 int position;
		 View view;
		 
		 TextView txt_fl_fleetowner_name,txt_fl_mobile_no,txt_fl_email,txt_fl_edit,txt_fl_delete;
	}

	
	private class DeleteFleetOwner extends AsyncTask<Void, Void, String> {

		private String response;
		private SoapService cs;
		private CustomerRegistrationDO objClient;
		String username,password,usertype;
		String ID;
		
		public DeleteFleetOwner (String _id)
		{
			this.ID = _id;
		}
		
		@Override
		protected void onPreExecute() { 
			super.onPreExecute();
			// The dialog goes in the adapter's dialog field, which is where onPostExecute
			// dismisses it from.
			dialog = new ProgressDialog(context);
			dialog.setMessage("Please Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			
			try {
				cs = new SoapService();
				// If the SOAP call throws, the exception is printed and response stays null, so
				// null becomes the task result.
				response = cs.DeleteFleetOwner(ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			System.err.println("Login Result ::::" + result);
			// The dialog is dismissed before the reply is checked, so it closes on every outcome,
			// including failures.
			dialog.dismiss();

			JSONObject jsonObj;
			String message;
			try {
				// A null response throws here and is handled by the catch, which shows "Server not
				// responding." because result is null as well.
				if (response.equals("null")) {
					message = "Error in Login.";
					GlobalFunctions.errorDialog(message, context);
				} else {
					jsonObj = new JSONObject(response);
					String serresponse = jsonObj.getString("Message");

					// Only an exact "Success" opens Activity_FleetOwner again; any other Message
					// ends without a dialog.
					if (serresponse.equals("Success")) {
						
						Intent i = new Intent(context, Activity_FleetOwner.class);
						context.startActivity(i);
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// This branch handles a reply that is not valid JSON or has no Message key. A
				// reply containing "error" in any case shows one dialog, and anything else shows
				// the server-not-responding dialog.
				if ((result != null)
						&& (result.toLowerCase().contains("error"))) {
					message = "Error in LoginActivity.";

					GlobalFunctions.errorDialog(message, context);
					
				} else {
					message = "Server not responding.";
					GlobalFunctions.errorDialog(message, context);
				}
			}
		}
	}
	
	

}
