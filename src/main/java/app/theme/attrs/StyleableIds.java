/*
 * Holds attribute-id arrays for the material library's views, of the kind passed to
 * obtainStyledAttributes. The position of an id in an array is the index where its value appears
 * in the resulting TypedArray. Most fields point straight at the library's own R.styleable arrays,
 * so they hold the same array objects the library uses. Two fields instead hold literal arrays
 * whose contents are fixed here. The library-backed fields run in alphabetical order of their
 * styleable names.
 */
package app.theme.attrs;

/**
 * Holds the attribute arrays of library styleables and is never instantiated. Each array is the
 * library's own R.styleable array; an attribute's index in it is the library's
 * R.styleable.&lt;Name&gt;_&lt;attr&gt; constant.
 */
public abstract class StyleableIds {
    /**
     * The array is shared rather than copied, and Java cannot make its elements final. Writing
     * into any element here would change what the library itself reads, so callers must only read
     * these arrays.
     */
    public static final int[] attrIds01 = com.google.android.material.R.styleable.Badge;
    public static final int[] attrIds02 = com.google.android.material.R.styleable.BaseProgressIndicator;
    public static final int[] attrIds03 = com.google.android.material.R.styleable.BottomAppBar;
    public static final int[] attrIds04 = com.google.android.material.R.styleable.BottomSheetBehavior_Layout;
    public static final int[] attrIds05 = com.google.android.material.R.styleable.Carousel;
    public static final int[] attrIds06 = com.google.android.material.R.styleable.Chip;
    public static final int[] attrIds07 = com.google.android.material.R.styleable.CircularProgressIndicator;
    public static final int[] attrIds08 = com.google.android.material.R.styleable.ClockFaceView;
    public static final int[] attrIds09 = com.google.android.material.R.styleable.ClockHandView;
    public static final int[] attrIds10 = com.google.android.material.R.styleable.ExtendedFloatingActionButton;
    public static final int[] attrIds11 = com.google.android.material.R.styleable.ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] attrIds12 = com.google.android.material.R.styleable.FloatingActionButton;
    public static final int[] attrIds13 = com.google.android.material.R.styleable.FloatingActionButton_Behavior_Layout;
    public static final int[] attrIds14 = com.google.android.material.R.styleable.ForegroundLinearLayout;
    public static final int[] attrIds15 = com.google.android.material.R.styleable.Insets;
    public static final int[] attrIds16 = com.google.android.material.R.styleable.LinearProgressIndicator;
    public static final int[] attrIds17 = com.google.android.material.R.styleable.MaterialAutoCompleteTextView;
    public static final int[] attrIds18 = com.google.android.material.R.styleable.MaterialButton;
    /** A styleable of a later material version (not in material 1.12); ids of the original build. */
    public static final int[] attrIds19 = new int[]{16842766, 16843027, 2130968740, 2130969278, 2130969735, 2130969746};
    public static final int[] attrIds20 = com.google.android.material.R.styleable.MaterialButtonToggleGroup;
    public static final int[] attrIds21 = com.google.android.material.R.styleable.MaterialCalendar;
    public static final int[] attrIds22 = com.google.android.material.R.styleable.MaterialCalendarItem;
    public static final int[] attrIds23 = com.google.android.material.R.styleable.MaterialCardView;
    public static final int[] attrIds24 = com.google.android.material.R.styleable.MaterialCheckBox;
    public static final int[] attrIds25 = com.google.android.material.R.styleable.MaterialDivider;
    public static final int[] attrIds26 = com.google.android.material.R.styleable.MaterialRadioButton;
    public static final int[] attrIds27 = com.google.android.material.R.styleable.MaterialShape;
    /** A styleable of a later material version (not in material 1.12); ids of the original build. */
    public static final int[] attrIds28 = new int[]{2130968985, 2130969829};
    public static final int[] attrIds29 = com.google.android.material.R.styleable.MaterialSwitch;
    public static final int[] attrIds30 = com.google.android.material.R.styleable.MaterialTextAppearance;
    public static final int[] attrIds31 = com.google.android.material.R.styleable.MaterialTextView;
    public static final int[] attrIds32 = com.google.android.material.R.styleable.MaterialToolbar;
    public static final int[] attrIds33 = com.google.android.material.R.styleable.NavigationView;
    public static final int[] attrIds34 = com.google.android.material.R.styleable.RadialViewGroup;
    public static final int[] attrIds35 = com.google.android.material.R.styleable.RangeSlider;
    public static final int[] attrIds36 = com.google.android.material.R.styleable.ScrimInsetsFrameLayout;
    public static final int[] attrIds37 = com.google.android.material.R.styleable.ScrollingViewBehavior_Layout;
    public static final int[] attrIds38 = com.google.android.material.R.styleable.ShapeAppearance;
    public static final int[] attrIds39 = com.google.android.material.R.styleable.SideSheetBehavior_Layout;
    public static final int[] attrIds40 = com.google.android.material.R.styleable.Slider;
    public static final int[] attrIds41 = com.google.android.material.R.styleable.SnackbarLayout;
    public static final int[] attrIds42 = com.google.android.material.R.styleable.SwitchMaterial;
    public static final int[] attrIds43 = com.google.android.material.R.styleable.TabItem;
    public static final int[] attrIds44 = com.google.android.material.R.styleable.TabLayout;
    public static final int[] attrIds45 = com.google.android.material.R.styleable.TextInputEditText;
    public static final int[] attrIds46 = com.google.android.material.R.styleable.TextInputLayout;
    public static final int[] attrIds47 = com.google.android.material.R.styleable.ThemeEnforcement;
    public static final int[] attrIds48 = com.google.android.material.R.styleable.Tooltip;

}
