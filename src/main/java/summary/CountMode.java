package summary;

/**
 * Which pigs a vaccination count card counts: those vaccinated, or those still to vaccinate.
 */
public enum CountMode {
    VACCINATED,
    UNVACCINATED
}
