package com.ed.collage.maker.grid.photo.modal;

/**
 * One sticker pack of the store: its name, tab icon, list image, the folder its files are unzipped
 * under (files are named folderName_n) and its download size.
 */
public class StickerData {
    public String name;
    public int iconRes;
    public int imageResId;
    public String folderName;
    public String size;

    /**
     * Every field is stored as given; nothing here is checked or parsed.
     */
    public StickerData(String name, int iconRes, int imageResId, String folderName, String size) {
        this.name = name;
        this.iconRes = iconRes;
        this.imageResId = imageResId;
        this.folderName = folderName;
        this.size = size;
    }
}
