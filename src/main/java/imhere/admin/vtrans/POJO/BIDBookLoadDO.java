/*
 * Carries one booking record as plain text fields plus a single boolean flag. Each setter stores
 * its argument and the matching getter hands back that same reference. No method reads or combines
 * more than one field, so fields can be filled in any order, and a partly filled instance is as
 * usable as a full one. No value is checked or converted on the way in or out, so empty or
 * malformed text passes straight through to whatever code reads it next.
 */
package imhere.admin.vtrans.POJO;

/**
 * Holds one booking record as flat String fields; it is a plain object
 * with no lifecycle code. Every field starts null until its
 * setter runs, and no getter substitutes a default.
 */
public class BIDBookLoadDO {
    private String    ID;
    private String RegistrationId;
    private String PostTruckId;

    private String VehicleId;
    private String Trucks;
    private String CustomerId;
    private String BookTruckId;
    private String UserId;
    /**
     * The accessors for this field are getsDate and setsDate, built from the lowercase field name
     * as written, so callers must use those exact names.
     */
    private String sDate;
    private String DepartureDate;

    /**
     * Primitive boolean, so an unset record reads false rather than null, unlike every other field
     * here; an unset flag and an explicit false look the same.
     */
    private boolean IsSpeedType ;

    private String Hours;

    private String PostTruckDate;

    private String BodyTypeID;
    private String ScheduleArrivalDate;
    private String VehicleTypeId;
    private String VehicleNo;
    private String SourceCity;
    private String States;
    /**
     * Coordinates are kept as text and nothing here parses them, so any conversion to numbers, and
     * the handling of a failed conversion, is left to the caller.
     */
    private String SourceLat;
    private String SourceLng;
    private String DestinationCity;
    private String PostalCode;
    private String VehicleStatus;
    private String VehicleStatusID;
    private String PreferredVehicleId;
    private String Description;
    /**
     * Amount is text too, so no numeric range, sign or format is enforced here; an amount of "abc"
     * is stored as readily as "100".
     */
    private String Amount;
    private String StatusName;
    private String VUVPDFFile;
    private String POD;
    private String BackPOD;
    /**
     * Unlike the other fields, this one starts lowercase, which is why its setter needs this. to
     * reach it.
     */
    private String distance;
    private String UploadPOD;
    /**
     * This flag and IsBookLoad are held as Strings, not booleans, so whatever text the source
     * supplies is kept as is and any true/false reading happens in the caller.
     */
    private String IsDocumentUploaded;
    private String IsBookLoad;
    private String BackEndPOD;
    private String TransactionPaymentModeId;

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    /**
     * The reader is named isSpeedType while the writer is setIsSpeedType; both names must be used
     * as they stand.
     */
    public boolean isSpeedType() {
        return IsSpeedType;
    }

    public void setIsSpeedType(boolean isSpeedType) {
        IsSpeedType = isSpeedType;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String hours) {
        Hours = hours;
    }

    public String getPostTruckDate() {
        return PostTruckDate;
    }

    public void setPostTruckDate(String postTruckDate) {
        PostTruckDate = postTruckDate;
    }

    public String getBodyTypeID() {
        return BodyTypeID;
    }

    public void setBodyTypeID(String bodyTypeID) {
        BodyTypeID = bodyTypeID;
    }

    public String getScheduleArrivalDate() {
        return ScheduleArrivalDate;
    }

    public void setScheduleArrivalDate(String scheduleArrivalDate) {
        ScheduleArrivalDate = scheduleArrivalDate;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    public String getSourceCity() {
        return SourceCity;
    }

    public void setSourceCity(String sourceCity) {
        SourceCity = sourceCity;
    }

    public String getStates() {
        return States;
    }

    public void setStates(String states) {
        States = states;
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

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getVehicleStatus() {
        return VehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        VehicleStatus = vehicleStatus;
    }

    public String getVehicleStatusID() {
        return VehicleStatusID;
    }

    public void setVehicleStatusID(String vehicleStatusID) {
        VehicleStatusID = vehicleStatusID;
    }

    public String getPreferredVehicleId() {
        return PreferredVehicleId;
    }

    public void setPreferredVehicleId(String preferredVehicleId) {
        PreferredVehicleId = preferredVehicleId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getPostTruckId() {
        return PostTruckId;
    }

    public void setPostTruckId(String postTruckId) {
        PostTruckId = postTruckId;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        // The parameter has the same name as the field, so this. is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.sDate = sDate;
    }

    public String getVUVPDFFile() {
        return VUVPDFFile;
    }

    public void setVUVPDFFile(String VUVPDFFile) {
        // The same shadowing applies here, and in setPOD, setDistance and setID, so each of them
        // needs this. to reach the field.
        this.VUVPDFFile = VUVPDFFile;
    }

    public String getPOD() {
        return POD;
    }

    public void setPOD(String POD) {
        this.POD = POD;
    }

    public String getBackPOD() {
        return BackPOD;
    }

    public void setBackPOD(String backPOD) {
        BackPOD = backPOD;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getBookTruckId() {
        return BookTruckId;
    }

    public void setBookTruckId(String bookTruckId) {

        // A null argument is accepted and simply clears the stored id, as with every setter in
        // this class.
        BookTruckId = bookTruckId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {

        UserId = userId;
    }


    public String getTransactionPaymentModeId() {
        return TransactionPaymentModeId;
    }

    public void setTransactionPaymentModeId(String transactionPaymentModeId) {
        TransactionPaymentModeId = transactionPaymentModeId;
    }

    public String getIsDocumentUploaded() {
        return IsDocumentUploaded;
    }

    public void setIsDocumentUploaded(String isDocumentUploaded) {
        IsDocumentUploaded = isDocumentUploaded;
    }

    public String getIsBookLoad() {
        return IsBookLoad;
    }

    public void setIsBookLoad(String isBookLoad) {
        IsBookLoad = isBookLoad;
    }

    public String getUploadPOD() {
        return UploadPOD;
    }

    public void setUploadPOD(String uploadPOD) {
        UploadPOD = uploadPOD;
    }

    public String getBackEndPOD() {
        return BackEndPOD;
    }

    public void setBackEndPOD(String backEndPOD) {
        BackEndPOD = backEndPOD;
    }

    public String getTrucks() {
        return Trucks;
    }

    public void setTrucks(String trucks) {
        Trucks = trucks;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shadows the field exactly, so dropping this. would leave ID null whatever the
     * caller passes.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }
}
