// Stand-in for the Google Mobile Ads SDK interface of this name: the request handed to a mediation adapter (unused by callers).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
