/*
 * Process-wide static holder for the banner that Load stores before opening ADActivity, and that
 * ADActivity reads and then resets to null when it is destroyed.
 */
package com.ralnozo.xfxc.load;

import java.util.ArrayList;
import java.util.List;

public class AdStore {
    public static List<String> loadPictures = new ArrayList<String>();
    public static String[] ImgString = {"0", "0", "0"};
    private static AdBanner ad_Banner = new AdBanner();

    public static AdBanner getAd_Banner() {
        return ad_Banner;
    }

    public static void setAd_Banner(AdBanner ad_Banner) {
        AdStore.ad_Banner = ad_Banner;
    }
}
