/*
 * Draws a string into a bitmap as a noisy picture. Each character gets a random colour and skew,
 * is stepped rightward and placed at a random height, and four random lines are drawn over the
 * result. One shared instance comes from getInstance, and createBitmap writes the width and
 * padding fields that drawLine and randomPadding read, so calls must not overlap.
 */
package com.valtanex.hyundai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class TextImage {

	// 每个字符占用的宽度
	private static final int DEFAULT_WIDTH = 60;

	// 图片的宽度
	private int width = 60;
	// 图片的高度
	private int height = 80;
	// 基础 左边偏移量
	private int base_padding_left = 30;
	// 偏移量范围
	private int range_padding_left = 40;
	// 基础 顶部偏移量
	private int base_padding_top = 45;
	// 偏移量范围
	private int range_padding_top = 30;
	// 验证码上的线条数目
	private int line_number = 4;
	// 当前文字的左边距和上边距
	private int padding_left, padding_top;
    // 验证码字体大小
	private int font_size = 60;

	private Random random = new Random();

	private static TextImage bmpCode;

	public static TextImage getInstance() {
		if (bmpCode == null) {
			bmpCode = new TextImage();
		}
		return bmpCode;
	}

	/**
	 * 生成bitmap
	 */
	public Bitmap createBitmap(String text) {
		// Reset on every call because the shared instance keeps the previous string's last offset.
		padding_left = 0;
		// For example "abc" gives width 180; height stays 80.
		width = text.length() * DEFAULT_WIDTH;
		// 创建位图
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// 填充背景色
		canvas.drawColor(Color.argb(100, 240, 248, 255));
		Paint paint = new Paint();
		paint.setTextSize(font_size);
		for (int i = 0; i < text.length(); i++) {
			// Style and position are randomised per character before it is drawn.
			randomTextStyle(paint);
			randomPadding();
			canvas.drawText(text.charAt(i) + "", padding_left, padding_top,
					paint);
		}
		// 绘制线
		for (int i = 0; i < line_number; i++) {
			// Lines span the whole bitmap since drawLine reads the width just set.
			drawLine(canvas, paint);
		}
		// 将结果保存在canvas
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * 绘制线
	 */
	private void drawLine(Canvas canvas, Paint paint) {
		// 取随机颜色
		int color = randomColor();
		// 取随机位置( 即首尾两点)
		int startX = random.nextInt(width);
		int startY = random.nextInt(height);
		int stopX = random.nextInt(width);
		int stopY = random.nextInt(height);
		// 线条粗细
		paint.setStrokeWidth(1);
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	/**
	 * 获取随机颜色rgb
	 */
	private int randomColor() {
		return randomColor(1);
	}

	private int randomColor(int rate) {
        // 生产rgb
		int red = random.nextInt(256) / rate;
		int green = random.nextInt(256) / rate;
		int blue = random.nextInt(256) / rate;
		return Color.rgb(red, green, blue);
	}

	/**
	 * 设置字体颜色、样式和倾斜度，这里使用了随机数。但是有一定的range
	 */
	private void randomTextStyle(Paint paint) {
		int color = randomColor();
		// true为粗体，false为非粗体
		paint.setFakeBoldText(true);
		// Skew is 0.0 to 0.9 in steps of 0.1, then negated half the time.
		float skewX = random.nextInt(10) / 10f;
		skewX = random.nextBoolean() ? skewX : -skewX;

		paint.setTextSkewX(skewX);// float类型参数，负数表示右斜，整数左斜
		paint.setColor(color);
	}

	/**
	 * 计算文字的左边距和上边距
	 */
	private void randomPadding() {
		// Each character advances 40 pixels, so for "abc" they are drawn at x = 40, 80 and 120.
		padding_left += base_padding_left;
		padding_left += 10;
		// The baseline ranges from 45 to 74, inside the 80-pixel height.
		padding_top = base_padding_top + random.nextInt(range_padding_top);
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private TextImage() {
		super();
	}
}
