/*
 * Parcelable creator that rebuilds BaseMessage objects from a Parcel through BaseMessage's Parcel
 * constructor and allocates typed arrays. The two interface methods just delegate to the helper
 * methods above them.
 */
package com.umeng.socialize.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

class BaseMessageCreator implements Parcelable.Creator<BaseMessage> {
	public BaseMessage readMessage(Parcel parcel) {
		return new BaseMessage(parcel);
	}

	public BaseMessage[] newMessageArray(int i) {
		return new BaseMessage[i];
	}

	@Override
	public BaseMessage createFromParcel(Parcel parcel) {
		return readMessage(parcel);
	}

	@Override
	public BaseMessage[] newArray(int i) {
		return newMessageArray(i);
	}
}
