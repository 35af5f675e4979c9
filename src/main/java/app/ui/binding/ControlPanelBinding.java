/*
 * Binds a DeviceSyncViewModel and an optional DismissableListener to a status row with three
 * buttons, a switch, a divider and a ripple view. Each LiveData the model exposes is registered
 * under its own local id, 0 to 10, and onFieldChange turns a value change of id N into dirty bit
 * 1<<N. The setters add 0x800 for the selection and 0x1000 for the item, and invalidateAll sets
 * 0x2000. executeBindings takes and clears those bits, rereads only the LiveData whose bits are
 * set, then updates only the views those bits touch. Clicks return through onItemClick by
 * dispatcher id, and switch changes return through onIndexChecked, which writes into the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;
import eu.renrinex.android.binding.RippleBindingAdapters;
import model.Article;
import eu.renrinex.android.widget.RippleView;

import app.bindings.ArticleTextAdapter;
import app.bindings.IconBindingAdapter;
import app.bindings.StatusViewBinder;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.CheckedBindingAdapter;
import app.databinding.text.ViewClickUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.ui.callback.CheckedChangeAdapter;
import app.ui.callback.CheckedIndexCallback;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.DismissableListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ViewDataBinding;

public final class ControlPanelBinding extends RippleRowBinding2 implements ItemClickCallback, CheckedIndexCallback {
  public DismissableListener selection;
  public DeviceSyncViewModel item;
  /**
   * Maps four layout ids to slots 11 to 14 of the mapped array; slots 0 to 10 hold the views this
   * binding updates.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.title_read, 11);
    viewIds.put(R.id.reading_actions, 12);
    viewIds.put(R.id.reading_divider, 13);
    viewIds.put(R.id.primary_panel, 14);
  }

  /**
   * Each dispatcher calls back into onItemClick with the id it was built with: 5 for the primary
   * button, 2 secondary, 4 tertiary and 1 for the divider.
   */
  public final ClickDispatcher primaryClickListener;

  public final ClickDispatcher rippleCallback;

  public final ClickDispatcher secondaryClickListener;

  public final ClickDispatcher tertiaryClickListener;

  /**
   * Reports switch changes to onIndexChecked, built with index 3.
   */
  public final CheckedChangeAdapter toggleListener;

  /**
   * Bits 0x1 to 0x400 are LiveData ids 0 to 10, 0x800 the selection, 0x1000 the item and 0x2000 a
   * full rebind; 0x4000 to 0x20000 are set inside executeBindings only to choose branches.
   */
  public long dirtyFlags = -1L;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final SwitchCompat toggleSwitch;

  public final MaterialButton tertiaryButton;

  public ControlPanelBinding(@NonNull final View root) {
    // Fifteen slots cover the highest mapped index, 14.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, ControlPanelBinding.viewIds));
  }

  // The views are mapped once and handed to the superclass constructor.
  public final TextView titleText;
  public final View divider;
  public final ImageView iconView;
  public final RippleView rippleView;
  public final TextView subtitleText;
  public final TextView valueText;
  public final ImageView arrowIcon;

  private ControlPanelBinding(final View root, final Object[] bindings) {
    // The same seven views go to the superclass and are also stored in this class's own fields
    // below.
    super(null, root, (TextView) bindings[6], (View) bindings[5], (ImageView) bindings[1], (RippleView) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4]);
    this.titleText = (TextView) bindings[6];
    this.divider = (View) bindings[5];
    this.iconView = (ImageView) bindings[1];
    this.rippleView = (RippleView) bindings[0];
    this.subtitleText = (TextView) bindings[2];
    this.valueText = (TextView) bindings[3];
    this.arrowIcon = (ImageView) bindings[4];
    // These four layout views are held only as locals; no binding step updates them.
    final LinearLayout primaryPanel = (LinearLayout) bindings[14];
    final View readingDivider = (View) bindings[13];
    final Barrier readingActions = (Barrier) bindings[12];
    final LinearLayout titleRead = (LinearLayout) bindings[11];
    // Clearing the tags removes the markers the layout carried for mapping.
    titleText.setTag(null);
    this.primaryButton = (MaterialButton) bindings[10];
    primaryButton.setTag(null);
    this.secondaryButton = (MaterialButton) bindings[7];
    secondaryButton.setTag(null);
    this.toggleSwitch = (SwitchCompat) bindings[8];
    toggleSwitch.setTag(null);
    this.tertiaryButton = (MaterialButton) bindings[9];
    tertiaryButton.setTag(null);
    divider.setTag(null);
    iconView.setTag(null);
    rippleView.setTag(null);
    subtitleText.setTag(null);
    valueText.setTag(null);
    arrowIcon.setTag(null);
    setRootTag(root);
    tertiaryClickListener = new ClickDispatcher(4, 0, this);
    primaryClickListener = new ClickDispatcher(5, 0, this);
    rippleCallback = new ClickDispatcher(1, 0, this);
    secondaryClickListener = new ClickDispatcher(2, 0, this);
    toggleListener = new CheckedChangeAdapter(this, 3);
    // Sets the full-rebind bit so the first pass reads and registers every LiveData.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock lets a change that arrives mid-pass set new bits and
    // trigger another pass rather than be lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final DismissableListener selection = this.selection;
    final DeviceSyncViewModel item = this.item;
    // 0x3880 joins the status label (0x80), selection (0x800), item and full rebind: everything
    // that decides whether the secondary button shows.
    final long selectionDirty = dirtyFlags & 0x3880L;
    boolean selectionNull;
    if (selectionDirty != 0L) {
      selectionNull = selection == null;
      // Bit 0x20000 or 0x10000 records which branch applies; only 0x10000 leads to the status
      // label being read further down.
      if (selectionNull) {
        dirtyFlags |= 0x20000L;
      }
      else {
        dirtyFlags |= 0x10000L;
      }
    }
    else {
      selectionNull = false;
    }
    Boolean tertiaryVisible;
    Boolean primaryVisible;
    Integer iconSize;
    boolean checked;
    CharSequence statusText;
    int statusCode;
    FontAwesomeIcon statusIcon;
    boolean rippleEnabled;
    boolean isFinal;
    Boolean toggleVisible;
    Article statusMessage;
    boolean canSubmit;
    // 0x377f is the union of every LiveData mask in this block, so when only the selection or the
    // status label changed, none of these values is reread.
    if ((dirtyFlags & 0x377fL) != 0L) {
      if ((dirtyFlags & 0x3001L) != 0L) {
        final LiveData<Boolean> visibleData = item != null ? item.visible : null;
        // Each read also registers the current item's LiveData under its id, so a later change of
        // its value returns through onFieldChange; with no item, null is registered in its place.
        updateLiveDataRegistration(0, visibleData);
        tertiaryVisible = visibleData != null ? visibleData.getValue() : null;
      }
      else {
        tertiaryVisible = null;
      }
      if ((dirtyFlags & 0x3002L) != 0L) {
        final LiveData<Boolean> textData = item != null ? item.messageShown : null;
        updateLiveDataRegistration(1, textData);
        primaryVisible = textData != null ? textData.getValue() : null;
      }
      else {
        primaryVisible = null;
      }
      if ((dirtyFlags & 0x3004L) != 0L) {
        final LiveData<Integer> progressData = item != null ? item.progress : null;
        updateLiveDataRegistration(2, progressData);
        iconSize = progressData != null ? progressData.getValue() : null;
      }
      else {
        iconSize = null;
      }
      if ((dirtyFlags & 0x3008L) != 0L) {
        final LiveData<Boolean> canRetryData = item != null ? item.canRetry : null;
        updateLiveDataRegistration(3, canRetryData);
        // safeUnbox turns a missing value into false, so the switch reads unchecked when there is
        // no item or no value yet.
        checked = ViewDataBinding.safeUnbox(canRetryData != null ? canRetryData.getValue() : null);
      }
      else {
        checked = false;
      }
      // Text and status code share one block because the subtitle needs both; the icon, ripple and
      // final-status values are recomputed only when the code bit 0x40, the item or a full rebind
      // is dirty.
      if ((dirtyFlags & 0x3050L) != 0L) {
        final LiveData<? extends CharSequence> countData = item != null ? item.text : null;
        final LiveData<Integer> statusCodeData = item != null ? item.statusCode : null;
        updateLiveDataRegistration(4, countData);
        updateLiveDataRegistration(6, statusCodeData);
        statusText = countData != null ? countData.getValue() : null;
        // A null status code unboxes to 0, which matches neither 3 nor 4.
        statusCode = ViewDataBinding.safeUnbox(statusCodeData != null ? statusCodeData.getValue() : null);
        if ((dirtyFlags & 0x3040L) != 0L) {
          // Example: code 3 gives statusThreeIcon and an enabled ripple, code 4 gives
          // statusFourIcon with the ripple off, and any other code gives no icon.
          statusIcon = statusCode != 3 ? statusCode != 4 ? null : Icons.statusFourIcon : Icons.statusThreeIcon;
          rippleEnabled = statusCode == 3;
          isFinal = DeviceSyncViewModel.isFinalStatus(statusCode);
        }
        else {
          rippleEnabled = false;
          statusIcon = null;
          isFinal = false;
        }
      }
      else {
        rippleEnabled = false;
        statusText = null;
        statusCode = 0;
        statusIcon = null;
        isFinal = false;
      }
      if ((dirtyFlags & 0x3020L) != 0L) {
        final LiveData<Boolean> busyData = item != null ? item.busy : null;
        updateLiveDataRegistration(5, busyData);
        toggleVisible = busyData != null ? busyData.getValue() : null;
      }
      else {
        toggleVisible = null;
      }
      // 0x3500 joins canSubmit (0x100) with canCancel (0x400), because the keep-screen-on value
      // needs both.
      final long canSubmitDirty = dirtyFlags & 0x3500L;
      if (canSubmitDirty != 0L) {
        final LiveData<Boolean> canSubmitData = item != null ? item.canSubmit : null;
        updateLiveDataRegistration(8, canSubmitData);
        canSubmit = ViewDataBinding.safeUnbox(canSubmitData != null ? canSubmitData.getValue() : null);
        // 0x8000 is set only when canSubmit is true, and only then is canCancel read further down.
        if (canSubmit) {
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }
      else {
        canSubmit = false;
      }
      if ((dirtyFlags & 0x3200L) != 0L) {
        final LiveData<Article> statusMessageData = item != null ? item.statusMessage : null;
        updateLiveDataRegistration(9, statusMessageData);
        statusMessage = statusMessageData != null ? statusMessageData.getValue() : null;
      }
      else {
        statusMessage = null;
      }
    }
    else {
      canSubmit = false;
      statusMessage = null;
      iconSize = null;
      rippleEnabled = false;
      checked = false;
      statusText = null;
      tertiaryVisible = null;
      primaryVisible = null;
      statusCode = 0;
      statusIcon = null;
      isFinal = false;
      toggleVisible = null;
    }
    boolean keepScreenOn;
    boolean secondaryVisible;
    // 0x10000 comes from a non-null selection and 0x8000 from a true canSubmit; without them both
    // values stay false.
    if ((dirtyFlags & 0x18000L) != 0L) {
      if ((dirtyFlags & 0x10000L) != 0L) {
        final LiveData<Boolean> statusLabelData = item != null ? item.statusLabel : null;
        updateLiveDataRegistration(7, statusLabelData);
        secondaryVisible = ViewDataBinding.safeUnbox(statusLabelData != null ? statusLabelData.getValue() : null);
      }
      else {
        secondaryVisible = false;
      }
      if ((dirtyFlags & 0x8000L) != 0L) {
        final LiveData<Boolean> canCancelData = item != null ? item.canCancel : null;
        updateLiveDataRegistration(10, canCancelData);
        // The screen is kept on only while canCancel is false; a missing value unboxes to false,
        // which keeps it on.
        keepScreenOn = !ViewDataBinding.safeUnbox(canCancelData != null ? canCancelData.getValue() : null);
      }
      else {
        keepScreenOn = false;
      }
    }
    else {
      secondaryVisible = false;
      keepScreenOn = false;
    }
    final long busyDirty = dirtyFlags & 0x3500L;
    // Example: canSubmit true with canCancel false gives true; canSubmit false forces false
    // whatever canCancel holds.
    if (busyDirty == 0L || !canSubmit) {
      keepScreenOn = false;
    }
    final boolean selectionChanged = (dirtyFlags & 0x3880L) != 0L;
    if (selectionChanged) {
      // Without a selection the secondary button is always shown.
      if (selectionNull) {
        secondaryVisible = true;
      }
    }
    else {
      // Outside a selection-related change the value is never applied, because the visibility call
      // below also checks selectionChanged.
      secondaryVisible = false;
    }
    if ((dirtyFlags & 0x3200L) != 0L) {
      ArticleTextAdapter.setArticle(titleText, statusMessage);
    }
    // Listeners and button icons are only set on a full rebind.
    if ((dirtyFlags & 0x2000L) != 0L) {
      this.primaryButton.setOnClickListener(primaryClickListener);
      final MaterialButton primaryButton = this.primaryButton;
      ViewUtils.setIcon(primaryButton, 2131165385, primaryButton, Icons.dismissIcon);
      secondaryButton.setOnClickListener(secondaryClickListener);
      toggleSwitch.setOnCheckedChangeListener(toggleListener);
      this.tertiaryButton.setOnClickListener(tertiaryClickListener);
      final MaterialButton tertiaryButton = this.tertiaryButton;
      ViewUtils.setIcon(tertiaryButton, 2131165385, tertiaryButton, Icons.reloadIcon);
    }
    if ((dirtyFlags & 0x3002L) != 0L) {
      VisibilityBindingAdapter.setVisible(this.primaryButton, primaryVisible);
    }
    if (selectionChanged) {
      VisibilityBindingAdapter.setVisibleIf(secondaryButton, secondaryVisible);
    }
    if ((dirtyFlags & 0x3008L) != 0L) {
      CheckedBindingAdapter.setChecked(toggleSwitch, checked);
      // canRetry drives both the switch's checked state and the ripple view's reading mode.
      RippleBindingAdapters.setRippleGroupReadingEnabled(rippleView, checked);
    }
    if ((dirtyFlags & 0x3020L) != 0L) {
      VisibilityBindingAdapter.setVisible(toggleSwitch, toggleVisible);
    }
    if ((dirtyFlags & 0x3001L) != 0L) {
      VisibilityBindingAdapter.setVisible(this.tertiaryButton, tertiaryVisible);
    }
    if ((dirtyFlags & 0x3040L) != 0L) {
      // The divider becomes focusable and sends clicks to rippleCallback (id 1, retry) only for a
      // final status.
      divider.setFocusable(isFinal);
      ViewClickUtils.bindClick(divider, rippleCallback, isFinal);
      StatusViewBinder.setStatusIcon(this.iconView, statusCode);
      RippleBindingAdapters.setRippleEnabled(rippleView, rippleEnabled);
      StatusViewBinder.setStatusLabel(valueText, statusCode);
      final ImageView arrowIcon = this.arrowIcon;
      IconBindingAdapter.setIcon(arrowIcon, statusIcon, arrowIcon.getResources().getDimension(R.dimen.icon_size_default), null);
    }
    if ((dirtyFlags & 0x3004L) != 0L) {
      final View iconView = this.iconView;
      // Fails fast with a null view before its layout params are touched.
      Intrinsics.checkNotNullParameter(iconView, "view");
      // A null, zero or negative size leaves the layout alone; a positive size sets width and
      // height, and requestLayout runs only when one differs, so 48 over existing 48 by 48 params
      // does nothing.
      if (iconSize != null && iconSize.intValue() > 0) {
        final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        if (layoutParams.width != iconSize.intValue() || layoutParams.height != iconSize.intValue()) {
          layoutParams.width = iconSize;
          layoutParams.height = iconSize;
          iconView.requestLayout();
        }
      }
    }
    // Applied only when canSubmit or canCancel changed or the item was replaced.
    if (busyDirty != 0L) {
      rippleView.setKeepScreenOn(keepScreenOn);
    }
    if ((dirtyFlags & 0x3050L) != 0L) {
      // Gets both the status code and the text, so a change in either reruns it.
      StatusViewBinder.setStatusText(subtitleText, statusCode, statusText);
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
      dirtyFlags = 0x2000;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object obj, final int field) {
    // Only field 0, the LiveData's own value change, marks a bit; id N sets bit 1<<N, and
    // returning true tells the framework a rebind is needed.
    switch (localFieldId) {
      case 0: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeToggleVisible(field);
      }
      case 1: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeSubtitleText(field);
      }
      case 2: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeTitleProgress(field);
      }
      case 3: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeTitleCanRetry(field);
      }
      case 4: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeValueCount(field);
      }
      case 5: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeBusyBusy(field);
      }
      case 6: {
        final LiveData<?> liveData = (LiveData<?>) obj;
        return onChangeCounterViewStatusCode(field);
      }
      case 7: {
        final LiveData<?> liveData = (LiveData<?>) obj;
        return onChangeCounterViewStatusLabel(field);
      }
      case 8: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        return onChangeItemCanSubmit(field);
      }
      case 9: {
        final LiveData<?> liveData = (LiveData<?>) obj;
        return onChangeCounterViewStatusMessage(field);
      }
      case 10: {
        final MutableLiveData<?> liveData = (MutableLiveData<?>) obj;
        if (field == 0) {
          synchronized(this) {
            dirtyFlags |= 0x400;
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

  /**
   * 0x20 (id 5) reruns only the switch visibility.
   */
  public final boolean onChangeBusyBusy(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x40 (id 6) reruns the divider, icon, label, ripple, arrow icon and subtitle blocks.
   */
  public final boolean onChangeCounterViewStatusCode(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x80 (id 7) is part of the secondary-button mask 0x3880.
   */
  public final boolean onChangeCounterViewStatusLabel(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x200 (id 9) reruns only the title article.
   */
  public final boolean onChangeCounterViewStatusMessage(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x100 (id 8) is part of 0x3500, which reruns the keep-screen-on decision.
   */
  public final boolean onChangeItemCanSubmit(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x8 (id 3) reruns the switch state and ripple reading mode; a write from onIndexChecked lands
   * here too.
   */
  public final boolean onChangeTitleCanRetry(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x4 (id 2) reruns only the icon sizing.
   */
  public final boolean onChangeTitleProgress(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x2 (id 1) reruns only the primary button visibility.
   */
  public final boolean onChangeSubtitleText(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x1 (id 0) reruns only the tertiary button visibility.
   */
  public final boolean onChangeToggleVisible(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }

  /**
   * 0x10 (id 4) reruns the subtitle with the current status code.
   */
  public final boolean onChangeValueCount(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setSelection(@Nullable final DismissableListener Selection) {
    // Stores the listener in this class's field and in the superclass's, so code reading either
    // sees the same value; bit 0x800 then reruns only the secondary-button block.
    this.selection = Selection;
    super.selection = Selection;
    synchronized(this) {
      dirtyFlags |= 0x800;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public final void setItem(@Nullable final DeviceSyncViewModel Item) {
    // Bit 0x1000 is in every LiveData mask, so a new item rereads and re-registers all of them.
    this.item = Item;
    super.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1000;
    }
    notifyPropertyChanged(209);
    requestRebind();
  }

  // The ids are the ones given to the ClickDispatcher instances in the constructor.
  @Override
  public final void onItemClick(@NonNull final View view, final int sourceId) {
    // Id 3 never arrives here, since the switch reports through onIndexChecked; with no selection,
    // ids 2 and 4 fall back to the fragment and id 5 does nothing.
    switch (sourceId) {
      case 1: {
        final DeviceSyncViewModel item = this.item;
        if (item != null) {
          // Retry needs a Context, taken from the root view.
          item.onRetryClicked(getRoot().getContext());
        }
        break;
      }
      case 2: {
        final DismissableListener selection = this.selection;
        if (selection != null) {
          selection.clear();
        }
        // A scan screen that set itself as a plain fragment (RippleRowBinding2.setSelection(Fragment)) scans a barcode
        else if (fragment instanceof app.ui2.BarcodeCallback) {
          ((app.ui2.BarcodeCallback) fragment).launchBarcodeScanner();
        }
        break;
      }
      case 4: {
        final DismissableListener selection = this.selection;
        if (selection != null) {
          selection.reload();
        }
        // ... and opens its manual search (the tag typed in), as ScanPanelBinding does
        else if (fragment instanceof app.ui2.BarcodeCallback) {
          ((app.ui2.BarcodeCallback) fragment).onManualEntryClicked();
        }
        break;
      }
      case 5: {
        final DismissableListener selection = this.selection;
        if (selection != null) {
          selection.dismiss();
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public final void onIndexChecked(final int index, final boolean value) {
    // With no item the switch change is dropped; otherwise the new state goes into canRetry, whose
    // change returns as id 3 and rebinds the switch and ripple.
    final DeviceSyncViewModel item = this.item;
    if (item != null) {
      item.canRetry.setValue(value);
    }
  }

  // The variable ids are the ones the setters report through notifyPropertyChanged.
  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
    if (variableId == 68) {
      setSelection((DismissableListener) variable);
    }
    else if (variableId == 209) {
      setItem((DeviceSyncViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }
}
