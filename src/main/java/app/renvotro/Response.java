/*
 * Holds a response type label and a map of string entries, and always reports itself valid.
 * toString lists the type and then every entry, for example "Response<T, k: v>".
 */
package app.renvotro;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class Response implements peripheral.Response {
  public final HashMap entries = new HashMap<>();
  public final String type;

  public Response(String label) {
    this.type = label;
  }

  @Override
  public final boolean isValid() {
    return true;
  }

  public final void addEntry(String key, String value) {
    this.entries.put(key, value);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Response<");
    sb.append(this.type);
    // Entries follow HashMap order, not the order of addEntry calls; a repeated key shows only its
    // last value.
    for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
      sb.append(", ");
      sb.append((String) entry.getKey());
      sb.append(": ");
      sb.append((String) entry.getValue());
    }
    return sb.append('>').toString();
  }

}
