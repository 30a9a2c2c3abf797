package com.syrevio.videomaker.model;

import java.util.ArrayList;

/**
 * One gallery bucket (photos or videos) and its items.
 */
public class ImageFolder {
    // Bucket display name.
    public String folderName;
    // FrameItem entries of the bucket.
    public ArrayList<FrameItem> items = new ArrayList<>();
}
