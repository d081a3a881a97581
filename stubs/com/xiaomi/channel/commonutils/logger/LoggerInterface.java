// Stands for Xiaomi MiPush's LoggerInterface (com.xiaomi.channel.commonutils.logger).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
