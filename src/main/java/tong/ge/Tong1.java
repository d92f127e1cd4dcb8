/*
 * Shows a full-screen splash image and decides, from a remote switch value, whether the user may
 * go on to HomeActivity or must first hold enough offer-wall coins. onCreate builds the splash
 * layout. On the first run it always forwards after INTRO_LENGTH; on later runs replacerun reads a
 * server address from an asset, fetches the switch with getServiceDate, and falls back to a fixed
 * date window when nothing comes back. The balance arrives through GetAmountResponse, which stores
 * it in the "data" preferences as "coin" or sets the "isAct" flag. The splash click handler reads
 * those preferences to choose between forwarding and showing the get-coins dialog.
 */
package tong.ge;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.zenbenor.AdPublisher.AppConfig;
import com.zenbenor.AdPublisher.AppConnect;
import com.zenbenor.AdPublisher.GetAmountNotifier;
import com.zenbenor.AdPublisher.SpendNotifier;
import com.solvezo.HomeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Tong1 extends Activity implements GetAmountNotifier,SpendNotifier{
	
	
	/**
	 * Shake played on the whole layout whenever a click is refused.
	 */
	Animation animation=null;
	
	Date now=null;
	
	Date nowDate=null;
	
	/**
	 * nowDate and okDay bound the window in which a missing server answer still counts as switch
	 * "1".
	 */
	Date okDay=null;
	
	InputStream ads=null;

	
	String fuwuqidizhi=null;
	
	Bitmap imgone=null;
	
	/**
	 * Cached copy of the "isAct" preference; it is re-read from preferences before each decision
	 * because GetAmountResponse writes only the preference.
	 */
	private boolean isAct;
	private AppConnect appConnectInstance;
	private SharedPreferences sp;
	private float coin;
	int suiji;
	/**
	 * Switch value from the server or the date fallback; the click handler compares it against "1"
	 * to "7", and other values make a click do nothing.
	 */
	private  String isSwith = null;
	private final  int  INTRO_LENGTH=1500;
	/**
	 * Balance at which GetAmountResponse marks the app as activated; it is also quoted in the
	 * dialog text.
	 */
	private int NEED_COIN=6;
	int version=0;
	LinearLayout layout=null;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both boundary dates start from the current time and then have each field overwritten, so
        // seconds and milliseconds keep the current values.
        now=new Date();
        nowDate=new Date();//2013/4/24
        nowDate.setYear(113);
        nowDate.setMonth(3);
        nowDate.setDate(24);
        nowDate.setHours(8);
        nowDate.setMinutes(0);
        
        okDay=new Date();	//2013/7/1星期一
        okDay.setYear(113);
        okDay.setMonth(6);
        okDay.setDate(1);
        okDay.setHours(19);
        okDay.setMinutes(0);
        
        sp = getSharedPreferences("data",Context.MODE_PRIVATE);
        
        AppConfig appConfig = new AppConfig();
		appConfig.setAppID("YOUR_APP_ID");
		appConfig.setSecretKey("YOUR_SECRET_KEY");
		appConfig.setCtx(this);
		appConnectInstance = AppConnect.getInstance(appConfig);
		appConnectInstance = AppConnect.getInstance(this);
        
		isAct=sp.getBoolean("isAct", false);
		// Asks for the balance; GetAmountResponse stores the outcome, so coin read on the next
		// line is whatever an earlier response saved, or 0 if none was saved.
		appConnectInstance.GetAmount(Tong1.this);//获取开发者金币余额
        coin=sp.getFloat("coin",0);
        
		animation = new TranslateAnimation(0, 0, 0, 10);// 前两个参数为x轴横向。 第三个第四个参数为y轴坐标
		animation.setDuration(1000);
		// CycleInterpolator(20) over 1000 ms moves the view up to 10 px down and back twenty
		// times, producing a one-second vertical shake.
		animation.setInterpolator(new CycleInterpolator(20));// 设置动画效果重复的周期
		layout=new LinearLayout(this);
		 LayoutParams layoutparam= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 LinearLayout lanchlayout1 = new LinearLayout(this);//广告窗口布局
		 try {
			 // The asset is decoded as an image; if opening fails, imgone stays null and the
			 // splash has no picture.
			 imgone = BitmapFactory.decodeStream(getAssets().open("one.obj"));

		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 BitmapDrawable bdrawable=new BitmapDrawable(imgone) ;
		 lanchlayout1.setBackgroundDrawable(bdrawable);
		 layoutparam= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		 layout.addView(lanchlayout1,layoutparam);
		 
		 setContentView(layout,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		 
		 
		 SharedPreferences preferences = getSharedPreferences("share", MODE_PRIVATE);
         // First-run state lives in the separate "share" file, apart from the coin data, and is
         // cleared right away so that only the very first launch takes this path.
         boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
         SharedPreferences.Editor editor = preferences.edit();
         if (isFirstRun) { // 判断程序是不是第一次运行
        	 editor.putBoolean("isFirstRun", false);  // 存一个boolean值，用于判断程序是不是第一次运行
         	 editor.commit(); // 不要漏掉这句哦
        	 new Handler().postDelayed(new Runnable() {
        		@Override
        		public void run() {
        			Intent theMain = new Intent(Tong1.this,
        			HomeActivity.class);
        			Tong1.this.startActivity(theMain);
        			Tong1.this.finish();//让此Activity显示完就finish()掉。
        			
        // overridePendingTransition exists from API level 5, so the fade is applied only there.
        version=Integer.valueOf(android.os.Build.VERSION.SDK);  
        		
		if (version >= 5)
		{  
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}  
			
        		}
        	}, INTRO_LENGTH);
         }else{
         // Sets isSwith before the listener below can run, so the comparisons in onClick see a
         // non-null value.
         replacerun();
         lanchlayout1.setOnClickListener(new View.OnClickListener() {  //广告窗口监听
     		public void onClick(View v) {
     			if(isSwith.equals("1")){
     					
     						Intent theMain = new Intent(Tong1.this,HomeActivity.class);
     		    			Tong1.this.startActivity(theMain);
     		    			Tong1.this.finish();//让此Activity显示完就finish()掉。
     		    			
     		        version=Integer.valueOf(android.os.Build.VERSION.SDK);  
     		        		
     				if (version >= 5)
     				{  
     					overridePendingTransition(android.R.anim.fade_in,
     							android.R.anim.fade_out);
     				}  
     				
	     			}
	     			
				// Switch "4" refuses every click whatever the balance and returns before the other
				// checks.
				if (isSwith.equals("4"))
				{
					layout.startAnimation(animation);
					
					appConnectInstance.GetAmount(Tong1.this);//获取开发者金币余额
			        coin=sp.getFloat("coin",0);
		        	Builder dialog=new Builder(Tong1.this);//提示
					dialog.setTitle("温馨提示"); //标题
					dialog.setMessage("      对不起，"
							+ "您当前的金币为:" + coin + "，"
							+ "无法进行本操作！激活仅需"+NEED_COIN+"个金币，" +
									"可以通过下载精品应用免费获取金币，为确保到账，安装" +
									"后请启动一次！");
					
					
					dialog.setPositiveButton("免费获取金币",//内容
			        		 new DialogInterface.OnClickListener(){
		            	
		            			public void onClick(DialogInterface dialog,int which){
		    							appConnectInstance.ShowAdsOffers();
		            			}
			                  });
					dialog.create().show();
					
					return;
				}
				// These values gate on activation. An activated state is used up on entry: isAct
				// is reset to false before forwarding, so the next launch needs a fresh qualifying
				// balance.
				if (isSwith.equals("7")||isSwith.equals("2")||
					isSwith.equals("3")||isSwith.equals("5")||isSwith.equals("6"))
				{
					isAct=sp.getBoolean("isAct", false);
					if (!isAct)
					{
						layout.startAnimation(animation);
						appConnectInstance.GetAmount(Tong1.this);//获取开发者金币余额
				        coin=sp.getFloat("coin",0);
			        	Builder dialog=new Builder(Tong1.this);//提示
						dialog.setTitle("温馨提示"); //标题
						dialog.setMessage("      对不起，"
								+ "您当前的金币为:" + coin + "，"
								+ "无法进行本操作！激活仅需"+NEED_COIN+"个金币，" +
										"可以通过下载精品应用免费获取金币，为确保到账，安装" +
										"后请启动一次！");
						
						
						dialog.setPositiveButton("免费获取金币",//内容
				        		 new DialogInterface.OnClickListener(){
			            	
			            			public void onClick(DialogInterface dialog,int which){
			    							appConnectInstance.ShowAdsOffers();
			            			}
				                  });
						dialog.create().show();
					}else{
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isAct", false); 
						editor.commit();
						
						Intent theMain = new Intent(Tong1.this,HomeActivity.class);
		    			Tong1.this.startActivity(theMain);
		    			Tong1.this.finish();//让此Activity显示完就finish()掉。
					}
					return;
				}
     			
     		}
     	});
         }
         new Handler().postDelayed(new Runnable() {
    		
    		@Override
    		public void run() {
    			
    	}
    	}, INTRO_LENGTH);
        
        
    }
    
    
protected void onResume() {
	// Coming back from the offer wall re-queries the balance, but only while not yet activated.
	isAct=sp.getBoolean("isAct", false);
	if (!isAct)
	{
		appConnectInstance.GetAmount(this);
	}
	
	super.onResume();
}
public void GetAmountResponse(String currencyName, float amount) {
	// A negative amount is taken as a failed query and changes nothing.
	if(amount>=0){//调用余额接口成功
		// For example, amount 4 is stored as coin 4 and shown in the dialog, while amount 10 sets
		// isAct instead and leaves the old coin value.
		if (amount<NEED_COIN)
		{
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat("coin", amount); 
			editor.commit();
		}else{
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isAct", true); 
			editor.commit();
			
			// Math.random()*4 truncates to 0 to 3, so the whole balance is spent in roughly one
			// call out of four.
			suiji=(int) (Math.random()*4);
			if (suiji==2)
			{
				appConnectInstance.SpendAmount(amount,this);//消费掉当前可用的虚拟货币
			}
		}
		}
	}
	/**
	 * 扣费响应回调：
	 */
	public void GetSpendResponse(String currencyName, float pointTotal) {//扣费成功
	}

	public void GetAmountResponseFailed(String error) {
	}

	public void GetSpendResponseFailed(String error) {//扣费失败
	}



	public void replacerun(){
		
		try {
			ads = getAssets().open("cds.bat");
		} catch (IOException e2) {
			e2.printStackTrace();
		}
        
		// The asset's lines are joined without separators, and the result is used as the request
		// URL.
		fuwuqidizhi=inputStream2String(ads);
		
		 isSwith =getServiceDate(fuwuqidizhi);
 		
         // An empty result covers a non-200 status, a missing body and any network or URI error.
         // In that case the switch is "1" strictly between nowDate and okDay and "7" otherwise.
         if(isSwith==null||"".equals(isSwith)){				//读取不到服务器则判断原来设置
         	
         	if(now.before(okDay)&&now.after(nowDate)){
         		isSwith="1";}else{isSwith="7";
         	}
         }
         
         // Only switch "1" auto-forwards after the intro delay; every other value waits for a
         // click on the splash.
         if(isSwith.equals("1")){
     			new Handler().postDelayed(new Runnable() {
             		@Override
             		public void run() {
             			Intent theMain = new Intent(Tong1.this,HomeActivity.class);
			Tong1.this.startActivity(theMain);
			Tong1.this.finish();
         		version=Integer.valueOf(android.os.Build.VERSION.SDK);  
         		 
				if (version >= 5)
				{  
					overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				}  
             		}
             	}, INTRO_LENGTH);
         }
	}
	
	
	// 通过HTTP POST方式取得服务器端上的文件  
			public String getServiceDate(String url) {   
				// Stays empty unless a 200 response with a body arrives, which is how replacerun
				// detects failure.
				String data = "";   
				HttpParams params = new BasicHttpParams();   
				// Both connect and read are capped at 8 seconds, bounding how long the lookup can
				// hold onCreate.
				HttpConnectionParams.setConnectionTimeout(params, 8000);   
				HttpConnectionParams.setSoTimeout(params, 8000);   
				HttpClient client = new DefaultHttpClient(params);   
				try {   
					HttpPost request = new HttpPost(new URI(url));   
					HttpResponse respones = client.execute(request);   
					if (respones.getStatusLine().getStatusCode() == 200) {   
						HttpEntity entity = respones.getEntity();   
						if (entity != null) {   
							data = EntityUtils.toString(entity);   
						}   
					}   
				} catch (Exception e) {   
					e.printStackTrace();   
					}   
				return data;   
			}   
	
	String inputStream2String(InputStream is)
	{
		// Uses the platform default charset; readLine drops line terminators, so a multi-line
		// input comes back as one unbroken string.
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		try {
			while ((line = in.readLine()) != null){
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
}
