// Stand-in for the Tellalin SDK class of this name: the video player's settings.
package com.tellalin.sdk.models;

public class TellalinAdViewConfig {
    private int defaultSkipTime;

    public void setDefaultSkipTime(int defaultSkipTime) {
        this.defaultSkipTime = defaultSkipTime;
    }
}
