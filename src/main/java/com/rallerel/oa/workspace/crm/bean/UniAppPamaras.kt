/*
 * Holds an event's numeric type and pamaras, a nested JSON string.
 */
package com.rallerel.oa.workspace.crm.bean

class UniAppPamaras {
    /**
     * type : 1
     * pamaras :
     */
    var type = 0
    var pamaras: String? = null
}
