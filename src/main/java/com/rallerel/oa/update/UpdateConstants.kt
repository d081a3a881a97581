/*
 * Holds a key string equal to Data's department_update_time field name.
 */
package com.rallerel.oa.update

class UpdateConstants {
    companion object {
        const val DEPARTMENT_UPDATE_TIME = "department_update_time"
    }
}
