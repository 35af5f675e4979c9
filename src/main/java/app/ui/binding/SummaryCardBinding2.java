/*
 * Binds a summary card for a PigGroupViewModel2. It observes the item's groups list and switches
 * the subtitle, the empty text and the icon between an empty and a non-empty variant. setItem()
 * stores the item and requests a rebind, and list changes arrive through onFieldChange.
 * executeBindings() then rebuilds all three views from whether the list is empty.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.PigGroupViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class SummaryCardBinding2 extends ViewDataBinding {
  public static final int NONE = 0;
  public PigGroupViewModel2 mItem;
  public long mDirtyFlags;
  public final TextView emptyText;
  public final TextView subtitle;
  public final ImageView icon;

  public SummaryCardBinding2(DataBindingComponent bindingComponent, View root) {
      // Maps four views, with no includes or id-only views, then hands them to the private
      // constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private SummaryCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0 is the root; slots 1 to 3 become emptyText, subtitle and icon.
      this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
      ((View) bindings[0]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      setRootTag(root);
      // Schedules a first full pass. Until an item is set, that pass shows the non-empty variant,
      // because a missing list does not count as empty.
      invalidateAll();
  }

  public SummaryCardBinding2(DataBindingComponent bindingComponent, View root,
      TextView emptyText, TextView subtitle, ImageView icon) {
    // One observable slot, used for the groups list.
    super(bindingComponent, root, 1);
    this.emptyText = emptyText;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Read and cleared under the lock, so changes made during the pass are kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PigGroupViewModel2 item = mItem;
    ObservableList groups = null;
    String text1 = null;
    // Bit 1 means the groups list changed, bit 2 means a new item was set, and bit 4 means a full
    // rebind from invalidateAll(). Any of them refreshes every view.
    long changedFlags = dirtyFlags & 7L;
    FontAwesomeIcon iconGraphic;
    String text;
    if (changedFlags != 0L) {
      if (item != null) {
        groups = item.groups;
      }
      boolean groupsEmpty = false;
      // Registering again on each pass follows the list of the current item; with no item, slot 0
      // is unregistered.
      updateRegistration(0, groups);
      if (groups != null) {
        // A null list leaves groupsEmpty false, so the card shows the add icon and the non-empty
        // strings.
        groupsEmpty = groups.isEmpty();
      }
      if (changedFlags != 0L) {
        dirtyFlags |= groupsEmpty ? 336L : 168L;
      }
      // Example: an item with an empty list picks the first string of each pair and the EMPTY
      // icon. Adding one group fires bit 1, and the next pass picks the second strings and the ADD
      // icon.
      text = subtitle.getResources().getString(groupsEmpty ? 2131887702 : 2131887700);
      iconGraphic = groupsEmpty ? Icons.EMPTY : Icons.ADD;
      Resources resources;
      int textId;
      if (groupsEmpty) {
        resources = emptyText.getResources();
        textId = 2131887703;
      } else {
        resources = emptyText.getResources();
        textId = 2131887701;
      }
      text1 = resources.getString(textId);
    } else {
      text = null;
      iconGraphic = null;
    }
    if ((dirtyFlags & 7L) != 0L) {
      TextViewBindingAdapter.setText(emptyText, text1);
      TextViewBindingAdapter.setText(subtitle, text);
      ImageView icon = this.icon;
      Float iconSize = ViewUtils.getDimension(icon, R.dimen.message_icon_size);
      ViewUtils.setIcon(this.icon, R.color.summary_card, icon, iconGraphic, iconSize);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed; bit 4 alone is enough to trigger the full refresh.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the groups list, is ever registered; its field-0 change sets bit 1.
    if (localFieldId == 0) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }

  public final void setItem(PigGroupViewModel2 item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    // Announces the change under the same id that setVariable() accepts.
    notifyPropertyChanged(209);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (209 == variableId) {
      setItem((PigGroupViewModel2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
