/*
 * Screen callbacks that receive rows as string-to-string maps, as new or next data, plus
 * LoadingView's hooks.
 */
package app.activities.view;

import app.common.view.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HashMapListView extends LoadingView {
    void getNewData(ArrayList<HashMap<String, String>> beans);

    void getNextData(ArrayList<HashMap<String, String>> beans);
}
