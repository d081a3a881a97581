package com.rallerel.oa.login.model

/**
 * The server address list kept as JSON under MMKV serveraddress, with the chosen entry's index.
 */
class ServerEntity {
    var serverbeans: MutableList<Serverbean>? = null
    var choosedPosition: Int = -1

    class Serverbean {
        var serverAddress: String? = null
        var port: String = ""
        var note: String? = null
        var isChecked: Boolean = false
    }
}
