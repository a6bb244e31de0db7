/*
 * Carries one load record as text fields plus one boolean flag, covering route, cargo, customer,
 * payment and document details. Each setter stores its argument and the matching getter returns
 * that same reference, with no checks, conversion or links between fields. Fields can therefore be
 * filled in any order, and a partly filled instance stays usable. Apart from the flag, every field
 * reads null until its setter runs.
 */
package imhere.admin.vtrans.POJO;

/**
 * Holds one load record as flat String fields; like the booking class it is a plain
 * object with no lifecycle code. Fields start null and getters return them unchanged.
 */
public class BidTruckDO {
    private String ID;
    private String MaterialID;
    private String MaterialName;
    private String LoadTypeid;
    private String LoadTypeName;
    private String LoadWeightId;
    private String LoadWeightName;

    private String PickUpDate;

    /**
     * Primitive boolean, so it defaults to false and cannot show an unset state; every other field
     * starts null instead.
     */
    private boolean IsSpeedType;

    private String BodyTypeID;

    /**
     * Source and destination points, with their latitudes and longitudes, are kept as plain text;
     * no parsing happens here, so number conversion and its failures belong to the caller.
     */
    private String SourceCity;
    private String SourceLat;
    private String SourceLng;
    /**
     * The field is spelled with a lowercase c, so its accessors are getDestinationcity and
     * setDestinationcity.
     */
    private String Destinationcity;
    private String DestinationLat;
    /**
     * This longitude field ends in Long while the source one ends in Lng, and the accessor names
     * follow each spelling.
     */
    private String DestinationLong;
    private String PostalCode;
    private String SourceDate;

    private String Description;
    private String RegisId;
    private String UserId;
    private String UserName;
    private String StatusId;

    private String VehicleTypeId;
    private String PostalId;
    /**
     * The lowercase field name gives the accessors getsDate and setsDate, which callers must use
     * as spelled.
     */
    private String sDate;
    private String Distance;
    private String StatusName;
    /**
     * Amt is text, so no numeric range or format is enforced; "12.5" and "" are both stored
     * unchanged.
     */
    private String Amt;

    private String BookLoadId;
    private String CustomerName;
    private String Mobile;
    /**
     * IsBookTruck and IsDocUploaded are Strings rather than booleans, so any value the source
     * sends is kept, and deciding what counts as true is left to the reader.
     */
    private String IsBookTruck;
    /**
     * Named TransactionPaymentModelId here but TransactionPaymentModeId in the booking class, so
     * code copying values between the two must call each class's own accessor.
     */
    private String TransactionPaymentModelId;
    private String POD;
    private String BackPOD;
    private String IsDocUploaded;
    private String VehicleNo;

    /**
     * InvoiceValue and NoOfArticle are text as well, so counts and money values are not checked
     * for digits or sign.
     */
    private String InvoiceValue;
    private String NoOfArticle;
    /**
     * The route has exactly two fixed intermediate slots; a third stop has no field to go in.
     */
    private String Via1;
    private String Via2;
    /**
     * Three separate slots hold extra requirements; nothing combines or orders them, so each must
     * be read on its own.
     */
    private String AdditionalRequirement1;
    private String AdditionalRequirement2;
    private String AdditionalRequirement3;

    private String CWBpdffile;

    /**
     * The reader is isSpeedType and the writer is setIsSpeedType, so the pair does not share one
     * base name.
     */
    public boolean isSpeedType() {
        return IsSpeedType;
    }

    public void setIsSpeedType(boolean isSpeedType) {
        IsSpeedType = isSpeedType;
    }

    public String getBodyTypeID() {
        return BodyTypeID;
    }

    public void setBodyTypeID(String bodyTypeID) {
        BodyTypeID = bodyTypeID;
    }

    public String getPickUpDate() {
        return PickUpDate;
    }

    public void setPickUpDate(String pickUpDate) {
        PickUpDate = pickUpDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // The parameter shadows the field, so this. is needed; without it the field would stay
        // null.
        this.ID = ID;
    }

    public String getMaterialID() {
        return MaterialID;
    }

    public void setMaterialID(String materialID) {
        MaterialID = materialID;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String materialName) {
        MaterialName = materialName;
    }

    public String getLoadTypeid() {
        return LoadTypeid;
    }

    public void setLoadTypeid(String loadTypeid) {
        LoadTypeid = loadTypeid;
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

    public String getDestinationcity() {
        return Destinationcity;
    }

    public void setDestinationcity(String destinationcity) {
        Destinationcity = destinationcity;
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

    public String getRegisId() {
        return RegisId;
    }

    public void setRegisId(String regisId) {
        RegisId = regisId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public String getPostalId() {
        return PostalId;
    }

    public void setPostalId(String postalId) {
        PostalId = postalId;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        // Same shadowing as in setID: removing this. turns the line into a self-assignment and
        // leaves sDate null.
        this.sDate = sDate;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getAmt() {
        return Amt;
    }

    public void setAmt(String amt) {
        Amt = amt;
    }

    public String getBookLoadId() {
        return BookLoadId;
    }

    public void setBookLoadId(String bookLoadId) {
        BookLoadId = bookLoadId;
    }

    public String getCWBpdffile() {
        return CWBpdffile;
    }

    public void setCWBpdffile(String CWBpdffile) {
        // The parameter matches the field name exactly, as in setPOD, so this. selects the field.
        this.CWBpdffile = CWBpdffile;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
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

    public String getTransactionPaymentModelId() {
        return TransactionPaymentModelId;
    }

    public void setTransactionPaymentModelId(String transactionPaymentModelId) {
        TransactionPaymentModelId = transactionPaymentModelId;
    }

    public String getPOD() {
        return POD;
    }

    public void setPOD(String POD) {
        this.POD = POD;
    }

    public String getIsDocUploaded() {
        return IsDocUploaded;
    }

    public void setIsDocUploaded(String isDocUploaded) {
        IsDocUploaded = isDocUploaded;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getBackPOD() {
        return BackPOD;
    }

    public void setBackPOD(String backPOD) {
        BackPOD = backPOD;
    }

    public String getInvoiceValue() {
        return InvoiceValue;
    }

    public void setInvoiceValue(String invoiceValue) {
        InvoiceValue = invoiceValue;
    }

    public String getNoOfArticle() {
        return NoOfArticle;
    }

    public void setNoOfArticle(String noOfArticle) {
        NoOfArticle = noOfArticle;
    }

    public String getVia1() {
        return Via1;
    }

    public void setVia1(String via1) {
        Via1 = via1;
    }

    public String getVia2() {
        return Via2;
    }

    public void setVia2(String via2) {
        Via2 = via2;
    }

    public String getAdditionalRequirement1() {
        return AdditionalRequirement1;
    }

    public void setAdditionalRequirement1(String additionalRequirement1) {
        AdditionalRequirement1 = additionalRequirement1;
    }

    public String getAdditionalRequirement2() {
        return AdditionalRequirement2;
    }

    public void setAdditionalRequirement2(String additionalRequirement2) {
        AdditionalRequirement2 = additionalRequirement2;
    }

    public String getAdditionalRequirement3() {
        return AdditionalRequirement3;
    }

    public void setAdditionalRequirement3(String additionalRequirement3) {
        AdditionalRequirement3 = additionalRequirement3;
    }
}
