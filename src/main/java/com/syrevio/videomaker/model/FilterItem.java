package com.syrevio.videomaker.model;

import android.graphics.Bitmap;

import filter.GlProgram;

/**
 * One entry of the image editor's filter list: the filter and its preview.
 */
public class FilterItem {
    public Bitmap bitmap;
    /**
     * Its execute releases it and must run on the GL thread.
     */
    public GlProgram filter;
}
