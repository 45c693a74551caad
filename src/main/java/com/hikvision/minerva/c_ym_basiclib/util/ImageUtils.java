/*
 * Bitmap helpers for camera photos. They read image bounds, decode files and byte arrays, encode
 * JPEG, step down quality, rotate, read and write EXIF orientation, check flash support and choose
 * a preview size. saveCompressedImage combines several of them: it reads the source bounds,
 * decodes with a sample size, scales with ThumbnailUtils, rotates by readPictureDegree's result
 * and writes a quality-100 JPEG. Every encode here is JPEG, so any transparency is lost.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageUtils {

    /**
     * Orders sizes by width only, ascending, so sizes of equal width compare as equal whatever
     * their heights.
     */
    private static class CameraSizeComparator implements Comparator {
        @Override
        public int compare(Object obj , Object obj1) {
            return compareWidth((Camera.Size) obj , (Camera.Size) obj1);
        }

        public int compareWidth(Camera.Size size , Camera.Size size1) {
            if (size.width < size1.width)
                return -1;
            return size.width <= size1.width ? 0 : 1;
        }
    }


    /**
     * 获取图片的尺寸 宽高
     *
     * @param path 文件路径
     * @return 图片尺寸
     */
    public static int[] getImageSize(String path) {

        int width = 0;
        int height = 0;
        if (!StringUtils.isNotEmpty(path)) {
            return new int[] {width , height};
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, and no pixels are allocated. An empty path gives {0, 0}, and a
        // file that cannot be decoded leaves the out fields at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path , options);
        width = options.outWidth;
        height = options.outHeight;
        return new int[] {width , height};
    }

    /**
     * 把图片变成byte[]
     *
     * @param path 文件路径
     * @return byte[]
     */
    public static byte[] loadCompressedBytes(String path) {

        // Writes the EXIF orientation tag into the file at path before anything else, so the file
        // on disk is changed even though only bytes are returned.
        resetExifOrientation(path);
        if (!StringUtils.isNotEmpty(path)) {
            return new byte[0];
        }

        // Decodes at full resolution. A file that cannot be decoded gives a null bitmap, and so an
        // empty array from bitmapToBytes.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        byte[] bytes = bitmapToBytes(bitmap);
        return bytes;
    }

    /**
     * decode to Bitmap file.
     */
    public static Bitmap decodeBitmapFile(String path) {

        Bitmap bitmap = null;
        if (!StringUtils.isNotEmpty(path)) {
            return bitmap;
        }
        bitmap = BitmapFactory.decodeFile(path);
        return bitmap;
    }


    /**
     * 将Bitmap转byte[]
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {

        byte[] bytes = new byte[0];
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A null bitmap yields a zero-length array, not null.
            bitmap.compress(Bitmap.CompressFormat.JPEG , 100 , byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
        }
        return bytes;
    }

    /**
     * 将byte[]转Bitmap
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {

        Bitmap bitmap = null;
        if (bytes != null) {
            // decodeByteArray returns null for data it cannot decode, so callers must check the
            // result for null even when the input is non-null.
            bitmap = BitmapFactory.decodeByteArray(bytes , 0 , bytes.length);
        }
        return bitmap;
    }

    /**
     * 逐步降低质量，压缩到200KB以内
     */
    public static byte[] compressToSizeLimit(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG , 100 , baos);
        int options = 90;
        // Quality steps down 100, 90, 80 and so on until the result is at most 200 KB or quality 0
        // has been tried. Integer division lets up to 200 KB plus 1023 bytes pass.
        while (baos.toByteArray().length / 1024 > 200 && options >= 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG , options , baos);
            options -= 10;
        }

        // If even quality 0 is above the limit, that last, smallest attempt is returned anyway.
        return baos.toByteArray();
    }

    public final static void saveCompressedImage(String fallFileName , String takePictureFileName , int destWidth) {

        int[] imageSize = getImageSize(takePictureFileName);

        int width = imageSize[0];
        int height = imageSize[1];
        int srcwidth = width;
        int srcheight = height;
        // 较长的一边，用于计算采样率
        int longSide = srcheight;
        double ratio = (double) srcwidth / srcheight;
        // Worked example: a landscape 4000x3000 image with destWidth 1000 gives ratio 1.333, width
        // 1000, height round(1000/1.333) = 750 and longSide 4000. A portrait 3000x4000 image gives
        // height 1000 and width 750. destWidth therefore sets the length of the longer side.
        if (width > height) {
            width = destWidth;
            height = (int) Math.round(destWidth / ratio);
            if (height == 0) return;
            longSide = srcwidth;
        } else {
            height = destWidth;
            width = (int) Math.round(destWidth * ratio);
        }

        File picFile = new File(fallFileName);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap;
        if (longSide > destWidth) {
            // This is integer division, so 4000/1000 gives 4. The decoder uses powers of two, so
            // 3000/1000 = 3 decodes at 1/2 size. extractThumbnail then scales and center-crops to
            // exactly width by height.
            opts.inSampleSize = longSide / destWidth;
            Bitmap bigbmp = BitmapFactory.decodeFile(takePictureFileName , opts);
            bitmap = ThumbnailUtils.extractThumbnail(bigbmp , width , height);
        } else {
            // Images whose long side is already no larger than destWidth are decoded as they are
            // and never scaled up.
            bitmap = BitmapFactory.decodeFile(takePictureFileName , opts);
        }

        FileOutputStream fos = null;
        try {
            // 修正图片角度
            int degree = readPictureDegree(takePictureFileName);
            // rotateBitmap needs a non-null bitmap. After a failed decode it throws inside the
            // try, the exception is printed, and nothing is written.
            bitmap = rotateBitmap(degree , bitmap);
            if (bitmap == null) {
                return;
            }

            fos = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG , 100 , fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static boolean supportsFlash(Camera camera) {
        // Flash counts as supported only when the camera reports a current flash mode and lists
        // some supported mode other than FLASH_MODE_OFF on its own.
        if (camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        //检查是否支持闪光灯
        if (parameters.getFlashMode() == null) return false;
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        //没有支持的闪光灯模式
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() || (supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)))
            return false;
        return true;
    }

    public static Bitmap rotateBitmap(int degree , Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // 根据旋转角度，生成旋转矩阵
        matrix.postRotate(degree);
        // Rotates about the origin, and createBitmap sizes the result to the rotated bounds, so 90
        // or 270 degrees swaps width and height. Passing true as the filter flag smooths the
        // resampling.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap , 0 , 0 , bitmap.getWidth() , bitmap.getHeight() , matrix , true);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return bitmap2;
    }

    public static byte[] loadRotatedBytes(int degree , String path) {
        Bitmap bitmap = decodeBitmapFile(path);
        if (bitmap != null) {
            bitmap = rotateBitmap(degree , bitmap);
            return bitmapToBytes(bitmap);
        }
        // Unlike bitmapToBytes, a path that cannot be decoded gives null here, not an empty array.
        return null;
    }

    public static int readPictureDegree(String path) {

        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            //获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL);

            // EXIF orientations other than the three pure rotations, mirrored ones included, map
            // to 0 degrees.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // A file that cannot be opened for EXIF is logged through Logger, and degree stays at
            // 0.
            Logger.d("readPictureDegree-->" + e.toString());
            e.printStackTrace();
        }
        Logger.d("readPictureDegree-->" + degree);
        //FIXME 角度默认恒定
        return 0;
    }

    public static Camera.Size chooseCameraSize(List<Camera.Size> list , float originRatio) {
        Camera.Size size = null;


        // Sorts the caller's list in place, by ascending width.
        Collections.sort(list , new CameraSizeComparator());
        for (Camera.Size item : list) {
            float ratio = (float) item.height / (float) item.width;
            // The ratio check below compares floats exactly, so originRatio must be computed the
            // same way, as height over width in float.
            float pixels = item.height * item.width;
            if (item.height == 480 && item.width == 640 && pixels < 800000) {
                size = item;
                break;
            }
            // Later matches overwrite earlier ones, so this keeps the widest size with exactly the
            // requested ratio and under 800000 pixels. A 640x480 size, when present and reached,
            // wins and ends the loop. Example: with 960x540 and 1280x720 and originRatio
            // 720f/1280f, the result is 960x540, because 1280x720 has 921600 pixels.
            if (ratio == originRatio && pixels < 800000) {
                size = item;
            }
        }
        if (size == null) {
            for (Camera.Size item : list) {
                float ratio = (float) item.height / (float) item.width;
                float pixels = item.height * item.width;
                // Fallback: the widest 4:3 size under 800000 pixels, or null if there is none.
                if (ratio == 0.75 && pixels < 800000) {
                    size = item;
                }
            }
        }

        return size;
    }

    /**
     * 将byte[]保存成图片
     *
     * @param bytes    byte数组
     * @param fileName 文件路径
     * @return 是否保存成功
     */
    public static boolean saveBytesAsImage(byte[] bytes , String fileName) {
        Bitmap bitmap = bytesToBitmap(bytes);

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(fileName);
            // bitmap is null when bytes cannot be decoded. The resulting NullPointerException is
            // caught and reported as false.
            bitmap.compress(Bitmap.CompressFormat.JPEG , 100 , fout);
            fout.flush();
            fout.close();

            if (!bitmap.isRecycled()) {
                bitmap.recycle();   //回收bitmap空间
                System.gc();        //提醒系统及时回收
            }

            // Runs after the JPEG is written and closed. A failure inside it is printed there and
            // does not change the true result.
            resetExifOrientation(fileName);
        } catch (Exception e) {
            return false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }
        return true;

    }

    public static void resetExifOrientation(String fileName) {
        try {
            ExifInterface exifInterface = new ExifInterface(fileName);

            // Sets the orientation tag to ORIENTATION_ROTATE_90, whatever value it had, and
            // rewrites the file. An IOException is printed and ignored.
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION , String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
