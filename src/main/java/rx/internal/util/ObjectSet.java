/*
 * Keeps a set of non-null objects in one power-of-two array using open addressing with linear
 * probing. Each object's hashCode is scrambled and masked to a start slot, and the scan steps
 * forward one slot at a time, wrapping at the end, until it finds the object or an empty slot. add
 * doubles the table once the count reaches the threshold, and removal shifts later entries back
 * into the gap, so no deleted markers are needed. The class has no locking.
 */
package rx.internal.util;

import rx.internal.util.unsafe.Pow2;

public final class ObjectSet<T> {
    public final float loadFactor;
    public int mask;
    public int size;
    public int threshold;
    public T[] table;

    public ObjectSet() {
        this(16, 0.75f);
    }

    /**
     * Rounding to a power of two lets masking with capacity - 1 replace a modulo; for 16 and 0.75
     * the mask is 15 and the threshold is 12.
     */
    public ObjectSet(int i, float f) {
        this.loadFactor = f;
        int capacity = Pow2.roundToPowerOfTwo(i);
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * f);
        this.table = (T[]) new Object[capacity];
    }

    public static int hash(int i) {
        // The multiplication spreads low bits upward, and the XOR folds the high half back down,
        // so masking to a small table still uses bits from the whole hash.
        int i2 = i * (-1640531527);
        return i2 ^ (i2 >>> 16);
    }

    public final boolean add(T obj) {
        T[] tArr = this.table;
        int i = this.mask;
        // A null argument throws here, because hashCode is called before any check.
        int hashCode = obj.hashCode();
        int hash = hash(hashCode) & i;
        T t = tArr[hash];
        if (t == null) {
            tArr[hash] = obj;
            int i2 = this.size + 1;
            this.size = i2;
            // With the default sizes, the 12th distinct add reaches the threshold and doubles the
            // table to 32 slots with threshold 24, which keeps empty slots so probe loops
            // terminate.
            if (i2 >= this.threshold) {
                resize();
            }
            return true;
        }
        if (t.equals(obj)) {
            return false;
        }
        while (true) {
            hash = (hash + 1) & i;
            T t2 = tArr[hash];
            if (t2 == null) {
                tArr[hash] = obj;
                int i3 = this.size + 1;
                this.size = i3;
                if (i3 >= this.threshold) {
                    resize();
                }
                return true;
            }
            if (t2.equals(obj)) {
                return false;
            }
        }
    }

    /**
     * Walks the old array from its last slot downward, skipping empty slots, and re-inserts
     * exactly size entries by probing in the new array; entries are already distinct, so no
     * equality checks are needed.
     */
    public final void resize() {
        T[] tArr = this.table;
        int length = tArr.length;
        int i = length << 1;
        int i2 = i - 1;
        T[] tArr2 = (T[]) new Object[i];
        int i3 = this.size;
        while (true) {
            int i4 = i3 - 1;
            if (i3 == 0) {
                this.mask = i2;
                this.threshold = (int) (i * this.loadFactor);
                this.table = tArr2;
                return;
            }
            do {
                length--;
            } while (tArr[length] == null);
            T t = tArr[length];
            int hashCode = t.hashCode();
            int hash = hash(hashCode) & i2;
            if (tArr2[hash] != null) {
                do {
                    hash = (hash + 1) & i2;
                } while (tArr2[hash] != null);
            }
            tArr2[hash] = t;
            i3 = i4;
        }
    }

    public final void clear() {
        this.size = 0;
        this.table = (T[]) new Object[0];
    }

    /**
     * Returns the backing array itself, empty slots included, so readers must skip nulls and not
     * hold it across a resize.
     */
    public final T[] getTable() {
        return this.table;
    }

    public final boolean remove(T obj) {
        T[] tArr = this.table;
        int i = this.mask;
        int hashCode = obj.hashCode();
        int hash = hash(hashCode) & i;
        T t = tArr[hash];
        if (t == null) {
            return false;
        }
        if (t.equals(obj)) {
            return removeAt(hash, tArr, i);
        }
        T t2;
        // The scan stops at the first empty slot, because an entry is never stored past a gap in
        // its own probe run.
        do {
            hash = (hash + 1) & i;
            t2 = tArr[hash];
            if (t2 == null) {
                return false;
            }
        } while (!t2.equals(obj));
        return removeAt(hash, tArr, i);
    }

    // Clears the slot and moves following entries back so that probe chains stay intact.
    public final boolean removeAt(int i, T[] tArr, int i2) {
        this.size--;
        while (true) {
            int i3 = i;
            while (true) {
                i = (i + 1) & i2;
                T t = tArr[i];
                if (t == null) {
                    tArr[i3] = null;
                    return true;
                }
                int hashCode = t.hashCode();
                int i4 = hash(hashCode) & i2;
                // The entry at i, with home slot i4, moves into the gap at i3 only if i4 does not
                // lie cyclically after i3 and up to i. With mask 7 and a gap at 2, an entry at 4
                // with home 2 moves, while one at 3 with home 3 stays; with a gap at 6 and an
                // entry at 1, home 5 moves and home 7 stays.
                if (i3 <= i ? i3 >= i4 || i4 > i : i3 >= i4 && i4 > i) {
                    tArr[i3] = t;
                    break;
                }
            }
        }
    }
}
