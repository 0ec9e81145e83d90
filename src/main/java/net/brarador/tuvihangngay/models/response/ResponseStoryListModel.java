/*
 * Gson reads a story list reply into this class: the inherited "result" flag plus a list of
 * StoryListModel from the "data" key. If the reply has no "data", the getter returns null rather
 * than an empty list.
 */
package net.brarador.tuvihangngay.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.brarador.tuvihangngay.models.BaseModel;
import net.brarador.tuvihangngay.models.StoryListModel;

public class ResponseStoryListModel extends BaseModel {

    @SerializedName("data")
    private List<StoryListModel> dataModels;

    public List<StoryListModel> getDataModels() {
        return dataModels;
    }

    public void setDataModels(List<StoryListModel> dataModels) {
        this.dataModels = dataModels;
    }
}
