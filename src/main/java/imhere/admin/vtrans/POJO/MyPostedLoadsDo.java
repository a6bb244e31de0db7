/*
 * Holds the data of one posted load in plain String fields, each reached through a getter and
 * setter pair that stores or returns the value unchanged, with no validation, parsing or
 * conversion. Besides the load fields it carries two public Strings for a spinner's chosen text
 * and value and two String lists, so one object can carry both a row's values and a set of
 * options. No method reads more than one field, so no value is derived from another and the
 * setters may be called in any order.
 */
package imhere.admin.vtrans.POJO;

import java.util.ArrayList;

/**
 * Holder for one posted load row, with a getter and setter per field.
 * Each instance is only a field holder, filled through its setters.
 */
public class MyPostedLoadsDo
{
    /**
     * Every load field is a String, including ones that look numeric such as coordinates, amounts
     * and ids, so a caller that needs a number must parse it and handle text that is not numeric.
     * Each field starts as null, and its getter returns null until the matching setter has run.
     */
    private  String Id,
            MaterialId,
            MaterialName,
            LoadTypeId,
            LoadTypeName,
            LoadWeightId,
            LoadWeightName,
            SourceCity,
            SourceLat,
            SourceLng,
            DestinationCity,
            DestinationLat,
            DestinationLong,
            PostalCode,
            SourceDate,
            Description,
            RegistrationId,
            UserId,
            Username,
            StatusId,
            VehicleTypeId,
            Postloadid,
            sDate,
            distance,
            StatusName,
            Amount,
            BookLoadId,
            CWBPDFFile,
            customername,
            Mobile,
            IsBookTruck,
            CWBId,
            IsTransaction,
            TransactionPaymentModeId,
            POD,
            VehicleNo,
            IsDocumentUploaded,
            BackPOD,
            Message,
            InvoiceValue,
            NoOfArticle,
            Via1,
            Via2,
            AdditionalRequirement1,
            AdditionalRequirement2,
            AdditionalRequirement3;

    /**
     * These are public as well as having accessors, so code can write them directly or through the
     * setters. Both routes reach the same field, so whichever write happens last wins.
     */
    public String selectedtextForSpinner,
            selectedvalueForSpinner;

    /**
     * Two independent lists. Nothing in the class keeps their sizes equal, so a caller that pairs
     * text.get(i) with value.get(i) must make sure both lists have an element at i.
     */
    public ArrayList<String> text,value;

    public String getSelectedtextForSpinner() {
        // Returns null if neither the setter nor a direct write to the public field has run.
        return selectedtextForSpinner;
    }

    public void setSelectedtextForSpinner(String selectedtextForSpinner) {
        this.selectedtextForSpinner = selectedtextForSpinner;
    }

    public String getSelectedvalueForSpinner() {
        return selectedvalueForSpinner;
    }

    public void setSelectedvalueForSpinner(String selectedvalueForSpinner) {
        this.selectedvalueForSpinner = selectedvalueForSpinner;
    }

    public String getAdditionalRequirement3() {
        return AdditionalRequirement3;
    }

    public void setAdditionalRequirement3(String additionalRequirement3) {
        // No this. is needed because the parameter starts with a lower-case letter and so does not
        // hide the field AdditionalRequirement3.
        AdditionalRequirement3 = additionalRequirement3;
    }

    // Getter: - ID
    public String getId()
    {
        return Id;
    }
    // Setter: - ID
    public void setId(String id)
    {
        // Stores the argument as given, so a null or empty id is kept without complaint and read
        // back unchanged.
        this.Id =  id;
    }

    // Getter: - MaterialId
    public String getMaterialId()
    {
        return MaterialId;
    }
    // Setter: - MaterialId
    public void setMaterialId(String materialId)
    {
        this.MaterialId =  materialId;
    }

    // Getter: - MaterialName
    public String getMaterialName()
    {
        return MaterialName;
    }
    // Setter: - MaterialName
    public void setMaterialName(String materialName)
    {
        this.MaterialName =  materialName;
    }

    // Getter: - LoadTypeId
    public String getLoadTypeId()
    {
        return LoadTypeId;
    }
    // Setter: - LoadTypeId
    public void setLoadTypeId(String loadTypeId)
    {
        this.LoadTypeId =  loadTypeId;
    }

    // Getter: - LoadTypeName
    public String getLoadTypeName()
    {
        return LoadTypeName;
    }
    // Setter: - LoadTypeName
    public void setLoadTypeName(String loadTypeName)
    {
        this.LoadTypeName =  loadTypeName;
    }

    // Getter: - LoadWeightId
    public String getLoadWeightId()
    {
        return LoadWeightId;
    }
    // Setter: - LoadWeightId
    public void setLoadWeightId(String loadWeightId)
    {
        this.LoadWeightId =  loadWeightId;
    }

    // Getter: - LoadWeightName
    public String getLoadWeightName()
    {
        return LoadWeightName;
    }
    // Setter: - LoadWeightName
    public void setLoadWeightName(String loadWeightName)
    {
        this.LoadWeightName =  loadWeightName;
    }

    // Getter: - SourceCity
    public String getSourceCity()
    {
        return SourceCity;
    }
    // Setter: - SourceCity
    public void setSourceCity(String sourceCity)
    {
        this.SourceCity =  sourceCity;
    }

    // Getter: - SourceLat
    public String getSourceLat()
    {
        return SourceLat;
    }
    // Setter: - SourceLat
    public void setSourceLat(String sourceLat)
    {
        // Kept exactly as passed: "12.97" stays the String "12.97" and is not turned into a
        // double.
        this.SourceLat =  sourceLat;
    }

    // Getter: - SourceLng
    public String getSourceLng()
    {
        return SourceLng;
    }
    // Setter: - SourceLng
    public void setSourceLng(String sourceLng)
    {
        this.SourceLng =  sourceLng;
    }

    // Getter: - DestinationCity
    public String getDestinationCity()
    {
        return DestinationCity;
    }
    // Setter: - DestinationCity
    public void setDestinationCity(String destinationCity)
    {
        this.DestinationCity =  destinationCity;
    }

    // Getter: - DestinationLat
    public String getDestinationLat()
    {
        return DestinationLat;
    }
    // Setter: - DestinationLat
    public void setDestinationLat(String destinationLat)
    {
        this.DestinationLat =  destinationLat;
    }

    // Getter: - DestinationLong
    public String getDestinationLong()
    {
        return DestinationLong;
    }
    // Setter: - DestinationLong
    public void setDestinationLong(String destinationLong)
    {
        // The accessor pair is named after the field, getDestinationLong/setDestinationLong, and
        // not after the SourceLng style.
        this.DestinationLong =  destinationLong;
    }

    // Getter: - PostalCode
    public String getPostalCode()
    {
        return PostalCode;
    }
    // Setter: - PostalCode
    public void setPostalCode(String postalCode)
    {
        this.PostalCode =  postalCode;
    }

    // Getter: - SourceDate
    public String getSourceDate()
    {
        return SourceDate;
    }
    // Setter: - SourceDate
    public void setSourceDate(String sourceDate)
    {
        // No date format is checked, so any text, including an empty string, is stored.
        this.SourceDate =  sourceDate;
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

    // Getter: - Username
    public String getUsername()
    {
        return Username;
    }
    // Setter:
    public void setUsername(String username)
    {
        this.Username =  username;
    }

    // Getter: - StatusId
    public String getStatusId()
    {
        return StatusId;
    }
    // Setter:
    public void setStatusId(String statusId)
    {
        this.StatusId =  statusId;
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

    // Getter: - Postloadid
    public String getPostloadid()
    {
        return Postloadid;
    }
    // Setter:
    public void setPostloadid(String postloadid)
    {
        this.Postloadid =  postloadid;
    }

    // Getter: - sDate
    public String getsDate()
    {
        // The accessor name follows the field sDate literally, so it is getsDate with a lower-case
        // s, not getSDate.
        return sDate;
    }
    // Setter:
    public void setsDate(String sDate)
    {
        // The parameter has the same name as the field, so this. is required. Without it the
        // assignment would copy the parameter onto itself and leave the field null.
        this.sDate =  sDate;
    }

    // Getter: - distance
    public String getDistance()
    {
        // this.distance and a plain distance name the same field here, because no local variable
        // or parameter hides it.
        return this.distance;
    }
    // Setter:
    public void setDistance(String distance)
    {
        this.distance =  distance;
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

    // Getter: - Amount
    public String getAmount()
    {
        return Amount;
    }
    // Setter:
    public void setAmount(String amount)
    {
        // Held as text with no numeric check, so a value such as "abc" is accepted just like
        // "1500".
        this.Amount =  amount;
    }


    // Getter: - BookLoadId
    public String getBookLoadId()
    {
        return BookLoadId;
    }
    // Setter:
    public void setBookLoadId(String bookLoadId)
    {
        this.BookLoadId =  bookLoadId;
    }

    // Getter: - CWBPDFFile
    public String getCWBPDFFile()
    {
        return this.CWBPDFFile;
    }
    // Setter:
    public void setCWBPDFFile(String CWBPDFFile)
    {
        // The parameter CWBPDFFile hides the field of the same name, so this. is what makes the
        // value reach the field.
        this.CWBPDFFile =  CWBPDFFile;
    }

    // Getter: - customername
    public String getCustomername()
    {
        return this.customername;
    }
    // Setter:
    public void setCustomername(String customername)
    {
        this.customername =  customername;
    }

    // Getter: - Mobile
    public String getMobile()
    {
        return this.Mobile;
    }
    // Setter:
    public void setMobile(String mobile)
    {
        this.Mobile =  mobile;
    }

    // Getter: - IsBookTruck
    public String getIsBookTruck()
    {
        // The flag is a String rather than a boolean, so callers compare the text themselves.
        // Nothing here maps it to true or false.
        return this.IsBookTruck;
    }
    // Setter:
    public void setIsBookTruck(String isBookTruck)
    {
        this.IsBookTruck =  isBookTruck;
    }

    // Getter: - CWBId
    public String getCWBId()
    {
        return this.CWBId;
    }
    // Setter:
    public void setCWBId(String CWBId)
    {
        // Parameter and field share the name CWBId, so the this. qualifier is required for the
        // store to take effect.
        this.CWBId =  CWBId;
    }



    // Getter: - IsTransaction
    public String getIsTransaction()
    {
        // Like IsBookTruck, this is a text flag with no conversion to boolean.
        return this.IsTransaction;
    }
    // Setter:
    public void setIsTransaction(String isTransaction)
    {
        this.IsTransaction =  isTransaction;
    }


    // Getter: - TransactionPaymentModeId
    public String getTransactionPaymentModeId()
    {
        return this.TransactionPaymentModeId;
    }
    // Setter:
    public void setTransactionPaymentModeId(String transactionPaymentModeId)
    {
        this.TransactionPaymentModeId =  transactionPaymentModeId;
    }


    // Getter: - POD
    public String getPOD()
    {
        return this.POD;
    }
    // Setter:
    public void setPOD(String POD)
    {
        // The parameter POD hides the field, so this.POD is needed to assign it.
        this.POD =  POD;
    }


    // Getter: - IsDocumentUploaded
    public String getIsDocumentUploaded()
    {
        // Another String flag. Whatever text was set is returned as it was given.
        return this.IsDocumentUploaded;
    }
    // Setter:
    public void setIsDocumentUploaded(String isDocumentUploaded)
    {
        this.IsDocumentUploaded =  isDocumentUploaded;
    }


    // Getter: - VehicleNo
    public String getVehicleNo()
    {
        return this.VehicleNo;
    }
    // Setter:
    public void setVehicleNo(String vehicleNo)
    {
        this.VehicleNo =  vehicleNo;
    }




    // Getter: - BackPOD
    public String getBackPOD()
    {
        return this.BackPOD;
    }
    // Setter:
    public void setBackPOD(String backPOD)
    {
        this.BackPOD =  backPOD;
    }



    // Getter: - Message
    public String getMessage()
    {
        return this.Message;
    }
    // Setter:
    public void setMessage(String message)
    {
        this.Message =  message;
    }


    // Getter: - InvoiceValue
    public String getInvoiceValue()
    {
        return this.InvoiceValue;
    }
    // Setter:
    public void setInvoiceValue(String invoiceValue)
    {
        this.InvoiceValue =  invoiceValue;
    }


    // Getter: - NoOfArticle
    public String getNoOfArticle()
    {
        return this.NoOfArticle;
    }
    // Setter:
    public void setNoOfArticle(String noOfArticle)
    {
        // Kept as given, so "5" and "05" stay different Strings and no count is parsed.
        this.NoOfArticle = noOfArticle;
    }

    // Getter: - Via1
    public String getVia1()
    {
        return this.Via1;
    }
    // Setter:
    public void setVia1(String via1)
    {
        this.Via1 = via1;
    }


    // Getter: - Via2
    public String getVia2()
    {
        return this.Via2;
    }
    // Setter:
    public void setVia2(String via2)
    {
        this.Via2 = via2;
    }


    // Getter: - AdditionalRequirement1
    public String getAdditionalRequirement1()
    {
        return this.AdditionalRequirement1;
    }
    // Setter:
    public void setAdditionalRequirement1(String additionalRequirement1)
    {
        this.AdditionalRequirement1 = additionalRequirement1;
    }


    // Getter: - AdditionalRequirement2
    public String getAdditionalRequirement2()
    {
        return this.AdditionalRequirement2;
    }
    // Setter:
    public void setAdditionalRequirement2(String additionalRequirement2)
    {
        this.AdditionalRequirement2 = additionalRequirement2;
    }

    public ArrayList<String> getText() {
        // Returns the stored list itself, not a copy, so adding to or clearing the result changes
        // this object's list.
        return text;
    }

    public void setText(ArrayList<String> text) {
        // Keeps the caller's list by reference. Later changes the caller makes to that list show
        // up through getText, and passing null makes getText return null.
        this.text = text;
    }

    public ArrayList<String> getValue() {
        // Returns the same list object that was passed to setValue or written to the public field.
        return value;
    }

    public void setValue(ArrayList<String> value) {
        // Stored by reference like setText, and set independently of it, so the two lists can hold
        // different numbers of elements.
        this.value = value;
    }
}
