/*
 * Binds a SowCardViewModel2 and a Reloadable presenter onto one item row: the status label, hint,
 * weight text and colours, RFID text, the visibility of three buttons and a layered status icon.
 * The setters and the LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of those bits and clears them, then reads and observes only the
 * LiveData whose groups are dirty, derives the display values, and writes just the views those
 * bits cover. Clicks return through four ClickDispatcher objects to onItemClick, which either
 * calls the presenter or drives the view model's weight observer.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import app.bindings.ListBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.renvotro.RfidTag;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.pigs.RemainingSecondsTimer;
import app.pigs.SowCardViewModel2;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.ButtonLabel;
import app.ui.holder.Reloadable;
import app.ui4.ClientUtils;
import articles.Article;
import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import devices.scale.ScaleDevice;
import eu.renrinex.android.widget.RippleView;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import androidx.core.content.ContextCompat;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.weight.filter.ReadWeightObserver;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.ViewDataBinding;

/**
 * The TextView, ImageView, RippleView and LinearLayoutCompat fields used below, such as
 * rootLayout, nameView and iconView, are passed to BaseItemBinding2 by the constructor. This class
 * adds the three MaterialButtons and statusText.
 */
public final class ItemStatusBinding extends BaseItemBinding2 implements ItemClickCallback {
    /**
     * Assigned only through setItem or setVariable and may be null. Every read in executeBindings
     * and onItemClick checks it first and treats a missing view model as all-null values.
     */
    public SowCardViewModel2 viewModel;
    /**
     * Used by mapBindings to place views that have an id in the layout into fixed slots of the
     * bindings array.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView statusText;
    public final MaterialButton tertiaryButton;

    static {
        // The single entry puts a view id into slot 14, which the constructor reads as a
        // LinearLayout.
        SparseIntArray sparseIntArray = VIEW_ID_INDEX;
        sparseIntArray.put(2131296337, 14);
    }

    /**
     * Click listeners created once in the constructor and attached during the first full bind.
     * Each is built with a different first argument from 1 to 4, the same values onItemClick
     * branches on.
     */
    public final ClickDispatcher callback2;

    public final ClickDispatcher callback3;

    public final ClickDispatcher callback4;
    /**
     * One bit per dependency. Bits 1<<0 to 1<<15 are the observed LiveData fields, numbered as in
     * updateLiveDataRegistration. 0x10000 is the item, 0x20000 is the presenter and 0x40000 is a
     * full rebind. Higher bits are set only on a local copy inside executeBindings to record which
     * side of a condition was taken.
     */
    public long mDirtyFlags = -1L;

    public final ClickDispatcher callback1;

    /**
     * mapBindings walks the inflated view tree and fills an array of 15 slots, which the private
     * constructor casts by index.
     */
    public ItemStatusBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, VIEW_ID_INDEX));
    }

    private ItemStatusBinding(View view, Object[] bindings) {
        // The slot indices must match the order mapBindings gives the layout's views. A mismatch
        // shows up as a ClassCastException here, or as the wrong view being bound.
        super(null, view, (LinearLayoutCompat) bindings[5], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3], (RippleView) bindings[0], (View) bindings[10], (TextView) bindings[9], (ImageView) bindings[1]);
        LinearLayout layout = (LinearLayout) bindings[14];
        // Clears the tags that mapBindings used to find each bound view, so they do not stay
        // attached to the views after binding.
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.dateView.setTag(null);
        this.primaryButton = (MaterialButton) bindings[11];
        this.primaryButton.setTag(null);
        this.secondaryButton = (MaterialButton) bindings[12];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (MaterialButton) bindings[13];
        this.tertiaryButton.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.hintView.setTag(null);
        this.iconView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Created after every view field is assigned. Each dispatcher holds this binding as its
        // callback target.
        this.callback2 = new ClickDispatcher(2, 0, this);
        this.callback3 = new ClickDispatcher(3, 0, this);
        this.callback1 = new ClickDispatcher(1, 0, this);
        this.callback4 = new ClickDispatcher(4, 0, this);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with just the full-rebind bit 0x40000. Every mask tested in
     * executeBindings includes 0x40000, so one bit is enough to recompute every group.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 262144L;
        }
        requestRebind();
    }

    /**
     * True from any setter, LiveData change or invalidateAll until executeBindings clears the
     * mask. The initial value of -1 also counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Called when an observed LiveData registered under localFieldId changes. It maps the id to
     * its dirty bit and returns true only when fieldId is 0, the whole-value change. Ids outside 0
     * to 15 are ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData data = (LiveData) object;
                return onFieldChange0(fieldId);
            }
            case 1: {
                LiveData data = (LiveData) object;
                return onFieldChange1(fieldId);
            }
            case 2: {
                LiveData data = (LiveData) object;
                return onFieldChange2(fieldId);
            }
            case 3: {
                LiveData data = (LiveData) object;
                return onFieldChange3(fieldId);
            }
            case 4: {
                LiveData data = (LiveData) object;
                return onFieldChange4(fieldId);
            }
            case 5: {
                LiveData data = (LiveData) object;
                return onFieldChange5(fieldId);
            }
            case 6: {
                LiveData data = (LiveData) object;
                return onFieldChange6(fieldId);
            }
            case 7: {
                LiveData data = (LiveData) object;
                return onFieldChange7(fieldId);
            }
            case 8: {
                LiveData data = (LiveData) object;
                return onFieldChange8(fieldId);
            }
            case 9: {
                LiveData data = (LiveData) object;
                return onFieldChange9(fieldId);
            }
            case 10: {
                LiveData data = (LiveData) object;
                return onFieldChange10(fieldId);
            }
            case 11: {
                LiveData data = (LiveData) object;
                return onFieldChange11(fieldId);
            }
            case 12: {
                MutableLiveData data = (MutableLiveData) object;
                return onFieldChange12(fieldId);
            }
            case 13: {
                LiveData data = (LiveData) object;
                return onFieldChange13(fieldId);
            }
            case 14: {
                LiveData data = (LiveData) object;
                return onFieldChange14(fieldId);
            }
            // Field 15 (statusTextColor) is handled inline with the same rule as the helpers,
            // setting bit 0x8000.
            case 15: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Each onFieldChangeN helper sets bit 1<<N under the lock. For example, onFieldChange10 (the
     * timer) sets 1024, which falls inside masks 0x524a4, 0x50404 and 0x50424 and so refreshes the
     * status label, hint, divider and icon.
     */
    public final boolean onFieldChange0(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onFieldChange1(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onFieldChange2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onFieldChange3(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onFieldChange4(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    public final boolean onFieldChange5(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    public final boolean onFieldChange6(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    public final boolean onFieldChange7(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    public final boolean onFieldChange8(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    public final boolean onFieldChange9(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    public final boolean onFieldChange10(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    public final boolean onFieldChange11(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        return true;
    }

    public final boolean onFieldChange12(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        return true;
    }

    public final boolean onFieldChange13(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        return true;
    }

    public final boolean onFieldChange14(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        return true;
    }

    /**
     * Stores the presenter in the inherited mPresenter, marks bit 0x20000 and schedules a rebind.
     * A presenter change alone recomputes only the presenter-driven button visibility, because
     * 0x20000 is outside the outer view-model mask 0x5febf.
     */
    @Override
    public final void setPresenter(Reloadable presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        // The id 68 is the same one setVariable maps to setPresenter.
        notifyPropertyChanged(68);
        requestRebind();
    }

    /**
     * Marks bit 0x10000, which every view-model mask contains. Replacing the item therefore
     * recomputes every group and re-registers each LiveData from the new view model.
     */
    @Override
    public final void setItem(SowCardViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        // The id 151 is the same one setVariable maps to setItem.
        notifyPropertyChanged(151);
        requestRebind();
    }

    /**
     * Runs in three phases: read values for the dirty groups, combine them with the presenter to
     * get visibility, then write only the views whose masks are set. Branch bits added to the
     * local dirtyFlags in the first phases decide which extra LiveData the later phases must read.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the mask under the lock. A change that arrives while binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SowCardViewModel2 viewModel = this.viewModel;
        Reloadable presenter = this.mPresenter;
        Integer weight;
        int status;
        LiveData detailsShownData;
        Boolean detailsShownValue;
        boolean detailsShown;
        boolean detailsHidden;
        Integer unitTextColor;
        SpannableString rfidText;
        boolean valueMissing;
        CharSequence statusLabel;
        Integer statusTextColor;
        CharSequence hint;
        boolean keepScreenOn;
        boolean weightUnstable;
        boolean dividerClickable;
        Article article;
        Boolean weightStable;
        RemainingSecondsTimer timer;
        // 0x5febf covers every observed field except showReaderInfo, lockedWeight,
        // secondaryButtonHidden and tertiaryButtonHidden, plus the item and full-rebind bits.
        // Those four are read further down, only when a branch needs them.
        if ((0x5febfL & dirtyFlags) != 0L) {
            // Status, weightStable, weight, timer and statusLabel are read together because the
            // status label, hint, divider and icon all depend on the same status-and-timer
            // decision.
            if ((dirtyFlags & 0x524a4L) != 0L) {
                LiveData statusData;
                LiveData weightStableData;
                LiveData weightData;
                LiveData timerData;
                LiveData statusLabelData;
                if (viewModel != null) {
                    statusData = viewModel.status;
                    weightStableData = viewModel.weightStable;
                    weightData = viewModel.weight;
                    timerData = viewModel.timer;
                    statusLabelData = viewModel.statusLabel;
                } else {
                    statusData = null;
                    weightStableData = null;
                    weightData = null;
                    timerData = null;
                    statusLabelData = null;
                }
                // Registration starts observing the given LiveData under that local id, with the
                // listener reaching onFieldChange. Passing null removes any earlier observer for
                // that id, for example when the item was set to null.
                updateLiveDataRegistration(2, statusData);
                updateLiveDataRegistration(5, weightStableData);
                updateLiveDataRegistration(7, weightData);
                updateLiveDataRegistration(10, timerData);
                updateLiveDataRegistration(13, statusLabelData);
                Integer statusCode = statusData != null ? (Integer) statusData.getValue() : null;
                if (weightStableData != null) {
                    weightStable = (Boolean) weightStableData.getValue();
                } else {
                    weightStable = null;
                }
                if (weightData != null) {
                    weight = (Integer) weightData.getValue();
                } else {
                    weight = null;
                }
                if (timerData != null) {
                    timer = (RemainingSecondsTimer) timerData.getValue();
                } else {
                    timer = null;
                }
                ButtonLabel label;
                if (statusLabelData != null) {
                    label = (ButtonLabel) statusLabelData.getValue();
                } else {
                    label = null;
                }
                // safeUnbox maps a null status to 0, so a missing status is shown as state 0 in
                // the label, hint, divider and icon.
                status = ViewDataBinding.safeUnbox(statusCode);
                // The divider becomes clickable in state 0, or in states 2 and 3 while a timer is
                // running. For example, status 3 with timer null gives false, and status 2 with a
                // timer gives true.
                if ((dirtyFlags & 0x50404L) != 0L && (status == 0 || (status == 2 || status == 3) && timer != null)) {
                    dividerClickable = true;
                } else {
                    dividerClickable = false;
                }
                // A running timer decides the label before status does. Status -1 and status 2
                // give no label, and an unknown status is reported and also gives no label.
                Context context = getRoot().getContext();
                if (timer != null) {
                    statusLabel = context.getText(2131888014);
                } else if (status != -1) {
                    if (status == 0) {
                        // In state 0 the active reader's subtitle is put into a formatted label
                        // only when more than one scale device is known and the subtitle text is
                        // not empty. Otherwise a fixed text is used.
                        if (ScaleManager.getKnownDevices(context).size() > 1) {
                            ScaleReader reader = ScaleManager.getActiveReader(context);
                            if (reader != null && !StringUtils.isEmpty(reader.getSubtitle(context).toString())) {
                                statusLabel = context.getString(2131887673, reader.getSubtitle(context));
                            } else {
                                statusLabel = context.getText(2131887672);
                            }
                        } else {
                            statusLabel = context.getText(2131887672);
                        }
                    } else if (status != 1) {
                        // Status 3 needs both weightStable and weight to be present. If either is
                        // null, the label is cleared.
                        if (status != 2) {
                            if (status != 3) {
                                JsonHelpers.reportException(new IllegalArgumentException(ClientUtils.formatWithInt(status, "Status not implemented: "))
                                        .fillInStackTrace(), true);
                                statusLabel = null;
                            } else if (weightStable != null && weight != null) {
                                // While the weight is not stable, a fixed text replaces any label
                                // from the view model.
                                if (!weightStable) {
                                    statusLabel = context.getText(2131888019);
                                } else if (label != null && label.text != null) {
                                    // A label that has its own text is shown even when the weight
                                    // is 0.
                                    statusLabel = label.getText(context);
                                } else if (weight.intValue() != 0 && label != null) {
                                    // Without label text, the label is still used for a non-zero
                                    // weight. Weight 0 with no label text gives null.
                                    statusLabel = label.getText(context);
                                } else {
                                    statusLabel = null;
                                }
                            } else {
                                statusLabel = null;
                            }
                        } else {
                            statusLabel = null;
                        }
                    } else {
                        ScaleReader reader = ScaleManager.getActiveReader(context);
                        if (reader != null) {
                            statusLabel = reader.getSubtitle(context);
                        } else {
                            statusLabel = null;
                        }
                    }
                } else {
                    statusLabel = null;
                }
                // safeUnbox maps a null weightStable to false, so the weight text is treated as
                // unstable until stability is known.
                if ((dirtyFlags & 0x500a0L) != 0L) {
                    weightUnstable = !ViewDataBinding.safeUnbox(weightStable);
                } else {
                    weightUnstable = false;
                }
            } else {
                // When none of the five status fields is dirty, these defaults are safe because
                // every view that uses them is written only under masks inside 0x524a4.
                statusLabel = null;
                weightUnstable = false;
                status = 0;
                weightStable = null;
                weight = null;
                timer = null;
                dividerClickable = false;
            }
            // Besides reading the value, this records the branch: 0x400000 means details are
            // shown, 0x200000 means hidden, 0x40000000 means hidden and 0x20000000 means shown.
            // Later blocks use these bits to decide whether to read showReaderInfo and
            // lockedWeight.
            if ((dirtyFlags & 0x5000bL) != 0L) {
                if (viewModel != null) {
                    detailsShownData = viewModel.detailsShown;
                } else {
                    detailsShownData = null;
                }
                updateLiveDataRegistration(3, detailsShownData);
                if (detailsShownData != null) {
                    detailsShownValue = (Boolean) detailsShownData.getValue();
                } else {
                    detailsShownValue = null;
                }
                detailsShown = ViewDataBinding.safeUnbox(detailsShownValue);
                // The shown/hidden branch bits are set only for the masks that lead to the
                // reader-info and date-view visibility.
                if ((dirtyFlags & 0x50009L) != 0L) {
                    if (detailsShown) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // This mask is the one used for the unit view's visibility, so the second pair of
                // branch bits only serves that path.
                long hiddenFlags = dirtyFlags & 0x5000aL;
                if (hiddenFlags != 0L) {
                    detailsHidden = !detailsShown;
                    if (hiddenFlags != 0L) {
                        if (!detailsShown) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                } else {
                    detailsHidden = false;
                }
            } else {
                detailsShownData = null;
                detailsShownValue = null;
                detailsShown = false;
                detailsHidden = false;
            }
            // A null tag or a null LiveData leaves the date view with null text.
            if ((dirtyFlags & 0x50010L) != 0L) {
                LiveData rfidTagData;
                if (viewModel != null) {
                    rfidTagData = viewModel.rfidTag;
                } else {
                    rfidTagData = null;
                }
                updateLiveDataRegistration(4, rfidTagData);
                RfidTag rfidTag;
                if (rfidTagData != null) {
                    rfidTag = (RfidTag) rfidTagData.getValue();
                } else {
                    rfidTag = null;
                }
                if (rfidTag != null) {
                    rfidText = rfidTag.getDisplayText();
                } else {
                    rfidText = null;
                }
            } else {
                rfidText = null;
            }
            // unitTextColor is applied to unitView later. A null colour is passed through
            // unchanged.
            if ((dirtyFlags & 0x50200L) != 0L) {
                LiveData unitTextColorData;
                if (viewModel != null) {
                    unitTextColorData = viewModel.unitTextColor;
                } else {
                    unitTextColorData = null;
                }
                updateLiveDataRegistration(9, unitTextColorData);
                if (unitTextColorData != null) {
                    unitTextColor = (Integer) unitTextColorData.getValue();
                } else {
                    unitTextColor = null;
                }
            } else {
                unitTextColor = null;
            }
            // The article is handed to nameView through ListBindingAdapter.setItems further down.
            if ((dirtyFlags & 0x50800L) != 0L) {
                LiveData articleData;
                if (viewModel != null) {
                    articleData = viewModel.article;
                } else {
                    articleData = null;
                }
                updateLiveDataRegistration(11, articleData);
                if (articleData != null) {
                    article = (Article) articleData.getValue();
                } else {
                    article = null;
                }
            } else {
                article = null;
            }
            // This mask lies inside 0x524a4, so status and timer were read above whenever the hint
            // is rebuilt. viewModel.hint is a plain field rather than LiveData, so changing it
            // alone triggers no rebind.
            if ((dirtyFlags & 0x50404L) != 0L) {
                if (viewModel != null) {
                    // The view model's hint survives only in state 3. Every other state replaces
                    // it with a fixed text, or with null for an unknown status.
                    hint = viewModel.hint;
                } else {
                    hint = null;
                }
                Context context = getRoot().getContext();
                if (timer != null) {
                    hint = context.getText(2131888017);
                } else if (status == -1) {
                    hint = context.getText(2131888012);
                } else if (status == 0) {
                    hint = context.getText(2131888011);
                } else if (status == 1) {
                    hint = context.getText(2131888010);
                } else if (status == 2) {
                    hint = context.getText(2131888015);
                } else if (status == 3) {
                    // If the view model gives no hint in state 3, a fixed fallback text is used.
                    if (hint == null) {
                        hint = context.getText(2131888016);
                    }
                } else {
                    JsonHelpers.reportException(new IllegalArgumentException(ClientUtils.formatWithInt(status, "Status not implemented: ")).fillInStackTrace(),
                            true);
                    hint = null;
                }
            } else {
                hint = null;
            }
            // The root layout is made visible only when value is missing or the LiveData itself is
            // null.
            if ((dirtyFlags & 0x51000L) != 0L) {
                LiveData valueData;
                if (viewModel != null) {
                    valueData = viewModel.value;
                } else {
                    valueData = null;
                }
                updateLiveDataRegistration(12, valueData);
                if ((valueData != null ? (Integer) valueData.getValue() : null) == null) {
                    valueMissing = true;
                } else {
                    valueMissing = false;
                }
            } else {
                valueMissing = false;
            }
            // A null keepScreenOn unboxes to false, so the action button stops keeping the screen
            // on.
            if ((dirtyFlags & 0x54000L) != 0L) {
                LiveData keepScreenOnData;
                if (viewModel != null) {
                    keepScreenOnData = viewModel.keepScreenOn;
                } else {
                    keepScreenOnData = null;
                }
                updateLiveDataRegistration(14, keepScreenOnData);
                keepScreenOn = ViewDataBinding.safeUnbox(keepScreenOnData != null ? (Boolean) keepScreenOnData.getValue() : null);
            } else {
                keepScreenOn = false;
            }
            // The colour is passed to setWeightTextColor together with a null second argument.
            if ((dirtyFlags & 0x58000L) != 0L) {
                LiveData statusTextColorData;
                if (viewModel != null) {
                    statusTextColorData = viewModel.statusTextColor;
                } else {
                    statusTextColorData = null;
                }
                updateLiveDataRegistration(15, statusTextColorData);
                if (statusTextColorData != null) {
                    statusTextColor = (Integer) statusTextColorData.getValue();
                } else {
                    statusTextColor = null;
                }
            } else {
                statusTextColor = null;
            }
        } else {
            // No view-model group is dirty, so only presenter-driven values can change in this
            // pass and these defaults are never written to views.
            hint = null;
            statusLabel = null;
            article = null;
            unitTextColor = null;
            weightUnstable = false;
            dividerClickable = false;
            rfidText = null;
            status = 0;
            keepScreenOn = false;
            weightStable = null;
            weight = null;
            timer = null;
            detailsShownData = null;
            statusTextColor = null;
            detailsShownValue = null;
            detailsShown = false;
            detailsHidden = false;
            valueMissing = false;
        }
        boolean presenterMissing;
        // Records whether a presenter is set, once for each button's mask. 0x100000 or 0x80000 is
        // for the secondary button, 0x4000000 or 0x2000000 for the primary, and 0x10000000 or
        // 0x8000000 for the tertiary, each pair meaning missing or present.
        if ((dirtyFlags & 0x70148L) != 0L) {
            if (presenter == null) {
                presenterMissing = true;
            } else {
                presenterMissing = false;
            }
            if ((dirtyFlags & 0x70040L) != 0L) {
                if (presenterMissing) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x70008L) != 0L) {
                // 67108864 is 0x4000000 (no presenter) and 33554432 is 0x2000000 (presenter set).
                dirtyFlags |= presenterMissing ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x70108L) != 0L) {
                if (presenterMissing) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            presenterMissing = false;
        }
        boolean secondaryVisible;
        // A presenter change alone skips the first read of detailsShown. So when a button depends
        // on it with a presenter set, detailsShown is read and registered again here.
        if ((dirtyFlags & 0xa080000L) != 0L) {
            if ((dirtyFlags & 0xa000000L) != 0L) {
                if (viewModel != null) {
                    detailsShownData = viewModel.detailsShown;
                }
                updateLiveDataRegistration(3, detailsShownData);
                // If the LiveData is absent, it falls back to the value read earlier, which is
                // null outside that earlier block. safeUnbox then turns it into false.
                detailsShown = ViewDataBinding.safeUnbox(detailsShownData != null ? (Boolean) detailsShownData.getValue() : detailsShownValue);
                if ((dirtyFlags & 0x50009L) != 0L) {
                    if (detailsShown) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x8000000L) != 0L) {
                    detailsHidden = !detailsShown;
                    if ((dirtyFlags & 0x5000aL) != 0L) {
                        if (!detailsShown) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                }
            }
            // 0x80000 means a presenter is set, so the secondary button's visibility comes from
            // secondaryButtonHidden, and a null value means visible.
            if ((dirtyFlags & 0x80000L) != 0L) {
                LiveData secondaryHiddenData;
                if (viewModel != null) {
                    secondaryHiddenData = viewModel.secondaryButtonHidden;
                } else {
                    secondaryHiddenData = null;
                }
                updateLiveDataRegistration(6, secondaryHiddenData);
                secondaryVisible = !ViewDataBinding.safeUnbox(secondaryHiddenData != null ? (Boolean) secondaryHiddenData.getValue() : null);
            } else {
                secondaryVisible = false;
            }
        } else {
            secondaryVisible = false;
        }
        // Without a presenter the secondary button is shown. Outside its mask the value is forced
        // to false, and it is also not written.
        if ((dirtyFlags & 0x70040L) != 0L) {
            if (presenterMissing) {
                secondaryVisible = true;
            }
        } else {
            secondaryVisible = false;
        }
        // Primary is visible when no presenter is set, otherwise only while details are shown. For
        // example, with a presenter set and detailsShown false, the button is hidden.
        boolean primaryVisible = (dirtyFlags & 0x70008L) != 0L ? presenterMissing ? true : detailsShown : false;
        // Tertiary is forced visible when there is no presenter, or when details are hidden.
        // Otherwise 0x80000000 is set so tertiaryButtonHidden is read below.
        long tertiaryFlags = dirtyFlags & 0x70108L;
        boolean tertiaryCandidate;
        if (tertiaryFlags != 0L) {
            if (presenterMissing) {
                tertiaryCandidate = true;
            } else {
                tertiaryCandidate = detailsHidden;
            }
            if (tertiaryFlags != 0L) {
                if (tertiaryCandidate) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            tertiaryCandidate = false;
        }
        boolean readerInfoShown;
        boolean unitVisible;
        boolean tertiaryVisible;
        // These three LiveData are observed only when a branch bit shows they matter. An item
        // whose details are hidden therefore does not observe showReaderInfo or lockedWeight.
        if ((dirtyFlags & 0xa0400000L) != 0L) {
            if ((dirtyFlags & 0x400000L) != 0L) {
                LiveData showReaderInfoData;
                if (viewModel != null) {
                    showReaderInfoData = viewModel.showReaderInfo;
                } else {
                    showReaderInfoData = null;
                }
                updateLiveDataRegistration(0, showReaderInfoData);
                readerInfoShown = ViewDataBinding.safeUnbox(showReaderInfoData != null ? (Boolean) showReaderInfoData.getValue() : null);
            } else {
                readerInfoShown = false;
            }
            // With details shown, the unit view is visible only while lockedWeight has no value.
            if ((dirtyFlags & 0x20000000L) != 0L) {
                LiveData lockedWeightData;
                if (viewModel != null) {
                    lockedWeightData = viewModel.lockedWeight;
                } else {
                    lockedWeightData = null;
                }
                updateLiveDataRegistration(1, lockedWeightData);
                if ((lockedWeightData != null ? (Integer) lockedWeightData.getValue() : null) == null) {
                    unitVisible = true;
                } else {
                    unitVisible = false;
                }
            } else {
                unitVisible = false;
            }
            // A null tertiaryButtonHidden leaves the tertiary button visible.
            if ((dirtyFlags & 0x80000000L) != 0L) {
                LiveData tertiaryHiddenData;
                if (viewModel != null) {
                    tertiaryHiddenData = viewModel.tertiaryButtonHidden;
                } else {
                    tertiaryHiddenData = null;
                }
                updateLiveDataRegistration(8, tertiaryHiddenData);
                tertiaryVisible = !ViewDataBinding.safeUnbox(tertiaryHiddenData != null ? (Boolean) tertiaryHiddenData.getValue() : null);
            } else {
                tertiaryVisible = false;
            }
        } else {
            tertiaryVisible = false;
            unitVisible = false;
            readerInfoShown = false;
        }
        // Reader info counts only while details are shown. It then requires an active reader that
        // reports isExperimental. The result is recorded as 0x400000000 (experimental) or
        // 0x200000000 (not), and 0x1000000 or 0x800000 record whether reader info is shown.
        long readerFlags = dirtyFlags & 0x50009L;
        boolean experimental;
        if (readerFlags != 0L) {
            if (!detailsShown) {
                readerInfoShown = false;
            }
            if (readerFlags != 0L) {
                dirtyFlags |= readerInfoShown ? 16777216L : 8388608L;
            }
            // Looks up the active reader from the current context on every pass that reaches this
            // point.
            if (readerInfoShown) {
                ScaleReader activeReader = ScaleManager.getActiveReader(getRoot().getContext());
                experimental = activeReader != null && activeReader.isExperimental();
            } else {
                experimental = false;
            }
            if ((dirtyFlags & 0x50009L) != 0L) {
                if (experimental) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            experimental = false;
        }
        // With details hidden the unit view is always visible. With details shown it follows the
        // lockedWeight check above.
        long unitFlags = dirtyFlags & 0x5000aL;
        if (unitFlags != 0L) {
            if (detailsHidden) {
                unitVisible = true;
            }
        } else {
            unitVisible = false;
        }
        // The tertiary button shown by presenter or details state overrides tertiaryButtonHidden.
        // Outside its mask the flag is false and it is not written.
        long tertiaryBindFlags = dirtyFlags & 0x70108L;
        if (tertiaryBindFlags != 0L) {
            if (tertiaryCandidate) {
                tertiaryVisible = true;
            }
        } else {
            tertiaryVisible = false;
        }
        ScaleDevice device;
        boolean rfidEnabled;
        // Runs only when the experimental bit is set, which the block above sets only after
        // finding an active reader and its isExperimental returned true. The reader is then looked
        // up again to get its device.
        if ((dirtyFlags & 0x400000000L) != 0L && (device = ScaleManager.getActiveReader(getRoot().getContext()).getDevice()) != null) {
            rfidEnabled = device.isRfidEnabled();
        } else {
            rfidEnabled = false;
        }
        long dateFlags = dirtyFlags & 0x50009L;
        // The date view shows the RFID line only when details are shown, reader info is on, the
        // reader is experimental and its device has RFID enabled.
        if (dateFlags == 0L || !experimental) {
            rfidEnabled = false;
        }
        // From here on, each view is written only when its own mask is set, which keeps unchanged
        // views untouched during a partial rebind.
        if ((dirtyFlags & 0x51000L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.rootLayout, valueMissing);
        }
        if ((dirtyFlags & 0x50800L) != 0L) {
            ListBindingAdapter.setItems(this.nameView, article);
        }
        if ((dirtyFlags & 0x50008L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.statusView, detailsHidden);
        }
        if ((dirtyFlags & 0x500a0L) != 0L) {
            WeightChartBinder.setWeightTextHighlight(this.statusView, weight, weightUnstable);
        }
        if ((dirtyFlags & 0x50010L) != 0L) {
            TextViewUtils.setTextIfChanged(this.dateView, rfidText);
        }
        if (dateFlags != 0L) {
            VisibilityBindingAdapter.setVisibleFlag(this.dateView, rfidEnabled);
        }
        // Bit 0x40000 is set only by invalidateAll. Listeners and button icons are therefore
        // attached once, on the first bind or a full rebind, and not on every data change.
        if ((dirtyFlags & 0x40000L) != 0L) {
            this.primaryButton.setOnClickListener(this.callback2);
            this.secondaryButton.setOnClickListener(this.callback3);
            MaterialButton secondaryButton = this.secondaryButton;
            ViewUtils.setIcon(secondaryButton, 2131165385, secondaryButton, Icons.secondaryButtonIcon);
            this.tertiaryButton.setOnClickListener(this.callback4);
            MaterialButton tertiaryButton = this.tertiaryButton;
            ViewUtils.setIcon(tertiaryButton, 2131165385, tertiaryButton, Icons.tertiaryButtonIcon);
        }
        if ((dirtyFlags & 0x70008L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.primaryButton, primaryVisible);
        }
        if ((dirtyFlags & 0x70040L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.secondaryButton, secondaryVisible);
        }
        if (tertiaryBindFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.tertiaryButton, tertiaryVisible);
        }
        if ((dirtyFlags & 0x58000L) != 0L) {
            WeightChartBinder.setWeightTextColor(this.statusText, statusTextColor, null);
        }
        // The divider's focusability and its click binding to callback1 both follow
        // dividerClickable, so a row that cannot be clicked can also not be focused.
        if ((dirtyFlags & 0x50404L) != 0L) {
            TextViewUtils.setTextIfChanged(this.valueView, hint);
            this.divider.setFocusable(dividerClickable);
            ViewClickUtils.bindClick(this.divider, this.callback1, dividerClickable);
        }
        if (unitFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.unitView, unitVisible);
        }
        if ((dirtyFlags & 0x50200L) != 0L) {
            WeightChartBinder.setWeightTextColor(this.unitView, unitTextColor, null);
        }
        if ((dirtyFlags & 0x54000L) != 0L) {
            this.actionButton.setKeepScreenOn(keepScreenOn);
        }
        // hintView shows the computed status label, while valueView above shows the computed hint.
        if ((dirtyFlags & 0x524a4L) != 0L) {
            TextViewUtils.setTextIfChanged(this.hintView, statusLabel);
        }
        // A new icon drawable is built on every rebind of status, weightStable or timer. The three
        // main cases are: a timer badge while a timer runs, a plain tinted icon for states 1, 2
        // and 3, and an alert badge for states -1 and 0.
        if ((dirtyFlags & 0x50424L) != 0L) {
            ImageView iconView = this.iconView;
            Context context = iconView.getContext();
            FontAwesomeIcon statusIcon = Colors.statusIcon;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(statusIcon, "metadata");
            IconDrawable icon = new IconDrawable(context, statusIcon);
            // The base icon gets a fixed size from a dimension resource and equal padding on all
            // four sides.
            icon.setSize(context.getResources().getDimensionPixelSize(2131165383));
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165368);
            icon.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            Drawable drawable;
            // A running timer takes priority over status. The icon is layered with a
            // white-background badge and a timer badge, and both badges are sized from a second
            // dimension resource.
            if (timer != null) {
                FontAwesomeIcon badgeBackground = Icons.badgeBackground;
                Intrinsics.checkNotNullParameter(badgeBackground, "metadata");
                IconDrawable badge = new IconDrawable(context, badgeBackground);
                badge.setBackgroundColor(-1);
                badge.setSize(context.getResources().getDimensionPixelSize(2131165377));
                // getAbsoluteGravity turns the relative gravity into an absolute one for the
                // layout direction passed as its second argument, which is 1 or 0 depending on the
                // configuration's screenLayout bits.
                int absoluteGravity = Gravity.getAbsoluteGravity(8388693,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                badge.state.gravity = absoluteGravity;
                badge.invalidateSelf();
                if (badge.boundsValid) {
                    e0_2.x(badge, "getBounds(...)");
                }
                FontAwesomeIcon timerBadge = Icons.timerBadge;
                IconDrawable timerIcon = e0_2.r(timerBadge, "metadata", context, timerBadge);
                timerIcon.setColor(ContextCompat.getColorStateList(context, 2131100995));
                timerIcon.setSize(context.getResources().getDimensionPixelSize(2131165377));
                int timerGravity = Gravity.getAbsoluteGravity(8388693,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                timerIcon.state.gravity = timerGravity;
                timerIcon.invalidateSelf();
                if (timerIcon.boundsValid) {
                    e0_2.x(timerIcon, "getBounds(...)");
                }
                icon.setColor(ContextCompat.getColorStateList(context, 2131100996));
                // The layer order puts the icon underneath and the timer glyph on top. All layers
                // and the LayerDrawable take the base icon's bounds, so the badges line up with
                // it.
                drawable = new LayerDrawable(new Drawable[]{icon, badge, timerIcon});
                badge.setBounds(icon.getBounds());
                timerIcon.setBounds(icon.getBounds());
                drawable.setBounds(icon.getBounds());
            } else if (status != -1 && status != 0) {
                // States 1 and 2 use one tint. State 3 picks its tint from weightStable. An
                // unknown status is reported and clears the image.
                if (status != 1 && status != 2) {
                    if (status != 3) {
                        JsonHelpers.reportException(new IllegalArgumentException(ClientUtils.formatWithInt(status, "Status not implemented: "))
                                .fillInStackTrace(), true);
                        drawable = null;
                    } else {
                        // In this case a null weightStable gets the stable tint. Only an explicit
                        // false gets the other tint, unlike weightUnstable above, where null
                        // counts as unstable.
                        if (weightStable != null && !weightStable) {
                            icon.setColor(ContextCompat.getColorStateList(context, 2131100995));
                        } else {
                            icon.setColor(ContextCompat.getColorStateList(context, 2131100996));
                        }
                        drawable = icon;
                    }
                } else {
                    icon.setColor(ContextCompat.getColorStateList(context, 2131100994));
                    drawable = icon;
                }
            } else {
                // Status -1 and status 0, including a missing status, add an alert badge over a
                // white badge background.
                icon.setColor(ContextCompat.getColorStateList(context, 2131100994));
                FontAwesomeIcon badgeBackground = Icons.badgeBackground;
                Intrinsics.checkNotNullParameter(badgeBackground, "metadata");
                IconDrawable badge = new IconDrawable(context, badgeBackground);
                badge.setBackgroundColor(-1);
                // The badges here are a third of the icon's intrinsic height. For example, a
                // 48-pixel icon gets 16-pixel badges, with integer division rounding down.
                badge.setSize(icon.getIntrinsicHeight() / 3);
                int absoluteGravity = Gravity.getAbsoluteGravity(8388693,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                badge.state.gravity = absoluteGravity;
                badge.invalidateSelf();
                if (badge.boundsValid) {
                    e0_2.x(badge, "getBounds(...)");
                }
                FontAwesomeIcon alertBadge = Icons.alertBadge;
                IconDrawable alertIcon = e0_2.r(alertBadge, "metadata", context, alertBadge);
                alertIcon.setColor(ContextCompat.getColorStateList(context, 2131099788));
                alertIcon.setSize(icon.getIntrinsicHeight() / 3);
                int alertGravity = Gravity.getAbsoluteGravity(8388693,
                        (context.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
                alertIcon.state.gravity = alertGravity;
                alertIcon.invalidateSelf();
                if (alertIcon.boundsValid) {
                    e0_2.x(alertIcon, "getBounds(...)");
                }
                drawable = new LayerDrawable(new Drawable[]{icon, badge, alertIcon});
                badge.setBounds(icon.getBounds());
                alertIcon.setBounds(icon.getBounds());
                drawable.setBounds(icon.getBounds());
            }
            // Replaces the image even when the drawable is null, which clears the icon for an
            // unknown status.
            iconView.setImageDrawable(drawable);
        }
    }

    /**
     * Dispatches by button id. 1 is the divider and acts on the scale reader and timer, 2 and 3
     * call the presenter's load and refresh, and 4 toggles between resuming the weight reading and
     * taking over the read weight as the target. Missing view model, presenter or observer make
     * the click do nothing.
     */
    @Override
    public final void onItemClick(View view, int buttonId) {
        if (buttonId != 1) {
            if (buttonId != 2) {
                if (buttonId != 3) {
                    // The tertiary action needs a weight observer. Its behaviour depends on
                    // whether lockedWeight.d() returns null.
                    if (buttonId == 4) {
                        SowCardViewModel2 viewModel = this.viewModel;
                        if (viewModel != null && viewModel.weightObserver != null) {
                            // With no locked weight, the observer is marked resumed. A reader that
                            // has a busy state and supports calibration is stopped and then reset.
                            if (viewModel.lockedWeight.d() == null) {
                                ReadWeightObserver weightObserver = viewModel.weightObserver;
                                weightObserver.resumed = true;
                                ScaleReader reader = weightObserver.getReader();
                                if (reader != null && reader.hasBusyState() && reader.supportsCalibration()) {
                                    reader.stopReading();
                                    reader.resetScale();
                                }
                                return;
                            }
                            // With a locked weight, the current weight becomes the new target only
                            // when weight and method are both present and the weight differs from
                            // the target. The difference is then recomputed from that weight.
                            ReadWeightObserver weightObserver = viewModel.weightObserver;
                            Integer weight = (Integer) weightObserver.weight.getValue();
                            Integer method = (Integer) weightObserver.method.getValue();
                            if (weight != null && method != null) {
                                LiveData target = weightObserver.target;
                                // Clicking again with the same weight changes nothing.
                                if (!weight.equals(target.getValue())) {
                                    ((MutableLiveData) target).setValue(weight);
                                    weightObserver.updateDifference(weight);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // The presenter is only called when one is set. A null presenter makes buttons
                    // 2 and 3 do nothing.
                    Reloadable presenter = this.mPresenter;
                    if (presenter != null) {
                        presenter.refresh();
                        return;
                    }
                }
            } else {
                Reloadable presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.load();
                    return;
                }
            }
        } else {
            // The divider click needs both a status value and a weight observer. Without either,
            // neither the reader nor the timer is touched.
            SowCardViewModel2 viewModel = this.viewModel;
            if (viewModel != null) {
                LiveData statusData = viewModel.status;
                if (statusData != null) {
                    Integer status = (Integer) statusData.getValue();
                    if (status != null && viewModel.weightObserver != null) {
                        // In state 0 the observer restarts its reader, passing whether it is
                        // currently reading. In state 2 it starts reading. Other states do not
                        // touch the reader.
                        if (status.intValue() == 0) {
                            ReadWeightObserver weightObserver = viewModel.weightObserver;
                            ScaleReader reader = weightObserver.getReader();
                            if (reader != null) {
                                weightObserver.startReader(reader, weightObserver.isReading());
                            }
                        } else if (status.intValue() == 2) {
                            viewModel.weightObserver.startReading();
                        }
                        // After the status action, any running timer is cancelled for every
                        // status. timerData is read without a null check, unlike status.
                        LiveData timerData = viewModel.timer;
                        RemainingSecondsTimer timer = (RemainingSecondsTimer) timerData.getValue();
                        if (timer != null) {
                            Integer seconds = (Integer) timer.remainingSeconds.d();
                            // The timer is cancelled and the timer LiveData set to null when the
                            // remaining seconds are unknown or above zero. A timer already at 0 is
                            // left in place.
                            if (seconds == null || seconds.intValue() > 0) {
                                timer.cancel();
                                ((MutableLiveData) timerData).setValue(null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only ids 68 (presenter) and 151 (item) and returns false for any other id. The casts
     * throw if the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setPresenter((Reloadable) variable);
        } else if (151 == variableId) {
            setItem((SowCardViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
