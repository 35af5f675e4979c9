/*
 * Click handler for the prepare-scale screen. Action 0 shows a choice dialog about the scale. Any
 * other action opens either a reader-switch popup or the connect-reader activity, based on how
 * many scale readers exist.
 */
package app.ui2;

public final class ScaleReaderClickListener2 implements android.view.View.OnClickListener {
    public final PrepareScaleFragment fragment;
    public final int action;

    public ScaleReaderClickListener2(PrepareScaleFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(android.view.View view) {
        PrepareScaleFragment frag = this.fragment;
        switch (this.action) {
            case 0: {
                frag.getClass();
                app.ui.ChoiceDialogFragment dialog = new app.ui.ChoiceDialogFragment();
                android.os.Bundle args = new android.os.Bundle();
                // The dialog reads its title, icon, description and choice ids from these bundle
                // keys.
                args.putInt("TITLE_TEXT", 2131886782);
                args.putParcelable("TITLE_ICON", app.icons2.Icons.scaleIcon);
                args.putInt("DESCRIPTION", 2131886780);
                java.util.ArrayList<java.lang.Integer> bundle = new java.util.ArrayList<>(3);
                android.os.Bundle b = frag.getArguments();
                boolean bl = true;
                // "Skippable" defaults to true when arguments or the key are absent. Only an
                // explicit false drops choices.
                if (b != null && !b.getBoolean("Skippable", true)) {
                    bl = false;
                }
                if (bl) {
                    bundle.add(2131886781);
                }
                // This choice is always present. Skippable gives 3 choices, and non-skippable
                // gives only this one.
                bundle.add(2131886879);
                // Repeats the first check. Once bl is false it stays false, so the first and last
                // choices appear together or not at all.
                b = frag.getArguments();
                if (b != null && !b.getBoolean("Skippable", true)) {
                    bl = false;
                }
                if (bl) {
                    bundle.add(2131888342);
                }
                args.putIntegerArrayList("CHOICE_RES_IDS", bundle);
                dialog.setArguments(args);
                dialog.show(frag.getChildFragmentManager(), null);
                break;
            }
            default: {
                int count = scale.reader.ScaleManager.getReaders(frag.requireContext()).size();
                // Two to four readers show the popup. Zero, one, or five or more open the activity
                // instead. Example: 3 readers show the popup, 1 reader opens the activity.
                if (count <= 1 || count >= 5) {
                    frag.startActivity(new android.content.Intent(frag.requireContext(), eu.renrinex.android.ConnectScaleReaderActivity.class));
                } else {
                    app.ui.QuickAddPigFragment popup = new app.ui.QuickAddPigFragment();
                    popup.show(frag.getChildFragmentManager(), "SwitchScaleReader");
                }
                break;
            }
        }
    }
}
