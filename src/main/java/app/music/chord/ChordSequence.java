/*
 * Wraps a copied list of ChordSegment values with an int key; equality and hashing use only the
 * list, so the key plays no part in either.
 */
package app.music.chord;

import java.util.ArrayList;
import java.util.List;

final class ChordSequence {
    private final List<ChordSegment> chords;
    private final int key;

    ChordSequence(List<ChordSegment> chords, int key) {
        this.chords = new ArrayList<>(chords);
        this.key = key;
    }

    /**
     * Returns the internal copy itself, so changes made through it alter this sequence and its
     * hash.
     */
    List<ChordSegment> getChords() {
        return chords;
    }

    int getKey() {
        return key;
    }

    boolean matches(List<ChordSegment> chords) {
        return this.chords.equals(chords);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChordSequence)) {
            return false;
        }
        ChordSequence that = (ChordSequence) o;
        return chords.equals(that.chords);
    }

    @Override
    public int hashCode() {
        return chords.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + chords + " }";
    }
}
