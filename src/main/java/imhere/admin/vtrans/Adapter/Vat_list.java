/*
 * Binds a list of VatDo records to ListView rows that show state, entry tax, T.P. and incoming and
 * outgoing material as bold-labelled HTML text. Each row has two image views that start a
 * background download. The file name comes from the record, the URL is the server's PDF path plus
 * that name, and the file goes into the public folder named by GenerateFolders. getView inflates a
 * row only when no recycled view is passed in and keeps the row's views in a ViewHolder tag. The
 * click listeners capture the row position, so a recycled row is rebound to its new record each
 * time getView runs.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.FileDownloader;
import imhere.admin.vtrans.POJO.VatDo;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Vat_list extends BaseAdapter {

    /**
     * Last file names chosen through the form and PDF icons. Every row writes into these same two
     * fields when clicked.
     */
    String pdf,form;
    Fragment fragment;
    LayoutInflater inflater;
    Context context;
    ArrayAdapter<String> adapter;
    String ID, PostTruckId;
    String vuv;
    ArrayList<String> spn_value;
    /**
     * Held by reference, since the constructor assigns the caller's list. getCount and getItem
     * read it directly, so the caller's changes show on the next redraw.
     */
    ArrayList<VatDo>data;
    int[] temp;
    ProgressDialog pd;
    ProgressDialog dialog;
    File myExternalFile;
    Bundle bdl,bundle;

    public Vat_list(Context context, ArrayList<VatDo> arraylist) {
        this.context = context;
        this.data = arraylist;
        inflater = LayoutInflater.from(context);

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
        // Every row reports id 0, so rows can't be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
       // Views are inflated and looked up only for a new row. A recycled row reuses the holder
       // stored in its tag.
       if(convertView==null)
       {
           holder=new ViewHolder();
           convertView=inflater.inflate(R.layout.row_vat,null);
           holder.txt_v_state=(TextView)convertView.findViewById(R.id.txt_v_state);
           holder.txt_v_entrytax=(TextView)convertView.findViewById(R.id.txt_v_entrytax);
           holder.txt_v_tp=(TextView)convertView.findViewById(R.id.txt_v_tp);
           holder.txt_v_incoming=(TextView)convertView.findViewById(R.id.txt_v_incoming);
           holder.txt_v_uot=(TextView)convertView.findViewById(R.id.txt_v_uot);

           holder.img_v_form=(ImageView)convertView.findViewById(R.id.img_v_form);
           holder.img_v_pdf=(ImageView)convertView.findViewById(R.id.img_v_pdf);
           convertView.setTag(holder);

       }
        else
       {
           holder=(ViewHolder)convertView.getTag();
       }
        try
        {
            // Each value is concatenated into HTML, so any tags or entities in a record's text are
            // rendered rather than shown literally.
            holder.txt_v_state.setText(Html.fromHtml("<b>State : </b>"+data.get(position).getState()));
            holder.txt_v_entrytax.setText(Html.fromHtml("<b>EntryTax : </b>"+data.get(position).getEntryTax()));
            holder.txt_v_tp.setText(Html.fromHtml("<b>T.P. : </b>"+data.get(position).getTP()));
            holder.txt_v_incoming.setText(Html.fromHtml("<b>Incoming Material : </b>"+data.get(position).getIncomingMaterial()));
            holder.txt_v_uot.setText(Html.fromHtml("<b>Outgoing Material : </b>"+data.get(position).getOutgoingMaterial()));

            // Listeners are replaced on every bind, so a recycled row always downloads the file
            // for its current position.
            holder.img_v_form.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    form=data.get(position).getIncomingMaterialRequired();
                    Toast.makeText(context,Constant.SERVER_URL + "PDF/"+form,Toast.LENGTH_LONG).show();
                    // Passes the full URL and the bare name. DownloadFile also uses that name as
                    // the local file name.
                    new DownloadFile().execute(Constant.SERVER_URL + "PDF/" + form, form);
                }
            });

            holder.img_v_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pdf=data.get(position).getOutgoingMaterialRequired();
                    Toast.makeText(context,Constant.SERVER_URL + "PDF/"+pdf,Toast.LENGTH_LONG).show();
                    new DownloadFile().execute(Constant.SERVER_URL + "PDF/" + pdf, pdf);
                }
            });

        }
        catch (Exception e)
        {
            // A failure while binding is only logged, and the row keeps whatever text and
            // listeners it held before.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a row's views so that scrolling doesn't repeat findViewById. The view and position
     * fields are never set in this file.
     */
    private class ViewHolder
    {
        ImageView img_v_form,img_v_pdf;
        TextView txt_v_state,txt_v_entrytax,txt_v_tp,txt_v_incoming,txt_v_uot;
        View view;
        int position;
    }

    // Downloads a file (url, file name) into the public photo folder.
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            File folder = Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName);

            File pdfFile = new File(folder, fileName);
            try {
                // The separator appended to the folder path makes the prefix test exact, so the
                // target must lie inside the folder. A name such as ../x.pdf resolves to the
                // parent, fails the test and returns without downloading.
                String base = folder.getCanonicalPath() + File.separator;
                if (!pdfFile.getCanonicalPath().startsWith(base)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // Runs on the background thread. The task returns no result, so nothing on screen
            // reports whether the download succeeded.
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }
}
