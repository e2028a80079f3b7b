package com.fenmetix.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenmetix.server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part under Robolectric: starts the server stand-in, starts GameActivity, and runs its
 * main looper until the game finishes (30 s at most). Run with the "example" Maven profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void run() throws Exception {
		AccountServer server = new AccountServer(0);
		Intent intent = new Intent().putExtra(GameActivity.SERVER_URL, server.url());
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		for (int i = 0; i < 3000 && !game.get().isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("the game did not finish", game.get().isFinishing());
		game.pause().stop().destroy();
		server.stop();
	}
}
