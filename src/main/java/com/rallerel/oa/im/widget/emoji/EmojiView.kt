/*
 * Builds a two-page emoji panel. One page is a grid of text emoji read from the bundled emoji.json
 * asset. The other is a grid of collected image emotions fetched through ChatNetManager. The
 * constructor inflates the tab bar and both pages and wires a ViewPager; tab clicks and swipes
 * both recolour the tabs through setEmojiStaticSelected. The grids get data only after showEmoji
 * is first called, and from then on the collection list is fetched again on each refresh broadcast
 * received while the view is attached. Taps go to the EmotionClickListener set by the host, and
 * changeNormalEmojiBntState switches the send and delete controls on or off.
 */
package com.rallerel.oa.im.widget.emoji

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.LogUtils
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.commons.CommonAdapter
import com.rallerel.oa.im.widget.commons.CommonViewHolder
import com.rallerel.oa.imlib.bean.collection.EmotionCollection
import com.rallerel.oa.imlib.helper.IMNetCallBack
import com.rallerel.oa.imlib.net.ChatNetManager
import com.rallerel.oa.ui.widget.MgImageView

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * A LinearLayout holding a tab bar and a pager whose two pages are built once in the constructor
 * and reused for the life of the view.
 */
class EmojiView : LinearLayout {
    private var mViewPager: ViewPager? = null
    private var emojiBnt: View? = null
    private var emojiBntGif: View? = null
    private var emojiStaticView: View? = null
    private var emojiStaticGridView: GridView? = null
    private var emojiGifView: View? = null
    private var emojiGifGridView: GridView? = null
    private var mContext: Context? = null
    var sendBnt: Button? = null
    var deleteRl: View? = null
    var deleteIv: ImageView? = null
    var TAG = "EmojiView"
    private var mEmotionClickListener: EmotionClickListener? = null
    /**
     * The static grid's adapter is built over this list, so it shows whatever getEmojiData puts
     * here. Empty strings are padding cells that ignore taps.
     */
    private val mAllEmoji = ArrayList<String>()
    /**
     * Backing list of the GIF grid adapter. getCollectEmojiData clears and refills it, and the
     * delete and long-press handlers edit it in place.
     */
    val mCollectionEmoji = ArrayList<EmotionCollection>()
    /**
     * Kept so network callbacks and the long-press handler can redraw the GIF grid. It is set
     * during construction by initEmojiGifView.
     */
    private var mGifAdapter: CommonAdapter<EmotionCollection>? = null
    /**
     * Makes showEmoji do its loading at most once per view instance.
     */
    private var isInitedEmojiData = false

    /**
     * Fetches the collection list again on each matching broadcast. It is registered on attach and
     * unregistered on detach, so only broadcasts arriving while attached trigger a fetch.
     */
    private val refreshCollectionListBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getCollectEmojiData()
        }
    }

    constructor(context: Context) : super(context) {
        initAttributeSet(context, null)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributeSet(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
            context, attributeSet, defStyleAttr) {
        initAttributeSet(context, attributeSet)
    }

    /**
     * All three constructors funnel here, so the layout is built the same way whichever one the
     * inflater or caller uses. The attribute set is not read.
     */
    private fun initAttributeSet(context: Context, attributeSet: AttributeSet?) {
        mContext = context
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Must stay paired with the unregister in onDetachedFromWindow. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        context.registerReceiver(refreshCollectionListBroadcast, IntentFilter("com.imgotv.oaCollectionRefresh"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(refreshCollectionListBroadcast)
    }

    /**
     * The first call reads the asset emoji and starts the collection fetch; every later call does
     * nothing. The grids and their adapters already exist from the constructor.
     */
    fun showEmoji() {
        if (!isInitedEmojiData) {
            isInitedEmojiData = true
            getEmojiData()
            getCollectEmojiData()
        }
    }

    /**
     * 获取emoji表情
     */
    private fun getEmojiData() {
        // Cleared first, so the list holds only this read's entries.
        mAllEmoji.clear()
        // If the application context has no AssetManager, the method returns and the list stays
        // empty, with no padding cells either.
        val assetManager: AssetManager = AppUtils.getContext().assets ?: return
        try {
            val `is`: InputStream = assetManager.open("emoji.json")

            val inputStreamReader = InputStreamReader(`is`, StandardCharsets.UTF_8)
            val reader = BufferedReader(inputStreamReader)

            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            `is`.close()
            inputStreamReader.close()
            reader.close()

            // Gson maps the whole text onto EmojiJsonEntity, whose data list supplies the emoji
            // strings in file order. Malformed JSON throws before anything is added, so the list
            // stays empty.
            val entity: EmojiJsonEntity? = Gson().fromJson(
                stringBuilder.toString(),
                EmojiJsonEntity::class.java
            )
            // A null or empty data list adds no emoji, but the padding below is still appended.
            if (entity?.data != null && entity.data.size > 0) {
                mAllEmoji.addAll(entity.data)
            }

            // pad the grid with nine empty cells
            var i = 0
            // Because of the pre-increment, i runs from 1 through 9. Switching to a post-increment
            // would give ten passes.
            while (++i <= 9) {
                mAllEmoji.add("")
            }

        } catch (e: Exception) {
            // A read or parse failure is only printed, and the grid shows whatever mAllEmoji
            // already holds.
            e.printStackTrace()
        }
    }

    /**
     * 获取自定义表情
     */
    private fun getCollectEmojiData() {
        // The request is asynchronous, and the list changes only inside the callback.
        ChatNetManager.getCollectionEmotionList(object :
            IMNetCallBack<List<EmotionCollection>?> {
            override fun onSuccess(result: List<EmotionCollection>?) {
                // A null result leaves the current list as it was, while an empty list clears it.
                if (result != null) {
                    mCollectionEmoji.clear()
                    mCollectionEmoji.addAll(result)
                    if (mGifAdapter != null) mGifAdapter!!.notifyDataSetChanged()
                }
            }

            // A failure keeps the previous list, and nothing here retries.
            override fun onFail() {

            }
        })
    }

    /**
     * Order matters here. The tab views must be found before setEmojiStaticSelected colours them,
     * and both page views must exist before the pager adapter hands them out.
     */
    private fun initView(context: Context) {
        mContext = context
        inflate(context, R.layout.emoji_layout, this)
        mViewPager = findViewById<ViewPager>(R.id.view_pager)
        emojiBnt = findViewById<View>(R.id.emoji)
        emojiBntGif = findViewById<View>(R.id.emoji_gif)
        if (emojiBnt != null) {
            // Moving the pager also fires onPageSelected, so the same colours get set a second
            // time. Setting them twice has no further effect.
            emojiBnt!!.setOnClickListener(OnClickListener {
                setEmojiStaticSelected(true)
                if (mViewPager != null) {
                    mViewPager!!.currentItem = 0
                }
            })
        }
        if (emojiBntGif != null) {
            emojiBntGif!!.setOnClickListener(OnClickListener {
                setEmojiStaticSelected(false)
                if (mViewPager != null) {
                    mViewPager!!.currentItem = 1
                }
            })
        }
        setEmojiStaticSelected(true)

        initEmojiStaticView()
        initEmojiGifView()
        // A fixed two-page adapter: page 0 is the text emoji grid and page 1 is the collection
        // grid. The same two view objects are added and removed rather than rebuilt.
        if (mViewPager != null) mViewPager!!.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The view itself is returned as the page key, which is why isViewFromObject
                // compares by identity.
                return if (position == 0) {
                    container.addView(emojiStaticView)
                    emojiStaticView!!
                } else {
                    container.addView(emojiGifView)
                    emojiGifView!!
                }
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View?)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }
        }
        if (mViewPager != null) {
            // Keeps the tab colours in step with swipes. With a count of 2, only positions 0 and 1
            // occur.
            mViewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            setEmojiStaticSelected(true)
                        }
                        1 -> {
                            setEmojiStaticSelected(false)
                        }
                    }
                }
            })
        }
    }

    private fun initEmojiStaticView() {
        // Inflated without a parent because the pager adapter attaches it later in
        // instantiateItem.
        emojiStaticView = LayoutInflater.from(mContext).inflate(R.layout.emoji_static, null)
        emojiStaticGridView = emojiStaticView?.findViewById<GridView>(R.id.emoji_static_gridView)
        // The send and delete controls live on the static page, so changeNormalEmojiBntState only
        // affects this page.
        sendBnt = emojiStaticView?.findViewById<Button>(R.id.send)
        deleteRl = emojiStaticView?.findViewById(R.id.rl_delete)
        deleteIv = emojiStaticView?.findViewById<ImageView>(R.id.iv_delete)

        if (sendBnt != null) {
            // With the safe call, taps made before setEmotionClickListener is called are dropped.
            sendBnt!!.setOnClickListener { mEmotionClickListener?.onNormalEmojiSend() }
        }
        if (deleteRl != null) {
            deleteRl!!.setOnClickListener { mEmotionClickListener?.onNormalEmojiDelete() }
        }

        if (emojiStaticGridView != null) {
            emojiStaticGridView!!.adapter =
                object : CommonAdapter<String>(mContext, R.layout.item_emoji_static, mAllEmoji) {
                    override fun fillItemData(viewHolder: CommonViewHolder?, position: Int, item: String?) {
                        LogUtils.e(TAG, "emoji:  $item length: ${item?.length}")
                        viewHolder?.setTextForTextView(R.id.emoji_text, item)
                    }
                }
            // Blank padding cells return early. A real entry is wrapped in a SpannableString for
            // the listener.
            emojiStaticGridView!!.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                if (TextUtils.isEmpty(mAllEmoji[position])) {
                    return@OnItemClickListener
                }
                if (mEmotionClickListener != null) {
                    mEmotionClickListener!!.onNormalEmojiClick(
                        SpannableString(mAllEmoji[position])
                    )
                }
            })
        }
    }

    private fun initEmojiGifView() {
        // Inflated without a parent, like the static page, because the pager attaches it.
        emojiGifView = LayoutInflater.from(mContext).inflate(R.layout.emoji_gif, null)
        emojiGifGridView = emojiGifView?.findViewById<GridView>(R.id.emoji_gif_gridView)
        val adapter: CommonAdapter<EmotionCollection> =
            object : CommonAdapter<EmotionCollection>(mContext, R.layout.item_gridview_gif, mCollectionEmoji) {
                override fun fillItemData(viewHolder: CommonViewHolder?, position: Int, item: EmotionCollection?) {
                    LogUtils.e(TAG, "emoji:  $item length: ${item?.url}")

                    // Looked up inside each bound cell's own content view, so each cell's image
                    // and badge belong to that cell.
                    val iv_grid_item: MgImageView? = viewHolder?.contentView?.findViewById<MgImageView>(R.id.iv_grid_item)
                    val iv_gif_delete: View? = viewHolder?.contentView?.findViewById(R.id.iv_gif_delete)
                    if (iv_grid_item != null) {
                        // Coil loads the item's url into the cell asynchronously. Binding again
                        // queues a fresh request for the cell's current item.
                        Coil.imageLoader(iv_grid_item.context).enqueue(
                            ImageRequest.Builder(iv_grid_item.context)
                                .data(item?.url)
                                .target(iv_grid_item)
                                .build()
                        )
                    }

                    // The long-press handler toggles isShowDelete. Only true shows the delete
                    // badge; false or null hide it.
                    if (item?.isShowDelete == true) {
                        iv_gif_delete?.visibility = VISIBLE
                    } else {
                        iv_gif_delete?.visibility = GONE
                    }

                    // The listener is reset on every bind, so it captures this cell's item. On
                    // success that same item, if still listed, is removed from the shared list
                    // and the grid redraws. A failure or a missing emojiId changes nothing.
                    iv_gif_delete?.setOnClickListener {
                        val emojiId = item?.emojiId
                        if (emojiId != null) {
                            ChatNetManager.deleteEmotion(
                                emojiId,
                                object : IMNetCallBack<Void> {
                                    override fun onSuccess(result: Void?) {
                                        // The search is by identity. If a refetch has since
                                        // replaced the list with new objects, the index is -1 and
                                        // nothing is removed.
                                        val index = mCollectionEmoji.indexOfFirst { it === item }
                                        if (index >= 0) mCollectionEmoji.removeAt(index)
                                        // This is the enclosing adapter's notifyDataSetChanged,
                                        // because the callback is created inside its fillItemData.
                                        notifyDataSetChanged()
                                    }

                                    override fun onFail() {
                                    }
                                })
                        }
                    }
                }
            }
        mGifAdapter = adapter
        if (emojiGifGridView != null) emojiGifGridView!!.adapter = mGifAdapter
        // A tap sends the url of the item at that position. The position indexes mCollectionEmoji
        // directly, so the grid must show that list in the same order.
        if (emojiGifGridView != null) emojiGifGridView!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                mEmotionClickListener?.onGifEmojiClick(mCollectionEmoji[position].url)
            }
        if (emojiGifGridView != null) {
            // A local class implementing both long-click interfaces. The GridView calls the
            // AdapterView variant, and the BaseQuickAdapter variant only returns true.
            class GifLongClickListener : OnItemLongClickListener,
                AdapterView.OnItemLongClickListener {
                override fun onItemLongClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ): Boolean {
                    // Flips the flag: true becomes false, while false and null both become true,
                    // so the first long-press on a fresh item shows its badge. Returning true
                    // consumes the long-press.
                    mCollectionEmoji[position].isShowDelete = mCollectionEmoji[position].isShowDelete == false
                    if (mGifAdapter != null) mGifAdapter!!.notifyDataSetChanged()
                    return true
                }

                override fun onItemLongClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ): Boolean {
                    return true
                }
            }

            emojiGifGridView!!.onItemLongClickListener = GifLongClickListener()
        }
    }

    /**
     * The selected tab gets a white background and the other goes transparent. Both tab clicks and
     * page swipes call this.
     */
    private fun setEmojiStaticSelected(isStaticSelected: Boolean) {
        if (isStaticSelected) {
            if (emojiBnt != null) {
                emojiBnt!!.setBackgroundColor(context.resources.getColor(R.color.white))
            }
            if (emojiBntGif != null) {
                emojiBntGif!!.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }
        } else {
            if (emojiBnt != null) {
                emojiBnt!!.setBackgroundColor(context.resources.getColor(R.color.transparent))
            }
            if (emojiBntGif != null) {
                emojiBntGif!!.setBackgroundColor(context.resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setEmotionClickListener(listener: EmotionClickListener) {
        mEmotionClickListener = listener
    }

    /**
     * Callbacks for the host: a text emoji tap, the delete and send controls on the static page,
     * and a collected emotion tap, which passes its url.
     */
    interface EmotionClickListener {
        fun onNormalEmojiClick(spannableString: SpannableString)

        fun onNormalEmojiDelete()

        fun onNormalEmojiSend()

        fun onGifEmojiClick(resName: String)
    }

    /**
     * Switches the clickability and background drawables of send and delete together. The delete
     * icon only changes its drawable, because clicks are handled by its container deleteRl.
     */
    fun changeNormalEmojiBntState(isEnable: Boolean) {
        if (isEnable) {
            if (sendBnt != null) {
                sendBnt!!.isClickable = true
            }
            if (deleteRl != null) {
                deleteRl!!.isClickable = true
            }

            if (deleteRl != null) {
                deleteRl!!.setBackgroundResource(R.drawable.input_emoji_delete_bg_enable)
            }
            if (deleteIv != null) {
                deleteIv!!.setBackgroundResource(R.drawable.im_emoji_deleta_enable)
            }
            if (sendBnt != null) {
                sendBnt!!.setBackgroundResource(R.drawable.input_emoji_send_bg_enable)
            }
        } else {
            if (sendBnt != null) {
                sendBnt!!.isClickable = false
            }
            if (deleteRl != null) {
                deleteRl!!.isClickable = false
            }

            if (deleteRl != null) {
                deleteRl!!.setBackgroundResource(R.drawable.input_emoji_delete_bg_disable)
            }
            if (deleteIv != null) {
                deleteIv!!.setBackgroundResource(R.drawable.im_emoji_delete_disable)
            }
            if (sendBnt != null) {
                sendBnt!!.setBackgroundResource(R.drawable.input_emoji_send_bg_disable)
            }
        }
    }
}
