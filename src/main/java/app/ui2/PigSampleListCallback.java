package app.ui2;

import adapter.CardAdapter;
import adapter.PigListAdapterBase;
import eu.renrinex.android.fragment.PigSampleListFragment;

/**
 * Index 0 only reloads. Other indexes choose an adapter from the view mode: 1 gives the list
 * adapter, and any other value, including null, gives the card adapter.
 */
public final class PigSampleListCallback implements R5.l_2 {
   public final int index;
   public final PigSampleListFragment fragment;

   public PigSampleListCallback(PigSampleListFragment fragment, int index) {
      this.index = index;
      PigSampleListFragment target;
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
   public final Object g(Object viewMode) {
      switch (this.index) {
         case 0:
            Integer mode = (Integer)viewMode;
            PigSampleListFragment listFragment = this.fragment;
            if (listFragment.w0()) {
               listFragment.reload(true);
            }

            return D5.w_2.a;
         default:
            Integer selectedMode = (Integer)viewMode;
            PigSampleListFragment sampleFragment = this.fragment;
            if (selectedMode != null && selectedMode.intValue() == 1) {
               // The adapter is replaced only when its type differs, so choosing the same mode
               // again keeps the current adapter.
               if (!(sampleFragment.adapter instanceof PigListAdapterBase)) {
                  sampleFragment.setAdapter(new PigListAdapterBase(sampleFragment.Z0(), null));
               }
            } else if (!(sampleFragment.adapter instanceof CardAdapter)) {
               sampleFragment.setAdapter(new CardAdapter(sampleFragment.Z0(), null));
            }

            // The reload is skipped while w0() is false.
            if (sampleFragment.w0()) {
               sampleFragment.reload(true);
            }

            return D5.w_2.a;
      }
   }
}
