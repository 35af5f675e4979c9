package app.ui2;

import app.model.PicklistPig;
import app.ui.PatternParser;
import eu.renrinex.android.fragment.RoundUpScanFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The round-up scan screen's observers of its picklist view model, by kind: 0 the scanned pig (the selected-pig card
 * is clickable only while there is one), 1 the picklist pig (its status style is shown, as on resume), 2 the pen
 * (the header returns to the pen's style).
 */
public final class InfoCardBinding implements Function1 {
    public final RoundUpScanFragment fragment;
    public final int kind;

    public InfoCardBinding(RoundUpScanFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                fragment.getBinding().selectedPig.setClickable(value != null);
                break;
            case 1:
                if (value != null) {
                    PatternParser style = fragment.getStatusHandler((PicklistPig) value);
                    if (style != null) {
                        style.execute();
                    }
                }
                break;
            default:
                fragment.updateHeaderStyle();
                break;
        }
        return Unit.INSTANCE;
    }
}
