package com.rallerel.oa.im.rtc.inter

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Camera preview surface of the call waiting screen.
 */
class RTCTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs)
