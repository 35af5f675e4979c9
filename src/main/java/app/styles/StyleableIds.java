/*
 * Exposes appcompat styleable attribute arrays under this package's own field names, for code that
 * reads themed attributes. Nothing here holds state beyond these constant references.
 */
package app.styles;

/**
 * Holds the attribute arrays of appcompat styleables and is never instantiated. Each array is
 * androidx.appcompat.R.styleable's own; an attribute's index in it is the matching
 * R.styleable.&lt;Name&gt;_&lt;attr&gt; constant.
 */
public abstract class StyleableIds {
    public static final int[] themeAttrs = androidx.appcompat.R.styleable.ActionBar;
    public static final int[] rootAttrs = androidx.appcompat.R.styleable.ActionBarLayout;
    public static final int[] checkableAttrs = androidx.appcompat.R.styleable.ActionMenuItemView;
    public static final int[] iconAttrs = androidx.appcompat.R.styleable.ActionMode;
    public static final int[] spinnerAttrs = androidx.appcompat.R.styleable.AlertDialog;
    public static final int[] tabAttrs = androidx.appcompat.R.styleable.AppCompatImageView;
    public static final int[] fontAttrs = androidx.appcompat.R.styleable.AppCompatSeekBar;
    public static final int[] colorAttrs = androidx.appcompat.R.styleable.AppCompatTextHelper;
    public static final int[] menuAttrs = androidx.appcompat.R.styleable.AppCompatTextView;
    public static final int[] textAppearanceAttrs = androidx.appcompat.R.styleable.AppCompatTheme;
    public static final int[] dividerAttrs = androidx.appcompat.R.styleable.ButtonBarLayout;
    public static final int[] toolbarAttrs = androidx.appcompat.R.styleable.CheckedTextView;
    public static final int[] viewAttrs = androidx.appcompat.R.styleable.CompoundButton;
    public static final int[] scrollAttrs = androidx.appcompat.R.styleable.LinearLayoutCompat;
    public static final int[] gridAttrs = androidx.appcompat.R.styleable.ListPopupWindow;
    public static final int[] progressAttrs = androidx.appcompat.R.styleable.MenuGroup;
    public static final int[] compoundAttrs = androidx.appcompat.R.styleable.MenuItem;
    public static final int[] listAttrs = androidx.appcompat.R.styleable.MenuView;
    public static final int[] sliderAttrs = androidx.appcompat.R.styleable.PopupWindow;
    public static final int[] switchAttrs = androidx.appcompat.R.styleable.RecycleListView;
    public static final int[] chipAttrs = androidx.appcompat.R.styleable.Spinner;
    public static final int[] dialogAttrs = androidx.appcompat.R.styleable.SwitchCompat;
    public static final int[] cardAttrs = androidx.appcompat.R.styleable.TextAppearance;
    public static final int[] buttonAttrs = androidx.appcompat.R.styleable.Toolbar;
    public static final int[] badgeAttrs = androidx.appcompat.R.styleable.View;
    public static final int[] sheetAttrs = androidx.appcompat.R.styleable.ViewBackgroundHelper;
    public static final int[] pagerAttrs = androidx.appcompat.R.styleable.ViewStubCompat;
}
