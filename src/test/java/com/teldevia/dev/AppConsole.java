/*
 * Runs the app interactively. It starts the first launcher activity the manifest declares, then
 * loops: read a command from standard input, apply it to the top screen, let the main looper run,
 * follow any intents the screen started, and print the new top screen. screens is the back stack:
 * push builds an activity from an intent and appends it, back and finishing screens remove it, and
 * every command reads top(). toastsShown and contactsShown record how much of the toast and
 * contact lists has been printed, so each print adds only new entries.
 */
package com.teldevia.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app in its host, for a person: run-app.sh starts the manifest's launcher under Robolectric
 * and this console prints each screen and takes taps and typing from standard input (type help).
 * It is not one of the tests (its name does not end in Test). The host is set up as for the tests:
 * their TabHost shadow, spinners that report a selection once, and the phone's contacts recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RecordingTabHost.class)
public class AppConsole {
	/**
	 * Back stack of set-up activities; the last entry is the one commands act on and show prints.
	 */
	private final List<Activity> screens = new ArrayList<Activity>();
	/**
	 * Query for this package's launcher activities; launch copies it and adds the chosen class.
	 */
	private final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.teldevia.dev");
	private List<ResolveInfo> launchers;
	private AppTest.PhoneContacts phone;
	/**
	 * Indexes into the shown-toast list and the contact names; show prints from there to the end
	 * and moves them forward.
	 */
	private int toastsShown, contactsShown;

	@Test
	public void run() throws Exception {
		// Set before any screen is built, so every spinner created afterwards uses this selection
		// behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		phone = Robolectric.setupContentProvider(AppTest.PhoneContacts.class, ContactsContract.AUTHORITY);
		launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		for (ResolveInfo info : launchers)
			System.out.println("launcher: " + info.activityInfo.name);
		// Opens the first launcher found; if there is none, get(0) throws before the loop starts.
		launch(launchers.get(0).activityInfo.name);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		show();
		// The loop ends at end of input or on a line reading quit. A runtime error from a command
		// is printed and the screen shown again, so a mistyped ID doesn't end the session.
		for (String line; (line = prompt(in)) != null && !line.trim().equals("quit");) {
			try {
				// Splits into at most three words, so a typed text keeps its spaces: type
				// searchBox two words gives w[2] = two words.
				command(line.trim().split("\\s+", 3));
				settle();
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			show();
		}
	}

	private static String prompt(BufferedReader in) throws Exception {
		System.out.print("> ");
		System.out.flush();
		return in.readLine();
	}

	/** Starts a launcher of the manifest, by its class name or its simple name. */
	private void launch(String name) {
		for (ResolveInfo info : launchers)
			if (info.activityInfo.name.equals(name) || info.activityInfo.name.endsWith("." + name)) {
				push(new Intent(main).setClassName("com.teldevia.dev", info.activityInfo.name));
				return;
			}
		throw new IllegalArgumentException("no launcher " + name);
	}

	private Activity top() {
		return screens.get(screens.size() - 1);
	}

	private void push(Intent intent) {
		Class<? extends Activity> screen;
		try {
			// Needs an intent with an explicit component; settle hands push only intents whose
			// component is set.
			screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// setup takes the activity through creation to a resumed, visible state, and the built
		// activity is kept so later commands reach it.
		screens.add(Robolectric.buildActivity(screen, intent).setup().get());
	}

	private View view(String idName) {
		// getIdentifier returns 0 for an unknown name, which ends in the same error as a view
		// missing from the screen.
		int id = top().getResources().getIdentifier(idName, "id", "com.teldevia.dev");
		View v = id == 0 ? null : top().findViewById(id);
		if (v == null)
			throw new IllegalArgumentException("no view " + idName + " on this screen");
		return v;
	}

	private void command(String[] w) {
		// The latest dialog is read before the command runs, so check, ok, menu and back act on
		// the dialog that was on screen when the line was typed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		switch (w[0]) {
		case "tap":
		case "long":
			// With a third word the target is a list row, as in tap myListView 0 or tap myListView
			// 0 maintext; otherwise it is a view found by its ID.
			if (w.length > 2)
				row(w[1], w[2].split("\\s+"), w[0].equals("long"));
			else
				touch(view(w[1]), w[0].equals("long"));
			break;
		case "type":
			((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
			break;
		case "pick":
			((Spinner) view(w[1])).setSelection(Integer.parseInt(w[2]));
			break;
		case "date":
			LocalDate date = LocalDate.parse(w[2]);
			((DatePicker) view(w[1])).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
			break;
		case "launch":
			launch(w[1]);
			break;
		case "tab":
			TabHost tabs = ((TabActivity) top()).getTabHost();
			push(shadowOf(shadowOf(tabs).getSpecByTag(w[1])).getContentAsIntent());
			break;
		case "check":
			ListView items = ((AlertDialog) dialog).getListView();
			int n = Integer.parseInt(w[1]);
			// Clicks item n of the showing dialog's list and passes n as both position and item
			// ID; the latest dialog must be an AlertDialog.
			items.performItemClick(items.getAdapter().getView(n, null, items), n, n);
			break;
		case "ok":
			((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			break;
		case "menu":
			int item = top().getResources().getIdentifier(w[1], "id", "com.teldevia.dev");
			// A showing list dialog is taken as the context menu of a long press, and its item
			// with the matching ID is clicked; otherwise the ID is clicked in the top screen's
			// options menu.
			if (dialog instanceof AlertDialog && dialog.isShowing() && ((AlertDialog) dialog).getListView() != null) {
				ListView menu = ((AlertDialog) dialog).getListView(); // a context menu opened by a long press
				for (int i = 0; i < menu.getCount(); i++)
					if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == item)
						menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			} else
				shadowOf(top()).clickMenuItem(item);
			break;
		case "back":
			// Closes a showing dialog first; the first screen is never removed, so back on it does
			// nothing.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			else if (screens.size() > 1)
				screens.remove(screens.size() - 1);
			break;
		default:
			System.out.println("tap ID | tap LIST ROW [ID] | long ID | long LIST ROW [ID] | type ID TEXT | pick SPINNER INDEX"
					+ " | date PICKER YYYY-MM-DD | tab TAG | check INDEX | ok | menu ITEM_ID | launch LAUNCHER | back | quit");
		}
	}

	/**
	 * Taps (or long-presses) a row of a list: the row's view ID if one is given, else the row's own
	 * tappable text if it has one, else the row (a long press then opens the list's context menu).
	 */
	private void row(String listId, String[] rowAndId, boolean longPress) {
		int position = Integer.parseInt(rowAndId[0]);
		ListView list = AppTest.list(top(), view(listId).getId());
		// The child index is the row position minus the first visible position, so only rows on
		// screen can be reached.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		View own = rowAndId.length > 1 ? row.findViewById(top().getResources().getIdentifier(rowAndId[1], "id", "com.teldevia.dev"))
				: find(row, longPress);
		if (own == null && rowAndId.length > 1)
			throw new IllegalArgumentException("no view " + rowAndId[1] + " in that row");
		// A found view is touched. Without one, a long press goes to the row itself, and a tap
		// becomes an item click on the list, so the list's item-click listener handles it.
		if (own != null || longPress)
			touch(own != null ? own : row, longPress);
		else if (touchable(row))
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** Taps or holds a view, as a finger does: one that is hidden or disabled can't be touched. */
	private static void touch(View v, boolean longPress) {
		if (!touchable(v))
			return;
		if (longPress)
			v.performLongClick();
		else
			v.performClick();
	}

	private static boolean touchable(View v) {
		// Prints why the view is skipped, naming it by its resource name when it has an ID and as
		// that row otherwise.
		if (!v.isShown() || !v.isEnabled())
			System.out.println("! can't touch " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "that row")
					+ ": it is " + (v.isShown() ? "disabled" : "hidden"));
		return v.isShown() && v.isEnabled();
	}

	private static View find(View v, boolean longClickable) {
		// Depth-first search starting with v itself: returns the first view that is
		// long-clickable, or that has a click listener.
		if (longClickable ? v.isLongClickable() : v.hasOnClickListeners())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), longClickable);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Lets the screen finish its work (worker threads post back), then follows what it started. */
	private void settle() throws InterruptedException {
		// Runs queued main-thread work twenty times with 100 ms pauses, about two seconds in all,
		// so results posted back by worker threads get handled.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		Intent next;
		// An intent for this package pushes a new screen and settles again for it. Any other
		// intent is printed as handed to another app, with a chooser unwrapped to the intent it
		// carries.
		while ((next = shadowOf(top()).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && next.getComponent().getPackageName().equals("com.teldevia.dev")) {
				push(next);
				settle();
				return;
			}
			handedOn(Intent.ACTION_CHOOSER.equals(next.getAction()) ? (Intent) next.getParcelableExtra(Intent.EXTRA_INTENT) : next);
		}
		// A screen that has called finish is removed, so the one below it becomes top.
		if (top().isFinishing())
			screens.remove(screens.size() - 1);
	}

	/** Prints an intent handed to another app: its action, data and extras (subject, text, attached file). */
	private static void handedOn(Intent intent) {
		StringBuilder line = new StringBuilder("-> another app: " + intent.getAction());
		if (intent.getData() != null)
			line.append(' ').append(intent.getData());
		for (String key : intent.getExtras() == null ? List.<String>of() : intent.getExtras().keySet())
			line.append(' ').append(key.replace("android.intent.extra.", "")).append('=').append(intent.getExtras().get(key));
		System.out.println(line);
	}

	private void show() {
		System.out.println();
		System.out.println("== " + top().getClass().getSimpleName() + " ==");
		if (top() instanceof TabActivity)
			for (TabHost.TabSpec spec : specs((TabActivity) top()))
				System.out.println("tab " + spec.getTag() + ": " + shadowOf(spec).getIndicatorLabel());
		// Printing starts at the content frame, so the window decor is left out.
		print(top().getWindow().getDecorView().findViewById(android.R.id.content), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			ListView items = ((AlertDialog) dialog).getListView();
			System.out.println("dialog:");
			for (int i = 0; items != null && i < items.getCount(); i++)
				System.out.println("  " + i + (items.isItemChecked(i) ? " [x] " : " [ ] ") + items.getItemAtPosition(i));
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Prints only toasts added since the last show, reading each toast's text from its
		// shadow's text field.
		for (; toastsShown < toasts.size(); toastsShown++)
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
		List<String> contacts = phone.names();
		for (; contactsShown < contacts.size(); contactsShown++)
			System.out.println("-> contacts: " + contacts.get(contactsShown));
	}

	private static List<TabHost.TabSpec> specs(TabActivity host) {
		List<TabHost.TabSpec> list = new ArrayList<TabHost.TabSpec>();
		// Tabs are looked up only by the tags tab1 to tab9, in that order; tags outside that
		// pattern are not listed.
		for (int i = 1; i < 10; i++) {
			TabHost.TabSpec spec = shadowOf(host.getTabHost()).getSpecByTag("tab" + i);
			if (spec != null)
				list.add(spec);
		}
		return list;
	}

	private void print(View v, String indent) {
		if (v == null || v.getVisibility() != View.VISIBLE)
			return;
		// A name is printed only for IDs with 0x7f in the top byte, the app's own resource
		// package; framework and generated IDs stay unnamed.
		String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "[" + v.getResources().getResourceEntryName(v.getId()) + "] " : "";
		if (v instanceof DatePicker) {
			DatePicker d = (DatePicker) v;
			// The zero-based month is shifted to 1–12 for printing.
			System.out.println(indent + id + "date: " + LocalDate.of(d.getYear(), d.getMonth() + 1, d.getDayOfMonth()));
		} else if (v instanceof Spinner) {
			Spinner s = (Spinner) v;
			StringBuilder items = new StringBuilder();
			for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++)
				items.append(i == s.getSelectedItemPosition() ? " *" : "  ").append(i).append(' ').append(s.getAdapter().getItem(i));
			System.out.println(indent + id + "choice:" + items);
		} else if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			System.out.println(indent + id + "list of " + (list.getAdapter() == null ? 0 : list.getAdapter().getCount()));
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.print(indent + "  row " + i + ":");
				// Each row is built fresh from the adapter rather than read from laid-out
				// children, so rows off screen are printed too.
				rowText(list.getAdapter().getView(i, null, (ViewGroup) list));
				System.out.println();
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
		} else if (v instanceof TextView) {
			// Button and EditText get a kind word; any other TextView is printed with its text
			// alone.
			String kind = v instanceof EditText ? "field " : v instanceof android.widget.Button ? "button " : "";
			System.out.println(indent + id + kind + "\"" + ((TextView) v).getText() + "\"");
		} else if (v instanceof ImageOnlyButton) {
			System.out.println(indent + id + "image button");
		}
	}

	private static void rowText(View v) {
		// Flattens a row into its visible texts in layout order, with line breaks turned into
		// spaces.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
			System.out.print(" " + ((TextView) v).getText().toString().replace('\n', ' '));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				rowText(((ViewGroup) v).getChildAt(i));
	}
}
