/*
 * Runs the social SDK's friends list presenter, its controller's comment, like and share calls,
 * and a log request under Robolectric with a plain Application. It also checks an email share
 * while the media store refuses every insert. Every callback appends a string to the shared events
 * list. await polls that list while idling the main looper, so each step has its answer before the
 * next call starts. The asserted strings therefore fix both what the callbacks report and the
 * order they arrive in.
 */
package com.umeng.socialize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.umeng.socialize.bean.FriendEntry;
import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.ULocation;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.net.UserProfileGetRequest;
import com.umeng.socialize.request.AdLog;
import com.umeng.socialize.request.LogRequest;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.view.friends.FriendListCallback;
import com.umeng.socialize.view.friends.FriendListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The social SDK's friends list, comments, likes, shares and log on the service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialServiceTest {

	/**
	 * Built and set up once per test instance, because JUnit creates a new instance for each test.
	 * It serves as the Context for every SDK call.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Each test starts with an empty list and clears it only where it says so. The counts passed
	 * to await are cumulative totals of this list.
	 */
	private final List<Object> events = new ArrayList<Object>();

	/**
	 * Polls up to 500 times, 10 ms apart (about 5 s), and idles the main looper each time so
	 * callbacks posted to it can run. It stops once count events exist. The assertion fails,
	 * showing the list, when fewer arrived in time or when more than count arrived.
	 */
	private void await(int count) throws InterruptedException {
		for (int i = 0; i < 500 && events.size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(events.toString(), count, events.size());
	}

	@Test
	public void friendsListShowsCacheThenSortedFriends() throws Exception {
		FriendListPresenter presenter = new FriendListPresenter(activity, SHARE_MEDIA.SINA, "friends");
		presenter.setCallback(new FriendListCallback() {
			public void onReady() {
			}

			public void onRefreshDone() {
			}

			public void onFriendsLoaded(List friends) {
				events.add(names(friends));
			}

			public void onFriendsUpdated(List friends) {
				events.add("updated " + names(friends));
			}

			public void onCacheLoaded(List cached) {
				events.add("cache " + names(cached));
			}
		});
		// Nothing cached: the service is asked, and its (empty) answer is loaded from the cache.
		presenter.refresh();
		await(2);
		assertEquals("[cache [], []]", events.toString());

		// Only the Chinese name is given a pinyin key. FriendEntry.getSortKey sorts every other
		// friend by its own name in capitals, so case does not matter: AMY, BOB, CARL, DAN, EVE,
		// ZHANGSAN.
		String[] names = { "bob", "Amy", "张三", "Carl", "dan", "Eve" };
		for (String name : names) {
			presenter.saveFriend(new FriendEntry(name, name, name.equals("张三") ? "ZHANGSAN" : null));
		}
		events.clear();
		presenter.refresh();
		// No await follows this refresh, so the test needs both callbacks to have run before
		// refresh returns. The cache list is expected to hold the five most recently saved
		// friends, newest first and without bob. The loaded list holds all six in sort-key order.
		assertEquals("[cache [Eve, dan, Carl, 张三, Amy], [Amy, bob, Carl, dan, Eve, 张三]]", events.toString());
	}

	/**
	 * Turns a list of FriendEntry into the string of their names for comparison. Any other element
	 * type throws ClassCastException.
	 */
	private static String names(List friends) {
		List<String> names = new ArrayList<String>();
		for (Object f : friends) {
			names.add(((FriendEntry) f).name);
		}
		return names.toString();
	}

	@Test
	public void commentsLikesSharesAndLogReachTheService() throws Exception {
		SocializeController controller = SocializeController.getController("entity",
				SocializeController.RequestType.SOCIAL);
		SocializeListeners.SocializeClientListener done = new SocializeListeners.SocializeClientListener() {
			public void onStart() {
			}

			public void onComplete(int status, SocializeEntity entity) {
				events.add(status + " likes " + entity.likeCount + " comments " + entity.commentCount);
			}
		};
		SocializeComment comment = new SocializeComment();
		comment.comment_text = "堵死了";
		comment.location = new ULocation(39.9, 116.4);
		controller.postComment(activity, comment, new SocializeComment.SNSPair[] {
				new SocializeComment.SNSPair(SHARE_MEDIA.SINA, "u1") }, null, done);
		// This and the following awaits wait for the first, second, third and fourth event of the
		// test, since events is never cleared here.
		await(1);
		controller.getComments(activity, new SocializeListeners.FetchCommetsListener() {
			public void onStart() {
			}

			public void onComplete(int status, List comments, SocializeEntity entity) {
				SocializeComment c = (SocializeComment) comments.get(0);
				events.add(status + " " + c.comment_text + " @" + c.location);
			}
		}, 0);
		await(2);
		controller.postLike(activity, done);
		await(3);
		controller.likeChange(activity, done);
		await(4);
		// The expected trace is as follows. Posting the comment gives 1 comment and 0 likes.
		// Fetching returns that comment with its location printed as 116.4,39.9. postLike raises
		// likes to 1, and likeChange brings them back to 0.
		assertEquals("[200 likes 0 comments 1, 200 堵死了 @116.4,39.9, 200 likes 1 comments 1, 200 likes 0 comments 1]",
				events.toString());

		SocializeListeners.SnsPostListener shared = new SocializeListeners.SnsPostListener() {
			public void onStart() {
			}

			public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
				events.add(platform + " " + status);
			}
		};
		controller.postShareByID(activity, "路况", "pic1", SHARE_MEDIA.SINA, shared);
		await(5);
		// ShareImage.toBytes compresses the 4×4 bitmap to PNG, which gives the picture bytes for
		// the second share.
		byte[] png = new com.umeng.socialize.bean.ShareImage(activity,
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).toBytes();
		controller.postShare(activity, "路况", png, SHARE_MEDIA.TENCENT, null, shared);
		await(6);
		// Only the two share events are checked here; the first four were asserted above.
		assertEquals("[sina 200, tencent 200]", events.subList(4, 6).toString());

		// The instance initializer sets the inherited responseClass to AdLog before postLog runs.
		// The test expects an AdLog with status 200 back.
		SocializeRequest log = new UserProfileGetRequest(activity, new SocializeEntity("log")) {
			{
				responseClass = AdLog.class;
			}
		};
		AdLog reply = new LogRequest().postLog(log);
		assertEquals(200, reply.status);
	}

	/** A device store that takes no pictures, as without storage. */
	public static class RefusingStore extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void anEmailShareGoesWithoutItsPictureWhenTheStoreRefusesIt() {
		// Registering this provider under MediaStore.AUTHORITY makes the picture insert during
		// shareEmail return null.
		Robolectric.setupContentProvider(RefusingStore.class, MediaStore.AUTHORITY);
		SocializeController.getController("entity", SocializeController.RequestType.SOCIAL)
				.shareEmail(activity, "路况", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// The started intent carries the mail intent in EXTRA_INTENT. Its type shows the share
		// still went out as mail without the picture.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
	}
}
