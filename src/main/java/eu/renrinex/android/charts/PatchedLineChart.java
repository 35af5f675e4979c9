package eu.renrinex.android.charts;

import X1.c_2;

import android.content.Context;
import android.util.AttributeSet;

import render.OpaqueLayer;

public class PatchedLineChart extends c_2 {

	public PatchedLineChart(Context context, AttributeSet set) {
		super(context, set);
	}
	
	@Override
	public final void i() {
		super.i();
		i0 = new OpaqueLayer(this, l0, k0);
	}
	
}
