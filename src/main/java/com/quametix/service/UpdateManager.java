/*
 * Downloads an app update APK into a temporary file while showing progress in a custom
 * notification, with pause and resume driven by a broadcast. showNotifiction builds the
 * notification and starts a background thread. That thread streams the URL from updateInfo into
 * the temp file, resuming with an HTTP Range header. The thread reports only through mHandler,
 * which updates the notification, broadcasts the percentage and sets the application's download
 * flag. On finish, the temp file is renamed to the real file name. cancelReceiver flips
 * cancelUpdate to stop the loop or to restart it from the bytes already saved.
 */
package com.quametix.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.util.Common;
import com.quametix.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新管理器
 *
 */
public class UpdateManager {
	NotificationCompat.Builder notificationBuilder;
	Notification notification;
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_ERROR = -1;
	RemoteViews remoteViews;
	/**
	 * Fixed temp name, so at most one partial download exists and a restart resumes from it.
	 */
	private String tempNmae = "temp.apk";

	HashMap<String, String> updateInfo;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by mHandler.
	 */
	private int progress = 0;

	/**
	 * Checked by the loop after each write; true stops the thread and leaves the partial temp file
	 * in place.
	 */
	private boolean cancelUpdate = false;

	private Context mContext;
	/**
	 * Full size in bytes once the thread adds the already saved length; it is a double so the
	 * division gives a fraction.
	 */
	double contentLength;

	private NotificationManager notificationMrg;

	/**
	 * The same id is used on every notify, so progress updates replace one notification and cancel
	 * removes it.
	 */
	int notificationId = 90;
	private String fileName;
	private String filePath;
	private String tempPath;

	downloadApkThread downloadThread;

	/**
	 * Created without a looper argument, so messages are handled on the thread that builds this
	 * manager; the download thread posts here instead of touching the notification itself.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case DOWNLOAD:

					application.setDownload(false);
					upDataProgress("正在下载：" + progress + "% ");
					Intent intent = new Intent();
					intent.putExtra("num", progress);
					intent.setAction(Common.APP_UP_NUM);
					mContext.sendBroadcast(intent);
					break;
				case DOWNLOAD_FINISH:
					notificationMrg.cancel(notificationId);
					application.setDownload(true);
					// 下载完之后，安装之前把文件改为真正的名字
					File tempFile = new File(tempPath);
					if (tempFile.exists()) {
						tempFile.renameTo(new File(filePath));
					}

					// If the Util check on the finished file returns false, the file is deleted
					// and downloaded again; because the temp file was renamed, that restart begins
					// at byte zero.
					if (!Util.getUninatllApkInfo(mContext, filePath)) {
						if (new File(filePath).exists()) {
							new File(filePath).delete();
						}
						downloadApk();
					}
					break;
				case DOWNLOAD_ERROR:
					application.setDownload(true);
					notificationMrg.cancel(notificationId);
					Toast.makeText(mContext, "更新文件不存在", Toast.LENGTH_SHORT)
							.show();
					break;
			}
		}
	};
	MyApplication application;

	public UpdateManager(Context context, Map<String, String> map, MyApplication application) {
		this.mContext = context;
		// The cast requires the caller to pass a HashMap; the keys read are filename and url.
		this.updateInfo = (HashMap<String, String>) map;
		notificationMrg = (NotificationManager) this.mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		fileName = map.get("filename");
		if (fileName != null) {
			// getName keeps only the last path segment, so a filename containing directories still
			// lands directly in DOWNLOAD_DIR.
			fileName = new File(fileName).getName();
		}
		filePath = Common.DOWNLOAD_DIR + "/" + fileName;
		tempPath = Common.DOWNLOAD_DIR + "/" + tempNmae;
		// 删除临时的文件
		if (new File(tempPath).exists()) {
			new File(tempPath).delete();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Common.CANCEL_BROADCAST);
		this.mContext.getApplicationContext().registerReceiver(cancelReceiver,
				filter);
		this.application = application;
		// Channel "superlist" must exist before notifying on Android O and later; the builder in
		// showNotifiction uses that id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannel("superlist", "超级名录更新",
					NotificationManager.IMPORTANCE_HIGH);
		}
	}

	public void showNotifiction() {
		notificationBuilder = new NotificationCompat.Builder(mContext,
				"superlist");

		notificationBuilder
				.setWhen(System.currentTimeMillis())
				.setContentIntent(getDefalutIntent(0))
				.setPriority(4)
				.setOngoing(false).setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher))
				.setAutoCancel(true);
		// The download starts before the custom views exist. When this runs on mHandler's thread,
		// DOWNLOAD messages are handled only after it returns, and by then upDataProgress has
		// remoteViews and notification to update.
		downloadApk();
		showCustomProgressNotify("正在下载：" + progress + "% ");
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannel(String channelId, String channelName, int importance) {
		NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
		channel.setShowBadge(true);
		notificationMrg.createNotificationChannel(channel);
	}

	// 自定义progressbar
	private void showCustomProgressNotify(String s) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = notificationMrg.getNotificationChannel(
					"superlist");
			// If the user switched the channel off, the progress would be invisible, so the
			// channel settings screen is opened along with a toast.
			if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
				Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
				intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
				intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
				mContext.startActivity(intent);
				Toast.makeText(mContext, "请手动将通知打开", Toast.LENGTH_SHORT).show();
			}
		}

		remoteViews = new RemoteViews(mContext.getPackageName(),
				R.layout.download_notification_layout);
		Intent intent = new Intent();
		intent.setAction(Common.CANCEL_BROADCAST);
		remoteViews.setTextViewText(R.id.tv_progress, s);
		remoteViews.setProgressBar(R.id.progressbar, 100, progress, false);
		notificationBuilder.setContent(remoteViews)
				.setContentIntent(getDefalutIntent(0)).setTicker("超级名录更新");
		notification = notificationBuilder.build();
		// Assigning flags replaces those set by the builder; ONLY_ALERT_ONCE keeps repeated notify
		// calls from alerting again.
		notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
		notification.contentView = remoteViews;
		notificationMrg.notify(notificationId, notification);
	}

	public void upDataProgress(String s) {
		// Mutates the same RemoteViews and re-posts the same Notification, so
		// showCustomProgressNotify must have run first.
		remoteViews.setTextViewText(R.id.tv_progress, s);
		remoteViews.setProgressBar(R.id.progressbar, 100, progress, false);
		notificationMrg.notify(notificationId, notification);
	}

	private void downloadApk() {
		// A thread starts only when none is alive, so a resume during a running download does not
		// create a second writer to the temp file.
		if (downloadThread == null || !downloadThread.isAlive()) {
			downloadThread = new downloadApkThread();
			downloadThread.start();
		}
	}

	/**
	 * 下载线程
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 指定文件保存路径
					File tempFile = new File(tempPath);
					// The temp file's current length is the resume offset, or 0 when the file does
					// not exist.
					int downloadedLength = (int) tempFile.length(); // 已经下载到的文件大小。
					URL url = new URL(updateInfo.get("url"));
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// 从已下载的位置继续
					conn.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
					contentLength = conn.getContentLength(); // 更新文件大小。
					conn.connect();
					int responseCode = conn.getResponseCode();
					// Any non-2xx status, such as 404 or 416, posts DOWNLOAD_ERROR and ends the
					// thread.
					if (responseCode / 100 != 2) {
						mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
						return;
					}
					// 服务器不支持续传时发来整个文件，从头写起
					if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
						downloadedLength = 0;
					}
					// getContentLength gave only the remaining bytes, so adding the offset yields
					// the full size. Example: with 50000 bytes saved and a 206 reply of length
					// 150000, contentLength becomes 200000 and writing starts at 50000.
					contentLength += downloadedLength;
					InputStream is = conn.getInputStream(); // 获取输入流。
					RandomAccessFile save = new RandomAccessFile(tempPath,
							"rw");
					save.seek(downloadedLength); // 跳转到文件末尾开始下载。
					double percent = downloadedLength / contentLength;
					// 创建文件
					if (!tempFile.exists()) {
						tempFile.mkdir();
					}
					//create a buffer...
					byte[] buffer = new byte[1024];
					while (true) {
						// 读取
						int l = is.read(buffer, 0, buffer.length);

						if (l > 0) downloadedLength += l;
						double downloaded = (float) downloadedLength;
						// A DOWNLOAD message is posted each time the percentage reaches the
						// threshold, and the threshold then rises by one, so the notification
						// updates about once per percent rather than once per 1 KB read.
						if ((downloaded / contentLength * 100) >= percent) {
							percent++;
							// * 开始给进度条赋值
							progress = ((int) (downloaded / contentLength * 100));
							mHandler.sendEmptyMessage(DOWNLOAD);
						}
						// read returns -1 at the end of the stream; that posts DOWNLOAD_FINISH and
						// ends the loop.
						if (l <= 0) {
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						// 保存到文件
						} else {
							save.write(buffer, 0, l);
						}
						// Cancel is checked only after the chunk is written, so the file length
						// matches the saved bytes for the next resume.
						if (cancelUpdate) {
							break;
						}
					}

					save.close();
					is.close();
					conn.disconnect();
				}

			} catch (MalformedURLException e) {

				// A malformed URL only prints the trace; I/O failures also post DOWNLOAD_ERROR.
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			}
		}
	}

	public PendingIntent getDefalutIntent(int flags) {
		// Wraps an empty Intent under request code 1, used as the notification's content intent.
		return PendingIntent.getActivity(mContext, 1,
				new Intent(), flags);
	}

	private void installProcess() {
		boolean haveInstallPermission;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//先获取是否有安装未知来源应用的权限
			haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
			// Without install permission on O and later, this opens the settings screen and
			// returns; installation must be started again after the user grants it.
			if (!haveInstallPermission) {//没有权限
				startInstallPermissionSettingActivity();
				return;
			}
		}
		Util.installApk(mContext, new File(filePath));


	}
	/**
	 * 跳转到设置-允许安装未知来源-页面
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		//注意这个是8.0新API
		Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
		// mContext must be an Activity here, because the settings screen is started for a result
		// with request code 10086.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		((Activity)mContext).startActivityForResult(intent,10086);
	}

	BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Common.CANCEL_BROADCAST)) {
				// Each broadcast toggles the state. The first stops the loop and shows "开始". The
				// next clears the flag, shows "暂停" and starts a thread if the old one has exited;
				// the new thread resumes from the temp file's length.
				if (!cancelUpdate) {
					cancelUpdate = true;
					upDataProgress("开始");
				} else {
					cancelUpdate = false;
					upDataProgress("暂停");
					downloadApk();
				}

			}
		}
	};
}
