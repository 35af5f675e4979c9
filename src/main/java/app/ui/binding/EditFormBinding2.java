/*
 * Concrete binding for an edit form whose views are all passed straight to FormBindingBase: text
 * fields, eight check boxes, a spinner, a date view, two texts and a button. Its only bound work
 * is putting the submit icon on the submit button. A single dirty bit, set by invalidateAll,
 * drives that one step, and no fields are observed, so later data changes never trigger it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import eu.renrinex.android.widget.DateView;
import androidx.databinding.DataBindingComponent;

public final class EditFormBinding2 extends FormBindingBase {

    /**
     * Maps each view id to its slot in the bindings array that data binding's mapBindings fills.
     * The slots run from 2 to 19; 0 and 1 are not listed.
     */
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        EditFormBinding2.VIEW_ID_INDEX.put(2131296622, 2);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296967, 3);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296976, 4);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296633, 5);
        EditFormBinding2.VIEW_ID_INDEX.put(2131298058, 6);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296985, 7);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296635, 8);
        EditFormBinding2.VIEW_ID_INDEX.put(2131298120, 9);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296626, 10);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296974, 11);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296625, 12);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296973, 13);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296623, 14);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296971, 15);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296624, 16);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296972, 17);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296613, 18);
        EditFormBinding2.VIEW_ID_INDEX.put(2131296476, 19);
    }

    /**
     * Pending-change bits, guarded by this; bit 0x1 means the submit icon must be applied. It
     * starts at 0, so nothing runs until invalidateAll.
     */
    public long dirtyFlags;

    public EditFormBinding2(final DataBindingComponent bindingComponent, final View root, final EditText editText, final AppCompatCheckBox appCompatCheckBox, final AppCompatCheckBox appCompatCheckBox2, final AppCompatCheckBox appCompatCheckBox3, final AppCompatCheckBox appCompatCheckBox4, final AppCompatCheckBox appCompatCheckBox5, final AppCompatCheckBox appCompatCheckBox6, final AppCompatCheckBox appCompatCheckBox7, final AppCompatCheckBox appCompatCheckBox8, final Spinner spinner, final EditText editText2, final DateView dateView, final EditText editText3, final EditText editText4, final TextView textView, final TextView textView2, final EditText editText5, final EditText editText6, final MaterialButton materialButton) {
        super(bindingComponent, root, editText, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, appCompatCheckBox6, appCompatCheckBox7, appCompatCheckBox8, spinner, editText2, dateView, editText3, editText4, textView, textView2, editText5, editText6, materialButton);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a change flagged during the pass is
        // kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final long n = dirtyFlags & 0x1L;
        // Only invalidateAll sets bit 0x1, so the icon is applied once per full refresh. For
        // example, flags 1 give 1 & 1 = 1, and the icon is set.
        if (n != 0x0L) {
            CompoundDrawableHelper.setButtonIcon(super.submitButton, Icons.SUBMIT_ICON, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
