/*
 * SurfaceView that paints a translucent black layer and, when VmsDrawer holds a current image,
 * that image's polylines, note texts and car marker at scale 1.0. Each polyline's colour comes
 * from the level stored in VmsDrawer.vmsMap under its lineID. drawOverlay locks, paints and posts
 * the surface in one call. Creating the surface starts a thread running VmsSurfaceRunnable with
 * this view.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvezo.VmsDrawer;
import com.solvezo.model.draw.PolylineItem;

import java.util.ArrayList;

public class VmsSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder holder;

	public VmsSurfaceView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		holder = getHolder();
		holder.addCallback(this);
	}

	public final void drawOverlay() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			// Alpha 128 of 255 gives roughly half-opaque black. If lockCanvas returned null, this
			// call throws and the frame ends in the catch, with nothing posted.
			canvas.drawARGB(128, 0, 0, 0);

			if (VmsDrawer.currentVmsImg != null) {
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.BUTT); // 当画笔粗时,形状会变成方块笔头状
				ArrayList mPolylineList = VmsDrawer.currentVmsImg.mPolylineList;
				for (int i = 0; i < mPolylineList.size(); i++) {
					PolylineItem item = (PolylineItem) mPolylineList.get(i);
					// Each lineID must be present in vmsMap. An absent entry throws, and the catch
					// ends the whole frame with later lines undrawn.
					paint.setColor(VmsDrawer.getLevelColor(((Integer) VmsDrawer.vmsMap
							.get(item.lineID)).intValue()));
					paint.setStrokeWidth(item.nLineWid);
					// 绘制
					VmsDrawer.drawPolyline(item.ptsList, 1.0, canvas, paint);
				}
				// 绘制注记文字
				VmsDrawer.drawNoteTexts(VmsDrawer.currentVmsImg.mTxtList, 1.0,
						canvas, paint);

				// 绘制箭头
				VmsDrawer.drawVmsMarker(
						new Point(VmsDrawer.currentVmsImg.mCarArw.x,
								VmsDrawer.currentVmsImg.mCarArw.y), 1.0, canvas,
						paint);

			}
		} catch (Exception ex) {
			// The finally block still posts the canvas after any failure, if one was locked.
			ex.printStackTrace();
		} finally {
			// 结束锁定画图，并提交改变。
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is started each time the surface is created.
		new Thread(new VmsSurfaceRunnable(this)).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
