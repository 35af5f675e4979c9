package reader;

/**
 * A reader that can hold its reads back while the screen waits (pause) and hand them on again
 * (resume); the vaccination scan screen pauses it while a pig waits for its shot.
 */
public interface BufferingReader {
    void pause();

    void resume();
}
