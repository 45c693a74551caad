/*
 * Pairs the detail screen's presenter and view types. The presenter base fixes CampusPresenter to
 * ClassNoticeDetailView, and the view lists the callbacks the presenter calls after loading,
 * revoking or publishing.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.detail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassNoticeDetailContract {

	abstract class ClassNoticeDetailPresenterBase extends CampusPresenter<ClassNoticeDetailView> {

	}

	interface ClassNoticeDetailView extends MvpView {

		/**
		 * 显示错误
		 *
		 * @param message
		 */
		void showError(String message);

		/**
		 * 显示详情
		 *
		 * @param data
		 */
		void showDetail(PublishNewsBody data);

		/**
		 * 撤回成功
		 *
		 * @param o
		 */
		void onRevokeSuccess(Object o);

		/**
		 * Each failure callback gets only the message text from the failed request.
		 */
		void onRevokeFailed(String message);

		void onPublishSuccess(Object o);

		void onPublishFailed(String message);
	}
}
