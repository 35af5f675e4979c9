/*
 * Shows a group's summary from the LiveData fields of a GroupInfoViewModel: a name pair, health,
 * maturity, count, eel size, health status and a spine range. executeBindings snapshots the dirty
 * bits and re-registers each LiveData in its own observer slot. It then rewrites only the views
 * whose own bits, or the view-model or initial-bind bits, are set. Each slot reports back through
 * onFieldChange to a helper that sets that slot's bit. The one-time icon and hint setup runs only
 * on the initial-bind bit from invalidateAll, while count and eel size pick icon tints by whether
 * the value is positive.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.state.GroupInfoViewModel;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui4.ClientUtils;
import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class ItemDetailsBinding
  extends ViewDataBinding
{
  public final TextView count;
  public final ConstraintLayout details;
  public final TextView eelSize;
  public final TextView health;
  public final TextView healthStatus;
  public final TextView maturity;
  public final TextView name;
  public final TextView spine;
  // Dirty flags: 0x1-0x100 view model fields, 0x200 view model, 0x400 initial bind.
  public long dirtyFlags;
  /**
   * The view model itself is not registered as an observable. setViewModel only marks bit 0x200,
   * and executeBindings registers the view model's LiveData fields.
   */
  public GroupInfoViewModel viewModel;
  
  public ItemDetailsBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills nine slots with no id map, so every view is found through its binding
      // tag. This path also clears those tags and schedules the first bind.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
  }

  private ItemDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      ((View) bindings[4]).setTag(null);
      ((View) bindings[5]).setTag(null);
      ((View) bindings[6]).setTag(null);
      ((View) bindings[7]).setTag(null);
      ((View) bindings[8]).setTag(null);
      // setRootTag lets the binding be looked up from its root view.
      setRootTag(root);
      invalidateAll();
  }

  public ItemDetailsBinding(DataBindingComponent paramDataBindingComponent, View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, ConstraintLayout paramConstraintLayout, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7)
  {
    // Nine observer slots, one per LiveData: 0 count, 1 health, 2 health status, 3 maturity, 4
    // spine primary, 5 eel size, 6 name secondary, 7 spine secondary, 8 name primary. Calling this
    // constructor directly skips the tag clearing and first bind done by the private one.
    super(paramDataBindingComponent, paramView, 9);
    this.name = paramTextView1;
    this.health = paramTextView2;
    this.maturity = paramTextView3;
    this.details = paramConstraintLayout;
    this.count = paramTextView4;
    this.eelSize = paramTextView5;
    this.healthStatus = paramTextView6;
    this.spine = paramTextView7;
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    // Take and clear the pending bits under the lock, so changes posted during binding trigger
    // another pass.
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    GroupInfoViewModel localGroupInfoViewModel = this.viewModel;
    Integer localCount;
    boolean countIsNull;
    ColorStateList localCountTint;
    Integer localHealth;
    Integer localHealthStatus;
    Integer localMaturity;
    Integer localSpinePrimary;
    Integer localSpineSecondary;
    Integer localEelSize;
    boolean eelSizeIsNull;
    ColorStateList localEelSizeTint;
    Integer localNameSecondary;
    Integer localNamePrimary;
    // 0x7FF covers every stored dirty bit; higher bits such as 0x8000 are set only on the local
    // copy to record derived choices.
    if ((0x7FFL & l1) != 0L)
    {
      // 0x601 is count, view model and initial bind.
      long l2 = l1 & 0x601L;
      if (l2 != 0L)
      {
        androidx.lifecycle.LiveData localLiveData;
        if (localGroupInfoViewModel != null) {
          localLiveData = localGroupInfoViewModel.count;
        } else {
          localLiveData = null;
        }
        // Re-registering on each pass moves the observer onto whichever LiveData the current view
        // model holds. LiveData is observed only once the binding has a lifecycle owner.
        updateLiveDataRegistration(0, localLiveData);
        if (localLiveData != null) {
          localCount = (Integer)localLiveData.getValue();
        } else {
          localCount = null;
        }
        countIsNull = localCount == null;
        // safeUnbox reads a null count as 0 for the positive test below.
        int i = ViewDataBinding.safeUnbox(localCount);
        if (l2 != 0L) {
          l1 |= countIsNull ? 1048576L : 524288L;
        }
        // Only a positive count counts as present. For 3 no tint is used; for 0, a negative value
        // or null the icon takes the view's hint colours.
        boolean hasCount = i > 0;
        if ((l1 & 0x601L) != 0L) {
          l1 |= hasCount ? 16384L : 8192L;
        }
        localCountTint = hasCount ? null : this.count.getHintTextColors();
      }
      else
      {
        localCountTint = null;
        localCount = null;
        countIsNull = false;
      }
      if ((l1 & 0x602L) != 0L)
      {
        androidx.lifecycle.LiveData localLiveData;
        if (localGroupInfoViewModel != null) {
          localLiveData = localGroupInfoViewModel.health;
        } else {
          localLiveData = null;
        }
        updateLiveDataRegistration(1, localLiveData);
        if (localLiveData != null) {
          localHealth = (Integer)localLiveData.getValue();
        } else {
          localHealth = null;
        }
      }
      else
      {
        localHealth = null;
      }
      if ((l1 & 0x604L) != 0L)
      {
        androidx.lifecycle.LiveData localLiveData;
        if (localGroupInfoViewModel != null) {
          localLiveData = localGroupInfoViewModel.healthStatus;
        } else {
          localLiveData = null;
        }
        updateLiveDataRegistration(2, localLiveData);
        if (localLiveData != null) {
          localHealthStatus = (Integer)localLiveData.getValue();
        } else {
          localHealthStatus = null;
        }
      }
      else
      {
        localHealthStatus = null;
      }
      if ((l1 & 0x608L) != 0L)
      {
        androidx.lifecycle.LiveData localLiveData;
        if (localGroupInfoViewModel != null) {
          localLiveData = localGroupInfoViewModel.maturity;
        } else {
          localLiveData = null;
        }
        updateLiveDataRegistration(3, localLiveData);
        if (localLiveData != null) {
          localMaturity = (Integer)localLiveData.getValue();
        } else {
          localMaturity = null;
        }
      }
      else
      {
        localMaturity = null;
      }
      // 0x690 pairs spine primary (0x10) and spine secondary (0x80), since both feed the one range
      // view.
      if ((l1 & 0x690L) != 0L)
      {
        androidx.lifecycle.LiveData localLiveData1;
        androidx.lifecycle.LiveData localLiveData2;
        if (localGroupInfoViewModel != null)
        {
          localLiveData1 = localGroupInfoViewModel.spinePrimary;
          localLiveData2 = localGroupInfoViewModel.spineSecondary;
        }
        else
        {
          localLiveData1 = null;
          localLiveData2 = null;
        }
        updateLiveDataRegistration(4, localLiveData1);
        updateLiveDataRegistration(7, localLiveData2);
        localSpinePrimary = localLiveData1 != null ? (Integer)localLiveData1.getValue() : null;
        if (localLiveData2 != null) {
          localSpineSecondary = (Integer)localLiveData2.getValue();
        } else {
          localSpineSecondary = null;
        }
      }
      else
      {
        localSpinePrimary = null;
        localSpineSecondary = null;
      }
      long l3 = l1 & 0x620L;
      if (l3 != 0L)
      {
        androidx.lifecycle.LiveData localLiveData;
        if (localGroupInfoViewModel != null) {
          localLiveData = localGroupInfoViewModel.eelSize;
        } else {
          localLiveData = null;
        }
        updateLiveDataRegistration(5, localLiveData);
        if (localLiveData != null) {
          localEelSize = (Integer)localLiveData.getValue();
        } else {
          localEelSize = null;
        }
        eelSizeIsNull = localEelSize == null;
        int k = ViewDataBinding.safeUnbox(localEelSize);
        if (l3 != 0L) {
          l1 |= eelSizeIsNull ? 4096L : 2048L;
        }
        // A positive eel size tints the icon with the colour state list resource; zero, negative
        // or null leaves it untinted.
        boolean hasEelSize = k > 0;
        if ((l1 & 0x620L) != 0L) {
          l1 |= hasEelSize ? 262144L : 131072L;
        }
        localEelSizeTint = hasEelSize ? androidx.core.content.ContextCompat.getColorStateList(this.eelSize.getContext(), R.color.gender_style_n2) : null;
      }
      else
      {
        localEelSize = null;
        localEelSizeTint = null;
        eelSizeIsNull = false;
      }
      // 0x740 pairs name secondary (0x40) and name primary (0x100) for the one name view.
      if ((l1 & 0x740L) != 0L)
      {
        androidx.lifecycle.LiveData localLiveData1;
        androidx.lifecycle.LiveData localLiveData2;
        if (localGroupInfoViewModel != null)
        {
          localLiveData1 = localGroupInfoViewModel.nameSecondary;
          localLiveData2 = localGroupInfoViewModel.namePrimary;
        }
        else
        {
          localLiveData2 = null;
          localLiveData1 = null;
        }
        updateLiveDataRegistration(6, localLiveData1);
        updateLiveDataRegistration(8, localLiveData2);
        localNameSecondary = localLiveData1 != null ? (Integer)localLiveData1.getValue() : null;
        if (localLiveData2 != null) {
          localNamePrimary = (Integer)localLiveData2.getValue();
        } else {
          localNamePrimary = null;
        }
      }
      else
      {
        localNameSecondary = null;
        localNamePrimary = null;
      }
    }
    else
    {
      localNameSecondary = null;
      localEelSizeTint = null;
      eelSizeIsNull = false;
      localCountTint = null;
      localNamePrimary = null;
      localCount = null;
      countIsNull = false;
      localHealth = null;
      localHealthStatus = null;
      localMaturity = null;
      localSpinePrimary = null;
      localSpineSecondary = null;
      localEelSize = null;
    }
    // A null eel size is bound as 0.
    int eelSizeValue;
    if ((l1 & 0x620L) != 0L && !eelSizeIsNull) {
      eelSizeValue = localEelSize;
    } else {
      eelSizeValue = 0;
    }
    long l2 = l1 & 0x601L;
    boolean countIsZero;
    if (l2 != 0L)
    {
      // Null is read as 0 here, so both null and 0 count as zero and set local bit 0x10000; any
      // other value sets 0x8000.
      countIsZero = (countIsNull ? 0 : localCount.intValue()) == 0;
      if (l2 != 0L)
      {
        if (countIsZero) {
          l1 |= 0x10000L;
        } else {
          l1 |= 0x8000L;
        }
      }
    }
    else
    {
      countIsZero = false;
    }
    String str;
    // 0x8000 is set only for a non-null, non-zero count, so this unboxing never meets null. For a
    // count of 3, the plural resource is chosen for 3 with 3 as its argument.
    if ((l1 & 0x8000L) != 0L) {
      str = this.count.getResources().getQuantityString(2131755133, localCount.intValue(), localCount);
    } else {
      str = null;
    }
    boolean countChanged = (l1 & 0x601L) != 0L;
    // For zero or null the text is cleared, which leaves the hint from the initial bind showing.
    if (!countChanged || countIsZero) {
      str = null;
    }
    // 0x400 is set only by invalidateAll, so icons and the count hint are applied once, not on
    // each data change.
    if ((l1 & 0x400L) != 0L)
    {
      TextView localTextView = this.name;
      ClientUtils.applyTextStyle(localTextView, R.dimen.icon_size_default, localTextView, Icons.NAME, null);
      localTextView = this.health;
      FontAwesomeIcon localFontAwesomeIcon = Icons.HEALTH;
      Float localFloat = ViewUtils.getDimension(localTextView, 2131165380);
      ViewUtils.setTintedIcon(this.health, 2131099887, localTextView, localFontAwesomeIcon, localFloat);
      localTextView = this.maturity;
      localFontAwesomeIcon = Icons.MATURITY;
      localFloat = ViewUtils.getDimension(localTextView, 2131165380);
      ViewUtils.setTintedIcon(this.maturity, 2131100611, localTextView, localFontAwesomeIcon, localFloat);
      localTextView = this.count;
      // The hint is the same plural resource formatted for 0, shown whenever the count text is
      // empty.
      localTextView.setHint(localTextView.getResources().getQuantityString(2131755133, 0, Integer.valueOf(0)));
      localTextView = this.healthStatus;
      CompoundDrawableHelper.applyTopIcon(localTextView, Colors.HEALTH_STATUS, ViewUtils.getDimension(localTextView, R.dimen.status_view_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.healthStatus, R.color.constraint_form_apply_colored_icon)));
      localTextView = this.spine;
      ClientUtils.applyTextStyle(localTextView, R.dimen.icon_size_default, localTextView, Icons.SPINE, null);
    }
    if ((l1 & 0x740L) != 0L) {
      // The name view takes both name values as a pair and is refreshed when either changes.
      TextViewBindings3.bindPair(this.name, localNamePrimary, localNameSecondary);
    }
    if ((l1 & 0x602L) != 0L) {
      // Health, maturity and health status are plain numbers, each refreshed only by its own bit
      // or a full rebind.
      TextViewBindings.setNumberText(this.health, localHealth);
    }
    if ((l1 & 0x608L) != 0L) {
      TextViewBindings.setNumberText(this.maturity, localMaturity);
    }
    // Text and icon tint are reapplied together whenever the count bits are set, so the tint
    // matches the current value.
    if (countChanged)
    {
      TextViewBindingAdapter.setText(this.count, str);
      TextView localTextView = this.count;
      ClientUtils.applyTextStyle(localTextView, R.dimen.icon_size_default, localTextView, Icons.COUNT, localCountTint);
    }
    if ((l1 & 0x620L) != 0L)
    {
      TextView localTextView = this.eelSize;
      ClientUtils.applyTextStyle(localTextView, R.dimen.icon_size_default, localTextView, Icons.EEL_SIZE, localEelSizeTint);
      TextViewBindings3.bindNumber(this.eelSize, eelSizeValue, true);
    }
    if ((l1 & 0x604L) != 0L) {
      TextViewBindings.setNumberText(this.healthStatus, localHealthStatus);
    }
    if ((l1 & 0x690L) != 0L) {
      // Both spine values come from their own slots and are passed together even when only one
      // changed.
      WeightChartBinder.bindRange(this.spine, localSpinePrimary, localSpineSecondary);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces pending bits with 0x400 alone. Every mask used in executeBindings includes it, so
      // each view is refreshed.
      this.dirtyFlags = 1024L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Each slot ends in the helper that sets that slot's bit, slot n setting bit 1 << n; slot 8
    // does it inline.
    switch (paramInt1)
    {
    default: 
      return false;
    case 8: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      // Only property id 0, the whole-value change LiveData reports, marks the field dirty.
      if (paramInt2 != 0) {
        return false;
      }
      synchronized (this)
      {
        this.dirtyFlags |= 0x100;
        return true;
      }
    case 7: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeAmount(paramInt2);
    case 6: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeLabel(paramInt2);
    case 5: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeColor(paramInt2);
    case 4: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeCount(paramInt2);
    case 3: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeFlag(paramInt2);
    case 2: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeTotal(paramInt2);
    case 1: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeStatus(paramInt2);
    case 0: 
      paramObject = (androidx.lifecycle.MutableLiveData)paramObject;
      return onChangeName(paramInt2);
    }
  }
  
  /**
   * Called for slot 3, the maturity LiveData; sets bit 0x8.
   */
  public final boolean onChangeFlag(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x8;
      return true;
    }
  }
  
  /**
   * Called for slot 7, spine secondary; sets bit 0x80.
   */
  public final boolean onChangeAmount(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x80;
      return true;
    }
  }
  
  /**
   * Called for slot 5, eel size; sets bit 0x20.
   */
  public final boolean onChangeColor(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x20;
      return true;
    }
  }
  
  /**
   * Called for slot 4, spine primary; sets bit 0x10.
   */
  public final boolean onChangeCount(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x10;
      return true;
    }
  }
  
  /**
   * Called for slot 6, name secondary; sets bit 0x40.
   */
  public final boolean onChangeLabel(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x40;
      return true;
    }
  }
  
  /**
   * Called for slot 0, the count LiveData; sets bit 0x1.
   */
  public final boolean onChangeName(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
      return true;
    }
  }
  
  /**
   * Called for slot 1, health; sets bit 0x2.
   */
  public final boolean onChangeStatus(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x2;
      return true;
    }
  }
  
  /**
   * Called for slot 2, health status; sets bit 0x4.
   */
  public final boolean onChangeTotal(int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.dirtyFlags |= 0x4;
      return true;
    }
  }
  
  /**
   * Marking 0x200 refreshes every LiveData-backed view, since each mask includes it. 209 is the
   * variable id that setVariable matches.
   */
  public final void setViewModel(GroupInfoViewModel paramGroupInfoViewModel)
  {
    this.viewModel = paramGroupInfoViewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 0x200;
    }
    notifyPropertyChanged(209);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 209 is accepted; any other id returns false.
    if (209 == variableId) {
      setViewModel((GroupInfoViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
