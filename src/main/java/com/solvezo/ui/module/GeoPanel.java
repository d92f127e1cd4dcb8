/*
 * Drives a popup for one GeoItem. showGeoItem sets the name and shows an empty detail area.
 * showGeoImage then either renders a map scaled to the image view's width or, when there is no
 * usable image, shows the jam status as HTML. The map tiles a background bitmap, then draws
 * polylines, node markers, direction arrows, an optional north arrow and text labels. Clicks on
 * the root go to a ButtonClickListener. The share button goes to ShareButtonListener, which reads
 * geoImage, geoName and context from this panel.
 */
package com.solvezo.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.model.GeoItem;
import com.solvezo.model.TrendGeoStatus;
import com.solvezo.model.draw.GeoImg;
import com.solvezo.model.draw.IntPoint;
import com.solvezo.util.MapDrawer;
import com.solvezo.util.StringUtils;

/**
 * 路冲悬浮窗
 */
public final class GeoPanel {
	private View root = null;
	private TextView nameText = null;
	private TextView detailText = null;
	/**
	 * Package-private so ShareButtonListener can check its visibility and copy its drawable.
	 */
	ImageView geoImage = null;
	private RelativeLayout detailContainer = null;
	/**
	 * Set by showGeoItem and placed into the share text.
	 */
	String geoName = null;
	private Button shareButton = null;
	private Bitmap mapBackground = null; //地图的背景图
	/**
	 * Used here to load the background and by ShareButtonListener to build and open the share UI.
	 */
	Context context;
	
	public GeoPanel(Context context, View root) {
		this.root = root;
		this.geoImage = (ImageView) root.findViewById(R.id.geo_img);
		this.geoImage.setAdjustViewBounds(true);
		this.nameText = (TextView) root.findViewById(R.id.geo_name);
		this.detailContainer = (RelativeLayout) root.findViewById(R.id.detail_text_container);
		this.detailText = (TextView) root.findViewById(R.id.geo_detail_text);
		root.setOnClickListener(new ButtonClickListener(this));
		
		this.shareButton = (Button) root.findViewById(R.id.btn_share);
		this.shareButton.setText("分      享");
		this.shareButton.setOnClickListener(new ShareButtonListener(this));
		
		// The panel starts GONE. The root must contain every id looked up above, or the calls on
		// those views fail.
		this.setVisibility(View.GONE);
		this.context = context;
		// Decoded once and reused as the tile for every map render.
		this.mapBackground = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.mapback);
	}

	public final int getVisibility() {
		return this.root.getVisibility();
	}

	public final void setVisibility(int visibility) {
		this.root.setVisibility(visibility);
	}

	/**
	 * Shows a centered, empty detail area and hides the image until showGeoImage supplies content.
	 */
	public final void showGeoItem(GeoItem geoItem) {
		this.geoName = geoItem.getName();
		this.nameText.setText(geoItem.getName());
		this.geoImage.setVisibility(View.INVISIBLE);
		this.detailContainer.setVisibility(View.VISIBLE);
		this.detailText.setGravity(Gravity.CENTER);
		this.detailText.setText(null);
		this.setVisibility(View.VISIBLE);
	}

	public final void showGeoImage(TrendGeoStatus geoStatus, GeoImg geoImg) {
		// Both image dimensions must be positive because nImgWidth divides the scale below. When
		// the image is unusable and geoStatus is null, nothing changes.
		if ((geoImg != null) && (geoImg.nImgWidth > 0) && (geoImg.nImgHeight > 0)) {
			this.detailContainer.setVisibility(View.GONE);
			this.geoImage.setVisibility(View.VISIBLE);
			
			// The view must already be laid out, since createBitmap needs a positive width.
			int imgWidth = this.geoImage.getWidth();
			
			// For example, a 600 px wide view and a 300 by 200 image give scale 2.0 and a bitmap
			// height of 400.
			double scale = (double) imgWidth / geoImg.nImgWidth;		  
			int imgHeight = (int) (geoImg.nImgHeight * scale);
			Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			
			// 绘制地图背景
			int j = 0;
			// Tiles the background in columns and rows until the bitmap is covered. With a 256 px
			// tile on 600 by 400, j runs 0 to 2 and i runs 0 to 1, giving six draws, and the
			// canvas clips the overflow.
			while (j * this.mapBackground.getWidth() < bitmap.getWidth()) {
				int i = 0;
				while (i * this.mapBackground.getHeight() < bitmap.getHeight()) {
					canvas.drawBitmap(this.mapBackground, (float) (j * this.mapBackground.getWidth()), 
							(float) (i * this.mapBackground.getHeight()), null);
					i++;
				}
				j++;
			}
			
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);// 设置空心
			paint.setStrokeCap(Paint.Cap.BUTT);
			paint.setStrokeJoin(Paint.Join.ROUND);
			
			// One Paint passes through every step in order, so later layers draw over earlier
			// ones.
			MapDrawer.drawPolylines(geoImg.mPolylineList, scale, canvas, paint);
			
			MapDrawer.drawPointMarkers(geoImg.mBigNodeList, geoImg.mSmallNodeList, scale, canvas, paint);// 绘制端点标志 
			MapDrawer.drawArrows(geoImg.mDirectionArrowList, scale, canvas, paint);// 绘制路 的方向
			IntPoint northArw = geoImg.mNorthArw;
			
			if (northArw != null) {
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeCap(Paint.Cap.BUTT);
				paint.setColor(Color.BLACK);
				
				// Only the tip position is scaled. The arrow's 18 and 36 px offsets and the 24 px
				// text stay fixed at every scale.
				int tempX = (int) (northArw.x * scale);
				int tempY = (int) (northArw.y * scale);
				
				// Tip at (x, y), out to (x-18, y+36), in to the notch at (x, y+18), out to (x+18,
				// y+36), then closed: an upward arrowhead.
				Path path = new Path();
				path.moveTo((float) tempX, (float) tempY);
				path.lineTo((float) (tempX - 18), (float) (tempY + 36));
				path.lineTo((float) tempX, (float) (tempY + 18));
				path.lineTo((float) (tempX + 18), (float) (tempY + 36));
				path.close();
				canvas.drawPath(path, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				
				paint.setTextSize(24);
				// Places the label 12 px left of and 5 px above the arrow tip.
				canvas.drawText("北", (float) (tempX - 12), (float) (tempY - 5), paint);
			}
			// Labels come last so they sit on top. The paint arrives in whatever style the earlier
			// steps left.
			MapDrawer.drawTextLabels(geoImg.mTxtList, scale, geoImg.mGeoType, canvas, paint);
			this.geoImage.setImageBitmap(bitmap);
		} else if (geoStatus != null) {
			// Text fallback: removes the image from layout and left-aligns the detail text.
			this.geoImage.setVisibility(View.GONE);
			this.detailText.setGravity(Gravity.LEFT);
			// StringUtils.toHtml turns the jam status into markup, which Html.fromHtml then
			// styles.
			this.detailText.setText(Html.fromHtml(StringUtils.toHtml(geoStatus.getJamsStatus())));
		}
	}
}
