/*
 * Receives the pig a scanned code resolved to, with the scanner kind.
 */
package app.helpers;

import app.model.Pig;
import app.weight.filter.ScaleController;

public interface TagResultCallback {
    int onPigScanned(ScaleController scaleController, Pig pig, int i);
}
