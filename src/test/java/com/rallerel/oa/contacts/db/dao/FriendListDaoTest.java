/*
 * Stores two friends through FriendListDaoImpl and reads them back three ways: the full list, a
 * lookup by user id and a keyword match on the phone number. The current user id is put into MMKV
 * and IMSQLiteHelper.getInstance() is called before the DAO is built, and the test keeps that
 * order.
 */
package com.rallerel.oa.contacts.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.imlib.db.IMSQLiteHelper;
import com.rallerel.oa.conatcts_api.model.FriendList;
import java.util.Arrays;
import org.junit.Test;

/** The friend table written and read through the contacts database helper, with the IM database open too. */
public class FriendListDaoTest extends OaTestBase {

    /**
     * Builds a FriendList from JSON, so Gson fills the fields named toUserId, toNickname and phone
     * directly. The values are pasted into the string without escaping, so they must not contain a
     * double quote or a backslash.
     */
    private static FriendList friend(String userId, String nickname, String phone) {
        return new Gson().fromJson("{\"toUserId\":\"" + userId + "\",\"toNickname\":\"" + nickname
                + "\",\"phone\":\"" + phone + "\"}", FriendList.class);
    }

    @Test
    public void friendsAreStoredAndFound() throws Exception {
        MMKVUtil.putString("useruid", "u-lisi");
        assertNotNull(IMSQLiteHelper.getInstance());
        FriendListDaoImpl dao = new FriendListDaoImpl();
        assertTrue(dao.addFriendList(Arrays.asList(friend("u1", "王五", "13800000001"), friend("u2", "赵六", "13800000002"))));
        assertEquals(2, dao.selectAll().size());
        assertEquals("赵六", dao.selectFriendById("u2").getNickname());
        // The keyword 0001 is the tail of the first phone number only (13800000001 against
        // 13800000002), so the single match must be u1.
        assertEquals("u1", dao.selectFriendByKeyWord("0001").get(0).getUserId());
    }
}
