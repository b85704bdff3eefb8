/*
 * Random helpers for a digit captcha: they produce the digits, interference line end points, dot
 * positions and offsets, and check the typed answer against the shown digits.
 */
package com.quametix.util;

public class CheckUtil {

	/**
	 * 用来获取验证码的验证数字
	 */
	public static int[] getCheckNum(){
		
		int[] arr = new int[Config.TEXT_LENGTH];
		for(int i=0;i<Config.TEXT_LENGTH;i++){
			
			arr[i] = (int)(Math.random()*10);
			
		}
		
		return arr;
	}
	
	
	
	/**
	 * 获取线的起始点和结束点的坐标
	 * @param widthBound 线可以出现的位置的范围,长度
	 * @param heightBound 线可以出现的位置的范围,宽度
	 */
	public static int[] getLine(int widthBound,int heightBound){
		
		int[] arr = new int[]{0,0,0,0};
		
		// Fills two points, each as (value below heightBound, value below widthBound): indexes 0-1
		// hold the start and 2-3 the end.
		for(int i=0;i<4;i=i+2){
			
			arr[i] = (int)(Math.random()*heightBound);
			arr[i+1] = (int)(Math.random()*widthBound);
			
		}
		
		return arr;
	}
	

	/**
	 * 获得点的坐标
	 * @param widthBound 点出现的范围
	 * @param heightBound 高度
	 */
	public static int[] getPoint(int widthBound,int heightBound){
		
		// Only indexes 0 and 1 are set; 2 and 3 stay 0.
		int[] arr = new int[]{0,0,0,0};
		arr[0] = (int)(Math.random()*heightBound);
		arr[1] = (int)(Math.random()*widthBound);
		return arr;
	}
	
	
	
	/**
	 * 验证数字是否正确
	 */
	public static boolean checkNum(String inputNum,String[] checkArr){
		
		// The length of the typed string is compared with the number of elements, so this only
		// works with one-character elements.
		if(inputNum.length() != checkArr.length){
			
			return false;
			
		}
		
		String eq = "";
		for(int i=0;i<checkArr.length;i++){
			
			eq += checkArr[i];
			
		}
		
		if(inputNum.equals(eq)){
			return true;
		}
		
		return false;
	}
	
	
	public static int getPositon(int min){
		
		// The value lies in [0, min) and is lifted to at least 20: with min 100, 5 becomes 25 and
		// 60 stays 60.
		int v = (int)(Math.random()*min);
		
		if(v < 20){
			
			v += 20;
		}
		return v;
	}
	
}
