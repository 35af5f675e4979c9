package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Bridges context wrapping with theme overlays. */
public abstract class ThemeOverlayUtils {

	/**
	 * Index 0 is android:theme and index 1 the second attribute. The getResourceId indices below
	 * rely on this order.
	 */
	public static final int[] themeAttrs = {android.R.attr.theme, androidx.appcompat.R.attr.theme};
	public static final int[] styleAttrs = {com.google.android.material.R.attr.materialThemeOverlay};

	public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		return wrapWithOverlays(context, attrs, defStyleAttr, defStyleRes, /* overlayResIds= */ new int[0]);
	}

	public static Context wrapWithOverlays(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] overlayResIds) {
		int[] resIds = new int[1];
		// Attempt to resolve the resource ID of the theme overlay.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
		resIds[0] = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		int themeResId = resIds[0];
		// A context already wrapped with the same theme overlay is reused.
		boolean maybeReuseContext = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeResId;
		// The original context is returned when no overlay resolves, or when it is already wrapped
		// with that overlay.
		if (themeResId != 0 && !maybeReuseContext) {
			// A ContextThemeWrapper created with the given theme overlay.
			ContextThemeWrapper wrapped = new ContextThemeWrapper(context, themeResId);
			int[] overlayIds = new int[overlayResIds.length];
			if (overlayResIds.length > 0) {
				// Resolved against the original context, not the new wrapper.
				TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayResIds, defStyleAttr, defStyleRes);
				for (int i = 0; i < overlayResIds.length; i++) {
					overlayIds[i] = overlayArray.getResourceId(i, 0);
				}
				overlayArray.recycle();
			}
			for (int i = 0; i < overlayIds.length; i++) {
				// If the resolved attribute is not 0, then we need to apply that theme overlay.
				if (overlayIds[i] != 0) {
					// force=true lets overlay values replace ones the theme already sets.
					wrapped.getTheme().applyStyle(overlayIds[i], /* force= */ true);
				}
			}
			// No default style is given here, so only attributes set on the view itself are read.
			TypedArray typedArray2 = context.obtainStyledAttributes(attrs, themeAttrs);
			int themeId = typedArray2.getResourceId(0, 0);
			int appTheme = typedArray2.getResourceId(1, 0);
			typedArray2.recycle();
			// android:theme has precedence.
			int themeResId2 = themeId != 0 ? themeId : appTheme;
			if (themeResId2 != 0) {
				// Applied last, so this theme wins over the extra overlays where they overlap.
				wrapped.getTheme().applyStyle(themeResId2, /* force= */ true);
			}
			return wrapped;
		}
		return context;
	}
}
