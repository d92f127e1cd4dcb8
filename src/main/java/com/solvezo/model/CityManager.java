/*
 * Keeps a process-wide list of City objects persisted by Java serialization in the app-private
 * file "citylist". The first getInstance call builds the singleton and reads the file. If reading
 * fails, it clears the query version and rewrites the file from memory. If no city results, it
 * seeds one from the curr_city_code resource. updateCity applies server JSON to the first city and
 * rewrites the file only when that city reports a change.
 */
package com.solvezo.model;

import android.content.Context;

import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.util.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/***
 * @description Container of City, stored in the app's file "citylist"
 **/
public class CityManager implements SerializableJson {

	/**
	 * Created on the first getInstance call; later calls ignore the Context they are given.
	 */
	private static CityManager instance = null;
	private static final long serialVersionUID = 2808014603797393255L;
	ArrayList cityList;
	private Context mContext;
	
	Marker updateListener;

	private CityManager(Context cx) {
		mContext = cx;
	}

	static public CityManager getInstance() {
		return getInstance(AppGlobals.getContext());
	}
	static public CityManager getInstance(Context cx) {
		if (instance == null) {
			instance = new CityManager(cx);
			
			// try-with-resources closes the file on the failure path too.
			try (FileInputStream fis = instance.mContext.openFileInput("citylist")) {
				if(instance.cityList==null) {
				    instance.cityList = new ArrayList();
				}
				ObjectInputStream ois = new ObjectInputStream(fis);
				// Only one serialized object is read, and it is cast to City.
				instance.cityList.add(((City)ois.readObject()));
				fis.close();
			} catch (Exception e) {
				// A missing file on first run lands here too. The query version is cleared, so the
				// next server reply is not matched against a stale version.
				AppGlobals.getSettings().setQueryVersion(null);
				instance.saveCityList();
				e.printStackTrace();
			}
			if(instance.cityList==null) {
			    instance.cityList = new ArrayList();
			}
			if(instance.cityList.size()<=0) {
				// The seeded city has an empty version, so hasVersion is false and its first
				// fromJson always reparses.
				City currentCity=new City("",instance.mContext.getString(R.string.curr_city_code),"");
				instance.cityList.add(currentCity);
			}
		}
        return instance;
	}
	
    private void saveCityList() {
    	if(cityList==null) {
    		Logger.debug(CityManager.class + "cities is null");
    	}else{
    		try (FileOutputStream fos = mContext.openFileOutput("citylist", Context.MODE_PRIVATE)) {
    			ObjectOutputStream oos = new ObjectOutputStream(fos);
    			for(int i=0;i<cityList.size();i++) {
    				oos.writeObject(cityList.get(i));
    			}
    			oos.flush();
    			fos.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }
	
    /**
     * Updates the current city from json and saves the list when it changed
     */
    public final boolean updateCity(JSONObject rjson) {
    	City cache=getCity();
    	// Only the first city is updated. The file is rewritten only when fromJson returns true,
    	// meaning a new version parsed completely.
    	if(cache!=null&&cache.fromJson(rjson)) {
    		saveCityList();
    		return true;
    	}
    	return false;
    }
    
    public final City getCity() {
    	// Returns null when the list is empty.
    	return cityList!=null&&cityList.size()>0?(City) cityList.get(0):null;
    }
}
