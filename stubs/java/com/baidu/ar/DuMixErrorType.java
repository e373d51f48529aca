// Stand-in for com.baidu.ar.DuMixErrorType (Baidu DuMix AR SDK, not served by the registry).
package com.baidu.ar;

public enum DuMixErrorType {
    NotSupported, SetupError, LoadCaseError
}
