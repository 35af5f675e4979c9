/*
 * Plain holder for one attribute's name, type, description and whether it is required.
 */
package app.api;

public final class Attribute {
    public String description;
    public String name;
    public boolean required;
    public String type;
}
