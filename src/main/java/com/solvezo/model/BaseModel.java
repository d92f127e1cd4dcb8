/*
 * Holds the id, display name, pinyin sort key and acronym shared by the geo models and by Channel.
 * getName and getSortKey return the stored name and pinyin, while fromJson returns false and
 * toJson returns null unless a subclass overrides them.
 */
package com.solvezo.model;

import org.json.JSONObject;

/************************************************************************************ 
 * Description : A basic model for named items, extended by the geo model classes
 * 
 ************************************************************************************/
public abstract class BaseModel implements SerializableJson, Named {
	private static final long serialVersionUID = 3136914669844688638L;

	/**
	 * Package-private so subclasses in this package, such as City and GeoItem, assign these fields
	 * directly in their constructors and parsers.
	 */
	String id;
	String name;//显示时用
	String pinyinName;//拼音用(排序时)
	String acron;//_地名简拼用

	public boolean fromJson(JSONObject json) {
		return false;
	}

	public JSONObject toJson() {
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setId(String id){
		this.id=id;
	}

	public String getId(){
		return id;
	}
	public void setPinyinName(String name) {
		pinyinName=name;
	}

	@Override
	public String getSortKey() {
		return pinyinName;
	}

	public String getAcron() {
		return acron;
	}
}
