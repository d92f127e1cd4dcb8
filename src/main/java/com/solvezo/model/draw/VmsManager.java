/*
 * Lazily creates the one VmsManager, restores a Vms from the private file "vmslist" and keeps the
 * list non-empty. JSON updates go to the first Vms, and the list is written back only when that
 * parse succeeds. The loader reads one object, while saveList writes every list element in order.
 */
package com.solvezo.model.draw;

import android.content.Context;

import com.solvezo.aisioner.R;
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

public class VmsManager implements SerializableJson{

	private static final long serialVersionUID = 543278768597502334L;
	private static VmsManager instance = null;
	private Context mContext;

	public ArrayList vmsList; //list of Vms	
	public DrawListener vmsUpdateListener;
	
    /**
     * On first call, a failed restore clears the saved VMS version setting before the default Vms
     * is added.
     */
    public static VmsManager getInstance()
    {
    	Context _context=AppGlobals.getContext();
    	if( instance == null )
    	{
    		instance = new VmsManager(_context);

			try (FileInputStream input = instance.mContext.openFileInput("vmslist")) {
				
				// A failure at openFileInput happens before this point, so vmsList is still null
				// and saveList only logs.
				if( instance.vmsList == null )
					instance.vmsList = new ArrayList();
				
				ObjectInputStream oInput = new ObjectInputStream(input);
				// Only the first serialized object is read back, even if more were written.
				Vms item = (Vms)oInput.readObject();
				instance.vmsList.add(item);
				
				input.close();
				
				if(instance.vmsUpdateListener!=null)
				{
				}
			} catch (Exception e) {
				AppGlobals.getSettings().setVmsVersion(null);
				instance.saveList();
				e.printStackTrace();
			}
    		
    		if( instance.vmsList == null )
    		{
    			instance.vmsList = new ArrayList();
    		}

    		// Guarantees at least one Vms, so getFirstVms returns non-null after getInstance.
    		if( instance.vmsList.size() <= 0 )
    		{
    			_context.getString(R.string.curr_city_code);
    			Vms newVms = new Vms(""); 
    			instance.vmsList.add(newVms);
    		}
    	}
    	
    	return instance;
    }

    /**
     * Overwrites "vmslist" with every element of vmsList in list order.
     */
    private void saveList()
    {
    	if(vmsList == null)
    	{
    		Logger.debug(VmsManager.class + "vmss is null");
    	}
    	else
    	{ 		
    		try (FileOutputStream saveS=mContext.openFileOutput("vmslist", Context.MODE_PRIVATE)) {
				ObjectOutputStream output = new ObjectOutputStream(saveS);
				
				for (int i=0; i<vmsList.size(); i++)
				{
					Object vms = vmsList.get(i);
					output.writeObject(vms);
				}
	
				output.flush();
				saveS.close();	
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }
	
    public final boolean updateFromJson(JSONObject json) {
		boolean re = false;
		
		Vms curVms = getFirstVms();
        		
        if(curVms == null)
        	return re;

		// Vms.parseJson returns false for an unchanged version, so no save happens then.
		re=curVms.parseJson(json);
		if(re){
			saveList();
		}
    	return re;
    }
    
	public final Vms getFirstVms() {
		if(vmsList==null || vmsList.size() <=0)
			return null;
		else
			return (Vms)vmsList.get(0);
	}

	private VmsManager(Context _context)
	{
		mContext = _context;
	}
	
}
