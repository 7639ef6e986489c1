// Stand-in for Unity Ads show-operation internals (h_2 case 12): plain, does nothing.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState x) { }
}
