package app.actions;




import app.feature.FeatureHelper;



import app.logging.LogSink;


import io.sentry.hints.i_2;

public abstract class ActionRegistry {

    /**
     * Fixed table of shared spec instances. SharedHelper(9) contributes type "neuter" with
     * NeuterRecord entities.
     */
    public static final ActionSpec[] ACTIONS = new ActionSpec[]{
            new FeatureHelper(8),
            new CullActionSpec(),
            new i_2(8),
            new InseminationActionSpec(),
            new MarkAsBreedingPigActionSpec(),
            new NeuterActionSpec(),
            new FeatureHelper(9),
            new PregnancyCheckActionSpec(),
            new RegisterObservationActionSpec(),
            new i_2(9),
            new LogSink(8),
            new LogSink(9),
            new ReportDeathActionSpec()};
}
