/*
 * Holds one city's businesses, bridges and roads as GeoItem lists, loaded from a server JSON reply
 * that carries a version string. fromJson reparses the lists only when that version differs from
 * cityVer, and it stores the version in the app settings. search picks one list or all three and
 * ranks each item by where the keyword appears in its name, pinyin or acronym. Equality uses only
 * the id, and ordering compares versions only between equal cities.
 */
package com.solvezo.model;

import com.solvezo.common.AppGlobals;
import com.solvezo.util.Logger;
import com.solvezo.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************
 * Description : City, Model contains container of City's eg:Road/Bridge/Business
 * 
 ************************************************************************************/

public class City extends BaseModel implements Serializable,Comparable {
    private static final long serialVersionUID = 7628581062837851474L;

	/**
	 * An empty string means no data has been loaded, which is what hasVersion reports.
	 */
	private String cityVer = "";	
	private ArrayList businessList = null;
	private ArrayList bridgeList = null;
	private ArrayList roadList = null;
	
	public City(){
		super();
		id="";
		name="";
		cityVer="";
		businessList = null;
		bridgeList = null;
		roadList = null;
	}

	public City(String ver, String rid, String rname) {
		this();
		this.cityVer = ver;
		this.id = rid;
		this.name = rname;
	}
	
	final public ArrayList getBusinessList() {
		return businessList;
	}
	final public ArrayList getRoadList() {
		return roadList;
	}
	
	@SuppressWarnings("unchecked")//弹出警告干扰
	public final ArrayList search(String keyword,int itype){
		if(keyword!=null){
			ArrayList sourceList = null;
			// -1 searches all lists, 0 the roads, 1 the businesses
			switch(itype){
				case -1:
					sourceList = new ArrayList();
					if(roadList!=null) {
						sourceList.addAll(roadList);
					}
					if(bridgeList!=null) {
						sourceList.addAll(bridgeList);
					}
					if(businessList!=null) {
						sourceList.addAll(businessList);
					}
					break;
				case 0:
					sourceList = roadList;
					break;
				case 1:
					sourceList = businessList;
					break;
			}
			if(sourceList!=null){
				Iterator iterator = sourceList.iterator(); 
				ArrayList<RankedGeoItem> rankList = new ArrayList<RankedGeoItem>();
				while (iterator.hasNext()) {
					GeoItem geoItem = (GeoItem)iterator.next();
					int rank = 0;
					// Name hits rank 100 minus the index, pinyin hits 60 minus 5×index, and
					// acronym hits 30 minus 5×index. For example, a name hit at index 2 ranks 98
					// and a pinyin hit at index 3 ranks 45. A late name hit at index 50 (rank 50)
					// still falls below a pinyin hit at index 0 (rank 60). The name match is
					// case-sensitive; the other two compare against the lowercased keyword.
					int start = geoItem.getName().indexOf(keyword);
					if(start>=0){
						rank=0-start+100;
						rankList.add(new RankedGeoItem(this,geoItem, rank));
					}else{
						int pstart=geoItem.getSortKey().indexOf(keyword.toLowerCase());
						if(pstart>=0){
							rank=0-pstart*5+60;
							rankList.add(new RankedGeoItem(this,geoItem, rank));
						}else{
							int sstart=geoItem.getAcron().indexOf(keyword.toLowerCase());
							if(sstart>=0){
								rank=0-sstart*5+30;
								rankList.add(new RankedGeoItem(this,geoItem, rank));
							}
						}
					}
				}
				if(rankList.size()>0){
					// Reverses RankedGeoItem's natural ordering before the ranked wrappers are
					// unwrapped back to plain GeoItems.
					Collections.sort(rankList,Collections.reverseOrder());
					ArrayList<GeoItem> glist=new ArrayList<GeoItem>();
					for (Iterator rankIterator = rankList.iterator(); rankIterator.hasNext();) {
						RankedGeoItem rankedGeoItem = (RankedGeoItem) rankIterator.next();
						glist.add(rankedGeoItem.geoItem);
					}
					return glist;
				}else{
					// No match yields null rather than an empty list, so callers must check for
					// null.
					return null;
				}
			}
		}
		return null;
	}

	@Override
	public final boolean fromJson(JSONObject json) {
		boolean updated = false;
		try {
			String tmpver=json.getString("Version");
			// The settings version is written before the comparison, so it is updated even when
			// the data is unchanged.
			AppGlobals.getSettings().setQueryVersion(tmpver);
			//update City GeoItem by verstion
			if (tmpver.equals(this.cityVer)) {
				Logger.debug("City GeoItem Not Change, Do Nothing");
			} else {//update GeoItems
				cityVer = tmpver;
				//Reset Lists
				if(businessList!=null) {
					businessList.clear();
				}
				if(roadList!=null) {
					roadList.clear();
				}
				if(bridgeList!=null) {
					bridgeList.clear();
				}
				
				if(json.has("Businesses")){
					JSONArray rbusiness = json.getJSONArray("Businesses");

					if (rbusiness != null && rbusiness.length() > 0) {
						JSONObject jitem;
						businessList = new ArrayList();

						for (int i = 0; i < rbusiness.length(); i++) {
							// The type codes 1, 2 and 3 are only defaults; fromJson overwrites
							// them when the entry has GeoType.
							GeoItem item = new GeoItem("","",1);
							jitem = rbusiness.getJSONObject(i);
							item.fromJson(jitem);
							businessList.add(item);
						}
					}
				}
				if(json.has("Bridges")){
					JSONArray rbridges = json.getJSONArray("Bridges");

					if (rbridges != null && rbridges.length() > 0) {
						JSONObject jitem;
						bridgeList = new ArrayList();

						for (int i = 0; i < rbridges.length(); i++) {
							GeoItem item = new GeoItem("","",2);
							jitem = rbridges.getJSONObject(i);
							item.fromJson(jitem);
							bridgeList.add(item);
						}
					}
				}
				if(json.has("Roads")){
					JSONArray rroads = json.getJSONArray("Roads");

					if (rroads != null && rroads.length() > 0) {
						JSONObject jitem;
						roadList = new ArrayList();

						for (int i = 0; i < rroads.length(); i++) {
							GeoItem item = new GeoItem("","",3);
							jitem = rroads.getJSONObject(i);
							item.fromJson(jitem);
							roadList.add(item);
						}
					}
				}
				
				// Reached only when all three arrays parse; a JSONException midway returns false
				// and empties cityVer.
				updated = true;
			}
		} catch (JSONException je) {
			// The version is forgotten, so the next reply sends the whole data again.
			cityVer = "";
			AppGlobals.getSettings().setQueryVersion(null);
			je.printStackTrace();
		}
		return updated;
	}
	@Override
	public final JSONObject toJson() {
		return null;
	}
	@Override
	public int compareTo(Object o) {
		if(o instanceof City){
			City city = (City) o;
			if(this.equals(city)){
				// Versions compare as strings, so "2" sorts after "10". Different cities and
				// non-City objects always compare as 0.
				return cityVer.compareTo(city.cityVer);
			}
		}
		return 0;
	}
	@Override
	public boolean equals(Object o) {
		if(o instanceof City){
			City city = (City) o;
			// Two cities with the same id are equal whatever their versions or lists hold.
			return id.equals(city.id);
		}
		return false;
	}
	public final boolean hasVersion() {
		return !StringUtils.isEmpty(cityVer);
	}
	
}
