/*
 * Set the size, cache folder and listener, then call load() or getBitmap() off the UI thread,
 * since either may block on the network. getBitmap looks for the cache file for the URL and
 * downloads it first when it is missing, then decodes it and scales it if a size is set.
 */
package com.mivetix.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivetix.images.BitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image at an http URL given by the backend, fetched once with HttpURLConnection, then kept in
 * the cache folder under a name made from the URL, and scaled to the requested size.
 */
public class RemoteImage
{
	final String path;
	/**
	 * Both are 0 until setSize is called, so getBitmap returns the decoded image unscaled.
	 */
	int width, height;
	/**
	 * Folder every cache path is built from, so set it before getBitmap.
	 */
	String cacheDirectory;
	BitmapCallback listener;

	public RemoteImage(String path)
	{
		this.path = path;
	}

	/** A size of 0 (a view not laid out yet) keeps the image at its own size. */
	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void setCacheDirectory(String cacheDirectory)
	{
		this.cacheDirectory = cacheDirectory;
	}

	public void setListener(BitmapCallback listener)
	{
		this.listener = listener;
	}

	/** getBitmap() on the calling thread, then the result to the listener. */
	public void load()
	{
		// Only a loaded image is handed on, so a default picture stays when there is none.
		Bitmap bitmap = getBitmap();
		if(bitmap != null)
			listener.onBitmapLoaded(bitmap);
	}

	/** Blocks on the network; null when there is no image (empty or "null" path) or it can't be had. */
	public Bitmap getBitmap()
	{
		if(path == null || path.equals("") || path.equals("null"))
		{
			return null;
		}

		try
		{
			File cacheFile = new File(cacheDirectory, path.replaceAll("[^A-Za-z0-9._-]", "_"));

			// A file already present is reused without any network request.
			if(!cacheFile.exists())
			{
				HttpURLConnection con = (HttpURLConnection) new URL(path).openConnection();
				// A non-200 answer returns null before anything is written to the cache folder.
				if(con.getResponseCode() != HttpURLConnection.HTTP_OK)
				{
					return null;
				}

				// Written to a temporary file first, so a broken download never looks cached.
				new File(cacheDirectory).mkdirs();
				File partFile = new File(cacheDirectory, cacheFile.getName() + ".part");
				InputStream in = con.getInputStream();
				OutputStream out = new FileOutputStream(partFile);
				byte[] buffer = new byte[8192];
				int read;
				while((read = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, read);
				}
				in.close();
				out.close();
				// The cached name appears only at this point, after both streams are closed.
				partFile.renameTo(cacheFile);
			}

			InputStream cached = new FileInputStream(cacheFile);
			// decodeStream gives null for data that isn't an image, and that null is returned.
			Bitmap bitmap = BitmapFactory.decodeStream(cached);
			cached.close();
			// A width or height of 0 or less skips scaling.
			if(bitmap == null || width <= 0 || height <= 0)
			{
				return bitmap;
			}
			// Stretches to exactly width x height, without keeping the aspect ratio.
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		catch(Exception e)
		{
			// Any failure along the way, whether network, file or decode, ends in null.
			e.printStackTrace();
			return null;
		}
	}
}
