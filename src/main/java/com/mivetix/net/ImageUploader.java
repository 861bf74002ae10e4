/*
 * upload() wraps send() and passes its boolean to this package's UploadListener on the same
 * thread. send() opens the connection, copies the file at path into the request body, then reads
 * the status and the first line of the answer.
 */
package com.mivetix.net;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a file's raw bytes, with chunked transfer encoding, to a URL whose query string names the
 * target; the upload succeeded when the server answers 200 with a body starting "true".
 */
public class ImageUploader
{
	final String url;
	final String path;
	/**
	 * Used only by upload(), so set it before calling upload.
	 */
	UploadListener listener;

	public ImageUploader(Context context, String url, String path)
	{
		this.url = url;
		this.path = path;
	}

	public void setUploadListener(UploadListener listener)
	{
		this.listener = listener;
	}

	/** Uploads on the calling thread, then tells the listener. */
	public void upload()
	{
		listener.onUploadComplete(send());
	}

	/** Uploads on the calling thread; any failure, network or server, gives false. */
	public boolean send()
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/octet-stream");
			con.setDoOutput(true);
			// Chunked streaming sends the body as it is written, so HttpURLConnection doesn't
			// buffer the whole file to learn its length.
			con.setChunkedStreamingMode(8192);

			InputStream in = new FileInputStream(path);
			OutputStream out = con.getOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			// Copies 8192 bytes at a time until read returns -1 at the end of the file.
			while((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();

			// The status is read only after the body has been fully written and closed.
			if(con.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return false;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String line = reader.readLine();
			reader.close();
			// A first line of "true" or "true,42" passes. "false", an empty body or a non-200
			// status fails.
			return line != null && line.startsWith("true");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
