/*
 * Abstract data-binding base for a detail screen with a title block (title, subtitle, date and
 * time) and cards of labelled text and icons, each view kept as a final field. It also holds a
 * SampleViewModel and a Pen header model as plain variable slots. Nothing in this class reads
 * them, so binding them is left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.Pen;
import app.model.state.SampleViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Reserves nine observable local fields. Arguments are matched by position, and thirdKey comes
     * before thirdValue in the parameter list. Both are TextViews, so swapping those two call
     * arguments would swap the views without any type error.
     */
    public DetailCardsBinding(DataBindingComponent _bindingComponent, View _root, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText, MaterialCardView firstCard, TextView firstNote, ImageView firstIcon, TextView firstLabel, TextView firstValue, MaterialCardView secondCard, ImageView secondIcon, TextView secondTitle, TextView secondSubtitle, TextView secondDate, TextView secondTime, TextView secondNote, TextView thirdLabel, TextView thirdKey, TextView thirdValue) {
        super(_bindingComponent, _root, 9);
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.dateView = dateText;
        this.timeView = timeText;
        this.firstCard = firstCard;
        this.firstNote = firstNote;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondCard = secondCard;
        this.secondIcon = secondIcon;
        this.secondTitle = secondTitle;
        this.secondSubtitle = secondSubtitle;
        this.secondDate = secondDate;
        this.secondTime = secondTime;
        this.secondNote = secondNote;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.thirdKey = thirdKey;
    }

    /**
     * No setter here schedules a rebind when these two fields change.
     */
    public SampleViewModel viewModel;
    public Pen headerModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView timeView;
    public final MaterialCardView firstCard;
    public final TextView firstNote;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final TextView firstValue;
    public final MaterialCardView secondCard;
    public final ImageView secondIcon;
    public final TextView secondTitle;
    public final TextView secondSubtitle;
    public final TextView secondDate;
    public final TextView secondTime;
    public final TextView secondNote;
    public final TextView thirdLabel;
    public final TextView thirdValue;
    public final TextView thirdKey;
}
