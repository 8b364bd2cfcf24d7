/*
 * Wraps a multipart/form-data body built from a file. While OkHttp writes it, the wrapper counts
 * the bytes passing through a forwarding sink. After each write it reports the running total, the
 * full length and the file path to the FileUploadObserver.
 */
package com.dalmenex.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A file body that reports how much of it has been written to the observer.
 */
public class UploadFileRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final File file;
    private final FileUploadObserver<ResponseBody> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<ResponseBody> fileUploadObserver) {
        this.file = file;
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The forwarding sink sees every chunk the inner body writes. bytesWritten lives in this
        // anonymous sink, so each call to writeTo, such as a retried request, counts again from
        // zero.
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                fileUploadObserver.onProgressChange(bytesWritten, contentLength(), file.getPath());
            }
        });
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
