// Stand-in for the Google Mobile Ads SDK interface of this name: one mediation adapter's start-up status.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
