package com.rallerel.oa.ui.widget

import android.app.Dialog
import android.content.Context

/**
 * 支持黑暗模式和灰度模式Dialog
 */
open class MgDialog  (context:Context) : Dialog(context){

}
