/*
 * Shows the main menu screen. onCreate inflates the layout through data binding, attaches a
 * VolumeViewModel to it, wires the eight buttons to MenuNavigationListener with indices 0 to 7 and
 * builds a layered icon for the second button. onResume refreshes the session flag on the binding,
 * the enabled state of the eighth (sync) button, the badges from applyButtonIcons and the sync
 * subtitle. updateSyncStatus reads the last sync times from shared preferences and reschedules
 * itself on the subtitle view through the single syncStatusUpdater runnable, which onPause
 * removes. onSyncStarted and handleSyncResult disable and re-enable the eighth button around a
 * sync run.
 */
package eu.renrinex.android;

import app.ui.binding.ButtonPanelBinding3;
import app.ui.binding.FeedbackPanelBinding;

import app.farm.util.JsonHelpers;

import androidx.core.content.ContextCompat;

import app.pig2.DatabaseTables;

import app.helpers.AppHelper;

import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.model.UserRecord;

import app.pigs.VolumeViewModel;

import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import androidx.lifecycle.ViewModelProvider;

import app.ui4.BaseActivity;
import app.ui4.MenuNavigationListener;
import app.ui4.PenReminderKind;

import app.databinding.text.AppSettings;
import app.databinding.text.DateFormatter;
import app.databinding.text.LayerDrawables;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;

import java.util.Date;
import java.util.Set;

public class MenuActivity extends BaseActivity {

    /**
     * Assigned in onCreate. onResume, onPause, updateSyncStatus and the sync callbacks all
     * dereference it, so they depend on onCreate having run first.
     */
    public ButtonPanelBinding3 binding;

    // Eén vaste instantie, zodat removeCallbacks de geplande verversing ook echt verwijdert
    private final Runnable syncStatusUpdater = this::updateSyncStatus;

    /**
     * The menu opens without a logged-in user. onResume checks the session itself and exposes the
     * result to the layout.
     */
    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableHomeButton();
        setTitle(2131887335);

        // Titel verbergen
        TextView textView = findViewById(android.R.id.title);
        if (textView != null) textView.setVisibility(View.GONE);
        // Zijlinie direct onder de titel weghalen
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        View divider = findViewById(dividerId);
        if (divider != null) divider.setVisibility(View.GONE);

        // Databinding
        binding = (ButtonPanelBinding3)obtainWithRetry(R.layout.menu_activity);
        binding.setLifecycleOwner(this);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // The provider is scoped to this activity's ViewModelStore, so get returns the same
        // VolumeViewModel instance across configuration changes for as long as the store lives.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(VolumeViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so they could not form the key used
        // below.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the class name. Any other code that asks this
        // store for VolumeViewModel with the default key gets this same instance.
        VolumeViewModel volumeViewModel = (VolumeViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        volumeViewModel.attach(this, this);
        FeedbackPanelBinding bindingImpl = (FeedbackPanelBinding) binding;
        // The field is written directly, so the dirty flag, the property notification and the
        // rebind request that follow are what make the layout read the new view model. The flag is
        // set under the binding's own lock because the rebind reads and clears the flags under
        // that lock.
        bindingImpl.optionState = volumeViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(210);
        bindingImpl.requestRebind();

        // Knoppen instellen
        binding.thirdButton.setOnClickListener(new MenuNavigationListener(this, 0));
        binding.fifthButton.setOnClickListener(new MenuNavigationListener(this, 1));
        binding.firstButton.setOnClickListener(new MenuNavigationListener(this, 2));
        binding.secondButton.setOnClickListener(new MenuNavigationListener(this, 3));
        binding.sixthButton.setOnClickListener(new MenuNavigationListener(this, 4));
        binding.seventhButton.setOnClickListener(new MenuNavigationListener(this, 5));
        binding.fourthButton.setOnClickListener(new MenuNavigationListener(this, 6));
        binding.eighthButton.setOnClickListener(new MenuNavigationListener(this, 7));

        // Icoon van de tweede knop: hoofdicoon linksboven, overlay rechtsonder
        float buttonTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24.0F, getResources().getDisplayMetrics());
        MaterialButton button = binding.secondButton;
        Context context = button.getContext();
        IconDrawable mainIcon = new IconDrawable(context, Colors.SCALE);
        mainIcon.setTint(ContextCompat.getColor(context, R.color.progress_detail_text_icon));
        mainIcon.setSize((int)(0.75F * buttonTextSize));
        int mainLayoutDirection = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        // Gravity places the main icon at the top-left of its layer and the overlay at the
        // bottom-right, so the overlay covers only one corner of the main icon.
        mainIcon.state.gravity = Gravity.getAbsoluteGravity(Gravity.TOP | Gravity.LEFT, mainLayoutDirection);
        // Gravity is written straight into the drawable's state, so invalidateSelf is needed to
        // trigger a redraw.
        mainIcon.invalidateSelf();
        if (mainIcon.autoBounds) {
            e0_2.x(mainIcon, "getBounds(...)");
        }
        int padding = (int)(0.25F * buttonTextSize);
        mainIcon.setPadding(0, 0, padding, padding);
        Context overlayContext = binding.secondButton.getContext();
        IconDrawable overlayIcon = new IconDrawable(overlayContext, Icons.ICON_OVERLAY);
        // The overlay takes the button's text color list, so it follows the button's state colors.
        // The main icon keeps one fixed color.
        overlayIcon.setTint(binding.secondButton.getTextColors());
        overlayIcon.setSize((int)(buttonTextSize / 2.0F));
        int overlayLayoutDirection = (overlayContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        overlayIcon.state.gravity = Gravity.getAbsoluteGravity(Gravity.BOTTOM | Gravity.RIGHT, overlayLayoutDirection);
        overlayIcon.invalidateSelf();
        if (overlayIcon.autoBounds) {
            e0_2.x(overlayIcon, "getBounds(...)");
        }
        // Both icons go into one layered drawable in the left slot, sized by its intrinsic bounds.
        button.setCompoundDrawablesWithIntrinsicBounds(LayerDrawables.withLayers(mainIcon, overlayIcon), null, null, null);

    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key closes this screen instead of opening an options menu. Returning
        // true marks the event as consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returning false here and in onPrepareOptionsMenu keeps the options menu from being shown on
     * this screen.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean showsMenuOnKey() {
        return false;
    }

    @Override
    public final boolean isAddPigDialog() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserRecord user = PenReminderKind.session.getCurrentUser(this);
        // The session counts as active only when there is a current user and
        // clearExpiredEulaPostponements returns false. A null user short-circuits the check, so
        // the helper is not called.
        boolean hasSessionActive = user != null && !AppHelper.clearExpiredEulaPostponements(this, user);

        FeedbackPanelBinding bindingImpl = (FeedbackPanelBinding) binding;
        // This uses the same direct-write pattern as in onCreate, with its own dirty bit and
        // property id.
        bindingImpl.selected = hasSessionActive;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(104);
        bindingImpl.requestRebind();

        // Synchronisatieknop alleen actief als er geen synchronisatie loopt
        binding.eighthButton.setEnabled(!SyncWorker.isRunning(this));
        // The second argument is a dimension resource id. onResume and handleSyncResult pass
        // different ids, so the icon size depends on which path refreshed them last.
        applyButtonIcons(this, 2131165377);
        // Shows the status at once and schedules the next refresh.
        updateSyncStatus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Geplande verversing stoppen; onResume plant haar opnieuw via updateSyncStatus
        binding.subtitleView.removeCallbacks(syncStatusUpdater);
    }

    public final void updateSyncStatus() {
        // Any pending refresh is dropped first, so each call leaves at most one scheduled. The
        // same runnable instance is used for both posting and removal.
        binding.subtitleView.removeCallbacks(syncStatusUpdater);
        SharedPreferences prefs = getSharedPreferences("eu.renrinex.sync_state", Context.MODE_PRIVATE);
        // The value 0, which is also the default for a missing key, is treated as "no sync
        // recorded" and becomes null.
        long completedAt = prefs.getLong("CompletedAt", 0L);
        Date lastAttempt = completedAt == 0L ? null : new Date(completedAt);
        long lastSuccessfulCompletionAt = prefs.getLong("LastSuccessfulCompletionAt", 0L);
        Date lastSuccess = lastSuccessfulCompletionAt == 0L ? null : new Date(lastSuccessfulCompletionAt);
        Set<String> lastErrors = prefs.getStringSet("Errors", null);

        // Datum van de laatste geslaagde synchronisatie
        String startDate = lastSuccess == null ? getString(2131887127) : DateFormatter.formatDateWithFlags(this, lastSuccess, true, 30);

        // Controleren op vertraging
        if (lastSuccess == null || lastSuccess.before(JsonHelpers.pastDate(30, 10))) {
            // Synchronisatie uitgevallen
            binding.subtitleView.setText(getString(2131887193, startDate));
            return;
        }

        // Alles OK, status enkel tonen als "hint"
        binding.subtitleView.setText(null);
        binding.subtitleView.setHint(getString(2131887193, startDate));

        // A success newer than pastDate(1, 10) is refreshed every 60000 ms; older ones every
        // 3600000 ms (one hour). Both posts reuse syncStatusUpdater, so onPause and the next call
        // can cancel them.
        if (lastSuccess.after(JsonHelpers.pastDate(1, 10))) {
            // Recente synchronisatie: iedere minuut verversen
            binding.subtitleView.postDelayed(syncStatusUpdater, 60000L);
            return;
        }

        // Status updaten ieder uur
        binding.subtitleView.postDelayed(syncStatusUpdater, 3600000L);
    }

    @Override
    public final void onSyncStarted() {
        invalidateOptionsMenu();
        // Kept disabled for the length of the run. handleSyncResult enables it again.
        binding.eighthButton.setEnabled(false);
    }

    @Override
    public final void handleSyncResult(SyncResult result) {
        // After the base class handles the result, the button, badges and subtitle are refreshed,
        // so they reflect the state after the run.
        super.handleSyncResult(result);
        binding.eighthButton.setEnabled(true);
        applyButtonIcons(this, 2131165373);
        updateSyncStatus();
    }

    /**
     * Takes any BaseActivity, looks each button up by id and skips any the current layout lacks.
     * iconSize is a dimension resource id, not a pixel size.
     */
    public static void applyButtonIcons(BaseActivity activity, int iconSize) {
        Button cozyButton = activity.findViewById(R.id.setting_cozy_button);
        Button weighButton = activity.findViewById(R.id.weigh_button);
        Button moveButton = activity.findViewById(R.id.move_pig_button);

        if (cozyButton != null) {
            Drawable buttonDrawable = activity.getDrawable(2131240876);
            int buttonSize = activity.getResources().getDimensionPixelSize(iconSize);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here. The other
            // two buttons use the intrinsic-bounds variant instead.
            buttonDrawable.setBounds(0, 0, buttonSize, buttonSize);
            Reader reader = ReaderRegistry.getActiveReader(activity);
            // The plain icon is used only when a reader is active and supported. If there is no
            // reader, or it is unsupported, the badged icon is shown.
            cozyButton.setCompoundDrawables(null, (reader != null && reader.isSupported()) ? buttonDrawable : (createBadgedIcon(activity, buttonDrawable)), null, null);
        }

        if (weighButton != null) {
            IconDrawable buttonDrawable = new IconDrawable(activity, Colors.WEIGH);
            buttonDrawable.setSize(activity.getResources().getDimensionPixelSize(iconSize));
            buttonDrawable.setTint(weighButton.getTextColors());
            ScaleReader reader = ScaleManager.getActiveReader(activity);
            // The badge shows when weighing is enabled and the scale reader is either absent or
            // has no busy state.
            weighButton.setCompoundDrawablesWithIntrinsicBounds(null, (AppSettings.isWeighingEnabled(activity) && (reader == null || !reader.hasBusyState()) ? createBadgedIcon(activity, buttonDrawable) : buttonDrawable), null, null);
        }

        if (moveButton != null) {
            IconDrawable buttonDrawable = new IconDrawable(activity, Icons.ICON_MOVE_PIG);
            buttonDrawable.setSize(activity.getResources().getDimensionPixelSize(iconSize));
            buttonDrawable.setTint(moveButton.getTextColors());
            // The badge shows while at least one pending row exists in the API actions table. This
            // runs a database query on each call.
            moveButton.setCompoundDrawablesWithIntrinsicBounds(null, (DatabaseTables.API_ACTIONS.query().filterPending().exists() ? createBadgedIcon(activity, buttonDrawable) : buttonDrawable), null, null);
        }
    }

    // Legt twee badges rechtsonder (einde) over het knopicoon
    public static LayerDrawable createBadgedIcon(final Activity activity, final Drawable buttonDrawable) {
        // Two badges of the same size share one gravity. The white top-right badge lies under the
        // tinted bottom-right one.
        IconDrawable drawable1 = new IconDrawable(activity, Icons.BADGE_TOP_RIGHT);
        drawable1.setColor(Color.WHITE);
        drawable1.setSize(activity.getResources().getDimensionPixelSize(2131165385));
        int layoutDirection1 = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        // END is resolved against the layout direction. In a right-to-left configuration the
        // badges move to the bottom-left.
        drawable1.state.gravity = Gravity.getAbsoluteGravity(Gravity.BOTTOM | Gravity.END, layoutDirection1);
        drawable1.invalidateSelf();
        if (drawable1.autoBounds) {
            e0_2.x(drawable1, "getBounds(...)");
        }

        IconDrawable drawable2 = new IconDrawable(activity, Icons.BADGE_BOTTOM_RIGHT);
        drawable2.setTint(ContextCompat.getColor(activity, R.color.notification_sync_status));
        drawable2.setSize(activity.getResources().getDimensionPixelSize(2131165385));
        int layoutDirection2 = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        drawable2.state.gravity = Gravity.getAbsoluteGravity(Gravity.BOTTOM | Gravity.END, layoutDirection2);
        drawable2.invalidateSelf();
        if (drawable2.autoBounds) {
            e0_2.x(drawable2, "getBounds(...)");
        }

        // Layers paint in array order: the button icon, then the white badge, then the tinted
        // badge on top.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {buttonDrawable, drawable1, drawable2});
        // Badges and the layer drawable copy the button drawable's bounds, so the gravity works
        // inside the same box. Callers using setCompoundDrawables can use the result as is.
        drawable1.setBounds(buttonDrawable.getBounds());
        drawable2.setBounds(buttonDrawable.getBounds());
        layerDrawable.setBounds(buttonDrawable.getBounds());

        return layerDrawable;
    }

}
