/*
 * Binds a card that shows a title, a description, a product code and how much quantity is still to
 * go. Each setter stores its value, sets one dirty bit (title 0x01, product 0x02, description
 * 0x04, quantity counter 0x08) and requests a rebind, while invalidateAll sets 0x10 to refresh
 * everything. executeBindings takes and clears the bits under the lock, derives the code, the
 * visibility and the remaining amount, and writes only the views whose bits are set. setVariable
 * reaches the description, counter and product by id; the title is set only through setTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.text.TextViewUtils;
import app.model.FeedPlanRecord;
import app.model.FeederRecord;
import androidx.databinding.ViewDataBinding;

public final class QuantityCardBinding2 extends ViewDataBinding {
   public static final int VERSION = 0;
   public String description;
   public FeedPlanRecord quantityCounter;
   public long dirtyFlags;
   public FeederRecord product;
   public String title;
   public final MaterialCardView cardView;
   public final TextView countView;
   public final TextView titleView;
   public final TextView unitView;
   public final TextView descriptionView;
   public final TextView quantityView;
   public final TextView totalView;
   public final TextView buttonView;

    public QuantityCardBinding2(View view) {
        super(null, view, 0);
        // No id map is passed, so the 8 slots are filled from the views' binding tags, with slot 0
        // being the card.
        Object[] views = ViewDataBinding.mapBindings(null, view, 8, null, null);
        MaterialCardView card = (MaterialCardView) views[0];
        this.cardView = card;
        // Starts with every bit set; invalidateAll() at the end of the constructor replaces this with the
        // full-rebind bit alone.
        this.dirtyFlags = -1L;
        this.countView = (TextView) views[1];
        // Each view's binding tag is cleared once the view has been captured.
        this.countView.setTag(null);
        this.titleView = (TextView) views[2];
        this.titleView.setTag(null);
        this.unitView = (TextView) views[3];
        this.unitView.setTag(null);
        this.descriptionView = (TextView) views[4];
        this.descriptionView.setTag(null);
        this.quantityView = (TextView) views[5];
        this.quantityView.setTag(null);
        this.totalView = (TextView) views[6];
        this.totalView.setTag(null);
        this.buttonView = (TextView) views[7];
        this.buttonView.setTag(null);
        this.cardView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        FeederRecord product = this.product;
        String description = this.description;
        FeedPlanRecord quantityCounter = this.quantityCounter;
        boolean hideQuantity = false;

        // Bits 0x02 (product) and 0x10 (all) affect the product code.
        long productFlags = flags & 18L;
        String code;
        boolean productMissing;
        if (productFlags != 0L) {
            if (product != null) {
                code = product.getCode();
            } else {
                code = null;
            }

            productMissing = product == null;
            if (productMissing) {
                // Bits 0x100 (no product) and 0x80 (product present) record the branch taken, so
                // later steps can test it with the flags alone.
                flags |= 256L;
            } else {
                flags |= 128L;
            }
        } else {
            code = null;
            productMissing = false;
        }

        // Remaining is target minus current, floored at zero: target 10 and current 4 give 6, and
        // target 10 and current 12 give 0. Outside bits 0x08 and 0x10, or without a counter, it
        // stays 0.
        int remaining = (flags & 24L) != 0L && quantityCounter != null
                ? Math.max(((Integer) quantityCounter.getValue("targetQuantity")).intValue() - quantityCounter.getCurrentQuantity(), 0)
                : 0;

        // A present product with a null code counts as missing too; bits 0x40 (missing) and 0x20
        // (code present) then mark the outcome.
        boolean codeMissing = (flags & 128L) != 0L && code == null;
        if (productFlags != 0L) {
            if (productMissing) {
                codeMissing = true;
            }

            if (codeMissing) {
                flags |= 64L;
            } else {
                flags |= 32L;
            }
        } else {
            codeMissing = false;
        }

        boolean codeEmpty = (flags & 32L) != 0L && code != null ? code.isEmpty() : false;
        if (productFlags != 0L) {
            // The quantity view is hidden when there is no product, no code, or an empty code.
            hideQuantity = codeMissing ? true : codeEmpty;
        }

        if ((flags & 16L) != 0L) {
            TextView countView = this.countView;
            // The three plural strings are read with a count of 1 and set only on a full rebind.
            TextViewUtils.setTextIfChanged(countView, countView.getResources().getQuantityString(2131755078, 1));
            TextView unitView = this.unitView;
            TextViewUtils.setTextIfChanged(unitView, unitView.getResources().getQuantityString(2131755072, 1));
            TextView quantityView = this.quantityView;
            TextViewUtils.setTextIfChanged(quantityView, quantityView.getResources().getQuantityString(2131755074, 1));
        }

        if ((flags & 17L) != 0L) {
            // Mask 17 is the title bit or the full bit; masks 20 and 24 below pair the description
            // and counter bits with the full bit in the same way.
            TextViewUtils.setTextIfChanged(this.titleView, title);
        }

        if ((flags & 20L) != 0L) {
            TextViewUtils.setTextIfChanged(this.descriptionView, description);
        }

        if (productFlags != 0L) {
            VisibilityBindingAdapter.setGone(this.quantityView, hideQuantity);
            TextViewUtils.setTextIfChanged(this.totalView, code);
        }

        if ((flags & 24L) != 0L) {
            // The button text colour follows the remaining amount; the last argument is passed as
            // null.
            WeightChartBinder.setWeightTextColor(this.buttonView, remaining, (Integer) null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 replaces any pending bits, and every mask in executeBindings includes it, so
            // the next pass rewrites all views.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only the setters and invalidateAll() mark this binding dirty.
        return false;
    }

    /** The card's title; bit 0x01 rebinds the title view. */
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.requestRebind();
    }

    public final void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Property id 51 matches the id that setVariable routes to setDescription; setTitle sends
        // no notification.
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    public final void setQuantityCounter(FeedPlanRecord quantityCounter) {
        this.quantityCounter = quantityCounter;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(52);
        this.requestRebind();
    }

    public final void setProduct(FeederRecord product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(54);
        this.requestRebind();
    }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (51 == variableId) {
         setDescription((String) variable);
      } else if (52 == variableId) {
         setQuantityCounter((FeedPlanRecord) variable);
      } else if (54 == variableId) {
         setProduct((FeederRecord) variable);
      } else {
         // An unknown id returns false, so the caller knows this binding has no such variable.
         variableSet = false;
      }
      return variableSet;
   }
}
