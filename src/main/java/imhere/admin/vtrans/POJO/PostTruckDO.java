/*
 * Holds one truck posting as a mutable set of String values plus one boolean, each read back
 * exactly as its setter last stored it with no checks or conversion, and null or false until set.
 * Several facts appear under two fields whose names differ only in case or spelling, such as
 * VehicleTypeId and vehicletypeId, VehicleNo and vehicleno, PostalCode and poastalcode; each pair
 * is two separate fields with separate accessors, so writing one never updates the other.
 * IsSpeedType is the only field with two accessor pairs. Like the load record, it extends
 * android.app.Application while its own methods touch only its fields.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class PostTruckDO extends Application {

	private String MaterialId;
	private String MaterialName;
	private String LoadTypeId;
	private String LoadTypeName;
	private String LoadWeightId;
	private String LoadWeightName;
	private String VehicleNo;
	private String InvoiceValue;
	private String NoOfArticle;
	private String Via1;
	private String Via2;
	private String AdditionalRequirement1;
	private String AdditionalRequirement2;
	private String AdditionalRequirement3;
	/**
	 * Reached through two accessor pairs, isSpeedType/setSpeedType here and
	 * getisSpeedType/setIsSpeedType further down; all four read or write this one field, so a
	 * write through either pair is seen by both getters.
	 */
	private boolean IsSpeedType;
	public boolean isSpeedType() {
		return IsSpeedType;
	}
	public void setSpeedType(boolean isSpeedType) {
		IsSpeedType = isSpeedType;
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
	/**
	 * Id and posttruckid are distinct fields; setting one leaves the other null.
	 */
	private String Id;
	private String DestinationLat;
	private String DestinationLong;
	private String PostalCode;
	private String RegistrationId;
	private String Username;
	private String StatusId;
	private String VehicleTypeId;
	private String Postloadid;
	/**
	 * SourceDate, sdate, DepartureDate, PostTruckDate and SchedArrivalDate are all separate
	 * unchecked Strings; no date is computed from another, and Hours is not combined with any of
	 * them here.
	 */
	private String SourceDate;
	private String BookLoadId;
	private String CWBPDFFile;
	private String customername;
	private String Mobile;
	private String IsBookTruck;
	/**
	 * TransactionPaymentModeId and the lowercase transactionpaymentmodelid further down differ in
	 * spelling as well as case and are separate fields, so a value stored through one setter is
	 * only visible through its own getter.
	 */
	private String TransactionPaymentModeId;
	/**
	 * POD, IsDocumentUploaded and BackPOD are text values; IsDocumentUploaded in particular is a
	 * String, so it must be compared as text rather than tested as a boolean.
	 */
	private String POD;
	private String IsDocumentUploaded;
	private String BackPOD;
	

	/**
	 * Separate from VehicleTypeId above: after setVehicleTypeId("3"), getVehicletypeId() still
	 * returns null, because each getter reads only its own field.
	 */
	private String vehicletypeId;
	private String DepartureDate;
	private String Hours;
	private String PostTruckDate;
	private String SchedArrivalDate;
	private String BodyTypeId;
	
	private String vehicleID;
	/**
	 * regid is separate from RegistrationId, and vehicleID from both Id and vehicleno; code that
	 * fills one must fill the other itself if both are read.
	 */
	private String regid;
	private String sourcecity;
	private String states;
	private String sourcelat;
	private String sourcelng;
	private String destcity;
	/**
	 * poastalcode is separate from PostalCode, so the two can hold different values for the same
	 * posting.
	 */
	private String poastalcode;
	private String vehiclestatus;
	private String vehiclestatusid;
	private String preferredvehicleid;
	private String description;
	private String amt;
	/**
	 * statusname sits beside StatusId, vehiclestatus and vehiclestatusid as four independent
	 * strings; none is looked up or derived from another here.
	 */
	private String statusname;
	private String posttruckid;
	/**
	 * vehicleno is a separate field from VehicleNo; getVehicleno and getVehicleNo differ only in
	 * letter case, which Java treats as two distinct methods.
	 */
	private String vehicleno;
	private String sdate;
	private String vuvpdffile;
	private String custid;
	private String booktruckid;
	private String userid;
	private String transactionpaymentmodelid;
	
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

	public String getRegistrationId() {
		return RegistrationId;
	}

	public void setRegistrationId(String registrationId) {
		RegistrationId = registrationId;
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

	public String getSourceDate() {
		return SourceDate;
	}

	public void setSourceDate(String sourceDate) {
		SourceDate = sourceDate;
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

	public void setCWBPDFFile(String cWBPDFFile) {
		CWBPDFFile = cWBPDFFile;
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

	public String getTransactionPaymentModeId() {
		return TransactionPaymentModeId;
	}

	public void setTransactionPaymentModeId(String transactionPaymentModeId) {
		TransactionPaymentModeId = transactionPaymentModeId;
	}

	public String getPOD() {
		return POD;
	}

	public void setPOD(String pOD) {
		POD = pOD;
	}

	public String getIsDocumentUploaded() {
		return IsDocumentUploaded;
	}

	public void setIsDocumentUploaded(String isDocumentUploaded) {
		IsDocumentUploaded = isDocumentUploaded;
	}

	public String getBackPOD() {
		return BackPOD;
	}

	public void setBackPOD(String backPOD) {
		BackPOD = backPOD;
	}
	
	public String getVehicleNo() {
		return VehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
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

	/**
	 * Reads the same IsSpeedType field as isSpeedType, so the two getters always return the same
	 * value.
	 */
	public boolean getisSpeedType() {
		return IsSpeedType;
	}

	/**
	 * Writes the same field as setSpeedType, so calls through either setter overwrite each other.
	 */
	public void setIsSpeedType(boolean isSpeedType) {
		IsSpeedType = isSpeedType;
	}

	
	public String getDepartureDate() {
		return DepartureDate;
	}

	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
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

	public String getSchedArrivalDate() {
		return SchedArrivalDate;
	}

	public void setSchedArrivalDate(String schedArrivalDate) {
		SchedArrivalDate = schedArrivalDate;
	}

	public String getBodyTypeId() {
		return BodyTypeId;
	}

	public void setBodyTypeId(String bodyTypeId) {
		BodyTypeId = bodyTypeId;
	}

	/**
	 * Declared after other accessors; a field is in scope across the whole class, so placement
	 * here has no effect.
	 */
	private String Distance;
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}

	public String getVehicleID() {
		return vehicleID;
	}

	public void setVehicleID(String vehicleID) {
		this.vehicleID = vehicleID;
	}

	public String getVehicletypeId() {
		return vehicletypeId;
	}

	public void setVehicletypeId(String vehicletypeId) {
		this.vehicletypeId = vehicletypeId;
	}
	
	public String getRegid() {
		return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public String getSourcecity() {
		return sourcecity;
	}

	public void setSourcecity(String sourcecity) {
		this.sourcecity = sourcecity;
	}

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public String getSourcelat() {
		return sourcelat;
	}

	public void setSourcelat(String sourcelat) {
		this.sourcelat = sourcelat;
	}

	public String getSourcelng() {
		return sourcelng;
	}

	public void setSourcelng(String sourcelng) {
		this.sourcelng = sourcelng;
	}

	public String getDestcity() {
		return destcity;
	}

	public void setDestcity(String destcity) {
		this.destcity = destcity;
	}

	public String getPoastalcode() {
		return poastalcode;
	}

	public void setPoastalcode(String poastalcode) {
		this.poastalcode = poastalcode;
	}

	public String getVehiclestatus() {
		return vehiclestatus;
	}

	public void setVehiclestatus(String vehiclestatus) {
		this.vehiclestatus = vehiclestatus;
	}

	public String getVehiclestatusid() {
		return vehiclestatusid;
	}

	public void setVehiclestatusid(String vehiclestatusid) {
		this.vehiclestatusid = vehiclestatusid;
	}

	public String getPreferredvehicleid() {
		return preferredvehicleid;
	}

	public void setPreferredvehicleid(String preferredvehicleid) {
		this.preferredvehicleid = preferredvehicleid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getPosttruckid() {
		return posttruckid;
	}

	public void setPosttruckid(String posttruckid) {
		this.posttruckid = posttruckid;
	}

	public String getVehicleno() {
		return vehicleno;
	}

	public void setVehicleno(String vehicleno) {
		this.vehicleno = vehicleno;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getVuvpdffile() {
		return vuvpdffile;
	}

	public void setVuvpdffile(String vuvpdffile) {
		this.vuvpdffile = vuvpdffile;
	}

	public String getCustid() {
		return custid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}
	public String getBooktruckid() {
		return booktruckid;
	}

	public void setBooktruckid(String booktruckid) {
		this.booktruckid = booktruckid;
	}

	
	/**
	 * The only user-id field in this class is this lowercase one, read through getUserid.
	 */
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	
	public String getTransactionpaymentmodelid() {
		return transactionpaymentmodelid;
	}

	public void setTransactionpaymentmodelid(String transactionpaymentmodelid) {
		this.transactionpaymentmodelid = transactionpaymentmodelid;
	}
	
}
