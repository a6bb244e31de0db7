/*
 * Computes an insurance value from a typed amount and offers a material spinner filled from the
 * local MaterialMaster table; the chosen material does not enter the calculation.
 */
package imhere.admin.vtrans;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import imhere.admin.vtrans.db.MaterialMaster;

import java.util.ArrayList;

public class Activity_Insurance extends Activity {
    EditText edt_in_amount;
    Spinner spn_in_material;
    TextView txt_in_amount_value, txt_in_calculate;
    ArrayList<String> arr_material_id, arr_material_names;
    ArrayAdapter<String> MaterialADap;
    MaterialMaster mmtbl;
    ArrayList<String> materialarr;
    Double amount, ansr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_insurance);
        setview();
        // setview must run first so spn_in_material is found before GetMaterials sets its adapter.
        GetMaterials();
    }

    public void setview() {

        edt_in_amount = (EditText) findViewById(R.id.edt_in_amount);
        spn_in_material = (Spinner) findViewById(R.id.spn_in_material);
        txt_in_amount_value = (TextView) findViewById(R.id.txt_in_amount_value);
        txt_in_calculate = (TextView) findViewById(R.id.txt_in_calculate);


        txt_in_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty amount, or a lone "." while a decimal is typed, counts as 0.
                String s = edt_in_amount.getText().toString();
                amount = (s.equals("") || s.equals(".")) ? 0.0 : Double.parseDouble(s);
                // premium is 0.05 percent of the entered amount
                ansr = (amount * 0.05) / 100;

                txt_in_amount_value.setVisibility(View.VISIBLE);
                // Example: 200000 gives 200000 * 0.05 / 100 = 100.0, shown as "100.0" because the
                // Double is turned to text directly.
                txt_in_amount_value.setText("" + ansr);
            }
        });
    }

    public void GetMaterials() {
        arr_material_id = new ArrayList<>();
        arr_material_names = new ArrayList<>();

        mmtbl = new MaterialMaster(this);
        materialarr = mmtbl.getMaterials();

        // With no materials the spinner gets no adapter and shows nothing.
        if (materialarr.size() > 0) {
            for (String s : materialarr) {
                // Each stored row is split as "id,name": part one goes to the id list and part two
                // to the names shown, so both lists stay index-aligned. A row without a comma
                // throws here.
                String[] strSID4 = s.split(",");
                arr_material_id.add(strSID4[0]);
                arr_material_names.add(strSID4[1]);

            }

            MaterialADap = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_material_names);
            spn_in_material.setAdapter(MaterialADap);
        }

    }
}
