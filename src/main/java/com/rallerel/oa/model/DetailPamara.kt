package com.rallerel.oa.model

/**
 * Arguments of a scanned or mini-program route, parsed from RoutType.pamaras.
 */
class DetailPamara {
    var id: String? = null
    var a_type: String? = null
    var ext: String? = null
    var name: String? = null
    var show_url: String? = null
    var url: String? = null
}
