package com.solvezo.location;

public final class GeoUtils
{
    /**
     * Fixed-point scale. Degrees times 1,000,000 fit an int across the full ±180 range.
     */
    public static int coordScale = 1000000;
    private static int earthRadiusKm = 6371;
    private static double tolerance = 0.000005D;

    // Great-circle distance in metres, rounded down to a multiple of 100; 0 for out-of-range coordinates
    public static double distanceBetween(Latlng latlng1, Latlng latlng2)
    {
        double lat1 = latlng1.getLat();
        double lng1 = latlng1.getLng();
        double lat2 = latlng2.getLat();
        double lng2 = latlng2.getLng();
        double result = 0.0D;
        if ((lng1 > 180.0D) || (lng1 < -180.0D) || (lng2 > 180.0D) || (lng2 < -180.0D) || (lat1 > 90.0D) || (lat1 < -90.0D) || (lat2 > 90.0D) || (lat2 < -90.0D))
            return result;
        // Spherical law of cosines with a 6378137 m radius. 0.017453292 converts degrees to
        // radians.
        // Rounding can push the cosine of two (nearly) equal points just above 1, so it is capped
        // there.
        result = 6.378137E06 * Math.acos(Math.min(1.0D, Math.sin(0.017453292 * lat1) * Math.sin(0.017453292 * lat2) + Math.cos(0.017453292 * lat1) * Math.cos(0.017453292 * lat2) * Math.cos(0.017453292 * (lng1 - lng2))));
        // e.g. 1234.9 m -> 1200.
        result = Math.floor(Math.floor(result) / 100.0D)*100;
        return result;
    }

    public static int toScaledInt(double area){
    	// Truncates toward zero: 39.9042119 -> 39904211.
    	return (int)(area * coordScale);
    }
}
