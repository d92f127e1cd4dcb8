/*
 * Decodes a cell correction from four big-endian signed shorts read in order: latitude and
 * longitude in tenths of a degree, then two offsets divided by GeoUtils.coordScale.
 * CorrectionManager caches the result under its coordinates.
 */
package com.solvezo.location;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

final class CellCorrection {

	double latitude;
	double longitude;
	private double offsetLat;
	private double offsetLng;

	private CellCorrection(double latitude, double longitude, double offsetLat, double offsetLng) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.offsetLat = offsetLat;
		this.offsetLng = offsetLng;
	}

	public static CellCorrection parse(byte data[]) {
		if (data == null)
			return null;
		DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(data));
		CellCorrection cellCorrection = null;
		try {
			// Bytes 0-1 give latitude, e.g. 399 -> 39.9.
			double latitude = (double) dataStream.readShort() / 10D;
			double longitude = (double) dataStream.readShort() / 10D;
			double offsetLat = (double) dataStream.readShort() / (double) GeoUtils.coordScale;
	        double offsetLng = (double) dataStream.readShort() / (double) GeoUtils.coordScale;
			cellCorrection = new CellCorrection(latitude, longitude, offsetLat, offsetLng);
			dataStream.close();
			return cellCorrection;
		} catch (IOException e) {
			// Data shorter than eight bytes ends here via EOFException, and null is returned.
			e.printStackTrace();
		}
		return null;
	}
}
