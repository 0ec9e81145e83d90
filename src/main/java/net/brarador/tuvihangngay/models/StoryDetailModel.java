package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

/**
 * One story with its full content, filled by Gson from the "data" object of the detail call. The
 * list fields come from StoryListModel.
 */
public class StoryDetailModel extends StoryListModel {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
