/*
 * Shows a single-page pager of chat tool buttons for photo, camera, video chat and file. The two-
 * and three-argument constructors inflate the layout, build a grid page from loadToolsData and
 * wrap that page in a one-page PagerAdapter. A click on a cell runs its Item's Runnable, which
 * reads the listener field at click time, so setBottomListener can be called after construction.
 */
package com.rallerel.oa.im.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.commons.CommonAdapter
import com.rallerel.oa.im.widget.commons.CommonViewHolder
import java.util.Arrays

class ChatToolsView : LinearLayout {
    private var chatToolsGridView: GridView? = null
    private var chatToolsView: View? = null

    private var mContext: Context? = null
    private var TAG = "ChatToolsView"
    private var mViewPager: ViewPager? = null
    private var listener: ChatBottomView.ChatBottomListener? = null

    /**
     * Pairs a drawable id and a string resource id with the action run when that grid cell is
     * clicked.
     */
    class Item(var icon: Int, var text: Int, var runnable: Runnable? = null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributeSet(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributeSet(context, attrs)
    }

    private fun initAttributeSet(context: Context, attrs: AttributeSet?) {
        mContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        inflate(context, R.layout.chattools_layout, this)
        mViewPager = findViewById(R.id.view_pager)
        initChatToolsView()

        // The adapter always reports one page and hands back the same chatToolsView instance,
        // which initChatToolsView creates once.
        mViewPager?.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The shared page view is added here and removed in destroyItem; it is also the
                // returned key, so isViewFromObject matches it by identity.
                container.addView(chatToolsView)
                return chatToolsView!!
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getCount(): Int {
                return 1
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }
        }
    }



    private fun initChatToolsView() {
        chatToolsView = LayoutInflater.from(mContext).inflate(R.layout.chattools_page_layout, null)
        chatToolsGridView = chatToolsView?.findViewById(R.id.chat_tools_grid_item)

        chatToolsGridView?.adapter =
            object : CommonAdapter<Item>(mContext, R.layout.item_chattools, loadToolsData()) {
                override fun fillItemData(helper: CommonViewHolder?, position: Int, item: Item?) {
                    // The text id is resolved through the context's resources, and null is passed
                    // when the item or the context is missing.
                    helper?.setTextForTextView(R.id.name, item?.text?.let { mContext?.resources?.getText(it) })
                    item?.icon?.let { helper?.setImageForView(R.id.iv, it) }
                    // Throws if the item or its runnable is null; every Item built in
                    // loadToolsData has a runnable.
                    helper?.setOnClickListener(R.id.item) { item!!.runnable!!.run() }
                }
            }
    }

    /**
     * The list order is the order of the cells in the grid; each Runnable does nothing while
     * listener is null.
     */
    private fun loadToolsData(): List<Item> {
        return Arrays.asList(
            Item(R.drawable.im_tool_photo, R.string.chat_poto, Runnable {
                listener?.clickPhoto()
            }),
            Item(R.drawable.im_tool_camera, R.string.chat_camera, Runnable {
                listener?.clickCamera()
            }),
            Item(R.drawable.im_tool_videochat, R.string.chat_video_chat, Runnable {
                listener?.clickVideoChat()
            }),
            Item(R.drawable.im_tool_file, R.string.chat_file, Runnable {
                listener?.clickFile()
            })
        )
    }

    /**
     * Replaces the receiver of tool clicks; passing null silences them.
     */
    fun setBottomListener(listener: ChatBottomView.ChatBottomListener?) {
        this.listener = listener
    }
}
