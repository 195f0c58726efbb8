/*
 * Turns fling gestures on a camera view into pan-tilt commands for a video SDK channel. initData
 * builds a GestureDetector whose listener logs each gesture it handles. On a fling,
 * getEventDirection folds the start-to-end vector into one of eight direction events,
 * ControlDirection maps that event to an SDK direction code, and setDirection writes the code into
 * one shared Ptz_Direct_Info_t and sends it. The caller must call initData and feed touch events
 * to the returned detector; the context and channel come from the constructor.
 */
package com.DaltaNo;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Ptz_Direct_Info_t;

/**
 * 监控类视图
 */
public class JianKongView {
	private Context context;

	protected static final String TAG = "warn";

	public static final int EVENT_MOVE_UP = 1;// 上

	public static final int EVENT_MOVE_RIGHT_UP = 2;// 右上

	public static final int EVENT_MOVE_RIGHT = 3;// 右

	public static final int EVENT_MOVE_RIGHT_DOWN = 4;// 右下

	public static final int EVENT_MOVE_DOWN = 5;// 下

	public static final int EVENT_MOVE_LEFT_DOWN = 6;// 左下

	public static final int EVENT_MOVE_LEFT = 7;// 左

	public static final int EVENT_MOVE_LEFT_UP = 8;// 左上

	public JianKongView() {
		super();
	}

	public JianKongView(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The camera's channel: each fling is sent to it as a PTZ direction.
	 */
	public JianKongView(Context context, int lChannelID) {
		this(context);
		this.lChannelID = lChannelID;
	}

	/**
	 * Channel that PTZ commands target; stays 0 unless the three-argument constructor is used.
	 */
	private int lChannelID;

	/**
	 * One command object reused for every fling; setDirection overwrites its direction and stop
	 * flag before each send.
	 */
	private Ptz_Direct_Info_t ptz_Direct_Info_t = new Ptz_Direct_Info_t();

	/**
	 * Half of a 45-degree sector: the folded angle in [0,180) is split into bands bounded at 22.5,
	 * 67.5, 112.5 and 157.5 degrees.
	 */
	private final float DEGREE_UNIT = 22.5f;

	private GestureDetector mGestureDetector;

	public GestureDetector initData() {
		// Two separate listener instances are made, one for the detector and one for double taps;
		// the listener has no fields, so both behave alike.
		mGestureDetector = new GestureDetector(context,
				new MyGestureListener());
		mGestureDetector.setOnDoubleTapListener(new MyGestureListener());
		return mGestureDetector;
	}

	/**
	 * 手势监听类
	 */
	class MyGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

		//双击，如果设置了 setOnDoubleTapListener,这个方法是在双击的第二下 ACTION_UP 就会触发
		 @Override
		 public boolean onDoubleTap(MotionEvent event) {
			 Log.e(TAG, "onDoubleTap");
			 return  true;
		 }

		//双击，如果设置了 setOnDoubleTapListener,这个方法在双击的两次 ACTION 都会触发
		 @Override
		 public boolean onDoubleTapEvent(MotionEvent e) {
			 Log.e(TAG, "onDoubleTapEvent");
			 return true;
		 }

		//如果设置了OnDoubleTapListener，由于双击会有延时，所以在第一下tap时会响应这个方法，没有设置的话响应onSingleTapUp
		 @Override
		 public boolean onSingleTapConfirmed(MotionEvent e) {
			 Log.e(TAG,"onSingleTapConfirmed");
			 return true;
		 }

		//点击鼠标右键触发
		@Override
		public boolean onContextClick(MotionEvent e) {
			Log.e(TAG, "onContextClick");
			return true;
		}

		//手指轻触屏幕
		 @Override
		 public boolean onDown(MotionEvent e) {
			 Log.e(TAG, "onDown");
			 return true;
		 }

		//手指轻触后，稍一会儿还没抬起或者移动，这里是100ms
		//和onLongPress的区别是，按住一段时间后移动了就不会触发
		@Override
		public void onShowPress(MotionEvent e) {
			Log.e(TAG, "onShowPress");
		}

		//手指轻触后（马上）up就会触发这个信号
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.e(TAG, "onSingleTapUp");
			return true;
		}

		//拖动时触发
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Log.e(TAG, "onScroll");
			return true;
		}

		//长按触屏，超过一定时长，就会触发这个事件
		@Override
		public void onLongPress(MotionEvent e) {
			Log.e(TAG, "onLongPress");
		}

		/**
		 * 用户按下屏幕后快速移动的手势事件
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A short move gives -1, which falls to ControlDirection's default so no command is
			// sent, though the toast still shows.
			int mEvent = getEventDirection(e1, e2);
			ToastUtils.showToast(context, "Event----" + mEvent);
			ControlDirection(mEvent, ptz_Direct_Info_t, lChannelID);
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	/**
	 * 根据起止两点计算滑动方向
	 * 
	 * @return 方向事件，偏移过小时为 -1
	 */
	private int getEventDirection(MotionEvent e1, MotionEvent e2) {
		int curEvent = -1;

		// 判断方向:
		// 上下左右四个方向
		float x1 = e1.getX();
		float y1 = e1.getY();
		float x2 = e2.getX();
		float y2 = e2.getY();

		float changX = x2 - x1;
		float changY = y2 - y1;
		// Measures the angle from the vertical axis, with y growing downward; when changY is 0 the
		// ratio is infinite and atan gives 90 degrees. A zero move gives NaN here, but the
		// distance check returns before it is used.
		double tmp = Math.atan(changX / changY);
		double tmpAngle = Math.toDegrees(tmp);

		// Folding loses the sign, so the x2>x1 and x2<x1 branches below tell the halves apart.
		// Example: changX=30, changY=-30 gives atan(-1)=-45, folded to 135, which the x2>x1 branch
		// reads as right-up.
		if (tmpAngle < 0) {
			tmpAngle = 180 + tmpAngle;
		}

		// 偏移距离小于15的不认为是效果事件
		if (Math.abs(changX) < 15 && Math.abs(changY) < 15) {
			return curEvent;
		}

		if (x2 > x1) {
			if (tmpAngle < DEGREE_UNIT) {
				Log.d(TAG, "下 ：" + tmpAngle);
				// 下
				curEvent = EVENT_MOVE_DOWN;
			} else if (tmpAngle >= DEGREE_UNIT && tmpAngle < DEGREE_UNIT * 3) {
				Log.d(TAG, "右下 ：" + tmpAngle);
				// 右下
				curEvent = EVENT_MOVE_RIGHT_DOWN;
			} else if (tmpAngle >= DEGREE_UNIT * 3 && tmpAngle < DEGREE_UNIT
					* 5) {
				Log.d(TAG, "右 ：" + tmpAngle);
				// 右
				curEvent = EVENT_MOVE_RIGHT;
			} else if (tmpAngle >= DEGREE_UNIT * 5 && tmpAngle < DEGREE_UNIT
					* 7) {
				Log.d(TAG, "右上 ：" + tmpAngle);
				// 右上
				curEvent = EVENT_MOVE_RIGHT_UP;
			} else if (tmpAngle >= DEGREE_UNIT * 7) {
				Log.d(TAG, "上 ：" + tmpAngle);
				// 上
				curEvent = EVENT_MOVE_UP;
			}
		} else if (x2 < x1) {
			if (tmpAngle < DEGREE_UNIT) {
				Log.d(TAG, "上 ：" + tmpAngle);
				// 上
				curEvent = EVENT_MOVE_UP;
			} else if (tmpAngle >= DEGREE_UNIT && tmpAngle < DEGREE_UNIT * 3) {
				Log.d(TAG, "左上 ：" + tmpAngle);
				// 左上
				curEvent = EVENT_MOVE_LEFT_UP;
			} else if (tmpAngle >= DEGREE_UNIT * 3 && tmpAngle < DEGREE_UNIT
					* 5) {
				Log.d(TAG, "左 ：" + tmpAngle);
				// 左
				curEvent = EVENT_MOVE_LEFT;
			} else if (tmpAngle >= DEGREE_UNIT * 5 && tmpAngle < DEGREE_UNIT
					* 7) {
				Log.d(TAG, "左下 ：" + tmpAngle);
				// 左下
				curEvent = EVENT_MOVE_LEFT_DOWN;
			} else if (tmpAngle >= DEGREE_UNIT * 7) {
				Log.d(TAG, "下 ：" + tmpAngle);
				// 下
				curEvent = EVENT_MOVE_DOWN;
			}
		} else {
			if (y2 > y1) {
				Log.d(TAG, "下 ：" + tmpAngle);
				curEvent = EVENT_MOVE_DOWN;
			} else if (y2 < y1) {
				Log.d(TAG, "上 ：" + tmpAngle);
				curEvent = EVENT_MOVE_UP;
			}
		}

		return curEvent;
	}

	/**
	 * 控制方向事件
	 * 
	 * @param mEvent
	 */
	private void ControlDirection(int mEvent, Ptz_Direct_Info_t ptz_Direct_Info_t,
			int lChannelID) {
		// Maps event constants to SDK direction codes: up 1, down 2, left 3, right 4, left-up 5,
		// left-down 6, right-up 7, right-down 8. Every call here passes bStop false; any other
		// value, including -1, sends nothing.
		switch (mEvent) {
		case EVENT_MOVE_UP:
			//向上移动
			setDirection(1, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_RIGHT_UP:
			//向右上移动
			setDirection(7, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_RIGHT:
			//向右移动
			setDirection(4, ptz_Direct_Info_t , lChannelID, false);
			break;
		case EVENT_MOVE_RIGHT_DOWN:
			//向右下移动
			setDirection(8, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_DOWN:
			//向下移动
			setDirection(2, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_LEFT_DOWN:
			//向左下移动
			setDirection(6, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_LEFT:
			//向左移动
			setDirection(3, ptz_Direct_Info_t ,lChannelID, false);
			break;
		case EVENT_MOVE_LEFT_UP:
			//向左上移动
			setDirection(5, ptz_Direct_Info_t ,lChannelID, false);
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * 设置方向
	 * 
	 * @param nDirect 方向
	 * @param ptzDirection 
	 * @param lChannelID
	 * @param bStop 停止标志
	 * 
	 */
	private void setDirection(int nDirect, Ptz_Direct_Info_t ptzDirection ,int lChannelID, boolean bStop) {
		// Writes into the object passed in, which here is the one shared field, so each send
		// carries only the latest direction.
		ptzDirection.nDirect = nDirect;
		ptzDirection.bStop = bStop;
		IDpsdkCore.DPSDK_PtzDirection(lChannelID, ptzDirection ,10000);

	}
}
