/*
 * Fetches the version configuration list through the injected repository, on an IO thread with
 * results delivered on the main thread, and passes the one newest entry above the installed
 * version to the view. checkVersion starts the request and hands the subscription to
 * addDisposable; newest then scans the list, keeping a running best. Responses with a null body, a
 * non-zero code or no attached view are dropped, and errors are only printed.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.datetime.VersionUtil;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.request.VersionUpdateRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Asks the server for the app's version configurations and tells the view about the newest one
 * that is newer than the installed version. The check runs quietly: a failed request shows
 * nothing.
 */
public class VersionUpdatePresenter extends BasicPresenter<VersionUpdatePresenter.VersionView> {

    /**
     * Implemented by the screen that runs the check; it is called only with a non-null entry.
     */
    public interface VersionView extends MvpView {
        void showVersionUpdate(VersionUpdateResponseBody version);
    }

    @Inject
    public VersionUpdatePresenter(BasicRepository repository) {
        this.repository = repository;
    }

    /**
     * currentVersion is the installed version name; newest uses it as the starting bar, so an
     * entry equal to it is never shown.
     */
    public void checkVersion(String currentVersion) {
        addDisposable(repository.getVersionUpdateConfig(ObjectToMap.toMap(new VersionUpdateRequestBody()))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> {
                    // view is checked at delivery time because the screen may have detached while
                    // the request was in flight.
                    if (response == null || response.getCode() != 0 || view == null) {
                        return;
                    }
                    VersionUpdateResponseBody newest = newest(response.getData(), currentVersion);
                    if (newest != null) {
                        view.showVersionUpdate(newest);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Keeps a running maximum: each named entry is compared with the best name so far, which
     * starts at currentVersion, so the result does not depend on list order and is null when
     * nothing is newer or the list is null or empty. If isNewerVersion reports its second argument
     * as newer, then with 1.2.0 installed and [1.3.0, 1.2.5, 1.4.0] the scan takes 1.3.0, skips
     * 1.2.5 and ends on 1.4.0.
     */
    private static VersionUpdateResponseBody newest(List<VersionUpdateResponseBody> versions, String currentVersion) {
        VersionUpdateResponseBody newest = null;
        String newestName = currentVersion;
        if (versions != null) {
            for (VersionUpdateResponseBody version : versions) {
                // Entries without a name are skipped rather than passed to the comparison.
                if (version.getVersionName() != null
                        && VersionUtil.isNewerVersion(newestName, version.getVersionName())) {
                    newest = version;
                    newestName = version.getVersionName();
                }
            }
        }
        return newest;
    }
}
