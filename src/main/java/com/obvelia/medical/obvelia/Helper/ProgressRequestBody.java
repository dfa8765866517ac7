/*
 * OkHttp reads contentType and contentLength for the request and calls writeTo to stream the file.
 * writeTo copies the file to the sink in 2048-byte chunks and posts each callback through one
 * Handler on the main looper, so callbacks arrive in order but after the writes they report. The
 * listener is dereferenced without a check.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Upload body for an image file that reports its progress. While OkHttp writes the body, the
 * callbacks run on the main thread: uploadStart, then onProgressUpdate with the percentage sent
 * after each chunk, then onFinish, or onError if reading or sending fails.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;
    private final UploadCallbacks mListener;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();

        void uploadStart();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        // The length is read from the file here and again in writeTo, so the two agree only if the
        // file is unchanged in between.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.uploadStart();
            }
        });
        try (FileInputStream in = new FileInputStream(mFile)) {
            long uploaded = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Percentage of bytes written so far, truncated: 4096 of 10000 bytes gives 40. A
                // zero-length file never enters the loop, so this division never sees zero.
                final int percentage = (int) (100 * uploaded / fileLength);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onProgressUpdate(percentage);
                    }
                });
            }
        } catch (IOException e) {
            // onError is posted, and the exception is then rethrown so OkHttp also sees the
            // failure; onFinish is not posted in that case.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            throw e;
        }
        // Reached only when the loop ends without an exception.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }
}
