/*
 * Assigns one or more piglets, given by intent extras, either to a foster sow or to a pen. The
 * user picks a target by scanning a tag in a ScanTagFragment or from a PenListFragment, both shown
 * in the same container and switched by a radio group. The last mode is stored in shared
 * preferences under AdoptionActivity:AdoptionType: 0 after a sow is scanned, 1 after a pen is
 * chosen. Scans are validated, then adoptToSow or adoptToPen asks for confirmation, moves the
 * piglets, starts a sync and finishes with a RESULT_OK intent naming the target.
 */
package eu.renrinex.android.activity;

import binding.AdoptPigletBinding;
import app.databinding.text.AppSettings;
import app.ui2.CheckedChangeHandler2;
import components.AdoptionConfirmListener;
import components.PenConfirmListener;
import app.ui2.PenListFragment;
import components.PenListListener;
import components.ScanRetry;
import app.ui2.TagScanCallback;
import app.pig2.DatabaseTables;
import app.tasks.MissingExtraException;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.fragment.app.Fragment;
import app.helpers.AppHelper;
import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.screen.AdoptPigletCancelListener;
import listeners.DismissListener;
import app.model.Pen;
import app.model.Pig;
import app.db.Model;
import app.pig2.PigQuery2;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.weight.filter.ScaleController;
import scan.ScanSource;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import text.Strings;
import app.ui4.DialogClickListener;
import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.LiveDataHub;
import app.pigs.DataViewModel;
import viewmodel.PigViewModel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.e0_2;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.fragment.ScanTagFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import eu.renrinex.android.R;

public class AdoptPigletActivity extends BaseActivity implements TagScanCallback, RfidTagCallback, TagResultCallback, PenListListener {
    public static final int NO_ID = 0;
    public static final int DEFAULT_ID;
    /**
     * True only between a fresh creation and its first onResume. It limits the missing-mother
     * warning to one showing per start and is false after recreation from saved state.
     */
    public boolean isFirstStart;
    /**
     * Receives raw tag scans from onTagScanned; it is built with this activity.
     */
    public final TagScanHandler scanTagHandler = new TagScanHandler(this);

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    public final long[] getPigIds() {
        // PIG_IDS takes precedence. A lone PIG_ID becomes a one-element array, and with neither
        // extra MissingExtraException is thrown.
        long[] pigIds = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS");
        if (pigIds == null) {
            if (!getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                throw new MissingExtraException(false, "nl.leeo.extra.PIG_IDS", "nl.leeo.extra.PIG_ID");
            }
            return new long[]{getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L)};
        }
        return pigIds;
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tag, int scanType) {
        return scanTagHandler.handleScan(fragment, tag, scanType);
    }

    public final void adoptToPen(Pen pen, boolean confirmed) {
        // An unconfirmed call always shows a dialog, whatever the confirmation setting that
        // adoptToSow checks. Its confirm listener is given the pen.
        if (!confirmed) {
            d_2 dialog = new d_2(this, 2131099788);
            dialog.w(getString(2131888020, pen.getName()));
            ((Dialog) dialog.d).setOnCancelListener(new AdoptPigletCancelListener(this, 1));
            dialog.y(2131887456, Icons.CLOSE, new DismissListener(0));
            dialog.s(-1, 2131888888, 2131100881, Icons.CHECK, new PenConfirmListener(this, 18, pen));
            dialog.G();
            return;
        }
        // Once confirmed, the piglets move into the pen with a null mother, a sync starts and the
        // result carries the pen id.
        AppHelper.movePigsToPen(this, getPigIds(), pen, null);
        startSyncIfOnline(false);
        setResult(-1, new Intent().putExtra("nl.leeo.extra.PEN_ID", pen.getId()));
        finish();
    }

    /**
     * adoptToPen, adoptToSow, showScanTag and showPenList under the names the shared dialog and
     * radio group listeners call.
     */
    public final void selectPen(Pen pen, boolean confirmed) {
        adoptToPen(pen, confirmed);
    }

    public final void adoptPig(Pen pen, Pig sow, boolean confirmed) {
        adoptToSow(pen, sow, confirmed);
    }

    public final void showScanFragment() {
        showScanTag();
    }

    public final void showPigListFragment() {
        showPenList();
    }

    public final void onPenChosen(Pen pen) {
        if (pen == null) {
            return;
        }
        // A sow in the chosen pen becomes the foster mother
        PigQuery2 sows = pen.pigs().sows().lactating();
        // A lactating sow in the pen takes the piglets; without one the pen is loaded and the
        // piglets go to the pen itself.
        Pig sow = (Pig) sows.first(sows);
        if (sow != null) {
            adoptToSow(pen, sow, false);
        } else {
            pen.load();
            adoptToPen(pen, false);
        }
        // Stored in both cases, before any dialog is answered, so the next start opens the pen
        // list when that option is visible.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AdoptionActivity:AdoptionType", 1).apply();
    }

    @Override
    public final void onPenTagScanned(PenListFragment fragment, ScanSource source, long penId) {
        // Pens in disabledIds, set by showPenList to the piglets' shared current pen, are ignored
        // without any feedback.
        if (fragment.disabledIds != null && fragment.disabledIds.contains(penId)) {
            return;
        }
        // In this class play(1) accompanies accepted scans and play(0) each rejected one.
        AnalyticsLogger.play(1);
        onPenChosen((Pen) DatabaseTables.PENS.find(penId));
    }

    public final void adoptToSow(Pen pen, Pig sow, boolean confirmed) {
        // Confirmation is asked only when the setting is on and this call is not already the
        // confirmed one. With the setting off the action runs at once and an info message follows
        // it.
        boolean confirm = AppSettings.isConfirmationsEnabled(this);
        if (!confirmed && confirm) {
            int length = getPigIds().length;
            Boolean showPenNames = LiveDataHub.eventsState.getLiveData().getValue();
            // The longer text, whose placeholders take count, sow name, and pen name with type
            // label, is used when a pen is known and the live data value is null or true.
            // Otherwise the shorter count and sow text is used. Both are plural strings chosen by
            // the piglet count; for example, 3 piglets put 3 into %1$s.
            CharSequence message = pen != null && (showPenNames == null || showPenNames.booleanValue())
                    ? TextUtils.replace(getResources().getQuantityText(2131755009, length),
                    new String[]{"%1$s", "%2$s", "%3$s"},
                    new CharSequence[]{NumberFormat.getInstance().format(length),
                    (CharSequence) Strings.joinNonBlank(new String[]{sow.getDisplayName(), ""}),
                    (CharSequence) Strings.joinNonBlank(new String[]{pen.getName(), Pen.getTypeLabel(this, pen.getType())})})
                    : TextUtils.replace(getResources().getQuantityText(2131755010, length),
                    new String[]{"%1$s", "%2$s"},
                    new CharSequence[]{NumberFormat.getInstance().format(length),
                    (CharSequence) Strings.joinNonBlank(new String[]{sow.getDisplayName(), ""})});
            d_2 dialog = new d_2(this, 2131100940);
            dialog.w(message);
            ((Dialog) dialog.d).setOnCancelListener(new AdoptPigletCancelListener(this, 0));
            dialog.y(2131887456, Icons.CLOSE, new DismissListener(1));
            dialog.A(2131888888, Icons.CHECK, new AdoptionConfirmListener(this, pen, sow, 21));
            dialog.G();
            return;
        }
        long[] pigIds = getPigIds();
        AppHelper.assignMother(pigIds, sow);
        // The destination is the sow's own pen, not the pen argument, and the sow is passed as the
        // mother.
        AppHelper.movePigsToPen(this, pigIds, sow.getPen(), sow);
        startSyncIfOnline(false);
        if (!confirm) {
            DialogUtils.showMessage(this, R.string.adopt_piglet_message, Icons.INFO, false);
        }
        // The result names the sow and her pen id.
        setResult(-1, new Intent().putExtra("nl.leeo.extra.PIG_ID", sow.getId()).putExtra("nl.leeo.extra.PEN_ID", sow.getPenId()));
        finish();
    }

    public final void showPenList() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("nl.leeo.extra.ADOPTION", true);
        Model location = PenReminderKind.session.getCurrentLocation(this);
        if (location != null) {
            arguments.putLong("nl.leeo.extra.LOCATION_ID", location.getId());
        }
        PenListFragment fragment = new PenListFragment();
        QueryBuilder query = e0_2.l("pigs");
        SqlFilter idFilter = new SqlFilter("_id");
        idFilter.inArray(getPigIds());
        SqlFilter[] filters = {idFilter};
        ArrayList whereArgs = (ArrayList) query.whereArgs;
        QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
        // Distinct pens of the piglets. If all are in one pen, for example [4], that pen is
        // disabled. Piglets in pens 4 and 5, or with a null pen, leave every pen selectable.
        Long[] penIds = query.pluckLongColumn("DISTINCT penId");
        // The pen all piglets are already in is not offered as a target
        if (penIds.length == 1 && penIds[0] != null) {
            fragment.setDisabledIds(Arrays.asList(penIds));
        }
        fragment.setArguments(arguments);
        showFragment(2131297188, fragment, null, 5);
    }

    public final void showScanTag() {
        Bundle arguments = new Bundle();
        arguments.putInt("readTagText", 2131888235);
        Fragment fragment = new ScanTagFragment();
        fragment.setArguments(arguments);
        showFragment(2131297188, fragment, null, 4);
    }

    @Override
    public final void onPenSelected(PenListFragment fragment, long penId) {
        onPenChosen((Pen) DatabaseTables.PENS.find(penId));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableHomeButton();
        setTitle(2131886156);
        AdoptPigletBinding binding = (AdoptPigletBinding) setContentBinding(2131492933);
        // Only a single piglet gets a PigViewModel bound to the layout. onResume uses the same
        // store and key, so it gets the same instance.
        if (getPigIds().length == 1) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(PigViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            binding.setPigViewModel((PigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass));
        }
        isFirstStart = bundle == null;
        // Choosing a pen only makes sense with more than one farrowing pen
        if (DatabaseTables.PENS.ofType("farrowing").count(null) < 2) {
            binding.adoptToPenRadio.setVisibility(View.GONE);
            // A checked pen option that is now hidden hands the selection to the sow option, so no
            // hidden choice stays selected.
            if (binding.adoptToPenRadio.isChecked()) {
                binding.adoptToSowRadio.setChecked(true);
            }
        }
        binding.adoptionTypeGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(8, this));
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(DataViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((DataViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).setValue("farrowing", false);
        // A fragment restored into the container is kept, and a new one is added only when the
        // container is empty. A stored mode of 1 with a visible pen option opens the pen list;
        // anything else opens the tag scanner with the sow option checked.
        if (getSupportFragmentManager().findFragmentById(2131297188) == null) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("AdoptionActivity:AdoptionType", 0) == 1) {
                RadioButton penRadio = binding.adoptToPenRadio;
                if (penRadio.getVisibility() != View.GONE) {
                    showPenList();
                    penRadio.setChecked(true);
                    return;
                }
            }
            showScanTag();
            binding.adoptToSowRadio.setChecked(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        long[] pigIds = getPigIds();
        // Only a single piglet is checked here; with several, resuming does nothing.
        if (pigIds.length == 1) {
            Pig pig = (Pig) DatabaseTables.PIGS.find(pigIds[0]);
            // A piglet that can no longer be found shows an error and closes the screen.
            if (pig == null) {
                DialogUtils.showError(this, R.string.tag_scan_toast);
                finish();
                return;
            }
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(PigViewModel.class);
            String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((PigViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).setPig(pig);
            if (isFirstStart) {
                // Cleared before the check, so later resumes never show the warning again.
                isFirstStart = false;
                Pen pen = pig.getPen();
                // Warn once when the piglet's mother is not in the piglet's pen
                if (!pig.isAdopted() && pig.getMotherId() != null && pen != null) {
                    QueryBuilder penPigs = pen.pigs();
                    SqlFilter motherFilter = new SqlFilter("pigs", "_id");
                    motherFilter.equalToValue(pig.getMotherId());
                    // The mother is looked up by id among the pen's pigs; the dialog appears only
                    // when she is absent.
                    if (!penPigs.having(new SqlFilter[]{motherFilter}).exists()) {
                        d_2 dialog = new d_2(this, 2131100987);
                        dialog.D(R.string.rfid_tag_scan_3, dialog.f_3);
                        dialog.v(2131888730);
                        dialog.y(R.string.insemination_4, null, new DialogClickListener(1, this));
                        dialog.s(-1, 2131887353, 0, null, null);
                        dialog.G();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final int onPenScanned(ScaleController session, Pen pen) {
        // A non-farrowing pen is rejected only when at least one farrowing pen exists; with no
        // farrowing pens every pen is accepted. Returns -1 on rejection and 1 when the pen is
        // used.
        if (!Strings.areEqual(pen.getType(), "farrowing") && DatabaseTables.PENS.having(new SqlFilter[]{e0_2.h("type", "farrowing")}).exists()) {
            AnalyticsLogger.play(0);
            DialogUtils.showError(this, R.string.adopt_piglet_error_then, 2000, new ScanRetry(session, 10));
            return -1;
        }
        AnalyticsLogger.play(1);
        onPenChosen(pen);
        return 1;
    }

    @Override
    public final int onPigScanned(ScaleController session, Pig pig, int scanType) {
        long[] pigIds = getPigIds();
        long pigId = pig.getId();
        boolean isAdoptedPiglet = false;
        for (long id : pigIds) {
            if (id == pigId) {
                isAdoptedPiglet = true;
                break;
            }
        }
        // Scanning one of the piglets being adopted returns 0 with no message and no action.
        if (isAdoptedPiglet) {
            return 0;
        }
        // The sow checks run in order: female, has farrowed, then in a farrowing pen. The first
        // failure shows its error and returns -1.
        if (!pig.isFemale()) {
            AnalyticsLogger.play(0);
            DialogUtils.showError(this, R.string.insemination_detail_2, 2000, new ScanRetry(session, 11));
            return -1;
        }
        if (!pig.hasFarrowed()) {
            AnalyticsLogger.play(0);
            DialogUtils.showError(this, R.string.pig_status_time, 2000, new ScanRetry(session, 12));
            return -1;
        }
        Pen pen = pig.getPen();
        // As in onPenScanned, the pen rule applies only when farrowing pens exist. Otherwise the
        // sow's pen may be null, and adoptToSow then uses the shorter text.
        if (DatabaseTables.PENS.having(new SqlFilter[]{e0_2.h("type", "farrowing")}).exists() && (pen == null || !Strings.areEqual(pen.getType(), "farrowing"))) {
            AnalyticsLogger.play(0);
            DialogUtils.showError(this, R.string.pig_action_incoming_adoption_action_5, 2000, new ScanRetry(session, 13));
            return -1;
        }
        AnalyticsLogger.play(1);
        adoptToSow(pen, pig, false);
        // Stored after adoptToSow returns, possibly while its dialog is still open, so the next
        // start opens the tag scanner.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AdoptionActivity:AdoptionType", 0).apply();
        return 1;
    }
}
