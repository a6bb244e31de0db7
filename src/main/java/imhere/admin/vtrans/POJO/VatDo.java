/*
 * Holds a state with its entry tax, a TP value, and a material value and a required value for both
 * incoming and outgoing material. Each accessor stores or returns the string unchanged, so the
 * caller decides what any numeric rate or yes/no meaning in these fields is.
 */
package imhere.admin.vtrans.POJO;

import android.app.Application;

public class VatDo extends Application {
    private String State;
    private String EntryTax;
    private String TP;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getEntryTax() {
        return EntryTax;
    }

    public void setEntryTax(String entryTax) {
        EntryTax = entryTax;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getIncomingMaterial() {
        return IncomingMaterial;
    }

    public void setIncomingMaterial(String incomingMaterial) {
        IncomingMaterial = incomingMaterial;
    }

    /**
     * The Required fields are strings, not booleans, so a reader must compare them as text to tell
     * whether the material is marked required.
     */
    public String getIncomingMaterialRequired() {
        return IncomingMaterialRequired;
    }

    public void setIncomingMaterialRequired(String incomingMaterialRequired) {
        IncomingMaterialRequired = incomingMaterialRequired;
    }

    public String getOutgoingMaterial() {
        return OutgoingMaterial;
    }

    public void setOutgoingMaterial(String outgoingMaterial) {
        OutgoingMaterial = outgoingMaterial;
    }

    public String getOutgoingMaterialRequired() {
        return OutgoingMaterialRequired;
    }

    public void setOutgoingMaterialRequired(String outgoingMaterialRequired) {
        OutgoingMaterialRequired = outgoingMaterialRequired;
    }

    private String IncomingMaterial;
    private String IncomingMaterialRequired;
    private String OutgoingMaterial;


    private String OutgoingMaterialRequired;


}
