// Stands for the Getui push SDK's debug logger (com.igexin.sdk).
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
