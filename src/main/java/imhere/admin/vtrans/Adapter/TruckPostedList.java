/*
 * Renders a list of posted trucks, each given as a map of string fields, and inflates a new row on
 * every getView call without reusing convertView. Each row shows the truck number, a reformatted
 * date, the cities, the tentative vehicle, the distance and the hours, and reveals a Book or a Bid
 * Status action from status_name, book_Load and BookTruckId. Book replaces content_frame with
 * Fragment_book_truck carrying "ID"; Bid Status starts BID_Truck_List with PostTruckID and
 * VEHICLENO; tapping the row body toasts the truck number.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.BID_Truck_List;
import imhere.admin.vtrans.Fragment_book_truck;
import imhere.admin.vtrans.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TruckPostedList extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ViewHolder holder;
    ArrayList<HashMap<String, String>> data;
    Fragment fragment = null;
    /**
     * Overwritten on every getView call and click, so it holds whichever row was bound or clicked
     * last.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    Bundle bdl;

    public TruckPostedList(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        resultp = data.get(position);
        holder=new ViewHolder();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no row state carries
        // over between positions.
        View itemView = inflater.inflate(R.layout.row_post_truck, parent, false);
        holder.txt_tp_truckno = (TextView) itemView.findViewById(R.id.txt_tp_truckno);
        holder.txt_tp_date = (TextView) itemView.findViewById(R.id.txt_tp_date);
        holder.txt_tp_from = (TextView) itemView.findViewById(R.id.txt_tp_from);
        holder.txt_tp_to = (TextView) itemView.findViewById(R.id.txt_tp_to);
        holder.txt_tp_description = (TextView) itemView.findViewById(R.id.txt_tp_description);
        holder.txt_tp_distance = (TextView) itemView.findViewById(R.id.txt_tp_distance);
        holder.txt_tpp_hours = (TextView) itemView.findViewById(R.id.txt_tpp_hours);
        holder.txt_tp_bid = (TextView) itemView.findViewById(R.id.txt_tp_bid);
        holder.txt_tp_booking = (TextView) itemView.findViewById(R.id.txt_tp_booking);
        holder.lin_tp_click = (LinearLayout) itemView.findViewById(R.id.lin_tp_click);

        holder.txt_tp_truckno.setText(Html.fromHtml("<b>Truck No : </b>"+resultp.get("no")));

        // source_date must hold a "T" and a date part with two "-", or the indexing throws;
        // year-month-day is reordered to day-month-year and the time after "T" is kept unchanged.
        String[] datearr = resultp.get("source_date").split("T");
        String date = datearr[0];
        String time = datearr[1];
        String[] d1 = date.split("-");
        String y = d1[0];
        String m = d1[1];
        String d = d1[2];
        String fdate = d + "-" + m + "-" + y;
        String datetime=fdate+" "+time;
        holder.txt_tp_date.setText(Html.fromHtml("<b>Date : </b>" + datetime));
        holder.txt_tp_from.setText(Html.fromHtml("<b>From : </b>" + resultp.get("source_city")));
        holder.txt_tp_to.setText(Html.fromHtml("<b>To : </b>" + resultp.get("dest_city")));
        // The data marks missing values with the text "null", and a missing distance with "0";
        // these show dashes instead.
        if(resultp.get("desc").equals("null")){
            holder.txt_tp_description.setText(Html.fromHtml("<b>Tentative VehicleNo : </b> ---- "));
        }else{
            holder.txt_tp_description.setText(Html.fromHtml("<b>Tentative VehicleNo : </b>" +resultp.get("desc") ));
        }
        if(resultp.get("Distance").equals("0")){
            holder.txt_tp_distance.setText(Html.fromHtml("<b>Distance : </b> -- "));
        }else{
            holder.txt_tp_distance.setText(Html.fromHtml("<b>Distance : </b>" +resultp.get("Distance") ));
        }
        if(resultp.get("Hours").equals("null")){
            holder.txt_tpp_hours.setText(Html.fromHtml("<b>Hours : </b> -- "));
        }else{
            holder.txt_tpp_hours.setText(Html.fromHtml("<b>Hours : </b>" +resultp.get("Hours") ));
        }
        // Book appears only for Booked trucks with book_Load "false" and a BookTruckId other than
        // "0".
        if(resultp.get("status_name").equals("Booked") && resultp.get("book_Load").equals("false") && !resultp.get("BookTruckId").equals("0")){
            holder.txt_tp_booking.setVisibility(View.VISIBLE);
            holder.txt_tp_booking.setText("Book");
        }

        // Bid Status appears only for Available trucks with book_Load "false".
        if(resultp.get("status_name").equals("Available") && resultp.get("book_Load").equals("false")){
            holder.txt_tp_bid.setVisibility(View.VISIBLE);
            holder.txt_tp_bid.setText("Bid Status");
        }

        holder.txt_tp_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the row by its captured position, because by click time resultp may
                // hold another row.
                resultp = data.get(position);
                String pass_id=resultp.get("BookTruckId");

                bdl = new Bundle();
                // The fragment receives BookTruckId under "ID" and replaces content_frame, so the
                // context must be an Activity.
                fragment = new Fragment_book_truck();
                bdl.putString("ID", pass_id);
                fragment.setArguments(bdl);
                ((Activity) context).getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment).commit();

            }
        });
        holder.txt_tp_bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultp = data.get(position);
                String pass_id=resultp.get("Id");
                String veh_no=resultp.get("no");

                // The bid list gets the posted truck's Id as PostTruckID and its number as
                // VEHICLENO.
                Intent i = new Intent(context, BID_Truck_List.class);
                bdl = new Bundle();
                bdl.putString("PostTruckID", pass_id);
                bdl.putString("VEHICLENO", veh_no);
                i.putExtras(bdl);
                context.startActivity(i);

            }
        });

        holder.lin_tp_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from data directly, not from resultp, so the toast always names the tapped
                // row's truck.
                Toast.makeText(context,data.get(position).get("no"),Toast.LENGTH_LONG).show();
            }
        });


        return itemView;
    }

    static class ViewHolder {
        TextView txt_tp_truckno;
        TextView txt_tp_from;
        TextView txt_tp_to;
        TextView txt_tp_date;
        TextView txt_tp_description;
        TextView txt_tp_distance;
        TextView txt_tpp_hours;
        TextView txt_tp_bid;
        TextView txt_tp_booking;
        LinearLayout lin_tp_click;
        int position;
    }
}
