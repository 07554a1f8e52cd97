/*
 * Checks that the launcher entry of the package is the home activity and that each of the four
 * home buttons starts its section, building that section under Robolectric from the very intent
 * the click recorded. The button ids and section classes are paired by index, so the two arrays
 * must stay in the same order. Each section is then checked for the nav bar's products button,
 * stepping into the first tab when the section is a TabActivity.
 */
package com.teldevia.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherShowsHomeAndEachButtonOpensItsSection() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.teldevia.dev");
		List<String> launchers = new ArrayList<String>();
		// Collects the class name of every activity in the package that answers the launcher
		// intent, so a failed check prints what was found.
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
			launchers.add(info.activityInfo.name);
		assertTrue(launchers.toString(), launchers.contains(ARMtechMobile.class.getName()));

		Activity home = Robolectric.buildActivity(ARMtechMobile.class, main).setup().get();
		int[] buttons = { R.id.armtech_button, R.id.policybook_button, R.id.gears_button, R.id.products_button };
		Class<?>[] sections = { ArmtechAdvantage.class, PolicyView.class, Settings.class, Products.class };
		for (int i = 0; i < buttons.length; i++) {
			View button = home.findViewById(buttons[i]);
			assertTrue(button instanceof ImageOnlyButton);
			assertTrue(button.isShown());
			button.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// intent of its own click.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(sections[i].getName(), started.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity section = Robolectric.buildActivity((Class<Activity>) sections[i], started).setup().get();
			// A TabActivity host is not checked itself: its first tab's intent must name
			// SettingsInsured, and that activity replaces the host for the check below.
			if (section instanceof TabActivity) {
				// Robolectric's TabHost records the tabs without starting them: start the first.
				TabHost tabs = ((TabActivity) section).getTabHost();
				Intent tab = shadowOf(shadowOf(tabs).getSpecByTag("tab1")).getContentAsIntent();
				assertEquals(SettingsInsured.class.getName(), tab.getComponent().getClassName());
				section = Robolectric.buildActivity(SettingsInsured.class, tab).setup().get();
			}
			assertNotNull(sections[i].getName(), section.findViewById(R.id.products_button));
		}
	}
}
