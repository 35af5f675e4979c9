/*
 * Binds the pig sampling screen: retry-countdown cards, a pig count, a hint, a label with two
 * alternative buttons, and an included action row that gets the fragment, the detail model and the
 * sync model. Setters and LiveData callbacks set bits in dirtyFlags. executeBindings takes these
 * bits under the lock, reads each LiveData of the sample model, registers an observer slot for
 * each one, and updates the views whose masks meet the bits. Bits 4096 to 32768 are added only to
 * the local copy, to record whether the retry timer exists. Bit 2048 means a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.PigSamplingFragment;

import java.text.NumberFormat;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings2;
import app.bindings.VisibilityBindingAdapter;
import app.ui4.ClientUtils;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigFilterLiveData;
import app.pigs.PigSampleViewModel;
import app.pigs.RetryCountdownTimer;
import app.ui.holder.DismissableListener;
import app.databinding.text.TextViewUtils;
import androidx.databinding.ViewDataBinding;

public final class PigSamplingBinding2 extends PigSamplingBinding {
    /**
     * The detail model for the included row, marked by bit 256 and set through variable 135.
     */
    public PigDetailViewModel sampleModel;
    /**
     * The sample model whose LiveData fields drive most of the screen, marked by bit 512 and set
     * through variable 209.
     */
    public PigSampleViewModel samplingModel;
    /**
     * There are 25 slots. Slot 17 holds the included partial_scan_pig_small layout under view 1,
     * and slots 18 to 24 come from viewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 2048.
     */
    public long dirtyFlags = -1L;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView pigCountText;

    static {
        includedLayouts.setIncludes(1, new String[]{"partial_scan_pig_small"}, new int[]{17}, new int[]{2131493412});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131298881, 18);
        viewsWithIds.put(2131296584, 19);
        viewsWithIds.put(2131296583, 20);
        viewsWithIds.put(2131297161, 21);
        viewsWithIds.put(2131297160, 22);
        viewsWithIds.put(2131297227, 23);
        viewsWithIds.put(2131296724, 24);
    }

    public PigSamplingBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 25, includedLayouts, viewsWithIds));
    }

    private PigSamplingBinding2(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[19], (ImageView) objArr[6], (MaterialButton) objArr[8], (MaterialCardView) objArr[14], (TextView) objArr[16], (ImageView) objArr[15], (MaterialButton) objArr[7], (MaterialCardView) objArr[9], (TextView) objArr[21], (ImageView) objArr[10], (MaterialCardView) objArr[11], (TextView) objArr[13], (ImageView) objArr[12], (MaterialCardView) objArr[1], (ActionRowBinding3) objArr[17], (MaterialCardView) objArr[5], (Spinner) objArr[18]);
        this.firstIcon.setTag(null);
        this.firstButton.setTag(null);
        this.firstCard.setTag(null);
        this.secondLabel.setTag(null);
        this.secondIcon.setTag(null);
        this.secondButton.setTag(null);
        this.secondCard.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthLabel.setTag(null);
        this.fourthIcon.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[2];
        this.pigCountText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[3];
        this.hintText = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArr[4];
        this.labelText = textView3;
        textView3.setTag(null);
        this.fourthCard.setTag(null);
        ViewDataBinding viewDataBinding = this.rowView;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.fifthCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing under the lock lets a change that arrives during binding set its
        // bit again and get another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceSyncViewModel deviceSyncViewModel = this.viewModel;
        PigDetailViewModel pigDetailViewModel = this.sampleModel;
        PigSampleViewModel pigSampleViewModel = this.samplingModel;
        PigSamplingFragment pigSamplingFragment = this.fragment;
        boolean timerMissing;
        boolean timerPresent;
        String secondsText;
        Boolean pigCountVisible;
        String label;
        boolean labelMissing;
        androidx.lifecycle.LiveData cardsVisibleData;
        Boolean hintVisible;
        Boolean cardsVisible;
        // Mask 2683 holds every bit that needs the sample model: LiveData bits 1, 2, 8, 16, 32 and
        // 64, plus 512 and 2048. If none of these is set, every derived value keeps its default
        // and all later LiveData masks are zero as well.
        if ((2683L & dirty) != 0) {
            // Mask 2641 is bits 1, 16, 64, 512 and 2048, which covers everything that depends on
            // the retry timer or on the cards flag.
            if ((dirty & 2641L) != 0) {
                androidx.lifecycle.LiveData retryTimerData;
                if (pigSampleViewModel != null) {
                    retryTimerData = pigSampleViewModel.retryTimer;
                } else {
                    retryTimerData = null;
                }
                // Slot 0 watches the timer holder itself, and a new timer value comes back through
                // onChangeViewModel as bit 1.
                updateLiveDataRegistration(0, retryTimerData);
                RetryCountdownTimer retryCountdownTimer;
                if (retryTimerData != null) {
                    retryCountdownTimer = (RetryCountdownTimer) retryTimerData.getValue();
                } else {
                    retryCountdownTimer = null;
                }
                // Mask 2577 is bits 1, 16, 512 and 2048. A null timer adds 32768 and 4096, and a
                // present timer adds 16384 and 8192, all in the local copy only.
                long timerFlags = dirty & 2577L;
                if (timerFlags != 0) {
                    timerMissing = retryCountdownTimer == null;
                    timerPresent = retryCountdownTimer != null;
                    if (timerFlags != 0) {
                        if (timerMissing) {
                            dirty |= 32768L;
                        } else {
                            dirty |= 16384L;
                        }
                    }
                    if ((dirty & 2577L) != 0) {
                        if (timerPresent) {
                            dirty |= 8192L;
                        } else {
                            dirty |= 4096L;
                        }
                    }
                } else {
                    timerMissing = false;
                    timerPresent = false;
                }
                // Mask 2625 is bits 1, 64, 512 and 2048. Slot 6 follows the current timer's
                // countdown, so the observer moves when the timer is replaced.
                if ((dirty & 2625L) != 0) {
                    androidx.lifecycle.LiveData secondsData;
                    if (retryCountdownTimer != null) {
                        secondsData = retryCountdownTimer.secondsUntilRetry;
                    } else {
                        secondsData = null;
                    }
                    updateLiveDataRegistration(6, secondsData);
                    // safeUnbox turns a missing timer or a null value into 0, so both labels show
                    // "0" rather than nothing. NumberFormat uses the default locale, so 12345
                    // becomes "12,345" under English.
                    int seconds = ViewDataBinding.safeUnbox(secondsData != null ? (Integer) secondsData.getValue() : null);
                    secondsText = NumberFormat.getInstance().format(seconds);
                } else {
                    secondsText = null;
                }
            } else {
                secondsText = null;
                timerMissing = false;
                timerPresent = false;
            }
            // Mask 2562 is bit 2 plus 512 and 2048, and slot 1 watches pigCountVisible.
            if ((dirty & 2562L) != 0) {
                androidx.lifecycle.LiveData pigCountVisibleData;
                if (pigSampleViewModel != null) {
                    pigCountVisibleData = pigSampleViewModel.pigCountVisible;
                } else {
                    pigCountVisibleData = null;
                }
                updateLiveDataRegistration(1, pigCountVisibleData);
                if (pigCountVisibleData != null) {
                    pigCountVisible = (Boolean) pigCountVisibleData.getValue();
                } else {
                    pigCountVisible = null;
                }
            } else {
                pigCountVisible = null;
            }
            // Mask 2568 is bit 8 plus 512 and 2048, and slot 3 watches the label. A null label
            // sets labelMissing, and so does a null model.
            if ((dirty & 2568L) != 0) {
                androidx.lifecycle.LiveData labelData;
                if (pigSampleViewModel != null) {
                    labelData = pigSampleViewModel.label;
                } else {
                    labelData = null;
                }
                updateLiveDataRegistration(3, labelData);
                if (labelData != null) {
                    label = (String) labelData.getValue();
                } else {
                    label = null;
                }
                if (label == null) {
                    labelMissing = true;
                } else {
                    labelMissing = false;
                }
            } else {
                label = null;
                labelMissing = false;
            }
            // Mask 2576 is bit 16 plus 512 and 2048, and slot 4 watches cardsVisible. The LiveData
            // is kept in cardsVisibleData so the block below can reuse it.
            if ((dirty & 2576L) != 0) {
                if (pigSampleViewModel != null) {
                    cardsVisibleData = pigSampleViewModel.cardsVisible;
                } else {
                    cardsVisibleData = null;
                }
                updateLiveDataRegistration(4, cardsVisibleData);
                if (cardsVisibleData != null) {
                    cardsVisible = (Boolean) cardsVisibleData.getValue();
                } else {
                    cardsVisible = null;
                }
            } else {
                cardsVisibleData = null;
                cardsVisible = null;
            }
            // Mask 2592 is bit 32 plus 512 and 2048, and slot 5 watches hintVisible. Its callback
            // casts the object to PigFilterLiveData.
            if ((dirty & 2592L) != 0) {
                androidx.lifecycle.LiveData hintVisibleData;
                if (pigSampleViewModel != null) {
                    hintVisibleData = pigSampleViewModel.hintVisible;
                } else {
                    hintVisibleData = null;
                }
                updateLiveDataRegistration(5, hintVisibleData);
                if (hintVisibleData != null) {
                    hintVisible = (Boolean) hintVisibleData.getValue();
                } else {
                    hintVisible = null;
                }
            } else {
                hintVisible = null;
            }
        } else {
            cardsVisibleData = null;
            hintVisible = null;
            secondsText = null;
            pigCountVisible = null;
            timerMissing = false;
            label = null;
            labelMissing = false;
            timerPresent = false;
            cardsVisible = null;
        }
        long fragmentFlags = dirty & 3072L;
        boolean cardsShown;
        // Mask 24576 is the two timer-present bits. The cards flag is read again here because a
        // pass that only changed the timer skips the 2576 block. For example, dirty = 1 with a
        // timer present adds 16384 and 8192, so cardsVisible is fetched here, and safeUnbox turns
        // null into false.
        if ((dirty & 24576L) != 0) {
            if (pigSampleViewModel != null) {
                cardsVisibleData = pigSampleViewModel.cardsVisible;
            }
            updateLiveDataRegistration(4, cardsVisibleData);
            if (cardsVisibleData != null) {
                cardsVisible = (Boolean) cardsVisibleData.getValue();
            }
            cardsShown = ViewDataBinding.safeUnbox(cardsVisible);
        } else {
            cardsShown = false;
        }
        long retryFlags = dirty & 2577L;
        boolean firstCardVisible;
        // No timer gives firstCardVisible false and cardsShown true. A timer with cardsVisible
        // true gives both true, and a timer with cardsVisible false or null gives both false.
        if (retryFlags != 0) {
            firstCardVisible = timerPresent ? cardsShown : false;
            if (timerMissing) {
                cardsShown = true;
            }
        } else {
            cardsShown = false;
            firstCardVisible = false;
        }
        // The icons and their tints are fixed, so they are applied only on full rebinds. Each
        // image icon takes the text colours of a neighbouring text view.
        if ((dirty & 2048L) != 0) {
            CompoundDrawableHelper.setImageIcon(this.firstIcon, Colors.stepIcon, ViewUtils.resolveDimension(this.firstIcon, 2131165377), this.titleView.getTextColors());
            CompoundDrawableHelper.setButtonIcon(this.firstButton, Icons.firstButtonIcon, null);
            FontAwesomeIcon countIcon = Icons.countIcon;
            CompoundDrawableHelper.setImageIcon(this.secondIcon, countIcon, ViewUtils.resolveDimension(this.secondIcon, 2131165377), this.secondLabel.getTextColors());
            CompoundDrawableHelper.setButtonIcon(this.secondButton, Icons.secondButtonIcon, null);
            CompoundDrawableHelper.setImageIcon(this.thirdIcon, countIcon, ViewUtils.resolveDimension(this.thirdIcon, 2131165377), this.thirdLabel.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.fourthIcon, Icons.fourthCardIcon, ViewUtils.resolveDimension(this.fourthIcon, 2131165377), this.fourthLabel.getTextColors());
            ClientUtils.applyTextStyle(this.pigCountText, 2131165385, this.pigCountText, Icons.pigCountIcon, null);
            CompoundDrawableHelper.applyStartIcon(this.hintText, Icons.hintIcon, null, null);
        }
        // A null label gives setGone true to firstButton and setVisible true to secondButton and
        // fifthCard; a non-null label passes false to all three.
        if ((2568L & dirty) != 0) {
            VisibilityBindingAdapter.setGone(this.firstButton, labelMissing);
            VisibilityBindingAdapter.setVisible(this.secondButton, labelMissing);
            TextViewUtils.setTextIfChanged(this.labelText, label);
            VisibilityBindingAdapter.setVisible(this.fifthCard, labelMissing);
        }
        // firstCard gets setVisible and thirdCard gets setGone, each with the value worked out
        // above.
        if (retryFlags != 0) {
            VisibilityBindingAdapter.setVisible(this.firstCard, firstCardVisible);
            VisibilityBindingAdapter.setGone(this.thirdCard, cardsShown);
        }
        // Both countdown labels show the same formatted seconds.
        if ((dirty & 2625L) != 0) {
            TextViewBindings2.setText(this.secondLabel, secondsText);
            TextViewBindings2.setText(this.fourthLabel, secondsText);
        }
        // setGone receives the boxed flag as it is, null included.
        if ((dirty & 2576L) != 0) {
            VisibilityBindingAdapter.setGone(this.secondCard, cardsVisible);
            VisibilityBindingAdapter.setGone(this.fourthCard, cardsVisible);
        }
        if ((dirty & 2562L) != 0) {
            VisibilityBindingAdapter.setVisible(this.pigCountText, pigCountVisible);
        }
        if ((dirty & 2592L) != 0) {
            VisibilityBindingAdapter.setVisible(this.hintText, hintVisible);
        }
        // Mask 3072 is bit 1024, set by setFragment, plus 2048.
        if (fragmentFlags != 0) {
            this.rowView.setFooterModel(pigSamplingFragment);
        }
        // Mask 2304 is bit 256 plus 2048.
        if ((dirty & 2304L) != 0) {
            this.rowView.setListModel(pigDetailViewModel);
        }
        // Mask 2176 is bit 128 plus 2048. The sync model is the inherited viewModel field, which
        // setVariable here does not accept.
        if ((dirty & 2176L) != 0) {
            this.rowView.setItemModel(deviceSyncViewModel);
        }
        // The included row is flushed on every pass, so its own pending bits are applied as well.
        executeBindingsOn(this.rowView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while this binding or the included row has unapplied bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.rowView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2048, which is part of every view mask, and invalidates the row too.
            this.dirtyFlags = 2048;
        }
        this.rowView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slots 0 to 6 map in order to bits 1, 2, 4, 8, 16, 32 and 64. Slot 2 carries the included
        // row and the others are the LiveData registered in executeBindings. Each handler acts
        // only on field id 0; any other id returns false.
        switch (i) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeViewModel(i2);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeTitle(i2);
            }
            case 2: {
                ActionRowBinding3 actionRowBinding3 = (ActionRowBinding3) obj;
                return onChangeButtonEnabled(i2);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeCount(i2);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeSubtitle(i2);
            }
            case 5: {
                PigFilterLiveData pigFilterLiveData = (PigFilterLiveData) obj;
                return onChangeProgress(i2);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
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

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        // The row gets the same owner, because LiveData registrations observe only when a
        // lifecycle owner is set.
        this.rowView.setLifecycleOwner(w_2);
    }

    @Override
    public final void setRecordModel(PigDetailViewModel pigDetailViewModel) {
        this.sampleModel = pigDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }

    @Override
    public final void setFragment(DismissableListener dismissableListener) {
        // The cast throws ClassCastException for any listener that is not a PigSamplingFragment.
        this.fragment = (PigSamplingFragment) dismissableListener;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(163);
        requestRebind();
    }

    @Override
    public final void setSample(PigSampleViewModel pigSampleViewModel) {
        // Bit 512 is part of every LiveData mask, so a new sample model causes all its LiveData to
        // be read and registered again.
        this.samplingModel = pigSampleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Handles slot 2, the included row.
     */
    public final boolean onChangeButtonEnabled(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0, the retry timer LiveData.
     */
    public final boolean onChangeViewModel(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 3, the label.
     */
    public final boolean onChangeCount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 5, hintVisible.
     */
    public final boolean onChangeProgress(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Handles slot 1, pigCountVisible.
     */
    public final boolean onChangeTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 4, cardsVisible. Bit 16 also reaches the timer-dependent cards through masks
     * 2641 and 2577.
     */
    public final boolean onChangeSubtitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setRecordModel((PigDetailViewModel) variable);
        } else if (163 == variableId) {
            setFragment((DismissableListener) variable);
        } else if (209 == variableId) {
            setSample((PigSampleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
