/*
 * Holds one bill's amount, charge, transaction and document references as text, and can turn them
 * into a JSONObject. Values arrive through individual setters or all at once through setAll, and
 * getJSONObject1 reads the current state, so whichever write came last is what gets serialised.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class CustTotalAmount extends Application {
	 private String totalAmount;
	 private String Id;
	 private String OtherCharge;
	 private String TransactionId;
	 private String DocumnetProofs;
	 
	
	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getOtherCharge() {
		return OtherCharge;
	}

	public void setOtherCharge(String otherCharge) {
		OtherCharge = otherCharge;
	}

	public String getTransactionId() {
		return TransactionId;
	}

	public void setTransactionId(String transactionId) {
		TransactionId = transactionId;
	}

	public String getDocumnetProofs() {
		return DocumnetProofs;
	}

	public void setDocumnetProofs(String documnetProofs) {
		DocumnetProofs = documnetProofs;
	}


	// Sets all bill fields at once; always returns null.
	public Void setAll(String id,String  other,String amount,String transid,String document){
	 // Arguments are positional and all Strings, so a call that swaps other and amount still
	 // compiles but stores each in the wrong field.
	 Id= id;
	 OtherCharge=other;
	 totalAmount=amount;
	 TransactionId=transid;
	 DocumnetProofs=document;
	return null;	
	}
	
	public JSONObject getJSONObject1() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Keys copy the field names exactly, case and spelling included; a field still null
			// leaves its key out, since org.json's put drops the mapping for a null value.
			jsonObject.put("Id", Id);
			jsonObject.put("OtherCharge", OtherCharge);
			jsonObject.put("totalAmount", totalAmount);
			jsonObject.put("TransactionId", TransactionId);
			jsonObject.put("DocumnetProofs", DocumnetProofs);
		} catch (JSONException e) {
			// On failure the trace is printed and the partly filled object is still returned, so
			// no exception reaches the caller.
			e.printStackTrace();
		}
		return jsonObject;
	}


}
