package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the daily reading call. details is null when the key is absent or null.
 */
public class ResultModel {

    @SerializedName("details")
    private String details;

    public String getDetails() {
        return details;
    }
}
