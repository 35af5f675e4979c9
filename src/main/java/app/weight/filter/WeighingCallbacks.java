/*
 * Host callbacks for scale-state changes, weight changes, and an optional status-text override
 * reported by its boolean.
 */
package app.weight.filter;

import android.widget.TextView;

import scale.reader.ScaleReader;

public interface WeighingCallbacks {
    void onScaleStateChanged(ScaleReader scaleReader);
    void onWeightChanged2(int i, int i2, boolean z, boolean z2);
    boolean updateStatusText(TextView textView);
}
