// Stand-in for InMobi unified-id callback interface (i_2 case 18): plain, does nothing.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
