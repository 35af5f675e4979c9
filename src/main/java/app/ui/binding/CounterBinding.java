/*
 * Shows three counts from a GroupInfoViewModel, each in its own text view next to a colored icon.
 * setStats stores the model and sets bit 0x8, a value change in one of its three LiveData sets bit
 * 0x1, 0x2 or 0x4 through onFieldChange, and invalidateAll sets 0x10. executeBindings then rereads
 * and re-registers only the LiveData whose bits are set, writes the numbers, and sets the icons
 * only on a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.TextViewBindings;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import androidx.databinding.ViewDataBinding;

public final class CounterBinding extends ViewDataBinding {
  /**
   * Bits: 0x1 male, 0x2 female, 0x4 total, 0x8 new model, 0x10 full rebind.
   */
  public long dirtyFlags;

  public GroupInfoViewModel statsViewModel;

  /**
   * Shows femaleCount with the female icon.
   */
  public final TextView countText;

  /**
   * Shows maleCount with the male icon.
   */
  public final TextView limitText;

  /**
   * Shows totalCount with the total icon.
   */
  public final TextView rateText;

  public CounterBinding(@NonNull final View root) {
    // Three local ids, 0 to 2, are reserved for the LiveData observed here.
    super(null, root, 3);
    // No id map is passed, so the four slots hold only views found through their layout tags.
    final Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, null, null);
    // Marks everything dirty until invalidateAll narrows it to 0x10.
    dirtyFlags = -1L;
    this.countText = (TextView) bindings[2];
    this.countText.setTag(null);
    this.limitText = (TextView) bindings[3];
    this.limitText.setTag(null);
    final LinearLayout layout = (LinearLayout) bindings[0];
    layout.setTag(null);
    this.rateText = (TextView) bindings[1];
    this.rateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final GroupInfoViewModel statsViewModel = this.statsViewModel;
    Integer maleCount = null;
    LiveData<Integer> maleCountLiveData = null;
    Integer femaleCount = null;
    LiveData<Integer> femaleCountLiveData = null;
    Integer totalCount = null;
    LiveData<Integer> totalCountLiveData = null;
    if ((dirtyFlags & 0x1fL) != 0) {
      // Each mask joins one count's bit with 0x8 and 0x10, e.g. 0x19 is male, model and full
      // rebind, so a new model rereads all three counts while one count change rereads only its
      // own.
      if ((dirtyFlags & 0x19L) != 0) {
        // With no model the LiveData stays null, so null is registered and null is shown as the
        // count.
        if (statsViewModel != null) {
          maleCountLiveData = statsViewModel.maleCount;
        }
        updateLiveDataRegistration(0, maleCountLiveData);
        maleCount = maleCountLiveData != null ? maleCountLiveData.getValue() : null;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (statsViewModel != null) {
          femaleCountLiveData = statsViewModel.femaleCount;
        }
        updateLiveDataRegistration(1, femaleCountLiveData);
        femaleCount = femaleCountLiveData != null ? femaleCountLiveData.getValue() : null;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (statsViewModel != null) {
          totalCountLiveData = statsViewModel.totalCount;
        }
        updateLiveDataRegistration(2, totalCountLiveData);
        totalCount = totalCountLiveData != null ? totalCountLiveData.getValue() : null;
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindings.setNumber(countText, femaleCount);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The icons depend on no data, so they are set only on a full rebind.
      ViewUtils.setColoredIcon(countText, 2131099887, countText, Icons.femaleIcon, ViewUtils.getDimension(countText, 2131165385));
      ViewUtils.setColoredIcon(limitText, 2131100611, limitText, Icons.maleIcon, ViewUtils.getDimension(limitText, 2131165385));
      ViewUtils.setColoredIcon(rateText, 2131100865, rateText, Icons.totalIcon, ViewUtils.getDimension(rateText, 2131165385));
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindings.setNumber(limitText, maleCount);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindings.setNumber(rateText, totalCount);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object obj, final int field) {
    switch (localFieldId) {
      case 0: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeStatsViewModelMaleCount(field);
      }
      case 1: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeStatsViewModelFemaleCount(field);
      }
      case 2: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        // Id 2 (total) sets 0x4 inline; ids 0 and 1 go through the helpers below.
        if (field == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4;
            return true;
          }
        }
        break;
      }
      default:
        break;
    }
    return false;
  }

  public final boolean onChangeStatsViewModelFemaleCount(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeStatsViewModelMaleCount(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }

  public final void setStats(@Nullable final GroupInfoViewModel stats) {
    this.statsViewModel = stats;
    synchronized(this) {
      // 0x8 is in all three count masks, so the new model's counts are all reread.
      dirtyFlags |= 0x8;
    }
    // Reports property 209 so observers of this binding learn of the change.
    notifyPropertyChanged(209);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
