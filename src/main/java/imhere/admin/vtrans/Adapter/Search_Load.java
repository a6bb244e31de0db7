/*
 * Read-only adapter that binds each SearchLoadDo to a row_search_load row. It shows source,
 * destination, distance, load type, vehicle type, weight and a reformatted schedule date as
 * bold-labelled HTML text, with no listeners or network calls.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import imhere.admin.vtrans.POJO.MyPostedTrucksDo;
import imhere.admin.vtrans.POJO.SearchLoadDo;
import imhere.admin.vtrans.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Search_Load extends BaseAdapter {

    HashMap<String, MyPostedTrucksDo> resultp = new HashMap<String, MyPostedTrucksDo>();
    Context context;
    Bundle bdl, bundle;
    LayoutInflater inflater;
    ArrayList<SearchLoadDo> data;
    ArrayAdapter<String> adapter;
    String spn_id, PostTruckId, ID;
    ProgressDialog pd;
    Fragment fragment;
    ProgressDialog dialog;
    String edt_amount = "";
    String edt_value;
    String vuv;

    /**
     * Keeps a reference to the caller's list, not a copy; the inflater comes from the context's
     * layout inflater service.
     */
    public Search_Load(Context context, ArrayList<SearchLoadDo> arraylist) {
        this.context = context;
        data = arraylist;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Views are looked up once per inflated row and cached in a ViewHolder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_search_load, null);
            holder.txt_rsd_source = (TextView) convertView
                    .findViewById(R.id.txt_rsd_source);
            holder.txt_rsd_dest = (TextView) convertView
                    .findViewById(R.id.txt_rsd_dest);
            holder.txt_rsd_distance = (TextView) convertView
                    .findViewById(R.id.txt_rsd_distance);
            holder.txt_rsd_loadtype = (TextView) convertView
                    .findViewById(R.id.txt_rsd_loadtype);
            holder.txt_rsd_vehicle_type = (TextView) convertView
                    .findViewById(R.id.txt_rsd_vehicle_type);
            holder.txt_rsd_load_weight = (TextView) convertView
                    .findViewById(R.id.txt_rsd_load_weight);
            holder.txt_rsd_date = (TextView) convertView
                    .findViewById(R.id.txt_rsd_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each bind, so a recycled row holds no text from its previous item
        // unless binding fails partway.
        try {

            holder.txt_rsd_source.setText(Html.fromHtml("<b>Source : </b>"
                    + data.get(position).getSourceCity()));
            holder.txt_rsd_dest.setText(Html.fromHtml("<b>Destination : </b>"
                    + data.get(position).getDestinationCity()));
            holder.txt_rsd_distance.setText(Html.fromHtml("<b>Dist.(km) : </b>"
                    + data.get(position).getDistance()));
            holder.txt_rsd_loadtype.setText(Html
                    .fromHtml("<b>Load Type :</b>"
                            + data.get(position).getLoadTypeName()));
            holder.txt_rsd_vehicle_type.setText(Html
                    .fromHtml("<b>Vehicle Type :</b>"
                            + data.get(position).getVehicleType()));
            holder.txt_rsd_load_weight.setText(Html
                    .fromHtml("<b>Load Weight :</b>"
                            + data.get(position).getLoadWeightName()));
            // Source date arrives as yyyy-MM-ddTtime; shown as dd-MM-yyyy time
            String[] datearr = data.get(position).getSourceDate().split("T");
            // A date with no 'T', or with fewer than three '-' parts, throws here. The catch
            // leaves the date text from the row's earlier use, or the layout's default on a new
            // row.
            String date = datearr[0];
            String time = datearr[1];
            String[] d1 = date.split("-");
            String y = d1[0];
            String m = d1[1];
            String d = d1[2];
            String fdate = d + "-" + m + "-" + y;
            String datetime = fdate + " " + time;
            holder.txt_rsd_date.setText(Html.fromHtml("<b>Schd. Date : </b>"
                    + datetime));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return convertView;
    }

    /**
     * Caches the seven text views of one row; the view field is never assigned here.
     */
    class ViewHolder {
        View view;
        TextView txt_rsd_source, txt_rsd_dest, txt_rsd_distance,
                txt_rsd_loadtype, txt_rsd_vehicle_type, txt_rsd_load_weight,
                txt_rsd_date;
    }

}
