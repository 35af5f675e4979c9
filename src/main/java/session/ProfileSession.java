package session;

/**
 * A small result or request record shared by the device connections. As a connect request it
 * carries the start-up profile (kind), the reader to start and whether the extended start-up runs;
 * as a request result it carries whether the request succeeded and its data (the body, later the
 * matcher over it).
 */
public final class ProfileSession {
  public final int kind;
  public final Object reader;
  public final boolean extendedInit;
  public final boolean success;
  public Object data;

  public ProfileSession(int kind, Object reader, boolean extendedInit) {
    this.kind = kind;
    this.reader = reader;
    this.extendedInit = extendedInit;
    this.success = false;
  }

  public ProfileSession(boolean success, Object data) {
    this.kind = -1;
    this.reader = null;
    this.extendedInit = false;
    this.success = success;
    this.data = data;
  }
}
