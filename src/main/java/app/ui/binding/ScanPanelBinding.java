package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.DismissableListener;
import app.ui2.ScanPigFragment;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.ViewDataBinding;

/**
 * The small scan panel (layout partial_scan_pig_small) that the scan screens include: the reader's
 * prompt (the item model's text), the ripple that shows each scan's result, and the buttons of the
 * manual search, the camera scan and the reader settings. The buttons call the screen's
 * DismissableListener (reload, clear, dismiss), given as footer model or as the scan fragment
 * itself; a scan fragment that is none opens its manual search and camera scan directly. The
 * manual search shows while the item model's manualEntryVisible holds and the fragment offers one,
 * the camera scan and the reader settings while its optionsVisible holds (the camera scan only
 * where barcode scanning is enabled).
 */
public final class ScanPanelBinding extends PartialScanPigSmallBinding implements View.OnClickListener {
    /** The ripple and the completed indicator are found by id, in slots 10 and 11. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rfidReaderRipple, 10);
        sViewsWithIds.put(R.id.completedIndicator, 11);
    }

    /**
     * 0x1 the prompt changed, 0x2 optionsVisible, 0x4 manualEntryVisible, 0x8 a new item model,
     * 0x10 everything, 0x20 a new scan fragment.
     */
    public long mDirtyFlags = -1L;
    public final TextView promptText;
    public final MaterialButton cameraButton;
    public final MaterialButton settingsButton;
    public DismissableListener footerModel;

    public ScanPanelBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private ScanPanelBinding(View root, Object[] bindings) {
        super(null, root, null, (TextView) bindings[3], null, (MaterialButton) bindings[6], (View) bindings[7],
                (ImageView) bindings[11], (RippleView) bindings[10], (TextView) bindings[4], (TextView) bindings[5], null);
        this.promptText = (TextView) bindings[1];
        this.cameraButton = (MaterialButton) bindings[8];
        this.settingsButton = (MaterialButton) bindings[9];
        for (int i = 0; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.actionButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the prompt, optionsVisible and manualEntryVisible.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void setItemModel(DeviceSyncViewModel model) {
        this.itemModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setFragment(ScanPigFragment fragment) {
        this.listModel = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void setFooterModel(DismissableListener model) {
        this.footerModel = model;
    }

    /** The intermediate weaning summary gives its scan fragment. */
    @Override
    public final void setFooterModel(WeaningIntermediateSummaryFragment model) {
        setFragment(model);
    }

    /** The pig detail model of the screens that pass one; the panel shows none of it. */
    @Override
    public final void setListModel(PigDetailViewModel model) {
        this.pickerModel = model;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the setters above: no setter here takes a variable id.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceSyncViewModel model = this.itemModel;
        ScanPigFragment fragment = this.listModel;
        if ((dirtyFlags & 0x19L) != 0L) {
            LiveData prompt = model != null ? model.text : null;
            updateLiveDataRegistration(0, prompt);
            promptText.setText(prompt != null ? (CharSequence) prompt.getValue() : null);
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            LiveData options = model != null ? model.optionsVisible : null;
            updateLiveDataRegistration(1, options);
            boolean optionsShown = options == null || !Boolean.FALSE.equals(options.getValue());
            boolean barcode = fragment == null || fragment.isBarcodeEntryEnabled();
            cameraButton.setVisibility(optionsShown && barcode ? View.VISIBLE : View.GONE);
            settingsButton.setVisibility(optionsShown ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x3cL) != 0L) {
            LiveData manualEntry = model != null ? model.manualEntryVisible : null;
            updateLiveDataRegistration(2, manualEntry);
            boolean manualShown = manualEntry == null || !Boolean.FALSE.equals(manualEntry.getValue());
            boolean offered = fragment == null || fragment.isManualEntryEnabled();
            actionButton.setVisibility(manualShown && offered ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        DismissableListener listener = this.footerModel;
        if (listener == null && this.listModel instanceof DismissableListener) {
            listener = (DismissableListener) this.listModel;
        }
        if (view == this.actionButton) {
            if (listener != null) {
                listener.reload();
            } else if (this.listModel != null) {
                this.listModel.onManualEntryClicked();
            }
        } else if (view == this.cameraButton) {
            if (listener != null) {
                listener.clear();
            } else if (this.listModel != null) {
                this.listModel.launchBarcodeScanner();
            }
        } else if (view == this.settingsButton && listener != null) {
            listener.dismiss();
        }
    }
}
