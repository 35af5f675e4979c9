package app.ui2;

/**
 * Empty interface; RfidClickListener casts the host activity through it.
 */
public interface HostActivity {
}
