package com.Beans;

/**
 * Values shared between screens: Quote is the text that an options screen hands to FacebookPost.
 */
public class Constants {
	/**
	 * Static, so there is one value for the whole app and the last screen to set it wins.
	 */
	public static String Quote;
}
