/*
 * Holds a private POI type string and point. Nothing in the class reads or changes them after
 * their initial values.
 */
package com.solvezo.model.draw;

import com.solvezo.model.SerializableJson;

import java.io.Serializable;

public class ZmPoiItem implements SerializableJson, Serializable {

	private static final long serialVersionUID = 5436911115823974664L;
	private String zmPoiType = "";	
	private IntPoint zmPt = null;
}
