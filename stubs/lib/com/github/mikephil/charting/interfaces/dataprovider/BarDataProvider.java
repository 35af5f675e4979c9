// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): a chart the bar renderer draws.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {
    BarData getBarData();
}
