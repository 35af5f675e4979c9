/*
 * Recomputes where the full code splits into its stored prefix and suffix: it finds both bounds,
 * moves the range slider's two thumbs there, has the codes view model split the code at them, and
 * reruns the prefix hint updater if one exists. The argument is ignored, and any value missing
 * from the view model counts as empty.
 */
package app.ui2;

import app.ui.binding.AbstractFormBinding2;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CodeRangeUpdater implements Function1 {
    public final AssignCodesPrepareFragment fragment;
    public final AbstractFormBinding2 binding;

    public CodeRangeUpdater(AssignCodesPrepareFragment fragment, AbstractFormBinding2 binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object p1) {
        final AssignCodesPrepareFragment assignCodesPrepareFragment = this.fragment;
        String prefix = (String) assignCodesPrepareFragment.getCodesViewModel().fullCode.getValue();
        if (prefix == null) {
            prefix = "";
        }
        String min_prefix = (String) assignCodesPrepareFragment.getCodesViewModel().prefix.getValue();
        if (min_prefix == null) {
            min_prefix = "";
        }
        String max_prefix = (String) assignCodesPrepareFragment.getCodesViewModel().suffix.getValue();
        if (max_prefix == null) {
            max_prefix = "";
        }
        int min_length = 0;
        int max_length = prefix.length();
        // The lower bound is the prefix length only while the full code still starts with it, else
        // 0; "AB1234" with prefix "AB" gives 2.
        if (StringsKt.startsWith(prefix, min_prefix, false)) {
            min_length = min_prefix.length();
        }
        // The suffix is dropped only if the code still ends with it: suffix "34" on "AB1234" gives
        // 6 - 2 = 4.
        if (StringsKt.endsWith(prefix, max_prefix, false)) {
            max_length = prefix.length() - max_prefix.length();
        }
        // An empty code, or a suffix as long as the code, would give 0, so the upper bound is
        // raised to 1.
        if (max_length < 1) {
            max_length = 1;
        }
        ArrayList list = CollectionsKt.arrayListOf(new Float[]{((float) (min_length)), ((float) (max_length))});
        this.binding.valueSlider.setValues(list);
        assignCodesPrepareFragment.getCodesViewModel().splitCode(min_length, max_length);
        HighlightUpdater updater = assignCodesPrepareFragment.prefixHintUpdater;
        if (updater != null) {
            updater.cancel();
            updater.run();
        }
        return Unit.INSTANCE;
    }
}
