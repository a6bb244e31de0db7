/*
 * Holds one truck search record as plain strings: vehicle type, vendor name and contact number,
 * address, registration number, running status, a message, a VtransName value and a
 * latitude/longitude pair. Each field has one getter and one setter that store and return the
 * value as given, with no checks, trimming or conversion. A field stays null until its setter
 * runs.
 */
package imhere.admin.vtrans.POJO;

public class SearchtruckDO {
    private String VehicleType;
    private String VendorName;
    private String VendorContactNo;
    private String Address;
    private String RegNo;
    private String Running_Status;
    private String Message;
    private String VtransName;

    public String getVtransName() {
        return VtransName;
    }

    public void setVtransName(String vtransName) {
        VtransName = vtransName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getVendorContactNo() {
        return VendorContactNo;
    }

    public void setVendorContactNo(String vendorContactNo) {
        VendorContactNo = vendorContactNo;
    }

    /**
     * Coordinates are kept as text, not numbers, so a caller that computes with them must parse
     * the string itself and handle null or non-numeric values.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    private String Latitude;
    private String Longitude;

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getRunning_Status() {
        return Running_Status;
    }

    public void setRunning_Status(String running_Status) {
        Running_Status = running_Status;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }


}
