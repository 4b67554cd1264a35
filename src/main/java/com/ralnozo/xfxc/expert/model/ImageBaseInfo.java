/*
 * Serializable record for one question image: its index in the question's list, its server URL and
 * a local path, the two paths starting as empty strings.
 */
package com.ralnozo.xfxc.expert.model;

import java.io.Serializable;

public class ImageBaseInfo implements Serializable {



    public ImageBaseInfo() {


    }

    /**
     * Stays -1 until set; parseImage assigns each image's index in split order.
     */
    private int position = -1;
    private String serviceImgUrl = "";
    private String localImgUrl = "";

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getServiceImgUrl() {
        return serviceImgUrl;
    }

    public void setServiceImgUrl(String serviceImgUrl) {
        this.serviceImgUrl = serviceImgUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }
}
