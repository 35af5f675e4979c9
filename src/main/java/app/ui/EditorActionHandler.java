/*
 * Routes an editor action from one of several text fields to the handler chosen by type, with
 * target as the object acted on. Type 0 resolves the pig search in ManualPigSearchDialog. It hides
 * the keyboard, then tries an exact identifier match, then a pattern match on the current code,
 * then a partial match for input of five or more characters. A pig is accepted only when a tier
 * yields exactly one row. Types 1 to 4 hand the action to a fragment or view and never consume it.
 * Any other type defers to SearchActionView.
 */
package app.ui;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.databinding.adapters.ViewUtils;
import app.helpers.CreateNewReference;
import app.model.Pig;
import app.pig2.CountQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.ui.binding.EditFormBinding;
import app.ui2.PairDeviceFragment;

import androidx.lifecycle.Lifecycle;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import eu.renrinex.android.fragment.ChangePigIdentifierFragment;
import eu.renrinex.android.fragment.ScanPigletFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.widget.SearchActionView;

import java.util.ArrayList;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import java.util.List;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int type;
    public final Object target;

    public EditorActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                {
                    ManualPigSearchDialog dialog = (ManualPigSearchDialog) obj;
                    EditFormBinding binding = dialog.binding;
                    View searchInput = binding.searchInput;
                    // The keyboard is hidden before the search runs, so it closes even when no pig
                    // is found.
                    InputMethodManager inputMethodManager = (InputMethodManager) searchInput.getContext()
                            .getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    }
                    String code = (String) dialog.getViewModel().searchText.getValue();
                    Model match;
                    if (code == null) {
                        match = null;
                    } else {
                        // The search results hold the matching pigs' query beside the label.
                        CountQuery results = (CountQuery) ((androidx.lifecycle.LiveData) dialog.getViewModel().pigQuery).getValue();
                        // Without a published result, or without a query inside it, there is
                        // nothing to search and match stays null.
                        QueryBuilder pigQuery = results != null ? results.query : null;
                        if (pigQuery != null) {
                            Regex defaultPattern = app.helpers.QueryBuilder.WORD_PATTERN;
                            // Blank input, such as a few spaces, ends with no match before any
                            // query runs.
                            if (!StringsKt.isBlank(code)) {
                                // First try an exact match on any of the pig's identifiers
                                List exactMatches = PigQueries.toList(pigQuery.orConditions(new SqlFilter[]{
                                        androidx.lifecycle.e0_2.i("pigs", "code", code),
                                        androidx.lifecycle.e0_2.i("pigs", "breedRegistryCode", code),
                                        androidx.lifecycle.e0_2.i("pigs", "earTag", code),
                                        androidx.lifecycle.e0_2.i("pigs", "formattedEarTag", code)}),
                                        new CreateNewReference(0, pigQuery, PigQuery2.class, "createNew",
                                        "createNew()Leu/renrinex/android/entity/Pig;", 0, 2));
                                // The tiers stop at the first one that returns rows. Two exact
                                // matches give no pick, and the looser tiers are not tried, so an
                                // ambiguous identifier is never settled by a weaker rule.
                                if (!exactMatches.isEmpty()) {
                                    if (exactMatches.size() == 1) {
                                        match = (Pig) CollectionsKt.first(exactMatches);
                                    } else {
                                        match = null;
                                    }
                                } else {
                                    // Then match the current code against the code pattern
                                    Regex pattern = app.helpers.QueryBuilder.buildRegex(code);
                                    // A null pattern skips both the pattern tier and the partial
                                    // tier, leaving no match.
                                    if (pattern != null) {
                                        // The database filter narrows the rows on the code column.
                                        // The regex then checks each row's current code in memory,
                                        // so only rows that pass both count as candidates.
                                        List codeMatches = PigQueries.toList(pigQuery.having(new SqlFilter[]{
                                                app.helpers.QueryBuilder.buildSearchQuery(code, true, "code")}),
                                                new CreateNewReference(0, pigQuery, PigQuery2.class, "createNew",
                                                "createNew()Leu/renrinex/android/entity/Pig;", 0, 1));
                                        ArrayList candidates = new ArrayList<>();
                                        ListIterator iterator = codeMatches.listIterator(0);
                                        while (iterator.hasNext()) {
                                            Object candidate = iterator.next();
                                            String currentCode = ((Pig) candidate).getCurrentCode();
                                            if (pattern.matches(currentCode)) {
                                                candidates.add(candidate);
                                            }
                                        }
                                        // Exactly one surviving candidate is accepted. Two or more
                                        // are ambiguous and end the search without trying the
                                        // partial tier.
                                        if (!candidates.isEmpty()) {
                                            if (candidates.size() == 1) {
                                                match = (Pig) CollectionsKt.first(candidates);
                                            } else {
                                                match = null;
                                            }
                                        } else {
                                            // Finally a partial match, only for longer input
                                            List partialMatches;
                                            // The partial tier runs only when no candidate
                                            // survived and the input has at least five characters.
                                            // For example, '1234' stops here with no match, while
                                            // '12345' runs a LIKE query on the four identifier
                                            // columns and is accepted only if exactly one row
                                            // comes back.
                                            if (code.length() >= 5 && (partialMatches = PigQueries.toList(pigQuery.orConditions(new SqlFilter[]{
                                                    ViewUtils.likeFilter("pigs", "code", code, true, false),
                                                    ViewUtils.likeFilter("pigs", "breedRegistryCode", code, true, false),
                                                    ViewUtils.likeFilter("pigs", "earTag", code, true, false),
                                                    ViewUtils.likeFilter("pigs", "formattedEarTag", code, true, false)}),
                                                    new CreateNewReference(0, pigQuery, PigQuery2.class, "createNew",
                                                    "createNew()Leu/renrinex/android/entity/Pig;", 0, 0))).size() == 1) {
                                                match = (Pig) CollectionsKt.first(partialMatches);
                                            } else {
                                                match = null;
                                            }
                                        }
                                    } else {
                                        match = null;
                                    }
                                }
                            } else {
                                match = null;
                            }
                        } else {
                            match = null;
                        }
                    }
                    // On a match, the pig's id goes back to the dialog before the dialog is
                    // dismissed. The id is unboxed, so the matched pig must carry one.
                    if (match != null) {
                        Number id = match.getId();
                        dialog.returnPigId(id.longValue());
                        dialog.dismiss();
                    }
                    // True consumes the action only when a pig was picked. Otherwise false leaves
                    // the framework's default editor handling in place.
                    return match != null;
                }
            case 1:
                ((PairDeviceFragment) obj).onConfirm();
                return false;
            case 2:
                {
                    ChangePigIdentifierFragment fragment = (ChangePigIdentifierFragment) obj;
                    // The fragment saves only when its view model reports a change, so an action
                    // on untouched input writes nothing.
                    if (fragment.getViewModel().hasEntityChanged()) {
                        fragment.save();
                    }
                    return false;
                }
            case 3:
                {
                    ScanPigletFragment fragment = (ScanPigletFragment) obj;
                    // The scan is handled only while the fragment is at least RESUMED and the
                    // field holds text. An action during a lifecycle change, or on an empty field,
                    // is ignored.
                    if (fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0
                            && !TextUtils.isEmpty(textView.getText())) {
                        // findFragmentById returns null when no child has that id, and the cast
                        // passes null through rather than failing.
                        fragment.onScanned((ScanTagFragment) fragment.getChildFragmentManager().findFragmentById(2131298284),
                                textView.getText().toString(), 3);
                    }
                    return false;
                }
            case 4:
                {
                    View view = (View) obj;
                    // A disabled view is not clicked, so the keyboard action cannot bypass the
                    // view's enabled state.
                    if (view.isEnabled()) {
                        view.performClick();
                    }
                    return false;
                }
            default:
                // This is the only branch whose return value comes from the callee, so
                // SearchActionView decides whether the action is consumed.
                return SearchActionView.handleEditorAction((SearchActionView) obj, textView, i, keyEvent);
        }
    }
}
