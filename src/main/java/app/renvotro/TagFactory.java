/*
 * Contract for building RFID tags from an id alone or from an id with data.
 */
package app.renvotro;

public interface TagFactory {
  String getType();

  RfidTag createTagFromId(String id);

  RfidTag createTag(String id, String data);
}
