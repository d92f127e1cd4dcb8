/*
 * Static helpers for the ad publisher. They parse an XML string into a DOM, read trimmed text from
 * the first element of a node list, check installed packages and running services by name, and
 * hash strings to uppercase hex SHA-256. parseXml and getElementText are meant to be used in
 * sequence: parse the reply, then read elements by tag.
 */
package com.zenbenor.AdPublisher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class AdUtils {

	/**
	 * Reads only the first node of the list and joins the values of all its child nodes. An empty
	 * list yields null. For example, a Success element holding " true " yields "true".
	 */
	public static String getElementText(NodeList nodeList) {
		String str = null;
		Element ele = (Element)nodeList.item(0);
		if (ele != null) {
			NodeList eles = ele.getChildNodes();
			final int countOfNodes = eles.getLength();
			str = "";
			for (int j = 0; j < countOfNodes; j++) {
				Node node = eles.item(j);
				if (node != null) {
					str += node.getNodeValue();
				}
			}
			// Empty text is reported as null, so callers need one null check. Text made only of
			// whitespace is not empty here and trims to an empty string.
			if (str == null || str.equals("")) {
				str = null;
			}
			else {
				str = str.trim();
			}
		}
		return str;
	}
	
	/**
	 * The string is encoded as UTF-8 before parsing. Any failure, including null input, is logged
	 * and returns null.
	 */
	public static Document parseXml(String xmlString) {
		Document document = null;
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			ByteArrayInputStream stream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(stream); 
		}
		catch (Exception ex) {
			String str = ex.getMessage();
			Logger.logError("DTN.AdPublisher","Building xml document exceptioni:" + str);
		}			
		return document;
	}
	
	/**
	 * Scans every installed package and compares names without regard to case.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isPackageFound = false;
		
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
		for (PackageInfo packageInfo: packageInfoList) {
			if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
				isPackageFound = true;
				break;
			}
		}
		return isPackageFound;
	}
	
	/**
	 * Input bytes use the platform default charset. Each hash byte is masked to 0-255 and padded
	 * to two hex digits: byte -1 becomes "ff" and byte 10 becomes "0a". The 64-character result is
	 * then uppercased.
	 */
	public static String sha256Hex(String input){   
        MessageDigest messageDigest;  
        String encodeStr = "";  
        try {  
            messageDigest = MessageDigest.getInstance("SHA-256"); 
            byte[] hash = messageDigest.digest(input.getBytes());  
            for (int i = 0; i < hash.length; i++)  
            {  
                String hex = Integer.toHexString(0xFF & hash[i]);  
                if (hex.length() == 1) {
                	encodeStr += '0';
                }
                encodeStr += hex;  
            }            
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
            encodeStr = null;
        }  
        return encodeStr.toUpperCase();   
    } 
	
    /**
     * Compares full class names exactly, and only among the first 100 running services the system
     * returns.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
		
		boolean serviceRunning = false;
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(100);
                
		int numRunningServices = runningServices.size();
		
		for (int i = 0; i < numRunningServices; i++) {
			String runningServiceName = runningServices.get(i).service.getClassName();
			if (serviceName.equals(runningServiceName)) {
				serviceRunning = true;
				break;
			}
		}
		
		 return serviceRunning;
	}
}
