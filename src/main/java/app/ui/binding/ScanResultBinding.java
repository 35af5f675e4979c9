/*
 * Abstract data-binding base for a scan-result screen. It holds four card groups, each a card, a
 * text and an icon, plus a scroll view, for a concrete binding to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanResultBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView detailIcon;
    public final TextView detailText;
    public final MaterialCardView detailCard;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final MaterialCardView actionCard;
    public final ScrollView contentScroll;
    public final ImageView footerIcon;
    public final TextView footerText;
    public final MaterialCardView footerCard;
    public final AppCompatImageView statusIcon;
    public final TextView statusText;
    public final MaterialCardView statusCard;

    static {
        NONE = 0;
    }

    public ScanResultBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, AppCompatImageView appCompatImageView, ScrollView scrollView, MaterialCardView materialCardView2, TextView textView2, ImageView imageView, MaterialCardView materialCardView3, TextView textView3, ImageView imageView2, MaterialCardView materialCardView4, TextView textView4, ImageView imageView3) {
        // Two observable local field slots are reserved for the concrete binding.
        super(bindingComponent, view, 2);
        // The scroll view is the fourth argument, between the status group and the detail group,
        // so callers must follow the constructor's order, not the field order. The status icon is
        // the only AppCompatImageView; the other three icons are plain ImageViews.
        this.statusCard = materialCardView;
        this.statusText = textView;
        this.statusIcon = appCompatImageView;
        this.contentScroll = scrollView;
        this.detailCard = materialCardView2;
        this.detailText = textView2;
        this.detailIcon = imageView;
        this.actionCard = materialCardView3;
        this.actionText = textView3;
        this.actionIcon = imageView2;
        this.footerCard = materialCardView4;
        this.footerText = textView4;
        this.footerIcon = imageView3;
    }
}
