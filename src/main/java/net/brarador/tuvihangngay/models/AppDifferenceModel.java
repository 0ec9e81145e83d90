package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the other-apps list: display name, icon url, store link and package name (bundle).
 * A key missing from the JSON leaves its field null.
 */
public class AppDifferenceModel {

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("android")
    private String android;

    @SerializedName("bundle")
    private String bundle;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAndroid() {
        return android;
    }

    public String getBundle() {
        return bundle;
    }
}
