// Stand-in for com.dm.mdstream.ui.AppBarLayoutChangedListener (recommended-stream SDK, not served): told the stream
// page's scroll position (-1 while the "recommended" notice slides away), so a screen can fold its app bar.
package com.dm.mdstream.ui;

public interface AppBarLayoutChangedListener {
    void onChanged(int scrollY);
}
