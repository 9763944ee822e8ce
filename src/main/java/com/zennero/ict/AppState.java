/*
 * Holds process-wide static state: the quiz score, the shared ad manager and a label.
 */
package com.zennero.ict;

public class AppState 
{	public static int score;
	public static InterstitialManager adManager;
	public static String label;
}
