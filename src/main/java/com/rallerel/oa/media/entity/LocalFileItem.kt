/*
 * Holds one listed file with its lowercase extension, its size in kilobytes and its selection
 * flag.
 */
package com.rallerel.oa.media.entity

import java.io.File

data class LocalFileItem ( var file: File, var format: String, var size: Long, var isSelect: Boolean)
