/*
 * Abstract binding for a chart detail screen. It stores a line chart, title, subtitle, value, unit
 * and footer texts and two material buttons, and keeps a PigEventViewModel in viewModel for the
 * layout to read. The constructor only assigns the views a subclass maps from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.charts.PatchedLineChart;
import app.pigs.PigEventViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChartDetailBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final PatchedLineChart chart;

    public final TextView footerLabel;

    public final TextView footerText;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    public PigEventViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ChartDetailBinding2(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView valueText, TextView unitText, MaterialButton primaryButton,
            MaterialButton secondaryButton, TextView footerText, TextView footerLabel, PatchedLineChart chart) {
        // Four local observed fields, which a subclass's onFieldChange receives as local field ids
        // 0 to 3.
        super(bindingComponent, root, 4);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
        this.chart = chart;
    }

}
