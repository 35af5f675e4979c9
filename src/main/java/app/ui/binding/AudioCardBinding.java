/*
 * Keeps a volume card in step with a VolumeViewModel: six observed LiveData slots drive the card's
 * click state, alpha, elevation, background tint and visibility, the title's visibility, and the
 * subtitle's text and end icon. A change sets a bit in dirtyFlags: 1 to 32 for slots 0 to 5, 64
 * for a new model and 128 for invalidateAll. executeBindings takes and clears the bits under the
 * lock, recomputes only the values whose masks match, and writes only the matching views.
 * onItemClick works on the model's AudioManager and then hands the stream's current volume to the
 * model.
 */
package app.ui.binding;

import android.media.AudioManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.pigs.VolumeViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class AudioCardBinding extends ItemBaseBinding implements ItemClickCallback {

    /**
     * Maps one view id to binding slot 3, so mapBindings finds that view by its id instead of by a
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * invalidateAll() in the constructor overwrites this with 128 before the first update.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;
    /**
     * Built once in the constructor and handed to the card each time the click block of
     * executeBindings runs.
     */
    public final ClickDispatcher clickListener;

    @Override
    public final void executeBindings() {
        long l;
        // Taking and clearing the bits in one locked step means a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VolumeViewModel viewModel = this.viewModel;
        int tintColor;
        String sDefaultSubtitle;
        FontAwesomeIcon ic;
        float elevation;
        boolean clickable;
        Boolean muted;
        Boolean maxVolume;
        float alpha;
        // 0xff covers every bit a change can set; with none of them set, all values stay at their
        // defaults and no view is touched below, because each write checks a mask inside 0xff.
        if ((0xffL & l) != 0L) {
            // Mask 0xc1 is slot 0, a new model or invalidateAll; for example, after invalidateAll
            // the flags are 0x80, which matches this and every other mask, so every value is read
            // and every view written.
            long maxVolumeDirty = l & 0xc1L;
            if (maxVolumeDirty != 0L) {
                androidx.lifecycle.LiveData isMaxVolume;
                if (viewModel != null) {
                    isMaxVolume = viewModel.isMaxVolume;
                } else {
                    isMaxVolume = null;
                }
                // Registering null drops the observer held in slot 0, so switching to a null model
                // stops updates from the old LiveData.
                updateLiveDataRegistration(0, isMaxVolume);
                if (isMaxVolume != null) {
                    maxVolume = (Boolean) isMaxVolume.getValue();
                } else {
                    maxVolume = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing model or value counts as
                // not at maximum.
                boolean atMax = ViewDataBinding.safeUnbox(maxVolume);
                if (maxVolumeDirty != 0L) {
                    l |= atMax ? 2048L : 1024L;
                }
                // Below maximum the card takes its elevation from a dimension resource; at maximum
                // it lies flat at zero.
                if (!atMax) {
                    elevation = cardView.getResources().getDimension(2131165283);
                } else {
                    elevation = 0.0F;
                }
            } else {
                maxVolume = null;
                elevation = 0.0F;
            }
            if ((l & 0xc2L) != 0L) {
                androidx.lifecycle.LiveData mutedData;
                if (viewModel != null) {
                    mutedData = viewModel.muted;
                } else {
                    mutedData = null;
                }
                updateLiveDataRegistration(1, mutedData);
                if (mutedData != null) {
                    muted = (Boolean) mutedData.getValue();
                } else {
                    muted = null;
                }
            } else {
                muted = null;
            }
            if ((l & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData volumeIcon;
                if (viewModel != null) {
                    volumeIcon = viewModel.volumeIcon;
                } else {
                    volumeIcon = null;
                }
                updateLiveDataRegistration(2, volumeIcon);
                if (volumeIcon != null) {
                    ic = (FontAwesomeIcon) volumeIcon.getValue();
                } else {
                    ic = null;
                }
            } else {
                ic = null;
            }
            if ((l & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData percentText;
                if (viewModel != null) {
                    percentText = viewModel.percentText;
                } else {
                    percentText = null;
                }
                updateLiveDataRegistration(3, percentText);
                if (percentText != null) {
                    sDefaultSubtitle = (String) percentText.getValue();
                } else {
                    sDefaultSubtitle = null;
                }
            } else {
                sDefaultSubtitle = null;
            }
            // Slot 4 observes the same isMaxVolume LiveData as slot 0 but under bit 0x10, so once
            // both are registered a change there rewrites both the elevation group and the click
            // group.
            long clickDirty = l & 0xd0L;
            if (clickDirty != 0L) {
                androidx.lifecycle.LiveData isMaxVolume;
                if (viewModel != null) {
                    isMaxVolume = viewModel.isMaxVolume;
                } else {
                    isMaxVolume = null;
                }
                updateLiveDataRegistration(4, isMaxVolume);
                boolean atMax = ViewDataBinding.safeUnbox(isMaxVolume != null ? (Boolean) isMaxVolume.getValue() : null);
                if (clickDirty != 0L) {
                    l |= atMax ? 512L : 256L;
                }
                // At maximum the card stops taking clicks and fades to 0.6 alpha; otherwise it is
                // clickable at full alpha.
                clickable = !atMax;
                alpha = atMax ? 0.6F : 1.0F;
            } else {
                // These placeholders are never written to a view: the click block below runs only
                // under the same 0xd0 mask.
                clickable = false;
                alpha = 0.0F;
            }
            if ((l & 0xe0L) != 0L) {
                androidx.lifecycle.LiveData tintColorData;
                if (viewModel != null) {
                    tintColorData = viewModel.tintColor;
                } else {
                    tintColorData = null;
                }
                updateLiveDataRegistration(5, tintColorData);
                // A null tint value unboxes to 0, which is then passed as the card's background
                // color.
                tintColor = ViewDataBinding.safeUnbox(tintColorData != null ? (Integer) tintColorData.getValue() : null);
            } else {
                tintColor = 0;
            }
        } else {
            maxVolume = null;
            ic = null;
            muted = null;
            sDefaultSubtitle = null;
            tintColor = 0;
            clickable = false;
            alpha = 0.0F;
            elevation = 0.0F;
        }
        if ((0xd0L & l) != 0L) {
            cardView.setFocusable(clickable);
            ViewBindingAdapter.setOnClick(cardView, clickListener, clickable);
            // setAlpha exists only from API level 11, so older platforms keep the card's alpha
            // unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                cardView.setAlpha(alpha);
            }
        }
        if ((0xe0L & l) != 0L) {
            cardView.setCardBackgroundColor(tintColor);
        }
        if ((0xc1L & l) != 0L) {
            cardView.setCardElevation(elevation);
            VisibilityBindingAdapter.setVisible(this.titleView, maxVolume);
        }
        if ((0xc2L & l) != 0L) {
            VisibilityBindingAdapter.setVisible(this.cardView, muted);
        }
        if ((0xc8L & l) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, sDefaultSubtitle);
        }
        if ((l & 0xc4L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(this.subtitleView, ic, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, even 0x80 alone after invalidateAll, counts as pending.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops other pending bits, which loses nothing because
            // 0x80 is part of every mask in executeBindings.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // The slot number selects the bit: slots 0 to 5 map to 1, 2, 4, 8, 16 and 32. Only a
        // report with id 0 marks the binding dirty; any other id returns false and triggers no
        // rebind.
        switch (n) {
            case 0: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeMaxVolume(n2);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeMuted(n2);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeVolumeIcon(n2);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangePercentText(n2);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeClickEnabled(n2);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(VolumeViewModel volumeModel) {
        // The new model's LiveData are only registered at the next executeBindings, where bit 0x40
        // makes every group re-read from it.
        this.viewModel = volumeModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeMaxVolume(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeClickEnabled(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMuted(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVolumeIcon(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePercentText(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int n) {
        // With no model the click does nothing.
        VolumeViewModel model = this.viewModel;
        if (model != null) {
            // Raise stream 5 to its maximum; the system may refuse this.
            try {
                AudioManager audioManager = model.audioManager;
                audioManager.setStreamVolume(5, audioManager.getStreamMaxVolume(5), 1);
            } catch (SecurityException securityException) {}
            // This runs even when setStreamVolume threw. The model is told the stream's current
            // volume, which is whatever the system applied.
            AudioManager audioManager = model.audioManager;
            model.updateVolume(audioManager.getStreamVolume(5));
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298967, 3);
    }

    public AudioCardBinding(View view) {
        // Four slots: the card in 0, two text views in 1 and 2, and the id-mapped view in 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private AudioCardBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        TextView unboundView = (TextView) bindings[3];
        cardView = (MaterialCardView) bindings[0];
        // Clearing the tags used to find these views leaves them free for other uses; setRootTag
        // then ties this binding to the root view.
        cardView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll() marks all views dirty. E() hands this listener to the card.
        clickListener = new ClickDispatcher(1, 0, this);
        // Called last so that the pass it schedules finds cardView and clickListener already
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 209 is accepted; any other id returns false so the caller knows the variable was
        // not set here.
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((VolumeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
