/*
 * Packs the DataCharacter values of a segment list into one BitArray, 12 bits per value, most
 * significant bit first.
 */
package app.music.chord;

import java.util.List;

import com.google.zxing.common.BitArray;

final class PitchSetBuilder {

    static BitArray buildPitchSet(List<ChordSegment> segments) {
        // Every segment but the first adds two values and the first adds only its second one; a
        // null final second value removes one slot. For example, three segments ending in null
        // give 5 - 1 = 4 slots, or 48 bits.
        int chordSpace = segments.size() * 2 - 1;
        if (segments.get(segments.size() - 1).getNextPitchSet() == null) {
            chordSpace--;
        }

        // each entry occupies 12 bits
        final int chordSpaceSize = chordSpace * 12;
        final BitArray collection = new BitArray(chordSpaceSize);

        int i = 0;
        // The list must be non-empty and its first segment needs a non-null second value, or this
        // throws.
        int nextPitchSet = segments.get(0).getNextPitchSet().getValue();
        for (int j = 11; j >= 0; j--) {
            if ((nextPitchSet & 1 << j) != 0) {
                collection.set(i);
            }
            i++;
        }

        for (int x = 1; x < segments.size(); x++) {
            ChordSegment ps = segments.get(x);
            final int pitchSet = ps.getPitchSet().getValue();
            for (int j = 11; j >= 0; j--) {
                if ((pitchSet & 1 << j) != 0) {
                    collection.set(i);
                }
                i++;
            }
            if (ps.getNextPitchSet() != null) {
                final int nextPitchSet1 = ps.getNextPitchSet().getValue();
                for (int j = 11; j >= 0; j--) {
                    if ((nextPitchSet1 & 1 << j) != 0) {
                        collection.set(i);
                    }
                    i++;
                }
            }
        }
        return collection;
    }
}
