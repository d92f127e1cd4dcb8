/*
 * Two-level map drawn on a SurfaceView. draw() tiles a background, picks the rank data of the
 * first ZoomMap whose layerRank matches currentLayer, builds a view rectangle around a centre
 * point and hands it to MapDrawer, then overlays the user position icon. onTouchEvent turns
 * one-finger drags into drag offsets and pinches into a zoomScale, and draw() shows both as a
 * preview. On release they are folded into the stored centre or into a layer switch, and double
 * taps also switch layers. Centre values are in the current layer's map units; layerScaleX/Y
 * convert between layers 1 and 2.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.model.draw.ZoomBack;
import com.solvezo.model.draw.ZoomBackManager;
import com.solvezo.model.draw.ZoomMap;
import com.solvezo.model.draw.ZoomMapManager;
import com.solvezo.model.draw.ZoomRankData;
import com.solvezo.util.MapDrawer;

import java.util.ArrayList;
import java.util.Map;

public class CityLkView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder holder;
	/**
	 * Screen position of the first finger at ACTION_DOWN; drag offsets are measured from it.
	 */
	private PointF touchDown = new PointF();
	/**
	 * Finger spacing taken at ACTION_POINTER_DOWN; it is the divisor for zoomScale during a pinch.
	 */
	private float startDistance;

	// 图层缩放比例
	private float layerScaleX = 1.0f;
	/**
	 * With layerScaleX, the ratio of the second rank entry's map size to the first's, e.g. widths
	 * 1000 and 2500 give 2.5. It is set on the first centring and stays 1 when only one rank
	 * exists.
	 */
	private float layerScaleY = 1.0f;
	/**
	 * Time of the first tap of a possible double tap, or 0 when none is pending.
	 */
	private long lastTapTime = 0;
	/**
	 * These two only matter inside ACTION_DOWN handling; both tap times go back to 0 after a
	 * double tap.
	 */
	private long secondTapTime = 0;
	private long tapInterval = 0;
	// 是否暂停绘制
	private boolean paused = false;

	/**
	 * 下次绘制时是否将View中心点设为用户位置
	 */
	private boolean needCenter = false;
	/**
	 * 图层的样式
	 */
	private Map layerStyles = null;

	/**
	 * 背景图案
	 */
	private Bitmap background = BitmapFactory.decodeResource(getResources(),
			R.drawable.mapback);
	/**
	 * 位置图标
	 */
	private Bitmap positionIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.user_position);

	/**
	 * 缩放比例值
	 */
	private float zoomScale = 1.0f;
	/**
	 * 当前图层级别
	 */
	private int currentLayer = 1;

	private boolean sizeInitialized = false;
	/**
	 * Cleared by reset(); while false, the next draw recentres on the map middle and recomputes
	 * the layer scales.
	 */
	private boolean centerInitialized = false;

	/**
	 * View的宽度
	 */
	private int viewWidth = 0;
	/**
	 * View的高度
	 */
	private int viewHeight = 0;
	/**
	 * View的中心点横坐标
	 */
	private int centerX = 0;
	/**
	 * View的中心点纵坐标
	 */
	private int centerY = 0;
	/**
	 * 地图宽度
	 */
	private int mapWidth = 0;
	/**
	 * 地图高度
	 */
	private int mapHeight = 0;

	/**
	 * Motion拖动X偏移量
	 */
	private float dragX = 0.0f;
	/**
	 * Motion拖动Y偏移量
	 */
	private float dragY = 0.0f;
	/**
	 * touch模式 0表示没有如触屏事件,1表示drag拖动，2表示Zoom缩放事件
	 */
	private int touchMode = 0;

	/**
	 * 计算两点之间的距离
	 * 
	 * @param event
	 * @return
	 */
	private static float getPointerDistance(MotionEvent event) {
		// Needs at least two pointers and measures pointer indices 0 and 1, e.g. (0,0) and (30,40)
		// give 50.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 重启
	 */
	public final void reset() {
		// 此时重置view为第一层
		this.centerInitialized = false;
		// Back to layer 1; because centerInitialized is cleared, the immediate draw() recentres on
		// that layer's map middle.
		this.currentLayer = 1;
		draw();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public CityLkView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.layerStyles = null;

		this.paused = false;
		// Registers for surface callbacks so surfaceCreated can draw the first frame.
		holder = getHolder();
		holder.addCallback(this);
	}

	/**
	 * 设置图层的样式
	 * 
	 * @param map
	 *            样式MAP
	 */
	public final void setLayerStyles(Map map) {
		// Passed to MapDrawer.drawZmGeoWithColors and takes effect on the next draw.
		layerStyles = map;
	}

	public final void setPaused(boolean pause) {
		// Only read by draw(); a paused draw still paints the tiled background.
		paused = pause;
	}

	public final void requestCenter() {
		// One-shot request that the next draw consumes, moving the centre to the user position
		// when one is known.
		needCenter = true;
	}

	/**
	 * 绘制图层
	 */
	public final void draw() {
		// Nothing is drawn if no canvas can be locked. Each return after a lock posts the canvas
		// first, so the surface is released.
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			// Tiles from the top-left until the view is covered, e.g. a 100px tile across a
			// 250px-wide view lands at x 0, 100 and 200.
			for (int i = 0; i * this.background.getWidth() < this.getWidth(); i++) {
				for (int j = 0; j * this.background.getHeight() < this
						.getHeight(); j++) {
					canvas.drawBitmap(this.background, background.getWidth()
							* i, background.getHeight() * j, null);
				}
			}
			if (paused) {
				// 如果处于暂停状态,则不绘制图形
				holder.unlockCanvasAndPost(canvas);
				return;
			}
			ZoomMap mZoomMap = ZoomMapManager.getInstance().getFirst();
			if (mZoomMap == null) {
				holder.unlockCanvasAndPost(canvas);
				return;
			}
			ArrayList zoomRankList = mZoomMap.zoomRankList;

			if (zoomRankList == null || zoomRankList.size() == 0) {
				// 没有级别数据
				holder.unlockCanvasAndPost(canvas);
				return;
			}

			ZoomRankData rankData = null;
			// Linear search for the current layer's rank entry; if none matches, only the
			// background is shown.
			for (int i = 0; i < zoomRankList.size(); i++) {
				if (((ZoomRankData) zoomRankList.get(i)).layerRank == this.currentLayer) {
					rankData = (ZoomRankData) zoomRankList.get(i);
					break;
				}
			}

			if (rankData == null) {
				holder.unlockCanvasAndPost(canvas);
				return;
			}

			// 取得的当前图层的录入边界
			Rect mapRect = rankData.toRect();
			if (mapRect == null) {
				holder.unlockCanvasAndPost(canvas);
				return;
			}
			// The view size is taken on the first draw that reaches map data and is never
			// refreshed. The map size that follows comes from the rect's right and bottom edges,
			// so the map is treated as starting at 0,0. The release-time drag clamp uses it.
			if (!this.sizeInitialized) {
				// 取得View的宽度
				this.viewWidth = this.getWidth();
				// 取得View的高度
				this.viewHeight = this.getHeight();
				this.sizeInitialized = true;
			}

			// 取得地图的宽度
			this.mapWidth = mapRect.right;
			// 取得地图的高度
			this.mapHeight = mapRect.bottom;

			if (!this.centerInitialized) {
				// First centring uses the middle of the current layer's map.
				this.centerX = mapRect.right / 2;
				this.centerY = mapRect.bottom / 2;
				this.centerInitialized = true;
				if (zoomRankList.size() > 1) {
					Rect onerect = ((ZoomRankData) zoomRankList.get(0))
							.toRect();
					Rect tworect = ((ZoomRankData) zoomRankList.get(1))
							.toRect();
					// The casts to float keep the ratio from being truncated by integer division.
					this.layerScaleX = (float) tworect.right
							/ (float) onerect.right;
					this.layerScaleY = (float) tworect.bottom
							/ (float) onerect.bottom;
				}
			}

			// 设置View中心点为用户位置
			if (this.needCenter) {
				needCenter = false;
				// The user position is held in layer-2 units: used as is on layer 2 and divided by
				// the layer scale on layer 1, e.g. x 2000 at scale 2.5 becomes 800. A position of
				// exactly 0,0 counts as unknown.
				if (LKApplication.firstRun
						&& (LKApplication.userPosX != 0 || LKApplication.userPosY != 0)) {
					if (currentLayer == 2) {
						this.centerX = LKApplication.userPosX;
						this.centerY = LKApplication.userPosY;
					} else if (currentLayer == 1) {
						this.centerX = (int) (LKApplication.userPosX / this.layerScaleX);
						this.centerY = (int) (LKApplication.userPosY / this.layerScaleY);
					}
				}
			}

			// 设置View中心点X坐标
			int ctx = this.centerX;
			// 设置View中心点Y坐标
			int cty = this.centerY;

			// A pinch in progress previews the zoom by scaling the centre, e.g. centre 400 at
			// zoomScale 1.5 becomes 600. MapDrawer gets the same zoomScale.
			if (this.touchMode == 2) {
				// 计算中心点
				ctx *= this.zoomScale;
				// 计算中心点
				cty *= this.zoomScale;
			} else if (this.touchMode == 1) {
				// 用中心点减偏移量，得到新的中心点
				ctx -= (int) this.dragX;
				// 用中心点减偏移量，得到新的中心点
				cty -= (int) this.dragY;

				// The previewed centre is clamped to the map bounds, like the stored centre is on
				// release.
				if (ctx < 0)
					ctx = 0;
				if (ctx > mapRect.right)
					ctx = mapRect.right;
				if (cty < 0)
					cty = 0;
				if (cty > mapRect.bottom)
					cty = mapRect.bottom;
			}

			// 用新的中心点计算绘制view的left点X坐标
			int left = ctx - this.viewWidth / 2;
			// 用新的中心点计算绘制view的top点Y坐标
			int top = cty - this.viewHeight / 2;
			// 用新的中心点计算绘制view的right点X坐标
			int right = ctx + this.viewWidth / 2;
			// 用新的中心点计算绘制view的bottom点Y坐标
			int bottom = cty - this.viewHeight / 2 + canvas.getHeight();

			// 用新计算出的中心点计算绘制View区域
			Rect viewRect = new Rect(left, top, right, bottom);
			// The window just built is centred on ctx/cty, e.g. ctx 500 with viewWidth 480 gives
			// left 260 and right 740. Its bottom uses the canvas height rather than viewHeight/2.
			// One Paint is reused by every MapDrawer call below.
			Paint paint = new Paint();
			paint.setAntiAlias(true); // 消除锯齿

			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND); // 当画笔粗时,形状会变成圆珠笔头状，使线更平滑

			// 开始绘制图层
			// 绘制地图背景
			ZoomBack zoomBack = ZoomBackManager.getInstance().getFirst();
			// Background items are optional. Fills, outlines and texts then follow in that order,
			// so each paints over the ones before it.
			if (zoomBack != null) {
				MapDrawer.drawZmBackItems(zoomBack.getItems(),
						this.currentLayer, viewRect, this.zoomScale, canvas,
						paint);
			}
			// 绘制产品面要素边界
			MapDrawer.drawZmGeoFills(rankData.zmGeoList, this.zoomScale,
					viewRect, canvas, paint);
			// 绘制产品要素
			paint.setStyle(Paint.Style.STROKE);
			// Outlines use the STROKE style set just above and colours from layerStyles.
			MapDrawer.drawZmGeoWithColors(rankData.zmGeoList, this.layerStyles,
					this.zoomScale, viewRect, canvas, paint);

			// 绘制注记文字
			MapDrawer.drawZmTexts(rankData.zmTxtList, this.zoomScale, viewRect,
					canvas, paint);

			// 绘制位置信息
			if (this.touchMode != 2 && LKApplication.firstRun
					&& (LKApplication.userPosX != 0 || LKApplication.userPosY != 0)) {
				// The icon is hidden during a pinch while the map is only a zoom preview. Its
				// position is converted to the current layer, centred by half the icon size, and
				// shifted by left/top into view coordinates.
				if (this.currentLayer == 1) {
					int userPositionX = (int) (LKApplication.userPosX / this.layerScaleX)
							- this.positionIcon.getWidth() / 2 - left;
					int userPositionY = (int) (LKApplication.userPosY / this.layerScaleY)
							- this.positionIcon.getHeight() / 2 - top;
					canvas.drawBitmap(this.positionIcon, userPositionX,
							userPositionY, null);
				} else {
					int userPositionX = LKApplication.userPosX
							- this.positionIcon.getWidth() / 2 - left;
					int userPositionY = LKApplication.userPosY
							- this.positionIcon.getHeight() / 2 - top;
					canvas.drawBitmap(this.positionIcon, userPositionX,
							userPositionY, null);
				}
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * 绘制图层为Bitmap
	 */
	public final Bitmap drawToBitmap() {

		// Renders the same frame as draw() into a new view-sized ARGB_8888 bitmap, with three
		// differences: it ignores paused, returns null when map or rank data is missing, and shows
		// the position icon even during a pinch. It reads and updates the same centring state as
		// draw().
		Bitmap newBmp = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBmp);

		for (int i = 0; i * this.background.getWidth() < getWidth(); i++) {
			for (int j = 0; j * this.background.getHeight() < getHeight(); j++) {
				canvas.drawBitmap(this.background, background.getWidth() * i,
						background.getHeight() * j, null);
			}
		}

		ZoomMap mZoomMap = ZoomMapManager.getInstance().getFirst();

		if (mZoomMap == null) {
			return null;
		}

		ArrayList zoomRankList = mZoomMap.zoomRankList;

		if (zoomRankList == null || zoomRankList.size() == 0) {
			// 没有级别数据
			return null;
		}

		ZoomRankData rankData = null;
		for (int i = 0; i < zoomRankList.size(); i++) {
			if (((ZoomRankData) zoomRankList.get(i)).layerRank == this.currentLayer) {
				rankData = (ZoomRankData) zoomRankList.get(i);
				break;
			}
		}

		if (rankData == null) {
			return null;
		}

		// 取得的当前图层的录入边界
		Rect mapRect = rankData.toRect();
		if (mapRect == null) {
			return null;
		}
		if (!this.sizeInitialized) {
			// 取得View的宽度
			this.viewWidth = getWidth();
			// 取得View的高度
			this.viewHeight = getHeight();
			this.sizeInitialized = true;
		}

		// 取得地图的宽度
		this.mapWidth = mapRect.right;
		// 取得地图的高度
		this.mapHeight = mapRect.bottom;

		// The same one-time centring as draw(), so whichever method runs first sets the centre and
		// the layer scales.
		if (!this.centerInitialized) {
			this.centerX = mapRect.right / 2;
			this.centerY = mapRect.bottom / 2;
			this.centerInitialized = true;
			if (zoomRankList.size() > 1) {
				Rect onerect = ((ZoomRankData) zoomRankList.get(0)).toRect();
				Rect tworect = ((ZoomRankData) zoomRankList.get(1)).toRect();
				this.layerScaleX = (float) tworect.right / (float) onerect.right;
				this.layerScaleY = (float) tworect.bottom
						/ (float) onerect.bottom;
			}
		}

		// 设置View中心点为用户位置
		if (this.needCenter) {
			needCenter = false;
			if (LKApplication.firstRun
					&& (LKApplication.userPosX != 0 || LKApplication.userPosY != 0)) {
				if (currentLayer == 2) {
					this.centerX = LKApplication.userPosX;
					this.centerY = LKApplication.userPosY;
				} else if (currentLayer == 1) {
					this.centerX = (int) (LKApplication.userPosX / this.layerScaleX);
					this.centerY = (int) (LKApplication.userPosY / this.layerScaleY);
				}
			}
		}
		// 设置View中心点X坐标
		int ctx = this.centerX;
		// 设置View中心点Y坐标
		int cty = this.centerY;

		if (this.touchMode == 2) {
			// 计算中心点
			ctx *= this.zoomScale;
			// 计算中心点
			cty *= this.zoomScale;
		} else if (this.touchMode == 1) {
			// 用中心点减偏移量，得到新的中心点
			ctx -= (int) this.dragX;
			// 用中心点减偏移量，得到新的中心点
			cty -= (int) this.dragY;

			if (ctx < 0)
				ctx = 0;
			if (ctx > mapRect.right)
				ctx = mapRect.right;
			if (cty < 0)
				cty = 0;
			if (cty > mapRect.bottom)
				cty = mapRect.bottom;
		}

		// 用新的中心点计算绘制view的left点X坐标
		int left = ctx - this.viewWidth / 2;
		// 用新的中心点计算绘制view的top点Y坐标
		int top = cty - this.viewHeight / 2;
		// 用新的中心点计算绘制view的right点X坐标
		int right = ctx + this.viewWidth / 2;
		// 用新的中心点计算绘制view的bottom点Y坐标
		int bottom = cty - this.viewHeight / 2 + canvas.getHeight();

		// 用新计算出的中心点计算绘制View区域
		Rect viewRect = new Rect(left, top, right, bottom);

		Paint paint = new Paint();
		paint.setAntiAlias(true); // 消除锯齿

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND); // 当画笔粗时,形状会变成圆珠笔头状，使线更平滑

		// 开始绘制图层
		// 绘制地图背景
		ZoomBack zoomBack = ZoomBackManager.getInstance().getFirst();
		if (zoomBack != null) {
			MapDrawer.drawZmBackItems(zoomBack.getItems(), this.currentLayer,
					viewRect, this.zoomScale, canvas, paint);
		}
		// 绘制产品面要素边界
		MapDrawer.drawZmGeoFills(rankData.zmGeoList, this.zoomScale, viewRect,
				canvas, paint);
		// 绘制产品要素
		paint.setStyle(Paint.Style.STROKE);
		MapDrawer.drawZmGeoWithColors(rankData.zmGeoList, this.layerStyles,
				this.zoomScale, viewRect, canvas, paint);

		// 绘制注记文字
		MapDrawer.drawZmTexts(rankData.zmTxtList, this.zoomScale, viewRect,
				canvas, paint);

		// 绘制位置信息
		if (LKApplication.firstRun
				&& (LKApplication.userPosX != 0 || LKApplication.userPosY != 0)) {
			if (this.currentLayer == 1) {
				int userPositionX = (int) (LKApplication.userPosX / this.layerScaleX)
						- this.positionIcon.getWidth() / 2 - left;
				int userPositionY = (int) (LKApplication.userPosY / this.layerScaleY)
						- this.positionIcon.getHeight() / 2 - top;
				canvas.drawBitmap(this.positionIcon, userPositionX,
						userPositionY, null);
			} else {
				int userPositionX = LKApplication.userPosX
						- this.positionIcon.getWidth() / 2 - left;
				int userPositionY = LKApplication.userPosY
						- this.positionIcon.getHeight() / 2 - top;
				canvas.drawBitmap(this.positionIcon, userPositionX,
						userPositionY, null);
			}
		}
		canvas.save(31);
		canvas.restore();

		return newBmp;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer index bits, so a second finger landing or lifting arrives as
		// POINTER_DOWN or POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			// Any first finger starts drag mode; a later second finger switches to zoom mode.
			this.touchMode = 1;
			touchDown.set(event.getX(), event.getY());

			// 双击事件
			if (lastTapTime == 0) {
				// The first tap stores its time. A second tap 1 to 499 ms later toggles between
				// layers 1 and 2; any other second tap becomes the new first tap.
				lastTapTime = System.currentTimeMillis();
				System.out.println("touch");
			} else if (secondTapTime == 0) {
				secondTapTime = System.currentTimeMillis();
				tapInterval = secondTapTime - lastTapTime;
				if (tapInterval > 0 && tapInterval < 500) {
					System.out.println("double");
					lastTapTime = 0;
					secondTapTime = 0;
					// The centre is rescaled so the same map point stays in the middle. centerX is
					// an int, so the compound assignment truncates, e.g. 333 times 2.5 gives 832.
					if (this.currentLayer == 1) {
						this.centerX *= this.layerScaleX;
						this.centerY *= this.layerScaleY;
						this.currentLayer = 2;
					} else if (this.currentLayer == 2) {
						this.centerX /= this.layerScaleX;
						this.centerY /= this.layerScaleY;
						this.currentLayer = 1;
					}
					LKApplication.sendUmengCode(37);
					draw();
				} else {
					lastTapTime = System.currentTimeMillis();
					secondTapTime = 0;
					System.out.println("touch");
				}
			}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.touchMode = 2;
			// Baseline for zoomScale, measured once when the second finger lands.
			this.startDistance = getPointerDistance(event);
			break;
		case MotionEvent.ACTION_MOVE:

			if (this.touchMode == 1) {
				// Offsets are relative to the down position, not to the previous move, so each
				// draw shows the whole drag so far.
				this.dragX = event.getX() - touchDown.x;
				this.dragY = event.getY() - touchDown.y;
			} else if (this.touchMode == 2) {
				float range = getPointerDistance(event);

				// Fingers closer than 10px are ignored. Otherwise the ratio, e.g. 300/200 = 1.5,
				// is only a preview until release.
				if (range > 10f) {
					// 计算缩放比例
					this.zoomScale = range / this.startDistance;
				}
			}
			// Redraws on every move, including moves while touchMode is 0 after a pointer-up.
			draw();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// On release a pinch only switches layers: any scale above 1 goes from layer 1 to 2,
			// and any below 1 goes from 2 to 1. A pinch past the top or bottom layer just reports
			// an event code.
			if (this.touchMode == 2) {
				if (this.zoomScale > 1) {
					if (this.currentLayer == 1) {
						this.centerX *= this.layerScaleX;
						this.centerY *= this.layerScaleY;
						this.currentLayer = 2;
					} else if (this.currentLayer == 2) {
						LKApplication.sendUmengCode(41);
					}
					LKApplication.sendUmengCode(43);
				} else if (this.zoomScale < 1) {
					if (this.currentLayer == 2) {
						this.centerX /= this.layerScaleX;
						this.centerY /= this.layerScaleY;
						this.currentLayer = 1;
					} else if (this.currentLayer == 1) {
						LKApplication.sendUmengCode(42);
					}
					LKApplication.sendUmengCode(44);
				}
			} else if (this.touchMode == 1) {
				// A drag commits its offset to the stored centre, truncated to int and clamped to
				// the last drawn map size. A move of more than 10px on either axis is also
				// reported.
				this.centerX -= this.dragX;
				if (this.centerX < 0) {
					this.centerX = 0;
				}
				if (this.centerX > this.mapWidth) {
					this.centerX = this.mapWidth;
				}
				this.centerY -= this.dragY;
				if (this.centerY < 0) {
					this.centerY = 0;
				}
				if (this.centerY > this.mapHeight) {
					this.centerY = this.mapHeight;
				}
				if (Math.abs(dragX) > 10 || Math.abs(dragY) > 10) {
					LKApplication.sendUmengCode(36);
				}
			}
			// All gesture state is cleared on any finger lift, so lifting one of two fingers ends
			// the pinch even if the other stays down.
			this.dragX = 0;
			this.dragY = 0;
			this.touchMode = 0;
			this.zoomScale = 1;
			draw();
			break;
		}

		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// First frame once the surface exists; before that, lockCanvas yields no canvas and draw()
		// does nothing.
		draw();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
