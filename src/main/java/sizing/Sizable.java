package sizing;

import android.view.ViewGroup;

/**
 * A target size of a view: width, height, start and end padding, and the layout params that hold
 * the size.
 */
public interface Sizable {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
