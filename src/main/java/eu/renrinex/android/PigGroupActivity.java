/*
 * Builds a new pig group or edits an existing one, then hands the group on to the perform-action
 * screen or the group list. On a fresh start it collects pen, group, room and pig ids from the
 * launching intent into a selection and loads each kind into the group on background tasks. On
 * recreation it restores the new-group flag, that selection and the unconfirmed tags from saved
 * state. The group id lives only as an intent extra: getGroupId reads it, and getGroup(true) saves
 * a blank group and writes its id back. Tag reads go through addPigToGroup, which records
 * membership and queues the pig in the sync view model for a flush that pause, destroy and most
 * exits trigger.
 */
package eu.renrinex.android;

import app.ui.binding.IdListBinding;
import app.ui.binding.PigSummaryBinding2;

import app.model.Pig;
import app.model.PigGroup;

import app.ui2.CheckedChangeHandler;
import app.ui2.PigDetailFragment;
import app.ui2.RecyclerLoaderFragment;
import app.ui2.PigGroupSelectionFragment;
import app.ui2.PigSearchFragment;
import app.ui2.RfidReaderFragment;
import app.ui2.PigGroupRemovalFragment;
import app.ui2.NameEntryFragment;
import app.ui2.RowMarker;
import app.ui2.SelectionCallbacks2;
import app.ui2.DialogActionListener;
import app.ui2.AppNavigationTarget;
import app.ui2.UnsuccessfulTagsFragment;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;


import app.farm.util.JsonHelpers;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import com.google.android.material.datepicker.d_2;

import app.sync.SyncResult;

import java.util.ArrayList;

import app.ui4.BaseActivity;
import app.ui4.PigGroupConfirmListener;
import app.ui4.PigGroupDialogClickListener;
import app.ui4.PigGroupRunnable;
import app.ui4.PigGroupClickListener;
import app.ui4.PigGroupLongClickListener;
import app.ui4.PigGroupLoadTask;

import app.api.action.ApiActions;

import app.pigs.PigGroupViewModel;
import app.pigs.PigGroupSyncViewModel;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Colors;

import app.helpers.AppHelper;

import app.farm.util.StringUtils;
import androidx.databinding.ObservableArrayList;

/**
 * Fragments hosted in R.id.fragments report back through these interfaces, so reads, selections,
 * dismissals and navigation from the reader, search, detail and removal screens all land in this
 * activity.
 */
public class PigGroupActivity extends BaseActivity implements RowMarker, AppNavigationTarget, SelectionCallbacks2, app.ui2.PigDetailListener {
  public static final int DEFAULT_VALUE = 0;
  public static final int DEFAULT_INDEX = 0;

  /**
   * Decided once in onCreate from whether the intent carried a group id, and carried across
   * recreation as "WasNew". It stays true even after getGroup(true) has saved a group and put its
   * id in the intent.
   */
  public boolean isNew;
  /**
   * The pens, groups and pigs that seeded a new group, kept only while isNew. showNameEntry uses
   * it to suggest a name, and onActivityResult extends it with pens and groups the user picks
   * later.
   */
  public PigSelection addedEntities;

  /**
   * These static helpers flush pending sync and then run the base class behaviour through the
   * private super* bridges. That skips this class's overrides, which would otherwise run the
   * unconfirmed-tag check again.
   */
  public static void finishNavigateBack(PigGroupActivity activity) {
    activity.flushPendingSync();
    activity.superNavigateBack();
  }

  public static void finishNavigateUp(PigGroupActivity activity) {
    activity.flushPendingSync();
    activity.superNavigateUp();
  }

  public static void finishBackPressed(PigGroupActivity activity) {
    activity.flushPendingSync();
    activity.superOnBackPressed();
  }

  /**
   * The dialog is dismissed before leaving, so it is not left attached to a finishing activity.
   */
  public static void dismissAndFinishBackPressed(PigGroupActivity activity, DialogInterface dialog) {
    dialog.dismiss();
    activity.flushPendingSync();
    activity.superOnBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();
    super.onCreate(savedInstanceState);
    setWindowBackground();

    PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
    // The same binding object is cast to both IdListBinding and PigSummaryBinding2, so the
    // layout's generated binding must satisfy both types.
    IdListBinding binding = (IdListBinding) obtainWithRetry(R.layout.activity_pig_group_with_entries);

    // With a lifecycle owner set, LiveData in the view model updates the bound views while this
    // activity is active.
    binding.setLifecycleOwner(this);
    // Bind the view model and request a rebind of the layout
    PigSummaryBinding2 summaryBinding = (PigSummaryBinding2) binding;
    summaryBinding.setViewModel(viewModel);

    // Intent extras are read only on a fresh start; after recreation the loads have already been
    // started and the state comes from the bundle instead.
    if (savedInstanceState == null) {
      // A missing group id means the screen starts with no saved group.
      isNew = getGroupId() == null;

      // The selection is created lazily, so it stays null unless some extra contributes at least
      // one id. For example, an intent whose only extra is PEN_IDS = {} leaves it null: nothing is
      // loaded and addedEntities stays null.
      PigSelection selection = null;
      if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
        selection = getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
      }
      if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
        if (selection == null) {
          selection = new PigSelection();
        }
        // A single PEN_ID is always added when present; 0 is only the fallback the platform
        // requires.
        selection.addPenId(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
      }
      if (getIntent().hasExtra("nl.leeo.extra.PEN_IDS")) {
        long[] penIds = getIntent().getLongArrayExtra("nl.leeo.extra.PEN_IDS");
        if (!JsonHelpers.isEmptyLongs(penIds)) {
          if (selection == null) {
            selection = new PigSelection();
          }
          for (long penId : penIds) {
            selection.addPenId(penId);
          }
        }
      }
      if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_IDS")) {
        long[] groupIds = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_GROUP_IDS");
        if (!JsonHelpers.isEmptyLongs(groupIds)) {
          if (selection == null) {
            selection = new PigSelection();
          }
          for (long groupId : groupIds) {
            selection.addGroupId(groupId);
          }
        }
      }
      if (getIntent().hasExtra("nl.leeo.extra.PIG_IDS")) {
        long[] pigIds = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS");
        if (!JsonHelpers.isEmptyLongs(pigIds)) {
          if (selection == null) {
            selection = new PigSelection();
          }
          for (long pigId : pigIds) {
            selection.addPigId(pigId);
          }
        }
      }

      // getGroup(true) saves a group first when the intent has no id, so every load task below
      // works on a persisted group with an id.
      if (selection != null) {
        PigGroup group = getGroup(true);
        ArrayList<Long> penIds = selection.getPenIds();
        if (!penIds.isEmpty()) {
          long[] arr = new long[penIds.size()];
          for (int i = 0; i < arr.length; ++i) { arr[i] = penIds.get(i); }
          // The last argument of PigGroupLoadTask selects the id kind: 0 for pen ids here, 1 for
          // group ids and 2 for pig ids below. The tasks run in parallel on the thread pool, so
          // their completion order is not fixed.
          new PigGroupLoadTask(this, group, arr, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        ArrayList<Long> groupIds = selection.getGroupIds();
        if (!groupIds.isEmpty()) {
          long[] arr = new long[groupIds.size()];
          for (int i = 0; i < arr.length; ++i) { arr[i] = groupIds.get(i); }
          new PigGroupLoadTask(this, group, arr, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        ArrayList<Long> roomIds = selection.getRoomIds();
        if (!roomIds.isEmpty()) {
          QueryBuilder pens = DatabaseTables.PENS;
          SqlFilter roomFilter = new SqlFilter("roomId");
          roomFilter.inValues(roomIds);
          // Rooms become pens first: this collects the _id of every pen whose roomId is in the
          // list. Rooms {3, 4} yield all pens in those two rooms, which then load in pen mode 0.
          Long[] penIdsOfRooms = pens.having(new SqlFilter[]{roomFilter}).pluckLongs("pens._id");
          new PigGroupLoadTask(this, group, JsonHelpers.toPrimitiveLongs(penIdsOfRooms), 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        ArrayList<Long> pigIds = selection.getPigIds();
        if (!pigIds.isEmpty()) {
          long[] arr = new long[pigIds.size()];
          for (int i = 0; i < arr.length; ++i) { arr[i] = pigIds.get(i); }
          new PigGroupLoadTask(this, group, arr, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
      }

      // For a new group the selection may still be null here; for an existing one both view models
      // are bound to the stored group. A group deleted elsewhere comes back null, and onResume
      // then closes the screen.
      if (isNew) {
        addedEntities = selection;
      } else {
        PigGroup group = getGroup(false);
        if (group != null) {
          getViewModel(PigGroupViewModel.class).setEntity(group);
          getViewModel(PigGroupSyncViewModel.class).setPigGroup(group);
        }
      }
    } else {
      // These keys match the ones written in onSaveInstanceState.
      isNew = savedInstanceState.getBoolean("WasNew");
      if (isNew) {
        addedEntities = savedInstanceState.getParcelable("AddedEntities");
      }

      ArrayList<UnsuccessfulTag> unsuccessfulTags = savedInstanceState.getParcelableArrayList("UnsuccessfulTags");
      // The sync view model can outlive recreation and already hold these tags, so contains()
      // keeps each tag in the list only once.
      if (unsuccessfulTags != null && !unsuccessfulTags.isEmpty()) {
        PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
        final ObservableArrayList target = sync.unconfirmedIds;
        for (UnsuccessfulTag tag : unsuccessfulTags) {
          if (!target.contains(tag)) {
            target.add(tag);
          }
        }
      }
    }

    // A quick add with a seeding selection goes straight to name entry without a back-stack entry.
    // The early return skips the perform-action button, the ad-hoc checkbox and the initial
    // fragment.
    if (isNew && addedEntities != null && getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
      findViewById(R.id.edit_button).setOnClickListener(new PigGroupClickListener(this, 0));
      showNameEntry(false);
      return;
    }

    findViewById(R.id.edit_button).setOnClickListener(new PigGroupClickListener(this, 1));

    final View performActionButton = findViewById(R.id.perform_action_button);
    performActionButton.setOnClickListener(new PigGroupClickListener(this, 2));
    if (!isNew) {
      PigGroup group = getGroup(false);
      if (group != null) {
        // A persisted group flagged for a clean sync starts one. A group that already has
        // pig-group-pig rows is flagged first and then synced. Only a group with no such rows gets
        // the long-click handler on the action button.
        if (group.isPersisted() && (Boolean) group.getValue("cleanSyncNecessary")) {
          startSyncIfOnline(false);
        } else if (group.getPigGroupPigs().exists()) {
          group.saveAttribute(Boolean.TRUE, "cleanSyncNecessary");
          startSyncIfOnline(false);
        } else {
          performActionButton.setOnLongClickListener(new PigGroupLongClickListener(this, performActionButton, group));
        }
      }
    }

    // isAdHocGroup is true for every new group, so the checkbox shows there and for existing
    // ad-hoc groups. Its initial state is unchecked for new groups and checked for existing ones;
    // it is set only on a fresh start, so a restored check state is kept.
    if (isAdHocGroup()) {
      CompoundButton adHoc = (CheckBox) findViewById(R.id.ad_hoc);
      adHoc.setOnCheckedChangeListener(new CheckedChangeHandler(5, this));
      if (savedInstanceState == null) {
        adHoc.setChecked(!isNew);
      }
    } else {
      findViewById(R.id.ad_hoc).setVisibility(View.GONE);
    }

    // After recreation the fragment manager restores the previous fragment, so the selection
    // fragment is added only when the container is empty.
    if (currentFragment() == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragments, new PigGroupSelectionFragment(), null);
      transaction.commit();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Only an existing group gets the edit (rename) item; a new group reaches name entry through
    // saveGroup or the quick-add path.
    if (!isNew) {
      getMenuInflater().inflate(R.menu.options_edit, menu);
      MenuItem menuItem = menu.findItem(R.id.menu_edit);
      FontAwesomeIcon editIcon = Colors.editIcon;
      IconDrawable icon = new IconDrawable(this, editIcon);
      icon.setColor(androidx.core.content.ContextCompat.getColorStateList(this, R.color.toolbar_icon));
      icon.setSize(getResources().getDimensionPixelSize(R.dimen.menu_icon_size));
      menuItem.setIcon(icon);
    }
    return true;
  }

  @Override
  public final void onResume() {
    super.onResume();

    final PigGroup group = getGroup(false);
    // An id in the intent with no matching row means the group was deleted while this screen was
    // away, so it says so and closes.
    if (group == null && getGroupId() != null) {
      DialogUtils.showMessage(this, R.string.group_has_been_deleted);
      finish();
      return;
    }

    // A null group or an empty name falls back to the generic new-group title.
    if (group == null || StringUtils.isEmpty(group.getName())) {
      setTitle(R.string.new_group);
    } else {
      setTitle(group.getName());
    }

    PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
    viewModel.refresh();
  }

  @Override
  public final void onBackPressed() {
    // Open fragments are popped first. Leaving name entry shows the ad-hoc checkbox again, since
    // showNameEntry hid it.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      if (isAdHocGroup() && currentFragment() instanceof NameEntryFragment) {
        findViewById(R.id.ad_hoc).setVisibility(View.VISIBLE);
      }
      super.onBackPressed();
      return;
    }

    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    PigGroup group = getGroup(false);

    final ObservableArrayList unconfirmed = sync.unconfirmedIds;
    // The checks run in this order: unconfirmed tags first; then a missing group or one with pigs
    // flushes and leaves; then a new empty group is deleted silently; and only an existing empty
    // group asks whether to keep or discard it.
    if (!unconfirmed.isEmpty()) {
      confirmUnsuccessfulTags(unconfirmed.size(), new PigGroupRunnable(this, 0));
    } else if (group == null || group.getPigs().exists()) {
      flushPendingSync();
      super.onBackPressed();
    } else if (isNew) {
      deleteGroup(group);
      super.onBackPressed();
    } else {
      d_2 dialog = new d_2(this, R.color.dialog_warning);
      dialog.D(R.string.incomplete_group, (FontAwesomeIcon) dialog.f_3);
      dialog.v(R.string.discard_group_on_back);
      dialog.y(R.string.button_keep, Icons.keepIcon, new PigGroupDialogClickListener(this, 3));
      dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.button_discard, 0, Icons.confirmIcon, new PigGroupConfirmListener(this, group, 2));
      dialog.G();
    }
  }

  @Override
  public final void onDestroy() {
    // Flushes any scheduled sync before teardown so queued pig changes are not left only in
    // memory; onPause does the same.
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    sync.flushIfScheduled(this, true);
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_edit) {
      showNameEntry(true);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    sync.flushIfScheduled(this, true);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Unconfirmed tags and the seeding selection are written only when there is something to keep,
    // which is why onCreate checks for null and empty on restore.
    outState.putBoolean("WasNew", isNew);
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    ObservableArrayList unconfirmed = sync.unconfirmedIds;
    if (!unconfirmed.isEmpty()) {
      outState.putParcelableArrayList("UnsuccessfulTags", unconfirmed);
    }
    if (isNew && addedEntities != null) {
      outState.putParcelable("AddedEntities", addedEntities);
    }
  }

  @Override
  public final void onPigRead(RfidReaderFragment fragment, Pig pig) {
    // The reader's loader restarts so its list shows the pig just added.
    addPigToGroup(pig);
    fragment.restartLoader(true);
  }

  @Override
  public final void onSelected(PigSearchFragment fragment, long pigId) {
    Bundle bundle = new Bundle();
    bundle.putLong("nl.leeo.extra.PIG_ID", pigId);
    Fragment f = new PigGroupRemovalFragment();
    f.setArguments(bundle);
    navigateToFragment(R.id.fragments, f, "GroupPigDashboardFragment", 6);
  }

  @Override
  public final void onAttachFragment(Fragment fragment) {
    if (fragment instanceof UnsuccessfulTagsFragment) {
      // UnsuccessfulTagsFragment is assigned to a PigSearchFragment variable, so it must extend
      // that class. Its query is limited to this group's pigs through a PigGroup object that
      // carries only the _id, with no row loaded.
      PigSearchFragment f = (UnsuccessfulTagsFragment) fragment;
      PigGroup group = new PigGroup();
      if (getGroupId() != null) {
        group.setValue(getGroupId(), "_id");
      }
      f.setQuery(group.getPigs());
    }
  }

  @Override
  public final void onSelected(PigDetailFragment fragment, long pigId) {
    // Group counts may have changed from the detail screen, so the view model refreshes before the
    // detail screen closes.
    PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
    viewModel.refresh();
    onDismiss();
  }

  @Override
  public final void onDismiss() {
    // Flag 1 is the inclusive pop, so the named entry and everything above it come off the stack,
    // returning to the group's pig list.
    getSupportFragmentManager().popBackStack("GroupPigDashboardFragment", 1);
  }

  /** The pig screen's close button: back to the group's pigs, as onDismiss. */
  @Override
  public final void onFinished() {
    onDismiss();
  }

  @Override
  public final void navigateBack() {
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    final ObservableArrayList unconfirmed = sync.unconfirmedIds;
    // Same leave rule as onBackPressed. The runnable code differs per entry point: 0 from
    // onBackPressed, 1 from navigateUp and 2 here.
    if (!unconfirmed.isEmpty()) {
      confirmUnsuccessfulTags(unconfirmed.size(), new PigGroupRunnable(this, 2));
    } else {
      flushPendingSync();
      super.navigateBack();
    }
  }

  @Override
  public final void navigateUp() {
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    final ObservableArrayList unconfirmed = sync.unconfirmedIds;
    if (!unconfirmed.isEmpty()) {
      confirmUnsuccessfulTags(unconfirmed.size(), new PigGroupRunnable(this, 1));
    } else {
      flushPendingSync();
      super.navigateUp();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1002 returns picked pens in PEN_IDS and 1001 returns picked groups in PIG_GROUP_IDS. Data is
    // read only on RESULT_OK, and an empty pick does nothing.
    switch (requestCode) {
      case 1002:
        if (resultCode == RESULT_OK) {
          long[] ids = data.getLongArrayExtra("nl.leeo.extra.PEN_IDS");
          if (!JsonHelpers.isEmptyLongs(ids)) {
            // Picks extend the seeding selection only for a new group, which keeps the suggested
            // name in step with what was added.
            if (isNew) {
              if (addedEntities == null) {
                addedEntities = new PigSelection();
              }
              for (long id : ids) {
                addedEntities.addPenId(id);
              }
            }
            // getGroup(true) saves a group first if none exists yet, so a pick is the first change
            // that creates the group.
            new PigGroupLoadTask(this, getGroup(true), ids, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
        }
      break;
      case 1001:
        if (resultCode == RESULT_OK) {
          long[] ids = data.getLongArrayExtra("nl.leeo.extra.PIG_GROUP_IDS");
          if (!JsonHelpers.isEmptyLongs(ids)) {
            if (isNew) {
              if (addedEntities == null) {
                addedEntities = new PigSelection();
              }
              for (long id : ids) {
                addedEntities.addGroupId(id);
              }
            }
            new PigGroupLoadTask(this, getGroup(true), ids, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
        }
      break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  public final void deleteGroup(PigGroup group) {
    // The row is removed locally first. A group that was synced gets a server delete queued; one
    // that never synced only has its pending API actions dropped, so nothing about it is sent
    // later.
    group.delete();
    if (group.getSyncId() != null) {
      ApiActions.deletePigGroup(this, group);
      return;
    }
    DatabaseTables.API_ACTIONS.apiActionsFor(group).delete();
  }

  public final Fragment currentFragment() {
    // The fragment currently shown in the single container; most flows branch on its type.
    return getSupportFragmentManager().findFragmentById(R.id.fragments);
  }

  public final PigGroup getGroup(boolean create) {
    PigGroup group;
    Long groupId = getGroupId();
    if (groupId == null) {
      // A blank group (no name, no sync id, zero archived pigs) is saved straight away so it has
      // an id. adHoc follows the checkbox, which new groups always show.
      if (create) {
        group = new PigGroup();
        group.setSyncId(null);
        group.setValue(null, "name");
        group.setValue(isAdHocGroup() && ((CheckBox)findViewById(R.id.ad_hoc)).isChecked(), "adHoc");
        group.setValue(0, "archivedPigsCount");
        group.saveOrThrow();
        // Writing the id into the intent makes getGroupId return it from now on, so later calls
        // load this same row instead of creating another.
        getIntent().putExtra("nl.leeo.extra.PIG_GROUP_ID", group.getId());
        PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
        viewModel.setEntity(group);
        PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
        sync.setPigGroup(group);

        // A search list already on screen was built with no group id, so its selection gains the
        // new group and its loader restarts to list the group's pigs. Without arguments it is left
        // as is.
        final Fragment current = currentFragment();
        if (current instanceof PigSearchFragment) {
          Bundle args = current.getArguments();
          if (args != null) {
            PigSelection selection = args.getParcelable("nl.leeo.extra.PIG_SELECTION");
            if (selection == null) {
              selection = new PigSelection();
            }
            selection.addGroupId(group.getId());
            current.getArguments().putParcelable("nl.leeo.extra.PIG_SELECTION", selection);
            ((PigSearchFragment)current).restartLoader(true);
          }
        }
      } else {
        // Without create, a screen that has no saved group returns null.
        group = null;
      }
    } else {
      // findById can return null for a group deleted elsewhere, which onResume checks for.
      group = (PigGroup) DatabaseTables.PIG_GROUPS.findById(groupId);
    }
    return group;
  }

  public final Long getGroupId() {
    // Returns null when the extra is absent; the 0 fallback never comes back, because the extra is
    // checked first.
    return getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID") ? getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0) : null;
  }

  public final boolean isAdHocGroup() {
    // A new group always counts as ad-hoc capable. An existing one reads the adHoc column for its
    // id; a missing row or a null value gives false. The cursor and the read-only session are
    // released in finally blocks, even when the query throws.
    if (!isNew) {
      QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
      SqlFilter idFilter = new SqlFilter("_id");
      idFilter.equalToValue(getGroupId());
      QueryBuilder query = pigGroups.having(new SqlFilter[]{idFilter});
      DatabaseSession session = DatabaseManager.openSession();
      int version = 1;
      boolean readOnly = true;
      Boolean isAdHoc;
      try {
        Cursor cursor = query.runAggregateQuery("Scalar bool", session, "adHoc", version, false, readOnly);
        try {
          isAdHoc = cursor.moveToFirst() && !cursor.isNull(0) ? JsonHelpers.getBooleanFromCursor(cursor, 0) : null;
        } finally {
          cursor.close();
        }
      } finally {
        session.release(false);
      }
      return JsonHelpers.equalsNullSafe(isAdHoc, Boolean.TRUE);
    }
    return true;
  }

  public final void addPigToGroup(Pig pig) {
    final Long groupId = getGroupId();
    final Long pigId = pig.getId();

    // Membership can only exist once a group is saved. A pig already in it logs event 2, tints the
    // bar with the warning colour and returns without touching the sync queue.
    if (groupId != null) {
      // Only add the pig to the list if it is not already part of it.
      QueryBuilder query = new QueryBuilder();
      query.setTable("PigGroupPigs");
      SqlFilter[] filters = {e0_2.g(groupId, "PigGroupPigs", "groupId"), e0_2.g(pigId, "PigGroupPigs", "pigId")};
      QueryBuilder.appendFilters(query.whereClause, query.whereArgs, filters, true);
      if (query.exists())
      {
        AnalyticsLogger.log(2);
        updateBackgroundColor(false, true);
        return;
      }
    }

    // Event 1 marks a new addition, as opposed to event 2 for a duplicate.
    AnalyticsLogger.log(1);

    // Save the pig into the new group using the method in AppHelper.
    if (groupId == null) {
      // The first pig read into a new screen creates the group here.
      PigGroup selectedGroup = getGroup(true);
      AppHelper.addPigToGroup(selectedGroup.getId(), pig.getId());
    } else {
      AppHelper.addPigToGroup(groupId, pig.getId());
    }
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    long[] addedIds = {pig.getId()};
    boolean changed;
    // Under the sync lock the pig leaves the pending-removal set before joining the queued set, so
    // a pig removed and then read again is only queued for adding. A flush is scheduled only if
    // the add reported a change: re-reading pig 42 while it is still queued schedules nothing.
    synchronized (sync.lock) {
      changed = false;
      for (long addedId : addedIds) {
        sync.queuedPigsRemoved.remove(addedId);
        if (sync.queuedPigs.add(addedId)) {
          changed = true;
        }
      }
    }
    if (changed) {
      sync.scheduleFlush();
    }
    // Only the counts refresh here; the bar goes back to the normal colour after a possible
    // earlier warning.
    refreshGroup(false);
    updateBackgroundColor(false, false);
  }

  /** addPigToGroup under the name the selection screen calls. */
  public final void addPig(Pig pig) {
    addPigToGroup(pig);
  }

  /** The unconfirmed tag count after the unsuccessful-tags screen changed its list. */
  public final void refreshUnsuccessfulTags() {
    updateTagCount();
  }

  /** The unconfirmed tag count after the selection screen changed the tag list. */
  public final void refreshTagList() {
    updateTagCount();
  }

  /** refreshGroup under the name the selection screens call. */
  public final void reloadPigs(boolean withPigs) {
    refreshGroup(withPigs);
  }

  /** The group refresh after a pig left the group (refreshGroup); the second flag is not used here. */
  public final void refreshViews(boolean withPigs, boolean unused) {
    refreshGroup(withPigs);
  }

  /** refreshGroup with the pig list reloaded, after the unconfirmed tags were cleared. */
  public final void reloadPigs() {
    refreshGroup(true);
  }

  /**
   * Back from the group selection to the pig reader and search (the perform-action button toggles
   * between the two); the transition is the opposite of the one that opened the selection (5). The list
   * shows the group's pigs: getGroup(true) adds a group saved later to this selection.
   */
  public final void showPigSearch() {
    Fragment fragment = new RfidReaderFragment();
    PigSelection selection = new PigSelection();
    if (getGroupId() != null) {
      selection.addGroupId(getGroupId());
    }
    Bundle arguments = new Bundle();
    arguments.putParcelable("nl.leeo.extra.PIG_SELECTION", selection);
    fragment.setArguments(arguments);
    navigateToFragment(R.id.fragments, fragment, null, 6);
  }

  /** reloadPigs under the name the leave-confirmation task calls once the unconfirmed tags are handled. */
  public final void refresh() {
    reloadPigs();
  }

  /** refreshGroup under the name the load task calls. */
  public final void refreshSelection(boolean withPigs) {
    refreshGroup(withPigs);
  }

  /** confirmUnsuccessfulTags under the name the edit button's listener calls. */
  public final void showConfirmDialog(int count, Runnable handler) {
    confirmUnsuccessfulTags(count, handler);
  }

  /** getGroup under the name the pen selection dialog calls. */
  public final PigGroup getPigGroup(boolean create) {
    return getGroup(create);
  }

  /** The id of the group being built, null while none is saved. */
  public final Long currentSelection() {
    return getGroupId();
  }

  /** The edit button ends the screen through saveGroup. */
  public final void leaveScreen() {
    saveGroup();
  }

  public final void flushPendingSync() {
    // Runs the sync view model's flush only if one was scheduled, for example by addPigToGroup.
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    sync.flushIfScheduled(this, true);
  }

  public final void refreshGroup(boolean withPigs) {
    PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
    viewModel.refresh();
    // The pig list reloads only on request, and only when the current fragment is a
    // PigSearchFragment.
    if (withPigs) {
      final Fragment current = currentFragment();
      if (current instanceof PigSearchFragment) {
        ((PigSearchFragment)current).restartLoader(true);
      }
    }
  }

  @Override
  public final void handleSyncResult(SyncResult result) {
    // After the base handling, a persisted group is reloaded from the database so synced fields
    // show. An unsaved group is skipped because it has no row to reload.
    super.handleSyncResult(result);

    // reload the pig group.
    PigGroupViewModel viewModel = getViewModel(PigGroupViewModel.class);
    PigGroup group = viewModel.liveEntity.getValue();
    if (group != null && group.isPersisted()) {
      group.refresh();
      viewModel.refresh();
    }

    // reload the unsuccessful tags list
    Fragment current = currentFragment();
    RecyclerLoaderFragment loaderFragment = null;
    // The unsuccessful-tags list reloads because a sync can change which tags are still
    // unconfirmed.
    if (current instanceof UnsuccessfulTagsFragment) {
      loaderFragment = (UnsuccessfulTagsFragment) current;
    }
    if (loaderFragment != null) {
      loaderFragment.restartLoader(true);
    }
  }

  public final void updateTagCount() {
    final PigGroupSyncViewModel model = getViewModel(PigGroupSyncViewModel.class);
    final ObservableArrayList unconfirmedIds = model.unconfirmedIds;
    // The counter hides when no tags are unconfirmed. The pig icon is built only once, when the
    // left drawable slot is still empty. The quantity string picks the plural form from the count
    // and also formats it, so 3 tags gives the plural text with 3.
    if (unconfirmedIds.isEmpty()) {
      findViewById(R.id.unconfirmed_tags).setVisibility(View.GONE);
    } else {
      TextView unconfirmedTags = (TextView) findViewById(R.id.unconfirmed_tags);
      if (unconfirmedTags.getCompoundDrawables()[0] == null) {
        FontAwesomeIcon pigIcon = Icons.pigIcon;
        IconDrawable icon = new IconDrawable(this, pigIcon);
        icon.setColor(androidx.core.content.ContextCompat.getColorStateList(this, R.color.light_text));
        icon.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_small));
        unconfirmedTags.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
      }
      unconfirmedTags.setText(getResources().getQuantityString(R.plurals.pig_tags, unconfirmedIds.size(), unconfirmedIds.size()));
      unconfirmedTags.setVisibility(View.VISIBLE);
    }
  }

  public final void saveGroup() {
    final Fragment current = currentFragment();
    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    // From name entry: a quick add flushes, returns the group id and finishes; a group with pigs
    // flushes and opens perform action; otherwise the group list opens.
    if (current instanceof NameEntryFragment) {
      NameEntryFragment nameEntry = (NameEntryFragment)current;
      PigGroup group = nameEntry.getOrCreateGroup();
      sync.setPigGroup(group);
      if (getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
        sync.flushPendingChanges(this, true);
        setResult(RESULT_OK, new Intent().putExtra("nl.leeo.extra.PIG_GROUP_ID", group.getId()));
        finish();
      } else if (group != null && group.getPigs().exists()) {
        sync.flushPendingChanges(this, true);
        openPerformAction(group);
      } else {
        openPigGroupList();
      }
    } else {
      PigGroup group = getGroup(false);
      // Ad-hoc here means a group that can be ad-hoc and has the box checked. An ad-hoc group must
      // have pigs before it can be saved.
      boolean isAdHoc = isAdHocGroup() && ((CheckBox) findViewById(R.id.ad_hoc)).isChecked();
      if (isAdHoc && (group == null || !group.getPigs().exists())) {
        DialogUtils.showMessage(PigGroupActivity.this, R.string.ad_hoc_group_needs_pigs);
      } else if (group != null && group.getPigs().exists()) {
        // An existing group, or a new ad-hoc one, proceeds directly; a new named group first goes
        // through name entry. A new ad-hoc group gets adHoc stored as true before leaving.
        if (!isNew || isAdHoc) {
          if (isNew) {
            group.setValue(Boolean.TRUE, "adHoc");
            group.saveIfChanged();
          }
          if (getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
            sync.flushPendingChanges(this, true);
            setResult(RESULT_OK, new Intent().putExtra("nl.leeo.extra.PIG_GROUP_ID", group.getId()));
            finish();
          } else {
            openPerformAction(group);
          }
        } else {
          showNameEntry(true);
        }
      } else if (isNew) {
        d_2 dialog = new d_2(PigGroupActivity.this, R.color.dialog_warning);
        dialog.D(R.string.incomplete_group, (FontAwesomeIcon) dialog.f_3);
        dialog.v(R.string.discard_or_keep_group);
        dialog.y(R.string.button_discard, Icons.confirmIcon, new PigGroupConfirmListener(this, group, 0));
        dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.button_continue, 0, Icons.continueIcon, new PigGroupDialogClickListener(this, 0));
        dialog.G();
      } else {
        d_2 dialog = new d_2(PigGroupActivity.this, R.color.dialog_neutral);
        dialog.D(R.string.incomplete_group, (FontAwesomeIcon) dialog.f_3);
        dialog.v(R.string.keep_or_discard_group);
        dialog.y(R.string.button_discard, Icons.confirmIcon, new PigGroupConfirmListener(this, group, 1));
        dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.button_keep, 0, Icons.continueIcon, new PigGroupDialogClickListener(this, 1));
        dialog.G();
      }
    }
  }

  public final void showNameEntry(boolean addToBackstack) {
    // The ad-hoc checkbox is hidden while the name is edited; onBackPressed shows it again.
    if (isAdHocGroup()) {
      findViewById(R.id.ad_hoc).setVisibility(View.GONE);
    }
    Fragment fragment = new NameEntryFragment();
    Bundle arguments = new Bundle();
    if (getGroupId() != null) {
      arguments.putLong("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
    }
    // A name is suggested only for a new group with a seeding selection, and only when
    // getSelectionName returns one.
    if (isNew && addedEntities != null) {
      String suggestedName = AppHelper.getSelectionName(addedEntities);
      if (suggestedName != null) {
        arguments.putString("nl.leeo.extra.SUGGESTED_NAME", suggestedName);
      }
    }
    fragment.setArguments(arguments);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragments, fragment, null);
    // The quick-add path passes false, so back from there leaves the screen instead of returning
    // to the selection.
    if (addToBackstack) {
      transaction.addToBackStack("Edit");
    }
    transaction.commit();
  }

  public final void openUnsuccessfulTags() {
    int transition;
    // The transition code depends on which screen the tags list is opened from: 7 from removal, 4
    // from selection, 1 otherwise.
    final Fragment current = currentFragment();
    if (current instanceof PigGroupRemovalFragment) {
      transition = 7;
    } else if (current instanceof PigGroupSelectionFragment) {
      transition = 4;
    } else {
      transition = 1;
    }

    Bundle arguments = new Bundle();

    PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    ObservableArrayList unconfirmed = sync.unconfirmedIds;
    // The list is passed only when non-empty; the selection always carries the group id when one
    // exists.
    if (!unconfirmed.isEmpty()) {
      arguments.putParcelableArrayList("nl.leeo.extra.UNSUCCESSFUL_TAGS", unconfirmed);
    }

    PigSelection selection = new PigSelection();
    if (getGroupId() != null) {
      selection.addGroupId(getGroupId());
    }
    arguments.putParcelable("nl.leeo.extra.PIG_SELECTION", selection);
    Fragment fragment = new UnsuccessfulTagsFragment();
    fragment.setArguments(arguments);
    navigateToFragment(R.id.fragments, fragment, null, transition);
  }

  public final void confirmUnsuccessfulTags(int count, Runnable handler) {
    final PigGroupSyncViewModel sync = getViewModel(PigGroupSyncViewModel.class);
    d_2 dialog = new d_2(this, R.color.dialog_neutral);
    // The count drives both the plural form and the number shown. Reviewing hands the live tag
    // list and the caller's runnable to DialogActionListener, while continuing goes to dialog
    // listener code 2.
    dialog.w(getResources().getQuantityString(R.plurals.confirm_unsuccessful_tags, count, count));
    dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.review_tags, 0, Icons.confirmIcon, new DialogActionListener(this, sync.unconfirmedIds, handler, 17));
    dialog.y(R.string.continue_anyway, null, new PigGroupDialogClickListener(this, 2));
    dialog.G();
  }

  public final void openPigGroupList() {
    // CLEAR_TOP reuses an existing list screen lower in the stack; finish removes this screen
    // either way.
    startActivity(
      new Intent(this, PigGroupListActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      );
    finish();
  }

  public final void openPerformAction(PigGroup group) {
    // Perform action receives a selection holding only this group.
    PigSelection arguments = new PigSelection();
    arguments.addGroupId(group.getId());
    startActivity(
        new Intent(this, PerformActionActivity.class)
            .putExtra("nl.leeo.extra.PIG_SELECTION", arguments)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    );
    finish();
  }

  public final void updateBackgroundColor(boolean error, boolean warn) {
    // An error colour overrides a warning. In the calls in this class error is always false, so
    // only warning or normal tints occur. The colour is passed through withAlpha with 128 before
    // tinting.
    int color = error ? R.color.statusBarErrorColor : warn ? R.color.statusBarWarningColor : R.color.statusBarColor;
    AppHelper.setBackgroundTint(findViewById(R.id.user_action), JsonHelpers.withAlpha(getResources().getColor(color), 128));
  }

  /**
   * These bridges give the static finish helpers access to the base class behaviour, which they
   * cannot call through super themselves.
   */
  private void superNavigateBack() {
    super.navigateBack();
  }

  private void superNavigateUp() {
    super.navigateUp();
  }

  private void superOnBackPressed() {
    super.onBackPressed();
  }
}
