/*
 * Binds a record card's view tree to four variables (a RangeViewModel, a Picklist, a count and a
 * ParentViewModel) and to the LiveData fields they expose, and feeds their values into text, date,
 * visibility, colour and icon adapters. Each setter and each LiveData change callback ORs one bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * recomputes only the view groups whose mask shares a bit with them. Bit 0x4000, set by
 * invalidateAll, is in every mask, so a full invalidation refreshes everything, including the
 * one-time icon styling. The included actionsContainer binding is invalidated, given the lifecycle
 * owner, fed the RangeViewModel and executed along with this one.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import adapters.AgeBindings;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.model.state.GroupInfoViewModel;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Picklist;
import app.pigs.RangeViewModel;
import app.pigs.ParentViewModel;
import app.bindings.IconBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.IconBindingAdapter;

import eu.renrinex.android.R;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public final class RecordCardBinding extends PigDetailBinding5 {
  /** The count variable, set by setCount; it feeds the pig count text (bit 0x1000). */
  public Integer pigCountValue;
  /**
   * Describes the single include: the view in slot 1 hosts the circular_progress_indicator layout,
   * and that layout's binding is placed in slot 14. It is filled in the static block below.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no bound expressions. mapBindings fills slots 15 and 16 for them, but
   * no field here keeps them.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView createdAtView;

  @NonNull
  public final TextView startedAtView;

  @NonNull
  public final TextView finishedAtView;

  /**
   * Pending-change bits, read and written only under synchronized(this). Bits 0x1 to 0x100 come
   * from LiveData callbacks. 0x400, 0x800, 0x1000 and 0x2000 come from setPigState, setPicklist,
   * setCount and setParentViewModel. 0x4000 comes from invalidateAll. The constructor overwrites
   * the initial -1 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    // There are 17 slots in all: 0 to 13 for bound views, 14 for the included binding, and 15 and
    // 16 for the id-only views.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(
            1,
            new String[] {"circular_progress_indicator"},
            new int[] {14},
            new int[] {R.layout.circular_progress_indicator});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelBarrier, 15);
    sViewsWithIds.put(R.id.pig_detail_icons_background, 16);
  }

  public RecordCardBinding(@NonNull View rootView) {
    // Walks the view tree once and collects every tagged or listed view into the 17-slot array
    // that the private constructor then unpacks.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 17, sIncludes, sViewsWithIds));
  }
  public final TextView femaleCountView;
  public final TextView maleCountView;
  public final TextView pigCountView;
  public final TextView nameView;
  public final TextView currentCountView;
  public final TextView totalView;
  public final TextView targetQuantityView;

  private RecordCardBinding(View root, Object[] bindings) {
    // These slots must be passed in the superclass constructor's parameter order. Several of them
    // are also stored again in this class's own fields below.
    super(null, root,
    ((TextView) bindings[12]), ((TextView) bindings[11]), ((TextView) bindings[10]), ((TextView) bindings[8]), ((TextView) bindings[4]), ((TextView) bindings[3]), ((TextView) bindings[9]), ((TextView) bindings[2]), ((PercentProgressBinding) bindings[14]), ((TextView) bindings[13])
    );
    this.femaleCountView = (TextView) bindings[11];
    this.maleCountView = (TextView) bindings[10];
    this.pigCountView = (TextView) bindings[8];
    this.nameView = (TextView) bindings[4];
    this.currentCountView = (TextView) bindings[3];
    this.totalView = (TextView) bindings[9];
    this.targetQuantityView = (TextView) bindings[2];
    // Clears the tags that mapBindings used to locate each view, so they don't stay attached to
    // the views.
    this.weightView.setTag(null);
    this.femaleCountView.setTag(null);
    this.maleCountView.setTag(null);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.layoutRoot = (ConstraintLayout) bindings[1];
    this.layoutRoot.setTag(null);
    this.createdAtView = (TextView) bindings[5];
    this.createdAtView.setTag(null);
    this.startedAtView = (TextView) bindings[6];
    this.startedAtView.setTag(null);
    this.finishedAtView = (TextView) bindings[7];
    this.finishedAtView.setTag(null);
    this.pigCountView.setTag(null);
    this.nameView.setTag(null);
    this.currentCountView.setTag(null);
    this.totalView.setTag(null);
    this.targetQuantityView.setTag(null);
    // The included binding from slot 14 is registered as a child, so this binding can drive its
    // rebinds.
    ViewDataBinding includedBinding = this.actionsContainer;
    if (includedBinding != null) {
      setContainedBinding(includedBinding);
    }
    this.footerView.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings is a full pass.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending work exists if this binding has dirty bits or the included binding reports its own
    // pending bindings.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (actionsContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any finer bits are dropped. Bit 0x4000 alone already covers
        // every mask.
        mDirtyFlags = 16384L;
    }
    // The included binding is invalidated as well, so a full refresh reaches the progress layout
    // too.
    actionsContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each LiveData registration id to its dirty bit. It returns true only when fieldId is 0,
    // meaning the whole value changed, and only then is a rebind needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading(fieldId);
      case 1 :
        return onChangeSummaryViewModel(fieldId);
      case 2 :
        return onChangeRecordId(fieldId);
      case 3 :
        return onChangeRecordStatus(fieldId);
      case 4 :
        return onChangeRecordStartedAt(fieldId);
      case 5 :
        return onChangeSummaryTotal(fieldId);
      case 6 :
        return onChangeRecordCount(fieldId);
      case 7 :
        return onChangeRecordFlag(fieldId);
      case 8 :
        // Id 8 is the latestAge LiveData registered during executeBindings.
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x100L;
          }
          return true;
        }
        break;
    }
    return false;
  }
  /**
   * Local id 0 is registered with pigState.currentCount, so bit 0x1 marks a change in the current
   * count.
   */
  public final boolean onChangeViewModelLoading(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 1 is registered with the maximum weight LiveData.
   */
  public final boolean onChangeSummaryViewModel(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 2 is registered with the minimum weight LiveData.
   */
  public final boolean onChangeRecordId(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeRecordStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 4 is registered with the female count LiveData.
   */
  public final boolean onChangeRecordStartedAt(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 5 is registered with the total LiveData, which also drives both hints.
   */
  public final boolean onChangeSummaryTotal(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 6 is registered with the male count LiveData.
   */
  public final boolean onChangeRecordCount(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local id 7 is registered with the earliest age LiveData.
   */
  public final boolean onChangeRecordFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setPigState(@Nullable RangeViewModel pigState) {
    // Stored in the superclass's pigModel field. Property id 147 matches the branch in setVariable
    // that routes here.
    this.pigModel = pigState;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(147);
    requestRebind();
  }

  @Override
  public final void setCount(@Nullable Integer count) {
    // Property id 153 matches the setVariable branch for the count.
    this.pigCountValue = count;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(153);
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the included binding's LiveData observers follow the same lifecycle
    // as this one.
    actionsContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot of the bits and resets them under the lock. A setter that runs during this
    // pass therefore marks a fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    RangeViewModel pigState = this.pigModel;
    Picklist event = this.picklist;
    Integer count = this.pigCountValue;
    GroupInfoViewModel landed = this.pigRecord;
    // Only a full invalidation is shown setting a bit in this mask.
    long selectableFlags = dirtyFlags & 0x4200L;
    float cardviewCardElevation;
    float layoutRootAndroidAlpha;
    boolean cardviewClickable;
    if (selectableFlags != 0L) {
      if (selectableFlags != 0L) {
        dirtyFlags |= 0x8800000000L;
      }
      // The card's elevation comes from a dimension resource.
      cardviewCardElevation = cardView.getResources().getDimension(2131165283);
      layoutRootAndroidAlpha = 1.0f;
      cardviewClickable = true;
    } else {
      // These fallbacks never reach the card, because they are applied only under the same 0x4200
      // mask further down.
      cardviewCardElevation = 0.0f;
      layoutRootAndroidAlpha = 0.0f;
      cardviewClickable = false;
    }

    Integer targetQuantity;
    boolean targetQuantityNull;
    boolean finishedAtNull;
    boolean currentCountGone;
    boolean finished;
    Date createdAt;
    boolean startedAtNotNull;
    boolean startedAtNull;
    Integer currentCount;
    Date finishedAt;
    String name;
    Date startedAt;
    // Runs when the current count, the RangeViewModel, the Picklist or everything has changed.
    if ((dirtyFlags & 0x4c01L) != 0L) {
      LiveData<Integer> currentCountData;
      if (pigState != null) {
        currentCountData = pigState.currentCount;
      } else {
        currentCountData = null;
      }
      // Moves observation to the current RangeViewModel's LiveData. Passing null drops the earlier
      // registration.
      updateLiveDataRegistration(0, currentCountData);
      if (event != null) {
        targetQuantity = event.getTargetQuantity();
        // The finishing date is read whenever this block runs, even when the Picklist bit is not
        // set.
        finishedAt = (Date) event.getDate("finishedAt");
      } else {
        finishedAt = null;
        targetQuantity = null;
      }
      if (currentCountData != null) {
        currentCount = currentCountData.getValue();
      } else {
        currentCount = null;
      }
      targetQuantityNull = targetQuantity == null;
      finishedAtNull = finishedAt == null;
      if ((dirtyFlags & 0x4800L) != 0L) {
        // Sets branch-marker bits in the local copy only. Later tests, such as the one on
        // 0x2000000, read them back.
        dirtyFlags |= targetQuantityNull ? 4194304L : 2097152L;
      }
      if ((dirtyFlags & 0x4c01L) != 0L) {
        if (targetQuantityNull) {
          // Bit 0x2000000 marks that a target quantity exists, and it gates the overdue
          // computation below.
          dirtyFlags |= 0x4000000L;
        } else {
          dirtyFlags |= 0x2000000L;
        }
      }
      if ((dirtyFlags & 0x4c01L) != 0L) {
        dirtyFlags |= finishedAtNull ? 17592186044416L : 8796093022208L;
      }
      // At this point "gone" means only that the current count is null.
      currentCountGone = currentCount == null;
      if ((dirtyFlags & 0x4c01L) != 0L) {
        dirtyFlags |= currentCountGone ? 1073741824L : 536870912L;
      }
      long eventFlags = dirtyFlags & 0x4800L;
      // Counts as finished only on a Picklist or full pass with a finishing date.
      finished = eventFlags != 0L && finishedAt != null;
      if (eventFlags != 0L) {
        if (event != null) {
          // Start date, creation date and name are read only when the Picklist or everything
          // changed.
          startedAt = (Date) event.getDate("startedAt");
          createdAt = (Date) event.getDate("createdAt");
          name = event.getName();
        } else {
          name = null;
          startedAt = null;
          createdAt = null;
        }
        startedAtNull = startedAt == null;
        startedAtNotNull = startedAt != null;
        if (eventFlags != 0L) {
          dirtyFlags |= startedAtNull ? 17179869184L : 8589934592L;
        }
        if ((dirtyFlags & 0x4800L) != 0L) {
          dirtyFlags |= startedAtNotNull ? 274877906944L : 137438953472L;
        }
      } else {
        name = null;
        startedAtNull = false;
        startedAt = null;
        createdAt = null;
        startedAtNotNull = false;
      }
    } else {
      // Nothing in this group changed. The defaults below are only used under masks that cannot
      // hit here.
      finishedAt = null;
      name = null;
      currentCount = null;
      startedAtNull = false;
      startedAt = null;
      createdAt = null;
      targetQuantity = null;
      targetQuantityNull = false;
      finishedAtNull = false;
      currentCountGone = false;
      finished = false;
      startedAtNotNull = false;
    }

    long countFlags = dirtyFlags & 0x5000L;
    boolean countNull;
    if (countFlags != 0L) {
      // A null count is treated as zero further down.
      countNull = count == null;
      if (countFlags != 0L) {
        dirtyFlags |= countNull ? 4398046511104L : 2199023255552L;
      }
    } else {
      countNull = false;
    }

    Integer maleCount;
    boolean maleCountZero;
    Integer minWeight;
    Integer total;
    String weightHint;
    Integer femaleCount;
    boolean femaleCountZero;
    Integer latestAge;
    Integer maxWeight;
    String footerHint;
    Integer earliestAge;
    // Mask 0x61f6 is the ParentViewModel bit, the full bit, and the bits of the seven
    // ParentViewModel LiveData fields.
    if ((dirtyFlags & 0x61f6L) != 0L) {
      if ((dirtyFlags & 0x6006L) != 0L) {
        LiveData<Integer> minWeightData;
        LiveData<Integer> maxWeightData;
        if (landed != null) {
          maxWeightData = landed.maxWeight;
          minWeightData = landed.minWeight;
        } else {
          maxWeightData = null;
          minWeightData = null;
        }
        // Min and max weight share one block, so a change in either re-reads both for the range
        // text.
        updateLiveDataRegistration(1, maxWeightData);
        updateLiveDataRegistration(2, minWeightData);
        maxWeight = maxWeightData != null ? maxWeightData.getValue() : null;
        if (minWeightData != null) {
          minWeight = minWeightData.getValue();
        } else {
          minWeight = null;
        }
      } else {
        maxWeight = null;
        minWeight = null;
      }
      long femaleCountFlags = dirtyFlags & 0x6010L;
      if (femaleCountFlags != 0L) {
        LiveData<Integer> femaleCountData;
        if (landed != null) {
          femaleCountData = landed.femaleCount;
        } else {
          femaleCountData = null;
        }
        updateLiveDataRegistration(4, femaleCountData);
        if (femaleCountData != null) {
          femaleCount = femaleCountData.getValue();
        } else {
          femaleCount = null;
        }
        // safeUnbox turns null into 0, so a missing female count counts as zero.
        femaleCountZero = ViewDataBinding.safeUnbox(femaleCount) == 0;
        if (femaleCountFlags != 0L) {
          dirtyFlags |= femaleCountZero ? 262144L : 131072L;
        }
      } else {
        femaleCountZero = false;
        femaleCount = null;
      }
      long totalFlags = dirtyFlags & 0x6020L;
      if (totalFlags != 0L) {
        LiveData<Integer> totalData;
        if (landed != null) {
          totalData = landed.total;
        } else {
          totalData = null;
        }
        updateLiveDataRegistration(5, totalData);
        if (totalData != null) {
          total = totalData.getValue();
        } else {
          total = null;
        }
        // Example: a total of null or 0 gives totalZero true, and both hints take the first of the
        // two string resources. A total of 5 makes both take the second.
        boolean totalZero = ViewDataBinding.safeUnbox(total) == 0;
        if (totalFlags != 0L) {
          dirtyFlags |= totalZero ? 16842752L : 8421376L;
        }
        Resources footerResources = this.footerView.getResources();
        footerHint = totalZero ? footerResources.getString(2131887129) : footerResources.getString(2131887130);
        weightHint = this.weightView.getResources().getString(totalZero ? 2131887129 : 2131887130);
      } else {
        footerHint = null;
        weightHint = null;
        total = null;
      }
      long maleCountFlags = dirtyFlags & 0x6040L;
      if (maleCountFlags != 0L) {
        LiveData<Integer> maleCountData;
        if (landed != null) {
          maleCountData = landed.maleCount;
        } else {
          maleCountData = null;
        }
        updateLiveDataRegistration(6, maleCountData);
        if (maleCountData != null) {
          maleCount = maleCountData.getValue();
        } else {
          maleCount = null;
        }
        // As with the female count, a null male count is treated as zero.
        maleCountZero = ViewDataBinding.safeUnbox(maleCount) == 0;
        if (maleCountFlags != 0L) {
          dirtyFlags |= maleCountZero ? 1048576L : 524288L;
        }
      } else {
        maleCountZero = false;
        maleCount = null;
      }
      // Earliest and latest age are read together because they form one age range.
      if ((dirtyFlags & 0x6180L) != 0L) {
        LiveData<Integer> earliestAgeData;
        LiveData<Integer> latestAgeData;
        if (landed != null) {
          earliestAgeData = landed.earliestAge;
          latestAgeData = landed.latestAge;
        } else {
          earliestAgeData = null;
          latestAgeData = null;
        }
        updateLiveDataRegistration(7, earliestAgeData);
        updateLiveDataRegistration(8, latestAgeData);
        if (earliestAgeData != null) {
          earliestAge = earliestAgeData.getValue();
        } else {
          earliestAge = null;
        }
        if (latestAgeData != null) {
          latestAge = latestAgeData.getValue();
        } else {
          latestAge = null;
        }
      } else {
        earliestAge = null;
        latestAge = null;
      }
    } else {
      total = null;
      maxWeight = null;
      earliestAge = null;
      footerHint = null;
      weightHint = null;
      minWeight = null;
      femaleCountZero = false;
      femaleCount = null;
      latestAge = null;
      maleCount = null;
      maleCountZero = false;
    }

    // A count of zero is shown as empty text
    Integer femaleCountText;
    if ((dirtyFlags & 0x6010L) != 0L) {
      femaleCountText = femaleCountZero ? null : femaleCount;
    } else {
      femaleCountText = null;
    }
    Integer maleCountText;
    if ((dirtyFlags & 0x6040L) != 0L) {
      maleCountText = maleCountZero ? null : maleCount;
    } else {
      maleCountText = null;
    }

    boolean overdue;
    if ((dirtyFlags & 0x2000000L) != 0L) {
      // Example: target 10 and current 4 give 10 - 4 = 6, which is greater than 0, so overdue is
      // true. Target 4 and current 4 give 0, so overdue is false.
      int current = ViewDataBinding.safeUnbox(currentCount);
      overdue = ViewDataBinding.safeUnbox(targetQuantity) - current > 0;
    } else {
      overdue = false;
    }

    long currentCountFlags = dirtyFlags & 0x4c01L;
    boolean currentCountZero;
    if (currentCountFlags != 0L) {
      // This reads the null check before the line below reuses the flag. Doing it afterwards would
      // make currentValue 0 whenever the event is unfinished.
      int currentValue = currentCountGone ? 0 : currentCount.intValue();
      // The current count is also hidden while the event is not finished
      if (finishedAtNull) {
        currentCountGone = true;
      }
      // A null current count also ends up as zero here.
      currentCountZero = currentValue == 0;
      if (currentCountFlags != 0L) {
        if (currentCountZero) {
          dirtyFlags |= 0x10000000L;
        } else {
          dirtyFlags |= 0x8000000L;
        }
      }
    } else {
      currentCountGone = false;
      currentCountZero = false;
    }
    if ((dirtyFlags & 0x2200200000L) != 0L) {
      // Recomputes finished from the date alone when one of these marker bits was set, even on
      // passes where the Picklist bit was clear.
      finished = finishedAt != null;
    }

    String quantityString;
    boolean hasCount;
    if ((dirtyFlags & 0x5000L) != 0L) {
      int countValue;
      // Example: a null count becomes 0, so the plural form for 0 is used and hasCount is false. A
      // count of 3 gives the plural form for 3 with the argument 3, and the view is shown.
      if (countNull) {
        countValue = 0;
      } else {
        countValue = count;
      }
      this.pigCountView.getResources().getQuantityString(2131755202, countValue, Integer.valueOf(countValue));
      quantityString = this.pigCountView.getResources().getQuantityString(2131755202, countValue, Integer.valueOf(countValue));
      hasCount = countValue > 0;
    } else {
      quantityString = null;
      hasCount = false;
    }

    boolean targetQuantityGone;
    boolean startedAtGone;
    boolean createdAtGone;
    if ((dirtyFlags & 0x4800L) != 0L) {
      // Example: if a start date is present and the event is not finished, the start date is shown
      // and the creation date is hidden. If neither date is present, only the creation date stays
      // visible.
      targetQuantityGone = targetQuantityNull ? true : finished;
      startedAtGone = startedAtNull ? true : finished;
      createdAtGone = startedAtNotNull ? true : finished;
    } else {
      targetQuantityGone = false;
      startedAtGone = false;
      createdAtGone = false;
    }

    long colorFlags = dirtyFlags & 0x4c01L;
    int targetQuantityColor;
    if (colorFlags != 0L) {
      // With no target quantity the view takes the overdue colour.
      if (targetQuantityNull) {
        overdue = true;
      }
      if (colorFlags != 0L) {
        dirtyFlags |= overdue ? 4294967296L : 2147483648L;
      }
      // The overdue colour is R.color.vaccination. Otherwise the card's own target quantity colour
      // is used.
      targetQuantityColor = ViewDataBinding.getColorFromResource(this.targetQuantityView, overdue ? R.color.vaccination : R.color.record_card_target_quantity_color);
    } else {
      targetQuantityColor = 0;
    }
    if ((dirtyFlags & 0x8000000L) != 0L) {
      // A non-zero current count sets 0x8000000, which again refreshes finished from the date
      // before it is used for the progress visibility.
      finished = finishedAt != null;
    }
    boolean progressChanged = (dirtyFlags & 0x4c01L) != 0L;
    // The progress include is hidden when the current count is zero or null, or when the event is
    // finished.
    boolean progressGone = progressChanged ? (currentCountZero ? true : finished) : false;

    if ((dirtyFlags & 0x6020L) != 0L) {
      // Both hints and the total text are refreshed together, since all three depend on the total.
      this.weightView.setHint(weightHint);
      TextViewBindings.setInteger(this.totalView, total);
      this.footerView.setHint(footerHint);
    }
    // Styles that only need to be applied on the first pass
    if ((dirtyFlags & 0x4000L) != 0L) {
      // Runs only on a full invalidation. These icons and colours don't depend on any variable.
      IconBindingAdapter.setIcon(this.weightView, R.dimen.icon_size_default, this.weightView, Icons.WEIGHT, null);
      FontAwesomeIcon femaleIcon = Icons.FEMALE;
      Float femaleIconSize = IconBindingAdapter.getDimension(this.femaleCountView, R.dimen.icon_size_default);
      IconBindingAdapter.setIconWithColorAndSize(this.femaleCountView, R.color.item_detail_compound_icon, this.femaleCountView, femaleIcon, femaleIconSize);
      FontAwesomeIcon maleIcon = Icons.MALE;
      Float maleIconSize = IconBindingAdapter.getDimension(this.maleCountView, R.dimen.icon_size_default);
      IconBindingAdapter.setIconWithColorAndSize(this.maleCountView, R.color.item_detail_compound_icon_2, this.maleCountView, maleIcon, maleIconSize);
      IconBindingAdapter.setIcon(startedAtView, R.dimen.icon_size_default, startedAtView, Icons.STARTED, null);
      FontAwesomeIcon finishedIcon = Icons.FINISHED;
      IconBindingAdapter.setIcon(finishedAtView, R.dimen.icon_size_default, finishedAtView, finishedIcon, null);
      IconBindingAdapter.setColor(this.pigCountView, R.color.round_up_scan_apply_text_color, this.pigCountView, null);
      IconBindingAdapter.setIconWithColor(this.currentCountView, R.color.count_summary_apply_text_color_2, this.currentCountView, Icons.CURRENT, null);
      IconBindingAdapter.setColor(this.currentCountView, R.color.record_card_text_style_helper_color, this.currentCountView, null);
      IconBindingAdapter.setIcon(this.totalView, R.dimen.icon_size_default, this.totalView, Icons.TOTAL, null);
      IconBindingAdapter.setIcon(this.targetQuantityView, R.dimen.icon_size_default, this.targetQuantityView, finishedIcon, null);
      IconBindingAdapter.setIcon(this.footerView, R.dimen.icon_size_default, this.footerView, Icons.AGE, null);
    }
    if ((dirtyFlags & 0x6006L) != 0L) {
      // The range text is given both bounds, either of which may be null.
      WeightChartBinder.setRangeText(this.weightView, minWeight, maxWeight);
    }
    if ((dirtyFlags & 0x6010L) != 0L) {
      TextViewBindings.setInteger(this.femaleCountView, femaleCountText);
    }
    if ((dirtyFlags & 0x6040L) != 0L) {
      TextViewBindings.setInteger(this.maleCountView, maleCountText);
    }
    if ((dirtyFlags & 0x4200L) != 0L) {
      // Clickable and focusable follow the same flag, so the card is either fully interactive or
      // neither.
      cardView.setClickable(cardviewClickable);
      cardView.setFocusable(cardviewClickable);
      cardView.setCardElevation(cardviewCardElevation);
      // setAlpha needs API level 11 or later.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        layoutRoot.setAlpha(layoutRootAndroidAlpha);
      }
    }
    if ((dirtyFlags & 0x4800L) != 0L) {
      VisibilityBindingAdapter.setGone(createdAtView, createdAtGone);
      DateBindingAdapter.formatDateTime(createdAtView, createdAt, true);
      VisibilityBindingAdapter.setGone(startedAtView, startedAtGone);
      DateBindingAdapter.formatDateTime(startedAtView, startedAt, true);
      // The finishing date view is hidden while no finishing date exists.
      VisibilityBindingAdapter.setGone(finishedAtView, finishedAtNull);
      DateBindingAdapter.formatDateTime(finishedAtView, finishedAt, true);
      // This visibility can be overridden by the count block below, which runs after it on passes
      // that carry both bits.
      VisibilityBindingAdapter.setGone(this.pigCountView, finished);
      TextViewBindingAdapter.setText(this.nameView, name);
      VisibilityBindingAdapter.setGone(this.targetQuantityView, targetQuantityGone);
      TextViewBindings.setInteger(this.targetQuantityView, targetQuantity);
    }
    if ((dirtyFlags & 0x5000L) != 0L) {
      TextViewBindingAdapter.setText(this.pigCountView, quantityString);
      // Visible only for a count above zero.
      VisibilityBindingAdapter.setVisible(this.pigCountView, hasCount);
    }
    if (progressChanged) {
      // The current count view is hidden when the count is null or the event has no finishing date
      // yet.
      VisibilityBindingAdapter.setGone(this.currentCountView, currentCountGone);
      // The target quantity's rounded background takes the overdue or normal colour chosen above.
      TextViewBindings.setRoundedBackground(this.targetQuantityView, ColorStateList.valueOf(targetQuantityColor), null);
      VisibilityBindingAdapter.setGone(actionsContainer.getRoot(), progressGone);
    }
    if ((dirtyFlags & 0x4401L) != 0L) {
      // Mask 0x4401 covers a current-count LiveData change, a new RangeViewModel, or a full pass.
      TextViewBindings.setInteger(this.currentCountView, currentCount);
    }
    if ((dirtyFlags & 0x4400L) != 0L) {
      // The included binding gets the same RangeViewModel whenever it is replaced.
      actionsContainer.setViewModel(pigState);
    }
    if ((dirtyFlags & 0x6180L) != 0L) {
      AgeBindings.setAgeRange(this.footerView, earliestAge, latestAge);
    }
    // Runs any pending work of the included binding in the same pass.
    executeBindingsOn(actionsContainer);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Routes the variable ids 147, 153, 130 and 209 to their setters. Any other id returns false
    // so that the caller knows it was not handled.
    boolean variableSet = true;
    if (147 == variableId) {
      setPigState((RangeViewModel) variable);
    } else if (153 == variableId) {
      setCount((Integer) variable);
    } else if (130 == variableId) {
      setPicklist((Picklist) variable);
    } else if (209 == variableId) {
      setParentViewModel((ParentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    public final void setPicklist(Picklist picklist) {
        // Stored in the superclass's picklist field. It sets bit 0x800, the bit the
        // Picklist-driven masks test.
        this.picklist = picklist;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    public final void setParentViewModel(ParentViewModel parentViewModel) {
        // Stored in the superclass's pigRecord field, which executeBindings reads as the source of
        // the count, weight, total and age LiveData.
        this.pigRecord = parentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
