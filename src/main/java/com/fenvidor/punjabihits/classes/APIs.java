/*
 * Holds the API endpoint URL and the names of two remote operations.
 */
package com.fenvidor.punjabihits.classes;

public class APIs {

    public static String BASE_URL = "http://songs-api.example/NewAPI/API.php";

    public static String getyoutubevideolist = "getyoutubevideolist";
    public static String getCMS = "getCMS";
}
