/*
 * Vaccine entry of a vaccination session as camelCase JSON. The expiration date is written as
 * ISO-8601 local date-time text, and null fields are dropped by JSONObject.put.
 */
package app.api;

import org.json.JSONObject;

import app.json.JsonConvertible;

public final class VaccineRecord implements JsonConvertible {
  public Integer vaccineId;
  public String batchNumber;
  public org.threeten.bp.LocalDateTime expirationDate;

  @Override
  public JSONObject toJson() {
    final JSONObject r = new JSONObject();

    try {
      r.put("vaccineID", vaccineId);
      r.put("batchNumber", batchNumber);
      r.put("expirationDate", expirationDate != null ? org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(expirationDate) : null);
      r.put("vaccineMixedID", null);
    } catch (final Throwable t) {
      // The checked JSONException is rethrown as is, without a throws clause.
      throw sneakyThrow(t);
    }

    return r;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    throw (T) t;
  }
}
