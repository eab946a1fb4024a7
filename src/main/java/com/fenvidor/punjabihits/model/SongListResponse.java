/*
 * The Gson target for the whole API answer; it has only getters, so both fields are set by
 * reflection, and data stays null when the answer has no data key.
 */
package com.fenvidor.punjabihits.model;

import java.util.List;

/**
 * The songs API's answer: result is "1" on success, and data holds the requested page.
 */
public class SongListResponse {

    private String result;
    private List<Data> data;

    public String getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }
}
