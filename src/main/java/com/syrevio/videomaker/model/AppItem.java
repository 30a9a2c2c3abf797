package com.syrevio.videomaker.model;

/**
 * One promoted app from the remote config ("apiname", "apiimg", "apilink", "sort_description").
 */
public class AppItem {
    public String name;
    public String iconUrl;
    public String link;
    public String description;

    /**
     * Arguments in the order apiname, apiimg, apilink, sort_description; none is checked.
     */
    public AppItem(String name, String iconUrl, String link, String description) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
        this.description = description;
    }
}
