/*
 * Binds a pig-detail screen. Barn and room names are shown on two buttons, with fallback texts
 * when a name is missing. The details and history cards are hidden when their models are null.
 * Several views follow four LiveData streams on the pending view model, and that model is also
 * passed to an included pig-info block. bindDetails, bindStatus, bindPendingModel and
 * refreshActions raise dirty bits, and LiveData changes return through onFieldChange and the
 * onChange helpers. executeBindings clears the bits under the lock, derives texts and visibility,
 * applies them, and then runs the included block's bindings.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.model.Barn;
import app.model.Pen;
import app.model.Room;
import app.pigs.PigDetailViewModel3;
import app.bindings.IconBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PigDetailBinding7 extends ActionButtonsBinding6 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdsMap;
    public long dirtyFlags;
    public final MaterialCardView detailsCard;
    public final MaterialCardView historyCard;
    public final MaterialCardView notesCard;

    public PigDetailBinding7(View view) {
        // Maps 18 slots, using the static include table and id map built in the static block.
        this(view, ViewDataBinding.mapBindings(null, view, 18, includedLayouts, viewIdsMap));
    }

    // The view tree is mapped first so the bound views can be handed to the superclass.
    private PigDetailBinding7(View view, Object[] objects) {
        // Slot indexes are matched to the superclass's view parameters in order. null is passed
        // for two parameters that this layout does not supply.
        super(null, view, (MaterialButton) objects[8], (AppCompatImageView) objects[3], (PigInfoBinding) objects[14],
                (MaterialButton) objects[17], (MaterialButton) objects[12], (MaterialButton) objects[10],
                (TextView) objects[2], (MaterialButton) objects[5], (TextView) objects[4], null,
                (MaterialButton) objects[6], (TextView) objects[7], null);
        this.dirtyFlags = -1;
        TextView unboundLabel = (TextView) objects[15];
        TextView unboundCaption = (TextView) objects[16];
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        ViewDataBinding included = this.summaryBlock;
        // Registers the included pig-info block as a child binding of this one.
        if (included != null) {
            setContainedBinding(included);
        }
        this.deleteButton.setTag(null);
        this.moveButton.setTag(null);
        this.labelText.setTag(null);
        this.acceptButton.setTag(null);
        ((ScrollView) objects[0]).setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        this.detailsCard = (MaterialCardView) objects[11];
        this.detailsCard.setTag(null);
        this.notesCard = (MaterialCardView) objects[13];
        this.notesCard.setTag(null);
        this.historyCard = (MaterialCardView) objects[9];
        this.historyCard.setTag(null);
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        // The pig-info layout included at index 1 is bound into slot 14. Three plain view ids are
        // mapped to slots 15 to 17 so mapBindings can locate them.
        includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        includedLayouts.setIncludes(1, new String[]{"partial_pig_collection_info"}, new int[]{14}, new int[]{2131493403});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(2131296803, 15);
        viewIdsMap.put(2131297496, 16);
        viewIdsMap.put(2131297148, 17);
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryBlock.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included block. Fields 1 to 4 are the four LiveData streams
        // registered in executeBindings, and field 5 is a row binding. Each raises exactly one
        // dirty bit, and only for field id 0.
        switch (localFieldId) {
            case 0: {
                PigInfoBinding pigInfoBinding = (PigInfoBinding) object;
                return onChangePig(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeDetail(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeOwner(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeNotes(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeStatus(fieldId);
            }
            case 5: {
                ConstraintRowBinding imageItem = (ConstraintRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20;
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }

    public final boolean onChangePig(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }

    public final boolean onChangeDetail(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        return true;
    }

    public final boolean onChangeOwner(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        return true;
    }

    public final boolean onChangeNotes(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        return true;
    }

    public final boolean onChangeStatus(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.summaryBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x400 (1024) is the full-refresh bit. Every mask in executeBindings includes it, so
            // a full refresh recomputes every view.
            this.dirtyFlags = 0x400;
        }
        this.summaryBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Room room = this.statusModel;
        boolean z4 = this.selected;
        Barn barn = this.detailsModel;
        PigDetailViewModel3 pigDetailViewModel3 = this.pendingModel;
        // 1088 = 0x400|0x40, so this runs when a room was set or on a full refresh.
        long j2 = j & 1088;
        boolean z;
        if (j2 != 0) {
            z = room == null;
            if (j2 != 0) {
                if (z) {
                    // Records whether the room is null. The non-null bit 32768 later gates reading
                    // the room's name.
                    j |= 65536;
                } else {
                    j |= 32768;
                }
            }
        } else {
            z = false;
        }
        // 1280 = 0x400|0x100, so this runs when a barn was set or on a full refresh. 16384 means
        // no barn and 8192 means a barn is present.
        long j3 = j & 1280;
        boolean z2;
        if (j3 != 0) {
            z2 = barn == null;
            if (j3 != 0) {
                if (z2) {
                    j |= 16384;
                } else {
                    j |= 8192;
                }
            }
        } else {
            z2 = false;
        }
        Boolean belowTarget;
        Boolean balanceAlert;
        SpannableStringBuilder title;
        boolean z3;
        // 1566 covers the four stream bits 0x2 to 0x10, the model bit 0x200 and full refresh. Each
        // inner block re-reads and re-registers only its own stream, so a single changed stream
        // does not touch the others.
        if ((j & 1566) != 0) {
            if ((j & 1538) != 0) {
                androidx.lifecycle.LiveData f_2 = pigDetailViewModel3 != null ? pigDetailViewModel3.isBelowTarget : null;
                // The registration id matches onFieldChange: id 1 leads to onChangeDetail and bit
                // 0x2. Ids 2 to 4 below follow the same pattern.
                updateLiveDataRegistration(1, f_2);
                belowTarget = f_2 != null ? (Boolean) f_2.getValue() : null;
            } else {
                belowTarget = null;
            }
            if ((j & 1540) != 0) {
                androidx.lifecycle.LiveData f_22 = pigDetailViewModel3 != null ? pigDetailViewModel3.balanceAlert : null;
                updateLiveDataRegistration(2, f_22);
                balanceAlert = f_22 != null ? (Boolean) f_22.getValue() : null;
            } else {
                balanceAlert = null;
            }
            if ((j & 1544) != 0) {
                androidx.lifecycle.LiveData f_23 = pigDetailViewModel3 != null ? pigDetailViewModel3.selectedPig : null;
                updateLiveDataRegistration(3, f_23);
                Pen pen = f_23 != null ? (Pen) f_23.getValue() : null;
                // The title is built with the root view's context. A null stream value or pen
                // leaves the title null.
                title = pen != null ? pen.getTitle(getRoot().getContext()) : null;
            } else {
                title = null;
            }
            if ((j & 1552) != 0) {
                androidx.lifecycle.LiveData f_24 = pigDetailViewModel3 != null ? pigDetailViewModel3.count : null;
                updateLiveDataRegistration(4, f_24);
                // A null count unboxes to 0. Example: 0 hides the cancel button and footer, and 2
                // shows both.
                z3 = ViewDataBinding.safeUnbox(f_24 != null ? (Integer) f_24.getValue() : null) > 0;
            } else {
                z3 = false;
            }
        } else {
            belowTarget = null;
            balanceAlert = null;
            title = null;
            z3 = false;
        }
        String name;
        boolean missingBarnName;
        // Reads the barn's name only when the barn is known to be non-null.
        if ((j & 8192) != 0) {
            name = barn != null ? barn.getName() : null;
            missingBarnName = name == null;
        } else {
            name = null;
            missingBarnName = false;
        }
        String name2;
        boolean missingRoomName;
        if ((j & 32768) != 0) {
            name2 = room != null ? room.getName() : null;
            missingRoomName = name2 == null;
        } else {
            name2 = null;
            missingRoomName = false;
        }
        long j5 = j & 1280;
        if (j5 != 0) {
            // Example: no barn gives missing = true and bit 4096, so the fallback text is used. A
            // barn named "A" gives bit 2048 and the formatted text. A barn with a null name also
            // counts as missing.
            if (z2) {
                missingBarnName = true;
            }
            if (j5 != 0) {
                if (missingBarnName) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
        } else {
            missingBarnName = false;
        }
        long j6 = j & 1088;
        if (j6 != 0) {
            if (z) {
                missingRoomName = true;
            }
            if (j6 != 0) {
                if (missingRoomName) {
                    j |= 262144;
                } else {
                    j |= 131072;
                }
            }
        } else {
            missingRoomName = false;
        }
        String string;
        // Formats the barn name into the same string resource that the room branch below uses.
        if ((j & 2048) != 0) {
            String barnName = barn != null ? barn.getName() : name;
            string = this.deleteButton.getResources().getString(2131887118, barnName);
        } else {
            string = null;
        }
        String string2;
        if ((j & 131072) != 0) {
            String roomName = room != null ? room.getName() : name2;
            string2 = this.moveButton.getResources().getString(2131887118, roomName);
        } else {
            string2 = null;
        }
        long j7 = j & 1280;
        // The fallback text overwrites the formatted one when the name is missing. When the barn
        // did not change, the text stays null and is not applied, because the same j7 test guards
        // the setText call.
        if (j7 != 0) {
            if (missingBarnName) {
                string = this.deleteButton.getResources().getString(2131886111);
            }
        } else {
            string = null;
        }
        // Works the same way as the barn branch: a room that is null or has no name gets its own
        // fallback text.
        long j8 = j & 1088;
        if (j8 != 0) {
            if (missingRoomName) {
                string2 = this.moveButton.getResources().getString(2131886112);
            }
        } else {
            string2 = null;
        }
        // These icons do not depend on any data, so they are set only on a full refresh.
        if ((j & 1024) != 0) {
            IconBindingAdapter.setIcon(this.primaryButton, Icons.PRIMARY, null);
            AppCompatImageView imageView = this.iconView;
            IconBindingAdapter.setImageIcon(imageView, Icons.CALENDAR, imageView.getResources().getDimension(2131165386),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.iconView, 2131099914)));
            IconBindingAdapter.setStartIcon(this.labelText, Icons.ic_file, null, null);
            IconBindingAdapter.setIcon(this.acceptButton, Icons.CHECK, null);
            TextView textView = this.statusText;
            IconBindingAdapter.setIcon(textView, 2131165385, textView, Icons.INFO, null);
            TextView textView2 = this.statusText;
            ViewUtils.setTint(textView2, 2131099879, textView2, null);
            IconBindingAdapter.setIcon(this.cancelButton, Icons.CANCEL, null);
        }
        if ((j & 1540) != 0) {
            VisibilityBindingAdapter.setVisible(this.iconView, balanceAlert);
        }
        // 1536 = 0x400|0x200: the included block gets the view model only when it was set or on a
        // full refresh.
        if ((j & 1536) != 0) {
            this.summaryBlock.bindPendingModel(pigDetailViewModel3);
        }
        if (j7 != 0) {
            TextViewBindingAdapter.setText(this.deleteButton, string);
            // A null barn hides the details card. A null room hides the history card in the block
            // below.
            VisibilityBindingAdapter.setGone(this.detailsCard, z2);
        }
        if (j8 != 0) {
            TextViewBindingAdapter.setText(this.moveButton, string2);
            VisibilityBindingAdapter.setGone(this.historyCard, z);
        }
        if ((j & 1544) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
        // 1152 = 0x400|0x80: the notes card follows the selected flag.
        if ((j & 1152) != 0) {
            VisibilityBindingAdapter.setVisible(this.notesCard, z4);
        }
        if ((j & 1538) != 0) {
            VisibilityBindingAdapter.setVisible(this.statusText, belowTarget);
        }
        if ((j & 1552) != 0) {
            VisibilityBindingAdapter.setVisible(this.cancelButton, z3);
            VisibilityBindingAdapter.setVisible(this.footerText, z3);
        }
        // Runs after this binding's own updates, so the included block sees the model it was just
        // given.
        executeBindingsOn(this.summaryBlock);
    }

    @Override
    public final void refreshActions() {
        // Always sets the flag to true. Bit 0x80 then shows the notes card on the next pass.
        this.selected = true;
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void bindDetails(Barn barn) {
        // Bit 0x100 triggers the barn text and the details card. Property id 114 matches
        // setVariable.
        this.detailsModel = barn;
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public final void bindStatus(Room room) {
        // Bit 0x40 triggers the room text and the history card. Property id 116 matches
        // setVariable.
        this.statusModel = room;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }

    @Override
    public final void bindPendingModel(PigDetailViewModel3 pigDetailViewModel3) {
        // Bit 0x200 re-registers all four streams and re-passes the model to the included block.
        this.pendingModel = pigDetailViewModel3;
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes ids 114, 116 and 129 to the typed setters. refreshActions has no id here and is
        // reached only by a direct call.
        boolean variableSet = true;
        if (114 == variableId) {
            bindDetails((Barn) variable);
        } else if (116 == variableId) {
            bindStatus((Room) variable);
        } else if (129 == variableId) {
            bindPendingModel((PigDetailViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
