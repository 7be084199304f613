/*
 * Draws a vertical index of the letters A to Z plus # and reports which one the finger is over.
 * onDraw stacks the letters in square cells of dpToPx(16) pixels and fills the selected cell with
 * a rounded background. dispatchTouchEvent maps the touch y to a cell index using the same size,
 * calls the listener and shows the letter in an optional hint TextView. setPos selects a letter
 * from code.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

/**
 * A::右侧的导航滑动
 */
public class SideBar extends View {
	private OnTouchingLetterChangedListener listener;

	/**
	 * The array order is the cell order from top to bottom; the array is public and static, so
	 * changing it changes every SideBar.
	 */
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#"};

	/**
	 * Index of the highlighted cell; -1 after a release, which draws no highlight.
	 */
	private int selectedIndex = 0;
    // ::侧边条的矩形展示
    private RectF rect;

	public SideBar(Context context) {
		super(context);
        initPaint();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        initPaint();
	}

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

	/**
	 * A::为SideBar指定TextView (显示选中的字母)
	 * @param textView
	 */
	private TextView hintView;
	public void setTextView(TextView textView) {
		this.hintView = textView;
	}

    private Paint textPaint = new Paint();
    private Paint bgPaint = new Paint();

    private void initPaint() {
        bgPaint.setAntiAlias(true);
    }


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int canvasHeight = getHeight();
		int canvasWidth = getWidth();

        //::设置每个字母的背景大小 上下左右的大小
        int topleft = 0;
        int topright = 0;
        int bottomleft = 0;
        int bottomright = 0;
        //::设置每个字母展示的背景的宽度与高度
        int hei = 16;
        // The same pixel size serves as both cell width and cell height, and touch mapping repeats
        // it, so they must change together.
        int wid = (int) DisplayUtils.dpToPx(getContext(), hei);

		for (int i = 0; i < LETTERS.length; i++) {
			textPaint.setColor(getContext().getResources().getColor(R.color.color_32));
			textPaint.setTypeface(Typeface.DEFAULT);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 12));
			// 选中的状态
			if (i == selectedIndex) {
				textPaint.setColor(Color.WHITE);
				textPaint.setFakeBoldText(true);
			}
			// x坐标等于中间-背景宽度的一半.
			float xPos = canvasWidth / 2 - (wid / 2);
			// The baseline sits at the cell's bottom edge, so cell i spans i*wid to (i+1)*wid;
			// with a 32 px cell, the third letter (i 2) has its baseline at 96.
			float yPos = i * wid + (wid);

            topleft = canvasWidth / 2 - (wid / 2);
            topright = i * wid;
            bottomleft = canvasWidth / 2 + (wid / 2);
            bottomright = i * wid + wid;
            rect = new RectF(topleft, topright, bottomleft, bottomright);

            if(i == selectedIndex){
                bgPaint.setColor(getContext().getResources().getColor(R.color.color_7a88cc));
                canvas.drawRoundRect(rect, 4, 4f, bgPaint);
            }else{
                // Unselected cells get a transparent fill, so they stay invisible.
                bgPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rect, 4, 4f, bgPaint);
            }

			canvas.drawText(LETTERS[i], xPos, yPos, textPaint);
			// reset clears color, size and bold, so each pass sets up the paint from scratch.
			textPaint.reset();// 重置画笔
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = selectedIndex;// 上次所选的
		final OnTouchingLetterChangedListener listener = this.listener;
		// 计算出索引位置
		final int c = (int) (y / (int) DisplayUtils.dpToPx(getContext(), 16));

		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			// Clearing the index lets the next touch report the same letter again.
			selectedIndex = -1;
			if (hintView != null) {
				hintView.setVisibility(INVISIBLE);
			}
			break;
		default:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			// 相同值不反应,即不会多次触发触发
			if (oldChoose != c) {
				if (c >= 0 && c < LETTERS.length) {
					if (listener != null) {
						listener.onLetterChanged(LETTERS[c]); // 调用字母被选择的方法
					}
					// 显示大的提示的TextView
					if (hintView != null) {
						hintView.setText(LETTERS[c]);
						hintView.setVisibility(VISIBLE);
					}
					selectedIndex = c;
					invalidate(); // 重绘
				}
			}
			break;
		}
		// Every event is consumed.
		return true;
	}

    /**
     * Selects the cell of a matching letter without calling the listener or showing the hint; null
     * or an unknown letter changes nothing.
     */
    public void setPos(String char2){
        if(char2 != null){
            for(int i=0 ,C=LETTERS.length; i<C; i++){
                if(TextUtils.equals(char2, LETTERS[i])){
                    selectedIndex = i;
                    invalidate();
                    break;
                }
            }
        }
    }




	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		/**
		 * 按下或移动选中的索引值(字母)
		 *
		 * @param s
		 */
		public void onLetterChanged(String s);
	}
}
