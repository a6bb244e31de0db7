/*
 * Holds one row of load search output as Strings: route endpoints and their coordinates, distance,
 * vehicle type, load weight and type names, and a source date, each returned exactly as set and
 * null until set.
 */
package imhere.admin.vtrans.POJO;

public class SearchLoadDo {

	private String Id;
	private String SourceCity;
	private String DestinationCity;
	/**
	 * The field is lowercase distance while its neighbours are capitalised; its accessors are
	 * still getDistance and setDistance, and the setter needs this. because its parameter has the
	 * field's name.
	 */
	private String distance;
	private String VehicleType;
	private String LoadWeightName;
	private String LoadTypeName;
	public String getLoadTypeName() {
		return LoadTypeName;
	}
	public void setLoadTypeName(String loadTypeName) {
		LoadTypeName = loadTypeName;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getSourceCity() {
		return SourceCity;
	}
	public void setSourceCity(String sourceCity) {
		SourceCity = sourceCity;
	}
	public String getDestinationCity() {
		return DestinationCity;
	}
	public void setDestinationCity(String destinationCity) {
		DestinationCity = destinationCity;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getVehicleType() {
		return VehicleType;
	}
	public void setVehicleType(String vehicleType) {
		VehicleType = vehicleType;
	}
	public String getLoadWeightName() {
		return LoadWeightName;
	}
	public void setLoadWeightName(String loadWeightName) {
		LoadWeightName = loadWeightName;
	}
	public String getSourceDate() {
		return SourceDate;
	}
	public void setSourceDate(String sourceDate) {
		SourceDate = sourceDate;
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
	/**
	 * Declared after the accessors that use them, which Java allows since field scope covers the
	 * whole class; the coordinates are text and need parsing before any numeric use.
	 */
	private String SourceDate;
	private String SourceLat;
	private String SourceLng;
	private String DestinationLat;
	private String DestinationLong;
	
}
