package com.dm.mdstream.bridge.model;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent extra or Bundle. Every field may be null.
 */
public class ShareInfo implements Serializable {
    public String shareTitle;
    public String shareImageUrl;
    public String shareWebUrl;
}
