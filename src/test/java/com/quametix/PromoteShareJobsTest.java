/*
 * Robolectric tests cover the share categories tab, the business share lists, the
 * promote-my-business form with its picture flow, the share-the-app dialog and the clearing of
 * exported contacts. Static helpers are used by the tests, and mostly their tests, to select tabs,
 * tap adapter items, drag refresh layouts, log in a user directly through the API and local
 * preferences, hand activity results back, and read private fields. TestContacts gives the app an
 * in-memory contacts provider to read and delete from, and FdImageDecoder lets setImageURI decode
 * files. Flows that cross activities are driven in order: the intent an activity started is
 * launched, its result is passed back with receiveResult, and the looper is run before the next
 * check.
 */
package com.quametix;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;

import com.quametix.activity.ClipImageActivity;
import com.quametix.activity.PermissionsActivity;
import com.quametix.activity.PhotoActivity;
import com.quametix.activity.WantToPromoteActivity;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.util.JsonBuilder;
import com.wfs.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscriber;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quametix.activity.ExtensionListActivity;
import com.quametix.activity.MainActivity;
import com.quametix.activity.UrlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share categories, business shares, promote my business, share the app, clear contacts. */
public class PromoteShareJobsTest extends TestSupport {

    // ---- helpers ----

    static Fragment tab(MainActivity main, int index, String tag) {
        // Index and tag must match the app's tabs: 2 is "third" and 3 is "forth".
        android.widget.TabHost host = main.findViewById(android.R.id.tabhost);
        // Robolectric's ShadowTabHost keeps the indicators out of the TabWidget, so select the
        // tab the way a tap on its indicator does.
        host.setCurrentTab(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is looked up only after the looper runs, because the tab switch attaches it
        // through posted work.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void tapItem(AdapterView<?> list, int position) {
        // The row view is built directly from the adapter rather than taken from the list's
        // laid-out children. That way a click works even when Robolectric has not laid the list
        // out.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** A finger drag of dy pixels over the view (positive pulls down). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's centre. With dy = 400 the moves go to y + 200 and y + 400,
        // ten milliseconds apart, and end there.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Registers a fresh user through the API and leaves it logged in, as LoginActivity does. */
    static String loggedInUser() {
        // The mobile has 11 digits, as in the info tests: "13" plus nine zero-padded random
        // digits.
        final String mobile = "13" + String.format("%09d", new Random().nextInt(1000000000));
        JsonBuilder b = MyApplication.getInstance().getJsonBudle();
        b.put("mobile", mobile);
        b.put("password", "123456");
        final boolean[] done = {false};
        HttpMethods.getInstance().returnStringText(new Subscriber<String>() {
            public void onCompleted() { }
            // A failed registration throws from inside the subscriber's onError.
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onNext(String s) { done[0] = true; }
        }, "api/Customer/Regist", b);
        waitUntil(() -> done[0]);
        // Only mobile and password are saved, together with the isLogin flag. Screens that need
        // more fetch the rest of the user from the server.
        User u = new User();
        u.setMobile(mobile);
        u.setPassword("123456");
        MyApplication.getInstance().saveUser(u);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isLogin", true);
        return mobile;
    }

    /** MainActivity on tab "我的" with the user's data loaded. */
    static Fragment mineTab(MainActivity main, String mobile) {
        Fragment f = tab(main, 3, "forth");
        TextView phone = f.getView().findViewById(R.id.mine_user_phone);
        // The phone text only matches once the tab has loaded the logged-in user, so this returns
        // after that load.
        waitUntil(() -> mobile.equals(phone.getText().toString()));
        return f;
    }

    static View findText(View v, String text) {
        // There is no visibility check, and a miss returns null. tapInDialog then fails with a
        // NullPointerException on performClick.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing. A dialog that was already dismissed fails here,
        // not on the click.
        assertTrue(d.isShowing());
        findText(d.getWindow().getDecorView(), text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Runs the PermissionsActivity that `from` started and hands its result back. */
    static void answerPermissions(Activity from) {
        Intent ask = shadowOf(from).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // Tests grant the permissions before this runs, so PermissionsActivity must finish at once
        // with its result. The result is then delivered to the activity that asked, and the looper
        // runs that activity's handler.
        Activity perm = launch(PermissionsActivity.class, ask);
        assertTrue(perm.isFinishing());
        shadowOf(from).receiveResult(ask, shadowOf(perm).getResultCode(), shadowOf(perm).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the activity `from` started for a result and hands the result of `finished` back. */
    static void handBack(Activity from, Intent request, Activity finished) {
        // finished must already have set its result and finished, or the asserted result would be
        // empty.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself. A field from
            // a superclass gives a RuntimeException.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static void drainStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /** A phone with an SMS app, as the SMS share needs one. */
    static void installSmsApp() {
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Compose");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is registered with a SENDTO filter for the smsto scheme, so an smsto
        // intent resolves to an activity.
        pm.addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        pm.addIntentFilterForActivity(sms, filter);
    }

    /**
     * Robolectric's legacy ImageDecoder shadow lacks SDK 35's file-descriptor entry, which
     * ImageView.setImageURI(file) takes (the decoder comes back null); robolectric.properties
     * installs this for all tests (another graphics mode would need a second API server).
     */
    @org.robolectric.annotation.Implements(android.graphics.ImageDecoder.class)
    public static class FdImageDecoder extends org.robolectric.shadows.ShadowImageDecoder {
        @org.robolectric.annotation.Implementation
        protected static android.graphics.ImageDecoder nCreate(java.io.FileDescriptor fd, long length,
                boolean preferAnimation, android.graphics.ImageDecoder.Source src) {
            // The descriptor is read through a FileInputStream using the stream-based creation
            // path with an 8192-byte buffer.
            return ImageDecoder_nCreateInputStream(new java.io.FileInputStream(fd), new byte[8192], src);
        }
    }

    /** Robolectric has no contacts provider: a small one for the two tables the app touches. */
    public static class TestContacts extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null to SQLiteDatabase.create opens an in-memory database, so each provider
            // instance starts with two empty tables.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
            // data1 holds the phone number for phone rows, because Phone.NUMBER is that column
            // name.
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
            return true;
        }

        static String table(Uri uri) {   // "contacts" reads the raw contacts
            // Only a first path segment of "data" maps to the data table. raw_contacts, contacts
            // and anything else read raw_contacts, so the Contacts URI lists raw contact names.
            return "data".equals(uri.getPathSegments().get(0)) ? "data" : "raw_contacts";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI, which is how contacts() gets the raw
            // contact id for its phone row.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A delete touches only the table of its URI. Phone rows of a deleted raw contact
            // stay, which is why rows() filters them.
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    static ContentResolver contacts(String... names) {
        // The provider is registered under the contacts authority, so the app's ContactsContract
        // calls reach it through the normal resolver.
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : names) {
            ContentValues raw = new ContentValues();
            raw.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
            long id = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            // The number is "1380000" followed by the new row id. Ids start at 1 in the fresh
            // table, so the second name gets "13800002".
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "1380000" + id);
            cr.insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        return cr;
    }

    /** Names of the contacts, and of the contacts the phone data rows belong to. */
    static List<String> rows(ContentResolver cr, Uri uri) {
        List<String> out = new ArrayList<>();
        // For the data URI only rows whose raw contact still exists are kept. This hides phone
        // rows left behind by raw-contact deletes.
        String sql = uri.equals(ContactsContract.Data.CONTENT_URI)
                ? "raw_contact_id IN (SELECT _id FROM raw_contacts)" : null;
        try (Cursor c = cr.query(uri, null, sql, null, "_id")) {
            while (c.moveToNext()) out.add(c.getString(c.getColumnIndex(uri.equals(ContactsContract.Data.CONTENT_URI) ? "data1" : "display_name")));
        }
        return out;
    }

    static ExtensionListActivity openCategory(int position) {
        MainActivity main = main();
        Fragment f = tab(main, 2, "third");
        ListView list = f.getView().findViewById(R.id.home_listview);
        // The three categories load asynchronously, so the count is awaited before the tap.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        tapItem(list, position);
        return next(main, ExtensionListActivity.class);
    }

    // ---- jobs ----

    @Test
    public void shareCategoriesListedAndTapOpensTheirList() {
        MainActivity main = main();
        Fragment f = tab(main, 2, "third");
        ListView list = f.getView().findViewById(R.id.home_listview);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
        // Row 1 is built from the adapter and must show both its name and its description.
        assertTrue(visibleTexts(list.getAdapter().getView(1, null, list)).containsAll(Arrays.asList("产品推广", "新品与优惠推广")));
        tapItem(list, 1);
        ExtensionListActivity shares = next(main, ExtensionListActivity.class);
        assertEquals("产品推广", ((TextView) shares.findViewById(R.id.tv_top_tittle)).getText().toString());
    }

    @Test
    public void businessSharesOfTheCategoryAndNavigatingOneOpensItsUrl() {
        ExtensionListActivity shares = openCategory(0);
        GridView grid = shares.findViewById(R.id.gridView);
        // The grid starts hidden and becomes visible with the first page of two shares.
        waitUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("精酿啤酒区域代理", "010-65221002"), visibleTexts(grid.getAdapter().getView(0, null, grid)));
        drainStarted(shares);   // drop earlier starts (the home tab's)
        // This tap is the control case and must start nothing, unlike item 0.
        tapItem(grid, 1);   // IsNavigate 0: nothing opens
        assertNull(shadowOf(shares).getNextStartedActivity());
        tapItem(grid, 0);
        Intent url = shadowOf(shares).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), url.getComponent().getClassName());
        assertTrue(url.getStringExtra("url").endsWith("page/About"));
        assertEquals("精酿啤酒区域代理", url.getStringExtra("title"));
    }

    @Test
    public void promoteMyBusinessWithACroppedGalleryPicture() throws Exception {
        String mobile = loggedInUser();
        server.setAuth(mobile, 1);
        MainActivity main = main();
        Fragment mine = mineTab(main, mobile);
        // Only an authorised user gets to the form, and the contact phone field is filled with the
        // logged-in mobile.
        click(mine.getView().findViewById(R.id.user_info_r4));
        WantToPromoteActivity promote = next(main, WantToPromoteActivity.class);
        assertEquals(mobile, ((TextView) promote.findViewById(R.id.et_phone)).getText().toString());

        // The permissions are granted first, so the PermissionsActivity that the picture tap
        // starts returns at once.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(promote.findViewById(R.id.id_card));
        answerPermissions(promote);
        tapInDialog("从相册获取");
        // The dialog choice starts PhotoActivity, and PhotoActivity in turn starts the gallery
        // pick.
        Intent toPhoto = shadowOf(promote).getNextStartedActivity();
        PhotoActivity photo = launch(PhotoActivity.class, toPhoto);
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3E8EE8);
        // A real 300 by 200 PNG is written to the cache directory, because the crop screen decodes
        // the returned file URI.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toClip = shadowOf(photo).getNextStartedActivity();
        ClipImageActivity clip = launch(ClipImageActivity.class, toClip);
        click(clip.findViewById(R.id.tv_sure));
        // Results go back innermost first: the crop result to PhotoActivity, then PhotoActivity's
        // result to the form. The form then uploads the picture and stores the server path in
        // imagePhoto.
        handBack(photo, toClip, clip);
        handBack(promote, toPhoto, photo);
        waitUntil(() -> ((String) field(promote, "imagePhoto")).contains("files/upload/"));

        ((TextView) promote.findViewById(R.id.et_title)).setText("新店开业八折");
        click(promote.findViewById(R.id.submit_btn));
        waitUntil(promote::isFinishing);
        assertEquals("提交成功，请等待审核", customToast());
        // The server's private shares array is read by reflection. Its last entry must carry the
        // title, the mobile and the uploaded picture path.
        com.google.gson.JsonArray shares = (com.google.gson.JsonArray) field(server, "shares");
        com.google.gson.JsonObject submitted = shares.get(shares.size() - 1).getAsJsonObject();
        assertEquals("新店开业八折", submitted.get("title").getAsString());
        assertEquals(mobile, submitted.get("mobile").getAsString());
        assertEquals(field(promote, "imagePhoto"), submitted.get("Picture").getAsString());
    }

    @Test
    public void promoteCameraShotGoesThroughTheFileProviderToTheCrop() throws Exception {
        String mobile = loggedInUser();
        server.setAuth(mobile, 1);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE, so the capture intent resolves
        // and PhotoActivity can start it.
        IntentFilter filter = new IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
        // As on a phone, the public directories lie on the external storage the FileProvider serves.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        click(mineTab(main, mobile).getView().findViewById(R.id.user_info_r4));
        WantToPromoteActivity promote = next(main, WantToPromoteActivity.class);
        click(promote.findViewById(R.id.id_card));
        answerPermissions(promote);
        tapInDialog("摄像头拍摄");
        org.robolectric.android.controller.ActivityController<PhotoActivity> photos =
                Robolectric.buildActivity(PhotoActivity.class, shadowOf(promote).getNextStartedActivity()).setup();
        Intent capture = shadowOf(photos.get()).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        drainStarted(photos.get());
        // Recreating the activity after its start queue has been drained must not start the camera
        // again. The capture intent read before the recreate stays valid for the result.
        photos.recreate();   // turned while the camera is open: the camera is not asked again
        PhotoActivity photo = photos.get();
        assertNull(shadowOf(photo).getNextStartedActivity());
        // The camera writes to the EXTRA_OUTPUT URI, and the test checks that this URI belongs to
        // the app's FileProvider authority.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quametix.fileprovider", output.getAuthority());
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The shot is written as a 400 by 300 JPEG through the content resolver, as the camera app
        // would.
        try (java.io.OutputStream out = photo.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);   // the camera app writes the shot
        }
        // The result has no data intent, so PhotoActivity must pass the file it supplied to the
        // crop screen as imageUrl. That file must not be empty.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        ClipImageActivity clip = next(photo, ClipImageActivity.class);
        assertTrue(new File(clip.getIntent().getStringExtra("imageUrl")).length() > 0);
    }

    @Test
    public void shareTheAppBySmsAndLinkCountsTheShare() {
        String mobile = loggedInUser();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installSmsApp();
        MainActivity main = main();
        Fragment mine = mineTab(main, mobile);
        click(mine.getView().findViewById(R.id.user_info_r1));
        // The dialog appears only after the share settings have loaded, so its type is awaited
        // before it is used.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.quametix.dialog.ShareDailog);
        Dialog share = ShadowDialog.getLatestDialog();
        String url = server.host() + "page/Download";

        // The link button copies the download URL and keeps the dialog open.
        click(share.findViewById(R.id.ib_link));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getText().toString());
        assertTrue(share.isShowing());

        drainStarted(main);
        // The SMS button closes the dialog and starts a SENDTO intent whose sms_body is the app
        // blurb followed directly by the URL.
        click(share.findViewById(R.id.ib_message));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("按行业和地区检索商家电话，一键导入通讯录。" + url, sms.getStringExtra("sms_body"));

        TextView shared = mine.getView().findViewById(R.id.tv_tuiguang);
        // A pull-down refresh reloads the user, whose share count must now read 1 after the one
        // SMS share.
        drag(mine.getView().findViewById(R.id.home_refreshLayout), 400);
        waitUntil(() -> "1".equals(shared.getText().toString()));
    }

    @Test
    public void clearExportedContactsDeletesThemWithTheirData() {
        // Four contacts are created with ids 1 to 4. Only the two names ending in "超级名录" must go,
        // while "超级名录客服", which only starts with it, stays.
        ContentResolver cr = contacts("张三超级名录", "王五", "李四超级名录", "超级名录客服");
        MainActivity main = main();
        Fragment mine = tab(main, 3, "forth");
        drainStarted(main);
        click(mine.getView().findViewById(R.id.user_info_r6));
        tapInDialog("确定");
        // The permissions are granted after the confirm tap but before PermissionsActivity is run,
        // so it returns them as granted.
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        answerPermissions(main);
        waitUntil(() -> rows(cr, ContactsContract.RawContacts.CONTENT_URI).size() == 2);
        assertEquals(Arrays.asList("王五", "超级名录客服"), rows(cr, ContactsContract.Contacts.CONTENT_URI));
        // Only the phone rows of the kept contacts 2 and 4 remain, once rows() has filtered out
        // those of deleted contacts.
        assertEquals(Arrays.asList("13800002", "13800004"), rows(cr, ContactsContract.Data.CONTENT_URI));
    }

    // ---- rules ----

    @Test
    public void promoteIsForVipOnly() {
        MainActivity main = main();
        Fragment mine = tab(main, 3, "forth");
        View promote = mine.getView().findViewById(R.id.user_info_r4);
        drainStarted(main);
        // A device user who is not logged in gets the VIP toast.
        click(promote);                       // device user, not logged in
        assertEquals("VIP资源，请升级后访问！", customToast());

        String mobile = loggedInUser();
        View refresh = mine.getView().findViewById(R.id.home_refreshLayout);
        TextView phone = mine.getView().findViewById(R.id.mine_user_phone);
        // The pull reloads the tab with the newly logged-in user. The phone field shows when that
        // has happened.
        drag(refresh, 400);
        waitUntil(() -> mobile.equals(phone.getText().toString()));
        ShadowToast.reset();
        click(promote);                       // registered, not VIP
        assertEquals("VIP资源，请升级后访问！", customToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        server.setAuth(mobile, 1);
        drag(refresh, 400);
        // The private user field is polled until the reloaded user has isAuth 1. Only then does
        // the tap open the promote form.
        waitUntil(() -> field(mine, "user") != null && ((User) field(mine, "user")).getIsAuth() == 1);
        click(promote);
        next(main, WantToPromoteActivity.class);
    }

    @Test
    public void aPullWhileOfflineLeavesTheNextPullWorking() {
        Fragment f = tab(main(), 2, "third");
        View error = f.getView().findViewById(R.id.layout_error);
        View refresh = f.getView().findViewById(R.id.home_refreshLayout);
        waitUntil(() -> ((ListView) f.getView().findViewById(R.id.home_listview)).getAdapter().getCount() == 3);
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the error panel shows at once, with no request made.
        drag(refresh, 400);
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        drag(refresh, 400);
        // Back online, the next pull hides the panel as soon as it starts, which shows the offline
        // pull did not block later pulls.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void promoteChecksTitleThenPhoneThenPicture() {
        String mobile = loggedInUser();
        server.setAuth(mobile, 1);
        MainActivity main = main();
        click(mineTab(main, mobile).getView().findViewById(R.id.user_info_r4));
        WantToPromoteActivity promote = next(main, WantToPromoteActivity.class);
        TextView title = promote.findViewById(R.id.et_title), phone = promote.findViewById(R.id.et_phone);
        View submit = promote.findViewById(R.id.submit_btn);
        // The title check comes first: with both fields empty only the title message shows. Each
        // fix then reveals the next message, phone and then picture.
        phone.setText("");
        click(submit);
        assertEquals("推广标题不能为空", customToast());
        title.setText("周末特惠");
        click(submit);
        assertEquals("联系方式不能为空", customToast());
        phone.setText(mobile);
        click(submit);
        assertEquals("推广图片必须上传", customToast());
        assertFalse(promote.isFinishing());
    }

    @Test
    public void shareToMissingClientsAsksToInstallThem() {
        String mobile = loggedInUser();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        View share = mineTab(main, mobile).getView().findViewById(R.id.user_info_r1);
        click(share);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.quametix.dialog.ShareDailog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.ib_wechat, R.id.ib_weixin, R.id.ib_qq, R.id.ib_qzone, R.id.ib_alipay};
        // The two WeChat buttons share a message, and so do the two QQ buttons. Each tap must
        // toast and leave the dialog open.
        String[] toasts = {"请先安装微信客户端", "请先安装微信客户端", "请先安装QQ客户端", "请先安装QQ客户端", "请先安装支付宝客户端"};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            click(dialog.findViewById(buttons[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        click(dialog.findViewById(R.id.check_sex_dialog_cancel));
        // The second tap must show the same dialog at once, without a wait, because the share
        // settings are not fetched again.
        share.performClick();                         // the settings are fetched once
        assertTrue(dialog.isShowing());
    }

    @Test
    public void clearingWithoutExportedContactsKeepsEveryContact() {
        ContentResolver cr = contacts("王五", "超级名录客服");
        MainActivity main = main();
        View clear = tab(main, 3, "forth").getView().findViewById(R.id.user_info_r6);
        drainStarted(main);
        click(clear);
        tapInDialog("确定");
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        // On the first run the permissions are missing, so PermissionsActivity asks for them. The
        // toast comes after the grant is handed back.
        answerPermissions(main);                      // after the grant
        assertEquals("通讯录无名录导出信息", customToast());
        ShadowToast.reset();
        // The second run has the permissions already and must reach the same toast directly, with
        // the contacts untouched.
        click(clear);
        tapInDialog("确定");                          // permissions held
        assertEquals("通讯录无名录导出信息", customToast());
        assertEquals(Arrays.asList("王五", "超级名录客服"), rows(cr, ContactsContract.Contacts.CONTENT_URI));
    }

    @Test
    public void businessSharesPageByPageAndEmptyPanel() {
        ExtensionListActivity shares = openCategory(0);
        GridView grid = shares.findViewById(R.id.gridView);
        View refresh = shares.findViewById(R.id.refreshLayout);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        // The first page shows the category's two shares, and the load-more pull requests the next
        // page. That page is empty, so the end toast shows and the grid keeps its two items.
        drag(refresh, -400);   // load more: page 1 is empty
        // The latest toast is checked for null before it is read, because the wait may poll before
        // any toast is shown.
        waitUntil(() -> ShadowToast.getLatestToast() != null && "数据加载完毕".equals(customToast()));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        server.noDataNext("api/BusinessShare/List");
        ShadowToast.reset();
        drag(refresh, -400);   // a reply with no list at all ends the same way
        waitUntil(() -> ShadowToast.getLatestToast() != null && "数据加载完毕".equals(customToast()));
        assertEquals(View.VISIBLE, grid.getVisibility());

        // An unknown category name gets an empty first page. The empty panel then replaces the
        // grid, which is set to GONE.
        Intent none = new Intent(shares, ExtensionListActivity.class).putExtra("categoryname", "无此类别");
        ExtensionListActivity empty = launch(ExtensionListActivity.class, none);
        View panel = empty.findViewById(R.id.error_layout);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("抱歉哦,暂无数据", ((TextView) empty.findViewById(R.id.error_tv_notice)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.gridView).getVisibility());
    }
}
