/*
 * Shows one list row per customer bill and lets the user tick bills into a shared static selection
 * with a running total, attach a picked image to a bill that has no proof, or download an existing
 * proof or a generated invoice. getView rebuilds each row and wires its listeners. The upload
 * click stores the row's holder in the adapter field and opens a chooser, and the hosting Activity
 * must forward its result to onActivityResult here, which saves the Base64 image in resultp under
 * the row position. Ticking a row then copies either that image or the existing proof into the
 * row's CustTotalAmount. Invoice download makes a SOAP call in a background task and passes the
 * built URL to DownloadFile, which writes into a public external folder.
 */
package imhere.admin.vtrans.Adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import imhere.admin.vtrans.FileDownloader;
import imhere.admin.vtrans.POJO.CustTotalAmount;
import imhere.admin.vtrans.POJO.CustomerBillDo;
import imhere.admin.vtrans.POJO.CustomerRegistrationDO;
import imhere.admin.vtrans.R;
import imhere.admin.vtrans.Utils.Constant;
import imhere.admin.vtrans.Utils.GenerateFolders;
import imhere.admin.vtrans.Utils.GlobalFunctions;
import imhere.admin.vtrans.Utils.SoapService;
import imhere.admin.vtrans.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GetBillList extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Holder of the row whose Upload label was last clicked; onActivityResult gets no row
	 * information and writes into this one.
	 */
	ViewHolder holder;
	ArrayList<CustomerBillDo> data;
	Utils utils;
	/**
	 * Request code sent with startActivityForResult and matched again in onActivityResult.
	 */
	private static final int IMAGE_PICK = 1;
	ProgressDialog dialog;
	/**
	 * These statics are shared by every instance; the constructor resets TotalAmount and
	 * checkdata, so building a new adapter drops any earlier selection.
	 */
	public static String selectedFileName;
	public static Double TotalAmount = 0.0;
	public static ArrayList<CustTotalAmount> checkdata;
	String InvoiceFile;
	Bundle bdl;
	Fragment fragment = null;
	/**
	 * Base64 JPEG picked for a row, keyed by the row position as text (for example "3"); read when
	 * that row is ticked.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	/**
	 * One CustTotalAmount per row position, kept across getView calls so the checkbox state can be
	 * restored through checkdata.contains.
	 */
	HashMap<String, CustTotalAmount> tamounts = new HashMap<String, CustTotalAmount>();
	String image;
	String edt_value;
	Bitmap thumbnail;

	public GetBillList(Context context, ArrayList<CustomerBillDo> arraylist) {
		this.context = context;
		this.data = arraylist;
		checkdata = new ArrayList<CustTotalAmount>();
		TotalAmount = 0.0;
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
		// A new holder and a newly inflated view are made on every call and convertView is never
		// reused, so each row is rebuilt from data, tamounts and checkdata.
		final ViewHolder holder = new ViewHolder();
		utils = new Utils(context);
		if (!tamounts.containsKey("" + position)) tamounts.put("" + position, new CustTotalAmount());
		final CustTotalAmount tamount = tamounts.get("" + position);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.row_billing_list, parent, false);

		holder.txt_bl_date = (TextView) convertView
				.findViewById(R.id.txt_bl_date);
		holder.txt_bl_from = (TextView) convertView
				.findViewById(R.id.txt_bl_from);
		holder.txt_bl_to = (TextView) convertView.findViewById(R.id.txt_bl_to);
		holder.txt_bl_material = (TextView) convertView
				.findViewById(R.id.txt_bl_material);
		holder.txt_bl_lweight = (TextView) convertView
				.findViewById(R.id.txt_bl_lweight);
		holder.txt_bl_amount = (TextView) convertView
				.findViewById(R.id.txt_bl_amount);
		holder.edt_cbl_other = (EditText) convertView
				.findViewById(R.id.edt_cbl_other);
		holder.txt_cbl_upload = (TextView) convertView
				.findViewById(R.id.txt_cbl_upload);
		holder.chb_bl_invoice = (CheckBox) convertView
				.findViewById(R.id.chb_cbl_invoice);

		 // The proof is compared with the literal text "null" as well as with an empty string.
		 if (!data.get(position).getDocumnetProof().equals("null")
				 && !data.get(position).getDocumnetProof().equals("")) {
			 holder.txt_cbl_upload.setText("Download");
			 holder.txt_cbl_upload.setBackgroundResource(R.drawable.border_edittext);
		} else {
			holder.txt_cbl_upload.setText("Upload");
		} 
		
		
		holder.txt_cbl_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label also serves as the row state: only the exact text "Upload" opens the
				// chooser, and any other label takes the download branch.
				if (holder.txt_cbl_upload.getText().toString().equals("Upload")) {
					// Both the holder and its position are stored because the chooser result
					// reaches the adapter without any reference to the row.
					GetBillList.this.holder = holder;
					holder.position = position;
					openFolder();
				}else {
					image = data.get(position).getDocumnetProof();
					Toast.makeText(context, Constant.SERVER_URL + "/Images/Bill/"+image, Toast.LENGTH_LONG).show();
					new DownloadFile().execute(Constant.SERVER_URL + "Images/Bill/"+image,  image);
				}
			}
		});

		// The box is set before the listener is attached, so restoring a ticked row does not add
		// its amount to TotalAmount a second time.
		holder.chb_bl_invoice.setChecked(checkdata.contains(tamount));
		holder.chb_bl_invoice
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							// An empty other-charge field becomes "0" so parseDouble below does
							// not throw.
							if (holder.edt_cbl_other.getText().toString().equals("")) {
								holder.edt_cbl_other.setText("0");
							}
							edt_value = holder.edt_cbl_other.getText().toString();
							tamount.setId(data.get(position).getId());
							tamount.setOtherCharge(edt_value);
							tamount.setTotalAmount(data.get(position).getAmount());
							tamount.setTransactionId(data.get(position).getTransactionId());
							tamount.setDocumnetProofs(data.get(position).getDocumnetProof());
							// The same per-row object is added here and removed on untick, which
							// keeps contains and remove matched.
							checkdata.add(tamount);
							// With no stored proof, the image picked for this row is used, or null
							// if none was picked.
							if (data.get(position).getDocumnetProof().equals("null") || data.get(position).getDocumnetProof().equals("")) {
								tamount
								.setAll(
										data.get(position).getId(), 
										edt_value, 
										data.get(position).getAmount(),
										data.get(position).getTransactionId(),
										resultp.get("" + position));
							}else {
								tamount
								.setAll(
										data.get(position).getId(), 
										edt_value, 
										data.get(position).getAmount(),
										data.get(position).getTransactionId(),
										data.get(position).getDocumnetProof());
								
							}
						// For example, other "50" and amount "1000" add 1050. Unticking subtracts
						// the values stored in tamount at tick time, so later edits to the field
						// do not unbalance the total.
						Double otherCharge = Double.parseDouble(edt_value);
						Double amount = Double.parseDouble(data.get(position).getAmount());
						TotalAmount += otherCharge + amount;
						} else {
							checkdata.remove(tamount);
							TotalAmount -= Double.parseDouble(tamount.getOtherCharge()) + Double.parseDouble(tamount.getTotalAmount());
						}
					}
				});
		holder.img_bl_download = (ImageView) convertView
				.findViewById(R.id.img_bl_download);

		// Source date comes as "yyyy-MM-ddTtime"; shown as "dd-MM-yyyy time"
		String[] datearr = data.get(position).getSourceDate().split("T");
		// A value without "T" or with fewer than three date parts throws
		// ArrayIndexOutOfBoundsException here or below.
		String date = datearr[0];
		String time = datearr[1];
		String[] d1 = date.split("-");
		String y = d1[0];
		String m = d1[1];
		String d = d1[2];
		String fdate = d + "-" + m + "-" + y;
		String datetime = fdate + " " + time;

		holder.txt_bl_date.setText(datetime);
		// Html.fromHtml renders the bold label prefix in front of the raw value.
		holder.txt_bl_from.setText(Html.fromHtml("<b>From : </b>"
				+ data.get(position).getSourceCity()));
		holder.txt_bl_to.setText(Html.fromHtml("<b>To : </b>"
				+ data.get(position).getDestinationCity()));
		holder.txt_bl_material.setText(Html.fromHtml("<b>Material : </b>"
				+ data.get(position).getMaterialName()));
		holder.txt_bl_lweight.setText(Html.fromHtml("<b>LoadWeight : </b>"
				+ data.get(position).getLoadWeightName()));
		holder.txt_bl_amount.setText(Html.fromHtml("<b>Amount : </b>"
				+ data.get(position).getAmount()));

		holder.img_bl_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id comes from the stored preference "userid" and is sent with the bill
				// id.
				String uid = utils.getPreference("userid");
				new InvoiceDownload(
						data.get(position).getId(), uid)
						.execute();
			}
		});

		return convertView;
	}

	/**
	 * Any MIME type may be picked. Context must be an Activity or the cast throws, and the result
	 * comes back only if that Activity forwards it to onActivityResult.
	 */
	public void openFolder() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		((Activity) context).startActivityForResult(
				Intent.createChooser(intent, "Select a File"),
				IMAGE_PICK);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final Activity context = ((Activity) this.context);
		if (resultCode == context.RESULT_OK) {
			switch (requestCode) {
			case IMAGE_PICK:
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				InputStream imageStream = null;
				try {
					// If the file cannot be opened, the stack trace is printed and decoding goes
					// on without a stream.
					imageStream = context.getContentResolver().openInputStream(selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// Files that cannot be decoded as bitmaps give null and leave the row unchanged.
				thumbnail  = BitmapFactory.decodeStream(imageStream);
				// A row already showing Download or File Selected keeps its label and stored
				// image.
				if (thumbnail != null && holder.txt_cbl_upload.getText().toString().equals("Upload")) {
					holder.txt_cbl_upload.setText("File Selected");
					resultp.put("" + holder.position, getEncoded64ImageStringFromBitmap(thumbnail));
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Compresses to JPEG at quality 90; Base64.DEFAULT breaks the output into lines.
	 */
	public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		byte[] byteFormat = stream.toByteArray();

		String imgString = Base64.encodeToString(byteFormat, Base64.DEFAULT);
		return imgString;
	}
	
	static class ViewHolder {
		LinearLayout lin_tp_click;
		int position;
		TextView txt_bl_date, txt_bl_from, txt_bl_to, txt_bl_material,
				txt_bl_lweight, txt_bl_amount;
		EditText edt_cbl_other;
		TextView txt_cbl_upload;
		CheckBox chb_bl_invoice;
		ImageView img_bl_download;
	}

	/**
	 * Shows a non-cancelable progress dialog, fetches the invoice reply off the main thread, then
	 * reads its JSON to start the file download.
	 */
	private class InvoiceDownload extends AsyncTask<Void, Void, String> {
		String ID, UID, response;
		private SoapService cs;
		private CustomerRegistrationDO objClient;

		public InvoiceDownload(String _id, String _uid) {
			this.ID = _id;
			this.UID = _uid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(context);
			dialog.setMessage("Processing...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Any exception leaves response null, which onPostExecute handles in its catch
				// block.
				response = new SoapService().CustomerInvoice(ID, UID);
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
				// A missing response throws NullPointerException here, while the literal text
				// "null" gets its own message.
				if (response.equals("null")) {
					String message = "Error in Login.";
					GlobalFunctions.errorDialog(message, context);
				} else {
					JSONObject joObject = new JSONObject(response);
					String message = joObject.getString("Message");
					if (message.equals("Success")) {
						// CWName and FileName build the path under Content/CustomerInvoice, and
						// FileName is also used as the local file name.
						String folder = joObject.getString("CWName");
						String fileName = joObject.getString("FileName");
						Toast.makeText(context, Constant.SERVER_URL + "Content/CustomerInvoice/"+ folder + "/" + fileName, Toast.LENGTH_LONG).show();
						new DownloadFile().execute(Constant.SERVER_URL + "Content/CustomerInvoice/"+ folder + "/" + fileName, fileName);
					} else {
						message = "File Not Found...";
						GlobalFunctions.errorDialog(message, context);

					}
				}
			} catch (Exception e) {
				// A null response and JSON parse errors both land here; the message depends on
				// whether the raw result mentions "error" in any letter case.
				e.printStackTrace();
				if (result != null && result.toLowerCase().contains("error")) {
					String message = "Error in LoginActivity.";
					GlobalFunctions.errorDialog(message, context);
				} else {
					String message = "Server not responding.";
					GlobalFunctions.errorDialog(message, context);
				}
			}
		}
	}

	/**
	 * Takes two parameters, the URL and then the file name, and saves into the public external
	 * directory named by GenerateFolders.photoFolderName.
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
			File folder = (Environment.getExternalStoragePublicDirectory(GenerateFolders.photoFolderName));

			File pdfFile = new File(folder, fileName);
			// The name comes from the server or the row data; a name such as "../x" resolves
			// outside the folder and nothing is downloaded.
			if (!isInsideFolder(folder, pdfFile)) {
				return null;
			}

			FileDownloader.downloadFile(fileUrl, pdfFile);
			return null;
		}

		private boolean isInsideFolder(File folder, File file) {
			try {
				// The trailing separator stops a sibling folder sharing the same prefix, such as
				// "Photos2" beside "Photos", from passing the check.
				String base = folder.getCanonicalPath() + File.separator;
				return file.getCanonicalPath().startsWith(base);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}


		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}


	}
}
