package app.ui.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.PigGroupViewModel2;

/**
 * Binds the groups of a PigGroupViewModel2 to an empty text, a subtitle and an icon, and switches
 * all three between an "empty" and a "has groups" version.
 */
public final class SummaryCardBinding2 extends N0.z_2 {
  public static final int NONE = 0;
  public PigGroupViewModel2 mItem;
  public long mDirtyFlags;
  public final TextView emptyText;
  public final TextView subtitle;
  public final ImageView icon;

  public SummaryCardBinding2(N0.f_2 bindingComponent, View root,
      TextView emptyText, TextView subtitle, ImageView icon) {
    super(1, root, bindingComponent);
    this.emptyText = emptyText;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  @Override
  public final void E() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PigGroupViewModel2 item = mItem;
    N0.m_2 groups = null;
    String text1 = null;
    // Bit 1 means the groups list changed, bit 2 means a new item was set, and bit 4 means a full
    // rebind from L(). Any of them refreshes every view.
    long changedFlags = dirtyFlags & 7L;
    FontAwesomeIcon iconGraphic;
    String text;
    if (changedFlags != 0L) {
      if (item != null) {
        groups = item.groups;
      }
      boolean groupsEmpty = false;
      // Local field 0 is the groups list. Its change notifications arrive in O() with localFieldId
      // 0 and set bit 1.
      Y(0, groups);
      // A missing item or a null list counts as not empty, so the non-empty texts and the ADD icon
      // show.
      if (groups != null) {
        groupsEmpty = groups.isEmpty();
      }
      if (changedFlags != 0L) {
        dirtyFlags |= groupsEmpty ? 336L : 168L;
      }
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
      N2.y5_2.c(emptyText, text1);
      N2.y5_2.c(subtitle, text);
      ImageView icon = this.icon;
      Float iconSize = A.u_2.A(icon, 2131165377);
      A.u_2.H(this.icon, 2131100881, icon, iconGraphic, iconSize);
    }
  }

  @Override
  public final boolean J() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void L() {
    synchronized(this) {
      // Replaces any pending bits so the next pass rebinds everything.
      mDirtyFlags = 4L;
    }
    Q();
  }

  @Override
  public final boolean O(int localFieldId, int fieldId, Object object) {
    // Only field id 0 of local field 0 marks this binding dirty. Every other notification is
    // ignored.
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
    notifyPropertyChanged(209);
    Q();
  }
}
