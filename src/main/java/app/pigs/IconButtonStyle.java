/*
 * Styles a MaterialButton with an icon at its start and optional text, using TextButtonBinding's
 * construction.
 */
package app.pigs;

import com.google.android.material.button.MaterialButton;

import app.icons2.FontAwesomeIcon;

public final class IconButtonStyle extends TextButtonBinding {
    @Override
    public final void applyToButton(MaterialButton materialButton, float f2) {
        // The icon goes in the left slot and the other three slots are cleared on each call; a
        // textResId of 0 clears the text, leaving an icon-only button.
        materialButton.setCompoundDrawables(PigActionViewModel.createIconDrawable(materialButton, f2, false), null, null, null);
        int textResId = this.textResId;
        if (textResId != 0) {
            materialButton.setText(textResId);
        } else {
            materialButton.setText((CharSequence) null);
        }
    }

    public IconButtonStyle(ItemGroupState itemGroupState, String str, FontAwesomeIcon fontAwesomeIcon, PigSelectionFilter pigSelectionFilter) {
        super(itemGroupState, str, fontAwesomeIcon, pigSelectionFilter);
    }
}
