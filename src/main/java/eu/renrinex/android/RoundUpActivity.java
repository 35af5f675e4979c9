/*
 * Hosts a round-up screen that either edits one stored picklist or, when no picklist id is given,
 * starts from a navigation graph. onCreate reads the optional picklist id, looks the picklist up
 * and gives it to both the pig selection view model and the pen list view model before it binds
 * the form. onPostCreate then subscribes to the selection view model's live data and, on a fresh
 * start, may jump straight to the finished view. The option spinner is filled from
 * PicklistViewModel.picklistOptions and writes the chosen option back into the picklist view
 * model's titleLiveData, which onCreate also reads to restore the current choice.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;
import app.model.Picklist;
import app.model.state.PenListViewModel;
import app.pig2.DatabaseTables;
import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.PigSelectionViewModel2;
import app.ui.binding.AbstractFormBinding;
import app.ui2.ObserverWrapper;
import app.ui4.ActivityClickHandler;
import app.ui4.BaseActivity;
import app.ui4.RoundUpCallback;
import app.ui4.RoundUpLazyValue;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;


import androidx.navigation.Navigation;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.LiveData;

import androidx.navigation.NavController;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import app.sync.SyncResult;

import java.util.ArrayList;
import java.util.Date;
import androidx.databinding.ViewDataBinding;

public final class RoundUpActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Each view model is built lazily by ViewModelLazy, with RoundUpLazyValue instances (told
     * apart by their index) as the store, factory and extras producers, so nothing is created
     * until getValue is first called.
     */
    public final Lazy pickListViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new RoundUpLazyValue(this, 4), new RoundUpLazyValue(this, 3), new RoundUpLazyValue(this, 5));
    public final Lazy roundUpViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(PenListViewModel.class), new RoundUpLazyValue(this, 7), new RoundUpLazyValue(this, 6), new RoundUpLazyValue(this, 8));
    public final Lazy pickerViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(PicklistViewModel.class), new RoundUpLazyValue(this, 10), new RoundUpLazyValue(this, 9), new RoundUpLazyValue(this, 11));
    public final Lazy customerViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new RoundUpLazyValue(this, 1), new RoundUpLazyValue(this, 0), new RoundUpLazyValue(this, 2));

    @Override
    public final void handleSyncResult(SyncResult result) {
        super.handleSyncResult(result);
        // The reload runs after the base handling so the pen list picks up whatever the sync has
        // just written.
        getRoundUpViewModel().reload();
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    public final PenListViewModel getRoundUpViewModel() {
        return (PenListViewModel) this.roundUpViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(2131888211);
        setWindowBackground();
        enableHomeButton();
        // l stays null when the extra is absent. This keeps "no picklist" apart from an id of 0,
        // which getLongExtra would return as its default.
        Long l = null;

        if (getIntent().hasExtra("nl.leeo.extra.PICKLIST_ID")) {
            l = getIntent().getLongExtra("nl.leeo.extra.PICKLIST_ID", 0);
        }

        if (l != null) {
            Picklist picklist = (Picklist) DatabaseTables.PICKLISTS.findById(l);
            // An id that no longer resolves shows a message and closes the screen. The return
            // stops the layout from being bound for an activity that is already finishing.
            if (picklist == null) {
                DialogUtils.showMessage(this, 2131887691);
                finish();
                return;
            }
            ((PigSelectionViewModel2) this.pickListViewModel.getValue()).picklist.setValue(picklist);
            PenListViewModel roundUpViewModel = getRoundUpViewModel();
            roundUpViewModel.session.setValue(picklist);
            roundUpViewModel.loadSession();
        }
        ViewDataBinding contentDataBinding = setContentDataBinding(R.layout.activity_round_up);
        AbstractFormBinding abstractFormBinding = (AbstractFormBinding) contentDataBinding;
        abstractFormBinding.setLifecycleOwner(this);
        abstractFormBinding.setFormSelection((LabelViewModel) this.customerViewModel.getValue());
        abstractFormBinding.setFormFields(getRoundUpViewModel());
        abstractFormBinding.setStatus((PicklistViewModel) this.pickerViewModel.getValue());
        abstractFormBinding.setOnClickListener(new ActivityClickHandler(4, this));
        Spinner spinner = abstractFormBinding.optionSpinner;
        spinner.setOnItemSelectedListener(this);
        // One option is kept only when the session picklist exists and has pigs; every other
        // option is always kept. For example, with options [A, B, X], where X is that id, and a
        // session without pigs, the spinner shows only A and B.
        ArrayList list = PicklistViewModel.picklistOptions;
        Picklist picklist2 = (Picklist) getRoundUpViewModel().session.getValue();
        boolean z = false;

        if (picklist2 != null) {
            z = picklist2.getPigs().exists();
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : list) {
            if (((Number) obj2).intValue() != 2131888199 || z) {
                arrayList.add(obj2);
            }
        }

        // The kept resource ids are mapped to their strings in the same order. Adapter positions
        // therefore line up with this filtered list and not with picklistOptions.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Number intValue : (ArrayList<Number>) arrayList) {
            arrayList2.add(getString(intValue.intValue()));
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, 17367048, arrayList2);
        arrayAdapter.setDropDownViewResource(17367056);
        spinner.setAdapter(arrayAdapter);
        // A stored title restores the spinner by looking up the position of its string in the
        // adapter.
        Integer num = ((PicklistViewModel) this.pickerViewModel.getValue()).titleLiveData.getValue();
        if (num != null) {
            spinner.setSelection(arrayAdapter.getPosition(getString(num.intValue())));
        }
        // Without a picklist id the navigation graph is set here, so the round-up flow starts from
        // the graph's own start destination.
        if (l == null) {
            Navigation.findNavController(this, R.id.navhost).setGraph(R.navigation.round_up_navigation);
        }
    }

    /**
     * The selected item's string is matched to its option in PicklistViewModel.picklistOptions, and
     * that option's resource id becomes the stored title.
     */
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Object item = adapterView.getItemAtPosition(i);
        // The first option whose string equals the selected item wins. If none matches,
        // titleLiveData is left unchanged.
        for (Object obj : PicklistViewModel.picklistOptions) {
            if (getString(((Number) obj).intValue()).equals(item)) {
                ((PicklistViewModel) this.pickerViewModel.getValue()).titleLiveData.setValue(Integer.valueOf(((Number) obj).intValue()));
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The three streams on the selection view model are observed with this activity as
        // lifecycle owner, so each RoundUpCallback, told apart by its index, only runs while the
        // activity is active.
        LiveData selectedPigLive = ((PigSelectionViewModel2) this.pickListViewModel.getValue()).selectedPig;
        RoundUpCallback callback = new RoundUpCallback(this, 0);
        selectedPigLive.observe(this, new ObserverWrapper(12, callback));
        selectedPigLive = ((PigSelectionViewModel2) this.pickListViewModel.getValue()).selectedStatus;
        callback = new RoundUpCallback(this, 1);
        selectedPigLive.observe(this, new ObserverWrapper(12, callback));
        selectedPigLive = ((PigSelectionViewModel2) this.pickListViewModel.getValue()).statusChanges;
        callback = new RoundUpCallback(this, 2);
        selectedPigLive.observe(this, new ObserverWrapper(12, callback));
        // This runs only on a fresh start and not on recreation, so a restored back stack is not
        // navigated again. When the graph sits on the room list and the picklist has a finishedAt
        // date, it moves to the finished view. An IllegalArgumentException from navigate is
        // swallowed, which leaves the user on the current destination.
        if (bundle == null) {
            NavController navController = Navigation.findNavController(this, R.id.navhost);
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == R.id.roundUpRoomList) {
                Picklist picklist = (Picklist) ((PigSelectionViewModel2) this.pickListViewModel.getValue()).picklist.getValue();
                if (picklist != null) {
                    Date date = (Date) picklist.getValue("finishedAt");
                    if (date != null) {
                        try {
                            navController.navigate(new ActionOnlyNavDirections(R.id.showFinishedRoundUp));
                        } catch (IllegalArgumentException unused) {
                        }
                    }
                }
            }
        }
    }
}
