package com.ed.collage.maker.grid.photo.photocollageactivity.models;

/**
 * One entry of the collage filter list: its thumbnail and name.
 */
public class Filter {
    public int thumbnail;
    public String name;

    /**
     * A plain holder; both fields stay public and can change after construction.
     */
    public Filter(int thumbnail, String name) {
        this.thumbnail = thumbnail;
        this.name = name;
    }
}
