/*
 * Wraps a city, a geo item and a rank so that a list of them sorts by rank in ascending order.
 */
package com.solvezo.model;

/**
 * 位置标注排序用的.
 */
public final class RankedGeoItem implements Comparable {

    private City  city;
    GeoItem geoItem;
    private int   rank;

    public RankedGeoItem(City city, GeoItem geo, int rank) {
        this.city = city;
        this.geoItem = geo;
        this.rank = rank;
    }

    @Override
    public final int compareTo(Object other) {
        RankedGeoItem rankGeoItem = (RankedGeoItem) other;
        // Rank 2 compared with rank 5 gives -3, so the lower rank sorts first.
        int value = rank - rankGeoItem.rank;
        return value;
    }
}
