/*
 * Builds Glide RequestOptions in layers, each factory starting from the one above it. The layers
 * go from blank options, to no animation with automatic disk caching, to one drawable as both
 * placeholder and error image, to that plus a top-anchored crop.
 */
package com.solnenia.commonutil.glideOption;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 配置加载图片
 */
public class RequestOptionsBuild {

    public static RequestOptions build() {
        return new RequestOptions();
    }

    public static RequestOptions buildDefaultOption() {
        return build().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * 默认图片样式
     *
     * @param defaultRes 失败加载的默认图
     * @return RequestOptions
     */
    public static RequestOptions buildOptionOfDefaultPic(int defaultRes) {
        return buildDefaultOption().error(defaultRes).placeholder(defaultRes);
    }

    /**
     * 先裁剪内容
     *
     * @param res
     * @return
     */
    public static RequestOptions buildOptionOfStartCrop(int res) {
        return buildOptionOfDefaultPic(res).transform(new StartCropTransformation());
    }
}
