package com.cyvenor.task;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * A connection pool kept apart from the main one for statistics and report requests.
 */
public class ConnectionPoolUtil {

    private static ConnectionPool sStatisticsConnection;

    public static synchronized ConnectionPool getStatisticsConnection() {
        if (sStatisticsConnection == null) {
            sStatisticsConnection = new ConnectionPool(2, 5, TimeUnit.MINUTES);
        }
        return sStatisticsConnection;
    }
}
