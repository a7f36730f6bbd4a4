/*
 * Checks the newspaper screens opened from drawer rows 8, 10 and 11 against their SQLite rows and
 * the server. It covers ordering by clicks or by name, the click count a tap stores, search,
 * refresh behind a ProgressDialog, and the add-site dialog. open builds MainActivity and waits for
 * the wanted AdapterView, popup picks an item from the overflow menu, and tap waits for the
 * adapter to be replaced after a click. assertExtras and row read back the started intent and a
 * database row.
 */
package com.velnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.velnoto.data.AppPrefs;
import com.velnoto.data.DatabaseTables;
import com.velnoto.data.NewspaperRow;
import com.velnoto.data.SiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewspapersTest {
	private static final String IMG = "http://mobilapi.newsportal.example/img/";
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@After
	public void close() {
		// One test destroys the activity itself, so close checks first to avoid destroying it
		// twice.
		if (!main.isDestroyed()) controller.pause().stop().destroy();
	}

	@Test
	public void dailyFirstLoadSyncsSortsByClicksAndTapCountsAndOpensSite() throws Exception {
		AdapterView<?> grid = open(8, R.id.gazeteler_gridview);
		// Right after the first sync every click_count is "0", and the daily grid is in name
		// order.
		assertEquals(Arrays.asList("Deniz Postası", "Güneş", "Kent Haber", "Pusula", "Ufuk"), names(grid));
		assertEquals(Arrays.asList("5", "Kent Haber", IMG + "kent.png", "http://www.kent.example/", "0"), row(DatabaseTables.NEWSPAPERS, 5));

		// Tapping Kent Haber (position 2) stores click_count 1 and reloads the grid with it first,
		// as the daily grid sorts by clicks.
		tap(grid, 2);
		assertExtras("Kent Haber", "http://www.kent.example/", IMG + "kent.png", "5", "favoriler_list_gunluk");
		assertEquals("1", row(DatabaseTables.NEWSPAPERS, 5).get(4));
		assertEquals("Kent Haber", names(grid).get(0));
	}

	@Test
	public void localSortsByNameUntilTheSortDialogStoresClicks() throws Exception {
		// The local list sorts by name at first, so a tap leaves the order unchanged.
		AdapterView<?> list = open(10, R.id.yerelgazeteler_listview);
		List<String> byName = Arrays.asList("Anadolu Yıldızı", "Ege Ekspres", "Karadeniz Sesi", "Trakya Haber");
		assertEquals(byName, names(list));

		tap(list, 3);
		// Local papers have no image address, so the icon extra is null.
		assertExtras("Trakya Haber", "http://www.trakyahaber.example/", null, "104", "favoriler_list_yerel");
		assertEquals(byName, names(list));

		// The sort dialog checks the stored order, 0. Choosing item 1 stores 1 under
		// sortorder_yerelgazeteler and reloads, and Trakya Haber, the only tapped paper, comes
		// first.
		popup(R.id.list_action_sort);
		AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, sort.getListView().getCheckedItemPosition());
		Object shown = list.getAdapter();
		sort.getListView().performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> list.getAdapter() != shown);
		assertEquals(1, AppPrefs.open(main).getInt("sortorder_yerelgazeteler", 0));
		assertEquals("Trakya Haber", names(list).get(0));
	}

	@Test
	public void foreignSearchFiltersAsTypedAndTapOpensSite() throws Exception {
		AdapterView<?> grid = open(11, R.id.yabancigazeteler_gridview);
		MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.list_action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
		// The search view is expanded and typed into without submitting. Collapsing it later
		// brings back all four foreign papers.
		MenuItemCompat.expandActionView(search);
		searchView.setQuery("herald", false);
		TestSupport.waitFor(() -> grid.getCount() == 1);

		tap(grid, 0);
		assertExtras("The Morning Herald", "http://www.morningherald.example/", IMG + "yabanci.png", "201",
				"favoriler_list_yabanci");
		MenuItemCompat.collapseActionView(search);
		TestSupport.waitFor(() -> grid.getCount() == 4);
	}

	@Test
	public void refreshSyncsAgainBehindProgressDialogAndReloads() throws Exception {
		AdapterView<?> grid = open(11, R.id.yabancigazeteler_gridview);
		SiteDatabase db = new SiteDatabase(main);
		db.openWritable();
		// Row 203 is overwritten locally with the name "Eski", so only a fresh sync can restore
		// the server's name.
		db.update(new NewspaperRow(203, DatabaseTables.FOREIGN_NEWSPAPERS, "Eski", "", ""));
		db.close();

		Object shown = grid.getAdapter();
		popup(R.id.list_action_refresh);
		// Refresh shows a ProgressDialog. It hides when the sync ends, and the grid then gets a
		// new adapter.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		TestSupport.waitFor(() -> !progress.isShowing() && grid.getAdapter() != shown);
		assertEquals("Die Abendpost", row(DatabaseTables.FOREIGN_NEWSPAPERS, 203).get(1));
		assertEquals("Die Abendpost", names(grid).get(0));
	}

	@Test
	public void addSiteSendsOnlyBothFieldsAndToastsTheAnswer() throws Exception {
		open(8, R.id.gazeteler_gridview);
		// proposals() on the object TestSupport.server() returns records each add-site request
		// received. Its size before proposing is the baseline.
		int before = TestSupport.server().proposals().size();
		// With an empty address nothing is sent and no ProgressDialog appears.
		propose("Yeni Gazete", "");
		assertEquals(before, TestSupport.server().proposals().size());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		// The ftp address gets the fail toast and adds no record. The padded name with an http
		// address is sent trimmed, with "gunluk" as the list type of the daily screen.
		propose("Yeni Gazete", "ftp://yeni.example/");
		TestSupport.waitFor(() -> main.getString(R.string.dialog_addsite_fail).equals(ShadowToast.getTextOfLatestToast()));
		propose(" Yeni Gazete ", "http://www.yeni.example/");
		TestSupport.waitFor(() -> main.getString(R.string.dialog_addsite_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("gunluk", "Yeni Gazete", "http://www.yeni.example/"),
				TestSupport.server().proposals().get(before));
		assertEquals(before + 1, TestSupport.server().proposals().size());
	}

	@Test
	public void addSiteAnswerAfterTheScreenWasLeftIsDropped() throws Exception {
		open(8, R.id.gazeteler_gridview);
		int before = TestSupport.server().proposals().size();
		List<Runnable> sending = new ArrayList<>();
		// The executor override stores the AsyncTask's job instead of running it, so the send can
		// run after the screen is gone. null restores the default executor.
		ShadowPausedAsyncTask.overrideExecutor(sending::add);
		propose("Yeni Gazete", "http://www.yeni.example/");
		ShadowPausedAsyncTask.overrideExecutor(null);
		// the user leaves the app and the system destroys the screen while the proposal is sent
		controller.pause().stop().destroy();
		// The stored job still delivers the proposal, but no toast appears for the destroyed
		// screen.
		sending.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, TestSupport.server().proposals().size());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	private AdapterView<?> open(int drawerRow, int id) throws Exception {
		TestSupport.server();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		((ListView) main.findViewById(R.id.drawer)).performItemClick(null, drawerRow, drawerRow);
		TestSupport.waitFor(() -> main.findViewById(id) != null && main.findViewById(id).isShown()
				&& ((AdapterView<?>) main.findViewById(id)).getAdapter() != null);
		return (AdapterView<?>) main.findViewById(id);
	}

	private void popup(int itemId) {
		// The overflow opens a popup window whose content is a ListView of menu items. The item
		// with the given itemId is clicked.
		shadowOf(main).clickMenuItem(R.id.list_action_overflow);
		ListView items = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
				items.performItemClick(null, i, i);
			}
		}
	}

	private void propose(String name, String address) {
		popup(R.id.list_action_add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.dialog_addsite_name)).setText(name);
		((EditText) dialog.findViewById(R.id.dialog_addsite_address)).setText(address);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog closes on the positive button whatever the input, even when nothing is sent.
		assertFalse(dialog.isShowing());
	}

	private void tap(AdapterView<?> list, int position) throws Exception {
		// A tap reloads the list, which shows as a new adapter object, so the wait ends once it is
		// replaced.
		Object shown = list.getAdapter();
		list.performItemClick(null, position, position);
		TestSupport.waitFor(() -> list.getAdapter() != shown);
	}

	private void assertExtras(String title, String stream, String icon, String id, String favoriType) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExternalActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList(title, stream, icon, id, favoriType), Arrays.asList(
				intent.getStringExtra(Intent.EXTRA_TITLE), intent.getStringExtra(Intent.EXTRA_STREAM),
				intent.getStringExtra("icon"), intent.getStringExtra("id"), intent.getStringExtra("favori_type")));
	}

	private static List<String> names(AdapterView<?> list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(list.getItemAtPosition(i).toString());
		}
		return names;
	}

	/** _id, name, image_address, url, click_count of one row of the given type. */
	private List<String> row(int type, int id) {
		SiteDatabase db = new SiteDatabase(main);
		db.openReadable();
		// Rows of the type, ordered by _id, are scanned for the id, reading columns 0 and 2 to 5.
		// null means the id is absent, and finally always closes the database.
		try (Cursor c = db.queryByType(type, "_id")) {
			while (c.moveToNext()) {
				if (c.getInt(0) == id) {
					return Arrays.asList(c.getString(0), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
				}
			}
			return null;
		} finally {
			db.close();
		}
	}
}
