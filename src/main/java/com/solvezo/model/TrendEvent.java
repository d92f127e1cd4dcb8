/*
 * Models a traffic event trend that can be filled with defaults, from a database cursor row, or
 * from a JSON object. The cursor constructor and toContentValues use the same column names, so a
 * saved row reads back into an equivalent object. Both the cursor path and a successful fromJson
 * end with reset, which derives the title from mainType and copies description into trendText.
 * String fields start as empty strings until a source overwrites them.
 */
package com.solvezo.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.solvezo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交通事件
 */
public class TrendEvent extends TrendBase {

    private static final long serialVersionUID = 8899665298318637688L;
    /** 关联事件ID */
    public long               eventID;

    /** 发布者用户昵称 */
    public String             userNickName;

    /** 发布者用户URL */
    public String             userUrl;

    /** 真实数量 */
    public int                trueEventCount;

    /** 错误数量 */
    public int                falseEventCount;

    /** 事件评论个数 */
    public int                commentCount;

    /** 事件大类 */
    public short              mainType;
    /** 事件子类 */
    public short              subType;

    /** 描述 */
    public String             description;

    /** 拥堵方向 */
    public short              direct;

    /** 拥堵距离 */
    public int                distance;

    /** 事件生效时间 */
    public String             startTime;

    /** 事件结束时间 */
    public String             endTime;

    public String             audioUrl;

    public TrendEvent() {
        super((byte) 0);
        initDefaults();
    }

    /**
     * Both constructors call this before reading any data, so every string field starts as an
     * empty string.
     */
    private void initDefaults() {
        userNickName = "";
        userUrl = "";
        description = "";
        startTime = "";
        endTime = "";
        audioUrl = "";
    }

    /**
     * 从数据库游标初始化
     */
    public TrendEvent(Cursor cursor) {
        initDefaults();
        // A null or empty cursor leaves the empty-string defaults and skips reset, so title and
        // trendText are not derived here.
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }
        // Values come from whatever row the cursor currently points at; this constructor never
        // moves the cursor.
        createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
        lon = cursor.getFloat(cursor.getColumnIndex("lon"));
        lat = cursor.getFloat(cursor.getColumnIndex("lat"));
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));

        eventID = cursor.getLong(cursor.getColumnIndex("event_id"));
        userNickName = cursor.getString(cursor.getColumnIndex("user_name"));
        userUrl = cursor.getString(cursor.getColumnIndex("user_url"));

        trueEventCount = cursor.getInt(cursor.getColumnIndex("true_count"));
        falseEventCount = cursor.getInt(cursor.getColumnIndex("false_count"));
        // The column name commet_count must match the key written in toContentValues, or comment
        // counts would not round-trip.
        commentCount = cursor.getInt(cursor.getColumnIndex("commet_count"));

        mainType = (short) cursor.getInt(cursor.getColumnIndex("main_type"));
        subType = (short) cursor.getInt(cursor.getColumnIndex("sub_type"));

        description = cursor.getString(cursor.getColumnIndex("description"));
        direct = cursor.getShort(cursor.getColumnIndex("jam_direct"));
        distance = cursor.getInt(cursor.getColumnIndex("jam_distance"));

        startTime = cursor.getString(cursor.getColumnIndex("start_time"));
        endTime = cursor.getString(cursor.getColumnIndex("end_time"));

        audioUrl = cursor.getString(cursor.getColumnIndex("audio_url"));
        // Runs after every field is loaded, so title and trendText reflect the stored mainType and
        // description.
        reset();
    }

    @Override
    public final ContentValues toContentValues() {
        super.toContentValues();
        // Keys mirror the columns read by the cursor constructor, covering the shared base fields
        // and every event field.
        ContentValues values = new ContentValues();
        values.put("created_time", createdTime);
        values.put("lon", lon);
        values.put("lat", lat);
        values.put("image_url", imageUrl);

        values.put("event_id", eventID);

        values.put("user_name", userNickName);
        values.put("user_url", userUrl);

        values.put("true_count", trueEventCount);
        values.put("false_count", falseEventCount);
        values.put("commet_count", commentCount);

        values.put("main_type", mainType);
        values.put("sub_type", subType);

        values.put("description", description);
        values.put("jam_direct", direct);
        values.put("jam_distance", distance);

        values.put("start_time", startTime);
        values.put("end_time", endTime);

        values.put("audio_url", audioUrl);

        return values;
    }

    /**
     * 把一个JSON转换为对象
     */
    @Override
    public final boolean fromJson(JSONObject json) {
        try {
            // A failed base parse returns false before any event field is touched.
            if (!super.fromJson(json)) {
                return false;
            }
            // Each key is optional: an absent key keeps the field's current value, so parsing a
            // partial object onto an existing instance updates only the supplied fields.
            if (json.has("EventID")) {
                eventID = json.getLong("EventID");
            }

            if (json.has("CreateUserNick")) {
                userNickName = json.getString("CreateUserNick");
            }
            if (json.has("CreateUserDetail")) {
                userUrl = json.getString("CreateUserDetail");
            }

            if (json.has("TrueCount")) {
                trueEventCount = json.getInt("TrueCount");
            }
            if (json.has("WrongCount")) {
                falseEventCount = json.getInt("WrongCount");
            }

            if (json.has("CommentCount")) {
                commentCount = json.getInt("CommentCount");
            }

            if (json.has("EventMainType")) {
                // Narrowing to short keeps the low 16 bits, so 70000 becomes 4464; the sub type
                // and direction are narrowed the same way.
                mainType = (short) json.getInt("EventMainType");
            }
            if (json.has("EventSubType")) {
                subType = (short) json.getInt("EventSubType");
            }

            if (json.has("EventDescription")) {
                description = json.getString("EventDescription");
            }
            if (json.has("EventDirection")) {
                direct = (short) json.getInt("EventDirection");
            }
            if (json.has("EventDistance")) {
                distance = json.getInt("EventDistance");
            }

            if (json.has("StartTime")) {
                startTime = json.getString("StartTime");
            }
            if (json.has("EndTime")) {
                endTime = json.getString("EndTime");
            }
            if (json.has("EventMediaUrl")) {
                audioUrl = json.getString("EventMediaUrl");
            }
            // Reached only when every present key parsed, so the title is recomputed from the new
            // mainType.
            this.reset();
            return true;
        } catch (JSONException e) {
            Logger.debugWithThrowable(e.getMessage() + ":" + json.toString(), e);
        }

        return false;
    }

    @Override
    public final void reset() {
        super.reset();
        // Every event trend carries trendType 1 after reset.
        trendType = 1;
        // Main types 1 to 6 and 30 to 32 get fixed labels; any other value, such as 0 when no type
        // was loaded, falls to the default label.
        switch (mainType) {
        case 1:
            title = "交通拥堵";
            break;
        case 2:
            title = "交通事故";
            break;
        case 3:
            title = "限行/禁行";
            break;
        case 4:
            title = "道路施工";
            break;
        case 5:
            title = "路面危险";
            break;
        case 6:
            title = "有警察";
            break;
        case 30:
            title = "天气预报";
            break;
        case 31:
            title = "新闻播报";
            break;
        case 32:
            title = "开心一刻";
            break;
        default:
            title = "其他事件";
            break;
        }
        // trendText copies description only here, so a later change to description shows only
        // after another reset.
        trendText = description;
    }
}
