package app.model;

import app.pig2.QueryHelpers;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Lazy loader of the model classes. Kind 1 (Observation's name): the observation's translation in
 * the best-matching locale (QueryHelpers.localizedOrder), or null when it has none.
 */
public final class PenRecord implements Function0 {
    public final int kind;
    public final Object target;

    public PenRecord(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Observation observation = (Observation) this.target;
        return QueryHelpers.localizedOrder(observation.getObservationTranslations(), Locale.getDefault());
    }
}
