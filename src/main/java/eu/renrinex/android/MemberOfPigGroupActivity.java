/*
 * Hosts a PigGroupFragment for the pig whose id arrives in the PIG_ID extra, and manages that
 * pig's group memberships. In selection mode, a tap on a group marks it in the fragment's
 * selection tracker; outside that mode, the tap opens PigGroupInfoActivity. hideLoading commits
 * the two id lists held in DualListViewModel: selectedStages groups get a new membership row and
 * an add-to-group API action, and selectedTags groups lose the pig's membership row and get a
 * pending deletePigGroupPig action. Both lists are then cleared, a sync starts if the device is
 * online, and selection mode ends. showLoading opens PigGroupActivity for request 1003, and the
 * returned group is selected when the result comes back.
 */
package eu.renrinex.android;


import app.sync.action.DeletePigGroupPigAction;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.e0_2;

import app.api.action.ApiActions;

import app.ui4.FragmentHostActivity;
import app.ui4.MenuItemClickHandler2;
import app.ui4.PenReminderKind;
import app.ui4.SwitchObserver;

import bindings.MemberOfPigGroupBinding;

import androidx.core.content.ContextCompat;

import app.core.ApplicatorFilter;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import eu.renrinex.android.activity.PigGroupInfoActivity;

import com.google.android.gms.common.GoogleSignatureVerifier;

import app.cache.holder.DialogUtils;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.ui.holder.LoadingStateListener;

import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncTable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pig2.DatabaseTables;

import app.ui2.PigGroupFragment;
import app.ui2.PigGroupSearchFragment;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.SelectionListener3;

import app.farm.util.JsonHelpers;

import app.pigs.DualListViewModel;
import app.pigs.PigDetailViewModel;

import java.util.HashMap;
import androidx.databinding.ObservableArrayList;

public class MemberOfPigGroupActivity extends FragmentHostActivity implements SelectionListener3, LoadingStateListener {

    public static final int DEFAULT_TAB = 0;
    public MemberOfPigGroupBinding binding;

    @Override
    public final void showLoading() {
        // Opens PigGroupActivity with this pig's id and QUICK_ADD set; the result returns to
        // onActivityResult under request 1003.
        Intent intent = new Intent(this, PigGroupActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_ID", getPigId());
        intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
        startActivityForResult(intent, 1003);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void reset() {
    }

    /**
     * On RESULT_OK the returned group id is selected in the content fragment and its loader
     * restarted; a missing extra yields id 0. Any other result for 1003 changes nothing.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (i != 1003) {
            super.onActivityResult(i, i2, intent);
        } else if (i2 == -1) {
            long longExtra = intent.getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L);
            PigGroupFragment contentFragment = (PigGroupFragment) findContentFragment();
            contentFragment.selectionTracker.select(longExtra);
            contentFragment.restartLoader(true);
        }
    }

    @Override
    public final Fragment createContentFragment() {
        Bundle bundle = new Bundle();
        // The fragment receives the pig id as an argument; getPigId yields 0 when the extra is
        // absent.
        bundle.putLong("nl.leeo.extra.PIG_ID", getPigId());
        Fragment fragment = new PigGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();

        super.onCreate(savedInstanceState);

        setTitle(R.string.pigs_in_group);
        setWindowBackground();

        binding = (MemberOfPigGroupBinding) obtainWithRetry(R.layout.abstract_pig_group);
        DualListViewModel model = getPigGroupViewModel();
        model.selectionMode.observe(this, new SwitchObserver(3, this));

        binding.setLifecycleOwner(this);
        binding.setStateModel(model);
        // A provider built on this activity's store returns the same PigDetailViewModel instance
        // that onResume later fills with the pig.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        binding.setGroupViewModel(provider.get(PigDetailViewModel.class));
        binding.setDetailModel(this);

        Toolbar bottomAppBar = binding.bottomBar;
        // Not every layout has the bottom bar. When it exists, the group menu item gets a
        // pig-group icon tinted with the theme's textColorPrimary; if that attribute does not
        // resolve, a NotFoundException carrying its hex id is thrown.
        if (bottomAppBar != null) {
            MenuItem findItem = bottomAppBar.getMenu().findItem(2131297536);
            FontAwesomeIcon pigGroup = Icons.PIG_GROUP;

            IconDrawable icon = new IconDrawable(this, pigGroup);
            icon.setSize(getResources().getDimensionPixelSize(2131165385));

            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)) {
                icon.applyTintList(ContextCompat.getColorStateList(this, typedValue.resourceId));

                findItem.setIcon(icon);
                findItem.setOnMenuItemClickListener(new MenuItemClickHandler2(this, 0));
            } else {
                throw new Resources.NotFoundException(ApplicatorFilter.format("Resource attr ID #0x", Integer.toHexString(android.R.attr.textColorPrimary)));
            }
        }

        // With false, the callbacks cover only fragments of this manager, not nested child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(7, this), false);
    }

    /**
     * Each call builds a new provider, but the same store returns the same DualListViewModel, so
     * the selection lists persist between calls.
     */
    public final DualListViewModel getPigGroupViewModel() {
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        return provider.get(DualListViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pig is looked up on every resume; if it no longer exists, an error is shown and the
        // screen closes.
        Pig pig = (Pig) DatabaseTables.PIGS.findById(getPigId());

        if (pig != null) {
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
            provider.get(PigDetailViewModel.class).setEntity(pig);
            return;
        }
        DialogUtils.showError(this, R.string.error_invalid_pig);
        finish();
    }

    public final long getPigId() {
        return getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
    }

    @Override
    public final void onSelected(PigGroupSearchFragment fragment, long groupId) {
        Boolean selectionMode = (Boolean) getPigGroupViewModel().selectionMode.getValue();
        // A null selection mode counts as off.
        if (selectionMode != null && selectionMode.booleanValue()) {
            fragment.selectionTracker.select(groupId);
            return;
        }
        Intent intent = new Intent(this, PigGroupInfoActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", groupId);
        startActivity(intent);
    }

    @Override
    public final void hideLoading() {
        // If the pig is gone, the screen finishes without writing anything.
        Pig pig = (Pig) DatabaseTables.PIGS.findById(getPigId());
        if (pig != null) {
            DualListViewModel model = getPigGroupViewModel();
            // One session serves both cursors and is released once at the end.
            DatabaseSession openSession = DatabaseManager.openSession();

            ObservableArrayList selectedStages = model.selectedStages;
            if (selectedStages != null && !selectedStages.isEmpty()) {
                QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                SqlFilter groupFilter = new SqlFilter("PigGroups", "_id");
                groupFilter.inValues(selectedStages);
                Cursor queryAll = pigGroups.having(new SqlFilter[]{groupFilter}).queryAll(openSession);
                // A single PigGroup is reused, and loadFromCursor overwrites it for each row.
                PigGroup pigGroup = new PigGroup();
                while (queryAll.moveToNext()) {
                    pigGroup.loadFromCursor(queryAll);
                    // Each selected group gets its own membership row linking the group id to the
                    // pig id, and an API action that adds the pig to the group.
                    Model groupPig = new SyncTable(5);
                    groupPig.setValue(pigGroup.getId(), "groupId");
                    groupPig.setValue(pig.getId(), "pigId");
                    groupPig.saveOrThrow();
                    ApiActions.addPigToGroup(this, pigGroup, pig);
                }
                queryAll.close();
                // Clearing the list keeps a later call from adding the same memberships again.
                selectedStages.clear();
            }
            ObservableArrayList selectedTags = model.selectedTags;

            if (selectedTags != null && !selectedTags.isEmpty()) {
                QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                SqlFilter groupFilter = new SqlFilter("PigGroups", "_id");
                groupFilter.inValues(selectedTags);
                Cursor queryAll2 = pigGroups.having(new SqlFilter[]{groupFilter}).queryAll(openSession);
                PigGroup pigGroup2 = new PigGroup();
                while (queryAll2.moveToNext()) {
                    pigGroup2.loadFromCursor(queryAll2);
                    FieldRules pigGroupPigs = pigGroup2.getPigGroupPigsQuery();
                    SqlFilter pigFilter = new SqlFilter("PigGroupPigs", "pigId");
                    pigFilter.equalToValue(pig.getId());
                    // Only this pig's membership row in the group is deleted; the other pigs in
                    // the group keep theirs.
                    pigGroupPigs.having(pigFilter).delete2();

                    // Queue the removal for the server
                    HashMap cache = ApiActions.cache;
                    GoogleSignatureVerifier.getInstance(this);
                    ApiToken apiToken = PenReminderKind.session.getApiToken(this);
                    int actionCode = DeletePigGroupPigAction.CODE;
                    // The payload sent is {"pig_group": {"pig_ids": [pigSyncId], "removed_at":
                    // now}}, built around the pig's sync id, not its local id.
                    JSONArray pigIds = new JSONArray();
                    pigIds.put(pig.getSyncId());
                    JSONObject pigGroupJson = new JSONObject();
                    JsonHelpers.put(pigGroupJson, "pig_ids", pigIds);
                    JsonHelpers.putDate(pigGroupJson, "removed_at", JsonHelpers.clock.now());
                    JSONObject data = new JSONObject();
                    JsonHelpers.put(data, "pig_group", pigGroupJson);
                    ApiAction action = e0_2.f("type", "leeo/v2/deletePigGroupPig", apiToken);
                    action.setValue(data.toString(), "data");
                    // The action is saved as pending, then tied to the group's createPigGroup
                    // action and to the pig.
                    action.setStatus("pending");
                    action.saveOrThrow();
                    action.addDependency("leeo/v2/createPigGroup", pigGroup2, null);
                    action.addPig(pig, null);
                }
                queryAll2.close();
                selectedTags.clear();
            }
            openSession.release(false);
            // The queued actions are pushed if the device is online, and selection mode is
            // switched off.
            startSyncIfOnline(false);
            getPigGroupViewModel().setSelectionMode(false);
            return;
        }
        // A missing pig closes the screen.
        finish();
    }
}
