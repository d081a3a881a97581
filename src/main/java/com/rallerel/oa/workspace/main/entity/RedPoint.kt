/*
 * Holds a single mutable flag telling whether a red dot is shown.
 */
package com.rallerel.oa.workspace.main.entity

class RedPoint(
        var showPoint: Boolean
) {
}
