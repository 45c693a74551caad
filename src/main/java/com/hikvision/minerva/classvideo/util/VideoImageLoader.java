/*
 * Loads video cover images into ImageViews with Glide, using one placeholder both while loading
 * and on failure. Remote paths get Alibaba Cloud OSS resize parameters appended so that the server
 * returns a scaled image. Local paths are loaded as they are and scaled on the device with
 * override. loadThumbnail and loadPreview differ only in their 200 and 500 pixel targets.
 */
package com.hikvision.minerva.classvideo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;

/**
 * 视频加载器
 *
 */
public class VideoImageLoader {

    /**
     * 加载视频预览图（200*200）
     */
    public static void loadThumbnail(Context context, String imagePath, ImageView imageView) {
        if (isRemoteUrl(imagePath)) {
            Glide.with(context)
                    .load(buildOssThumbUrl(imagePath, 200, 200))
                    .placeholder(R.mipmap.ym_campus_bg_novideo)
                    .error(R.mipmap.ym_campus_bg_novideo)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .override(200, 200)
                    .placeholder(R.mipmap.ym_campus_bg_novideo)
                    .error(R.mipmap.ym_campus_bg_novideo)
                    .into(imageView);
        }
    }

    /**
     * 加载视频预览图（500*500）
     */
    public static void loadPreview(Context context, String imagePath, ImageView imageView) {
        if (isRemoteUrl(imagePath)) {
            Glide.with(context)
                    .load(buildOssThumbUrl(imagePath, 500, 500))
                    .placeholder(R.mipmap.ym_campus_bg_novideo)
                    .error(R.mipmap.ym_campus_bg_novideo)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .override(500, 500)
                    .placeholder(R.mipmap.ym_campus_bg_novideo)
                    .error(R.mipmap.ym_campus_bg_novideo)
                    .into(imageView);
        }
    }

    /**
     * 是否为远程图片
     */
    public static boolean isRemoteUrl(String url) {
        // A path counts as remote when it contains "http" anywhere; null and empty strings count
        // as local.
        return (!TextUtils.isEmpty(url) && (url.contains("http") || url.equals("https")));
    }

    /**
     * 构造阿里云oss缩略链接
     *
     * @param url     原始链接
     * @param heigiht 高度
     * @param width   宽度
     */
    public static String buildOssThumbUrl(String url, int heigiht, int width) {
        // Example: "video.mp4" with 200, 200 becomes
        // "video.mp4?x-oss-process=image/resize,m_fill,h_200,w_200", while "video.mp4?sig=1" gets
        // the parameter after "&" instead. The height argument comes first.
        if(!TextUtils.isEmpty(url) && url.contains("?")) {
            return url + "&x-oss-process=image/resize,m_fill,h_" + heigiht + ",w_" + width;
        } else {
            return url + "?x-oss-process=image/resize,m_fill,h_" + heigiht + ",w_" + width;
        }
    }
}
