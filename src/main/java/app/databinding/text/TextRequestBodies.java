/*
 * Encodes a string into a byte-array request body and picks the charset from the media type.
 */
package app.databinding.text;

import app.http.ByteArrayRequestBody;
import app.http.MediaType;
import app.http.MediaTypeParser;
import app.http.util.ByteCountChecks;
import app.runtime.Intrinsics;
import app.text.TextCharsets;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public abstract class TextRequestBodies {
    public static ByteArrayRequestBody createRequestBody(String content, MediaType contentType) {
        Intrinsics.checkParameter(content, "<this>");

        Charset charset = TextCharsets.UTF_8;
        // With no media type, the text is encoded as UTF-8 and the body has no type. A type that
        // declares a charset is used as it is. A type without one gets "; charset=utf-8" appended
        // to its string form and is reparsed, so text/plain becomes text/plain; charset=utf-8.
        if (contentType != null) {
            Pattern p = MediaType.PATTERN;
            Charset declared = contentType.charset(null);
            if (declared == null) {
                Pattern pattern = MediaType.PATTERN;
                MediaType withCharset = MediaTypeParser.parse(contentType + "; charset=utf-8");
                contentType = withCharset;
            } else {
                charset = declared;
            }
        }

        byte[] bytes = content.getBytes(charset);
        Intrinsics.checkExpression(bytes, "this as java.lang.String).getBytes(charset)");
        int i = bytes.length;
        int length = bytes.length;
        // Offset 0 and count equal to the array length, so the check covers the whole array.
        ByteCountChecks.checkOffsetAndCount(length, 0, i);
        return new ByteArrayRequestBody(contentType, i, bytes);
    }
}
