/*
 * Defines the MVP contract for the profile screens: the view shows profile data, the outcome of a
 * photo upload and the uploaded photo URL, while the presenter adds logout.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal;

import android.content.Context;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response.PersonalResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface PersonalContract {

    interface PersonalView extends MvpView {
        void showPersonalInfo(PersonalResponseBody responseBody);

        void showUpdateResult(boolean success, String headerUrl);

        void setHeaderUrl(String headerUrl);
    }

    abstract class PersonalPresenter extends BasicPresenter<PersonalView> {
        /**
         * Does nothing at this level; PersonalPresenterImpl overrides it with the real request.
         */
        public void logout(Context context) {
        }
    }
}
