/*
 * Carries one driver registration's personal, address, licence, reference, route and user values
 * as a mutable bean with direct getters and setters and no checks. Most fields are Strings that
 * start null, and three are primitive booleans that start false and can never be null. Each of
 * those three flags has two read methods, an isX form and a getisX form, that return the same
 * field. Fields such as Name and DriverName, or StateId and State, are stored independently, so
 * callers must set each one they need; no method copies or reconciles values.
 */
package imhere.admin.vtrans.POJO;

/**
 * Mutable data holder for a driver registration record.
 * It is a plain object with no lifecycle callbacks.
 */
public class DriverRegisterationDo {
    /**
     * To1 is declared here, while From1 to From3, To2 and To3 come later in the class. Field order
     * in Java does not affect visibility, so all of these accessors work the same way.
     */
    private String To1;

    public String getTo1() {
        return To1;
    }

    public void setTo1(String to1) {
        To1 = to1;
    }

    private String Id;
    private String Name;
    private String DriverImage;
    private String Birthday;
    private String Qualification;
    /**
     * Being a primitive boolean, IsMarried reads as false until setIsMarried runs; unlike the
     * String fields, it has no null state to mark a missing answer.
     */
    private boolean IsMarried;
    private String Address1;
    private String Address2;
    private String CountryId;
    private String StateId;
    private String CityId;
    private String PinCode;
    private String PhoneNo;
    private String MobileNo;
    private String NativeAddress1;
    private String NativeAddress2;
    private String LicenceNo;
    private String LicenceIssueCityId;
    private String LicenceExpiryDate;
    private String ReferenceName;
    private String ReferencePhone;
    private String ReferenceMobile;
    private String OpeningBalance;
    private String ReligionId;
    private String LicenceTypeId;
    private boolean Active;
    private String DriverLincence;
    /**
     * DriverName is a separate field from Name, and setting one never changes the other.
     */
    private String  DriverName;
    private String PreferredVehicleId;
    /**
     * Three fields in one declaration; each still has its own getter and setter and starts null.
     */
    private String PreferredRoute1,PreferredRoute2,PreferredRoute3;
    private boolean IsAgreeDeclaration;
    private String ServiceLocatorId;
    private String ServiceLocatorStateId;
    /**
     * hdnCount and hdnStateCount start lowercase and match their setter parameter names exactly,
     * so their setters use this to reach the field.
     */
    private String  hdnCount;
    private String hdnStateCount;
    private String DriverImageValue;
    private String DriverCategoryId;

    /**
     * isMarried and getisMarried both return IsMarried. Under JavaBeans naming, isMarried alone
     * forms a read-only property called married, while getisMarried and setIsMarried together form
     * a read-write property called isMarried.
     */
    public boolean isMarried() {
        return IsMarried;
    }


    /**
     * Under JavaBeans naming, isActive and setActive form a read-write property called active,
     * while getisActive forms a separate read-only property called isActive over the same field.
     */
    public boolean isActive() {
        return Active;
    }

    /**
     * Under JavaBeans naming, this forms a read-only property called agreeDeclaration.
     * getisAgreeDeclaration and setIsAgreeDeclaration form a read-write property called
     * isAgreeDeclaration over the same field.
     */
    public boolean isAgreeDeclaration() {
        return IsAgreeDeclaration;
    }

    /**
     * From1 is declared further down; Java resolves field names across the whole class body, so
     * this getter needs no forward declaration.
     */
    public String getFrom1() {
        return From1;
    }

    public void setFrom1(String from1) {
        From1 = from1;
    }

    public String getFrom2() {
        return From2;
    }

    public void setFrom2(String from2) {
        From2 = from2;
    }

    public String getFrom3() {
        return From3;
    }

    public void setFrom3(String from3) {
        From3 = from3;
    }

    public String getTo2() {
        return To2;
    }

    public void setTo2(String to2) {
        To2 = to2;
    }

    public String getTo3() {
        return To3;
    }

    public void setTo3(String to3) {
        To3 = to3;
    }

    private String From1;
    private String From2;
    private String From3;
    private String To2;
    private String To3;

    public String getLicenceTypeId() {
        return LicenceTypeId;
    }

    public void setLicenceTypeId(String licenceTypeId) {
        LicenceTypeId = licenceTypeId;
    }

    public String getReligionId() {
        return ReligionId;
    }

    public void setReligionId(String religionId) {
        ReligionId = religionId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDriverImage() {
        return DriverImage;
    }

    public void setDriverImage(String driverImage) {
        DriverImage = driverImage;
    }
    public String getDriverImageValue() {
        return DriverImageValue;
    }

    public void setDriverImageValue(String driverImageValue) {
        DriverImageValue = driverImageValue;
    }

    public String getDriverCategoryId() {
        return DriverCategoryId;
    }

    public void setDriverCategoryId(String driverCategoryId) {
        DriverCategoryId = driverCategoryId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    /**
     * Returns the same value as isMarried; both read the single IsMarried field, so neither can
     * disagree with the other.
     */
    public boolean getisMarried() {
        return IsMarried;
    }

    /**
     * Only this setter changes IsMarried, and the new value shows in both isMarried and
     * getisMarried.
     */
    public void setIsMarried(boolean isMarried) {
        IsMarried = isMarried;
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

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getNativeAddress1() {
        return NativeAddress1;
    }

    public void setNativeAddress1(String nativeAddress1) {
        NativeAddress1 = nativeAddress1;
    }

    public String getNativeAddress2() {
        return NativeAddress2;
    }

    public void setNativeAddress2(String nativeAddress2) {
        NativeAddress2 = nativeAddress2;
    }

    public String getLicenceNo() {
        return LicenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        LicenceNo = licenceNo;
    }

    public String getLicenceIssueCityId() {
        return LicenceIssueCityId;
    }

    public void setLicenceIssueCityId(String licenceIssueCityId) {
        LicenceIssueCityId = licenceIssueCityId;
    }

    public String getLicenceExpiryDate() {
        return LicenceExpiryDate;
    }

    public void setLicenceExpiryDate(String licenceExpiryDate) {
        LicenceExpiryDate = licenceExpiryDate;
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

    public String getReferenceMobile() {
        return ReferenceMobile;
    }

    public void setReferenceMobile(String referenceMobile) {
        ReferenceMobile = referenceMobile;
    }

    public String getOpeningBalance() {
        return OpeningBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        OpeningBalance = openingBalance;
    }

    /**
     * Returns the same Active field as isActive, which setActive alone updates.
     */
    public boolean getisActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public String getDriverLincence() {
        return DriverLincence;
    }

    public void setDriverLincence(String driverLincence) {
        DriverLincence = driverLincence;
    }

    public String getPreferredVehicleId() {
        return PreferredVehicleId;
    }

    public void setPreferredVehicleId(String preferredVehicleId) {
        PreferredVehicleId = preferredVehicleId;
    }

    public String getPreferredRoute1() {
        return PreferredRoute1;
    }

    public void setPreferredRoute1(String preferredRoute1) {
        PreferredRoute1 = preferredRoute1;
    }

    public String getPreferredRoute2() {
        return PreferredRoute2;
    }

    public void setPreferredRoute2(String preferredRoute2) {
        PreferredRoute2 = preferredRoute2;
    }

    public String getPreferredRoute3() {
        return PreferredRoute3;
    }

    public void setPreferredRoute3(String preferredRoute3) {
        PreferredRoute3 = preferredRoute3;
    }

    /**
     * Returns the same IsAgreeDeclaration field as isAgreeDeclaration, which setIsAgreeDeclaration
     * alone updates.
     */
    public boolean getisAgreeDeclaration() {
        return IsAgreeDeclaration;
    }

    public void setIsAgreeDeclaration(boolean isAgreeDeclaration) {
        IsAgreeDeclaration = isAgreeDeclaration;
    }

    public String getServiceLocatorId() {
        return ServiceLocatorId;
    }

    public void setServiceLocatorId(String serviceLocatorId) {
        ServiceLocatorId = serviceLocatorId;
    }

    public String getServiceLocatorStateId() {
        return ServiceLocatorStateId;
    }

    public void setServiceLocatorStateId(String serviceLocatorStateId) {
        ServiceLocatorStateId = serviceLocatorStateId;
    }

    public String getHdnCount() {
        return hdnCount;
    }

    /**
     * Without this.hdnCount the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setHdnCount(String hdnCount) {
        this.hdnCount = hdnCount;
    }

    public String getHdnStateCount() {
        return hdnStateCount;
    }

    public void setHdnStateCount(String hdnStateCount) {
        this.hdnStateCount = hdnStateCount;
    }


    /**
     * State and State1 to State3 are independent of StateId and ServiceLocatorStateId above.
     * Nothing in this class keeps them in step, so setting StateId leaves State null unless it is
     * set as well.
     */
    private String  State;
    private String State1;
    private String State2;
    private String State3;
    /**
     * UserId, UserName and UserTypeId are separate from Id and Name above. Setting one of these
     * never fills in the other.
     */
    private String UserId;
    private String UserName;
    private String UserTypeId;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getState1() {
        return State1;
    }

    public void setState1(String state1) {
        State1 = state1;
    }

    public String getState2() {
        return State2;
    }

    public void setState2(String state2) {
        State2 = state2;
    }

    public String getState3() {
        return State3;
    }

    public void setState3(String state3) {
        State3 = state3;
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

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }

}
