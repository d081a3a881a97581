/*
 * ARouter service interface for deleting a friend by user ID, looked up through the route path
 * MAIN_PROVIDER.
 */
package com.rallerel.oa.imapi

import com.alibaba.android.arouter.facade.template.IProvider

interface IImProvider : IProvider {
    fun deleteFriend(userId: String)

    companion object {
        const val MAIN_PROVIDER = "/im/provider"
    }

}
