/*
 * Fills a selectable card from a survey form cursor row: the translated name as title, and three
 * integer flags, each true when nonzero, for the label icon, the selected state and the badge.
 * Each column is looked up by name, so a cursor missing any of them throws
 * IllegalArgumentException.
 */
package adapter;

import app.ui.binding.SelectableCardBinding;

import android.database.Cursor;
import androidx.databinding.ViewDataBinding;

public final class SurveyFormCursorBinder extends CursorBindingViewHolder {
    public SurveyFormCursorBinder(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        SelectableCardBinding binding = (SelectableCardBinding)this.binding;
        binding.setTitleValue(cursor.getString(cursor.getColumnIndexOrThrow("surveyForm_name_translation")));
        binding = (SelectableCardBinding)this.binding;
        binding.setShowLabelIcon(cursor.getInt(cursor.getColumnIndexOrThrow("applicableToPigs")) != 0);
        binding = (SelectableCardBinding)this.binding;
        binding.setSelected(cursor.getInt(cursor.getColumnIndexOrThrow("applicableToPens")) != 0);
        binding = (SelectableCardBinding)this.binding;
        binding.setShowBadge(cursor.getInt(cursor.getColumnIndexOrThrow("applicableToPigGroups")) != 0);
    }
}
