/*
 * Holds one set of dispatch arguments in final fields, so the call can be queued as a Runnable and
 * replayed later, with each run invocation making one dispatch call.
 */
package com.elvetor.ad.confusion;

/**
 * 保存调用参数的runnable，执行时把参数转发给 owner 的 dispatch 方法
 */
public final class DeferredCall implements Runnable {

    /**
     * Must be non-null when run executes, since run dereferences it directly.
     */
    public final AdFactory owner;

    public final int type;

    public final String name;

    public final String value;

    public final int priority;

    /**
     * Only passed through to dispatch; run itself never waits on it.
     */
    public final long delay;

    public DeferredCall(AdFactory owner, int type, String name, String value, int priority, long delay) {
        this.owner = owner;
        this.type = type;
        this.name = name;
        this.value = value;
        this.priority = priority;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.owner.dispatch(type, name, value, priority, delay);
    }
}
