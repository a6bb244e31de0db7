/*
 * Loads the logged-in user's truck bills from a SOAP service and lists them. onCreateView reads
 * the user id from preferences and starts GetBillDataList. That task shows a blocking progress
 * dialog, calls GetTruckBillData off the main thread, then parses the JSON reply into
 * TranspoterBillDo rows for a TruckGetBillData adapter. The go button hands the adapter's static
 * checkdata to Activity_trans_bill.TransSave, and activity results are passed on to the adapter.
 */
package imhere.admin.vtrans;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import imhere.admin.vtrans.Adapter.TruckGetBillData;
import imhere.admin.vtrans.POJO.TranspoterBillDo;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Truck_Bill extends Fragment {
	ListView lst_bl_bill;
	ProgressDialog dialog;
	TranspoterBillDo translist;
	Button btn_bl_go;
	TruckGetBillData adapter;
	ArrayList<TranspoterBillDo> arraylist;
	String ID, Id, PostTruckId, SourceCity, DestinationCity, Amount, Advance,
			BTH, Other, VehicleNo, StatusName, VUVId, IsTransaction,
			InvoiceFile;
	View rootView;
	Utils utils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bill_list, null);
		utils = new Utils(getActivity());
		bindid(rootView);
		Activity_Drawer.txt_main_title.setText("Billing");
		ID = utils.getPreference("userid");

		new GetBillDataList(ID).execute();
		// The list is created after execute(), but onPostExecute runs on the main thread only
		// after onCreateView returns, so arraylist already exists when parsing starts.
		arraylist = new ArrayList<TranspoterBillDo>();
		return rootView;
	}

	private class GetBillDataList extends AsyncTask<Void, Void, String> {
		private SoapService cs;
		private String response;

		/**
		 * Writes id into the fragment's shared ID field, which doInBackground then reads.
		 */
		public GetBillDataList(String id) {

			ID = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			try {

				cs = new SoapService();
				// If the call throws, response stays null and onPostExecute ends in its catch
				// block.
				response = cs.GetTruckBillData(ID);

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
			String message;
			try {
				// A null response makes equals throw, which the catch turns into "Server not
				// responding."; only the literal text "null" reaches this branch.
				if (response.equals("null")) {

					message = "Error in Login.";
					GlobalFunctions.errorDialog(message, getActivity());
				} else {
					JSONObject joObject = new JSONObject(response);

					String serresponse = joObject.getString("Message");

					// Any Message other than Success is shown to the user as the error text.
					if (serresponse.equals("Success")) {
						JSONArray arr_list = joObject
								.getJSONArray("lstPostTruckModel");

						for (int i = 0; i < arr_list.length(); i++) {
							// Every key read below is required. A missing key makes getString or
							// getBoolean throw, so no adapter is set and an error dialog is shown
							// in place of the rows parsed so far.
							JSONObject arr_obj = arr_list.getJSONObject(i);
							translist = new TranspoterBillDo();

							translist.setId(arr_obj.getString("Id"));
							translist.setPostTruckId(arr_obj
									.getString("PostTruckId"));
							translist.setSourceCity(arr_obj
									.getString("SourceCity"));
							translist.setDestinationCity(arr_obj
									.getString("DestinationCity"));
							translist.setAmount(arr_obj.getString("Amount"));
							translist.setAdvance(arr_obj.getString("Advance"));
							translist.setBTH(arr_obj.getString("BTH"));
							translist.setOther(arr_obj.getString("Other"));
							translist.setVehicleNo(arr_obj
									.getString("VehicleNo"));
							translist.setStatusName(arr_obj
									.getString("StatusName"));
							translist.setVUVId(arr_obj.getString("VUVId"));
							translist.setIsTransaction(arr_obj
									.getBoolean("IsTransaction"));
							translist.setTransactionId(arr_obj
									.getString("TransactionId"));
							translist.setDocumnetProof(arr_obj
									.getString("DocumnetProof"));
							translist.setOtherChargeValue(arr_obj
									.getString("OtherChargeValue"));
							arraylist.add(translist);
						}
						// The adapter is assigned only when at least one row was parsed, so a
						// reply with an empty array leaves it unset.
						if (arraylist.size() > 0) {
							adapter = new TruckGetBillData(getActivity(),
									arraylist);
							lst_bl_bill.setAdapter(adapter);
							lst_bl_bill.setVisibility(View.VISIBLE);

						}

						else {
							Toast.makeText(getActivity(),
									"No Data Found...", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						GlobalFunctions.errorDialog(serresponse, getActivity());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The raw result is checked for the word "error" to choose between the two
				// messages; a null result always gives "Server not responding.".
				if (result != null && result.toLowerCase().contains("error")) {
					GlobalFunctions.errorDialog("Error in LoginActivity.",
							getActivity());
				} else {
					GlobalFunctions.errorDialog("Server not responding.",
							getActivity());
				}

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This needs adapter to have been set by a load that returned at least one row.
		adapter.onActivityResult(requestCode, resultCode, data);
	}

	public void bindid(View v) {
		lst_bl_bill = (ListView) v.findViewById(R.id.lst_bl_bill);
		btn_bl_go = (Button)v.findViewById(R.id.btn_bl_go);

		btn_bl_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TransSave runs as its own task with this fragment's activity, the static
				// checkdata held by TruckGetBillData and an empty string.
				new Activity_trans_bill.TransSave(getActivity(), TruckGetBillData.checkdata, "").execute();
			}
		});



	}
}
