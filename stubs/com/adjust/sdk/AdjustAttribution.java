// Stand-in for the Adjust attribution SDK (v4) class com.adjust.sdk.AdjustAttribution: the install's attribution (never reported here).
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
}
