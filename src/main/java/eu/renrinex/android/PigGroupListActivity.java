/*
 * Lets the user browse pig groups or pick one or more of them, depending on the choice mode in the
 * launching intent (ListView constants: 0 none, 1 single, 2 multiple). The content is a
 * PigGroupSearchFragment, and its selectionTracker drives the bottom bar, the title and the
 * result. In browse mode a tap opens a group, either directly or through a confirmation dialog
 * when the intent carries pig-related extras. In picking mode, hideLoading returns the chosen ids
 * as the activity result. A ToggleViewModel flag switches browse mode into selecting. locationId
 * is resolved in onCreate, kept across recreation and passed to the fragment.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;

import androidx.core.content.ContextCompat;

import app.db.QueryBuilder;
import app.model.CustomerLocation;
import app.db.SqlFilter;

import app.icons2.IconDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import app.model.PigGroup;

import app.pig2.DatabaseTables;

import app.pigs.ToggleViewModel;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;

import app.ui.DialogClickHandler;
import app.ui.binding.BottomBarBinding2;
import app.ui.holder.LoadingStateListener;

import app.ui2.ConfirmActionListener;
import app.ui2.DialogCancelListener;
import app.ui2.PigGroupSearchFragment;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.SelectionListener3;

import app.ui4.ActivityClickHandler;
import app.ui4.FragmentHostActivity;
import app.ui4.LiveDataHub;
import app.ui4.MenuVisibilityCallback;
import app.ui4.PenReminderKind;
import app.ui4.PigGroupMenuClickListener;
import app.ui4.PigSelectionDialogListener;
import app.ui4.SwitchObserver;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.activity.PigGroupInfoActivity;

import io.sentry.android.core.o_2;
import kotlin.reflect.KClass;

/**
 * PigGroup selector
 */
public class PigGroupListActivity extends FragmentHostActivity implements SelectionListener3, LoadingStateListener {
    /**
     * Equals ListView.CHOICE_MODE_NONE and is the value getChoiceMode returns when the intent has
     * no choice-mode extra.
     */
    public static final int DEFAULT_CHOICE_MODE = 0;

    /**
     * Assigned in onCreate, so it is null before that; reset dereferences it without a check.
     */
    public BottomBarBinding2 binding;
    /** The constant the selection dialog listener reads before handling its choice (unused value 0). */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Location the group list is limited to; null means no location argument is passed to the
     * fragment. It is set in onCreate, by a result for request 1001, and saved in
     * onSaveInstanceState.
     */
    public Long locationId = null;

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final Fragment createContentFragment() {
        // Without the choice-mode extra the fragment gets CHOICE_MODE_MULTIPLE, while
        // getChoiceMode elsewhere in this activity then reports 0 (none).
        Fragment fragment = new PigGroupSearchFragment();
        Bundle bundle = new Bundle();
        if (getIntent().hasExtra("nl.leeo.extra.CHOICE_MODE")) {
            bundle.putInt("nl.leeo.extra.CHOICE_MODE", getChoiceMode());
        } else {
            bundle.putInt("nl.leeo.extra.CHOICE_MODE", ListView.CHOICE_MODE_MULTIPLE);
        }
        if (locationId != null) bundle.putLong("nl.leeo.extra.LOCATION_ID", locationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void navigateUp() {
        // Only in choice mode none: a non-empty selection is cleared first, so the first up press
        // leaves selecting and only a second one navigates.
        if (getChoiceMode() == DEFAULT_CHOICE_MODE) {
            PigGroupSearchFragment fragment = (PigGroupSearchFragment) ensureContentFragment();
            SelectionTracker actionQueue = fragment.selectionTracker;
            if (actionQueue != null && !actionQueue.getSelection().isEmpty()) {
                actionQueue.clearSelection();
                return;
            }
        }

        super.navigateUp();
    }

    public final int getChoiceMode() {
        return getIntent().getIntExtra("nl.leeo.extra.CHOICE_MODE", DEFAULT_CHOICE_MODE);
    }

    /**
     * Turns the toggle off and opens the create flow, because openPigGroup treats a null id as a
     * new group.
     */
    @Override
    public final void showLoading() {
        getViewModel().setEnabled(false);
        openPigGroup(null);
    }

    /**
     * Sends the tracker's current selection back to the caller and finishes. Without a tracker it
     * does nothing.
     */
    @Override
    public final void hideLoading() {
        PigGroupSearchFragment fragment = (PigGroupSearchFragment) ensureContentFragment();
        SelectionTracker actionQueue = fragment.selectionTracker;
        if (actionQueue != null) {
            Selection items = actionQueue.getSelection();
            Intent intent = new Intent();
            // Single mode returns just the first element under PIG_GROUP_ID. Any other mode
            // returns every id as a long array under PIG_GROUP_IDS, in the selection's iteration
            // order, with a null entry written as -1.
            if (getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                Long id = (Long) items.iterator().next();
                intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", id != null ? id.longValue() : -1L);
            } else {
                long[] ids = new long[items.size()];
                int position = 0;
                for (Object entry : items) {
                    Long id = (Long) entry;
                    ids[position++] = id != null ? id.longValue() : -1L;
                }
                intent.putExtra("nl.leeo.extra.PIG_GROUP_IDS", ids);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A new provider is built on each call, but it reads the activity's ViewModelStore under a
     * fixed key, so every call returns the same ToggleViewModel instance.
     */
    public final ToggleViewModel getViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ToggleViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the qualified class name, which matches what
        // ViewModelProvider.get(Class) would use, so other code asking for this class in the same
        // way shares the instance.
        return (ToggleViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    /**
     * The done button is enabled only when at least one group is selected.
     */
    public final void updateSelectionUi(SelectionTracker actionQueue) {
        SelectionTracker collection = actionQueue;
        int count = collection.getSelection().size();
        ((Button) findViewById(R.id.btnDone)).setEnabled(count > 0);
        TextView title = (TextView) findViewById(R.id.title);
        // Layouts with a title TextView show the selection there. Layouts without one use the
        // activity title.
        if (title != null) {
            if (count == 0) {
                title.setText(R.string.labelNoneSelected);
            } else if (count < 5) {
                QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                SqlFilter idFilter = new SqlFilter("_id");
                idFilter.inValues(collection.getSelection());
                QueryBuilder query = pigGroups.having(new SqlFilter[]{idFilter});
                query.orderBy("PigGroups", "name", 1, true);
                title.setText(TextUtils.join(", ", query.pluck("name")));
            } else {
                title.setText(getResources().getQuantityString(R.plurals.selectedPigGroups, count, count));
            }
        } else if (count > 0) {
            setTitle(getResources().getQuantityString(R.plurals.selectedPigGroups, count, count));
        } else if (getChoiceMode() == ListView.CHOICE_MODE_NONE) {
            setTitle(R.string.labelPigGroups);
        } else if (getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            setTitle(R.string.labelApplySingle);
        } else {
            setTitle(R.string.labelPigGroupSelect);
        }
    }

    @Override
    public final void reset() {
        PigGroupSearchFragment fragment = (PigGroupSearchFragment) findContentFragment();
        SelectionTracker actionQueue = fragment != null ? fragment.selectionTracker : null;
        if (actionQueue != null) {
            Selection items = actionQueue.getSelection();
            if (!items.isEmpty()) {
                int count = items.size();
                binding.removeButton.setEnabled(false);

                // The dialog text uses the selection count as both the plural quantity and the
                // format argument.
                d_2 dialog = new d_2(this, 2131099788);
                dialog.w(getResources().getQuantityString(R.plurals.confirmRemoveEntities, count, count));
                dialog.y(R.string.actionCancel, Icons.cancel, new DialogClickHandler(27, this));
                dialog.A(R.string.actionProceed, Icons.delete, new ConfirmActionListener(this, 12, actionQueue));
                dialog.z(new DialogCancelListener(11, this));
                dialog.G();
                return;
            }
        }
        // Shown when there is no fragment, no tracker or an empty selection.
        DialogUtils.showMessage(this, R.string.messageRefreshCancelNoChanges);
    }

    @Override
    public final void onSelected(PigGroupSearchFragment fragment, long id) {
        // Taps toggle selection when the toggle is on or the activity is in a picking mode. Only
        // plain browse mode opens the tapped group.
        if (getViewModel().isEnabled() || getChoiceMode() != ListView.CHOICE_MODE_NONE) {
            PigGroupSearchFragment pigGroupSearchFragment = (PigGroupSearchFragment) findContentFragment();
            SelectionTracker actionQueue = pigGroupSearchFragment.selectionTracker;
            if (actionQueue != null) {
                if (actionQueue.isSelected(id)) {
                    actionQueue.deselect(id);
                } else {
                    actionQueue.select(id);
                }
            }
        } else {
            openPigGroup(id);
        }
    }

    /**
     * A null id means create a new group. The extras are checked in array order, and the first one
     * present on the intent switches to a confirmation dialog instead of opening directly.
     */
    public final void openPigGroup(Long pigGroupId) {
        boolean quickAdd = getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false);
        String[] extras = new String[]{"nl.leeo.extra.PIG_SELECTION", "nl.leeo.extra.PIG_GROUP_ID", "nl.leeo.extra.PEN_ID",
                "nl.leeo.extra.PIG_IDS"};
        for (String extra : extras) {
            if (getIntent().hasExtra(extra)) {
                Intent intent = new Intent(this, PigGroupActivity.class);
                if (pigGroupId != null) intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", pigGroupId);
                d_2 dialog = new d_2(this, 2131100881);
                // When the id is not null but no group with it exists, the method returns without
                // showing anything.
                if (pigGroupId == null) {
                    dialog.v(R.string.labelPigGroupCreate);
                } else {
                    PigGroup pigGroup = (PigGroup) DatabaseTables.PIG_GROUPS.findById(pigGroupId);
                    if (pigGroup == null) return;
                    String name = pigGroup.getName();
                    dialog.w(getString(R.string.labelConfirmPigGroup, name != null ? name : ""));
                }
                dialog.y(R.string.actionCancel, Icons.cancel, null);
                // The proceed handler gets the matched extra name, the prepared PigGroupActivity
                // intent and the quick-add flag. Cancel has no handler.
                dialog.A(R.string.actionProceed, Icons.confirm, new PigSelectionDialogListener(this, extra, intent, quickAdd, 0));
                dialog.G();
                return;
            }
        }
        Intent intent;
        // Creating a group or quick-add goes to PigGroupActivity. Opening an existing group in
        // normal mode goes to PigGroupInfoActivity.
        if (pigGroupId == null || quickAdd) {
            intent = new Intent(this, PigGroupActivity.class);
            if (pigGroupId != null) intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", pigGroupId);
            if (quickAdd) intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
        } else {
            intent = new Intent(this, PigGroupInfoActivity.class)
                .putExtra("nl.leeo.extra.PIG_GROUP_ID", pigGroupId);
        }

        startActivity(intent);

        // In quick-add mode this list closes once the target activity is started.
        if (quickAdd) finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 1001 sets locationId from the result, or clears it when the result carries
            // no location extra. The follow-up runs through runWhenResumed and is not started at
            // once.
            case 1001:
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("nl.leeo.extra.LOCATION_ID")) {
                        locationId = data.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
                    } else {
                        locationId = null;
                    }
                    runWhenResumed(new o_2(13, this));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // enableHomeButton is called before super.onCreate here.
        enableHomeButton();
        super.onCreate(savedInstanceState);
        setWindowBackground();
        binding = (BottomBarBinding2) obtainWithRetry(R.layout.bottom_bar);
        // getCallingActivity is null when the activity was not started for a result. Only then is
        // the toggle view model bound and the browse title shown.
        if (getCallingActivity() == null) {
            binding.setViewModel(getViewModel());
            setTitle(R.string.labelPigGroups);
        } else if (getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            setTitle(R.string.labelPigGroupSelect);
            if (binding.selectionInfo != null) binding.selectionInfo.setText(R.string.labelPigGroupSelectInfo);
            binding.addButton.setVisibility(View.GONE);
        } else {
            setTitle(R.string.labelApplySingle);
        }
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        binding.selectButton.setOnClickListener(new ActivityClickHandler(2, this));

        // Priority for locationId: saved state first, then the intent extra, then the session's
        // current location. If none exists, it stays null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("nl.leeo.extra.LOCATION_ID")) {
                locationId = savedInstanceState.getLong("nl.leeo.extra.LOCATION_ID", 0L);
            }
        } else if (getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            locationId = getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
        } else {
            CustomerLocation session = PenReminderKind.session.getCurrentLocation(this);
            if (session != null) {
                locationId = session.getId();
            }
        }

        // Browse mode (none) hides the select button. Every picking mode hides the options bar and
        // the add button.
        if (getChoiceMode() == ListView.CHOICE_MODE_NONE) {
            binding.selectButton.setVisibility(View.GONE);
        } else {
            binding.optionsBar.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.GONE);
        }

        Toolbar bottomBar = binding.bottomBar;
        if (bottomBar != null) {
            Menu menu = bottomBar.getMenu();
            MenuItem menuFilter = menu.findItem(R.id.menuFilter);
            FontAwesomeIcon metadata = Icons.filter;
            IconDrawable icon = new IconDrawable(this, metadata);
            icon.setSize(getResources().getDimensionPixelSize(R.dimen.iconSize));
            TypedValue value = new TypedValue();
            // The filter icon is tinted with the theme's primary text colour. A theme without that
            // attribute fails here with NotFoundException.
            if (!getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                throw new Resources.NotFoundException("Resource attr ID #0x" + Integer.toHexString(android.R.attr.textColorPrimary));
            }
            icon.setColor(ContextCompat.getColor(this, value.resourceId));
            menuFilter.setIcon(icon);
            menuFilter.setOnMenuItemClickListener(new PigGroupMenuClickListener(this, 0));
            MenuItem menuMap = menu.findItem(R.id.menuMap);
            menuMap.setOnMenuItemClickListener(new PigGroupMenuClickListener(this, 1));
            // Visibility of the map item follows the state delivered through LiveDataHub.
            LiveDataHub.observeState(this, new MenuVisibilityCallback(1, menuMap));
        }
        // Registered with recursive set to false, so only fragments directly in this activity's
        // fragment manager are reported.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(9, this), false);

        // Reacts to the toggle flag for as long as this activity's lifecycle is active.
        getViewModel().enabled.observe(this, new SwitchObserver(4, this));
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(2131297532);
        // The item is shown only when the activity was not started for a result, which is the same
        // test onCreate uses for browse mode.
        menuItem.setVisible(getCallingActivity() == null);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the location after recreation. A null location is not written, so
        // it stays null on restore.
        if (locationId != null) outState.putLong("nl.leeo.extra.LOCATION_ID", locationId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the done button and title from a selection that may have survived recreation.
        // Browse mode skips this.
        if (getChoiceMode() != ListView.CHOICE_MODE_NONE) {
            PigGroupSearchFragment pigGroupSearchFragment = (PigGroupSearchFragment) ensureContentFragment();
            SelectionTracker actionQueue = pigGroupSearchFragment.selectionTracker;
            if (actionQueue != null) updateSelectionUi(actionQueue);
        }
    }
}
