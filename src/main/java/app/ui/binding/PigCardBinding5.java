/*
 * Binds a card that shows a Pig, its Pen, a WeightRecord and a tag array onto the text and image
 * views inherited from EntryCardBinding. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. Bit 0x2 is the tags, 0x8 the weight record, 0x10
 * the pig, 0x20 the pen and 0x40 a full invalidation, so each mask below lists the inputs a view
 * depends on. setVariable routes the numeric ids 4, 30, 31 and 131 to the same setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.databinding.text.TextViewUtils;
import app.bindings.IconBindingAdapter;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

public final class PigCardBinding5 extends EntryCardBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297243, 7);
    sViewsWithIds.put(2131298652, 8);
  }

  // umbrella dirty flag
  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing the flags under the lock means a setter called during binding sets fresh
    // bits that trigger another pass, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String[] tags = this.tags;
    WeightRecord tertiaryItem = this.tertiaryItem;
    Pig primaryItem = this.primaryItem;
    Pen secondaryItem = this.secondaryItem;
    FontAwesomeIcon codeIcon;
    long primaryFlags;
    // This branch runs when the pig changed or on full invalidation (0x50). The code icon is a tag
    // when the pig has a code and a pig otherwise; a null pig counts as having no code, so it gets
    // the pig icon.
    if ((0x5aL & dirtyFlags) != 0L && (primaryFlags = dirtyFlags & 0x50L) != 0L) {
      boolean hasCode = (primaryItem != null ? primaryItem.getCode() : null) != null;
      if (primaryFlags != 0L) {
        dirtyFlags |= hasCode ? 256L : 128L;
      }
      codeIcon = hasCode ? Icons.TAG : Icons.PIG;
    } else {
      codeIcon = null;
    }
    long secondaryFlags = dirtyFlags & 0x60L;
    // The pen name is read only when the pen changed or everything was invalidated (0x60); a null
    // pen gives null text.
    String secondaryName = secondaryFlags != 0L && secondaryItem != null ? secondaryItem.getName() : null;
    // These are the views that depend only on the pig: the code text with its icon, and the pig
    // image.
    if ((0x50L & dirtyFlags) != 0L) {
      TextViewBindings3.bindPigCode(primaryItem, this.entryInteriorNote);
      IconBindingAdapter.applyIconWithSize(this.entryInteriorNote, R.dimen.icon_size_default, this.entryInteriorNote, codeIcon, null);
      TextViewBindings3.bindPigImage(this.tertiaryDataCellTransactionDetailTertiaryDataCell, primaryItem);
    }
    // The tags label needs both the pig and the tag array, so it reruns when either one (0x10,
    // 0x2) changes or on full invalidation.
    if ((0x52L & dirtyFlags) != 0L) {
      TextViewBindings3.setTagsLabel(this.primaryColorLinkTransactionDetailPrimaryColor, primaryItem, tags, true);
    }
    // No variable feeds these fixed icons and this colour, so they are applied only on full
    // invalidation (0x40).
    if ((0x40L & dirtyFlags) != 0L) {
      ViewUtils.setIconColor(this.secondaryColorLinkTxid, 2131099684, this.secondaryColorLinkTxid, null);
      IconBindingAdapter.applyIconWithSize(this.secondaryLabelLinkTxid, R.dimen.icon_size_default, this.secondaryLabelLinkTxid, Icons.PEN, null);
      IconBindingAdapter.applyIconWithSize(this.tertiaryTextTransactionExplorerAddressQrCodeScannerLayout, R.dimen.icon_size_default, this.tertiaryTextTransactionExplorerAddressQrCodeScannerLayout, Icons.WEIGHT, null);
    }
    // Clears the emphasis on the pen label, at the latest on full invalidation.
    if ((0x44L & dirtyFlags) != 0L) {
      TextViewBindings3.setEmphasized(this.secondaryLabelLinkTxid, false);
    }
    if (secondaryFlags != 0L) {
      TextViewUtils.setTextIfChanged(this.secondaryLabelLinkTxid, secondaryName);
    }
    // The weight text depends on both the weight record and the pig (0x8, 0x10).
    if ((dirtyFlags & 0x58L) != 0L) {
      WeightChartBinder.bindWeight(this.tertiaryTextTransactionExplorerAddressQrCodeScannerLayout, tertiaryItem, primaryItem);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  /**
   * This replaces the flags rather than ORing into them: 0x40 on its own reaches every branch of
   * executeBindings, because every mask there includes it.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  /**
   * Returns false for every field, so the card is refreshed only through its setters or
   * invalidateAll.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setTags(String[] tags) {
    this.tags = tags;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void setSecondaryItem(Pen secondaryItem) {
    this.secondaryItem = secondaryItem;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final void setTertiaryItem(WeightRecord tertiaryItem) {
    this.tertiaryItem = tertiaryItem;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }

  public final TextView entryInteriorNote;
  public final ImageView tertiaryDataCellTransactionDetailTertiaryDataCell;
  public final TextView primaryColorLinkTransactionDetailPrimaryColor;
  public final TextView secondaryColorLinkTxid;
  public final TextView secondaryLabelLinkTxid;
  public final TextView tertiaryTextTransactionExplorerAddressQrCodeScannerLayout;

  public PigCardBinding5(DataBindingComponent bindingComponent, View root,
      TextView entryInteriorNote, TextView primaryColorLinkTransactionDetailPrimaryColor,
      TextView secondaryColorLinkTxid, TextView secondaryLabelLinkTxid,
      MaterialCardView stripe, ImageView tertiaryDataCellTransactionDetailTertiaryDataCell,
      TextView tertiarySecondaryTextLinkPricePerUnitPrimaryColor,
      TextView tertiaryTextTransactionExplorerAddressQrCodeScannerLayout) {
    super(bindingComponent, root, entryInteriorNote, primaryColorLinkTransactionDetailPrimaryColor, secondaryColorLinkTxid, secondaryLabelLinkTxid, stripe, tertiaryDataCellTransactionDetailTertiaryDataCell, tertiarySecondaryTextLinkPricePerUnitPrimaryColor, tertiaryTextTransactionExplorerAddressQrCodeScannerLayout);
    this.entryInteriorNote = entryInteriorNote;
    this.tertiaryDataCellTransactionDetailTertiaryDataCell = tertiaryDataCellTransactionDetailTertiaryDataCell;
    this.primaryColorLinkTransactionDetailPrimaryColor = primaryColorLinkTransactionDetailPrimaryColor;
    this.secondaryColorLinkTxid = secondaryColorLinkTxid;
    this.secondaryLabelLinkTxid = secondaryLabelLinkTxid;
    this.tertiaryTextTransactionExplorerAddressQrCodeScannerLayout = tertiaryTextTransactionExplorerAddressQrCodeScannerLayout;
  }

  /**
   * An unknown id returns false, so the caller can tell the variable does not belong to this
   * layout. A value of the wrong type for a known id fails its cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (4 == variableId) {
      setTags((String[]) variable);
    } else if (30 == variableId) {
      setSecondaryItem((Pen) variable);
    } else if (31 == variableId) {
      setTertiaryItem((WeightRecord) variable);
    } else if (131 == variableId) {
      setPrimaryItem((Pig) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

    /**
     * Sets bit 0x10, which drives the pig icon, the code, the image, the tags label and the weight
     * views.
     */
    public final void setPrimaryItem(Pig primaryItem) {
        this.primaryItem = primaryItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
}
