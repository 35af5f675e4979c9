/*
 * Data holder for a catalog with code, name, description, a profile link and its items and meta
 * kept as raw JSON, decoded by the JsonRecordParser in FACTORY.
 */
package app.api;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import client.ResourceLink;

public final class Catalog
        extends BaseApiRequest {
    public static final JsonRecordParser FACTORY;
    public String code;
    public Date createdAt;
    public String description;
    public JSONArray items;
    public JSONObject meta;
    public String name;
    public ResourceLink profile;

    static {
        FACTORY = new JsonRecordParser(0);
    }

    public Catalog() {
    }

    // An error correction: what was done ("destroy", ...) to which resource.
    public String action;
    public ResourceLink resource;
}
