/*
 * Enumerates four kinds of view: brush drawing, text, image and emoji.
 */
package com.ed.collage.maker.grid.photo.view;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
