/*
 * Shows a transit insurance screen. onCreateView inflates the layout, setview binds the amount
 * field, result label and calculate button, and GetMaterials fills the material spinner from the
 * local MaterialMaster table. Tapping calculate reads the typed amount and shows a premium that
 * depends only on that amount, not on the selected material.
 */
package imhere.admin.vtrans;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import imhere.admin.vtrans.db.MaterialMaster;

import java.util.ArrayList;

public class Fragment_Insurance extends Fragment {
    View rootView;
    EditText edt_in_amount;
    TextView txt_in_amount_value, txt_in_calculate;
    Spinner spn_in_material;
    /**
     * Kept in step with arr_material_names: index i of both lists comes from the same material
     * record, so a spinner position maps back to its id.
     */
    ArrayList<String> arr_material_id;
    ArrayList<String> arr_material_names;
    MaterialMaster mmtbl;
    ArrayList<String> materialarr;
    ArrayAdapter<String> MaterialADap;

    Double amount;
    Double ansr;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_insurance, null);

        setview(rootView);
        GetMaterials();
        // Activity_Drawer exposes its title view as a static field, so this sets the hosting
        // activity's header text directly.
        Activity_Drawer.txt_main_title.setText("Transit Insurance");
        return rootView;

    }

    public void setview(View v) {
        edt_in_amount = (EditText) v.findViewById(R.id.edt_in_amount);
        spn_in_material = (Spinner) v.findViewById(R.id.spn_in_material);
        txt_in_amount_value = (TextView) v.findViewById(R.id.txt_in_amount_value);
        txt_in_calculate = (TextView) v.findViewById(R.id.txt_in_calculate);
        txt_in_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount, or a lone "." while a decimal is typed, counts as 0.
                // For example, 10000 gives 10000 * 0.05 / 100 = 5.0.
                String s = edt_in_amount.getText().toString();
                amount = (s.equals("") || s.equals(".")) ? 0.0 : Double.parseDouble(s);
                // Premium is 0.05% of the entered amount
                ansr = (amount * 0.05) / 100;
                txt_in_amount_value.setVisibility(View.VISIBLE);
                // The label is made visible on the first calculation and shows the double's
                // default text, such as 5.0.
                txt_in_amount_value.setText("" + ansr);
            }
        });

    }

    /**
     * Each record from getMaterials is split on commas: the first part goes to the id list and the
     * second to the names list, so "3,Steel" gives id 3 and name Steel, and any further parts are
     * ignored. A record with no comma throws when index 1 is read.
     */
    public void GetMaterials() {
        arr_material_id = new ArrayList<String>();
        arr_material_names = new ArrayList<String>();
        mmtbl = new MaterialMaster(getActivity());
        materialarr = mmtbl.getMaterials();

        // With no materials the spinner gets no adapter and stays empty.
        if(materialarr.size()>0) {
            for(String s : materialarr) {

                String strSID4[] = s.split(",");
                arr_material_id.add(strSID4[0]);
                arr_material_names.add(strSID4[1]);
            }
            MaterialADap = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,arr_material_names);
            spn_in_material.setAdapter(MaterialADap);
        }
    }

}
