/*
 * A plain holder for one song's strings, with a getter and a setter for each field; nothing is
 * checked or converted, so any key missing from the JSON leaves its field null.
 */
package com.fenvidor.punjabihits.model;

/**
 * One song as the songs API sends it; Gson fills the fields by their names.
 */
public class Data {

    /**
     * Field names must match the JSON keys exactly, case included, because Gson binds by name; a
     * renamed field is silently left null.
     */
    private String youtubevideo_ID;
    private String youtubevideo_videourl;
    /**
     * DatabaseHelper.deleteDuplicates treats songs with the same youtubevideo_videoid as one and
     * keeps the lowest youtubevideo_ID, as FavouriteFragmentTest shows: ids 5 and 3 on video "a"
     * leave only 3.
     */
    private String youtubevideo_videoid;
    private String youtubevideo_moviename;
    private String youtubevideo_name;
    private String youtubevideo_image;
    private String youtubevideo_Thumb;

    public String getYoutubevideo_ID() {
        return youtubevideo_ID;
    }

    /**
     * Gson sets fields by reflection and does not need the setters; they serve code that builds
     * songs by hand, as the tests do.
     */
    public void setYoutubevideo_ID(String youtubevideo_ID) {
        this.youtubevideo_ID = youtubevideo_ID;
    }

    public String getYoutubevideo_videourl() {
        return youtubevideo_videourl;
    }

    public void setYoutubevideo_videourl(String youtubevideo_videourl) {
        this.youtubevideo_videourl = youtubevideo_videourl;
    }

    public String getYoutubevideo_videoid() {
        return youtubevideo_videoid;
    }

    public void setYoutubevideo_videoid(String youtubevideo_videoid) {
        this.youtubevideo_videoid = youtubevideo_videoid;
    }

    public String getYoutubevideo_moviename() {
        return youtubevideo_moviename;
    }

    public void setYoutubevideo_moviename(String youtubevideo_moviename) {
        this.youtubevideo_moviename = youtubevideo_moviename;
    }

    public String getYoutubevideo_name() {
        return youtubevideo_name;
    }

    public void setYoutubevideo_name(String youtubevideo_name) {
        this.youtubevideo_name = youtubevideo_name;
    }

    public String getYoutubevideo_image() {
        return youtubevideo_image;
    }

    public void setYoutubevideo_image(String youtubevideo_image) {
        this.youtubevideo_image = youtubevideo_image;
    }

    public String getYoutubevideo_Thumb() {
        return youtubevideo_Thumb;
    }

    public void setYoutubevideo_Thumb(String youtubevideo_Thumb) {
        this.youtubevideo_Thumb = youtubevideo_Thumb;
    }
}
