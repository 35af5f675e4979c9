package app.icons2;

import eu.renrinex.android.R;

/**
 * Icons drawn in the outline ("regular") style: choice marks of form fields, the heat status and
 * the treatment line of the work list. Each is a FontAwesome icon drawn by {@link IconDrawable} from
 * its vector drawable.
 */
public final class RegularIcons {

    private RegularIcons() {
    }

    private static FontAwesomeIcon icon(String name, int drawable) {
        return new FontAwesomeIcon(name, drawable, "regular");
    }

    public static final FontAwesomeIcon MULTI_CHOICE_MARK = icon("check-square-o", R.drawable.fa_check_square_o);
    public static final FontAwesomeIcon SINGLE_CHOICE_MARK = icon("dot-circle-o", R.drawable.fa_dot_circle_o);
    public static final FontAwesomeIcon HEAT = icon("fire", R.drawable.fa_fire);
    public static final FontAwesomeIcon treatment = icon("medkit", R.drawable.fa_medkit);
    public static final FontAwesomeIcon treatmentOverdue = icon("medkit", R.drawable.fa_medkit);
}
