package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import app.model.Pig;
import app.farm.util.StringUtils;

public class EntityChangeViewModel extends c0_2 {
    public final K_2<Pig> currentEntity = new K_2<Pig>();
    public final K_2 pendingEntity = new K_2();
    public final K_2<String> compareKey = new K_2<String>();
    public final K_2 status = new K_2();

    /**
     * False while no current pig is set. Otherwise true when the pig's code differs from
     * compareKey, per StringUtils.equals with flag true.
     */
    public final boolean hasEntityChanged() {
        String key;
        Pig current = currentEntity.d();
        if ((current == null)) {
            return false;
        } else {
            key = compareKey.d();
            return !StringUtils.equals(current.getCode(), key, true);
        }

    }
}
