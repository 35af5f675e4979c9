/*
 * Holds the fixed list of action specs as one array in a set order, mixing numbered generic pig
 * action specs with dedicated specs for culling, insemination, breeding, neutering, pregnancy
 * checks, observations, heat and death.
 */
package app.actions;










public abstract class ActionRegistry {

    public static final ActionSpec[] ACTIONS = new ActionSpec[]{
            new PigActionSpec(0),
            new CullActionSpec(),
            new PigActionSpec(3),
            new InseminationActionSpec(),
            new MarkAsBreedingPigActionSpec(),
            new NeuterActionSpec(),
            new PigActionSpec(8),
            new PregnancyCheckActionSpec(),
            new RegisterObservationActionSpec(),
            new PigActionSpec(4),
            new PigActionSpec(1),
            new PigActionSpec(10),
            new RegisterHeatActionSpec(),
            new ReportDeathActionSpec()};
}
