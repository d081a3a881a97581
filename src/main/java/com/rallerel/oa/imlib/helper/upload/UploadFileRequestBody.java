/*
 * Wraps another RequestBody so that writing it reports upload progress as a percentage. writeTo
 * routes the delegate's bytes through a CountingSink, which adds up each written chunk and divides
 * by the delegate's content length. Content type and length are passed through unchanged.
 */
package com.rallerel.oa.imlib.helper.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {

    //实际的待包装请求体
    protected RequestBody mDelegate;
    protected Listener mListener;
    protected CountingSink mCountingSink;

    public UploadFileRequestBody(RequestBody delegate, Listener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override public long contentLength() {
        try {
            return mDelegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 tells OkHttp the length is unknown when the delegate cannot report it.
        return -1;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        //构造自定义实现的 CountingSink
        CountingSink countingSink = new CountingSink(sink);
        //包装 完成数据写入之后 还要flush 一下
        mCountingSink = countingSink;
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mDelegate.writeTo(bufferedSink);
        // Without the flush, bytes still held in the Okio buffer would not reach the real sink or
        // be counted.
        bufferedSink.flush();
    }


    /**
     * 上传进度
     */
    public interface Listener {
        void onProgress(int percentage);
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // For a 1000-byte file written in chunks of 400 and 600 bytes, the listener gets 40
            // and then 100. Float math keeps the ratio from truncating to 0 before it is scaled.
            mListener.onProgress((int) (100F * bytesWritten / contentLength()));
        }

        public CountingSink(Sink delegate) {
            super(delegate);
        }
    }

}
