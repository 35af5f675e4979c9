/*
 * Wires a fragment to its host each time the FragmentManager reports a created fragment view, with
 * kind choosing the host type and the work. Kinds 0 to 5 reset a pen or room selection tracker,
 * re-select the ids held in the host's PigSelection and then add an observer. Kinds 6 to 12 and
 * the default add an observer where a tracker exists and raise the list's bottom padding, in a
 * different mix per kind. Each branch first tests the fragment's type, so views of other fragments
 * change nothing. target must have the type its kind casts to, or a ClassCastException follows.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.SelectionTracker;
import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.MemberOfPigGroupActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.fragment.PerformActionPenListFragment;
import eu.renrinex.android.fragment.PerformActionRoomListFragment;
import eu.renrinex.android.fragment.TransportPenListFragment;
import eu.renrinex.android.fragment.TransportRoomListFragment;
import eu.renrinex.android.fragment.WeaningPenListFragment;
import eu.renrinex.android.fragment.WeaningRoomListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PigSelectionLifecycleCallbacks extends FragmentLifecycleCallbacks {
	/**
	 * Fixed at construction. Values 0 to 12 each have their own branch, and any other value takes
	 * the default transport search branch.
	 */
	public final int kind;
	/**
	 * Typed Object because its class depends on kind: a list fragment for kinds 0 to 5, and an
	 * activity for kinds 6, 7, 9, 11, 12 and the default. Kinds 8 and 10 never read it.
	 */
	public final Object target;

	public PigSelectionLifecycleCallbacks(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	// Each kind serves another host fragment or activity, held in target.
	@Override
	public final void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, View view, android.os.Bundle savedInstanceState) {
		switch (this.kind) {
			case 0:
				if (fragment instanceof PenListFragment) {
					SelectionTracker actionQueue = ((PenListFragment) fragment).selectionTracker;
					// Clearing first means that after setItemsSelected the tracker holds exactly
					// the host's stored pens, with nothing left over from earlier. The observer is
					// added last, so this pre-selection is not reported to it.
					actionQueue.clearSelection();
					PigSelection pigSelection = ((PerformActionPenListFragment) this.target).selection;
					// A null host selection leaves the tracker empty.
					if (pigSelection != null) {
						actionQueue.setItemsSelected(pigSelection.getPenIds(), true);
					}
					// Observer codes follow the kind: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5,
					// 4 gives 6, 5 gives 7, 8 gives 8 and 10 gives 9.
					actionQueue.addObserver(new PigSelectionCallback(2, this));
					return;
				}
				return;
			case 1:
				if (fragment instanceof RfidPenSelectionFragment) {
					SelectionTracker actionQueue2 = ((RfidPenSelectionFragment) fragment).selectionTracker;
					actionQueue2.clearSelection();
					PigSelection pigSelection2 = ((PerformActionRoomListFragment) this.target).selection;
					if (pigSelection2 != null) {
						// The room branches select room ids rather than pen ids from the host's
						// PigSelection.
						actionQueue2.setItemsSelected(pigSelection2.getRoomIds(), true);
					}
					actionQueue2.addObserver(new PigSelectionCallback(3, this));
					return;
				}
				return;
			case 2:
				if (fragment instanceof PenListFragment) {
					SelectionTracker actionQueue3 = ((PenListFragment) fragment).selectionTracker;
					actionQueue3.clearSelection();
					PigSelection pigSelection3 = ((TransportPenListFragment) this.target).selection;
					if (pigSelection3 != null) {
						actionQueue3.setItemsSelected(pigSelection3.getPenIds(), true);
					}
					actionQueue3.addObserver(new PigSelectionCallback(4, this));
					return;
				}
				return;
			case 3:
				if (fragment instanceof RfidPenSelectionFragment) {
					SelectionTracker actionQueue4 = ((RfidPenSelectionFragment) fragment).selectionTracker;
					actionQueue4.clearSelection();
					PigSelection pigSelection4 = ((TransportRoomListFragment) this.target).selection;
					if (pigSelection4 != null) {
						actionQueue4.setItemsSelected(pigSelection4.getRoomIds(), true);
					}
					actionQueue4.addObserver(new PigSelectionCallback(5, this));
					return;
				}
				return;
			case 4:
				// Unlike kinds 0 to 3, these checks throw on a null manager, fragment or view
				// before the type test.
				Intrinsics.checkNotNullParameter(fragmentManager, "fm");
				Intrinsics.checkNotNullParameter(fragment, "f");
				Intrinsics.checkNotNullParameter(view, "v");
				if (fragment instanceof PenListFragment) {
					SelectionTracker actionQueue5 = ((PenListFragment) fragment).selectionTracker;
					actionQueue5.clearSelection();
					WeaningPenListFragment weaningPenListFragment = (WeaningPenListFragment) this.target;
					PigSelection pigSelection5 = weaningPenListFragment.getSelection();
					if (pigSelection5 != null) {
						actionQueue5.setItemsSelected(pigSelection5.getPenIds(), true);
					}
					// Here the observer gets the host fragment itself instead of this callbacks
					// object.
					actionQueue5.addObserver(new PigSelectionCallback(6, weaningPenListFragment));
					return;
				}
				return;
			case 5:
				Intrinsics.checkNotNullParameter(fragmentManager, "fm");
				Intrinsics.checkNotNullParameter(fragment, "f");
				Intrinsics.checkNotNullParameter(view, "v");
				if (fragment instanceof RfidPenSelectionFragment) {
					SelectionTracker actionQueue6 = ((RfidPenSelectionFragment) fragment).selectionTracker;
					actionQueue6.clearSelection();
					WeaningRoomListFragment weaningRoomListFragment = (WeaningRoomListFragment) this.target;
					PigSelection pigSelection6 = weaningRoomListFragment.getSelection();
					if (pigSelection6 != null) {
						actionQueue6.setItemsSelected(pigSelection6.getRoomIds(), true);
					}
					actionQueue6.addObserver(new PigSelectionCallback(7, weaningRoomListFragment));
					return;
				}
				return;
			case 6:
				if (fragment instanceof DistributePigsFragment) {
					DistributePigsFragment distributePigsFragment = (DistributePigsFragment) fragment;
					SelectionTracker actionQueue7 = distributePigsFragment.selectionTracker;
					// A fragment without a tracker still gets the padding below but no observer.
					if (actionQueue7 != null) {
						actionQueue7.addObserver(new SelectionChangeListener(this, actionQueue7, 6));
					}
					distributePigsFragment.ensureList();
					RecyclerView recyclerView = distributePigsFragment.recyclerView;
					// Bottom padding becomes the larger of its current value and the host's
					// dimension, so it only grows. With 16 px set and a 72 px dimension it becomes
					// 72, while 100 px stays 100.
					recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), Math.max(recyclerView.getPaddingBottom(), ((DistributionListActivity) this.target).getResources().getDimensionPixelSize(2131165349)));
					// With clipping off, list items are still drawn inside the padded strip as
					// they scroll instead of being cut off at its edge.
					recyclerView.setClipToPadding(false);
					return;
				}
				return;
			case 7:
				// This kind only pads the list and adds no observer.
				if (fragment instanceof PigGroupFragment) {
					RecyclerListFragment recyclerListFragment = (PigGroupFragment) fragment;
					recyclerListFragment.ensureList();
					RecyclerView recyclerView2 = recyclerListFragment.recyclerView;
					recyclerView2.setPadding(recyclerView2.getPaddingLeft(), recyclerView2.getPaddingTop(), recyclerView2.getPaddingRight(), Math.max(recyclerView2.getPaddingBottom(), ((MemberOfPigGroupActivity) this.target).getResources().getDimensionPixelSize(2131165349)));
					recyclerView2.setClipToPadding(false);
					return;
				}
				return;
			case 8:
				// Kinds 8 and 10 only add an observer and never cast target.
				if (fragment instanceof RecyclerLoaderFragment) {
					RecyclerLoaderFragment recyclerLoaderFragment = (RecyclerLoaderFragment) fragment;
					SelectionTracker actionQueue8 = recyclerLoaderFragment.selectionTracker;
					if (actionQueue8 != null) {
						actionQueue8.addObserver(new PigSelectionCallback(8, this));
					}
					return;
				}
				return;
			case 9:
				if (fragment instanceof PigGroupSearchFragment) {
					PigGroupSearchFragment pigGroupSearchFragment = (PigGroupSearchFragment) fragment;
					SelectionTracker actionQueue9 = pigGroupSearchFragment.selectionTracker;
					if (actionQueue9 != null) {
						actionQueue9.addObserver(new SelectionChangeListener(this, actionQueue9, 7));
					}
					pigGroupSearchFragment.ensureList();
					RecyclerView recyclerView3 = pigGroupSearchFragment.recyclerView;
					recyclerView3.setPadding(recyclerView3.getPaddingLeft(), recyclerView3.getPaddingTop(), recyclerView3.getPaddingRight(), Math.max(recyclerView3.getPaddingBottom(), ((PigGroupListActivity) this.target).getResources().getDimensionPixelSize(2131165349)));
					recyclerView3.setClipToPadding(false);
					return;
				}
				return;
			case 10:
				if (fragment instanceof RecyclerLoaderFragment) {
					RecyclerLoaderFragment recyclerLoaderFragment2 = (RecyclerLoaderFragment) fragment;
					SelectionTracker actionQueue10 = recyclerLoaderFragment2.selectionTracker;
					if (actionQueue10 != null) {
						actionQueue10.addObserver(new PigSelectionCallback(9, this));
					}
					return;
				}
				return;
			case 11:
				Intrinsics.checkNotNullParameter(fragmentManager, "fm");
				Intrinsics.checkNotNullParameter(fragment, "f");
				Intrinsics.checkNotNullParameter(view, "v");
				if (fragment instanceof RoundUpListFragment) {
					RoundUpListFragment picklistFragment = (RoundUpListFragment) fragment;
					SelectionTracker actionQueue11 = picklistFragment.selectionTracker;
					androidx.appcompat.app.AppCompatActivity activity2 = (RoundUpListActivity) this.target;
					if (actionQueue11 != null) {
						// This listener is built from the tracker and the host activity, not from
						// this callbacks object as in kinds 6, 9 and 12 and the default.
						actionQueue11.addObserver(new SelectionChangeListener(actionQueue11, 8, activity2));
					}
					picklistFragment.ensureList();
					RecyclerView recyclerView4 = picklistFragment.recyclerView;
					// The max is taken in double and cast back to int. For pixel values this
					// equals the integer max used by the other kinds.
					recyclerView4.setPadding(recyclerView4.getPaddingLeft(), recyclerView4.getPaddingTop(), recyclerView4.getPaddingRight(), (int) Math.max((double) recyclerView4.getPaddingBottom(), (double) activity2.getResources().getDimensionPixelSize(2131165349)));
					recyclerView4.setClipToPadding(false);
					return;
				}
				return;
			case 12:
				if (fragment instanceof CustomerLocationSearchFragment) {
					CustomerLocationSearchFragment customerLocationSearchFragment = (CustomerLocationSearchFragment) fragment;
					customerLocationSearchFragment.ensureList();
					RecyclerView recyclerView5 = customerLocationSearchFragment.recyclerView;
					int paddingLeft = recyclerView5.getPaddingLeft();
					int paddingTop = recyclerView5.getPaddingTop();
					androidx.appcompat.app.AppCompatActivity activity = (SelectCustomerLocationActivity) this.target;
					// Only this kind also raises the top padding, to the larger of its current
					// value and a second dimension.
					recyclerView5.setPadding(paddingLeft, Math.max(paddingTop, activity.getResources().getDimensionPixelSize(2131165266)), recyclerView5.getPaddingRight(), Math.max(recyclerView5.getPaddingBottom(), activity.getResources().getDimensionPixelSize(2131165349)));
					recyclerView5.setClipToPadding(false);
					SelectionTracker actionQueue12 = customerLocationSearchFragment.selectionTracker;
					if (actionQueue12 != null) {
						actionQueue12.addObserver(new SelectionChangeListener(this, actionQueue12, 9));
					}
					return;
				}
				return;
			default:
				// Any kind other than 0 to 12 lands here and expects a TransportListActivity
				// target.
				if (fragment instanceof TransportSearchFragment) {
					TransportSearchFragment transportSearchFragment = (TransportSearchFragment) fragment;
					SelectionTracker actionQueue13 = transportSearchFragment.selectionTracker;
					if (actionQueue13 != null) {
						actionQueue13.addObserver(new SelectionChangeListener(this, actionQueue13, 10));
					}
					transportSearchFragment.ensureList();
					RecyclerView recyclerView6 = transportSearchFragment.recyclerView;
					recyclerView6.setPadding(recyclerView6.getPaddingLeft(), recyclerView6.getPaddingTop(), recyclerView6.getPaddingRight(), Math.max(recyclerView6.getPaddingBottom(), ((TransportListActivity) this.target).getResources().getDimensionPixelSize(2131165349)));
					recyclerView6.setClipToPadding(false);
					return;
				}
				return;
		}
	}
}
