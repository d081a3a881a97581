/*
 * Event holding only an action string, stored in the inherited CommonEvent field, to signal IM
 * login state changes.
 */
package com.rallerel.oa.imlib.bean.eventbus;

import com.rallerel.imgo.liveeventbus.core.CommonEvent;

/**
 * IM 登录事件通知
 */
public class EventIMLogin extends CommonEvent {

    public static class Action {
        public static final String LOGIN_IM_SUCCESS = "action_login_im_success";
        public static final String LOGOUT_IM_SUCCESS = "action_login_out_im_success";
        public static final String RELOGIN_IM = "action_relogin_im";
    }


    /**
     * Any string is accepted, and nothing ties it to the Action constants.
     */
    public EventIMLogin(String action) {
        this.action = action;
    }

}
