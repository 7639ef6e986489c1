// Stand-in for the TopOn (AnyThink) class com.anythink.core.api.ATNetworkConfirmInfo: a download-confirm request from a network.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
