package net.brarador.tuvihangngay.models;

import com.google.gson.annotations.SerializedName;

/**
 * One story of a category list. A missing id stays 0, missing texts stay null.
 */
public class StoryListModel {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("link")
    private String link;

    @SerializedName("thumb")
    private String thumb;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }
}
