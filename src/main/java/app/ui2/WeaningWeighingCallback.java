/*
 * A bound function reference that runs one of two actions on a WeaningIndividualWeighingFragment
 * for each value it receives, selected by kind. Kind 0 forwards a pig id, and kind 1 sets the
 * scale view model's label from a weight.
 */
package app.ui2;

import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import eu.renrinex.android.R;

public final class WeaningWeighingCallback extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl, which keeps the bound receiver for
     * getBoundReceiver. kind is stored after that.
     */
    public WeaningWeighingCallback(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0 and 1 take an Integer and a WeaningIndividualWeighingFragment receiver. No
        // other kind is built.
        switch (this.kind) {
            case 0: {
                Integer pigId = (Integer) p1;
                WeaningIndividualWeighingFragment fragment = (WeaningIndividualWeighingFragment) getBoundReceiver();
                // The Integer, which may be null, is passed on unchanged, and Unit is returned.
                fragment.applyPigId(pigId);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer weight = (Integer) p1;
                WeaningIndividualWeighingFragment fragment = (WeaningIndividualWeighingFragment) getBoundReceiver();
                // A null weight gets its own label. Otherwise only a value strictly above
                // getWeightBounds().max gets the over-limit label. Example: with max 40, 40 gets
                // value_sow_label and 41 gets fragment_sow_label.
                if (weight == null) {
                    fragment.getScaleViewModel().sowLabel = fragment.getText(R.string.fragment_sow_label_2);
                } else {
                    fragment.getClass();
                    if (weight.intValue() > fragment.getWeightBounds().max) {
                        fragment.getScaleViewModel().sowLabel = fragment.getText(R.string.fragment_sow_label);
                    } else {
                        fragment.getScaleViewModel().sowLabel = fragment.getText(R.string.value_sow_label);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The argument is cast to Throwable and wrapped as the cause. A non-Throwable
                // argument makes the cast throw ClassCastException instead.
                Throwable t = (Throwable) p1;
                throw new IllegalStateException("WeaningWeighingCallback kind " + this.kind, t);
            }
        }
    }
}
