/*
 * Reacts to RecyclerView selection changes on several list screens, with kind choosing the screen.
 * The new selection state goes to a binding, a view model, a PigSelection or a view.
 * Whole-selection changes report either the selected count through a changes LiveData or whether
 * anything is selected. Several kinds also switch their view model into selecting mode once a
 * selection exists, and nothing here switches it back. Per-item changes add or remove a group id,
 * and kind 3 also queries the database to sort the group into one of two lists.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.fragment.PerformActionPigGroupListFragment;
import eu.renrinex.android.fragment.TransportPigGroupListFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;

import java.util.ArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * One listener class for several screens. kind decides how target and state are cast. onSelectionChanged handles
 * kinds 0, 2 and 5 to 10, onItemStateChanged handles 1, 3 and 4, and any other kind does nothing.
 */
public final class SelectionChangeListener extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver {

    /**
     * Set at construction and never changed; it chooses both the switch branch and how target and
     * state are cast.
     */
    public final int kind;
    /**
     * For kinds 0, 2 and 6 to 10 this holds the SelectionTracker. For kinds 1, 3, 4 and 5 it holds
     * the fragment, and kind 5 then takes the tracker from state.
     */
    public final Object target;
    public final Object state;

    @Override
    public void onSelectionChanged() {
        switch (kind) {
            case 0: {
                app.ui.binding.ScanOptionsBinding fabBinding = (app.ui.binding.ScanOptionsBinding) state;
                androidx.recyclerview.selection.SelectionTracker tracker = (androidx.recyclerview.selection.SelectionTracker) target;
                // includeChangeFabs becomes true as soon as one item is selected and false once
                // the last one is cleared.
                boolean includeChangeFabs = tracker.hasSelection();
                // Binding setter: store the value, mark it dirty and rebind
                app.ui.binding.ScanOptionsBindingImpl bindingImpl = (app.ui.binding.ScanOptionsBindingImpl) fabBinding;
                bindingImpl.mIncludeChangeFabs = includeChangeFabs;
                synchronized (bindingImpl) {
                    bindingImpl.mDirtyFlags |= 1L;
                }
                bindingImpl.notifyPropertyChanged(74);
                // requestRebind schedules the binding to apply the new value on its next pass
                // rather than updating views right here.
                bindingImpl.requestRebind();
                break;
            }
            case 2: {
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) target;
                // Counts the selected keys. postValue hands the count to observers on the main
                // thread, so a quick burst of changes may surface only the latest count.
                int count = collection.getSelection().size();
                app.pigs.ToggleViewModel viewModel = (app.pigs.ToggleViewModel) state;
                viewModel.changes.postValue(Integer.valueOf(count));
                break;
            }
            case 5: {
                // The fab is hidden with GONE, not INVISIBLE, so it takes no layout space while
                // nothing is selected.
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) state;
                ((TransportPigListFragment) target).binding9.fab.setVisibility(collection.hasSelection() ? View.VISIBLE : View.GONE);
                break;
            }
            case 6: {
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) target;
                int count = collection.getSelection().size();
                PigSelectionLifecycleCallbacks holder = (PigSelectionLifecycleCallbacks) state;
                DistributionListActivity activity = (DistributionListActivity) holder.target;
                activity.getViewModel().changes.postValue(Integer.valueOf(count));
                // Selecting mode is only turned on here; clearing the selection leaves the view
                // model's selecting flag as it was.
                if (collection.hasSelection()) {
                    ((DistributionListActivity) holder.target).getViewModel().setSelecting(true);
                }
                break;
            }
            case 7: {
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) target;
                int count = collection.getSelection().size();
                PigGroupListActivity activity = (PigGroupListActivity) ((PigSelectionLifecycleCallbacks) state).target;
                int defaultValue = PigGroupListActivity.DEFAULT_CHOICE_MODE;
                activity.getViewModel().changes.postValue(count);
                activity = (PigGroupListActivity) ((PigSelectionLifecycleCallbacks) state).target;
                // Choice mode 0 behaves like the other list screens. Any other mode passes the
                // whole tracker to updateSelectionUi instead of turning on selecting mode.
                int choiceMode = activity.getChoiceMode();
                if (choiceMode == 0) {
                    if (collection.hasSelection()) {
                        activity.getViewModel().setSelecting(true);
                    }
                } else {
                    activity.updateSelectionUi(collection);
                }
                break;
            }
            case 8: {
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) target;
                int count = collection.getSelection().size();
                RoundUpListActivity activity = (RoundUpListActivity) state;
                activity.getListViewModel().changes.postValue(count);
                if (collection.hasSelection()) {
                    activity.getListViewModel().setSelecting(true);
                }
                break;
            }
            case 9: {
                androidx.recyclerview.selection.SelectionTracker action = (androidx.recyclerview.selection.SelectionTracker) target;
                boolean shown = action.hasSelection();
                PigSelectionLifecycleCallbacks holder = (PigSelectionLifecycleCallbacks) state;
                SelectCustomerLocationActivity activity = (SelectCustomerLocationActivity) holder.target;
                // The select button stays enabled only while action.hasSelection() holds.
                activity.binding.selectButton.setEnabled(shown);
                break;
            }
            case 10: {
                androidx.recyclerview.selection.SelectionTracker collection = (androidx.recyclerview.selection.SelectionTracker) target;
                int count = collection.getSelection().size();
                PigSelectionLifecycleCallbacks holder = (PigSelectionLifecycleCallbacks) state;
                TransportListActivity activity = (TransportListActivity) holder.target;
                activity.getToggleViewModel().changes.postValue(count);
                if (collection.hasSelection()) {
                    ((TransportListActivity) holder.target).getToggleViewModel().setSelecting(true);
                }
                break;
            }
        }
    }

    @Override
    public void onItemStateChanged(Object id, boolean isChecked) {
        switch (kind) {
            case 1: {
                Long groupId = (Long) id;
                PerformActionPigGroupListFragment fragment = (PerformActionPigGroupListFragment) target;
                // Changes reported while the fragment is not resumed are dropped, so the
                // PigSelection only reflects checks made while the screen is active.
                if (!fragment.isResumed()) return;
                PigSelection selection = (PigSelection) state;
                if (isChecked) {
                    selection.addGroupId(groupId);
                } else {
                    selection.removeGroupId(groupId);
                }
                break;
            }
            case 3: {
                final Long groupId = (Long) id;
                final app.pigs.DualListViewModel viewModel = (app.pigs.DualListViewModel) state;
                if (isChecked) {
                    PigGroupFragment fragment = (PigGroupFragment) target;
                    // Switch the activity's view model to selecting when the fragment isn't yet
                    if (!fragment.selecting) {
                        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) fragment.requireActivity();
                        // Building the provider from the activity's store, factory and extras
                        // scopes the model to the activity, so it is shared with other users of
                        // that activity rather than owned by the fragment.
                        androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
                        KClass modelClass = Reflection.getOrCreateKotlinClass(app.pigs.DualListViewModel.class);
                        String name = modelClass.getQualifiedName();
                        // Kotlin gives no qualified name for local or anonymous classes, which
                        // would leave the lookup key without its class part.
                        if (name == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        // The key uses the same prefix as the default ViewModelProvider key, so
                        // this returns the same instance that a plain get of the class on this
                        // activity would.
                        app.pigs.DualListViewModel pigGroupViewModel = (app.pigs.DualListViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass);
                        pigGroupViewModel.setSelectionMode(true);
                    }
                    // Check whether the pig is already in this group
                    app.db.QueryBuilder query = androidx.lifecycle.e0_2.l("PigGroupPigs");
                    app.db.SqlFilter groupFilter = androidx.lifecycle.e0_2.g(groupId, "PigGroupPigs", "groupId");
                    app.db.SqlFilter pigFilter = new app.db.SqlFilter("PigGroupPigs", "pigId");
                    // The pig id comes from the fragment's arguments, so the query checks this one
                    // pig against the group that was toggled.
                    pigFilter.equalTo(fragment.getArgument("nl.leeo.extra.PIG_ID"));
                    app.db.SqlFilter[] filters = {groupFilter, pigFilter};
                    // appendFilters writes into the query's own where clause and argument list, so
                    // both filters take effect without building a new query.
                    ArrayList whereArgs = (ArrayList) query.whereArgs;
                    app.db.QueryBuilder.appendFilters(query.whereClause, whereArgs, filters, true);
                    // A group that already holds the pig goes to selectedTags, and any other group
                    // goes to selectedStages. Each branch also removes the id from the other list,
                    // so an id sits in at most one of them, and the contains checks keep out
                    // duplicates.
                    if (query.exists()) {
                        if (!viewModel.selectedTags.contains(groupId)) {
                            viewModel.selectedTags.add(groupId);
                        }
                        viewModel.selectedStages.remove(groupId);
                    } else {
                        if (!viewModel.selectedStages.contains(groupId)) {
                            viewModel.selectedStages.add(groupId);
                        }
                        viewModel.selectedTags.remove(groupId);
                    }
                } else {
                    // Unchecking removes the id from both lists without a query, and does nothing
                    // if the id was in neither.
                    viewModel.selectedStages.remove(groupId);
                    viewModel.selectedTags.remove(groupId);
                }
                break;
            }
            case 4: {
                Long groupId = (Long) id;
                TransportPigGroupListFragment fragment = (TransportPigGroupListFragment) target;
                // Same guard and PigSelection update as kind 1, for the transport group list.
                if (!fragment.isResumed()) return;
                PigSelection selection = (PigSelection) state;
                if (isChecked) {
                    selection.addGroupId(groupId);
                } else {
                    selection.removeGroupId(groupId);
                }
                break;
            }
        }
    }

    /**
     * Puts the tracker in target and the other object in state, which is the layout that kinds 0,
     * 2 and 6 to 10 cast for.
     */
    public SelectionChangeListener(Object state, androidx.recyclerview.selection.SelectionTracker source, int kind) {
        super();
        this.kind = kind;
        this.state = state;
        this.target = source;
    }

    /**
     * Stores the first argument in target as given. Kinds 1, 3 and 4 expect a fragment there, and
     * kind 5 also expects the tracker in state.
     */
    public SelectionChangeListener(Object fragment, int kind, Object state) {
        super();
        this.kind = kind;
        this.target = fragment;
        this.state = state;
    }
}
