// Stand-in for the Adjust attribution SDK (v4) class com.adjust.sdk.AdjustAdRevenue: an ad revenue event's fields.
package com.adjust.sdk;

public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;
    private String adRevenueNetwork;
    private String adRevenueUnit;
    private String adRevenuePlacement;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) { this.adRevenueNetwork = adRevenueNetwork; }

    public void setAdRevenueUnit(String adRevenueUnit) { this.adRevenueUnit = adRevenueUnit; }

    public void setAdRevenuePlacement(String adRevenuePlacement) { this.adRevenuePlacement = adRevenuePlacement; }

    @Override
    public String toString() {
        return "AdjustAdRevenue{source=" + source + ", revenue=" + revenue + ", currency=" + currency
                + ", network=" + adRevenueNetwork + ", unit=" + adRevenueUnit + ", placement=" + adRevenuePlacement + "}";
    }
}
