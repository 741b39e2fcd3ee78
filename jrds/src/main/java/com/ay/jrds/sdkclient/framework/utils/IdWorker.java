/*
 * One shared instance from getFlowIdWorkerInstance; synchronized nextId keeps ids strictly
 * increasing, even if the clock steps back.
 */
package com.ay.jrds.sdkclient.framework.utils;

/**
 * 流水号生成：毫秒时间左移12位，同一毫秒内递增，保证唯一且递增
 */
public class IdWorker {

    private static final IdWorker flowIdWorker = new IdWorker();

    private long lastId = 0L;

    public static IdWorker getFlowIdWorkerInstance() {
        return flowIdWorker;
    }

    public synchronized long nextId() {
        // With t the current millisecond, the first call returns t<<12 and a second call in the
        // same millisecond returns that plus 1.
        lastId = Math.max(System.currentTimeMillis() << 12, lastId + 1);
        return lastId;
    }
}
