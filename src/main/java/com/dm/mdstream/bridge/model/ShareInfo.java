package com.dm.mdstream.bridge.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
}
