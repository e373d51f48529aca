package audioplayer;

import java.util.List;

/**
 * Picks, among the items around the middle of a horizontal list, the one nearest its centre.
 */
public class CenterItemHelper {

    /** An item of the list and how far its centre is from the list's centre (px). */
    public static class CenterItem {
        public final int position;
        public final int distance;

        public CenterItem(int position, int distance) {
            this.position = position;
            this.distance = distance;
        }
    }

    /** The item with the smallest distance; the first of equals; null for an empty list. */
    public static CenterItem findNearest(List<CenterItem> items) {
        CenterItem nearest = null;
        // items must not be null; only an empty list yields null.
        for (CenterItem item : items) {
            // The strict < keeps the first of equal distances. Distances 40, 12, 12 pick the
            // second item.
            if (nearest == null || item.distance < nearest.distance) {
                nearest = item;
            }
        }
        return nearest;
    }
}
