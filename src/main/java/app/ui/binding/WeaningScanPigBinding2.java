/*
 * Drives the weaning scan screen from a WeaningViewModel's LiveData values and id list, a pending
 * flag, a DeviceSyncViewModel and a fragment, and hands the last two on to an included small scan
 * pig binding. Setters and change handlers only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots the flags, reads only the sources whose bits are set, derives
 * visibility and text values, and writes only the views whose masks are dirty. Reading a source
 * also re-registers it under its local field id, which lets onFieldChange map a later change back
 * to a bit.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import A.CallbackDispatcher;
import app.databinding.adapters.ViewUtils;
import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import eu.renrinex.android.fragment.WeaningScanPigFragment;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.activity.ActivityModel;
import app.model.Pen;
import androidx.lifecycle.LiveData;
import app.pigs.DeviceSyncViewModel;
import app.pigs.WeaningViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds the weaning scan screen to a WeaningViewModel, a DeviceSyncViewModel, a fragment and a pending
 * flag. In mDirtyFlags, bits 0 to 13 mark local fields 0 to 13, 0x4000 the view model, 0x8000 the
 * model, 0x10000 the pending status and 0x20000 the fragment. 0x40000 marks a full rebind, and
 * bits above that are set only inside E to record which branch a derived value took.
 */
public final class WeaningScanPigBinding2 extends WeaningScanPigBinding {
    /**
     * Passed to the included binding's bindModel whenever this field's bit or the full-rebind bit
     * is dirty; set through setDeviceSyncViewModel.
     */
    public DeviceSyncViewModel model;
    /** The weaning view model as the switch callback reads it; set together with mViewModel. */
    public WeaningViewModel viewModel;
    /** Layout variable (id 73, dirty bit 0x10000): the session's selection holds exactly one breeding sow. */
    public boolean hasSelectedPig;

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Given to the switch as the inverse-binding listener in
     * CompoundButtonBindingAdapter.setListeners, so it is called when the checked state changes;
     * it is installed only in a full-rebind pass.
     */
    public final CallbackDispatcher mInputListener;
    // Bit set of the bindings that still have to be evaluated
    public long mDirtyFlags;
    /**
     * Views taken from mapBindings slots 10, 13, 14, 2, 5, 6 and 7; the constructor clears their
     * tags after mapping.
     */
    public final TextView titleText;
    public final TextView pigCountText;
    public final TextView pigCountDetailText;
    public final LinearLayout scanSwitchLayout;
    public final TextView infoText;
    public final TextView noPenText;
    public final TextView loadingText;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The small scan pig layout is included into the card at index 11
        sIncludes.setIncludes(11, new String[]{"partial_scan_pig_small"}, new int[]{20}, new int[]{R.layout.partial_scan_pig_small});
        // These ids fill slots 21 to 25, after the bound views and the included binding in slot
        // 20. The 26 slots must match the count passed to ViewDataBinding.N.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297574, 21);
        sViewsWithIds.put(2131297978, 22);
        sViewsWithIds.put(2131299006, 23);
        sViewsWithIds.put(2131299005, 24);
        sViewsWithIds.put(2131297161, 25);
    }

    /**
     * mapBindings walks the root view into 26 slots using the include table and id table built
     * above; the private constructor then picks each view by slot.
     */
    public WeaningScanPigBinding2(View viewRoot) {
        this(viewRoot, ViewDataBinding.mapBindings(null, viewRoot, 26, sIncludes, sViewsWithIds));
    }

    /**
     * These views are also passed to the superclass constructor and are kept here under their own
     * names; slot 20 holds the included binding.
     */
    public final MaterialCardView penCard;
    public final TextView penText;
    public final PartialScanPigSmallBinding scanPig;
    public final TextView statusText;
    public final MaterialSwitch scanSwitch;
    public final TextView notifyPenText;

    /**
     * Slot indexes decide which view each parameter gets, so a layout change that renumbers slots
     * has to be mirrored both in the super call and in the assignments below.
     */
    private WeaningScanPigBinding2(View viewRoot, Object[] arrayObject) {
        super(null, viewRoot, (MaterialCardView) arrayObject[12], (MaterialCardView) arrayObject[17], (TextView) arrayObject[19], (TextView) arrayObject[25], (ImageView) arrayObject[18], (MaterialCardView) arrayObject[8], (MaterialCardView) arrayObject[21], (TextView) arrayObject[9], (PartialScanPigSmallBinding) arrayObject[20], (TextView) arrayObject[3], (MaterialSwitch) arrayObject[1], (TextView) arrayObject[4], (MaterialCardView) arrayObject[15], (TextView) arrayObject[23], (ImageView) arrayObject[16]);
        this.penCard = (MaterialCardView) arrayObject[21];
        this.penText = (TextView) arrayObject[9];
        this.scanPig = (PartialScanPigSmallBinding) arrayObject[20];
        this.statusText = (TextView) arrayObject[3];
        this.scanSwitch = (MaterialSwitch) arrayObject[1];
        this.notifyPenText = (TextView) arrayObject[4];
        // Every bit is set until invalidateAll() below narrows the flags to the full-rebind bit 0x40000.
        this.mDirtyFlags = -1L;
        this.mInputListener = new CallbackDispatcher(27, this);
        // Tags on bound views are cleared once they have been mapped to fields.
        this.sowCard.setTag(null);
        this.pigCard.setTag(null);
        this.labelText.setTag(null);
        this.photo.setTag(null);
        ((ScrollView) arrayObject[0]).setTag(null);
        this.titleText = (TextView) arrayObject[10];
        this.titleText.setTag(null);
        ((MaterialCardView) arrayObject[11]).setTag(null);
        this.pigCountText = (TextView) arrayObject[13];
        this.pigCountText.setTag(null);
        this.pigCountDetailText = (TextView) arrayObject[14];
        this.pigCountDetailText.setTag(null);
        this.scanSwitchLayout = (LinearLayout) arrayObject[2];
        this.scanSwitchLayout.setTag(null);
        this.infoText = (TextView) arrayObject[5];
        this.infoText.setTag(null);
        this.noPenText = (TextView) arrayObject[6];
        this.noPenText.setTag(null);
        this.loadingText = (TextView) arrayObject[7];
        this.loadingText.setTag(null);
        this.penCard.setTag(null);
        this.penText.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding, which then runs it with executeBindingsOn.
        ViewDataBinding includedBinding = this.scanPig;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.statusText.setTag(null);
        this.scanSwitch.setTag(null);
        this.notifyPenText.setTag(null);
        this.footerCard.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(viewRoot);
        // invalidateAll has to come after scanPig is assigned, because it also invalidates the
        // included binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each input is read once into a local, so a setter that runs during the pass affects only
        // the next pass.
        WeaningViewModel viewModel = this.mViewModel;
        DeviceSyncViewModel model = this.model;
        boolean pending = this.hasSelectedPig;
        WeaningScanPigFragment fragment = this.mFragment;
        Boolean hasUnsyncedDataValue;
        SpannableStringBuilder selectedPenTitle;
        String pigCountString;
        boolean hasPigCount;
        Boolean titleVisibleValue;
        Boolean penToNotifyCountValue;
        String pigCountDetailString;
        Boolean hasSelectedPenValue;
        Boolean penSelectedValue;
        boolean loading;
        boolean penSelected;
        String labelString;
        boolean hasUnsynced;
        SpannableStringBuilder penToNotifyTitle;
        androidx.lifecycle.LiveData hasUnsyncedDataLive;
        ObservableList selectedPigIds;
        // 0x47ffb covers local field bits 0, 1 and 3 to 13, plus the view model bit and the
        // full-rebind bit; any of them is enough to enter the view model reads.
        if ((0x47ffbL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x44001L) != 0L) {
                androidx.lifecycle.LiveData penToNotify;
                if (viewModel != null) {
                    penToNotify = viewModel.penToNotify;
                } else {
                    penToNotify = null;
                }
                // Registration also happens for a null source, which drops the observer left at
                // local field 0 by an earlier view model.
                updateLiveDataRegistration(0, penToNotify);
                Pen pen;
                if (penToNotify != null) {
                    pen = (Pen) penToNotify.getValue();
                } else {
                    pen = null;
                }
                // A null view model, a null LiveData or a null value all leave the title null.
                if (pen != null) {
                    penToNotifyTitle = pen.getTitle(getRoot().getContext());
                } else {
                    penToNotifyTitle = null;
                }
            } else {
                penToNotifyTitle = null;
            }
            if ((dirtyFlags & 0x44002L) != 0L) {
                if (viewModel != null) {
                    selectedPigIds = viewModel.selectedPigIds;
                } else {
                    selectedPigIds = null;
                }
                updateRegistration(1, selectedPigIds);
                int size;
                // Count example: three selected ids give size 3 and the quantity string for 3; a
                // null list counts as 0.
                if (selectedPigIds != null) {
                    size = selectedPigIds.size();
                } else {
                    size = 0;
                }
                pigCountText.getResources().getQuantityString(2131755246, size, Integer.valueOf(size));
                pigCountString = pigCountText.getResources().getQuantityString(2131755246, size, Integer.valueOf(size));
            } else {
                pigCountString = null;
                selectedPigIds = null;
            }
            // The loading text depends on loading (bit 0x10) and on syncing (bit 0x8), so this
            // mask holds both even though only loading is read here.
            long loadingFlags = dirtyFlags & 0x44018L;
            if (loadingFlags != 0L) {
                androidx.lifecycle.LiveData loadingLive;
                if (viewModel != null) {
                    loadingLive = viewModel.loading;
                } else {
                    loadingLive = null;
                }
                updateLiveDataRegistration(4, loadingLive);
                // safeUnbox turns a null value into false, so loading stays false until the
                // LiveData holds true.
                loading = ViewDataBinding.safeUnbox(loadingLive != null ? (Boolean) loadingLive.getValue() : null);
                if (loadingFlags != 0L) {
                    // 0x400000 later triggers the syncing read; 0x200000 records that no syncing
                    // read is needed.
                    if (loading) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x44010L) != 0L) {
                    dirtyFlags |= loading ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x44010L) != 0L) {
                    // The label depends only on loading, so it is rebuilt for bit 0x10 but not for
                    // syncing changes.
                    labelString = labelText.getResources().getString(loading ? 2131888746 : 2131888815);
                } else {
                    labelString = null;
                }
            } else {
                labelString = null;
                loading = false;
            }
            if ((dirtyFlags & 0x44020L) != 0L) {
                androidx.lifecycle.LiveData selectedPen;
                if (viewModel != null) {
                    selectedPen = viewModel.selectedPen;
                } else {
                    selectedPen = null;
                }
                updateLiveDataRegistration(5, selectedPen);
                Pen pen;
                if (selectedPen != null) {
                    pen = (Pen) selectedPen.getValue();
                } else {
                    pen = null;
                }
                if (pen != null) {
                    selectedPenTitle = pen.getTitle(getRoot().getContext());
                } else {
                    selectedPenTitle = null;
                }
            } else {
                selectedPenTitle = null;
            }
            // The value stays boxed: the same Boolean, which may be null, is handed to four
            // visibility adapters in the write phase.
            if ((dirtyFlags & 0x44100L) != 0L) {
                androidx.lifecycle.LiveData hasSelectedPen;
                if (viewModel != null) {
                    hasSelectedPen = viewModel.hasSelectedPen;
                } else {
                    hasSelectedPen = null;
                }
                updateLiveDataRegistration(8, hasSelectedPen);
                if (hasSelectedPen != null) {
                    hasSelectedPenValue = (Boolean) hasSelectedPen.getValue();
                } else {
                    hasSelectedPenValue = null;
                }
            } else {
                hasSelectedPenValue = null;
            }
            // penToNotifyCount is read as a Boolean and used only for the info text's visibility.
            if ((dirtyFlags & 0x44200L) != 0L) {
                androidx.lifecycle.LiveData penToNotifyCount;
                if (viewModel != null) {
                    penToNotifyCount = viewModel.penToNotifyCount;
                } else {
                    penToNotifyCount = null;
                }
                updateLiveDataRegistration(9, penToNotifyCount);
                if (penToNotifyCount != null) {
                    penToNotifyCountValue = (Boolean) penToNotifyCount.getValue();
                } else {
                    penToNotifyCountValue = null;
                }
            } else {
                penToNotifyCountValue = null;
            }
            if ((dirtyFlags & 0x44400L) != 0L) {
                androidx.lifecycle.LiveData titleVisible;
                if (viewModel != null) {
                    titleVisible = viewModel.titleVisible;
                } else {
                    titleVisible = null;
                }
                updateLiveDataRegistration(10, titleVisible);
                if (titleVisible != null) {
                    titleVisibleValue = (Boolean) titleVisible.getValue();
                } else {
                    titleVisibleValue = null;
                }
            } else {
                titleVisibleValue = null;
            }
            // penSelected feeds two views: the boxed value goes to the switch layout's visibility,
            // and the unboxed value, false for null, goes to the switch's checked state.
            if ((dirtyFlags & 0x44800L) != 0L) {
                androidx.lifecycle.LiveData penSelectedLive;
                if (viewModel != null) {
                    penSelectedLive = viewModel.penSelected;
                } else {
                    penSelectedLive = null;
                }
                updateLiveDataRegistration(11, penSelectedLive);
                if (penSelectedLive != null) {
                    penSelectedValue = (Boolean) penSelectedLive.getValue();
                } else {
                    penSelectedValue = null;
                }
                penSelected = ViewDataBinding.safeUnbox(penSelectedValue);
            } else {
                penSelectedValue = null;
                penSelected = false;
            }
            // Mask 0x47080 holds 0x80, 0x1000 and 0x2000 because the sow card combines pigCounter
            // with showSyncHint and hasUnsyncedData; the pig count itself is read only here.
            long pigCountFlags = dirtyFlags & 0x47080L;
            if (pigCountFlags != 0L) {
                androidx.lifecycle.LiveData pigCounter;
                if (viewModel != null) {
                    pigCounter = viewModel.pigCounter;
                } else {
                    pigCounter = null;
                }
                updateLiveDataRegistration(12, pigCounter);
                Integer pigCount;
                if (pigCounter != null) {
                    pigCount = (Integer) pigCounter.getValue();
                } else {
                    pigCount = null;
                }
                // The detail text needs only pigCounter, so mask 0x45000 leaves out the sync bits;
                // a null count becomes 0 when choosing the plural.
                if ((dirtyFlags & 0x45000L) != 0L) {
                    pigCountDetailText.getResources().getQuantityString(R.plurals.weaning_scan_pig_count_detail, ViewDataBinding.safeUnbox(pigCount), pigCount);
                    pigCountDetailString = pigCountDetailText.getResources().getQuantityString(R.plurals.weaning_scan_pig_count_detail, ViewDataBinding.safeUnbox(pigCount), pigCount);
                } else {
                    pigCountDetailString = null;
                }
                // Example: a count of 5 gives true, while 0 or a null value gives false.
                if (ViewDataBinding.safeUnbox(pigCount) > 0) {
                    hasPigCount = true;
                } else {
                    hasPigCount = false;
                }
                // 0x800000 marks a zero count. The sow card then depends on showSyncHint, so
                // hasUnsyncedData is re-read further down if this block did not already read it.
                if (pigCountFlags != 0L) {
                    if (hasPigCount) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                pigCountDetailString = null;
                hasPigCount = false;
            }
            // 0x460c2 gathers bits 0x2, 0x40, 0x80 and 0x2000, the inputs of showSyncHint, the pig
            // card and the footer; all of them need hasUnsyncedData first.
            if ((dirtyFlags & 0x460c2L) != 0L) {
                if (viewModel != null) {
                    hasUnsyncedDataLive = viewModel.hasUnsyncedData;
                } else {
                    hasUnsyncedDataLive = null;
                }
                updateLiveDataRegistration(13, hasUnsyncedDataLive);
                if (hasUnsyncedDataLive != null) {
                    hasUnsyncedDataValue = (Boolean) hasUnsyncedDataLive.getValue();
                } else {
                    hasUnsyncedDataValue = null;
                }
                hasUnsynced = ViewDataBinding.safeUnbox(hasUnsyncedDataValue);
                // 0x8460c2 is 0x460c2 plus the zero-count bit; choosing 0x100000000 here is what
                // later allows the showSyncHint LiveData to be read.
                if ((dirtyFlags & 0x8460c2L) != 0L) {
                    if (hasUnsynced) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                hasUnsynced = false;
                hasUnsyncedDataValue = null;
                hasUnsyncedDataLive = null;
            }
        } else {
            penToNotifyTitle = null;
            titleVisibleValue = null;
            pigCountString = null;
            pigCountDetailString = null;
            penSelectedValue = null;
            selectedPenTitle = null;
            hasSelectedPenValue = null;
            penToNotifyCountValue = null;
            penSelected = false;
            hasUnsynced = false;
            hasUnsyncedDataLive = null;
            labelString = null;
            hasUnsyncedDataValue = null;
            selectedPigIds = null;
            loading = false;
            hasPigCount = false;
        }
        // The status text depends only on the pending variable and the full-rebind bit.
        long pendingFlags = dirtyFlags & 0x50000L;
        String statusString;
        if (pendingFlags != 0L) {
            if (pendingFlags != 0L) {
                dirtyFlags |= pending ? 17179869184L : 8589934592L;
            }
            Resources resources;
            int resId;
            // pending true and pending false pick between two status strings from the status
            // text's resources.
            if (pending) {
                resources = statusText.getResources();
                resId = 2131888756;
            } else {
                resources = statusText.getResources();
                resId = 2131888758;
            }
            statusString = resources.getString(resId);
        } else {
            statusString = null;
        }
        boolean showLoadingText;
        // Entered when loading was true (0x400000) or the pig count was zero (0x800000); the two
        // inner blocks handle these cases separately.
        if ((dirtyFlags & 0xc00000L) != 0L) {
            if ((dirtyFlags & 0x400000L) != 0L) {
                androidx.lifecycle.LiveData syncingLive;
                if (viewModel != null) {
                    syncingLive = viewModel.syncing;
                } else {
                    syncingLive = null;
                }
                updateLiveDataRegistration(3, syncingLive);
                // Example: loading true with syncing false gives true, and syncing true gives
                // false; a null syncing value counts as false, so the text shows.
                showLoadingText = !ViewDataBinding.safeUnbox(syncingLive != null ? (Boolean) syncingLive.getValue() : null);
            } else {
                showLoadingText = false;
            }
            // Re-reads hasUnsyncedData for the zero-count case, for example when only pigCounter
            // changed and the 0x460c2 block above was skipped; a null LiveData falls back to the
            // earlier value.
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (viewModel != null) {
                    hasUnsyncedDataLive = viewModel.hasUnsyncedData;
                }
                updateLiveDataRegistration(13, hasUnsyncedDataLive);
                hasUnsynced = ViewDataBinding.safeUnbox(hasUnsyncedDataLive != null ? (Boolean) hasUnsyncedDataLive.getValue() : hasUnsyncedDataValue);
                if ((dirtyFlags & 0x8460c2L) != 0L) {
                    if (hasUnsynced) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
        } else {
            showLoadingText = false;
        }
        // Clears the flag whenever loading was not read in this pass or is false, so the text
        // needs loading true and syncing false together.
        if ((dirtyFlags & 0x44018L) == 0L || !loading) {
            showLoadingText = false;
        }
        boolean showSyncHint;
        // The showSyncHint LiveData is read and observed only when hasUnsyncedData was true in
        // this pass; otherwise the hint stays false.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            androidx.lifecycle.LiveData syncHint;
            if (viewModel != null) {
                syncHint = viewModel.showSyncHint;
            } else {
                syncHint = null;
            }
            updateLiveDataRegistration(7, syncHint);
            showSyncHint = ViewDataBinding.safeUnbox(syncHint != null ? (Boolean) syncHint.getValue() : null);
        } else {
            showSyncHint = false;
        }
        // showSyncHint ends up as the hint LiveData AND hasUnsyncedData; the branch bits set below
        // gate the selection read and the footer.
        if ((dirtyFlags & 0x8460c2L) != 0L) {
            if (!hasUnsynced) {
                showSyncHint = false;
            }
            if ((dirtyFlags & 0x460c2L) != 0L) {
                if (showSyncHint) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x46082L) != 0L) {
                dirtyFlags |= showSyncHint ? 268435456L : 134217728L;
            }
        } else {
            showSyncHint = false;
        }
        boolean showSowCard;
        // Example: a pig count of 0 with showSyncHint true shows the sow card, and a count of 2
        // shows it whatever the hint is.
        if ((dirtyFlags & 0x47080L) != 0L) {
            if (hasPigCount) {
                showSowCard = true;
            } else {
                showSowCard = showSyncHint;
            }
        } else {
            showSowCard = false;
        }
        boolean hasSelectedPigs;
        // Both 0x100000 and 0x10000000 are set only when showSyncHint came out true, so the
        // selection's emptiness is read only in that case.
        if ((dirtyFlags & 0x10100000L) != 0L) {
            if (viewModel != null) {
                selectedPigIds = viewModel.selectedPigIds;
            }
            updateRegistration(1, selectedPigIds);
            boolean empty;
            if (selectedPigIds != null) {
                empty = selectedPigIds.isEmpty();
            } else {
                empty = false;
            }
            hasSelectedPigs = !empty;
            // 0x2000000, meaning an empty selection, is what later triggers the remainingCount
            // read.
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (!empty) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            hasSelectedPigs = false;
        }
        // The mask is positive, so footerDirty is 0 or 1. Example: hint true with two selected
        // pigs shows the footer, while an empty selection or a false hint hides it.
        long footerFlags = dirtyFlags & 0x46082L;
        int footerDirty = footerFlags < 0L ? -1 : footerFlags == 0L ? 0 : 1;
        boolean showFooter = footerDirty != 0 && showSyncHint ? hasSelectedPigs : false;
        boolean showPigCard;
        // remainingCount is read only for an empty selection while the hint is shown; any non-null
        // value, even 0, counts toward showing the pig card.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            androidx.lifecycle.LiveData remainingCount;
            if (viewModel != null) {
                remainingCount = viewModel.remainingCount;
            } else {
                remainingCount = null;
            }
            updateLiveDataRegistration(6, remainingCount);
            if ((remainingCount != null ? (Integer) remainingCount.getValue() : null) != null) {
                showPigCard = true;
            } else {
                showPigCard = false;
            }
        } else {
            showPigCard = false;
        }
        // Result: showPigCard is showSyncHint AND (a non-empty selection OR a non-null
        // remainingCount). Example: hint true, no selection and remainingCount 0 gives true;
        // remainingCount null gives false.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (hasSelectedPigs) {
                showPigCard = true;
            }
        } else {
            showPigCard = false;
        }
        long pigCardFlags = dirtyFlags & 0x460c2L;
        int pigCardDirty = pigCardFlags < 0L ? -1 : pigCardFlags == 0L ? 0 : 1;
        // Forces false when the pig card inputs were not dirty in this pass or the hint is false.
        if (pigCardDirty == 0 || !showSyncHint) {
            showPigCard = false;
        }
        // Write phase: each view is touched only when its input mask is dirty, so unchanged views
        // keep their state.
        if ((dirtyFlags & 0x47080L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.sowCard, showSowCard);
        }
        if (pigCardDirty != 0) {
            VisibilityBindingAdapter.setGone(this.pigCard, showPigCard);
        }
        if ((dirtyFlags & 0x44010L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelString);
        }
        // Static setup, done only on a full rebind. It sets the icons that depend on no variable,
        // sizes the photo and footer icons from one dimension and tints them with the colours of
        // weightText and footerText, and installs the switch's inverse-binding listener.
        if ((dirtyFlags & 0x40000L) != 0L) {
            ImageView photo = this.photo;
            FontAwesomeIcon photoIcon = Icons.PHOTO;
            IconBindingAdapter.setImageIcon(photo, photoIcon, ViewUtils.getDimen(photo, 2131165377), this.weightText.getTextColors());
            TextView titleText = this.titleText;
            FontAwesomeIcon infoIcon = Icons.INFO;
            IconBindingAdapter.setTextIcon(titleText, infoIcon, null, null);
            TextView pigCountText = this.pigCountText;
            FontAwesomeIcon greyIcon = Colors.GREY;
            IconBindingAdapter.setTextIcon(pigCountText, greyIcon, null, null);
            IconBindingAdapter.setTextIcon(this.pigCountDetailText, greyIcon, null, null);
            IconBindingAdapter.setTextIcon(this.infoText, infoIcon, null, null);
            TextView penText = this.penText;
            FontAwesomeIcon alertIcon = Icons.ALERT;
            IconBindingAdapter.setTextIcon(penText, alertIcon, null, null);
            CompoundButtonBindingAdapter.setListeners(this.scanSwitch, null, this.mInputListener);
            IconBindingAdapter.setTextIcon(this.notifyPenText, alertIcon, null, null);
            ImageView iconImage = this.iconImage;
            IconBindingAdapter.setImageIcon(iconImage, photoIcon, ViewUtils.getDimen(iconImage, 2131165377), this.footerText.getTextColors());
        }
        if ((dirtyFlags & 0x44400L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.titleText, titleVisibleValue);
        }
        // The count text's visibility follows showSyncHint, while its text follows the selection
        // size.
        if ((dirtyFlags & 0x46080L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.pigCountText, showSyncHint);
        }
        if ((dirtyFlags & 0x44002L) != 0L) {
            TextViewBindingAdapter.setText(this.pigCountText, pigCountString);
        }
        if ((dirtyFlags & 0x45000L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.pigCountDetailText, hasPigCount);
            TextViewBindingAdapter.setText(this.pigCountDetailText, pigCountDetailString);
        }
        if ((dirtyFlags & 0x44800L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.scanSwitchLayout, penSelectedValue);
            CompoundButtonBindingAdapter.setChecked(this.scanSwitch, penSelected);
        }
        if ((dirtyFlags & 0x44200L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.infoText, penToNotifyCountValue);
        }
        // The same boxed value goes to setGone for noPenText and statusText and to setVisible for
        // penCard and scanSwitch.
        if ((dirtyFlags & 0x44100L) != 0L) {
            VisibilityBindingAdapter.setGone(this.noPenText, hasSelectedPenValue);
            VisibilityBindingAdapter.setVisible(this.penCard, hasSelectedPenValue);
            VisibilityBindingAdapter.setGone(this.statusText, hasSelectedPenValue);
            VisibilityBindingAdapter.setVisible(this.scanSwitch, hasSelectedPenValue);
        }
        if ((dirtyFlags & 0x44018L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.loadingText, showLoadingText);
        }
        if ((dirtyFlags & 0x44020L) != 0L) {
            TextViewBindingAdapter.setText(this.penText, selectedPenTitle);
        }
        // The fragment and the DeviceSyncViewModel are forwarded to the included binding, each on
        // its own bit or on a full rebind.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.scanPig.bindFragment(fragment);
        }
        if ((dirtyFlags & 0x48000L) != 0L) {
            this.scanPig.bindModel(model);
        }
        if ((dirtyFlags & 0x50000L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((dirtyFlags & 0x44001L) != 0L) {
            TextViewBindingAdapter.setText(this.notifyPenText, penToNotifyTitle);
        }
        if (footerDirty != 0) {
            VisibilityBindingAdapter.setVisible(this.footerCard, showFooter);
        }
        // Runs on every pass, so the included binding flushes its own pending changes even when
        // none of this binding's bits were set.
        executeBindingsOn(this.scanPig);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.scanPig.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 262144L;
        }
        // The included binding is invalidated too, so both rebind fully in the same pass.
        this.scanPig.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSelectedPig(fieldId);
            }
            case 1: {
                ObservableArrayList list = (ObservableArrayList) object;
                return onChangePigList(fieldId);
            }
            case 2: {
                PartialScanPigSmallBinding binding = (PartialScanPigSmallBinding) object;
                return onChangeStatusCount(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSelectedFlag(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTitle(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHasPigs(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLoading(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeCompact(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSwitchState(fieldId);
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                return onChangeNotes(fieldId);
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                return onChangeEmptyState(fieldId);
            }
            case 11: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSaveEnabled(fieldId);
            }
            case 12: {
                ActivityModel activityModel = (ActivityModel) object;
                return onChangeProgress(fieldId);
            }
            case 13: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                // Only fieldId 0, which the listener reports for a change of the whole value,
                // marks the bit; every handler below follows the same rule.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scanPig.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setDeviceSyncViewModel(DeviceSyncViewModel pigletModel) {
        this.model = pigletModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final void setViewModel(WeaningViewModel weaningViewModel) {
        this.mViewModel = weaningViewModel;
        this.viewModel = weaningViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(212);
        requestRebind();
    }

    /**
     * Bit 0x4 is in none of the masks in executeBindings, so a change here leads to a pass in
     * which only the included binding's executeBindingsOn can change views.
     */
    public final boolean onChangeStatusCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 is local field 3, the syncing LiveData; it reaches only the loading text.
     */
    public final boolean onChangeSelectedFlag(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 0x40 is local field 6, remainingCount; it reaches the pig card through the 0x460c2 mask.
     */
    public final boolean onChangeLoading(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 0x2 is local field 1, the selected id list; it redoes the count text and the pig card
     * and footer checks.
     */
    public final boolean onChangePigList(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x100 is local field 8, hasSelectedPen, the input of the four pen visibility views.
     */
    public final boolean onChangeSwitchState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 0x800 is local field 11, penSelected, which drives the switch layout and the switch's
     * checked state.
     */
    public final boolean onChangeSaveEnabled(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 0x20 is local field 5, selectedPen, whose title fills penText.
     */
    public final boolean onChangeHasPigs(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x400 is local field 10, titleVisible, which sets only the title text's visibility.
     */
    public final boolean onChangeEmptyState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 0x1000 is local field 12, pigCounter, which feeds the detail text and the sow card.
     */
    public final boolean onChangeProgress(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 0x10 is local field 4, loading, which feeds the label and the loading text.
     */
    public final boolean onChangeTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x1 is local field 0, penToNotify, whose title fills notifyPenText.
     */
    public final boolean onChangeSelectedPig(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x200 is local field 9, penToNotifyCount, which sets the info text's visibility.
     */
    public final boolean onChangeNotes(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x80 is local field 7, the showSyncHint LiveData, which feeds the count text's
     * visibility, the sow card, the pig card and the footer.
     */
    public final boolean onChangeCompact(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Property id 163; bit 0x20000 forwards the fragment to the included binding on the next pass.
     */
    public final void setFragment(WeaningScanPigFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (164 == variableId) {
            setDeviceSyncViewModel((DeviceSyncViewModel) variable);
        } else if (212 == variableId) {
            setViewModel((WeaningViewModel) variable);
        } else if (163 == variableId) {
            setFragment((WeaningScanPigFragment) variable);
        } else if (73 == variableId) {
            // A null Boolean unboxes to false, which picks the non-pending status string.
            this.hasSelectedPig = ViewDataBinding.safeUnbox((Boolean) variable);
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
