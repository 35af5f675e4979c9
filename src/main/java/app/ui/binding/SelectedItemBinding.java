/*
 * Binds a set of cards to a SurveyNavigationViewModel and an expanded flag. The model decides
 * whether the next-item card shows and what it says, and whether the pen and pig-group cards show;
 * the expanded flag decides whether the fragment container shows. Setters and a LiveData change
 * set dirty bits under the instance lock, and executeBindings takes and clears them and reruns
 * only the affected updates. The views come from the parent binding and are also kept here under
 * the local names the pass uses.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.db.Model;
import app.icons2.Colors;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.pigs.SurveyNavigationViewModel;
import app.ui4.LiveDataHub;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SelectedItemBinding
extends PigCardsBinding {
    // Bits of the bindings that still have to be executed.
    public long dirtyFlags;
    /**
     * Maps view ids to slots 12 to 18 of the array mapBindings fills.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        SparseIntArray sparseIntArray;
        viewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131298367, 12);
        sparseIntArray.put(2131298366, 13);
        sparseIntArray.put(2131298372, 14);
        sparseIntArray.put(2131298371, 15);
        sparseIntArray.put(2131297154, 16);
        sparseIntArray.put(2131297161, 17);
        sparseIntArray.put(2131297160, 18);
    }

    @Override
    public final void executeBindings() {
        boolean bl9 = false;
        long l;
        SelectedItemBinding selectedItemBinding = this;
        // Bits are 0x1 enabled-state LiveData, 0x2 expanded, 0x4 view model and 0x8 everything.
        // They are read and zeroed together under the lock, so bits set during the pass wait for
        // the next one.
        synchronized (selectedItemBinding) {
            l = selectedItemBinding.dirtyFlags;
            selectedItemBinding.dirtyFlags = 0L;
        }
        boolean bl2 = selectedItemBinding.mExpanded;
        SurveyNavigationViewModel surveyNavigationViewModel2 = selectedItemBinding.mPigViewModel;
        CharSequence charSequence = null;
        boolean bl4;
        boolean bl3;
        String string2;
        CharSequence charSequence2;
        boolean bl;
        // 0xD covers the LiveData, model and full-refresh bits, so the expanded bit alone skips
        // all model work.
        if ((l & 0xDL) != 0L) {
            // 0xC (model or full refresh) recomputes the next-card content; a LiveData change
            // alone skips it.
            long l2 = l & 0xCL;
            if (l2 != 0L) {
                Model model;
                boolean bl6;
                if (surveyNavigationViewModel2 != null) {
                    // The next surveyable drives the next card, while the current surveyable's
                    // entity name sets the pen and pig-group flags. A null current value leaves
                    // both false.
                    model = surveyNavigationViewModel2.findNextSurveyable();
                    Model model2 = (SyncedEntity)surveyNavigationViewModel2.surveyable.getValue();
                    bl6 = model2 != null ? model2.getEntityName().equals("Pen") : false;
                    Model model3 = (SyncedEntity)surveyNavigationViewModel2.surveyable.getValue();
                    bl4 = model3 != null ? model3.getEntityName().equals("pigGroup") : false;
                } else {
                    model = null;
                    bl6 = false;
                    bl4 = false;
                }
                if (l2 != 0L) {
                    l |= bl6 ? 640L : 320L;
                }
                // With no next surveyable the next card is removed and its name stays null.
                bl3 = model == null;
                Context context = getRoot().getContext();
                if (model != null) {
                    // Only "pigGroup", "Pen" and "Pig" produce a name; any other entity name
                    // leaves it null. The comparison is case-sensitive, so names must match
                    // exactly.
                    switch (model.getEntityName()) {
                        case "pigGroup": {
                            charSequence = ((PigGroup)model).getName();
                            break;
                        }
                        case "Pen": {
                            charSequence = ((Pen)model).getTitle(context);
                            break;
                        }
                        case "Pig": {
                            charSequence = ((Pig)model).getStyledName();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // Title and hint resources are chosen by whether the current surveyable is a pen.
                String string3 = this.nextTitleText.getResources().getString(bl6 ? 2131888405 : 2131888407);
                Resources resources;
                int n;
                if (bl6) {
                    resources = this.nextHintText.getResources();
                    n = 2131888406;
                } else {
                    resources = this.nextHintText.getResources();
                    n = 2131888408;
                }
                string2 = resources.getString(n);
                // charSequence held the name until now. From here it holds the title and
                // charSequence2 holds the name, matching the setters below.
                charSequence2 = charSequence;
                charSequence = string3;
            } else {
                string2 = null;
                charSequence2 = null;
                bl4 = false;
                bl3 = false;
            }
            Model model4;
            // Rechecked whenever 0xD is set, so a LiveData change alone still rereads the current
            // surveyable. The result is recorded as 0x20 for a pen or 0x10 otherwise.
            if (surveyNavigationViewModel2 != null && (model4 = (SyncedEntity)surveyNavigationViewModel2.surveyable.getValue()) != null) {
                bl = model4.getEntityName().equals("Pen");
            } else {
                bl = false;
            }
            if ((l & 0xDL) != 0L) {
                l |= bl ? 32L : 16L;
            }
        } else {
            string2 = null;
            charSequence2 = null;
            bl4 = false;
            bl3 = false;
            bl = false;
        }
        boolean bl10;
        // The hub's enabled state is registered on slot 0 and read only when bit 0x20 says the
        // surveyable is a pen; safeUnbox turns a null value into false.
        if ((l & 0x20L) != 0L) {
            androidx.lifecycle.LiveData DataBindingComponent = LiveDataHub.instance.enabledState();
            this.updateLiveDataRegistration(0, DataBindingComponent);
            bl10 = ViewDataBinding.safeUnbox((Boolean)DataBindingComponent.getValue());
        } else {
            bl10 = false;
        }
        long l3 = l & 0xDL;
        // penCard shows only when the surveyable is a pen and the enabled state is true. For
        // example, a pen with enabled null gives bl10 false and hides the card, while a pig group
        // gives bl false and the enabled state is never read.
        if (l3 != 0L && bl) {
            bl9 = bl10;
        }
        // On full refresh only, each of the four icons gets its icon, a size from the same
        // dimension resource, and the text colours of its paired text view.
        if ((l & 8L) != 0L) {
            ImageView imageView = this.primaryIcon;
            CompoundDrawableHelper.setImageIcon(imageView, Colors.primaryIcon, ViewUtils.getDimension(imageView, 2131165377), this.primaryText.getTextColors());
            imageView = this.nextIcon;
            CompoundDrawableHelper.setImageIcon(imageView, Colors.nextIcon, ViewUtils.getDimension(imageView, 2131165377), this.nextNameText.getTextColors());
            imageView = this.penIcon;
            CompoundDrawableHelper.setImageIcon(imageView, Colors.penIcon, ViewUtils.getDimension(imageView, 2131165377), this.penText.getTextColors());
            imageView = this.pigGroupIcon;
            CompoundDrawableHelper.setImageIcon(imageView, Colors.pigGroupIcon, ViewUtils.getDimension(imageView, 2131165377), this.pigGroupText.getTextColors());
        }
        if ((l & 0xCL) != 0L) {
            VisibilityBindingAdapter.setGone(this.nextCard, bl3);
            this.nextHintText.setHint(string2);
            TextViewUtils.setTextIfChanged(this.nextTitleText, charSequence);
            VisibilityBindingAdapter.setVisible(this.pigGroupCard, bl4);
            TextViewUtils.setTextIfChanged(this.nextNameText, charSequence2);
        }
        // 0xA is the expanded bit or a full refresh.
        if ((l & 0xAL) != 0L) {
            VisibilityBindingAdapter.setVisible(this.mFragmentContainer, bl2);
        }
        if (l3 != 0L) {
            VisibilityBindingAdapter.setVisible(this.penCard, bl9);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        SelectedItemBinding selectedItemBinding = this;
        synchronized (selectedItemBinding) {
            if (selectedItemBinding.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only slot 0, the enabled-state LiveData, is observed. A field-id-0 change marks bit 0x1,
     * which reruns the pen-card check but not the next-card content (mask 0xC); other reports
     * return false.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        if (n == 0) {
            androidx.lifecycle.LiveData DataBindingComponent = (androidx.lifecycle.LiveData)object;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is in every mask the pass tests for a source bit, so the next pass refreshes every
     * view.
     */
    @Override
    public final void invalidateAll() {
        SelectedItemBinding selectedItemBinding = this;
        synchronized (selectedItemBinding) {
            selectedItemBinding.dirtyFlags = 8L;
        }
        selectedItemBinding.requestRebind();
    }

    /**
     * Bit 0x2 reruns only the fragment container's visibility; 45 is the id setVariable maps to
     * this setter.
     */
    @Override
    public final void setExpanded(boolean bl) {
        this.mExpanded = bl;
        SelectedItemBinding selectedItemBinding = this;
        synchronized (selectedItemBinding) {
            selectedItemBinding.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

    // The abstract binding's views under the names the bindings above use: card one finishes the
    // survey, card two opens the next surveyable, card three the pen list, card four the pig
    // group list (SurveyFinishedClickListener).
    public final TextView primaryText;
    public final ImageView primaryIcon;
    public final MaterialCardView nextCard;
    public final TextView nextNameText;
    public final TextView nextHintText;
    public final ImageView nextIcon;
    public final TextView nextTitleText;
    public final MaterialCardView penCard;
    public final TextView penText;
    public final ImageView penIcon;
    public final MaterialCardView pigGroupCard;
    public final TextView pigGroupText;
    public final ImageView pigGroupIcon;

    /**
     * 19 is the size of the array mapBindings fills, from index 0 up to the viewsWithIds slots 12
     * to 18.
     */
    public SelectedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewsWithIds));
    }

    private SelectedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tags 1 to 11 are the bound views; 12 to 16 the views only named by id.
        this(bindingComponent, root, (MaterialCardView) bindings[12], (TextView) bindings[13], (ImageView) bindings[1],
                (MaterialCardView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5],
                (FragmentContainerView) bindings[6], (ScrollView) bindings[14], (MaterialCardView) bindings[7],
                (TextView) bindings[15], (ImageView) bindings[8], (MaterialCardView) bindings[9],
                (TextView) bindings[16], (ImageView) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Clears the tags after mapping, before setRootTag records this binding on the root and
        // invalidateAll queues the first full pass.
        for (int i = 1; i <= 11; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes the views on to the parent and keeps thirteen of them under local names. Argument
     * positions decide which field each view fills, so the order must match the private
     * constructor's casts.
     */
    public SelectedItemBinding(DataBindingComponent object, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, MaterialCardView materialCardView2, TextView textView2, TextView textView3, ImageView imageView2, FragmentContainerView fragmentContainerView, ScrollView scrollView, MaterialCardView materialCardView3, TextView textView4, ImageView imageView3, MaterialCardView materialCardView4, TextView textView5, ImageView imageView4, TextView textView6) {
        super(object, view, materialCardView, textView, imageView, materialCardView2, textView2, textView3, imageView2, fragmentContainerView, scrollView, materialCardView3, textView4, imageView3, materialCardView4, textView5, imageView4, textView6);
        this.primaryText = textView;
        this.primaryIcon = imageView;
        this.nextCard = materialCardView2;
        this.nextNameText = textView2;
        this.nextHintText = textView3;
        this.nextIcon = imageView2;
        this.nextTitleText = textView6;
        this.penCard = materialCardView3;
        this.penText = textView4;
        this.penIcon = imageView3;
        this.pigGroupCard = materialCardView4;
        this.pigGroupText = textView5;
        this.pigGroupIcon = imageView4;
    }

    /**
     * Id 45 unboxes the value as a boolean, so null throws NullPointerException. Id 209 sets the
     * parent's view model field and marks bit 0x4. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setExpanded((boolean) variable);
        } else if (209 == variableId) {
            this.mPigViewModel = (SurveyNavigationViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(209);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
