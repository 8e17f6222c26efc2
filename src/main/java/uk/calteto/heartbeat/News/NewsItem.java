/*
 * Holds the title, time and description of one news or program entry. The constructor takes a full
 * row of fields but keeps only these three, so they are all that travels in an Intent.
 */
package uk.calteto.heartbeat.News;

import java.io.Serializable;

/**
 * One entry of a news or program detail list. Implements Serializable so a list of them can be
 * passed in Intent extras. The screens read only the title, time and description.
 */
public class NewsItem implements Serializable {
    private String title;
    private String time;
    private String description;

    public NewsItem(String image, String title, String time, String date, String description, String photogallery, String videogallery, String location, String author, int views, int likes, String urls) {
        this.title = title;
        this.time = time;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }
}
