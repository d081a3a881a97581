/*
 * Shows a long-press menu for a chat message in a popup placed above or below the message view.
 * Text messages (type 1) first go through the text selection helper. Its change callback stores
 * the selected text in the view model and switches between the full menu list and the selection
 * menu list; other message types show the full list at once. Each show dismisses the previous
 * window, rebinds the grid inside the one content view inflated in init, works out a screen
 * position and opens a new window. A menu click closes the window and the selection, then passes
 * the item and message to the listener.
 */
package com.rallerel.oa.im.widget.chatmenu.helper

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rallerel.oa.base.utils.ScreenUtil
import com.rallerel.oa.im.R
import com.rallerel.oa.im.chatinfo.viewmodel.MessageViewModel
import com.rallerel.oa.im.util.link.HttpTextView
import com.rallerel.oa.im.widget.chatmenu.adapter.ChatMenuAdapter
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuDataSource
import com.rallerel.oa.im.widget.chatmenu.entity.ChatMenuItem
import com.rallerel.oa.im.widget.chatmenu.utils.select.SelectTextCopyHelper
import com.rallerel.oa.im.widget.chatmenu.widget.ChatMenuDividerDecoration
import com.rallerel.oa.im.widget.chatmenu.widget.CustomPopWindow
import com.rallerel.oa.imlib.bean.message.ChatMessage
import com.rallerel.oa.ui.widget.MgImageView

class ChatMenuShowHelper(context: Context, viewModel: MessageViewModel) {
    private var mItemClickListener: OnMenuItemClickListener? = null
    /**
     * The setter does nothing for the same value and copies the listener into mItemClickListener,
     * which the grid click handler reads.
     */
    var itemClickListener: OnMenuItemClickListener? = null
        set(value) {
            if (value == field) return
            field = value
            mItemClickListener = value
        }

    var mContext: Context
    private var mPopWindow: CustomPopWindow? = null
    private val mMessageViewModel: MessageViewModel
    var contentView: View? = null
    private var mSelectTextCopyHelper: SelectTextCopyHelper? = null
    private var menus: ArrayList<ChatMenuItem>? = null
    /**
     * Records whether the last selection callback left the menu in the select-all state, and is
     * set back to true each time a text selection starts.
     */
    private var isAll = true
    fun showPopWindow(message: ChatMessage, anchorView: View) {
        if (message.type == 1) {
            //文本消息
            showSelectPopWindow(message, anchorView)
        } else {
            showPopWindow(ChatMenuDataSource.getMenuItemList(message), message, anchorView)
        }
    }

    fun showPopWindow(menus: ArrayList<ChatMenuItem>, message: ChatMessage, anchorView: View) {
        // The old window is dismissed before the empty check, so an empty list still closes an
        // open menu.
        if (mPopWindow != null) {
            mPopWindow!!.dismiss()
        }
        if (menus.isEmpty()) return
        // The same content view is reused for every window, so it is rebound with fresh menus each
        // time.
        if (contentView != null) {
            initContentView(message, menus)
            // Position is worked out before the window is built because measuring also sets which
            // arrow shows.
            val pos = calculatePopWindowPos(anchorView, contentView!!, message.isMySend)
            mPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(contentView!!)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
            mPopWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, pos[0], pos[1])
        }
    }

    private fun showSelectPopWindow(message: ChatMessage, anchorView: View) {
        isAll = true
        // anchorView must contain a view with id tv_chat_content for selection to start.
        var view: HttpTextView = anchorView.findViewById(R.id.tv_chat_content)
        if (mSelectTextCopyHelper != null) {
            // The listener is replaced on every call, so it always uses the current message and
            // anchor.
            mSelectTextCopyHelper!!.setSelectableOnChangeListener(object : SelectTextCopyHelper.SelectableOnChangeListener {
                override fun onChange(text: CharSequence?, isSelectAll: Boolean) {
                    //选中文本
                    mMessageViewModel.mSelectText = text.toString()
                    if (isSelectAll) {
                        //全选,菜单还原成所有可见菜单
                        menus = ChatMenuDataSource.getMenuItemList(message)
                        showPopWindow(menus!!, message, anchorView)
                    } else {
                        // Returns early only when an earlier partial selection already set isAll
                        // to false, a popup is still showing and the current list has exactly two
                        // items.
                        if (isAll == isSelectAll && mPopWindow != null && mPopWindow!!.isShow) {
                            if (menus != null && menus!!.size == 2) {
                                //说明 不是从全选切回来的，就是这个菜单在显示，所以就不用再操作显示菜单的逻辑了，直接返回
                                return
                            }
                        }
                        isAll = isSelectAll
                        menus = ChatMenuDataSource.getSelectMenuItemList()
                        showPopWindow(menus!!, message, anchorView)
                    }
                }

                override fun dismiss() {
                }
            })
        }
        mSelectTextCopyHelper?.showSelectView(view)
    }

    private fun initContentView(message: ChatMessage, menus: ArrayList<ChatMenuItem>) {
        // Columns are the item count capped at 5: 3 items give 3 columns, and 8 items give 5
        // columns over two rows. Empty lists never get here, so the count is at least 1.
        var spanCount = 5
        if (menus.size < 5) {
            spanCount = menus.size
        }
        if (contentView != null) {
            var recyclerView: RecyclerView = contentView!!.findViewById(R.id.recyclerView)
            var gridLayoutManager = GridLayoutManager(mContext, spanCount)
            var adapter = ChatMenuAdapter(R.layout.chat_menu_item_layout, menus)

            // A divider is added only if the drawable loads.
            var dividerDecoration = mContext.getDrawable(R.drawable.shape_rect_000000_10_r10)?.run { ChatMenuDividerDecoration(this, 1, 1) }

            // Old decorations are cleared because the RecyclerView is reused, and dividers would
            // stack otherwise.
            while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
            dividerDecoration?.run {
                recyclerView.addItemDecoration(this)
            }

            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { adapter, _, position ->
                if (mPopWindow != null) {
                    mPopWindow!!.dismiss()
                }
                mSelectTextCopyHelper?.dismiss()
                // This adapter is the lambda parameter, not the local ChatMenuAdapter.
                val chatMenuItem = adapter.data[position] as ChatMenuItem
                if (mItemClickListener != null) {
                    mItemClickListener!!.onItemClick(chatMenuItem, message)
                }
            }
        }
    }

    private fun calculatePopWindowPos(anchorView: View, popView: View, isRight: Boolean): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight: Int = anchorView.getHeight()
        val anchorLocX: Int = anchorLoc[0]
        val anchorLocY: Int = anchorLoc[1]
        // Measuring with 0 specs (UNSPECIFIED) gives the natural size of a view that is not yet
        // attached.
        popView.measure(0, 0)
        val popHeight: Int = popView.getMeasuredHeight()
        val popWidth: Int = popView.getMeasuredWidth()
        // With an anchor top at 300 px and a popup 200 px high, y is 300 − 200 − 5dp. With the top
        // at 150 px it does not fit, so y is 150 + anchor height + 5dp.
        val isAboveAnchor = anchorLocY - popHeight >= 0
        if (isAboveAnchor) {
            windowPos[1] = anchorLocY - popHeight - ScreenUtil.dip2px(5F)
        } else {
            windowPos[1] = anchorLocY + anchorHeight + ScreenUtil.dip2px(5F)
        }

        // isRight comes from isMySend. Sent messages line up the popup's right edge with the
        // anchor's: x = anchorX + anchor width − popWidth.
        if (isRight) {
            windowPos[0] = anchorLocX + anchorView.width - popWidth
        } else {
            windowPos[0] = anchorLocX
        }

        // When the popup sits below the anchor, the arrow goes on its top edge, pointing up at the
        // message.
        showArrow(!isAboveAnchor, isRight, popView)

        return windowPos
    }

    private fun showArrow(isTop: Boolean, isRight: Boolean, contentView: View) {
        // All four arrows are hidden first because the reused view may still show the one from the
        // last display.
        listOf(R.id.top_right_arrow, R.id.top_left_arrow, R.id.bottom_right_arrow, R.id.bottom_left_arrow).forEach { contentView.findViewById<MgImageView>(it).visibility = View.GONE }
        if (isTop && isRight) {
            contentView.findViewById<MgImageView>(R.id.top_right_arrow).visibility = View.VISIBLE
        } else if (isTop && !isRight) {
            contentView.findViewById<MgImageView>(R.id.top_left_arrow).visibility = View.VISIBLE
        } else if (!isTop && isRight) {
            contentView.findViewById<MgImageView>(R.id.bottom_right_arrow).visibility = View.VISIBLE
        } else {
            contentView.findViewById<MgImageView>(R.id.bottom_left_arrow).visibility = View.VISIBLE
        }
    }


    interface OnMenuItemClickListener {
        fun onItemClick(tabItem: ChatMenuItem, message: ChatMessage)
    }

    /**
     * Inflated with a null root, so the root's XML layout params are not applied; the window
     * builder sets WRAP_CONTENT sizing instead.
     */
    init {
        mContext = context
        mMessageViewModel = viewModel
        contentView = LayoutInflater.from(context).inflate(R.layout.chat_long_click_popwindow, null)
        mSelectTextCopyHelper = SelectTextCopyHelper(context, R.color.color_ccdced)
    }
}
