/*
 * Room header holder for NamesListAdapter mode 0; setRoom replaces the LabelBuilder shown by its
 * SummaryBinding5 on each bind.
 */
package adapter;

import app.pigs.LabelBuilder;
import app.ui.binding.SummaryBinding5;

public final class RoomHolder extends BaseRowHolder {
    public final SummaryBinding5 binding;

    public final void setRoom(LabelBuilder roomModel) {
        SummaryBinding5 summaryBinding5 = this.binding;
        summaryBinding5.setViewModel(roomModel);
    }

    public RoomHolder(SummaryBinding5 summaryBinding5) {
        super(summaryBinding5.getRoot());
        this.binding = summaryBinding5;
    }
}
