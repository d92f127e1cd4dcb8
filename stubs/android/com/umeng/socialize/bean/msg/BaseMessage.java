// Stand-in for the social SDK's parcelable message (com.umeng.socialize.bean.msg.BaseMessage),
// whose CREATOR is the first commit's BaseMessageCreator.
package com.umeng.socialize.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMessage implements Parcelable {

	public static final Parcelable.Creator<BaseMessage> CREATOR = new BaseMessageCreator();

	public String text;

	public BaseMessage(Parcel parcel) {
		text = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(text);
	}
}
