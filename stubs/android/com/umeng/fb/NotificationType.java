// Stand-in for the feedback SDK's reply-notice kinds (com.umeng.fb.NotificationType).
package com.umeng.fb;

public enum NotificationType {
	AlertDialog, NotificationBar
}
