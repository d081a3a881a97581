/*
 * Maps a page-type constant to what a search results page needs: its title, its fragment, its
 * activity-scoped ViewModel, its rows, and the chat screen opened when a row is tapped. Collection
 * pages get their own fragment and no ViewModel. Message, contact and group pages share
 * SearchCommonResultFragment, which receives the page type in its arguments. processPageData puts
 * a section header in front of the rows, and getSectionType and getPageType convert between page
 * constants and section constants. Before a contact tap opens a single chat, a local Friend record
 * is created for that contact if none exists yet.
 */
package com.rallerel.oa.search.entity

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.rallerel.oa.OaApplication
import com.rallerel.oa.R
import com.rallerel.oa.base.utils.CollectionUtil
import com.rallerel.oa.base.utils.getColor
import com.rallerel.oa.base.utils.getString
import com.rallerel.oa.conatcts_api.model.FriendList
import com.rallerel.oa.conatcts_api.model.PersonList
import com.rallerel.oa.imapi.ImEntrance
import com.rallerel.oa.imlib.bean.chat.Friend
import com.rallerel.oa.imlib.core.CoreManager
import com.rallerel.oa.imlib.db.dao.FriendDao
import com.rallerel.oa.search.ui.SearchCollectionResultFragment
import com.rallerel.oa.search.ui.SearchCommonResultFragment
import com.rallerel.oa.search.viewmodel.BaseSearchViewModel
import com.rallerel.oa.search.viewmodel.SearchContactViewModel
import com.rallerel.oa.search.viewmodel.SearchGroupViewModel
import com.rallerel.oa.search.viewmodel.SearchMessageViewModel

object SearchPageFactory {

    /**
     * Valid page types are 1 to 4. Any other value gets an empty title, a common fragment, a null
     * ViewModel and its data returned unchanged.
     */
    const val PAGE_COLLECTION = 1
    const val PAGE_MESSAGE = 2
    const val PAGE_CONTACT = 3
    const val PAGE_GROUP = 4

    /**
     * 获取页面标题
     */
    fun getPageName(pageType: Int): String = when(pageType) {
        PAGE_COLLECTION -> getString(R.string.search_tab_collection)
        PAGE_MESSAGE -> getString(R.string.search_tab_message)
        PAGE_CONTACT -> getString(R.string.search_tab_contact)
        PAGE_GROUP -> getString(R.string.search_tab_group)
        else -> ""
    }


    /**
     * 获取不同页面
     */
    fun getPageFragment(pageType: Int): Fragment = when(pageType) {
        PAGE_COLLECTION -> SearchCollectionResultFragment()
        else -> {
            val bundle = Bundle()
            // The page type travels in the fragment's arguments under this key, so whatever reads
            // it back must use the same string.
            bundle.putInt("key_page_type", pageType)
            SearchCommonResultFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * 获取页面ViewModel
     */
    fun getPageViewModel(activity: FragmentActivity?, pageType: Int): BaseSearchViewModel<*>? = activity?.run {
        // ViewModelProvider on the activity returns the same instance each time for a given class,
        // so all fragments in one activity share one ViewModel per page type. A null activity, or
        // PAGE_COLLECTION, yields null.
        when(pageType) {
            PAGE_MESSAGE -> ViewModelProvider(this).get(SearchMessageViewModel::class.java)
            PAGE_CONTACT -> ViewModelProvider(this).get(SearchContactViewModel::class.java)
            PAGE_GROUP -> ViewModelProvider(this).get(SearchGroupViewModel::class.java)
            else -> null
        }
    }

    /**
     * 处理页面数据
     */
    fun processPageData(originData: List<SearchResultData>, pageType: Int): List<SearchResultData> {
        return when(pageType) {
            PAGE_MESSAGE, PAGE_CONTACT, PAGE_GROUP -> {
                if (CollectionUtil.isEmpty(originData)) originData else {
                    // An empty result list is returned as it is, so a page with no results gets no
                    // header. Otherwise the rows are copied into a new list, so inserting the
                    // header leaves originData untouched. Three results become four rows, with a
                    // section at index 0 whose showMore is false.
                    MutableList(originData.size) {
                        originData[it]
                    }.apply {
                        //First Add SectionItemData
                        add(0, SearchResultData(SearchResultData.TYPE_SECTION, SearchSection(getSectionType(pageType), false)))
                    }
                }
            }
            else -> {
                originData
            }
        }
    }

    /**
     * 获取SpannableKeyword
     */
    fun getSpannableKeyword(keyword: String?): SpannableStringBuilder {
        // A null keyword gives an empty builder. An empty string still produces both no-result
        // strings with nothing between them.
        if (keyword == null) {
            return SpannableStringBuilder("")
        }
        // Only keywords longer than 10 characters are shortened. A 14-character keyword becomes
        // its first 10 characters plus "...", 13 in all, and a 10-character keyword is kept whole.
        val subKeyword = if (keyword.length > 10) {
            keyword.substring(0, 10) + "..."
        } else keyword
        val builder = SpannableStringBuilder()
        // The whole shortened keyword is colored, the ellipsis included, and then placed between
        // the two no-result strings.
        val spanStr = SpannableString(subKeyword).also {
            it.setSpan(ForegroundColorSpan(getColor(R.color.color_2c96ff)),
                0, subKeyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder.append(getString(R.string.search_no_result_1))
            .append(spanStr).append(getString(R.string.search_no_result_2))
    }

    /**
     * 跳转到对应的聊天界面
     */
    fun jump(activity: FragmentActivity?, itemData: SearchResultData) {
        // A null activity makes the tap do nothing. Item types with no branch here are ignored as
        // well.
        activity?.let {
            when(itemData.itemType) {
                SearchResultData.TYPE_MESSAGE -> {
                    // The is-check smart-casts the val data to Friend for the reads below. A
                    // message row that carries anything else opens nothing.
                    if (itemData.data is Friend) {
                        // A roomFlag of 1 opens group chat with userId, nickName and seq. Any
                        // other value opens single chat with only userId and seq.
                        if (itemData.data.roomFlag == 1) {
                            val bundle = Bundle()
                            bundle.putString("userId", itemData.data.userId)
                            bundle.putString("nickName", itemData.data.nickName)
                            bundle.putInt("seq", itemData.data.seq)
                            ImEntrance.openGroupChatActivity(it, bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("userId", itemData.data.userId)
                            bundle.putInt("seq", itemData.data.seq)
                            ImEntrance.openSingleChatActivity(it, bundle)
                        }
                    }
                }
                SearchResultData.TYPE_CONTACT -> {
                    // Both contact models go to their own jumpSingleChat overload. Other payload
                    // types do nothing.
                    if (itemData.data is PersonList) {
                        jumpSingleChat(itemData.data)
                    } else if (itemData.data is FriendList) {
                        jumpSingleChat(itemData.data)
                    }
                }
                // Group and recommended-group rows open group chat with userId and nickName but no
                // seq.
                SearchResultData.TYPE_GROUP,
                SearchResultData.TYPE_RECOMMEND_GROUP-> {
                    if (itemData.data is Friend) {
                        val bundle = Bundle()
                        bundle.putString("userId", itemData.data.userId)
                        bundle.putString("nickName", itemData.data.nickName)
                        ImEntrance.openGroupChatActivity(it, bundle)
                    }
                }
                else -> {}
            }
        }
    }

    fun jumpSingleChat(data: PersonList) {
        val loginUserId: String = CoreManager.getSelf().userId
        val friend = FriendDao.getInstance().getFriend(data.uid)
        // When FriendDao has no record for this uid, a minimal Friend is saved first. It has
        // status 2, and its accountType comes from account_type, or 1 when that is null. The chat
        // opens in both cases.
        if (friend == null) {
            val next = Friend()
            next.userId = data.uid
            next.nickName = data.name
            next.status = 2
            next.accountType = data.account_type?.toInt() ?: 1
            FriendDao.getInstance().createOrUpdateFriend(next)
        }
        // The chat is started from the application context, not from a calling activity.
        val context: Context = OaApplication.context
        val bundle = Bundle()
        bundle.putSerializable("userId", data.uid)
        ImEntrance.openSingleChatActivity(context, bundle)
    }

    /**
     * Follows the PersonList overload step by step, but takes the id, name and account type from
     * FriendList's userId, nickname and accountType.
     */
    private fun jumpSingleChat(data: FriendList) {
        val loginUserId: String = CoreManager.getSelf().userId
        val friend = FriendDao.getInstance().getFriend(data.userId)
        if (friend == null) {
            val next = Friend()
            next.userId = data.userId
            next.nickName = data.nickname
            next.status = 2
            next.accountType = data.accountType?.toInt() ?: 1
            FriendDao.getInstance().createOrUpdateFriend(next)
        }
        val context: Context = OaApplication.context
        val bundle = Bundle()
        bundle.putSerializable("userId", data.userId)
        ImEntrance.openSingleChatActivity(context, bundle)
    }

    /**
     * Used only by processPageData. Page types other than the three list pages map to 0, which
     * matches no section constant.
     */
    private fun getSectionType(pageType: Int): Int = when(pageType) {
        PAGE_MESSAGE -> SearchSection.SECTION_MESSAGE
        PAGE_CONTACT -> SearchSection.SECTION_CONTACT
        PAGE_GROUP -> SearchSection.SECTION_GROUP
        else -> 0
    }

    /**
     * The reverse of getSectionType. SECTION_RECENT_GROUP and unknown values map to 0, which
     * matches no page constant.
     */
    fun getPageType(sectionType: Int) = when(sectionType) {
        SearchSection.SECTION_MESSAGE -> PAGE_MESSAGE
        SearchSection.SECTION_CONTACT -> PAGE_CONTACT
        SearchSection.SECTION_GROUP -> PAGE_GROUP
        else -> 0
    }
}
