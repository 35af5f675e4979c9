/*
 * Puts a fixed hint on each bound row's text1 view. It then returns false, so SimpleCursorAdapter
 * still binds the cursor value itself.
 */
package app.ui2;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class HintingViewBinder implements SimpleCursorAdapter.ViewBinder
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex)
	{
		final TextView textView = view.findViewById(android.R.id.text1);
		textView.setHint(2131887068);
		return false;
	}
}
