package com.ed.collage.maker.grid.photo.photopicker.model;

/**
 * One image of the device, or one album shown by its first image: name, folder path and file path.
 */
public class ImageModel {
    public String name;
    public String folderPath;
    public String imagePath;

    /**
     * The constructor stores the three values exactly as given, with no checks.
     */
    public ImageModel(String name, String folderPath, String imagePath) {
        this.name = name;
        this.folderPath = folderPath;
        this.imagePath = imagePath;
    }
}
