// Stand-in for com.baidu.speech.EventManager (Baidu speech SDK, not served by the registry): the speech engine is
// not rebuilt, so the commands sent to it have no effect.
package com.baidu.speech;

public interface EventManager {
    void send(String name, String params, byte[] data, int offset, int length);
}
