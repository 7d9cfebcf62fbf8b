// Stand-in for the download manager SDK: the state of a download.
package com.nd.android.sdp.dm.state;

public enum State {
    WAITING, DOWNLOADING, PAUSING, CANCEL, ERROR, FINISHED
}
