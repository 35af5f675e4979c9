/*
 * Abstract binding holding seven TextViews bound against a GroupInfoViewModel, with
 * ViewDataBinding tracking up to 9 observable local fields. setGroupInfo and setItem both forward
 * to the abstract setViewModel, so a caller using any of the three names runs the same subclass
 * logic. The constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.state.GroupInfoViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextStatsBinding extends ViewDataBinding
{
    public GroupInfoViewModel viewModel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;

    public TextStatsBinding(final DataBindingComponent bindingComponent, final View view,
                            final TextView tvFirst,
                            final TextView tvSecond,
                            final TextView tvThird,
                            final TextView tvFourth,
                            final TextView tvFifth,
                            final TextView tvSixth,
                            final TextView tvSeventh)
    {
        // 9 is the observable local field count passed to ViewDataBinding.
        super(bindingComponent, view, 9);
        this.firstLabel = tvFirst;
        this.secondLabel = tvSecond;
        this.thirdLabel = tvThird;
        this.fourthLabel = tvFourth;
        this.fifthLabel = tvFifth;
        this.sixthLabel = tvSixth;
        this.seventhLabel = tvSeventh;
    }

    /**
     * Every model setter in this class ends here, and the subclass decides how the model is stored
     * and rebound.
     */
    public abstract void setViewModel(final GroupInfoViewModel viewModel);

    /** setViewModel under the name the weaning summary cards call. */
    public final void setGroupInfo(final GroupInfoViewModel groupInfo) {
        setViewModel(groupInfo);
    }

    /** setViewModel under the name the pen header card calls. */
    public final void setItem(final GroupInfoViewModel item) {
        setViewModel(item);
    }
}
