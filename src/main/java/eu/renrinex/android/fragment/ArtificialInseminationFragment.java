/*
 * Form for recording an artificial insemination, editing the InseminationRecord that
 * BarnPenViewModel holds as its pen. A barcode can arrive from the scan launcher,
 * onActivityResult, the broadcast receiver or the text watcher. handleBarcode resolves it to a
 * boar ejaculate, an AI boar or a plain barcode, and shows a confirm dialog or a picker when the
 * match is missing, expired or ambiguous. onCreate fills the semen breed from earlier
 * inseminations and creates the breed spinner adapter only for a new entry. onResume opens the
 * DatabaseSession that feeds the spinner cursor, and onPause releases it along with the broadcast
 * receiver.
 */
package eu.renrinex.android.fragment;

import app.ui.holder.ResultCallback;

import app.listener.ClickListener;

import app.ui.binding.EditFormBinding6;
import app.ui.binding.AlphaNumericInputBinding;

import app.ui.CallbackHandler;
import app.ui.SwitchingObserver;

import app.ui.holder.ArtificialInseminationViewModelAccessor;

import app.model.Insemination;
import app.model.Pig;
import app.model.AiBoar;
import app.model.BoarEjaculate;

import app.pig2.EntityQuery;
import app.pig2.BoarEjaculateQuery;
import app.pig2.DatabaseTables;

import app.ui2.SyncAwareFragment;
import app.ui2.CallbackDispatcher;
import app.ui2.ActivityHost;
import app.ui2.FragmentActionRunner;
import app.ui2.AiBoarEjaculateListFragment;
import app.ui2.DialogActionListener;
import app.ui2.ArtificialInseminationWatcher;
import app.ui2.SelectionListener4;
import app.ui2.DialogDismissListener;

import app.db.ModelFinder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.DatabaseManager;

import app.databinding.text.AppSettings;
import app.databinding.text.DateFormatter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.farm.InseminationRecord;
import app.farm.JsonRecord;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.screen.ScanBarcodeContract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.PigSelection;

import java.util.Date;

import app.cache.holder.AnalyticsLogger;

import app.ui4.ResourceLabels;
import app.ui4.PenReminderKind;

import app.pigs.DetailViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.BarnPenViewModel;
import app.pigs.ResultViewModel;

import app.icons2.Icons;
import app.icons2.IconCatalog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import eu.renrinex.android.R;

public class ArtificialInseminationFragment extends SyncAwareFragment {
  public static final String[] FROM_COLUMNS;
  public static final int[] TO_VIEW_IDS;
  public SimpleCursorAdapter adapter;
  public final ActivityHost barcodeHandler;
  public EditFormBinding6 binding;
  public final CallbackHandler broadcastReceiver;
  public androidx.activity.result.ActivityResultLauncher scanLauncher;
  public DatabaseSession session;
  public final ArtificialInseminationWatcher textWatcher;
  
  static {
    // Maps the cursor's "name" column onto the standard text1 view of each breed spinner row.
    FROM_COLUMNS = new String[] { "name" };
    TO_VIEW_IDS = new int[] { android.R.id.text1 };
  }
  
  public ArtificialInseminationFragment() {
    this.barcodeHandler = new ActivityHost(11, this);
    this.textWatcher = new ArtificialInseminationWatcher(this);
    this.broadcastReceiver = new CallbackHandler(5, this);
  }
  
  public final InseminationRecord getFormData() {
    // Every call asks the provider again, so all callers here edit the same ViewModel-owned
    // record.
    return (InseminationRecord) ((BarnPenViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getPen();
  }
  
  public final void handleBarcode(final String s) {
    // Ignores barcodes that arrive while no view exists.
    if (this.getView() == null) {
      return;
    }
    final BoarEjaculateQuery boarEjaculates = DatabaseTables.BOAR_EJACULATES;
    // Ejaculate lookup runs only when the boar ejaculates table has rows; otherwise the AI boar
    // table is tried, and if that is empty too the raw barcode is stored.
    if (boarEjaculates.hasRows()) {
      BoarEjaculateQuery whereCode = boarEjaculates.whereCode(s);
      int n = whereCode.count(null);
      // When the code matches several ejaculates and some expire soon, only those are kept. For
      // example, 3 matches with 1 expiring soon narrows to a single match.
      if (n > 1 && whereCode.whereExpiringSoon().hasRows()) {
        whereCode = whereCode.whereExpiringSoon();
        n = whereCode.count(null);
      }
      // A single match is accepted unless it is expired, in which case the warning dialog lets the
      // user decide. Log code 6 marks an accepted barcode and 3 a warning or choice path.
      if (n == 1) {
        final BoarEjaculate model = (BoarEjaculate) whereCode.findFirst(whereCode);
        if (model.isExpired()) {
          AnalyticsLogger.log(3);
          this.showSemenDialog(model, s);
          return;
        }
        AnalyticsLogger.log(6);
        this.getFormData().setBarcode(s);
        this.getFormData().setEjaculate(model.getId());
        return;
      }
      if (n > 1) {
        AnalyticsLogger.log(3);
        final InseminationRecord formData = this.getFormData();
        final ActivityHost h = this.barcodeHandler;
        h.getClass();
        Intrinsics.checkNotNullParameter(s, "barcode");
        Intrinsics.checkNotNullParameter(formData, "data");
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(ResultViewModel.class);
        final ArtificialInseminationFragment fragment = (ArtificialInseminationFragment) h.fragment;
        ((ResultViewModel) FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, new ArtificialInseminationViewModelAccessor(fragment, 3), new ArtificialInseminationViewModelAccessor(fragment, 4), new ArtificialInseminationViewModelAccessor(fragment, 5)).getValue()).selectedId.setValue(formData);
        final AiBoarEjaculateListFragment ejaculateList = new AiBoarEjaculateListFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("code", s);
        ejaculateList.setArguments(bundle);
        ejaculateList.show(fragment.getChildFragmentManager(), null);
        return;
      }
      // Reached only with no ejaculate matching the code: the dialog gets a null ejaculate and
      // shows the not-found text.
      AnalyticsLogger.log(3);
      this.showSemenDialog(null, s);
      return;
    }
    final EntityQuery aiBoars = DatabaseTables.AI_BOARS;
    if (aiBoars.hasRows()) {
      final AiBoar aiBoarMatching = aiBoars.aiBoarMatching(s);
      // A matching boar with no endedOn is active and is accepted at once.
      if (aiBoarMatching != null && (Date) aiBoarMatching.get("endedOn") == null) {
        AnalyticsLogger.log(6);
        this.getFormData().setBarcode(s);
        this.getFormData().setAiBoar(aiBoarMatching.getId());
        return;
      }
      AnalyticsLogger.log(3);
      final Context context = this.getContext();
      int n2;
      // Past this point the boar is missing or has an endedOn date. The dialog style depends on
      // whether that date falls before JsonHelpers.relativeDate(1, 3).
      if (aiBoarMatching != null && !((Date) aiBoarMatching.get("endedOn")).before(JsonHelpers.relativeDate(1, 3))) {
        n2 = 2131100987;
      }
      else {
        n2 = 2131099788;
      }
      final d_2 dialog = new d_2(context, n2);
      String title;
      if (aiBoarMatching == null) {
        // An unknown barcode is shown abbreviated (limit 12) as the title; a known boar shows its
        // display name.
        title = StringUtils.abbreviate(12, s);
      }
      else {
        title = aiBoarMatching.getDisplayName();
      }
      dialog.E(title);
      String s2;
      if (aiBoarMatching == null) {
        s2 = this.getString(2131886160);
      }
      else {
        s2 = this.getString(2131886247, DateFormatter.formatDateWithFlags(this.getContext(), (Date) aiBoarMatching.get("endedOn"), false, 12));
      }
      dialog.w(s2);
      dialog.s(-3, 2131888241, 0, Icons.cancel, new DialogDismissListener(this, 1));
      // Neutral button cancels through DialogDismissListener; positive button hands the barcode
      // and the possibly null boar to DialogActionListener. Outside taps are disabled so one of
      // the two is chosen.
      dialog.s(-1, 2131888683, 0, IconCatalog.circleExclamationCheck, new DialogActionListener(this, s, aiBoarMatching, 1));
      ((Dialog) dialog.d).setCanceledOnTouchOutside(false);
      dialog.G();
      return;
    }
    AnalyticsLogger.log(6);
    this.getFormData().setBarcode(s);
  }
  
  public final void showSemenDialog(final BoarEjaculate boarEjaculate, final String s) {
    // Warning for a missing or expired ejaculate. The positive button passes the barcode and
    // ejaculate to DialogActionListener mode 0.
    final d_2 dialog = new d_2(this.getContext(), 2131099788);
    String code;
    if (boarEjaculate == null) {
      code = StringUtils.abbreviate(12, s);
    }
    else {
      code = (String) boarEjaculate.get("code");
    }
    dialog.E(code);
    String s2;
    if (boarEjaculate == null) {
      s2 = this.getString(2131886856);
    }
    else {
      final Context context = this.getContext();
      Date expiresOn;
      if ((expiresOn = (Date) boarEjaculate.get("expiresOn")) == null) {
        // Without expiresOn the expiry is derived as collectedOn shifted by 14 (unit 5); with
        // neither date set, expiresOn stays null.
        if ((Date) boarEjaculate.get("collectedOn") != null) {
          expiresOn = JsonHelpers.addToDate((Date) boarEjaculate.get("collectedOn"), 5, 14);
        }
      }
      s2 = this.getString(2131886246, DateFormatter.formatDateWithFlags(context, expiresOn, false, 12));
    }
    dialog.w(s2);
    dialog.s(-3, 2131888241, 0, Icons.cancel, new DialogDismissListener(this, 0));
    dialog.s(-1, 2131888683, 0, IconCatalog.circleExclamationCheck, new DialogActionListener(this, s, boarEjaculate, 0));
    ((Dialog) dialog.d).setCanceledOnTouchOutside(false);
    dialog.G();
  }
  
  @Override
  public final void onActivityResult(final int n, final int n2, final Intent intent) {
    // parseActivityResult returns non-null only for the scanner's result. Contents are used only
    // on RESULT_OK (-1), and a cancelled scan is swallowed rather than passed to super.
    final IntentResult result = IntentIntegrator.parseActivityResult(n, n2, intent);
    if (result != null) {
      if (n2 == -1) {
        this.handleBarcode(result.getContents());
      }
      return;
    }
    super.onActivityResult(n, n2, intent);
  }
  
  public final void launchBarcodeScanner() {
    final androidx.activity.result.ActivityResultLauncher scanLauncher = this.scanLauncher;
    // The launcher exists only when onCreate registered it because the ML Kit setting was on;
    // otherwise scanning starts through ResourceLabels.
    if (scanLauncher != null) {
      scanLauncher.launch(null);
      return;
    }
    new ResourceLabels(this).start();
  }
  
  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    final InseminationRecord formData = this.getFormData();
    final DetailViewModel detailViewModel = (DetailViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DetailViewModel.class));
    // Points DetailViewModel at the same form record, so both ViewModels edit one object.
    detailViewModel.repository = formData;
    detailViewModel.setPig(PenReminderKind.session.getCurrentLocation(this.requireContext()));
    final PigSelection pigSelection = ((PigSelectionViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
    final LiveData editing = detailViewModel.isEditing;
    final LiveData readOnly = detailViewModel.isReadOnly;
    final LiveData lastInsemination = detailViewModel.lastInsemination;
    Insemination insemination = null;
    // Exactly one selected pig: its latest insemination is published as lastInsemination, and its
    // semen breed pre-fills an empty breed only on a new entry.
    if (pigSelection != null && pigSelection.getModel().count(null) == 1) {
      final ModelFinder model = pigSelection.getModel();
      final Pig pig = (Pig) model.findFirst(model);
      if (pig != null) {
        final ModelFinder model2 = pig.getInseminations().orderByLatest();
        insemination = (Insemination) model2.findFirst(model2);
      }
      ((androidx.lifecycle.MutableLiveData) lastInsemination).setValue(insemination);
      // Boolean.FALSE.equals treats a null isReadOnly or isEditing value as "not new entry", so no
      // prefill happens then.
      if (Boolean.FALSE.equals(readOnly.getValue()) && Boolean.FALSE.equals(editing.getValue()) && insemination != null && insemination.getSemenBreedId() != null) {
        final InseminationRecord d = detailViewModel.repository;
        if (d != null) {
          final ObservableField semenBreedId = d.semenBreedId;
          if (semenBreedId.get() == null) {
            semenBreedId.set(insemination.getSemenBreedId());
          }
        }
      }
    }
    else {
      ((androidx.lifecycle.MutableLiveData) lastInsemination).setValue(null);
      // Several pigs: the breed is pre-filled only if every selected sow's latest insemination
      // with a semen breed yields exactly one id; zero or several ids leave it empty.
      if (Boolean.FALSE.equals(readOnly.getValue()) && Boolean.FALSE.equals(editing.getValue()) && pigSelection != null && !pigSelection.isEmpty()) {
        final InseminationRecord d2 = detailViewModel.repository;
        if (d2 != null && d2.semenBreedId.get() == null) {
          final QueryBuilder latestInseminations = DatabaseTables.INSEMINATIONS.latestInseminations();
          final SqlFilter sqlFilter = new SqlFilter("inseminations", "sowId");
          sqlFilter.inSubquery(pigSelection.getModel().setTableColumns("pigs", false, new String[] { "_id" }));
          final SqlFilter sqlFilter2 = new SqlFilter("inseminations", "semenBreedId");
          sqlFilter2.negated = true;
          sqlFilter2.isNull();
          final Long[] longs = latestInseminations.having(new SqlFilter[] { sqlFilter, sqlFilter2 }).pluckLongsOf("inseminations", "semenBreedId");
          if (longs.length == 1) {
            detailViewModel.repository.semenBreedId.set(longs[0]);
          }
        }
      }
    }
    // The "BreedId" argument is the last fallback and applies only on a fresh start, so a restored
    // state keeps its own value.
    if (bundle == null && formData.semenBreedId.get() == null) {
      formData.semenBreedId.set(this.getLongArgument("BreedId"));
    }
    if (Boolean.FALSE.equals(readOnly.getValue()) && Boolean.FALSE.equals(editing.getValue())) {
      // Only a new entry gets the breed spinner adapter; onCreateView, onResume and onDestroy all
      // skip spinner work when it is null.
      this.adapter = new SimpleCursorAdapter(this.requireContext(), android.R.layout.simple_list_item_1, null, ArtificialInseminationFragment.FROM_COLUMNS, ArtificialInseminationFragment.TO_VIEW_IDS, 0);
    }
    this.addSyncListener(new FragmentActionRunner(0, this));
    if (AppSettings.isMLKitEnabled(this.requireContext())) {
      // Must be registered here in onCreate, because activity result launchers cannot be
      // registered once the fragment is started. A null scan result is ignored.
      this.scanLauncher = this.registerForActivityResult(new ScanBarcodeContract(), result -> { if (result != null) this.handleBarcode((String) result); });
    }
  }
  
  @Override
  public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    (this.binding = (EditFormBinding6) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_artificial_insemination, viewGroup, false)).setLifecycleOwner(this.getViewLifecycleOwner());
    final EditFormBinding6 binding = this.binding;
    final DetailViewModel detailViewModel = (DetailViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DetailViewModel.class));
    // Hands DetailViewModel to the binding as its input model; the dirty flag,
    // notifyPropertyChanged and invalidateAll force the bound views to re-evaluate against it.
    final AlphaNumericInputBinding bindingImpl = (AlphaNumericInputBinding) binding;
    bindingImpl.inputModel = detailViewModel;
    synchronized (bindingImpl) {
      bindingImpl.dirtyFlags |= 0x800L;
    }
    bindingImpl.notifyPropertyChanged(209);
    bindingImpl.invalidateAll();
    this.binding.primaryButton.setOnClickListener(new ClickListener(12, this));
    final InseminationRecord formData = this.getFormData();
    this.binding.setStateModel(formData);
    if (this.adapter != null) {
      this.binding.spinner.setAdapter(this.adapter);
      // Spinner picks write into the form record, and SwitchingObserver follows semenBreedId while
      // the view lifecycle lasts.
      this.binding.spinner.setOnItemSelectedListener(new SelectionListener4(0, formData, this));
      JsonRecord.observeProperty(this.getViewLifecycleOwner(), formData.semenBreedId, new SwitchingObserver(2, this));
    }
    final Context context = this.requireContext();
    final EditFormBinding6 binding3 = this.binding;
    PenReminderKind.bindAlphanumericToggle(context, binding3.inputField, binding3.editorField.alphaNumericSwitch, "InseminationBarcode");
    // Typed barcodes reach the form through this watcher; onDestroyView removes it so a recreated
    // view does not get a second one.
    this.binding.inputField.addTextChangedListener(this.textWatcher);
    this.binding.setDataModel(this.barcodeHandler);
    return this.binding.getRoot();
  }
  
  @Override
  public final void onDestroyView() {
    this.binding.inputField.removeTextChangedListener(this.textWatcher);
    super.onDestroyView();
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this.requireActivity()).unregisterReceiver(this.broadcastReceiver);
    // Releases the session opened in onResume; the spinner cursor was queried in that session.
    this.session.release(false);
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    final DatabaseSession openSession = DatabaseManager.openSession();
    this.session = openSession;
    final CursorAdapter adapter = this.adapter;
    // A fresh session is opened on every resume, and the cursor is replaced only while it is open.
    // Listed breeds are non-archived insemination breeds, plus any breed referenced by an AI boar,
    // sorted by name.
    if (adapter != null && !openSession.closed) {
      final QueryBuilder breeds = DatabaseTables.BREEDS;
      final SqlFilter archivedFilter = new SqlFilter("archived");
      archivedFilter.equalToValue(Boolean.FALSE);
      final SqlFilter inseminationFilter = new SqlFilter("insemination");
      inseminationFilter.equalToValue(Boolean.TRUE);
      archivedFilter.and(inseminationFilter);
      adapter.changeCursor(breeds.orConditions(new SqlFilter[] { archivedFilter, SqlFilter.exists(DatabaseTables.AI_BOARS.having(new SqlFilter[] { e0_2.j("aiBoars", "breedId", "breeds", "_id") })) }).orderBy(null, "name", 1, false).queryAll(this.session));
    }
    final InseminationRecord formData = this.getFormData();
    // Re-selects the stored semen breed after the cursor swap, since a new cursor resets the
    // spinner selection.
    if (this.adapter != null && formData != null) {
      final Long n = formData.semenBreedId.get();
      if (n != null) {
        JsonHelpers.selectItemById(this.binding.spinner, n);
      }
    }
    // Listens for the reader's key-press and barcode broadcasts until onPause unregisters the
    // receiver.
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
    intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
    LocalBroadcastManager.getInstance(this.requireActivity()).registerReceiver(this.broadcastReceiver, intentFilter);
    ((DetailViewModel) this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DetailViewModel.class))).setPig(PenReminderKind.session.getCurrentLocation(this.requireContext()));
  }
  
  @Override
  public final void onDestroy() {
    final CursorAdapter adapter = this.adapter;
    if (adapter != null) {
      // changeCursor(null) closes the last breed cursor.
      adapter.changeCursor(null);
    }
    super.onDestroy();
  }
}
