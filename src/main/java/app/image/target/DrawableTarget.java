/*
 * Reacts to drawable callbacks for one of two targets, chosen by kind: 0 holds a MaterialCheckBox
 * directly, and 1 holds an ImageView through a WeakReference. For the checkbox, onDrawable sets
 * the box's h0 color list as the drawable's tint list, and clearDrawable applies a single color
 * from that list for the box's l0 state. For the ImageView, onDrawable posts animatable drawables
 * to the view and unregisters from a ParentContext drawable once the view is gone.
 */
package app.image.target;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.animation.ApplicatorBase;
import app.animation.ParentContext;
import app.util.task.DispatchRunnable;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.lang.ref.WeakReference;

public final class DrawableTarget extends ApplicatorBase {
    public final int kind;
    public final Object target;

    @Override // app.animation.ApplicatorBase
    public final void onDrawable(Drawable drawable) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ColorStateList colorStateList = ((MaterialCheckBox) obj).h0;
                if (colorStateList != null) {
                    drawable.setTintList(colorStateList);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(drawable, "drawable");
                // The WeakReference does not keep the ImageView reachable, so get() returns null
                // once the view has been collected; that null is the signal to unregister this
                // target from a ParentContext drawable.
                View view = (View) ((WeakReference) obj).get();
                if (view == null && (drawable instanceof ParentContext)) {
                    ((ParentContext) drawable).unregister(this);
                }
                if (view != null && (drawable instanceof Animatable)) {
                    view.post(new DispatchRunnable(0, drawable));
                    return;
                }
                return;
        }
    }

    @Override
    public void clearDrawable(Drawable drawable) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) obj;
                ColorStateList colorStateList = materialCheckBox.h0;
                if (colorStateList != null) {
                    // getColorForState falls back to the list's default color when no entry
                    // matches the l0 state.
                    drawable.setTint(colorStateList.getColorForState(materialCheckBox.l0, colorStateList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public DrawableTarget(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        this.kind = 1;
        this.target = new WeakReference(imageView);
    }

    public DrawableTarget(MaterialCheckBox materialCheckBox) {
        this.kind = 0;
        this.target = materialCheckBox;
    }
}
