// Stand-in for com.dm.mdstream.ui.StreamSearchResultActivity (recommended-stream SDK, not served): the stream's
// search screen for a recommendation key ("recKey" extra). Its results come from the SDK maker's server, which is
// not here: it is the stream screen of that key (a blank list page).
package com.dm.mdstream.ui;

public class StreamSearchResultActivity extends StreamActivity {
}
