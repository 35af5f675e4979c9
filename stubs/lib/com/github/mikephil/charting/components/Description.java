// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the text drawn in the chart's lower
// right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
