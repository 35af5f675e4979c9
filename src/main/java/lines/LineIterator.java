package lines;

import E5.s_2;

import T5.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Caches at most one line read ahead. hasNext fills currentLine and next hands it out and clears
 * it, so repeated hasNext calls never skip a line.
 */
public final class LineIterator implements Iterator<String>, a_2 {
    public String currentLine;
    /**
     * Set once readLine returns null, so the reader is not read again after the end.
     */
    public boolean endOfStream;
    public final s_2 source;

    /**
     * Create a new LineIterator with the given source.
     *
     * @param source the source to read lines from.
     */
    public LineIterator(s_2 source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        try {
            if (currentLine == null && !endOfStream) {
                // The b field of source must hold a BufferedReader, or this cast throws
                // ClassCastException.
                BufferedReader reader = (BufferedReader) source.b;
                currentLine = reader.readLine();
                if (currentLine == null) {
                    endOfStream = true;
                }
            }
            return currentLine != null;
        } catch (IOException e) {
            // Read failures escape as the original IOException, undeclared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Return the next line within the source.
     *
     * @return next line in source.
     * @throws NoSuchElementException if there is no line left in source
     */
    @Override
    public String next() {
        if (!hasNext())
            throw new NoSuchElementException();

        String current = currentLine;
        currentLine = null;
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing checks it at run time. The return type only lets
        // callers write "throw".
        throw (T) thrown;
    }
}
