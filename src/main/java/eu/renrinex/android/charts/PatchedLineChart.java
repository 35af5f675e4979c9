/*
 * A line chart whose init swaps the default renderer for an OpaqueLayer built from the same chart,
 * animator and viewport handler.
 */
package eu.renrinex.android.charts;

import com.github.mikephil.charting.charts.LineChart;

import android.content.Context;
import android.util.AttributeSet;

import render.OpaqueLayer;

public class PatchedLineChart extends LineChart {

	public PatchedLineChart(Context context, AttributeSet set) {
		super(context, set);
	}
	
	@Override
	public final void init() {
		super.init();
		mRenderer = new OpaqueLayer(this, mAnimator, mViewPortHandler);
	}
	
}
