/*
 * Gives the contacts module its own safe-load entry point, forwarding each call unchanged to
 * MgSafeLoadHelper.safeLoad.
 */
package com.rallerel.oa.contacts.util

import com.rallerel.oa.base.utils.MgSafeLoadHelper

/**
 * 通讯录Module的safeload适配类，使用MgSafeLoadHelper的实现
 */
class ContactsSafeLoadHelper private constructor(){
    companion object{

        fun safeLoad(call: () -> Unit){
            MgSafeLoadHelper.safeLoad(call)
        }
    }

}
