/*
 * Downloads one file over HTTP on a pool thread into a per-app cache folder, resuming from the
 * size of any partial file with a Range request, and reports progress to a ProgressBar and three
 * TextViews in megabytes and percent. A shared instance holds the Activity, URL, views and
 * listener: play only stores them and continues starts or resumes the transfer, so play must be
 * called first. pause sets a flag that the read loop checks; the loop then writes the offset it
 * reached to a .txt file next to the download and calls the listener's downStop. A full read, an
 * HTTP 416 reply and some already-complete cases call downSuccess.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadUtils {

    private static DownloadUtils mInstance;
    /**
     * Activity used for UI-thread posts, toasts, finishing on 404 and finding the cache folder;
     * set by play.
     */
    private Activity mContext = null;
    private String url = null;
    private ProgressBar progressBar;
    private TextView tvSize, tvProgress, tvShow;
    /**
     * Total size in bytes: the response's content length plus the bytes already on disk.
     */
    private long mMaxLength;


    public static final String TAG = "DownloadUtils";
    /**
     * Time of the last progress UI update, used to limit those updates to one per second.
     */
    private long saveTs = 0;
    /**
     * Runs on ThreadPoolManager's pool and posts every view update back to mContext's UI thread.
     * mStartIndex, mCurrentIndex and mMaxLength are instance fields, so two downloads running at
     * once would overwrite each other's offsets.
     */
    private void download(final String url,
                          final ProgressBar progressBar,
                          final TextView tvSize,
                          final TextView tvProgress,
                          final TextView tvShow) {
        // 耗时操作应该放在子线程执行
        Runnable runnable = new Runnable() {


            @Override
            public void run() {

                // An empty URL only shows a toast; no request is made.
                if (TextUtils.isEmpty(url)) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请输入下载文件的地址", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    try {

                        HttpURLConnection httpCon = (HttpURLConnection) (new URL(url)).openConnection();
                        httpCon.setRequestMethod("GET");
                        // Only the connect timeout is set; with no read timeout, a stalled stream
                        // keeps the read below blocked.
                        httpCon.setConnectTimeout(5 * 1000);//设置超时时间
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvShow.setText(BuilderFactory.newBuilder("下载路径：").append(getFileName(url)).toString());
                            }
                        });
                        //创建一个文件对象，用于存储下载的文件
                        final File file = new File(getFileName(url));
                        // A non-empty partial file resumes: its length becomes the start offset
                        // and the Range header asks for the rest, e.g. a 10,485,760-byte file
                        // sends bytes=10485760-.
                        if (file.exists() && file.length() > 0) {
                            mStartIndex = file.length();//获取文件的长度
                            //set the range of request document 设置请求文档的范围
                            httpCon.setRequestProperty("range", "bytes=" + mStartIndex + "-");//bytes=开始的位置-结束的位置
                        } else {
                            // mkdir creates only the last folder level, so sy-download is created
                            // only when the cache root already exists.
                            File parentFile = file.getParentFile();
                            if (!parentFile.exists()) {
                                parentFile.mkdir();
                            }
                            try {
                                //创建文件从流中取数据
                                file.createNewFile();
                            } catch (IOException e) {
                                Log.e(TAG, "报错了" + e.getMessage());
                            }
                        }
                        // getResponseCode sends the request, so the Range header has to be set
                        // before this line.
                        int code = httpCon.getResponseCode();
                        // 200 means the server sent the whole file despite any Range, so the
                        // offset goes back to 0 and the file is truncated further down.
                        if (code == 200) {
                            mStartIndex = 0;
                            mMaxLength = httpCon.getContentLength();//获取服务器返回的长度（并不是实际的文件大小）
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress((int) (mMaxLength / 1024 / 1024));
                                }
                            });
                        }

                        if (code == 200 || code == 206) {//如果服务器支持，返回值是200
                            // For 206 the content length covers only the remaining bytes, so
                            // adding the offset gives the full size: 5,242,880 remaining after
                            // 10,485,760 on disk gives 15,728,640.
                            mMaxLength = httpCon.getContentLength() + mStartIndex;
                            if (mStartIndex == mMaxLength / 2) {//如果本地存储文件刚好加入网络数据流后等于文件大小，说明文件已经下载完成
                                if (null != listener) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvProgress.setText((int) (mStartIndex * 100 / (mMaxLength / 2)) + "%");
                                            progressBar.setProgress((int) (mStartIndex / 1024 / 1024));
                                            tvSize.setText(getSize(mStartIndex) + "/" + getSize(mMaxLength / 2));
                                        }
                                    });
                                    listener.downSuccess();
                                }
                                return;
                            }
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress bar counts whole megabytes, so 15,728,640 bytes
                                    // gives a maximum of 15.
                                    progressBar.setMax((int) (mMaxLength / 1024 / 1024));//设置进度条目的最大值
                                }
                            });

                            InputStream is = httpCon.getInputStream();
                            // Random access lets writing start at mStartIndex inside the existing
                            // partial file.
                            RandomAccessFile raf = new RandomAccessFile(getFileName(url), "rw");
                            if (code == 200) raf.setLength(0);
                            raf.seek(mStartIndex);//随机写文件
                            mCurrentIndex = mStartIndex;
                            byte[] buff = new byte[1024 * 2];
                            int len;
                            // 开始下载
                            while ((len = is.read(buff)) != -1) {
                                // The flag is checked before each write, so the chunk read after a
                                // pause is dropped and mCurrentIndex matches what is on disk.
                                if (isStop) {
                                    // 暂停时把当前进度写入.txt记录文件
                                    RandomAccessFile cacheRaf = new RandomAccessFile(getFileName(url) + ".txt", "rw");
                                    // The reached offset is stored as decimal text in the file's
                                    // .txt record.
                                    cacheRaf.write(String.valueOf(mCurrentIndex).getBytes());
                                    cacheRaf.close();
                                    listener.downStop();
                                    break;
                                }
                                raf.write(buff, 0, len);
                                mCurrentIndex = mCurrentIndex + len;
                                //更新记录点
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long ts = System.currentTimeMillis();
                                        //界面每秒最多更新一次
                                        if (System.currentTimeMillis()-saveTs>1000) {
                                            tvProgress.setText((int) (mCurrentIndex * 100 / mMaxLength) + "%");
                                            progressBar.setProgress((int) (mCurrentIndex / 1024 / 1024));
                                            tvSize.setText(getSize(mCurrentIndex) + "/" + getSize(mMaxLength));
                                            saveTs = System.currentTimeMillis();
                                        }
                                    }
                                });
                            }
                            is.close();
                            raf.close();
                            // 下载完成
                            if (mCurrentIndex == mMaxLength) {
                                // downSuccess runs on the download thread, before the .txt record
                                // is deleted and before the UI shows 100%.
                                listener.downSuccess();
                                File file1 = new File(getFileName(url) + ".txt");
                                file1.delete();//如果下载完成，清除之前记录进度的.txt文件
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvProgress.setText(100 + "%");
                                        progressBar.setProgress((int) (mMaxLength / 1024 / 1024));
                                        tvSize.setText(getSize(mMaxLength) + "/" + getSize(mMaxLength));
                                        Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        // 416 means the requested range starts at or past the end, that is, the
                        // partial file is already whole, so it is reported as success using the
                        // file's size on disk.
                        if (code == 416) {
                            if (null != listener) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvProgress.setText(100 + "%");
                                        progressBar.setProgress(100);
                                        tvSize.setText(getSize(getFileSize(file)) + "/" + getSize(getFileSize(file)));
                                    }
                                });
                                listener.downSuccess();
                            }
                        } else if (code == 404) {
                            // A missing file closes the hosting Activity.
                            mContext.finish();
                        }
                    } catch (IOException e) {
                            e.printStackTrace();
                            Log.e(TAG, "run:错误= " + e.toString());
                            //有异常则停止下载
                            pause();
                    }
                }
            }
        };
        ThreadPoolManager.getInstence().putExecutableTasks(runnable);
    }

    /**
     * 判断SDCard是否可用
     */
    public static Boolean existsSdcard() {
        // Mounted external storage counts as available; otherwise the result is true only when
        // external storage is not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            return true;
        } else {
            return Environment.isExternalStorageRemovable() == false ? true
                    : false;// 返回sdcard可移除的状态
        }
    }

    /**
     * Below API 23 this returns the external storage root. From 23 on it takes the app's external
     * cache dir when existsSdcard is true and the internal cache dir otherwise, returning that
     * path when the external root path is non-empty and the root path otherwise; it returns ""
     * when no cache dir exists.
     */
    public static String getDiskCacheRootDir(Context context) {
        File cacheDir;
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            if (existsSdcard()) {
                cacheDir = context.getExternalCacheDir();// /storage/emulated/0/Android/data/[app_package_name]/cache
            } else {
                cacheDir = context.getCacheDir();
            }
            if (null != cacheDir) {
                String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

                if (!TextUtils.isEmpty(rootDir)) {
                    return cacheDir.getPath();
                } else {
                    return rootDir;
                }
            } else {
                return "";
            }
        }
    }

    /**
     * 获取文件指定文件的大小
     */
    private static long getFileSize(File file) {
        // The size comes from available() on a newly opened stream, which for a local file is the
        // bytes not yet read, limited to an int; a missing file is created and 0 is returned.
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                size = fis.available();
            } else {
                file.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Created lazily on the first call and reused after that.
     */
    public static DownloadUtils getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadUtils();
        }
        return mInstance;
    }

    private boolean isStop = false;
    public final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(50));
    /**
     * Bytes to megabytes with two decimals: 1,572,864 gives "1.50Mb".
     */
    private String getSize(long maxLength) {
        DecimalFormat df = new DecimalFormat("0.00");
        double total = maxLength * 1.0;
        double size = total / 1024 / 1024;
        return df.format(size) + "Mb";
    }

    private long mCurrentIndex;
    private long mStartIndex;

    /**
     * Its callbacks run on the download thread, not the UI thread.
     */
    public DownloadListener listener;

    public interface DownloadListener {
        void downSuccess();

        void downStop();
    }

    // 判断网络状态
    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    /**
     * 继续下载
     */
    public void continues() {
        // After a finished download the start offset is reset; download itself takes the resume
        // point from the file's length on disk.
        if (mCurrentIndex == mMaxLength) {
            mStartIndex = 0;
        }
        LeLanLog.e(TAG,BuilderFactory.newBuilder("继续下载").append(mCurrentIndex).append(",").append(mMaxLength).toString());

        // The pause flag must be cleared before starting, or the read loop would stop on its first
        // chunk.
        isStop = false;
        // Does nothing until play has supplied the URL and all four views.
        if (!TextUtils.isEmpty(url) && progressBar != null && tvSize != null && tvProgress != null && tvShow != null) {
            download(url, progressBar, tvSize, tvProgress, tvShow);
        }
    }

    /**
     * 暂停方法
     */
    public void pause() {
        LeLanLog.e(TAG,BuilderFactory.newBuilder("暂停了").append(mCurrentIndex).toString());
        isStop = true;
    }

    /**
     * Only stores the arguments; no transfer starts until continues is called.
     */
    public void play(Activity mContext, String url,ProgressBar progressBar,
                     TextView tvSize,
                     TextView tvProgress,
                     TextView tvShow, final DownloadListener listener) {
        this.mContext = mContext;
        this.url = url;
        this.progressBar = progressBar;
        this.tvSize = tvSize;
        this.tvProgress = tvProgress;
        this.tvShow = tvShow;
        this.listener = listener;
    }

    /**
     * Builds <cache root>/sy-download/ followed by the SDK version and an underscore when one is
     * known, then the last URL segment; e.g. a URL ending in /a/b/game.apk with no version gives
     * <cache root>/sy-download/game.apk.
     */
    public String getFileName(String url) {

        String sdkVersion = "";
        try {
            // Any failure reading the version, such as missing update data, leaves it empty, so
            // the plain file name is used.
            sdkVersion = LeLanSDK.getInstance().getUpdateData().getData().getSdk_version();
        } catch (Exception ex) {
        }
        String[] strings = url.split("/");
        int length = strings.length;
        String rootPath = getDiskCacheRootDir(mContext);
        if (!TextUtils.isEmpty(sdkVersion)) {
            rootPath = rootPath + "/sy-download/" + sdkVersion + "_" + strings[length - 1];
        } else {
            rootPath = rootPath + "/sy-download/" + strings[length - 1];
        }
        Log.e(TAG, "getFileName: " + rootPath);
        return rootPath;
    }

}
