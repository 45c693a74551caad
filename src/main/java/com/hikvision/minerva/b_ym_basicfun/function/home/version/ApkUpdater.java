package com.hikvision.minerva.b_ym_basicfun.function.home.version;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Apk更新工具类
 */
public class ApkUpdater {
    public static void download(Context context, String downloadUrl, boolean downloadOnWife, String notifyMsg, String fileName) {

        // This path matches the destination set in enqueueDownload, e.g. fileName "app" gives
        // .../Download/app.apk.
        File fileA = new File(Environment.getExternalStorageDirectory().getPath() + "/Download/"+fileName+".apk");
        if (fileA.exists()){
            fileA.delete();
        }

        enqueueDownload(context, downloadUrl, downloadOnWife, notifyMsg, fileName);
    }

    private static void enqueueDownload(Context context, String downloadUrl, boolean downloadOnWife, String notifyMsg, String fileName) {
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(downloadUrl));
        if (downloadOnWife) {
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            // Not Wi-Fi only: any network (mobile alone kept the download from running on Wi-Fi).
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }

        // The notification stays visible while downloading and after completion, and notifyMsg
        // becomes its description text.
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDescription(notifyMsg);
        // 设置SD卡下载目录
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName+".apk");
        //MIME 文件类型
        req.setMimeType("application/vnd.android.package-archive");

        // 加入DownloadManager管理队列
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is not kept; completion is matched later by the broadcast
        // receiver.
        manager.enqueue(req);
    }

    public static void installApk(Context context, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file:///storage/emulated/0/Download/"+fileName+".apk");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"/"+fileName+".apk");
            Uri contentUri = FileProvider.getUriForFile(context, "com.hikvision.minerva.provider.authorities", apkFile);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // addFlags after setFlags keeps NEW_TASK, which a non-activity context needs to start
            // an activity, and grants the installer read access to the content Uri.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        }
    }
}
