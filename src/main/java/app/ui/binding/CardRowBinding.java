/*
 * Binds a dialog-style row: a title and subtitle come from a LabelViewModel, and a positive and a
 * negative button take their text, click listener and visibility from a DialogMessageViewModel.
 * Setters and LiveData change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and pushes only the affected values to the
 * views. Six LiveData fields are observed through registration slots 0 to 5, and onFieldChange
 * turns a change in slot n into bit 1 << n. Bits 0x40, 0x80 and 0x100 mark a new selected item, a
 * new listener and a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardRowBinding extends DialogActionBinding {
    /**
     * Maps one view id to slot 6 of the seven-slot array that mapBindings builds.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Cached click handlers. Each is created on the first bind that has a view model and reused
     * afterwards; a later rebind only hands it the current view model.
     */
    public ActionClickListener firstClickHandler;
    public ActionClickListener secondClickHandler;
    /**
     * Starts with every bit set, but invalidateAll() at the end of the constructor replaces this with 0x100.
     */
    public long dirtyFlags = -1L;
    public final TextView statusText;

    static {
        viewIdMap.put(2131297542, 6);
    }

    public CardRowBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIdMap));
    }

    /**
     * Slot 0 is the root LinearLayout and slot 2 the status text; the other slots go to the
     * superclass view fields. Tags are cleared once the views are mapped, and setRootTag lets the
     * binding be found from its root view before invalidateAll queues the first bind.
     */
    private CardRowBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1], (TextView) bindings[3], (MaterialButton) bindings[5],
                (MaterialButton) bindings[4]);
        titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        statusText = (TextView) bindings[2];
        statusText.setTag(null);
        subtitleView.setTag(null);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel labelViewModel = this.selectedItem;
        DialogMessageViewModel viewModel = this.listener;
        CharSequence titleText;
        CharSequence subtitleText;
        // 0x168 covers a full refresh (0x100), a new selected item (0x40) and title or subtitle
        // LiveData changes (0x8, 0x20). The title is read under 0x148 and the subtitle under
        // 0x160, so a subtitle-only change (0x20) leaves titleText null and the title view
        // untouched.
        if ((0x168L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x148L) != 0L) {
                LiveData titleLive;
                if (labelViewModel != null) {
                    titleLive = labelViewModel.title;
                } else {
                    titleLive = null;
                }
                // Registering slot 3 moves the observer to the current item's title LiveData, or
                // drops it when the item is null. Later changes to that LiveData arrive in
                // onFieldChange as bit 0x8.
                updateLiveDataRegistration(3, titleLive);
                if (titleLive != null) {
                    titleText = (CharSequence) titleLive.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x160L) != 0L) {
                LiveData subtitleLive;
                if (labelViewModel != null) {
                    subtitleLive = labelViewModel.subtitle;
                } else {
                    subtitleLive = null;
                }
                updateLiveDataRegistration(5, subtitleLive);
                if (subtitleLive != null) {
                    subtitleText = (CharSequence) subtitleLive.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
        } else {
            subtitleText = null;
            titleText = null;
        }
        boolean hideNegativeButton = true;
        CharSequence negativeText;
        int negativeTextMissing;
        CharSequence positiveText;
        int positiveTextMissing;
        ActionClickListener positiveClick;
        ActionClickListener negativeClick;
        // 0x197 is any change that can affect the buttons: a refresh, a new listener (0x80),
        // positive or negative text (0x4, 0x1), or either click listener (0x10, 0x2).
        if ((0x197L & dirtyFlags) != 0L) {
            // 0x183 includes the negative listener bit 0x2 because the negative button's
            // visibility depends on both its text and its listener.
            long negativeTextDirty = dirtyFlags & 0x183L;
            if (negativeTextDirty != 0L) {
                LiveData negativeLive;
                if (viewModel != null) {
                    negativeLive = viewModel.negativeText;
                } else {
                    negativeLive = null;
                }
                updateLiveDataRegistration(0, negativeLive);
                if (negativeLive != null) {
                    negativeText = (CharSequence) negativeLive.getValue();
                } else {
                    negativeText = null;
                }
                if (negativeText == null) {
                    negativeTextMissing = 1;
                } else {
                    negativeTextMissing = 0;
                }
                if (negativeTextDirty != 0L) {
                    if (negativeTextMissing != 0) {
                        // 0x1000 marks negative text as absent and 0x800 as present. These bits
                        // exist only in this local copy and decide whether the listener LiveData
                        // is read below. For example, a null negativeText gives 0x1000, so slot 1
                        // is not re-registered and the button is hidden without checking the
                        // listener.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                negativeText = null;
                negativeTextMissing = 0;
            }
            // The positive button follows the same steps. 0x194 is a refresh, a new listener,
            // positive text (0x4) or the positive listener (0x10); the result sets 0x400 when the
            // text is null and 0x200 when it is present.
            long positiveTextDirty = dirtyFlags & 0x194L;
            if (positiveTextDirty != 0L) {
                LiveData positiveLive;
                if (viewModel != null) {
                    positiveLive = viewModel.positiveText;
                } else {
                    positiveLive = null;
                }
                updateLiveDataRegistration(2, positiveLive);
                if (positiveLive != null) {
                    positiveText = (CharSequence) positiveLive.getValue();
                } else {
                    positiveText = null;
                }
                if (positiveText == null) {
                    positiveTextMissing = 1;
                } else {
                    positiveTextMissing = 0;
                }
                if (positiveTextDirty != 0L) {
                    if (positiveTextMissing != 0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                positiveText = null;
                positiveTextMissing = 0;
            }
            // Handlers are attached only when a full refresh or a new listener meets a non-null
            // view model. With a null view model, both buttons get a null click listener further
            // down.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                positiveClick = this.firstClickHandler;
                if (positiveClick == null) {
                    positiveClick = new ActionClickListener(3);
                    this.firstClickHandler = positiveClick;
                }
                positiveClick.viewModel = viewModel;
                negativeClick = this.secondClickHandler;
                if (negativeClick == null) {
                    negativeClick = new ActionClickListener(2);
                    this.secondClickHandler = negativeClick;
                }
                negativeClick.viewModel = viewModel;
            } else {
                positiveClick = null;
                negativeClick = null;
            }
        } else {
            positiveText = null;
            positiveClick = null;
            positiveTextMissing = 0;
            negativeClick = null;
            negativeText = null;
            negativeTextMissing = 0;
        }
        boolean negativeListenerMissing;
        // The negative click listener is read, and slot 1 registered, only when the text is
        // present (0x800). Its value is used only to test for null.
        if ((dirtyFlags & 0x800L) != 0L) {
            LiveData negativeActionLive;
            if (viewModel != null) {
                negativeActionLive = viewModel.negativeClickListener;
            } else {
                negativeActionLive = null;
            }
            updateLiveDataRegistration(1, negativeActionLive);
            if ((negativeActionLive != null ? (View.OnClickListener) negativeActionLive.getValue() : null) == null) {
                negativeListenerMissing = true;
            } else {
                negativeListenerMissing = false;
            }
        } else {
            negativeListenerMissing = false;
        }
        boolean hidePositiveButton;
        // With positive text present, a null positiveClickListener value alone is enough to hide
        // the positive button.
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData positiveActionLive;
            if (viewModel != null) {
                positiveActionLive = viewModel.positiveClickListener;
            } else {
                positiveActionLive = null;
            }
            updateLiveDataRegistration(4, positiveActionLive);
            if ((positiveActionLive != null ? (View.OnClickListener) positiveActionLive.getValue() : null) == null) {
                hidePositiveButton = true;
            } else {
                hidePositiveButton = false;
            }
        } else {
            hidePositiveButton = false;
        }
        // A button is hidden when its text or its click listener is missing.
        long positiveVisibilityDirty = dirtyFlags & 0x194L;
        // For example, positive text "OK" with a null listener gives 0x200, the listener test sets
        // hidePositiveButton to true, and setGone hides the button. Null text gives 0x400 instead:
        // the listener is skipped and positiveTextMissing forces the flag to true.
        if (positiveVisibilityDirty != 0L) {
            if (positiveTextMissing != 0) {
                hidePositiveButton = true;
            }
        } else {
            // When neither positive input changed, this value is never used, because setGone below
            // runs under the same mask.
            hidePositiveButton = false;
        }
        long negativeVisibilityDirty = dirtyFlags & 0x183L;
        // hideNegativeButton starts as true, so null text keeps the button hidden; when text is
        // present, the listener test decides.
        if (negativeVisibilityDirty != 0L) {
            if (negativeTextMissing == 0) {
                hideNegativeButton = negativeListenerMissing;
            }
        } else {
            hideNegativeButton = false;
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleText);
        }
        // The status icon depends on no variable, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextView statusText = this.statusText;
            CompoundDrawableHelper.applyEndIcon(statusText, Icons.statusIcon,
                    statusText.getResources().getDimension(2131165385), null);
        }
        if ((dirtyFlags & 0x160L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitleText);
        }
        if (positiveVisibilityDirty != 0L) {
            VisibilityBindingAdapter.setGone(positiveButton, hidePositiveButton);
        }
        // Click listeners are set only under 0x180, a full refresh or a new listener, because the
        // handlers depend only on the view model object.
        if ((dirtyFlags & 0x180L) != 0L) {
            positiveButton.setOnClickListener(positiveClick);
            negativeButton.setOnClickListener(negativeClick);
        }
        // The text masks 0x184 and 0x181 leave out the listener bits. Button text is rewritten
        // only when the text LiveData, the listener object or everything changes.
        if ((0x184L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(positiveButton, positiveText);
        }
        if (negativeVisibilityDirty != 0L) {
            VisibilityBindingAdapter.setGone(negativeButton, hideNegativeButton);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(negativeButton, negativeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added by a LiveData change, means a bind is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 alone stands for everything: every input mask in executeBindings includes it,
            // so the next pass reads and applies every value.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        // Maps observed slot i to bit 1 << i: slot 0 is negative text (0x1), 1 the negative
        // listener (0x2), 2 positive text (0x4), 3 the title (0x8), 4 the positive listener (0x10)
        // and 5 the subtitle (0x20). Only field id 0 marks a change; other ids or slots return
        // false and leave the flags alone.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                if (i1 == 0) {
                                    synchronized (this) {
                                        this.dirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        return onChangeActionData(i1);
                    }
                    return onChangeSubtitleData(i1);
                }
                return onChangeSecondaryData(i1);
            }
            return onChangeTitleData(i1);
        }
        return onChangeClickListenerData(i1);
    }

    @Override
    public final void setListener(DialogMessageViewModel dialogMessageViewModel) {
        // A new listener marks 0x80, which every button mask includes. notifyPropertyChanged(2)
        // uses the same id that setVariable accepts.
        this.listener = dialogMessageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /** The selected item's title and subtitle are read under bit 0x40. */
    @Override
    public final void setSelectedItem(LabelViewModel labelViewModel) {
        // Unlike setListener, this announces no property change, and no id given to setVariable
        // reaches this setter, so callers must call it directly.
        this.selectedItem = labelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    /**
     * Handles slot 4, the positive button's click listener LiveData, by marking 0x10.
     */
    public final boolean onChangeActionData(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the positive text LiveData, by marking 0x4.
     */
    public final boolean onChangeSecondaryData(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the negative button's click listener LiveData, by marking 0x2.
     */
    public final boolean onChangeTitleData(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the negative text LiveData, by marking 0x1.
     */
    public final boolean onChangeClickListenerData(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the title LiveData, by marking 0x8.
     */
    public final boolean onChangeSubtitleData(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the dialog view model, is accepted. Any other id returns false, so
        // the caller knows the value was not applied.
        if (2 == variableId) {
            setListener((DialogMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
