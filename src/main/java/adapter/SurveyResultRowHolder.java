package adapter;

import app.helpers.AppHelper;
import app.model.Pig;
import app.model.SurveyResult;
import app.pigs.ListLoadingViewModel;
import app.ui.binding.DateTextBinding;

import android.content.res.ColorStateList;
import android.database.Cursor;

import java.util.Date;

/**
 * Row of the survey result list (the app's role of SurveyBindingHelper kind 0): the form's name, the
 * creation date, the surveyable type's icon and colour, and the subject's name. The models are
 * created once per holder and reloaded from each row.
 */
public final class SurveyResultRowHolder extends CursorViewHolder {
    public final SurveyResult surveyResult = new SurveyResult();
    public final Pig pig = new Pig();
    public final ListLoadingViewModel viewModel = new ListLoadingViewModel();

    public SurveyResultRowHolder(DateTextBinding binding) {
        super(binding);
        // The view model is attached once; each bind only pushes new values into it.
        binding.setViewModel(viewModel);
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        // The SurveyResult must be reloaded before any attribute or surveyable type is read.
        surveyResult.loadFromCursor(cursor);
        String type = surveyResult.getSurveyableType();
        viewModel.rowTitle.setValue(cursor.getString(cursor.getColumnIndexOrThrow("surveyForm_name_translation")));
        viewModel.rowDate.setValue((Date) surveyResult.getAttribute("createdAt"));
        viewModel.rowIcon.setValue(AppHelper.typeIcon(type, false));
        Number colorRes = AppHelper.typeColor(type);
        // Types with no colour leave the icon untinted.
        ColorStateList tint = colorRes != null
                ? androidx.core.content.ContextCompat.getColorStateList(binding.getRoot().getContext(), colorRes.intValue()) : null;
        viewModel.rowIconTint.setValue(tint);
        String subjectName;
        // Only Pig subjects take their name from the pig model; every other type uses the
        // surveyableName column.
        if ("Pig".equals(type)) {
            pig.loadFromCursor(cursor);
            subjectName = pig.getDisplayName();
        } else {
            subjectName = cursor.getString(cursor.getColumnIndexOrThrow("surveyableName"));
        }
        viewModel.rowSubtitle.setValue(subjectName);
    }
}
