package app.databinding.text;

import android.view.View;

/// Supplies child views by position.
public abstract class TabViewProvider {
	
	public abstract boolean hasContent();
	/**
	 * Valid positions are set by the implementation; nothing is checked here.
	 */
	public abstract View getChildView(
		int position);
}
