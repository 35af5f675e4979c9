/*
 * Collects non-null objects in a growing array and turns them into an ImmutableArray. After build
 * the buffer counts as locked, so the next add copies the array before writing into it.
 */
package app.databinding.text;

import androidx.appcompat.widget.ActionBarContextView;

import app.viewtree.ClosableSink;

import java.util.Arrays;

/**
 * Growable object array that builds an {@link ImmutableArray}. The same fields also back a
 * visibility listener of an {@link ActionBarContextView}.
 */
public final class ObjectBuffer implements ClosableSink {

  public boolean locked;

  public Object elements;

  public int size;

  public ObjectBuffer() {
    elements = new Object[4];
    size = 0;
  }

  @Override
  public void close() {
    if (locked) {
      return;
    }
    Object l = (Object) elements;

    ((ActionBarContextView) l).V = null;
    ActionBarContextView.b((ActionBarContextView) l, size);
  }

  @Override
  public void lock() {
    locked = true;
  }

  @Override
  public void unlock() {
    ActionBarContextView.a((ActionBarContextView) this.elements);
    locked = false;
  }

  public void add(Object e) {
    // A null element throws NullPointerException here, before anything is stored.
    e.getClass();
    ensureCapacity(size + 1);
    ((Object[]) this.elements)[size++] = e;
  }

  public void ensureCapacity(int minimumCapacity) {
    Object[] list = (Object[]) this.elements;
    int oldLength = list.length;

    if (oldLength < minimumCapacity) {
      // Grows by half plus one, so 4 becomes 7; if that is still short, the power of two above the
      // request is used, so 4 asked for 20 gives highestOneBit(19) doubled, 32. An overflowed size
      // is clamped to Integer.MAX_VALUE.
      int newLength = oldLength + (oldLength >> 1) + 1;

      if (newLength < minimumCapacity) {
        int highestOneBit = Integer.highestOneBit(minimumCapacity - 1);
        newLength = highestOneBit + highestOneBit;
      }
      this.elements = Arrays.copyOf(list, newLength < 0 ? Integer.MAX_VALUE : newLength);
      locked = false;
    } else if (locked) {
      this.elements = list.clone();
      locked = false;
    }
  }

  public ImmutableArray build() {
    locked = true;
    Object[] list = (Object[]) this.elements;
    int s = size;
    ArrayHolder holder = ImmutableArrayBase.HOLDER;
    // An empty buffer returns the shared EMPTY instance.
    return s == 0 ? ImmutableArray.EMPTY : new ImmutableArray(s, list);
  }

  public ObjectBuffer(int capacity) {}
}
