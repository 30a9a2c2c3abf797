package com.syrevio.videomaker.model;

/**
 * A photo picked in the gallery: its folder index, its index in the folder and its path.
 */
public class SelectedImage {
    public int folderPosition;
    public int position;
    public String path;

    /**
     * The indices stay valid only while the gallery folder list keeps its order.
     */
    public SelectedImage(int folderPosition, int position, String path) {
        this.folderPosition = folderPosition;
        this.position = position;
        this.path = path;
    }
}
