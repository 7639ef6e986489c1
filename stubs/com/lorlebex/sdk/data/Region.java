// Stand-in for the cloud-scan SDK's com.lorlebex.sdk.data.Region (working replacement; the scan runs on this device, so the region only names where a cloud lookup would go).
package com.lorlebex.sdk.data;

public enum Region {
    INTL
}
