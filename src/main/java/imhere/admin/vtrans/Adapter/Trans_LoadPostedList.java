/*
 * Adapter that turns a list of posted loads into list rows and lets the user narrow them by source
 * city. Each row shows the route, distance, material, weight and a reformatted date. Depending on
 * the row's status and booking flags, it may also show one of two action labels, each of which
 * opens another screen with ids passed as extras. The list given to the constructor is held under
 * both data and FDetails. Filtering reads FDetails on a background thread and swaps data for the
 * matches on the UI thread, and getCount and getView then follow data.
 */
package imhere.admin.vtrans.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.Activity_Trans_Vehicle_and_driver;
import imhere.admin.vtrans.BID_Truck_List;
import imhere.admin.vtrans.POJO.PostTruckDO;
import imhere.admin.vtrans.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Trans_LoadPostedList extends BaseAdapter {
	HashMap<String, String> resultp = new HashMap<String, String>();
	// Declare Variable
	Context context;

	LayoutInflater inflater;
	/**
	 * The filter reads the full list from FDetails and publishes its rows to data, which getCount
	 * and getView read.
	 */
	private List<PostTruckDO> worldpopulationlist = null;
	ArrayList<PostTruckDO >data;
	ArrayList<PostTruckDO> FDetails;
	ProgressDialog dialog;
	String pod,backpod;
	String ID,cwb;
	Bundle bundle;
	ViewHolder holder;
	
	/**
	 * Both fields refer to the caller's list itself. Until a filter publishes, the rows shown are
	 * exactly that list, so changes the caller makes to it appear after notifyDataSetChanged.
	 */
	public Trans_LoadPostedList(Context context,
			ArrayList<PostTruckDO> arraylist) {

		this.context = context;
		this.data = arraylist;
		this.FDetails = arraylist;
	}

	/**
	 * The count follows data, so after filtering it is the number of matches, e.g. 2 when two of
	 * five loads match.
	 */
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A fresh row is inflated on every call and convertView is never reused. The shared holder
	 * field is overwritten each time, so it only refers to the most recently built row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.trans_row_posted_load, parent,
				false);
		holder.txt_lp_from =(TextView) itemView.findViewById(R.id.txt_lp_from1);
		holder.txt_lp_via1 =(TextView) itemView.findViewById(R.id.txt_lp_via11);
		// Both via labels are hidden for every row, and no text is ever set on them.
		holder.txt_lp_via1.setVisibility(View.GONE);
		holder.txt_lp_via2 =(TextView) itemView.findViewById(R.id.txt_lp_via21);
		holder.txt_lp_via2.setVisibility(View.GONE);
		holder.txt_lp_to =(TextView) itemView.findViewById(R.id.txt_lp_to1);
		holder.txt_lp_desc =(TextView) itemView.findViewById(R.id.txt_lp_distance1);
		holder.txt_lp_material =(TextView) itemView.findViewById(R.id.txt_lp_material1);
		holder.txt_lp_weight =(TextView) itemView.findViewById(R.id.txt_lp_weight1);
		holder.txt_lp_date =(TextView) itemView.findViewById(R.id.txt_lp_date1);
		holder.txt_lp_upload_vehicle =(TextView) itemView.findViewById(R.id.txt_lp_booking1);
		holder.txt_lp_bid =(TextView) itemView.findViewById(R.id.txt_lp_bid1);

		holder.txt_lp_from.setText(Html.fromHtml("<b>From : </b>"
				+ data.get(position).getSourcecity()));
		holder.txt_lp_to.setText(Html.fromHtml("<b>To : </b>"
				+ data.get(position).getDestcity()));

		// Distance is compared with the literal text "null", e.g. a missing value serialized as a
		// string. In that case 0.0 is shown instead.
		if(data.get(position).getDistance().equals("null"))
		{
			holder.txt_lp_desc.setText(Html.fromHtml("<b>Distance : </b>"
					+ 0.0));
		}
		else
		{
			holder.txt_lp_desc.setText(Html.fromHtml("<b>Distance : </b>"
					+ data.get(position).getDistance()));
		}

		holder.txt_lp_material.setText(Html.fromHtml("<b>Material Name : </b>"
				+ data.get(position).getMaterialName()));
		holder.txt_lp_weight.setText(Html.fromHtml("<b>Load Weight : </b>"
				+ data.get(position).getLoadWeightName()));

		// Source date arrives as yyyy-MM-ddTtime; show it as dd-MM-yyyy time
		String[] datearr = data.get(position).getSourceDate().split("T");

		// The source date must contain a "T" and a date part with two hyphens. Otherwise indexing
		// past the end of the split array throws ArrayIndexOutOfBoundsException.
		String date= datearr[0];
		String time=datearr[1];
		String[] d1 = date.split("-");
		String y = d1[0];
		String m = d1[1];
		String d = d1[2];
		String fdate = d+"-"+m+"-"+y;
		String datetime = fdate+" "+time;
		holder.txt_lp_date.setText(Html.fromHtml("<b>Date : </b>"
				+ datetime));

		// The upload label is shown only when the status is Booked, the row is not a book-truck
		// entry, and the book-load id is not "0". The bid label is shown for Available rows that
		// are not book-truck entries. Otherwise neither label is made visible here.
		if (data.get(position).getStatusname().equals("Booked")
				&& data.get(position).getIsBookTruck().equals("false") && (!data.get(position).getBookLoadId().equals("0"))) 
		{
			holder.txt_lp_upload_vehicle.setVisibility(View.VISIBLE);
			holder.txt_lp_upload_vehicle.setText("Upload Vehicle & Driver Detail");
		}
		else if(data.get(position).getStatusname().equals("Available")
				&& data.get(position).getIsBookTruck().equals("false"))
		{

			holder.txt_lp_bid.setVisibility(View.VISIBLE);
		   holder.txt_lp_bid.setText("Bid Status");

		}
		
		itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// resultp is never filled in this class, so the toast text comes from whatever
				// entries are put into that map.
				Toast.makeText(context,
						resultp.get("material_name"),
						Toast.LENGTH_LONG).show();
			}
		});
		
		//Upload vehicle & driver detail
		holder.txt_lp_upload_vehicle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The vehicle and driver screen receives the booking's load id, not the post id,
				// under the key "load_id".
				String vid = data.get(position).getBookLoadId();
				Intent i = new Intent(context,Activity_Trans_Vehicle_and_driver.class);
			     bundle = new Bundle();
				bundle.putString("load_id", vid);
				i.putExtras(bundle);
				context.startActivity(i);

			}
		});

		holder.txt_lp_bid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bid list screen receives the post's own id.
				String post_id = data.get(position).getId();

				Intent i = new Intent(context,BID_Truck_List.class);
				bundle = new Bundle();
				bundle.putString("id",post_id);
				// The same id is passed under two keys, "id" and "PostLoadID".
				bundle.putString("PostLoadID",post_id);
				i.putExtras(bundle);
				context.startActivity(i);

			}
		});

		return itemView;
	}
	static class ViewHolder {

		TextView txt_lp_from, txt_lp_to, txt_lp_via1, txt_lp_via2, txt_lp_desc, 
		txt_lp_material, txt_lp_weight, txt_lp_date, txt_lp_upload_vehicle, txt_lp_bid;

		int position;

	}



	public Filter getFilter() {
		// The local starts as null, so every call builds a new LocFilter.
		Filter locFilter = null; 
		if(locFilter == null)
			locFilter = new LocFilter();
		return locFilter;
	}

	private class LocFilter extends Filter 
	{ 
		@Override 
		protected FilterResults performFiltering(CharSequence constraint) { 
			// NOTE: this function is *always* called from a background thread, and 
			// not the UI thread. 
			FilterResults result = new FilterResults(); 
			// A null or empty constraint returns FDetails itself, which restores the full list.
			if(constraint != null && constraint.length() != 0) 
			{
				List<PostTruckDO> filteredList = new ArrayList<PostTruckDO>();  
				for (PostTruckDO p : FDetails) 
				{ 
					// Both sides are upper-cased and matched as a substring anywhere in the city
					// name, e.g. "pun" matches "Pune".
					if (p.getSourcecity().toUpperCase().contains(constraint.toString().toUpperCase())) 
					{ 
						filteredList.add(p);
					} 
				} 
				if (filteredList.size() == 0)
				{ 
					filteredList.clear(); 
				} 
				result.values = filteredList; 
				result.count = filteredList.size(); 
			} 
			else { 
				// Count and values both come from the full list, so the adapter reports every
				// load.
				result.count = FDetails.size(); 
				result.values = FDetails; 
			} 
			return result; 
		} 
		@Override 
		protected void publishResults(CharSequence constraint, FilterResults results)
		{ 
			// The cast holds because performFiltering stores either a new ArrayList or FDetails,
			// which is an ArrayList. This runs on the UI thread, so data is replaced there before
			// the list view redraws.
			data= (ArrayList<PostTruckDO>) results.values; 
			notifyDataSetChanged(); 
		} 

	} 
}
