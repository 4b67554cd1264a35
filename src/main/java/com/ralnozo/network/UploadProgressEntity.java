/*
 * Passes every write of the multipart body through a counting stream and logs each time the sent
 * share crosses a new ten-percent step.
 */
package com.ralnozo.network;

import android.util.Log;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart upload of one file that logs how much of it has been sent, in steps of ten percent.
 */
public class UploadProgressEntity extends MultipartEntity {
	private final String filePath;
	private final long fileLength;

	public UploadProgressEntity(String filePath) {
		this.filePath = filePath;
		// Read once; a missing file has length 0.
		this.fileLength = new File(filePath).length();
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new FilterOutputStream(outstream) {
			private long sent;
			// Starts at -1 so that the first write logs, even at 0%.
			private long logged = -1;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				sent += len;
				// sent also counts part headers and boundaries, hence the cap at 100, and an empty
				// file reports 100. For a 1000-byte file, 250 bytes sent gives 25%, step 2, which
				// is logged once.
				long percent = fileLength == 0 ? 100 : Math.min(100, sent * 100 / fileLength);
				if (percent / 10 != logged) {
					logged = percent / 10;
					Log.d("UploadProgressEntity", filePath + ": " + percent + "%");
				}
			}
		});
	}
}
