/*
 * Carries one record's load, route, booking, payment and document values between other code as a
 * JavaBean. Each private field has one getter and one setter that read or overwrite it directly,
 * with no checks or conversion. No constructor is declared, so the implicit no-argument one leaves
 * every field null until its setter runs. No field depends on another, so setters can be called in
 * any order, and only the last call for a field counts.
 */
package imhere.admin.vtrans.POJO;

/**
 * Plain data holder for one customer bill row; every field is a String, so numeric, date and flag
 * values arrive unparsed and callers must convert and handle null themselves.
 * It is a plain object with no lifecycle callbacks.
 */
public class CustomerBillDo {

    /**
     * Most fields start with a capital letter and their setter parameters start lowercase; Java
     * treats names that differ only in case as distinct, so setters such as setId can assign the
     * field without a this prefix.
     */
    private String Id;
    private String MaterialId;
    private String MaterialName;
    private String LoadTypeId;
    private String LoadTypeName;
    private String LoadWeightId;
    private String LoadWeightName;
    private String SourceCity;
    private String SourceLat;
    private String SourceLng;
    private String DestinationCity;
    private String DestinationLat;
    private String DestinationLong;
    private String PostalCode;
    private String SourceDate;
    private String Description;
    private String RegistrationId;
    private String UserId;
    private String Username;
    private String StatusId;
    private String VehicleTypeId;
    private String Postloadid;
    /**
     * sDate is a separate field from SourceDate, and setting one leaves the other unchanged. Its
     * accessors are named getsDate and setsDate, keeping the lowercase s right after get and set.
     */
    private String sDate;
    /**
     * distance shares its exact name with the setDistance parameter, so the setter must write
     * this.distance; a bare assignment would only copy the parameter onto itself and the field
     * would stay null.
     */
    private String distance;
    private String StatusName;
    private String Amount;
    private String BookLoadId;

    /**
     * customername, like distance, sDate, CWBId, CWBPDFFile and POD, has a setter parameter with
     * the identical name, so each of those setters depends on the this prefix to reach the field.
     */
    private String customername;
    private String Mobile;
    private String IsBookTruck;
    private String CWBId;
    private String CWBPDFFile;
    private String VehicleNo;

    private String IsTransaction;
    private String TransactionId;
    private String TransactionPaymentModeId;
    private String OtherCharges;
    private String DocumnetProof;
    private String POD;
    private String IsDocumentUploaded;
    private String BackPOD;
    private String Message;

    /**
     * Getters return the stored reference as is, or null if the setter was never called; none
     * trims, formats or supplies a default.
     */
    public String getDocumnetProof() {
        return DocumnetProof;
    }

    public void setDocumnetProof(String documnetProof) {
        DocumnetProof = documnetProof;
    }

    public String getOtherCharges() {
        return OtherCharges;
    }

    public void setOtherCharges(String otherCharges) {
        OtherCharges = otherCharges;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getId() {
        return Id;
    }

    /**
     * Setters store whatever they receive, so passing null clears the value and an empty string is
     * kept as an empty string rather than rejected.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getMaterialId() {
        return MaterialId;
    }

    public void setMaterialId(String materialId) {
        MaterialId = materialId;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String materialName) {
        MaterialName = materialName;
    }

    public String getLoadTypeId() {
        return LoadTypeId;
    }

    public void setLoadTypeId(String loadTypeId) {
        LoadTypeId = loadTypeId;
    }

    public String getLoadTypeName() {
        return LoadTypeName;
    }

    public void setLoadTypeName(String loadTypeName) {
        LoadTypeName = loadTypeName;
    }

    public String getLoadWeightId() {
        return LoadWeightId;
    }

    public void setLoadWeightId(String loadWeightId) {
        LoadWeightId = loadWeightId;
    }

    public String getLoadWeightName() {
        return LoadWeightName;
    }

    public void setLoadWeightName(String loadWeightName) {
        LoadWeightName = loadWeightName;
    }

    public String getSourceCity() {
        return SourceCity;
    }

    public void setSourceCity(String sourceCity) {
        SourceCity = sourceCity;
    }

    public String getSourceLat() {
        return SourceLat;
    }

    public void setSourceLat(String sourceLat) {
        SourceLat = sourceLat;
    }

    public String getSourceLng() {
        return SourceLng;
    }

    public void setSourceLng(String sourceLng) {
        SourceLng = sourceLng;
    }

    public String getDestinationCity() {
        return DestinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        DestinationCity = destinationCity;
    }

    public String getDestinationLat() {
        return DestinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        DestinationLat = destinationLat;
    }

    public String getDestinationLong() {
        return DestinationLong;
    }

    public void setDestinationLong(String destinationLong) {
        DestinationLong = destinationLong;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getSourceDate() {
        return SourceDate;
    }

    public void setSourceDate(String sourceDate) {
        SourceDate = sourceDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public String getPostloadid() {
        return Postloadid;
    }

    public void setPostloadid(String postloadid) {
        Postloadid = postloadid;
    }

    /**
     * Under JavaBeans naming this getter and setsDate form a property named sDate, because the
     * name after get starts with a lowercase letter and is kept unchanged.
     */
    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBookLoadId() {
        return BookLoadId;
    }

    public void setBookLoadId(String bookLoadId) {
        BookLoadId = bookLoadId;
    }

    public String getCWBPDFFile() {
        return CWBPDFFile;
    }

    /**
     * Under JavaBeans naming the property keeps the name CWBPDFFile, since a name whose first two
     * letters are capitals is not lowercased; the same holds for CWBId and POD.
     */
    public void setCWBPDFFile(String CWBPDFFile) {
        this.CWBPDFFile = CWBPDFFile;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getIsBookTruck() {
        return IsBookTruck;
    }

    public void setIsBookTruck(String isBookTruck) {
        IsBookTruck = isBookTruck;
    }

    public String getCWBId() {
        return CWBId;
    }

    public void setCWBId(String CWBId) {
        this.CWBId = CWBId;
    }

    public String getIsTransaction() {
        return IsTransaction;
    }

    public void setIsTransaction(String isTransaction) {
        IsTransaction = isTransaction;
    }

    public String getTransactionPaymentModeId() {
        return TransactionPaymentModeId;
    }

    public void setTransactionPaymentModeId(String transactionPaymentModeId) {
        TransactionPaymentModeId = transactionPaymentModeId;
    }
    public String getPOD() {
        return POD;
    }

    /**
     * Without this.POD the assignment would target the parameter named POD and the field would
     * never change.
     */
    public void setPOD(String POD) {
        this.POD = POD;
    }

    public String getIsDocumentUploaded() {
        return IsDocumentUploaded;
    }

    public void setIsDocumentUploaded(String isDocumentUploaded) {
        IsDocumentUploaded = isDocumentUploaded;
    }

    /**
     * These one-line accessors behave exactly like the multi-line ones: a plain read and a plain
     * overwrite of VehicleNo.
     */
    public String getVehicleNo() {return VehicleNo;}
    public void setVehicleNo(String vehicleNo){VehicleNo=vehicleNo; }

    public String getBackPOD() {
        return BackPOD;
    }

    public void setBackPOD(String backPOD) {
        BackPOD = backPOD;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
    /**
     * InvoiceFile is declared after most of the methods, but Java makes a field visible across the
     * whole class body, so its position changes nothing; it still starts null.
     */
    private String InvoiceFile;

    public String getInvoiceFile() {
        return InvoiceFile;
    }

    public void setInvoiceFile(String invoiceFile) {
        InvoiceFile = invoiceFile;
    }
}
