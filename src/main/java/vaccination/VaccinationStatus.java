package vaccination;

/**
 * Which pens of a vaccination session a pen list shows: those with vaccinated pigs, or those that
 * still hold pigs without a vaccination. Passed by name as the pen list's "Type" argument.
 */
public enum VaccinationStatus {
    Vaccinated,
    Unvaccinated
}
