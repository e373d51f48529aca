// Stand-in for com.baidu.ar.lua.LuaMsgListener (Baidu DuMix AR SDK, not served by the registry): messages from an AR case's script.
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();

    void onLuaMessage(HashMap<String, Object> msgData);
}
