/*
 * A process-wide singleton, created lazily by the holder idiom, that keeps an online flag per key;
 * resetMachineStatus empties that map under the instance lock.
 */
package com.rallerel.oa.imlib.db.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * 本账号其他终端的在线状态
 */
public class MachineDao {
    private final Map<String, Boolean> mOnline = new HashMap<>();

    private MachineDao() {
    }

    public static MachineDao getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final MachineDao INSTANCE = new MachineDao();
    }

    /**
     * 回到前台时把其他终端都当作离线，等新的状态消息
     */
    public synchronized void resetMachineStatus() {
        mOnline.clear();
    }
}
