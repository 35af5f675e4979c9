/*
 * Abstract request body: a subclass writes its bytes to a BufferedSink and reports their length
 * and media type.
 */
package app.databinding.text;

import app.http.MediaType;
import app.io.BufferedSink;

public abstract class AbstractRequestBody {
    public abstract void writeTo(BufferedSink bufferedSink);

    public abstract long contentLength();

    public abstract MediaType contentType();
}
