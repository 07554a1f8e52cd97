package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: walks the app as a user does, from the home screen, against the stub
 * web service (stubs/), which the build starts. Logins are those of stubs/data.xml.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The newest reinsurance year the app offers, and the ones before it. */
	static String year(int back) {
		return UserUtils.GetSupportedReinYearList().get(back);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static ARMtechMobile home() {
		return start(ARMtechMobile.class, new Intent(Intent.ACTION_MAIN));
	}

	/** The intent the screen started last, checked to be for the given screen. */
	static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps a view and opens the screen it starts. */
	static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
		tap(from, viewId);
		return start(screen, started(from, screen));
	}

	static void tap(Activity screen, int viewId) {
		View view = screen.findViewById(viewId);
		assertNotNull("no view " + viewId + " on " + screen.getClass().getSimpleName(), view);
		view.performClick();
		idle();
	}

	static void type(Activity screen, int editId, String text) {
		((EditText) screen.findViewById(editId)).setText(text);
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs a step with the network down: each HTTPS request goes to a proxy that refuses it. */
	static void offline(Runnable step) {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		try (ServerSocket closed = new ServerSocket(0, 1, loopback)) {
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.setProperty("https.proxyHost", loopback.getHostAddress());
		try {
			step.run();
		} finally {
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (screens that load on a worker thread). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}

	/** Lays out a list so that its rows exist, and returns it. */
	static ListView list(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/** The text of a view in each row of a list. */
	static List<String> rows(Activity screen, int listId, int textId) {
		ListView list = list(screen, listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		return texts;
	}

	/** A screen that loads on a worker thread, once its progress dialog is gone. */
	static <T extends Activity> T loaded(T screen) {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return screen;
	}

	/** Opens a tab of Settings from the home screen (Robolectric's TabHost does not start tabs itself). */
	static <T extends Activity> T settingsTab(String tag, Class<T> screen) {
		TabActivity settings = open(home(), R.id.gears_button, Settings.class);
		TabHost tabs = settings.getTabHost();
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(screen.getName(), tab.getComponent().getClassName());
		return start(screen, tab);
	}

	/** Saves a login through its Settings tab, as a user does, and checks the tab's answer. */
	static void saveInsuredLogin(String username, String password) {
		SettingsInsured tab = settingsTab("tab1", SettingsInsured.class);
		type(tab, R.id.insuredSettings_username, username);
		type(tab, R.id.insuredSettings_password, password);
		tap(tab, R.id.update_insuredSettings);
		assertEquals("Insured Settings Updated", toast());
	}

	static void saveAgentLogin(String username, String password, String taxIdLastFour) {
		SettingsActivate tab = settingsTab("tab2", SettingsActivate.class);
		type(tab, R.id.agentActivation_AgriNetLogin, username);
		type(tab, R.id.agentActivation_Password, password);
		type(tab, R.id.agentActivation_TaxID, taxIdLastFour);
		tap(tab, R.id.update_agentSettings);
		assertEquals("Agent Settings Updated", toast());
	}

	static void saveMrepLogin(String username, String password) {
		SettingsMarketingRep tab = settingsTab("tab3", SettingsMarketingRep.class);
		type(tab, R.id.mrepSettings_username, username);
		type(tab, R.id.mrepSettings_password, password);
		tap(tab, R.id.update_mrepSettings);
		assertEquals("Marketing Rep Updated", toast());
	}

	static void saveCsLogin(String username, String password) {
		SettingsClaimsSupervisor tab = settingsTab("tab5", SettingsClaimsSupervisor.class);
		type(tab, R.id.csSettings_username, username);
		type(tab, R.id.csSettings_password, password);
		tap(tab, R.id.update_csSettings);
		assertEquals("Settings Updated", toast());
	}

	/** The policy book (home → policybook) with the roles saved so far. */
	static PolicyView policyBook() {
		return open(home(), R.id.policybook_button, PolicyView.class);
	}

	/** The items of a spinner or list, as texts. */
	static List<String> items(AdapterView<?> view) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++)
			items.add(view.getItemAtPosition(i).toString());
		return items;
	}

	/** Picks an item of a spinner by its text. */
	static void pick(Activity screen, int spinnerId, String item) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		int position = items(spinner).indexOf(item);
		if (position < 0)
			fail(item + " not in " + items(spinner));
		spinner.setSelection(position);
		idle();
	}

	/** Waits until CountyUtils has no list on its way, and shows those it brought. */
	static void countiesLoaded() {
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("CountyUtils")));
		idle();
	}

	/** Each nav bar button opens its section: ArmtechAdvantage, PolicyView, Settings, Products. */
	static void assertNavBar(Activity screen) {
		int[] buttons = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
		Class<?>[] sections = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(screen, buttons[i]);
			started(screen, sections[i]);
		}
	}

	/**
	 * A rule for a test class whose screens act on each spinner report: Robolectric's spinner
	 * reports setSelection at once and again at layout; with this rule it reports once, as on a device.
	 */
	static TestRule selectAsOnADevice() {
		return new ExternalResource() {
			@Override
			protected void before() {
				System.setProperty("robolectric.useRealSpinnerSelection", "true");
			}

			@Override
			protected void after() {
				System.clearProperty("robolectric.useRealSpinnerSelection");
			}
		};
	}

	/**
	 * Robolectric's TabHost records tabs without a tab widget, so AgentClaimHost's clearAllTabs and
	 * getCurrentTabView (run once the claims are loaded) need these two to act on the records.
	 */
	@Implements(TabHost.class)
	public static class RecordingTabHost extends ShadowTabHost {
		@Implementation
		protected void clearAllTabs() {
			ReflectionHelpers.<List<?>>getField(this, "tabSpecs").clear();
		}

		@Implementation
		protected View getCurrentTabView() {
			return new View(realView.getContext());
		}
	}

	/** The phone's contacts: records the rows the app inserts, or fails every insert with a message. */
	public static class PhoneContacts extends ContentProvider {
		final List<ContentValues> rows = new CopyOnWriteArrayList<ContentValues>();
		String failure;

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			if (failure != null)
				throw new IllegalStateException(failure);
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		/** The display names written, in order. */
		List<String> names() {
			List<String> names = new ArrayList<String>();
			for (ContentValues row : rows)
				if (StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE)))
					names.add(row.getAsString(StructuredName.DISPLAY_NAME).trim());
			return names;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
