/*
 * Checks pinned resource ids: for each entry in two XML files under src/main/res/values, a regex
 * takes the type, name and hex id, and the test asserts the built package resolves that id to the
 * same type and name.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code reads resources by number: every pinned id must name its resource in the built package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    /**
     * Group 1 is the type, group 2 the name (dots allowed), group 3 the hex digits after 0x.
     */
    private static final Pattern PIN = Pattern.compile("<public type=\"(\\w+)\" name=\"([\\w.]+)\" id=\"0x(\\w+)\"");

    @Test
    public void pinnedIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (String file : new String[] {"public.xml", "public_files.xml"}) {
            // The path is relative to the working directory, so the test must run from the module
            // folder.
            Matcher m = PIN.matcher(Files.readString(new File("src/main/res/values/" + file).toPath()));
            while (m.find()) {
                // Parsing as long and casting keeps all 32 bits, so an id at 0x80000000 or above,
                // too large for Integer.parseInt, still maps to its int.
                int id = (int) Long.parseLong(m.group(3), 16);
                // The hex id is the failure message, naming the entry that resolves wrongly.
                assertEquals(m.group(3), m.group(1) + "/" + m.group(2),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                checked++;
            }
        }
        // Guards against the regex matching nothing, which would let the loop pass with no checks.
        assertEquals(true, checked > 2000);
    }
}
