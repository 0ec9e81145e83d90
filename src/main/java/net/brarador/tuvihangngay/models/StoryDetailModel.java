package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

/**
 * One story with its full content, filled by Gson from the "data" object of the detail call.
 */
public class StoryDetailModel {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("content")
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }
}
