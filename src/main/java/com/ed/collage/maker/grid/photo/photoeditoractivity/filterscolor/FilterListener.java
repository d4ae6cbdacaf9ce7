/*
 * Callback that receives the config string of the filter a user picked.
 */
package com.ed.collage.maker.grid.photo.photoeditoractivity.filterscolor;

public interface FilterListener {
    void onFilterChosen(String filterCode);
}
