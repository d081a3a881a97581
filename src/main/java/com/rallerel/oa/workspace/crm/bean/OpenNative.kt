package com.rallerel.oa.workspace.crm.bean

/**
 * The nested pamaras value is itself a JSON string, parsed separately.
 */
class OpenNative(
    /**
     * uniAppPamaras : {"pamaras":"{\n    \"type\": 2,\n    \"taskId\": \"1\"\n}","type":1}
     */
    var uniAppPamaras: UniAppPamaras
)
