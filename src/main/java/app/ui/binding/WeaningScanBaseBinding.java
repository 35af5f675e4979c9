/*
 * Holds the views of the weaning scan base layout and a PigDetailViewModel2 field for subclasses
 * that fill in the bindings; it has no binding logic of its own. The constructor only stores each
 * view and reserves four local field slots in ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.pigs.PigDetailViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeaningScanBaseBinding extends ViewDataBinding {

    public final TextView countText;
    public final FrameLayout emptyContainer;
    public final LinearLayout footerLayout;
    public final TextView headerText;
    public final RecyclerView pigList;
    public final ExtendedFloatingActionButton saveButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public PigDetailViewModel2 mViewModel;

    /**
     * Parameter order differs from field order: the RecyclerView goes to pigList, the first
     * TextView to countText, the second to subtitleText, the third to statusText and the fourth to
     * headerText.
     */
    public WeaningScanBaseBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, TextView textView, FrameLayout frameLayout, TextView textView2, ExtendedFloatingActionButton extendedFloatingActionButton, LinearLayout linearLayout, TextView textView3, TextView textView4) {
        super(bindingComponent, view, 4);
        this.pigList = recyclerView;
        this.countText = textView;
        this.emptyContainer = frameLayout;
        this.subtitleText = textView2;
        this.saveButton = extendedFloatingActionButton;
        this.footerLayout = linearLayout;
        this.statusText = textView3;
        this.headerText = textView4;
    }
}
