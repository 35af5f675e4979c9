/*
 * Reacts to spinner selections on two forms. Kind 0 copies the selected item id into an
 * insemination record's selection while its fragment is resumed. Any other kind puts the "unit"
 * column of the selected cursor row into the form's subtitle label, and clears it when nothing is
 * selected.
 */
package app.ui2;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import adapter.HeaderFooterCursorAdapter;
import app.farm.InseminationRecord;
import app.cache.holder.DrugAdministrationCorrection;
import app.helpers.AppHelper;
import app.ui.binding.FormBindingBase;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import androidx.databinding.BaseObservable;

public final class SelectionListener4 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final BaseObservable binding;
    public final Object owner;

    public SelectionListener4(int kind, BaseObservable binding, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // Selections made while the fragment is not resumed leave the record's selection
                // unchanged. The same rule holds for the clear in onNothingSelected.
                if (((ArtificialInseminationFragment) this.owner).isResumed()) {
                    ((InseminationRecord) this.binding).selection.set(Long.valueOf(id));
                    break;
                }
                break;
            default:
                String str = null;
                // Position 0 has no cursor row behind it, so the subtitle is cleared. Any other
                // position n reads cursor row n - 1; for example, position 3 reads row 2.
                if (position != 0) {
                    Cursor cursor = ((DrugAdministrationCorrection) this.owner).adapter.getCursor();
                    cursor.moveToPosition(position - 1);
                    str = cursor.getString(cursor.getColumnIndexOrThrow("unit"));
                }
                AppHelper.applyText(((FormBindingBase) this.binding).subtitleLabel, str);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
            case 0:
                if (((ArtificialInseminationFragment) this.owner).isResumed()) {
                    ((InseminationRecord) this.binding).selection.set(null);
                    break;
                }
                break;
            default:
                AppHelper.applyText(((FormBindingBase) this.binding).subtitleLabel, null);
                break;
        }
    }
}
