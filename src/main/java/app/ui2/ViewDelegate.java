/*
 * Contract for a delegate that owns a selection screen's view. It builds and binds that view and
 * tracks selected ids passed as long arrays, turning them into a PigQuery2. It also takes part in
 * activity results, state saving and restoring, refresh and cleanup.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pig2.PigQuery2;

public interface ViewDelegate {
   void addSelection(long[] ids);

   void bindView(View view);

   View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, long[] ids);

   boolean handleActivityResult(int requestCode, int resultCode, Intent data);

   PigQuery2 getSelectedModel(long[] ids);

   void clearSelection();

   void refresh();

   void release();

   void removeSelection(long[] ids);

   void restoreState(Bundle state);

   void saveState(Bundle state);
}
