/*
 * Value type pairing a name with a property map, equal only when both name and map are equal.
 * Factory b gives an empty map, and a puts the name in a MultiTypeHolder with 10.
 */
package data.descriptor;

import app.cache.holder.MultiTypeHolder;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  public static MultiTypeHolder a(String name) {
    return new MultiTypeHolder(10, name);
  }

  public static FieldDescriptor b(String name) {
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    // Name hash times 31 plus the map hash, built from the same two fields as equals, so equal
    // descriptors share a hash.
    return properties.hashCode() + (name.hashCode() * 31);
  }

  @Override
  public String toString() {
    // Prints only the map's values, not its keys.
    return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
  }
}
