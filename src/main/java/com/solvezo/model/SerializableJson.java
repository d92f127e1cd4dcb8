package com.solvezo.model;

import java.io.Serializable;

/************************************************************************************
 * Description : Basic marker interface for Models that are serialized to and
 * from json
 * 
 ************************************************************************************/

public interface SerializableJson extends Serializable {

}
