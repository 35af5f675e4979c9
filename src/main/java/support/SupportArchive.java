package support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a support export directory into the zip that is attached to the ticket.
 */
public final class SupportArchive {
    private SupportArchive() {
    }

    /** Writes every file directly in the directory into the zip under its own name. */
    public static void zipFile(File directory, File archive) throws IOException {
        File[] files = directory.listFiles();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            if (files == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream input = new FileInputStream(file)) {
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        zip.write(buffer, 0, count);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
