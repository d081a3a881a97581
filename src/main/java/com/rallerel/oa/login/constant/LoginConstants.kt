/*
 * Groups constants into nested holder classes by area: login account fields, server address
 * settings, gesture password state and guest mode. Each constant sits in a companion object, so it
 * is read as LoginConstants.LoginAccount.USER_ID without an instance. Most values are short string
 * keys, and MAX_DRAW_NUM is the one integer.
 */
package com.rallerel.oa.login.constant

class LoginConstants {
    class LoginAccount {
        companion object {
            const val DES3KEY = "DES3_KEY_PLACEHOLDER_24C"
            const val LOGIN_ACCOUNT = "loginaccount"
            const val LOGIN_PASSWORD = "loginpassward"
            const val LOGIN_SUCCESS = "loginsucucess"
            const val LOGIN_VERIFY_CODE = "randcode"
            const val LOGIN_CODE_KEY = "code_key"
            const val IS_FROM_LOGIN = "isfromlogin"
            const val LOGIN_INFO = "logininfo"
            const val IS_SIGN_OPEN = "issignopen"
            const val USER_ID = "userid"
            const val TOKEN_PARAM = "token_param"
            const val LOGIN_DATA = "loginData"
            const val USER_NAME = "username"
            const val ACCOUNT = "account"
            const val PASSWORD = "password"
            const val COMPANY_NAME = "company_name"
            const val POSITION = "position"
            /**
             * USER_NAME and USERNAME differ only in case ("username" vs "userName"), so they are
             * distinct keys and can't be swapped.
             */
            const val USERNAME = "userName"
            const val EMAIL = "email"
            const val GENDER = "gender"
            const val MOBILE = "mobile"
            const val DEPARTMENT_NAME = "departmentname"
            const val CODE = "code"
            const val OA_TOKEN = "oatoken"
            const val OLD_PASSWORD = "old_password"
            const val NEW_PASSWORD = "new_password"
            const val ID_CODE = "idcode"
            const val USER_UID = "useruid"
            const val EMP_NO = "emp_no"
            const val SAVE_PASSWORD = "savePassword"
            const val INVITE_CODE = "invite_code"
        }
    }

    class ServerAddress {
        companion object {
            const val SERVER_ADDRESS = "serveraddress"
            /**
             * HTTP and HTTPS include the "://" separator, so a host can be appended directly.
             */
            const val HTTP = "http://"
            const val HTTPS = "https://"
            const val IS_EDIT = "isedit"
            const val INDEX = "index"
            /**
             * Kept as a String, not an Int; 443 is the standard HTTPS port.
             */
            const val DEFAULT_PORT = "443"
            const val DEFAULT_URI_JUST_FIRST = "defaulturijustfirst"
        }
    }

    class GesturesPassword {
        companion object {
            const val SIGN_PASSWORD = "signpassward"
            const val FIRST_START_APP = "firststartapp"
            const val IS_LOGINED = "islogined"
            /**
             * IS_SIGN_OPEN and LOGIN_ACCOUNT hold the same strings as their LoginAccount
             * namesakes, so either holder names the same key.
             */
            const val IS_SIGN_OPEN = "issignopen"
            const val IS_SKIP_GESTURES = "is_skip_gestures"
            const val LOGIN_ACCOUNT ="loginaccount"
            const val MAX_DRAW_NUM =4
        }
    }

    class Guest {
        companion object {
            const val IS_GUEST ="is_guest"
        }
    }
}
