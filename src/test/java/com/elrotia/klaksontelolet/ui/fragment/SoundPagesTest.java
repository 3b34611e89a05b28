/*
 * Checks the sound tiles on all seven pages. Each of the twelve tiles on a page must turn on one
 * looping player at half volume, show its volume bar and the control bar, follow the bar for
 * volume, and turn everything off again. The other tests cover the eight-sound cap across pages, a
 * tile whose source cannot be opened, and leaving the screen with sounds from the home and nature
 * pages. View names are a tile prefix plus a page suffix, such as crow_home; the relax page has no
 * suffix.
 */
package com.elrotia.klaksontelolet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotia.klaksontelolet.MainScreenTestBase;
import com.elrotia.klaksontelolet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundPagesTest extends MainScreenTestBase {
    private static final String[] TILES = {"bird01", "bird02", "bird03", "cricket", "frog", "seagull",
            "wolf", "eagle", "cicada", "dolphin", "whale", "crow"};

    /** Each tile of the page: on at half volume and looping, the bar sets the volume, then off. */
    private void toggleEveryTile(String page) {
        View control = main.findViewById(R.id.ll_control);
        for (String tile : TILES) {
            ImageView icon = view(tile + page);
            SeekBar bar = view(tile + "_seek_bar" + page);

            tap(icon);
            // Strictness is set after the tap because strictPlayers only switches the players that
            // exist at the time.
            strictPlayers();
            // Each turn ends with the list empty, so exactly one player means this tile added it.
            assertEquals(tile, 1, players().size());
            ShadowMediaPlayer player = shadowOf(players().get(0));
            assertEquals(tile, 0.5f, player.getLeftVolume(), 0);
            assertTrue(tile, icon.isSelected());
            assertEquals(tile, View.VISIBLE, bar.getVisibility());
            assertEquals(View.VISIBLE, control.getVisibility());
            // 300 ms is longer than the 250 ms every source is given, so a player that is still
            // STARTED has looped instead of completing.
            idle(300);
            assertEquals(tile + " loops", State.STARTED, player.getState());

            // The assertion that progress 80 sets volume 0.8 means the bar's progress is divided
            // by 100.
            bar.setProgress(80);
            assertEquals(tile, 0.8f, player.getRightVolume(), 1e-6);

            tap(icon);
            assertTrue(tile, players().isEmpty());
            assertEquals(tile, State.END, player.getState());
            assertFalse(tile, icon.isSelected());
            assertEquals(tile, View.INVISIBLE, bar.getVisibility());
            assertEquals(View.INVISIBLE, control.getVisibility());
        }
        // Every field still holds its released player: leaving the screen must not stop it again.
        controller.pause().stop().destroy();
    }

    @Test public void rainPage() { toggleEveryTile("_rain"); }
    @Test public void naturePage() { toggleEveryTile("_nature"); }
    @Test public void animal1Page() { toggleEveryTile("_animal_1"); }
    @Test public void animal2Page() { toggleEveryTile("_animal_2"); }
    @Test public void cityPage() { toggleEveryTile("_city"); }
    @Test public void homePage() { toggleEveryTile("_home"); }
    @Test public void relaxPage() { toggleEveryTile(""); }

    @Test
    public void aNinthSoundAcrossPagesOnlyShowsTheLimitHint() {
        // Eight taps spread over all seven pages, relax included through cicada, fill the cap
        // before a ninth is tried on the home page.
        for (String tile : new String[]{"bird02_rain", "crow_rain", "frog_nature", "wolf_animal_1",
                "eagle_animal_2", "whale_city", "dolphin_home", "cicada"}) {
            tap(view(tile));
        }
        assertEquals(8, players().size());
        // The toasts and the last-toast time are cleared so that the limit hint is neither hidden
        // among earlier toasts nor dropped by the two-second rule.
        ShadowToast.reset();
        forgetLastTapAndToast();

        ImageView ninth = view("seagull_home");
        tap(ninth);
        assertEquals(8, players().size());
        assertFalse(ninth.isSelected());
        assertEquals(View.INVISIBLE, view("seagull_seek_bar_home").getVisibility());
        assertEquals(main.getString(R.string.str_toast_limit_8), ShadowToast.getTextOfLatestToast());

        tap(view("crow_rain"));
        // Turning crow_rain off at the cap takes the count from 8 to 7.
        assertEquals("a sound can still be turned off at the cap", 7, players().size());
    }

    @Test
    public void aTileWhoseSoundCannotBeOpenedStaysOff() {
        // A provider that gives null leaves every source without info, so opening this tile's
        // sound fails and the tile must end up off.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        ImageView icon = view("cricket_city");
        tap(icon);
        assertTrue(players().isEmpty());
        assertFalse(icon.isSelected());
        assertEquals(View.INVISIBLE, view("cricket_seek_bar_city").getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_control).getVisibility());
    }

    @Test
    public void leavingTheScreenReleasesEverySoundOfTheHomeAndNaturePages() {
        for (String tile : new String[]{"whale_home", "crow_home", "whale_nature", "crow_nature"}) {
            tap(view(tile));
        }
        assertEquals(4, players().size());
        // The first player in the list is kept so its state can still be checked after destroy has
        // emptied the list.
        ShadowMediaPlayer whale = shadowOf(players().get(0));

        controller.pause().stop().destroy();
        assertTrue(players().isEmpty());
        assertEquals(State.END, whale.getState());
    }
}
