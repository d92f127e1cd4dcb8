// Stand-in for the social SDK's friend (com.umeng.socialize.bean.FriendEntry): a platform friend
// and the key the friends list sorts by (its pinyin, else its name, in capitals).
package com.umeng.socialize.bean;

public class FriendEntry {

	public String fid;
	public String name;
	public String pinyin;
	/** usid of the account this friend belongs to. */
	public String usid;

	public FriendEntry(String fid, String name, String pinyin) {
		this.fid = fid;
		this.name = name;
		this.pinyin = pinyin;
	}

	public SortKey getSortKey() {
		String key = pinyin != null ? pinyin : name;
		return key == null ? null : new SortKey(key.toUpperCase());
	}

	public static class SortKey {
		public String sortName;

		public SortKey(String sortName) {
			this.sortName = sortName;
		}
	}
}
