/*
 * Drives the electronic road-sign popup. setTrend fills the road name, the refresh time and a
 * three-digit speed readout colored by congestion level. setVisible fades the root in or out.
 * renderImage draws VmsDrawer's current sign image, held in static fields, into vmsImage. The
 * popup can only appear after setTrend has stored a trend. Hiding always calls the HideListener,
 * so setListener must run before the first hide. Clicking the root reaches setVisible(false)
 * through DialogCloseListener.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvezo.VmsDrawer;
import com.solvezo.aisioner.R;
import com.solvezo.model.TrendBase;
import com.solvezo.model.draw.IntPoint;
import com.solvezo.model.draw.PolylineItem;
import com.solvezo.util.ColorUtils;
import com.solvezo.util.DigitDrawables;
import com.solvezo.util.TimeUtils;

import java.util.ArrayList;

// 电子路牌图片绘制
public final class VmsPanel {
	private View root = null;
	private TextView roadNameText = null;
	private TextView refreshTimeText = null;
	private TextView speedUnitText = null;
	private ImageView hundredsImage = null;
	private ImageView tensImage = null;
	private ImageView onesImage = null;
	private ImageView vmsImage = null;
	/**
	 * Stays null until the first non-null setTrend, and setVisible(true) does nothing while it is
	 * null.
	 */
	private TrendBase trendData = null;
	
	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	
	/**
	 * Called without a null check when a visible panel is hidden.
	 */
	private HideListener listener = null;
	/**
	 * Initialized at declaration, so it exists when the constructor registers it on the root.
	 */
	private View.OnClickListener clickListener = new DialogCloseListener(this);

	public VmsPanel(Context context, View root) {
		this.root = root;
		this.roadNameText = (TextView) root.findViewById(R.id.road_name);
		this.refreshTimeText = (TextView) root.findViewById(R.id.refreh_time);
		this.speedUnitText = (TextView) root.findViewById(R.id.speed_unit);
		this.hundredsImage = (ImageView) root.findViewById(R.id.num_hundrent);
		this.tensImage = (ImageView) root.findViewById(R.id.num_ten);
		this.onesImage = (ImageView) root.findViewById(R.id.num_one);
		this.vmsImage = (ImageView) root.findViewById(R.id.vms_img);
		this.vmsImage.setAdjustViewBounds(true);
		// The sign image stays hidden until renderImage draws it.
		this.vmsImage.setVisibility(View.INVISIBLE);
		
		// Passing true makes each set share one interpolator across its child animations.
		showAnimation = new AnimationSet(true);
		showAnimation.addAnimation(AnimationUtils.loadAnimation(context, R.anim.fading_in));
		
		hideAnimation = new AnimationSet(true);
		hideAnimation.addAnimation(AnimationUtils.loadAnimation(context, R.anim.fading_out));
		
		root.setOnClickListener(this.clickListener);
			
		// INVISIBLE keeps the panel's layout space, unlike GONE.
		this.root.setVisibility(View.INVISIBLE);
	}

	/**
	 * Passes -1 for all three positions, the same value setTrend uses for suppressed leading
	 * digits, and turns the unit text grey.
	 */
	private void resetDigits() {
		this.hundredsImage.setImageResource(DigitDrawables.getRedDigitDrawable(-1));
		this.tensImage.setImageResource(DigitDrawables.getRedDigitDrawable(-1));
		this.onesImage.setImageResource(DigitDrawables.getRedDigitDrawable(-1));
		this.speedUnitText.setTextColor(Color.argb(255, 200, 200, 200));
	}

	public final int getVisibility() {
		return this.root.getVisibility();
	}

	// 设置便签的内容
	public final void setTrend(TrendBase trend) {
		// A null trend is ignored and the panel keeps its previous content.
		if (trend != null){
			this.trendData = trend;
			// The non-speed branch sets only the title and blanks the digits; the refresh time
			// keeps its earlier text.
			if(this.trendData.trendType != 2){// 非速度趋势的便签
				this.roadNameText.setText(this.trendData.title);
				resetDigits();
			}else{
				// 速度趋势的便签
				
				if (this.trendData.trendText.indexOf(",")!=-1){
					this.roadNameText.setText(this.trendData.trendText.substring(0, this.trendData.trendText.indexOf(",")));
				}
				this.refreshTimeText.setText( TimeUtils.formatRelativeTime(trend.createdTime));
				
				// 绘制速度的数字
				if ((trend.trafficSpeeds == null) || (trend.trafficSpeeds.length() == 0)){
					resetDigits();
				}else{
					ArrayList<Integer> speedList = new ArrayList<Integer>();
					// Only a list of exactly two values is used, read as speed then level. Any
					// other size leaves the digits as they were.
					ColorUtils.addMinimumValues(trend.trafficSpeeds, speedList);
					if (speedList.size() == 2) {
						Integer speed = speedList.get(0);
						Integer level = speedList.get(1);
						// Speed 105 splits into 1, 0, 5. Speed 7 splits into 0, 0, 7. Speed 250
						// splits into 2, 5, 0.
						int hundreds = speed / 100;
						int tens = (speed - 100 * hundreds) / 10;
						int ones = speed % 10;
						// Levels below 3 are red, exactly 3 is yellow and above 3 is green. The
						// branches differ only in drawables and unit color.
						if (level < 3) {//红色
							// A zero hundreds digit is blanked, and tens is blanked only if it is
							// also zero. So 7 shows blank, blank, 7, while 105 keeps its middle 0.
							// Any nonzero hundreds shows num_back instead of a digit.
							if (hundreds == 0) {
								this.hundredsImage.setImageResource(DigitDrawables.getRedDigitDrawable(-1));
								if (tens == 0) {
									this.tensImage.setImageResource(DigitDrawables.getRedDigitDrawable(-1));
								} else {
									this.tensImage.setImageResource(DigitDrawables.getRedDigitDrawable(tens));
								}
							} else {
								this.hundredsImage.setImageResource(R.drawable.num_back);
								this.tensImage.setImageResource(DigitDrawables.getRedDigitDrawable(tens));
							}
							this.onesImage.setImageResource(DigitDrawables.getRedDigitDrawable(ones));
							this.speedUnitText.setTextColor(Color.argb(255, 231, 0, 18));
						} else if (level == 3) {//黄色
							if (hundreds == 0) {
								this.hundredsImage.setImageResource(DigitDrawables.getYellowDigitDrawable(-1));
								if (tens == 0) {
									this.tensImage.setImageResource(DigitDrawables.getYellowDigitDrawable(-1));
								} else {
									this.tensImage.setImageResource(DigitDrawables.getYellowDigitDrawable(tens));
								}
							} else {
								this.hundredsImage.setImageResource(R.drawable.num_back);
								this.tensImage.setImageResource(DigitDrawables.getYellowDigitDrawable(tens));
							}
							this.onesImage.setImageResource(DigitDrawables.getYellowDigitDrawable(ones));
							this.speedUnitText.setTextColor(Color.argb(255, 255, 170, 0));
						} else if (level > 3) {//绿色
							if (hundreds == 0) {
								this.hundredsImage.setImageResource(DigitDrawables.getGreenDigitDrawable(-1));
								if (tens == 0) {
									this.tensImage.setImageResource(DigitDrawables.getGreenDigitDrawable(-1));
								} else {
									this.tensImage.setImageResource(DigitDrawables.getGreenDigitDrawable(tens));
								}
							} else {
								this.hundredsImage.setImageResource(R.drawable.num_back);
								this.tensImage.setImageResource(DigitDrawables.getGreenDigitDrawable(tens));
							}
							this.onesImage.setImageResource(DigitDrawables.getGreenDigitDrawable(ones));
							this.speedUnitText.setTextColor(Color.argb(255, 140, 190, 30));
						}	
					}
				}
			}
		}
	}
	
	public final void setListener(HideListener listener) {
		this.listener = listener;
	}

	// 便签显示和隐藏的设置
	public final void setVisible(boolean visible) {
		if (visible) {
			if (this.root.getVisibility() != View.VISIBLE) {
				if (this.trendData != null) {
					this.root.startAnimation(showAnimation);
					this.root.setVisibility(View.VISIBLE);
				}
			}
		} else if (this.root.getVisibility() == View.VISIBLE) {
			this.root.startAnimation(hideAnimation);
			this.root.setVisibility(View.INVISIBLE);
			this.listener.hide();
		}
	}

	/**
	 * Reflects only the sign image, not the popup root.
	 */
	public final boolean isImageShown() {
		return (this.vmsImage.getVisibility() == View.VISIBLE);
	}

	public final void hideImage() {
		this.vmsImage.setVisibility(View.INVISIBLE);
	}

	// 绘制电子路牌的图片
	public final void renderImage() {
		if (VmsDrawer.currentVmsImg != null) {
			this.setVisible(true);
			this.vmsImage.setVisibility(View.VISIBLE);
			
			// 按控件宽度等比缩放路牌图片
			int width = this.vmsImage.getWidth();
			// A 480 px wide view and a 240 by 80 sign give scale 2.0 and a bitmap height of 160.
			// The view must be laid out so the width is positive.
			double scale = ((double) width) / VmsDrawer.currentVmsImg.nImgWidth;					  
			int height = (int)(VmsDrawer.currentVmsImg.nImgHeight * scale);
			
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// Fills the whole bitmap with near-opaque dark blue before any road is drawn.
			canvas.drawARGB(242, 1, 46, 101);// 背景的蓝色
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.BUTT);
			
			ArrayList<PolylineItem> polylines = VmsDrawer.currentVmsImg.mPolylineList;
			if (polylines != null) {// 绘制路
				int i = 0;
				// First pass: each polygon is closed by appending its first point, then stroked
				// white at 5 * scale with round caps, which is 10 px at scale 2.
				paint.setStrokeCap(Paint.Cap.ROUND);
				for (i = 0; i < polylines.size(); i++) {//绘制白色的闭合轮廓
					PolylineItem polyline = polylines.get(i);
					// Builds a copy so the appended closing point never enters polyline.ptsList.
					ArrayList<IntPoint> list = new ArrayList<IntPoint>();
					list.addAll(polyline.ptsList);
					list.add((IntPoint) polyline.ptsList.get(0));
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth((float) (5 * scale));
					paint.setColor(Color.WHITE);
					VmsDrawer.drawPolyline(list, scale, canvas, paint);
				}
				paint.setStrokeCap(Paint.Cap.BUTT);
				// Second pass fills each polygon with its level color. Running after the outlines,
				// it paints over the inner half of each white stroke.
				for (i = 0; i < polylines.size(); i++) {// 按路况颜色填充路段
					PolylineItem polyline = polylines.get(i);
					// Every polyline's lineID needs an entry in VmsDrawer.vmsMap, since a missing
					// value unboxes null and throws.
					paint.setColor(ColorUtils.getLevelColor(((Integer) VmsDrawer.vmsMap.get(polyline.lineID)).intValue()));
					VmsDrawer.fillPolygon(polyline.ptsList, scale, canvas, paint);
				}
			}
			VmsDrawer.drawNoteTexts(VmsDrawer.currentVmsImg.mTxtList, scale, canvas, paint);// 绘制多个文字标注
			// The car marker comes after the roads and labels, so it draws over them.
			if (VmsDrawer.currentVmsImg.mCarArw != null) {// 绘制本车位置
				VmsDrawer.drawVmsMarker(new Point(VmsDrawer.currentVmsImg.mCarArw.x, 
						VmsDrawer.currentVmsImg.mCarArw.y), scale, canvas, paint);
			}
			ArrayList<PolylineItem> sideArrows = VmsDrawer.currentVmsImg.mSideRoadArrowList;
			int j;
			if (sideArrows != null) {// 绘制辅路的箭头，多段线绘制
				// Side-road arrows are open white polylines stroked at 3 * scale.
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth((float) (3 * scale));
				paint.setColor(Color.WHITE);
				for (j = 0; j < sideArrows.size(); j++) {
					VmsDrawer.drawPolyline(sideArrows.get(j).ptsList, scale, canvas, paint);
				}
			}
			ArrayList<PolylineItem> endArrows = VmsDrawer.currentVmsImg.mEndRoadArrowList;
			if (endArrows != null) {// 绘制末端道路的箭头，填充多边形
				// End-road arrows are filled white polygons, with the stroke width reset to 1 from
				// the earlier scaled widths.
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeCap(Paint.Cap.BUTT);
				paint.setStrokeWidth(1);
				paint.setColor(Color.WHITE);
				j = 0;
				while (j < endArrows.size()) {
					VmsDrawer.drawPolygon(endArrows.get(j).ptsList, scale, canvas, paint);
					j++;
				}
			}
			canvas.save();
			this.vmsImage.setImageBitmap(bitmap);
		}
	}
}
