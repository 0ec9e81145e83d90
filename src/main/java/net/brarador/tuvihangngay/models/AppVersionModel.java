/*
 * Holds the app's latest version codes as read by Gson: one integer under the JSON key "Android"
 * and one under "iOS".
 */
package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

public class AppVersionModel {

    @SerializedName("Android")
    private int versionCodeAndroid;

    @SerializedName("iOS")
    private int versionCodeIOS;

    public int getVersionCodeAndroid() {
        return versionCodeAndroid;
    }

    public void setVersionCodeAndroid(int versionCodeAndroid) {
        this.versionCodeAndroid = versionCodeAndroid;
    }

    public int getVersionCodeIOS() {
        return versionCodeIOS;
    }

    public void setVersionCodeIOS(int versionCodeIOS) {
        this.versionCodeIOS = versionCodeIOS;
    }
}
