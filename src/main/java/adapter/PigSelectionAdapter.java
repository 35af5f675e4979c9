/*
 * Holder that binds one pig row from a cursor shaped like the output of
 * PigListAdapterBase.withPigDetails. It reuses one pig, pen and weight model, reloading each from
 * the row on every bind, and passes a pen or weight only when the row has one. It also turns the
 * concatenated observation names into tags, optionally sets the editable flag from isAdopted, and
 * draws a selection icon at the end of the note text.
 */
package adapter;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.ui.binding.BaseBinding;
import app.ui.binding.PigItemBaseBinding;
import app.ui4.ClientUtils;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public class PigSelectionAdapter extends CursorBindingViewHolder {
    public Boolean selected;
    public final Pig pigRecord = new Pig();
    public final Pen penRecord = new Pen();
    public final WeightRecord weightRecord = new WeightRecord();
    /**
     * Icon drawn when the row is selected; a null icon leaves the note text's drawables untouched.
     */
    public FontAwesomeIcon metadata = Icons.DEFAULT;
    /**
     * Fixed at construction; when false, the isAdopted column is never read and setEditable is not
     * called.
     */
    public final boolean showIcon;

    public PigSelectionAdapter(BaseBinding baseBinding, boolean z) {
        super(baseBinding.holder, baseBinding.getRoot());
        this.showIcon = z;
    }

    @Override
    public void bindCursor(Cursor cursor, long j, int i) {
        boolean z;
        PigItemBaseBinding pigItemBaseBinding = (PigItemBaseBinding) this.binding10;
        Pig pig = this.pigRecord;
        pig.loadFromCursor(cursor);
        pigItemBaseBinding.setPlanItem(pig);
        // A pig without penId, or a row without a weight, binds null instead of the reused model.
        if (pig.getPenId() != null) {
            Pen pen = this.penRecord;
            pen.loadFromCursor(cursor);
            pigItemBaseBinding.setGroup(pen);
        } else {
            pigItemBaseBinding.setGroup(null);
        }
        WeightRecord weightRecord = this.weightRecord;
        weightRecord.loadFromCursor(cursor);
        if (weightRecord.getValue("weight") != null) {
            pigItemBaseBinding.setForm(weightRecord);
        } else {
            pigItemBaseBinding.setForm(null);
        }
        int columnIndex = cursor.getColumnIndex("observationNames");
        if (columnIndex >= 0) {
            String string = cursor.getString(columnIndex);
            // A missing column gives null tags and an empty string gives an empty array. Otherwise
            // the string is split on the GROUP_CONCAT separator, so two names give two tags.
            pigItemBaseBinding.setTags(StringUtils.isEmpty(string) ? new String[0] : string.split("\u241e"));
        } else {
            pigItemBaseBinding.setTags(null);
        }
        if (this.showIcon) {
            int columnIndex2 = cursor.getColumnIndex("isAdopted");
            if (columnIndex2 >= 0) {
                // Editable is true only when the column exists and holds true; a null or false
                // value gives false.
                Boolean booleanFromCursor = JsonHelpers.getBooleanFromCursor(cursor, columnIndex2);
                if (booleanFromCursor != null && booleanFromCursor.booleanValue()) {
                    z = true;
                    pigItemBaseBinding.setEditable(z);
                } else {
                    z = false;
                    pigItemBaseBinding.setEditable(z);
                }
            } else {
                pigItemBaseBinding.setEditable(false);
            }
        }
        // A null selected state counts as unselected and removes the icon.
        updateIcon(pigItemBaseBinding, this.selected);
    }

    public final void setLabelText(CharSequence charSequence, FontAwesomeIcon fontAwesomeIcon, ColorStateList colorStateList) {
        TextView textView = ((PigItemBaseBinding) this.binding10).descText;
        textView.setText(charSequence);
        // Null text hides the label (8 is View.GONE); any other text is styled with the given icon
        // and colors and shown.
        if (charSequence != null) {
            ClientUtils.applyTextStyle(textView, 2131165385, textView, fontAwesomeIcon, colorStateList);
            textView.setVisibility(0);
            return;
        }
        textView.setVisibility(8);
    }

    public void updateIcon(PigItemBaseBinding pigItemBaseBinding, Boolean bool) {
        if (this.metadata != null) {
            Drawable[] compoundDrawables = pigItemBaseBinding.noteText.getCompoundDrawables();
            TextView textView = pigItemBaseBinding.noteText;
            if (bool != null && bool.booleanValue()) {
                // Index 2 is the right-hand slot of the left, top, right, bottom array.
                Drawable drawable = compoundDrawables[2];
                // Keep the current end drawable when it already shows this icon.
                if ((drawable instanceof IconDrawable) && this.metadata.name.equals(((IconDrawable) drawable).state.iconName)) {
                    return;
                }
                Context context = textView.getContext();
                FontAwesomeIcon metadata = this.metadata;
                IconDrawable iconDrawable3 = new IconDrawable(context, metadata);
                ClientUtils.applyStyle(context, 2131165371, iconDrawable3, context, 2131100945);
                compoundDrawables[2] = iconDrawable3;
                // setCompoundDrawables uses each drawable's own bounds, so the new icon's bounds
                // are set to its intrinsic size first.
                compoundDrawables[2].setBounds(0, 0, iconDrawable3.getIntrinsicWidth(), compoundDrawables[2].getIntrinsicHeight());
            } else {
                compoundDrawables[2] = null;
            }
            // The other three drawables are passed back unchanged, so only the right-hand one is
            // replaced or cleared.
            textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * Takes the item binding and root view separately instead of reading them from a BaseBinding.
     */
    public PigSelectionAdapter(PigItemBaseBinding pigItemBaseBinding, View view, boolean z) {
        super(pigItemBaseBinding, view);
        this.showIcon = z;
    }
}
