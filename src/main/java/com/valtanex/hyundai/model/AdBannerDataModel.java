package com.valtanex.hyundai.model;

/**
 * An ad banner of getHomeInfo: the banner item (pic, link) under the name its list uses.
 */
public class AdBannerDataModel extends bannerModel.DataBean {
}
