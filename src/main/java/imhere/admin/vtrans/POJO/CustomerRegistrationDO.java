/*
 * A plain mutable bean: each private field has one getter that returns it as stored and one setter
 * that overwrites it, with nothing validated or derived. It covers company identity, tax and
 * licence details, address and contact data, preferred vehicle and freight choices, login details
 * and agreement flags. ID is a boxed Integer, and Active and both agreement flags are boxed
 * Boolean, so each of them is null until set. Country, state, city and preferred ids are Strings.
 */
package imhere.admin.vtrans.POJO;

/**
 * Holds one customer registration as loose fields; images are Base64 strings. Nothing here checks
 * that values are set, so any field may still be null when read.
 */
public class CustomerRegistrationDO {
    /**
     * Null until setID is called; unboxing it to int before then throws NullPointerException.
     */
    private Integer ID;
    private String Name;
    private String PanNoImg;
    private String SalesTaxImg;
    private String TradeLicenceNO;
    private String Address1;
    private String Address2;
    private String CountryID;
    private String StateID;
    private String CityID;
    /**
     * PinCode, StdCode, phones and Mobile are Strings, so leading zeros are kept and no digit
     * check is made.
     */
    private String PinCode;
    private String StdCode;
    private String Phone1;
    private String Phone2;
    private String Fax;
    private String Mobile;
    private String Email;
    private String Commodity;
    private String VehicleReqLoc;
    /**
     * The three preferred ids are independent Strings; nothing ties the freight type to the
     * freight id.
     */
    private String PreferredVehicleID;
    private String PreferredFreightID;
    private String PreferredFreightTypeID;
    private String CompanyLogoImg;
    private String UserName;
    private String Password;
    /**
     * All three flags are boxed and may be null, false or true.
     */
    private Boolean Active;
    private Boolean AgreeEAgreement;
    private Boolean AgreeDeclaration;
    private String UserTypeId;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        // The parameter hides the field ID, so this. is needed to store it; without it the field
        // stays null.
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPanNoImg() {
        return PanNoImg;
    }

    public void setPanNoImg(String panNoImg) {
        PanNoImg = panNoImg;
    }

    public String getSalesTaxImg() {
        return SalesTaxImg;
    }

    public void setSalesTaxImg(String salesTaxImg) {
        SalesTaxImg = salesTaxImg;
    }

    public String getTradeLicenceNO() {
        return TradeLicenceNO;
    }

    public void setTradeLicenceNO(String tradeLicenceNO) {
        TradeLicenceNO = tradeLicenceNO;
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

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getStdCode() {
        return StdCode;
    }

    public void setStdCode(String stdCode) {
        StdCode = stdCode;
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

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setCommodity(String commodity) {
        Commodity = commodity;
    }

    public String getVehicleReqLoc() {
        return VehicleReqLoc;
    }

    public void setVehicleReqLoc(String vehicleReqLoc) {
        VehicleReqLoc = vehicleReqLoc;
    }

    public String getPreferredVehicleID() {
        return PreferredVehicleID;
    }

    public void setPreferredVehicleID(String preferredVehicleID) {
        PreferredVehicleID = preferredVehicleID;
    }

    public String getPreferredFreightID() {
        return PreferredFreightID;
    }

    public void setPreferredFreightID(String preferredFreightID) {
        PreferredFreightID = preferredFreightID;
    }

    public String getPreferredFreightTypeID() {
        return PreferredFreightTypeID;
    }

    public void setPreferredFreightTypeID(String preferredFreightTypeID) {
        PreferredFreightTypeID = preferredFreightTypeID;
    }

    public String getCompanyLogoImg() {
        return CompanyLogoImg;
    }

    public void setCompanyLogoImg(String companyLogoImg) {
        CompanyLogoImg = companyLogoImg;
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
     * Returns null if never set, so a direct boolean test on the result throws.
     */
    public Boolean getActive() {
        return Active;
    }

    public void setActive(Boolean active) {
        Active = active;
    }

    public Boolean getAgreeEAgreement() {
        return AgreeEAgreement;
    }

    public void setAgreeEAgreement(Boolean agreeEAgreement) {
        AgreeEAgreement = agreeEAgreement;
    }

    /**
     * Null until set; setAgreeDeclaration accepts null as well.
     */
    public Boolean getAgreeDeclaration() {
        return AgreeDeclaration;
    }

    public void setAgreeDeclaration(Boolean agreeDeclaration) {
        AgreeDeclaration = agreeDeclaration;
    }

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }
}
