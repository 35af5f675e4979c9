/*
 * Binds the views of a camera scanning screen that has no variables or observed data. The
 * constructor maps nine slots from the view tree and hands six of them to the superclass.
 * invalidateAll sets the one dirty bit and executeBindings only clears it, so a pass changes
 * nothing on screen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.view.CameraPreviewOverlay;

public final class PreviewOverlayBinding extends CameraScannerBinding {

    /**
     * Eight view ids mapped to slots 1 to 8; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131296582, 1);
        VIEW_IDS.put(2131296581, 2);
        VIEW_IDS.put(2131297355, 3);
        VIEW_IDS.put(2131297247, 4);
        VIEW_IDS.put(2131297354, 5);
        VIEW_IDS.put(2131297186, 6);
        VIEW_IDS.put(2131297185, 7);
        VIEW_IDS.put(2131297184, 8);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flag and hasPendingBindings turns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /** Binds activity_scan_barcode's views by their slots in VIEW_IDS (DataBinderMapperImpl). */
    public PreviewOverlayBinding(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the slot count, one past slot 8, the highest in VIEW_IDS; no include table is
        // passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, VIEW_IDS));
    }

    private PreviewOverlayBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the superclass's parameter order, not their numbers: overlay 1, preview 2,
        // list 3, then card 6, text 5 and card 7.
        this(dataBindingComponent, view, (CameraPreviewOverlay) bindings[1], (PreviewView) bindings[2], (RecyclerView) bindings[3], (CardView) bindings[6], (TextView) bindings[5], (CardView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the dirty bit so that a first pass runs, and that pass only clears it.
        invalidateAll();
    }

    /**
     * Takes views already looked up; this path sets no tags and does not call invalidateAll.
     */
    public PreviewOverlayBinding(DataBindingComponent dataBindingComponent, View view, CameraPreviewOverlay cameraPreviewOverlay, PreviewView previewView, RecyclerView recyclerView, CardView cardView, TextView textView, CardView cardView2) {
        super(dataBindingComponent, view, cameraPreviewOverlay, previewView, recyclerView, cardView, textView, cardView2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
