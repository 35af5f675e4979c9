/*
 * Kotlin function callback for PigSampleListFragment whose behaviour is set by index. Index 0
 * reloads the list when the fragment is resumed. Any other index first swaps the adapter to match
 * the received view mode and then reloads in the same way. Both branches return Unit.INSTANCE, the
 * value a Kotlin Function1 returning Unit must give back.
 */
package app.ui2;

import adapter.CardAdapter;
import adapter.PigListAdapterBase;
import eu.renrinex.android.fragment.PigSampleListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PigSampleListCallback implements Function1 {
   public final int index;
   public final PigSampleListFragment fragment;

   public PigSampleListCallback(PigSampleListFragment fragment, int index) {
      this.index = index;
      PigSampleListFragment target;
      // Every branch stores the same fragment, so the index only matters in invoke.
      switch (index) {
         case 0:
            target = fragment;
            break;
         default:
            target = fragment;
      }

      this.fragment = target;
   }

   @Override
   public final Object invoke(Object viewMode) {
      switch (this.index) {
         case 0:
            // The mode value is not used here; any call simply triggers a reload.
            Integer mode = (Integer)viewMode;
            PigSampleListFragment listFragment = this.fragment;
            // Reloading only while resumed skips work for a fragment that is paused or not yet
            // started.
            if (listFragment.isResumed()) {
               listFragment.reload(true);
            }

            return Unit.INSTANCE;
         default:
            Integer selectedMode = (Integer)viewMode;
            PigSampleListFragment sampleFragment = this.fragment;
            // Mode 1 selects PigListAdapterBase and null or any other value selects CardAdapter;
            // the instanceof checks keep an adapter already of the right type, e.g. mode 2 with a
            // CardAdapter in place changes nothing before the reload.
            if (selectedMode != null && selectedMode.intValue() == 1) {
               if (!(sampleFragment.adapter instanceof PigListAdapterBase)) {
                  sampleFragment.setAdapter(new PigListAdapterBase(sampleFragment.requireContext(), null));
               }
            } else if (!(sampleFragment.adapter instanceof CardAdapter)) {
               sampleFragment.setAdapter(new CardAdapter(sampleFragment.requireContext(), null));
            }

            if (sampleFragment.isResumed()) {
               sampleFragment.reload(true);
            }

            return Unit.INSTANCE;
      }
   }
}
