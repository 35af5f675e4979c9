/*
 * Shows a searchable list of feeders, optionally limited to one pen. A tap stores the chosen
 * feeder in FeederViewModel and opens the confirm-reader destination. Loading works in two steps:
 * getLoaderArguments turns the non-blank text of the binding's input field into a "query" entry,
 * and createDataSource builds the feeder query from the view model's sort order, the pen id
 * argument and one code filter per search term. onSearch and showMessage only restart the loader,
 * and the binding must exist before any loader arguments are read.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.InputRowBinding;

import kotlin.Lazy;

import app.model.FeederRecord;

import kotlin.collections.CollectionsKt;

import app.ui2.RecyclerLoaderFragment;
import app.ui2.ActivityStoreSupplier;
import app.ui2.ObserverWrapper;
import app.ui2.FeederListCallback;

import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.ModelFinder;

import app.helpers.AppHelper;
import app.helpers.SearchListener;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.CursorItemAdapter;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

public final class FeedRegistrationFeederListFragment extends RecyclerLoaderFragment implements SearchListener {
    /**
     * Built on first getValue. The suppliers with indexes 0 to 2 give createViewModelLazy its
     * store, creation extras and factory, in that order.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class),
            new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1),
            new ActivityStoreSupplier(this, 2));
    /**
     * Holds the two title labels that onResume fills. It is resolved the same way, through
     * suppliers 3 to 5.
     */
    public final Lazy titleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new ActivityStoreSupplier(this, 3), new ActivityStoreSupplier(this, 4),
            new ActivityStoreSupplier(this, 5));
    /**
     * Assigned in onCreateView and read by getLoaderArguments for the search text.
     */
    public InputRowBinding binding;

    public final FeederViewModel getViewModel() {
        return (FeederViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setAdapter2(new CursorItemAdapter(getContext(), null, 5));
    }

    @Override
    public final void onItemStateChanged(int i, Object obj) {
        // The item value is taken as a feeder row id. A null id stands for no row, so the tap is
        // ignored.
        Long l = (Long) obj;
        if (l == null) {
            return;
        }
        // setFeeder runs before navigate, so the chosen feeder is already in the view model when
        // the confirm-reader destination opens.
        getViewModel().setFeeder(requireContext(), (FeederRecord) DatabaseTables.FEEDERS.findById(l));
        navigate(new ActionOnlyNavDirections(R.id.feedRegistrationConfirmReader));
    }

    /**
     * The binding is kept in a field because getLoaderArguments reads the search text from it. A
     * null binding ends in Intrinsics.throwUninitializedPropertyAccessException("binding") and a throw.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        InputRowBinding inflate = InputRowBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflate;
        if (inflate != null) {
            // Using the view lifecycle owner ties binding updates to the view rather than to the
            // fragment, which outlives its views.
            inflate.setLifecycleOwner(getViewLifecycleOwner());
            InputRowBinding inputRowBinding2 = this.binding;
            if (inputRowBinding2 != null) {
                View view = inputRowBinding2.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                return view;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onResume() {
        // In feeding mode "balance" each label takes its second string. Any other value, null
        // included, takes the first, since "balance".equals(null) is false.
        super.onResume();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(getText(!"balance".equals(getViewModel().feedingMode.getValue()) ? R.string.feed_registration_filterable_pen_list_value : R.string.feed_registration_filterable_pen_list_2));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(getText(!"balance".equals(getViewModel().feedingMode.getValue()) ? R.string.feed_registration_feeder_list_feeding_mode : R.string.feed_registration_filterable_pen_list_not_value));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppHelper.attach(this);
        // Both observers are bound to the view lifecycle owner, so they go away with the view and
        // are added again when onViewCreated runs for a new view.
        getViewModel().hideLastFilled.observe(getViewLifecycleOwner(), new ObserverWrapper(1, new FeederListCallback(this, 0)));
        getViewModel().sortFeedersBy.observe(getViewLifecycleOwner(), new ObserverWrapper(1, new FeederListCallback(this, 1)));
    }

    /**
     * The "query" key is left out when the text is blank, and createDataSource then
     * treats the load as unfiltered.
     */
    @Override
    public final Bundle getLoaderArguments() {
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding != null) {
            String obj = inputRowBinding.inputField.getText().toString();
            Bundle bundle = new Bundle();
            if (!StringsKt.isBlank(obj)) {
                bundle.putString("query", obj);
            }
            return bundle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        // Starts from every column of the feeders table, ordered by the view model's
        // applySortOrder.
        FieldRules queryTable = getViewModel().applySortOrder(DatabaseTables.FEEDERS.select("feeders", false, new String[]{"*"}));
        // The pen id is looked up first under the extras-style key and then under "penId". With
        // neither present, the list is not limited to a pen.
        Number longArgument = getLongArgument2("nl.leeo.extra.PEN_ID");
        if (longArgument == null) {
            longArgument = getLongArgument2("penId");
        }
        if (longArgument != null) {
            // A present pen id wraps the query built so far in a FeederQuery and narrows it with
            // wherePen.
            queryTable = new FeederQuery(ModelFinder.of(queryTable, "feeders"), 0).wherePen(longArgument.longValue());
        }
        // A null bundle is handled the same as blank text.
        String string = bundle != null ? bundle.getString("query") : null;
        if (string == null || StringsKt.isBlank(string)) {
            // Unfiltered loads choose this empty-list text and return without code filters;
            // searches choose a different one at the end.
            setEmptyTextResource(2131887067);
            return queryTable;
        }
        // Split the query on whitespace and filter the feeder code on every term
        Pattern compile = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        // A limit of 0 means no limit, so every whitespace run becomes a split point.
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = compile.matcher(string);
        List split;
        // Text with no whitespace, such as "A1", becomes a one-term list.
        if (!matcher.find()) {
            split = CollectionsKt.listOf(string.toString());
        } else {
            // Each piece is the text between the end of one whitespace run and the start of the
            // next. For example, " A1  B2" gives "", "A1" and "B2"; the empty first piece comes
            // from the leading space and is dropped by the blank check below.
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
        // containing both. Pieces for which StringsKt.x holds add no filter.
        while (it.hasNext()) {
            String str = (String) it.next();
            if (!StringsKt.isBlank(str)) {
                SqlFilter sqlFilter = new SqlFilter("code");
                sqlFilter.contains(str, true, true);
                queryTable = queryTable.having(sqlFilter);
            }
        }
        // A non-blank query always yields at least one non-blank term, so this text always goes
        // with a code-filtered list.
        setEmptyTextResource(2131887477);
        return queryTable;
    }

    @Override
    public final void onSearch(String str) {
        // The passed text is not used here. The loader is restarted with true, where showMessage
        // passes false.
        restartLoader(true);
    }

    @Override
    public final void showMessage(String str) {
        // The message text is not used either; only the loader is restarted.
        restartLoader(false);
    }
}
