// Stand-in for the TopOn (AnyThink) class com.anythink.core.api.ATNetworkConfig: per-network init settings (unused here).
package com.anythink.core.api;

public class ATNetworkConfig {
}
