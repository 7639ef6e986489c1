// Stand-in for the TopOn (AnyThink) class com.anythink.core.api.ATAdInfo: details and revenue of a shown ad (never produced here, since loads get no fill).
package com.anythink.core.api;

public class ATAdInfo {
    private final String topOnPlacementId;
    private final String adsourceId;
    private final int networkFirmId;
    private final String networkName;
    private final String topOnAdFormat;
    private final double ecpm;
    private final Double publisherRevenue;
    private final String currency;

    public ATAdInfo(String topOnPlacementId, String adsourceId, int networkFirmId, String networkName,
                    String topOnAdFormat, double ecpm, Double publisherRevenue, String currency) {
        this.topOnPlacementId = topOnPlacementId;
        this.adsourceId = adsourceId;
        this.networkFirmId = networkFirmId;
        this.networkName = networkName;
        this.topOnAdFormat = topOnAdFormat;
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
        this.currency = currency;
    }

    public String getTopOnPlacementId() { return topOnPlacementId; }

    public String getAdsourceId() { return adsourceId; }

    public int getNetworkFirmId() { return networkFirmId; }

    public String getNetworkName() { return networkName; }

    public String getTopOnAdFormat() { return topOnAdFormat; }

    public double getEcpm() { return ecpm; }

    public Double getPublisherRevenue() { return publisherRevenue; }

    public String getCurrency() { return currency; }
}
