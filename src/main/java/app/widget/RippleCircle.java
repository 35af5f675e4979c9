/*
 * One ring of a RippleView: a view that starts invisible and draws a circle with the given paint.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import eu.renrinex.android.widget.RippleView;

public final class RippleCircle
        extends View {

    public final RippleView rippleView;
    public final Paint paint;

    public RippleCircle(RippleView rippleView, Context context, Paint paint) {
        super(context);
        this.rippleView = rippleView;
        this.paint = paint;
        setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The centre sits at half the shorter side, and the stroke width is taken off the radius;
        // a 100x80 view with stroke 4 gets centre (40, 40) and radius 36.
        final int halfSize = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle((float)halfSize, (float)halfSize, (float)(halfSize - this.rippleView.strokeWidth), paint);
    }
}
