package app.music.chord;

import java.util.Objects;

import pitch.PitchSet;
import pitch.Pitch;

/**
 * Immutable segment. A null nextPitchSet marks the last one, and isLast tests exactly that.
 */
final class ChordSegment {
    private final PitchSet pitchSet;
    private final PitchSet nextPitchSet;
    private final Pitch index;

    ChordSegment(PitchSet pitchSet, PitchSet nextPitchSet, Pitch index) {
        this.pitchSet = pitchSet;
        this.nextPitchSet = nextPitchSet;
        this.index = index;
    }

    Pitch getIndex() {
        return index;
    }

    PitchSet getPitchSet() {
        return pitchSet;
    }

    PitchSet getNextPitchSet() {
        return nextPitchSet;
    }

    boolean isLast() {
        return nextPitchSet == null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChordSegment)) return false;
        ChordSegment that = (ChordSegment) o;
        // All three fields take part, and each may be null.
        return Objects.equals(pitchSet, that.pitchSet) && Objects.equals(nextPitchSet, that.nextPitchSet) && Objects.equals(index, that.index);
    }

    @Override
    public int hashCode() {
        // XOR of field hashes: equal segments hash equal. Swapping pitchSet and nextPitchSet gives
        // the same hash.
        return Objects.hashCode(pitchSet) ^ Objects.hashCode(nextPitchSet) ^ Objects.hashCode(index);
    }

    @Override
    public String toString() {
        return "[ " + pitchSet + " , " + nextPitchSet + " : " + (index == null ? "null" : index.getValue()) + " ]";
    }
}
