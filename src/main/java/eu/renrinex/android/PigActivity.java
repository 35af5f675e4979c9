/*
 * Hosts a pig-passport screen and keeps the activity title in step with the pig it shows.
 * createContentFragment hands a PigPassportFragment either the local pig id or the sync id from
 * the intent. The fragment reports a loaded passport back through onSelected, whose tag fields are
 * copied into a throwaway Pig only to build the title. onResume sets the title again, from the
 * database when a local id is present, or else from whatever passport the fragment already holds.
 * The error-report menu item is added only for pigs opened by local id.
 */
package eu.renrinex.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.e0_2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import app.api.PigPassport;
import app.ui4.FragmentHostActivity;
import androidx.core.content.ContextCompat;
import app.db.EntityNotFoundException;
import app.cache.holder.DialogUtils;
import app.databinding.text.LayerDrawables;
import app.ui2.PigPassportFragment;
import app.ui2.ResultCallback;
import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.farm.util.StringUtils;

public class PigActivity extends FragmentHostActivity
    implements ResultCallback {
  @Override
  public final void onSelected(PigPassport pigPassport) {
    // Called with the fetched passport, so the title shows the pig's current tag even when no
    // local record exists.
    bindPigRecord(pigPassport);
  }

  @Override
  public final void onCancelled() {
    // Nothing to undo: the passport shown stays (as in PigConflictActivity).
  }

  @Override
  public final boolean isSmallScreen() {
    return true;
  }

  @Override
  public final Fragment createContentFragment() {
    final Bundle args = new Bundle();
    // The local id wins when both extras are present; otherwise the sync id is passed, which is
    // null if the intent carried neither.
    if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
      args.putLong("nl.leeo.extra.PIG_ID", getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
    } else {
      args.putString("nl.leeo.extra.PIG_SYNC_ID", getIntent().getStringExtra("nl.leeo.extra.PIG_SYNC_ID"));
    }

    Fragment ret = new PigPassportFragment();
    ret.setArguments(args);
    return ret;
  }

  public final void showPigTitle(Pig pig) {
    // The title is the passport label plus, when known, a space and the display name; for example,
    // label L and name "NL 12" give "L NL 12", while a null pig or empty name leaves just L.
    final SpannableStringBuilder title = new SpannableStringBuilder(getText(R.string.pig_passport));
    if (pig != null) {
      if (!StringUtils.isNullOrEmpty(pig.getDisplayName())) {
        title.append(' ').append(pig.getDisplayName());
      }
    }
    setTitle(title);
  }

  public final void bindPigRecord(PigPassport pigPassport) {
    // This Pig is never saved; it only carries the passport's current identifiers so
    // getDisplayName can format them.
    Pig pig = new Pig();
    pig.setValue(pigPassport.currentEarTag, "earTag");
    pig.setValue(pigPassport.currentEarTagFormat, "earTagFormat");
    pig.setValue(pigPassport.currentFormattedEarTag, "formattedEarTag");
    pig.setCode(pigPassport.currentCode);
    pig.setValue(pigPassport.breedRegistryCode, "breedRegistryCode");

    showPigTitle(pig);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    enableHomeButton();
    super.onCreate(savedInstanceState);
    // Shows the bare label until onResume or the passport callback can add a name.
    setTitle(R.string.pig_passport);
    inflateContentLayout();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_report_error) {
      // Only the local id is passed, and the item exists only when that extra is present, so the
      // default of 0 is not reached from this menu.
      startActivity(new Intent(this, ErrorCorrectionActivity.class)
              .putExtra("nl.leeo.extra.PIG_ID", getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0))
      );
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // The findItem check stops the menu being inflated again each time it is prepared, which would
    // add a duplicate report item.
    if (getIntent().hasExtra("nl.leeo.extra.PIG_ID") && menu.findItem(R.id.action_report_error) == null) {
      getMenuInflater().inflate(R.menu.pig_passport, menu);

      MenuItem item = menu.findItem(R.id.action_report_error);
      // The icon is two layers sized from the action-bar icon size: a main glyph at three quarters
      // pinned top-left and a badge at one half pinned bottom-right; for example, 48 px gives a 36
      // px glyph with 12 px padding and a 24 px badge.
      float size = getResources().getDimension(R.dimen.action_bar_icon_size);

      FontAwesomeIcon mainIcon = Colors.ERROR_REPORT_BASE;
      Intrinsics.checkNotNullParameter(mainIcon, "metadata");
      IconDrawable main = new IconDrawable(this, mainIcon);
      main.applyTintList(ContextCompat.getColor(this, R.color.light_foreground));
      main.setSize((int) (size * 0.75f));
      // The layout direction argument is 1 when the configuration is right-to-left
      int mainGravity = Gravity.getAbsoluteGravity(Gravity.TOP | Gravity.LEFT,
          (getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
      // Gravity is written straight into the drawable state, so invalidateSelf is needed to redraw
      // with it.
      main.state.gravity = mainGravity;
      main.invalidateSelf();
      if (main.autoBounds) {
        e0_2.x(main, "getBounds(...)");
      }
      // Right and bottom padding keeps the main glyph clear of the corner the badge occupies.
      int padding = (int) (size * 0.25f);
      main.setPadding(0, 0, padding, padding);

      FontAwesomeIcon secondaryIcon = Icons.ERROR_REPORT_BADGE;
      Intrinsics.checkNotNullParameter(secondaryIcon, "metadata");
      IconDrawable secondary = new IconDrawable(this, secondaryIcon);
      secondary.applyTintList(ContextCompat.getColor(this, R.color.light_foreground));
      secondary.setSize((int) (size / 2));
      int secondaryGravity = Gravity.getAbsoluteGravity(Gravity.BOTTOM | Gravity.RIGHT,
          (getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
      secondary.state.gravity = secondaryGravity;
      secondary.invalidateSelf();
      if (secondary.autoBounds) {
        e0_2.x(secondary, "getBounds(...)");
      }

      item.setIcon(LayerDrawables.withLayers(main, secondary));
    }
    // Returns true even when nothing was added, so the menu is still displayed.
    return true;
  }

  @Override
  public final void onResume() {
    super.onResume();

    // A local pig is re-read on every resume so the title follows the stored record; if the pig
    // was deleted, an error is shown and the screen closes.
    if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
      Pig pig = new Pig();
      try {
        pig.setId(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
        // Loads the same identifier columns that bindPigRecord fills from a passport.
        pig.refreshOrThrow("earTag", "earTagFormat", "formattedEarTag", "code", "breedRegistryCode");
      } catch (EntityNotFoundException ex) {
        DialogUtils.showError(PigActivity.this, R.string.pig_removed);
        finish();
        return;
      }
      showPigTitle(pig);
    } else {
      // Without a local id, the title comes from the passport the fragment has already fetched;
      // until it has one, the bare label is shown and onSelected updates it later.
      PigPassportFragment passportFragment = (PigPassportFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      PigPassport pigPassport = passportFragment == null ? null : passportFragment.getPigPassport();
      if (pigPassport != null) {
        bindPigRecord(pigPassport);
      } else {
        showPigTitle(null);
      }
    }
  }
}
