/*
 * Static helpers that apply one change (visibility, text, image, selection, background or click
 * listener) to a view found by id under one or more root views, plus a Celsius-to-Fahrenheit
 * conversion and a byte-to-bits formatter. Every lookup goes through findViewById, which yields
 * null for a null root or an id of 0 or below. Each helper skips a view it cannot find or whose
 * type does not match, so a missing id changes nothing and raises no error.
 */
package com.valdetra.air.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一些工具方法
 */
public class Utils {
	
	public static boolean bMute = false;
	/**
	 * Multiplies by 1.8 and adds 32, so 25 gives 77.
	 */
	public static float convertDegree2Fahr(float degree) {
        return 1.8f * degree + 32;
    }
	
	
	/**
	 * 设置vie的可见性
	 * @param visibility
	 * @param root
	 * @param viewids
	 */
	public static void setVisibility(int visibility,View root ,int... viewids){
		if(root == null || viewids == null){
			return;
		}
		
		for (int id:viewids) {
			View v = Utils.findViewById(root,id);
			if(v != null){
				// The view is only touched when its visibility actually differs from the requested
				// value.
				if(visibility != v.getVisibility())
					v.setVisibility(visibility);
			}
		}
	}
	
	
	/**
	 * 设置text的str
	 * @param viewid
	 * @param strid
	 * @param roots
	 */
	public static void setTextViewSrc(int viewid ,int strid,View... roots){
		if(roots == null){
			return ;
		}
		
		for (View root:roots) {
			Utils.setTextViewSrc(viewid,strid, root);
		}
	}
	
	/**
	 * 设置text的src
	 * @param viewid
	 * @param str
	 * @param roots
	 */
	public static void setTextViewSrc(int viewid ,String str,View... roots){
		if(roots == null){
			return;
		}
		
		for (View root:roots) {
			Utils.setTextViewSrc(viewid,str, root);
		}
	}
	
	
	/**
	 * Package-private single-root form behind the varargs overload; strid goes to setText as a
	 * string resource id, and a match that is not a TextView is skipped.
	 */
	static void setTextViewSrc(int viewid ,int strid , View root){
		View v = Utils.findViewById(root, viewid);
		if(v != null && v instanceof TextView){
			TextView tv = (TextView)v;
			tv.setText(strid);
		}
	}
	
	static void setTextViewSrc(int viewid ,String str , View root){
		View v = Utils.findViewById(root, viewid);
		if(v != null && v instanceof TextView){
			TextView tv = (TextView)v;
			tv.setText(str);
		}
	}
	
	
	/**
	 * 设置drawable到指定的imageview中
	 * @param viewid
	 * @param drawableid
	 * @param roots
	 */
	public static void setImageViewSrc(int viewid, int drawableid,View... roots){
		if(roots == null){
			return ;
		}
		
		for (View root:roots) {
			Utils.setImageViewSrc(root, viewid, drawableid);
		}
	}
	
	/**
	 * 设置drawable到指定的imageview中
	 * @param viewid
	 * @param drawable
	 * @param roots
	 */
	public static void setImageViewSrc(int viewid , Drawable drawable,View... roots){
		if(roots == null){
			return;
		}
		
		for (View root:roots) {
			Utils.setImageViewSrc(root, viewid, drawable);
		}
	}
	
	
	/**
	 * Single-root form behind the varargs overloads; here the root comes first, unlike in the
	 * public signatures.
	 */
	static void setImageViewSrc(View root ,int viewid , int drawableid){
		View v = Utils.findViewById(root, viewid);
		if(v != null && v instanceof ImageView){
			ImageView imageView = (ImageView)v;
			imageView.setImageResource(drawableid);
		}
	}
	
	static void setImageViewSrc(View root , int viewid, Drawable drawable){
		View v = Utils.findViewById(root, viewid);
		if(v != null && v instanceof ImageView){
			ImageView imageView = (ImageView)v;
			imageView.setImageDrawable(drawable);
		}
	}
	
	
	/**
	 * 设置view的选中效果
	 * @param viewid
	 * @param on
	 * @param roots
	 */
	public static void setViewSelected(int viewid ,boolean on, View... roots){
		if(roots == null){
			return ;
		}
		
		for (View root:roots) {
			View v = findViewById(root, viewid);
			if(v != null){
				v.setSelected(on);
			}
		}
	}
	
	
	/**
	 * 设置背景
	 * @param root
	 * @param viewid
	 * @param resid
	 */
	public static void setViewBackground(View root , int viewid, int resid){
		View v = findViewById(root, viewid);
		if(v != null){
			v.setBackgroundResource(resid);
		}
	}
	
	/**
	 * 设置背景
	 * @param root
	 * @param viewid
	 * @param bg
	 */
	public static void setViewBackground(View root , int viewid, Drawable bg ){
		View v = findViewById(root, viewid);
		if(v != null){
			v.setBackground(bg);
		}
	}
	
	
	/**
	 * 查找viewid
	 * @param root
	 * @param viewid
	 * @return
	 */
	public static View findViewById(View root,int viewid){
		// A null root or an id of 0 or below returns null without searching.
		return root != null && viewid> 0 ? root.findViewById(viewid) : null;
	}
	
	
	/**
	 * 设置点击事件
	 * @param viewid
	 * @param listener
	 * @param roots
	 */
	public static void setViewOnClickListener(int viewid ,View.OnClickListener listener,View... roots){
		if(roots == null){
			return;
		}
		
		for (View root:roots) {
			View v = findViewById(root, viewid);
			if(v != null){
				v.setOnClickListener(listener);
			}
		}
	}
	
	/**
	 * Builds the eight-bit form of a byte, most significant bit first, with a backspace character
	 * inserted after the fourth digit; 5 gives 0000, backspace, 0101.
	 */
	public static String byteToBinaryString(byte i) {
		int bufLen = 8;
		char[] buf = new char[bufLen];
		int cursor = bufLen;
		do {
			// Fills from the right. Because i >>>= 1 on a byte widens with sign extension and
			// narrows back, -1 stays -1, so the cursor bound is what stops the loop after eight
			// digits.
			buf[--cursor] = (i & 1) != 0 ? '1' : '0';
			i >>>= 1;
		} while (i != 0 && cursor > 0);

		// Pads the remaining high positions with zeros when the value runs out of set bits early.
		while (cursor > 0) {
			buf[--cursor] = '0';
		}

		StringBuilder stringBuilder = new StringBuilder(new String(buf, 0, bufLen));
		stringBuilder.insert(4, "\b");
		return stringBuilder.toString();
	}
}
