/*
 * Groups shared constants: request codes and a result key for editing personal details, indices of
 * the five main tabs, and string keys for the main tab and the workbench fold state.
 */
package com.rallerel.oa.constant

class MainConstant {

    /**
     * Each request code is distinct, so a returned result can be matched to the field that was
     * edited.
     */
    class EditUserInfo {

        companion object {
            //编辑个人信息回调信息 标识
            const val RESULT_KEY = "result_key"

            //编辑个人信息回调 头像 标识
            const val HEAD_REQUEST_CODE = 111

            //编辑个人信息回调姓名标识
            const val NAME_REQUEST_CODE = 222

            //编辑个人信息回调公司名称标识
            const val COMPANY_REQUEST_CODE = 333

            //编辑个人信息回调邮箱标识
            const val EMAIL_REQUEST_CODE = 444
        }
    }

    /**
     * The tab indices run consecutively from 0 to 4.
     */
    class Main {

        companion object {
            //消息
            const val TAB_MESSAGE = 0

            //oa(工作台)
            const val TAB_OA = 1

            //工作种格
            const val TAB_WORKBENCH = 2

            //通信录
            const val TAB_CONTACTS = 3

            //我
            const val TAB_ME = 4

            //工作台栏目的展开收起记忆
            const val TAB_IS_FOLD = "tab_is_fold"
        }
    }

    companion object {

        /**
         * 主tab key
         */

        const val MAIN_TAB_KEY = "main_tab_key"
    }
}
