/*
 * Abstract data-binding holder for a layout with a title, a subtitle, two buttons and four value
 * texts. The constructor stores the views that a generated subclass hands in. The subclass
 * implements the two data setters, and setDetail and setSummary forward to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {

    /**
     * Read by the subclass. Only summaryData and detailData have setters declared here; statusData
     * has none.
     */
    public EntryListModel summaryData;
    public LabelBuilder detailData;
    public LabelListViewModel statusData;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView firstValueText;
    public final TextView secondValueText;
    public final TextView thirdValueText;
    public final TextView fourthValueText;

    public ActionButtonsBinding3(final DataBindingComponent bindingComponent, final View root, final TextView titleText, final TextView subtitleText, final MaterialButton primaryButton, final MaterialButton secondaryButton, final TextView firstValueText, final TextView secondValueText, final TextView thirdValueText, final TextView fourthValueText) {
        // The 3 is how many observable field slots the base class reserves for this layout.
        super(bindingComponent, root, 3);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
    }

    public abstract void setDetailData(final LabelBuilder detailData);

    public abstract void setSummaryData(final EntryListModel summaryData);

    /** setDetailData and setSummaryData under the names the room-finished screen calls. */
    public final void setDetail(final LabelBuilder detail) {
        setDetailData(detail);
    }

    public final void setSummary(final EntryListModel summary) {
        setSummaryData(summary);
    }
}
