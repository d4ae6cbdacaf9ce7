package com.ed.collage.maker.grid.photo.modal;

/**
 * One pattern pack: its name (files are named name_n), thumbnail, banner, download size and
 * whether its files are already in app storage.
 */
public class Background {
    public String name;
    public int thumbnailResId;
    public int bannerResId;
    /**
     * The collage screen lists only packs with this set.
     */
    public boolean downloaded;
    public String size;

    /**
     * This form leaves bannerResId at 0 and size null.
     */
    public Background(String name, int thumbnailResId, boolean downloaded) {
        this.name = name;
        this.thumbnailResId = thumbnailResId;
        this.downloaded = downloaded;
    }

    public Background(String name, int thumbnailResId, int bannerResId, int listBannerResId, boolean downloaded, String size) {
        this(name, thumbnailResId, downloaded);
        this.bannerResId = bannerResId;
        this.size = size;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }
}
