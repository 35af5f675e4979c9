package app.databinding.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawable.DrawableRegistry;

public abstract class DrawableLoader {
	
	public static Drawable loadDrawable(Context $this, int resourceId) {
		// Only delegates to the shared DrawableRegistry instance.
		return DrawableRegistry.instance().load($this, resourceId);
	}
}
