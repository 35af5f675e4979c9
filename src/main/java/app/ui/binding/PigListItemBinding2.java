/*
 * Concrete binding for a pig list row: a card with a play button, an icon, a weight label and
 * three action buttons, wrapped around an included pig item layout. Construction maps the layout's
 * views into ten slots, hands them to the superclass, clears their binding tags and registers the
 * nested binding. The pen and weight record setters store the value, set one dirty bit and request
 * a rebind, and executeBindings then forwards only the changed values to the nested binding.
 * Changes inside the nested binding never mark this row dirty, because onFieldChange always
 * returns false.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.databinding.adapters.ViewUtils;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import app.bindings.CompoundDrawableHelper;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigListItemBinding2 extends ItemActionsBinding
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 128, the
   * full-rebind bit.
   */
  public long dirtyFlags = -1L;
  @NonNull
  public final TextView weightText;
  public final PigItemBaseBinding includedBinding;

  static {
    // Ten slots: slot 3 includes partial_pig_list_item with its binding in slot 8, and a view
    // found by id goes to slot 9, which the constructor passes on as the card.
    INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    INCLUDES.setIncludes(3, new String[] { "partial_pig_list_item" }, new int[] { 8 }, new int[] { R.layout.partial_pig_list_item });
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131297328, 9);
  }

  public PigListItemBinding2(@NonNull final View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 10, INCLUDES, VIEWS_WITH_IDS));
  }

  // Receives the views mapped from the layout before the superclass is constructed
  private PigListItemBinding2(final View view, final Object[] n) {
    super(null, view, (AppCompatImageButton) n[2], (ImageView) n[4],
            (MaterialCardView) n[9], (MaterialButton) n[6], (MaterialButton) n[7], (MaterialButton) n[5]);
    // Clearing the tags drops the markers mapBindings used to locate each view.
    playButton.setTag(null);
    iconView.setTag(null);
    ((ScrollView) n[0]).setTag(null);
    this.weightText = (TextView) n[1];
    this.weightText.setTag(null);
    ((LinearLayout) n[3]).setTag(null);
    secondaryButton.setTag(null);
    tertiaryButton.setTag(null);
    this.includedBinding = (PigItemBaseBinding) n[8];
    if (this.includedBinding != null) {
      setContainedBinding(this.includedBinding);
    }
    this.primaryButton.setTag(null);

    // Stores this binding on the root view before invalidateAll schedules the first full bind.
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final WeightRecord mDetailState = this.mDetailState;
    final Pen mItemState = this.mItemState;
    final Pig mTitleState = this.mTitleState;
    // Every mask includes 0x80, so a full rebind pushes all six nested values; otherwise each mask
    // picks one setter bit: 0x8 from setItemState drives setGroup and 0x2 from setDetailState
    // drives setForm, so flags of 0x8 alone run only setGroup(mItemState).
    final long n = dirtyFlags & 0x81L;
    final long n2 = dirtyFlags & 0x82L;
    final long n3 = dirtyFlags & 0x84L;
    final long n4 = dirtyFlags & 0x88L;
    final long n5 = dirtyFlags & 0x90L;
    final long n6 = dirtyFlags & 0xC0L;
    // Icons for the play button, the dot, the weight label and the three action buttons use no
    // variables, so they are applied only on a full rebind.
    if ((dirtyFlags & 0x80L) != 0x0L) {
      final AppCompatImageButton playButton = this.playButton;
      CompoundDrawableHelper.setImageIcon(playButton, Icons.WIFI, ViewUtils.getDimension(playButton, R.dimen.button_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.playButton, R.color.pig_detail)));
      final ImageView iconView = this.iconView;
      final FontAwesomeIcon icon = Icons.DOT;
      final Float size = ViewUtils.getDimension(iconView, R.dimen.icon_size_default);
      ViewUtils.setIcon(this.iconView, R.color.pig_detail, iconView, icon, size);
      CompoundDrawableHelper.applyStartIcon(this.weightText, Icons.WEIGHT, null, null);
      MaterialButton primaryButton = this.primaryButton;
      ViewUtils.setButtonIcon(primaryButton, R.dimen.icon_size_default, primaryButton, Icons.OUTGOING);
      primaryButton = this.secondaryButton;
      ViewUtils.setButtonIcon(primaryButton, R.dimen.icon_size_default, primaryButton, Icons.EDIT);
      primaryButton = this.tertiaryButton;
      ViewUtils.setButtonIcon(primaryButton, R.dimen.icon_size_default, primaryButton, Icons.WEIGHT);
    }
    if (n != 0L) {
      this.includedBinding.refreshState();
    }
    if (n4 != 0L) {
      this.includedBinding.setGroup(mItemState);
    }
    if (n2 != 0L) {
      this.includedBinding.setForm(mDetailState);
    }
    // These two calls push constant values rather than variables.
    if (n5 != 0L) {
      this.includedBinding.setEditable(false);
    }
    if (n3 != 0L) {
      this.includedBinding.setTags(null);
    }
    if (n6 != 0L) {
      this.includedBinding.setPlanItem(mTitleState);
    }
    // Runs the nested binding's pending work in the same pass, after its inputs have been set.
    executeBindingsOn(this.includedBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 128 selects every block in executeBindings.
      this.dirtyFlags = 128L;
    }
    this.includedBinding.invalidateAll();
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    // Returning false means a change reported through a local field never marks this row for
    // rebinding.
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedBinding.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final void setItemState(@Nullable final Pen mItemState) {
    // Bit 0x8 reruns only setGroup on the nested binding in the next pass.
    this.mItemState = mItemState;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(125);
    this.requestRebind();
  }

  @Override
  public final void setDetailState(@Nullable final WeightRecord mDetailState) {
    // Bit 0x2 reruns only setForm on the nested binding.
    this.mDetailState = mDetailState;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(217);
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through its fields: no setter here takes a variable id.
    return false;
  }
}
