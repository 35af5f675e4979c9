package peripheral;

/**
 * One message read from a peripheral by its protocol. Only valid messages (complete, with a
 * matching checksum where the protocol has one) are passed on to the protocol's handleInbound.
 */
public interface Response {
  boolean isValid();

  @Override
  String toString();
}
