package com.syrevio.videomaker.model;

/**
 * One audio file offered by the music picker.
 */
public class SongInfo {
    public String path;

    /**
     * Leaves path null until it is set.
     */
    public SongInfo() {
    }

    public SongInfo(String path) {
        this.path = path;
    }
}
