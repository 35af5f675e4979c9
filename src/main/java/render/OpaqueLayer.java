package render;

import android.graphics.Canvas;

import f2.i_2;

import X1.c_2;

import V1.a_2;

/**
 * Subclass whose only change is to reset S to alpha 255 after each U call.
 */
public final class OpaqueLayer extends i_2 {
    // Restores full opacity on the paint once the parent has drawn the set.
    @Override // f2.i_2
    public final void U(Canvas canvas, Z1.i_2 set) {
        super.U(canvas, set);
        // Runs after super.U, so S ends at 255 whatever alpha the parent left on it.
        this.S.setAlpha(255);
    }

    public OpaqueLayer(c_2 applicatorBase, a_2 layerConfig, g2.i_2 layerListener) {
        super(applicatorBase, layerConfig, layerListener);
    }
}
