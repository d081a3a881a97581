/*
 * Holds five category lists of emoji strings, filled by JSON parsing, and the data getter joins
 * them into one flat list.
 */
package com.rallerel.oa.im.widget.emoji

import com.cyvenor.json.JsonInterface

class EmojiJsonEntity : JsonInterface {
    var people: List<String>? = null

    var flower: List<String>? = null

    var bell: List<String>? = null

    var vehicle: List<String>? = null

    var number: List<String>? = null

    /**
     * Concatenates in the order people, flower, bell, vehicle, number; a list that is still null
     * makes the getter throw.
     */
    val data: List<String>
        get() {
            val strings = ArrayList<String>(people!!)
            strings.addAll(flower!!)
            strings.addAll(bell!!)
            strings.addAll(vehicle!!)
            strings.addAll(number!!)
            return strings
        }

    companion object {

        private const val serialVersionUID = -7779767305915525069L
    }
}
