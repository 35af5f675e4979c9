/*
 * Binds a PigDetailViewModel's LiveData fields onto one detail row: an identifier text with an
 * error icon, a tag text, a pig text, a weighing text, a location icon and a status container.
 * Each observed LiveData, the item variable and a full-refresh request own one bit in dirtyFlags.
 * Change callbacks and setItem only set bits and ask for a rebind; executeBindings later takes and
 * clears the bits under the lock and rewrites only the views whose masks overlap them. Each id
 * passed to updateLiveDataRegistration comes back as localFieldId in onFieldChange, and that is
 * what ties each LiveData to its bit.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import app.pigs.PigDetailViewModel;
import app.pigs.PigStatusBinding;
import app.ui4.ClientUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Bit map: 0x1 pigTag, 0x2 pendingEvent, 0x4 errorMessage, 0x8 pigIdentifier, 0x10 locationName,
 * 0x20 pigLiveData, 0x40 the item variable and 0x80 full refresh. Bits 0x100 and 0x200 record
 * whether a tag was present or missing during a pass.
 */
public final class ItemDetailBinding extends BaseImageBinding  {

    // View ids mapped to their slots in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit pending until invalidateAll() in the constructor narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    static {
        // These four slots are found by view id, and no binding expression writes to them.
        sViewsWithIds.put(2131298653, 7);
        sViewsWithIds.put(2131298654, 8);
        sViewsWithIds.put(2131297737, 9);
        sViewsWithIds.put(2131298878, 10);
    }

    public ItemDetailBinding(View root) {
        // mapBindings fills an 11-slot array: slot 0 is the root ConstraintLayout, slots 1 to 6
        // are the bound views and slots 7 to 10 are the id-only views from sViewsWithIds.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ItemDetailBinding(View root, Object[] bindings) {
        // The casts must follow the slot order the layout assigned; a view of another type in a
        // slot fails here with ClassCastException.
        super(null, root, (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[4],
                (ImageView) bindings[2], (TextView) bindings[5], (LinearLayout) bindings[3]);
        // Clearing each tag removes the marker that mapBindings used to find the view, before the
        // root gets the binding's own tag.
        firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        iconView.setTag(null);
        fourthText.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // Queues the first pass with only the full-refresh bit. Every mask in executeBindings
        // contains that bit, so the first pass reads all sources and writes every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped, because 0x80
                // alone already reruns every view.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so case 0
        // is pigTag and case 5 is pigLiveData. Only fieldId 0 sets a bit, and a true return means
        // the binding now has work pending.
        switch(localFieldId) {
        case 0 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeTitle(fieldId);
        }
        case 1 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeSubtitle(fieldId);
        }
        case 2 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeStatus(fieldId);
        }
        case 3 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeIcon(fieldId);
        }
        case 4 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeTint(fieldId);
        }
        case 5 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            // Bit 0x20 for pigLiveData is set inline here. That bit feeds bindPig, bindWeight and
            // bindStatus.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                        return true;
                }
            }
            return false;
        }
        }
        return false;
    }

    /**
     * Registration 0, the item's pigTag, sets bit 0x1. Any fieldId other than 0 leaves the flags
     * unchanged.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 1, pendingEvent, sets bit 0x2.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 2, errorMessage, sets bit 0x4.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 3, pigIdentifier, sets bit 0x8.
     */
    public final boolean onChangeIcon(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 4, locationName, sets bit 0x10.
     */
    public final boolean onChangeTint(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                        return true;
                }
        }
        return false;
    }

    @Override
    public final void setItem(PigDetailViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Listeners are told of variable id 209, the same id that setVariable accepts.
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock, so a change that arrives while the
        // views are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel item = this.item;
        Pen tag;
        String tagHint;
        WeightRecord pen;
        FontAwesomeIcon errorIcon;
        CharSequence pigIdentifier;
        CharSequence locationLabel;
        FontAwesomeIcon locationIcon;
        ColorStateList locationColors;
        Pig pig;
        Insemination lastInsemination;
        String tagName;

        // When none of the eight source bits is set, no value is read and every view write below
        // is skipped as well.
        if ((dirtyFlags & 0xffL) != 0L) {
            // The tag group mask 0xe1 covers pigTag, pigLiveData, item and full refresh. It
            // includes 0x20 because bindStatus needs the tag whenever the pig changes.
            if ((dirtyFlags & 0xe1L) != 0L) {
                androidx.lifecycle.LiveData pigTag;
                if (item != null) {
                    // read item.pigTag
                    pigTag = item.pigTag;
                } else {
                    pigTag = null;
                }
                int tagMissing = 0;
                // Registering before reading moves the observer to the current item's LiveData, or
                // drops it when item is null, so a later change comes back as localFieldId 0.
                updateLiveDataRegistration(0, pigTag);
                if (pigTag != null) {
                    tag = (Pen) pigTag.getValue();
                } else {
                    tag = null;
                }
                // The tag text and hint use the narrower mask 0xc1, so a pig-only change (0x20)
                // reads the tag for bindStatus without rewriting secondText.
                long tagFlags = dirtyFlags & 0xc1L;
                if (tagFlags != 0L) {
                    tagName = tag != null ? tag.getName() : null;
                    if (tag == null) {
                        tagMissing = 1;
                    }
                    if (tagFlags != 0L) {
                        dirtyFlags |= tagMissing != 0 ? 0x200L : 0x100L;
                    }
                    // A missing tag gives null text and a resource string as hint. A present tag
                    // gives its name as text and a null hint.
                    tagHint = tagMissing != 0 ? this.secondText.getResources().getString(2131887130) : null;
                } else {
                    tagHint = null;
                    tagName = null;
                }
            } else {
                tag = null;
                tagHint = null;
                tagName = null;
            }
            // The weighing group also reruns on bit 0x20, because bindWeight takes both weighing and pig.
            if ((dirtyFlags & 0xe2L) != 0L) {
                androidx.lifecycle.LiveData pendingEvent;
                if (item != null) {
                    // read item.pendingEvent
                    pendingEvent = item.pendingEvent;
                } else {
                    pendingEvent = null;
                }
                updateLiveDataRegistration(1, pendingEvent);
                if (pendingEvent != null) {
                    pen = (WeightRecord) pendingEvent.getValue();
                } else {
                    pen = null;
                }
            } else {
                pen = null;
            }
            // Under mask 0xc4, the value of errorMessage is used as an icon for firstText, not as
            // text.
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData errorMessage;
                if (item != null) {
                    // read item.errorMessage
                    errorMessage = item.errorMessage;
                } else {
                    errorMessage = null;
                }
                updateLiveDataRegistration(2, errorMessage);
                if (errorMessage != null) {
                    errorIcon = (FontAwesomeIcon) errorMessage.getValue();
                } else {
                    errorIcon = null;
                }
            } else {
                errorIcon = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData identifier;
                if (item != null) {
                    // read item.pigIdentifier
                    identifier = item.pigIdentifier;
                } else {
                    identifier = null;
                }
                updateLiveDataRegistration(3, identifier);
                if (identifier != null) {
                    pigIdentifier = (CharSequence) identifier.getValue();
                } else {
                    pigIdentifier = null;
                }
            } else {
                pigIdentifier = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.lifecycle.LiveData locationName;
                if (item != null) {
                    // read item.locationName
                    locationName = item.locationName;
                } else {
                    locationName = null;
                }
                updateLiveDataRegistration(4, locationName);
                GenderStyle style;
                if (locationName != null) {
                    style = (GenderStyle) locationName.getValue();
                } else {
                    style = null;
                }
                // A null style sets label, icon and colors to null together, so the icon view
                // receives all three as null.
                if (style != null) {
                    locationLabel = style.getLabel(getRoot().getContext());
                    locationIcon = style.metadata;
                    // style.iconRes is read as a color state list for the icon's tint. The label
                    // also becomes the icon's content description below.
                    locationColors = androidx.core.content.ContextCompat.getColorStateList(getRoot().getContext(), style.iconRes);
                } else {
                    locationColors = null;
                    locationLabel = null;
                    locationIcon = null;
                }
            } else {
                locationColors = null;
                locationLabel = null;
                locationIcon = null;
            }
            // Mask 0xe3 joins the weighing bits (0xe2) and the tag bits (0xe1), because pig is
            // needed by bindWeight and bindStatus as well as bindPig. For example, when only
            // pendingEvent changed (0x2), tag stays null, pen and pig are read, and
            // lastInsemination stays null because 0xe1 is not hit. Only bindWeight then runs.
            if ((dirtyFlags & 0xe3L) != 0L) {
                androidx.lifecycle.LiveData pigLiveData;
                if (item != null) {
                    // read item.pigLiveData
                    pigLiveData = item.pigLiveData;
                } else {
                    pigLiveData = null;
                }
                updateLiveDataRegistration(5, pigLiveData);
                if (pigLiveData != null) {
                    pig = (Pig) pigLiveData.getValue();
                } else {
                    pig = null;
                }
                // The last insemination is looked up only when bindStatus will run in this pass.
                lastInsemination = (dirtyFlags & 0xe1L) != 0L && pig != null ? pig.getLastInsemination() : null;
            } else {
                pig = null;
                lastInsemination = null;
            }
        } else {
            pig = null;
            tag = null;
            tagHint = null;
            pen = null;
            errorIcon = null;
            pigIdentifier = null;
            locationColors = null;
            locationLabel = null;
            locationIcon = null;
            lastInsemination = null;
            tagName = null;
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // firstText shows the identifier as text, and its icon is set separately under mask
            // 0xc4.
            TextViewBindingAdapter.setText(this.firstText, pigIdentifier);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextView firstText = this.firstText;
            ClientUtils.applyTextStyle(firstText, R.dimen.icon_size_default, firstText, errorIcon, null);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.secondText.setHint(tagHint);
            TextViewBindingAdapter.setText(this.secondText, tagName);
        }
        // The fixed icons for the tag, pig and weighing texts do not depend on data, so they are
        // applied only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextView secondText = this.secondText;
            ClientUtils.applyTextStyle(secondText, R.dimen.icon_size_default, secondText, Icons.tag, null);
            TextView thirdText = this.thirdText;
            ClientUtils.applyTextStyle(thirdText, R.dimen.icon_size_default, thirdText, Icons.pig, null);
            TextView fourthText = this.fourthText;
            ClientUtils.applyTextStyle(fourthText, R.dimen.icon_size_default, fourthText, Icons.pen, null);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindings3.bindPig(pig, this.thirdText);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.iconView.setContentDescription(locationLabel);
            }
            ImageView iconView = this.iconView;
            CompoundDrawableHelper.setImageIcon(iconView, locationIcon, iconView.getResources().getDimension(2131165371), locationColors);
        }
        if ((dirtyFlags & 0xe2L) != 0L) {
            WeightChartBinder.bindWeight(this.fourthText, pen, pig);
        }
        if ((dirtyFlags & 0xe1L) != 0L) {
            // The container's status uses pig, its last insemination and tag together, which is
            // why all three share mask 0xe1.
            PigStatusBinding.bindStatus(this.container, pig, lastInsemination, tag);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 209 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (209 == variableId) {
            setItem((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
