/*
 * Pairs the owning reader with the code that selects which reply the BLE callback parses.
 */
package scale.reader;

public final class ResponseType {
  public final AllScalesBleReader owner;
  public final int code;

  public ResponseType(AllScalesBleReader reader, int code) {
    this.code = code;
    this.owner = reader;
  }
}
