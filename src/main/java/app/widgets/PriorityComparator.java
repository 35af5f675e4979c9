/*
 * One Comparator whose ordering rule is chosen by kind, with the context object cast to match.
 * Kind 0 ranks codec entries by encoder type, kind 1 orders sizes by closeness to a Rect, and any
 * other kind orders toggle-group buttons. Results are ascending, so lower ranks and smaller
 * distances come first.
 */
package app.widgets;

import app.databinding.adapters.RoomButtonClickListener;

import camera.CodecEntry;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final int kind;
    public final Object context;

    public PriorityComparator(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int rank;
        int otherRank;
        switch (this.kind) {
            case 0:
                CodecEntry codecEntry = (CodecEntry) o1;
                CodecEntry codecEntry2 = (CodecEntry) o2;
                FlashQuirkHelper flashQuirkHelper = (FlashQuirkHelper) this.context;
                flashQuirkHelper.getClass();
                // MediaCodec-backed entries sort last
                Class encoderType = codecEntry.settings.encoderType;
                // Ranks are 0 for RoomButtonClickListener, 1 for other types, and 2 for
                // MediaCodec. For example, 0 against 2 gives -2, so the first entry sorts ahead.
                if (encoderType == MediaCodec.class) {
                    rank = 2;
                } else {
                    rank = encoderType == RoomButtonClickListener.class ? 0 : 1;
                }
                Class encoderType2 = codecEntry2.settings.encoderType;
                if (encoderType2 == MediaCodec.class) {
                    otherRank = 2;
                } else {
                    otherRank = encoderType2 == RoomButtonClickListener.class ? 0 : 1;
                }
                return rank - otherRank;
            case 1:
                // closest size to the rectangle first
                Size size = (Size) o1;
                Size size2 = (Size) o2;
                int width = size.getWidth();
                Rect rect = (Rect) this.context;
                // Distance is the height difference plus the width difference, taken as absolute
                // values. Against 640x480, 640x480 scores 0 and 1280x720 scores 880, so the exact
                // size sorts first.
                return (Math.abs(size.getHeight() - rect.height()) + Math.abs(width - rect.width())) - (Math.abs(size2.getHeight() - rect.height()) + Math.abs(size2.getWidth() - rect.width()));
            default:
                MaterialButton materialButton = (MaterialButton) o1;
                MaterialButton materialButton2 = (MaterialButton) o2;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.context;
                // False sorts before true, first on h0 and then on the pressed state; ties fall
                // back to the child index in the group.
                int compareTo = Boolean.valueOf(materialButton.h0).compareTo(Boolean.valueOf(materialButton2.h0));
                return (compareTo == 0 && (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0) ? Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2)) : compareTo;
        }
    }
}
