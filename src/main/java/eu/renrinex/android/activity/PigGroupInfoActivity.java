/*
 * Card screen for a single pig group, identified by the required group id extra. getGroup caches
 * the group and refreshes it on later calls, setting it to null once it no longer exists;
 * bindCardViews and updateTitle finish the activity in that case. bindCardViews binds a header
 * summary to the activity-scoped PigGroupViewModel, sets the group name as title, and adds cards
 * in a fixed order. A ToggleItem is added only when PigTreatmentSync.createIfEligibleLookup
 * returns null. updateTitle rereads the name and refreshes the same view model.
 */
package eu.renrinex.android.activity;

import app.ui.binding.ArchivedPigsInfoBinding;

import app.model.PigGroup;
import app.model.SyncedEntity;


import app.databinding.text.PigTreatmentSync;

import app.item.EntityBinder;
import app.item.EntityItem;
import app.item.ToggleItem;

import kotlin.reflect.KClass;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.db.EntityNotFoundException;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.ui4.BaseActivity;

import app.screen.BaseCardActivity;

import app.pigs.PigGroupViewModel;

import app.icons2.Colors;

import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;
import androidx.databinding.DataBindingUtil;

public class PigGroupInfoActivity extends BaseCardActivity {
    /**
     * Cache filled by getGroup; null before the first load or after a refresh found the row gone.
     */
    public PigGroup group;

    @Override
    public final PigSelection getPigSelection() {
        PigSelection selection = new PigSelection();
        // The selection holds only this group's id, taken from the required extra.
        selection.addGroupId(getRequiredLongExtra("nl.leeo.extra.PIG_GROUP_ID"));
        return selection;
    }

    /**
     * The first call loads by id, and later calls refresh the cached object. A missing entity
     * makes this return null, and the next call tries findById again.
     */
    public final PigGroup getGroup() {
        if (this.group == null) {
            this.group = (PigGroup) DatabaseTables.PIG_GROUPS.findById(getRequiredLongExtra("nl.leeo.extra.PIG_GROUP_ID"));
        } else {
            try {
                this.group.refreshOrThrow();
            } catch (EntityNotFoundException e) {
                this.group = null;
            }
        }
        return this.group;
    }

    @Override
    public final void bindCardViews(TextView textView, FrameLayout frameLayout) {
        PigGroup group = getGroup();
        // The ad hoc title string is used only for an existing ad hoc group; a missing group or a
        // regular one gets the unknown label.
        setMetadata(Colors.pigGroup, R.color.card_pig_group_header, group != null && group.getAdHoc() ? R.string.pig_group_ad_hoc_title : R.string.general_unknown);
        if (group != null) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigGroupViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The default key matches the lookup in updateTitle, so its refresh updates this
            // header's view model.
            PigGroupViewModel titleModel = (PigGroupViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            titleModel.setEntity(group);

            LayoutInflater layoutInflater = getLayoutInflater();
            final ArchivedPigsInfoBinding bindingEntityCard = (ArchivedPigsInfoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.pig_group_info_summary, frameLayout, false);
            bindingEntityCard.setLifecycleOwner(this);
            bindingEntityCard.setViewModel(titleModel);
            frameLayout.addView(bindingEntityCard.getRoot());

            textView.setText(group.getName());
            addCard(new EntityItem(this, group));
            addCard(new EntityBinder(this, group, 5));
            // The ToggleItem card appears only when createIfEligibleLookup returns null.
            if (PigTreatmentSync.createIfEligibleLookup(this, group) == null) {
                addCard(new ToggleItem(this, group));
            }
            addCard(new EntityBinder(this, group, 6));
            addCard(new EntityBinder(this, group, 2, false));
            addCard(new EntityItem((BaseActivity) this, (SyncedEntity) group));
            return;
        }
        // A group that is unknown or deleted is reported with a message and the screen closes.
        DialogUtils.showMessage(this, R.string.pig_group_info_unknown_group);
        finish();
    }

    @Override
    public final void updateTitle(TextView textView) {
        PigGroup group = getGroup();
        if (group != null) {
            textView.setText(group.getName());
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigGroupViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigGroupViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass)).refresh();
            return;
        }
        // The group disappeared since the last bind.
        finish();
    }
}
