/*
 * Turns the flags of a detail model into the list of actions to offer, each a label paired with a
 * numeric code. A flag counts only when it equals the string "1". A null model gives an empty
 * list.
 */
package com.rallerel.oa.coordination.synergy

import com.rallerel.oa.coordination.synergy.model.SynergPermissionBean
import com.rallerel.oa.coordination.synergy.model.detail.SynergyDetailInfoModel

object SynergyDetailHelper {
    fun getPermissionBean(model: SynergyDetailInfoModel?): MutableList<SynergPermissionBean> {
        val list = mutableListOf<SynergPermissionBean>()
        model?.let {
            // Entries are appended in the order of these checks, not in order of code: code 13
            // comes before code 10, so callers must not assume the codes are sorted.
            if(it.is_end == "1") {
                list.add(SynergPermissionBean("终止",2))
            }
            if(it.is_transfer == "1") {
                list.add(SynergPermissionBean("移交",3))
            }
            if(it.is_read == "1") {
                list.add(SynergPermissionBean("已阅",4))
            }
            if(it.is_close == "1") {
                list.add(SynergPermissionBean("撤销",5))
            }
            if(it.is_wait == "1") {
                list.add(SynergPermissionBean("暂存待办",6))
            }
            if(it.is_collect == "1"){
                // The code is 7 either way; an is_collect_state of "1" picks the label 取消收藏, and
                // any other value picks 收藏.
                val desc = if("1" == it.is_collect_state)
                         "取消收藏"
                else
                "收藏"

                list.add(SynergPermissionBean(desc,7))
            }
            if(it.is_sign == "1") {
                list.add(SynergPermissionBean("公章签章",8))
            }
            if(it.is_watermark == "1") {
                list.add(SynergPermissionBean("二维码",9))
            }
            if(it.is_water == "1") {
                list.add(SynergPermissionBean("水印",13))
            }
            if(it.is_museal == "1") {
                list.add(SynergPermissionBean("公章骑缝章",10))
            }
            if(it.is_autograph == "1"){
                list.add(SynergPermissionBean("个人电子签名",11))
            }
            if(it.is_contseal == "1") {
                list.add(SynergPermissionBean("合同章",12))
            }
            if(it.is_contmuseal == "1") {
                list.add(SynergPermissionBean("合同骑缝章",14))
            }

            //加签
            if(it.is_add == "1"){
                list.add(SynergPermissionBean("加签", 15))
            }


        }

        // Each call builds a fresh list, so callers may change it.
        return list
    }
}
