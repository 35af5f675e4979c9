/*
 * A dialog whose spinner lists breeds that are not archived, are enabled for insemination and have
 * at least one AI boar, sorted by name. The adapter is made once in onCreate without a cursor.
 * Each onResume opens a database session and swaps in a fresh cursor; onPause releases the session
 * and onDestroyView detaches the cursor. The selection state lives in a lazily resolved
 * ResultViewModel, and its refreshTrigger is set when the selected record has no semen breed id.
 */
package eu.renrinex.android.fragment;

import app.listener.ClickListener;

import app.ui.binding.EditTextSpinnerBinding;
import app.ui.binding.SpinnerFieldBinding;

import kotlin.Lazy;

import app.ui.BaseDialogFragment;

import app.ui2.CreateAiBoarEjaculateViewModelSource;
import app.ui2.SelectionListener2;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import androidx.databinding.ObservableField;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import androidx.lifecycle.e0_2;

import app.farm.InseminationRecord;

import app.pigs.ResultViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class CreateAiBoarEjaculateFragment extends BaseDialogFragment {

    public SpinnerFieldBinding binding;
    public SimpleCursorAdapter breedsAdapter;
    public DatabaseSession dbSession;
    /**
     * Resolved on first access, through three provider objects built with this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultViewModel.class), new CreateAiBoarEjaculateViewModelSource(this, 0), new CreateAiBoarEjaculateViewModelSource(this, 1), new CreateAiBoarEjaculateViewModelSource(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Maps the "name" column to the row text. The cursor stays null until onResume supplies
        // one, and flag 0 turns off automatic requery.
        breedsAdapter = new SimpleCursorAdapter(requireActivity(), android.R.layout.simple_list_item_1, null, new String[] { "name" }, new int[] { android.R.id.text1 }, 0);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SpinnerFieldBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_create_ejaculate, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final ResultViewModel resultViewModel = (ResultViewModel) viewModel.getValue();
        final EditTextSpinnerBinding bindingImpl = (EditTextSpinnerBinding) binding;
        // The spinner state is set straight on the generated binding; the dirty flag and
        // invalidateAll make the layout rebind.
        bindingImpl.spinnerState = resultViewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.invalidateAll();
        binding.unitSpinner.setAdapter(breedsAdapter);

        // Refresh when the selected boar has no breed yet
        final ObservableBoolean refreshTrigger = ((ResultViewModel) viewModel.getValue()).refreshTrigger;
        final InseminationRecord record = (InseminationRecord) ((ResultViewModel) viewModel.getValue()).selectedId.getValue();
        final ObservableField boar;
        final Long breedId;
        // breedId is null when there is no selected record, when it has no semenBreedId field, or
        // when that field holds null; all three set the trigger.
        if (record != null && (boar = record.semenBreedId) != null) {
            breedId = (Long) boar.get();
        } else {
            breedId = null;
        }
        refreshTrigger.set(breedId == null);

        binding.unitSpinner.setOnItemSelectedListener(new SelectionListener2(0, this));
        binding.pickButton.setOnClickListener(new ClickListener(24, this));

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // changeCursor(null) closes the adapter's current cursor while the view is torn down.
        breedsAdapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The session is null only if onPause runs before any onResume.
        if(dbSession != null) dbSession.release(false);
    }

    @Override
    public final void onResume() {
        // A new session is opened on every resume, before the query needs it, and onPause releases
        // it again.
        dbSession = DatabaseManager.openSession();
        super.onResume();

        // Breeds that are active for insemination and have at least one AI boar
        final QueryBuilder breeds = DatabaseTables.BREEDS;
        final SqlFilter notArchived = new SqlFilter("archived");
        notArchived.equalToValue(Boolean.FALSE);
        final SqlFilter insemination = new SqlFilter("insemination");
        insemination.equalToValue(Boolean.TRUE);
        notArchived.and(insemination);
        final QueryBuilder query = breeds.having(new SqlFilter[]{notArchived, SqlFilter.exists(DatabaseTables.AI_BOARS.having(new SqlFilter[]{e0_2.j("aiBoars", "breedId", "breeds", "_id")}))})
                .orderBy(null, "name", 1, false);

        // changeCursor closes the cursor from the previous resume, so only the newest one stays
        // open.
        breedsAdapter.changeCursor(query.cursor(dbSession));
    }

}
