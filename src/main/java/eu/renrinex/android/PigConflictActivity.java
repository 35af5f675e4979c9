/*
 * Walks the user through one pig's unresolved conflicts, one at a time. Each onResume calls
 * loadConflicts, which picks the first remaining conflict in a fixed order, shows both pigs'
 * events side by side and wires the four choice buttons. When no conflicts remain, it clears the
 * pig's hasConflicts flag and finishes with RESULT_OK. originalCount and currentIndex survive
 * recreation through the saved instance state and drive the "(i/n)" progress in the title.
 */
package eu.renrinex.android;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.google.android.material.datepicker.d_2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.api.PigPassport;
import app.ui.ConfirmDialogClickListener;
import app.ui4.BaseActivity;
import app.ui4.PigConflictClickListener;
import app.db.EntityNotFoundException;
import app.cache.holder.DialogUtils;
import app.ui2.PigEventsFragment;
import app.ui2.ResultCallback;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.model.PigConflict;
import app.pig2.DatabaseTables;
import app.farm.util.JsonHelpers;

public class PigConflictActivity extends BaseActivity
    implements ResultCallback {
  /**
   * 1-based position shown in the title last time; compared with the new position to tell when a
   * step advanced.
   */
  public int currentIndex;
  /**
   * Largest conflict count seen for this pig, so progress stays relative to the starting total as
   * conflicts are resolved.
   */
  public int originalCount;

  @Override
  public final void onSelected(PigPassport pigPassport) {
  }

  @Override
  public final void onCancelled() {
  }

  /**
   * Confirming merge passes the given ids and sync id to a ConfirmDialogClickListener with
   * selector 8; cancel only dismisses.
   */
  public final void showConflictDialog(final Long pigId, final String syncId, final Long otherPigId) {
    d_2 dialog = new d_2(this, 2131099788);
    dialog.D(R.string.alternative_pig_id, dialog.f_3);
    dialog.v(R.string.do_you_want_to_merge_attributes);
    dialog.y(R.string.cancel, null, null);
    dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.merge, 0, Icons.MERGE,
        new ConfirmDialogClickListener(this, syncId, pigId, otherPigId, 8));
    dialog.G();
  }

  public final void loadConflicts() {
    // The Pig serves only as an id holder for querying its conflicts.
    Pig pig = new Pig();
    pig.setId(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
    // Ordering by both sync ids and then reason makes the pick deterministic, so the same conflict
    // shows after every resume until it is resolved.
    PigConflict conflict = (PigConflict) DatabaseTables.PIG_CONFLICTS.findFirst(pig.getConflicts()
        .orderBy(null, "pig1SyncId", 1, false)
        .orderBy(null, "pig2SyncId", 1, false)
        .orderBy(null, "reason", 1, false)
    );
    if (conflict == null) {
      try {
        // If the pig no longer exists, the flag update is skipped and the screen still reports
        // success below.
        pig.saveAttribute(Boolean.FALSE, "hasConflicts");
      } catch (EntityNotFoundException ex) {
      } catch (SQLiteConstraintException ex) {
        // On a constraint failure the screen stays open, shows an error and starts a sync if
        // online, instead of finishing.
        JsonHelpers.log("PigConflictActivity", 4, "SQL constraint failed without any conflicts in db!");
        JsonHelpers.reportException(ex, true);
        DialogUtils.showError(PigConflictActivity.this, R.string.cannot_update_sync_id_no_network_connection);
        startSyncIfOnline(false);
        return;
      }
      DialogUtils.showSuccess(R.string.pig_conflicts_solved, this, false);
      setResult(RESULT_OK, getIntent());
      finish();
    } else {
      if (originalCount > 1) {
        StringBuilder title = new StringBuilder(getString(R.string.pig_conflict));
        // Position is resolved-so-far plus one: originalCount 3 with 2 conflicts left gives 3 - 2
        // + 1 = 2, shown as "(2/3)".
        int i = originalCount - pig.getConflicts().count(null) + 1;
        if (i <= originalCount) {
          title.append(" (").append(i).append('/').append(originalCount).append(')');
          // The info message uses the previous currentIndex before it is overwritten; moving from
          // 1 to 2 of 3 passes 1 and 3.
          if (i > currentIndex) {
            DialogUtils.showInfo(this, getString(R.string.conflicts_to_resolve, currentIndex, originalCount), Colors.INFO, false);
          }
        }
        setTitle(title);
        currentIndex = i;
      } else {
        setTitle(R.string.pig_conflict);
      }

      Bundle args = new Bundle();
      Fragment pig1Fragment = new PigEventsFragment();
      // Each side shows a pig by local id and ear tag when it exists locally, otherwise by its
      // sync id alone.
      if (conflict.getPig1Id() != null) {
        args.putLong("nl.leeo.extra.PIG_ID", conflict.getPig1Id());
        args.putString("nl.leeo.extra.TAG_NUMBER", ((Pig) DatabaseTables.PIGS.findById(conflict.getPig1Id())).getEarTag());
      } else {
        args.putString("nl.leeo.extra.PIG_SYNC_ID", (String) conflict.getValue("pig1SyncId"));
      }
      pig1Fragment.setArguments(args);
      // A fresh Bundle is needed because the first one now serves as pig1Fragment's arguments.
      args = new Bundle();
      if (conflict.getPig2Id() != null) {
        args.putLong("nl.leeo.extra.PIG_ID", conflict.getPig2Id());
        args.putString("nl.leeo.extra.TAG_NUMBER", ((Pig) DatabaseTables.PIGS.findById(conflict.getPig2Id())).getEarTag());
      } else {
        args.putString("nl.leeo.extra.PIG_SYNC_ID", (String) conflict.getValue("pig2SyncId"));
      }
      Fragment pig2Fragment = new PigEventsFragment();
      pig2Fragment.setArguments(args);

      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // replace, not add, so each resume swaps in fragments for the current conflict instead of
      // stacking them.
      transaction.replace(R.id.pig_1_events, pig1Fragment, null);
      transaction.replace(R.id.pig_2_events, pig2Fragment, null);
      transaction.commit();
      View v = findViewById(R.id.select_pig_1);
      // A side with no local pig cannot be chosen, so its button is disabled; selectors 0 to 3
      // tell the shared listener which choice was made.
      if (conflict.getPig1Id() != null) {
        v.setOnClickListener(new PigConflictClickListener(this, conflict, 0));
      } else {
        v.setEnabled(false);
      }
      v = findViewById(R.id.select_pig_2);
      if (conflict.getPig2Id() != null) {
        v.setOnClickListener(new PigConflictClickListener(this, conflict, 1));
      } else {
        v.setEnabled(false);
      }
      findViewById(R.id.another_id).setOnClickListener(new PigConflictClickListener(this, conflict, 2));
      findViewById(R.id.same_pig).setOnClickListener(new PigConflictClickListener(this, conflict, 3));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableHomeButton();
    setWindowBackground();
    setContentView(R.layout.pig_conflict);

    // Restored counters keep progress across recreation; a fresh start begins at position 1 with
    // originalCount 0, which is raised below.
    if (savedInstanceState != null) {
      originalCount = savedInstanceState.getInt("OriginalCount");
      currentIndex = savedInstanceState.getInt("Current");
    } else {
      currentIndex = 1;
    }

    Pig pig = new Pig();
    pig.setId(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
    int cnt = pig.getConflicts().count(null);
    // Only ever raised, so after recreation a smaller remaining count keeps the original total.
    if (cnt > originalCount) {
      originalCount = cnt;
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("OriginalCount", originalCount);
    outState.putInt("Current", currentIndex);
  }

  /**
   * Writes the same keys for the persistable variant, so onCreate finds them whichever path saved
   * the state.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    outState.putInt("OriginalCount", originalCount);
    outState.putInt("Current", currentIndex);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloading on every resume picks up conflicts resolved by the choice handlers or on other
    // screens.
    loadConflicts();
  }
}
