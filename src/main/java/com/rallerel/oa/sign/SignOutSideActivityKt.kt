/*
 * Holds the intent extra keys that SignOutSideActivity reads.
 */
package com.rallerel.oa.sign

const val LOCATION_KEY = "location_key" //考勤范围内，当前位置的地点
const val LAT_KEY = "lat_key"
const val LNG_KEY = "lnt_key"
