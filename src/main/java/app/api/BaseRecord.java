/*
 * Attaches one shared ApiModelDecoder to this record base type.
 */
package app.api;

public abstract class BaseRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(14);
}
