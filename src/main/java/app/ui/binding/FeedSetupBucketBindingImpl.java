/*
 * Binds five view models into a detail layout whose tree, including a pen-header and a small
 * pig-info layout, is mapped into 14 slots. Model setters and LiveData change callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, re-registers an observer on each LiveData it reads, computes texts and visibility, and
 * touches only views whose bit group is dirty. Bits 0–8 stand for nine observed LiveData,
 * 0x200–0x2000 for the five models, 0x4000 for a full rebind, and 0x8000–0x40000 are set during a
 * pass to record pen and title presence.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.DialogMessageViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.PigDetailViewModel3;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FeedSetupBucketBindingImpl extends DetailBinding2 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    /**
     * Created lazily and then reused across rebinds. Each pass only points their viewModel at the
     * current source model, so the two buttons keep the same listener objects.
     */
    public ActionClickListener cardClickHandler;
    public ActionClickListener rowClickHandler;

    /**
     * Starts with every bit set. The constructor's invalidateAll() then replaces it with the full-rebind bit
     * 0x4000, which every mask in E() contains.
     */
    public long dirtyFlags = -1L;
    /**
     * Child bindings that mapBindings builds from the INCLUDES entries in slots 10 and 9. This
     * binding forwards invalidation, the lifecycle owner and pending checks to them, and runs them
     * after its own views.
     */
    public final SingleChoiceBinding infoBinding;
    public final BaseTextItemBinding headerBinding;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        // The layout in slot 1 includes card_pen_header and info_pig_card_small, whose bindings
        // land in slots 9 and 10 of the 14-entry views array.
        INCLUDES.setIncludes(1, new String[] { "card_pen_header", "info_pig_card_small" }, new int[] { 9, 10 }, new int[] { R.layout.card_pen_header, R.layout.info_pig_card_small });
        // Views located by id rather than by binding tag. Slot 12 is passed to the parent
        // constructor as the FragmentContainerView.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.detailScroller, 11);
        VIEWS_BY_ID.put(R.id.pen_detail, 12);
        VIEWS_BY_ID.put(R.id.status, 13);
    }

    public FeedSetupBucketBindingImpl(View view) {
        // Walks the inflated tree once, filling a 14-slot array of views and child bindings; the
        // private constructor then unpacks that array.
        this(view, ViewDataBinding.mapBindings(null, view, 14, INCLUDES, VIEWS_BY_ID));
    }

    private FeedSetupBucketBindingImpl(View view, Object[] views) {
        // The slot indexes here must match the static tables and mapBindings. Otherwise a cast
        // fails or the wrong view gets bound.
        super(null, view, (TextView) views[2], (TextView) views[3], (MaterialCardView) views[6], (MaterialButton) views[5], (FragmentContainerView) views[12], (MaterialButton) views[4], (MaterialTextView) views[7], (MaterialTextView) views[8]);
        // Each mapped view's tag is cleared, because mapBindings only needed it to place the view
        // in the array.
        this.titleText.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        this.headerBinding = (BaseTextItemBinding) views[9];
        // setContainedBinding links the child to this parent binding. The call is skipped when
        // slot 9 held no binding.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.infoBinding = (SingleChoiceBinding) views[10];
        if (this.infoBinding != null) {
            setContainedBinding(this.infoBinding);
        }
        this.subtitleText.setTag((Object) null);
        this.containerCard.setTag((Object) null);
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        this.firstLabel.setTag((Object) null);
        this.secondLabel.setTag((Object) null);
        setRootTag(view);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view is
        // filled once even before any model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Snapshots and resets the bits under the same lock the setters use. A change that arrives
        // mid-pass therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The models are read into locals once, so the whole pass works from a single set of
        // models.
        BirthRegistrationViewModel profileItem = this.profileItem;
        PigDetailViewModel3 dateItem = this.dateItem;
        LabelViewModel typeItem = this.typeItem;
        DialogMessageViewModel sourceItem = this.sourceItem;
        PigDetailViewModel statusItem = this.statusItem;
        CharSequence pigLabel;
        String penName;
        boolean hasPig;
        // Profile group (0x4000 | 0x200 | 0x40): a full rebind, the profile model or its piglet
        // LiveData. A null model or null piglet value gives hasPig false plus a null label and pen
        // name, which later hides the card.
        if ((dirty & 0x4240L) != 0L) {
            androidx.lifecycle.LiveData profilePigData;
            if (profileItem != null) {
                profilePigData = profileItem.piglet;
            } else {
                profilePigData = null;
            }
            // Re-registers local field 6 on the current piglet LiveData so later value changes
            // reach onChangeField6. A null argument drops the old observation.
            updateLiveDataRegistration(6, profilePigData);
            Pig profilePig;
            if (profilePigData != null) {
                profilePig = (Pig) profilePigData.getValue();
            } else {
                profilePig = null;
            }
            Pen profilePen;
            if (profilePig != null) {
                profilePen = profilePig.getPen();
                pigLabel = profilePig.getLabel();
            } else {
                profilePen = null;
                pigLabel = null;
            }
            if (profilePig != null) {
                hasPig = true;
            } else {
                hasPig = false;
            }
            penName = profilePen != null ? profilePen.getName() : null;
        } else {
            hasPig = false;
            penName = null;
            pigLabel = null;
        }
        // Pen mask 0x6504 covers a full rebind, the status and date models, the status pig and the
        // date pen. Pen presence is written into the local dirty copy as 0x10000 (missing) or
        // 0x8000 (present), and the header-visibility step reads those bits.
        long penDirty = dirty & 0x6504L;
        boolean penMissing;
        if (penDirty != 0L) {
            androidx.lifecycle.LiveData penData;
            if (dateItem != null) {
                penData = dateItem.pen;
            } else {
                penData = null;
            }
            updateLiveDataRegistration(2, penData);
            if ((penData != null ? (Pen) penData.getValue() : null) == null) {
                penMissing = true;
            } else {
                penMissing = false;
            }
            if (penDirty != 0L) {
                if (penMissing) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
        } else {
            penMissing = false;
        }
        CharSequence title;
        boolean titleMissing;
        CharSequence subtitle;
        // Title group (0x4890) covers the type model and its title and subtitle LiveData. Title
        // and subtitle are each recomputed only when their own narrower mask is dirty.
        if ((dirty & 0x4890L) != 0L) {
            long titleDirty = dirty & 0x4810L;
            if (titleDirty != 0L) {
                androidx.lifecycle.LiveData titleData;
                if (typeItem != null) {
                    titleData = typeItem.title;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(4, titleData);
                if (titleData != null) {
                    title = (CharSequence) titleData.getValue();
                } else {
                    title = null;
                }
                if (title == null) {
                    titleMissing = true;
                } else {
                    titleMissing = false;
                }
                if (titleDirty != 0L) {
                    // Records title presence: 0x40000 when the title is null, 0x20000 otherwise.
                    // Only the present case is checked for emptiness later.
                    if (titleMissing) {
                        dirty |= 0x40000L;
                    } else {
                        dirty |= 0x20000L;
                    }
                }
            } else {
                title = null;
                titleMissing = false;
            }
            if ((dirty & 0x4880L) != 0L) {
                androidx.lifecycle.LiveData subtitleData;
                if (typeItem != null) {
                    subtitleData = typeItem.subtitle;
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(7, subtitleData);
                if (subtitleData != null) {
                    subtitle = (CharSequence) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            title = null;
            subtitle = null;
            titleMissing = false;
        }
        boolean secondButtonHidden;
        CharSequence firstButtonText;
        ActionClickListener firstButtonListener;
        ActionClickListener secondButtonListener;
        CharSequence secondButtonText;
        boolean firstButtonHidden;
        // Button group (0x502b) covers the source model and its four LiveData: a click value and a
        // text for each of the two buttons.
        if ((dirty & 0x502bL) != 0L) {
            if ((dirty & 0x5001L) != 0L) {
                androidx.lifecycle.LiveData secondClickData;
                if (sourceItem != null) {
                    secondClickData = sourceItem.secondButtonClick;
                } else {
                    secondClickData = null;
                }
                updateLiveDataRegistration(0, secondClickData);
                // The second button is hidden whenever no click listener value exists, whether the
                // model, the LiveData or its value is null.
                if ((secondClickData != null ? (View.OnClickListener) secondClickData.getValue() : null) == null) {
                    secondButtonHidden = true;
                } else {
                    secondButtonHidden = false;
                }
            } else {
                secondButtonHidden = false;
            }
            if ((dirty & 0x5002L) != 0L) {
                androidx.lifecycle.LiveData firstTextData;
                if (sourceItem != null) {
                    firstTextData = sourceItem.firstButtonText;
                } else {
                    firstTextData = null;
                }
                updateLiveDataRegistration(1, firstTextData);
                if (firstTextData != null) {
                    firstButtonText = (CharSequence) firstTextData.getValue();
                } else {
                    firstButtonText = null;
                }
            } else {
                firstButtonText = null;
            }
            // Listeners are reassigned only when the source model itself or a full rebind is
            // dirty. With a null source both stay null, which clears the buttons' listeners later.
            // The first button gets the handler built with 1, the second the one built with 0.
            if ((dirty & 0x5000L) != 0L && sourceItem != null) {
                firstButtonListener = rowClickHandler;
                if (firstButtonListener == null) {
                    firstButtonListener = new ActionClickListener(1);
                    rowClickHandler = firstButtonListener;
                }
                firstButtonListener.viewModel = sourceItem;
                secondButtonListener = cardClickHandler;
                if (secondButtonListener == null) {
                    secondButtonListener = new ActionClickListener(0);
                    cardClickHandler = secondButtonListener;
                }
                secondButtonListener.viewModel = sourceItem;
            } else {
                secondButtonListener = null;
                firstButtonListener = null;
            }
            if ((dirty & 0x5008L) != 0L) {
                androidx.lifecycle.LiveData secondTextData;
                if (sourceItem != null) {
                    secondTextData = sourceItem.secondButtonText;
                } else {
                    secondTextData = null;
                }
                updateLiveDataRegistration(3, secondTextData);
                if (secondTextData != null) {
                    secondButtonText = (CharSequence) secondTextData.getValue();
                } else {
                    secondButtonText = null;
                }
            } else {
                secondButtonText = null;
            }
            if ((dirty & 0x5020L) != 0L) {
                androidx.lifecycle.LiveData firstClickData;
                if (sourceItem != null) {
                    firstClickData = sourceItem.firstButtonClick;
                } else {
                    firstClickData = null;
                }
                updateLiveDataRegistration(5, firstClickData);
                if ((firstClickData != null ? (View.OnClickListener) firstClickData.getValue() : null) == null) {
                    firstButtonHidden = true;
                } else {
                    firstButtonHidden = false;
                }
            } else {
                firstButtonHidden = false;
            }
        } else {
            secondButtonListener = null;
            secondButtonText = null;
            firstButtonHidden = false;
            secondButtonHidden = false;
            firstButtonListener = null;
            firstButtonText = null;
        }
        // Status group (0x6100): the status model, its pig LiveData or a full rebind. A null pig
        // later hides the info include.
        long statusDirty = dirty & 0x6100L;
        androidx.lifecycle.LiveData statusPigData;
        Pig statusPig;
        boolean statusPigMissing;
        if (statusDirty != 0L) {
            if (statusItem != null) {
                statusPigData = statusItem.pig;
            } else {
                statusPigData = null;
            }
            updateLiveDataRegistration(8, statusPigData);
            if (statusPigData != null) {
                statusPig = (Pig) statusPigData.getValue();
            } else {
                statusPig = null;
            }
            if (statusPig == null) {
                statusPigMissing = true;
            } else {
                statusPigMissing = false;
            }
        } else {
            statusPig = null;
            statusPigData = null;
            statusPigMissing = false;
        }
        // Example: a title of "" sets 0x20000 and has length 0, so titleEmpty is true. A title of
        // "abc" has length 3, so it is false. A null title never sets 0x20000, so its length is
        // never read.
        boolean titleEmpty = (dirty & 0x20000L) != 0L && (title != null ? title.length() : 0) == 0;
        boolean headerHidden;
        // Reached only when the pen is present. The header is then hidden exactly when the status
        // pig has a value: pen and pig both set gives hidden, pen set with a null pig gives shown.
        if ((dirty & 0x8000L) != 0L) {
            if (statusItem != null) {
                statusPigData = statusItem.pig;
            }
            updateLiveDataRegistration(8, statusPigData);
            // keeps the earlier value when the live data is missing
            if (statusPigData != null) {
                statusPig = (Pig) statusPigData.getValue();
            }
            if (statusPig != null) {
                headerHidden = true;
            } else {
                headerHidden = false;
            }
        } else {
            headerHidden = false;
        }
        long headerDirty = dirty & 0x6504L;
        // A missing pen hides the header and overrides the result above. The header therefore
        // shows only when the pen is present and the status pig is null.
        if (headerDirty != 0L) {
            if (penMissing) {
                headerHidden = true;
            }
        } else {
            headerHidden = false;
        }
        long titleDirty = dirty & 0x4810L;
        // Hidden when the title is null or empty. When the title group is not dirty the result is
        // false, and the title view is left untouched.
        boolean titleHidden = titleDirty != 0L ? titleMissing ? true : titleEmpty : false;
        if (titleDirty != 0L) {
            VisibilityBindingAdapter.hideIf(titleText, titleHidden);
            TextViewBindingAdapter.setText(titleText, title);
        }
        if (headerDirty != 0L) {
            VisibilityBindingAdapter.hideIf(headerBinding.getRoot(), headerHidden);
        }
        // Passes the date model to the header include when that model or a full rebind is dirty.
        // The include applies it in executeBindingsOn at the end of this pass.
        if ((dirty & 0x4400L) != 0L) {
            headerBinding.bindDate(dateItem);
        }
        if (statusDirty != 0L) {
            VisibilityBindingAdapter.hideIf(infoBinding.getRoot(), statusPigMissing);
        }
        if ((dirty & 0x6000L) != 0L) {
            // Passes the status model to the info include on a status-model change or a full
            // rebind.
            infoBinding.bindStatus(statusItem);
        }
        if ((dirty & 0x4880L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
        if ((dirty & 0x4240L) != 0L) {
            // The card shows only when a piglet value exists. Its labels take the pig's label and
            // its pen's name, both null when the card is hidden.
            VisibilityBindingAdapter.showIf(containerCard, hasPig);
            TextViewBindingAdapter.setText(this.firstLabel, pigLabel);
            TextViewBindingAdapter.setText(secondLabel, penName);
        }
        if ((dirty & 0x5020L) != 0L) {
            VisibilityBindingAdapter.hideIf(firstButton, firstButtonHidden);
        }
        if ((dirty & 0x5000L) != 0L) {
            // The same cached listener objects are set again whenever the source model changes,
            // now pointing at the new model.
            firstButton.setOnClickListener(firstButtonListener);
            secondButton.setOnClickListener(secondButtonListener);
        }
        if ((dirty & 0x5002L) != 0L) {
            TextViewBindingAdapter.setText(firstButton, firstButtonText);
        }
        if ((dirty & 0x5001L) != 0L) {
            VisibilityBindingAdapter.hideIf(secondButton, secondButtonHidden);
        }
        if ((dirty & 0x5008L) != 0L) {
            TextViewBindingAdapter.setText(secondButton, secondButtonText);
        }
        // The icons and the tint from a color resource are fixed, so they are applied only on a
        // full rebind, such as the first pass after construction.
        if ((dirty & 0x4000L) != 0L) {
            MaterialTextView firstLabel = this.firstLabel;
            CompoundDrawableHelper.setIcon(firstLabel, Icons.PIG, null, ColorStateList.valueOf(ViewDataBinding.getColorFromResource(firstLabel, R.color.item_detail_view_extensions_compound_icon_2)));
            CompoundDrawableHelper.setIcon(secondLabel, Icons.PEN, null, null);
        }
        // The included bindings run after this one's own views, so models just handed to them are
        // rendered in the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(infoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True when this binding has any dirty bit or either include has pending work. Its own
        // flags are read under the lock.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) return true;
        if (this.infoBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16384 is the full-rebind bit 0x4000. Assigning instead of OR-ing drops narrower
            // pending bits, because the full bit already forces every group.
            dirtyFlags = 16384L;
        }
        headerBinding.invalidateAll();
        infoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        // Both includes get the same owner, so their LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        infoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // Local id n is the slot passed to updateLiveDataRegistration in executeBindings and maps
        // to dirty bit 1 << n; for example, id 8 (status pig) sets 256. LiveData changes arrive
        // with field id 0, the only one handled. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            case 3:
                return onChangeField3(fieldId);
            case 4:
                return onChangeField4(fieldId);
            case 5:
                return onChangeField5(fieldId);
            case 6:
                return onChangeField6(fieldId);
            case 7:
                return onChangeField7(fieldId);
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Second-button click LiveData changed: bit 1 makes the next pass recompute that button's
     * visibility.
     */
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * First-button text LiveData changed: bit 2 resets that button's text.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Date pen LiveData changed: bit 4 falls in the pen mask, so header visibility is recomputed.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Second-button text LiveData changed: bit 8 resets that button's text.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Title LiveData changed: bit 16 recomputes the title text and its visibility.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * First-button click LiveData changed: bit 32 recomputes that button's visibility.
     */
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Piglet LiveData changed: bit 64 recomputes the card visibility and both labels.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    /**
     * Subtitle LiveData changed: bit 128 resets the subtitle text.
     */
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void bindType(LabelViewModel typeItem) {
        // Stores the type model and marks bit 0x800 so the title group rebinds.
        // notifyPropertyChanged(88) reports the change under this variable's id.
        this.typeItem = typeItem;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void bindStatus(DialogMessageViewModel sourceItem) {
        // Marks bit 0x1000, which drives the whole button group, including reassigning the click
        // handlers.
        this.sourceItem = sourceItem;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void bindSource(PigDetailViewModel statusItem) {
        // Marks bit 0x2000, which falls in the status, pen-header and info-include masks.
        this.statusItem = statusItem;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(138);
        requestRebind();
    }

    @Override
    public final void bindDate(PigDetailViewModel3 dateItem) {
        // Marks bit 0x400, which triggers the pen check and hands the model to the header include.
        this.dateItem = dateItem;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public final void bindType(BirthRegistrationViewModel profileItem) {
        // Marks bit 0x200, the profile group, so the card and its labels are recomputed.
        this.profileItem = profileItem;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes variable ids to the typed setters. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false without changing anything.
        boolean variableSet = true;
        if (88 == variableId) {
            bindType((LabelViewModel) variable);
        } else if (2 == variableId) {
            bindStatus((DialogMessageViewModel) variable);
        } else if (138 == variableId) {
            bindSource((PigDetailViewModel) variable);
        } else if (129 == variableId) {
            bindDate((PigDetailViewModel3) variable);
        } else if (13 == variableId) {
            bindType((BirthRegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
