/*
 * Forwards each safeLoad overload unchanged to MgSafeLoadHelper, so login code calls only this
 * wrapper; the generic form hands back whatever result that helper returns.
 */
package com.rallerel.oa.login.util

import com.rallerel.oa.base.utils.MgSafeLoadHelper

/**
 * 安全加载类，委托给 MgSafeLoadHelper
 */
class LoginSafeLoadHelper private constructor(){

    companion object{

        const val TAG: String = "LoginSafeLoadHelper"

        fun safeLoad(call:() -> Unit){
            MgSafeLoadHelper.safeLoad(call)
        }
        fun safeLoad(call:() -> Unit, errorCall:((Exception)->Unit)? = null){
            MgSafeLoadHelper.safeLoad(call, errorCall)
        }
        fun <T> safeLoad(call:() -> T, errorCall:((Exception)->Unit)? = null): T?{
            return MgSafeLoadHelper.safeLoad(call, errorCall)
        }
    }
}
