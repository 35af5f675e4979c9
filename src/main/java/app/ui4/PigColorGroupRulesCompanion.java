package app.ui4;

import serial.ModelSerializer;

public final class PigColorGroupRulesCompanion {
    /**
     * Returns the single shared serializer instance for PigColorGroupRules.
     */
    public final ModelSerializer serializer() {
        return PigColorGroupRulesSerializer.INSTANCE;
    }
}
