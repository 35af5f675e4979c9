/*
 * Binds one scanned-pig row. It reads LiveData from the DeviceSyncViewModel itemModel and the
 * PigDetailViewModel listModel, and the presence of the ScanPigFragment pickerModel. From these it
 * sets status text and icons, button visibility, ripple state and keep-screen-on in the inherited
 * views and in an included pig-info layout. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and recomputes only
 * the outputs whose masks they touch. Clicks come back through five ClickDispatchers whose ids
 * select the branch of onItemClick. The include gets its lifecycle owner, invalidation and pending
 * bindings run alongside this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.binding.RippleBindingAdapters;
import eu.renrinex.android.widget.RippleView;

import app.databinding.ViewDataBinding;
import app.databinding.adapters.IncludedLayouts;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.ViewClickUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.ListBindingAdapter;
import app.bindings.StatusViewBinder;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.text.Article;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.DismissableListener;
import app.ui2.BarcodeCallback;
import app.ui2.ScanPigFragment;

public final class PigInfoHorizontalBinding extends DetailBinding implements ItemClickCallback {
    /**
     * Records that slot 2 hosts an included layout bound at slot 13; the constructor then casts
     * objects[13] to PigInfoContentBinding.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 16 of the 17-entry array that mapBindings returns. Slot 16 is
     * the first view passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x200 are the ten LiveData slots, 0x400 is itemModel, 0x800 pickerModel, 0x1000
     * listModel and 0x2000 a full rebind. Bits from 0x4000 up are set only on the local copy in
     * executeBindings to choose branches. The constructor's call to invalidateAll replaces the
     * starting -1 with 0x2000.
     */
    public long mDirtyFlags = -1L;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final MaterialButton skipButton;
    public final PigInfoContentBinding pigInfoInclude;
    public final LinearLayoutCompat headerLayout;
    /**
     * The ids 3, 4, 5, 1 and 2 given to these dispatchers match the cases of onItemClick. Confirm
     * clears listModel's entity, cancel and skip go to pickerModel, the ripple handler retries on
     * itemModel, and the root handler runs pickerModel's action.
     */
    public final ClickDispatcher primaryClickHandler;
    public final ClickDispatcher secondaryClickHandler;
    public final ClickDispatcher tertiaryClickHandler;
    public final ClickDispatcher rippleClickHandler;
    public final ClickDispatcher rootClickHandler;

    static {
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(2, new String[]{"pig_info_horizontal"}, new int[]{13}, new int[]{2131493452});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298655, 14);
        sViewsWithIds.put(2131298163, 15);
        sViewsWithIds.put(2131296317, 16);
    }

    public PigInfoHorizontalBinding(View view) {
        // mapBindings walks the inflated tree into 17 slots using the include and id tables above.
        this(view, ViewDataBinding.mapBindings(view, 17, sIncludes, sViewsWithIds));
    }

    private PigInfoHorizontalBinding(View view, Object[] objects) {
        // The superclass receives its views by position, so this argument order must match
        // DetailBinding's constructor.
        super(null, view, (LinearLayoutCompat) objects[16], (TextView) objects[6], (FrameLayout) objects[2], (MaterialButton) objects[9], (View) objects[8], (ImageView) objects[1], (RippleView) objects[0], (TextView) objects[4], (TextView) objects[5], (ImageView) objects[7]);
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.confirmButton = (MaterialButton) objects[10];
        this.confirmButton.setTag(null);
        this.cancelButton = (MaterialButton) objects[11];
        this.cancelButton.setTag(null);
        this.skipButton = (MaterialButton) objects[12];
        this.skipButton.setTag(null);
        this.pigInfoInclude = (PigInfoContentBinding) objects[13];
        if (this.pigInfoInclude != null) {
            // Linking the include to this binding routes its rebind requests through this binding.
            this.pigInfoInclude.mContainingBinding = this;
        }
        this.headerLayout = (LinearLayoutCompat) objects[3];
        this.headerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.rippleView.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.chevronImage.setTag(null);
        setRootTag(view);
        this.primaryClickHandler = new ClickDispatcher(3, 0, this);
        this.secondaryClickHandler = new ClickDispatcher(4, 0, this);
        this.tertiaryClickHandler = new ClickDispatcher(5, 0, this);
        this.rippleClickHandler = new ClickDispatcher(1, 0, this);
        this.rootClickHandler = new ClickDispatcher(2, 0, this);
        // Sets the full-rebind bit so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass rather than being lost.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceSyncViewModel itemModel = this.itemModel;
        ScanPigFragment pickerModel = this.pickerModel;
        PigDetailViewModel listModel = this.listModel;
        androidx.lifecycle.LiveData statusCodeData;
        Integer statusCodeValue;
        CharSequence text;
        FontAwesomeIcon statusIcon;
        boolean finalStatus;
        boolean canRetry;
        Article statusMessage;
        boolean canSubmit;
        int statusCode;
        // 0x265d collects the bits that can change values derived from itemModel: a full rebind,
        // itemModel itself, and slots 0, 2, 3, 4, 6 and 9.
        if ((0x265dL & l) != 0L) {
            if ((l & 0x2411L) != 0L) {
                androidx.lifecycle.LiveData textData;
                if (itemModel != null) {
                    statusCodeData = itemModel.statusCode;
                    textData = itemModel.text;
                } else {
                    statusCodeData = null;
                    textData = null;
                }
                // Each registration subscribes the slot to the current LiveData, or drops it when
                // that is null, so the matching onChange method fires for the right object.
                updateLiveDataRegistration(0, statusCodeData);
                updateLiveDataRegistration(4, textData);
                if (statusCodeData != null) {
                    statusCodeValue = (Integer) statusCodeData.getValue();
                } else {
                    statusCodeValue = null;
                }
                text = textData != null ? (CharSequence) textData.getValue() : null;
                // A missing status value unboxes to 0.
                statusCode = ViewDataBinding.safeUnbox(statusCodeValue);
                if ((l & 0x2401L) != 0L) {
                    // Status 3 gives STATUS_ACTIVE, status 4 gives STATUS_DONE, and any other code
                    // gives no icon.
                    statusIcon = statusCode != 3 ? statusCode != 4 ? null : Icons.STATUS_DONE : Icons.STATUS_ACTIVE;
                    finalStatus = DeviceSyncViewModel.isFinalStatus(statusCode);
                } else {
                    statusIcon = null;
                    finalStatus = false;
                }
            } else {
                statusCodeData = null;
                text = null;
                statusIcon = null;
                statusCode = 0;
                finalStatus = false;
                statusCodeValue = null;
            }
            if ((l & 0x2404L) != 0L) {
                androidx.lifecycle.LiveData canRetryData;
                if (itemModel != null) {
                    canRetryData = itemModel.canRetry;
                } else {
                    canRetryData = null;
                }
                updateLiveDataRegistration(2, canRetryData);
                canRetry = ViewDataBinding.safeUnbox(canRetryData != null ? (Boolean) canRetryData.getValue() : null);
            } else {
                canRetry = false;
            }
            if ((l & 0x2408L) != 0L) {
                androidx.lifecycle.LiveData statusMessageData;
                if (itemModel != null) {
                    statusMessageData = itemModel.statusMessage;
                } else {
                    statusMessageData = null;
                }
                updateLiveDataRegistration(3, statusMessageData);
                if (statusMessageData != null) {
                    statusMessage = (Article) statusMessageData.getValue();
                } else {
                    statusMessage = null;
                }
            } else {
                statusMessage = null;
            }
            // The mask includes 0x200 (canCancel) because keepScreenOn depends on both values. The
            // 0x80000 or 0x40000 bit set here decides below whether canCancel is read.
            long submitFlags = l & 0x2640L;
            if (submitFlags != 0L) {
                androidx.lifecycle.LiveData canSubmitData;
                if (itemModel != null) {
                    canSubmitData = itemModel.canSubmit;
                } else {
                    canSubmitData = null;
                }
                updateLiveDataRegistration(6, canSubmitData);
                canSubmit = ViewDataBinding.safeUnbox(canSubmitData != null ? (Boolean) canSubmitData.getValue() : null);
                if (submitFlags != 0L) {
                    if (canSubmit) {
                        l |= 0x80000L;
                    } else {
                        l |= 0x40000L;
                    }
                }
            } else {
                canSubmit = false;
            }
        } else {
            statusCodeData = null;
            text = null;
            statusIcon = null;
            canSubmit = false;
            statusCode = 0;
            finalStatus = false;
            canRetry = false;
            statusMessage = null;
            statusCodeValue = null;
        }
        // No picker sets 0x800000 and a present picker sets 0x400000. Only the present case reads
        // statusLabel later.
        long pickerFlags = l & 0x2d00L;
        boolean noPicker;
        if (pickerFlags != 0L) {
            noPicker = pickerModel == null;
            if (pickerFlags != 0L) {
                if (noPicker) {
                    l |= 0x800000L;
                } else {
                    l |= 0x400000L;
                }
            }
        } else {
            noPicker = false;
        }
        boolean noPig;
        float alpha;
        // noPig feeds four later outputs, and each one gets its own branch bit so that only the
        // LiveData it needs is read. For example, with no pig and 0x3482 set, bit 0x20000 causes
        // messageShown to be read.
        if ((l & 0x34a3L) != 0L) {
            androidx.lifecycle.LiveData pigData;
            if (listModel != null) {
                pigData = listModel.pigLiveData;
            } else {
                pigData = null;
            }
            updateLiveDataRegistration(7, pigData);
            Pig pig = pigData != null ? (Pig) pigData.getValue() : null;
            noPig = pig == null;
            if ((l & 0x3080L) != 0L) {
                l |= noPig ? 32768L : 16384L;
            }
            if ((l & 0x3482L) != 0L) {
                if (noPig) {
                    l |= 0x20000L;
                } else {
                    l |= 0x10000L;
                }
            }
            if ((l & 0x3481L) != 0L) {
                if (noPig) {
                    l |= 0x200000L;
                } else {
                    l |= 0x100000L;
                }
            }
            if ((l & 0x34a0L) != 0L) {
                if (noPig) {
                    l |= 0x2000000L;
                } else {
                    l |= 0x1000000L;
                }
            }
            if ((l & 0x3080L) != 0L) {
                // The icon is fully opaque while no pig is loaded and drops to 0.2 alpha once one
                // is.
                alpha = noPig ? 1.0F : 0.2F;
            } else {
                alpha = 0.0F;
            }
        } else {
            noPig = false;
            alpha = 0.0F;
        }
        boolean cancelVisible;
        boolean actionVisible;
        boolean keepScreenOn;
        boolean statusLabel;
        boolean rippleEnabled;
        boolean messageShown;
        // Second stage: reads only the LiveData chosen by the branch bits set above.
        if ((l & 0x26a0000L) != 0L) {
            if ((l & 0x200000L) != 0L) {
                if (itemModel != null) {
                    statusCodeData = itemModel.statusCode;
                }
                updateLiveDataRegistration(0, statusCodeData);
                // Falls back to the status read in the first stage when the slot has no LiveData.
                statusCode = ViewDataBinding.safeUnbox(statusCodeData != null ? (Integer) statusCodeData.getValue() : statusCodeValue);
                rippleEnabled = statusCode == 3;
            } else {
                rippleEnabled = false;
            }
            if ((l & 0x20000L) != 0L) {
                androidx.lifecycle.LiveData messageShownData;
                if (itemModel != null) {
                    messageShownData = itemModel.messageShown;
                } else {
                    messageShownData = null;
                }
                updateLiveDataRegistration(1, messageShownData);
                messageShown = ViewDataBinding.safeUnbox(messageShownData != null ? (Boolean) messageShownData.getValue() : null);
            } else {
                messageShown = false;
            }
            if ((l & 0x2000000L) != 0L) {
                androidx.lifecycle.LiveData cancelVisibleData;
                if (itemModel != null) {
                    cancelVisibleData = itemModel.cancelVisible;
                } else {
                    cancelVisibleData = null;
                }
                updateLiveDataRegistration(5, cancelVisibleData);
                cancelVisible = ViewDataBinding.safeUnbox(cancelVisibleData != null ? (Boolean) cancelVisibleData.getValue() : null);
            } else {
                cancelVisible = false;
            }
            if ((l & 0x400000L) != 0L) {
                androidx.lifecycle.LiveData statusLabelData;
                if (itemModel != null) {
                    statusLabelData = itemModel.statusLabel;
                } else {
                    statusLabelData = null;
                }
                updateLiveDataRegistration(8, statusLabelData);
                statusLabel = ViewDataBinding.safeUnbox(statusLabelData != null ? (Boolean) statusLabelData.getValue() : null);
            } else {
                statusLabel = false;
            }
            if ((l & 0x80000L) != 0L) {
                androidx.lifecycle.LiveData canCancelData;
                if (itemModel != null) {
                    canCancelData = itemModel.canCancel;
                } else {
                    canCancelData = null;
                }
                updateLiveDataRegistration(9, canCancelData);
                boolean canCancel = ViewDataBinding.safeUnbox(canCancelData != null ? (Boolean) canCancelData.getValue() : null);
                // actionVisible starts as true and is replaced by statusLabel only when a picker
                // exists.
                actionVisible = true;
                // Combined with the canSubmit check below, the screen stays on only when canSubmit
                // is true and canCancel is false.
                keepScreenOn = !canCancel;
            } else {
                actionVisible = true;
                keepScreenOn = false;
            }
        } else {
            actionVisible = true;
            keepScreenOn = false;
            rippleEnabled = false;
            statusLabel = false;
            messageShown = false;
            cancelVisible = false;
        }
        // Each output pairs its mask with its condition. Skip shows only with no pig and
        // messageShown true, keepScreenOn needs canSubmit and not canCancel, ripple needs no pig
        // and status 3, and cancel needs no pig and cancelVisible true.
        long skipFlags = l & 0x3482L;
        if (skipFlags == 0L || !noPig) {
            messageShown = false;
        }
        long screenFlags = l & 0x2640L;
        if (screenFlags == 0L || !canSubmit) {
            keepScreenOn = false;
        }
        long rippleFlags = l & 0x3481L;
        if (rippleFlags == 0L || !noPig) {
            rippleEnabled = false;
        }
        long actionFlags = l & 0x2d00L;
        // For example, with a picker present and statusLabel false the action button is hidden;
        // with no picker it stays visible.
        if (actionFlags != 0L) {
            if (!noPicker) {
                actionVisible = statusLabel;
            }
        } else {
            actionVisible = false;
        }
        long cancelFlags = l & 0x34a0L;
        if (cancelFlags == 0L || !noPig) {
            cancelVisible = false;
        }
        if ((l & 0x2408L) != 0L) {
            ListBindingAdapter.setText(this.titleText, statusMessage);
        }
        // Listeners and icons are set only on a full rebind because nothing else changes them.
        if ((l & 0x2000L) != 0L) {
            this.confirmButton.setOnClickListener(this.primaryClickHandler);
            MaterialButton primaryButton2 = this.confirmButton;
            ViewUtils.setIcon(primaryButton2, 2131165385, primaryButton2, Icons.CONFIRM);
            this.cancelButton.setOnClickListener(this.secondaryClickHandler);
            MaterialButton secondaryButton2 = this.cancelButton;
            ViewUtils.setIcon(secondaryButton2, 2131165385, secondaryButton2, Icons.CANCEL);
            this.skipButton.setOnClickListener(this.tertiaryClickHandler);
            MaterialButton tertiaryButton2 = this.skipButton;
            ViewUtils.setIcon(tertiaryButton2, 2131165385, tertiaryButton2, Icons.SKIP);
            this.actionButton.setOnClickListener(this.rootClickHandler);
        }
        // noPig drives the confirm button, the included pig-info root and the header, and the icon
        // alpha is applied here too.
        if ((l & 0x3080L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.confirmButton, noPig);
            VisibilityBindingAdapter.setVisible(this.pigInfoInclude.mRoot, noPig);
            VisibilityBindingAdapter.setVisibleOrGone(this.headerLayout, noPig);
            if (ViewDataBinding.SDK_INT >= 11) {
                this.iconImage.setAlpha(alpha);
            }
        }
        if (cancelFlags != 0L) {
            VisibilityBindingAdapter.setVisibleOrGone(this.cancelButton, cancelVisible);
        }
        if (skipFlags != 0L) {
            VisibilityBindingAdapter.setVisibleOrGone(this.skipButton, messageShown);
        }
        if ((l & 0x3000L) != 0L) {
            // listModel is forwarded to the include when it changes or on a full rebind.
            this.pigInfoInclude.setViewModel(listModel);
        }
        if (actionFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.actionButton, actionVisible);
        }
        if ((l & 0x2401L) != 0L) {
            this.divider.setFocusable(finalStatus);
            // The divider takes the retry click only when isFinalStatus reports the status as
            // final.
            ViewClickUtils.bindClick(this.divider, this.rippleClickHandler, finalStatus);
            StatusViewBinder.setStatusIcon(this.iconImage, statusCode);
            StatusViewBinder.setStatusLabel(this.captionText, statusCode);
            ImageView chevronImage = this.chevronImage;
            CompoundDrawableHelper.setImageIcon(chevronImage, statusIcon, chevronImage.getResources().getDimension(2131165385), null);
        }
        if (screenFlags != 0L) {
            this.rippleView.setKeepScreenOn(keepScreenOn);
        }
        if ((l & 0x2404L) != 0L) {
            RippleBindingAdapters.setRippleGroupReadingEnabled(this.rippleView, canRetry);
        }
        if (rippleFlags != 0L) {
            RippleBindingAdapters.setRippleEnabled(this.rippleView, rippleEnabled);
        }
        if ((l & 0x2411L) != 0L) {
            StatusViewBinder.setStatusText(this.subtitleText, statusCode, text);
        }
        // The include's pending bindings run every time, even when no bit here was set.
        this.pigInfoInclude.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // There is pending work if this binding's flags are non-zero or the include still has
        // pending bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pigInfoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x2000 is part of every mask in executeBindings, so
            // any other bits would add nothing.
            this.mDirtyFlags = 8192L;
        }
        this.pigInfoInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        switch (n) {
            case 0: {
                return this.onChangeStatusCode(n2);
            }
            case 1: {
                return this.onChangeSelected(n2);
            }
            case 2: {
                return this.onChangeEnabled(n2);
            }
            case 3: {
                return this.onChangeLoading(n2);
            }
            case 4: {
                return this.onChangeCount(n2);
            }
            case 5: {
                return this.onChangeMode(n2);
            }
            case 6: {
                return this.onChangeItems(n2);
            }
            case 7: {
                return this.onChangeNote(n2);
            }
            case 8: {
                return this.onChangeTarget(n2);
            }
            case 9: {
                // Slot 9 (canCancel) is handled inline and sets 0x200.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                        return true;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pigInfoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setFooterModel(DismissableListener dismissableListener) {
        // The cast throws ClassCastException if the listener is not a ScanPigFragment.
        this.pickerModel = (ScanPigFragment) dismissableListener;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    @Override
    public final void setListModel(PigDetailViewModel barcodeScreenViewModel) {
        // Only the rebind reads listModel, so the pig LiveData registration follows on the next
        // pass.
        this.listModel = barcodeScreenViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000;
        }
        this.notifyPropertyChanged(135);
        this.requestRebind();
    }

    @Override
    public final void setItemModel(DeviceSyncViewModel deviceSyncViewModel) {
        // Setting a new item model re-registers slots 0 to 6, 8 and 9 against the new object on
        // the next bind.
        this.itemModel = deviceSyncViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        this.notifyPropertyChanged(166);
        this.requestRebind();
    }

    /**
     * Slot 7, the pig LiveData, sets 0x80.
     */
    public final boolean onChangeNote(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 1, messageShown, sets 0x2.
     */
    public final boolean onChangeSelected(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 5, cancelVisible, sets 0x20.
     */
    public final boolean onChangeMode(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 3, statusMessage, sets 0x8.
     */
    public final boolean onChangeLoading(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4, the status text, sets 0x10.
     */
    public final boolean onChangeCount(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 8, statusLabel, sets 0x100.
     */
    public final boolean onChangeTarget(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 6, canSubmit, sets 0x40.
     */
    public final boolean onChangeItems(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 2, canRetry, sets 0x4.
     */
    public final boolean onChangeEnabled(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 0, statusCode, sets 0x1.
     */
    public final boolean onChangeStatusCode(int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onItemClick(View view, int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n == 5) {
                            BarcodeCallback barcodeCallback = this.pickerModel;
                            if (barcodeCallback != null) {
                                barcodeCallback.onSkipClick();
                            }
                        }
                    } else {
                        ScanPigFragment scanPigFragment = this.pickerModel;
                        if (scanPigFragment != null) {
                            scanPigFragment.onCancelClick();
                        }
                    }
                } else {
                    PigDetailViewModel barcodeScreenViewModel = this.listModel;
                    if (barcodeScreenViewModel != null) {
                        barcodeScreenViewModel.setEntity(null);
                    }
                }
            } else {
                BarcodeCallback barcodeCallback = this.pickerModel;
                if (barcodeCallback != null) {
                    barcodeCallback.onActionClick();
                }
            }
        } else {
            DeviceSyncViewModel deviceSyncViewModel = this.itemModel;
            if (deviceSyncViewModel != null) {
                deviceSyncViewModel.onRetryClicked(this.mRoot.getContext());
            }
        }
    }
}
