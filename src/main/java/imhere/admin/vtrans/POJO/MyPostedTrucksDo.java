/*
 * Holds the data of one posted truck in plain String fields with getter and setter pairs that
 * store and return values unchanged, plus two String lists that are exposed both as public fields
 * and through accessors. No method reads more than one field, so the values are independent and
 * the setters may be called in any order. Any field that was never set reads back as null, and no
 * input is checked or converted.
 */
package imhere.admin.vtrans.POJO;

import java.util.ArrayList;

/**
 * Holder for one posted truck row, with a getter and setter per field.
 * Instances are only field holders filled through setters.
 */
public class MyPostedTrucksDo
{
    /**
     * All truck fields are Strings, including numeric-looking ones such as Amount, Advance,
     * Distance and Hours. A caller that needs a number must parse the text and cope with a value
     * that is not numeric.
     */
    private String Id,
            VehicleId,
            VehicleTypeId,
            VehicleNo,
            RegistrationId,
            SourceCity,
            States,
            SourceLng,
            DestinationCity,
            PostalCode,
            SourceDate,
            VehicleStatus,
            VehicleStatusID,
            PreferredVehicleId,
            Description,
            Amount,
            StatusName,
            PostTruckId,
            VehicleNumber,
            VUVId,
            sDate,
            VUVPDFFile,
            CustomerId,
            Distance,
            BookTruckId,
            POD,
            BackPOD,
            UserId,
            TransactionPaymentModeId,
            IsDocumentUploaded,
            IsBookLoad,
            UploadPOD,
            BackEndPOD,
            BTH,
            Other,
            Advance,
            IsTransaction,
            Hours,
            SourceLat,
            ApproveBookTruckId,
            CwbId;

    /**
     * Public and also reachable through getText/setText, so both touch the same field. Because the
     * field name is capitalised, the accessor parameter text differs from it and Text = text needs
     * no this.
     */
    public ArrayList<String> Text;
    /**
     * Set separately from Text. Nothing in the class keeps the two lists the same length or in
     * matching order.
     */
    public ArrayList<String> Value;

    public String getHours() {
        // Returns null if setHours has never been called.
        return Hours;
    }

    public void setHours(String hours) {
        // No this. is needed, because the parameter hours differs in case from the field Hours.
        Hours = hours;
    }

    public String getApproveBookTruckId() {
        return ApproveBookTruckId;
    }

    public void setApproveBookTruckId(String approveBookTruckId) {
        ApproveBookTruckId = approveBookTruckId;
    }

    public String getCwbId() {
        return CwbId;
    }

    public void setCwbId(String cwbId) {
        CwbId = cwbId;
    }

    public String getSourceLat() {
        return SourceLat;
    }

    public void setSourceLat(String sourceLat) {
        // Together with SourceLng this is the only coordinate pair in the class; the destination
        // is held only as the DestinationCity text.
        SourceLat = sourceLat;
    }


    // Getter: - ID
    public String getId()
    {
        return Id;
    }
    // Setter: - ID
    public void setId(String id)
    {
        this.Id =  id;
    }


    // Getter: - VehicleId
    public String getVehicleId()
    {
        return VehicleId;
    }
    // Setter:
    public void setVehicleId(String vehicleId)
    {
        this.VehicleId =  vehicleId;
    }

    // Getter: - VehicleTypeId
    public String getVehicleTypeId()
    {
        return VehicleTypeId;
    }
    // Setter:
    public void setVehicleTypeId(String vehicleTypeId)
    {
        this.VehicleTypeId =  vehicleTypeId;
    }

    // Getter: - VehicleNo
    public String getVehicleNo()
    {
        return VehicleNo;
    }
    // Setter:
    public void setVehicleNo(String vehicleNo)
    {
        // VehicleNo and VehicleNumber are separate fields, so setting one leaves the other
        // unchanged.
        this.VehicleNo =  vehicleNo;
    }

    // Getter: - RegistrationId
    public String getRegistrationId()
    {
        return RegistrationId;
    }
    // Setter:
    public void setRegistrationId(String registrationId)
    {
        this.RegistrationId =  registrationId;
    }

    // Getter: - SourceCity
    public String getSourceCity()
    {
        return SourceCity;
    }
    // Setter:
    public void setSourceCity(String sourceCity)
    {
        this.SourceCity =  sourceCity;
    }


    // Getter: - States
    public String getStates()
    {
        return States;
    }
    // Setter:
    public void setStates(String states)
    {
        this.States =  states;
    }

    // Getter: - SourceLng
    public String getSourceLng()
    {
        return SourceLng;
    }
    // Setter:
    public void setSourceLng(String sourceLng)
    {
        this.SourceLng =  sourceLng;
    }

    // Getter: - DestinationCity
    public String getDestinationCity()
    {
        return DestinationCity;
    }
    // Setter:
    public void setDestinationCity(String destinationCity)
    {
        this.DestinationCity =  destinationCity;
    }

    // Getter: - PostalCode
    public String getPostalCode()
    {
        return PostalCode;
    }
    // Setter:
    public void setPostalCode(String postalCode)
    {
        this.PostalCode =  postalCode;
    }

    // Getter: - SourceDate
    public String getSourceDate()
    {
        return SourceDate;
    }
    // Setter:
    public void setSourceDate(String sourceDate)
    {
        this.SourceDate =  sourceDate;
    }

    // Getter: - VehicleStatus
    public String getVehicleStatus()
    {
        return VehicleStatus;
    }
    // Setter:
    public void setVehicleStatus(String vehicleStatus)
    {
        this.VehicleStatus =  vehicleStatus;
    }

    // Getter: - VehicleStatusID
    public String getVehicleStatusID()
    {
        // VehicleStatus and VehicleStatusID are independent fields, so updating the id does not
        // update the status text.
        return VehicleStatusID;
    }
    // Setter:
    public void setVehicleStatusID(String vehicleStatusID)
    {
        this.VehicleStatusID =  vehicleStatusID;
    }

    // Getter: - PreferredVehicleId
    public String getPreferredVehicleId()
    {
        return PreferredVehicleId;
    }
    // Setter:
    public void setPreferredVehicleId(String preferredVehicleId)
    {
        this.PreferredVehicleId =  preferredVehicleId;
    }


    // Getter: - Description
    public String getDescription()
    {
        return Description;
    }
    // Setter:
    public void setDescription(String description)
    {
        this.Description =  description;
    }

    // Getter: - Amount
    public String getAmount()
    {
        return Amount;
    }
    // Setter:
    public void setAmount(String amount)
    {
        this.Amount =  amount;
    }

    // Getter: - StatusName
    public String getStatusName()
    {
        return StatusName;
    }
    // Setter:
    public void setStatusName(String statusName)
    {
        this.StatusName =  statusName;
    }


    // Getter: - PostTruckId
    public String getPostTruckId()
    {
        return PostTruckId;
    }
    // Setter:
    public void setPostTruckId(String postTruckId)
    {
        this.PostTruckId =  postTruckId;
    }


    // Getter: - VehicleNumber
    public String getVehicleNumber()
    {
        return VehicleNumber;
    }
    // Setter:
    public void setVehicleNumber(String vehicleNumber)
    {
        // This stores only VehicleNumber. A reader of getVehicleNo still sees whatever was last
        // given to setVehicleNo.
        this.VehicleNumber =  vehicleNumber;
    }

    // Getter: - sDate
    public String getsDate()
    {
        return sDate;
    }
    // Setter:
    public void setsDate(String sDate)
    {
        // The parameter sDate hides the field, so this. is required or the field would stay null.
        this.sDate =  sDate;
    }

    // Getter: - VUVPDFFile
    public String getVUVPDFFile()
    {
        return VUVPDFFile;
    }
    // Setter:
    public void setVUVPDFFile(String VUVPDFFile)
    {
        // Parameter and field share the name VUVPDFFile, so the this. qualifier is what stores the
        // value.
        this.VUVPDFFile =  VUVPDFFile;
    }

    // Getter: - POD
    public String getPOD()
    {
        return POD;
    }
    // Setter:
    public void setPOD(String POD)
    {
        // The parameter POD hides the field, so this.POD is needed to assign it.
        this.POD =  POD;
    }

    // Getter: - BackPOD
    public String getBackPOD()
    {
        return BackPOD;
    }
    // Setter:
    public void setBackPOD(String backPOD)
    {
        this.BackPOD =  backPOD;
    }


    // Getter: - Distance
    public String getDistance()
    {
        return Distance;
    }
    // Setter:
    public void setDistance(String distance)
    {
        this.Distance =  distance;
    }

    // Getter: - CustomerId
    public String getCustomerId()
    {
        return CustomerId;
    }
    // Setter:
    public void setCustomerId(String customerId)
    {
        this.CustomerId =  customerId;
    }

    // Getter: - BookTruckId
    public String getBookTruckId()
    {
        return BookTruckId;
    }
    // Setter:
    public void setBookTruckId(String bookTruckId)
    {
        this.BookTruckId =  bookTruckId;
    }

    // Getter: - UserId
    public String getUserId()
    {
        return UserId;
    }
    // Setter:
    public void setUserId(String userId)
    {
        this.UserId =  userId;
    }


    // Getter: - TransactionPaymentModeId
    public String getTransactionPaymentModeId()
    {
        return TransactionPaymentModeId;
    }
    // Setter:
    public void setTransactionPaymentModeId(String transactionPaymentModeId)
    {
        this.TransactionPaymentModeId =  transactionPaymentModeId;
    }

    // Getter: - IsDocumentUploaded
    public String getIsDocumentUploaded()
    {
        return IsDocumentUploaded;
    }
    // Setter:
    public void setIsDocumentUploaded(String isDocumentUploaded)
    {
        this.IsDocumentUploaded =  isDocumentUploaded;
    }



    // Getter: - IsBookLoad
    public String getIsBookLoad()
    {
        // The flag is kept as a String, not a boolean, and is returned exactly as it was set.
        return IsBookLoad;
    }
    // Setter:
    public void setIsBookLoad(String isBookLoad)
    {
        this.IsBookLoad =  isBookLoad;
    }



    // Getter: - UploadPOD
    public String getUploadPOD()
    {
        return UploadPOD;
    }
    // Setter:
    public void setUploadPOD(String uploadPOD)
    {
        this.UploadPOD =  uploadPOD;
    }


    // Getter: - BackEndPOD
    public String getBackEndPOD()
    {
        return BackEndPOD;
    }
    // Setter:
    public void setBackEndPOD(String backEndPOD)
    {
        this.BackEndPOD =  backEndPOD;
    }

    // Getter: - BTH
    public String getBTH()
    {
        return BTH;
    }
    // Setter:
    public void setBTH(String BTH)
    {
        // The parameter BTH hides the field of the same name, so the store needs this.
        this.BTH =  BTH;
    }


    // Getter: - Other
    public String getOther()
    {
        return Other;
    }
    // Setter:
    public void setOther(String other)
    {
        this.Other =  other;
    }

    // Getter: - Advance
    public String getAdvance()
    {
        return Advance;
    }
    // Setter:
    public void setAdvance(String advance)
    {
        this.Advance =  advance;
    }

    // Getter: - VUVId
    public String getVUVId()
    {
        return VUVId;
    }
    // Setter:
    public void setVUVId(String VUVId)
    {
        // Same shadowing as the other setters: without this. the VUVId field would not change.
        this.VUVId =  VUVId;
    }


    // Getter: - IsTransaction
    public String getIsTransaction()
    {
        return IsTransaction;
    }
    // Setter:
    public void setIsTransaction(String isTransaction)
    {
        this.IsTransaction =  isTransaction;
    }

    public ArrayList<String> getText() {
        // Returns the stored list itself, so changes made to the result also change this object's
        // list.
        return Text;
    }

    public void setText(ArrayList<String> text) {
        // Keeps the caller's list by reference. Passing null makes getText return null.
        Text = text;
    }

    public ArrayList<String> getValue() {
        // Returns the same list object that was last stored by setValue or written to the public
        // field.
        return Value;
    }

    public void setValue(ArrayList<String> value) {
        Value = value;
    }
}
