// Stand-in for Ranger AppLog, an analytics service that no registry serves (see README).
package com.bytedance.applog;

/**
 * Stand-in for Ranger's logger hook.
 */
public interface ILogger {
    void log(String msg, Throwable t);
}
