package com.unicom.common.view.galleryloder;

public class CommonGalleryAdapter  {
}
