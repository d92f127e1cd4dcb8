/*
 * Static Canvas helpers for the traffic map: level colors, a VMS marker, open and closed
 * polylines, filled polygons and map labels. Each helper scales map coordinates by mapScale and
 * truncates them to int. The class also holds the current VMS data and image as static state,
 * filled by setVmsData or lazily from VmsManager in setCurrentVms. The helpers change the passed
 * Paint's style, width, color or text settings and do not restore them.
 */
package com.solvezo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.Log;

import com.solvezo.model.draw.IntPoint;
import com.solvezo.model.draw.NoteTextItem;
import com.solvezo.model.draw.Vms;
import com.solvezo.model.draw.VmsImg;
import com.solvezo.model.draw.VmsManager;

import java.util.ArrayList;
import java.util.Map;

public final class VmsDrawer
{
  public static String refreshVmsAction = "refresh_new_vms";
  public static String noVmsAction = "no_vms";
  public static Map vmsMap = null;
  public static VmsImg currentVmsImg = null;
  private static Vms vmsData;

  /**
   * Levels 4 to 6 are green, 3 is yellow, anything below 3 is red, and 7 or more is black.
   */
  public static int getLevelColor(int level)
  {
    if ((level > 3) && (level < 7))
    {
      return Color.GREEN;
    }
    
    if (level == 3)
    {
      return Color.YELLOW;
    }
    
    if (level < 3)
    {
      return Color.RED;
    }
    
    return Color.BLACK;    
  }

  public static void drawVmsMarker(Point start, double mapScale, Canvas canvas, Paint paint)
  {
    if ((canvas == null) || (paint == null))
    {
      return;
    }

    // start is scaled in place, so the caller's Point changes.
    start.x = (int)(start.x * mapScale);
    start.y = (int)(start.y * mapScale);
    // At scale 1, the white arrow runs from (x, y) to (x-18, y+36), notches in to (x, y+18) and
    // goes back out to (x+18, y+36). The ring around (x, y+18) has radius 25, since the extra 7 is
    // not scaled, and stroke width 3.
    int i = (int)(18 * mapScale);
    if (start != null)
    {
      paint.setStyle(Paint.Style.FILL);
      paint.setStrokeCap(Paint.Cap.BUTT);
      paint.setStrokeWidth((float)(1 * mapScale));
      paint.setColor(Color.WHITE);

      Path path = new Path();
      path.moveTo(start.x, start.y);
      path.lineTo(start.x - i, start.y + 2 * i);
      path.lineTo(start.x, start.y + i);
      path.lineTo(start.x + i, start.y + 2 * i);
      path.close();
      canvas.drawPath(path, paint);

      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth((float)(3 * mapScale));

      float centerX = start.x;
      float centerY = start.y + i;
      int radius = i + 7;
      canvas.drawCircle(centerX, centerY, radius, paint);
    }

    return;
  }

  public static void setVmsData(Vms vms)
  {
    vmsData = vms;
  }

  /**
   * A null key clears currentVmsImg, and an unknown key sets it to null and logs an error. Missing
   * vmsData or a missing item map leaves it unchanged.
   */
  public static void setCurrentVms(String vmsUniqueKey)
  {
    if (vmsData == null)
    {
      vmsData = VmsManager.getInstance().getFirstVms();
    }
    if (vmsUniqueKey != null)
    {
      if ((vmsData != null) && (vmsData.vmsItemMapList != null))
      {
        currentVmsImg = (VmsImg)vmsData.vmsItemMapList.get(vmsUniqueKey);
        if (currentVmsImg == null)
        {
          Log.e("VmsManager", vmsUniqueKey + "没有vms基础数据");
        }
      }
    }
    else
    {
      currentVmsImg = null;
    }
  }

  /**
   * Fewer than two points draw nothing; the path stays open and uses the paint's current style. At
   * scale 0.5, an x of 15 becomes 7.
   */
  public static void drawPolyline(ArrayList points, double mapScale, Canvas canvas, Paint paint)
  {
    if ((points == null) || (points.size() < 2))
    {
      return;
    }

    IntPoint pt1 = (IntPoint)points.get(0);
    Path path = new Path();
    path.moveTo((int)(pt1.x * mapScale), (int)(pt1.y * mapScale));
    for (int i = 1; i < points.size(); i++)
    {
      IntPoint pt2 = (IntPoint)points.get(i);
      path.lineTo((int)(pt2.x * mapScale), (int)(pt2.y * mapScale));
    }

    canvas.drawPath(path, paint);
  }

  public static void setVmsMap(Map map)
  {
    vmsMap = map;
  }

  public static void drawPolygon(ArrayList points, double mapScale, Canvas canvas, Paint paint)
  {
    if ((points == null) || (points.size() < 2))
    {
      return;
    }

    IntPoint pt1 = (IntPoint)points.get(0);
    Path path = new Path();
    path.moveTo((int)(pt1.x * mapScale), (int)(pt1.y * mapScale));
    for (int i = 1; i < points.size(); i++)
    {
      IntPoint pt2 = (IntPoint)points.get(i);
      path.lineTo((int)(pt2.x * mapScale), (int)(pt2.y * mapScale));
    }
    // Closing joins the last point back to the first, unlike drawPolyline.
    path.close();

    canvas.drawPath(path, paint);
  }

  public static void fillPolygon(ArrayList points, double mapScale, Canvas canvas, Paint paint)
  {
    if ((points == null) || (canvas == null) || (paint == null))
    {
      return;
    }

    // The FILL style is set before the size check, so it stays on the paint even when fewer than
    // two points draw nothing.
    paint.setStyle(Paint.Style.FILL);

    if ((points == null) || (points.size() < 2))
    {
      return;
    }

    IntPoint pt1 = (IntPoint)points.get(0);
    Path path = new Path();
    path.reset();
    path.moveTo((int)(pt1.x * mapScale), (int)(pt1.y * mapScale));
    for (int i = 1; i < points.size(); i++)
    {
      IntPoint pt2 = (IntPoint)points.get(i);
      path.lineTo((int)(pt2.x * mapScale), (int)(pt2.y * mapScale));
    }
    path.close();

    canvas.drawPath(path, paint);
  }

  public static void drawNoteTexts(ArrayList noteList, double mapScale, Canvas canvas, Paint paint)
  {
    if ((noteList == null) || (canvas == null) || (paint == null))
    {
      return;
    }

    paint.setStyle(Paint.Style.FILL);
    paint.setTypeface(Typeface.DEFAULT_BOLD);

    for (int i = 0; i < noteList.size(); i++)
    {
      NoteTextItem item = (NoteTextItem)noteList.get(i);
      Point textPos = new Point((int)(item.textPos.x * mapScale), (int)(item.textPos.y * mapScale));

      switch (item.textType)
      {
      case 2:
        // Type 2 labels use 24 units and every other type uses 20, both multiplied by mapScale.
        paint.setTextSize((int)(24 * mapScale));
        break;
      case 1:
      case 3:
      default:
        paint.setTextSize((int)(20 * mapScale));
        break;
      }

      // drawText takes y as the baseline, so moving down by the size minus 2 puts the text just
      // below the given point: type 2 at scale 1 with y 100 draws at 122.
      textPos.y = (int)(textPos.y + (paint.getTextSize() - 2.0F));
      paint.setARGB(255, 255, 255, 255);
      if (item.textAngle == 0)
      {
        canvas.drawText(item.text, textPos.x, textPos.y, paint);
      } else {
        // 按角度所在的 45 度区间逐字排布
        for (int j = 0; j < item.text.length(); j++) {
          canvas.drawText(item.text, j, j + 1, textPos.x, textPos.y, paint);
          // The angle is measured clockwise from the x axis, since canvas y grows downward. zone
          // picks the 45-degree octant and remainder the angle inside it. Each step moves one text
          // size along the major axis and the size times tan along the minor one: at 30 degrees
          // with size 20 a step is x+20, y+11, and at 60 degrees it is x+11, y+20.
          int zone = item.textAngle / 45;
          int remainder = item.textAngle - zone * 45;
          int textSize = (int)paint.getTextSize();
          // Values of 360 or more match no case, so the remaining characters share one position.
          switch (zone)
          {
          case 0:
            textPos.x += textSize;
            textPos.y += (int)(textSize * Math.tan(Math.toRadians(remainder)));
            break;
          case 1:
            textPos.x += (int)(textSize * Math.tan(Math.toRadians(45 - remainder)));
            textPos.y += textSize;
            break;
          case 2:
            textPos.x -= (int)(textSize * Math.tan(Math.toRadians(remainder)));
            textPos.y += textSize;
            break;
          case 3:
            textPos.x -= textSize;
            textPos.y += (int)(textSize * Math.tan(Math.toRadians(45 - remainder)));
            break;
          case 4:
            textPos.x -= textSize;
            textPos.y -= (int)(textSize * Math.tan(Math.toRadians(remainder)));
            break;
          case 5:
            textPos.x -= (int)(textSize * Math.tan(Math.toRadians(45 - remainder)));
            textPos.y -= textSize;
            break;
          case 6:
            textPos.x += (int)(textSize * Math.tan(Math.toRadians(remainder)));
            textPos.y -= textSize;
            break;
          case 7:
            textPos.x += textSize;
            textPos.y -= (int)(textSize * Math.tan(Math.toRadians(45 - remainder)));
          }
        }
      }
    }
  }
}
