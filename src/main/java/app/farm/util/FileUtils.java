package app.farm.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers: read and write a file's text (UTF-8), delete a directory tree, and the MIME type
 * of a file by its extension.
 */
public final class FileUtils {
    /** No copy/open options. */
    public static final int NONE = 0;

    private FileUtils() {
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeStringToFile(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Deletes file, and for a directory everything in it; with a filter only the entries it
     * accepts. Returns whether everything could be deleted.
     */
    public static boolean deleteRecursively(File file, FileFilter filter) {
        boolean deleted = true;
        File[] children = file.isDirectory() ? file.listFiles(filter) : null;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child, filter);
            }
        }
        return (file.delete() || !file.exists()) && deleted;
    }

    /** The MIME type for the file's extension, or "application/octet-stream" when unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }
}
