package com.valtanex.hyundai.model;

/**
 * A main banner of getHomeInfo: the banner item (pic, alt, link) under the name its list uses.
 */
public class IndexBannerDataModel extends bannerModel.DataBean {
}
