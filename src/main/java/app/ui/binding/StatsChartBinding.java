package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.charts.PatchedLineChart;

/**
 * Binding of the weighing chart screen: the chart card of ChartDetailBinding2, whose viewModel
 * (layout variable id 209, dirty bit 0x10) is the pig event view model the chart shows. The
 * layout's generated implementation extends it and does the binding.
 */
public abstract class StatsChartBinding extends ChartDetailBinding2 {
    public long dirtyFlags;

    protected StatsChartBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView valueText, TextView unitText, MaterialButton primaryButton,
            MaterialButton secondaryButton, TextView footerText, TextView footerLabel, PatchedLineChart chart) {
        super(bindingComponent, root, titleText, subtitleText, valueText, unitText, primaryButton, secondaryButton, footerText, footerLabel, chart);
    }
}
