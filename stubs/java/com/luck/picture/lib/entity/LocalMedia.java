// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file. This
// stand-in never compresses, so isCompressed() is false and getPath() is the file to use.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
