/*
 * Binds one cursor row to one of two item layouts, chosen by the constructor that built the holder
 * and recorded in kind. Kind 0 loads the row into a SurveyResult and pushes the survey form name,
 * the creation date, the type icon and tint, and the subject's name into a ListLoadingViewModel.
 * Kind 1 loads a Transport and lets a TransportPigViewModel read the same row. It then sets the
 * created and end dates and a title taken from the transport's name or from the owning
 * LocationCursorAdapter's columnNames. bindCursor casts the untyped fields per kind, so they must
 * match the constructor that set them.
 */
package adapter;

import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.model.Pig;
import app.model.SurveyResult;
import app.model.SyncedEntity;
import app.model.Transport;
import app.model.state.GroupInfoViewModel;
import app.model.state.TransportPigViewModel;
import app.pigs.ListLoadingViewModel;
import app.ui.binding.BaseEventItemBinding;
import app.ui.binding.CardItemBinding7;
import app.ui.binding.DateTextBinding;

import android.content.res.ColorStateList;
import android.database.Cursor;

import java.util.Date;

public final class SurveyBindingHelper extends CursorViewHolder {
    /**
     * 0 comes from the DateTextBinding constructor and 1 from the LocationCursorAdapter one;
     * bindCursor's default branch handles 1.
     */
    public final int kind;
    /**
     * One instance per holder, loaded again from the cursor on every bind: a SurveyResult for kind
     * 0, a Transport for kind 1.
     */
    public final SyncedEntity queryHelper;
    /**
     * For kind 0, a reused Pig that names pig subjects; for kind 1, the owning
     * LocationCursorAdapter, read for isSource and columnNames.
     */
    public final Object source;
    public final androidx.lifecycle.ViewModel viewModel;

    public SurveyBindingHelper(DateTextBinding dateTextBinding) {
        super(dateTextBinding);
        this.kind = 0;
        this.viewModel = new ListLoadingViewModel();
        this.queryHelper = new SurveyResult();
        this.source = new Pig();
        dateTextBinding.setViewModel((ListLoadingViewModel) this.viewModel);
    }

    @Override // adapter.CursorViewHolder
    public final void bindCursor(Cursor cursor, long j, int i) {
        switch (this.kind) {
            case 0:
                SurveyResult surveyResult = (SurveyResult) this.queryHelper;
                surveyResult.loadFromCursor(cursor);
                ListLoadingViewModel listLoadingViewModel = (ListLoadingViewModel) this.viewModel;
                listLoadingViewModel.title.k(cursor.getString(cursor.getColumnIndexOrThrow("surveyForm_name_translation")));
                listLoadingViewModel.createdAt.k((Date) surveyResult.getAttribute("createdAt"));
                // The icon and the tint both follow the surveyable type; a null colour resource
                // leaves the tint null.
                listLoadingViewModel.icon.k(AppHelper.typeIcon(surveyResult.getSurveyableType(), false));
                androidx.lifecycle.LiveData iconTint = listLoadingViewModel.iconTint;
                Number colorRes = AppHelper.typeColor(surveyResult.getSurveyableType());
                ColorStateList colorStateList;
                if (colorRes != null) {
                    // The colour resource is resolved with the binding root's context.
                    colorStateList = androidx.core.content.ContextCompat.getColorStateList(((DateTextBinding) this.binding).getRoot().getContext(), colorRes.intValue());
                } else {
                    colorStateList = null;
                }
                ((androidx.lifecycle.MutableLiveData) iconTint).setValue(colorStateList);
                String subjectName;
                // A null or non-"Pig" type takes the surveyableName column; pig subjects are named
                // by loading the same row into the reused Pig.
                if ("Pig".equals(surveyResult.getSurveyableType())) {
                    Pig pig = (Pig) this.source;
                    pig.loadFromCursor(cursor);
                    subjectName = pig.getDisplayName();
                } else {
                    subjectName = cursor.getString(cursor.getColumnIndexOrThrow("surveyableName"));
                }
                listLoadingViewModel.subtitle.k(subjectName);
                return;
            default:
                ((Transport) this.queryHelper).loadFromCursor(cursor);
                ((TransportPigViewModel) this.viewModel).applyCursor(cursor);
                // For kind 1, the Transport and the view model are both loaded from the row before
                // the binding's fields are set.
                BaseEventItemBinding baseEventItemBinding = (BaseEventItemBinding) this.binding;
                baseEventItemBinding.setDate((Date) ((Transport) this.queryHelper).getAttribute("createdAt"));
                Date endDate = ((Transport) this.queryHelper).getEndDate();
                CardItemBinding7 cardItemBinding7 = (CardItemBinding7) baseEventItemBinding;
                cardItemBinding7.setEndDate(endDate);
                String str = null;
                // Fall back to the first non-empty column when no own name is shown
                if (((LocationCursorAdapter) this.source).isSource || StringUtils.isEmpty(((Transport) this.queryHelper).getName())) {
                    // The loop stops at the first non-empty value but keeps the last one it read,
                    // so if every value is empty, the title is the last column's value. With
                    // columns [a, b], a null and b "North", the title is "North"; no columns
                    // leaves it null.
                    for (String str2 : ((LocationCursorAdapter) this.source).columnNames) {
                        String string2 = cursor.getString(cursor.getColumnIndexOrThrow(str2));
                        str = string2;
                        if (!StringUtils.isEmpty(string2)) {
                            break;
                        }
                    }
                } else {
                    str = ((Transport) this.queryHelper).getName();
                }
                baseEventItemBinding.setTitle(str);
                // Only source-mode rows change the visibility of the four detail texts; the other
                // mode leaves them as they are.
                if (((LocationCursorAdapter) this.source).isSource) {
                    baseEventItemBinding.statusText.setVisibility(8);
                    baseEventItemBinding.timeText.setVisibility(8);
                    baseEventItemBinding.idText.setVisibility(8);
                    baseEventItemBinding.footerText.setVisibility(8);
                    return;
                }
                return;
        }
    }

    /**
     * The view model cast requires TransportPigViewModel to be a GroupInfoViewModel.
     */
    public SurveyBindingHelper(LocationCursorAdapter locationCursorAdapter, BaseEventItemBinding baseEventItemBinding) {
        super(baseEventItemBinding);
        this.kind = 1;
        this.source = locationCursorAdapter;
        this.viewModel = new TransportPigViewModel();
        this.queryHelper = new Transport();
        baseEventItemBinding.setViewModel((GroupInfoViewModel) this.viewModel);
    }
}
