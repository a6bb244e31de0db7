/*
 * Gathers the data of one transporter registration: name, addresses, location IDs, contact
 * numbers, references, login username and password, bank and tax details, route choices and
 * agreement flags. Each getter and setter stores or returns its value unchanged. Nothing here
 * validates, combines or converts fields, so required fields and formats must be checked by the
 * caller. Most values are strings, including IDs, codes and numbers. Id is an Integer, and four
 * flags are Boolean wrappers. The class extends android.app.Application, though its shown members
 * only hold values.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class TranspRegistrationDO extends Application {
    /**
     * VehicleTypeID and BodyTypeID are separate fields from VehicleTypeId and BodyTypeId declared
     * below. Their accessor names differ only in the case of the last letter, so a value set
     * through one pair is not seen through the other.
     */
    private String VehicleTypeID;
    private String BodyTypeID;
    private String Password;

    /**
     * The five route fields (SpecificRoute, FromState, ToRouteList, ToStateList and FromRoute) are
     * single strings. Nothing here splits or joins the list-named ones, so any separator format is
     * set by the code that fills and reads them.
     */
    public String getSpecificRoute() {
        return SpecificRoute;
    }

    public void setSpecificRoute(String specificRoute) {
        SpecificRoute = specificRoute;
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

    public String getToStateList() {
        return ToStateList;
    }

    public void setToStateList(String toStateList) {
        ToStateList = toStateList;
    }

    public String getFromRoute() {
        return FromRoute;
    }

    public void setFromRoute(String fromRoute) {
        FromRoute = fromRoute;
    }

    private String SpecificRoute;
    private String FromState;
    private String ToRouteList;



    private String ToStateList;
    private String FromRoute;

    /**
     * Returns the camel-case VehicleTypeId field, not VehicleTypeID; getVehicleTypeID further down
     * reads the other field.
     */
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

    private String VehicleTypeId;
    private String BodyTypeId;

    public String getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }

    private String UserTypeId;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String Name;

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

    /**
     * Country, state and city are held as ID strings, not names. SourceCity, State and
     * DestinationCity further down are separate fields, and this class does not keep them in step
     * with these IDs.
     */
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

    /**
     * PinCode, StdCode, Fax and every phone field are strings, so leading zeros are kept and no
     * digit count or format is checked.
     */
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

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getMobileNO() {
        return MobileNO;
    }

    public void setMobileNO(String mobileNO) {
        MobileNO = mobileNO;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getRefrenceName() {
        return RefrenceName;
    }

    public void setRefrenceName(String refrenceName) {
        RefrenceName = refrenceName;
    }

    public String getRefrencePhone() {
        return RefrencePhone;
    }

    public void setRefrencePhone(String refrencePhone) {
        RefrencePhone = refrencePhone;
    }

    public String getRefrenceMobile() {
        return RefrenceMobile;
    }

    public void setRefrenceMobile(String refrenceMobile) {
        RefrenceMobile = refrenceMobile;
    }

    /**
     * Username and Password are stored and returned exactly as given; this class applies no
     * hashing or checks to them.
     */
    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getSourceCity() {
        return SourceCity;
    }

    public void setSourceCity(String sourceCity) {
        SourceCity = sourceCity;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDestinationCity() {
        return DestinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        DestinationCity = destinationCity;
    }

    public String getCurrentAC() {
        return CurrentAC;
    }

    public void setCurrentAC(String currentAC) {
        CurrentAC = currentAC;
    }

    /**
     * CurrentAC, BankAC and IFSCCode are plain strings with no format check, so they are only as
     * correct as what the setter received.
     */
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
        this.IFSCCode = IFSCCode;
    }

    public String getServiceLocatorID() {
        return ServiceLocatorID;
    }

    public void setServiceLocatorID(String serviceLocatorID) {
        ServiceLocatorID = serviceLocatorID;
    }

    public String getServiceLocaterStateID() {
        return ServiceLocaterStateID;
    }

    public void setServiceLocaterStateID(String serviceLocaterStateID) {
        ServiceLocaterStateID = serviceLocaterStateID;
    }

    /**
     * TDSvalue is text, not a number, and is independent of the IsTDSApplicable flag; setting one
     * does not change the other.
     */
    public String getTDSvalue() {
        return TDSvalue;
    }

    public void setTDSvalue(String TDSvalue) {
        this.TDSvalue = TDSvalue;
    }

    public String getTDSCertificateUpload() {
        return TDSCertificateUpload;
    }

    public void setTDSCertificateUpload(String TDSCertificateUpload) {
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

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Id is an Integer wrapper, so it reads as null until it is set. Assigning it to an int
     * without a null check throws NullPointerException on unboxing.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    /**
     * The Boolean flags start as null, not false. A caller that tests one in an if or assigns it
     * to a boolean must handle null first, or the unboxing throws.
     */
    public Boolean getAgreeEAgreement() {
        return AgreeEAgreement;
    }

    public void setAgreeEAgreement(Boolean agreeEAgreement) {
        AgreeEAgreement = agreeEAgreement;
    }

    public Boolean getAgreeDeclaration() {
        return AgreeDeclaration;
    }

    public void setAgreeDeclaration(Boolean agreeDeclaration) {
        AgreeDeclaration = agreeDeclaration;
    }

    public Boolean getActive() {
        return Active;
    }

    public void setActive(Boolean active) {
        Active = active;
    }

    /**
     * This pair reads and writes the IsTDSApplicable field; the accessor names drop the Is prefix.
     */
    public Boolean getTDSApplicable() {
        return IsTDSApplicable;
    }

    public void setTDSApplicable(Boolean TDSApplicable) {
        IsTDSApplicable = TDSApplicable;
    }


    private String Address1;
    private String Address2;
    private String CountryID;
    private String StateID;
    private String CityID;
    private String PinCode;
    private String StdCode;
    private String Fax;
    private String phone1;
    private String phone2;
    private String MobileNO;
    private String Email;
    private String RefrenceName;
    private String RefrencePhone;
    private String RefrenceMobile;
    private String Username;
    private String SourceCity;
    private String State;
    private String DestinationCity;
    private String CurrentAC;
    private String BankAC;
    private String IFSCCode;
    private String ServiceLocatorID;
    private String ServiceLocaterStateID;
    private String TDSvalue;
    private String TDSCertificateUpload;
    private String ServiceTaxNo;
    private String PanNumber;

    /**
     * These fields are declared after the accessors that use them. Java allows fields anywhere in
     * the class body, so this order has no effect.
     */
    private Integer Id;
    private Boolean AgreeEAgreement;
    private Boolean AgreeDeclaration;
    private Boolean Active;
    private Boolean IsTDSApplicable;






}
