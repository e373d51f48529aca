/*
 * Immutable value holder that pairs two DataCharacter values with a FinderPattern and compares
 * them field by field.
 */
package app.music.chord;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

final class ChordSegment {
    private final DataCharacter pitchSet;
    private final DataCharacter nextPitchSet;
    private final FinderPattern index;

    ChordSegment(DataCharacter pitchSet, DataCharacter nextPitchSet, FinderPattern index) {
        this.pitchSet = pitchSet;
        this.nextPitchSet = nextPitchSet;
        this.index = index;
    }

    FinderPattern getIndex() {
        return index;
    }

    DataCharacter getPitchSet() {
        return pitchSet;
    }

    DataCharacter getNextPitchSet() {
        return nextPitchSet;
    }

    /**
     * A null second DataCharacter marks the final segment, which is the same null test
     * PitchSetBuilder uses to size its bit array.
     */
    boolean isLast() {
        return nextPitchSet == null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChordSegment)) return false;
        ChordSegment that = (ChordSegment) o;
        return Objects.equals(pitchSet, that.pitchSet) && Objects.equals(nextPitchSet, that.nextPitchSet) && Objects.equals(index, that.index);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes ignores order, so swapping the two DataCharacter values gives
        // the same hash; equals still tells them apart, so the contract holds.
        return Objects.hashCode(pitchSet) ^ Objects.hashCode(nextPitchSet) ^ Objects.hashCode(index);
    }

    @Override
    public String toString() {
        // A null index prints as null instead of throwing on getValue.
        return "[ " + pitchSet + " , " + nextPitchSet + " : " + (index == null ? "null" : index.getValue()) + " ]";
    }
}
