/*
 * Lets a TagScanHandler callback receive a pen matched by RFID tag.
 */
package app.helpers;

import app.model.Pen;
import app.weight.filter.ScaleController;

public interface RfidTagCallback {
    int onPenScanned(ScaleController scaleController, Pen pen);
}
