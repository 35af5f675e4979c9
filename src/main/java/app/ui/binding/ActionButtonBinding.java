/*
 * Binds the title text view of a footer layout to the current value of the view model's errors
 * LiveData. executeBindings takes and clears the dirty bits under the lock, registers that
 * LiveData again as observed field 0, reads its value as an Article and hands it to
 * ListBindingAdapter.setItems. A change to the observed LiveData sets bit 0x01 through
 * onFieldChange, and invalidateAll sets 0x04; the mask 7 in executeBindings rebinds on either.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.bindings.ListBindingAdapter;
import app.content.Article;
import app.pigs.LoadingViewModel;
import androidx.databinding.DataBindingComponent;

public final class ActionButtonBinding extends FeedSetupFooterBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

    public ActionButtonBinding(DataBindingComponent component, View root, TextView titleText, MaterialButton primaryButton, Button secondaryButton) {
        super(component, root, titleText, primaryButton, secondaryButton);
    }

    static {
        // Maps view ids to binding slot indexes, for views that carry an id but no binding
        // expression.
        sViewsWithIds.put(android.R.id.text1, 2);
        sViewsWithIds.put(android.R.id.text2, 3);
        sViewsWithIds.put(2131296556, 4);
        sViewsWithIds.put(2131296933, 5);
        sViewsWithIds.put(2131297481, 6);
        sViewsWithIds.put(2131298526, 7);
        sViewsWithIds.put(2131298034, 8);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing under the lock means bits set while binding runs are kept for
            // the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LoadingViewModel viewModel = this.viewModel;
        Article article = null;
        long errorFlags = flags & 7L;
        if (errorFlags != 0L) {
            LiveData errors;
            if (viewModel != null) {
                errors = viewModel.errors;
            } else {
                errors = null;
            }

            // Keeps observed field 0 on whichever errors LiveData the view model holds now, so
            // onFieldChange hears its later changes.
            this.updateLiveDataRegistration(0, errors);
            if (errors != null) {
                article = (Article) errors.getValue();
            }
        }

        if (errorFlags != 0L) {
            // Runs with a null article when there is no view model, no LiveData or no value yet.
            ListBindingAdapter.setItems(this.titleText, article);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the errors LiveData registered in executeBindings.
        if (localFieldId == 0) {
            LiveData errors = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
