package eu.renrinex.android.fragment;

import app.ui.binding.InputRowBinding;

import C.h;

import app.model.FeederRecord;

import E5.m_2;

import app.ui2.RecyclerLoaderFragment;
import app.ui2.ActivityStoreSupplier;
import app.ui2.ObserverWrapper;
import app.ui2.FeederListCallback;

import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.ModelFinder;

import app.helpers.AppHelper;
import app.helpers.SearchListener;

import N2.w6_2;

import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;

import S5.i_2;
import S5.q_2;

import a6.p_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import f1.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.CursorItemAdapter;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Lists feeders for feed registration. Picking one stores it in FeederViewModel and moves to the
 * confirm-reader step. Typed text narrows the list by feeder code.
 */
public final class FeedRegistrationFeederListFragment extends RecyclerLoaderFragment implements SearchListener {
    public final h viewModel = w6_2.a(this, q_2.a(FeederViewModel.class),
            new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1),
            new ActivityStoreSupplier(this, 2));
    public final h titleViewModel = w6_2.a(this, q_2.a(LabelViewModel.class),
            new ActivityStoreSupplier(this, 3), new ActivityStoreSupplier(this, 4),
            new ActivityStoreSupplier(this, 5));
    public InputRowBinding binding;

    public final FeederViewModel getViewModel() {
        return (FeederViewModel) this.viewModel.getValue();
    }

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        setAdapter2(new CursorItemAdapter(i0(), null, 5));
    }

    /**
     * obj carries the feeder id, and a null id is ignored. The feeder is stored before navigating
     * so the confirm-reader screen reads the new selection.
     */
    @Override
    public final void onItemStateChanged(int i, Object obj) {
        Long l = (Long) obj;
        if (l == null) {
            return;
        }
        getViewModel().setFeeder(Z0(), (FeederRecord) DatabaseTables.FEEDERS.findById(l));
        navigate(new a_2(R.id.feedRegistrationConfirmReader));
    }

    /**
     * The binding is kept in a field because getLoaderArguments reads the search text from it. A
     * null binding ends in i_2.j("binding") and a throw.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        InputRowBinding inflate = InputRowBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        if (inflate != null) {
            inflate.U(q0());
            InputRowBinding inputRowBinding2 = this.binding;
            if (inputRowBinding2 != null) {
                View view = inputRowBinding2.T;
                i_2.e(view, "getRoot(...)");
                return view;
            }
            i_2.j("binding");
            throw null;
        }
        i_2.j("binding");
        throw null;
    }

    /**
     * Titles follow feedingMode: "balance" gets its own pair of strings. Any other value, null
     * included, gets the default pair, since the literal is the receiver of equals.
     */
    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(p0(!"balance".equals(getViewModel().feedingMode.d()) ? 2131886981 : 2131887012));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(p0(!"balance".equals(getViewModel().feedingMode.d()) ? 2131886980 : 2131887006));
    }

    /**
     * Changes to hideLastFilled or sortFeedersBy are passed to FeederListCallback. Both observers
     * are tied to the owner from q0().
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        i_2.f(view, "view");
        super.onViewCreated(view, bundle);
        AppHelper.attach(this);
        getViewModel().hideLastFilled.e(q0(), new ObserverWrapper(1, new FeederListCallback(this, 0)));
        getViewModel().sortFeedersBy.e(q0(), new ObserverWrapper(1, new FeederListCallback(this, 1)));
    }

    /**
     * The "query" key is left out when O6.g_2.e holds for the text, and createDataSource then
     * treats the load as unfiltered.
     */
    @Override
    public final Bundle getLoaderArguments() {
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding != null) {
            String obj = inputRowBinding.inputField.getText().toString();
            Bundle bundle = new Bundle();
            if (!O6.g_2.e(obj)) {
                bundle.putString("query", obj);
            }
            return bundle;
        }
        i_2.j("binding");
        throw null;
    }

    /**
     * Builds the feeder query from the view model's base query, then a pen filter, then one code
     * filter per search term. The pen id comes from "nl.leeo.extra.PEN_ID" first and from "penId"
     * only when that is absent.
     */
    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        FieldRules queryTable = getViewModel().queryTable(DatabaseTables.FEEDERS.select("feeders", false, new String[]{"*"}));
        Number longArgument = getLongArgument2("nl.leeo.extra.PEN_ID");
        if (longArgument == null) {
            longArgument = getLongArgument2("penId");
        }
        if (longArgument != null) {
            queryTable = new FeederQuery(ModelFinder.of(queryTable, "feeders"), 0).wherePen(longArgument.longValue());
        }
        String string = bundle != null ? bundle.getString("query") : null;
        // With no search text every feeder in scope is listed, and the no-search empty message is
        // used.
        if (string == null || O6.g_2.f(string)) {
            setEmptyTextResource(2131887067);
            return queryTable;
        }
        // Split the query on whitespace and filter the feeder code on every term
        Pattern compile = Pattern.compile("\\s+");
        i_2.e(compile, "compile(...)");
        p_2.F(0);
        // The split keeps empty pieces: " A1  B2" gives "", "A1", "B2".
        Matcher matcher = compile.matcher(string);
        List split;
        if (!matcher.find()) {
            split = m_2.e(string.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int i = 0;
            do {
                arrayList.add(string.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            arrayList.add(string.subSequence(i, string.length()).toString());
            split = arrayList;
        }
        Iterator it = split.iterator();
        // Each term adds its own where clause, so all terms must match: "A1 B2" keeps only codes
        // containing both. Pieces for which p_2.x holds add no filter.
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!p_2.x(str)) {
                SqlFilter sqlFilter = new SqlFilter("code");
                sqlFilter.contains(str, true, true);
                queryTable = queryTable.where(sqlFilter);
            }
        }
        // Empty message for a search that matched nothing, separate from the unfiltered case.
        setEmptyTextResource(2131887477);
        return queryTable;
    }

    /**
     * Both restart the loader so the list is rebuilt from getLoaderArguments. They differ only in
     * the flag passed.
     */
    @Override
    public final void onSearch(String str) {
        restartLoader(true);
    }

    @Override
    public final void showMessage(String str) {
        restartLoader(false);
    }
}
