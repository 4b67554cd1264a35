package com.unicom.common.model;

public class ImageFolder {
    /**
     * 图片的文件夹路径
     */
    private String dirPath;
    /**
     * 第一张图片的路径
     */
    private String firstImagePath;
    /**
     * 文件夹名称
     */
    private String folderName;
    /**
     * 图片的数量
     */
    private int imageCount;

    public String getName() {
        return folderName;
    }

    public void setName(String folderName) {
        this.folderName = folderName;
    }

    public int getImgCount() {
        return imageCount;
    }

    public void setImgCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getDir() {
        return dirPath;
    }

    /**
     * Also overwrites folderName, so call setName after this if a different name is wanted.
     */
    public void setDir(String dir) {
        this.dirPath = dir;
        int lastIndexOf = this.dirPath.lastIndexOf("/");
        // The slash is dropped, e.g. "/sdcard/DCIM" gives "DCIM". A path with no slash gives
        // the whole path. A null dir throws
        // NullPointerException one line earlier.
        this.folderName = this.dirPath.substring(lastIndexOf + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
