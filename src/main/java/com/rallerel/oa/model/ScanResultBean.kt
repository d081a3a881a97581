package com.rallerel.oa.model

import com.rallerel.oa.loginapi.model.BaseResponseBean

/**
 * Reply of /api/message/getDataByCode: the route type and its JSON arguments.
 */
class ScanResultBean : BaseResponseBean() {
    var data: RoutType? = null
}
