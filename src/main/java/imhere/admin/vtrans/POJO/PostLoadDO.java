/*
 * Holds one load posting as a mutable set of values: each private field has a getter that returns
 * exactly what its setter last stored, with no validation, trimming or conversion, and fields stay
 * null (Strings) or false (booleans) until set. Coordinates, distance, amount, counts and dates
 * are all kept as Strings, so parsing and formatting happen wherever values are read or written.
 * The class extends android.app.Application, but its own methods touch only its fields and nothing
 * it inherits.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class PostLoadDO extends Application {

	private String ID;
	
	/**
	 * The packing method as a single identifier string; it is stored apart from the six Packing*
	 * booleans declared below, so setting one never changes the others and keeping them consistent
	 * is up to the caller.
	 */
	private String MathodOfPackingId;
	public String getMathodOfPackingId() {
		return MathodOfPackingId;
	}

	public void setMathodOfPackingId(String mathodOfPackingId) {
		MathodOfPackingId = mathodOfPackingId;
	}

	private String BodyTypeID;
	public String getRequisitionStatusId() {
		return RequisitionStatusId;
	}

	public void setRequisitionStatusId(String requisitionStatusId) {
		RequisitionStatusId = requisitionStatusId;
	}

	/**
	 * Declared after the accessors that use it; a Java field is in scope across the whole class,
	 * so the order of declarations here has no effect on behaviour.
	 */
	private String RequisitionStatusId;
	
	/**
	 * Packing flags use the is-prefix for their getters, while IsSpeedType below uses
	 * getIsSpeedType, so code looking up these booleans by accessor name must handle both styles.
	 */
	public boolean isPackingCB() {
		return PackingCB;
	}

	public void setPackingCB(boolean packingCB) {
		PackingCB = packingCB;
	}

	public boolean isPackingWC() {
		return PackingWC;
	}

	public void setPackingWC(boolean packingWC) {
		PackingWC = packingWC;
	}

	public boolean isPackingHDPE() {
		return PackingHDPE;
	}

	public void setPackingHDPE(boolean packingHDPE) {
		PackingHDPE = packingHDPE;
	}

	public boolean isPackingGBAG() {
		return PackingGBAG;
	}

	public void setPackingGBAG(boolean packingGBAG) {
		PackingGBAG = packingGBAG;
	}

	public boolean isPackingPALLET() {
		return PackingPALLET;
	}

	public void setPackingPALLET(boolean packingPALLET) {
		PackingPALLET = packingPALLET;
	}

	public boolean isPackingLoose() {
		return PackingLoose;
	}

	public void setPackingLoose(boolean packingLoose) {
		PackingLoose = packingLoose;
	}

	/**
	 * Six independent packing flags, each false until set; nothing here enforces that only one is
	 * true, so for example PackingCB and PackingPALLET can both read true and any one-choice rule
	 * lives outside this class.
	 */
	private boolean PackingCB;
	private boolean PackingWC;
	private boolean PackingHDPE;
	private boolean PackingGBAG;
	private boolean PackingPALLET;
	private boolean PackingLoose;
	private String MaterialID;
	private String MaterialName;
	private String LoadTypeid;
	private String LoadTypeName;
	private String LoadWeightId;
	private String LoadWeightName;
	/**
	 * A real boolean defaulting to false, unlike IsBookTruck, which holds its flag as a String and
	 * reads back null when unset.
	 */
	private boolean IsSpeedType;
	/**
	 * PickUpDate, SourceDate and sDate are three separate String fields; no date format is checked
	 * and none is derived from another, so each must be set on its own.
	 */
	private String PickUpDate;
	
	public boolean getIsSpeedType() {
		return IsSpeedType;
	}

	public void setIsSpeedType(boolean isSpeedType) {
		IsSpeedType = isSpeedType;
	}

	public String getPickUpDate() {
		return PickUpDate;
	}

	public void setPickUpDate(String pickUpDate) {
		PickUpDate = pickUpDate;
	}

	public String getBodyTypeID() {
		return BodyTypeID;
	}

	public void setBodyTypeID(String bodyTypeID) {
		BodyTypeID = bodyTypeID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	private String ConsigneeAddress;
	private String ConsigneeName;
	private String SourceCity;
	/**
	 * Coordinates are stored as text and returned unchanged, for example a latitude set as "12.97"
	 * reads back as that same string; callers must parse to a number before any map or distance
	 * work, and a null or blank value reaches them as is.
	 */
	private String SourceLat;
	private String SourceLng;
	private String Destinationcity;
	private String DestinationLat;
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
	private String sDate;
	/**
	 * Distance and Amt are also plain Strings, so a value like "250.5" is neither rounded nor
	 * checked here, and arithmetic needs parsing first.
	 */
	private String Distance;
	private String StatusName;
	private String Amt;
	private String BookLoadId;
	private String CWBpdffile;
	private String CustomerName;
	private String Mobile;
	/**
	 * Because this flag is text, callers must compare strings rather than test a boolean, and an
	 * unset value arrives as null rather than false.
	 */
	private String IsBookTruck;
	private String TransactionPaymentModelId;
	private String InvoiceValue;
	private String NoOfArticle;
	private String Via1;
	private String Via2;
	private String AdditionalRequirement1;
	private String AdditionalRequirement2;
	private String AdditionalRequirement3;
	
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

	/**
	 * The read accessor for UserId is named getUserId_2 while its setter is setUserId, so callers
	 * and any name-based property mapping must use this exact name to read the value back.
	 */
	public String getUserId_2() {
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

	public String getConsigneeName() {
		return ConsigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		ConsigneeName = consigneeName;
	}

	public String getConsigneeAddress() {
		return ConsigneeAddress;
	}

	public void setConsigneeAddress(String consigneeAddress) {
		ConsigneeAddress = consigneeAddress;
	}

	public String getsDate() {
		return sDate;
	}

	/**
	 * The accessor names follow the field's lowercase s, giving getsDate and setsDate; the setter
	 * needs this. because its parameter has the same name as the field and would otherwise assign
	 * to itself.
	 */
	public void setsDate(String sDate) {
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

	public void setCWBpdffile(String cWBpdffile) {
		CWBpdffile = cWBpdffile;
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

	/**
	 * Two fixed intermediate-stop slots rather than a list; a route with more stops would need
	 * another field and accessor pair, and unused slots read back as null.
	 */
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

	/**
	 * Three fixed additional-requirement slots, each an independent String; nothing orders or
	 * deduplicates them, so the same text can sit in more than one slot.
	 */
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
