/*
 * Builds the HTTP requests for the traffic radio server and holds the login state. Each request
 * method puts its arguments into an ordered list of name-value parameters and joins baseUrl with
 * one action path. It returns an HttpRequestTask, sometimes with a callback or user id, without
 * running it. A single instance comes from getInstance. Credentials are stored on the inherited
 * httpClient by storeCredentials, and isLoggedIn reads them back through hasCredentials.
 */
package com.solvezo.lkRadio;

import android.text.TextUtils;

import com.solvezo.LKApplication;
import com.solvezo.location.Latlng;
import com.solvezo.task.HttpRequestTask;
import com.solvezo.task.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;

public final class TrafficRadioApi extends RadioBase {
	
/**
 * Shared instance, created on the first getInstance call.
 */
private static TrafficRadioApi instance = null;
	
	private String baseUrl = RadioConfig.getScheme()+RadioConfig.getHost()+"/trafficradio/";
	private String loginAction = "user/login.action";
	private String registerAction = "user/register.action";
	private String upEventAction = "event/upEvent.action";
	private String dynamicListAction="dynamic/list.action";
	private String reactionAction="event/reaction.action";
	private String commentAction="event/comment.action";
	private String getAllAction="search/getAll.action";
	private String getByKeywordAction="search/getByKeyword.action";
	private String getByGeoIdAction="search/getByGeoID.action";
	private String nearbyAction = "search/nearby.action";
	
	private String correctLatLngServlet = "CorrectLatLngServlet";

	private String addAttentionAction = "attention/add.action";
	private String removeAttentionAction = "attention/remove.action";
	
	private String attentionListAction="attention/list.action";
	private String channelListAction="channel/list.action";
	private String addChannelAction="channel/add.action";
	private String modifyChannelAction="channel/modify.action";
	private String removeChannelAction="channel/remove.action";
	private String channelContentAction="channel/content.action";
	private String zmGeoLayerAction="search/getZMGeoLayer.action";
	private String zmGeoLayerDynamicAction="search/getZMGeoLayerDynamic.action";
	private String geoVectorDataAction="search/getGeoVectorData.action";
	private String recommendationAction = "search/getRecommendation.action";	
	private String forecastPointDataAction="search/getForecastPointData.action";
	private String getByGeoIdsAction="search/getByGeoIDS.action";
	private String commonSectionAction="search/getCommonSectionByUserID.action";
	/**
	 * Same path as modifyChannelAction, so modifyChannelGeoRequest and a channel modify share one
	 * endpoint.
	 */
	private String modifyChannelGeoAction="channel/modify.action";
	private String pushMsgAction = "iphonePush/getPushMsg.action";//请求 push 信息
	
	private String supportCityListAction = "search/getSupportCityList.action";
	private String currentCitySupportAction = "search/currentCitySupport.action";
	private String saveShareTrafficAction = "dynamic/saveShareTraffic.action";
	private String userInfoAction = "user/userInfo.action";
	private String allCityDataAction = "search/getAllCityData.action";
	
	/**
	 * Uses Locale.US so day and month names stay English whatever the device locale is; the
	 * constructor sets the zone to GMT.
	 */
	private SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US); 
	/**
	 * Gets the single instance of TrafficRadioApi.
	 * 
	 * @return single instance of TrafficRadioApi
	 */
	public static TrafficRadioApi getInstance(){
		// Later calls return the same object, so the httpClient and its stored credentials are
		// shared by all callers.
		if(instance == null)
			instance = new TrafficRadioApi();
		return instance;
	}
	
	/**
	 * && binds tighter than ||, so this is true when both user name and password are non-empty, or
	 * when the Weibo id is non-empty. TextUtils.isEmpty counts null as empty. For example, ("a",
	 * "", "w") gives true and ("a", "", null) gives false.
	 */
	public static boolean hasCredentials(String userName, String pwd, String weiBoID) {
		return (   !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) 
		        || !TextUtils.isEmpty(weiBoID)
		       );
	}

	private TrafficRadioApi() {		
		httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	/**
	 * 
	 * 请求 push 信息
	 * 参数 	lastPushTime
	 * @param lastPushTime
	 * @return HttpRequestTask
	 */
	public final HttpRequestTask pushMsgRequest(long lastPushTime, String userId){
		// lastPushTime goes out as a decimal string; userId is passed through to the task
		// unchanged.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("lastPushTime",String.valueOf(lastPushTime)));
		return new HttpRequestTask(baseUrl+pushMsgAction, params, userId);
	}
	
	/**
	 * 当前城市是否开通
	 * @param latlng
	 */
	public final HttpRequestTask currentCitySupportRequest(Latlng latlng){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// latlng must not be null. ""+double uses the normal double text form, so a longitude of
		// 116.4 is sent as "116.4".
		params.add(new BasicNameValuePair("lon",""+latlng.getLng()));
		params.add(new BasicNameValuePair("lat",""+latlng.getLat()));
		return new HttpRequestTask(baseUrl+currentCitySupportAction, params);
	}
	
	
	/**
	 * 晒一下
	 * 
	 * lon= longitude;
	 * lat = latitude: 
	 * gpsDirection = gpsDirection; 
	 * speed = speed: 
	 * shareAction =  int typeCode
	 * 
	 * 
	 * @return HttpRequestTask
	 */
	public final HttpRequestTask saveShareTrafficRequest(Latlng latlng,
			int gpsDirection,int speed,int typeCode,String saySomething) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("lon", "" + latlng.getLng()));
		params.add(new BasicNameValuePair("lat", "" + latlng.getLat()));
		params.add(new BasicNameValuePair("gpsDirection",String.valueOf(gpsDirection)));
		params.add(new BasicNameValuePair("speed",String.valueOf(speed)));
		// The share type is sent under the key shareAction.
		params.add(new BasicNameValuePair("shareAction",String.valueOf(typeCode)));
		// The "say" parameter is left out entirely when the text is null or empty, rather than
		// sent as an empty value.
		if(saySomething!=null&&saySomething.length()>0)
			params.add(new BasicNameValuePair("say",saySomething));
		return new HttpRequestTask(baseUrl + saveShareTrafficAction, params);
	}
	
	/***
	 * 请求动态列表，包括交通事件、在线交通信息上报
	 * 
	 * lon = longitude : 
	 * lat = latitude : 
	 * direction = int rotation :
	 * distance = long distance;
	 * speed = int speed:
	 * broadcastType = int broadcastType
	 * mediaChannels = 50
	 * 
	 * @return HttpRequestTask
	 */
	public final HttpRequestTask dynamicListRequest(Latlng latlng, int speed, int rotation,long distance, int broadcastType){
		// latlng must not be null. The mediaChannels key is always the fixed value 50.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		params.add(new BasicNameValuePair("lon",""+latlng.getLng()));
		params.add(new BasicNameValuePair("lat",""+latlng.getLat()));
		// The rotation argument travels under the key direction; the parameter order differs from
		// the method's argument order.
		params.add(new BasicNameValuePair("direction",String.valueOf(rotation)));
		params.add(new BasicNameValuePair("speed",String.valueOf(speed)));
		params.add(new BasicNameValuePair("distance",String.valueOf(distance)));
		
		params.add(new BasicNameValuePair("broadcastType",String.valueOf(broadcastType)));
		
		params.add(new BasicNameValuePair("mediaChannels","50"));
		
		return new HttpRequestTask(baseUrl+dynamicListAction, params);
	}

	public final HttpRequestTask nearbyRequest(Latlng latlng, long distance, TaskCallback callback){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The user id comes from the static LKApplication.userId as it stands at call time, not
		// from this object's stored credentials.
		params.add(new BasicNameValuePair("userID",String.valueOf(LKApplication.userId)));
		params.add(new BasicNameValuePair("lon",String.valueOf(latlng.getLng())));
		params.add(new BasicNameValuePair("lat",String.valueOf(latlng.getLat())));
		params.add(new BasicNameValuePair("distance",String.valueOf(distance)));
		
		return new HttpRequestTask(baseUrl+nearbyAction, params, callback);
	}
	
	public final HttpRequestTask commonSectionRequest(TaskCallback callback){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Sends no parameters; only the URL and callback go to the task.
		return new HttpRequestTask(baseUrl+commonSectionAction, params, callback);
	}
	
	/**
	 * 获取用户信息
	 * @param socialAccount
	 */
	public final HttpRequestTask userInfoRequest(String socialAccount){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("socialAccount", socialAccount));
		return new HttpRequestTask(baseUrl+userInfoAction, params);
	}
	
	public final HttpRequestTask geoVectorDataRequest(String geoID, TaskCallback callback){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("geoID", geoID));
		return new HttpRequestTask(baseUrl+geoVectorDataAction, params, callback);
	}
	/**
	 * 
	 * @param version
	 * @param districtCode
	 * @param latlng
	 */
	public final HttpRequestTask zmGeoLayerDynamicRequest(String version, String districtCode, Latlng latlng){
		// lon and lat are sent only when latlng is non-null; trafficTime always carries
		// LKApplication.trafficTime as it stands.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("districtCode", districtCode));
		if (null != latlng) {
			params.add(new BasicNameValuePair("lon",String.valueOf(latlng.getLng())));
			params.add(new BasicNameValuePair("lat",String.valueOf(latlng.getLat())));
		}
		params.add(new BasicNameValuePair("trafficTime",""+LKApplication.trafficTime));
		return new HttpRequestTask(baseUrl+zmGeoLayerDynamicAction, params);
	}
	
	
	public final HttpRequestTask modifyChannelGeoRequest(String channelID,String GeoID,TaskCallback callback){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("id", channelID));
		// The single GeoID argument is sent under the plural key geoIDS.
		params.add(new BasicNameValuePair("geoIDS", GeoID));

		
		return new HttpRequestTask(baseUrl+modifyChannelGeoAction, params,callback);
	}
	
	public final HttpRequestTask loginRequest(String userID, String accessToken, String sinaWeiBoID) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// The user id and access token go out under the keys userName and password.
		params.add(new BasicNameValuePair("userName", userID));
		params.add(new BasicNameValuePair("password", accessToken));
		params.add(new BasicNameValuePair("sinaWeiBoID",sinaWeiBoID));
		return new HttpRequestTask(baseUrl+loginAction, params);
	}
	
	/**
	 * 获取城市数据版本号
	 */
	public final HttpRequestTask allCityDataRequest(String districtCode,String cityQueryVersion,String cityZoomVersion,String vmsVersion,String cityRiverVersion, int netWork) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Several keys differ from the argument names: cityZoomVersion goes as zoomLayerVersion,
		// cityRiverVersion as riverVersion and netWork as network.
		params.add(new BasicNameValuePair("districtCode", districtCode));
		params.add(new BasicNameValuePair("queryVersion", cityQueryVersion));
		params.add(new BasicNameValuePair("zoomLayerVersion",cityZoomVersion));
		params.add(new BasicNameValuePair("vmsVersion",vmsVersion));
		params.add(new BasicNameValuePair("riverVersion",cityRiverVersion));
		params.add(new BasicNameValuePair("network",String.valueOf(netWork)));
		return new HttpRequestTask(baseUrl+allCityDataAction, params);
	}
	
	/**
	 * 
	 * @param latlng
	 */
	public final HttpRequestTask supportCityListRequest(Latlng latlng) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Without a location the request goes out with no parameters at all.
		if(null != latlng)
		{
			params.add(new BasicNameValuePair("lon",""+latlng.getLng()));
			params.add(new BasicNameValuePair("lat",""+latlng.getLat()));
		}
		return new HttpRequestTask(baseUrl+supportCityListAction, params);
	}
	
	public final HttpRequestTask channelListRequest(TaskCallback callback) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userID",String.valueOf(LKApplication.userId)));
		return new HttpRequestTask(baseUrl+channelListAction, params, callback);
	}
	
	public final HttpRequestTask getByGeoIdsRequest(String geoIds, TaskCallback callback){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("geoIDS", geoIds));
		return new HttpRequestTask(baseUrl+getByGeoIdsAction, params, callback);
	}
	
	
	public final HttpRequestTask registerRequest(String userID, String emailAddress, String telNum) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userName", userID));
		// emailAddress is sent as password and telNum as nickName; sinaWeiBoID is always an empty
		// string here.
		params.add(new BasicNameValuePair("password", emailAddress));
		params.add(new BasicNameValuePair("nickName", telNum));
		params.add(new BasicNameValuePair("sinaWeiBoID",""));
		
		return new HttpRequestTask(baseUrl+registerAction, params);
	}
	
	public final HttpRequestTask recommendationRequest(){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// No parameters; the task is built from the URL alone.
		return new HttpRequestTask(baseUrl+recommendationAction, params);
		
	}
	
	/**
	 * 登录成功后保存用户身份验证信息(用户名密码)
	 * 
	 * @param userId
	 * @param pass
	 * @param socialAccount
	 */
	public final void storeCredentials(String userId, String pass, String socialAccount) {
		// Saves the values on the shared httpClient, so isLoggedIn reflects them at once for every
		// caller of getInstance.
		httpClient.setCredentials(userId, pass, socialAccount);
	}

	/**
	 * 判断是否已登录状态
	 * 
	 * @return
	 */
	public final boolean isLoggedIn(){
		// True after storeCredentials was given a non-empty user id and password, or a non-empty
		// social account; same rule as hasCredentials.
		return hasCredentials(httpClient.getUserId(), httpClient.getPassword(), httpClient.getSocialAccount());		
	}
}
