// Stand-in for IronSource thread manager internals (DispatchTask case 13): plain, does nothing.
package com.ironsource.environment.thread;

public class IronSourceThreadManager {
    public static void c(java.util.concurrent.CountDownLatch latch) { }
}
