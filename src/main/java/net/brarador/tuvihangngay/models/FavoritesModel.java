package net.brarador.tuvihangngay.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A story saved as a favourite, one row of the "favorites" table. The story id is the key, so
 * saving the same story again replaces its row.
 */
@Entity(tableName = "favorites")
public class FavoritesModel {

    @PrimaryKey
    private int id;

    private String author;

    private String link;

    private String thumb;

    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
