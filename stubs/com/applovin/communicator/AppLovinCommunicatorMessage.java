// Stand-in for AppLovin communicator message (DispatchTask case 3): plain, does nothing.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
