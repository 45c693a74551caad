/*
 * Loads album thumbnails with Glide, picking the resize method by URL type. Remote URLs, detected
 * by isRemoteUrl, get OSS image-processing parameters appended by buildResizeUrl or
 * buildQualityUrl, so the image service does the shrinking. Other paths are loaded directly, and
 * Glide itself limits the size or shows a reduced preview. Each loader sets one drawable as both
 * placeholder and error image.
 */
package com.hikvision.minerva.classphoto.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;

/**
 * 图片加载器
 */
public class PhotoLoader {

    /**
     * 加载缩略图
     *
     * @param context   上下文
     * @param url       图片URL
     * @param imageView 目标ImageView
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // Remote images are cropped to 200x200 through the URL; local ones are decoded by Glide at
        // 200x200 via override.
        if (isRemoteUrl(url)) {
            // 远程地址通过 OSS 参数裁剪尺寸
            Glide.with(context).load(buildResizeUrl(url, 200, 200))
                    .placeholder(R.drawable.ym_imagemanager_album_pictures_no)
                    .error(R.drawable.ym_imagemanager_album_pictures_no).into(imageView);
        } else {
            // 非远程地址直接加载并限制尺寸
            Glide.with(context).load(url)
                    .override(200, 200)
                    .placeholder(R.drawable.ym_imagemanager_album_pictures_no)
                    .error(R.drawable.ym_imagemanager_album_pictures_no).into(imageView);
        }
    }

    /**
     * 加载缩略图（带自定义占位图）
     *
     * @param context   上下文
     * @param url       图片URL
     * @param placeholder 占位图资源ID
     * @param imageView 目标ImageView
     */
    public static void loadThumbnailWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        if (isRemoteUrl(url)) {
            Glide.with(context).load(buildResizeUrl(url, 200, 200))
                    .placeholder(placeholder)
                    .error(placeholder).into(imageView);
        } else {
            Glide.with(context).load(url)
                    .override(200, 200)
                    .placeholder(placeholder)
                    .error(placeholder).into(imageView);
        }
    }

    /**
     * 加载降低质量的图片
     *
     * @param context   上下文
     * @param url       图片URL
     * @param imageView 目标ImageView
     */
    public static void loadSmallThumbnail(Context context, String url, ImageView imageView) {
        // Remote images are fetched at quality 60. Local ones use Glide thumbnail(0.6f), which
        // shows a 60%-size preview while the full image still loads.
        if (isRemoteUrl(url)) {
            Glide.with(context).load(buildQualityUrl(url, 60))
                    .placeholder(R.drawable.ym_imagemanager_album_pictures_no_big)
                    .error(R.drawable.ym_imagemanager_album_pictures_no_big).into(imageView);
        } else {
            Glide.with(context).load(url)
                    .thumbnail(0.6f)
                    .placeholder(R.drawable.ym_imagemanager_album_pictures_no_big)
                    .error(R.drawable.ym_imagemanager_album_pictures_no_big).into(imageView);
        }
    }

    /**
     * 加载降低质量的图片（带自定义占位图）
     *
     * @param context   上下文
     * @param url       图片URL
     * @param placeholder 占位图资源ID
     * @param imageView 目标ImageView
     */
    public static void loadSmallThumbnailWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        if (isRemoteUrl(url)) {
            Glide.with(context).load(buildQualityUrl(url, 60))
                    .placeholder(placeholder)
                    .error(placeholder).into(imageView);
        } else {
            Glide.with(context).load(url)
                    .thumbnail(0.6f)
                    .placeholder(placeholder)
                    .error(placeholder).into(imageView);
        }
    }

    /**
     * 判断是否为远程 URL（包含 http）
     */
    public static boolean isRemoteUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.contains("http") || url.equals("https"));
    }

    /**
     * 缩略图 URL
     *
     * @param url    原始URL
     * @param height 高度
     * @param width  宽度
     * @return 处理后的URL
     */
    public static String buildResizeUrl(String url, int height, int width) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            return url + "&x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width;
        } else {
            return url + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width;
        }
    }

    /**
     * 质量压缩
     *
     * @param url     原始URL
     * @param quality 质量
     * @return 处理后的URL
     */
    public static String buildQualityUrl(String url, int quality) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            return url + "&x-oss-process=image/quality,q_" + quality;
        } else {
            return url + "?x-oss-process=image/quality,q_" + quality;
        }
    }
}
