/*
 * Keeps a room round-up summary screen in step with a PenListViewModel, a DeviceSyncViewModel, a
 * fragment and a position. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, reads
 * each LiveData whose bit is set, turns counts into plural strings and visibility choices, and
 * writes only the views whose inputs changed. The view model's LiveData fields are observed under
 * local ids 0 and 2 to 7, and onFieldChange maps those ids back to dirty bits. The fragment and
 * pig model are handed down to an included scan-panel binding, whose own pending work runs at the
 * end of every pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.AppIcons;
import app.icons2.Icons;
import app.model.state.PenListViewModel;
import app.model.state.PenStatus;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.fragment.RoundUpRoomSummaryFragment;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Passes thirteen views from the mapped array up to RoundUpSummaryBinding, one of them the
 * included binding; the position, fragment, pigModel and viewModel fields read here are held by
 * that base type.
 */
public final class FragmentRoundUpRoomSummaryBinding extends RoundUpSummaryBinding {
    /**
     * Records one include: the view at index 18 holds an included layout whose binding lands at
     * index 23. The size 31 matches the number of slots mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);
    /**
     * Maps view ids to binding-array indices 24 to 30, for views reached by id instead of by a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bitmask, read and written only inside synchronized(this). Bits 0x1 to 0x80
     * stand for the observed LiveData fields and the include, and 0x100 to 0x800 for the four
     * variables. 0x1000 comes from invalidateAll and is included in each mask that tests incoming
     * change bits, so it forces a full pass. The initial -1 is replaced when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final TextView summaryTotalText;
    public final TextView summarySeparatedText;
    public final TextView summaryRemovedText;
    public final TextView summaryPigText;
    public final TextView summaryRemovedLabel;
    public final MaterialCardView countCard;
    public final TextView countText;
    public final TextView roomCountZeroText;
    public final TextView noPigsText;
    public final TextView removedCountText;
    public final TextView positionLabel;
    public final TextView positionText;
    // The views the bindings below set: the room's name, the totals, the separated card's icon
    // and title, the pig count card, and the included scan panel (includeSummary).
    public final TextView mboundView0;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final View mboundView10;
    public final View mboundView11;
    public final View mboundView19;
    public final TextView mboundView24;
    public final View pigCountCard;
    public final ImageView pigCountCardIcon;
    public final TextView pigCountCardTitle;
    /**
     * Included scan-panel binding; its invalidation, pending state, lifecycle owner and per-pass
     * execution are all driven from this binding.
     */
    public final ActionRowBinding3 partialPigItemLayout27;

    static {
        // Runs once per class, so the include and id table are ready before any instance maps its
        // views.
        sIncludes.setIncludes(18, new String[]{"partial_scan_pig_small"}, new int[]{23}, new int[]{2131493412});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298051, 24);
        sViewsWithIds.put(2131297771, 25);
        sViewsWithIds.put(2131297769, 26);
        sViewsWithIds.put(2131298360, 27);
        sViewsWithIds.put(2131298359, 28);
        sViewsWithIds.put(2131297161, 29);
        sViewsWithIds.put(2131297160, 30);
    }

    /**
     * Collects 31 views from the inflated layout by binding tag and by sViewsWithIds, then hands
     * the array to the private constructor.
     */
    public FragmentRoundUpRoomSummaryBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Array indexes follow the tag numbers and sViewsWithIds: index 0 is the root ScrollView and
     * 23 the included binding. Some indexes, such as 2, 10, 11 and 19, are read twice and reach
     * both the base class and a field here.
     */
    private FragmentRoundUpRoomSummaryBinding(View view, Object[] bindings) {
        super(null, view, (MaterialCardView) bindings[11], (TextView) bindings[10], (TextView) bindings[12],
                (MaterialCardView) bindings[21], (TextView) bindings[29], (ImageView) bindings[22],
                (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
                (ActionRowBinding3) bindings[23], (MaterialCardView) bindings[19],
                (TextView) bindings[27], (ImageView) bindings[20]);
        mboundView0 = (TextView) bindings[25];
        mboundView2 = (TextView) bindings[2];
        mboundView3 = (ImageView) bindings[26];
        mboundView4 = (TextView) bindings[28];
        mboundView5 = (TextView) bindings[30];
        mboundView10 = (View) bindings[10];
        mboundView11 = (View) bindings[11];
        mboundView19 = (View) bindings[19];
        mboundView24 = (TextView) bindings[24];
        // These four alias views the super constructor has already stored, so they must be
        // assigned after super returns, which Java guarantees here.
        pigCountCard = cardPigs;
        pigCountCardIcon = imageIcon;
        pigCountCardTitle = textPigCount;
        partialPigItemLayout27 = includeSummary;
        // Binding tags were only needed by mapBindings; each is cleared once its view is held in a
        // field.
        mboundView11.setTag(null);
        mboundView10.setTag(null);
        mboundView0.setTag(null);
        mboundView19.setTag(null);
        mboundView3.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        summaryTotalText = (TextView) bindings[13];
        summaryTotalText.setTag(null);
        summarySeparatedText = (TextView) bindings[14];
        summarySeparatedText.setTag(null);
        summaryRemovedText = (TextView) bindings[15];
        summaryRemovedText.setTag(null);
        summaryPigText = (TextView) bindings[16];
        summaryPigText.setTag(null);
        summaryRemovedLabel = (TextView) bindings[17];
        summaryRemovedLabel.setTag(null);
        countCard = (MaterialCardView) bindings[18];
        countCard.setTag(null);
        countText = (TextView) bindings[4];
        countText.setTag(null);
        roomCountZeroText = (TextView) bindings[5];
        roomCountZeroText.setTag(null);
        noPigsText = (TextView) bindings[6];
        noPigsText.setTag(null);
        removedCountText = (TextView) bindings[7];
        removedCountText.setTag(null);
        positionLabel = (TextView) bindings[8];
        positionLabel.setTag(null);
        positionText = (TextView) bindings[9];
        positionText.setTag(null);
        mboundView2.setTag(null);
        mboundView4.setTag(null);
        mboundView5.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        ViewDataBinding included = this.partialPigItemLayout27;
        if (included != null) {
            setContainedBinding(included);
        }
        pigCountCard.setTag(null);
        pigCountCardIcon.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then marks everything
        // dirty so the first pass fills every view and sets every icon.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        partialPigItemLayout27.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (partialPigItemLayout27.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeRoomCountLive(fieldId);
            }
            case 1: {
                return onChangePartialPigItemLayout27(fieldId);
            }
            case 2: {
                return onChangeSeparatedCountLive(fieldId);
            }
            case 3: {
                return onChangeReleasedCountLive(fieldId);
            }
            case 4: {
                return onChangeTotalCountLive(fieldId);
            }
            case 5: {
                return onChangePigCountLive(fieldId);
            }
            case 6: {
                return onChangeRoomSummaryLive(fieldId);
            }
            case 7: {
                // The removed count is handled inline with bit 0x80, the same way the helper
                // methods handle the others.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Each onChange helper ORs its own bit under the lock and reports true. A second change before
     * the pass ORs the same bit again, so repeated changes collapse into one rebind.
     */
    public final boolean onChangeRoomCountLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRoomSummaryLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReleasedCountLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalCountLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeparatedCountLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePigCountLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePartialPigItemLayout27(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partialPigItemLayout27.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(105);
        requestRebind();
    }

    @Override
    public final void setFragment(DismissableListener fragment) {
        // Callers must pass a RoundUpRoomSummaryFragment; any other DismissableListener fails this
        // cast with ClassCastException.
        this.fragment = (RoundUpRoomSummaryFragment) fragment;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setPigModel(DeviceSyncViewModel pigModel) {
        // The pig model feeds no view of this binding; bit 0x100 only makes the next pass hand it
        // to the included binding.
        this.pigModel = pigModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    /**
     * A new view model makes the next pass read every LiveData field again and move each observer
     * registration onto the new model's fields.
     */
    public final void setViewModel(PenListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every view-model mask, so the next pass re-reads all its values.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock means a change arriving mid-pass sets a fresh bit and triggers
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceSyncViewModel pigModel = this.pigModel;
        Integer position = this.position;
        PenListViewModel viewModel = this.viewModel;
        RoundUpRoomSummaryFragment fragment = this.fragment;
        // Position work runs on its own bit 0x200 or the full-refresh bit. For example, 7 is not
        // null, so bit 0x20000000 is set and positionVisible is true since 7 >= 5. Position 3
        // builds the text but hides both views, and null unboxes to 0, hides them and leaves the
        // text null.
        long positionDirty = dirtyFlags & 0x1200L;
        boolean positionNull;
        boolean positionVisible;
        if (positionDirty != 0L) {
            positionNull = position == null;
            int positionValue = ViewDataBinding.safeUnbox(position);
            if (positionDirty != 0L) {
                if (positionNull) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            positionVisible = positionValue >= 5;
        } else {
            positionVisible = false;
            positionNull = false;
        }
        Integer roomCount;
        boolean roomCountNull;
        boolean noPigs;
        boolean hasPigs;
        Integer separatedCount;
        boolean separatedCountNull;
        Integer releasedCount;
        Integer totalCount;
        boolean totalCountNull;
        PenStatus roomSummary;
        boolean summaryRemovedZero;
        int summaryRemovedCount;
        boolean removedCountNull;
        boolean releasedCountNull;
        String summaryName;
        boolean roomSummaryNull;
        Integer removedCount;
        LiveData<?> roomCountLive;
        LiveData<?> pigCountLive;
        Integer pigCount;
        boolean separatedCountZero;
        // 0x14fd gathers the view model, full refresh and LiveData bits; when none is set, every
        // derived value falls back to null, false or 0 in the else branch, and the views that
        // depend on them are not touched.
        if ((dirtyFlags & 0x14fdL) != 0L) {
            // Room count and pig count are read together because the shown count and its
            // visibility depend on both.
            if ((dirtyFlags & 0x1421L) != 0L) {
                if (viewModel != null) {
                    roomCountLive = viewModel.roomCount;
                    pigCountLive = viewModel.pigCount;
                } else {
                    roomCountLive = null;
                    pigCountLive = null;
                }
                // Registering the current LiveData, or null when there is no view model, moves the
                // observer to whatever the view model now holds; later changes arrive in
                // onFieldChange under ids 0 and 5.
                updateLiveDataRegistration(0, roomCountLive);
                updateLiveDataRegistration(5, pigCountLive);
                if (roomCountLive != null) {
                    roomCount = (Integer) roomCountLive.getValue();
                } else {
                    roomCount = null;
                }
                if (pigCountLive != null) {
                    pigCount = (Integer) pigCountLive.getValue();
                } else {
                    pigCount = null;
                }
                roomCountNull = roomCount == null;
                // safeUnbox turns a null pig count into 0, so a missing value counts as no pigs.
                int pigCountValue = ViewDataBinding.safeUnbox(pigCount);
                // Records whether the room count was null (0x100000000) or present (0x80000000);
                // the re-read stage further down keys off these bits.
                if ((dirtyFlags & 0x800001421L) != 0L) {
                    if (roomCountNull) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // noPigs is true for a pig count of 0 or null, and hasPigs for any count above 0;
                // a negative count sets neither. The hasPigs outcome is kept as bit 0x10000000000
                // or 0x8000000000.
                noPigs = (dirtyFlags & 0x1420L) != 0L && pigCountValue == 0;
                hasPigs = pigCountValue > 0;
                if ((dirtyFlags & 0x1421L) != 0L) {
                    if (hasPigs) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                roomCountLive = null;
                pigCountLive = null;
                roomCount = null;
                pigCount = null;
                roomCountNull = false;
                hasPigs = false;
                noPigs = false;
            }
            // Each remaining LiveData follows the same pattern: it is read under its own bit plus
            // 0x1400, its observer is re-registered, and its null or non-null outcome is recorded
            // as a local bit.
            long separatedDirty = dirtyFlags & 0x1404L;
            if (separatedDirty != 0L) {
                LiveData<?> separatedCountLive;
                if (viewModel != null) {
                    separatedCountLive = viewModel.separatedCount;
                } else {
                    separatedCountLive = null;
                }
                updateLiveDataRegistration(2, separatedCountLive);
                if (separatedCountLive != null) {
                    separatedCount = (Integer) separatedCountLive.getValue();
                } else {
                    separatedCount = null;
                }
                int separatedCountValue = ViewDataBinding.safeUnbox(separatedCount);
                separatedCountNull = separatedCount == null;
                if (separatedDirty != 0L) {
                    dirtyFlags |= separatedCountNull ? 16777216L : 8388608L;
                }
                // A null separated count unboxes to 0 here, so it also counts as zero and hides
                // the separated card below.
                separatedCountZero = separatedCountValue == 0;
            } else {
                separatedCount = null;
                separatedCountZero = false;
                separatedCountNull = false;
            }
            long releasedDirty = dirtyFlags & 0x1408L;
            if (releasedDirty != 0L) {
                LiveData<?> releasedCountLive;
                if (viewModel != null) {
                    releasedCountLive = viewModel.releasedCount;
                } else {
                    releasedCountLive = null;
                }
                updateLiveDataRegistration(3, releasedCountLive);
                if (releasedCountLive != null) {
                    releasedCount = (Integer) releasedCountLive.getValue();
                } else {
                    releasedCount = null;
                }
                releasedCountNull = releasedCount == null;
                if (releasedDirty != 0L) {
                    dirtyFlags |= releasedCountNull ? 17179869184L : 8589934592L;
                }
            } else {
                releasedCount = null;
                releasedCountNull = false;
            }
            long totalDirty = dirtyFlags & 0x1410L;
            if (totalDirty != 0L) {
                LiveData<?> totalCountLive;
                if (viewModel != null) {
                    totalCountLive = viewModel.totalCount;
                } else {
                    totalCountLive = null;
                }
                updateLiveDataRegistration(4, totalCountLive);
                if (totalCountLive != null) {
                    totalCount = (Integer) totalCountLive.getValue();
                } else {
                    totalCount = null;
                }
                totalCountNull = totalCount == null;
                if (totalDirty != 0L) {
                    dirtyFlags |= totalCountNull ? 16384L : 8192L;
                }
            } else {
                totalCount = null;
                totalCountNull = false;
            }
            // A null summary leaves the name null and the removed count 0. A present summary sets
            // local bits 0x8000, 0x80000, 0x200000 and 0x8000000, which enable the four summary
            // plural strings below; a null one sets different bits, so those strings stay null.
            long summaryDirty = dirtyFlags & 0x1440L;
            if (summaryDirty != 0L) {
                LiveData<?> roomSummaryLive;
                if (viewModel != null) {
                    roomSummaryLive = viewModel.roomSummary;
                } else {
                    roomSummaryLive = null;
                }
                updateLiveDataRegistration(6, roomSummaryLive);
                if (roomSummaryLive != null) {
                    roomSummary = (PenStatus) roomSummaryLive.getValue();
                } else {
                    roomSummary = null;
                }
                if (roomSummary != null) {
                    summaryRemovedCount = roomSummary.removedCount;
                    summaryName = roomSummary.name;
                } else {
                    summaryName = null;
                    summaryRemovedCount = 0;
                }
                roomSummaryNull = roomSummary == null;
                if (summaryDirty != 0L) {
                    dirtyFlags |= roomSummaryNull ? 275151650816L : 137575825408L;
                }
                // With a null summary the count was forced to 0, so summaryRemovedZero is true in
                // that case too.
                summaryRemovedZero = summaryRemovedCount == 0;
            } else {
                roomSummary = null;
                summaryName = null;
                summaryRemovedZero = false;
                summaryRemovedCount = 0;
                roomSummaryNull = false;
            }
            long removedDirty = dirtyFlags & 0x1480L;
            if (removedDirty != 0L) {
                LiveData<?> removedCountLive;
                if (viewModel != null) {
                    removedCountLive = viewModel.removedCount;
                } else {
                    removedCountLive = null;
                }
                updateLiveDataRegistration(7, removedCountLive);
                if (removedCountLive != null) {
                    removedCount = (Integer) removedCountLive.getValue();
                } else {
                    removedCount = null;
                }
                removedCountNull = removedCount == null;
                if (removedDirty != 0L) {
                    dirtyFlags |= removedCountNull ? 67108864L : 33554432L;
                }
            } else {
                removedCount = null;
                removedCountNull = false;
            }
        } else {
            roomSummary = null;
            removedCount = null;
            summaryName = null;
            roomCountLive = null;
            pigCountLive = null;
            separatedCount = null;
            separatedCountZero = false;
            separatedCountNull = false;
            roomCount = null;
            pigCount = null;
            roomCountNull = false;
            hasPigs = false;
            noPigs = false;
            releasedCount = null;
            totalCount = null;
            totalCountNull = false;
            summaryRemovedCount = 0;
            removedCountNull = false;
            releasedCountNull = false;
            summaryRemovedZero = false;
            roomSummaryNull = false;
        }
        String summarySeparatedQuantity;
        // getQuantityString picks the locale's plural form for the count and formats the count
        // into it, so counts of 1 and 4 can select different forms of the same plural resource.
        if ((dirtyFlags & 0x80000L) != 0L) {
            int summarySeparatedCount;
            if (roomSummary != null) {
                summarySeparatedCount = roomSummary.separatedCount;
            } else {
                summarySeparatedCount = 0;
            }
            summarySeparatedQuantity = summarySeparatedText.getResources().getQuantityString(2131755213, summarySeparatedCount, Integer.valueOf(summarySeparatedCount));
        } else {
            summarySeparatedQuantity = null;
        }
        String totalCountQuantity;
        // A null total count is shown with the 0 form rather than left blank; the same holds for
        // the separated, removed, released and shown counts below.
        if ((dirtyFlags & 0x1410L) != 0L) {
            int totalCountValue;
            if (totalCountNull) {
                totalCountValue = 0;
            } else {
                totalCountValue = totalCount;
            }
            totalCountQuantity = mboundView2.getResources().getQuantityString(2131755212, totalCountValue, Integer.valueOf(totalCountValue));
        } else {
            totalCountQuantity = null;
        }
        String summaryRemovedQuantity;
        if ((dirtyFlags & 0x8000L) != 0L) {
            summaryRemovedQuantity = summaryRemovedText.getResources().getQuantityString(2131755203, summaryRemovedCount, Integer.valueOf(summaryRemovedCount));
        } else {
            summaryRemovedQuantity = null;
        }
        String separatedCountQuantity;
        if ((dirtyFlags & 0x1404L) != 0L) {
            int separatedCountValue;
            if (separatedCountNull) {
                separatedCountValue = 0;
            } else {
                separatedCountValue = separatedCount;
            }
            separatedCountQuantity = mboundView4.getResources().getQuantityString(2131755213, separatedCountValue, Integer.valueOf(separatedCountValue));
        } else {
            separatedCountQuantity = null;
        }
        String removedCountQuantity;
        boolean removedCountZero;
        if ((dirtyFlags & 0x1480L) != 0L) {
            int removedCountValue;
            if (removedCountNull) {
                removedCountValue = 0;
            } else {
                removedCountValue = removedCount;
            }
            removedCountZero = removedCountValue == 0;
            // Uses the same plural resource as summaryRemovedText, so both removed texts read
            // alike for equal counts.
            removedCountQuantity = removedCountText.getResources().getQuantityString(2131755203, removedCountValue, Integer.valueOf(removedCountValue));
        } else {
            removedCountQuantity = null;
            removedCountZero = false;
        }
        String summaryTotalQuantity;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            int summaryTotalCount;
            if (roomSummary != null) {
                summaryTotalCount = roomSummary.totalCount;
            } else {
                summaryTotalCount = 0;
            }
            summaryTotalQuantity = summaryTotalText.getResources().getQuantityString(2131755215, summaryTotalCount, Integer.valueOf(summaryTotalCount));
        } else {
            summaryTotalQuantity = null;
        }
        String summaryPigQuantity;
        if ((dirtyFlags & 0x200000L) != 0L) {
            int summaryPigCount;
            if (roomSummary != null) {
                summaryPigCount = roomSummary.pigCount;
            } else {
                summaryPigCount = 0;
            }
            summaryPigQuantity = summaryPigText.getResources().getQuantityString(2131755200, summaryPigCount, Integer.valueOf(summaryPigCount));
        } else {
            summaryPigQuantity = null;
        }
        String positionQuantity;
        // Bit 0x20000000 is set only on the non-null position branch, so intValue() is never
        // reached with a null position.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            positionQuantity = positionText.getResources().getQuantityString(2131755201, position.intValue(), position);
        } else {
            positionQuantity = null;
        }
        String releasedCountQuantity;
        boolean releasedCountZero;
        if ((dirtyFlags & 0x1408L) != 0L) {
            int releasedCountValue;
            if (releasedCountNull) {
                releasedCountValue = 0;
            } else {
                releasedCountValue = releasedCount;
            }
            releasedCountQuantity = mboundView5.getResources().getQuantityString(2131755214, releasedCountValue, Integer.valueOf(releasedCountValue));
            releasedCountZero = releasedCountValue == 0;
        } else {
            releasedCountQuantity = null;
            releasedCountZero = false;
        }
        long summaryDirty = dirtyFlags & 0x1440L;
        boolean summaryRemovedHidden;
        // The removed label hides when there is no summary or its removed count is 0; a summary
        // with removedCount 2 shows it.
        if (summaryDirty != 0L) {
            if (roomSummaryNull) {
                summaryRemovedHidden = true;
            } else {
                summaryRemovedHidden = summaryRemovedZero;
            }
        } else {
            summaryRemovedHidden = false;
        }
        boolean roomCountPresent;
        // Runs when the room count was present or absent, or when pigs exist. roomCountPresent
        // ends up true only if pigs exist and the room count read back is non-null.
        if ((dirtyFlags & 0x10180000000L) != 0L) {
            if ((dirtyFlags & 0x10080000000L) != 0L) {
                if (viewModel != null) {
                    roomCountLive = viewModel.roomCount;
                }
                updateLiveDataRegistration(0, roomCountLive);
                if (roomCountLive != null) {
                    roomCount = (Integer) roomCountLive.getValue();
                }
                if ((dirtyFlags & 0x10000000000L) != 0L) {
                    roomCountPresent = roomCount != null;
                } else {
                    roomCountPresent = false;
                }
            } else {
                roomCountPresent = false;
            }
            // When the room count is null, the pig count is read again, since it becomes the shown
            // count.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (viewModel != null) {
                    pigCountLive = viewModel.pigCount;
                }
                updateLiveDataRegistration(5, pigCountLive);
                if (pigCountLive != null) {
                    pigCount = (Integer) pigCountLive.getValue();
                }
            }
        } else {
            roomCountPresent = false;
        }
        String summaryRemovedString;
        String summaryPigString;
        String summarySeparatedString;
        String summaryTotalString;
        // With no summary every summary text is set to null, whatever the plural strings held.
        if (summaryDirty != 0L) {
            summaryRemovedString = roomSummaryNull ? null : summaryRemovedQuantity;
            summaryPigString = roomSummaryNull ? null : summaryPigQuantity;
            summarySeparatedString = roomSummaryNull ? null : summarySeparatedQuantity;
            summaryTotalString = roomSummaryNull ? null : summaryTotalQuantity;
        } else {
            summaryTotalString = null;
            summaryRemovedString = null;
            summaryPigString = null;
            summarySeparatedString = null;
        }
        // Null when the position is unchanged or null, otherwise the plural string built above.
        String positionString = (dirtyFlags & 0x1200L) != 0L ? positionNull ? null : positionQuantity : null;
        long countDirty = dirtyFlags & 0x1421L;
        boolean countZero;
        boolean countPositive;
        boolean countNull;
        if (countDirty != 0L) {
            // The shown count is the room count when present, otherwise the pig count.
            if (!roomCountNull) {
                pigCount = roomCount;
            }
            // Without pigs the room-count branch is switched off: pigCount 0 with roomCount 4
            // still shows 4 in countText, but never the zero-room text.
            if (!hasPigs) {
                roomCountPresent = false;
            }
            if (countDirty != 0L) {
                if (roomCountPresent) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            int countValue = ViewDataBinding.safeUnbox(pigCount);
            countNull = pigCount == null;
            if ((dirtyFlags & 0x1421L) != 0L) {
                dirtyFlags |= countNull ? 68719476736L : 34359738368L;
            }
            countZero = countValue == 0;
            countPositive = countValue > 0;
        } else {
            countNull = false;
            roomCountPresent = false;
            countPositive = false;
            pigCount = null;
            countZero = false;
        }
        // True only when the room count is present with pigs and equals 0. For pigCount 3 and
        // roomCount 0, the shown count is 0, so countCard and countText hide while
        // roomCountZeroText shows.
        boolean roomCountZero = (dirtyFlags & 0x40000L) != 0L && ViewDataBinding.safeUnbox(roomCount) == 0;
        long shownCountDirty = dirtyFlags & 0x1421L;
        String countQuantity;
        if (shownCountDirty != 0L) {
            int countValue;
            if (countNull) {
                countValue = 0;
            } else {
                countValue = pigCount;
            }
            // The shown count, taken from the room count when present, picks the plural form.
            countQuantity = countText.getResources().getQuantityString(2131755194, countValue, Integer.valueOf(countValue));
        } else {
            countQuantity = null;
        }
        if (shownCountDirty == 0L || !roomCountPresent) {
            roomCountZero = false;
        }
        // With no summary the two views at indices 10 and 11 are gone and every summary text is
        // cleared; the room name goes to mboundView0.
        if ((dirtyFlags & 0x1440L) != 0L) {
            VisibilityBindingAdapter.setGoneIf(mboundView11, roomSummaryNull);
            VisibilityBindingAdapter.setGoneIf(mboundView10, roomSummaryNull);
            TextViewUtils.setText(mboundView0, summaryName);
            TextViewUtils.setText(summaryTotalText, summaryTotalString);
            TextViewUtils.setText(summarySeparatedText, summarySeparatedString);
            TextViewUtils.setText(summaryRemovedText, summaryRemovedString);
            VisibilityBindingAdapter.setGoneIf(summaryRemovedText, summaryRemovedZero);
            TextViewUtils.setText(summaryPigText, summaryPigString);
            VisibilityBindingAdapter.setGoneIf(summaryRemovedLabel, summaryRemovedHidden);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            // The separated card hides when the separated count is 0 or null.
            VisibilityBindingAdapter.setGoneIf(mboundView19, separatedCountZero);
            TextViewUtils.setText(mboundView4, separatedCountQuantity);
        }
        // Icons are set only on a full refresh, because they depend on no variable or LiveData.
        // The two image icons take their tint from a neighbouring text's colours.
        if ((dirtyFlags & 0x1000L) != 0L) {
            CompoundDrawableHelper.setImageIcon(mboundView3, Icons.SEPARATED_CARD, ViewUtils.getDimensionPixelSize(mboundView3, 2131165377), mboundView24.getTextColors());
            ViewUtils.setColoredIcon(summaryTotalText, 2131100857, summaryTotalText, Icons.SUMMARY_TOTAL, ViewUtils.getDimension(summaryTotalText, 2131165385));
            ViewUtils.setColoredIcon(summarySeparatedText, 2131099910, summarySeparatedText, Icons.SEPARATED, ViewUtils.getDimension(summarySeparatedText, 2131165385));
            ViewUtils.setColoredIcon(summaryRemovedText, 2131099688, summaryRemovedText, Icons.REMOVED, ViewUtils.getDimension(summaryRemovedText, 2131165385));
            ViewUtils.setColoredIcon(summaryPigText, 2131099975, summaryPigText, Icons.PIG, ViewUtils.getDimension(summaryPigText, 2131165385));
            ViewUtils.setColoredIcon(countText, 2131099975, countText, Icons.PIG, ViewUtils.getDimension(countText, 2131165385));
            ViewUtils.setColoredIcon(roomCountZeroText, 2131099975, roomCountZeroText, Icons.ROOM_COUNT_ZERO, ViewUtils.getDimension(roomCountZeroText, 2131165385));
            ViewUtils.setColoredIcon(noPigsText, 2131099975, noPigsText, Icons.PIG, ViewUtils.getDimension(noPigsText, 2131165385));
            ViewUtils.setColoredIcon(removedCountText, 2131099688, removedCountText, Icons.REMOVED, ViewUtils.getDimension(removedCountText, 2131165385));
            ViewUtils.setColoredIcon(mboundView2, 2131100857, mboundView2, Icons.TOTAL, ViewUtils.getDimension(mboundView2, 2131165385));
            ViewUtils.setColoredIcon(mboundView4, 2131099910, mboundView4, Icons.SEPARATED, ViewUtils.getDimension(mboundView4, 2131165385));
            CompoundDrawableHelper.setStartIcon(mboundView5, Icons.RELEASED, ViewUtils.getDimension(mboundView5, R.dimen.icon_size_default), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(mboundView5, R.color.efficiency_detail_icon_4)));
            CompoundDrawableHelper.setImageIcon(pigCountCardIcon, AppIcons.PIG_CARD, ViewUtils.getDimensionPixelSize(pigCountCardIcon, 2131165377), pigCountCardTitle.getTextColors());
        }
        if (shownCountDirty != 0L) {
            // countCard shows only for a positive shown count, and countText is gone for zero.
            VisibilityBindingAdapter.setVisibleIf(countCard, countPositive);
            TextViewUtils.setText(countText, countQuantity);
            VisibilityBindingAdapter.setGoneIf(countText, countZero);
            VisibilityBindingAdapter.setVisibleIf(roomCountZeroText, roomCountZero);
        }
        if ((dirtyFlags & 0x1420L) != 0L) {
            // For any non-negative pig count exactly one of noPigsText and pigCountCard is
            // visible.
            VisibilityBindingAdapter.setVisibleIf(noPigsText, noPigs);
            VisibilityBindingAdapter.setVisibleIf(pigCountCard, hasPigs);
        }
        if ((dirtyFlags & 0x1480L) != 0L) {
            // The removed-count text is gone for a count of 0 or null.
            TextViewUtils.setText(removedCountText, removedCountQuantity);
            VisibilityBindingAdapter.setGoneIf(removedCountText, removedCountZero);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            // Both position views share positionVisible, so label and value always show or hide
            // together.
            VisibilityBindingAdapter.setVisibleIf(positionLabel, positionVisible);
            TextViewUtils.setText(positionText, positionString);
            VisibilityBindingAdapter.setVisibleIf(positionText, positionVisible);
        }
        if ((dirtyFlags & 0x1410L) != 0L) {
            TextViewUtils.setText(mboundView2, totalCountQuantity);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            // The released text is gone for a count of 0 or null.
            TextViewUtils.setText(mboundView5, releasedCountQuantity);
            VisibilityBindingAdapter.setGoneIf(mboundView5, releasedCountZero);
        }
        // The fragment and pig model reach the included binding only when they or the full-refresh
        // bit change.
        if ((dirtyFlags & 0x1800L) != 0L) {
            partialPigItemLayout27.setFragment(fragment);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            partialPigItemLayout27.setPigModel(pigModel);
        }
        // Runs the included binding's pending bindings now, on every pass, so its views update
        // together with these.
        executeBindingsOn(partialPigItemLayout27);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (105 == variableId) {
            setPosition((Integer) variable);
        } else if (163 == variableId) {
            setFragment((DismissableListener) variable);
        } else if (164 == variableId) {
            setPigModel((DeviceSyncViewModel) variable);
        } else if (209 == variableId) {
            setViewModel((PenListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
