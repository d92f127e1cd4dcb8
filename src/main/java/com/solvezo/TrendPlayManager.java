/*
 * Keeps one process-wide list of stored trends and drives their spoken playback. loadTrends fills
 * the list from TrendStore query kinds 1, 2, 4 and 6 and sorts it. currentIndex marks the current
 * entry, with -1 meaning none; moveToPreviousPlayable moves it toward 0, and addTrends prepends
 * entries. setPlayState hands state changes to the PlayThread. playTts arbitrates speech by a
 * priority in which lower numbers win.
 */
package com.solvezo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import com.solvezo.common.AppGlobals;
import com.solvezo.database.TrendStore;
import com.solvezo.model.TrendBase;
import com.solvezo.model.TrendEvent;
import com.solvezo.model.TrendGeoStatus;
import com.solvezo.model.TrendShare;
import com.solvezo.model.TrendTips;
import com.solvezo.tts.TtsListener;
import com.solvezo.tts.TtsManager;
import com.solvezo.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

public final class TrendPlayManager {
    private static TrendPlayManager instance = null;
    private final int maxTrendCount = 250;
    public Handler handler;
    TtsListener ttsCallback;
    int currentIndex;
    boolean running;
    /**
     * setPlayState handles states 6 and 5 specially; resumeState holds the state saved on entering
     * 5, or 2 when 2 was requested during 6.
     */
    int playState;
    int resumeState;
    private int ttsPriority;
    Context context;
    private PlayThread playThread;
    private ArrayList trendList;
    DataChangeListener listener;

    private TrendPlayManager(Context context) {
        this.currentIndex = -1;
        this.playState = 1;
        this.resumeState = 1;
        this.ttsPriority = 10;
        this.running = false;
        this.context = null;
        this.playThread = null;
        this.listener = null;
        this.handler = new TrendMessageHandler(this);
        this.ttsCallback = new TrendEventCallback(this);
        this.currentIndex = -1;
        this.trendList = new ArrayList();
        this.context = context;
        loadTrends();
    }

    public static synchronized TrendPlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrendPlayManager(context);
        }
        return instance;
    }

    /**
     * Only drops the reference; the next getInstance builds a new manager and reloads the list
     * from the store.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 当前数据的播报文本，不可播放时为空串
     */
    final String getPlayText() {
        TrendBase trend = getCurrentTrend();
        if (trend == null) {
            return "";
        }
        if (!trend.bIsPlay) {
            return "";
        }
        String playTitle;
        String playEnd;
        // Geo trends (type 2) carry their own title and ending, type 6 speaks only its text, and
        // other types prefix the title: title "T" with text "X" yields "。。T:,X。。".
        if (trend.trendType == 2) {
            playTitle = trend.playTitle;
            playEnd = trend.playEnd;
        } else if (trend.trendType == 6) {
            playTitle = "";
            playEnd = "。。";
        } else {
            playTitle = "。。" + trend.title + ":";
            playEnd = "。。";
        }
        return playTitle + "," + trend.trendText + playEnd;
    }

    /**
     * Resets currentIndex, so any earlier position is lost. The four kinds are appended in turn,
     * skipping null cursors, and Collections.sort then orders the whole list by the elements'
     * natural ordering.
     */
    private void loadTrends() {
        this.currentIndex = -1;
        this.trendList.clear();
        Cursor eventCursor = TrendStore.queryTrends(1);
        if ((eventCursor != null) && (eventCursor.moveToFirst())) {
            do {
                TrendEvent event = new TrendEvent(eventCursor);
                this.trendList.add(event);
            } while (eventCursor.moveToNext());
        }
        if (eventCursor != null) {
            eventCursor.close();
        }
        Cursor geoCursor = TrendStore.queryTrends(2);
        if ((geoCursor != null) && (geoCursor.moveToFirst())) {
            do {
                TrendGeoStatus geoStatus = new TrendGeoStatus(geoCursor);
                this.trendList.add(geoStatus);
            } while (geoCursor.moveToNext());
        }
        if (geoCursor != null) {
            geoCursor.close();
        }
        Cursor tipsCursor = TrendStore.queryTrends(4);
        if ((tipsCursor != null) && (tipsCursor.moveToFirst())) {
            do {
                TrendTips tips = new TrendTips(tipsCursor);
                this.trendList.add(tips);
            } while (tipsCursor.moveToNext());
        }
        if (tipsCursor != null) {
            tipsCursor.close();
        }
        Cursor shareCursor = TrendStore.queryTrends(6);
        if (shareCursor != null) {
            if (shareCursor.moveToFirst()) {
                do {
                    TrendShare trendShare = new TrendShare(shareCursor);
                    this.trendList.add(trendShare);
                    Logger.debugWithTag("Radio database", "share add success");
                } while (shareCursor.moveToNext());
            }
            shareCursor.close();
        } else {
            Logger.debugWithTag("Radio database", "query share result null");
        }
        Collections.sort(this.trendList);
    }

    /**
     * Steps down recursively past entries whose bIsPlay is false. From index 3, with entries 2 and
     * 1 unplayable and 0 playable, it ends at 0 and returns true; if 0 is unplayable too, it ends
     * at -1 and returns false. At -1 it stays there and returns false.
     */
    final boolean moveToPreviousPlayable() {
        boolean found = true;
        if (this.currentIndex > 0) {
            this.currentIndex--;
            if (!((TrendBase) this.trendList.get(this.currentIndex)).bIsPlay) {
                found = moveToPreviousPlayable();
            }
        } else {
            if (this.currentIndex == 0) {
                this.currentIndex--;
            }
            found = false;
        }
        return found;
    }


    /**
     * 改变播放流程
     *
     * @param newState 新步骤
     */
    public final void setPlayState(int newState) {
        // Without a PlayThread nothing changes; state 7 is only accepted while in state 6.
        if ((this.playThread == null) || ((this.playState != 6) && (newState == 7))) {
            return;
        }
        // In state 6, a request for 2 is deferred by storing it in resumeState, and a request for
        // 5 is ignored.
        if ((this.playState == 6) && (newState == 2)) {
            this.resumeState = 2;
            return;
        }
        if ((this.playState == 6) && (newState == 5)) {
            return;
        }
        Logger.infoWithTag("changePlayStateTo", "state=" + this.playState + " to =" + newState);
        // Entering 5 saves the interrupted state in resumeState.
        if (newState == 5) {
            this.resumeState = this.playState;
        }
        this.playState = newState;
        this.playThread.signal();
    }

    public final void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public final void addTrends(ArrayList trends) {
        // New trends go to the front, so currentIndex is shifted by their count to keep pointing
        // at the same entry: index 4 plus 3 new ones becomes 7. From -1 it lands on the last new
        // entry (3 added gives 2); an empty batch at -1 leaves it at -1.
        this.trendList.addAll(0, trends);
        int index = this.currentIndex + trends.size();
        if ((index >= 0) && (index < this.trendList.size())) {
            this.currentIndex = index;
        }
        // The batch is also stored, playback is requested with state 2, and a
        // com.activity.newtrends broadcast announces it.
        TrendStore.insertTrends(trends);
        setPlayState(2);
        Intent intent = new Intent("com.activity.newtrends");
        AppGlobals.getContext().sendBroadcast(intent);
    }

    /**
     * 按优先级播放语音，ttsType 为 1 时总是播放
     *
     * @return 是否已开始播放
     */
    public final boolean playTts(Context context, String content, TtsListener listener, int ttsType) {
        boolean started = true;
        Logger.info("ttsType=" + ttsType + " content=" + content);
        // Type 1 speaks at once without stopping current speech. Other types play only when lower
        // than the current priority, or when both are 2, and stop any speech first: at priority 10
        // a type 3 plays and sets 3, then a 4 is refused and a 2 plays.
        if (ttsType == 1) {
            this.ttsPriority = ttsType;
            TtsManager.getInstance(context).speak(context, content, listener, ttsType);
        } else if ((this.ttsPriority > ttsType) || ((this.ttsPriority == 2) && (ttsType == 2))) {
            TtsManager.getInstance(context);

            if (TtsManager.isSpeaking()) {
                TtsManager.getInstance(context).stop();
            }
            this.ttsPriority = ttsType;
            TtsManager.getInstance(context).speak(context, content, listener, ttsType);
        } else {
            started = false;
        }
        return started;
    }

    public final void startPlayThread() {
        if (!this.running) {
            // A thread that stopPlayThread ended cannot be started again, so a new one takes its
            // place.
            if (this.playThread == null || this.playThread.getState() == Thread.State.TERMINATED) {
                this.playThread = new PlayThread(this);
            }
            this.running = true;
            this.playThread.start();
        }
    }

    public final void markPlayableGeo(ArrayList geoList) {
        // Only entries below currentIndex, the ones moveToPreviousPlayable reaches next, are
        // changed. Each type-2 entry becomes playable only if its geoItem id is in geoList;
        // otherwise it is muted.
        for (int i = this.currentIndex - 1; i >= 0; i--) {
            if (((TrendBase) this.trendList.get(i)).trendType != 2) {
                continue;
            }
            ((TrendBase) this.trendList.get(i)).bIsPlay = false;
            TrendGeoStatus trendGeoStatus = (TrendGeoStatus) this.trendList.get(i);
            for (int j = 0; j < geoList.size(); j++) {
                if (!((String) geoList.get(j)).equals(trendGeoStatus.geoItem.getId())) {
                    continue;
                }
                ((TrendBase) this.trendList.get(i)).bIsPlay = true;
                break;
            }
        }
    }

    /**
     * 停止播放的线程
     */
    public final void stopPlayThread() {
        // Stops speech, clears running and signals the thread before join, which blocks the caller
        // until the thread ends. startPlayThread must have run first so that playThread exists.
        TtsManager.getInstance(this.context).stop();
        this.running = false;
        this.playThread.signal();
        try {
            this.playThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final TrendBase getCurrentTrend() {
        if (this.currentIndex < 0) {
            return null;
        }
        return (TrendBase) this.trendList.get(this.currentIndex);
    }

    /**
     * 获取当前数据所在位置
     */
    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * 获取播放的数据集合
     */
    public final ArrayList getTrendList() {
        // Returns the live list, so callers see later changes.
        return this.trendList;
    }

    public final void resetTtsPriority() {
        this.ttsPriority = 10;
    }
}
