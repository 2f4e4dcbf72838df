/*
 * An ImageView that the user drags with one finger and pinch-zooms with two, driven by its own
 * touch listener that edits the image matrix. Each gesture start copies the current image matrix
 * into savedMatrix. Each move rebuilds matrix from that copy plus the translation or scale since
 * the start, so offsets never pile up within one gesture. mode holds the state: 0 idle, 1 drag, 2
 * zoom.
 */
package com.fennera.connt.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class BaseDragZoomImageView extends ImageView implements View.OnTouchListener {

  /**
   * 控件模式
   */
  private int mode = 0;
  /**
   * 两指相距间隔
   */
  private float startSpacing;
  /**
   * 移动的单指起始点
   */
  private PointF startPoint = new PointF();
  /**
   * 两指移动的中点
   */
  private PointF midPoint;
  /**
   * 变换矩阵
   */
  private Matrix matrix = new Matrix();
  /**
   * 保存当前视图矩阵
   */
  private Matrix savedMatrix = new Matrix();

  public BaseDragZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOnTouchListener(this);
  }

  public BaseDragZoomImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setOnTouchListener(this);
  }

  public BaseDragZoomImageView(Context context) {
    this(context, null);
    setOnTouchListener(this);
  }

  /**
   * 两个点的间隔距离
   *
   * @param event 事件
   * @return 距离
   */
  private float spacing(MotionEvent event) {
    float x = event.getX(1) - event.getX(0);
    float y = event.getY(1) - event.getY(0);
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * 两个点中点
   *
   * @param event 事件
   * @return 中点
   */
  private PointF midPointOf(MotionEvent event) {
    float x = (event.getX(1) + event.getX(0)) / 2;
    float y = (event.getY(1) + event.getY(0)) / 2;
    return new PointF(x, y);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
    // whichever finger caused them.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        //单点模式 进行拖动
        mode = 1;
        savedMatrix.set(getImageMatrix());
        //记录起始点
        startPoint.set(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        //双点模式 进行缩放
        mode = 2;
        startSpacing = spacing(event);
        // When the two fingers start 10 px apart or closer, the midpoint and snapshot from the
        // last pinch are kept.
        if (startSpacing > 10f) {
          midPoint = midPointOf(event);
          savedMatrix.set(getImageMatrix());
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        //一指抬起，结束缩放
        mode = 0;
        break;
      case MotionEvent.ACTION_UP:
        //松开手指，终止拖动
        mode = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        if (mode == 1) {
          //拖动模式中，矩阵随着手指移动形成的差值进行偏移
          float distanceX = event.getX() - startPoint.x;
          float distanceY = event.getY() - startPoint.y;
          matrix.set(savedMatrix);
          //矩阵的偏移
          matrix.postTranslate(distanceX, distanceY);
        } else if (mode == 2) {
          //缩放模式中，根据两指的间隔距离的变化，对矩阵进行缩放
          float moveSpacing = spacing(event);
          if (moveSpacing > 10f) {
            // The scale is the ratio of the current spacing to the starting spacing, applied to
            // the snapshot. For example, fingers that go from 100 px to 150 px apart give sx 1.5
            // about the starting midpoint.
            float sx = moveSpacing / startSpacing;
            //矩阵的基于指定点的缩放
            matrix.set(savedMatrix);
            matrix.postScale(sx, sx, midPoint.x, midPoint.y);
          }
        }
        break;
    }
    //提交变换的矩阵
    setImageMatrix(matrix);
    // Returning true consumes the gesture, so the later MOVE and UP events keep arriving here.
    return true;
  }
}
