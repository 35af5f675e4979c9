/*
 * File filter that accepts a file unless its bare name, without directories, appears in names.
 */
package app.helpers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public final class NameExcludeFilter implements FileFilter {
    public final ArrayList names;

    public NameExcludeFilter(final ArrayList names) {
        this.names = names;
    }

    @Override
    public final boolean accept(final File file) {
        // The match is exact and case-sensitive, through equals.
        return this.names.contains(file.getName()) ^ true;
    }
}
