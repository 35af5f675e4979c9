package adapter;

import app.ui.binding.DetailCardBinding4;
import app.ui.binding.DetailCardBinding4Impl;
import app.ui4.ActivityClickHandler;

public final class ItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DetailCardBinding4 binding;
    public final MultiTypeAdapter2 parent;

    public ItemHolder(MultiTypeAdapter2 driver, DetailCardBinding4 detailCardBinding4) {
        super(detailCardBinding4.getRoot());
        this.parent = driver;
        this.binding = detailCardBinding4;
        // Deletion is offered only when the adapter has a listener. The dirty bit and notify
        // make the binding pick the flag up.
        boolean canDelete = driver.listener != null;
        DetailCardBinding4Impl bindingImpl = (DetailCardBinding4Impl) detailCardBinding4;
        bindingImpl.canDelete = canDelete;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(20);
        bindingImpl.requestRebind();
        // Row clicks are wired only in the same case.
        if (driver.listener != null) {
            detailCardBinding4.getRoot().setOnClickListener(new ActivityClickHandler(13, this));
        }
    }
}
