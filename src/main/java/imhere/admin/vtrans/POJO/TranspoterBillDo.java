/*
 * Holds one transporter bill line: its id, a PostTruckId, source and destination city, amount,
 * advance, a BTH value, other charges, vehicle number and status name. It also holds a VUVId, a
 * transaction flag, a transaction id, a document proof and an other-charge value. Every accessor
 * stores or returns its field unchanged. Amounts are strings, so nothing here adds them up or
 * compares advance and other charges with the amount.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class TranspoterBillDo extends Application {

    private String Id;
    private String PostTruckId;
    private String SourceCity;
    private String DestinationCity;
    private String Amount;
    private String Advance;
    private String BTH;
    private String Other;
    private String VehicleNo;
    private String StatusName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPostTruckId() {
        return PostTruckId;
    }

    public void setPostTruckId(String postTruckId) {
        PostTruckId = postTruckId;
    }

    public String getSourceCity() {
        return SourceCity;
    }

    public void setSourceCity(String sourceCity) {
        SourceCity = sourceCity;
    }

    public String getDestinationCity() {
        return DestinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        DestinationCity = destinationCity;
    }

    /**
     * Amount and Advance are text, so any arithmetic, such as amount minus advance, needs the
     * caller to parse them and handle null or non-numeric strings.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {

         Amount = amount;
    }

    public String getAdvance() {
        return Advance;
    }

    public void setAdvance(String advance) {
        Advance = advance;
    }

    public String getBTH() {
        return BTH;
    }

    public void setBTH(String BTH) {
        this.BTH = BTH;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getVUVId() {
        return VUVId;
    }

    public void setVUVId(String VUVId) {
        this.VUVId = VUVId;
    }

    /**
     * IsTransaction is a primitive boolean, so it is false until set, while the String fields
     * start as null. The getter is named isTransaction, but the setter keeps the Is prefix as
     * setIsTransaction.
     */
    public boolean isTransaction() {
        return IsTransaction;
    }

    public void setIsTransaction(boolean isTransaction) {
        IsTransaction = isTransaction;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getDocumnetProof() {
        return DocumnetProof;
    }

    public void setDocumnetProof(String documnetProof) {
        DocumnetProof = documnetProof;
    }

    public String getOtherChargeValue() {
        return OtherChargeValue;
    }

    public void setOtherChargeValue(String otherChargeValue) {
        OtherChargeValue = otherChargeValue;
    }

    private String VUVId;
    private boolean IsTransaction;
    private String TransactionId;
    private String DocumnetProof;
    private String OtherChargeValue;
}
