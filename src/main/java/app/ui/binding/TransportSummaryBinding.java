/*
 * Concrete binding for a selectable transport summary card with an included header layout. The
 * selection, item, details and click listener setters each store the value, set their own dirty
 * bit and request a rebind. executeBindings forwards the item, details and selection to the nested
 * header and decides whether the card can be focused and clicked. Full invalidation sets bit 32,
 * which every block in executeBindings tests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.text.ViewClickUtils;
import app.model.state.TransportPigViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ActivityClickHandler;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class TransportSummaryBinding extends SelectableCardBinding2
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEWS_WITH_IDS;
  /**
   * Bits: 1 nested header change, 2 selection, 4 item, 8 details, 16 click listener, 32 full
   * rebind; 0x40 and 0x80 are set only on the local copy inside executeBindings.
   */
  public long dirtyFlags;
  
  static
  {
    // Five slots: slot 2 includes partial_transport_summary with its binding in slot 3, and a view
    // found by id lands in slot 4.
    INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    INCLUDES.setIncludes(2, new String[] {"partial_transport_summary"}, new int[] {3}, new int[] {R.layout.partial_transport_summary});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(2131297466, 4);
  }
  
  public TransportSummaryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final SummaryCardBinding4 summaryCardBinding4, @NonNull final LinearLayout linearLayout, @NonNull final MaterialCardView cardView)
  {
    super(bindingComponent, view, summaryCardBinding4, linearLayout, cardView);
  }

  public TransportSummaryBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private TransportSummaryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
  {
    // Slot 3 is the header binding, slot 2 the container and slot 1 the card.
    this(bindingComponent, root, (SummaryCardBinding4) bindings[3], (LinearLayout) bindings[2], (MaterialCardView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.container.setTag(null);
    this.cardView.setTag(null);
    setContainedBinding(this.mHeader);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long l4;
    synchronized (this) {
      l4 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    boolean mSelected2 = false;

    final boolean mSelected = this.mSelected;
    final TransportPigViewModel mItem = this.mItem;
    final LabelViewModel mDetails = this.mDetails;
    final ActivityClickHandler mState = this.mState;
    
    // Mask 50 covers selection, listener or full rebind, and records the selection in the local
    // copy: 0x40 when selected, 0x80 when not. For example, setSelected(false) with a listener set
    // gives flags 0x2, adds 0x80, and setFocusable and bindClick get true; setSelected(true) adds
    // 0x40 instead, so both get false.
    final long n = l4 & 50L;
    final boolean b;
    if (n != 0L) {
      b = !mSelected;
      if (n != 0L) {
        if (mSelected) {
          l4 |= 0x40L;
        }
        else {
          l4 |= 0x80L;
        }
      }
    }
    else {
      b = false;
    }
    // Item changes (4) or a full rebind reach setSummary; details changes (8) or a full rebind
    // reach setViewModel.
    final long n2 = l4 & 36L;
    final long n4 = l4 & 40L;
    // The card is only focusable and clickable while it is not selected and a listener is set
    final boolean b2 = (l4 & 0x80L) != 0L && mState != null;
    final long n3 = l4 & 50L;
    if (n3 != 0L && b) {
      mSelected2 = b2;
    }
    SummaryCardBinding4 mHeader;
    if (n4 != 0L) {
      mHeader = this.mHeader;
      mHeader.setViewModel(mDetails);
    }
    // Mask 34 covers selection or full rebind; the header receives the card's selected state as
    // its expanded state.
    if ((l4 & 34L) != 0L) {
      mHeader = this.mHeader;
      mHeader.setExpanded(mSelected);
    }
    if (n2 != 0L) {
      mHeader = this.mHeader;
      mHeader.setSummary(mItem);
    }
    if (n3 != 0L) {
      final MaterialCardView cardView = this.cardView;
      // Focusability and the click binding use the same flag, so they stay in step.
      cardView.setFocusable(mSelected2);
      ViewClickUtils.bindClick(cardView, mState, mSelected2);
    }
    executeBindingsOn(this.mHeader);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.mHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 32 selects every block in executeBindings.
      this.dirtyFlags = 32L;
    }
    this.mHeader.invalidateAll();
    this.requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    // Local field 0 is the header binding; field id 0 means all of its properties changed and sets
    // bit 1.
    if (n == 0) {
      final SummaryCardBinding4 header = (SummaryCardBinding4)o;
      if (n2 == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mHeader.setLifecycleOwner(lifecycleOwner);
  }
  
  // SelectableCardBinding

  @Override
  public final void setDetails(@Nullable final LabelViewModel mDetails) {
    this.mDetails = mDetails;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    this.notifyPropertyChanged(88);
    this.requestRebind();
  }
  
  @Override
  public final void setSelected(final boolean mSelected) {
    this.mSelected = mSelected;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(97);
    this.requestRebind();
  }

  @Override
  public final void setOnClickListener(@Nullable final View.OnClickListener clickListener) {
    // Any listener that is not an ActivityClickHandler fails this cast with ClassCastException.
    this.mState = (ActivityClickHandler)clickListener;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    }
    this.notifyPropertyChanged(194);
    this.requestRebind();
  }
  
  @Override
  public final void setItem(@Nullable final TransportPigViewModel mItem) {
    this.mItem = mItem;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(202);
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Dispatches by variable id to the matching setter and returns false for an unknown id; a null
    // value for the selection id fails when unboxed to boolean.
    boolean variableSet = true;
    if (97 == variableId) {
      setSelected((boolean) variable);
    } else if (202 == variableId) {
      setItem((TransportPigViewModel) variable);
    } else if (88 == variableId) {
      setDetails((LabelViewModel) variable);
    } else if (194 == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
