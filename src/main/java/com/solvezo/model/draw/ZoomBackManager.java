/*
 * Holds one lazily created ZoomBackManager whose list of ZoomBack objects is stored by Java
 * serialization in the private file zoomBackList. getInstance loads that file on first use and, on
 * failure, clears the zoom-back version and tries to save. updateFromJson and clear then act only
 * on the list's first entry.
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

import org.json.JSONObject;

public class ZoomBackManager implements SerializableJson 
{
	private static final long serialVersionUID = -7395302947209292231L;
	
	private static ZoomBackManager instance = null;
	public static ZoomBackManager getInstance(){
		Context mContext = AppGlobals.getContext();
		if(instance == null)
		{
			instance = new ZoomBackManager(mContext);
			try (FileInputStream mFileInStream = instance.mContext.openFileInput("zoomBackList")) {
				//to set the zmBkList
				if(instance.zmBkList == null){
					instance.zmBkList = new ArrayList();
				}
				ObjectInputStream mObjInStream = new ObjectInputStream(mFileInStream);
				// Reads a single object and appends it; a missing file or a wrong object type
				// lands in the catch below.
				instance.zmBkList.add((ZoomBack)mObjInStream.readObject());
				mFileInStream.close();
				if(instance.zmBackUpdateListener != null){
				}
			} catch (Exception e) {
				  // If the file could not be opened, the list is still null here, so saveList only
				  // logs.
				  AppGlobals.getSettings().setZoomBackVersion(null);
				  instance.saveList();
				  e.printStackTrace();
			  }
			
			if(instance.zmBkList == null)
				instance.zmBkList = new ArrayList();
			// An empty list gets a placeholder ZoomBack, so getFirst has an entry to return.
			if(instance.zmBkList.size() <= 0){
				ZoomBack mZoomBack = new ZoomBack("");
				instance.zmBkList.add(mZoomBack);
			}
		}	
		return instance;
	}
	
	public ArrayList zmBkList;
	public ZoomBackUpdateListener zmBackUpdateListener;
	private Context mContext;
	
	private ZoomBackManager(Context context){
		mContext = context;
	}
	
	/**
	 * Writes each entry in order into one stream, replacing the file's contents; IO errors are
	 * printed and dropped.
	 */
	private void saveList(){
		if(this.zmBkList == null){
			Logger.debug(ZoomBackManager.class+"zmBackList is null");
			return;
		}
		try (FileOutputStream mFileOutStream = mContext.openFileOutput("zoomBackList", Context.MODE_PRIVATE)) {
			ObjectOutputStream mObjOutStream = new ObjectOutputStream(mFileOutStream) ;
			for(int i=0;i<this.zmBkList.size();i++){
				mObjOutStream.writeObject(this.zmBkList.get(i)) ;
			}
			mObjOutStream.flush();
			mFileOutStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
	}

	/**
	 * Saves only when parseJson returns true, and returns true in every case.
	 */
	public final boolean updateFromJson(JSONObject jsonObj) {
		ZoomBack mZoomBack = this.getFirst();
		if(mZoomBack != null){
			if(mZoomBack.parseJson(jsonObj)){
				saveList();
			}
		}
		return true;
	}
	
	public final void clear(){
		mContext.deleteFile("zoomBackList");
		ZoomBack mZoomBack = this.getFirst();
		if(mZoomBack != null)mZoomBack.clear();
	}
	
	public final ZoomBack getFirst(){
		ZoomBack mZoomBack;
		if(this.zmBkList != null && this.zmBkList.size() > 0){
			mZoomBack = (ZoomBack)this.zmBkList.get(0); 
		}else{
			return null;
		}
		return mZoomBack;
	}
}
