/*
 * Builds a form from raw layout ids with two text fields, a save button and a checkbox. One
 * ArtificialInseminationWatcher instance, holding the button and both fields, listens to both
 * fields, and a HintingTextWatcher on earTagView also updates batchTagView. Save clicks go through
 * a DispatchingClickListener with case 10.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui2.ArtificialInseminationWatcher;
import app.ui2.DispatchingClickListener;
import app.ui2.SyncAwareFragment;

import app.pig2.DatabaseTables;

import app.ui.HintingTextWatcher;

public class NewSlaughterTransportFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131493123, container, false);
        TextView earTagView = v.findViewById(2131297198);
        TextView batchTagView = v.findViewById(2131298796);
        Button saveButton = v.findViewById(2131297722);
        CheckBox perPigCheckBox = v.findViewById(2131297036);
        ArtificialInseminationWatcher watcher = new ArtificialInseminationWatcher(saveButton, earTagView, batchTagView);
        earTagView.addTextChangedListener(watcher);
        earTagView.addTextChangedListener(new HintingTextWatcher(batchTagView, 1));
        batchTagView.addTextChangedListener(watcher);
        saveButton.setOnClickListener(new DispatchingClickListener(10, this));
        // When the PIGS table has no rows, the checkbox is forced on and hidden, so it cannot be
        // unchecked.
        if (!DatabaseTables.PIGS.exists()) {
            perPigCheckBox.setChecked(true);
            perPigCheckBox.setVisibility(View.GONE);
        }
        return v;
    }
}
