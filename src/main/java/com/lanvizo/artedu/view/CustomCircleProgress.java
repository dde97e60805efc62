/*
 * A square progress ring view. It strokes a full background circle first, then a gradient arc that
 * starts at the top and sweeps clockwise in proportion to currentValue out of maxValue, and
 * finally a centred caption. onDraw works out the ring centre and radius from the view width and
 * hands them to the two drawing helpers, which share the two Paint objects built once in
 * initPaint. The setters change fields or paint state and call invalidate, so new values show on
 * the next draw; the animated setProgress updates currentValue frame by frame.
 */
package com.lanvizo.artedu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class CustomCircleProgress extends View {

	private Paint circlePaint ,textPaint;

	// 最大进度
	private int maxValue = 100;

	// 当前进度
	private int currentValue = 0;

	// 第一种颜色
	private int firstColor = Color.parseColor("#F8F7F9");
	// 第二种颜色
	private int secondColor = Color.parseColor("#8167F4");
	// 圆环的宽度
	private int circleWidth = 50;
	// 中间文字
	private String centerText = "";
	//当前角度
	private float alphaAngle;
	/**
	 * Gradient stops for the progress arc, spread evenly because the positions argument is null;
	 * setColorArray replaces the whole array.
	 */
	private int [] colorArray = {Color.parseColor("#705BCF"),Color.parseColor("#decf5b99")};


	public CustomCircleProgress(Context context) {
		super(context);
		initPaint();

	}

	public CustomCircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CustomCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * Every constructor calls this, so both paints exist before any setter runs; the stroke width
	 * here is the raw pixel default until setCircleWidth converts a dp value.
	 */
	private void initPaint() {
		circlePaint = new Paint();
		// 抗锯齿
		circlePaint.setAntiAlias(true);
		// 防抖动
		circlePaint.setDither(true);
		// 设置圆环的宽度
		circlePaint.setStrokeWidth(circleWidth);

		textPaint = new Paint();
		// 抗锯齿
		textPaint.setAntiAlias(true);
		// 防抖动
		textPaint.setDither(true);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Both sides become the smaller measured size, whatever the spec mode, so the ring stays
		// round; a 400x300 spec yields 300x300.
		int size = Math.min(widthSize, heightSize);
		setMeasuredDimension(size, size);//取宽高中较小的值作为控件的宽高
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int radius = getWidth() / 2;
		// A stroke is centred on its path, so the ring radius is pulled in by half the stroke
		// width to keep it inside the view: width 300 and circleWidth 50 give centre 150 and
		// radius 125, so the stroke spans 100 to 150 from the centre.
		int outsideRadius = radius - circleWidth / 2;
		// 画圆形和文字
		drawCircle(canvas, radius, outsideRadius);
		drawText(canvas, radius,outsideRadius);
	}

	private void drawText(Canvas canvas, int center,  int outsideRadius) {
		String txt = centerText;
		// 画进度文字
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#8167F4"));// 设置进度文字颜色
		textPaint.setTextSize(30);//设置进度文字字体
		textPaint.setStrokeWidth(0);//画进度文字画笔宽度
		Rect bounds = new Rect();
		textPaint.getTextBounds(txt, 0, txt.length(), bounds);//获取包裹文字的矩形
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		// Puts the baseline so the font's full top-to-bottom box is centred on the ring centre;
		// for example, top -28 and bottom 8 give center + 18 - 8 = center + 10.
		int baseline = center + (fmi.bottom - fmi.top) / 2 - fmi.bottom;// 居中显示
		canvas. drawText(txt,center,baseline,textPaint);//绘制进度文字
	}



	private void drawCircle(Canvas canvas, int center, int radius) {
		//画内圆
		circlePaint.setShader(null);
		circlePaint.setColor(firstColor);
		circlePaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(center, center,radius, circlePaint);

		// 定义的圆弧的形状和大小的限定
		RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);

		// The gradient runs diagonally from the top-left inset by one stroke width to the
		// bottom-right inset by one stroke width, and MIRROR reflects it beyond those points.
		LinearGradient linearGradient=new  LinearGradient(circleWidth ,circleWidth, getMeasuredWidth()-circleWidth, getMeasuredHeight()-circleWidth,colorArray,
				null, Shader.TileMode.MIRROR);

		circlePaint.setShader(linearGradient);
		circlePaint.setColor(secondColor);// 设置进度颜色
		circlePaint.setStrokeCap(Paint.Cap.ROUND);// 设置进度的开始和结尾圆角显示
		// 根据进度画圆弧
		alphaAngle = currentValue * 360f / maxValue *1f;
		// Start angle -90 is twelve o'clock in canvas angles, which grow clockwise.
		canvas.drawArc(rectF,-90, alphaAngle, false, circlePaint);
	}

	public void setCircleWidth(int circleWidth) {
		// The argument is taken in dp and stored in pixels; on a display with density 2, a value
		// of 10 becomes 20 px.
		this. circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
		circlePaint.setStrokeWidth(this. circleWidth);
		invalidate();
	}

	/**
	 * 设置第一外圆的颜色
	 *
	 * @param firstColor
	 */

	public void setFirstColor(int firstColor) {
		this.firstColor = firstColor;
		circlePaint.setColor(this.firstColor);
		invalidate();
	}

	/**
	 * 设置第二外圆的颜色
	 *
	 * @param secondColor
	 */
	public void setSecondColor(int secondColor) {
		this.secondColor = secondColor;
		circlePaint.setColor(this.secondColor);
		invalidate();
	}


	/**
	 * 设置中间文案
	 *
	 * @param text
	 */
	public void setTextView(String text ) {
		this.centerText = text;
		invalidate();
	}

	/**
	 * 设置渐变颜色
	 *
	 * @param colorArray
	 */
	public void setColorArray( int [] colorArray ) {
		this.colorArray = colorArray;
		invalidate();

	}

	/**
	 * 设置进度
	 *
	 * @param progress 百分比
	 */

	public void setProgress(int progress) {
		// Treats the argument as a percentage of maxValue; with the default maxValue of 100, 50
		// stays 50.
		progress = progress * maxValue / 100;
		if (progress < 0) //避免传入负数引起的错误
			progress = 0;
		// The scaled value is clamped to 0 through 100.
		if (progress > 100)
			progress = 100;
		currentValue = progress;
		invalidate();
	}

	/**
	 * 设置进度 带过渡动画的
	 *
	 * @param progress   百分比
	 * @param isAnimator 是否添加动画
	 */
	public void setProgress(int progress, boolean isAnimator) {
		int aimuProgress = progress * maxValue / 100;
		if (aimuProgress < 0) {
			aimuProgress = 0;
		}
		if (aimuProgress > 100) {
			aimuProgress = 100;
		}
		if (isAnimator) {
			// Each call animates from 0 to the target, not from the current value; every frame
			// writes currentValue and redraws.
			ValueAnimator animator = ValueAnimator.ofInt(0, aimuProgress);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					currentValue = (int) animation.getAnimatedValue();
					invalidate();
				}
			});
			// The overshoot curve carries frame values past the target before they settle back, so
			// the arc briefly sweeps beyond the final angle.
			animator.setInterpolator(new OvershootInterpolator());
			animator.setDuration(1000);
			animator.start();
		} else {
			// Passes the unscaled argument, so the percentage scaling and clamping run again
			// inside setProgress(int).
			setProgress(progress);
		}

	}
}
