/*
 * Carries one category item as nine strings, read straight from a generalviews row, so it can
 * travel between screens and be shown without another query. The getters return the stored strings
 * unchanged and do no parsing of date or location.
 */
package uk.calteto.heartbeat.GeneralViews;

import java.io.Serializable;

/**
 * One item of a category. Implements Serializable so it can be passed in Intent extras.
 */
public class GeneralViewsItem implements Serializable {
    private String title;
    private String shortdescription;
    private String description;
    /**
     * Seconds since the epoch, as a decimal string.
     */
    private String date;
    private String image;
    private String photogallery;
    private String videogallery;
    private String urls;
    /**
     * "lat,lon", or empty for an item that has no place on the map.
     */
    private String location;

    /**
     * Arguments follow the column order of the query in GeneralViewsDM.getGvInfo. All of them are
     * strings, so swapping two here swaps the fields without any compile error.
     */
    public GeneralViewsItem(String title, String shortdescription, String description, String date, String image, String photogallery, String videogallery, String urls, String location) {
        this.title = title;
        this.shortdescription = shortdescription;
        this.description = description;
        this.date = date;
        this.image = image;
        this.photogallery = photogallery;
        this.videogallery = videogallery;
        this.urls = urls;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortdescription;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getPhotogallery() {
        return photogallery;
    }

    public String getVideogallery() {
        return videogallery;
    }

    public String getUrls() {
        return urls;
    }

    /**
     * Returns the "lat,lon" text exactly as stored, without splitting it.
     */
    public String getRawLocation() {
        return location;
    }
}
