/*
 * Edits a pig group by hosting a NameEntryFragment for the intent's group id, next to a
 * change-group button; each resume reloads the group to set the title, or closes the screen if the
 * group was deleted.
 */
package eu.renrinex.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;


import app.ui4.BaseActivity;
import app.cache.holder.DialogUtils;
import app.ui2.NameEntryFragment;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.farm.util.StringUtils;

public class PigGroupEditActivity extends BaseActivity {
  /** Read by the change-group click handler before it works on this screen. */
  public static final int unusedZero = 0;

  @Override
  public final boolean isSmallScreen() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();
    super.onCreate(savedInstanceState);

    setContentView(R.layout.pig_group_edit);

    // The fragment is added only when none exists; after recreation the fragment manager restores
    // it, and a second add would stack two copies.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
      Bundle args = new Bundle();
      // A missing extra becomes id 0, which onResume looks up like any other id.
      args.putLong("nl.leeo.extra.PIG_GROUP_ID", getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));

      Fragment frag = new NameEntryFragment();
      frag.setArguments(args);

      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment_container, frag, null);
      transaction.commit();
    }

    findViewById(R.id.change_group).setOnClickListener(new ChangeGroupClickListener(this));
  }

  @Override
  public final void onResume() {
    super.onResume();

    final PigGroup group = (PigGroup) DatabaseTables.PIG_GROUPS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
    // Checked on every resume, so a group deleted elsewhere closes the screen with an error.
    if (group == null) {
      DialogUtils.showError(PigGroupEditActivity.this, R.string.removed_group);
      finish();
      return;
    }

    // An unnamed group gets a prompt as its title instead of an empty one.
    if (StringUtils.isNullOrEmpty(group.getName())) {
      setTitle(R.string.assign_name_to_group);
    } else {
      setTitle(group.getName());
    }
  }

  @Override
  public final boolean showsMenuOnKey() {
    return false;
  }
}
