/*
 * Gson reads a story detail reply into this class: the inherited "result" flag plus one
 * StoryDetailModel from the "data" key. The getter returns null if the reply has no "data".
 */
package net.brarador.tuvihangngay.models.response;

import com.google.gson.annotations.SerializedName;

import net.brarador.tuvihangngay.models.BaseModel;
import net.brarador.tuvihangngay.models.StoryDetailModel;

public class ResponseStoryDetailModel extends BaseModel{

    @SerializedName("data")
    private StoryDetailModel dataModels;

    public StoryDetailModel getDataModels() {
        return dataModels;
    }

    public void setDataModels(StoryDetailModel dataModels) {
        this.dataModels = dataModels;
    }
}
