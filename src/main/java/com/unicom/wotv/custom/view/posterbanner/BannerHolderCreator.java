package com.unicom.wotv.custom.view.posterbanner;

/**
 * Makes a holder for each banner page.
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
