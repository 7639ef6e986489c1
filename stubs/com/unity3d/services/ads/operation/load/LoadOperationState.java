// Stand-in for Unity Ads load-operation internals (b_2 case 17): plain, does nothing.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void a(LoadOperationState x) { }
}
