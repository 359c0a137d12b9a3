/*
 * Checks the personal-information screen and the three screens it opens: the album picker, the
 * data editor and the introduction editor. Each runs against the server that StandIn runs. The
 * screen works in two modes, picked by the status extra: 1 for a bodyguard and 0 for a plain user.
 * Choosing a picture goes from the avatar row through a popup to AlbumActivity for a result, then
 * to a key request, an upload and the act.individual.data broadcast. Bimp.dataLists is static and
 * shared with the app code, so it is cleared before each test. The failure tests stop, restart and
 * log in again to cover, in turn, no answer, an unknown session and an upload that fails.
 */
package com.mimetec.org.cn.ui.individualData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.bean.Bodyguard;
import com.mimetec.org.cn.bean.ImageItem;
import com.mimetec.org.cn.bean.User;
import com.mimetec.org.cn.ui.individualData.imagess.AlbumActivity;
import com.mimetec.org.cn.utis.imagess.Bimp;
import com.mimetec.org.cn.utis.imagess.FileUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActPersonalInformationTest extends OlderScreensServer {

	@Before
	public void noPictureChosenYet() {
		// A list left over from an earlier test would be taken as the picture chosen in this one.
		Bimp.dataLists.clear();
	}

	/**
	 * The extras go under the keys bodyguard, userz and status. Status 1 uses the bodyguard and
	 * status 0 the user; the other one is passed as null.
	 */
	private ActPersonalInformation start(int status, Bodyguard bodyguard, User user) {
		Bundle b = new Bundle();
		b.putSerializable("bodyguard", bodyguard);
		b.putSerializable("userz", user);
		b.putInt("status", status);
		Intent intent = new Intent(app, ActPersonalInformation.class).putExtras(b);
		return Robolectric.buildActivity(ActPersonalInformation.class, intent).setup().get();
	}

	private static Bodyguard guardOne() {
		Bodyguard g = new Bodyguard();
		g.setPhone_number(GUARD_PHONE);
		g.setName("张伟");
		g.setHeight("182");
		g.setWeight("78");
		g.setDescription("退役特种兵，擅长近身防卫。");
		return g;
	}

	@Test
	public void theBodyguardsDataShowsAndAnAlbumPictureBecomesTheUploadedAvatar() throws Exception {
		ActPersonalInformation act = start(1, guardOne(), null);
		assertEquals(GUARD_PHONE, ((TextView) act.findViewById(R.id.act_tv_phones)).getText().toString());
		// A bodyguard has no editable name on this screen, so that row is hidden.
		assertEquals(View.GONE, act.findViewById(R.id.act_rl_name).getVisibility());

		Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// The file is written as SDPATH + album1.JPEG, the path the grid is searched for below.
		FileUtils.saveBitmap(photo, "album1");
		// The receiver is registered before anything is chosen, so a broadcast sent during the
		// upload is not missed.
		final Intent[] sent = avatarBroadcast();

		ShadowActivity.IntentForResult album = openAlbum(act);
		assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());

		AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.act_gv_album);
		String path = FileUtils.SDPATH + "album1.JPEG";
		// The grid's items are file paths. Only the item equal to album1's path is clicked, so
		// other pictures in the folder do not matter.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (path.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
			}
		}
		assertTrue(picker.isFinishing());
		// The two activities were built apart, so the picker's result code and intent are
		// delivered to the screen by hand.
		shadowOf(act).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		// images/public_upload gives a key and a token, Qiniu's SDK sends the file to the server under that key
		await(() -> sent[0] != null);
		// The broadcast carries the uploaded file's key in the k extra.
		String key = sent[0].getStringExtra("k");
		// The server serves the file back under images/ plus its key, and the bytes must match the
		// file on disk exactly.
		assertArrayEquals(Files.readAllBytes(new File(path).toPath()),
				read(app.getString(R.string.server_address) + "images/" + key));
		// and it is the bodyguard's avatar now
		assertEquals(key, guard().getString("avatar_image_key"));
		// The public details of bodyguard 101 must show the same key as the logged-in bodyguard's
		// own data.
		assertEquals(key, get("bodyguards/details?user_id=101").getJSONObject("data").getJSONObject("bodyguard").getString("avatar_image_key"));
	}

	@Test
	public void aPictureThatCannotBeSentDoesNotBecomeTheAvatar() throws Exception {
		ActPersonalInformation act = start(1, guardOne(), null);
		final Intent[] sent = avatarBroadcast();

		StandIn.stop(); // no answer to the request for a key
		choosePicture(act);
		// The screen gives up before any upload, closes its dialog and sends no broadcast.
		awaitToastAndNoDialog("网络连接失败");

		StandIn.start(); // a server that knows no session refuses the key
		choosePicture(act);
		awaitToastAndNoDialog("登录已失效，请重新登录");

		StandIn.login(GUARD_PHONE);
		synchronized (StandInServer.class) { // the server holds the key's answer until what choosing posts has run
			// Choosing posts work to the main looper. Idling it while the lock is held runs that
			// work before the server can answer the key request.
			choosePicture(act);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the key and token have come (their answer waits for the main thread); the upload gets none
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(20);
		}
		// The server stops after handing out the key and token but before the upload, so only the
		// upload fails.
		StandIn.stop();
		awaitToastAndNoDialog("修改失败");
		// A failed upload must not announce a new avatar.
		assertNull(sent[0]);
	}

	@Test
	public void theEditorsStayOpenAndSaySoWhenASaveGetsNoAnswerOrIsRefused() throws Exception {
		// Both editors are built while the server still runs, so only their saves meet the stopped
		// server.
		ActPersonalInformationIntroduce introduce = Robolectric.buildActivity(ActPersonalInformationIntroduce.class,
				new Intent(app, ActPersonalInformationIntroduce.class).putExtra("bodyguard", guardOne())).setup().get();
		ActPersonalInformationModify modify = Robolectric.buildActivity(ActPersonalInformationModify.class,
				new Intent(app, ActPersonalInformationModify.class).putExtra("bodyguard", guardOne())).setup().get();
		StandIn.stop();
		introduce.findViewById(R.id.fra_tv_addresss).performClick();
		awaitToastAndNoDialog("网络连接失败");
		// Without the reset, the second wait would match the toast from the first save at once.
		ShadowToast.reset();
		modify.findViewById(R.id.activity_selectimg_send).performClick();
		awaitToastAndNoDialog("网络连接失败");

		// The data editor is not tried again, as the introduction editor already covers a refused
		// session.
		StandIn.start(); // the session went with the old server
		introduce.findViewById(R.id.fra_tv_addresss).performClick();
		awaitToastAndNoDialog("登录已失效，请重新登录");
		assertFalse(introduce.isFinishing());
		assertFalse(modify.isFinishing());
	}

	@Test
	public void aUsersNewNameIsSaved() throws Exception {
		User user = new User();
		user.setPhone_number(GUARD_PHONE);
		// The avatar key is set so the saved user can be checked to keep it while only the name
		// changes.
		user.setAvatar_image_key("avatar101");
		ActPersonalInformation act = start(0, null, user);
		((EditText) act.findViewById(R.id.et_name)).setText("新的昵称");
		StandIn.stop(); // no answer: the screen stays for another try
		// On this screen act_tv_ is the save button.
		act.findViewById(R.id.act_tv_).performClick();
		awaitToastAndNoDialog("网络连接失败");
		assertFalse(act.isFinishing());
		StandIn.start(); // the session went with the old server: refused
		act.findViewById(R.id.act_tv_).performClick();
		awaitToastAndNoDialog("登录已失效，请重新登录");
		assertFalse(act.isFinishing());

		StandIn.login(GUARD_PHONE);
		act.findViewById(R.id.act_tv_).performClick();
		// Only a save the server accepted closes the screen.
		await(act::isFinishing);
		JSONObject current = get("users/info").getJSONObject("data").getJSONObject("current_user");
		assertEquals("新的昵称", current.getString("username"));
		assertEquals("avatar101", current.getString("avatar_image_key"));
	}

	@Test
	public void theDataEditorSavesAndTheScreenKeepsTheChange() throws Exception {
		ActPersonalInformation act = start(1, guardOne(), null);
		act.findViewById(R.id.act_rl_data).performClick();
		// The data row does not open the editor itself; the intent it records is used to build the
		// editor, so the editor gets exactly the bodyguard the screen passed.
		Intent editor = shadowOf(act).getNextStartedActivity();
		assertEquals(ActPersonalInformationModify.class.getName(), editor.getComponent().getClassName());

		ActPersonalInformationModify modify = Robolectric.buildActivity(ActPersonalInformationModify.class, editor).setup().get();
		EditText name = (EditText) modify.findViewById(R.id.act_et_name);
		assertEquals("张伟", name.getText().toString());
		name.setText("张大伟");
		((EditText) modify.findViewById(R.id.act_et_height)).setText("185");
		modify.findViewById(R.id.activity_selectimg_send).performClick();
		await(modify::isFinishing);
		assertEquals("张大伟", guard().getString("name"));
		assertEquals("185", guard().getString("height"));

		// Opening the editor again shows what the screen now holds: the saved name and height,
		// with no reload from the server.
		act.findViewById(R.id.act_rl_data).performClick();
		Bodyguard passed = (Bodyguard) shadowOf(act).getNextStartedActivity().getSerializableExtra("bodyguard");
		assertEquals("张大伟", passed.getName());
		assertEquals("185", passed.getHeight());
	}

	@Test
	public void theIntroductionIsSavedAndTheScreenKeepsIt() throws Exception {
		ActPersonalInformation act = start(1, guardOne(), null);
		act.findViewById(R.id.act_rl_introduce).performClick();
		Intent editor = shadowOf(act).getNextStartedActivity();
		assertEquals(ActPersonalInformationIntroduce.class.getName(), editor.getComponent().getClassName());

		ActPersonalInformationIntroduce introduce = Robolectric.buildActivity(ActPersonalInformationIntroduce.class, editor).setup().get();
		// In the introduction editor the text field is act_tv_.
		EditText text = (EditText) introduce.findViewById(R.id.act_tv_);
		assertEquals("退役特种兵，擅长近身防卫。", text.getText().toString());
		text.setText("十年安保经验。");
		introduce.findViewById(R.id.fra_tv_addresss).performClick();
		await(introduce::isFinishing);
		assertEquals("十年安保经验。", guard().getString("description"));

		// The screen must have kept the saved text to pass it to the next editor.
		act.findViewById(R.id.act_rl_introduce).performClick();
		Bodyguard passed = (Bodyguard) shadowOf(act).getNextStartedActivity().getSerializableExtra("bodyguard");
		assertEquals("十年安保经验。", passed.getDescription());
	}

	/** A picture chosen as AlbumActivity hands it back: in Bimp.dataLists, result 1. */
	private void choosePicture(ActPersonalInformation act) {
		ShadowActivity.IntentForResult album = openAlbum(act);
		// The bitmap is left blank, as the failure tests only need a file to exist.
		Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		FileUtils.saveBitmap(photo, "album2");
		ImageItem item = new ImageItem();
		item.setImagePath(FileUtils.SDPATH + "album2.JPEG");
		item.setBitmap(photo);
		// Cleared first, so the screen finds exactly one picture.
		Bimp.dataLists.clear();
		Bimp.dataLists.add(item);
		// The empty intent and result code 1 are all AlbumActivity hands back; the picture itself
		// travels through Bimp.dataLists.
		shadowOf(act).receiveResult(album.intent, 1, new Intent());
	}

	/** The avatar's 图片上传 and the popup's album: the album asked for its result. */
	private ShadowActivity.IntentForResult openAlbum(ActPersonalInformation act) {
		act.findViewById(R.id.act_rl_top).performClick();
		// The popup is shown through the application, so the newest popup window is the avatar's.
		shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		// The album was started for a result, and that record is what lets receiveResult answer
		// it.
		return shadowOf(act).getNextStartedActivityForResult();
	}

	/** Holds the act.individual.data broadcast once one is sent. */
	private Intent[] avatarBroadcast() {
		// A one-element array lets the anonymous receiver store the intent while the reference to
		// it stays final.
		final Intent[] sent = new Intent[1];
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent[0] = intent;
			}
		}, new IntentFilter("act.individual.data"));
		return sent;
	}

	private static void awaitToastAndNoDialog(final String toast) throws Exception {
		// The latest dialog is the progress dialog the failed request opened.
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static byte[] read(String url) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop; each pass writes only
			// the n bytes just read.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		}
		return out.toByteArray();
	}
}
