package com.ralnozo.selectphoto.util;

import java.util.ArrayList;
import java.util.List;

/** One folder of pictures in the media store. */
public class ImageBucket {

    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
