/*
 * Response holder for the common phrases: a code and a DataBean whose six fields take the JSON
 * keys "1" to "6" through SerializedName.
 */
package com.rallerel.oa.coordination.synergy.model

import com.google.gson.annotations.SerializedName

/**
 * approval/commonLanguage: data holds up to six phrases under the keys "1" to "6".
 */
class CommonPhraseEntity {
    var code: Int? = null
    var data: DataBean? = null

    class DataBean {
        /**
         * A key missing from the response leaves its field null.
         */
        @SerializedName("1")
        val `_$1`: String? = null
        @SerializedName("2")
        val `_$2`: String? = null
        @SerializedName("3")
        val `_$3`: String? = null
        @SerializedName("4")
        val `_$4`: String? = null
        @SerializedName("5")
        val `_$5`: String? = null
        @SerializedName("6")
        val `_$6`: String? = null
    }
}
