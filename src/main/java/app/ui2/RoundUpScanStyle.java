/*
 * Supplies the appearance of a RoundUpScanFragment for one of four states chosen by caseIndex:
 * background and text colour resources, an icon, title and subtitle strings, and two integer
 * settings. Each getter is a parallel switch over indexes 0 to 3. An index outside that range
 * takes index 1's values in every getter except getOrientation, whose fallback equals index 0's
 * value.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpScanFragment;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui.PatternParser;

public final class RoundUpScanStyle
    extends PatternParser
{

    /**
     * All six getters switch on this value, so a new state needs a case in each or it falls
     * through to the fallbacks.
     */
    public final int caseIndex;

    public RoundUpScanStyle(RoundUpScanFragment roundUpScanFragment, int caseValue) {
        super(roundUpScanFragment);
        caseIndex = caseValue;
    }

    @Override
    public final int getBackgroundRes() {
        switch (caseIndex) {
        case 0:
            return 2131099998;
        case 1:
            return 2131099914;
        case 2:
            return 2131099812;
        case 3:
            return 2131100854;
        }

        return 2131099914;
    }

    @Override
    public final FontAwesomeIcon getAccentColor() {
        switch (caseIndex) {
        case 0:
            return Icons.ROUND_UP_FIRST_ICON;
        case 1:
            return Icons.ROUND_UP_DEFAULT_ICON;
        case 2:
            return Icons.ROUND_UP_THIRD_ICON;
        case 3:
            return Icons.ROUND_UP_FOURTH_ICON;
        }

        return Icons.ROUND_UP_DEFAULT_ICON;
    }

    @Override
    public final int getTextColorRes() {
        switch (caseIndex) {
        case 0:
            return 2131099990;
        case 1:
            return 2131099911;
        case 2:
            return 2131099809;
        case 3:
            return 2131100851;
        }

        return 2131099911;
    }

    @Override
    public final int getOrientation() {
        // Indexes 2 and 3 share -1 here, and the fallback 2 matches index 0 rather than index 1.
        switch (caseIndex) {
        case 0:
            return 2;
        case 1:
            return 1;
        case 2:
            return -1;
        case 3:
            return -1;
        }

        return 2;
    }

    @Override
    public final int getSubtitleRes() {
        switch (caseIndex) {
        case 0:
            return 2131888176;
        case 1:
            return 2131888181;
        case 2:
            return 2131888179;
        case 3:
            return 2131888182;
        }

        return 2131888181;
    }

    @Override
    public final int getDisplayMode() {
        // Indexes 2 and 3 share the value 0 here as well.
        switch (caseIndex) {
        case 0:
            return 2;
        case 1:
            return 1;
        case 2:
            return 0;
        case 3:
            return 0;
        }

        return 1;
    }

    @Override
    public final int getTitleRes() {
        switch (caseIndex) {
        case 0:
            return 2131888177;
        case 1:
            return 2131888174;
        case 2:
            return 2131888180;
        case 3:
            return 2131888183;
        }

        return 2131888174;
    }
}
