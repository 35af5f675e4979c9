/*
 * Defines the coloured icon set as static constants, each a new FontAwesomeIcon built by the
 * private factory icon() from a FontAwesome name, the matching vector drawable id and a style that
 * the factory derives from the name. The constants are all created once, in declaration order,
 * when the class is first initialized, and are never reassigned. The three static methods at the
 * end hold no logic of their own: each forwards its arguments unchanged to the method of the same
 * name in ViewUtils and, where one returns a value, returns that value as it is.
 */
package app.icons2;

import android.view.View;

import app.databinding.adapters.ViewUtils;

import eu.renrinex.android.R;

/**
 * The icons of the coloured (status and action) set: FontAwesome icons drawn by {@link IconDrawable} from their
 * vector drawables ({@code R.drawable.fa_<name>}) and tinted by the views that show them, plus the icon setters the
 * bindings call through this class.
 */
public final class Colors {

    /**
     * Never called, so no instance of the class can exist; the class only holds constants and
     * static methods.
     */
    private Colors() {
    }

    /**
     * Every call constructs a fresh FontAwesomeIcon, so constants built from the same arguments
     * are distinct objects and == between them is false. The name and drawable id are not checked
     * against each other: each entry below pairs a name with R.drawable.fa_ plus that name with
     * hyphens turned into underscores, as list-alt goes with fa_list_alt, and a new entry has to
     * keep that pairing by hand.
     */
    private static FontAwesomeIcon icon(String name, int drawable) {
        // Only a final "-o" or an inner "-o-" part counts as the outline mark. For example,
        // "circle-o" ends with "-o" and gets "regular", and "circle" gets "solid". "toggle-on"
        // also gets "solid", because its "-o" only starts the part "-on"; a plain contains("-o")
        // test would have turned it regular.
        String style = name.endsWith("-o") || name.contains("-o-") ? "regular" : "solid";
        return new FontAwesomeIcon(name, drawable, style);
    }

    /**
     * Fields initialize top to bottom, but icon() reads no static field, so entries can be
     * reordered or inserted anywhere without one seeing another still unset.
     */
    public static final FontAwesomeIcon ABORT = icon("ban", R.drawable.fa_ban);
    public static final FontAwesomeIcon ACTION = icon("bolt", R.drawable.fa_bolt);
    /**
     * "list-alt" is solid because its second part starts with "-a"; ACTION_SUMMARY and summaryIcon
     * share this name and drawable.
     */
    public static final FontAwesomeIcon ACTION_SUMMARY = icon("list-alt", R.drawable.fa_list_alt);
    public static final FontAwesomeIcon ACTION_TEXT = icon("chevron-right", R.drawable.fa_chevron_right);
    /**
     * ACTION and ACTIVITY_ICON carry the same name, drawable and style, yet come from separate
     * icon() calls, so ACTION == ACTIVITY_ICON is false.
     */
    public static final FontAwesomeIcon ACTIVITY_ICON = icon("bolt", R.drawable.fa_bolt);
    public static final FontAwesomeIcon ADD_PIGS = icon("plus", R.drawable.fa_plus);
    public static final FontAwesomeIcon ADD_TO_COLOR_GROUP = icon("tint", R.drawable.fa_tint);
    public static final FontAwesomeIcon ADD_TO_GROUP = icon("object-group", R.drawable.fa_object_group);
    /**
     * Same arguments as ADD_TO_GROUP, GROUP, pigGroup and pigGroupIcon; nothing in these five
     * constants tells them apart beyond their field names.
     */
    public static final FontAwesomeIcon ADD_TO_SPECIFIED_GROUP = icon("object-group", R.drawable.fa_object_group);
    public static final FontAwesomeIcon ADD_WEIGHT = icon("balance-scale", R.drawable.fa_balance_scale);
    public static final FontAwesomeIcon ADMINISTER_DRUGS = icon("eye-dropper", R.drawable.fa_eye_dropper);
    public static final FontAwesomeIcon ADOPT_PIGLET = icon("exchange", R.drawable.fa_exchange);
    public static final FontAwesomeIcon AFFLICTIONS = icon("medkit", R.drawable.fa_medkit);
    public static final FontAwesomeIcon ALERT = icon("exclamation-triangle", R.drawable.fa_exclamation_triangle);
    /**
     * ALERT, ALERT_ICON, CONFLICT, WARNING and WARNING_ICON are all built from
     * exclamation-triangle, which has no "-o" part, so each is solid.
     */
    public static final FontAwesomeIcon ALERT_ICON = icon("exclamation-triangle", R.drawable.fa_exclamation_triangle);
    public static final FontAwesomeIcon ALLOTMENTS = icon("sitemap", R.drawable.fa_sitemap);
    public static final FontAwesomeIcon ASSIGN_CODES = icon("barcode", R.drawable.fa_barcode);
    /**
     * The plain "circle" entries, starting here, are solid: the name has no hyphen at all, so
     * neither outline test can match.
     */
    public static final FontAwesomeIcon BADGE = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon BALANCE = icon("balance-scale", R.drawable.fa_balance_scale);
    public static final FontAwesomeIcon BIRTH = icon("child", R.drawable.fa_child);
    public static final FontAwesomeIcon BOOKINGS = icon("book", R.drawable.fa_book);
    public static final FontAwesomeIcon BRAND = icon("tag", R.drawable.fa_tag);
    /**
     * The numbered card constants here and below, from CARD_FIRST to SEVENTH_CARD, the numbered
     * ICON_ ones and the lowercase card icons, all hold solid "circle" with fa_circle. Any
     * difference between them on screen therefore comes from outside this class.
     */
    public static final FontAwesomeIcon CARD_FIRST = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon CARD_ICON = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon CARD_THIRD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon CASTRATION = icon("neuter", R.drawable.fa_neuter);
    public static final FontAwesomeIcon CHANGE_PIG_IDENTIFIER = icon("tag", R.drawable.fa_tag);
    public static final FontAwesomeIcon CHECK = icon("check", R.drawable.fa_check);
    public static final FontAwesomeIcon CODE = icon("barcode", R.drawable.fa_barcode);
    public static final FontAwesomeIcon CONFLICT = icon("exclamation-triangle", R.drawable.fa_exclamation_triangle);
    public static final FontAwesomeIcon CORRECT_ERROR = icon("pencil", R.drawable.fa_pencil);
    public static final FontAwesomeIcon COUNT = icon("calculator", R.drawable.fa_calculator);
    public static final FontAwesomeIcon COUNT_TEXT = icon("calculator", R.drawable.fa_calculator);
    /**
     * CULL and WEANING both use sign-out, while INCOMING_ADOPTION, LOGIN and incoming use sign-in;
     * all five are solid.
     */
    public static final FontAwesomeIcon CULL = icon("sign-out", R.drawable.fa_sign_out);
    public static final FontAwesomeIcon DATE_ICON = icon("calendar", R.drawable.fa_calendar);
    /**
     * "circle-o" ends with "-o", so DEFAULT is regular, the outline counterpart of the solid
     * circle entries; ICON_ALT, ICON_DEFAULT, MUTED, NO_ICON, emptyIcon and placeholderIcon are
     * built the same way.
     */
    public static final FontAwesomeIcon DEFAULT = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon DEREGISTER_PIGS_ICON = icon("minus-circle", R.drawable.fa_minus_circle);
    public static final FontAwesomeIcon DETAILS = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon DOUBLE_STAR = icon("star", R.drawable.fa_star);
    public static final FontAwesomeIcon EAR_TAG = icon("tag", R.drawable.fa_tag);
    public static final FontAwesomeIcon END_ICON = icon("chevron-right", R.drawable.fa_chevron_right);
    public static final FontAwesomeIcon ERROR = icon("exclamation-circle", R.drawable.fa_exclamation_circle);
    public static final FontAwesomeIcon ERROR_ICON = icon("exclamation-circle", R.drawable.fa_exclamation_circle);
    /**
     * "file-text-o" also ends with "-o", so this constant and REPORT_SECOND_CARD are regular. The
     * "info-circle" entries stay solid, since "-circle" is not an outline part.
     */
    public static final FontAwesomeIcon ERROR_REPORT_BASE = icon("file-text-o", R.drawable.fa_file_text_o);
    /**
     * "arrows-v" ends in "-v", not an outline mark, so FAT_THICKNESS is solid.
     */
    public static final FontAwesomeIcon FAT_THICKNESS = icon("arrows-v", R.drawable.fa_arrows_v);
    public static final FontAwesomeIcon FEED_REGISTRATION = icon("cutlery", R.drawable.fa_cutlery);
    public static final FontAwesomeIcon FIFTH_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon FINISH_AFFLICTION = icon("check-circle", R.drawable.fa_check_circle);
    public static final FontAwesomeIcon FIRST_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon FLAG = icon("flag", R.drawable.fa_flag);
    public static final FontAwesomeIcon FOURTH_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon GREY = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon GROUP = icon("object-group", R.drawable.fa_object_group);
    public static final FontAwesomeIcon HEADER = icon("header", R.drawable.fa_header);
    public static final FontAwesomeIcon HEALTH_STATUS = icon("heartbeat", R.drawable.fa_heartbeat);
    /**
     * Solid here, since "fire" has no outline mark. RegularIcons.HEAT uses the same name and
     * drawable but passes "regular" directly, so the two HEAT constants differ only in style.
     */
    public static final FontAwesomeIcon HEAT = icon("fire", R.drawable.fa_fire);
    public static final FontAwesomeIcon HISTORY = icon("history", R.drawable.fa_history);
    public static final FontAwesomeIcon ICON = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_ALT = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon ICON_ARROW = icon("chevron-right", R.drawable.fa_chevron_right);
    public static final FontAwesomeIcon ICON_DEFAULT = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon ICON_FAB_DEFAULT = icon("plus", R.drawable.fa_plus);
    public static final FontAwesomeIcon ICON_FIRST = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_FOURTH = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_IMAGE = icon("image", R.drawable.fa_image);
    public static final FontAwesomeIcon ICON_ONE = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_SECOND = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_SUBMIT = icon("paper-plane", R.drawable.fa_paper_plane);
    public static final FontAwesomeIcon ICON_THIRD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_THREE = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon ICON_TITLE = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon ICON_TOTAL = icon("calculator", R.drawable.fa_calculator);
    public static final FontAwesomeIcon ICON_TWO = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon IMAGE_ICON = icon("image", R.drawable.fa_image);
    public static final FontAwesomeIcon INCOMING_ADOPTION = icon("sign-in", R.drawable.fa_sign_in);
    public static final FontAwesomeIcon INFO = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon INSEMINATION = icon("flask", R.drawable.fa_flask);
    public static final FontAwesomeIcon LABEL = icon("tag", R.drawable.fa_tag);
    public static final FontAwesomeIcon LINK_SLAUGHTER_TAGS = icon("link", R.drawable.fa_link);
    public static final FontAwesomeIcon LOCKED = icon("lock", R.drawable.fa_lock);
    public static final FontAwesomeIcon LOGIN = icon("sign-in", R.drawable.fa_sign_in);
    public static final FontAwesomeIcon MARK_AS_BREEDING_PIG = icon("venus", R.drawable.fa_venus);
    public static final FontAwesomeIcon MESSAGE = icon("comment", R.drawable.fa_comment);
    public static final FontAwesomeIcon MISSING = icon("question", R.drawable.fa_question);
    public static final FontAwesomeIcon MOVE = icon("arrows", R.drawable.fa_arrows);
    /**
     * "check-square-o" ends with "-o", giving regular. RegularIcons.MULTI_CHOICE_MARK has the same
     * name, drawable and style, as do SELECT and SELECTION here, but each is a separate object.
     */
    public static final FontAwesomeIcon MULTIPLE_CHOICE = icon("check-square-o", R.drawable.fa_check_square_o);
    public static final FontAwesomeIcon MUTED = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon NAME = icon("tag", R.drawable.fa_tag);
    /**
     * "sticky-note-o" is regular through its ending. The inner "-note-" does not count, because
     * the inner test looks for "-o-" exactly; noteIcon is built the same way.
     */
    public static final FontAwesomeIcon NOTE = icon("sticky-note-o", R.drawable.fa_sticky_note_o);
    public static final FontAwesomeIcon NOTICE = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon NO_CONNECTION = icon("ban", R.drawable.fa_ban);
    public static final FontAwesomeIcon NO_ICON = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon OK = icon("check", R.drawable.fa_check);
    public static final FontAwesomeIcon OPEN_ENTITY = icon("external-link", R.drawable.fa_external_link);
    /**
     * "square-o" gives regular; PEN, openPenIcon, pen, penIcon and penTitleIcon are five constants
     * with identical arguments.
     */
    public static final FontAwesomeIcon PEN = icon("square-o", R.drawable.fa_square_o);
    public static final FontAwesomeIcon PIG_SAMPLING = icon("flask", R.drawable.fa_flask);
    public static final FontAwesomeIcon PREGNANCY_CHECK = icon("heartbeat", R.drawable.fa_heartbeat);
    public static final FontAwesomeIcon QUATERNARY = icon("ellipsis-h", R.drawable.fa_ellipsis_h);
    public static final FontAwesomeIcon REGISTER_ANOMALY = icon("exclamation", R.drawable.fa_exclamation);
    public static final FontAwesomeIcon REGISTER_PIGS_ICON = icon("plus-circle", R.drawable.fa_plus_circle);
    public static final FontAwesomeIcon REMOVE = icon("trash", R.drawable.fa_trash);
    public static final FontAwesomeIcon RENAME_GROUP = icon("pencil", R.drawable.fa_pencil);
    public static final FontAwesomeIcon REPORT_DEATH = icon("times-circle", R.drawable.fa_times_circle);
    public static final FontAwesomeIcon REPORT_SECOND_CARD = icon("file-text-o", R.drawable.fa_file_text_o);
    public static final FontAwesomeIcon ROOM = icon("th-large", R.drawable.fa_th_large);
    public static final FontAwesomeIcon ROUND_UP = icon("truck", R.drawable.fa_truck);
    public static final FontAwesomeIcon ROW_ICON = icon("circle", R.drawable.fa_circle);
    /**
     * SCALE, BALANCE, ADD_WEIGHT, WEIGH and WEIGHT are all solid balance-scale.
     */
    public static final FontAwesomeIcon SCALE = icon("balance-scale", R.drawable.fa_balance_scale);
    public static final FontAwesomeIcon SECONDARY = icon("times", R.drawable.fa_times);
    public static final FontAwesomeIcon SECOND_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon SELECT = icon("check-square-o", R.drawable.fa_check_square_o);
    public static final FontAwesomeIcon SELECTION = icon("check-square-o", R.drawable.fa_check_square_o);
    public static final FontAwesomeIcon SEVENTH_CARD = icon("circle", R.drawable.fa_circle);
    /**
     * "dot-circle-o" matches by its ending, not by an inner "-o-", so it is regular. stepIcon is
     * built the same way and equals RegularIcons.SINGLE_CHOICE_MARK in content.
     */
    public static final FontAwesomeIcon SINGLE_CHOICE = icon("dot-circle-o", R.drawable.fa_dot_circle_o);
    public static final FontAwesomeIcon SIXTH_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon SUCCESS = icon("check-circle", R.drawable.fa_check_circle);
    public static final FontAwesomeIcon SURVEY = icon("clipboard", R.drawable.fa_clipboard);
    public static final FontAwesomeIcon TERTIARY = icon("ellipsis-h", R.drawable.fa_ellipsis_h);
    public static final FontAwesomeIcon TEXT_ICON = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon THIRD_CARD = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon TITLE_ICON = icon("info", R.drawable.fa_info);
    /**
     * This is the one entry where the exact outline test matters: "toggle-on" contains "-o" but
     * neither ends with "-o" nor contains "-o-", so it is solid.
     */
    public static final FontAwesomeIcon TOGGLE = icon("toggle-on", R.drawable.fa_toggle_on);
    public static final FontAwesomeIcon TOTAL = icon("calculator", R.drawable.fa_calculator);
    public static final FontAwesomeIcon TRANSPORT = icon("truck", R.drawable.fa_truck);
    public static final FontAwesomeIcon U = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon UPDATE = icon("refresh", R.drawable.fa_refresh);
    public static final FontAwesomeIcon VACCINATION = icon("eye-dropper", R.drawable.fa_eye_dropper);
    /**
     * "list" has no hyphen, so it is solid; it uses fa_list, not the fa_list_alt of
     * ACTION_SUMMARY.
     */
    public static final FontAwesomeIcon VIEW_MY_REGISTRATIONS = icon("list", R.drawable.fa_list);
    public static final FontAwesomeIcon WARNING = icon("exclamation-triangle", R.drawable.fa_exclamation_triangle);
    public static final FontAwesomeIcon WARNING_ICON = icon("exclamation-triangle", R.drawable.fa_exclamation_triangle);
    public static final FontAwesomeIcon WEANING = icon("sign-out", R.drawable.fa_sign_out);
    public static final FontAwesomeIcon WEIGH = icon("balance-scale", R.drawable.fa_balance_scale);
    public static final FontAwesomeIcon WEIGHT = icon("balance-scale", R.drawable.fa_balance_scale);
    public static final FontAwesomeIcon Y = icon("check", R.drawable.fa_check);
    /**
     * accentColor, actionTint, detailTint, footerTint, hintLabelColor, iconColor, mutedColor,
     * totalLabelColor and the tintFirst to tintThird fields carry no colour: like every entry,
     * they pass only a name, a drawable id and a style.
     */
    public static final FontAwesomeIcon accentColor = icon("check", R.drawable.fa_check);
    public static final FontAwesomeIcon actionTint = icon("bolt", R.drawable.fa_bolt);
    public static final FontAwesomeIcon breedIcon = icon("sitemap", R.drawable.fa_sitemap);
    public static final FontAwesomeIcon countIcon = icon("calculator", R.drawable.fa_calculator);
    public static final FontAwesomeIcon detailIcon = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon detailTint = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon dialogTitle = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon editIcon = icon("pencil", R.drawable.fa_pencil);
    public static final FontAwesomeIcon emptyIcon = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon endIcon = icon("chevron-right", R.drawable.fa_chevron_right);
    public static final FontAwesomeIcon femaleTextIcon = icon("venus", R.drawable.fa_venus);
    public static final FontAwesomeIcon fifthCardIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon firstCardIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon footerTint = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon fourthCardIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon fullIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon h = icon("ellipsis-h", R.drawable.fa_ellipsis_h);
    /**
     * healthIcon and treatmentIcon are solid "medkit", while RegularIcons.treatment and
     * treatmentOverdue pass the same name and drawable with "regular", so choosing between the two
     * classes chooses the style.
     */
    public static final FontAwesomeIcon healthIcon = icon("medkit", R.drawable.fa_medkit);
    public static final FontAwesomeIcon hintLabelColor = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon iconColor = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon imageIcon = icon("image", R.drawable.fa_image);
    public static final FontAwesomeIcon incoming = icon("sign-in", R.drawable.fa_sign_in);
    public static final FontAwesomeIcon info = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon labelIcon = icon("tag", R.drawable.fa_tag);
    public static final FontAwesomeIcon leadingIcon = icon("circle", R.drawable.fa_circle);
    /**
     * "hourglass-half" stays solid because its second part starts with "-h", not "-o".
     */
    public static final FontAwesomeIcon leftoverIcon = icon("hourglass-half", R.drawable.fa_hourglass_half);
    public static final FontAwesomeIcon legendTextIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon maleTextIcon = icon("mars", R.drawable.fa_mars);
    public static final FontAwesomeIcon memberTitle = icon("paw", R.drawable.fa_paw);
    public static final FontAwesomeIcon metadataIcon = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon mutedColor = icon("times", R.drawable.fa_times);
    public static final FontAwesomeIcon neuterIcon = icon("neuter", R.drawable.fa_neuter);
    public static final FontAwesomeIcon nextIcon = icon("chevron-right", R.drawable.fa_chevron_right);
    public static final FontAwesomeIcon noteIcon = icon("sticky-note-o", R.drawable.fa_sticky_note_o);
    public static final FontAwesomeIcon notificationIcon = icon("bell", R.drawable.fa_bell);
    public static final FontAwesomeIcon o0 = icon("ellipsis-v", R.drawable.fa_ellipsis_v);
    public static final FontAwesomeIcon openPenIcon = icon("square-o", R.drawable.fa_square_o);
    public static final FontAwesomeIcon pen = icon("square-o", R.drawable.fa_square_o);
    public static final FontAwesomeIcon penIcon = icon("square-o", R.drawable.fa_square_o);
    public static final FontAwesomeIcon penTitleIcon = icon("square-o", R.drawable.fa_square_o);
    public static final FontAwesomeIcon pigGroup = icon("object-group", R.drawable.fa_object_group);
    public static final FontAwesomeIcon pigGroupIcon = icon("object-group", R.drawable.fa_object_group);
    public static final FontAwesomeIcon pigs = icon("paw", R.drawable.fa_paw);
    public static final FontAwesomeIcon placeholderIcon = icon("circle-o", R.drawable.fa_circle_o);
    public static final FontAwesomeIcon plainBaseIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon primaryIcon = icon("check", R.drawable.fa_check);
    public static final FontAwesomeIcon secondCardIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon statusIcon = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon statusViewIcon = icon("info-circle", R.drawable.fa_info_circle);
    public static final FontAwesomeIcon stepIcon = icon("dot-circle-o", R.drawable.fa_dot_circle_o);
    public static final FontAwesomeIcon summaryIcon = icon("list-alt", R.drawable.fa_list_alt);
    public static final FontAwesomeIcon t0 = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon tableLabel = icon("tag", R.drawable.fa_tag);
    public static final FontAwesomeIcon tintFirst = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon tintSecond = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon tintThird = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon tintedBaseIcon = icon("circle", R.drawable.fa_circle);
    public static final FontAwesomeIcon title = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon titleIcon = icon("info", R.drawable.fa_info);
    public static final FontAwesomeIcon totalLabelColor = icon("calculator", R.drawable.fa_calculator);
    public static final FontAwesomeIcon trailingIcon = icon("chevron-right", R.drawable.fa_chevron_right);
    public static final FontAwesomeIcon treatmentIcon = icon("medkit", R.drawable.fa_medkit);
    /**
     * This is the last constant. All field initializers finish during class initialization, before
     * any outside caller can reach the static methods below, so where a new constant is placed
     * does not affect those methods.
     */
    public static final FontAwesomeIcon valueIcon = icon("circle", R.drawable.fa_circle);

    /** Sets icon on target at the size of the dimension resource (read through view). */
    public static void setButtonIcon(View view, int dimenRes, View target, FontAwesomeIcon icon) {
        // dimenRes is a resource id, read through view. It and a pixel size are both int, so the
        // compiler cannot tell when one is passed for the other.
        ViewUtils.setButtonIcon(view, dimenRes, target, icon);
    }

    /** Sets icon on target tinted with the colour resource (read through view). */
    public static void setTextIcon(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        // colorRes is likewise a resource id. size is a boxed Float passed on as is, so a null
        // size reaches ViewUtils.setTextIcon and is handled, or not, there.
        ViewUtils.setTextIcon(view, colorRes, target, icon, size);
    }

    /** The icon size dimension in pixels. */
    public static Float getIconSize(View view, int dimenRes) {
        // No unboxing happens here, so a null from ViewUtils.getIconSize reaches the caller
        // unchanged. The Float result matches the size parameter of setTextIcon and can be passed
        // straight into it.
        return ViewUtils.getIconSize(view, dimenRes);
    }
}
