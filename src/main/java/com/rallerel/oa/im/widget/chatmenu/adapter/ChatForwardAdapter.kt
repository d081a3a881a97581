/*
 * Binds the contact rows of the forward-selection list, where each item is either a Friend (a
 * single chat, or a group room when roomFlag is 1) or a PersonList entry from the contacts
 * directory. For each row, convert fills the name line, the sub-info line, the avatar (loaded with
 * Coil and rounded corners) and the selection checkbox. The name and sub-info renderers read the
 * shared searchKey to decide whether to highlight matches, and initCheckView reads isCheckMode.
 * Both fields are read only at bind time, so changing them affects only rows bound afterwards.
 */
package com.rallerel.oa.im.widget.chatmenu.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.rallerel.oa.base.adapter.MgBaseMultiItemQuickAdapter
import com.rallerel.oa.base.adapter.MgBaseViewHolder
import com.rallerel.oa.base.entity.BaseContacts
import com.rallerel.oa.base.utils.AppUtils
import com.rallerel.oa.base.utils.getDimension
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.base.utils.Util
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.im.R
import com.rallerel.oa.im.widget.chatmenu.viewmodel.ForwardTotalSearchViewModel
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.ui.widget.MgTextView

/**
 * @Description: 转发选择页面adapter
 */
class ChatForwardAdapter<T : BaseContacts>() : MgBaseMultiItemQuickAdapter<T, MgBaseViewHolder>() {

    /**
     * When true, every bound row shows its checkbox; when false, the checkbox is hidden.
     */
    var isCheckMode: Boolean = false
    /**
     * An empty value means no search is active. A non-empty value turns on name highlighting and,
     * for rooms, the matched-member line.
     */
    var searchKey = ""

    init {
        // Registers the checkbox for child-click callbacks, so taps on it reach the adapter's
        // child click listener rather than being handled only by the view.
        addChildClickViewIds(R.id.cb_chat)
        // Item type 2 is the only type mapped to a layout here, and it uses the user-info row.
        addItemType(2, R.layout.layout_user_info_item)
    }

    override fun convert(holder: MgBaseViewHolder, item: T) {
        renderName(holder.getView(R.id.tv_name), item)
        renderSubInfo(holder.getView(R.id.tv_job), item)

        if (item is Friend) {
            // A roomFlag of 1 marks a group room, which takes its avatar from the room URL rather
            // than the user URL.
            if (item.roomFlag == 1) {
                holder.getView<ImageView>(R.id.avatar).load(Util.getRoomAvatarUrl(item.userId)) {
                    error(R.drawable.default_head_icon)
                    placeholder(R.drawable.default_head_icon)
                    transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_8)))
                }
            } else {
                holder.getView<ImageView>(R.id.avatar).load(Util.getAvatarUrl(item.userId)) {
                    error(R.drawable.default_head_icon)
                    placeholder(R.drawable.default_head_icon)
                    transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_8)))
                }
            }
        }
        // PersonList avatars use the larger dp_10 corner radius and set no placeholder, so the
        // previous image can stay visible until loading finishes or fails.
        if (item is PersonList) {
            holder.getView<ImageView>(R.id.avatar).load(Util.getAvatarUrl(item.uid)) {
                error(R.drawable.default_head_icon)
                transformations(RoundedCornersTransformation(getDimension(R.dimen.dp_10)))
            }
        }
        // Runs on every bind because recycled views keep their last visibility and checked state.
        initCheckView(holder, item)
    }

    private fun getUserPosition(item: PersonList): String {
        var position = ""
        item.extra?.forEach {
            position = if (TextUtils.isEmpty(position)) {
                it.position
            } else
                "$position;${it.position}"
        }

        if (!TextUtils.isEmpty(position) && position.endsWith(";")) {
            val lastIndexOf = position.lastIndexOf(";")
            position = position.substring(0, lastIndexOf)
        }
        return position
    }

    /**
     * For a Friend, a non-empty remarkName wins over nickName. Any other contact type yields an
     * empty name.
     */
    private fun getName(item: BaseContacts): String {
        return if (item is Friend) {
            if (!TextUtils.isEmpty(item.remarkName)) {
                item.remarkName
            } else {
                item.nickName
            }
        } else if (item is PersonList) {
            item.name ?: ""
        } else {
            ""
        }
    }

    /**
     * In the guest version, every Friend shows its company. Otherwise, only a Friend with
     * accountType 2 does. PersonList items always get an empty tag.
     */
    private fun getTagInfo(item: BaseContacts): String {
        return if (AppUtils.isGuestVersion()) {
            if (item is Friend) item.companyName ?: "" else ""
        } else {
            if (item is Friend && item.accountType == 2) {
                item.companyName ?: ""
            } else {
                ""
            }
        }
    }

    private fun initCheckView(holder: MgBaseViewHolder, item: BaseContacts) {
        val checkBox = holder.getViewOrNull<CheckBox>(R.id.cb_chat)
        if (isCheckMode) {
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.GONE
        }
        // The checked state comes from the item itself, so the selection survives scrolling and
        // rebinding.
        checkBox?.isChecked = item.isMoreSelected
    }

    private fun renderName(textView: MgTextView, item: BaseContacts) {
        val name = getName(item)
        // For other contact types the text is not touched, so a recycled view keeps its previous
        // name.
        if (item is Friend || item is PersonList) {
            if (TextUtils.isEmpty(searchKey)) {
                textView.text = name
            } else {
                textView.text = ForwardTotalSearchViewModel.getHighLightText(name, searchKey)
            }
        }
    }

    /**
     * A PersonList or a non-room Friend always gets the blue tag line. A room with an active
     * search instead shows the member whose name matched, in a grey colour.
     */
    private fun renderSubInfo(textView: MgTextView, item: BaseContacts) {
        val tagInfo: String = getTagInfo(item)
        if (item is PersonList || ((item is Friend) && item.roomFlag != 1)) {
            setTextView(textView, tagInfo)
        } else if ((item is Friend) && item.roomFlag == 1) {
            if (TextUtils.isEmpty(searchKey)) {
                setTextView(textView, tagInfo)
            } else {
                if (TextUtils.isEmpty(item.roomSearchMemberName)) {
                    // A room with no matched member hides the line even though a search is active.
                    textView.visibility = View.GONE
                } else {
                    val matchContentString =
                        getMatchContentString(item.roomSearchMemberName, searchKey)
                    // Sets the colour explicitly because setTextView switches it to blue, and
                    // recycled views would otherwise keep the wrong colour.
                    textView.setTextColor(context.resources.getColor(R.color.color_000000_30))
                    textView.text = matchContentString
                    textView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A null text is shown as an empty string, and the view is hidden whenever the text is null or
     * empty.
     */
    fun setTextView(textView: MgTextView, text: String?) {
        textView.text = if (text == null) "" else text
        textView.setTextColor(context.resources.getColor(R.color.color_409ffe))
        textView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    /**
     * Builds "<tips_contains> " followed by the highlighted first space-separated token of the
     * matched content. For example, "Alice Bob" with key "Al" gives the prefix plus a highlighted
     * "Alice".
     */
    private fun getMatchContentString(
        matchedContent: String?,
        keyword: String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder("")
        // Returns an empty builder for null or empty content, which the non-null assertion on the
        // next line relies on.
        if (TextUtils.isEmpty(matchedContent)) {
            return builder
        }
        val matchContent = matchedContent!!.split(" ")
        val result = if (matchContent.isNotEmpty()) matchContent[0] else matchedContent
        val highLightText = ForwardTotalSearchViewModel.getHighLightText(result, keyword)
        // The prefix is added only when highlighting produced text, so an empty highlight yields
        // an empty result.
        if (highLightText.isNotEmpty()) {
            builder.append("${getString(R.string.tips_contains)} ")
            builder.append(highLightText)
        }
        return builder
    }

}
