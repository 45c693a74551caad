/*
 * Event types posted on the RxBus. They are an empty marker, the login-expired signal that the
 * subscribers post and BaseActivity handles, and a holder for one value of any type.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

/**
 * @ClassName: BaseEvents
 * @Description: 定义组件内部所有的事件
 *
 */

public interface BaseEvents {

    class EmptyEvent {
    }

    class LoginExpiredEvent {

        public LoginExpiredEvent() {
        }
    }

    class ValueEvent<T> {

        private T value;

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }
}
