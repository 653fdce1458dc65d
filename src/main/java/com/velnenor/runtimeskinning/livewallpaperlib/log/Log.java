package com.velnenor.runtimeskinning.livewallpaperlib.log;

/**
 * Logging sink that writes errors to the Android log, so parse failures show there.
 */
public class Log
{

	private static final String TAG = "LiveWallpaper";

	/**
	 * Writes the message and the exception to the Android log at error level
	 * @param msg message to log
	 * @param e exception to log
	 */
	public static void error(final String msg, final Exception e)
	{
		android.util.Log.e( TAG, msg, e );
	}
	
	/**
	 * Writes the message to the Android log at error level
	 * @param msg message to log
	 */
	public static void error(final String msg)
	{
		android.util.Log.e( TAG, msg );
	}
}
