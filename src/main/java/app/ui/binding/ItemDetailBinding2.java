/*
 * Binds two view models to a detail row made of text views, a divider and a progress bar, in one
 * of two layout variants. Setters store a view model, set a dirty bit and request a rebind.
 * LiveData change callbacks arrive through onFieldChange and set one dirty bit per source.
 * executeBindings copies and clears the dirty mask, reads only the LiveData values whose bits are
 * set, and writes only the views those bits affect. layoutVariant is fixed in the constructor and
 * chooses which text view shows the pen and which method bodies run: 0 takes the subtitle path and
 * any other value takes the title path, and the two paths store their derived flags at different
 * bit positions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.divider.MaterialDivider;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import icons.ExtraIcons;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;
import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Holds references to the row's views and the two bound view models. All mutable binding state is
 * in dirtyFlags, which is read and written under synchronized(this).
 */
public final class ItemDetailBinding2 extends ViewDataBinding {
    public final View divider;
    public final TextView countLabel;
    public final TextView dateView;
    public final TextView placeholderView;
    public final TextView statusView;
    public final TextView quantityView;
    /**
     * Not final because the public 13-argument constructor has no ProgressBar parameter. Only the
     * private constructor assigns it, from bindings[10].
     */
    public ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView totalView;
    public final ConstraintLayout container;
    /**
     * Source of the maxProgress, pig and pen LiveData and the plain showCounts field. It is
     * replaced only through setDetailState.
     */
    public WeightViewModel detailState;
    /**
     * Source of the quantity, progress and count LiveData. It is replaced only through
     * setCountState.
     */
    public PigSelectionViewModel countState;
    // 1: layout with a title view, anything else: layout with a subtitle view
    public int layoutVariant;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark changes to the pen, maxProgress, quantity,
     * progress, pig and count LiveData. 0x40 and 0x80 mark a newly set countState or detailState,
     * and 0x100 marks a full invalidation. executeBindings sets higher bits only on its local
     * copy, to record which branch each derived condition took.
     */
    public long dirtyFlags;

    /**
     * mapBindings looks up 11 views under the root, and each view's index in the returned array
     * decides which field it fills.
     */
    public ItemDetailBinding2(View view, int layoutVariant) {
        this(view, layoutVariant, ViewDataBinding.mapBindings(null, view, 11, null, null));
    }

    /**
     * For variant 1, bindings[1] becomes titleView and bindings[2] becomes descriptionView. For
     * any other variant, bindings[2] becomes subtitleView, bindings[1] becomes descriptionView and
     * titleView stays null, so exactly one of titleView and subtitleView is non-null.
     */
    private ItemDetailBinding2(View view, int layoutVariant, Object[] bindings) {
        this(null, view, (View) bindings[6], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[8],
                layoutVariant == 1 ? (TextView) bindings[1] : null,
                layoutVariant == 1 ? null : (TextView) bindings[2],
                layoutVariant == 1 ? (TextView) bindings[2] : (TextView) bindings[1],
                (TextView) bindings[7], (ConstraintLayout) bindings[0]);
        // Must be assigned before invalidateAll at the end of this constructor, because
        // invalidateAll branches on layoutVariant.
        this.layoutVariant = layoutVariant;
        // Marks every bit dirty for now. invalidateAll below replaces this with exactly 0x100.
        dirtyFlags = -1L;
        // Clears the tag of each looked-up view now that a field holds it.
        divider.setTag(null);
        countLabel.setTag(null);
        dateView.setTag(null);
        placeholderView.setTag(null);
        statusView.setTag(null);
        quantityView.setTag(null);
        (progressBar = (ProgressBar) bindings[10]).setTag(null);
        // Touches only the text view this variant has; the other one is null and would throw here.
        switch (layoutVariant) {
            case 1:
                titleView.setTag(null);
                break;
            default:
                subtitleView.setTag(null);
                break;
        }
        descriptionView.setTag(null);
        totalView.setTag(null);
        container.setTag(null);
        // invalidateAll sets 0x100 and requests the first rebind. That pass installs the icons and
        // every initial value.
        setRootTag(view);
        invalidateAll();
    }

    public ItemDetailBinding2(final DataBindingComponent $bindingComponent, final View $root, final View divider, final TextView countLabel, final TextView dateView, final TextView placeholderView, final TextView statusView, final TextView quantityView, final TextView titleView, final TextView subtitleView, final TextView descriptionView, final TextView totalView, final ConstraintLayout container) {
        // The count of 6 matches local field ids 0 through 5, which executeBindings passes to
        // updateLiveDataRegistration for the six observed LiveData sources.
        super($bindingComponent, $root, 6);
        this.divider = divider;
        this.countLabel = countLabel;
        this.dateView = dateView;
        this.placeholderView = placeholderView;
        this.statusView = statusView;
        this.quantityView = quantityView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.totalView = totalView;
        this.container = container;
    }

    /**
     * Stores the view model and sets 0x40, so the next pass re-reads and re-registers quantity,
     * progress and count from the new object. It reports property 195 before scheduling the
     * rebind. Both branches do the same work; variant 0 goes through the private helper.
     */
    public final void setCountState(final PigSelectionViewModel countState) {
        switch (layoutVariant) {
            case 0:
                setSubtitleCountState(countState);
                return;
            default:
                this.countState = countState;
                // The lock guards dirtyFlags only. The field assignment above is outside it, and
                // executeBindings reads the field once into a local.
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                notifyPropertyChanged(195);
                requestRebind();
                return;
        }
    }

    /**
     * Variant 0 counterpart of setCountState, with the same bit 0x40 and the same property id 195.
     */
    private final void setSubtitleCountState(final PigSelectionViewModel countState) {
        this.countState = countState;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    /**
     * Sets 0x80, which appears in the masks for maxProgress, pig, pen and showCounts, so every
     * value taken from detailState is read again from the new object. It reports property 209.
     */
    public final void setDetailState(final WeightViewModel detailState) {
        switch (layoutVariant) {
            case 0:
                setSubtitleDetailState(detailState);
                return;
            default:
                this.detailState = detailState;
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                notifyPropertyChanged(209);
                requestRebind();
                return;
        }
    }

    /**
     * Variant 0 counterpart of setDetailState, with the same bit 0x80 and the same property id
     * 209.
     */
    private final void setSubtitleDetailState(final WeightViewModel detailState) {
        this.detailState = detailState;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Computes and applies every binding for variant 0. The dirty mask is copied and zeroed under
     * the lock first, so a change that arrives while the views are being updated sets a fresh bit
     * and causes another pass instead of being lost. The local copy is then widened with derived
     * bits as conditions are evaluated. The final blocks write each view only when a bit it
     * depends on is in that copy.
     */
    private final void executeSubtitleBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads both view models once, so the whole pass works against the same pair of objects.
        PigSelectionViewModel countState = this.countState;
        WeightViewModel detailState = this.detailState;
        Integer quantity;
        int quantityIsNull;
        Integer progress;
        int progressIsNull;
        int countIsNull;
        int progressValue;
        Integer count;
        // 0x16c is 0x100|0x40|0x20|0x8|0x4, meaning a full invalidation, a new countState, or a
        // change to count, progress or quantity. If none of these is set, the else branch gives
        // every count-side local its neutral value.
        if ((0x16cL & dirtyFlags) != 0L) {
            // 0x144 is the quantity bit 0x4 plus 0x40 and 0x100.
            long dirtyQuantity = dirtyFlags & 0x144L;
            if (dirtyQuantity != 0L) {
                LiveData quantityData;
                if (countState != null) {
                    quantityData = countState.quantity;
                } else {
                    quantityData = null;
                }
                // Points the observer under local id 2 at the current quantity LiveData, or passes
                // null when countState is null. A later value change then reaches onFieldChange
                // with id 2.
                updateLiveDataRegistration(2, quantityData);
                if (quantityData != null) {
                    quantity = (Integer) quantityData.getValue();
                } else {
                    quantity = null;
                }
                // quantityIsNull lets later checks treat a missing value as 0 without unboxing
                // null.
                if (quantity == null) {
                    quantityIsNull = 1;
                } else {
                    quantityIsNull = 0;
                }
                if (dirtyQuantity != 0L) {
                    // Records the null or non-null outcome in a high bit of the local copy only.
                    // The field was already zeroed and does not receive these bits.
                    dirtyFlags |= quantityIsNull != 0 ? 4194304L : 2097152L;
                }
            } else {
                quantity = null;
                quantityIsNull = 0;
            }
            // 0x148 is the progress bit 0x8 plus 0x40 and 0x100. The observer is kept under local
            // id 3.
            long dirtyProgress = dirtyFlags & 0x148L;
            if (dirtyProgress != 0L) {
                LiveData progressData;
                if (countState != null) {
                    progressData = countState.progress;
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(3, progressData);
                if (progressData != null) {
                    progress = (Integer) progressData.getValue();
                } else {
                    progress = null;
                }
                if (progress == null) {
                    progressIsNull = 1;
                } else {
                    progressIsNull = 0;
                }
                // safeUnbox turns null into 0, so progressValue is 0 both when there is no
                // LiveData and when it holds no value.
                progressValue = ViewDataBinding.safeUnbox(progress);
                if (dirtyProgress != 0L) {
                    dirtyFlags |= progressIsNull != 0 ? 4096L : 2048L;
                }
            } else {
                progress = null;
                progressIsNull = 0;
                progressValue = 0;
            }
            // 0x160 is the count bit 0x20 plus 0x40 and 0x100. The observer is kept under local id
            // 5.
            long dirtyCount = dirtyFlags & 0x160L;
            if (dirtyCount != 0L) {
                LiveData countData;
                if (countState != null) {
                    countData = countState.count;
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(5, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                if (count == null) {
                    countIsNull = 1;
                } else {
                    countIsNull = 0;
                }
                if (dirtyCount != 0L) {
                    dirtyFlags |= countIsNull != 0 ? 67108864L : 33554432L;
                }
            } else {
                count = null;
                countIsNull = 0;
            }
        } else {
            // Nothing on the count side is dirty: these defaults keep every later use well
            // defined, and the blocks that would write those views are skipped by their own masks.
            count = null;
            quantity = null;
            progress = null;
            quantityIsNull = 0;
            progressIsNull = 0;
            countIsNull = 0;
            progressValue = 0;
        }
        int maxProgress;
        Pig pig;
        int hasPig;
        boolean weightMissing;
        CharSequence pigLabel;
        WeightRecord lastWeight;
        Date weighedOn;
        boolean showCounts;
        boolean maxProgressMissing;
        boolean pigMissing;
        // 0x193 covers a full invalidation, a new detailState, and changes to pig (0x10),
        // maxProgress (0x2) and pen (0x1).
        if ((dirtyFlags & 0x193L) != 0L) {
            // 0x182 is the maxProgress bit plus 0x80 and 0x100. The observer is kept under local
            // id 1.
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData maxProgressData;
                if (detailState != null) {
                    maxProgressData = detailState.maxProgress;
                } else {
                    maxProgressData = null;
                }
                updateLiveDataRegistration(1, maxProgressData);
                Integer maxProgressValue;
                if (maxProgressData != null) {
                    maxProgressValue = (Integer) maxProgressData.getValue();
                } else {
                    maxProgressValue = null;
                }
                // maxProgressMissing is later passed to the progress bar's setVisible call.
                // maxProgress falls back to 0 when the value is null.
                if (maxProgressValue == null) {
                    maxProgressMissing = true;
                } else {
                    maxProgressMissing = false;
                }
                maxProgress = ViewDataBinding.safeUnbox(maxProgressValue);
            } else {
                maxProgress = 0;
                maxProgressMissing = false;
            }
            // 0x191 includes the pen bit 0x1 as well as the pig bit. A pen change therefore also
            // re-reads the pig, because the pen text depends on whether a pig is present.
            long dirtyPig = dirtyFlags & 0x191L;
            if (dirtyPig != 0L) {
                LiveData pigData;
                if (detailState != null) {
                    pigData = detailState.pig;
                } else {
                    pigData = null;
                }
                // Local id 4 follows the pig LiveData of the current detailState.
                updateLiveDataRegistration(4, pigData);
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
                if (pig == null) {
                    pigMissing = true;
                } else {
                    pigMissing = false;
                }
                if (dirtyPig != 0L) {
                    // With no pig, 0x10000000 and 0x40000 route the pen text through the pen
                    // LiveData below. With a pig, 0x8000000 routes it through the pig's own pen,
                    // and 0x20000 is set alongside.
                    if (pigMissing) {
                        dirtyFlags |= 0x10040000L;
                    } else {
                        dirtyFlags |= 0x8020000L;
                    }
                }
                // 0x190 leaves out the pen bit: the label, latest weight and date depend only on
                // the pig, the detailState and a full invalidation.
                long dirtyPigDetails = dirtyFlags & 0x190L;
                if (dirtyPigDetails != 0L) {
                    if (pig != null) {
                        hasPig = 1;
                    } else {
                        hasPig = 0;
                    }
                    if (dirtyPigDetails != 0L) {
                        // 0x100000 records that a pig is present. The later check for a pig whose
                        // pen is null reads this bit.
                        if (hasPig != 0) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if (pig != null) {
                        pigLabel = pig.getLabel();
                        // Only the latest WeightRecord is used. Its date feeds dateView, and its
                        // absence sets weightMissing.
                        lastWeight = pig.getLatestWeight(null);
                    } else {
                        pigLabel = null;
                        lastWeight = null;
                    }
                    weighedOn = lastWeight != null ? lastWeight.getWeighedOn() : null;
                    if (lastWeight == null) {
                        weightMissing = true;
                    } else {
                        weightMissing = false;
                    }
                } else {
                    pigLabel = null;
                    lastWeight = null;
                    weighedOn = null;
                    hasPig = 0;
                    weightMissing = false;
                }
            } else {
                pig = null;
                pigLabel = null;
                lastWeight = null;
                weighedOn = null;
                pigMissing = false;
                hasPig = 0;
                weightMissing = false;
            }
            // showCounts is a plain field, not LiveData, so it is re-read only after a new
            // detailState (0x80) or a full invalidation. Changing it on the current view model
            // does not by itself trigger a rebind.
            if ((dirtyFlags & 0x180L) != 0L && detailState != null) {
                showCounts = detailState.showCounts;
            } else {
                showCounts = false;
            }
        } else {
            pigLabel = null;
            lastWeight = null;
            weighedOn = null;
            pig = null;
            showCounts = false;
            maxProgress = 0;
            maxProgressMissing = false;
            pigMissing = false;
            hasPig = 0;
            weightMissing = false;
        }
        // hasProgress is 1 only for a strictly positive value, and null counts as 0. For example,
        // progress 5 sets 0x10000 and later yields the text "5", while progress 0 or null sets
        // 0x8000 and leaves the text null.
        long dirtyProgressCheck = dirtyFlags & 0x148L;
        int hasProgress;
        if (dirtyProgressCheck != 0L) {
            // Testing progressIsNull before intValue avoids unboxing a null Integer.
            if ((progressIsNull != 0 ? 0 : progress.intValue()) > 0) {
                hasProgress = 1;
            } else {
                hasProgress = 0;
            }
            if (dirtyProgressCheck != 0L) {
                if (hasProgress != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            hasProgress = 0;
        }
        String selectedPenName;
        boolean penMissing;
        // The pen LiveData is read only on the no-pig branch, because a present pig supplies its
        // own pen. The observer under local id 0 is updated only when this block runs.
        if ((dirtyFlags & 0x10040000L) != 0L) {
            LiveData penData;
            if (detailState != null) {
                penData = detailState.pen;
            } else {
                penData = null;
            }
            updateLiveDataRegistration(0, penData);
            Pen pen;
            if (penData != null) {
                pen = (Pen) penData.getValue();
            } else {
                pen = null;
            }
            selectedPenName = (dirtyFlags & 0x10000000L) != 0L && pen != null ? pen.getName() : null;
            // penMissing is true only when no pig is selected and the pen LiveData holds no pen.
            if ((dirtyFlags & 0x40000L) != 0L && pen == null) {
                penMissing = true;
            } else {
                penMissing = false;
            }
        } else {
            penMissing = false;
            selectedPenName = null;
        }
        long dirtyQuantityCheck = dirtyFlags & 0x144L;
        int hasQuantity;
        // Follows the same rule as progress. For example, quantity 3 sets 0x400 and later gives
        // "3", while null or 0 sets 0x200 and clears the text.
        if (dirtyQuantityCheck != 0L) {
            if ((quantityIsNull != 0 ? 0 : quantity.intValue()) > 0) {
                hasQuantity = 1;
            } else {
                hasQuantity = 0;
            }
            if (dirtyQuantityCheck != 0L) {
                if (hasQuantity != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            hasQuantity = 0;
        }
        String pigPenName;
        int pigPenMissing;
        // Runs when a pig was found (0x8000000) or when 0x100000 was set for a present pig. Either
        // way it reads the pig's own pen.
        if ((dirtyFlags & 0x8100000L) != 0L) {
            Pen pigPen;
            if (pig != null) {
                pigPen = pig.getPen();
            } else {
                pigPen = null;
            }
            pigPenName = (dirtyFlags & 0x8000000L) != 0L && pigPen != null ? pigPen.getName() : null;
            // pigPenMissing is 1 only when the pig exists but has no pen. It decides the hint
            // below.
            if ((dirtyFlags & 0x100000L) != 0L && pigPen == null) {
                pigPenMissing = 1;
            } else {
                pigPenMissing = 0;
            }
        } else {
            pigPenMissing = 0;
            pigPenName = null;
        }
        long dirtyCountCheck = dirtyFlags & 0x160L;
        int hasCount;
        // Follows the same positive-only rule for count: 0x4000 when count is above 0, otherwise
        // 0x2000.
        if (dirtyCountCheck != 0L) {
            if ((countIsNull != 0 ? 0 : count.intValue()) > 0) {
                hasCount = 1;
            } else {
                hasCount = 0;
            }
            if (dirtyCountCheck != 0L) {
                if (hasCount != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            hasCount = 0;
        }
        String penName;
        // Chooses the pen text: the pig's own pen name when a pig is present, otherwise the name
        // from the pen LiveData. For example, no pig and a pen named "A" give penName "A" with
        // penMissing false. A pig without a pen gives penName null, and the hint supplies text
        // instead.
        if ((dirtyFlags & 0x191L) != 0L) {
            // penMissing only describes the no-pig case, so it is forced to false when a pig is
            // present.
            if (!pigMissing) {
                penMissing = false;
            }
            penName = !pigMissing ? pigPenName : selectedPenName;
        } else {
            penMissing = false;
            penName = null;
        }
        long dirtyHint = dirtyFlags & 0x190L;
        String hintText;
        if (dirtyHint != 0L) {
            // Without a pig the hint never applies, so pigPenMissing is held at 0 here.
            if (hasPig == 0) {
                pigPenMissing = 0;
            }
            if (dirtyHint != 0L) {
                dirtyFlags |= pigPenMissing != 0 ? 16777216L : 8388608L;
            }
            // In this variant the hint is a string resource when the pig has no pen, and null in
            // every other case.
            if (pigPenMissing != 0) {
                hintText = this.subtitleView.getResources().getString(2131887231);
            } else {
                hintText = null;
            }
        } else {
            hintText = null;
        }
        // Each text is built only when its "positive" bit was set above. The checks that follow
        // also null it when its source was not dirty in this pass.
        String quantityText = (dirtyFlags & 0x400L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(quantity)) : null;
        String progressText = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(progressValue) : null;
        String countText = (dirtyFlags & 0x4000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(count)) : null;
        long dirtyQuantityText = dirtyFlags & 0x144L;
        if (dirtyQuantityText == 0L || hasQuantity == 0) {
            quantityText = null;
        }
        long dirtyCountBits = dirtyFlags & 0x160L;
        // dirtyCountBits is a mask of positive bits and is never negative, so countChanged is 1
        // exactly when 0x20, 0x40 or 0x100 is set.
        int countChanged = dirtyCountBits < 0L ? -1 : dirtyCountBits == 0L ? 0 : 1;
        String countLabelText;
        if (countChanged != 0) {
            countLabelText = hasCount == 0 ? null : countText;
        } else {
            countLabelText = null;
        }
        long dirtyProgressText = dirtyFlags & 0x148L;
        if (dirtyProgressText == 0L || hasProgress == 0) {
            progressText = null;
        }
        // The divider, count, quantity and total views all follow the same showCounts flag.
        if ((dirtyFlags & 0x180L) != 0L) {
            VisibilityBindingAdapter.setVisible(divider, showCounts);
            VisibilityBindingAdapter.setVisible(this.countLabel, showCounts);
            VisibilityBindingAdapter.setVisible(this.quantityView, showCounts);
            VisibilityBindingAdapter.setVisible(totalView, showCounts);
        }
        if (countChanged != 0) {
            TextViewUtils.setText(this.countLabel, countLabelText);
        }
        // Icons are applied only on a full invalidation (0x100), meaning the first pass or an
        // invalidateAll call; setters and LiveData callbacks never set this bit. countLabel and
        // quantityView get their icon size from the same resource id, while subtitleView's pen
        // icon and the two start icons are passed a null size.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextView countLabel = this.countLabel;
            FontAwesomeIcon countIcon = Icons.count;
            Float countIconSize = ViewUtils.getDimension(countLabel, 2131165385);
            ViewUtils.setCompoundIcon(this.countLabel, 2131099887, countLabel, countIcon, countIconSize);
            TextView quantityView = this.quantityView;
            FontAwesomeIcon quantityIcon = Icons.quantity;
            Float quantityIconSize = ViewUtils.getDimension(quantityView, 2131165385);
            ViewUtils.setCompoundIcon(this.quantityView, 2131100611, quantityView, quantityIcon, quantityIconSize);
            TextView subtitleView = this.subtitleView;
            ViewUtils.setCompoundIcon(subtitleView, 2131100857, subtitleView, Icons.pen, null);
            CompoundDrawableHelper.setStartIcon(descriptionView, Icons.pig, null, null);
            CompoundDrawableHelper.setStartIcon(totalView, ExtraIcons.total, null, null);
        }
        // Every value derived from the pig is written together: the date text and its visibility,
        // the placeholder and status visibility, the weight text, the hint and the pig label.
        if ((dirtyFlags & 0x190L) != 0L) {
            DateBindingAdapter.formatDaysAgo(dateView, weighedOn);
            VisibilityBindingAdapter.setVisible(dateView, weightMissing);
            VisibilityBindingAdapter.setVisible(placeholderView, pigMissing);
            VisibilityBindingAdapter.setVisible(statusView, pigMissing);
            // Receives both the latest record and the pig, and either may be null.
            WeightChartBinder.setEntryWeightText(statusView, lastWeight, pig);
            this.subtitleView.setHint(hintText);
            TextViewUtils.setText(descriptionView, pigLabel);
        }
        if (dirtyQuantityText != 0L) {
            TextViewUtils.setText(this.quantityView, quantityText);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // The maximum is set in this block, which runs before the setProgress block, so within
            // one pass progress is applied after the new maximum.
            progressBar.setMax(maxProgress);
            VisibilityBindingAdapter.setVisible(progressBar, maxProgressMissing);
        }
        if (dirtyProgressText != 0L) {
            // progressValue is 0 when progress is null or was not re-read, yet this line runs only
            // when the progress mask 0x148 is dirty.
            progressBar.setProgress(progressValue);
            TextViewUtils.setText(totalView, progressText);
        }
        // Pen text and visibility depend on the pen bit as well as the pig bit, matching the 0x191
        // mask used to compute penName.
        if ((dirtyFlags & 0x191L) != 0L) {
            TextViewUtils.setText(this.subtitleView, penName);
            VisibilityBindingAdapter.setVisible(this.subtitleView, penMissing);
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set, including bits set only by a LiveData
     * callback.
     */
    private final boolean hasPendingSubtitleBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns exactly 0x100 rather than OR-ing it in. Every mask that executeBindings tests
     * includes 0x100, so any earlier specific bits are covered.
     */
    private final void invalidateSubtitleLayout() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Maps each local field id given to updateLiveDataRegistration to its dirty bit: 0 pen to 0x1,
     * 1 maxProgress to 0x2, 2 quantity to 0x4, 3 progress to 0x8, 4 pig to 0x10, 5 count to 0x20.
     * Only fieldId 0 marks a change and returns true. Other field ids and unknown local ids return
     * false and leave the mask unchanged.
     */
    private final boolean onSubtitleFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                MutableLiveData liveData = (MutableLiveData) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        dirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        MutableLiveData liveData = (MutableLiveData) object;
                        return onChangeSubtitleDetailPig(fieldId);
                    }
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeSubtitleCountProgress(fieldId);
                }
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeSubtitleCountQuantity(fieldId);
            }
            MutableLiveData liveData = (MutableLiveData) object;
            return onChangeSubtitleDetailMaxProgress(fieldId);
        }
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeSubtitleDetailPen(fieldId);
    }

    /**
     * Variant 0 delegates to executeSubtitleBindings. The inline body for other variants repeats
     * the same steps but targets titleView and places several derived flags at other bit
     * positions, so those constants are not interchangeable between the two paths.
     */
    @Override
    public final void executeBindings() {
        switch (layoutVariant) {
            case 0:
                executeSubtitleBindings();
                return;
            default:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = 0L;
                    }
                    PigSelectionViewModel countState = this.countState;
                    WeightViewModel detailState = this.detailState;
                    Integer quantity;
                    int quantityIsNull;
                    Integer progress;
                    int progressIsNull;
                    int countIsNull;
                    int progressValue;
                    Integer count;
                    // The input masks match the subtitle path: 0x144, 0x148 and 0x160 for
                    // quantity, progress and count, all including 0x40 and 0x100.
                    if ((0x16cL & dirtyFlags) != 0L) {
                        long dirtyQuantity = dirtyFlags & 0x144L;
                        if (dirtyQuantity != 0L) {
                            LiveData quantityData;
                            if (countState != null) {
                                quantityData = countState.quantity;
                            } else {
                                quantityData = null;
                            }
                            updateLiveDataRegistration(2, quantityData);
                            if (quantityData != null) {
                                quantity = (Integer) quantityData.getValue();
                            } else {
                                quantity = null;
                            }
                            if (quantity == null) {
                                quantityIsNull = 1;
                            } else {
                                quantityIsNull = 0;
                            }
                            if (dirtyQuantity != 0L) {
                                // Here the quantity null outcome goes to 0x1000000 or 0x800000
                                // instead of the subtitle path's 0x400000 or 0x200000.
                                dirtyFlags |= quantityIsNull != 0 ? 16777216L : 8388608L;
                            }
                        } else {
                            quantity = null;
                            quantityIsNull = 0;
                        }
                        long dirtyProgress = dirtyFlags & 0x148L;
                        if (dirtyProgress != 0L) {
                            LiveData progressData;
                            if (countState != null) {
                                progressData = countState.progress;
                            } else {
                                progressData = null;
                            }
                            updateLiveDataRegistration(3, progressData);
                            if (progressData != null) {
                                progress = (Integer) progressData.getValue();
                            } else {
                                progress = null;
                            }
                            if (progress == null) {
                                progressIsNull = 1;
                            } else {
                                progressIsNull = 0;
                            }
                            progressValue = ViewDataBinding.safeUnbox(progress);
                            if (dirtyProgress != 0L) {
                                dirtyFlags |= progressIsNull != 0 ? 4096L : 2048L;
                            }
                        } else {
                            progress = null;
                            progressIsNull = 0;
                            progressValue = 0;
                        }
                        long dirtyCount = dirtyFlags & 0x160L;
                        if (dirtyCount != 0L) {
                            LiveData countData;
                            if (countState != null) {
                                countData = countState.count;
                            } else {
                                countData = null;
                            }
                            updateLiveDataRegistration(5, countData);
                            if (countData != null) {
                                count = (Integer) countData.getValue();
                            } else {
                                count = null;
                            }
                            if (count == null) {
                                countIsNull = 1;
                            } else {
                                countIsNull = 0;
                            }
                            if (dirtyCount != 0L) {
                                dirtyFlags |= countIsNull != 0 ? 67108864L : 33554432L;
                            }
                        } else {
                            count = null;
                            countIsNull = 0;
                        }
                    } else {
                        count = null;
                        quantity = null;
                        progress = null;
                        quantityIsNull = 0;
                        progressIsNull = 0;
                        countIsNull = 0;
                        progressValue = 0;
                    }
                    int maxProgress;
                    Pig pig;
                    int hasPig;
                    boolean weightMissing;
                    CharSequence pigLabel;
                    WeightRecord lastWeight;
                    Date weighedOn;
                    boolean showCounts;
                    boolean maxProgressMissing;
                    boolean pigMissing;
                    if ((dirtyFlags & 0x193L) != 0L) {
                        if ((dirtyFlags & 0x182L) != 0L) {
                            LiveData maxProgressData;
                            if (detailState != null) {
                                maxProgressData = detailState.maxProgress;
                            } else {
                                maxProgressData = null;
                            }
                            updateLiveDataRegistration(1, maxProgressData);
                            Integer maxProgressValue;
                            if (maxProgressData != null) {
                                maxProgressValue = (Integer) maxProgressData.getValue();
                            } else {
                                maxProgressValue = null;
                            }
                            if (maxProgressValue == null) {
                                maxProgressMissing = true;
                            } else {
                                maxProgressMissing = false;
                            }
                            maxProgress = ViewDataBinding.safeUnbox(maxProgressValue);
                        } else {
                            maxProgress = 0;
                            maxProgressMissing = false;
                        }
                        long dirtyPig = dirtyFlags & 0x191L;
                        if (dirtyPig != 0L) {
                            LiveData pigData;
                            if (detailState != null) {
                                pigData = detailState.pig;
                            } else {
                                pigData = null;
                            }
                            // Local id 4 follows the pig LiveData here as well, so a pig change
                            // sets 0x10 through onFieldChange.
                            updateLiveDataRegistration(4, pigData);
                            if (pigData != null) {
                                pig = (Pig) pigData.getValue();
                            } else {
                                pig = null;
                            }
                            if (pig == null) {
                                pigMissing = true;
                            } else {
                                pigMissing = false;
                            }
                            if (dirtyPig != 0L) {
                                // In this path a missing pig sets 0x10100000 and a present pig
                                // sets 0x8080000. The pen-missing test below checks 0x100000 to
                                // match.
                                if (pigMissing) {
                                    dirtyFlags |= 0x10100000L;
                                } else {
                                    dirtyFlags |= 0x8080000L;
                                }
                            }
                            long dirtyPigDetails = dirtyFlags & 0x190L;
                            if (dirtyPigDetails != 0L) {
                                if (pig != null) {
                                    hasPig = 1;
                                } else {
                                    hasPig = 0;
                                }
                                if (dirtyPigDetails != 0L) {
                                    // A present pig is recorded as 0x400000 here, which the
                                    // pig-pen block tests before deciding that the pig has no pen.
                                    if (hasPig != 0) {
                                        dirtyFlags |= 0x400000L;
                                    } else {
                                        dirtyFlags |= 0x200000L;
                                    }
                                }
                                if (pig != null) {
                                    pigLabel = pig.getLabel();
                                    lastWeight = pig.getLatestWeight(null);
                                } else {
                                    pigLabel = null;
                                    lastWeight = null;
                                }
                                weighedOn = lastWeight != null ? lastWeight.getWeighedOn() : null;
                                if (lastWeight == null) {
                                    weightMissing = true;
                                } else {
                                    weightMissing = false;
                                }
                            } else {
                                pigLabel = null;
                                lastWeight = null;
                                weighedOn = null;
                                hasPig = 0;
                                weightMissing = false;
                            }
                        } else {
                            pig = null;
                            pigLabel = null;
                            lastWeight = null;
                            weighedOn = null;
                            pigMissing = false;
                            hasPig = 0;
                            weightMissing = false;
                        }
                        // As in the other path, showCounts is re-read only after a new detailState
                        // or a full invalidation.
                        if ((dirtyFlags & 0x180L) != 0L && detailState != null) {
                            showCounts = detailState.showCounts;
                        } else {
                            showCounts = false;
                        }
                    } else {
                        pigLabel = null;
                        lastWeight = null;
                        weighedOn = null;
                        showCounts = false;
                        pig = null;
                        maxProgress = 0;
                        maxProgressMissing = false;
                        pigMissing = false;
                        hasPig = 0;
                        weightMissing = false;
                    }
                    long dirtyProgressCheck = dirtyFlags & 0x148L;
                    int hasProgress;
                    if (dirtyProgressCheck != 0L) {
                        // Same positive-only rule, with the results stored as 0x40000 or 0x20000.
                        // The progressText line reads 0x40000.
                        if ((progressIsNull != 0 ? 0 : progress.intValue()) > 0) {
                            hasProgress = 1;
                        } else {
                            hasProgress = 0;
                        }
                        if (dirtyProgressCheck != 0L) {
                            if (hasProgress != 0) {
                                dirtyFlags |= 0x40000L;
                            } else {
                                dirtyFlags |= 0x20000L;
                            }
                        }
                    } else {
                        hasProgress = 0;
                    }
                    String selectedPenName;
                    boolean penMissing;
                    // Runs only on the no-pig branch, which this path marks with 0x100000 together
                    // with 0x10000000.
                    if ((dirtyFlags & 0x10100000L) != 0L) {
                        LiveData penData;
                        if (detailState != null) {
                            penData = detailState.pen;
                        } else {
                            penData = null;
                        }
                        updateLiveDataRegistration(0, penData);
                        Pen pen;
                        if (penData != null) {
                            pen = (Pen) penData.getValue();
                        } else {
                            pen = null;
                        }
                        selectedPenName = (dirtyFlags & 0x10000000L) != 0L && pen != null ? pen.getName() : null;
                        // penMissing becomes true only when there is no pig and the pen LiveData
                        // holds no pen.
                        if ((dirtyFlags & 0x100000L) != 0L && pen == null) {
                            penMissing = true;
                        } else {
                            penMissing = false;
                        }
                    } else {
                        penMissing = false;
                        selectedPenName = null;
                    }
                    long dirtyQuantityCheck = dirtyFlags & 0x144L;
                    int hasQuantity;
                    if (dirtyQuantityCheck != 0L) {
                        if ((quantityIsNull != 0 ? 0 : quantity.intValue()) > 0) {
                            hasQuantity = 1;
                        } else {
                            hasQuantity = 0;
                        }
                        if (dirtyQuantityCheck != 0L) {
                            if (hasQuantity != 0) {
                                dirtyFlags |= 0x400L;
                            } else {
                                dirtyFlags |= 0x200L;
                            }
                        }
                    } else {
                        hasQuantity = 0;
                    }
                    String pigPenName;
                    int pigPenMissing;
                    // 0x8400000 covers the pig-found bit 0x8000000 and the pig-present bit
                    // 0x400000 of this path.
                    if ((dirtyFlags & 0x8400000L) != 0L) {
                        Pen pigPen;
                        if (pig != null) {
                            pigPen = pig.getPen();
                        } else {
                            pigPen = null;
                        }
                        pigPenName = (dirtyFlags & 0x8000000L) != 0L && pigPen != null ? pigPen.getName() : null;
                        if ((dirtyFlags & 0x400000L) != 0L && pigPen == null) {
                            pigPenMissing = 1;
                        } else {
                            pigPenMissing = 0;
                        }
                    } else {
                        pigPenMissing = 0;
                        pigPenName = null;
                    }
                    long dirtyCountCheck = dirtyFlags & 0x160L;
                    int hasCount;
                    if (dirtyCountCheck != 0L) {
                        // Count results are stored as 0x10000 or 0x8000 here. The countText line
                        // reads 0x10000.
                        if ((countIsNull != 0 ? 0 : count.intValue()) > 0) {
                            hasCount = 1;
                        } else {
                            hasCount = 0;
                        }
                        if (dirtyCountCheck != 0L) {
                            if (hasCount != 0) {
                                dirtyFlags |= 0x10000L;
                            } else {
                                dirtyFlags |= 0x8000L;
                            }
                        }
                    } else {
                        hasCount = 0;
                    }
                    String penName;
                    // Same pen choice as in variant 0: the pig's own pen name when a pig exists,
                    // otherwise the name from the pen LiveData.
                    if ((dirtyFlags & 0x191L) != 0L) {
                        if (!pigMissing) {
                            penMissing = false;
                        }
                        penName = !pigMissing ? pigPenName : selectedPenName;
                    } else {
                        penMissing = false;
                        penName = null;
                    }
                    long dirtyHint = dirtyFlags & 0x190L;
                    String hintText;
                    if (dirtyHint != 0L) {
                        // Holding pigPenMissing at 0 without a pig means the no-pig case gets the
                        // second string resource below.
                        if (hasPig == 0) {
                            pigPenMissing = 0;
                        }
                        if (dirtyHint != 0L) {
                            dirtyFlags |= pigPenMissing != 0 ? 16384L : 8192L;
                        }
                        // Unlike the subtitle path, titleView always receives a hint when the pig
                        // bits are dirty: one string resource for a pig without a pen, and a
                        // different one otherwise, including when no pig is selected.
                        if (pigPenMissing != 0) {
                            hintText = this.titleView.getResources().getString(2131887231);
                        } else {
                            hintText = this.titleView.getResources().getString(2131887465);
                        }
                    } else {
                        hintText = null;
                    }
                    String quantityText = (dirtyFlags & 0x400L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(quantity)) : null;
                    String progressText = (dirtyFlags & 0x40000L) != 0L ? String.valueOf(progressValue) : null;
                    String countText = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(count)) : null;
                    long dirtyQuantityText = dirtyFlags & 0x144L;
                    // quantityText survives only when the quantity mask is dirty and the value is
                    // above 0. Otherwise quantityView is cleared whenever that mask is dirty.
                    if (dirtyQuantityText == 0L || hasQuantity == 0) {
                        quantityText = null;
                    }
                    long dirtyCountBits = dirtyFlags & 0x160L;
                    int countChanged = dirtyCountBits < 0L ? -1 : dirtyCountBits == 0L ? 0 : 1;
                    String countLabelText;
                    if (countChanged != 0) {
                        countLabelText = hasCount == 0 ? null : countText;
                    } else {
                        countLabelText = null;
                    }
                    long dirtyProgressText = dirtyFlags & 0x148L;
                    if (dirtyProgressText == 0L || hasProgress == 0) {
                        progressText = null;
                    }
                    if ((dirtyFlags & 0x180L) != 0L) {
                        // The divider field is typed as View and is cast to MaterialDivider for
                        // this call.
                        VisibilityBindingAdapter.setVisible((MaterialDivider) divider, showCounts);
                        VisibilityBindingAdapter.setVisible(this.countLabel, showCounts);
                        VisibilityBindingAdapter.setVisible(this.quantityView, showCounts);
                        VisibilityBindingAdapter.setVisible(this.totalView, showCounts);
                    }
                    if (countChanged != 0) {
                        TextViewUtils.setText(this.countLabel, countLabelText);
                    }
                    // On a full invalidation, titleView gets a pen icon sized from the same
                    // resource id as the count and quantity icons. descriptionView gets its pig
                    // icon through IconBindingAdapter with R.dimen.icon_size_default, and
                    // totalView gets a compound icon with no size.
                    if ((dirtyFlags & 0x100L) != 0L) {
                        TextView countLabel = this.countLabel;
                        FontAwesomeIcon countIcon = Icons.count;
                        Float countIconSize = ViewUtils.getDimension(countLabel, 2131165385);
                        ViewUtils.setCompoundIcon(this.countLabel, 2131099887, countLabel, countIcon, countIconSize);
                        TextView quantityView = this.quantityView;
                        FontAwesomeIcon quantityIcon = Icons.quantity;
                        Float quantityIconSize = ViewUtils.getDimension(quantityView, 2131165385);
                        ViewUtils.setCompoundIcon(this.quantityView, 2131100611, quantityView, quantityIcon, quantityIconSize);
                        TextView titleView = this.titleView;
                        FontAwesomeIcon penIcon = Icons.pen;
                        Float penIconSize = ViewUtils.getDimension(titleView, 2131165385);
                        ViewUtils.setCompoundIcon(this.titleView, 2131100857, titleView, penIcon, penIconSize);
                        TextView descriptionView = this.descriptionView;
                        IconBindingAdapter.setSizedIcon(descriptionView, R.dimen.icon_size_default, descriptionView, Icons.pig, null);
                        TextView totalView = this.totalView;
                        ViewUtils.setCompoundIcon(totalView, 2131100865, totalView, ExtraIcons.total, null);
                    }
                    // Writes the same group of pig-derived values as the subtitle path, with the
                    // hint going to titleView.
                    if ((dirtyFlags & 0x190L) != 0L) {
                        DateBindingAdapter.formatDaysAgo(dateView, weighedOn);
                        VisibilityBindingAdapter.setVisible(dateView, weightMissing);
                        VisibilityBindingAdapter.setVisible(placeholderView, pigMissing);
                        VisibilityBindingAdapter.setVisible(statusView, pigMissing);
                        WeightChartBinder.setEntryWeightText(statusView, lastWeight, pig);
                        this.titleView.setHint(hintText);
                        TextViewUtils.setText(this.descriptionView, pigLabel);
                    }
                    if (dirtyQuantityText != 0L) {
                        TextViewUtils.setText(this.quantityView, quantityText);
                    }
                    if ((dirtyFlags & 0x182L) != 0L) {
                        progressBar.setMax(maxProgress);
                        VisibilityBindingAdapter.setVisible(progressBar, maxProgressMissing);
                    }
                    if (dirtyProgressText != 0L) {
                        progressBar.setProgress(progressValue);
                        TextViewUtils.setText(this.totalView, progressText);
                    }
                    // titleView's text and visibility follow both the pen bit and the pig bit,
                    // matching the mask used for penName.
                    if ((dirtyFlags & 0x191L) != 0L) {
                        TextViewUtils.setText(this.titleView, penName);
                        VisibilityBindingAdapter.setVisible(this.titleView, penMissing);
                    }
                    return;
                }
        }
    }

    /**
     * Both branches give the same answer: true exactly when some dirty bit is set.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (layoutVariant) {
            case 0:
                return hasPendingSubtitleBindings();
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (dirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    /**
     * Replaces the mask with 0x100 rather than OR-ing it in. Every mask in executeBindings
     * includes 0x100, so the next pass rebuilds every view.
     */
    @Override
    public final void invalidateAll() {
        switch (layoutVariant) {
            case 0:
                invalidateSubtitleLayout();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 256L;
                }
                requestRebind();
                return;
        }
    }

    /**
     * Same mapping from local field id to dirty bit as onSubtitleFieldChange. It returns true only
     * when fieldId is 0 and the local id is one of 0 through 5.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (layoutVariant) {
            case 0:
                return onSubtitleFieldChange(localFieldId, fieldId, object);
            default:
                {
                    boolean changed;
                    if (localFieldId != 0) {
                        changed = true;
                        if (localFieldId != 1) {
                            if (localFieldId != 2) {
                                if (localFieldId != 3) {
                                    if (localFieldId != 4) {
                                        if (localFieldId == 5) {
                                            // For local id 5, the count bit 0x20 is set inline
                                            // rather than through a helper.
                                            MutableLiveData liveData = (MutableLiveData) object;
                                            if (fieldId == 0) {
                                                synchronized (this) {
                                                    this.dirtyFlags |= 0x20L;
                                                    return changed;
                                                }
                                            }
                                        }
                                        // Reached for local id 5 with a non-zero fieldId, or for
                                        // any local id above 5; the mask is not touched.
                                        changed = false;
                                    } else {
                                        MutableLiveData liveData = (MutableLiveData) object;
                                        changed = onChangeTitleDetailPig(fieldId);
                                    }
                                } else {
                                    MutableLiveData liveData = (MutableLiveData) object;
                                    changed = onChangeTitleCountProgress(fieldId);
                                }
                            } else {
                                MutableLiveData liveData = (MutableLiveData) object;
                                changed = onChangeTitleCountQuantity(fieldId);
                            }
                        } else {
                            MutableLiveData liveData = (MutableLiveData) object;
                            changed = onChangeTitleDetailMaxProgress(fieldId);
                        }
                    } else {
                        MutableLiveData liveData = (MutableLiveData) object;
                        changed = onChangeTitleDetailPen(fieldId);
                    }
                    return changed;
                }
        }
    }

    /**
     * Sets the quantity bit 0x4 only for fieldId 0 and reports whether it did. Each Subtitle
     * handler sets the same bit as its Title twin.
     */
    public boolean onChangeSubtitleCountQuantity(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Title-path twin: sets 0x4, so the next pass re-reads quantity and rewrites quantityView.
     */
    public boolean onChangeTitleCountQuantity(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the progress bit 0x8, which leads to the progress bar and totalView being rewritten.
     */
    public boolean onChangeSubtitleCountProgress(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Title-path twin of the progress handler, with the same bit 0x8.
     */
    public boolean onChangeTitleCountProgress(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the pig bit 0x10. The masks 0x190, 0x191 and 0x193 pick it up, so label, weight, date,
     * hint and pen text are all recomputed.
     */
    public boolean onChangeSubtitleDetailPig(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Title-path twin of the pig handler, with the same bit 0x10.
     */
    public boolean onChangeTitleDetailPig(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the pen bit 0x1. Through the 0x191 mask this also re-reads the pig before deciding
     * which pen name to show.
     */
    public boolean onChangeSubtitleDetailPen(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Title-path twin of the pen handler, with the same bit 0x1.
     */
    public boolean onChangeTitleDetailPen(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the maxProgress bit 0x2, which refreshes the progress bar's maximum and its visibility.
     */
    public boolean onChangeSubtitleDetailMaxProgress(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Title-path twin of the maxProgress handler, with the same bit 0x2.
     */
    public boolean onChangeTitleDetailMaxProgress(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the two ids that the setters report through notifyPropertyChanged and routes them to
     * those setters. A value of the wrong type throws ClassCastException at the cast. Any other id
     * returns false and changes no state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (195 == variableId) {
            setCountState((PigSelectionViewModel) variable);
        } else if (209 == variableId) {
            setDetailState((WeightViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
