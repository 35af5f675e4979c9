/*
 * Base class with empty hooks for when a floating action button is bound or reset.
 */
package app.bindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabCallback {
   public void onFabBound(FloatingActionButton fab) {}
   public void onReset() {}
}
