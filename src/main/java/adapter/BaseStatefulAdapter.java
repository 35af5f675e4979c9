package adapter;

/**
 * Abstract base that only passes the binding on and adds no state.
 */
public abstract class BaseStatefulAdapter extends CursorViewHolder {
    public BaseStatefulAdapter(N0.z_2 binding) {
        super(binding);
    }
}
