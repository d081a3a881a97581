/*
 * Holds host fallback settings for DefaultHostPolicy: status flags, timeouts and retry interval in
 * seconds, and a list of per-host entries, all copied through Parcelable. The parcel constructor
 * reads the fields in the same fixed order that writeToParcel writes them, so changing one side
 * without the other misreads every later field. DefaultHostPolicy enables retry and host
 * replacement only when retryStatus or masterStatus is exactly 1, and ignores the whole config
 * when chemestatus is 0.
 */
package com.cyvenor.task.http.host;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

public class HostConfig implements JsonInterface, Parcelable {
    private static final long serialVersionUID = 672946727726805596L;
    /**
     * 是否重试
     */
    public int retryStatus;
    /**
     * 主域名超时时间
     */
    public int mainHostTimeout;
    /**
     * 重试超时时间
     */
    public int backupHostTimeout;
    /**
     * 重试时间间隔
     */
    public int retryInterval;
    /**
     * 域名降级
     */
    public int chemestatus;
    /**
     * host切换
     */
    public int masterStatus;

    /**
     * Scanned in order by DefaultHostPolicy; the first entry whose host matches the request's host
     * is used.
     */
    public List<Entry> retryHosts = new ArrayList<>();

    public HostConfig() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them.
     */
    public HostConfig(Parcel in) {
        retryStatus = in.readInt();
        mainHostTimeout = in.readInt();
        backupHostTimeout = in.readInt();
        retryInterval = in.readInt();
        chemestatus = in.readInt();
        masterStatus = in.readInt();
        // Replaces the default empty list with the list read from the parcel.
        retryHosts = in.createTypedArrayList(Entry.CREATOR);
    }

    public static final Creator<HostConfig> CREATOR = new Creator<HostConfig>() {
        @Override
        public HostConfig createFromParcel(Parcel in) {
            return new HostConfig(in);
        }

        @Override
        public HostConfig[] newArray(int size) {
            return new HostConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(retryStatus);
        dest.writeInt(mainHostTimeout);
        dest.writeInt(backupHostTimeout);
        dest.writeInt(retryInterval);
        dest.writeInt(chemestatus);
        dest.writeInt(masterStatus);
        dest.writeTypedList(retryHosts);
    }

    /**
     * host identifies the server as scheme plus host; master and each backup are the
     * scheme-and-host strings that replace it, with backups used in order, one per retry.
     */
    public static class Entry implements JsonInterface, Parcelable {
        private static final long serialVersionUID = -3815332132623834397L;
        public String master;
        public String host;
        public List<String> backup = new ArrayList<>();

        public Entry() {
        }

        protected Entry(Parcel in) {
            // host is read before master, matching writeToParcel, even though master is declared
            // first.
            host = in.readString();
            master = in.readString();
            backup = in.createStringArrayList();
        }

        public static final Creator<Entry> CREATOR = new Creator<Entry>() {
            @Override
            public Entry createFromParcel(Parcel in) {
                return new Entry(in);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(host);
            dest.writeString(master);
            dest.writeStringList(backup);
        }
    }
}
