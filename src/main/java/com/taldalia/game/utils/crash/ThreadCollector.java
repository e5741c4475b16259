/*
 * Formats a thread's id, name, priority and group name as newline-separated key=value lines.
 */
package com.taldalia.game.utils.crash;

/**
 * 崩溃线程的基本信息：id、名称、优先级、线程组。
 */
public class ThreadCollector {

    public static String collect(Thread t) {
        StringBuilder result = new StringBuilder();
        if (t != null) {
            result.append("id=").append(t.getId()).append("\n");
            result.append("name=").append(t.getName()).append("\n");
            result.append("priority=").append(t.getPriority()).append("\n");
            ThreadGroup group = t.getThreadGroup();
            if (group != null) {
                result.append("groupName=").append(group.getName()).append("\n");
            }
        } else {
            // A null thread gets a fixed message instead of an empty string.
            result.append("No broken thread, this might be a silent exception.");
        }
        return result.toString();
    }
}
