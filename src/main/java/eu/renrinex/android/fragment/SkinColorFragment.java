/*
 * Lists skin colour values with their translated names in a single-choice list, and stores the
 * picked value's id on the piglet being registered before moving the flow on. The adapter is
 * created once in onCreate without a cursor. Each onResume opens a database session, builds the
 * query, swaps in the new cursor and re-checks the piglet's current colour. onPause releases the
 * session and onDestroy drops the cursor, so the session lives only from resume to pause. A click
 * writes the id to the piglet and runs the next flow step.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;

import app.ui.binding.CardViewBinding;
import app.ui.binding.ListPanelBinding;

import app.farm.util.JsonHelpers;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.Query;
import app.db.QueryBuilder;
import database.SelectQuery;

import app.helpers.AppHelper;

import app.model.Pig;

import app.ui2.SyncAwareFragment;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.QueryHelpers;

import androidx.navigation.fragment.FragmentKt;

import app.pigs.BirthRegistrationViewModel;


import kotlin.jvm.internal.Reflection;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class SkinColorFragment extends SyncAwareFragment implements AdapterView.OnItemClickListener {

    public ListPanelBinding binding;
    public SimpleCursorAdapter adapter;
    /**
     * Opened in onResume and released in onPause, so onPause relies on onResume having run first.
     */
    public DatabaseSession queryHandle;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts without a cursor; projection and boundViewIds map the translated name
        // column onto the row's text1 view.
        adapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_activated_1, null, projection, boundViewIds, 0);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final CardViewBinding cardBinding = (CardViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_skin_color, container, false);
        cardBinding.setLifecycleOwner(getViewLifecycleOwner());

        final ViewGroup layout = cardBinding.cardView;
        // The card is emptied before the list layout is added, so only the list sits inside it.
        layout.removeAllViews();
        binding = (ListPanelBinding) DataBindingUtil.inflate(inflater, R.layout.list_activity, layout, false);

        final ListView lv = binding.listView;
        // The title text takes the list's place whenever the cursor has no rows.
        lv.setEmptyView(binding.titleText);
        lv.setOnItemClickListener(this);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(adapter);
        layout.addView(binding.getRoot());

        return cardBinding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the adapter's last cursor.
        adapter.changeCursor(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        queryHandle.release(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        queryHandle = DatabaseManager.openSession();
        final QueryBuilder enumValues = DatabaseTables.ENUM_VALUES;
        final String[] columns = new String[2];
        // Keeps every enum_values column, including the _id that the adapter passes to onItemClick
        // as the id.
        columns[0] = "enum_values.*";
        final QueryBuilder translationQuery = (QueryBuilder) QueryHelpers.selectColumn("enumValueTranslations", "name");
        final SqlFilter[] joins = {e0_2.j("enumValueTranslations", "enumValueId", "enum_values", "_id")};
        final QueryBuilder translationBuilder = (QueryBuilder) translationQuery;
        final ArrayList arguments = (ArrayList) translationBuilder.whereArgs;
        // The join filter is appended to the translation query's where clause and arguments,
        // linking the translation rows to the enum value rows.
        QueryBuilder.appendJoins(translationBuilder.whereClause, arguments, joins, true);
        // Subquery that yields the first translated name of the enum value
        columns[1] = "(" + translationBuilder.toSql(false) + " LIMIT 1) AS enum_value_name_translation";
        final Query enumValuesQuery = SelectQuery.from(enumValues.select(null, false, columns), "enum_values");
        // Only enum values with the type skin_color are selected.
        final QueryBuilder skinColors = new EntityQuery(enumValuesQuery, 18).where("type=?", new Object[]{"skin_color"});

        // The new cursor replaces, and closes, the one from the previous resume, and it is fetched
        // through this resume's session.
        adapter.changeCursor(skinColors.withLimit(null, "groupCode", 1, false)
                .withLimit(null, "itemCode", 1, false)
                .withLimit(null, "enum_value_name_translation", 1, false)
                .fetch(queryHandle));

        final BirthRegistrationViewModel model = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));

        Pig pig = (Pig) model.piglet.getValue();
        // Falls back to the saved piglet when the current one is missing or has no colour; for
        // example, a fresh piglet with no colour shows the saved piglet's choice.
        if (pig == null || (Long) pig.getValue("skinColorId") == null) {
            pig = (Pig) model.savedPiglet.getValue();
        }

        if (pig != null && (Long) pig.getValue("skinColorId") != null) {
            // Checks the list row whose id equals the stored skinColorId.
            JsonHelpers.setCheckedItemIds(binding.listView, new long[] { (Long) pig.getValue("skinColorId") });
        }
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final BirthRegistrationViewModel model = (BirthRegistrationViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));

        // getOrCreatePiglet lets a click work even when no piglet exists yet.
        final Pig pig = model.getOrCreatePiglet();
        pig.setValue(id, "skinColorId");
        AppHelper.runFlowStep(requireContext(), model, FragmentKt.findNavController(this));
    }

    /**
     * Matched by position: the one projected column is bound to the one view id.
     */
    public static final String[] projection;
    public static final int[] boundViewIds;
    static {
        projection = new String[] {
                "enum_value_name_translation"
        };
        boundViewIds = new int[] {
                android.R.id.text1
        };
    }
}
