/*
 * Static helpers that paint map data onto an Android Canvas with a Paint the caller passes in.
 * Each public method scales stored coordinates by a factor. Some also subtract the visible
 * rectangle's origin and skip items outside it. The methods either draw straight away or build
 * Point lists for the private fillPolygon, drawPolyline and drawShadow. The Paint's style, color,
 * size and stroke width are changed and not restored, so each call inherits whatever the previous
 * one left. Rotated text is laid out one character at a time, stepping along the angle by
 * 45-degree octants.
 */
package com.solvezo.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.solvezo.LKApplication;
import com.solvezo.model.draw.IndexedPoint;
import com.solvezo.model.draw.IntPoint;
import com.solvezo.model.draw.NoteTextItem;
import com.solvezo.model.draw.PolylineItem;
import com.solvezo.model.draw.ZmBackItem;
import com.solvezo.model.draw.ZmGeoItem;
import com.solvezo.model.draw.ZmTxtItem;

import java.util.ArrayList;
import java.util.Map;

@SuppressWarnings("deprecation")
public final class MapDrawer {

	/**
	 * Draw the text labels on map.
	 */
	public static void drawTextLabels(ArrayList noteTextItemList, double nScale, int nEditorViewType, Canvas canvas, Paint paint) {
		// Check the parameters
		if (noteTextItemList == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}
		
		// text labels
		paint.setStyle(Style.FILL);
		paint.setTypeface(Typeface.DEFAULT);
		
		// Style and typeface are set once before the loop. Inside it, each item overwrites text
		// size and color, and only type-2 labels at 90 degrees switch style to STROKE and back.
		for (int i = 0; i < noteTextItemList.size(); i++) {
			// Every element must be a NoteTextItem; any other type throws ClassCastException at
			// this cast.
			final NoteTextItem noteTextItem = (NoteTextItem) noteTextItemList.get(i);
			
			IntPoint textPoint = noteTextItem.textPos;
			// text size by the text's type
			switch (noteTextItem.textType) {
			// Sizes are truncated to int after scaling: at nScale 1.5, type 2 gets 42 and every
			// other type gets 33.
			case 2:
				paint.setTextSize((int)(28 * nScale));
				break;

			default:
				paint.setTextSize((int)(22 * nScale));
				break;
			}
			
			int len = noteTextItem.text.length();
			int nTextPosX = (int)(textPoint.x * nScale);
			int nTextPosY = (int)(textPoint.y * nScale);
			// drawText takes a baseline, so y moves down from the label's top by almost one text
			// size. With size 33 and scaled y 100, the baseline becomes 131.
			nTextPosY = (int)(nTextPosY + (paint.getTextSize() - 2));
			
			//draw text rect with #817FD1 color background
			if (noteTextItem.textType == 2) {
				// In editor view type 1, type-2 labels are skipped completely: no box and no text.
				if (nEditorViewType == 1) {
					continue;
				}
				
				//horizontal direction
				if (noteTextItem.textAngle == 0) {
					// The box width treats each character as one text size wide. A 3-character
					// label at size 28 gets width 3*28+8 = 92.
					RectF g_rect = new RectF(nTextPosX- 4, nTextPosY- paint.getTextSize(),
							nTextPosX + len * paint.getTextSize() + 4, nTextPosY + 4 + 2);
					paint.setARGB(0xff, 0x81, 0x7f, 0xd1);
					canvas.drawRoundRect(g_rect, 4, 4, paint);
				} else if (noteTextItem.textAngle == 90) {
					//vertical direction
					RectF g_rect = new RectF(nTextPosX- 4, nTextPosY- paint.getTextSize(),
							nTextPosX + paint.getTextSize() + 4, nTextPosY + (len - 1) * paint.getTextSize() + 4 + 2);
					// A vertical box spans len stacked characters and also gets a 1-pixel black
					// outline. For type-2 angles other than 0 and 90, no box is drawn at all.
					paint.setARGB(0xff, 0x81, 0x7f, 0xd1);
					canvas.drawRoundRect(g_rect, 4, 4, paint);
					
					paint.setARGB(0xff, 0, 0, 0);
					paint.setStyle(Style.STROKE);
					paint.setStrokeWidth(1);
					canvas.drawRoundRect(g_rect, 4, 4, paint);
				}
				// FILL is restored after the outline so the glyphs are filled, and the text turns
				// white to stand out on the purple box.
				paint.setStyle(Style.FILL);
				paint.setARGB(0xff, 255, 255, 255);
			} else {
				// Labels of any type other than 2 are drawn in opaque black without a box.
				paint.setARGB(0xff, 0, 0, 0);
			}
			
			if (noteTextItem.textAngle == 0) {
				canvas.drawText(noteTextItem.text, nTextPosX, nTextPosY, paint);
			} else {
				// Non-zero angles draw each character separately, then move the pen for the next
				// one.
				for (int index = 0; index < noteTextItem.text.length(); index++) {
					canvas.drawText(noteTextItem.text, index, index+1, nTextPosX, nTextPosY, paint);
					
					// The angle splits into an octant (angle/45) and a remainder. Each step moves
					// one text size along the main axis and size*tan(...) along the other. Angle
					// 90 gives octant 2, remainder 0, so x stays and y grows by size: text runs
					// straight down. Angle 30 gives octant 0, so x grows by size and y by about
					// 0.577*size.
					int secondIndex = noteTextItem.textAngle / 45;
					int secondResidual = noteTextItem.textAngle - secondIndex * 45;
					int letterDistance = (int)paint.getTextSize();
					switch (secondIndex) {
					case 0:
						nTextPosX = nTextPosX + letterDistance;
						nTextPosY = nTextPosY + (int)((letterDistance) * Math.tan(Math.toRadians(secondResidual)));
						break;
					case 1:
						nTextPosX = nTextPosX + (int)((letterDistance) * Math.tan(Math.toRadians(45 - secondResidual)));
						nTextPosY = nTextPosY + letterDistance;
						break;
					case 2:
						nTextPosX = nTextPosX - (int)((letterDistance) * Math.tan(Math.toRadians(secondResidual)));
						nTextPosY = nTextPosY + letterDistance;
						break;
					case 3:
						nTextPosX = nTextPosX - letterDistance;
						nTextPosY = nTextPosY + (int)((letterDistance) * Math.tan(Math.toRadians(45 - secondResidual)));
						break;
					case 4:
						nTextPosX = nTextPosX - letterDistance;
						nTextPosY = nTextPosY - (int)((letterDistance) * Math.tan(Math.toRadians(secondResidual)));
						break;
					case 5:
						nTextPosX = nTextPosX - (int)((letterDistance) * Math.tan(Math.toRadians(45 - secondResidual)));
						nTextPosY = nTextPosY - letterDistance;
						break;
					case 6:
						nTextPosX = nTextPosX + (int)((letterDistance) * Math.tan(Math.toRadians(secondResidual)));
						nTextPosY = nTextPosY - letterDistance;
						break;
					case 7:
						nTextPosX = nTextPosX + letterDistance;
						nTextPosY = nTextPosY - (int)((letterDistance) * Math.tan(Math.toRadians(45 - secondResidual)));
						break;
					// Octant indexes outside 0–7, such as angles of 360 or more, leave the pen
					// where it is, so the following characters overlap.
					default:
						break;
					}
				}
			}		
		}
	}
	
	/**
	 * Draw the lines of traffic.
	 */
	public static void drawPolylines(ArrayList polylineItemList, double nScale, Canvas canvas, Paint paint) {
		// Check the parameters
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}
		if (polylineItemList == null) {
			return;
		}
					
		// Style is not set here, so each path is drawn with whatever style the Paint already has.
		for (int i = 0; i < polylineItemList.size(); i++) {
			PolylineItem polylineItem = (PolylineItem) polylineItemList.get(i);
			
			// Line width is scaled and truncated. A width of 3 at nScale 1.5 becomes 4.
			paint.setStrokeWidth((int) (polylineItem.nLineWid * nScale));
			// The three branches cover every int: status below 3 is red, exactly 3 is orange,
			// above 3 is green.
			if (polylineItem.mTrafficStatus < 3) {
				// Red
				paint.setARGB(0xff, 0xe6, 0x00, 0x11);
			} else if (polylineItem.mTrafficStatus == 3) {
				// Orange
				paint.setARGB(0xff, 0xf4, 0x96, 0x00);
			} else if (polylineItem.mTrafficStatus > 3) {
				// Green
				paint.setARGB(0xff, 0x8f, 0xc4, 0x20);
			}
			
			ArrayList ptsList = polylineItem.ptsList;
			if (ptsList == null) {
				continue;
			}
	
			// Check the parameters
			if (canvas == null) {
				continue;
			}
			if (paint == null) {
				continue;
			}
			if (ptsList == null) {
				continue;
			}
			// A single point cannot form a segment, so such lines are skipped.
			if (ptsList.size() < 2) {
				continue;
			}
			
			// Points are used as scaled, truncated IntPoints with no visible-rectangle offset,
			// unlike the ZmGeo and ZmBack methods.
			IntPoint startPoint = (IntPoint) ptsList.get(0);
			int startX = (int) (startPoint.x * nScale);
			int startY = (int) (startPoint.y * nScale);

			// Draw polyline
			Path path = new Path();
			path.moveTo(startX, startY);
			for (int point_index = 1; point_index < ptsList.size(); point_index++) {
				IntPoint pt = (IntPoint) ptsList.get(point_index);
				
				int x = (int) (pt.x * nScale);
				int y = (int) (pt.y * nScale);
				path.lineTo(x, y);
			}
			// All segments go into one open Path, so the joins between them follow the Paint's
			// join setting.
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Draw the shadows of the ZmGeo polygons.
	 */
	public static void drawZmGeoFills(ArrayList zmGeoList, float screenScale, Rect dataRect, Canvas canvas,
			Paint paint) {
		// Check the parameters
		if (zmGeoList == null) {
			return;
		}
		if (dataRect == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		paint.setStyle(Style.FILL);

		for (int index = 0; index < zmGeoList.size(); index++) {
			final ZmGeoItem zmGeoItem = (ZmGeoItem) zmGeoList.get(index);
			if (zmGeoItem == null) {
				continue;
			}
			// Bounds are stored unscaled, so they are scaled before being compared with dataRect,
			// which is in screen-scaled units.
			Rect g_rect = zmGeoItem.getBounds();
			g_rect = new Rect((int) (g_rect.left * screenScale), (int) (g_rect.top * screenScale),
					(int) (g_rect.right * screenScale), (int) (g_rect.bottom * screenScale));

			// Polygons whose scaled bounds do not overlap dataRect are skipped before any point is
			// converted.
			if (!Rect.intersects(dataRect, g_rect)) {
				continue; // Not in the visible rectangle
			}

			ArrayList<Point> ptsList = new ArrayList<Point>();
			ArrayList<Point> linePtsList = new ArrayList<Point>();

			for (int point_index = 0; point_index < zmGeoItem.zmPtList.size(); point_index++) {

				// Points are translated so dataRect's top-left becomes the canvas origin. For
				// example, x 200 at scale 2 with left 300 gives 100.
				Point pt = new Point((int) (((IntPoint) zmGeoItem.zmPtList.get(point_index)).x * screenScale - dataRect.left),
						(int) (((IntPoint) zmGeoItem.zmPtList.get(point_index)).y * screenScale - dataRect.top));

				if (point_index < zmGeoItem.zmGeoLinePtsNum) {
					linePtsList.add(pt);
				}
				ptsList.add(pt);
			}

			// Only the full point list is drawn here, as the offset translucent shadow that
			// drawShadow produces.
			drawShadow(ptsList, canvas, paint);
		}
	}

	/**
	 * Draw the background items of the given layer.
	 */
	public static void drawZmBackItems(ArrayList zmBackItemsList, int nLayer, Rect dataRect,
			float dScale, Canvas canvas, Paint paint) {
		// Check the parameters
		if (zmBackItemsList == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		for (int i = 0; i < zmBackItemsList.size(); i++) {
			final ZmBackItem zmBackItem = (ZmBackItem) zmBackItemsList.get(i);

			if (zmBackItem == null) {
				continue;
			}
			// Only items whose layerRank equals nLayer are drawn, so stacking several layers takes
			// one call per layer in the order wanted.
			if (zmBackItem.layerRank != nLayer) {
				continue; // Not the same layer
			}

			// Style is reset for each item because subtype 4 switches the Paint to STROKE.
			paint.setStyle(Style.FILL);
			
			// Main types 1 and 2 get translucent colors (alpha 0xcc). Any other main type keeps
			// whatever color the Paint already had.
			if(zmBackItem.mainType == 1){
				paint.setARGB(0xcc, 0x40, 0x9b, 0xb8);
			}else if(zmBackItem.mainType == 2){
				paint.setARGB(0xcc, 0x55, 0xb6, 0x6c);
			}

			// Subtype 3 overrides the main-type color with an opaque grey.
			if (zmBackItem.subType == 3) {
				paint.setARGB(0xff, 0xac, 0xab, 0xa6);
			}
			
			ArrayList<Point> ptsList = new ArrayList<Point>();
			ArrayList zmBackItemPtList = zmBackItem.zmBackItemPtList;

			for (int j = 0; j < zmBackItemPtList.size(); j++) {
				Point pt = new Point((int) (((IntPoint) zmBackItemPtList.get(j)).x * dScale - dataRect.left),
						(int) (((IntPoint) zmBackItemPtList.get(j)).y * dScale - dataRect.top));
				ptsList.add(pt);
			}	
			
			// Subtype 4 is stroked as an open 8-pixel line instead of being filled. The stroke
			// width stays on the Paint afterwards.
			if (zmBackItem.subType == 4) {
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(8);
				drawPolyline(ptsList, canvas, paint);
			} else {
				fillPolygon(ptsList, canvas, paint);
			}
		}
	}

	/**
	 * Strokes an open path through Points already in canvas coordinates. The Paint's style is used
	 * as given, so callers set STROKE first. A null list, or one with fewer than two points, draws
	 * nothing.
	 */
	private static void drawPolyline(ArrayList ptsList, Canvas canvas, Paint paint) {
		// Check the parameters
		if (ptsList == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}
		if (ptsList == null) {
			return;
		}
		if (ptsList.size() < 2) {
			return;
		}
		
		Point startPoint = (Point) ptsList.get(0);
		// Multiplying by 1.0 and casting back keeps the same int value.
		int startX = (int) (startPoint.x * 1.0);
		int startY = (int) (startPoint.y * 1.0);

		/*
		 * Draw polyline
		 */
		Path path = new Path();
		path.moveTo(startX, startY);
		for (int point_index = 1; point_index < ptsList.size(); point_index++) {
			Point pt = (Point) ptsList.get(point_index);
			
			int x = (int) (pt.x * 1.0);
			int y = (int) (pt.y * 1.0);
			path.lineTo(x, y);
		}
		canvas.drawPath(path, paint);
	}

	/**
	 * Draw the points of both lists as black dots with a white ring.
	 */
	public static void drawPointMarkers(ArrayList busOnIntPointList, ArrayList busOffIntPointList, double nScale,
			Canvas canvas, Paint paint) {
		// Check the parameters
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		// The style is set once for both lists. Only the color changes between the two circles of
		// each marker.
		paint.setStyle(Style.FILL);

		if (busOnIntPointList != null) {
			for (int i = 0; i < busOnIntPointList.size(); i++) {
				final IntPoint intPoint = (IntPoint) busOnIntPointList.get(i);

				int pt_x = (int) (intPoint.x * nScale);
				int pt_y = (int) (intPoint.y * nScale);

				// A white disc is drawn first and a black disc of radius 7*nScale on top, leaving
				// a white ring. For this list at nScale 2, the radii are 20 and 14.
				paint.setColor(Color.WHITE);
				int r = (int) (10 * nScale);
				canvas.drawCircle(pt_x, pt_y, r, paint);
				paint.setColor(Color.BLACK);
				r = (int) (7 * nScale);
				canvas.drawCircle(pt_x, pt_y, r, paint);
			}
		}
		
		// Second-list markers differ only in a thinner ring: outer radius 9*nScale instead of
		// 10*nScale.
		if (busOffIntPointList != null) {
			for (int i = 0; i < busOffIntPointList.size(); i++) {
				final IntPoint intPoint = (IntPoint) busOffIntPointList.get(i);

				int pt_x = (int) (intPoint.x * nScale);
				int pt_y = (int) (intPoint.y * nScale);
				
				paint.setColor(Color.WHITE);
				int r = (int) (9 * nScale);
				canvas.drawCircle(pt_x, pt_y, r, paint);
				paint.setColor(Color.BLACK);
				r = (int) (7 * nScale);
				canvas.drawCircle(pt_x, pt_y, r, paint);
			}
		}
	}

	/**
	 * Draw the ZmGeo polygons filled with the color of their level and
	 * outline their line points.
	 */
	public static void drawZmGeoWithColors(ArrayList zmGeoList, Map zmGeoLevelMap, float screenScale, Rect dataRect,
			Canvas canvas, Paint paint) { 
		// Check the parameters
		if (zmGeoList == null) {
			return;
		}
		if (dataRect == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		paint.setStyle(Style.FILL); 

		for (int index = 0; index < zmGeoList.size(); index++) {
			final ZmGeoItem zmGeoItem = (ZmGeoItem) zmGeoList.get(index);
			if (zmGeoItem == null) {
				continue;
			}
			Rect g_rect = zmGeoItem.getBounds();
			g_rect = new Rect((int) (g_rect.left * screenScale), (int) (g_rect.top * screenScale),
					(int) (g_rect.right * screenScale), (int) (g_rect.bottom * screenScale));

			if (!Rect.intersects(dataRect, g_rect)) {
				continue; 
			}

			ArrayList<Point> ptsList = new ArrayList<Point>();
			ArrayList<Point> linePtsList = new ArrayList<Point>();

			for (int point_index = 0; point_index < zmGeoItem.zmPtList.size(); point_index++) {

				Point pt = new Point(
						(int) (((IntPoint) zmGeoItem.zmPtList.get(point_index)).x * screenScale - dataRect.left),
						(int) (((IntPoint) zmGeoItem.zmPtList.get(point_index)).y * screenScale - dataRect.top));

				// The first zmGeoLinePtsNum points also go into linePtsList for the outline. If
				// that count is at least the list size, every point is outlined.
				if (point_index < zmGeoItem.zmGeoLinePtsNum) {
					linePtsList.add(pt);
				}
				ptsList.add(pt);
			}

			// Choose the level color for drawing ZmGeo
			paint.setColor(Color.GRAY);
			if(zmGeoLevelMap != null && zmGeoLevelMap.size() > 0){
				// The map is keyed by zmGeoId, and its values must be Integer or this cast throws.
				Integer level = (Integer) zmGeoLevelMap.get(zmGeoItem.zmGeoId);
				if(level != null){
					paint.setColor(ColorUtils.getLevelColor(level));
				}
			}
			
			fillPolygon(ptsList, canvas, paint);

			// Draw the lines
			paint.setStyle(Style.STROKE);
			paint.setARGB(255, 216, 214, 207);
			paint.setStrokeWidth(1);
			// The outline is an open path, so the last line point is not joined back to the first.
			drawPolyline(linePtsList, canvas, paint);

		}
	}

	/**
	 * Draw small arrow heads pointing at 0, 90, 180 or 270 degrees.
	 */
	public static void drawArrows(ArrayList intIndexPointList, double nScale, Canvas canvas, Paint paint) {
		// Check the parameters
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		// Style is not set here; the lines are drawn with whatever style the Paint has, in black
		// at width 2.
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);

		if (intIndexPointList != null) {
			for (int i = 0; i < intIndexPointList.size(); i++) {

				final IndexedPoint indexedPoint = (IndexedPoint) intIndexPointList.get(i);
				// The index field carries the arrow direction in degrees. Only 0, 90, 180 and 270
				// draw anything.
				final int angle = indexedPoint.index;
				final Point intPoint = indexedPoint.point;
				int pt_x = (int) (intPoint.x * nScale);
				int pt_y = (int) (intPoint.y * nScale);

				// Each arrow is two strokes meeting at a tip 4 pixels from the point: 0 points
				// right, 90 down, 180 left, 270 up. The 4-pixel offsets are not scaled by nScale.
				if (0 == angle) {
					canvas.drawLine(pt_x + 4, pt_y, pt_x - 4, pt_y - 4, paint);
					canvas.drawLine(pt_x + 4, pt_y, pt_x - 4, pt_y + 4, paint);
				} else if (90 == angle) {
					canvas.drawLine(pt_x, pt_y + 4, pt_x + 4, pt_y - 4, paint);
					canvas.drawLine(pt_x, pt_y + 4, pt_x - 4, pt_y - 4, paint);
				} else if (180 == angle) {
					canvas.drawLine(pt_x - 4, pt_y, pt_x + 4, pt_y - 4, paint);
					canvas.drawLine(pt_x - 4, pt_y, pt_x + 4, pt_y + 4, paint);
				} else if (270 == angle) {
					canvas.drawLine(pt_x, pt_y - 4, pt_x - 4, pt_y + 4, paint);
					canvas.drawLine(pt_x, pt_y - 4, pt_x + 4, pt_y + 4, paint);
				}

			}
		}
	}

	/**
	 * Draw the text labels.
	 */
	public static void drawZmTexts(ArrayList labels, float screenScale, Rect dataRect,
			Canvas canvas, Paint paint) {
		// Check the parameters
		if (labels == null) {
			return;
		}
		if (dataRect == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}
		
		// Text sizes use the application's screen scale, while the screenScale parameter only
		// positions the labels.
		float nScale = LKApplication.screenScale;

		paint.setStyle(Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		for (int i = 0; i < labels.size(); i++) {

			final ZmTxtItem zmTxtItem = (ZmTxtItem) labels.get(i);

			int x = zmTxtItem.zmTxtPt.x;
			int y = zmTxtItem.zmTxtPt.y;

			// 点坐标转换
			Point curPointPm = new Point(x, y);
			// The anchor is moved into dataRect coordinates. A label whose anchor falls outside
			// 0..width or 0..height is skipped, even if its text would reach into view.
			curPointPm.x = (int) (curPointPm.x * screenScale - dataRect.left);
			curPointPm.y = (int) (curPointPm.y * screenScale - dataRect.top);

			// 判断是否在当前绘制范围内
			if (curPointPm.x < 0 || curPointPm.x > dataRect.width() || curPointPm.y < 0
					|| curPointPm.y > dataRect.height())
				continue;

			// Setting text sizes for different types of text labels
			switch (zmTxtItem.zmTxtClass) {
			// Class 1 gets 13, class 5 gets 14, and classes 2–4 and any unknown class get 12, all
			// times nScale without truncation.
			case 1:
				paint.setTextSize(13 * nScale);
				break;

			case 2:
			case 3:
			case 4:
				paint.setTextSize(12 * nScale);
				break;

			case 5:
				paint.setTextSize(14 * nScale);
				break;

			default:
				paint.setTextSize(12 * nScale);
				break;

			}

			int len = zmTxtItem.zmTxtName.length();
			// The anchor is treated as the label's top, so y moves down one full text size to
			// reach the baseline.
			curPointPm.y+= paint.getTextSize();
			
			//draw a rounded background for horizontal class 4 text
			if(zmTxtItem.zmTxtClass == 4 && zmTxtItem.zmTxtAngle == 0){
				// The box width treats each character as one text size wide. At nScale 2, class 4
				// has size 24: padding 6 and a 4-character width of 4*24+12 = 108.
				int padding = (int)(3 * nScale);
				float left = curPointPm.x - padding;
				float top = curPointPm.y - paint.getTextSize() + (int)(0.7 * nScale);
				float right = curPointPm.x + len * paint.getTextSize() + padding;
				float bottom = curPointPm.y + padding;
				RectF g_rect = new RectF(left, top, right, bottom);
				paint.setARGB(0xff, 0x81, 0x7f, 0xd1);
				canvas.drawRoundRect(g_rect, padding, padding, paint);
				// Near-white text sits on the purple box.
				paint.setARGB(0xff, 250, 250, 250);
			}else{
				// Other labels, and class 4 labels at non-zero angles (which get no box), are
				// drawn dark grey.
				paint.setARGB(0xff, 0x19, 0x19, 0x19);
			}

			if (zmTxtItem.zmTxtAngle == 0) {
				// Class 5 first draws a light copy one pixel right and down as a shadow, then
				// switches back to dark grey for the main text.
				if(zmTxtItem.zmTxtClass == 5){
					//draw shadow
					paint.setARGB(0xff, 242, 239, 245);
					canvas.drawText(zmTxtItem.zmTxtName, curPointPm.x + 1, curPointPm.y + 1,
							paint);
					//change to main color
					paint.setARGB(0xff, 0x19, 0x19, 0x19);
				}
	
				canvas.drawText(zmTxtItem.zmTxtName, curPointPm.x, curPointPm.y, paint);

			} else {
				for (int index = 0; index < zmTxtItem.zmTxtName.length(); index++) {
					//draw shadow
					if(zmTxtItem.zmTxtClass == 5){
						paint.setARGB(0xff, 242, 239, 245);
						canvas.drawText(zmTxtItem.zmTxtName, index, index + 1,
								curPointPm.x + 1, curPointPm.y + 1, paint);
						paint.setARGB(0xff, 0x19, 0x19, 0x19);
					}
					
					canvas.drawText(zmTxtItem.zmTxtName, index, index + 1,
							curPointPm.x, curPointPm.y, paint);

					// Characters are stepped along the angle by octant, as in drawTextLabels. The
					// step is the float text size truncated to int.
					int secondIndex = zmTxtItem.zmTxtAngle / 45;
					int secondResidual = zmTxtItem.zmTxtAngle - secondIndex * 45;
					int letterDistance = (int)paint.getTextSize();
					switch (secondIndex) {
					case 0:
						curPointPm.x = curPointPm.x + letterDistance;
						curPointPm.y = curPointPm.y + (int)(letterDistance * Math.tan(Math.toRadians(secondResidual)));
						break;
					case 1:
						curPointPm.x = curPointPm.x + (int)(letterDistance * Math.tan(Math.toRadians(45 - secondResidual)));
						curPointPm.y = curPointPm.y + letterDistance;
						break;
					case 2:
						curPointPm.x = curPointPm.x - (int)(letterDistance * Math.tan(Math.toRadians(secondResidual)));
						curPointPm.y = curPointPm.y + letterDistance;
						break;
					case 3:
						curPointPm.x = curPointPm.x - letterDistance;
						curPointPm.y = curPointPm.y + (int)(letterDistance * Math.tan(Math.toRadians(45 - secondResidual)));
						break;
					case 4:
						curPointPm.x = curPointPm.x - letterDistance;
						curPointPm.y = curPointPm.y - (int)(letterDistance * Math.tan(Math.toRadians(secondResidual)));
						break;
					case 5:
						curPointPm.x = curPointPm.x - (int)(letterDistance * Math.tan(Math.toRadians(45 - secondResidual)));
						curPointPm.y = curPointPm.y - letterDistance;
						break;
					case 6:
						curPointPm.x = curPointPm.x + (int)(letterDistance * Math.tan(Math.toRadians(secondResidual)));
						curPointPm.y = curPointPm.y - letterDistance;
						break;
					case 7:
						curPointPm.x = curPointPm.x + letterDistance;
						curPointPm.y = curPointPm.y - (int)(letterDistance * Math.tan(Math.toRadians(45 - secondResidual)));
						break;
					// Octant indexes outside 0–7 leave the pen in place, so the following
					// characters overlap.
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Fills a closed path through Points already in canvas coordinates and forces FILL itself.
	 * close() joins the last point back to the first, so two points enclose no area.
	 */
	private static void fillPolygon(ArrayList ptsList, Canvas canvas, Paint paint) {
		// Check the parameters
		if (ptsList == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		paint.setStyle(Style.FILL);
		if (ptsList == null) {
			return;
		}
		if (ptsList.size() < 2) {
			return;
		}

		Point startPoint = (Point) ptsList.get(0);

		// Draw polyline
		Path path = new Path();
		path.reset();
		path.moveTo(startPoint.x, startPoint.y);

		for (int point_index = 1; point_index < ptsList.size(); point_index++) {
			Point pt = (Point) ptsList.get(point_index);
			path.lineTo(pt.x, pt.y);
		}
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * Fills the polygon shifted 2 pixels right and down in black at alpha 123. This overwrites the
	 * Paint's color and style, so a caller's color does not survive the call.
	 */
	private static void drawShadow(ArrayList ptsList, Canvas canvas, Paint paint) {
		// Check the parameters
		if (ptsList == null) {
			return;
		}
		if (canvas == null) {
			return;
		}
		if (paint == null) {
			return;
		}

		paint.setStyle(Style.FILL);
		paint.setARGB(123, 0, 0, 0);
		if (ptsList == null) {
			return;
		}
		if (ptsList.size() < 2) {
			return;
		}

		Point startPoint = (Point) ptsList.get(0);

		// Draw polyline
		Path path = new Path();
		path.reset();
		path.moveTo(startPoint.x + 2, startPoint.y + 2);

		for (int point_index = 1; point_index < ptsList.size(); point_index++) {
			Point pt = (Point) ptsList.get(point_index);
			path.lineTo(pt.x + 2, pt.y + 2);
		}
		path.close();
		canvas.drawPath(path, paint);
	}
}
