/*
 * Fills a slaughter-statistics card for one sow-card cycle shown at a list position. setItem and
 * setPosition, or setVariable with ids 47 and 28, store the inputs, set dirty bits and request a
 * rebind. executeBindings then reads the slaughtered count, weaned dropouts, average slaughter age
 * and weight from the cycle. It formats them with NumberFormat and plural strings, chooses hints
 * by the adopted-litter and zero-count state, and sets the visibility of the two value views and
 * the container from the cycle number, birth date and weaned flag. The views come from a 12-slot
 * mapBindings array, split between DetailCardBinding and the three fields kept here.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.Date;

import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import eu.renrinex.android.R;
import app.model.SowCardCycle;
import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;

public final class SlaughterStatsBinding extends DetailCardBinding {
    public static final SparseIntArray viewIds;
    public final ConstraintLayout container;
    /**
     * Written by the setters and by executeBindings under this object's monitor; after
     * construction only bits 0 to 2 are stored, and the higher bits exist only in executeBindings'
     * local copy.
     */
    public long dirtyFlags;
    /**
     * Receives true for setVisible only when the cycle is reached, the birth date is missing and
     * the cycle is not weaned.
     */
    public final TextView leftValueView;
    public final TextView rightValueView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // top_divider takes slot 11, the last of the 12 slots; it is mapped but not kept in a
        // field.
        sparseIntArray.put(R.id.top_divider, 11);
    }

    public SlaughterStatsBinding(View view) {
        // mapBindings fills 12 view slots without a DataBindingComponent.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, viewIds));
    }

    private SlaughterStatsBinding(View view, Object[] bindings) {
        // Slot 0 is the card and slots 4 to 10 are the seven texts handed to DetailCardBinding;
        // slots 1 to 3 are kept in this class below.
        super(null, view, (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (MaterialCardView) bindings[0]);
        // invalidateAll() below replaces this with 4, so the first evaluation runs as a full rebind.
        this.dirtyFlags = -1L;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.card.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.leftValueView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.rightValueView = textView2;
        textView2.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Takes and clears dirtyFlags, then derives every displayed value from the cycle and the
     * position. Along the way it ORs extra bits into the local flags to mark which derived
     * expressions to compute. Finally it writes texts when bit 0 or 2 is set, and visibilities
     * when any of bits 0 to 2 is set.
     */
    @Override // ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0: view model, bit 1: position, bit 2: full rebind; higher bits track derived expressions.
        SowCardCycle sowCardCycle = this.mViewModel;
        int position = this.mPosition;
        boolean hasAdoptedLitter;
        Integer weanedDropoutCount;
        Integer averageSlaughterAge;
        Integer averageSlaughterWeight;
        String fourthHint;
        String sixthHint;
        boolean slaughteredCountMissing;
        boolean weanedDropoutCountMissing;
        boolean averageSlaughterAgeMissing;
        boolean cycleReached;
        Integer slaughteredCount;
        // 7 covers bits 0 to 2; with none of them set, every derived value stays null or false and
        // no view is written.
        if ((flags & 7L) != 0L) {
            long viewModelFlags = flags & 5L;
            if (viewModelFlags != 0L) {
                // A null cycle reads as all counts missing and no adopted litter, so every text is
                // cleared and the second hint strings are used.
                if (sowCardCycle != null) {
                    hasAdoptedLitter = sowCardCycle.hasAdoptedLitter();
                    slaughteredCount = (Integer) sowCardCycle.getValue("slaughteredCount");
                    weanedDropoutCount = (Integer) sowCardCycle.getValue("weanedDropoutCount");
                    averageSlaughterAge = (Integer) sowCardCycle.getValue("averageSlaughterAge");
                    averageSlaughterWeight = (Integer) sowCardCycle.getValue("averageSlaughterWeight");
                } else {
                    weanedDropoutCount = null;
                    averageSlaughterAge = null;
                    averageSlaughterWeight = null;
                    hasAdoptedLitter = false;
                    slaughteredCount = null;
                }
                if (viewModelFlags != 0L) {
                    // Each boolean picks one of two masks; e.g. no adopted litter adds bit
                    // 0x80000, which later enables the has-slaughtered-count check.
                    flags |= hasAdoptedLitter ? 269484096L : 134742048L;
                }
                Resources resources = this.fourthText.getResources();
                fourthHint = hasAdoptedLitter ? resources.getString(2131887129) : resources.getString(2131887130);
                Resources resources2 = this.sixthText.getResources();
                sixthHint = hasAdoptedLitter ? resources2.getString(2131887129) : resources2.getString(2131887130);
                slaughteredCountMissing = slaughteredCount == null;
                weanedDropoutCountMissing = weanedDropoutCount == null;
                averageSlaughterAgeMissing = averageSlaughterAge == null;
                if ((flags & 5L) != 0L) {
                    flags |= slaughteredCountMissing ? 67109120L : 33554560L;
                }
                if ((flags & 5L) != 0L) {
                    // A present weaned-dropout count adds bit 0x80000000, which enables its
                    // NumberFormat step below.
                    flags |= weanedDropoutCountMissing ? 4311744512L : 2155872256L;
                }
                if ((flags & 5L) != 0L) {
                    // A present age adds bit 0x200, which enables the age formatting below.
                    flags |= averageSlaughterAgeMissing ? 1040L : 520L;
                }
            } else {
                weanedDropoutCount = null;
                averageSlaughterAge = null;
                averageSlaughterWeight = null;
                hasAdoptedLitter = false;
                slaughteredCount = null;
                fourthHint = null;
                sixthHint = null;
                slaughteredCountMissing = false;
                weanedDropoutCountMissing = false;
                averageSlaughterAgeMissing = false;
            }
            // A null cycle counts as cycle 0. Example: cycle 2 at position 3 gives false, and
            // cycle 3 gives true.
            cycleReached = (sowCardCycle != null ? sowCardCycle.getCycle() : 0) >= position;
            if ((flags & 7L) != 0L) {
                // True adds bits 0x400000, 0x10000 and 0x1000, which enable the born-on and weaned
                // reads below.
                flags |= cycleReached ? 4263936L : 2131968L;
            }
        } else {
            weanedDropoutCount = null;
            cycleReached = false;
            averageSlaughterAge = null;
            averageSlaughterWeight = null;
            hasAdoptedLitter = false;
            slaughteredCount = null;
            fourthHint = null;
            sixthHint = null;
            slaughteredCountMissing = false;
            weanedDropoutCountMissing = false;
            averageSlaughterAgeMissing = false;
        }
        String ageQuantity;
        String weanedDropoutQuantity;
        if ((flags & 5L) != 0L) {
            // Missing values pass 0 to getQuantityString; the matching quantity view is then
            // passed true for setGone.
            int age = averageSlaughterAgeMissing ? 0 : averageSlaughterAge.intValue();
            int dropouts = weanedDropoutCountMissing ? 0 : weanedDropoutCount.intValue();
            ageQuantity = this.secondText.getResources().getQuantityString(2131755222, age);
            weanedDropoutQuantity = this.seventhText.getResources().getQuantityString(2131755223, dropouts);
        } else {
            ageQuantity = null;
            weanedDropoutQuantity = null;
        }
        String weanedDropoutText;
        if ((flags & 0x80000000L) != 0L) {
            // safeUnbox would turn null into 0, but this step runs only when the count was
            // present.
            weanedDropoutText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(weanedDropoutCount));
        } else {
            weanedDropoutText = null;
        }
        String slaughteredText;
        boolean noBornOn;
        boolean hasBornOn;
        Boolean weaned;
        boolean notWeaned;
        boolean hasSlaughteredCount;
        if ((flags & 0x2491080L) != 0L) {
            if ((flags & 0x2080080L) != 0L) {
                if (sowCardCycle != null) {
                    // Re-reads the count from the model for the has-count and text steps that
                    // follow.
                    slaughteredCount = (Integer) sowCardCycle.getValue("slaughteredCount");
                }
                long countFlags = flags & 0x80000L;
                if (countFlags != 0L) {
                    hasSlaughteredCount = slaughteredCount != null;
                    if (countFlags != 0L) {
                        if (hasSlaughteredCount) {
                            flags |= 0x4000L;
                        } else {
                            flags |= 0x2000L;
                        }
                    }
                } else {
                    hasSlaughteredCount = false;
                }
                if ((flags & 0x2000000L) != 0L) {
                    slaughteredText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(slaughteredCount));
                } else {
                    slaughteredText = null;
                }
            } else {
                slaughteredText = null;
                hasSlaughteredCount = false;
            }
            if ((flags & 0x401000L) != 0L) {
                Date bornOn = sowCardCycle != null ? sowCardCycle.getBornOn() : null;
                // Each result also needs a bit that only a reached cycle sets, so both stay false
                // below the cycle.
                noBornOn = (flags & 0x400000L) != 0L && bornOn == null;
                hasBornOn = (flags & 0x1000L) != 0L && bornOn != null;
            } else {
                hasBornOn = false;
                noBornOn = false;
            }
            if ((flags & 0x10000L) != 0L) {
                weaned = sowCardCycle != null ? sowCardCycle.isWeaned() : null;
                // safeUnbox maps a null weaned flag to false, so an unknown state counts as not
                // weaned.
                notWeaned = !ViewDataBinding.safeUnbox(weaned);
            } else {
                weaned = null;
                notWeaned = false;
            }
        } else {
            slaughteredText = null;
            hasSlaughteredCount = false;
            hasBornOn = false;
            noBornOn = false;
            weaned = null;
            notWeaned = false;
        }
        String ageText;
        if ((flags & 0x200L) != 0L) {
            ageText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(averageSlaughterAge));
        } else {
            ageText = null;
        }
        String slaughteredQuantity;
        if ((flags & 5L) != 0L) {
            // Missing values replace any formatted text with null, so those fields get null text
            // alongside their hint.
            int slaughtered = slaughteredCountMissing ? 0 : slaughteredCount.intValue();
            if (averageSlaughterAgeMissing) {
                ageText = null;
            }
            if (slaughteredCountMissing) {
                slaughteredText = null;
            }
            if (weanedDropoutCountMissing) {
                weanedDropoutText = null;
            }
            slaughteredQuantity = this.fifthText.getResources().getQuantityString(2131755223, slaughtered);
        } else {
            ageText = null;
            slaughteredQuantity = null;
            slaughteredText = null;
            weanedDropoutText = null;
        }
        long visibilityFlags = flags & 7L;
        boolean showContainer;
        if (visibilityFlags != 0L) {
            // Below the cycle, both born-on states are forced false, so neither value view gets
            // true.
            if (!cycleReached) {
                hasBornOn = false;
            }
            // The container gets true for setGone only when the cycle is reached and the cycle is
            // not weaned.
            showContainer = cycleReached ? notWeaned : false;
            if (!cycleReached) {
                noBornOn = false;
            }
            if (visibilityFlags != 0L) {
                flags |= hasBornOn ? 1073741824L : 536870912L;
            }
            if ((flags & 7L) != 0L) {
                flags |= noBornOn ? 17179869184L : 8589934592L;
            }
        } else {
            showContainer = false;
            hasBornOn = false;
            noBornOn = false;
        }
        if ((flags & 0x440000000L) != 0L) {
            // Recomputes notWeaned from the model whenever either born-on bit was added; with a
            // null cycle it falls back to the earlier weaned value.
            notWeaned = !ViewDataBinding.safeUnbox(sowCardCycle != null ? sowCardCycle.isWeaned() : weaned);
        }
        // True only with no adopted litter and a slaughtered count that is present and equals 0;
        // e.g. count 0 gives true, while count 5 or null gives false.
        boolean noneSlaughtered = (flags & 0x4000L) != 0L && ViewDataBinding.safeUnbox(slaughteredCount) == 0;
        if ((flags & 0x80000L) == 0L || !hasSlaughteredCount) {
            noneSlaughtered = false;
        }
        boolean showRightValue;
        if ((flags & 7L) != 0L) {
            // The right view needs a birth date and the left view needs it missing, and both need
            // not weaned, so at most one of the two gets true.
            showRightValue = hasBornOn ? notWeaned : false;
            if (!noBornOn) {
                notWeaned = false;
            }
        } else {
            showRightValue = false;
            notWeaned = false;
        }
        long viewModelFlags = flags & 5L;
        String thirdHint;
        String firstHint;
        if (viewModelFlags != 0L) {
            if (hasAdoptedLitter) {
                // An adopted litter forces the first and third hints to the same choice as a zero
                // slaughtered count.
                noneSlaughtered = true;
            }
            if (viewModelFlags != 0L) {
                flags |= noneSlaughtered ? 68719738880L : 34359869440L;
            }
            thirdHint = noneSlaughtered ? this.thirdText.getResources().getString(2131887129) : this.thirdText.getResources().getString(2131887130);
            firstHint = noneSlaughtered ? this.firstText.getResources().getString(2131887129) : this.firstText.getResources().getString(2131887130);
        } else {
            firstHint = null;
            thirdHint = null;
        }
        if ((flags & 5L) != 0L) {
            this.firstText.setHint(firstHint);
            TextViewUtils.setText(this.firstText, ageText);
            VisibilityBindingAdapter.setGone(this.secondText, averageSlaughterAgeMissing);
            TextViewUtils.setText(this.secondText, ageQuantity);
            this.thirdText.setHint(thirdHint);
            // The average weight goes through WeightChartBinder instead of NumberFormat.
            WeightChartBinder.setWeight(this.thirdText, averageSlaughterWeight, null);
            this.fourthText.setHint(fourthHint);
            TextViewUtils.setText(this.fourthText, slaughteredText);
            VisibilityBindingAdapter.setGone(this.fifthText, slaughteredCountMissing);
            TextViewUtils.setText(this.fifthText, slaughteredQuantity);
            this.sixthText.setHint(sixthHint);
            TextViewUtils.setText(this.sixthText, weanedDropoutText);
            VisibilityBindingAdapter.setGone(this.seventhText, weanedDropoutCountMissing);
            TextViewUtils.setText(this.seventhText, weanedDropoutQuantity);
        }
        if ((flags & 7L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.leftValueView, notWeaned);
            VisibilityBindingAdapter.setVisible(this.rightValueView, showRightValue);
            VisibilityBindingAdapter.setGone(this.container, showContainer);
        }
    }

    @Override // ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; on its own it satisfies both the text mask 5 and the
            // visibility mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.ui.binding.DetailCardBinding
    public final void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 28 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override // app.ui.binding.DetailCardBinding
    public final void setItem(SowCardCycle sowCardCycle) {
        // Bit 0 enters both the text and the visibility steps, so a new cycle refreshes the whole
        // card.
        this.mViewModel = sowCardCycle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 28 and 47 are the only variables accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (28 == variableId) {
            setPosition((int) variable);
        } else if (47 == variableId) {
            setItem((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
