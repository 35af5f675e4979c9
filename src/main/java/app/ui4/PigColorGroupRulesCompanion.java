/*
 * Returns the shared serializer instance that encodes and decodes PigColorGroupRules.
 */
package app.ui4;

import kotlinx.serialization.KSerializer;

public final class PigColorGroupRulesCompanion {
    public final KSerializer serializer() {
        return PigColorGroupRulesSerializer.INSTANCE;
    }
}
