package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import app.bindings.CompoundDrawableHelper;
import app.icons2.FontAwesomeIcon;
import app.ui.binding.RoundUpScanBinding;
import eu.renrinex.android.fragment.RoundUpScanFragment;

/**
 * The round-up scan screen's style for one picklist status (RoundUpScanStyle gives the values per status): execute()
 * shows it in the screen's header while the scanned animation runs, getResult() is the scan result (-1 for a pig that
 * may not go) and getEventType() the sound played for it.
 */
public abstract class PatternParser {
    public final RoundUpScanFragment fragment;

    public PatternParser(RoundUpScanFragment fragment) {
        this.fragment = fragment;
    }

    public abstract int getBackgroundRes();

    public abstract FontAwesomeIcon getAccentColor();

    public abstract int getTextColorRes();

    public abstract int getOrientation();

    public abstract int getSubtitleRes();

    public abstract int getDisplayMode();

    public abstract int getTitleRes();

    /** The scan result the fragment returns: 2 forced, 1 selected or unset, -1 rejected or not on the picklist. */
    public final int getResult() {
        return getOrientation();
    }

    /** The sound index for AnalyticsLogger: 0 (error) for a pig that may not go. */
    public final int getEventType() {
        return getDisplayMode();
    }

    /** Colours the header and shows the status title and subtitle, with the status icon before the pen name. */
    public final void execute() {
        RoundUpScanBinding binding = fragment.getBinding();
        Context context = fragment.requireContext();
        binding.header.setBackgroundColor(ContextCompat.getColor(context, getBackgroundRes()));
        int textColor = ContextCompat.getColor(context, getTextColorRes());
        binding.headerTitle.setText(getTitleRes());
        binding.headerTitle.setTextColor(textColor);
        binding.headerSubtitle.setText(getSubtitleRes());
        binding.headerSubtitle.setTextColor(textColor);
        binding.penName.setTextColor(textColor);
        CompoundDrawableHelper.applyIcon(binding.penName, getAccentColor(), ColorStateList.valueOf(textColor), 12);
    }
}
