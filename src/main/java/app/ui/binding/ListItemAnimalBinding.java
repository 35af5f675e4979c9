/*
 * Fills a survey list row from two models: a LabelViewModel supplies the title and subtitle, and a
 * SurveyNavigationViewModel supplies the selected form and the entity being surveyed. Four
 * LiveData slots set bits 1 to 8 in dirtyFlags, a new label model sets 0x10, a new survey model
 * 0x20 and invalidateAll 0x40; executeBindings takes and clears them under the lock and rewrites
 * only the views whose masks match. The entity's name picks the hint's text, icon and tint, and
 * whether an entity is present decides how the subtitle's visibility is worked out.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.db.Model;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SurveyForm;
import app.model.SyncedEntity;
import app.pigs.LabelViewModel;
import app.pigs.SurveyNavigationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.res.ResourcesCompat;
import eu.renrinex.android.R;

public final class ListItemAnimalBinding extends DetailsTextBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x80 and 0x100 are only added to executeBindings' local copy, to carry a decision from
     * one part of the pass to a later one.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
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
            // Replaces pending bits with 0x40, which each mask in executeBindings includes except
            // the later 0x80 test.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int n) {
        // Slots 0 to 3 are the selected form, title, surveyable entity and subtitle, marking bits
        // 1, 2, 4 and 8; only a report with id 0 marks anything.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSelectedForm(n);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTitle(n);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSurveyable(n);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                if (n == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(LabelViewModel object) {
        // The new model's title and subtitle LiveData are registered on the next pass, where 0x10
        // reaches the title, subtitle and subtitle-visibility groups.
        this.viewModel = object;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    public final boolean onChangeTitle(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedForm(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSurveyable(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Only hands the views to the base class; tag clearing, the root tag and the first
     * invalidateAll happen only when the mapping constructor delegates here.
     */
    public ListItemAnimalBinding(DataBindingComponent bindingComponent, View view, TextView title, TextView subtitle, TextView value, TextView hint) {
        super(bindingComponent, view, title, subtitle, value, hint);
    }

    /** Binds the survey screen's layout: its tagged texts 1 to 4 are the title, subtitle, value and hint. */
    public ListItemAnimalBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots are mapped; the id map places one view, found by its id, in slot 5.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ListItemAnimalBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the row's root view; its tag and those of the four texts are cleared once the
        // fields are set.
        this(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        valueView.setTag(null);
        hintView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel m2 = this.viewModel;
        SurveyNavigationViewModel p4 = this.stateModel;
        FontAwesomeIcon icon = null;
        CharSequence formName = null;
        CharSequence title;
        androidx.lifecycle.LiveData subtitleData;
        CharSequence subtitle;
        // Mask 0x5a gathers the two label groups: 0x52 for the title and 0x58 for the subtitle,
        // each also rebuilt on a new label model or invalidateAll.
        if ((0x5aL & l) != 0L) {
            if ((0x52L & l) != 0L) {
                androidx.lifecycle.LiveData titleData;
                if (m2 != null) {
                    titleData = m2.title;
                } else {
                    titleData = null;
                }
                // Passing null when there is no model releases slot 1's earlier observer.
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = (CharSequence) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((0x58L & l) != 0L) {
                if (m2 != null) {
                    subtitleData = m2.subtitle;
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(3, subtitleData);
                if (subtitleData != null) {
                    subtitle = (CharSequence) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitleData = null;
                subtitle = null;
            }
        } else {
            title = null;
            subtitleData = null;
            subtitle = null;
        }
        boolean titleVisible;
        boolean valueVisible;
        int color;
        boolean hintVisible;
        boolean hasEntity;
        CharSequence hintText;
        // Mask 0x7d gathers everything read from the survey model: the form group 0x61 and the
        // entity group 0x7c.
        if ((0x7dL & l) != 0L) {
            if ((0x61L & l) != 0L) {
                androidx.lifecycle.LiveData selectedForm;
                if (p4 != null) {
                    selectedForm = p4.selectedForm;
                } else {
                    selectedForm = null;
                }
                updateLiveDataRegistration(0, selectedForm);
                SurveyForm form;
                if (selectedForm != null) {
                    form = (SurveyForm) selectedForm.getValue();
                } else {
                    form = null;
                }
                if (form != null) {
                    formName = form.getTranslatedName();
                } else {
                    formName = null;
                }
                // A selected form shows the title and puts the form's translated name in the value
                // view; with no form the title hides and the value view shows null text.
                titleVisible = form != null;
                valueVisible = form == null;
            } else {
                formName = null;
                valueVisible = false;
                titleVisible = false;
            }
            // 0x7c also holds bits 0x10 and 8 because the subtitle's visibility below depends on
            // the label model as well as on the entity.
            long surveyableDirty = 0x7cL & l;
            if (surveyableDirty != 0L) {
                androidx.lifecycle.LiveData surveyable;
                if (p4 != null) {
                    surveyable = p4.surveyable;
                } else {
                    surveyable = null;
                }
                updateLiveDataRegistration(2, surveyable);
                Model syncedEntity;
                if (surveyable != null) {
                    // The value is cast to SyncedEntity, so a LiveData holding anything else
                    // throws ClassCastException here.
                    syncedEntity = (SyncedEntity) surveyable.getValue();
                } else {
                    syncedEntity = null;
                }
                CharSequence entityText = null;
                // Mask 0x64 limits the hint work to a change of entity, a new survey model or
                // invalidateAll.
                if ((l & 0x64L) != 0L) {
                    Context context = getRoot().getContext();
                    if (syncedEntity != null) {
                        // The entity name picks one of three colors; any other name, or no entity,
                        // gets the default list_item_animal color. Example: a name of "Pen" yields
                        // efficiency_detail_icon_5, the pen's title for this context and
                        // Icons.penIcon.
                        switch (syncedEntity.getEntityName()) {
                            case "pigGroup":
                                color = ResourcesCompat.getColor(context.getResources(), R.color.list_item_animal_2, null);
                                break;
                            case "Pen":
                                color = ResourcesCompat.getColor(context.getResources(), R.color.efficiency_detail_icon_5, null);
                                break;
                            case "Pig":
                                color = ResourcesCompat.getColor(context.getResources(), R.color.constraint_form_apply_colored_icon, null);
                                break;
                            default:
                                color = ResourcesCompat.getColor(context.getResources(), R.color.list_item_animal, null);
                                break;
                        }
                    } else {
                        color = ResourcesCompat.getColor(context.getResources(), R.color.list_item_animal, null);
                    }
                    Context titleContext = getRoot().getContext();
                    if (syncedEntity != null) {
                        // Each case casts to the class its name matches, so a name that differs
                        // from the entity's class makes the cast throw ClassCastException.
                        switch (syncedEntity.getEntityName()) {
                            case "pigGroup":
                                entityText = ((PigGroup) syncedEntity).getName();
                                break;
                            case "Pen":
                                entityText = ((Pen) syncedEntity).getTitle(titleContext);
                                break;
                            case "Pig":
                                entityText = ((Pig) syncedEntity).getStyledName();
                                break;
                            default:
                                entityText = null;
                                break;
                        }
                    } else {
                        entityText = null;
                    }
                    // The hint shows for any entity, even one whose name matches no case and so
                    // has null text and no icon.
                    hintVisible = syncedEntity != null;
                    if (syncedEntity != null) {
                        switch (syncedEntity.getEntityName()) {
                            case "pigGroup":
                                icon = Icons.pigGroupIcon;
                                break;
                            case "Pen":
                                icon = Icons.penIcon;
                                break;
                            case "Pig":
                                icon = Icons.pigIcon;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // These defaults reach no view, since the hint block below runs only under the
                    // same 0x64 mask.
                    icon = null;
                    color = 0;
                    hintVisible = false;
                }
                hasEntity = syncedEntity != null;
                // Bit 0x100 records an entity and 0x80 its absence; only 0x80 is tested later, to
                // read the subtitle for the visibility check.
                if (surveyableDirty != 0L) {
                    if (hasEntity) {
                        l |= 0x100L;
                    } else {
                        l |= 0x80L;
                    }
                }
                hintText = entityText;
            } else {
                hintText = null;
                icon = null;
                color = 0;
                hintVisible = false;
                hasEntity = false;
            }
        } else {
            hintText = null;
            icon = null;
            valueVisible = false;
            color = 0;
            hintVisible = false;
            hasEntity = false;
            titleVisible = false;
        }
        boolean subtitleMissing;
        // Runs only when the entity group was dirty and no entity exists; it re-reads the subtitle
        // even if the subtitle group was not dirty, since visibility needs its current value.
        if ((0x80L & l) != 0L) {
            if (m2 != null) {
                subtitleData = m2.subtitle;
            }
            // Registers slot 3 again with the same LiveData the subtitle group uses, keeping a
            // single observer for it.
            updateLiveDataRegistration(3, subtitleData);
            if (subtitleData != null) {
                subtitle = (CharSequence) subtitleData.getValue();
            }
            subtitleMissing = subtitle == null;
        } else {
            subtitleMissing = false;
        }
        long n6 = 0x7cL & l;
        // With an entity the subtitle is visible; without one it is visible only when its value is
        // null. Example: no entity and subtitle "A" gives false, so the subtitle hides.
        boolean subtitleVisible = n6 != 0L ? hasEntity ? true : subtitleMissing : false;
        if ((0x52L & l) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((0x61L & l) != 0L) {
            VisibilityBindingAdapter.setVisible(this.titleView, titleVisible);
            TextViewBindingAdapter.setText(this.valueView, formName);
            VisibilityBindingAdapter.setVisible(this.valueView, valueVisible);
        }
        if ((0x58L & l) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (n6 != 0L) {
            VisibilityBindingAdapter.setVisible(this.subtitleView, subtitleVisible);
        }
        if ((l & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, hintText);
            VisibilityBindingAdapter.setVisible(this.hintView, hintVisible);
            TextView hintView = this.hintView;
            // The start icon is tinted with the chosen color and sized from a dimension resource;
            // with no icon the helper gets null.
            CompoundDrawableHelper.applyStartIcon(hintView, icon, ViewUtils.loadFloatDimension(hintView, 2131165385), ColorStateList.valueOf(color));
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297252, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 88 sets the label model and 209 the survey model; any other id returns false.
        if (88 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else if (209 == variableId) {
            setSurveyViewModel((SurveyNavigationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setSurveyViewModel(SurveyNavigationViewModel surveyViewModel) {
        // Bit 0x20 reaches the form, entity and hint groups on the next pass.
        this.stateModel = surveyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
