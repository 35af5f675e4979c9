/*
 * One Function1 that dispatches on kind to nine unrelated callbacks, each casting the shared
 * target, the extra object and the argument to the types its branch needs. Branches cover a
 * code-range slider, tab and pager buttons, a treatment finish time, navigation options,
 * back-stack navigation, group saving, forced picklist entries and a styled drug label. Kind 5
 * returns a back-stack entry or null, the default returns a char sequence, and the other kinds
 * return the UnitValue instance. Callers must pair each kind with the matching object types, or a
 * cast throws ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import app.api.action.ApiActions;
import base.UnitValue;
import collections.ListUtils2;
import eu.renrinex.android.PigColorGroupActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.PigSampleListFragment;
import app.ui4.SingleUseValue;
import app.farm.DrugEntryForm;
import functions.Function1;
import app.model.Drug;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.Pig;
import app.model.PigTreatment;
import navigation.AnimBuilder;
import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import navigation.NavOptions;
import navigation.NavOptionsBuilder;
import navigation.Navigator;
import navigation.OptionsBuilderCore;
import navigation.PopUpToBuilder;
import app.pigs.PigGroupViewModel2;
import runtime.Intrinsics;
import savedstate.SavedArguments;
import sequences.SequenceUtils;
import text.StringMatching;
import text.StringUtils;
import ui.DeviceSet;
import app.ui.binding.AbstractFormBinding2;
import app.ui.binding.PagerButtonsBinding;
import app.ui.binding.TabBarBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DispatchingFunction implements Function1 {

    /**
     * Selects the branch and with it the types that target, extra and the argument must have.
     */
    public final int kind;

    public final Object target;
    public final Object extra;


    public DispatchingFunction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object p1) {
        // Stays null for kind 5 when the entry has no destination or the navigator returns null.
        NavBackStackEntry resultEntry = null;
        int i = 0;
        final UnitValue unit = UnitValue.INSTANCE;
        final Object extra = this.extra;
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                final String it = (String) p1;
                final AssignCodesPrepareFragment assignCodesPrepareFragment = (AssignCodesPrepareFragment) target;
                // The example code is held in the local named prefix; null from any of the three
                // view model fields becomes an empty string, so the length arithmetic below never
                // sees null.
                String prefix = (String) assignCodesPrepareFragment.getViewModel().exampleCode.d();
                if (prefix == null) {
                    prefix = "";
                }

                String min_prefix = (String) assignCodesPrepareFragment.getViewModel().prefix.d();
                if (min_prefix == null) {
                    min_prefix = "";
                }

                String max_prefix = (String) assignCodesPrepareFragment.getViewModel().suffix.d();
                if (max_prefix == null) {
                    max_prefix = "";
                }

                int min_length = 0;
                int max_length = prefix.length();

                // The range starts after the prefix when the example code begins with it and ends
                // before the suffix when it ends with it. Example: example code "AB123X", prefix
                // "AB", suffix "X" gives 2 and 6 - 1 = 5, so the slider spans 2 to 5.
                if (StringMatching.startsWith(prefix, min_prefix, false)) {
                    min_length = min_prefix.length();
                }

                if (StringMatching.endsWith(prefix, max_prefix)) {
                    max_length = prefix.length() - max_prefix.length();
                }

                // The upper bound is raised to at least 1; an empty example code gives 0, which
                // becomes 1.
                if (max_length < 1) {
                    max_length = 1;
                }

                AbstractFormBinding2 arg = (AbstractFormBinding2) extra;
                // The slider takes float values, with the lower thumb first.
                ArrayList list = ListUtils2.arrayListOf(new Float[]{((float) (min_length)), ((float) (max_length))});
                arg.valueSlider.setValues(list);
                // The same two bounds go to the slider and the view model, so both hold the same
                // range.
                assignCodesPrepareFragment.getViewModel().setCodeRange(min_length, max_length);

                // When an updater is present, it is cancelled and run again at once with the new
                // range.
                HighlightUpdater updater = assignCodesPrepareFragment.prefixHintUpdater;
                if (updater != null) {
                    updater.cancel();
                    updater.run();
                }
                break;
            }
            case 1: {
                Integer position = (Integer) p1;
                TabBarBinding tabBarBinding = (TabBarBinding) target;
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) extra;
                // Only position 1 switches the secondary button to export; null or any other
                // position shows print.
                if (position == null || position != 1) {
                    tabBarBinding.secondaryButton.button.setText(pigSampleListFragment.getString(R.string.text_print));
                } else {
                    tabBarBinding.secondaryButton.button.setText(pigSampleListFragment.getString(R.string.text_export));
                }
                break;
            }
            case 2: {
                Integer position = (Integer) p1;
                final PigPagerFragment pigPagerFragment = (PigPagerFragment) target;
                PagerButtonsBinding pagerBinding = (PagerButtonsBinding) extra;
                // The buttons update even for a null position; the pager call is made only for a
                // non-null one.
                pigPagerFragment.updateNavigationButtons(pagerBinding, position);
                if (position != null) {
                    int intValue = position;
                    pagerBinding.pager.b(intValue, true);
                }
                break;
            }
            case 3: {
                final PigTreatment treatment = (PigTreatment) p1;
                Date finishedAt = (Date) target;
                // The target holds the finish date. The treatment is submitted to the API only
                // when saveIfChanged returns true, so an unchanged date sends no request.
                treatment.setValue(finishedAt, "finishedAt");
                if (treatment.saveIfChanged()) {
                    ApiActions.submitTreatment((Context) extra, treatment);
                }
                break;
            }
            case 4: {
                NavOptionsBuilder navOptions = (NavOptionsBuilder) p1;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                // The four animation fields start at -1, then enter and exit become 0 while the
                // pop fields keep -1; all four are copied into the options.
                final AnimBuilder builder = new AnimBuilder();
                builder.enter = -1;
                builder.exit = -1;
                builder.popEnter = -1;
                builder.popExit = -1;
                builder.enter = 0;
                builder.exit = 0;
                int enter = builder.enter;
                OptionsBuilderCore optionsBuilder = navOptions.builder;
                optionsBuilder.enterAnim = enter;
                optionsBuilder.exitAnim = builder.exit;
                optionsBuilder.popEnterAnim = builder.popEnter;
                optionsBuilder.popExitAnim = builder.popExit;
                NavDestination destination = (NavDestination) target;
                // Only for a graph: the sequence from the destination is walked until an element
                // equals the parent of the controller's current destination. If none matches, the
                // options pop up to the last element of the sequence built from the controller's
                // graph. For a non-graph destination, or once a match is found, only the
                // animations are set.
                if (destination instanceof NavGraph) {
                    int initFlag = NavDestination.INIT_FLAG;
                    Iterator iterator = SequenceUtils.generateSequence(destination, new NavigationFunction(14)).iterator();
                    NavDestination nestedPortal;
                    NavDestination previousPortal;
                    do {
                        boolean hasNext = iterator.hasNext();
                        NavController controller = (NavController) extra;
                        if (!hasNext) {
                            int graphInitFlag = NavGraph.GRAPH_INIT_FLAG;
                            Iterator graphIterator = SequenceUtils.generateSequence(controller.delegate.getGraph(), new NavigationFunction(15)).iterator();
                            if (!graphIterator.hasNext()) {
                                // An empty graph sequence cannot supply a pop-up target, so this
                                // throws NoSuchElementException.
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            Object popUp = graphIterator.next();
                            // The last element of the sequence is the pop-up target
                            while (graphIterator.hasNext()) {
                                popUp = graphIterator.next();
                            }
                            navOptions.popUpToId = ((NavDestination) popUp).info.id;
                            navOptions.inclusive = false;
                            // A fresh builder with saveState set to true; its inclusive value,
                            // whatever its default, is copied in after the false written just
                            // above.
                            PopUpToBuilder builder2 = new PopUpToBuilder();
                            builder2.saveState = true;
                            navOptions.inclusive = builder2.inclusive;
                            navOptions.saveState = builder2.saveState;
                            return unit;
                        }
                        nestedPortal = (NavDestination) iterator.next();
                        // The current destination is read again on each step; when it is null,
                        // each element is compared with null.
                        previousPortal = controller.delegate.getCurrentDestination();
                    } while (!Intrinsics.areEqual(nestedPortal, previousPortal != null ? previousPortal.parent : null));
                }
                break;
            }
            case 5: {
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p1;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                NavDestination currentDestination = backStackEntry.destination;
                // The test reduces to whether the destination is non-null.
                if ((currentDestination != null ? 1 : i) == 0) {
                    currentDestination = null;
                }
                if (currentDestination != null) {
                    final NavBackStackEntry currentEntry = backStackEntry;
                    final SavedArguments args = backStackEntry.arguments;
                    Bundle bundle = args.getBundle();
                    NavOptions navigateOption = (NavOptions) extra;
                    Navigator navigator = (Navigator) target;
                    // Navigates with the entry's saved arguments and the options from extra. A
                    // different returned destination gets a new back-stack entry with its default
                    // arguments added; the same destination reuses the given entry; null leaves
                    // the result null.
                    NavDestination navDestination = navigator.navigate(currentDestination, bundle, navigateOption);
                    if (navDestination != null) {
                        if (!navDestination.equals(currentDestination)) {
                            resultEntry = navigator.getState().createBackStackEntry(navDestination, navDestination.addDefaultArguments(args.getBundle()));
                        } else {
                            resultEntry = currentEntry;
                        }
                    }
                }
                return resultEntry;
            }
            case 6: {
                SingleUseValue value = (SingleUseValue) p1;
                final int unusedZero = PigColorGroupActivity.unusedZero;
                // Groups are saved only when consume returns true, so a value delivered more than
                // once saves at most on that call.
                if (value.consume()) {
                    ((PigGroupViewModel2) ((DeviceSet) extra).getValue()).saveGroups((PigColorGroupActivity) target);
                }
                break;
            }
            case 7: {
                final Pig pig = (Pig) p1;
                final Picklist picklist = (Picklist) target;
                // Builds a new link between the pig and the picklist with status forced and
                // priority 3, saves it, then submits it. Unlike kind 3, it submits whatever
                // saveIfChanged returns.
                final PicklistPig entry = new PicklistPig();
                entry.setValue(pig.getId().longValue(), "pigId");
                entry.setValue(picklist.getId().longValue(), "picklistId");
                entry.setStatus("forced");
                entry.setValue(3, "priority");
                entry.saveIfChanged();
                ApiActions.submitPicklistPig((Context) extra, entry);
                break;
            }
            default: {
                DrugEntryForm entry = (DrugEntryForm) p1;
                Intrinsics.checkNotNullParameter(entry, "item");
                // The name comes from the selected drug and falls back to the free-text custom
                // name.
                Drug drug = (Drug) entry.drug.getSelected();
                String drugName = null;
                if (drug != null) {
                    drugName = drug.getName();
                }
                if (drugName == null) {
                    drugName = (String) entry.customName.value;
                }
                String label = (String) entry.label.value;
                CharSequence text = null;
                Context androidContext = (Context) this.target;
                // When both name and label are null or blank, the result is the plain text_none
                // string with no styling.
                if ((drugName == null || StringUtils.isBlank(drugName)) && (label == null || StringUtils.isBlank(label))) {
                    var resources = androidContext.getResources();
                    String s = resources.getString(R.string.text_none);
                    Intrinsics.checkNotNull(s);
                    text = s;
                } else {

                    // Otherwise the result is name, separator from extra, then label. A missing
                    // name becomes italic none_lowercase, a missing label italic none, and a
                    // present label is shown in monospace. Example: name "Amox", blank label and
                    // separator " / " give "Amox / " followed by italic none.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    String drugEntry = drugName;

                    // Add the drug name, or an italic placeholder if no name is present
                    if (drugEntry != null && !StringUtils.isBlank(drugEntry)) {
                        spannableStringBuilder.append(drugEntry);
                    } else {
                        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
                        int start = spannableStringBuilder.length();
                        spannableStringBuilder.append(androidContext.getResources().getString(R.string.none_lowercase));
                        // SPAN_INCLUSIVE_EXCLUSIVE extends the style to text inserted at the
                        // span's start but not to text inserted at its end.
                        spannableStringBuilder.setSpan(italicSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // Add the separator after the drug name
                    spannableStringBuilder.append((String) extra);

                    // Add the label, or an italic placeholder if no label is present
                    String labelEntry = label;
                    if (labelEntry != null && !StringUtils.isBlank(labelEntry)) {
                        TypefaceSpan typefaceSpan = new TypefaceSpan("monospace");
                        int start = spannableStringBuilder.length();
                        spannableStringBuilder.append(labelEntry);
                        spannableStringBuilder.setSpan(typefaceSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
                        int start = spannableStringBuilder.length();
                        spannableStringBuilder.append(androidContext.getResources().getString(R.string.none));
                        spannableStringBuilder.setSpan(italicSpan, start, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    text = spannableStringBuilder;
                }

                return text;
            }
        }

        // Each kind that breaks out of the switch returns the unit value.
        return unit;
    }
}
