/*
 * Static helper that loads a drawable resource for a context through
 * AppCompatResources.getDrawable, returning its result unchanged.
 */
package app.databinding.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class DrawableLoader {
	
	public static Drawable loadDrawable(Context $this, int resourceId) {
		// Only delegates to AppCompat's shared resource manager.
		return AppCompatResources.getDrawable($this, resourceId);
	}
}
