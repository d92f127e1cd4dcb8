/*
 * Keeps one lazily created ZoomMapManager whose list of ZoomMap objects is stored by Java
 * serialization in the private file zoomlist. getInstance loads one stored map on first use and
 * falls back to a placeholder map. updateFromJson forwards JSON to the first map and rewrites the
 * file only when that map reports a version change.
 */
package com.solvezo.model.draw;

import android.content.Context;

import com.solvezo.common.AppGlobals;
import com.solvezo.model.SerializableJson;
import com.solvezo.util.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomMapManager implements SerializableJson
{
	private static final long serialVersionUID = 8508379128396233218L;

	private static ZoomMapManager instance = null;
	public static ZoomMapManager getInstance(){
		Context mContext = AppGlobals.getContext();
		if(instance == null)
		{
			instance = new ZoomMapManager(mContext);
			try (FileInputStream mFileInStream = instance.mContext.openFileInput("zoomlist")) {
				//to set the zmMpList
				if(instance.zmMpList == null){
					instance.zmMpList = new ArrayList();
				}
				ObjectInputStream mObjInStream = new ObjectInputStream(mFileInStream);
				// Reads a single object and appends it; any failure, including a missing file on
				// first run, goes to the catch below.
				instance.zmMpList.add((ZoomMap)mObjInStream.readObject());
				mFileInStream.close();
				if(instance.zmUpdateListener != null){
				}
			} catch (Exception e) {
				  // On failure only the stored zoom version is cleared; unlike ZoomBackManager, no
				  // save is attempted.
				  AppGlobals.getSettings().setZoomVersion(null);
				  e.printStackTrace();
			  }
			  
			  if(instance.zmMpList == null)
				  instance.zmMpList = new ArrayList();
			  // A placeholder map ensures getFirst has an entry to forward updates to.
			  if(instance.zmMpList.size() <= 0){
				  // add a default ZoomMap
				  ZoomMap mZoomMap = new ZoomMap("");
				  instance.zmMpList.add(mZoomMap);
			  }
		}
		return instance;
	}
	
	public ArrayList zmMpList = null;
	ZoomMapUpdateListener zmUpdateListener;
	private Context mContext;
	private ZoomMapManager(Context context){
		mContext = context;
	}
	
	public final boolean updateFromJson(JSONObject jsonObj)
	{
		try {
			if(jsonObj.has("Prompt") && this.zmUpdateListener != null){
				jsonObj.getString("Prompt");
			}
			
			ZoomMap mZoomMap = this.getFirst();
			if(mZoomMap != null){
				// Saving happens only when the first map reports a new version; each list entry is
				// written in order into one stream, replacing the file.
				if(mZoomMap.updateFromJson(jsonObj)){
					/****************ZoomMapSerializable save here 	BEGIN	******************/
					if(this.zmMpList == null){
						Logger.debug(ZoomMapManager.class+"zmMpList is null");
						return true;
					}
					try (FileOutputStream mFileOutStream = mContext.openFileOutput("zoomlist", Context.MODE_PRIVATE)) {
						ObjectOutputStream mObjOutStream = new ObjectOutputStream(mFileOutStream) ;
						for(int i=0;i<this.zmMpList.size();i++){
							mObjOutStream.writeObject(this.zmMpList.get(i)) ;
						}
						mObjOutStream.flush();
						mFileOutStream.close();
					} catch (IOException e) {
						// Write errors are printed and dropped, and the method still returns true.
						e.printStackTrace();
					} 
					/****************ZoomMapSerializable save here 	END		******************/
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public final ZoomMap getFirst(){
		ZoomMap mZoomMap;
		if(this.zmMpList != null && this.zmMpList.size() > 0){
			mZoomMap = (ZoomMap)this.zmMpList.get(0); 
		}else{
			return null;
		}
		return mZoomMap;
	}
	
}
