/*
 * Reacts to two DownloadManager broadcasts: a tap on a download notification removes those
 * downloads and shows a cancel toast, while a finished download is looked up by id and, if it
 * succeeded, installed through ApkUpdater. The file name used for install is AppInfo.appName, so
 * the download must have been queued under that same name.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.version;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.config.AppInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

public class VersionDownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intentAction)) {
            //用DownloadManager提供的方法删除下载任务和文件
            downloadManager.remove(intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
            ToastUtil.show(R.string.ym_basicfun_version_update_cancel_prompt);
        }else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intentAction)) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            //使用query方法执行查询，返回一个cursor
            Cursor c = downloadManager.query(query);
            if (c != null) {
                // moveToFirst is false on an empty result, so an unknown id or an unsuccessful
                // download skips installation; the cursor is closed either way.
                if (c.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    //下载成功，安装apk
                    ApkUpdater.installApk(context, AppInfo.appName);
                }
                c.close();
            }
        }
    }
}
