/*
 * Fills in the expanded view of a push notification from a JSON template carried in the intent's
 * Template extra. showNotification reads the template's Id and hands off to one of three builders.
 * Each builder parses titles, text, image URLs and optional button actions into a content holder,
 * applies defaults, downloads any images, then fills a named RemoteViews layout found through
 * ResourceHelper. Every tappable region gets a PendingIntent from buildClickIntent that opens
 * PushActivity. The builders only write largeIcon and bigContentView of the passed Notification;
 * nothing here posts it, and the image downloads block the calling thread.
 */
package com.mitevex.pushapps.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.mitevex.pushapps.PushActivity;
import com.mitevex.pushapps.exceptions.ResourceNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members: the public key strings are the JSON field names read from the template,
 * and the private ids choose which builder runs.
 */
public class NotificationBuilder
{
	// Template Ids
	private static String plusTwoTemplateId = "1";
	/**
	 * Compared as strings against the template Id: "1" selects the two-image-button layout, "2"
	 * the three-image-button layout, and "3" the layout with three title-and-text entries and no
	 * images.
	 */
	private static String plusThreeTemplateId = "2";
	private static String textOnlyTemplateId = "3";
	
	// Template keys
	public static String templateKey = "Template";
	/**
	 * Read from the top level of the template; showNotification compares it against the ids above,
	 * and any other value builds nothing.
	 */
	public static String idKey = "Id";
	
	// Notification Keys
	public static String mainImageKey = "MainImage";
	/**
	 * MainText is required by all three builders and MainImage by the two image builders; a
	 * missing one throws JSONException and the builder returns without touching the notification.
	 * MainTitle and MainAction may be missing or null.
	 */
	public static String mainTextKey = "MainText";
	public static String mainTitleKey = "MainTitle";
	public static String mainActionKey = "MainAction";
	/**
	 * Buttons must be present as an array in every template, even if empty; a template with fewer
	 * entries than its layout needs leaves every per-button field unset.
	 */
	public static String buttonsKey = "Buttons";
	
	/**
	 * Keys inside each Buttons entry: Image and Title for the image layouts, Title and Text for
	 * the text-only layout, and an optional Action object in all of them.
	 */
	public static String imageKey = "Image";
	public static String titleKey = "Title";
	public static String textKey = "Text";
	public static String actionKey = "Action";
	
	/**
	 * Builds the PendingIntent that opens PushActivity when a region is tapped, carrying only the
	 * notification id and the raw template JSON as extras, not the button's Action object. All
	 * regions of one notification share a request code, so their PendingIntents are told apart
	 * only by the action string.
	 */
	private static PendingIntent buildClickIntent(Context context, Intent intent, String clickAction, int buttonNumber) {
		Intent pushIntent = new Intent(context.getApplicationContext(), PushActivity.class);
		// -1 marks the main area and gives "MainLayoutClick", while button index 2 gives
		// "ButtonClick_2".
		String action = (buttonNumber != -1) ? clickAction + "_" + buttonNumber : clickAction;
		pushIntent.setAction(action);
		// A missing notificationId extra stays null here, and String.valueOf below turns it into
		// "null", so every notification without an id gets the same request code.
		pushIntent.putExtra("notificationId", intent.getStringExtra("notificationId"));
		pushIntent.putExtra(templateKey, intent.getStringExtra(templateKey));
		// The request code comes from the notification id, so FLAG_UPDATE_CURRENT replaces only the
		// extras of this notification's own PendingIntents, not those of earlier notifications.
		return PendingIntent.getActivity(context, String.valueOf(intent.getStringExtra("notificationId")).hashCode(), pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	
	public static void showNotification(Context context,Intent intent, Notification notification, int smallIcon, String appName) {
		String notificationTypeId = plusTwoTemplateId;
		try {
			String templateJson = intent.getStringExtra(templateKey);
			if (templateJson != null) {
				// getString throws when Id is missing, which lands in the catch below; a numeric
				// Id is coerced, so 1 and "1" both select the two-button builder.
				notificationTypeId = new JSONObject(templateJson).getString(NotificationBuilder.idKey);
				if (notificationTypeId.equals(plusTwoTemplateId)){
					buildPlusTwoNotification(context, intent, notification, smallIcon, appName);
				} else if(notificationTypeId.equals(plusThreeTemplateId)) {
					buildPlusThreeNotification(context, intent, notification, smallIcon, appName);
				} else if(notificationTypeId.equals(textOnlyTemplateId)) {
					buildPlusThreeTextNotification(context, intent, notification, smallIcon, appName);
				}
			}
		} catch (Exception e) {
			Log.d("JSONException", e.toString());
		}
	}
	
	@TargetApi(16)
	private static void buildPlusTwoNotification(Context context, Intent intent, Notification notification, int smallIcon, String appName) {
		PlusTwoContent content = new PlusTwoContent();
		RemoteViews customPlusTwoNotification = null;
		
		String templateJson = intent.getStringExtra(templateKey);
		
		try {
			JSONObject json = new JSONObject(templateJson);
			JSONArray buttons = json.getJSONArray(NotificationBuilder.buttonsKey);
			
			// isNull is true both for a missing key and for JSON null, so either case falls back
			// to the app name.
			if (!json.isNull(mainTitleKey)) {
				content.title = json.getString(mainTitleKey);
			} else {
				content.title = appName;	
			}
			
			content.subtitle = json.getString(mainTextKey);
			content.mainImageUrl = json.getString(mainImageKey);
			
			// A MainAction that is present but not an object throws and aborts the whole build.
			if(!json.isNull(mainActionKey)) {
				content.mainActionJson = json.getJSONObject(mainActionKey);
			}
			
			// Needs at least two entries; with zero or one, no button field is set, applyDefaults
			// turns the titles into empty strings and both image URLs stay null.
			if (buttons.length() > 1) {
				content.firstImageUrl = buttons.getJSONObject(0).getString(NotificationBuilder.imageKey);
				content.secondImageUrl = buttons.getJSONObject(1).getString(NotificationBuilder.imageKey);
				content.firstTitle = buttons.getJSONObject(0).getString(NotificationBuilder.titleKey);
				content.secondTitle = buttons.getJSONObject(1).getString(NotificationBuilder.titleKey);
				
				if(!buttons.getJSONObject(0).isNull(actionKey)) {
					content.firstActionJson = buttons.getJSONObject(0).getJSONObject(actionKey);
				}
				
				if(!buttons.getJSONObject(1).isNull(actionKey)) {
					content.secondActionJson = buttons.getJSONObject(1).getJSONObject(actionKey);
				}
			}
		} catch (JSONException e) {
			Log.d("JSONException", e.toString());
			return;
		}
		
		// Replaces null titles and subtitle with empty strings so the text views below get text;
		// image URLs and action objects are left as they are.
		content.applyDefaults();
		
		// Downloaded before the layout so it can also serve as the large icon; a failed download
		// yields null.
		Bitmap image = ResourceHelper.downloadBitmap(content.mainImageUrl);
				
		try
		{
			// A ResourceNotFoundException from any lookup skips the rest of this block; the views
			// set so far are still attached below, and if this layout name is missing the
			// RemoteViews stays null.
			int contentId = ResourceHelper.getResourceId("custom_notification_main_plus_two", "layout", context);
			
			// The app's package name makes the system inflate the layout from this app's
			// resources.
			customPlusTwoNotification = new RemoteViews(context.getApplicationContext().getPackageName(), contentId);
			
			int smallContentId = ResourceHelper.getResourceId("notification_icon", "id", context);
			
			customPlusTwoNotification.setImageViewResource(smallContentId, smallIcon);
			
			int smallNotificationTitleId = ResourceHelper.getResourceId("notification_title", "id", context);
			
			customPlusTwoNotification.setTextViewText(smallNotificationTitleId, content.title);
			
			int smallNotificationTextId = ResourceHelper.getResourceId("notification_subtitle", "id", context);
			
			customPlusTwoNotification.setTextViewText(smallNotificationTextId, content.subtitle);
			
			int mainImageId = ResourceHelper.getResourceId("notification_main_image_view", "id", context);
			
			customPlusTwoNotification.setImageViewBitmap(mainImageId, image);
			
			int bottomTitleId = ResourceHelper.getResourceId("notification_bottom_first_text_view", "id", context);
			
			customPlusTwoNotification.setTextViewText(bottomTitleId, content.firstTitle);
			
			int bottomTitleSecondId = ResourceHelper.getResourceId("notification_bottom_second_text_view", "id", context);
			
			customPlusTwoNotification.setTextViewText(bottomTitleSecondId, content.secondTitle);
			
			int bottomImageId = ResourceHelper.getResourceId("notification_bottom_first_image_view", "id", context);
			
			// Each button image is fetched only after its view id has been found, so a missing
			// view name also skips the downloads after it.
			Bitmap firstImage = ResourceHelper.downloadBitmap(content.firstImageUrl);
			
			customPlusTwoNotification.setImageViewBitmap(bottomImageId, firstImage);
			
			int bottomImageSecondId = ResourceHelper.getResourceId("notification_bottom_second_image_view", "id", context);
			
			Bitmap secondImage = ResourceHelper.downloadBitmap(content.secondImageUrl);
			
			customPlusTwoNotification.setImageViewBitmap(bottomImageSecondId, secondImage); 
			
			int upperLayoutId = ResourceHelper.getResourceId("notification_upper_layout", "id", context);
			
			// The header and the main image get the same intent: same action, class and request
			// code, so FLAG_UPDATE_CURRENT hands back one shared PendingIntent.
			customPlusTwoNotification.setOnClickPendingIntent(upperLayoutId, buildClickIntent(context, intent, ClickActions.mainLayoutClickAction, -1));
			
			customPlusTwoNotification.setOnClickPendingIntent(mainImageId, buildClickIntent(context, intent, ClickActions.mainLayoutClickAction, -1));
			
			int buttonFirstLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_first_layout", "id", context);

			// Indices 0 and 1 mirror the positions in Buttons, giving actions ButtonClick_0 and
			// ButtonClick_1.
			customPlusTwoNotification.setOnClickPendingIntent(buttonFirstLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 0));
			
			int buttonSecondLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_second_layout", "id", context);
			
			customPlusTwoNotification.setOnClickPendingIntent(buttonSecondLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 1));
			
		}
		catch (ResourceNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// largeIcon is written from API 11 and bigContentView from API 16; a null image here
		// replaces any large icon the caller had set.
		if (Build.VERSION.SDK_INT >= 11) {
			notification.largeIcon = image;
		}
		
		if (Build.VERSION.SDK_INT >= 16) {
			notification.bigContentView = customPlusTwoNotification;
		}
	}
	
	/**
	 * Same flow as the two-button builder for layout custom_notification_main_plus_three, with a
	 * third button's title, image and click region. Its defaults come from
	 * PlusThreeContent.applyDefaults.
	 */
	@TargetApi(16)
	private static void buildPlusThreeNotification(Context context, Intent intent, Notification notification, int smallIcon, String appName) {
		PlusThreeContent content = new PlusThreeContent();
		RemoteViews customPlusThreeNotification = null;
		
		String templateJson = intent.getStringExtra(templateKey);
		
		try {
			JSONObject json = new JSONObject(templateJson);
			JSONArray buttons = json.getJSONArray(NotificationBuilder.buttonsKey);
			
			if (!json.isNull(mainTitleKey)) {
				content.title = json.getString(mainTitleKey);
			} else {
				content.title = appName;	
			}

			content.subtitle = json.getString(mainTextKey);
			content.mainImageUrl = json.getString(mainImageKey);
			
			if(!json.isNull(mainActionKey)) {
				content.mainActionJson = json.getJSONObject(mainActionKey);
			}
			
			// Needs at least three entries; with two or fewer, none of the button fields is set,
			// not even the first two.
			if (buttons.length() > 2) {
				content.firstImageUrl = buttons.getJSONObject(0).getString(NotificationBuilder.imageKey);
				content.secondImageUrl = buttons.getJSONObject(1).getString(NotificationBuilder.imageKey);
				content.thirdImageUrl = buttons.getJSONObject(2).getString(NotificationBuilder.imageKey);
				
				content.firstTitle = buttons.getJSONObject(0).getString(NotificationBuilder.titleKey);
				content.secondTitle = buttons.getJSONObject(1).getString(NotificationBuilder.titleKey);
				content.thirdTitle = buttons.getJSONObject(2).getString(NotificationBuilder.titleKey);
				
				if(!buttons.getJSONObject(0).isNull(actionKey)) {
					content.firstActionJson = buttons.getJSONObject(0).getJSONObject(actionKey);
				}
				
				if(!buttons.getJSONObject(1).isNull(actionKey)) {
					content.secondActionJson = buttons.getJSONObject(1).getJSONObject(actionKey);
				}
				
				if(!buttons.getJSONObject(2).isNull(actionKey)) {
					content.thirdActionJson = buttons.getJSONObject(2).getJSONObject(actionKey);
				}
			}
		} catch (JSONException e) {
			Log.d("JSONException", e.toString());
			return;
		}
		
		content.applyDefaults();
		
		// Also becomes the large icon on API 11 and above, and is null if the download fails.
		Bitmap image = ResourceHelper.downloadBitmap(content.mainImageUrl);
				
		try
		{
			// As above, a failed lookup leaves this RemoteViews partly set or, if the layout is
			// missing, null.
			int contentId = ResourceHelper.getResourceId("custom_notification_main_plus_three", "layout", context);
			
			customPlusThreeNotification = new RemoteViews(context.getApplicationContext().getPackageName(), contentId);
			
			int smallContentId = ResourceHelper.getResourceId("notification_icon", "id", context);
			
			customPlusThreeNotification.setImageViewResource(smallContentId, smallIcon);
			
			int smallNotificationTitleId = ResourceHelper.getResourceId("notification_title", "id", context);
			
			customPlusThreeNotification.setTextViewText(smallNotificationTitleId, content.title);
			
			int smallNotificationTextId = ResourceHelper.getResourceId("notification_subtitle", "id", context);
			
			customPlusThreeNotification.setTextViewText(smallNotificationTextId, content.subtitle);
			
			int mainImageId = ResourceHelper.getResourceId("notification_main_image_view", "id", context);
			
			customPlusThreeNotification.setImageViewBitmap(mainImageId, image);
			
			int bottomTitleId = ResourceHelper.getResourceId("notification_bottom_first_text_view", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleId, content.firstTitle);
			
			int bottomTitleSecondId = ResourceHelper.getResourceId("notification_bottom_second_text_view", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleSecondId, content.secondTitle);
			
			int bottomTitleThirdId = ResourceHelper.getResourceId("notification_bottom_third_text_view", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleThirdId, content.thirdTitle);
			
			int bottomImageId = ResourceHelper.getResourceId("notification_bottom_first_image_view", "id", context);
			
			Bitmap firstImage = ResourceHelper.downloadBitmap(content.firstImageUrl);
			
			customPlusThreeNotification.setImageViewBitmap(bottomImageId, firstImage);
			
			int bottomImageSecondId = ResourceHelper.getResourceId("notification_bottom_second_image_view", "id", context);
			
			Bitmap secondImage = ResourceHelper.downloadBitmap(content.secondImageUrl);
			
			customPlusThreeNotification.setImageViewBitmap(bottomImageSecondId, secondImage); 
			
			int bottomImageThirdId = ResourceHelper.getResourceId("notification_bottom_third_image_view", "id", context);
			
			// The three button images are downloaded one after another, each blocking until its
			// read finishes or fails.
			Bitmap thirdImage = ResourceHelper.downloadBitmap(content.thirdImageUrl);
			
			customPlusThreeNotification.setImageViewBitmap(bottomImageThirdId, thirdImage);
			
			int upperLayoutId = ResourceHelper.getResourceId("notification_upper_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(upperLayoutId, buildClickIntent(context, intent, ClickActions.mainLayoutClickAction, -1));
			
			customPlusThreeNotification.setOnClickPendingIntent(mainImageId, buildClickIntent(context, intent, ClickActions.mainLayoutClickAction, -1));
			
			int buttonFirstLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_first_layout", "id", context);

			customPlusThreeNotification.setOnClickPendingIntent(buttonFirstLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 0));
			
			int buttonSecondLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_second_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(buttonSecondLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 1));
			
			// Index 2 gives action ButtonClick_2, matching the third Buttons entry.
			int buttonThirdLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_third_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(buttonThirdLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 2));
			
		}
		catch (ResourceNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// Same API gating as the two-button builder.
		if (Build.VERSION.SDK_INT >= 11) {
			notification.largeIcon = image;
		}
		
		if (Build.VERSION.SDK_INT >= 16) {
			notification.bigContentView = customPlusThreeNotification;
		}
	}
	
	
	/**
	 * Handles template Id "3" with layout custom_notification_main_plus_three_text_only: nothing
	 * is downloaded, MainImage is not read, each button supplies a Title and Text instead of an
	 * Image, and largeIcon is left untouched.
	 */
	@TargetApi(16)
	private static void buildPlusThreeTextNotification(Context context, Intent intent, Notification notification, int smallIcon, String appName) {
		PlusThreeTextContent content = new PlusThreeTextContent();
		RemoteViews customPlusThreeNotification = null;
		
		String templateJson = intent.getStringExtra(templateKey);
		
		try {
			JSONObject json = new JSONObject(templateJson);
			JSONArray buttons = json.getJSONArray(NotificationBuilder.buttonsKey);
			
			if (!json.isNull(mainTitleKey)) {
				content.title = json.getString(mainTitleKey);
			} else {
				content.title = appName;	
			}

			content.subtitle = json.getString(mainTextKey);
			
			if(!json.isNull(mainActionKey)) {
				content.mainActionJson = json.getJSONObject(mainActionKey);
			}
			
			// Needs at least three entries, and each of the first three must have both Title and
			// Text or the build aborts.
			if (buttons.length() > 2) {	
				content.firstTitle = buttons.getJSONObject(0).getString(NotificationBuilder.titleKey);
				content.secondTitle = buttons.getJSONObject(1).getString(NotificationBuilder.titleKey);
				content.thirdTitle = buttons.getJSONObject(2).getString(NotificationBuilder.titleKey);
				
				content.firstText = buttons.getJSONObject(0).getString(NotificationBuilder.textKey);
				content.secondText = buttons.getJSONObject(1).getString(NotificationBuilder.textKey);
				content.thirdText = buttons.getJSONObject(2).getString(NotificationBuilder.textKey);
				
				if(!buttons.getJSONObject(0).isNull(actionKey)) {
					content.firstActionJson = buttons.getJSONObject(0).getJSONObject(actionKey);
				}
				
				if(!buttons.getJSONObject(1).isNull(actionKey)) {
					content.secondActionJson = buttons.getJSONObject(1).getJSONObject(actionKey);
				}
				
				if(!buttons.getJSONObject(2).isNull(actionKey)) {
					content.thirdActionJson = buttons.getJSONObject(2).getJSONObject(actionKey);
				}
			}
		} catch (JSONException e) {
			Log.d("JSONException", e.toString());
			return;
		}
		
		// The defaults here come from PlusThreeTextContent.
		content.applyDefaults();
				
		try
		{
			int contentId = ResourceHelper.getResourceId("custom_notification_main_plus_three_text_only", "layout", context);
			
			customPlusThreeNotification = new RemoteViews(context.getApplicationContext().getPackageName(), contentId);
			
			int smallContentId = ResourceHelper.getResourceId("notification_icon", "id", context);
			
			customPlusThreeNotification.setImageViewResource(smallContentId, smallIcon);
			
			int smallNotificationTitleId = ResourceHelper.getResourceId("notification_title", "id", context);
			
			customPlusThreeNotification.setTextViewText(smallNotificationTitleId, content.title);
			
			int smallNotificationTextId = ResourceHelper.getResourceId("notification_subtitle", "id", context);
			
			customPlusThreeNotification.setTextViewText(smallNotificationTextId, content.subtitle);
			
			// Button views in this layout are named one, two and three with a title and subtitle
			// each, unlike the first, second and third text and image views of the image layouts.
			int bottomTitleId = ResourceHelper.getResourceId("notification_bottom_one_title", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleId, content.firstTitle);
			
			int bottomTitleSecondId = ResourceHelper.getResourceId("notification_bottom_two_title", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleSecondId, content.secondTitle);
			
			int bottomTitleThirdId = ResourceHelper.getResourceId("notification_bottom_three_title", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTitleThirdId, content.thirdTitle);
			
			int bottomTextOneId = ResourceHelper.getResourceId("notification_bottom_one_subtitle", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTextOneId, content.firstText);
			
			int bottomTextTwoId = ResourceHelper.getResourceId("notification_bottom_two_subtitle", "id", context);
			
			customPlusThreeNotification.setTextViewText(bottomTextTwoId, content.secondText);
			
			int bottomTextThreeId = ResourceHelper.getResourceId("notification_bottom_three_subtitle", "id", context);

			customPlusThreeNotification.setTextViewText(bottomTextThreeId, content.thirdText);
			
			int upperLayoutId = ResourceHelper.getResourceId("notification_upper_layout", "id", context);
			
			// Only the header gets the main-click intent, since this layout has no main image.
			customPlusThreeNotification.setOnClickPendingIntent(upperLayoutId, buildClickIntent(context, intent, ClickActions.mainLayoutClickAction, -1));
			
			int buttonFirstLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_first_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(buttonFirstLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 0));
			
			int buttonSecondLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_second_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(buttonSecondLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 1));
			
			int buttonThirdLayoutId = ResourceHelper.getResourceId("notification_bottom_layout_third_layout", "id", context);
			
			customPlusThreeNotification.setOnClickPendingIntent(buttonThirdLayoutId, buildClickIntent(context, intent, ClickActions.buttonClickAction, 2));
			
		}
		catch (ResourceNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// Only bigContentView is written, and only from API 16; below that the custom layout is
		// dropped.
		if (Build.VERSION.SDK_INT >= 16) {
			notification.bigContentView = customPlusThreeNotification;
		}
	}
}
