// Stand-in for com.baidu.ar.DefinedLuaListener (Baidu DuMix AR SDK, not served by the registry): what an AR case's script asks of the app.
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onOpenUrl(String url, int urlType, HashMap<String, Object> param);

    void onRequireSwitchCamera(int type);
}
