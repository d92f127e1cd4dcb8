/*
 * A per-descriptor entry point to the social features. getController hands out one controller per
 * descriptor from a static cache, and each controller wraps a SocializeEntity that holds the share
 * text, image and custom ID. Most operations check that the context is an Activity, then build a
 * task or listener object with this controller and call execute(). With any other context they
 * only log an error, and the listener is never called. Login, user center and comment dialogs are
 * opened on the entity's descriptor, and directShare starts ShareActivity either at once or after
 * OAuth.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.ShareImage;
import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.bean.SocializeComment.SNSPair;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.ULocation;
import com.umeng.socialize.common.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.controller.listener.SocializeListeners.DirectShareListener;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchCommetsListener;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchFriendsListener;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchUserListener;
import com.umeng.socialize.controller.listener.SocializeListeners.LoginListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.view.LoginDialog;
import com.umeng.socialize.view.PostCommentDialog;
import com.umeng.socialize.view.ShareActivity;
import com.umeng.socialize.view.UserCenterDialog;

import java.util.HashMap;
import java.util.Map;

public class SocializeController extends BaseController {

	static final String TAG = SocializeController.class.getName();

	/**
	 * Process-wide fallback config, returned by getConfig when no instance config is set.
	 * setGlobalConfig replaces it only with a non-null value.
	 */
	private static SocializeConfig globalConfig = new SocializeConfig();
	/**
	 * Per-controller override that stays null until setConfig gets a non-null value. A null
	 * argument never clears it.
	 */
	private SocializeConfig config = null;

	/**
	 * Cache of controllers keyed by descriptor, filled by getController so that repeated calls
	 * with one descriptor return the same instance and entity.
	 */
	public static Map controllers = new HashMap();

	public SocializeController.RequestType reqeustType;

	public SocializeController(SocializeEntity entity) {
		super(entity);
	}
	
	public static void setGlobalConfig(SocializeConfig config) {
	    if(config != null) {
	        globalConfig = config;
	    }
	}
	
	/**
	 * 设置socialize的配置信息.
	 * 
	 * @param config 配置信息类
	 */
	public void setConfig(SocializeConfig config) {
	    if(config != null) {
	        this.config = config;
	    }
	}

    /**
     * 获取SocialzeController实例
     * 
     * @param descriptor   文档标识
     * @param requestType  请求类型
     * 
     * @return  SocializeController实例
     */
	public static SocializeController getController(String descriptor,
			SocializeController.RequestType requestType) {
		SocializeController controller = null;
		// Example: calling getController("a", SOCIAL) and then getController("a", null) returns
		// one object, and it keeps SOCIAL because a null type does not overwrite the stored one.
		if (controllers.containsKey(descriptor)) {

			controller = (SocializeController) controllers.get(descriptor);
			if (requestType != null) {
				controller.reqeustType = requestType;
			}
		} else {
			SocializeEntity entity;
			// An entity already in SocializeEntity.pool for this descriptor is reused, so the
			// controller shares its state; otherwise a fresh entity is built here.
			if (SocializeEntity.pool.containsKey(descriptor)) {
				entity = (SocializeEntity) SocializeEntity.pool
						.get(descriptor);
			} else {
				entity = new SocializeEntity(descriptor);
			}
			controller = new SocializeController(entity);

			// On first creation the type is stored as given, null included.
			controller.reqeustType = requestType;
			controllers.put(descriptor, controller);
		}
		return controller;
	}

	/**
     * 初始化Actionbar
     * 
     *@param context 上下文
     *@param listener SocializeClient事件处理器
	 */
	public void actionBarInit(Context context,
			SocializeListeners.SocializeClientListener listener) {
		// Only an Activity context starts the task. Any other context, such as an Application
		// context, just logs and returns without calling the listener; the task launchers below
		// follow the same guard.
		if (context instanceof Activity) {
			new InstallClickListener(this, listener, this, context).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

    /**
     *  删除授权
     * @param context 上下文
     * @param  mShareType  授权平台类型
     * @param listener SocializeClient事件处理器
     */
    public void deleteOauth(Context context,
                            final OauthHelper.SHARE_MEDIA mShareType, SocializeListeners.SocializeClientListener listener) {

        if (context instanceof Activity) {
            new RetryClickListener(this, listener, this, context, mShareType)
                    .execute();
        } else {
            Log.e(TAG, "context is not actity");
        }
    }

	/**
	 * 直接分享到指定平台,未授权时先进行授权.
	 *
	 * 
	 * @param listener 直接分享监听器
	 */
	public void directShare(final Context context, OauthHelper.SHARE_MEDIA sns,
			SocializeListeners.DirectShareListener listener) {
		
		
		// ShareActivity receives the entity descriptor under "dc" and the platform's enum name
		// under "sns". sns must be non-null, or toString throws.
		final Intent intent = new Intent(context,ShareActivity.class);
		intent.putExtra("dc", entity.descriptor);
		intent.putExtra("sns", sns.toString());

		// If the platform is already authorized, the optional listener is told before the activity
		// starts. Otherwise doOauthVerify runs with an AuthListener that holds the listener,
		// context and prepared intent.
		if (OauthHelper.isAuthenticated(context, sns)) {
			if(listener != null) {
				listener.onAuthenticated(sns);
			}
			context.startActivity(intent);
		} else {
			doOauthVerify(context, sns, new AuthListener(this, listener, context, intent));
		}
	}


	public void getComments(Context context,
			SocializeListeners.FetchCommetsListener listener, long lastCid) {
		if (context instanceof Activity) {
			new FetchCommentsTask(this, listener, this, context, lastCid).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

	public SocializeConfig getConfig() {
		// Resolution order is the instance config, then the static global one, which is recreated
		// if null, so this never returns null.
		if (this.config == null) {
			if (globalConfig == null) {
				globalConfig = new SocializeConfig();
			}
			
			return globalConfig;
		}

		return this.config;
	}

	/**
	 * 获取授权用户的好友列表.
     * 
	 * @param context 上下文
	 * @param listener 好友列表监听器
	 * @param platform 授权平台类型
	 * @param filterKey 过滤关键字
	 */
	public void getFriends(Context context,
			SocializeListeners.FetchFriendsListener listener, OauthHelper.SHARE_MEDIA platform, String filterKey) {

		if (context instanceof Activity) {
			new FetchFriendsTask(this, listener, this,
					context, platform, filterKey).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

	public void getUserInfo(Context context,
			SocializeListeners.FetchUserListener listener) {

		if (context instanceof Activity) {
			new FetchUserTask(this, listener, this, context).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}

	}

	public boolean hasShareContent() {
		// False when there is no entity or when its share text is null or empty, since
		// TextUtils.isEmpty treats both alike.
		return this.entity != null
				&& !TextUtils.isEmpty(this.entity.getShareContent());
	}

	public boolean hasShareImage() {
		return this.entity != null && this.entity.getShareImg() != null;
	}

	public void identityBind(Context context, OauthHelper.SHARE_MEDIA platform,
			SocializeListeners.SocializeClientListener listener) {

		if (context instanceof Activity) {
			new IdentityBindTask(this, listener, this, context,
					platform).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}

	}

	public boolean isInitialized() {
		// A missing entity counts as not initialized instead of throwing.
		return this.entity == null ? false : this.entity.initialized;
	}

	/**
	 * 点赞
	 * 
	 * @param context  上下文
	 * @param listener 事件处理器
	 */
	public void likeChange(Context context, SocializeListeners.SocializeClientListener listener) {
		if (context instanceof Activity) {
			new LikeChangeTask(this, listener, this, context)
					.execute();
		} else {
			Log.e(TAG, "context is not actity");
		}

	}

	/**
	 *  打开评论界面 
     *  
	 *  @param context 上下文
	 */
	public void openComment(Context context) {
	    // The comment screen is reached through showLoginDialog with OpenCommentLoginListener.
	    // openShare and openUserCenter take the same path with their own listeners.
	    showLoginDialog(context,new OpenCommentLoginListener(this, context));

	}

	public void openShare(Context context) {
	    showLoginDialog(context,new OpenShareLoginListener(this, context));
	}

	public void openUserCenter(Context context) {
	    showLoginDialog(context,new OpenUserCenterLoginListener(this, context));
	}

	public void openUserCenterV1(Context context) {
	    // Unlike openUserCenter, this opens the user center dialog on the descriptor directly,
	    // without the login dialog.
	    UserCenterDialog sd = new UserCenterDialog(context, entity.descriptor);
	    sd.open();
	}

	/**
     * 发表评论
     * 
     * @param context 上下文
     * @param comment 
     * 评论
     * @param pairs
     * 分享目标各个平台
     * @param imageInfo
     * 图片
	 *  @param commentListener 评论处理器
     */
    public void postComment(Context context,
                            SocializeComment comment, 
                            SocializeComment.SNSPair[] pairs, 
                            byte[] imageInfo,
                            SocializeListeners.SocializeClientListener commentListener) {
        // The comment, the platform pairs and the raw image bytes go unchanged to PostCommentTask.
        if (context instanceof Activity) {
            new PostCommentTask(this, commentListener, this, context, comment, pairs, imageInfo).execute();
        } else {
            Log.e(TAG, "context is not actity");
        }
    }

	public void postLike(Context context, SocializeListeners.SocializeClientListener listener) {
		if (context instanceof Activity) {
			new PostLikeTask(this, listener, this, context)
					.execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

	/**
     * 将text或text+图片内容转发到第三方
     * 
     * @param context 上下文
     * @param text 
     * 预分享文本
     * @param imageInfo
     * 图片信息字节数组
     * @param platform 预要分享到得平台
     * @param location 位置信息
     * @param listener 处理器
     */
	public void postShare(final Context context, String text,
			byte[] imageInfo, OauthHelper.SHARE_MEDIA platform, ULocation location, SocializeListeners.SnsPostListener listener) {
	    // Delegates with a null title, so both overloads end in the same executed object.
	    postShare(context, text, null, imageInfo, platform, location, listener);
	}

	public void postShare(final Context context, String text, String title,
			byte[] imageInfo, OauthHelper.SHARE_MEDIA platform, ULocation location, SocializeListeners.SnsPostListener listener) {
		if (context instanceof Activity) {
			new CancelClickListener(this, listener,
					this, context, title, text, imageInfo, location, platform).execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

    /**
     * 
     * 调用这种方式的接口，调用第三方api的接口（相当于是ID模式），将text和图片id转发到第三方
     * @param context
     *          上下文
     * @param text
     *          分享内容
     * @param picID
     *          图片ID
     * @param platform
     *          分享到的平台
     * @param listener 处理器
     */
    public void postShareByID(final Context context, 
                              String text,
                              String picID, 
                              OauthHelper.SHARE_MEDIA platform,
                              SocializeListeners.SnsPostListener listener) {
        if (context instanceof Activity) {
            new PostShareByIdTask(this, listener, this, context, text, picID, platform).execute();
        } else {
            Log.e(TAG, "context is not actity");
        }

    }

	/**
	 * 不赞
	 * 
	 * @param context 上下文
	 * @param listener 事件处理器
	 */
	public void postUnLike(Context context, SocializeListeners.SocializeClientListener listener) {
		// Starts UnLikeTask, while postUnlike below starts PostUnlikeTask, so the two spellings
		// run different objects.
		if (context instanceof Activity) {
			new UnLikeTask(this, listener, this, context)
					.execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

	/**
	 *  不赞
     * @param context 上下文
     * @param listener 事件处理器
	 */
	public void postUnlike(Context context, SocializeListeners.SocializeClientListener listener) {
		if (context instanceof Activity) {
			new PostUnlikeTask(this, listener, this, context)
					.execute();
		} else {
			Log.e(TAG, "context is not actity");
		}
	}

	/**
     * 设置唯一ID
     * 
     * @param descriString  唯一ID
	 */
	public void setCustomId(String descriString) {
		// Writes the entity's customID directly; setCustonID below makes the same assignment.
		entity.customID = descriString;
	}

	/**
	 * 设置唯一ID
	 * 
	 * @param descriString  唯一ID
	 */
	public void setCustonID(String descriString) {
		entity.customID = descriString;
	}

	/**
     * 设置分享的文字
     * 
	 *  @param content 文字
	 */
	public void setShareContent(String content) {
		// Text and image are stored on the entity, which getController shares among all callers of
		// one descriptor, so they see the change.
		entity.setShareContent(content);
	}

	/**
     * 设置分享的图片
     * @param shareImage 分享图片
	 */
	public void setShareImage(ShareImage shareImage) {
		entity.setShareImg(shareImage);
	}

	/**
     * 直接打开email
     * 
     * @param context 上下文
     * @param text 分享文字
     * @param image 图片
	 */
	public void shareEmail(Context context, String text, Bitmap image) {
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		// The type stays message/rfc822 and becomes image/png;message/rfc822 only once the image
		// was stored and attached.
		emailIntent.putExtra(Intent.EXTRA_TITLE, "Share");
		emailIntent.setType("message/rfc822");
		// 如果有图片，则附加图片并使用 image/png;message/rfc822 类型
		if (image != null) {
			// The bitmap is written into the device image store so the mail app can attach it by
			// URI. This leaves a copy in the user's gallery.
			// When the store refuses it (no storage), the mail goes without the picture.
			String stored = MediaStore.Images.Media.insertImage(
					context.getContentResolver(), image, "title", null);
			if (stored != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
				emailIntent.setType("image/png;message/rfc822");
			}
		}
		// The text is parsed as HTML for the body, and the subject is fixed.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Sharing Socialize");
		context.startActivity(Intent.createChooser(emailIntent, "Share"));
	}

    /**
     * 直接打开短信界面
     * 
     * @param context  上下文
     * @param descString 短信内容
     */
	public void shareSms(Context context, String descString) {
		// The SMS composer is requested by MIME type through ACTION_VIEW, with the body in the
		// "sms_body" extra. startActivity throws ActivityNotFoundException when no app matches.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setType("vnd.android-dir/mms-sms");

		sendIntent.putExtra("sms_body", descString);
		context.startActivity(sendIntent);
	}

    /**
     * 登陆
     * @param listener 登录事件处理器
     */
    public void showLoginDialog(Context context, SocializeListeners.LoginListener listener){
        // The login dialog is built on this entity's descriptor with the given listener, and it is
        // the entry point for the open* methods.
        LoginDialog sd = new LoginDialog(context, entity.descriptor, listener);
        sd.open();
    }
    
	/**
	 * 打开评论编辑页面
	 */
	public void showPostComment(Context context) {
		// Unlike the descriptor-based dialogs, the comment editor receives the entity object
		// itself.
		PostCommentDialog comment = new PostCommentDialog(
				context, this.entity);
		comment.show();
	}

    /**
     * 取消授权
     * @param context 上下文
     * @param listener 事件处理器
     */
    public void unBind(Context context,
                       SocializeListeners.SocializeClientListener listener) {
        if (context instanceof Activity) {
            new UnBindTask(this, listener, this, context)
                    .execute();
        } else {
            Log.e(TAG, "context is not actity");
        }
    }

	/**
	 * SOCIAL is the only constant, so a non-null request type is always SOCIAL.
	 */
	public enum RequestType {
		SOCIAL
	}
}
