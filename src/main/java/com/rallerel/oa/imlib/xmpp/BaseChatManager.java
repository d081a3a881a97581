/*
 * Queues chat messages from any thread onto one background looper thread, where subclasses do the
 * actual send. sendMessage packs the recipient and message into a WorkParams and posts it.
 * handleMessage then unpacks it on that thread and calls sendMessageForWorkThread, unless release
 * has already set the flag.
 */
package com.rallerel.oa.imlib.xmpp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 收发消息基类
 */
public abstract class BaseChatManager implements Handler.Callback {

    /**
     * Carries the recipient and message from the caller's thread to the worker thread as
     * Message.obj.
     */
    protected static class WorkParams {
        public ChatMessage mMessage;
        public String mToUserId;
    }

    private static final int WHAT_SEND_MSG = 1;
    /**
     * Volatile so a flag set by release on one thread is seen by handleMessage on the worker
     * thread.
     */
    private volatile boolean mIsRelease = false;
    private HandlerThread mWorkThread = null;
    private Handler mWorkHandler = null;

    public BaseChatManager() {
        try {
            this.mWorkThread = new SafetyHandleThread("msg-send-thread");
            this.mWorkThread.start();
            // Binding the handler to the worker looper with this as callback makes handleMessage
            // run on that thread.
            this.mWorkHandler = new Handler(this.mWorkThread.getLooper(), this);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        try {
            this.mIsRelease = true;
            // Dropping queued sends first means quitSafely has nothing pending left to deliver.
            this.mWorkHandler.removeCallbacksAndMessages(null);
            this.mWorkThread.quitSafely();
        } catch (Throwable thr) {
            thr.printStackTrace();
            CrashReport.postCatchedException(thr);
        }
    }

    /**
     * 在工作线程中发送消息
     * @param params 接收者和消息信息
     */
    protected abstract void sendMessageForWorkThread(WorkParams params);

    /**
     * 发送消息
     * @param toUserId 发送给谁
     * @param message 消息信息
     */
    public void sendMessage(String toUserId, ChatMessage message)
    {
        try {
            WorkParams params = new WorkParams();
            params.mToUserId = toUserId;
            params.mMessage = message;
            this.mWorkHandler.sendMessage(mWorkHandler.obtainMessage(WHAT_SEND_MSG, params));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Skips any message already dequeued when release ran.
            if (this.mIsRelease) {
                return true;
            }

            switch (msg.what) {
                case WHAT_SEND_MSG:
                    this.sendMessageForWorkThread((WorkParams) msg.obj);
                    break;
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
            CrashReport.postCatchedException(thr);
        }

        return true;
    }

    static final class SafetyHandleThread extends HandlerThread {
        SafetyHandleThread(String threadName) {
            super(threadName);
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }
    }

}
