package com.syrevio.videomaker.model;

/**
 * One media file: a gallery photo or video, or a rendered preview frame.
 */
public class FrameItem {
    /**
     * Used for photos and videos alike; only videos carry a duration.
     */
    public String path;
    // Video duration in milliseconds, as read from MediaStore.
    public String duration;
    // How many times the item is in the selection; 0 means not selected.
    public int selected;
}
