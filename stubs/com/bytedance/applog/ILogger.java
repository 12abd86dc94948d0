package com.bytedance.applog;

/**
 * Stand-in for Ranger's logger hook.
 */
public interface ILogger {
    void log(String msg, Throwable t);
}
