/*
 * Lists pigs from a database query and reloads it when the search text or the pig selection
 * changes. The query comes from a model set through setDataSource, else from the pig selection in
 * the arguments or in the shared selection view model, else from every pig. Non-blank search text
 * narrows it by identifier, and an argument can add an adoption column. A tapped pig is reported
 * to the activity when it implements ItemSelectionListener.
 */
package app.ui2;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.pig2.PigQuery2;
import app.pigs.PigSelectionViewModel;
import app.ui.binding.InputRowBinding;
import app.ui4.ClientUtils;

import adapter.CursorRecyclerAdapter;
import adapter.PigCursorAdapter;
import adapter.PigListAdapterBase;

import eu.renrinex.android.PigSelection;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class PigSearchFragment extends RecyclerLoaderFragment implements SearchListener {
    public InputRowBinding binding;
    public PigQuery2 listModel;
    /**
     * Registered on the current pig selection while the fragment is resumed, so selection changes
     * reload the list.
     */
    public final PigSearchReloader propertyCallback = new PigSearchReloader(this);

    @Override
    public final void onSearch(String str) {
        restartLoader(true);
    }

    @Override
    public final void showMessage(String str) {
        restartLoader(false);
    }

    public CursorRecyclerAdapter createDataSource2(Bundle bundle) {
        PigListAdapterBase pigCursorAdapter = new PigCursorAdapter(getActivity(), null);
        // The adapter's flag is set under the same argument that makes createDataSource add the
        // isAdopted column.
        if (getBooleanArgument("nl.leeo.extra.SHOW_ADOPTION", false)) {
            pigCursorAdapter.flag = true;
        }
        return pigCursorAdapter;
    }

    @Override
    public androidx.recyclerview.selection.SelectionTracker createSelection(Bundle bundle) {
        int ct;
        ct = getChoiceMode();
        // Choice mode 0, or no choice-mode argument, means no selection tracker; mode 2 calls
        // createTracker with true and any other nonzero mode with false.
        if (ct == 0) {
            return null;
        }
        return createTracker(ct == 2);
    }

    public int getChoiceMode() {
        if (getArguments() != null && getArguments().containsKey("nl.leeo.extra.CHOICE_MODE")) {
            return getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0);
        }
        return 0;
    }

    @Override
    public final Bundle getLoaderArguments() {
        // Before onCreateView sets the binding there is no search text, and the null result
        // reaches createDataSource as a query without a text filter.
        if (this.binding == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("query", this.binding.inputField.getText().toString());
        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        String str;
        if (bundle == null) {
            str = null;
        } else {
            str = bundle.getString("query");
        }
        PigQuery2 listModel = getListModel();
        // A model set through setDataSource wins over the selection, so the selection ordering
        // below applies only when none was set.
        if (listModel == null) {
            PigSelection pigSelection = getPigSelection();
            if (pigSelection != null) {
                PigQuery2 orderByBornOn = pigSelection.getModel().orderByCode().orderByBornOn(1);
                // A selection over zero or several pens adds withRoomPens; exactly one pen leaves
                // it out.
                if (pigSelection.getPenIds().size() != 1) {
                    orderByBornOn = orderByBornOn.withRoomPens();
                }
                listModel = orderByBornOn.orderByCreatedAt();
            } else {
                listModel = new PigQuery2(ClientUtils.createQuery("pigs"), 0);
            }
        }
        QueryBuilder withPigDetails = PigListAdapterBase.withPigDetails((!app.farm.util.StringUtils.isBlank(str) ? listModel.whereIdentifierMatches(str) : listModel));
        if (getBooleanArgument("nl.leeo.extra.SHOW_ADOPTION", false)) {
            // The left join keeps pigs without a known mother; isAdopted is true only when the
            // mother row exists and lies in a different pen than the pig.
            FieldRules withMothers = withPigDetails.addLeftJoinWhere("pigs AS mothers", androidx.lifecycle.e0_2.j("mothers", "_id", "pigs", "motherId"));
            String[] columns = {"pigs.motherId IS NOT NULL AND mothers.penId<>pigs.penId AS isAdopted"};
            withPigDetails = ((QueryBuilder) withMothers).addTableColumns(null, false, columns);
        }
        return withPigDetails;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        InputRowBinding inflate = InputRowBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    public PigQuery2 getListModel() {
        return this.listModel;
    }

    public final PigSelection getPigSelection() {
        if (getArguments() != null && getArguments().containsKey("nl.leeo.extra.PIG_SELECTION")) {
            return (PigSelection) getArguments().getParcelable("nl.leeo.extra.PIG_SELECTION");
        }
        return ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
    }

    @Override
    public void onItemStateChanged(int i, Object l) {
        notifyPigSelected((Long) l);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The empty-state image is added only on screens taller than 500 dp, and its 24 dp padding
        // is converted to pixels, so at a density of 2 it is 48 px.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            TextView emptyText = this.binding.inputState.emptyText;
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.img_empty_search));
            emptyText.setCompoundDrawablePadding((int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics()));
        }
        setEmptyTextResource(2131887877);
        AppHelper.setupSearchView(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps an adapter that already exists; a new one is built only when none is set.
        if (getAdapter() == null) {
            setAdapter2(createDataSource2(bundle));
        }
    }

    public void notifyPigSelected(Long l) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        // A null id, or an activity that is not an ItemSelectionListener, drops the selection
        // without any notice.
        if (activity instanceof ItemSelectionListener && l != null) {
            ((ItemSelectionListener) activity).onSelected(this, l);
        }
    }

    @Override
    public void onPause() {
        // Balances the add in onResume, so a paused fragment does not reload on selection changes.
        PigSelection pigSelection = getPigSelection();
        if (pigSelection != null) {
            pigSelection.removeOnPropertyChangedCallback(this.propertyCallback);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PigSelection pigSelection = getPigSelection();
        if (pigSelection != null) {
            pigSelection.addOnPropertyChangedCallback(this.propertyCallback);
        }
    }

    /** setDataSource under the name the group screen calls. */
    public final void setQuery(PigQuery2 query) {
        setDataSource(query);
    }

    public void setDataSource(FieldRules query) {
        // Other query types are wrapped in a PigQuery2 so createDataSource can apply its
        // identifier filter; the loader restarts at once with the new model.
        this.listModel = query instanceof PigQuery2 ? (PigQuery2) query : new PigQuery2(query);
        restartLoader(true);
    }
}
