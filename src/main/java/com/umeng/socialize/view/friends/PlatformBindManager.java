/*
 * Keeps an app's list of platform bind records and changes them through the social controller.
 * loadUserInfo fetches the user's accounts, and UserInfoListener merges them into the records.
 * bind runs OAuth and unbind deletes it, each through a listener that updates the record's bound
 * flag. A SYNC/STABLE state is kept, and each change is passed to the registered StateListeners
 * through StateDispatcher. unbind and loadUserInfo change this state; bind does not.
 */
package com.umeng.socialize.view.friends;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.common.PlatformHelper;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.SocializeController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlatformBindManager {
	SnsAccount loginAccount;
	/**
	 * The bind records are built from the controller config. The listeners change their fields in
	 * place, and getPlatforms returns this same list, so its callers see those changes.
	 */
	List platforms;
	Context context;
	private SyncState state;
	private StateListener stateDispatcher;
	List listeners;
	private SocializeController controller;

	public PlatformBindManager(Context context, String appKey) {
		this.context = context;
		// The manager starts as STABLE, so a first setState(STABLE) notifies no one.
		this.state = SyncState.STABLE;
		this.stateDispatcher = new StateDispatcher(this);
		this.controller = SocializeController.getController(appKey,
				SocializeController.RequestType.SOCIAL);
		this.platforms = PlatformHelper.getPlatforms(context, controller.getConfig());
	}

	/**
	 * For each account, every record whose platform name matches it case-insensitively gets the
	 * account and usid. bound is set only for a non-empty usid. isDefault is set when the default
	 * platform's string equals the record's name exactly. A null default_platform throws inside
	 * the try and is ignored. Records are never reset, so unmatched ones keep earlier values. The
	 * caller has already checked that accounts is not null.
	 */
	void bindPlatforms(SocializeUser socializeUser) {
		List snsaccounts = socializeUser.accounts;
		Iterator it = snsaccounts.iterator();
		do {
			if (!it.hasNext()){
				
				return;
			}
			SnsAccount account = (SnsAccount) it.next();
			
			Iterator its = platforms.iterator();
			do {
				if ( !its.hasNext())
					break;
				PlatformBindInfo info = (PlatformBindInfo) its.next();
				if (!TextUtils.isEmpty(info.platform) && !TextUtils.isEmpty(account.getPlatform())
						&& info.platform.equalsIgnoreCase(account.getPlatform())) {
					info.account = account;
					info.usid = account.getUsid();
					
					if(!TextUtils.isEmpty(info.usid))  info.bound = true;
					try {
						String share = socializeUser.default_platform.toString();
						if(share.equals(info.platform)){
							info.isDefault = true;
						}
					} catch (Exception e) {
						
					}
				}
			} while (true);
		} while (true);
	}

	public void loadUserInfo() {

		com.umeng.socialize.controller.listener.SocializeListeners.FetchUserListener listener = new UserInfoListener(
				this);
		controller.getUserInfo(context, listener);
	}

	/**
	 * 解除一个平台的绑定
	 */
	public synchronized void unbind(PlatformBindInfo info, BindCallback listener) {

		// The reply goes to BindCompleteListener, which sets the state to SYNC on start and back
		// to STABLE when done.
		controller.deleteOauth(context,
				OauthHelper.SHARE_MEDIA.convertToEmun(info.platform), new BindCompleteListener(this,
						listener, info));
	}

	public void addStateListener(StateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}

		// Duplicates, found with equals, are logged and skipped, so each listener gets one call
		// per state change.
		if (listeners.contains(listener)) {
			Log.d(TAG, "this OBListener has register..");
			return;
		} else {
			this.listeners.add(listener);
			return;
		}
	}

	public synchronized void setState(SyncState state) {
		// Setting the current state again notifies no one; only a real switch between SYNC and
		// STABLE is sent out.
		if (this.state != state) {
			this.state = state;
			stateDispatcher.onStateChanged(state);
		}
	}

	public List getPlatforms() {
		return platforms;
	}

	public synchronized void bind(PlatformBindInfo info, BindCallback listener) {
		// onStart is called here, before doOauthVerify; AuthCallbackListener only reports the
		// outcome.
		if (listener != null)
			listener.onStart();
		controller.doOauthVerify(context,
				OauthHelper.SHARE_MEDIA.convertToEmun(info.platform),
				new AuthCallbackListener(this, listener, info));
	}

	public void removeStateListener(StateListener listener) {
		if (listeners == null) {
			return;
		}
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	public SnsAccount getLoginAccount() {
		return loginAccount;
	}

	public void toggleBind(PlatformBindInfo info, BindCallback listener) {
		// The current flag picks the action: a bound record is unbound, otherwise it is bound.
		// Both the inner listener and the wrapper set the flag on SUCCESS, so a successful toggle
		// flips bound.
		if (info.bound) {
			
			unbind(info, new UnbindCallback(this, listener, info));
		} else {
			bind(info, new BindVerifyCallback(this, listener, info));
		}
	}

	private static final String TAG = PlatformBindManager.class.getName();
}
