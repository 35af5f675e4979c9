package ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the transport's pig list: onTailboard picks the pigs on the tailboard instead of
 * the transport's other pigs. A bundle without the key gives false.
 */
public final class TransportPigListArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static TransportPigListArgs fromBundle(@NonNull Bundle bundle) {
        TransportPigListArgs result = new TransportPigListArgs();
        bundle.setClassLoader(TransportPigListArgs.class.getClassLoader());
        result.arguments.put("onTailboard", bundle.containsKey("onTailboard") && bundle.getBoolean("onTailboard"));
        return result;
    }

    public boolean getOnTailboard() {
        return (Boolean) this.arguments.get("onTailboard");
    }
}
