package subscribe.view;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the subscription ranking: success false with null when nothing came.
 */
public interface RankView {
    /**
     * When success is false, data is null; check success before reading data.
     */
    void onSubListLoaded(boolean success, ArrayList<HashMap<String, String>> data);
}
