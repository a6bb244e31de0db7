/*
 * A plain mutable bean: each private field has one getter that returns it as stored and one setter
 * that overwrites it, with no checks or derived values. Besides the registration data shared with
 * the broker bean, it carries ParentId and UserId, a service tax number and a PAN number, both
 * held as text. The TDS and agreement flags are boxed Boolean and read as null until set. Every id
 * is a String, so ParentId, Id, CompanyId and UserId are compared as text, not as numbers.
 */
package imhere.admin.vtrans.POJO;

/**
 * Holds one fleet owner registration, or one row of the fleet owner list, as loose fields; images
 * are Base64 strings. Nothing here checks that values are set, so any field may still be null.
 */
public class FleetOwnerRegistrationDo {
    /**
     * Kept as a String like the other ids; nothing here relates it to Id or checks that it points
     * at an existing record.
     */
    private String ParentId;
    private String Id;
    private String CompanyId;
    private String Name;
    private String Address1;
    private String Address2;
    private String CountryId;
    private String StateId;
    private String CityId;
    private String PinCode;
    /**
     * Numeric-looking contact fields are Strings, so leading zeros survive and no format is
     * enforced.
     */
    private String STDCode;
    private String Fax;
    private String Phone1;
    private String Phone2;
    private String MobileNo;
    private String Email;
    private String ReferenceName;
    private String ReferencePhone;
    private String UserName;
    private String Password;
    /**
     * The spelling IsTDSApplicabale is shared by the field, getter and setter; a rename must
     * change all three together.
     */
    private Boolean IsTDSApplicabale;
    /**
     * Independent of the flag: a value can be stored while IsTDSApplicabale is false or null.
     */
    private String TDSValue;
    private String TDSCertificateUpload;
    private String ServiceTaxNo;
    private String PanNumber;
    private Boolean IsAgreeEAgreement;
    private Boolean IsAgreeDeclaration;
    /**
     * Held separately from Id and UserTypeId; each is set and read on its own.
     */
    private String UserId;
    private String UserTypeId;
    private String CurrentAC;
    private String BankAC;
    private String IFSCCode;
    private String ServiceLocatorId;
    /**
     * Each route or state field holds one String, and this class does no splitting or joining of
     * list values.
     */
    private String ToStateList;
    private String FromState;
    private String ToRouteList;
    private String FromRoute;
    private String VehicleTypeId;
    private String BodyTypeId;
    private String SpecificRoute;

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getSTDCode() {
        return STDCode;
    }

    public void setSTDCode(String STDCode) {
        // The parameter hides the field STDCode, so this. is what stores the value.
        this.STDCode = STDCode;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        Phone2 = phone2;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getReferenceName() {
        return ReferenceName;
    }

    public void setReferenceName(String referenceName) {
        ReferenceName = referenceName;
    }

    public String getReferencePhone() {
        return ReferencePhone;
    }

    public void setReferencePhone(String referencePhone) {
        ReferencePhone = referencePhone;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Returns null if never set, so testing the result directly as a boolean throws
     * NullPointerException.
     */
    public Boolean getIsTDSApplicabale() {
        return IsTDSApplicabale;
    }

    public void setIsTDSApplicabale(Boolean isTDSApplicabale) {
        IsTDSApplicabale = isTDSApplicabale;
    }

    public String getTDSValue() {
        return TDSValue;
    }

    public void setTDSValue(String TDSValue) {
        // The parameter shares the field's name; without this. the field would stay null.
        this.TDSValue = TDSValue;
    }

    public String getTDSCertificateUpload() {
        return TDSCertificateUpload;
    }

    public void setTDSCertificateUpload(String TDSCertificateUpload) {
        // Same name clash, so this. selects the field.
        this.TDSCertificateUpload = TDSCertificateUpload;
    }

    public String getServiceTaxNo() {
        return ServiceTaxNo;
    }

    public void setServiceTaxNo(String serviceTaxNo) {
        ServiceTaxNo = serviceTaxNo;
    }

    public String getPanNumber() {
        return PanNumber;
    }

    public void setPanNumber(String panNumber) {
        PanNumber = panNumber;
    }

    public Boolean getIsAgreeEAgreement() {
        return IsAgreeEAgreement;
    }

    public void setIsAgreeEAgreement(Boolean isAgreeEAgreement) {
        IsAgreeEAgreement = isAgreeEAgreement;
    }

    public Boolean getIsAgreeDeclaration() {
        return IsAgreeDeclaration;
    }

    public void setIsAgreeDeclaration(Boolean isAgreeDeclaration) {
        IsAgreeDeclaration = isAgreeDeclaration;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }

    public String getCurrentAC() {
        return CurrentAC;
    }

    public void setCurrentAC(String currentAC) {
        CurrentAC = currentAC;
    }

    public String getBankAC() {
        return BankAC;
    }

    public void setBankAC(String bankAC) {
        BankAC = bankAC;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        // The parameter hides the field IFSCCode; dropping this. would leave it unset.
        this.IFSCCode = IFSCCode;
    }

    public String getServiceLocatorId() {
        return ServiceLocatorId;
    }

    public void setServiceLocatorId(String serviceLocatorId) {
        ServiceLocatorId = serviceLocatorId;
    }

    public String getToStateList() {
        return ToStateList;
    }

    public void setToStateList(String toStateList) {
        ToStateList = toStateList;
    }

    public String getFromState() {
        return FromState;
    }

    public void setFromState(String fromState) {
        FromState = fromState;
    }

    public String getToRouteList() {
        return ToRouteList;
    }

    public void setToRouteList(String toRouteList) {
        ToRouteList = toRouteList;
    }

    public String getFromRoute() {
        return FromRoute;
    }

    public void setFromRoute(String fromRoute) {
        FromRoute = fromRoute;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public String getBodyTypeId() {
        return BodyTypeId;
    }

    public void setBodyTypeId(String bodyTypeId) {
        BodyTypeId = bodyTypeId;
    }

    public String getSpecificRoute() {
        return SpecificRoute;
    }

    public void setSpecificRoute(String specificRoute) {
        SpecificRoute = specificRoute;
    }
}
