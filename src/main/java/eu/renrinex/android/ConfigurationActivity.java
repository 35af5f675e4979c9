/*
 * Shows the configuration screen and keeps its sync status current. onCreate inflates the
 * data-binding layout and gets a VolumeViewModel from the activity's ViewModelStore. It wires each
 * card and button to a ConfigurationClickListener, hides the main card from users who are not
 * customer admins, and builds a two-layer icon for the main button. onResume, onSyncStarted and
 * handleSyncResult enable or disable the sync button and refresh the detail texts.
 * updateLastSyncStatus reads the sync_state preferences and reposts itself on detailText through
 * one shared Runnable, which onPause removes.
 */
package eu.renrinex.android;

import app.databinding.text.DateFormatter;
import app.databinding.text.LayerDrawables;

import app.db.Model;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.model.CustomerLocation;

import app.ui.binding.FeedbackFragmentBinding;
import app.ui.binding.PigListItemBinding3;

import app.ui4.BaseActivity;
import app.ui4.ConfigurationClickListener;
import app.ui4.LiveDataHub;
import app.ui4.PenReminderKind;


import app.core.UserSession;

import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import listeners.ItemClickListener;

import app.pigs.VolumeViewModel;

import kotlin.reflect.KClass;

import androidx.core.app.ActivityCompat;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;

import java.util.Date;
import java.util.Set;

public class ConfigurationActivity extends BaseActivity {

@SuppressWarnings("UnusedDeclaration")
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Assigned in onCreate; every other method dereferences it, so none of them may run before
   * onCreate.
   */
  public PigListItemBinding3 binding;

  // Single instance, so that pending status updates can be removed again.
  private final Runnable updateLastSyncStatusTask = this::updateLastSyncStatus;

  @Override
  public final boolean isTablet() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    setWindowBackground();
    enableHomeButton();

    super.onCreate(savedInstanceState);

    // The cast needs the layout to generate a PigListItemBinding3, otherwise a ClassCastException
    // is thrown here.
    binding = (PigListItemBinding3) setContentBinding(R.layout.activity_configuration);
    // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
    // update the views.
    binding.setLifecycleOwner(this);

    final ViewModelStore store = getViewModelStore();
    final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
    final CreationExtras extras = getDefaultViewModelCreationExtras();
    // Builds the same key that ViewModelProvider.get(Class) uses, so any other by-class lookup in
    // this store returns this instance, and it survives configuration changes.
    final ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
    final KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VolumeViewModel.class);
    final String qualifiedName = modelClass.getQualifiedName();
    // getQualifiedName is null for local and anonymous classes, which have no stable key.
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // For example, the key becomes
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.pigs.VolumeViewModel".
    final VolumeViewModel volumeViewModel = (VolumeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    volumeViewModel.attach(this, this);

    // The same binding object is cast to a second type to reach setViewModel, so the generated
    // binding must implement both types.
    final FeedbackFragmentBinding bindingImpl = (FeedbackFragmentBinding) binding;
    bindingImpl.setViewModel(volumeViewModel);
    // Each ConfigurationClickListener gets a distinct integer, 0 to 7, which tells it which view
    // was clicked.
    binding.detailCard.setOnClickListener(new ConfigurationClickListener(this, 0));

    final UserSession session = PenReminderKind.session;
    final Model user = session.getCurrentUser(this);
    // A null user, a null role or any other role all hide the card, and GONE also removes its
    // space from the layout.
    if ("customer_admin".equals(user != null ? (String) user.getValue("role") : null)) {
      binding.mainCard.setOnClickListener(new ConfigurationClickListener(this, 1));
    } else {
      binding.mainCard.setVisibility(View.GONE);
    }

    binding.actionButton2.setOnClickListener(new ConfigurationClickListener(this, 2));
    binding.actionButton3.setOnClickListener(new ConfigurationClickListener(this, 3));
    binding.mainButton.setOnClickListener(new ConfigurationClickListener(this, 4));
    binding.actionButton1.setOnClickListener(new ConfigurationClickListener(this, 5));
    binding.actionButton5.setOnClickListener(new ConfigurationClickListener(this, 6));
    binding.actionButton4.setOnClickListener(new ConfigurationClickListener(this, 7));

    // Compose the button icon from a small badge and the main icon.
    final float textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()
    );
    final MaterialButton button = binding.mainButton;
    final Context context = button.getContext();
    final IconDrawable startDrawable = new IconDrawable(context, Colors.BADGE);
    startDrawable.applyTintList(ActivityCompat.getColorStateList(context, R.color.orange));
    startDrawable.setSize((int) (textSize * 0.75f));
    // Reads RTL or LTR from the configuration's screenLayout bits, and getAbsoluteGravity resolves
    // the badge's gravity against that direction.
    final int layoutDirection = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
        ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    startDrawable.state.gravity = Gravity.getAbsoluteGravity(Gravity.LEFT | Gravity.TOP, layoutDirection);
    // Redraws the drawable after its gravity field was changed directly.
    startDrawable.invalidateSelf();
    if (startDrawable.autoBounds) {
      e0_2.x(startDrawable, "getBounds(...)");
    }
    int iconGap = (int) (textSize * 0.25f);
    // Right and bottom padding keep the badge apart from the main icon, which sits at the bottom
    // right.
    startDrawable.setPadding(0, 0, iconGap, iconGap);

    final Context context2 = binding.mainButton.getContext();
    final IconDrawable endDrawable = new IconDrawable(context2, Icons.MAIN_BUTTON);
    // Using the button's text colors makes the icon follow the text's state colors, for example
    // when disabled.
    endDrawable.applyTintList(binding.mainButton.getTextColors());
    endDrawable.setSize((int) (textSize / 2f));
    final int layoutDirection2 = (context2.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
        ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    // Opposite corner to the badge, so the two layers overlap only at the padding.
    endDrawable.state.gravity = Gravity.getAbsoluteGravity(Gravity.RIGHT | Gravity.BOTTOM, layoutDirection2);
    endDrawable.invalidateSelf();
    if (endDrawable.autoBounds) {
      e0_2.x(endDrawable, "getBounds(...)");
    }

    // Both layers become a single start drawable, sized by its intrinsic bounds.
    button.setCompoundDrawablesWithIntrinsicBounds(LayerDrawables.withLayers(startDrawable, endDrawable), null, null, null);

    LiveDataHub.observeState(this, new ItemClickListener(16, this));
  }

  @Override
  public final void onResume() {
    super.onResume();
    final UserSession session = PenReminderKind.session;
    // The sync button is shown only to logged-in users. It stays disabled while SyncWorker reports
    // a pending sync, and handleSyncResult enables it again.
    final boolean loggedIn = session.isLoggedIn(this);

    binding.actionButton5.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.actionButton5.setEnabled(!SyncWorker.hasPendingSync(this));

    // Also posts the next status update, which onPause removes.
    updateLastSyncStatus();

    // Show detail information.
    final CustomerLocation location = session.getCurrentLocation(this);
    if (location != null) {
      // Appends the government code in parentheses unless it is empty or already in the name. For
      // example, name "North" with code "A12" becomes "North (A12)", while "North A12" is left as
      // is.
      final StringBuilder title = new StringBuilder(location.getName());
      if (!StringUtils.isEmpty(location.getGovernmentCode()) && !location.getName().contains(location.getGovernmentCode())) {
        title.append(" (");
        title.append(location.getGovernmentCode());
        title.append(")");
      }
      binding.detailTitle.setText(title);
    } else {
      // Clears a title left over from a location that was set earlier.
      binding.detailTitle.setText(null);
    }

    // Also called after each sync result.
    MenuActivity.applyButtonIcons(this, 2131165373);
  }

  @Override
  public final void onPause() {
    // Removal works only because the same Runnable instance was posted on the same view, and it
    // stops updates while the activity is paused.
    binding.detailText.removeCallbacks(updateLastSyncStatusTask);
    super.onPause();
  }

  @Override
  public final void onSyncStarted() {
    // Disables the sync button for the duration of the sync.
    invalidateOptionsMenu();
    binding.actionButton5.setEnabled(false);
  }

  @Override
  public final void handleSyncResult(final SyncResult results) {
    super.handleSyncResult(results);
    // Enabled again after the base class has handled the results.
    binding.actionButton5.setEnabled(true);
    updateLastSyncStatus();

    MenuActivity.applyButtonIcons(this, 2131165373);
  }

  public final void updateLastSyncStatus() {
    // Dropping any pending update first keeps at most one queued, since every call below may post
    // a new one.
    binding.detailText.removeCallbacks(updateLastSyncStatusTask);

    // Mode 0 is MODE_PRIVATE.
    final SharedPreferences syncState = getSharedPreferences("eu.renrinex.sync_state", 0);
    final long at = syncState.getLong("CompletedAt", 0L);
    @SuppressWarnings("UnusedDeclaration")
    final Date completedAt = at != 0L ? new Date(at) : null;

    final long at2 = syncState.getLong("LastSuccessfulCompletionAt", 0L);
    // A stored 0, or a missing key, means there has been no successful sync, which gives null
    // here.
    final Date lastSuccessfullCompletionAt = at2 != 0L ? new Date(at2) : null;

    final Set<String> errors = syncState.getStringSet("Errors", null);

    // With no successful sync, the empty-field substitute string is shown in place of a date.
    final String doNotSyncBefore = lastSuccessfullCompletionAt != null
        ? DateFormatter.formatDateWithFlags(this, lastSuccessfullCompletionAt, true, 30)
        : getString(R.string.empty_field_substitute);

    // No successful sync, or one older than the pastDate(30, 10) threshold, is shown as normal
    // text and is not re-evaluated until the next resume or sync result.
    if (lastSuccessfullCompletionAt == null || lastSuccessfullCompletionAt.before(JsonHelpers.pastDate(30, 10))) {
      binding.detailText.setText(getString(R.string.detail_last_sync_status, doNotSyncBefore));
    } else {
      // The text is cleared so that the hint, which a TextView shows only while its text is empty,
      // becomes visible.
      binding.detailText.setText(null);
      binding.detailText.setHint(getString(R.string.detail_last_sync_status,doNotSyncBefore));

      // Re-evaluate the status every minute while the last synchronization is recent,
      // otherwise every hour.
      if (lastSuccessfullCompletionAt.after(JsonHelpers.pastDate(1, 10))) {
        // 60 * 1000 ms is one minute, and the hourly branch uses 3,600,000 ms.
        binding.detailText.postDelayed(updateLastSyncStatusTask, 60 * 1000);
      } else {
        binding.detailText.postDelayed(updateLastSyncStatusTask, 60 * 60 * 1000);
      }
    }
  }
}
