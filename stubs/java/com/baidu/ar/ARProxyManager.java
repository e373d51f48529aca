// Stand-in for com.baidu.ar.ARProxyManager (Baidu DuMix AR SDK, not served by the registry): hands out the engine's feature proxies; the stand-in engine has none.
package com.baidu.ar;

public class ARProxyManager {
}
