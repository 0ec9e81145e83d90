/*
 * Holds the boolean "result" flag that Gson reads from a JSON reply. The story response classes
 * extend it to add their "data" payloads.
 */
package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

public class BaseModel {
    @SerializedName("result")
    private boolean mResult;


    public boolean getResult() {
        return mResult;
    }

    public void setResult(boolean result) {
        mResult = result;
    }
}
