/*
 * Binds a weighing screen's card layout to its variables. A pig color group sets the group card's
 * label, stroke and background color. An age model hides the status card when its value is absent,
 * and a pig model does the same for the group card. A manual-entry flag swaps the manual and read
 * weight cards, and a restart button calls back into the screen. Each setter stores its variable,
 * ORs a dirty bit under the lock and requests a rebind, and onFieldChange does the same when an
 * observed LiveData or ObservableBoolean changes; executeBindings takes and clears the bits,
 * updates only the views whose mask matches, then forwards values to the three included bindings
 * and runs them.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;

import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import androidx.databinding.ObservableBoolean;
import app.ui4.PigColorGroup;
import app.icons2.Icons;
import app.ui.holder.Reloadable;
import app.ui.holder.StatusProvider;
import app.model.Pig;
import app.bindings.IconBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pigs.FlagViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import androidx.databinding.ViewDataBinding;

public final class PigColorGroupCollectWeightBinding extends PigGroupCardBindingBase implements ItemClickCallback {
    /**
     * Layout variable (bit 0x400, id 208); executeBindings hands it to the manual-weight form as
     * that form's listener.
     */
    public PigColorGroupCollectWeightFragment selectionListener;
    /** Layout variable (bit 0x100, id 68): the screen whose scan the restart button restarts. */
    public PigColorGroupCollectWeightFragment groupListener;
    /** The batch title (R.id.batch_title, slot 16): the card's title view. */
    public final TextView batchTitle;
    /** Handler variables of the layout; it binds no expression to them. */
    public app.handlers.GroupHandler mGroupHandler;
    public app.handlers.WeightHandler mWeightHandler;
    /**
     * Layout variable (bit 0x40, id 25); its color, background color and label fill the group card
     * and the read value text.
     */
    public PigColorGroup group;
    /**
     * Eighteen view slots. The three includes sit under slots 2, 6 and 8, and their bindings land
     * in slots 12, 13 and 14, which the constructor reads back as the passport, read-weight and
     * manual-weight bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Views found by id rather than by binding tag; they fill slots 15 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized (this). Bits 0x2, 0x4 and 0x8 come from
     * onFieldChange (age, manual entry, pig), 0x20 to 0x800 come from the setters, and 0x2000
     * means refresh everything. Every mask tested in executeBindings includes 0x2000. The field
     * starts at -1, all bits set, until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    public final BaseImageBinding pigPassport;
    public final TextView readDesc;
    public final TextView readValue;
    public final MaterialCardView statusCard;
    public final MaterialButton restartButton;
    /**
     * Built with this binding and installed as the restart button's click listener during a
     * full-refresh pass.
     */
    public final ClickDispatcher mCallback422;

    static {
        sIncludes.setIncludes(2, new String[]{"pig_passport_horizontal"}, new int[]{12}, new int[]{R.layout.pig_passport_horizontal});
        sIncludes.setIncludes(6, new String[]{"partial_read_weight"}, new int[]{13}, new int[]{R.layout.partial_read_weight});
        sIncludes.setIncludes(8, new String[]{"partial_manual_weight"}, new int[]{14}, new int[]{R.layout.partial_manual_weight});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_inputs, 15);
        sViewsWithIds.put(R.id.batch_title, 16);
        sViewsWithIds.put(R.id.batch_summary, 17);
    }

    @Override
    public final void onItemClick(View view, int i) {
        // The listener is read once into a local, and with none set the click is dropped. The view
        // and position arguments are not used.
        PigColorGroupCollectWeightFragment weighingListener = this.groupListener;
        if (weighingListener != null) {
            weighingListener.restartScanning();
        }
    }

    public PigColorGroupCollectWeightBinding(View view) {
        // mapBindings walks the inflated tree and fills an 18-entry array using the include and id
        // tables above; the private constructor then takes views from it by slot.
        this(view, ViewDataBinding.mapBindings(null, view, 18, sIncludes, sViewsWithIds));
    }

    public final ImageView icon;
    public final CardView manualWeightView;
    /**
     * Included partial_manual_weight binding (slot 14); it receives the selection listener and the
     * status model.
     */
    public final OptionFormBinding partialManualWeight;
    public final MaterialCardView groupCard;
    /**
     * Included partial_read_weight binding (slot 13); it receives the group listener and the age
     * model.
     */
    public final BaseItemBinding2 partialReadWeight;
    public final CardView readWeightCard;

    /**
     * Its context resolves the group's color, background color and label during binding.
     */
    public final View root;

    private PigColorGroupCollectWeightBinding(View view, Object[] objArr) {
        super(null, view, (MaterialCardView) objArr[10], (TextView) objArr[16], (ImageView) objArr[11], (CardView) objArr[7], (OptionFormBinding) objArr[14], (MaterialCardView) objArr[1], (MaterialButton) objArr[15], (BaseItemBinding2) objArr[13], (CardView) objArr[6]);
        this.batchTitle = (TextView) objArr[16];
        this.root = view;
        this.icon = (ImageView) objArr[11];
        this.manualWeightView = (CardView) objArr[7];
        this.partialManualWeight = (OptionFormBinding) objArr[14];
        this.groupCard = (MaterialCardView) objArr[1];
        this.partialReadWeight = (BaseItemBinding2) objArr[13];
        this.readWeightCard = (CardView) objArr[6];
        // The slot array already holds the view references, so the tags used to find bound views
        // are cleared.
        this.cardView.setTag(null);
        this.icon.setTag(null);
        this.manualWeightView.setTag(null);
        ViewDataBinding partialManualWeightBinding = this.partialManualWeight;
        if (partialManualWeightBinding != null) {
            setContainedBinding(partialManualWeightBinding);
        }
        ((ScrollView) objArr[0]).setTag(null);
        ((LinearLayoutCompat) objArr[2]).setTag(null);
        this.pigPassport = (BaseImageBinding) objArr[12];
        if (this.pigPassport != null) {
            setContainedBinding(this.pigPassport);
        }
        this.readDesc = (TextView) objArr[3];
        this.readDesc.setTag(null);
        this.readValue = (TextView) objArr[4];
        this.readValue.setTag(null);
        this.statusCard = (MaterialCardView) objArr[5];
        this.statusCard.setTag(null);
        ((LinearLayout) objArr[8]).setTag(null);
        this.restartButton = (MaterialButton) objArr[9];
        this.restartButton.setTag(null);
        this.groupCard.setTag(null);
        ViewDataBinding partialReadWeightBinding = this.partialReadWeight;
        if (partialReadWeightBinding != null) {
            setContainedBinding(partialReadWeightBinding);
        }
        this.readWeightCard.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(view);
        // Created before invalidateAll so the first bind pass can attach it to the restart button.
        this.mCallback422 = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so older bits are dropped. That loses nothing,
            // because 0x2000 alone matches every mask in executeBindings.
            this.mDirtyFlags = 8192L;
        }
        // The included bindings are invalidated too, so the next pass rebinds them in full.
        this.pigPassport.invalidateAll();
        this.partialReadWeight.invalidateAll();
        this.partialManualWeight.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock, then each included binding. The result is
            // true if any of the four has work left.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pigPassport.hasPendingBindings()) {
            return true;
        }
        if (this.partialReadWeight.hasPendingBindings()) {
            return true;
        }
        if (this.partialManualWeight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets LiveData used by the included layouts follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.pigPassport.setLifecycleOwner(lifecycleOwner);
        this.partialReadWeight.setLifecycleOwner(lifecycleOwner);
        this.partialManualWeight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setGroupModel(PigColorGroup pigColorGroup) {
        // The setters below share this pattern: store the variable, OR its bit under the lock,
        // notify its property id, then request a rebind that later runs executeBindings.
        this.group = pigColorGroup;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void setGroupListener(Reloadable reloadableListener) {
        // The Reloadable must be a PigColorGroupCollectWeightFragment, or the cast throws
        // ClassCastException. A null value passes the cast and makes restart clicks do nothing.
        this.groupListener = (PigColorGroupCollectWeightFragment) reloadableListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setStatusModel(WeightUnitViewModel2 weightUnitViewModel2) {
        this.mStatusModel = weightUnitViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void setAgeModel(SowCardViewModel2 sowCardViewModel2) {
        this.mAgeModel = sowCardViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setExpanded(boolean z) {
        this.mExpanded = z;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(180);
        requestRebind();
    }

    @Override
    public final void setGroupHandler(app.handlers.GroupHandler groupHandler) {
        // Stored without a dirty bit, notification or rebind, so setting it never causes a bind
        // pass.
        this.mGroupHandler = groupHandler;
    }

    @Override
    public final void setWeightHandler(app.handlers.WeightHandler weightHandler) {
        this.mWeightHandler = weightHandler;
    }

    @Override
    public final void setSelectionListener(StatusProvider selectionListener) {
        // The StatusProvider must be a PigColorGroupCollectWeightFragment, or the cast throws
        // ClassCastException.
        this.selectionListener = (PigColorGroupCollectWeightFragment) selectionListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setWeightModel(FlagViewModel flagViewModel) {
        this.mWeightModel = flagViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onChangePartialReadWeight(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeAgeModelAge(fieldId);
        }
        if (localFieldId == 2) {
            return onChangeWeightModelManualEntry(fieldId);
        }
        if (localFieldId == 3) {
            return onChangePigModelPig(fieldId);
        }
        if (localFieldId == 4) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean onChangePigModelPig(int i) {
        // Bit 0x8 is in mask 0x3008, so a change in the pig LiveData recomputes the group card's
        // visibility.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePartialReadWeight(int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAgeModelAge(int i) {
        // Bit 0x2 is in mask 0x2082, so a new age value recomputes whether the status card is
        // gone.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWeightModelManualEntry(int i) {
        // Bit 0x4 is in mask 0x2804, so toggling manual entry reruns the swap between the manual
        // and read cards.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        // The bits are taken and zeroed in one locked step. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so the whole pass works from one snapshot.
        WeightUnitViewModel2 weightUnitViewModel2 = this.mStatusModel;
        PigColorGroup pigColorGroup = this.group;
        SowCardViewModel2 sowCardViewModel2 = this.mAgeModel;
        PigColorGroupCollectWeightFragment groupListenerFragment = this.groupListener;
        boolean expandedValue = this.mExpanded;
        PigColorGroupCollectWeightFragment selectionListenerFragment = this.selectionListener;
        FlagViewModel flagViewModel = this.mWeightModel;
        PigDetailViewModel pigDetailViewModel = this.mPigSelection;
        // True when the group was set (0x40) or on a full refresh (0x2000).
        long j2 = j & 0x2040L;
        boolean groupMissing;
        int groupColor;
        CharSequence name;
        if (j2 != 0L) {
            groupMissing = pigColorGroup == null;
            if (j2 != 0L) {
                if (groupMissing) {
                    // These bits exist only in the local j: 0x8000 marks no group and 0x4000 a
                    // present group, and 0x4000 later gates the background color lookup. Example:
                    // setGroupModel(g) with a non-null g gives j = 0x40, which becomes 0x4040.
                    j |= 0x8000L;
                } else {
                    j |= 0x4000L;
                }
            }
            if (pigColorGroup != null) {
                groupColor = pigColorGroup.getColor(this.root.getContext());
                name = pigColorGroup.getLabel(this.root.getContext());
            } else {
                groupColor = 0;
                name = null;
            }
        } else {
            groupColor = 0;
            name = null;
            groupMissing = false;
        }
        // True when the age model was set (0x80), the age value changed (0x2), or on a full
        // refresh.
        long j3 = j & 0x2082L;
        boolean ageMissing;
        if (j3 != 0L) {
            LiveData age = sowCardViewModel2 != null ? sowCardViewModel2.age : null;
            // Slot 1 is re-registered on each matching pass, so the observation follows the
            // current model's age LiveData.
            updateLiveDataRegistration(1, age);
            // Age counts as missing when the model, its LiveData or its value is null.
            ageMissing = (age != null ? (Integer) age.getValue() : null) == null;
        } else {
            ageMissing = false;
        }
        // Masks for the group listener (0x100), the expanded flag (0x200), the selection listener
        // (0x400) and, for j7, the weight model (0x800) or its manual-entry flag (0x4), each with
        // the full-refresh bit.
        long j4 = j & 0x2100L;
        long j5 = j & 0x2200L;
        long j6 = j & 0x2400L;
        long j7 = j & 0x2804L;
        boolean manualEntry;
        if (j7 != 0L) {
            ObservableBoolean manualEntryFlag = flagViewModel != null ? flagViewModel.manualEntry : null;
            updateRegistration(2, manualEntryFlag);
            // Without a model or flag, manual entry counts as false.
            manualEntry = manualEntryFlag != null ? manualEntryFlag.get() : false;
        } else {
            manualEntry = false;
        }
        // True when the pig model bit 0x1000 or the pig value bit 0x8 is set, or on a full
        // refresh.
        long j8 = j & 0x3008L;
        boolean pigMissing;
        if (j8 != 0L) {
            LiveData pig = pigDetailViewModel != null ? pigDetailViewModel.pig : null;
            updateLiveDataRegistration(3, pig);
            pigMissing = (pig != null ? (Pig) pig.getValue() : null) == null;
        } else {
            pigMissing = false;
        }
        // The group is asked only when 0x4000 was set above, that is when the group changed and is
        // non-null; otherwise the value is 0.
        int backgroundColor = (j & 0x4000L) != 0L && pigColorGroup != null ? pigColorGroup.getBackgroundColor(this.root.getContext()) : 0;
        boolean groupChanged = (j & 0x2040L) != 0L;
        // Without a group the card falls back to a fixed color resource.
        int cardColor = groupChanged ? groupMissing ? ViewDataBinding.getColorFromResource(this.groupCard, R.color.pig_color_group_collect_weight_card_color) : backgroundColor : 0;
        if (j5 != 0L) {
            VisibilityBindingAdapter.setVisible(this.cardView, expandedValue);
        }
        // Parts bound only on a full refresh: the group icon tinted with the title's text colors,
        // the restart listener and the button's add icon.
        if ((j & 0x2000L) != 0L) {
            ImageView iconView = this.icon;
            IconBindingAdapter.setImageIcon(iconView, Icons.groupIcon, IconBindingAdapter.getDimensionPixelSize(iconView, R.dimen.message_icon_size), this.batchTitle.getTextColors());
            this.restartButton.setOnClickListener(this.mCallback422);
            MaterialButton button = this.restartButton;
            IconBindingAdapter.setButtonIcon2(button, R.dimen.icon_size_default, button, Icons.addIcon);
        }
        if (j7 != 0L) {
            // The same flag goes to setVisible on the manual card and to setGone on the read card,
            // so the two change in opposite directions.
            VisibilityBindingAdapter.setVisible(this.manualWeightView, manualEntry);
            VisibilityBindingAdapter.setGone(this.readWeightCard, manualEntry);
        }
        if (j6 != 0L) {
            this.partialManualWeight.setListener(selectionListenerFragment);
        }
        if ((j & 0x2020L) != 0L) {
            this.partialManualWeight.setStatusModel(weightUnitViewModel2);
        }
        if ((j & 0x3000L) != 0L) {
            // Runs on bit 0x1000 or a full refresh; mPigSelection is declared outside this class.
            this.pigPassport.setPigModel(pigDetailViewModel);
        }
        if (groupChanged) {
            // A null group hides both the description and the value. groupColor is 0 in that case,
            // so the arrow tint and the stroke get color 0.
            VisibilityBindingAdapter.setGone(this.readDesc, groupMissing);
            TextViewBindingAdapter.setText(this.readValue, name);
            VisibilityBindingAdapter.setGone(this.readValue, groupMissing);
            TextView textView = this.readValue;
            IconBindingAdapter.setStartIcon(textView, Icons.arrowIcon, IconBindingAdapter.getDimension(textView, R.dimen.icon_size_default), ColorStateList.valueOf(groupColor));
            this.groupCard.setCardBackgroundColor(cardColor);
            this.groupCard.setStrokeColor(groupColor);
        }
        if (j3 != 0L) {
            VisibilityBindingAdapter.setGone(this.statusCard, ageMissing);
        }
        if (j8 != 0L) {
            // A missing pig hides the whole group card.
            VisibilityBindingAdapter.setGone(this.groupCard, pigMissing);
        }
        if (j4 != 0L) {
            this.partialReadWeight.setListener(groupListenerFragment);
        }
        if ((j & 0x2080L) != 0L) {
            this.partialReadWeight.setAgeModel(sowCardViewModel2);
        }
        // The included bindings run after this pass has set their variables, so they bind the new
        // values in the same pass.
        executeBindingsOn(this.pigPassport);
        executeBindingsOn(this.partialReadWeight);
        executeBindingsOn(this.partialManualWeight);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setGroupModel((PigColorGroup) variable);
        } else if (68 == variableId) {
            setGroupListener((Reloadable) variable);
        } else if (107 == variableId) {
            setStatusModel((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setAgeModel((SowCardViewModel2) variable);
        } else if (180 == variableId) {
            setExpanded((Boolean) variable);
        } else if (208 == variableId) {
            setSelectionListener((StatusProvider) variable);
        } else if (209 == variableId) {
            setWeightModel((FlagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
