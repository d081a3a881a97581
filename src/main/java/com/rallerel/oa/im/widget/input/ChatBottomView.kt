/*
 * A bottom chat input bar that inflates its own layout and routes user actions to a
 * ChatBottomListener: typed, emoji and '@' text, GIF picks, hold-to-record voice clips, a reply
 * banner, and forward/delete in multi-select mode. Whether the record button or the text box shows
 * is read back from the record button's visibility in changeRecordBtn. The keyboard and the emoji,
 * extension and empty panels are switched through an InputAwareLayout handed in by
 * setInputAwareLayout. A text watcher tracks when the box flips between empty and non-empty to
 * swap the more and send buttons and to drive typing-state reports. Callers should set the
 * listener and the input layout before user interaction, since every call to either is skipped
 * while it is null.
 */
package com.rallerel.oa.im.widget.input

import android.Manifest
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.base.utils.ToastUtil
import com.rallerel.oa.base.utils.UiUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.util.input.IMRecordController
import com.rallerel.oa.im.util.input.InputAwareLayout
import com.rallerel.oa.im.util.input.InputManager
import com.rallerel.oa.im.util.input.KeyboardHeightFrameLayout
import com.rallerel.oa.im.util.input.RecordListener
import com.rallerel.oa.im.widget.emoji.EmojiView
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.imlib.db.dao.InternationalizationDao

/**
 * 聊天页面底部菜单布局,包含文本输入框
 */
class ChatBottomView : LinearLayout, View.OnClickListener {

    /**
     * Assigned in init, which each of the three constructors calls, so it is set before any other
     * method can run.
     */
    private lateinit var mContext: Context
    private var mBottomListener: ChatBottomListener? = null
    private var mChatEdit: EditText? = null
    private var mSendBtn: Button? = null
    private var mInputManager: InputMethodManager? = null
    private var mVoiceImgBtn: ImageButton? = null
    private var mEmotionBtn: ImageButton? = null
    private var mMoreBtn: ImageButton? = null
    private var mRecordBtn: TextView? = null
    private var mReply: View? = null
    private var mTvReply: TextView? = null
    private var mReplyDelete: ImageView? = null
    private var mChatEmojiView: EmojiView? = null
    private var mChatToolsView: ChatToolsView? = null
    private var mMultiChooseContainer: LinearLayout? = null

    // chat_menu
    private var topInputContainer: RelativeLayout? = null

    private var vBottomPanel: View? = null

    private var emotionContainerFrameLayout: KeyboardHeightFrameLayout? = null
    private var extContainerFrameLayout: KeyboardHeightFrameLayout? = null
    private var emptyContainerFrameLayout: KeyboardHeightFrameLayout? = null

    private var mMultiChooseViewStub: ViewStub? = null

    private var rootLinearLayout: InputAwareLayout? = null

    /**
     * 0 while the text box is empty, when the more button shows, and 1 while it has text, when the
     * send button shows; it is compared with RIGHT_VIEW_RECORD.
     */
    private var mRightView = 0
    /**
     * When true, the next call to inputText reports typing to the listener at once; inputText sets
     * it false and a one-second timer sets it back.
     */
    var inputState: Boolean = true
    private var mRecordController: IMRecordController? = null
    private var isHasRecordPermission = false

    private var TAG = "ChatBottomView"

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    val chatEdit: EditText?
        get() = mChatEdit

    private fun init(context: Context) {
        mContext = context
        //获取InputMethodManager
        mInputManager = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // find its children.
        LayoutInflater.from(mContext).inflate(R.layout.chat_bottom, this)

        topInputContainer = findViewById(R.id.rl_chat_menu)

        //添加语音/文本切换按钮事件监听器
        mVoiceImgBtn = findViewById(R.id.voice_img_btn)
        mChatEdit = findViewById(R.id.chat_edit)
        mRecordBtn = findViewById(R.id.record_btn)
        mEmotionBtn = findViewById(R.id.emotion_btn)
        mMoreBtn = findViewById(R.id.more_btn)
        mSendBtn = findViewById(R.id.send_btn)

        mVoiceImgBtn?.setOnClickListener(this)
        mChatEdit?.setOnClickListener(this)
        mEmotionBtn?.setOnClickListener(this)
        mMoreBtn?.setOnClickListener(this)
        mSendBtn?.setOnClickListener(this)
        mReply = findViewById(R.id.reply)
        mTvReply = findViewById(R.id.tv_reply)
        mReplyDelete = findViewById(R.id.bnt_replay_delete)

        mReplyDelete?.setOnClickListener { deleteReply() }

        //转发/删除
        mMultiChooseViewStub = findViewById(R.id.more_select_ll_stub)

        vBottomPanel = findViewById(R.id.vBottomPanel)

        emotionContainerFrameLayout = findViewById(R.id.emotionContainerFrameLayout)
        extContainerFrameLayout = findViewById(R.id.extContainerContainerLayout)
        emptyContainerFrameLayout = findViewById(R.id.empty_input)

        //表情
        mChatEmojiView = findViewById(R.id.chat_emoji_view)

        mChatToolsView = findViewById(R.id.chat_tools_view)

        mChatEmojiView?.setEmotionClickListener(object : EmojiView.EmotionClickListener {
            // When the box has focus the emoji goes in at the cursor; otherwise it is appended,
            // e.g. for unfocused text "ab" it is inserted at index 2.
            override fun onNormalEmojiClick(ss: SpannableString) {
                val selectionStart: Int? = mChatEdit?.selectionStart
                if (mChatEdit != null && mChatEdit!!.hasFocus()) {
                    if (selectionStart != null) {
                        mChatEdit?.getText()?.insert(selectionStart, ss)
                    }
                } else {
                    mChatEdit?.getText()?.insert(mChatEdit?.text.toString().length, ss)
                }
            }

            override fun onNormalEmojiDelete() {
                InputManager.backSpaceChatEdit(mChatEdit)
            }

            // The emoji panel's send key takes the same trim, length-limit and '@' routing as the
            // send button.
            override fun onNormalEmojiSend() {
                sendTextMessage()
            }

            override fun onGifEmojiClick(resName: String) {
                mBottomListener?.sendGif(resName)
            }
        })

        initRecord()
        // Returning false leaves the touch unconsumed, so the click still reaches onClick, which
        // switches to text mode.
        mChatEdit?.setOnTouchListener { _, _ ->
            mChatEdit?.requestFocus() //先获取焦点
            false
        }
        mChatEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // i is where the change starts and i2 how many chars were added, so this fires
                // only when one char is typed at the very end: "hi" to "hi@" gives i=2, i2=1,
                // length 3, char '@'. Pasting "@x" or typing '@' mid-text does not fire.
                if (i2 == 1 && i == charSequence.length - 1 && charSequence[i] == '@') {
                    LogUtils.e(TAG, "sendAt   $charSequence")
                    mBottomListener?.sendAt()
                }

                if (charSequence.isNotEmpty()) {
                    mChatEmojiView?.changeNormalEmojiBntState(true)
                } else {
                    mChatEmojiView?.changeNormalEmojiBntState(false)
                }

                // The early return means the button swap and inputText run only when the text
                // flips between empty and non-empty, not on every keystroke.
                val temp = if (charSequence.isNotEmpty()) 1 else 0
                if (temp == mRightView) {
                    return
                }

                mRightView = temp
                // Empty text: show the more button and hide send.
                if (mRightView == RIGHT_VIEW_RECORD) {
                    mMoreBtn?.visibility = View.VISIBLE
                    mSendBtn?.visibility = View.GONE
                } else {
                    mMoreBtn?.visibility = View.GONE
                    mSendBtn?.visibility = View.VISIBLE
                }
                inputText()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    private fun initRecord() {
        //语音聊天
        mRecordController = IMRecordController(mContext)
        mRecordController?.setRecordListener(object : RecordListener {
            override fun onRecordStart() {
                mBottomListener?.stopVoicePlay()

                mRecordBtn?.setText(R.string.motalk_voice_chat_tip_2)
                mRecordBtn?.setBackgroundResource(R.drawable.im_voice_button_normal2)
            }

            // The button is reset before the length check, so a clip under one second still
            // restores the idle look but is only answered with a toast, not sent.
            override fun onRecordSuccess(filePath: String, timeLen: Int) {
                mRecordBtn?.setText(R.string.motalk_voice_chat_tip_1)
                mRecordBtn?.setBackgroundResource(R.drawable.im_input_button)

                if (timeLen < 1) {//录音时间少于一秒
                    Toast.makeText(
                        mContext,
                        InternationalizationDao.getString("JXChatVC_TimeLess"),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                mBottomListener?.sendVoice(filePath, timeLen)
            }

            override fun onRecordCancel() {
                mRecordBtn?.setText(R.string.motalk_voice_chat_tip_1)
                mRecordBtn?.setBackgroundResource(R.drawable.im_input_button)
            }

            // Permission is only requested here; onGranted below does nothing, so the user has to
            // press the button again to record.
            override fun onNotPermission() {
                requestRecodePermission()
            }
        })
        mRecordBtn?.setOnTouchListener(mRecordController)
    }

    /**
     * 请求录音权限
     */
    private fun requestRecodePermission() {
        XXPermissions.with(getContext())
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {

                }


                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // When never is true the user has blocked the prompt, so the permission
                    // settings page is opened instead of showing the failure toast.
                    if (never) {
                        XXPermissions.startPermissionActivity(getContext(), permissions)
                    } else {
                        ToastUtil.showToastInCenter("获取录音权限失败")
                    }
                }
            })
    }

    override fun onClick(v: View) {
        // Send is handled before the fast-click check, so repeated send taps are not throttled by
        // isNormalClick.
        if (v.id == R.id.send_btn) {
            sendTextMessage()
            return
        }

        //判断是否是快速点击
        if (!UiUtils.isNormalClick(v)) {
            return
        }

        when (v.id) {

            // A visible record button means voice mode, so the tap returns to text mode; otherwise
            // it enters voice mode.
            R.id.voice_img_btn -> if (mRecordBtn?.visibility != View.GONE) {
                showRecordBtn()
            } else {
                hideRecordBtn()
            }
            R.id.chat_edit -> showRecordBtn()
            R.id.emotion_btn -> onEmotionImageViewClick()
            R.id.more_btn -> onExtImageViewClick()
            // menu_more_container also has this listener but falls to the else branch and does
            // nothing.
            R.id.menu_forward_container -> mBottomListener?.onForwardClick()
            R.id.menu_delete_container -> mBottomListener?.onMultiDeleteClick()
            else -> {
            }
        }
    }

    /**
     * Despite the name this switches to text mode; the keyboard is opened, with the empty panel as
     * the attached input, only when no input is open yet.
     */
    private fun showRecordBtn() {
        if (rootLinearLayout != null && !rootLinearLayout!!.isInputOpen) {
            if (mChatEdit != null && emptyContainerFrameLayout != null) {
                rootLinearLayout?.show(mChatEdit!!, emptyContainerFrameLayout!!, false)
            }

            rootLinearLayout?.showSoftkey(mChatEdit)
        }
        mBottomListener?.onInputPanelExpanded()
        changeRecordBtn(false)
    }

    /**
     * Entering voice mode: panels, keyboard and attached input are all closed before the text box
     * is swapped for the record button.
     */
    private fun hideRecordBtn() {
        hideEmotionLayout()
        hideConversationExtension()

        rootLinearLayout?.hideSoftkey(mChatEdit, null)
        rootLinearLayout?.hideCurrentInput(mChatEdit)
        rootLinearLayout?.hideAttachedInput(true)

        changeRecordBtn(true)
    }

    private fun onEmotionImageViewClick() {
        // Identity comparison: a second tap on the emoji button while its panel is current closes
        // it and brings the keyboard back.
        if (rootLinearLayout?.currentInput === emotionContainerFrameLayout) {
            hideEmotionLayout()
            rootLinearLayout?.showSoftkey(mChatEdit)
        } else {
            mChatEmojiView?.showEmoji()
            showEmotionLayout()
            if (mChatEdit!!.text.isNotEmpty()) {
                mChatEmojiView?.changeNormalEmojiBntState(true)
            } else {
                mChatEmojiView?.changeNormalEmojiBntState(false)
            }
        }
        // Any emoji-button tap leaves voice mode.
        changeRecordBtn(false)
    }

    /**
     * 显示表情布局
     */
    private fun showEmotionLayout() {
        mEmotionBtn?.setBackgroundResource(R.drawable.im_btn_emotion_bg)

        if (mChatEdit != null && emotionContainerFrameLayout != null) {
            rootLinearLayout?.show(mChatEdit!!, emotionContainerFrameLayout!!, false)
        }
        mBottomListener?.onInputPanelExpanded()
    }

    /**
     * 隐藏表情布局
     */
    private fun hideEmotionLayout() {
        // Only the icon and the listener are updated; the panel itself is replaced by the caller's
        // showSoftkey or closed by hideCurrentInput.
        mEmotionBtn?.setBackgroundResource(R.drawable.im_keyboard)
        mBottomListener?.onInputPanelCollapsed()
    }

    private fun onExtImageViewClick() {
        if (rootLinearLayout?.currentInput === extContainerFrameLayout) {
            hideConversationExtension()
            rootLinearLayout?.showSoftkey(mChatEdit)
        } else {
            showConversationExtension()
        }
        changeRecordBtn(false)
    }

    private fun showConversationExtension() {
        if (mChatEdit != null && extContainerFrameLayout != null) {
            rootLinearLayout?.show(mChatEdit!!, extContainerFrameLayout!!, true)
        }
        mBottomListener?.onInputPanelExpanded()
    }

    private fun hideConversationExtension() {
        mBottomListener?.onInputPanelCollapsed()
    }

    /**
     * 发文本消息
     */
    private fun sendTextMessage() {
        // With no listener nothing is sent and the text is kept.
        if (mBottomListener != null) {
            val inputMessage = mChatEdit?.text.toString()
            var startPos = 0
            var endPos = inputMessage.length - 1
            var beginIgnore = true
            // Strips chars with code 0x20 or lower from both ends, like String.trim: for "  hi \n"
            // startPos moves 0 to 2, then endPos moves 5 to 3 and stops at 'i', giving
            // subSequence(2, 4) = "hi". Empty input makes endPos -1 and skips the loop; all-blank
            // input pushes startPos past endPos; both yield "".
            while (startPos <= endPos) {
                val begin = inputMessage[if (beginIgnore) startPos else endPos].code <= 0x20
                if (beginIgnore) {
                    if (!begin) {
                        beginIgnore = false
                    } else {
                        startPos++
                    }
                } else {
                    if (begin) {
                        endPos--
                    } else {
                        break
                    }
                }
            }
            var text = inputMessage.subSequence(startPos, endPos + 1).toString()
            // Blank input returns early, so the box and reply banner keep their content.
            if (TextUtils.isEmpty(text)) {
                return
            }

            // Longer text is cut to its first 2048 chars and the rest is dropped without notice.
            if (text.length > 2048) {
                text = text.substring(0, 2048)
            }

            // Any '@' anywhere in the text routes it as an @ message, not only one typed through
            // the watcher.
            if (text.contains("@")) {
                mBottomListener?.sendAtMessage(text)
            } else {
                mBottomListener?.sendText(text)
            }

            // Clearing fires the text watcher, which swaps send back to more, and any pending
            // reply is dropped.
            mChatEdit?.setText("")
            deleteReply()
        }
    }

    /**
     * 用户正在输入状态
     */
    private fun inputText() {
        // The first call reports typing at once. Later calls while the flag is false each start
        // their own timer that, after one second, sets the flag and calls this method again, which
        // reports typing once more.
        if (inputState) {
            inputState = false
            mBottomListener?.onInputState()
        } else {
            // The 30000 ms interval is longer than the 1000 ms total, so only onFinish matters,
            // about one second after start.
            object : CountDownTimer(1000, 30000) {
                override fun onTick(l: Long) {

                }

                override fun onFinish() {
                    inputState = true
                    inputText()
                }
            }.start()
        }
    }

    private fun changeRecordBtn(showRecord: Boolean) {
        // gone != showRecord returns when the requested mode is already shown: showRecord=false
        // with the record button GONE gives true != false, so nothing changes.
        val gone = mRecordBtn?.visibility == View.GONE
        if (gone != showRecord) {
            return
        }
        if (showRecord) {
            // The voice-mode changes are posted to the voice button's message queue and run later;
            // the text-mode branch applies at once.
            mVoiceImgBtn?.post {
                mChatEdit?.setVisibility(View.GONE)
                mRecordBtn?.setVisibility(View.VISIBLE)
                mReply?.setVisibility(View.GONE)
                mVoiceImgBtn?.setBackgroundResource(R.drawable.im_keyboard)
                mEmotionBtn?.setBackgroundResource(R.drawable.im_btn_emotion_bg)
            }
        } else {
            mChatEdit?.setVisibility(View.VISIBLE)
            mRecordBtn?.setVisibility(View.GONE)
            // The reply banner comes back only if it still holds non-empty text, i.e. setReply was
            // called and deleteReply was not.
            if (mTvReply?.text != null && mTvReply?.text?.length ?: 0 > 0) {
                mReply?.setVisibility(View.VISIBLE)
            }
            mVoiceImgBtn?.setBackgroundResource(R.drawable.im_voice)
        }
    }

    /**
     * 设置回复
     * @param chatMessage
     */
    fun setReply(chatMessage: ChatMessage) {
        val replyLabel = context.getString(R.string.replay_label)
        val name = chatMessage.fromUserName
        val content = chatMessage.getSimpleContent(context)
        // Built as label, sender name, ": ", then the message's short content.
        val replay = "$replyLabel$name: $content"
        mReply?.setVisibility(View.VISIBLE)
        LogUtils.e(TAG, replay)
        mTvReply?.setText(replay)
        // Switches to text mode so the reply banner is not hidden behind the record button.
        changeRecordBtn(false)
    }

    /**
     * 删除回复
     */
    private fun deleteReply() {
        mReply?.setVisibility(View.GONE)
        mTvReply?.setText("")
        // The listener is told even when no reply was shown, since every sent text also lands
        // here.
        mBottomListener?.deleteReply()
    }

    /**
     * Closes the keyboard and any attached panel but leaves the voice/text mode as it is.
     */
    fun reset() {
        mBottomListener?.onInputPanelCollapsed()
        rootLinearLayout?.hideSoftkey(mChatEdit, null)
        rootLinearLayout?.hideCurrentInput(mChatEdit)
        rootLinearLayout?.hideAttachedInput(true)
    }

    fun setChatBottomListener(listener: ChatBottomListener) {
        mBottomListener = listener
        // The tools view gets the same listener, so its actions reach the same receiver.
        mChatToolsView?.setBottomListener(listener)
    }

    fun showSoftKeyboard() {
        rootLinearLayout?.showSoftkey(mChatEdit)
    }

    fun updateMoreSelectMenuVisible(show: Boolean) {
        if (mMultiChooseContainer == null) {
            // The stub is inflated once and the container cached; the forward, delete and more
            // items all point back to onClick.
            mMultiChooseContainer = mMultiChooseViewStub?.inflate() as LinearLayout
            mMultiChooseContainer?.findViewById<View>(R.id.menu_forward_container)
                ?.setOnClickListener(this)
            mMultiChooseContainer?.findViewById<View>(R.id.menu_delete_container)
                ?.setOnClickListener(this)
            mMultiChooseContainer?.findViewById<View>(R.id.menu_more_container)
                ?.setOnClickListener(this)
        }

        //显隐
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.translate_dialog_in)
        if (show) {
            // Keyboard and panels are closed before the input row is hidden for multi-select.
            reset()
            topInputContainer?.setVisibility(View.GONE)
            mMultiChooseContainer?.startAnimation(animation)
            mMultiChooseContainer?.setVisibility(View.VISIBLE)
        } else {
            mMultiChooseContainer?.setVisibility(View.GONE)
            topInputContainer?.startAnimation(animation)
            topInputContainer?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Needed before any keyboard or panel switching works.
     */
    fun setInputAwareLayout(inRootLinearLayout: InputAwareLayout) {
        rootLinearLayout = inRootLinearLayout
    }

    /**
     * Receives every action this view produces; all members except cancelReplay must be
     * implemented.
     */
    interface ChatBottomListener {
        //点击拍照
        fun clickPhoto()

        //点击拍摄
        fun clickCamera()

        //点击视频聊天邀请
        fun clickVideoChat()

        //点击文件
        fun clickFile()

        //点击触碰开始录音
        fun clickStartRecord()

        //发送语音
        fun sendVoice(filePath: String?, timeLen: Int)

        //发送文本
        fun sendText(text: String?)

        //发送@文本
        fun sendAtMessage(text: String?)

        fun sendCollection(collection: String?)

        fun sendGif(text: String?)

        /**
         * Called from inputText when typing is reported.
         */
        fun onInputState()

        fun stopVoicePlay()

        /**
         * Called when '@' is typed as the last char of the text box.
         */
        fun sendAt()

        fun deleteReply()

        /**
         * Called whenever the keyboard or a panel is opened from this view.
         */
        fun onInputPanelExpanded()

        /**
         * Called when the emoji or extension panel is closed and from reset.
         */
        fun onInputPanelCollapsed()

        /**
         * 转发
         */
        fun onForwardClick()

        fun onMultiDeleteClick()

        /**
         * 取消回复
         */
        fun cancelReplay() {}
    }

    companion object {
        /**
         * Compared with mRightView; 0 matches an empty text box.
         */
        private const val RIGHT_VIEW_RECORD = 0
        private const val RIGHT_VIEW_SNED = 1
    }
}
