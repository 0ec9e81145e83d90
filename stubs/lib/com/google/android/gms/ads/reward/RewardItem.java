// Stand-in for the Google Mobile Ads SDK interface of this name: the reward a rewarded ad grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
