// Stand-in for AppLovin communicator messaging service internals (DispatchTask case 3): plain, does nothing.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void b(com.applovin.communicator.AppLovinCommunicatorMessage m) { }
}
