/*
 * Drives a transport scan screen: shows tailboard weight, weight per pig, pig count and total
 * weight from a TransportViewModel, toggles cards by those values and a loading flag, and forwards
 * scan result, fragment and pig info to two included bindings. Setters and observer callbacks set
 * input bits 0x1 to 0x800, and invalidateAll sets 0x1000. executeBindings takes and clears them,
 * re-registers changed observers, derives values while ORing in higher bits that record each
 * branch, and updates only views whose masks match. Submit and cancel clicks flip pendingActions,
 * which returns as bit 0x40 and sets both buttons' checked state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Transport;
import app.pigs.DeviceSyncViewModel;
import app.pigs.TransportViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui4.ClientUtils;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportScanPigFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class TransportScanPigBinding extends TransportScanBinding implements ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // 23 slots for this layout's views. The view in slot 1 holds the card_unsuccessful_tags
        // include, whose binding lands in slot 15, and the card in slot 10 holds partial_scan_tag
        // in slot 16.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(23);
        INCLUDED_LAYOUTS.setIncludes(1, new String[] {"card_unsuccessful_tags"}, new int[] {15}, new int[] {R.layout.card_unsuccessful_tags});
        INCLUDED_LAYOUTS.setIncludes(10, new String[] {"partial_scan_tag"}, new int[] {16}, new int[] {R.layout.partial_scan_tag});
        // Views with ids but no bound expressions get slots 17 to 22, so mapBindings still finds
        // them.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.progressBar, 17);
        VIEW_ID_MAP.put(R.id.dualPane, 18);
        VIEW_ID_MAP.put(R.id.dataContainer, 19);
        VIEW_ID_MAP.put(R.id.column1, 20);
        VIEW_ID_MAP.put(R.id.secondFlingLabel, 21);
        VIEW_ID_MAP.put(R.id.secondLeftBorder, 22);
    }
    /**
     * The view in slot 7, shown only when the pig count is over 25.
     */
    public final TextView mboundView7;
    /**
     * Dispatchers with ids 1 and 2, the two ids onItemClick switches on; 1 is installed on the
     * submit button and 2 on the cancel button.
     */
    public final ClickDispatcher mCallback1;
    public final ClickDispatcher mCallback2;
    /**
     * Input bits: 0x1 to 0x40 for observed fields 0 to 6, 0x80 loading, 0x100 scan result, 0x200
     * fragment, 0x400 transport details, 0x800 pig info, 0x1000 full rebind. Higher bits are only
     * set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    public TransportScanPigBinding(View root) {
        // No binding component is passed. mapBindings fills a 23-entry array by slot, including
        // the two included bindings.
        this(root, ViewDataBinding.mapBindings(null, root, 23, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private TransportScanPigBinding(View root, Object[] bindings) {
        super(null, root, (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[11]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (RippleRowBinding2) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (ActionRowBinding) bindings[15]
                );
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only the full-rebind bit
        // set.
        this.mDirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.firstCard.setTag(null);
        this.firstIcon.setTag(null);
        this.firstValue.setTag(null);
        this.secondCard.setTag(null);
        this.secondIcon.setTag(null);
        this.secondValue.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[10]).setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.cancelButton.setTag(null);
        // Both includes are checked for null before being registered as children, but later calls
        // such as invalidateAll and executeBindings use them unchecked, so the layout must contain
        // both.
        ViewDataBinding listHolder = this.listHolder;
        if (listHolder != null) {
            setContainedBinding(listHolder);
        }
        this.thirdValue.setTag(null);
        this.thirdCard.setTag(null);
        this.thirdLabel.setTag(null);
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // The callbacks must exist before invalidateAll() requests the first full rebind, because that pass
        // installs them on the buttons.
        setRootTag(root);
        this.mCallback2 = new ClickDispatcher(2, 0, this);
        this.mCallback1 = new ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The inputs live in fields of the parent binding; copying them once keeps the whole pass
        // on one set of values.
        final boolean isLoading = this.isLoading;
        final DeviceSyncViewModel scanResult = this.scanResult;
        final TransportScanPigFragment fragment = this.fragment;
        final TransportViewModel transportDetails = this.transportDetails;
        final UnsuccessfulTagsViewModel pigInfo = this.pigInfo;

        // Mask 0x1488 covers full rebind, transport details, loading and pig count: every input
        // that decides whether the third card is clickable.
        long loadingDirty = dirtyFlags & 0x1488L;
        boolean notLoading;
        if (loadingDirty != 0L) {
            notLoading = !isLoading;
            if (loadingDirty != 0L) {
                if (!isLoading) {
                    // 0x40000 (not loading) later makes the pass fetch the pig count even when the
                    // count itself did not change; 0x20000 marks the loading branch.
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            notLoading = false;
        }

        String totalWeightText;
        boolean showPigCount;
        Integer tailboardWeight;
        boolean tailboardWeightIsNull;
        androidx.lifecycle.LiveData transportDetailsPigCount;
        Integer pigCount;
        boolean pigCountIsNull;
        int pigCountValue;
        boolean noPigs;
        boolean hasPigs;
        boolean pendingActions;
        boolean noPendingActions;
        Integer weightPerPig;
        boolean weightPerPigIsNull;
        boolean tooManyPigs;
        // Mask 0x146e covers the full rebind, transport details and observed fields 1, 2, 3, 5 and
        // 6, which are every TransportViewModel value read here.
        if ((dirtyFlags & 0x146eL) != 0L) {
            if ((dirtyFlags & 0x1402L) != 0L) {
                androidx.lifecycle.LiveData transportDetailsTotalWeight;
                if (transportDetails != null) {
                    transportDetailsTotalWeight = transportDetails.totalWeight;
                } else {
                    transportDetailsTotalWeight = null;
                }
                // Observer slot 1 is re-pointed at the current view model's total-weight LiveData
                // on every relevant pass.
                updateLiveDataRegistration(1, transportDetailsTotalWeight);
                // safeUnbox turns a missing value into 0, so total weight shows "0" rather than
                // empty.
                totalWeightText = String.valueOf(ViewDataBinding.safeUnbox(transportDetailsTotalWeight != null ? (Integer) transportDetailsTotalWeight.getValue() : null));
            } else {
                totalWeightText = null;
            }
            showPigCount = true;
            long tailboardWeightDirty = dirtyFlags & 0x1404L;
            if (tailboardWeightDirty != 0L) {
                androidx.lifecycle.LiveData transportDetailsTailboardWeight;
                if (transportDetails != null) {
                    transportDetailsTailboardWeight = transportDetails.tailboardWeight;
                } else {
                    transportDetailsTailboardWeight = null;
                }
                updateLiveDataRegistration(2, transportDetailsTailboardWeight);
                if (transportDetailsTailboardWeight != null) {
                    tailboardWeight = (Integer) transportDetailsTailboardWeight.getValue();
                } else {
                    tailboardWeight = null;
                }
                tailboardWeightIsNull = tailboardWeight == null;
                if (tailboardWeightDirty != 0L) {
                    // 0x400000 marks a null tailboard weight, 0x200000 a present one.
                    dirtyFlags |= tailboardWeightIsNull ? 4194304L : 2097152L;
                }
            } else {
                tailboardWeight = null;
                tailboardWeightIsNull = false;
            }
            long pigCountDirty = dirtyFlags & 0x1408L;
            if (pigCountDirty != 0L) {
                if (transportDetails != null) {
                    transportDetailsPigCount = transportDetails.pigCount;
                } else {
                    transportDetailsPigCount = null;
                }
                updateLiveDataRegistration(3, transportDetailsPigCount);
                if (transportDetailsPigCount != null) {
                    pigCount = (Integer) transportDetailsPigCount.getValue();
                } else {
                    pigCount = null;
                }
                pigCountIsNull = pigCount == null;
                // A null count unboxes to 0, so it is treated as no pigs.
                pigCountValue = ViewDataBinding.safeUnbox(pigCount);
                if (pigCountDirty != 0L) {
                    dirtyFlags |= pigCountIsNull ? 1048576L : 524288L;
                }
                noPigs = pigCountValue == 0;
                hasPigs = pigCountValue > 0;
                // Over 25 shows the warning view: 25 pigs hides it, 26 shows it.
                tooManyPigs = pigCountValue > 25;
                if ((dirtyFlags & 0x1408L) != 0L) {
                    // 0x4000 (no pigs) sends the pass into the empty-card check further down;
                    // 0x2000 marks the other case.
                    if (noPigs) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                pigCountValue = 0;
                transportDetailsPigCount = null;
                tooManyPigs = false;
                noPigs = false;
                pigCount = null;
                pigCountIsNull = false;
                hasPigs = false;
            }
            long weightPerPigDirty = dirtyFlags & 0x1420L;
            if (weightPerPigDirty != 0L) {
                androidx.lifecycle.LiveData transportDetailsWeightPerPig;
                if (transportDetails != null) {
                    transportDetailsWeightPerPig = transportDetails.weightPerPig;
                } else {
                    transportDetailsWeightPerPig = null;
                }
                updateLiveDataRegistration(5, transportDetailsWeightPerPig);
                if (transportDetailsWeightPerPig != null) {
                    weightPerPig = (Integer) transportDetailsWeightPerPig.getValue();
                } else {
                    weightPerPig = null;
                }
                weightPerPigIsNull = weightPerPig == null;
                if (weightPerPigDirty != 0L) {
                    dirtyFlags |= weightPerPigIsNull ? 16777216L : 8388608L;
                }
            } else {
                weightPerPig = null;
                weightPerPigIsNull = false;
            }
            if ((dirtyFlags & 0x1440L) != 0L) {
                ObservableBoolean transportDetailsPendingActions;
                if (transportDetails != null) {
                    transportDetailsPendingActions = transportDetails.pendingActions;
                } else {
                    transportDetailsPendingActions = null;
                }
                // pendingActions is an ObservableBoolean, so it uses a plain observable
                // registration rather than a LiveData one; its changes come back as field 6.
                updateRegistration(6, transportDetailsPendingActions);
                if (transportDetailsPendingActions != null) {
                    pendingActions = transportDetailsPendingActions.get();
                } else {
                    pendingActions = false;
                }
                // Exactly one of the two flags is true, so exactly one button ends up checked.
                noPendingActions = !pendingActions;
            } else {
                pendingActions = false;
                noPendingActions = false;
            }
        } else {
            // No transport value changed. None of the text or check-state updates below run in
            // this case, since their masks all sit inside 0x146e.
            showPigCount = true;
            weightPerPig = null;
            pendingActions = false;
            noPendingActions = false;
            pigCountValue = 0;
            tailboardWeight = null;
            transportDetailsPigCount = null;
            totalWeightText = null;
            tooManyPigs = false;
            tailboardWeightIsNull = false;
            noPigs = false;
            pigCount = null;
            pigCountIsNull = false;
            hasPigs = false;
            weightPerPigIsNull = false;
        }

        long tailboardWeightDirty = dirtyFlags & 0x1404L;
        boolean showTailboardWeight;
        if (tailboardWeightDirty != 0L) {
            // A null weight counts as 0, and only a positive weight is shown: 0 hides the text,
            // 350 shows "350".
            showTailboardWeight = (tailboardWeightIsNull ? 0 : tailboardWeight.intValue()) > 0;
            if (tailboardWeightDirty != 0L) {
                if (showTailboardWeight) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            showTailboardWeight = false;
        }
        long weightPerPigDirty = dirtyFlags & 0x1420L;
        boolean showWeightPerPig;
        if (weightPerPigDirty != 0L) {
            // Same rule for weight per pig, recorded as 0x4000000 when shown.
            showWeightPerPig = (weightPerPigIsNull ? 0 : weightPerPig.intValue()) > 0;
            if (weightPerPigDirty != 0L) {
                if (showWeightPerPig) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            showWeightPerPig = false;
        }

        // Values only needed by the branches selected above
        boolean scanClickable;
        boolean showEmptyCard;
        // Mask 0xc4000 is not loading (0x40000), a non-null pig count (0x80000) or no pigs
        // (0x4000).
        if ((dirtyFlags & 0xc4000L) != 0L) {
            if ((dirtyFlags & 0xc0000L) != 0L) {
                // Re-fetches the count because a pass triggered only by setLoading skips the
                // pig-count block above. For example, setLoading(false) alone sets 0x80, misses
                // mask 0x1408, and reaches this point through 0x40000, so hasPigs is known for the
                // clickable state.
                if (transportDetails != null) {
                    transportDetailsPigCount = transportDetails.pigCount;
                }
                // Registers slot 3 again, which keeps it on the current LiveData on loading-only
                // passes too.
                updateLiveDataRegistration(3, transportDetailsPigCount);
                if (transportDetailsPigCount != null) {
                    pigCount = (Integer) transportDetailsPigCount.getValue();
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    pigCountValue = ViewDataBinding.safeUnbox(pigCount);
                    hasPigs = pigCountValue > 0;
                }
            }
            // Only when there are no pigs does the transport decide whether the empty card shows.
            if ((dirtyFlags & 0x4000L) != 0L) {
                Transport transport;
                if (transportDetails != null) {
                    transport = transportDetails.transport;
                } else {
                    transport = null;
                }
                scanClickable = false;
                // With no pigs, the empty card shows when the transport has off-tailboard pigs or
                // tags. A missing transport counts as having none.
                showEmptyCard = !(transport != null ? transport.hasNoRelatedRecords(false) : true);
            } else {
                scanClickable = false;
                showEmptyCard = false;
            }
        } else {
            scanClickable = false;
            showEmptyCard = false;
        }
        long pigCountDirty = dirtyFlags & 0x1408L;
        // When the pig count is dirty, the empty card also needs no pigs, and the count text needs
        // a count above 0; a null count counts as 0.
        if (pigCountDirty != 0L) {
            if (!noPigs) {
                showEmptyCard = false;
            }
            if ((pigCountIsNull ? 0 : pigCount.intValue()) <= 0) {
                showPigCount = false;
            }
            if (pigCountDirty != 0L) {
                if (showPigCount) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            showEmptyCard = false;
            showPigCount = false;
        }
        boolean clickableDirty = (dirtyFlags & 0x1488L) != 0L;
        // While loading, the third card is never clickable; otherwise it is clickable exactly when
        // there are pigs, so loading false with 3 pigs enables it.
        if (clickableDirty && notLoading) {
            scanClickable = hasPigs;
        }
        // Each text is built only when its show bit was set above, then cleared again when its
        // input is not dirty or it is hidden.
        String pigCountText = (dirtyFlags & 0x10000000L) != 0L ? String.valueOf(pigCountValue) : null;
        String weightPerPigText = (dirtyFlags & 0x4000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(weightPerPig)) : null;
        String tailboardWeightText = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(tailboardWeight)) : null;
        long tailboardWeightTextDirty = dirtyFlags & 0x1404L;
        if (tailboardWeightTextDirty == 0L || !showTailboardWeight) {
            tailboardWeightText = null;
        }
        long weightPerPigTextDirty = dirtyFlags & 0x1420L;
        if (weightPerPigTextDirty == 0L || !showWeightPerPig) {
            weightPerPigText = null;
        }
        long pigCountTextDirty = dirtyFlags & 0x1408L;
        if (pigCountTextDirty == 0L || !showPigCount) {
            pigCountText = null;
        }

        if ((dirtyFlags & 0x1440L) != 0L) {
            // Submit shows checked when nothing is pending, cancel when something is.
            this.submitButton.setChecked(noPendingActions);
            this.cancelButton.setChecked(pendingActions);
        }
        // Setup done only on a full rebind: click dispatchers, icons sized from dimension
        // resources and tinted with the matching label's text colours, and Icons.count applied to
        // the third label. None of it depends on data.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.submitButton.setOnClickListener(mCallback1);
            final ImageView firstIconView = this.firstIcon;
            CompoundDrawableHelper.setImageIcon(firstIconView, Colors.incoming, ViewUtils.getDimensionPixelSize(firstIconView, 2131165377), firstLabel.getTextColors());

            final TextView firstValueView = this.firstValue;
            final FontAwesomeIcon firstValueIcon = Icons.truck;
            final Float firstValueIconSize = ViewUtils.getDimension(firstValueView, 2131165385);
            ViewUtils.setIcon(this.firstValue, 2131099887, firstValueView, firstValueIcon, firstValueIconSize);

            final ImageView secondIconView = this.secondIcon;
            CompoundDrawableHelper.setImageIcon(secondIconView, Colors.pigs, ViewUtils.getDimensionPixelSize(secondIconView, 2131165377), secondLabel.getTextColors());

            final TextView secondValueView = this.secondValue;
            final FontAwesomeIcon secondValueIcon = Icons.weight;
            final Float secondValueIconSize = ViewUtils.getDimension(secondValueView, 2131165385);
            ViewUtils.setIcon(this.secondValue, 2131100611, secondValueView, secondValueIcon, secondValueIconSize);
            this.cancelButton.setOnClickListener(mCallback2);
            final TextView thirdLabelView = this.thirdLabel;
            ClientUtils.applyTextStyle(thirdLabelView, R.dimen.button_icon_size, thirdLabelView, Icons.count, null);
        }
        if (pigCountTextDirty != 0L) {
            // One mask drives all four updates, so card visibility and count text always come from
            // the same pass.
            VisibilityBindingAdapter.setVisible(this.firstCard, hasPigs);
            VisibilityBindingAdapter.setVisible(this.secondCard, showEmptyCard);
            VisibilityBindingAdapter.setVisible(this.mboundView7, tooManyPigs);
            TextViewUtils.setText(this.thirdLabel, pigCountText);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            // Both values are hidden while loading and shown otherwise, whether or not they hold
            // text.
            VisibilityBindingAdapter.setInvisible(this.firstValue, isLoading);
            VisibilityBindingAdapter.setInvisible(this.secondValue, isLoading);
        }
        if (tailboardWeightTextDirty != 0L) {
            TextViewUtils.setText(this.firstValue, tailboardWeightText);
        }
        if (weightPerPigTextDirty != 0L) {
            TextViewUtils.setText(this.secondValue, weightPerPigText);
        }
        // Fragment and scan result go to the list-holder binding and pig info to the header
        // binding, each only when its own bit or the full rebind is set.
        if ((dirtyFlags & 0x1200L) != 0L) {
            this.listHolder.setFragment(fragment);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            this.listHolder.setViewModel(scanResult);
        }
        if ((dirtyFlags & 0x1402L) != 0L) {
            TextViewUtils.setText(this.thirdValue, totalWeightText);
        }
        if (clickableDirty) {
            this.thirdCard.setClickable(scanClickable);
            this.thirdCard.setFocusable(scanClickable);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.headerBinding.setViewModel(pigInfo);
        }
        // Children run every pass, so their own pending changes apply even when this binding's
        // bits are clear.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.listHolder);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1000 is inside every view-update mask, so the next pass refreshes every view
                // and reruns the one-time setup; both children are invalidated as well.
                this.mDirtyFlags = 0x1000L;
        }
        this.headerBinding.invalidateAll();
        this.listHolder.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 go to helpers that each set one bit, and slot 6, pendingActions, is handled
        // inline. Only field id 0, a whole-value change, marks anything.
        switch(localFieldId) {
            case 0 :
                return onUnsuccessfulTagChanged(fieldId);
            case 1 :
                return onTotalCountChanged(fieldId);
            case 2 :
                return onSelectedCountChanged(fieldId);
            case 3 :
                return onCountChanged(fieldId);
            case 4 :
                return onPartialTagChanged(fieldId);
            case 5 :
                return onLastModifiedChanged(fieldId);
            case 6 :
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.listHolder.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setLoading(boolean loading) {
        // Bit 0x80 reaches the clickable state and the value visibility updates.
        this.isLoading = loading;
        synchronized(this) {
                this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }
    @Override
    public final void setScanResult(DeviceSyncViewModel ScanResult) {
        // Bit 0x100 only forwards the scan result to the list holder.
        this.scanResult = ScanResult;
        synchronized(this) {
                this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }
    @Override
    public final void setPigInfo(UnsuccessfulTagsViewModel PigInfo) {
        // Bit 0x800 only forwards the pig info to the header binding.
        this.pigInfo = PigInfo;
        synchronized(this) {
                this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(206);
        requestRebind();
    }
    @Override
    public final void setTransportDetails(TransportViewModel TransportDetails) {
        // Bit 0x400 is in every transport mask, so a new view model re-registers all its observers
        // on the next pass.
        this.transportDetails = TransportDetails;
        synchronized(this) {
                this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }
    /**
     * Each helper from here sets the single bit for its observed slot, and only for field id 0.
     */
    public final boolean onPartialTagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUnsuccessfulTagChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLastModifiedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTotalCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(android.view.View view, int which) {
        // which is the id given to the ClickDispatcher: 1 clears pendingActions and 2 sets it.
        // With no transport details, the click does nothing.
        switch(which) {
            case 1: {
                    final TransportViewModel transportViewModel = this.transportDetails;
                    if (transportViewModel != null) {
                            // The change comes back through observed field 6 as bit 0x40 and
                            // re-checks the buttons.
                            transportViewModel.pendingActions.set(false);
                    }
                    break;
            }
            case 2: {
                    final TransportViewModel transportViewModel = this.transportDetails;
                    if (transportViewModel != null) {
                            transportViewModel.pendingActions.set(true);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the four ids its setters notify with; any other id returns false.
        boolean variableSet = true;
        if (97 == variableId) {
            // The cast unboxes, so a null value for this id throws.
            setLoading((boolean) variable);
        } else if (164 == variableId) {
            setScanResult((DeviceSyncViewModel) variable);
        } else if (206 == variableId) {
            setPigInfo((UnsuccessfulTagsViewModel) variable);
        } else if (209 == variableId) {
            setTransportDetails((TransportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 forwards the fragment to the list holder. setVariable has no branch for id 68, so
     * a direct call is the only way in.
     */
    public final void setFragment(TransportScanPigFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
