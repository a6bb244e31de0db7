/*
 * Carries a total amount with its id, other charge, transaction id and document proofs, all as
 * strings. Values come in through the single setters or all at once through setAll. getJSONObject1
 * copies the five fields into a fresh JSONObject. The class extends android.app.Application, but
 * its shown members only store and return these values.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalAmountDo extends Application {
    private String Id;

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

    private String OtherCharge;
    private String TransactionId;
    private String DocumnetProofs;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    private String totalAmount;

    /**
     * Sets all five fields in one call and always returns null.
     */
    public Void setAll(String Id, String OtherCharge, String TotalAmount, String TransactionId, String DocumentSproofs) {
        // Arguments are matched only by position and are all strings, so swapping two of them
        // still compiles and stores values in the wrong fields.
        this.Id=Id;
        this.OtherCharge=OtherCharge;
        this.totalAmount=TotalAmount;
        this.TransactionId=TransactionId;
        this.DocumnetProofs=DocumentSproofs;

        return null;
    }

    public JSONObject getJSONObject1()
    {
        JSONObject totoljobject = new JSONObject();
        try
        {

           // Keys copy the field names exactly, including lowercase totalAmount and the
           // DocumnetProofs spelling, so renaming one changes what a reader of the JSON sees. A
           // null field makes put remove that key, so an unset value is left out rather than
           // written as null.
           totoljobject.put("Id", Id);
            totoljobject.put("OtherCharge", OtherCharge);
            totoljobject.put("totalAmount", totalAmount);
            totoljobject.put("TransactionId", TransactionId);
            totoljobject.put("DocumnetProofs",DocumnetProofs);


        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        return  totoljobject;

    }

}
