/*
 * Holds the views of a pig round-up card: a header with title, close button and subtitle, a
 * confetti view, pig and pen cards with names and icons, a status line, an action section, a count
 * and detail line, a progress card and a footer. It also carries the card's variables (a pig, a
 * pen, a weight record, edit, loading, selection and enabled flags, a count, a text and two
 * nullable flags), which a concrete subclass sets through the abstract setters. The static inflate
 * method builds it from its layout, and two getters hand out the status line and the action icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConfettiCardBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final LinearLayout cardContainer;

    public final TextView titleView;
    public final AppCompatImageButton closeButton;

    public final TextView subtitleView;
    public final KonfettiView confettiView;

    public final MaterialCardView pigCard;
    public final TextView pigNameView;
    public final ImageView pigIcon;

    public final MaterialCardView penCard;
    public final TextView penNameView;
    public final ImageView penIcon;

    public final TextView statusView;

    public final LinearLayout actionContainer;
    public final AppCompatImageView actionIcon;
    public final TextView actionLabel;

    public final MaterialCardView actionCard;

    public final TextView countView;
    public final TextView detailView;

    public final ImageView detailIcon;

    public final ProgressBar progressBar;
    /** The countdown's bar, shown when the countdown starts (the same view as progressBar). */
    public final ProgressBar animationView;
    public final MaterialCardView progressCard;
    public final TextView progressLabel;

    public final TextView footerView;

    public final ImageView footerIcon;

    public final TextView footerLabel;

    public final LinearLayout footerContainer;
    public Pig pigData;

    public WeightRecord actionData;

    public Pen penData;

    public boolean canEdit;

    public int count;

    public boolean loading;

    public boolean selected;

    public boolean enabled;

    /**
     * Boxed so it can hold null as well as true or false; nullableFlag2 below works the same way.
     */
    public Boolean nullableFlag;

    public String text;
    public Boolean nullableFlag2;

    /** Set once the pig's status icon is back at rest, after the countdown or without one. */
    public boolean pigEditable;

    public ConfettiCardBinding(DataBindingComponent bindingComponent, final View root, final LinearLayout cardContainer, final TextView titleView, final AppCompatImageButton closeButton, final TextView subtitleView, final KonfettiView confettiView, final MaterialCardView pigCard, final TextView pigNameView, final ImageView pigIcon, final MaterialCardView penCard, final TextView penNameView, final ImageView penIcon, final TextView statusView, final LinearLayout actionContainer, final AppCompatImageView actionIcon, final TextView actionLabel, final MaterialCardView actionCard, final TextView countView, final TextView detailView, final ImageView detailIcon, final ProgressBar progressBar, final MaterialCardView progressCard, final TextView progressLabel, final TextView footerView, final ImageView footerIcon, final TextView footerLabel, final LinearLayout footerContainer) {
        // The base reserves no observable local fields, so no object's changes are tracked by
        // index for this binding.
        super(bindingComponent, root, 0);
        this.cardContainer = cardContainer;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.subtitleView = subtitleView;
        this.confettiView = confettiView;
        this.pigCard = pigCard;
        this.pigNameView = pigNameView;
        this.pigIcon = pigIcon;
        this.penCard = penCard;
        this.penNameView = penNameView;
        this.penIcon = penIcon;
        this.statusView = statusView;
        this.actionContainer = actionContainer;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.actionCard = actionCard;
        this.countView = countView;
        this.detailView = detailView;
        this.detailIcon = detailIcon;
        this.progressBar = progressBar;
        // Both fields hold the one ProgressBar passed in, so a change made through either field
        // shows on that single view.
        this.animationView = progressBar;
        this.progressCard = progressCard;
        this.progressLabel = progressLabel;
        this.footerView = footerView;
        this.footerIcon = footerIcon;
        this.footerLabel = footerLabel;
        this.footerContainer = footerContainer;
    }

    /** Inflates the round-up pig card (fragment_round_up_pig). */
    public static ConfettiCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the layout is bound to this class or a subclass; otherwise it
        // throws ClassCastException. With attachToRoot false, root only supplies layout
        // parameters.
        return (ConfettiCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_round_up_pig, root, attachToRoot);
    }

    /** The status line, which lists the pig's duplicate sow cards. */
    public final TextView getActiveObservations() {
        return statusView;
    }

    /** The action section's icon, which shows the pig's round-up status. */
    public final AppCompatImageView getPigStatusIcon() {
        return actionIcon;
    }

    /**
     * Setter and field names differ here: setFlag's parameter is named canEdit, setChecked's
     * selected, setPen's penData and setPigStatus's actionData, matching the fields above.
     */
    public abstract void setText(final String text);

    /**
     * setTitle takes a nullable Boolean, not a text, so null is a valid argument.
     */
    public abstract void setTitle(final Boolean title);

    public abstract void setVisible(final boolean flag);

    public abstract void setLoading(final boolean loading);

    public abstract void setCount(final int count);

    public abstract void setChecked(final boolean selected);

    public abstract void setPen(final Pen penData);

    public abstract void setFlag(final boolean canEdit);

    public abstract void setPigStatus(final WeightRecord actionData);

    /**
     * The setters from here on take unnamed parameters; the String and Boolean ones accept null,
     * the boolean ones do not.
     */
    public abstract void setValueLabel(String arg0);
    public abstract void setShowSubtitle(Boolean arg0);
    public abstract void setStatusVisible(boolean arg0);
    public abstract void setShowFooter(boolean arg0);
    public abstract void setPenVisible(boolean arg0);
    /**
     * setWeightRecord takes the same WeightRecord type as setPigStatus.
     */
    public abstract void setWeightRecord(WeightRecord arg0);
    public abstract void setPigCardVisible(boolean arg0);
}
