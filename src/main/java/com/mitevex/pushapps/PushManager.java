/*
 * Singleton built over the application context. init saves the sender and app ids, checks
 * permissions, then queues an advertising-id fetch and a device registration. sendTag and
 * removeTag add their own keys to the shared appToken and deviceId fields and queue a post on the
 * same executor. post sends the fields as JSON and hands the outcome to the main-thread Handler.
 * Settings are written to PreferenceStore and read back from it at each use.
 */
package com.mitevex.pushapps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the library. Its settings are kept in PreferenceStore, so that a push received
 * while the app isn't running sees them too. Requests to the push server go out one at a time in
 * the order made; callbacks run on the main thread.
 */
public class PushManager
{
	/**
	 * Base address of the push server.
	 */
	public static String serverUrl = "http://push.example";

	/**
	 * Set once by the first getInstance call; later calls return it and ignore their context
	 * argument.
	 */
	private static PushManager instance;
	private final Context context;
	/**
	 * One worker thread runs tasks in submission order, so in init the register task only starts
	 * after AdvertisingIdFetcher.run has returned, and tag requests never overlap.
	 */
	private final ExecutorService requests = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private PushManager(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static synchronized PushManager getInstance(Context context)
	{
		if (instance == null)
			instance = new PushManager(context);
		return instance;
	}

	/**
	 * Keeps the ids, fetches the advertising id and then registers this device with the push
	 * server.
	 */
	public static void init(Context context, String senderId, String appId)
	{
		final PushManager manager = getInstance(context);
		PreferenceStore pref = PreferenceStore.getInstance(manager.context);
		// The ids are saved before the permission check, so they persist even when registration is
		// skipped; deviceFields later reads appId back as appToken.
		pref.putString("senderId", senderId);
		pref.putString("appId", appId);
		String packageName = manager.context.getPackageName();
		if (!PermissionValidator.isValid("android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", 0, packageName, "android.permission.GET_ACCOUNTS", "com.google.android.c2dm.permission.RECEIVE", packageName + ".permission.C2D_MESSAGE")) {
			manager.log(Log.ERROR, "Missing permissions, the device is not registered");
			return;
		}
		manager.requests.execute(new AdvertisingIdFetcher(manager.context));
		manager.requests.execute(new Runnable() {
			public void run() {
				Map<String, Object> device = manager.deviceFields();
				device.put("customId", DeviceIdentity.getCustomId(manager.context));
				device.put("pluginType", DeviceIdentity.getPluginType());
				device.put("advertisingId", DeviceIdentity.getStoredAdvertisingId());
				device.put("timeZone", SystemInfo.getTimezoneOffsetMinutes());
				device.put("location", SystemInfo.hasLocationPermission(manager.context));
				// Calls post directly rather than send, because this already runs on the executor
				// thread; with the no-op callback, the log line is the only trace of the result.
				manager.post("/register", device, new NoOpBooleanStringCallback());
			}
		});
	}

	public void setLogLevel(int level)
	{
		PreferenceStore.getInstance(context).putInt("logLevel", level);
	}

	public void setEnabled(boolean enabled)
	{
		PreferenceStore.getInstance(context).putBoolean("enabled", enabled);
	}

	public void setNotificationIcon(int icon)
	{
		PreferenceStore.getInstance(context).putInt("notificationIcon", icon);
	}

	boolean isEnabled()
	{
		// Defaults to false, so PushReceiver ignores every push until setEnabled(true) has been
		// called.
		return PreferenceStore.getInstance(context).getBoolean("enabled", false);
	}

	int getNotificationIcon()
	{
		return PreferenceStore.getInstance(context).getInt("notificationIcon", 0);
	}

	public void sendTag(BooleanStringCallback callback, TypedValue tag)
	{
		Map<String, Object> fields = deviceFields();
		fields.put("key", tag.key);
		fields.put("value", tag.value);
		fields.put("type", tag.type);
		send("/tags", fields, callback);
	}

	public void removeTag(BooleanStringCallback callback, String key)
	{
		Map<String, Object> fields = deviceFields();
		fields.put("key", key);
		send("/tags/remove", fields, callback);
	}

	/**
	 * Writes the line to the log when its level reaches the one set; SystemLogger gets every line.
	 */
	void log(int level, String message)
	{
		SystemLogger.log(message);
		// The default threshold is Log.INFO (4): a successful post logged at DEBUG (3) is not
		// printed, while a failed one at WARN (5) is.
		if (level >= PreferenceStore.getInstance(context).getInt("logLevel", Log.INFO))
			Log.println(level, "PushApps", message);
	}

	private Map<String, Object> deviceFields()
	{
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("appToken", PreferenceStore.getInstance(context).getString("appId", null));
		fields.put("deviceId", DeviceIdentity.getDeviceId(context));
		return fields;
	}

	private void send(final String path, final Map<String, Object> fields, final BooleanStringCallback callback)
	{
		requests.execute(new Runnable() {
			public void run() {
				post(path, fields, callback);
			}
		});
	}

	/**
	 * Posts the fields as JSON to the push server; the callback gets true and the answer for a 200,
	 * else false and the error.
	 */
	private void post(String path, Map<String, Object> fields, final BooleanStringCallback callback)
	{
		boolean status;
		String result;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(new JSONObject(fields).toString().getBytes("UTF-8"));
			out.close();
			// Only status 200 counts as success; a 201 or 204 would report false even though the
			// server answered.
			status = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			// getErrorStream can return null; the loop below then reads nothing and result is an
			// empty string.
			InputStream in = status ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) != -1; )
				body.write(buffer, 0, n);
			result = body.toString("UTF-8");
		} catch (Exception e) {
			status = false;
			result = e.toString();
		}
		log(status ? Log.DEBUG : Log.WARN, path + " " + status + " " + result);
		final boolean answer = status;
		final String text = result;
		// The callback runs only when the main looper processes this message; under Robolectric
		// the tests idle the looper for it.
		mainHandler.post(new Runnable() {
			public void run() {
				callback.onResult(answer, text);
			}
		});
	}
}
