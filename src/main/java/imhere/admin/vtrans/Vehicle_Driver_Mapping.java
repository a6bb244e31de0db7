/*
 * Lets a user pair one vehicle with one driver and send that pair to the server. onCreate starts
 * two background SOAP calls keyed by the stored "userid" preference: one fills the vehicle spinner
 * and one fills the driver spinner. Each spinner is backed by a pair of parallel lists, with ids
 * and display names at matching indexes. Selection listeners turn the chosen positions into
 * spn_vid and spn_did, and the submit button sends that pair and remembers it in preferences. The
 * single dialog field is shared: the vehicle-list task shows it, the driver-list task dismisses
 * it, and the save task shows and dismisses its own.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.POJO.VehicleRegistrationDo;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vehicle_Driver_Mapping extends Activity
{
	Utils utils;
	TextView txt_vdm_submit;
	Spinner spn_vdm_vehicle,spn_vdm_driver;
	/**
	 * id/name and vid/vname only hold the most recently parsed entry while a list is being filled.
	 */
	String id,name,vid,vname;
	/**
	 * Ids of the current selections; both stay null until the matching spinner reports its first
	 * selection.
	 */
	String spn_vid,spn_did,get_did;
	/**
	 * arraylist_id and arraylist_name are index-aligned, so driver spinner position 2 maps to
	 * arraylist_id.get(2).
	 */
	ArrayList<String> arraylist_id;
	ArrayList<String> arraylist_name;
	/**
	 * Same pairing for vehicles: vehicle_id.get(p) is the Id of the row showing
	 * vehicle_name.get(p).
	 */
	ArrayList<String> vehicle_id;
	ArrayList<String> vehicle_name;
	/**
	 * Shared by all three tasks; a dismiss acts on whichever dialog was assigned last.
	 */
	ProgressDialog dialog;
	ArrayAdapter<String> adapter;
	ArrayAdapter<String> adapter_vehicle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_driver_mapping);
		utils = new Utils(Vehicle_Driver_Mapping.this);
		setView();
		arraylist_id = new ArrayList<String>();
		arraylist_name = new ArrayList<String>();
		
		vehicle_id = new ArrayList<String>();
		vehicle_name = new ArrayList<String>();
		
		// Both lists are requested with the same user id and their tasks are started back to back.
		new GetVehicleList(utils.getPreference("userid")).execute();
		new GetDriverList(utils.getPreference("userid")).execute();

	}

	/**
	 * The default handling finishes this screen, and the menu activity is then started explicitly
	 * so back leads there.
	 */
	public void onBackPressed() 
	   {
			super.onBackPressed();
			Intent i = new Intent(Vehicle_Driver_Mapping.this,Acrivity_Menu.class);
			startActivity(i);
			finish(); 
	   }
	public void setView()
	{
		spn_vdm_vehicle=(Spinner)findViewById(R.id.spn_vdm_vehicle);
		spn_vdm_driver=(Spinner)findViewById(R.id.spn_vdm_driver);
		txt_vdm_submit=(TextView)findViewById(R.id.txt_vdm_submit);
		
	
		spn_vdm_driver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) 
			{
				try
				{
					// The spinner position is mapped to a driver id through the parallel list; an
					// out-of-range position is only logged, and spn_did keeps its old value.
					spn_did=arraylist_id.get(spn_vdm_driver.getSelectedItemPosition());	
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				
			}
		});
		spn_vdm_vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) 
			{
				try
				{
					spn_vid=vehicle_id.get(spn_vdm_vehicle.getSelectedItemPosition());
					
					// Each vehicle pick also reselects the driver saved by the last submit; an
					// empty saved value leaves the driver spinner as it is.
					get_did=utils.getPreference(Constant.pref_spn_did);
					if(get_did.equals(""))
					{
						
					}
					else
					{
						// indexOf gives -1 when the saved driver id is not in the loaded list; any
						// exception in this block is swallowed without logging.
						int get_position=arraylist_id.indexOf(get_did);
						spn_vdm_driver.setSelection(get_position);
					}
				}
				catch(Exception ex)
				{
					
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				
			}
		});
		txt_vdm_submit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The task captures the current ids at this moment; the same pair is then stored,
				// and the driver id is read back by the vehicle listener.
				new SaveVehicleDriverMapping(spn_vid,spn_did).execute();
				utils.setPreference(Constant.pref_spn_vid,spn_vid);
				utils.setPreference(Constant.pref_spn_did,spn_did);
				
			}
		});
	}
	/**
	 * Sends one vehicle id and driver id pair to the server behind a non-cancelable dialog, then
	 * reloads this screen on success.
	 */
	private class SaveVehicleDriverMapping extends AsyncTask<Void, Void, String> {

		private VehicleRegistrationDo objClient;
		private SoapService cs;
		private String response,Vid,Did;

		public SaveVehicleDriverMapping(String vid,String did) {
			
			this.Vid=vid;
			this.Did=did;
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Vehicle_Driver_Mapping.this);		
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			try 
			{
				cs = new SoapService();
				
				// If the call throws, response stays null and null is returned as the result.
				response = cs.VehicleDriverMapping(Vid,Did);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.err.println("AddClient Result ::::" + result);
			dialog.dismiss();

			try {
				// A null response makes this equals call throw, which drops into the catch below;
				// since result is then null too, "Server not responding." is shown. The literal
				// text "null" gets its own dialog.
				if (response.equals("null")) {
					String message = "Error in AddClient.";
					GlobalFunctions.errorDialog(message,
							Vehicle_Driver_Mapping.this);
				} else {
					// The reply is expected to be a JSON object with a "Message" field; only
					// "Success" counts as saved, and any other value is shown as the error text.
					JSONObject joObject = new JSONObject(response);
					String serresponse = joObject.getString("Message");
					if (serresponse.equals("Success")) {
						dialog.dismiss();
						Toast.makeText(Vehicle_Driver_Mapping.this, "Save Successfully",Toast.LENGTH_SHORT).show();
						// Restarts this activity so both spinners are fetched again from the
						// server.
						Intent ia = new Intent(getApplicationContext(),Vehicle_Driver_Mapping.class);
						startActivity(ia);
						finish();
					} 
					else
					{
						
						GlobalFunctions.errorDialog(serresponse,Vehicle_Driver_Mapping.this);
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();

				// Any result containing "error" in any letter case gets the first message;
				// everything else, null included, gets "Server not responding.".
				if (result != null
				&& result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog(
							"Error in DashboardActivity.",
									Vehicle_Driver_Mapping.this);
				} else {
					GlobalFunctions.errorDialog(
							"Server not responding.",
									Vehicle_Driver_Mapping.this);
				}
			}
		}

	}
	/**
	 * Fetches the user's vehicles, shows the shared dialog while loading, and fills vehicle_id and
	 * vehicle_name from the "Vehicles" array.
	 */
	private class GetVehicleList extends AsyncTask<Void, Void, String> {

		private CustomerRegistrationDO objClient;
		private SoapService cs;
		private String response;
		String username, password, usertype, ID;

		public GetVehicleList(String _id) {
			this.ID = _id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Vehicle_Driver_Mapping.this);		
			dialog.setMessage("Please Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			try 
			{
				cs = new SoapService();
				
				response = cs.GetVehicleListByID(this.ID);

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
					GlobalFunctions.errorDialog(message,
							Vehicle_Driver_Mapping.this);
				} else {

					JSONObject joObject = new JSONObject(response);
					String serresponse = joObject.getString("Message");
					
					// Both lists are emptied before parsing, whatever the Message value turns out
					// to be.
					vehicle_id.clear();
					vehicle_name.clear();
					if (serresponse.equals("Success")) 
					{
						JSONArray jarray = joObject.getJSONArray("Vehicles");
						for (int i = 0; i < jarray.length(); i++) 
						{
							JSONObject jobj = jarray.getJSONObject(i);
							// Each array entry must have "Id" and "VehicleNo"; a missing key
							// throws and falls into the catch with the list partly filled.
							vid=jobj.getString("Id");
							vname=jobj.getString("VehicleNo");
							vehicle_id.add(vid);
							vehicle_name.add(vname);
							
						}
						// An adapter is attached only when at least one vehicle came back; with
						// none, the spinner keeps the adapter it already had.
						if(vehicle_id.size()>0)
						{
							// The adapter wraps vehicle_name itself, so spinner positions line up
							// with vehicle_id.
							adapter_vehicle = new ArrayAdapter<String>(Vehicle_Driver_Mapping.this,android.R.layout.simple_dropdown_item_1line, vehicle_name);
							spn_vdm_vehicle.setAdapter(adapter_vehicle);
						}
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (result != null
						&& result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog(
							"Error in LoginActivity.",
									Vehicle_Driver_Mapping.this);
				} else {
					GlobalFunctions.errorDialog(
							"Server not responding.",
									Vehicle_Driver_Mapping.this);
				}
			}
		}

	}

	/**
	 * Fetches the user's drivers into arraylist_id and arraylist_name from the "DriverList" array;
	 * it opens no dialog of its own.
	 */
	private class GetDriverList extends AsyncTask<Void, Void, String> {

		private CustomerRegistrationDO objClient;
		private SoapService cs;
		private String response;
		String username, password, usertype, ID;

		public GetDriverList(String _id) {
			this.ID = _id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		

		}

		@Override
		protected String doInBackground(Void... params) {
			try 
			{
				cs = new SoapService();
				
				response = cs.GetDriverListByID(this.ID);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.err.println("Login Result ::::" + result);
			// Closes the shared dialog, which at this point is the one opened by GetVehicleList
			// when no other task has replaced it.
			dialog.dismiss();
			try {
				if (response.equals("null")) {
					String message = "Error in Login.";
					GlobalFunctions.errorDialog(message,
							Vehicle_Driver_Mapping.this);
				} else {

					JSONObject joObject = new JSONObject(response);
					String serresponse = joObject.getString("Message");
					
					if (serresponse.equals("Success")) 
					{
						// Entries are appended to the existing lists without clearing them first,
						// and each entry needs "Id" and "Name".
						JSONArray jarray = joObject.getJSONArray("DriverList");
						for (int i = 0; i < jarray.length(); i++) 
						{
							JSONObject jobj = jarray.getJSONObject(i);
							id=jobj.getString("Id");
							name=jobj.getString("Name");
							arraylist_id.add(id);
							arraylist_name.add(name);
							
						}
						if(arraylist_id.size()>0)
						{
							adapter = new ArrayAdapter<String>(Vehicle_Driver_Mapping.this,android.R.layout.simple_dropdown_item_1line, arraylist_name);
							spn_vdm_driver.setAdapter(adapter);
						}
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (result != null
						&& result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog(
							"Error in LoginActivity.",
									Vehicle_Driver_Mapping.this);
				} else {
					GlobalFunctions.errorDialog(
							"Server not responding.",
									Vehicle_Driver_Mapping.this);
				}
			}
		}

	}
}
