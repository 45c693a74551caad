/*
 * Ties the single-picture screen's presenter base, typed to BatchEditSingleView, to its callbacks:
 * success and failure for renaming one picture, and the same pair for deleting one.
 */
package com.hikvision.minerva.classphoto.edit.batcheditsingle;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface BatchEditSingleContract {

    abstract class BatchEditSingleBasePresenter extends CampusPresenter<BatchEditSingleView> {

    }

    interface BatchEditSingleView extends MvpView {
        void onRenameSucceeded();
        void onRenameFailed(String errorMessage);
        void onDeleteSucceeded();
        void onDeleteFailed(String errorMessage);
    }
}
