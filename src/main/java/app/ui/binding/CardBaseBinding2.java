/*
 * Abstract data binding for a card layout: it holds the card view, a root LinearLayout and a
 * nested binding for an included layout, plus a nullable vm variable that subclasses set through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.state.PigsSummaryVM;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding2 extends ViewDataBinding
{
  @NonNull
  public final BaseDataBinding includedBinding;
  @NonNull
  public final LinearLayout rootLayout;
  @Nullable
  public PigsSummaryVM vm;
  @NonNull
  public final MaterialCardView cardView;
  
  public CardBaseBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final BaseDataBinding includedBinding, @NonNull final LinearLayout rootLayout, @NonNull final MaterialCardView cardView) {
    // Tells the base binding to track one observable local field.
    super(bindingComponent, view, 1);
    this.includedBinding = includedBinding;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable final PigsSummaryVM p0);

}
