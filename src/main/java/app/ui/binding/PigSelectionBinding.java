/*
 * Binds a selection summary card to a SampleViewModel row model, whose LiveData fields (counts,
 * loading, selection, sampling progress) drive the text and visibility of its views. Setting the
 * row model, a LiveData change or invalidateAll each set a bit in mDirtyFlags. executeBindings
 * snapshots and clears those bits, reads only the LiveData whose bits are set, derives flags such
 * as no males or complete, and updates only the dependent views. Each read re-registers the
 * LiveData in a numbered slot, so its next change returns through onFieldChange with that slot
 * number. A null row model, LiveData or value is treated as missing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.state.SampleViewModel;
import app.model.state.SamplingProgress;
import app.ui4.ClientUtils;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class PigSelectionBinding extends PigSelectionBindingBase {

    /**
     * Static table from view resource id to index, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Low bits mark sources to reread: 0x1 lowestWeight, 0x2 sampleCount, 0x4 maleCount, 0x8 the
     * selection object, 0x10 femaleCount, 0x20 loading, 0x40 the selection LiveData, 0x80
     * sowCount, 0x100 sickCount, 0x200 pigCount, 0x400 a new row model and 0x800 a full rebind.
     * Bits from 0x1000 up are only ever set on the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tag_text, 18);
    }

    public PigSelectionBinding(final DataBindingComponent bindingComponent, final View root, final TextView maleCountText,
            final TextView maleLabel, final TextView selectionText, final View divider, final TextView sowCountText,
            final TextView sowLabel, final TextView femaleCountText, final TextView femaleLabel,
            final TextView secondaryText, final TextView secondaryLabel, final TextView locationText,
            final TextView weightText, final TextView tagText, final TextView statusText, final MaterialCardView card,
            final TextView contextText, final TextView footerText, final TextView sickCountText,
            final TextView loadingText) {
        super(bindingComponent, root, maleCountText, maleLabel, selectionText, divider, sowCountText, sowLabel,
                femaleCountText, femaleLabel, secondaryText, secondaryLabel, locationText, weightText, tagText,
                statusText, card, contextText, footerText, sickCountText, loadingText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x800 alone is enough, because every low mask tested in executeBindings includes it
            // and it also triggers the fixed styling.
            this.mDirtyFlags = 2048;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldID, final Object object, final int fieldID) {
        // Slot numbers match the registration calls in executeBindings; slot 9, the pigCount
        // LiveData, is handled inline and sets 512 (0x200). Any field id other than 0 returns
        // false and changes nothing.
        switch (localFieldID) {
            default:
                return false;
            case 0:
                return this.onChangeViewModelCounts(fieldID);
            case 1:
                return this.onChangeViewModelSelectedCount(fieldID);
            case 2:
                return this.onChangeViewModelTotal(fieldID);
            case 3:
                return this.onChangeViewModelSelection(fieldID);
            case 4:
                return this.onChangeViewModelRemaining(fieldID);
            case 5:
                return this.onChangeViewModelHasItems(fieldID);
            case 6:
                return this.onChangeViewModelTitle(fieldID);
            case 7:
                return this.onChangeViewModelEnabled(fieldID);
            case 8:
                return this.onChangeViewModelLoading(fieldID);
            case 9:
                if (fieldID == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final void setRowModel(final SampleViewModel sampleViewModel) {
        // 0x400 is in every mask that reads a row model LiveData, so the next executeBindings
        // rereads all of them from the new model and moves every slot's registration to its
        // LiveData.
        this.rowModel = sampleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        // Property id 209 is the same id setVariable accepts for the row model.
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Called for slot 2, which executeBindings registers as rowModel.maleCount; 0x4 makes the male
     * count views redo.
     */
    public final boolean onChangeViewModelTotal(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 7, registered as rowModel.sowCount; 0x80 redoes only the sow views.
     */
    public final boolean onChangeViewModelEnabled(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 4, registered as rowModel.femaleCount; sets 0x10.
     */
    public final boolean onChangeViewModelRemaining(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 5, registered as rowModel.loading; sets 0x20.
     */
    public final boolean onChangeViewModelHasItems(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 1, registered as rowModel.sampleCount; sets 0x2.
     */
    public final boolean onChangeViewModelSelectedCount(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Called for slot 6, the selection LiveData; 0x40 is part of 0xD49 and 0xC49, so the
     * emptiness, sick and completion logic all rerun.
     */
    public final boolean onChangeViewModelTitle(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Called for slot 3, the selection object itself rather than its LiveData; sets 0x8.
     */
    public final boolean onChangeViewModelSelection(final int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for slot 0, registered as rowModel.lowestWeight, which holds the sampling progress;
     * sets 0x1.
     */
    public final boolean onChangeViewModelCounts(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Called for slot 8, registered as rowModel.sickCount; sets 0x100.
     */
    public final boolean onChangeViewModelLoading(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads dirty sources first and records null or empty outcomes as high bits on the local copy,
     * then combines them into view flags, then updates only views whose masks are dirty. The order
     * matters: later steps test high bits set by earlier ones, and complete is taken from
     * allSampled before allSampled is reused for the location view.
     */
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock; a change arriving mid-pass sets bits for the next
            // pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SampleViewModel rowModel = this.rowModel;
        boolean noSick;
        Integer pigCount;
        Integer sowCount;
        boolean femaleCountMissing;
        boolean sowCountMissing;
        String quantityString;
        Integer femaleCount;
        LiveData lowestWeight;
        SamplingProgress samplingProgress;
        Boolean loading;
        PigSelection selection;
        boolean maleCountMissing;
        boolean notEmpty;
        boolean selectionMissing;
        Integer maleCount;
        Integer sampleCount;
        boolean pigCountMissing;
        LiveData sickCountData;
        Integer sickCount;
        // Bits from 0x1000 upwards mark which conditional branches have to be evaluated below.
        if ((0xFFFL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0xC01L) != 0x0L) {
                if (rowModel != null) {
                    lowestWeight = rowModel.lowestWeight;
                } else {
                    lowestWeight = null;
                }
                this.updateLiveDataRegistration(0, lowestWeight);
                if (lowestWeight != null) {
                    samplingProgress = (SamplingProgress) lowestWeight.getValue();
                } else {
                    samplingProgress = null;
                }
                int remaining;
                if (samplingProgress != null) {
                    // Example: totalPigs 10 and sampledPigs 4 give remaining 6, used both to
                    // choose the plural form and as its format argument; missing progress gives 0.
                    remaining = samplingProgress.totalPigs - samplingProgress.sampledPigs;
                } else {
                    remaining = 0;
                }
                this.locationText.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));
                quantityString = this.locationText.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));
            } else {
                lowestWeight = null;
                samplingProgress = null;
                quantityString = null;
            }
            if ((mDirtyFlags & 0xC02L) != 0x0L) {
                LiveData sampleCountData;
                if (rowModel != null) {
                    sampleCountData = rowModel.sampleCount;
                } else {
                    sampleCountData = null;
                }
                this.updateLiveDataRegistration(1, sampleCountData);
                if (sampleCountData != null) {
                    sampleCount = (Integer) sampleCountData.getValue();
                } else {
                    sampleCount = null;
                }
            } else {
                sampleCount = null;
            }
            final long maleFlags = mDirtyFlags & 0xC04L;
            if (maleFlags != 0x0L) {
                LiveData maleCountData;
                if (rowModel != null) {
                    maleCountData = rowModel.maleCount;
                } else {
                    maleCountData = null;
                }
                this.updateLiveDataRegistration(2, maleCountData);
                if (maleCountData != null) {
                    maleCount = (Integer) maleCountData.getValue();
                } else {
                    maleCount = null;
                }
                // A count that is null because the row model, LiveData or value is null records
                // 0x20000; a present one records 0x10000, which enables the below-one test further
                // down.
                maleCountMissing = (maleCount == null);
                if (maleFlags != 0x0L) {
                    if (maleCountMissing) {
                        mDirtyFlags |= 0x20000L;
                    } else {
                        mDirtyFlags |= 0x10000L;
                    }
                }
            } else {
                maleCount = null;
                maleCountMissing = false;
            }
            final long femaleFlags = mDirtyFlags & 0xC10L;
            if (femaleFlags != 0x0L) {
                LiveData femaleCountData;
                if (rowModel != null) {
                    femaleCountData = rowModel.femaleCount;
                } else {
                    femaleCountData = null;
                }
                this.updateLiveDataRegistration(4, femaleCountData);
                if (femaleCountData != null) {
                    femaleCount = (Integer) femaleCountData.getValue();
                } else {
                    femaleCount = null;
                }
                femaleCountMissing = (femaleCount == null);
                if (femaleFlags != 0x0L) {
                    if (femaleCountMissing) {
                        mDirtyFlags |= 0x8000L;
                    } else {
                        mDirtyFlags |= 0x4000L;
                    }
                }
            } else {
                femaleCount = null;
                femaleCountMissing = false;
            }
            if ((mDirtyFlags & 0xC20L) != 0x0L) {
                LiveData loadingData;
                if (rowModel != null) {
                    loadingData = rowModel.loading;
                } else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(5, loadingData);
                if (loadingData != null) {
                    loading = (Boolean) loadingData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // 0xD49 widens the selection read to lowestWeight (0x1) and sickCount (0x100) changes,
            // since empty, emptyOrNoSick and the location view's flag combine the selection with
            // those values.
            if ((mDirtyFlags & 0xD49L) != 0x0L) {
                LiveData selectionData;
                if (rowModel != null) {
                    selectionData = rowModel.selection;
                } else {
                    selectionData = null;
                }
                this.updateLiveDataRegistration(6, selectionData);
                if (selectionData != null) {
                    selection = (PigSelection) selectionData.getValue();
                } else {
                    selection = null;
                }
                // Observing the selection object in slot 3 means changes reported by it arrive as
                // 0x8 even while the LiveData still holds the same object.
                this.updateRegistration(3, selection);
                final long notEmptyFlags = mDirtyFlags & 0xC49L;
                if (notEmptyFlags != 0x0L) {
                    if (selection != null) {
                        // A null selection gives notEmpty false, so 0x4000000 is recorded and
                        // complete stays false.
                        notEmpty = selection.isNotEmpty();
                    } else {
                        notEmpty = false;
                    }
                    if (notEmptyFlags != 0x0L) {
                        if (notEmpty) {
                            mDirtyFlags |= 0x8000000L;
                        } else {
                            mDirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    notEmpty = false;
                }
                // A missing selection records 0x200000; a present one records 0x100000, which lets
                // empty be read from it later.
                selectionMissing = (selection == null);
                if ((mDirtyFlags & 0xD49L) != 0x0L) {
                    if (selectionMissing) {
                        mDirtyFlags |= 0x200000L;
                    } else {
                        mDirtyFlags |= 0x100000L;
                    }
                }
            } else {
                selection = null;
                selectionMissing = false;
                notEmpty = false;
            }
            final long sowFlags = mDirtyFlags & 0xC80L;
            if (sowFlags != 0x0L) {
                LiveData sowCountData;
                if (rowModel != null) {
                    sowCountData = rowModel.sowCount;
                } else {
                    sowCountData = null;
                }
                this.updateLiveDataRegistration(7, sowCountData);
                if (sowCountData != null) {
                    sowCount = (Integer) sowCountData.getValue();
                } else {
                    sowCount = null;
                }
                sowCountMissing = (sowCount == null);
                if (sowFlags != 0x0L) {
                    if (sowCountMissing) {
                        mDirtyFlags |= 0x2000000L;
                    } else {
                        mDirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                sowCount = null;
                sowCountMissing = false;
            }
            if ((mDirtyFlags & 0xD00L) != 0x0L) {
                if (rowModel != null) {
                    sickCountData = rowModel.sickCount;
                } else {
                    sickCountData = null;
                }
                this.updateLiveDataRegistration(8, sickCountData);
                if (sickCountData != null) {
                    sickCount = (Integer) sickCountData.getValue();
                } else {
                    sickCount = null;
                }
                // safeUnbox turns null into 0, so a missing sick count also counts as none.
                noSick = (ViewDataBinding.safeUnbox(sickCount) == 0);
            } else {
                sickCountData = null;
                sickCount = null;
                noSick = false;
            }
            final long pigFlags = mDirtyFlags & 0xE00L;
            if (pigFlags != 0x0L) {
                LiveData pigCountData;
                if (rowModel != null) {
                    pigCountData = rowModel.pigCount;
                } else {
                    pigCountData = null;
                }
                this.updateLiveDataRegistration(9, pigCountData);
                if (pigCountData != null) {
                    pigCount = (Integer) pigCountData.getValue();
                } else {
                    pigCount = null;
                }
                pigCountMissing = (pigCount == null);
                if (pigFlags != 0x0L) {
                    if (pigCountMissing) {
                        mDirtyFlags |= 0x800000L;
                    } else {
                        mDirtyFlags |= 0x400000L;
                    }
                }
            } else {
                pigCount = null;
                pigCountMissing = false;
            }
        } else {
            // No low bit is set, so every mask tested below is false and no view is touched.
            sowCount = null;
            pigCount = null;
            loading = null;
            selection = null;
            pigCountMissing = false;
            femaleCount = null;
            lowestWeight = null;
            samplingProgress = null;
            quantityString = null;
            sampleCount = null;
            selectionMissing = false;
            sowCountMissing = false;
            maleCount = null;
            maleCountMissing = false;
            femaleCountMissing = false;
            notEmpty = false;
            noSick = false;
            sickCountData = null;
            sickCount = null;
        }
        boolean allSampled;
        // Runs only when notEmpty was true, and this allSampled feeds complete. Example:
        // sampledPigs 10 of totalPigs 10 gives true, 9 of 10 gives false, and missing progress
        // gives false.
        if ((mDirtyFlags & 0x8000000L) != 0x0L) {
            if (rowModel != null) {
                lowestWeight = rowModel.lowestWeight;
            }
            this.updateLiveDataRegistration(0, lowestWeight);
            if (lowestWeight != null) {
                samplingProgress = (SamplingProgress) lowestWeight.getValue();
            }
            allSampled = (samplingProgress != null && samplingProgress.sampledPigs >= samplingProgress.totalPigs);
        } else {
            allSampled = false;
        }
        boolean empty;
        // Only a present selection is asked for its emptiness; the missing case is folded in
        // below.
        if ((mDirtyFlags & 0x100000L) != 0x0L && selection != null) {
            empty = selection.isEmpty();
        } else {
            empty = false;
        }
        // Each no-X flag starts true only for a present count below 1; the blocks below also make
        // it true for a missing count, so null or 0 give true and 3 gives false.
        boolean noMales = ((mDirtyFlags & 0x10000L) != 0x0L && ViewDataBinding.safeUnbox(maleCount) < 1);
        boolean noFemales = ((mDirtyFlags & 0x4000L) != 0x0L && ViewDataBinding.safeUnbox(femaleCount) < 1);
        boolean noSows = ((mDirtyFlags & 0x1000000L) != 0x0L && ViewDataBinding.safeUnbox(sowCount) < 1);
        boolean noPigs = ((mDirtyFlags & 0x400000L) != 0x0L && ViewDataBinding.safeUnbox(pigCount) < 1);
        if ((mDirtyFlags & 0xC10L) != 0x0L) {
            if (femaleCountMissing) {
                noFemales = true;
            }
        } else {
            noFemales = false;
        }
        if ((mDirtyFlags & 0xC04L) != 0x0L) {
            if (maleCountMissing) {
                noMales = true;
            }
        } else {
            noMales = false;
        }
        // empty ends up true for a missing or empty selection; its outcome is recorded as 0x2000
        // or 0x1000 for the sick-count read below.
        final long emptyFlags = mDirtyFlags & 0xD49L;
        if (emptyFlags != 0x0L) {
            if (selectionMissing) {
                empty = true;
            }
            if (emptyFlags != 0x0L) {
                if (empty) {
                    mDirtyFlags |= 0x2000L;
                } else {
                    mDirtyFlags |= 0x1000L;
                }
            }
        } else {
            empty = false;
        }
        if ((mDirtyFlags & 0xE00L) != 0x0L) {
            if (pigCountMissing) {
                noPigs = true;
            }
        } else {
            noPigs = false;
        }
        if ((mDirtyFlags & 0xC80L) != 0x0L) {
            if (sowCountMissing) {
                noSows = true;
            }
        } else {
            noSows = false;
        }
        boolean complete;
        // complete needs notEmpty and all pigs sampled as computed in the 0x8000000 pass; it must
        // be taken here, before allSampled is reassigned for the location view.
        if ((mDirtyFlags & 0xC49L) != 0x0L && notEmpty) {
            complete = allSampled;
        } else {
            complete = false;
        }
        // With a non-empty selection, emptyOrNoSick depends on noSick, which the first pass only
        // read when a 0xD00 bit was dirty; this rereads sickCount after a change to only the
        // selection or progress.
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            if (rowModel != null) {
                sickCountData = rowModel.sickCount;
            }
            this.updateLiveDataRegistration(8, sickCountData);
            if (sickCountData != null) {
                sickCount = (Integer) sickCountData.getValue();
            }
            noSick = (ViewDataBinding.safeUnbox(sickCount) == 0);
        }
        final long emptyOrNoSickFlags = mDirtyFlags & 0xD49L;
        boolean emptyOrNoSick;
        // emptyOrNoSick is empty or noSick. Example: a selection with items and sickCount 2 give
        // false, so 0x40000 is set and progress is checked next; sickCount 0 or null gives true.
        if (emptyOrNoSickFlags != 0x0L) {
            if (empty) {
                emptyOrNoSick = true;
            } else {
                emptyOrNoSick = noSick;
            }
            if (emptyOrNoSickFlags != 0x0L) {
                if (emptyOrNoSick) {
                    mDirtyFlags |= 0x80000L;
                } else {
                    mDirtyFlags |= 0x40000L;
                }
            }
        } else {
            emptyOrNoSick = false;
        }
        // On 0x40000 allSampled is recomputed from progress; if progress is null it keeps its
        // earlier value, which is false unless the 0x8000000 pass set it.
        if ((mDirtyFlags & 0x40000L) != 0x0L) {
            if (rowModel != null) {
                lowestWeight = rowModel.lowestWeight;
            }
            this.updateLiveDataRegistration(0, lowestWeight);
            if (lowestWeight != null) {
                samplingProgress = (SamplingProgress) lowestWeight.getValue();
            }
            if (samplingProgress != null) {
                allSampled = samplingProgress.sampledPigs >= samplingProgress.totalPigs;
            }
        }
        // The location view's flag is emptyOrNoSick or all pigs sampled. Example: a non-empty
        // selection, sickCount 2 and 7 of 10 sampled give false.
        final long locationFlags = mDirtyFlags & 0xD49L;
        if (locationFlags != 0x0L) {
            if (emptyOrNoSick) {
                allSampled = true;
            }
        } else {
            allSampled = false;
        }
        // Each view group runs only under the mask of the values it reads, so a lone sowCount
        // change (0x80) touches only the sow views.
        if ((mDirtyFlags & 0xC04L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.maleCountText, noMales);
            TextViewBindings.setNumberText(this.maleCountText, maleCount);
            VisibilityBindingAdapter.setVisible(this.maleLabel, noMales);
        }
        if ((mDirtyFlags & 0xC48L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.selectionText, empty);
            // Fully qualified because the helper's class shares this class's simple name.
            app.bindings.PigSelectionBinding.bindSelectionSummary(this.selectionText, selection);
        }
        if ((mDirtyFlags & 0xC80L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.sowCountText, noSows);
            TextViewBindings.setNumberText(this.sowCountText, sowCount);
            VisibilityBindingAdapter.setVisible(this.sowLabel, noSows);
        }
        if ((mDirtyFlags & 0xC10L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.femaleCountText, noFemales);
            TextViewBindings.setNumberText(this.femaleCountText, femaleCount);
            VisibilityBindingAdapter.setVisible(this.femaleLabel, noFemales);
        }
        if ((mDirtyFlags & 0xD00L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.secondaryText, noSick);
            VisibilityBindingAdapter.setVisibleFromFlag(this.secondaryLabel, noSick);
            TextViewBindings.setNumberText(this.sickCountText, sickCount);
        }
        if ((mDirtyFlags & 0xC01L) != 0x0L) {
            TextViewUtils.setText(this.locationText, quantityString);
        }
        if (locationFlags != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.locationText, allSampled);
        }
        if ((mDirtyFlags & 0xC02L) != 0x0L) {
            TextViewBindings.setNumberText(this.weightText, sampleCount);
        }
        // Styling with fixed arguments and no observed input, so it runs only on a full rebind.
        if ((mDirtyFlags & 0x800L) != 0x0L) {
            ClientUtils.applyTextStyle(this.weightText, 2131165379, this.weightText, Colors.WEIGHT, null);
            ViewUtils.applyIconStyle(this.statusText, 2131099912, this.statusText, Icons.STATUS, null);
        }
        if ((mDirtyFlags & 0xC49L) != 0x0L) {
            // Both views take complete, so they follow the selection, its emptiness and the
            // sampling progress together.
            VisibilityBindingAdapter.setVisible(this.tagText, complete);
            VisibilityBindingAdapter.setVisibleFromFlag(this.statusText, complete);
        }
        if ((mDirtyFlags & 0xE00L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.contextText, noPigs);
            TextViewBindings.setNumberText(this.contextText, pigCount);
            VisibilityBindingAdapter.setVisible(this.footerText, noPigs);
        }
        if ((mDirtyFlags & 0xC20L) != 0x0L) {
            // The same loading value drives both views; a null value is passed through as is.
            VisibilityBindingAdapter.setVisibleFromFlag(this.sickCountText, loading);
            VisibilityBindingAdapter.setVisibleFromFlag(this.loadingText, loading);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A variable that is not a SampleViewModel makes the cast throw ClassCastException; null
        // is passed on to setRowModel.
        if (209 == variableId) {
            setRowModel((SampleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
