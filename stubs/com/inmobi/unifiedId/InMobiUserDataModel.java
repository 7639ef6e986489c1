// Stand-in for InMobi unified-id user data model (h_2 case 8): plain, does nothing.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
