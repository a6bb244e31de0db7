/*
 * Holds one vehicle's registration record as mutable fields, exposed through plain getters and
 * setters with no validation, parsing or logic between them. Most values, including IDs, weights,
 * dimensions and dates, are kept as strings exactly as supplied, while a few flags are booleans. A
 * caller fills an instance through the setters and reads the same values back through the getters.
 * Nothing is computed from, or kept in step with, any other field. The class extends the Android
 * Application type but overrides none of its callbacks.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class VehicleRegistrationDo extends Application
{
    /**
     * Every string field starts as null until its setter is called, so a getter for a value that
     * was never set returns null rather than an empty string. Weights, year and dates are held as
     * text, so any arithmetic or date comparison needs the caller to parse them first.
     */
    private String Id,VehicleNo,OwnerName, VehicleTypeName, Name, VehicleTypeID, BodyTypeID, ManufacturerID, ManufacturerName, YearofMfg, ChassisNo, EngineNo, ModelNo, VehicleGrossWeight,UnloadedWeight, LoadingCapacity,
            HireTypeId,HireType, HireAmount, RTOAuthorizedCityId, RegistrationStateId, RegistrationDate;
    /**
     * These flags default to false, so a record whose setters were never called reads as not NP
     * and GPS off.
     */
    private boolean IsNP,GPSStatus;
    /**
     * IsPUC is a string, unlike the boolean IsNP, so its meaning depends entirely on whatever text
     * the caller stores.
     */
    private String PERMITNO,ExpiryDate,PermitSTATE,Hometax,HomeTaxExpiryDate,IsPUC,PUCExpiryDate,InsurancePolicywith,InsurancePolicyNo,InsuranceExpiryDate;
    private String DriverID,VehiclePhoto;
    /**
     * BoolType has a separate string companion, BoolTypeValue; the two are set independently and
     * nothing here keeps them consistent.
     */
    private boolean Active,BoolType;
    private String BoolTypeValue,VendorId,FleetOwnerId;
    /**
     * Dimensions are strings with no unit or number format enforced here.
     */
    private String Length,Width,Height;
    private String ParentId;
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getVehicleTypeName() {
        return VehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        VehicleTypeName = vehicleTypeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVehicleTypeID() {
        return VehicleTypeID;
    }

    public void setVehicleTypeID(String vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public String getBodyTypeID() {
        return BodyTypeID;
    }

    public void setBodyTypeID(String bodyTypeID) {
        BodyTypeID = bodyTypeID;
    }

    public String getManufacturerID() {
        return ManufacturerID;
    }

    public void setManufacturerID(String manufacturerID) {
        ManufacturerID = manufacturerID;
    }

    public String getManufacturerName() {
        return ManufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        ManufacturerName = manufacturerName;
    }

    public String getYearofMfg() {
        return YearofMfg;
    }

    public void setYearofMfg(String yearofMfg) {
        YearofMfg = yearofMfg;
    }

    public String getChassisNo() {
        return ChassisNo;
    }

    public void setChassisNo(String chassisNo) {
        ChassisNo = chassisNo;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public void setEngineNo(String engineNo) {
        EngineNo = engineNo;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String modelNo) {
        ModelNo = modelNo;
    }

    public String getVehicleGrossWeight() {
        return VehicleGrossWeight;
    }

    public void setVehicleGrossWeight(String vehicleGrossWeight) {
        VehicleGrossWeight = vehicleGrossWeight;
    }

    public String getUnloadedWeight() {
        return UnloadedWeight;
    }

    public void setUnloadedWeight(String unloadedWeight) {
        UnloadedWeight = unloadedWeight;
    }

    public String getLoadingCapacity() {
        return LoadingCapacity;
    }

    public void setLoadingCapacity(String loadingCapacity) {
        LoadingCapacity = loadingCapacity;
    }

    public String getHireTypeId() {
        return HireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        HireTypeId = hireTypeId;
    }

    public String getHireType() {
        return HireType;
    }

    public void setHireType(String hireType) {
        HireType = hireType;
    }

    public String getHireAmount() {
        return HireAmount;
    }

    public void setHireAmount(String hireAmount) {
        HireAmount = hireAmount;
    }

    public String getRTOAuthorizedCityId() {
        return RTOAuthorizedCityId;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setRTOAuthorizedCityId(String RTOAuthorizedCityId) {
        this.RTOAuthorizedCityId = RTOAuthorizedCityId;
    }

    public String getRegistrationStateId() {
        return RegistrationStateId;
    }

    public void setRegistrationStateId(String registrationStateId) {
        RegistrationStateId = registrationStateId;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    /**
     * Returns the primitive flag, so an unset value reads as false and cannot be told apart from
     * an explicit false.
     */
    public boolean getIsNP() {
        return IsNP;
    }

    public void setIsNP(boolean isNP) {
        IsNP = isNP;
    }

    public String getPERMITNO() {
        return PERMITNO;
    }

    /**
     * Field and parameter share a name here too, hence this., and the same applies to the
     * PUCExpiryDate and GPSStatus setters below.
     */
    public void setPERMITNO(String PERMITNO) {
        this.PERMITNO = PERMITNO;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getPermitSTATE() {
        return PermitSTATE;
    }

    public void setPermitSTATE(String permitSTATE) {
        PermitSTATE = permitSTATE;
    }

    public String getHometax() {
        return Hometax;
    }

    public void setHometax(String hometax) {
        Hometax = hometax;
    }

    public String getHomeTaxExpiryDate() {
        return HomeTaxExpiryDate;
    }

    public void setHomeTaxExpiryDate(String homeTaxExpiryDate) {
        HomeTaxExpiryDate = homeTaxExpiryDate;
    }

    public String getIsPUC() {
        return IsPUC;
    }

    public void setIsPUC(String isPUC) {
        IsPUC = isPUC;
    }

    public String getPUCExpiryDate() {
        return PUCExpiryDate;
    }

    public void setPUCExpiryDate(String PUCExpiryDate) {
        this.PUCExpiryDate = PUCExpiryDate;
    }

    public String getInsurancePolicywith() {
        return InsurancePolicywith;
    }

    public void setInsurancePolicywith(String insurancePolicywith) {
        InsurancePolicywith = insurancePolicywith;
    }

    public String getInsurancePolicyNo() {
        return InsurancePolicyNo;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        InsurancePolicyNo = insurancePolicyNo;
    }

    public String getInsuranceExpiryDate() {
        return InsuranceExpiryDate;
    }

    public void setInsuranceExpiryDate(String insuranceExpiryDate) {
        InsuranceExpiryDate = insuranceExpiryDate;
    }

    public boolean getGPSStatus() {
        return GPSStatus;
    }

    public void setGPSStatus(boolean GPSStatus) {
        this.GPSStatus = GPSStatus;
    }

    public String getDriverID() {
        return DriverID;
    }

    public void setDriverID(String driverID) {
        DriverID = driverID;
    }

    public String getVehiclePhoto() {
        return VehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        VehiclePhoto = vehiclePhoto;
    }

    public boolean getActive() {
        return Active;
    }

    /**
     * Setting Active has no effect on any other field; it is only stored and returned by
     * getActive.
     */
    public void setActive(boolean active) {
        Active = active;
    }

    public boolean getBoolType() {
        return BoolType;
    }

    public void setBoolType(boolean boolType) {
        BoolType = boolType;
    }

    public String getBoolTypeValue() {
        return BoolTypeValue;
    }

    public void setBoolTypeValue(String boolTypeValue) {
        BoolTypeValue = boolTypeValue;
    }

    public String getVendorId() {
        return VendorId;
    }

    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    public String getFleetOwnerId() {
        return FleetOwnerId;
    }

    public void setFleetOwnerId(String fleetOwnerId) {
        FleetOwnerId = fleetOwnerId;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }
}
