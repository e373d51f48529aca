// Stand-in for com.baidu.ar.DefaultParams (Baidu DuMix AR SDK, not served by the registry): the engine's start settings.
package com.baidu.ar;

public class DefaultParams {
}
