/*
 * Immutable value that holds a library name and an event type, with equality and hashing over both
 * fields.
 */
package app.databinding.text;

import app.databinding.adapters.ViewUtils;

public final class MLKitLoggingOptions {
    public final String libraryName;
    public final int eventType;

    public MLKitLoggingOptions(String libraryName, int eventType) {
        this.libraryName = libraryName;
        this.eventType = eventType;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof MLKitLoggingOptions) {
                MLKitLoggingOptions other = (MLKitLoggingOptions) obj;
                String otherLibraryName = other.libraryName;
                // libraryName must be non-null, since equals and hashCode both call methods on it.
                if (this.libraryName.equals(otherLibraryName)) {
                    if (this.eventType == other.eventType) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The hash mixes each field as h = (h ^ 1000003) * 1000003 ^ next. The 1231 is
        // Boolean.hashCode(true), which stands for the fixed enableFirelog=true that toString
        // prints.
        int h = this.libraryName.hashCode();
        int mixed = h ^ 1000003;
        h = (mixed * 1000003 ^ 1231) * 1000003;
        return this.eventType ^ h;
    }

    public final String toString() {
        // The event type and the closing brace are appended through ViewUtils.appendAndBuild.
        return ViewUtils.appendAndBuild(new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.libraryName)
                .append(", enableFirelog=true, firelogEventType="), this.eventType, "}");
    }
}
