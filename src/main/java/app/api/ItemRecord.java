/*
 * Plain named item record with code, unit, translation and timestamps, decoded through a shared
 * WorklistPostponementDecoder.
 */
package app.api;

import java.util.Date;


public final class ItemRecord extends BaseApiRequest {
  public static final WorklistPostponementDecoder ADAPTER = new WorklistPostponementDecoder();

  public String id;
  public String name;
  public String code;
  public String unit;
  public String translation;
  public Date createdAt;
  public Date updatedAt;
}
