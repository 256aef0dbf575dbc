/*
 * Holds the immutable settings for one download call, built through the nested Builder. The
 * Builder starts from defaults (30 s timeouts, one thread, normal priority, remote size -1, resume
 * on) and checks each setter argument. build() then fills the gaps: an ApkTypePolicy when no
 * policy was set, the MD5 of the URL as key, the string "null" as tag, and a file path from the
 * policy and URL. The private constructor copies every Builder field, so a built config does not
 * change. The package-private Builder(config) constructor seeds a builder from an existing config
 * so a changed copy can be built.
 */
package ctrip.business.filedownloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.business.filedownloader.utils.Precondition;
import ctrip.business.filedownloader.utils.Utils;

/**
 * Config for {@link DefaultDownloadCall}
 */

public final class DefaultDownloadConfig {

    /**
     * Default timeout as 30 seconds, units is ms
     */
    private static final int DEFAULT_TIMEOUT = 30000;
    /**
     * Used when setConcurrentThread is never called; that setter accepts only values above zero.
     */
    private static final int DEFAULT_CONCURRENT_THREAD = 1;

    private final int mWriteTimeout;
    private final int mReadTimeout;
    private final int mConnectTimeout;
    private final boolean mIsWifiOnly;
    @Nullable
    private final FileTypePolicy mFileTypePolicy;
    @NonNull
    private final String mFilePath;
    @NonNull
    private final String mUrl;
    @NonNull
    private final String mKey;
    @Nullable
    private final HttpAdapter mHttpAdapter;
    private final int mConcurrentThread;
    /**
     * -1 means the size is unknown; setRemoteSize accepts only positive values, so -1 can only
     * come from the Builder default.
     */
    private final long mRemoteSize;
    @Nullable
    private final String mMD5;
    @NonNull
    private final DownloadCallback mCallback;
    @NonNull
    private final String mTag;
    /**
     * One of Priority.LOW, NORMAL or HIGH (0 to 2), range-checked by setPriority.
     */
    private final int mPriority;
    private final boolean mResumeEnable;

    @NonNull
    DownloadCallback getCallback() {
        return mCallback;
    }

    int getConcurrentThread() {
        return mConcurrentThread;
    }

    int getConnectTimeout() {
        return mConnectTimeout;
    }

    @NonNull
    String getFilePath() {
        return mFilePath;
    }

    @Nullable
    FileTypePolicy getFileTypePolicy() {
        return mFileTypePolicy;
    }

    /**
     * When no adapter was supplied, a new OkHttpAdapter bound to this config is created on each
     * call, so two calls return different instances; a supplied adapter is returned as is.
     */
    HttpAdapter getHttpAdapter() {
        HttpAdapter httpAdapter = mHttpAdapter;
        if (httpAdapter == null) {
            httpAdapter = new OkHttpAdapter(this);
        }
        return httpAdapter;
    }

    @NonNull
    String getKey() {
        return mKey;
    }

    @Nullable
    String getMD5() {
        return mMD5;
    }

    int getPriority() {
        return mPriority;
    }

    int getReadTimeout() {
        return mReadTimeout;
    }

    long getRemoteSize() {
        return mRemoteSize;
    }

    @NonNull
    String getTag() {
        return mTag;
    }

    /**
     * Relies on build() having replaced a missing policy with ApkTypePolicy, so for any built
     * config mFileTypePolicy is set when this is called.
     */
    String getType() {
        return mFileTypePolicy.getType();
    }

    @NonNull
    String getUrl() {
        return mUrl;
    }

    int getWriteTimeout() {
        return mWriteTimeout;
    }

    boolean isResumeEnable() {
        return mResumeEnable;
    }

    boolean isWifiOnly() {
        return mIsWifiOnly;
    }

    private DefaultDownloadConfig(Builder builder) {
        mWriteTimeout = builder.mWriteTimeout;
        mReadTimeout = builder.mReadTimeout;
        mConnectTimeout = builder.mConnectTimeout;
        mIsWifiOnly = builder.mIsWifiOnly;
        mFilePath = builder.mFilePath;
        mPriority = builder.mPriority;
        mFileTypePolicy = builder.mFileTypePolicy;
        mKey = builder.mKey;
        mHttpAdapter = builder.mHttpAdapter;
        mRemoteSize = builder.mRemoteSize;
        mUrl = builder.mUrl;
        mMD5 = builder.mMD5;
        mCallback = builder.mCallback;
        mTag = builder.mTag;
        mConcurrentThread = builder.mConcurrentThread;
        mResumeEnable = builder.mResumeEnable;
    }

    /**
     * Values accepted by setPriority, whose check of 0 to 2 matches LOW through HIGH.
     */
    public interface Priority {
        int LOW = 0;
        int NORMAL = 1;
        int HIGH = 2;
    }

    public static class Builder {
        private int mWriteTimeout;
        private int mReadTimeout;
        private int mConnectTimeout;
        private int mConcurrentThread;
        private int mPriority;
        private boolean mIsWifiOnly;
        @Nullable
        private String mFilePath;
        @Nullable
        private FileTypePolicy mFileTypePolicy;
        @Nullable
        private String mKey;
        @Nullable
        private HttpAdapter mHttpAdapter;
        @Nullable
        private String mMD5;
        @NonNull
        private String mUrl;
        private long mRemoteSize;
        @NonNull
        private DownloadCallback mCallback;
        @NonNull
        private String mTag;
        private boolean mResumeEnable;

        public Builder() {
            mWriteTimeout = DEFAULT_TIMEOUT;
            mReadTimeout = DEFAULT_TIMEOUT;
            mConnectTimeout = DEFAULT_TIMEOUT;
            mConcurrentThread = DEFAULT_CONCURRENT_THREAD;
            mPriority = Priority.NORMAL;
            // -1 marks an unknown size; a caller can only replace it with a positive value.
            mRemoteSize = -1;
            mIsWifiOnly = false;
            mResumeEnable = true;
        }

        /**
         * The URL is the only field build() checks, and checkNotNull fails if setUrl was never
         * called. For example, with only setUrl(u) and setCallback(cb), the result has key md5(u),
         * tag "null", an ApkTypePolicy, and the file path that policy generates for u.
         */
        public DefaultDownloadConfig build() {
            Precondition.checkNotNull(mUrl);
            if (mFileTypePolicy == null) {
                mFileTypePolicy = new ApkTypePolicy();
            }
            if (mKey == null) {
                mKey = Utils.md5(mUrl);
            }
            if (mTag == null) {
                mTag = "null";
            }
            // Runs every time, so a file path carried over by the copy constructor is replaced by
            // the one the policy generates for the current URL.
            mFilePath = mFileTypePolicy.generateFilePath(mUrl);
            return new DefaultDownloadConfig(this);
        }

        /**
         * Although the parameter is annotated Nullable, checkNotNull rejects null.
         */
        public Builder setCallback(@Nullable DownloadCallback callback) {
            Precondition.checkNotNull(callback);
            mCallback = callback;
            return this;
        }

        public Builder setConcurrentThread(int thread) {
            Precondition.checkArgument(thread > 0);
            mConcurrentThread = thread;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            Precondition.checkArgument(timeout >= 0);
            mConnectTimeout = timeout;
            return this;
        }

        public Builder setFileMD5(@Nullable String fileMD5) {
            mMD5 = fileMD5;
            return this;
        }

        public Builder setFileTypePolicy(@Nullable FileTypePolicy fileTypePolicy) {
            Precondition.checkNotNull(fileTypePolicy);
            mFileTypePolicy = fileTypePolicy;
            return this;
        }

        public Builder setHttpAdapter(@Nullable HttpAdapter httpAdapter) {
            Precondition.checkNotNull(httpAdapter, "httpAdapter == null");
            mHttpAdapter = httpAdapter;
            return this;
        }

        /**
         * Null or empty keys are rejected; leaving the key unset makes build() derive it from the
         * URL instead.
         */
        public Builder setKey(String key) {
            Precondition.checkArgument(!Utils.isEmpty(key));
            mKey = key;
            return this;
        }

        public Builder setPriority(int priority) {
            Precondition.checkArgument(priority >= 0 && priority <= 2);
            mPriority = priority;
            return this;
        }

        public Builder setReadTimeout(int timeout) {
            Precondition.checkArgument(timeout >= 0);
            mReadTimeout = timeout;
            return this;
        }

        public Builder setRemoteSize(long remoteSize) {
            Precondition.checkArgument(remoteSize > 0);
            mRemoteSize = remoteSize;
            return this;
        }

        public Builder setResumeEnable(boolean enable) {
            mResumeEnable = enable;
            return this;
        }

        /**
         * A null tag is stored as the string "null", the same fallback build() uses, so a built
         * config never carries a null tag.
         */
        public Builder setTag(@Nullable String tag) {
            mTag = tag == null ? "null" : tag;
            return this;
        }

        public Builder setUrl(String url) {
            Precondition.checkArgument(!Utils.isEmpty(url), "url cannot be empty");
            mUrl = url;
            return this;
        }

        public Builder setWifiOnly(boolean flag) {
            mIsWifiOnly = flag;
            return this;
        }

        public Builder setWriteTimeout(int timeout) {
            Precondition.checkArgument(timeout >= 0);
            mWriteTimeout = timeout;
            return this;
        }

        /**
         * Copies every field of an existing config. Because it calls getHttpAdapter, a config
         * without its own adapter yields a builder holding a newly created OkHttpAdapter bound to
         * the old config, and the new config keeps that adapter.
         */
        Builder(DefaultDownloadConfig config) {
            mWriteTimeout = config.getWriteTimeout();
            mReadTimeout = config.getReadTimeout();
            mConnectTimeout = config.getConnectTimeout();
            mFilePath = config.getFilePath();
            mKey = config.getKey();
            mUrl = config.getUrl();
            mFileTypePolicy = config.getFileTypePolicy();
            mHttpAdapter = config.getHttpAdapter();
            mConcurrentThread = config.getConcurrentThread();
            mRemoteSize = config.getRemoteSize();
            mMD5 = config.getMD5();
            mTag = config.getTag();
            mIsWifiOnly = config.isWifiOnly();
            mResumeEnable = config.isResumeEnable();
            mCallback = config.getCallback();
            mPriority = config.getPriority();
        }
    }
}
