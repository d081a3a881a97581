package com.rallerel.oa.media

/**
 * Equals 111; keep it distinct from other request codes the host activity handles.
 */
const val REQUEST_CODE_OPEN_DOCUMENT = 0x6F
