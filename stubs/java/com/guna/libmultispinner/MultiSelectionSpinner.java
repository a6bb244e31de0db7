// Stand-in for the multi-select spinner library: a Spinner whose tap opens a multi-choice
// AlertDialog over its items; OK reports the chosen indices and strings to the listener and shows
// them, comma-separated, as the spinner's text. Cancel keeps the previous choice.
package com.guna.libmultispinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionSpinner extends Spinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private OnMultipleItemsSelectedListener listener;
    private final ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        adapter.add("");
        super.setAdapter(adapter);
    }

    public void setItems(List<String> items) {
        this.items = items.toArray(new String[0]);
        selection = new boolean[this.items.length];
        showSelection();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        final boolean[] checked = selection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selection = checked;
                        List<Integer> indices = new ArrayList<Integer>();
                        List<String> strings = new ArrayList<String>();
                        for (int i = 0; i < items.length; i++) {
                            if (selection[i]) {
                                indices.add(i);
                                strings.add(items[i]);
                            }
                        }
                        showSelection();
                        if (listener != null) {
                            listener.selectedIndices(indices);
                            listener.selectedStrings(strings);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(items[i]);
            }
        }
        adapter.clear();
        adapter.add(text.toString());
    }
}
