/*
 * Walks the views yielded by a ViewQueue, which is linked both ways with a ViewGroupSequence
 * rooted at the given view, and makes sure each view carries a ViewTagHolder under a fixed tag
 * key. Views whose holder list is empty pass. The first view whose list has any item ends the walk
 * with a ClassCastException.
 */
package app.databinding.text;

import android.view.View;

import app.lists.ListUtils;
import app.runtime.Intrinsics;
import sequences.ViewQueue;
import app.viewtree.ViewGroupSequence;
import app.viewtags.ViewTagHolder;

import java.util.ArrayList;

public abstract class ViewTags {
    public static final void validateViewTags(View view) {
        Intrinsics.checkParameter(view, "<this>");
        ViewQueue listIterator = new ViewQueue();
        ViewGroupSequence viewGroupSequence = new ViewGroupSequence(view, listIterator);
        viewGroupSequence.scope = listIterator;
        listIterator.nextStep = viewGroupSequence;

        while (listIterator.hasNext()) {
            View child = (View) listIterator.next();
            ViewTagHolder viewTagHolder = (ViewTagHolder) child.getTag(2131297997);
            // Missing holders are created and stored, so the walk also attaches a holder to every
            // view it visits before any exception is thrown.
            if (viewTagHolder == null) {
                viewTagHolder = new ViewTagHolder();
                child.setTag(2131297997, viewTagHolder);
            }

            ArrayList items = viewTagHolder.items;
            // lastIndex gives -1 for an empty list, so only a list with at least one item reaches
            // the throw.
            int i = ListUtils.lastIndex(items);
            // Any stored entry cannot be handled and fails as a bad cast
            if (-1 < i) {
                items.get(i).getClass();
                throw new ClassCastException();
            }
        }
    }
}
