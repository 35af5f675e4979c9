package scan;

/**
 * What a pen's tag was read with, as the pen list hands it to its host (PenListListener.onPenTagScanned) beside the
 * pen it found.
 */
public interface ScanSource {
}
