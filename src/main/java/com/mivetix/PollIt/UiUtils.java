/*
 * Static helpers shared across screens: recursive file deletion, soft keyboard control, density
 * and theme lookups, simple tag extraction from markup, and opening a text reader on a URL. It
 * also holds process-wide values and the palette colors used by the interface.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

public class UiUtils {
	
	/**
	 * Plain static fields that any class can read or overwrite.
	 */
	public static double lastLatitude = 0, lastLongitude = 0;
	public static String lastPlaceName = "";
	
	// Constants for commonly used colors in the user interface
	public static final int colorPurple = Color.rgb(153, 0, 208);
	public static final int colorBlue = Color.rgb(27, 180, 255);
	public static final int colorRed = Color.rgb(235, 0, 101);
	public static final int colorYellow = Color.rgb(230, 188, 0);
	public static final int colorLightBlue = Color.rgb(27, 180, 255);
	public static final int colorOrange = Color.rgb(244,132, 45);
	public static final int colorGrey = Color.rgb(98, 98, 98);
	public static final int colorGreen = Color.rgb(150, 170, 57);
	public static final int colorOlive = Color.rgb(129, 146, 49);
	public static final int colorSteelBlue = Color.rgb(63,155, 224);
	
	public static String defaultUsername = "Guest"; 
	public static boolean isOffline = false;
	
	/**
	 * Deletes a file or directory tree depth-first and returns only whether the final top-level
	 * delete succeeded; child results are ignored, and a directory that still has children fails
	 * to delete.
	 */
	public static boolean deleteRecursively(File file){
	    if (file.exists()) {
	        File[] files = file.listFiles();
	        
	        // listFiles returns null for a plain file or on an I/O error, so the file is deleted
	        // directly.
	        if (files == null) {
	            return file.delete();
	        }
	        
	        for (int index = 0; index < files.length; index++) {
	            if (files[index].isDirectory()) {
	            	deleteRecursively(files[index]);
	            } else {
	                files[index].delete();
	            }
	        }
	    }
	    // Also reached when the file does not exist, in which case delete returns false.
	    return file.delete();
	}

	/**
	 * Empties a directory but keeps the directory itself; does nothing if it is missing or is not
	 * a directory.
	 */
	public static void clearDirectory(File directory) {
		
		if (directory.exists()) {
	        File[] files = directory.listFiles();
	        
	        if (files == null) {
	            return;
	        }
	        
	        for (int index = 0; index < files.length; index++) {
	            if (files[index].isDirectory()) {
	            	deleteRecursively(files[index]);
	            } else {
	                files[index].delete();
	            }
	        }
	    }
	}
	
	public static void toggleKeyboard(Context context) {

		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		
	}

	public static void showKeyboard(Context context, View v) {

		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		
	}
	
	public static void hideKeyboard(Context context, View v) {
		
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		
	}
	
	/**
	 * Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 10 × 3 =
	 * 30 px.
	 */
	public static float dpToPx(Context ctx, float dpValue) {
		
        float pixelDensity = ctx.getResources().getDisplayMetrics().densityDpi;
       
        return dpValue * (pixelDensity / 160f);
	
	}

	public static int resolveThemeColor(Context context, int colorAttrId) {
		
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		
		// resolveRefs true follows attribute references, so data holds the final value rather than
		// a reference.
		theme.resolveAttribute(colorAttrId, typedValue, true);
		
		return typedValue.data;
				
	}
	
	/**
	 * Returns the text between the first <tag> and the next </tag>, or an empty string when the
	 * opening tag is absent or no closing tag follows; for example, extractTag("<a>hi</a>", "a")
	 * gives "hi".
	 */
	public static String extractTag(String htmlString, String tag) {
		
		String tagContent = "";

		try {
		
			// Parse the HTML and extract the value from the response
			String openingTag = "<" + tag + ">";
			String closingTag = "</" + tag + ">";
		
			int documentPosition = htmlString.indexOf(openingTag);
			if (documentPosition == -1) {
				return tagContent;
			}
			String sub = htmlString.substring(documentPosition + openingTag.length(), htmlString.length());
			
			// A missing closing tag makes indexOf return -1, which throws here and leaves
			// tagContent empty.
			tagContent = sub.substring(0, sub.indexOf(closingTag));
		
		} catch(Exception e) {
			
		}
		
		return tagContent;
		
	}

	/**
	 * Opens a buffered reader over the URL's stream with the platform default charset and returns
	 * null if the URL is malformed or the connection fails; the caller must close it.
	 */
	public static BufferedReader openReader(String url) {
		
		BufferedReader readerStream = null;
		
		try {
			
			// Open the stream
			URL webUrl = new URL(url);
			InputStreamReader readerStreamInput = new InputStreamReader(webUrl.openStream());
			
			// Create a buffered stream so we can get text strings
			readerStream = new BufferedReader(readerStreamInput);
	
		} catch(Exception e) {
			
		}
		
		return readerStream;
		
	}

	public static long bytesToMegabytes(long bytes) {
		
		// Integer division truncates; for example, 1,572,864 bytes gives 1, not 1.5.
		return bytes / (1024 * 1024);
		
	}
	
}
