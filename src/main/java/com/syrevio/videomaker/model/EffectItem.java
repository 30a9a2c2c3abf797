package com.syrevio.videomaker.model;

/**
 * One overlay effect offered by the server.
 */
public class EffectItem {
    // URL of the effect's zip.
    public String zipUrl;
    // Folder name the zip unpacks to under the effects folder.
    public String fileName;
    // Thumbnail URL.
    public String imageUrl;

    /**
     * Leaves every field null until it is set one by one.
     */
    public EffectItem() {
    }

    public EffectItem(String zipUrl, String fileName, String imageUrl) {
        this.zipUrl = zipUrl;
        this.fileName = fileName;
        this.imageUrl = imageUrl;
    }
}
