/*
 * Error response that always reports itself valid and formats its name, code and field count.
 */
package app.renvotro;

import peripheral.Response;

import java.util.ArrayList;

public final class ErrorResponse implements Response {
    public String name;
    public ArrayList fields;
    public int errorCode;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        // A negative errorCode prints only the name, as "E: ". Code 5 with two fields gives "E:
        // Error 5 (2 field(s))".
        return name + ": " + (
                errorCode < 0 ? "" : "Error " + errorCode + (
                        fields == null ? "" : " (" + fields.size() + " field(s))"
                )
        );
    }
}
