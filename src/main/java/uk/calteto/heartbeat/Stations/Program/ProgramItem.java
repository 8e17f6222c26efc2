/*
 * Holds one schedule or producer entry, which the program and producer list screens read. It is
 * Serializable so it can travel in Bundles and Intents. Its fields are plain strings and ints,
 * each with a matching getter and setter.
 */
package uk.calteto.heartbeat.Stations.Program;

import java.io.Serializable;

public class ProgramItem implements Serializable {
    private String image;
    private String title;
    private String shortdescription;
    private String description;
    /**
     * Start and end are raw integers, and the schedule screens turn them into display text only
     * through AppService.convertProgramTime.
     */
    private int timestart;
    private int timeend;
    /**
     * Holds comma-separated day codes, 1 for Monday through 7 for Sunday, which are matched part
     * by part against a tab's day.
     */
    private String day;
    private String urls;

    /**
     * The parameter order differs from the field order: image and urls come last.
     */
    public ProgramItem(String title, String shortdescription, String description, int timestart, int timeend, String day, String image, String urls) {
        this.title = title;
        this.shortdescription = shortdescription;
        this.description = description;
        this.timestart = timestart;
        this.timeend = timeend;
        this.day = day;
        this.image = image;
        this.urls = urls;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShortDescription(String description) {
        this.shortdescription = description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestart(int timestart) {
        this.timestart = timestart;
    }


    public void setTimeend(int timeend) {
        this.timeend = timeend;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }


    public String getImage() {
        return image;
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

    public int getTimestart() {
        return timestart;
    }

    public int getTimeend() {
        return timeend;
    }

    public String getDay() {
        return day;
    }

    public String getUrls() {
        return urls;
    }

}
