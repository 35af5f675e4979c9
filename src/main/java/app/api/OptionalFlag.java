package app.api;

/**
 * The boxed Boolean allows three states: true, false, or null for unset.
 */
public final class OptionalFlag {
  public Boolean value;
  /** The genetic breeding configuration's "perform_full_teat_count". */
  public Boolean performFullTeatCount;
}
