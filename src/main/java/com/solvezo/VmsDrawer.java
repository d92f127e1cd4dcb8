package com.solvezo;

import android.graphics.Canvas;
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

/**
 * Static drawing helpers for the map. Coordinates are scaled by mapScale and truncated to int.
 */
public final class VmsDrawer
{
  public static String refreshVmsAction = "refresh_new_vms";
  public static String noVmsAction = "no_vms";
  public static Map vmsMap = null;
  public static VmsImg currentVmsImg = null;
  private static Vms vmsData;

  /**
   * Levels 4–6 give Color.GREEN, 3 gives Color.YELLOW, anything below 3 gives Color.RED, and 7 or
   * more gives Color.BLACK.
   */
  public static int getLevelColor(int paramInt)
  {
    if ((paramInt > 3) && (paramInt < 7))
    {
      return -16711936;
    }
    
    if (paramInt == 3)
    {
      return -256;
    }
    
    if (paramInt < 3)
    {
      return -65536;
    }
    
    return -16777216;    
  }

  public static void drawVmsMarker(Point start, double mapScale, Canvas paramCanvas, Paint paramPaint)
  {
    if ((paramCanvas == null) || (paramPaint == null))
    {
      return;
    }

    // This scales the caller's Point in place.
    start.x = (int)(start.x * mapScale);
    start.y = (int)(start.y * mapScale);
    // At mapScale 1 this is i=18: a white arrowhead from y to y+36, with a ring of radius 25
    // centred at y+18.
    int i = (int)(18 * mapScale);
    if (start != null)
    {
      paramPaint.setStyle(Paint.Style.FILL);
      paramPaint.setStrokeCap(Paint.Cap.BUTT);
      paramPaint.setStrokeWidth((float)(1 * mapScale));
      paramPaint.setColor(-1);

      Path path = new Path();
      path.moveTo(start.x, start.y);
      path.lineTo(start.x - i, start.y + 2 * i);
      path.lineTo(start.x, start.y + i);
      path.lineTo(start.x + i, start.y + 2 * i);
      path.close();
      paramCanvas.drawPath(path, paramPaint);

      paramPaint.setStyle(Paint.Style.STROKE);
      paramPaint.setStrokeWidth((float)(3 * mapScale));

      float centerX = start.x;
      float centerY = start.y + i;
      int radius = i + 7;
      paramCanvas.drawCircle(centerX, centerY, radius, paramPaint);
    }

    return;
  }

  public static void setVmsData(Vms paramVms)
  {
    vmsData = paramVms;
  }

  /**
   * A null key clears the selection. An unknown key leaves it null and logs. If no Vms data is
   * available, the previous selection is kept.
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
   * Fewer than two points draws nothing.
   */
  public static void drawPolyline(ArrayList points, double mapScale, Canvas paramCanvas, Paint paramPaint)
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

    paramCanvas.drawPath(path, paramPaint);
  }

  public static void setVmsMap(Map paramMap)
  {
    vmsMap = paramMap;
  }

  public static void drawPolygon(ArrayList points, double mapScale, Canvas paramCanvas, Paint paramPaint)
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
    path.close();

    paramCanvas.drawPath(path, paramPaint);
  }

  public static void fillPolygon(ArrayList points, double mapScale, Canvas paramCanvas, Paint paramPaint)
  {
    if ((points == null) || (paramCanvas == null) || (paramPaint == null))
    {
      return;
    }

    // The paint keeps FILL style even when nothing is drawn.
    paramPaint.setStyle(Paint.Style.FILL);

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

    paramCanvas.drawPath(path, paramPaint);
  }

  public static void drawNoteTexts(ArrayList noteList, double mapScale, Canvas paramCanvas, Paint paramPaint)
  {
    if ((noteList == null) || (paramCanvas == null) || (paramPaint == null))
    {
      return;
    }

    paramPaint.setStyle(Paint.Style.FILL);
    paramPaint.setTypeface(Typeface.DEFAULT_BOLD);

    for (int i = 0; i < noteList.size(); i++)
    {
      NoteTextItem item = (NoteTextItem)noteList.get(i);
      Point textPos = new Point((int)(item.textPos.x * mapScale), (int)(item.textPos.y * mapScale));

      // Type 2 uses size 24; all other types use 20, both multiplied by mapScale.
      switch (item.textType)
      {
      case 2:
        paramPaint.setTextSize((int)(24 * mapScale));
        break;
      case 1:
      case 3:
      default:
        paramPaint.setTextSize((int)(20 * mapScale));
        break;
      }

      // drawText takes a baseline, so shifting by textSize-2 makes textPos the top of the text.
      textPos.y = (int)(textPos.y + (paramPaint.getTextSize() - 2.0F));
      paramPaint.setARGB(255, 255, 255, 255);
      if (item.textAngle == 0)
      {
        paramCanvas.drawText(item.text, textPos.x, textPos.y, paramPaint);
      } else {
        // 按角度所在的 45 度区间逐字排布
        for (int j = 0; j < item.text.length(); j++) {
          paramCanvas.drawText(item.text, j, j + 1, textPos.x, textPos.y, paramPaint);
          // Each character advances textSize along the main axis and textSize·tan of the in-zone
          // angle along the other. Example: angle 30 at size 20 gives x+20 and y+11. Angles of 360
          // or more, or negative, match no zone and do not advance.
          int zone = item.textAngle / 45;
          int remainder = item.textAngle - zone * 45;
          int textSize = (int)paramPaint.getTextSize();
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
