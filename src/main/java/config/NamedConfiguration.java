package config;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A reader known by its type alone, such as the reader built into the handheld (SD55Reader).
 */
public final class NamedConfiguration extends ReaderConfiguration {
  public NamedConfiguration(String readerType) {
    super("BuiltIn", readerType, null);
  }

  public NamedConfiguration(String connection, JSONObject json) {
    super(connection, json);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    return Objects.equals(readerType, ((NamedConfiguration) obj).readerType);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(readerType);
  }
}
