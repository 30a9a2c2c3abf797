package com.syrevio.videomaker.model;

import java.io.Serializable;

/**
 * The "mIntentData" payload passed between screens.
 */
public class ImageStore implements Serializable {
    // Which screen opened the next one: 0 single image video, 1 multi image video, 2 video
    // editor, 3 image editor; the music picker reads it as the video length in seconds.
    public int editorType;
    // Image editor: true returns to the single image video screen; share screen: path is a
    // finished video.
    public boolean flag;
    // Index of the edited image in MyApplication.pendingItems.
    public int index;
    // True when the music picker is opened from an editor.
    public boolean fromEditor;
    /**
     * The whole object is sent as an Intent extra, so every field must be Serializable or sending
     * the intent fails.
     */
    public boolean loaded;
    // Path of the exported video.
    public String path;
}
