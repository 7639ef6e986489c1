// Stand-in for InMobi unified-id service internals (h_2 case 8, i_2 case 18): plain, does nothing.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) { }
    public static void b(InMobiUnifiedIdInterface callback) { }
}
