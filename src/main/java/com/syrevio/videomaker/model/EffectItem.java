package com.syrevio.videomaker.model;

/**
 * One overlay effect offered by the server.
 */
public class EffectItem {
    // URL of the effect's zip.
    public String name;
    // Folder name the zip unpacks to under the effects folder.
    public String fileName;
    // Thumbnail URL.
    public String imageUrl;

    public EffectItem() {
    }

    public EffectItem(String name, String fileName, String imageUrl) {
        this.name = name;
        this.fileName = fileName;
        this.imageUrl = imageUrl;
    }
}
