package com.velnenor.runtimeskinning.livewallpaperlib.log;

/**
 * Logging sink whose methods discard everything, so parse failures pass silently.
 */
public class Log
{

	/**
	 * Error logging hook; output is disabled, so nothing is printed
	 * @param msg message to log
	 * @param e exception to log
	 */
	public static void error(final String msg, final Exception e)
	{
	}
	
	/**
	 * Error logging hook; output is disabled, so nothing is printed
	 * @param msg message to log
	 */
	public static void error(final String msg)
	{
	}
}
