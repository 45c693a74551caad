/*
 * Writes a bitmap as a full-size JPEG at quality 100 to path and as a reduced JPEG to
 * thumbnailPath, skipping either path when it is null or empty. The full image is written first,
 * so an I/O error there means no thumbnail is written. File and I/O errors and a rejected
 * thumbnail surface as InnerException.
 */
package com.hikvision.minerva.b_ym_video.thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存缩略图类
 *
 */
public class ThumbnailSaver {


    /**
     * 保存原图以及缩略图
     */
    public static void saveThumbnail(String path, String thumbnailPath, Bitmap bitmap) throws InnerException {
        FileOutputStream fos = null;
        FileOutputStream thumb = null;

        try {

            // An existing file is overwritten; the finally block closes the stream again in case
            // compress or flush threw before the close here.
            if (!TextUtils.isEmpty(path)) {
                // 生成一份最原始的图片
                File pictureFile = new File(path);
                fos = new FileOutputStream(pictureFile);

                bitmap.compress(Bitmap.CompressFormat.JPEG, (int)100, fos);
                fos.flush();
                fos.close();
            }
            if (!TextUtils.isEmpty(thumbnailPath)) {
                // 生成一份缩略图
                File file2 = new File(thumbnailPath);

                // 生成缩略图也使用原始缩放比例
                thumb = new FileOutputStream(file2);
                // Passes the source size, which the helper halves until the thumbnail fits,
                // keeping the aspect ratio apart from rounding.
                boolean tmpData = writeScaledJpeg(bitmap, bitmap.getWidth(), bitmap.getHeight(), thumb);
                thumb.flush();
                thumb.close();

                // Checked only after the stream is closed, so a rejected write leaves an empty
                // file at thumbnailPath.
                if (!tmpData) {
                    throw new InnerException("decode thumbnail picture fail");
                }
            }


        } catch (FileNotFoundException e) {
            // Handled the same as any other IOException, with only the localized message carried
            // over.
            throw new InnerException(e.getLocalizedMessage());
        } catch (IOException e) {
            throw new InnerException(e.getLocalizedMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (thumb != null) {
                try {
                    thumb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 长宽各减半直到不超过120x90，再以JPEG写出
     */
    private static boolean writeScaledJpeg(Bitmap bitmap, int srcWidth, int srcHeight, FileOutputStream fos) {
        // Returns false without writing when the bitmap or stream is null or a size is negative.
        if (bitmap != null && srcWidth >= 0 && srcHeight >= 0 && fos != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int scale = 0;
            // Example: 1920x1080 halves to 960x540, 480x270, 240x135, then 120x67, where both
            // limits hold; integer division drops remainders. An image already within 120x90 keeps
            // its size.
            while (srcWidth > 120 || srcHeight > 90) {
                srcWidth /= 2;
                srcHeight /= 2;
                scale += 2;
            }

            options.inSampleSize = scale;
            // The whole source is drawn scaled into this bitmap and written to the caller's
            // stream, which the caller flushes and closes.
            Bitmap bitmapNew = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapNew);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0,
                            bitmapNew.getWidth(), bitmapNew.getHeight()),
                    null);
            canvas.save();
            canvas.restore();
            bitmapNew.compress(Bitmap.CompressFormat.JPEG, (int)100, fos);
            return true;
        } else {
            return false;
        }
    }
}
