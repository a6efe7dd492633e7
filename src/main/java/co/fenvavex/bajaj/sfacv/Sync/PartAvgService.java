/*
 * Downloads part averages for the stored DSR id page by page and saves them in the parts database,
 * reporting progress through notifications. onStartCommand checks connectivity, may put the
 * service in the foreground, and starts PartSyncTask on the thread pool. The task runs
 * syncAvgParts, which fetches a page at the saved offset, saves it, and calls itself until a page
 * comes back short. The offset is kept in AppPrefs under "AVG_PARTS_OFFSET", so an interrupted
 * sync resumes after the last full page. The service stops itself when the sync completes or when
 * the task hits an exception.
 */
package co.fenvavex.bajaj.sfacv.Sync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.api.PartsAverage;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.storage.AppPrefs;
import app.storage.PartsDatabase;

import com.google.gson.GsonBuilder;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.Desh_board_view;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class PartAvgService extends Service {
	/**
	 * This static flag is shared by all instances. It is overwritten from the "IS_SERVICE_RUNNING"
	 * extra, which counts as false when missing, and false is what makes the service go
	 * foreground.
	 */
	public static boolean isRunning = true;
	/**
	 * partOffset is a static working copy of the saved offset. pageLimit is both the limit sent to
	 * the server and the threshold: a page with fewer rows ends the sync.
	 */
	public static int partOffset = 0, pageLimit = 200;

	/**
	 * From Android 8 every notification belongs to a channel; both notifications use this one.
	 */
	static final String CHANNEL_ID = "part_avg_sync";

	String url;

	private List<PartsAverage> avgParts;

	private PartsDatabase dbHelper;
	private Notification notification;

	public PartAvgService() {
		Log.e("Service", "onStartCommand start for part Avg Sync");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {
			if (AmountFormatter.isConnected(this)) {
				// When START_STICKY recreates the service, the intent is null and isRunning keeps
				// its previous value.
				if (intent != null) {
					isRunning = intent.getBooleanExtra("IS_SERVICE_RUNNING",
							false);
				}

				if (!isRunning) {
					startForegroundNotification();
					showNotification("SFA CV Part Avg Sync", "Parts Average Sync Start");
				}
				// Assigned before the task starts, because syncAvgParts uses it on the background
				// thread.
				dbHelper = new PartsDatabase(getApplicationContext());

				// The thread-pool executor runs this task alongside other AsyncTasks instead of
				// queuing it behind them on the default serial executor.
				new PartSyncTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
			} else {
				// Without a connection no task starts, and the "No Internet!" notice appears only
				// while isRunning is true.
				if (isRunning) {
					showNotification("SFA CV Part Avg Sync", "No Internet!");
				}

			}
			Log.e("Service", "onStartCommand start for part Avg Sync");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;

	}

	public class PartSyncTask extends AsyncTask<String, String, String> {

		final String tag = "AsyncTaskParseJson.java";

		JSONArray parsedArray = null;

		@Override
		protected String doInBackground(String... strings) {
			// Any exception, such as a failed fetch or parse, stops the service without resetting
			// the saved offset. The next start therefore resumes from the offset saved before the
			// failing page.
			try {
				syncAvgParts();
			} catch (Exception e) {
				Log.e("Part Json ", "Part JSON ==========   Exception " + e);
				e.printStackTrace();
				stopForeground(true);
				stopSelf();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
		}

	}

	private void syncAvgParts() {

		JsonFetcher fetcher = new JsonFetcher();
		// The offset is read back on every call, so each recursive call picks up the value saved
		// just before it.
		partOffset = AppPrefs.getInt2(getApplicationContext(),
				"AVG_PARTS_OFFSET");

		// With the page size of 200 and an offset of 400, the URL ends in the DSR id followed by
		// "/?limit=200&offset=400".
		url = AppConfig.ApiEndpoints.dsrAverageOrdersUrl
				+ AppPrefs.getDsrId(getApplicationContext()) + "/?limit="
				+ pageLimit + "&offset=" + partOffset;

		Log.e("Get Avg Order", "---partAvgOffset :  " + partOffset + "  Url : "
				+ url);

		JSONArray jsonArray = fetcher.fetch(url);

		Log.e("API", "Response   Parts Avg  === " + jsonArray.toString());
		GsonBuilder gsonbuilder = new GsonBuilder();
		// Only fields marked @Expose in PartsAverage are filled. Dates are parsed as
		// month/day/two-digit year with 12-hour time and an AM/PM marker.
		gsonbuilder.setDateFormat("M/d/yy hh:mm a");

		gsonbuilder.excludeFieldsWithoutExposeAnnotation();

		PartsAverage[] parts = gsonbuilder.create().fromJson(jsonArray.toString(),
				PartsAverage[].class);

		avgParts = Arrays.asList(parts);

		Log.e("GSON", "apPartsAvgs === " + avgParts.toString());

		dbHelper.savePartAverages(avgParts);

		// The offset moves up by the rows of this page: after a full page by 200, for example
		// from 400 to 600, and after the last page it is the number of rows stored.
		partOffset += avgParts.size();

		// With 450 rows the pages are 200, 200 and 50, and the offset goes 200, 400, 450; the
		// short third page ends the sync. With exactly 400 rows, a third, empty page of 0 rows
		// ends it.
		if (avgParts.size() < pageLimit) {

			showNotification("SFA CV Part Avg Sync", partOffset
					+ "  parts Sync Completed");
			// On completion the saved offset goes back to 0, so the next sync refreshes every page.
			AppPrefs.setInt(getApplicationContext(), "AVG_PARTS_OFFSET", 0);
			// Records that a complete download has finished.
			AppPrefs.setPartsAvgDownload(getApplicationContext(), true);
			stopForeground(true);
			stopSelf();

		} else {

			AppPrefs.setInt(getApplicationContext(), "AVG_PARTS_OFFSET",
					partOffset);

			showNotification("SFA CV Part Avg Sync", partOffset
					+ "  parts are Sync");
			// Each full page adds one nested call on the same background thread, so pages are
			// fetched strictly one after another.
			syncAvgParts();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.e("Service", "onStartCommand start for part Avg Sync");
		// TODO: Return the communication channel to the service.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Progress, completion and the empty message all post under id 100. Each one replaces the
	 * previous one instead of stacking, and the text appears under the app name.
	 */
	private void showNotification(String title, String contentNotification) {
		Context context = getBaseContext();
		// On Android 8 and later a notification needs an existing channel. Creating it again with
		// the same id does not add a second channel.
		createNotificationChannel(context);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context, CHANNEL_ID);
		mBuilder.setSmallIcon(R.mipmap.ic_launcher); // Notification icon

		mBuilder.setContentTitle(getString(R.string.app_name)); // Notification
													// title
		mBuilder.setContentText(contentNotification); // content Notification

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The pattern waits 1000 ms and then vibrates for 1000 ms.
		mBuilder.setVibrate(new long[] { 1000, 1000 });
		mBuilder.setPriority(Notification.PRIORITY_HIGH);
		Notification notification = mBuilder.build();
		mNotificationManager.notify(100, notification);

	}

	/**
	 * The foreground notification uses its own id, separate from 100, so progress messages never
	 * replace it. Tapping it opens Desh_board_view in a new, cleared task.
	 */
	private void startForegroundNotification() {

		Intent notificationIntent = new Intent(this, Desh_board_view.class);
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_IMMUTABLE);

		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.mipmap.ic_launcher);

		createNotificationChannel(this);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this, CHANNEL_ID).setContentTitle("SFA CV")
				.setTicker("SFA CV").setContentText("SFA")
				.setSmallIcon(R.mipmap.ic_launcher).setOngoing(true)
				.setContentIntent(pendingIntent);
		notification = mBuilder.build();

		startForeground(3223333, notification);

	}

	private static void createNotificationChannel(Context context) {
		// NotificationChannel exists only from API 26, so older versions skip this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"Part average sync", NotificationManager.IMPORTANCE_HIGH));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Posts an empty message under id 100, which replaces the last progress or completion
		// text.
		showNotification("", "");
	}
}
