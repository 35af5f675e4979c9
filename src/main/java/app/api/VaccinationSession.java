/*
 * Vaccination session with its vaccines, turned into the camelCase JSON used by the relay request.
 * Its creation time is written as ISO-8601 local date-time text, without an offset. Any exception
 * from JSONObject is rethrown unchecked, without wrapping.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonConvertible;

public final class VaccinationSession implements JsonConvertible {
  public Integer counter;
  public Integer shots;
  public Integer rinseCount;
  public Integer animalTypeId;
  public String animalBatch;
  public Integer vaccineGunTypeId;
  public org.threeten.bp.LocalDateTime createDate;
  public VaccineRecord[] sessionVaccines;

  @Override
  public JSONObject toJson() {
    final JSONObject r = new JSONObject();

    try {
      // In org.json, putting a null value removes the key, so null fields are left out rather than
      // sent as JSON null.
      r.put("counter", counter);
      r.put("createDate", createDate != null ? org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(createDate) : null);
      r.put("shots", shots);
      r.put("rinseCount", rinseCount);
      r.put("animalTypeID", animalTypeId);
      r.put("animalBatch", animalBatch);
      r.put("vaccineGunTypeID", vaccineGunTypeId);

      // The sessionVaccine array is always written; it is empty when there are no vaccines.
      final JSONArray a = new JSONArray();
      final VaccineRecord[] vaccines = sessionVaccines;
      if (vaccines != null) {
        final ArrayList<JSONArray> results = new ArrayList<>(vaccines.length);
        for (final VaccineRecord vaccine : vaccines) {
          results.add(a.put(vaccine.toJson()));
        }
      }
      r.put("sessionVaccine", a);
    } catch (final Throwable t) {
      // The checked JSONException passes through unchanged even though toJson declares no
      // exceptions.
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
