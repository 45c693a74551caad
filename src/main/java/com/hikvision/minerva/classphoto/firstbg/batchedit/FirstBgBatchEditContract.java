/*
 * Ties the batch-edit presenter to its view, which gets two callbacks: onDeleteSuccess when the
 * server accepts a delete, and showDeleteError with the failure message.
 */
package com.hikvision.minerva.classphoto.firstbg.batchedit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface FirstBgBatchEditContract {
    abstract class Presenter extends CampusPresenter<View2> {
    }

    interface View2 extends MvpView {
        void showDeleteError(String msg);

        void onDeleteSuccess();
    }
}
