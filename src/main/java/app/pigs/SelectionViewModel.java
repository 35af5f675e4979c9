package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

/**
 * The holders are raw-typed, so values are cast where used.
 */
public class SelectionViewModel extends c0_2 {
    public final K_2 listing = new K_2();

    public final K_2 selection = new K_2();

    public final K_2 progress = new K_2();

}
