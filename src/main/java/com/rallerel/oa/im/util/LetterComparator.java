/*
 * Orders room members by the first letter of their index, ignoring case.
 */
package com.rallerel.oa.im.util;

import com.rallerel.oa.imlib.bean.room.RoomMember;

import java.util.Comparator;

/**
 * 根据人员索引首字母排序
 */
public class LetterComparator implements Comparator<RoomMember> {
    @Override
    public int compare(RoomMember first, RoomMember second) {
        if (first != null && second != null) {
            //两者都不为null
            String index1 = first.getIndex().substring(0, 1).toUpperCase();
            String index2 = second.getIndex().substring(0, 1).toUpperCase();
            return index1.compareTo(index2);
        }
        //其余情况
        return 0;
    }
}
