/*
 * A Kotlin function object whose mode decides how the value it receives updates the round-up view
 * model. Mode 0 looks up the given pen and posts the result, or null, to pendingLoad. Mode 1
 * filters the loaded pen summaries to the given room and posts a room status to summary. Other
 * modes reload the view model when a status change is taken. Every branch returns Unit.
 */
package app.ui4;

import app.db.Model;
import app.model.Pen;
import app.model.Room;
import app.model.state.PenListViewModel;
import app.model.state.PenStatus;
import app.model.state.PenSummary;
import app.pigs.StatusChange;

import eu.renrinex.android.RoundUpActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RoundUpCallback implements Function1 {
    public final int mode;
    public final RoundUpActivity activity;

    public RoundUpCallback(RoundUpActivity roundUpActivity, int mode) {
        this.mode = mode;
        this.activity = roundUpActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        Unit unitValue = Unit.INSTANCE;
        RoundUpActivity roundUpActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Model pen = (Pen) obj;
                PenListViewModel roundUpViewModel = roundUpActivity.getRoundUpViewModel();
                androidx.lifecycle.LiveData pendingLoad = roundUpViewModel.pendingLoad;
                // A null pen posts null, which clears pendingLoad.
                if (pen != null) {
                    Number penId = pen.id();
                    Intrinsics.checkNotNullExpressionValue(penId, "id(...)");
                    result = roundUpViewModel.findPen(penId.longValue());
                }
                ((androidx.lifecycle.MutableLiveData) pendingLoad).setValue(result);
                return unitValue;
            }
            case 1: {
                Room room = (Room) obj;
                PenListViewModel roundUpViewModel = roundUpActivity.getRoundUpViewModel();
                androidx.lifecycle.LiveData summary = roundUpViewModel.summary;
                ArrayList pens = roundUpViewModel.pens;
                // If no pens are loaded yet or no room is given, summary is set to null rather
                // than to an empty status.
                if (!pens.isEmpty() && room != null) {
                    // Pens that belong to the selected room
                    ArrayList list = new ArrayList<>();
                    for (Object item : pens) {
                        long penRoomId = ((PenSummary) item).roomId;
                        Long selectedRoomId = room.id();
                        // A room without an id matches no pen here, and the not-null check below
                        // then throws.
                        if (selectedRoomId == null || penRoomId != selectedRoomId.longValue()) {
                            continue;
                        }
                        list.add(item);
                    }
                    Number roomId = room.id();
                    Intrinsics.checkNotNullExpressionValue(roomId, "id(...)");
                    long longValue = roomId.longValue();
                    String name = room.getName();
                    // Only the summaries whose roomId equals the room's id are passed on. For
                    // example, with pens in rooms 1, 2 and 1 and room 1 selected, the list holds
                    // two entries.
                    result = PenStatus.forRoom(roundUpViewModel, longValue, name, list);
                }
                ((androidx.lifecycle.MutableLiveData) summary).setValue(result);
                return unitValue;
            }
            default: {
                SingleUseValue refParser = (SingleUseValue) obj;
                // A reload happens only when take yields a non-null change.
                if ((StatusChange) refParser.take() != null) {
                    roundUpActivity.getRoundUpViewModel().reload();
                }
                return unitValue;
            }
        }
    }
}
