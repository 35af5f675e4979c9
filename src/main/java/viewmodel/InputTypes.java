package viewmodel;

import app.pigs.WeightUnitViewModel2;

/**
 * The keyboard input type for a weight unit (1 kg, 2 g, 3 lb), as the weight unit view model
 * works it out, under the name the feed release row binding calls.
 */
public final class InputTypes {
    private InputTypes() {
    }

    public static int forUnit(Integer unit) {
        return WeightUnitViewModel2.inputType(unit);
    }
}
